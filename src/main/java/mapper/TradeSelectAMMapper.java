/*
 * Keeps trade lines whose token 8 is 000001 and whose token 15 sorts lexically at or after a fixed
 * cutoff. A token 14 of 4 yields one record keyed by token 15 that ends in marker 1. Otherwise
 * token 12 with marker 2 is written twice, keyed first by token 10 and then by token 11.
 */
package mapper;

import java.io.IOException;

import org.apache.hadoop.io.LongWritable;
import org.apache.hadoop.io.Text;
import org.apache.hadoop.mapreduce.Mapper;

public class TradeSelectAMMapper extends Mapper<LongWritable, Text, Text, Text> {
	private Text outputKey = new Text();
	private Text outputValue = new Text();
	
	@Override
	public void map(LongWritable key, Text value, Context context)
	throws IOException, InterruptedException {
		String input = value.toString();
		String[] tokens = input.split("\\s+");
		//select stock 000001 && time from 093000000 on
		if (tokens[8].equals("000001") && tokens[15].compareTo("20190102093000000") >= 0) {
			//market order 
			if(tokens[14].equals("4")) {
				// A token 10 of "0" selects side flag 2 and token 11 as the id; any other value
				// selects flag 1 and token 10.
				if(tokens[10].equals("0")) {
					outputValue.set("0.0\t"+tokens[13] + "\t" + "2" + "\t" +null+ "\t" + tokens[11] + "\t" + null + "\t" + "1");
				} else {
					outputValue.set("0.0\t"+tokens[13] + "\t" + "1" + "\t" +null+ "\t" + tokens[10] + "\t" + null + "\t" + "1");
				}
				outputKey.set(tokens[15]);
				context.write(outputKey, outputValue);
			}
			//buy order || sell order 
			else {
				//set outputKey as B
				outputKey.set(tokens[10]);
				outputValue.set(tokens[12] + "\t" + "2");//B order_id TradeOrder
				context.write(outputKey, outputValue);
				//set outputKey as S
				outputKey.set(tokens[11]);
				// write serializes the pair at once, so the unchanged outputValue goes out again
				// under the new key.
				context.write(outputKey, outputValue);
			}

		}
	}

}
