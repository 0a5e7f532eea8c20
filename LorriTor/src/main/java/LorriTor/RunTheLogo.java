/*
 * Drives a timed wait animation. run starts an inner thread that shows the 15 logo frames in turn,
 * one every 100 ms, and watches it, interrupting it after waitSecs seconds. The inner thread
 * captures EN.currLogoThreadUUID, finds the matching holdLogoRunner in EN.logoRunner, and keeps
 * animating only while that field still holds the same UUID object. Replacing the field stops the
 * animation. Both threads close the matching holder's logo when they finish, so the holder must be
 * registered before this runs.
 */
package LorriTor;

import java.util.UUID;

//**********************************
//*** Logo 運作
//**********************************
class RunTheLogo implements Runnable {

	private static void threadMessage(String message) {
		String threadName = Thread.currentThread().getName();
		System.out.format("%s: %s%n", threadName, message);
	}

	public Thread t;
	private UUID localUUID;
	/**
	 * Timeout in seconds; the no-argument constructor keeps 30.
	 */
	private int waitSecs = 30; // in seconds

	// 初始化
	public RunTheLogo() {
		waitSecs = 30;
	}

	public RunTheLogo(int seconds) {
		waitSecs = seconds;
	}

	public void run() {
		try {
			StartToRun();
		} catch (InterruptedException e) {
			// If this watcher is interrupted, the interruption is passed on to the animation
			// thread, which then closes its own logo.
			t.interrupt();
		}
	}

	// Logo 運作循序
	private void StartToRun() throws InterruptedException {
		// 設定等待 waitSecs 秒
		long patience = 1000 * waitSecs;
		// With 30 s, patience is 30000 ms; checks happen about once a second, so the interrupt
		// comes between 30 and roughly 31 s.
		long startTime = System.currentTimeMillis();
		// 產生
		t = new Thread(new runLoop());
		t.start();
		while (true) {
			// Wait at most one second for the animation thread
			t.join(1000);
			if (((System.currentTimeMillis() - startTime) > patience) && t.isAlive()) {
				t.interrupt();
				// Shouldn't be long now
				// -- wait indefinitely
				t.join();
				break;
			}
			if (!t.isAlive()) {
				break;
			}
		}
		// localUUID is set by the animation thread; join makes that write visible here.
		for (int i = 0; i < EN.getInstance().logoRunner.size(); i++) {
			if (EN.getInstance().logoRunner.get(i).holdUUID.equals(localUUID)) {
				EN.getInstance().logoRunner.get(i).holdLogo.Closes();
				break;
			}
		}
	}

	// Loop 計數
	private class runLoop implements Runnable {

		public void run() {
			int cnt2 = 0;
			holdLogoRunner currentHolder = null;
			// Captured once; the loop's reference comparison against the live field ends animation
			// when another logo takes over.
			localUUID = EN.getInstance().currLogoThreadUUID;
			for (holdLogoRunner Nth : EN.getInstance().logoRunner) {
				if (Nth.holdUUID.equals(localUUID)) {
					currentHolder = Nth;
				}
			}
			// With no registered holder, the thread ends at once and the watcher exits on its next
			// check.
			if (currentHolder != null) {
				try {
					while (true) {
						if (localUUID == EN.getInstance().currLogoThreadUUID) {
							Thread.sleep(100); // do nothing for 100mS (0.1s)
							// set all invisible
							for (ImagePanel Nth : currentHolder.holdLogo.localLogo.imgPans) {
								if (Nth.isVisible()) {
									Nth.setVisible(false);
								}
							}
							// show the current frame
							currentHolder.holdLogo.localLogo.imgPans[cnt2].setVisible(true);
							currentHolder.holdLogo.localLogo.validate();
							currentHolder.holdLogo.localLogo.repaint();
							currentHolder.holdLogo.setAlwaysOnTop(true);
							// Wraps after frame 14, so the logo needs at least 15 image panels.
							if (++cnt2 > 14) {
								cnt2 = 0;
							}
						} else {
							break;
						}
					}
				} catch (InterruptedException e) {
				}
				// Reached on takeover or interrupt; closes the logo matching this thread's UUID,
				// stopping at the first match.
				for (int i = 0; i < EN.getInstance().logoRunner.size(); i++) {
					if (EN.getInstance().logoRunner.get(i).holdUUID.equals(localUUID)) {
						EN.getInstance().logoRunner.get(i).holdLogo.Closes();
						break;
					}
				}
			}
		}
	}
}
