package mapper;

import java.io.IOException;

import org.apache.hadoop.io.LongWritable;
import org.apache.hadoop.io.Text;
import org.apache.hadoop.mapreduce.Mapper;

public class sortMapper extends Mapper<LongWritable, Text, Text, Text> {
	/**
	 * Both objects are refilled for every record, since write serializes them first.
	 */
	private Text outputKey = new Text();
	private Text outputValue = new Text();

	@Override
	public void map(LongWritable key, Text value, Context context)
	throws IOException, InterruptedException {
		// job1 writes TIMESTAMP<TAB>rest of the row
		String[] tokens = value.toString().split("\t", 2);
		//set outputKey as the timestamp, so the shuffle sorts by it
		outputKey.set(tokens[0]);
		// Limit 2 keeps any further tabs in the value. A line with no tab has no tokens[1] and
		// throws.
		outputValue.set(tokens[1]);
		context.write(outputKey, outputValue);
	}
}
