/*
 * Turns the reducer output file finalOutput/part-r-00000 into output.csv: main passes those
 * relative paths to convertTxtToCsv, which writes a fixed header row and then each input line with
 * its whitespace-separated tokens joined by commas.
 */
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class convert {
    public static void main(String[] args) {
        //this is the input file (which is the final output)
        String inputFilePath = "finalOutput/part-r-00000";
        //you should get this mapreduce output.csv
        String outputFilePath = "output.csv";

        try {
            convertTxtToCsv(inputFilePath, outputFilePath);
            System.out.println("Conversion completed successfully.");
        } catch (IOException e) {
            // A missing input file ends up here as a printed stack trace, not as a nonzero exit
            // code.
            e.printStackTrace();
        }
    }

    private static void convertTxtToCsv(String inputFilePath, String outputFilePath) throws IOException {
        try (BufferedReader br = new BufferedReader(new FileReader(inputFilePath));
             BufferedWriter bw = new BufferedWriter(new FileWriter(outputFilePath))) {

            //Write a csv head
            String header = "TIMESTAMP,PRICE,SIZE,BUY_SELL_FLAG,ORDER_TYPE,ORDER_ID,MARKET_ORDER_TYPE,CANCEL_TYPE";
            bw.write(header);
            bw.newLine();

            String line;
            while ((line = br.readLine()) != null) {
                // A run of spaces or tabs collapses to one comma, so "a\t\tb" becomes "a,b";
                // leading whitespace yields an empty first token and a row that starts with a
                // comma.
                String[] tokens = line.split("\\s+");

                String csvLine = String.join(",", tokens);
                bw.write(csvLine);
                bw.newLine();
            }
        }
    }
}
