/*
 * Keeps the editor's font pane visible while fontfocusOn stays set, checking every 500 ms. It then
 * hides the pane and clears fontPop.
 */
package LorriTor;

public class fontPopThread implements Runnable {
static void threadMessage(String message) {
	String threadName = Thread.currentThread().getName();
	System.out.format("%s: %s%n", threadName, message);
}
@Override
public void run() {
	try {
		while(true){
			Thread.sleep(500);
			if(EN.getInstance().fontfocusOn){
				EN.getInstance().currentEditing.fontPane.setVisible(true);
				continue;
			}
			break;
		}
	} catch (InterruptedException e) {
	}
	EN.getInstance().fontPop = null;
	EN.getInstance().currentEditing.fontPane.setVisible(false);
}
}
