/*
 * Polls colorfocusOn every 500 ms, keeping the editor's color pane visible. When the flag clears
 * or sleep is interrupted, it hides the pane and clears colorPop.
 */
package LorriTor;

public class colorPopThread implements Runnable {static void threadMessage(String message) {
	String threadName = Thread.currentThread().getName();
	System.out.format("%s: %s%n", threadName, message);
}
@Override
public void run() {
	threadMessage("Pop start");
	try {
		while(true){
			Thread.sleep(500);
			if(EN.getInstance().colorfocusOn){
				EN.getInstance().currentEditing.colorPane.setVisible(true);
				continue;
			}
			break;
		}
	} catch (InterruptedException e) {
	}
	EN.getInstance().colorPop = null;
	EN.getInstance().currentEditing.colorPane.setVisible(false);
	threadMessage("Pop End");
}
}
