/*
 * Hadoop reducer that passes 17-character keys through and joins the grouped values of other keys
 * into one record. Values tagged "2" add distinct first fields; the other values give a time and a
 * direction, and their sizes are summed. One tab-separated line, keyed by that time, is then
 * written.
 */
package reducer;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.apache.hadoop.io.Text;
import org.apache.hadoop.mapreduce.Reducer;

public class JoinReducer extends Reducer<Text, Text, Text, Text> {
	@Override
	public void reduce(Text key, Iterable<Text> values, Context context)
			throws IOException, InterruptedException {
		Set<String> prices = new HashSet<String>();
		String ordertime = null;
		int size = 0;
		String direction = null;
		Text outkey = new Text();
		Text outvalue = new Text();
		// Keys of length 17 are passed through unchanged
		if(key.toString().length()==17){
			for(Text value:values){
				context.write(key, value);
			}
		}
		else{
			for (Text value : values) {
				// Splitting on runs of tabs means empty fields between consecutive tabs are
				// dropped.
				String[] splits = value.toString().split("\t+");
				// The last field tags the source table; "2" marks price records
				String tag = splits[splits.length-1];
				if(tag.equals("2")){
					prices.add(splits[0]);
				}
				else{
					// If several untagged values arrive, the last one's time and direction are
					// kept.
					ordertime = splits[0];
					direction = splits[1];
					size += Integer.parseInt(splits[2]);
				}
			}
			// A key that has only tag "2" values writes nothing.
			if(ordertime!=null){
				outkey.set(ordertime);
				StringBuilder sb = new StringBuilder();
				sb.append("0.0").append("\t");
				sb.append(size).append("\t");
				sb.append(direction).append("\t");
				sb.append("1").append("\t");
				sb.append(key).append("\t");
				// Duplicate first fields count once here, because the set keeps distinct values.
				sb.append(prices.size()).append("\t");
				sb.append("2");
				outvalue.set(sb.toString());
				context.write(outkey,outvalue);
			}
		}
	}

}
