package driver;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.Test;

/**
 * Expected rows ascend by timestamp; 093100000 precedes 093100010, so the full width decides
 * order.
 */
public class DataDriverTest {
	// Runs both jobs on the sample files under data/, from the project root as the README does.
	@Test
	public void pipelineJoinsSortsAndWritesCsv() throws Exception {
		Path csv = Path.of("output.csv");
		// Deleting first means a failed run cannot pass on an earlier output.csv.
		Files.deleteIfExists(csv);

		DataDriver.main(new String[0]);

		// no rows for stock 000002, the 09:25 order or the 14:57 trade
		assertEquals(List.of(
				"TIMESTAMP,PRICE,SIZE,BUY_SELL_FLAG,ORDER_TYPE,ORDER_ID,MARKET_ORDER_TYPE,CANCEL_TYPE",
				"20190102093010000,10.50,300,2,2,1001,null,2",
				"20190102093020000,10.60,200,2,2,1002,null,2",
				"20190102093100000,0.0,600,1,1,1003,2,2",
				"20190102093100010,0.0,100,1,null,1003,null,1",
				"20190102130010000,10.40,400,1,2,2001,null,2",
				"20190102130020000,10.30,100,1,2,2002,null,2",
				"20190102130100000,0.0,500,2,1,2003,2,2",
				"20190102130200000,10.80,200,2,2,2004,null,2",
				"20190102130300000,0.0,200,2,null,2004,null,1"),
				Files.readAllLines(csv));
	}
}
