/*
 * Runs two Hadoop jobs in sequence and converts the result to CSV. The join job feeds each of four
 * input files through its own mapper via MultipleInputs into JoinReducer and writes to output. The
 * sort job reads output through sortMapper and sortReducer and writes to finalOutput.
 * convertTxtToCsv then rewrites finalOutput/part-r-00000 as output.csv. The order matters because
 * each step reads the directory the previous step wrote.
 */
package driver;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import mapper.OrderSelectAMMapper;
import mapper.OrderSelectPMMapper;
import mapper.TradeSelectAMMapper;
import mapper.TradeSelectPMMapper;
import mapper.sortMapper;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.io.Text;
import org.apache.hadoop.mapreduce.Job;
import org.apache.hadoop.mapreduce.lib.input.FileInputFormat;
import org.apache.hadoop.mapreduce.lib.input.MultipleInputs;
import org.apache.hadoop.mapreduce.lib.input.TextInputFormat;
import org.apache.hadoop.mapreduce.lib.output.FileOutputFormat;

import reducer.JoinReducer;
import reducer.sortReducer;

public class DataDriver {
    public static void main(String[] args) throws Exception {
        Path inputPathOrderAM = new Path("data/order/am_hq_order_spot.txt");
        Path inputPathOrderPM = new Path("data/order/pm_hq_order_spot.txt");
        
        Path inputPathTradeAM = new Path("data/trade/am_hq_trade_spot.txt");
        Path inputPathTradePM = new Path("data/trade/pm_hq_trade_spot.txt");
        
        Path output = new Path("output");
        Path finalOutput = new Path("finalOutput");
        
        Configuration conf1 = new Configuration();
        // Relative paths such as output resolve against this filesystem's working directory.
        FileSystem fs = FileSystem.get(conf1);
        // Both output directories are removed first because FileOutputFormat rejects a job whose
        // output path already exists; a recursive delete of an absent directory just returns
        // false, so a first run still proceeds.
        fs.delete(output, true);
		fs.delete(finalOutput, true);
		
        // job1--------------
        Job job = Job.getInstance(conf1);
        // With one reduce task every key reaches the same reducer, and the join writes a single
        // part file.
        job.setNumReduceTasks(1);
        job.setJarByClass(DataDriver.class);
        
        // set reducer
        job.setReducerClass(JoinReducer.class);

        // No map output classes are set, so Hadoop also uses these Text/Text types for map output,
        // which is what all four mappers emit.
        job.setOutputKeyClass(Text.class);
		job.setOutputValueClass(Text.class);
			
		// set multiple input
		//AM
		MultipleInputs.addInputPath(job, inputPathOrderAM, TextInputFormat.class, OrderSelectAMMapper.class);
		//PM
		MultipleInputs.addInputPath(job, inputPathOrderPM, TextInputFormat.class, OrderSelectPMMapper.class);
		//trade_am
		MultipleInputs.addInputPath(job, inputPathTradeAM, TextInputFormat.class, TradeSelectAMMapper.class);
		//trade_pm
		MultipleInputs.addInputPath(job, inputPathTradePM, TextInputFormat.class, TradeSelectPMMapper.class);

        
        FileOutputFormat.setOutputPath (job, output);
        // A failed join stops the program before the sort job reads output.
        boolean jobSuccess = job.waitForCompletion (true);
        if(jobSuccess) {
			System.out.println("Job completed successfully");
		}
		else {
			System.out.println("Job failed");
			System.exit(1);
		}

        // job2--------
        Job sortJob = Job.getInstance(conf1);
        // A single reducer here makes finalOutput/part-r-00000 the one file that holds the whole
        // sorted result, and that is the file the conversion below reads.
        sortJob.setNumReduceTasks(1);
        sortJob.setJarByClass(DataDriver.class); 

        sortJob.setMapperClass(sortMapper.class);
        sortJob.setReducerClass(sortReducer.class);

        sortJob.setOutputKeyClass(Text.class);
        sortJob.setOutputValueClass(Text.class);

        FileInputFormat.setInputPaths(sortJob, output);
		FileOutputFormat.setOutputPath(sortJob, finalOutput);
		
		boolean sortSuccess = sortJob.waitForCompletion(true);
		if(sortSuccess) {
			System.out.println("sortJob completed successfully");
		}
		else {
			System.out.println("sortJob failed");
		}

        //convert output to your desired format
        String inputFilePath = "finalOutput/part-r-00000";
        String outputFilePath = "output.csv";
 
        try {
            // This runs even if the sort job failed; a missing part file surfaces here as an
            // IOException.
            convertTxtToCsv(inputFilePath, outputFilePath);
            System.out.println("Conversion completed successfully.");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    private static void convertTxtToCsv(String inputFilePath, String outputFilePath) throws IOException {
        try (BufferedReader br = new BufferedReader(new FileReader(inputFilePath));
             BufferedWriter bw = new BufferedWriter(new FileWriter(outputFilePath))) {

            // write csv head
            String header = "TIMESTAMP,PRICE,SIZE,BUY_SELL_FLAG,ORDER_TYPE,ORDER_ID,MARKET_ORDER_TYPE,CANCEL_TYPE";
            // The header is written before any input is read, so an empty part file still gives a
            // one-line CSV.
            bw.write(header);
            bw.newLine();

            String line;
            // Rows keep the file's line order, which is the order in which the sort job's reducer
            // wrote them.
            while ((line = br.readLine()) != null) {

                String[] tokens = line.split("\\s+");

                String csvLine = String.join(",", tokens);
                bw.write(csvLine);
                bw.newLine();
            }
        }
    }
}
