/*
 * Constructing this class starts a thread named CheckMsg that runs one message check.
 */
package LorriTor;

public class CheckMsgThread {
	public CheckMsgThread(){
		CheckMsgRunnable msgRunnable=new CheckMsgRunnable();
		new Thread (msgRunnable,"CheckMsg").start();
	}
}
