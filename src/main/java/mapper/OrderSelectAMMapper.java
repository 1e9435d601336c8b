package mapper;

import java.io.IOException;

import org.apache.hadoop.io.LongWritable;
import org.apache.hadoop.io.Text;
import org.apache.hadoop.mapreduce.Mapper;

public class OrderSelectAMMapper extends Mapper<LongWritable, Text, Text, Text> {
	private Text outputKey = new Text();
	private Text outputValue = new Text();
		
	@Override
	public void map(LongWritable key, Text value, Context context)
	throws IOException, InterruptedException {
		String input = value.toString();
		// Assumes at least 15 whitespace-separated fields; a shorter line throws
		// ArrayIndexOutOfBoundsException and fails the task.
		String[] tokens = input.split("\\s+");
		//select stock 000001 && time from 093000000 on
		if (tokens[8].equals("000001") && tokens[12].compareTo("20190102093000000") >= 0) {
			// if the order is 1 (new order)
			if ("1".equals(tokens[14])) {
				// New orders are keyed by tokens[7] so the reducer can join them with trade
				// records carrying the same ID.
				outputValue.set(tokens[12] + "\t" + tokens[13] + "\t" + tokens[11] + "\t" + "1");
				outputKey.set(tokens[7]);
				context.write(outputKey, outputValue);
			}
			// if the order is not 1 (cancel order)
			// set outputKey as Cancel order_id
			else {
				// The literal null is concatenated as the text "null"; the trailing "2" tags the
				// record kind for the reducer.
				outputValue.set(tokens[10] + "\t" + tokens[11] + "\t" + tokens[13] + "\t" + tokens[14] + "\t" + tokens[7] + "\t" + null + "\t" + "2");
				outputKey.set(tokens[12]);
				context.write(outputKey, outputValue);
			}
		}
	}
}
