package reducer;

import java.io.IOException;

import org.apache.hadoop.io.Text;
import org.apache.hadoop.mapreduce.Reducer;

public class sortReducer extends Reducer<Text, Text, Text, Text> {
	@Override
	public void reduce(Text key, Iterable<Text> values, Context context)
			throws IOException, InterruptedException {
		// keys arrive in timestamp order; write every row back under its key
		for (Text value : values) {
			// Rows sharing a timestamp all arrive under one key and are all kept, in no guaranteed
			// order among them.
			context.write(key, value);
		}
	}

}
