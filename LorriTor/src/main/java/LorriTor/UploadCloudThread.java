/*
 * Background task: with a waiting indicator shown, saves the current plan to the cloud through the
 * master frame, then opens a failure dialog carrying any returned text, or a success dialog if
 * that text is empty.
 */
package LorriTor;

public class UploadCloudThread implements Runnable {

    static void threadMessage(String message) {
        String threadName = Thread.currentThread().getName();
        System.out.format("%s: %s%n", threadName, message);
    }
    
    public void run() {
   	
      EN.getInstance().waitlogo.Shows("傳輸中...",-1);    
      String runr = EN.getInstance().masterFrame.SaveCurrentPlnToCloud();
      EN.getInstance().waitlogo.Closes();
       
      if(runr.length()>0){
     	new DlgCloundFailedPan(EN.getInstance().masterFrame,runr);
       }else{
     	new DlgCloudOKPan(EN.getInstance().masterFrame);
      }
    }
}
