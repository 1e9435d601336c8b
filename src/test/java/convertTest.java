/*
 * Writes two tab-separated rows where the sort job's output goes, runs convert.main, and checks
 * that output.csv holds a header and then those rows with commas for tabs.
 */
import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.Test;

public class convertTest {
	@Test
	public void sortOutputBecomesCsv() throws Exception {
		Path part = Path.of("finalOutput/part-r-00000");
		Path csv = Path.of("output.csv");
		Files.createDirectories(part.getParent());
		Files.write(part, List.of(
				"20190102093010000\t10.50\t300\t2\t2\t1001\tnull\t2",
				"20190102130300000\t0.0\t200\t2\tnull\t2004\tnull\t1"));
		// Removing any earlier output.csv stops a stale file from passing the check.
		Files.deleteIfExists(csv);

		convert.main(new String[0]);

		assertEquals(List.of(
				"TIMESTAMP,PRICE,SIZE,BUY_SELL_FLAG,ORDER_TYPE,ORDER_ID,MARKET_ORDER_TYPE,CANCEL_TYPE",
				"20190102093010000,10.50,300,2,2,1001,null,2",
				"20190102130300000,0.0,200,2,null,2004,null,1"),
				Files.readAllLines(csv));
	}
}
