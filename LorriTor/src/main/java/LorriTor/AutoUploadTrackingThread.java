/*
 * Uploads the local .track record file to a SOAP tracking service every five minutes on a
 * background thread, and deletes the file once the service answers with OK.
 */
package LorriTor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.xml.rpc.ServiceException;

import org.LormeRa.WebRecordTracking.WebRecordTrackingLocator;
import org.LormeRa.WebRecordTracking.WebRecordTrackingSoap;

public class AutoUploadTrackingThread implements Runnable{
	static void threadMessage(String message) {
        String threadName =
            Thread.currentThread().getName();
        System.out.format("%s: %s%n",threadName, message);
    }
	@Override
	public void run() {
		while(true){
			uploadBatch();
			try {
				// 300000 ms is five minutes; an interrupt during the sleep is the only way the
				// loop ends.
				Thread.sleep(300000);
			} catch (InterruptedException e) {
				break;
			}
		}
	}
	void uploadBatch(){
		
		// Calls assignMachine first when isAV is unset, and uploads nothing unless isAV is set
		// afterwards.
		if (!EN.getInstance().isAV){EN.getInstance().assignMachine();}
		
		if (EN.getInstance().isAV){
			String fileDest=EN.getInstance().DataDir+"/.track";
			String line=null;
			File trackRecord=new File (fileDest);
			if(trackRecord.exists()){
    			WebRecordTrackingLocator location=new WebRecordTrackingLocator();
    			try {
					WebRecordTrackingSoap recordTrack=location.getWebRecordTrackingSoap();
					BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(trackRecord), "UTF-8"));
					line = null;
					String record="";
					// Joins all lines with semicolons into one string, e.g. lines a and b become
					// "a;b;".
					while ((line = reader.readLine()) != null){
						record+=line+";";
					}
					reader.close();
					String result=recordTrack.trackingResult(record);
					// On any other reply or error the file is kept, so its records are sent again
					// in the next round.
					if (result.contains("OK")){trackRecord.delete();}
				} catch (ServiceException e) {
					e.printStackTrace();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
    		}
		}
	}
}
