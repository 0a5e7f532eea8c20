/*
 * Runs a background loop that, once a minute, writes the document being edited back through
 * putBackDoc while StartSave is set and an editing object exists. The loop ends as soon as either
 * condition fails, and an interrupt ends it silently.
 */
package LorriTor;

public class AutoSaveThread implements Runnable{
	   static void threadMessage(String message) {
	        String threadName =
	            Thread.currentThread().getName();
	        System.out.format("%s: %s%n",threadName, message);
	    }
	   @Override
	    public void run() {
	        try {
	            while (true) {
	                Thread.sleep(60000);
	                if (EN.getInstance().StartSave && EN.getInstance().currentEditing != null){
                		// Only oldDocID values 1 and 2 are written back; other values skip the
                		// save but keep the loop running.
                		if (EN.getInstance().currentEditing.oldDocID == 1 || EN.getInstance().currentEditing.oldDocID == 2) {
                			EN.getInstance().currentEditing.putBackDoc(EN.getInstance().currentEditing.oldDocID);
                		}
                	}else {
                		break;
                	}
	            }
	        } catch (InterruptedException e) {
	        }
	    }
	}
