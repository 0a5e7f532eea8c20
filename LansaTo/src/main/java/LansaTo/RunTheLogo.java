package LansaTo;

import java.util.UUID;

/**
 * Watchdog that runs runLoop, interrupts it after waitSecs seconds (default 30), then closes the
 * logo whose holdUUID matches this runner.
 */
class RunTheLogo implements Runnable {
	public Thread t;
    private UUID localUUID;
	private static void threadMessage(String message) {
	    String threadName = Thread.currentThread().getName();
	    System.out.format("%s: %s%n", threadName, message);
    }
	private int waitSecs = 30;
	public RunTheLogo() {waitSecs = 30;}
	public RunTheLogo(int waitTime) {this.waitSecs = waitTime;}
	@Override public void run() {
	    try {StartToRun();} catch (InterruptedException e) {t.interrupt(); } // exit quiet
	}

	private void StartToRun() throws InterruptedException {
		int j = 0;
        // E.g. waitSecs 30 gives 30000 ms. The limit is checked once per second, so it can
        // overshoot by up to a second.
        long inL = 1000 * waitSecs;
        long startCurrentTime = System.currentTimeMillis();
       	t = new Thread(new runLoop());
       	t.start();
       	while (t.isAlive()) {
           	t.join(1000);
           	if ((System.currentTimeMillis() - startCurrentTime > inL) && t.isAlive()) {t.interrupt(); t.join(); break; } 
       	}
        // localUUID is written by runLoop. Waiting for t to finish makes that write visible here.
        for (j = 0; j < EN.getInstance().logoRunner.size(); j++) {
    	  	if (EN.getInstance().logoRunner.get(j).holdUUID.equals(localUUID)) {
    	  		EN.getInstance().logoRunner.get(j).holdLogo.Closes();
    	  		break;
    	  	} 
        } 
	}
	
    private class runLoop implements Runnable {
        public void run() {
    	   int j = 0;
    	   int k = 0;
    	   holdLogoRunner hLR = null;
    	   // The UUID is captured at start. The loop stops when currLogoThreadUUID becomes a
    	   // different object; == compares references.
    	   localUUID = EN.getInstance().currLogoThreadUUID;
    	   for (holdLogoRunner todo : EN.getInstance().logoRunner) {
    		  if (todo.holdUUID.equals(localUUID)) {
    			 hLR = todo;
    		  }
    	   }
    	   if (hLR == null) {return;}
           while (localUUID == EN.getInstance().currLogoThreadUUID) {
             try {
            	Thread.sleep(100);
               	// Hides every frame, then shows frame k. k cycles 0 to 14, so imgPans needs at
               	// least 15 entries; a full cycle takes about 1.5 s.
               	for (ImagePanel pi : hLR.holdLogo.localLogo.imgPans) {
                   if (pi.isVisible()) {pi.setVisible(false);}
               	}
               	hLR.holdLogo.localLogo.imgPans[k].setVisible(true);
               	hLR.holdLogo.localLogo.validate();
               	hLR.holdLogo.localLogo.repaint();
               	hLR.holdLogo.setAlwaysOnTop(true);
               	k++;
               	if (k > 14) {k = 0;}
             } catch(InterruptedException e) {j = 5;} // just to get out of loop
             if (j == 5) {break;}
           }
           // Both this loop and the watchdog close the same logo, so Closes can run twice.
           for (j = 0; j < EN.getInstance().logoRunner.size(); j++) {
        	  	if (EN.getInstance().logoRunner.get(j).holdUUID.equals(localUUID)) {
        	  		EN.getInstance().logoRunner.get(j).holdLogo.Closes();
        	  		break;
        	  	} 
           }
    	}
	} 
}
