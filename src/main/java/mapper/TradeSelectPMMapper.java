/*
 * Keeps trade lines whose token 8 is 000001 and whose token 15 sorts lexically before a fixed
 * cutoff. A token 14 of 4 yields one record keyed by token 15, whose first field is 0.0 and whose
 * last field is marker 1. Otherwise token 12 tagged with marker 2 is written under token 10 and
 * again under token 11.
 */
package mapper;

import java.io.IOException;

import org.apache.hadoop.io.LongWritable;
import org.apache.hadoop.io.Text;
import org.apache.hadoop.mapreduce.Mapper;

public class TradeSelectPMMapper extends Mapper<LongWritable, Text, Text, Text> {
	private Text outputKey = new Text();
	private Text outputValue = new Text();
	
	@Override
	public void map(LongWritable key, Text value, Context context)
	throws IOException, InterruptedException {
		String input = value.toString();
		// Each line must split into at least 16 tokens because token 15 is read; a shorter line
		// throws ArrayIndexOutOfBoundsException and fails the task.
		String[] tokens = input.split("\\s+");
		//select stock 000001 && time before 145700000
		if (tokens[8].equals("000001") && tokens[15].compareTo("20190102145700000") < 0) {
			//market order 
			if(tokens[14].equals("4")) {
				if(tokens[10].equals("0")) {
					outputValue.set("0.0"+"\t"+tokens[13] + "\t" + "2" + "\t" +null+ "\t" + tokens[11] + "\t" + null + "\t" + "1");
				}else {
					outputValue.set("0.0"+"\t"+tokens[13] + "\t" + "1" + "\t" +null+ "\t" + tokens[10] + "\t" + null + "\t" + "1");
				}
				outputKey.set(tokens[15]);
				context.write(outputKey, outputValue);
			}
			//not market order 
			else {
				//set outputKey as B
				outputKey.set(tokens[10]);
				outputValue.set(tokens[12] + "\t" + "2");//B order_id Trade_B
				context.write(outputKey, outputValue);
				//set outputKey as S
				outputKey.set(tokens[11]);
				context.write(outputKey, outputValue);
			}
		}
	}
}
