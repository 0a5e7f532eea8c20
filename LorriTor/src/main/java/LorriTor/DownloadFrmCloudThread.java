/*
 * Runs the cloud download in masterFrame while the shared wait indicator is shown, then closes the
 * indicator. It then opens either a failure dialog carrying the returned error text or a success
 * dialog.
 */
package LorriTor;

public class DownloadFrmCloudThread implements Runnable {

    static void threadMessage(String message) {
        String threadName =
            Thread.currentThread().getName();
        System.out.format("%s: %s%n",
                          threadName,
                          message);
    }

    @Override
    public void run() {
        EN.getInstance().waitlogo.Shows("傳輸中...", -1);
    	String errS = EN.getInstance().masterFrame.DownloadPlanfromCloud() ;
    	EN.getInstance().waitlogo.Closes();
    	// An empty error string counts as success, and any text counts as failure and is shown to
    	// the user.
    	if (errS.length() >0) {
    		new DlgCloundFailedPan(EN.getInstance().masterFrame, errS);
    	}else
    	{
    		new DlgCloudOKPan(EN.getInstance().masterFrame);
    	}
	}

}
