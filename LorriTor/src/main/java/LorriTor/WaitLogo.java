/*
 * Shows an undecorated, see-through, always-on-top dialog that holds a runningLogo panel and acts
 * as a busy indicator. setLogo sizes and places it once at construction, and a Shows overload
 * picks what the panel displays before calling runThread. runThread registers the showing in the
 * shared EN singleton under a fresh UUID and starts a RunTheLogo thread. Closes undoes that
 * registration, interrupts the threads and hides the dialog, so each showing replaces the previous
 * one.
 */
package LorriTor;

import com.sun.awt.AWTUtilities;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.util.UUID;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

public class WaitLogo extends JDialog {
	/**
	 * Runnable of the current showing; its own thread field t is interrupted in Closes.
	 */
	public RunTheLogo rtl;
	public Thread t;
	/**
	 * Key of the current showing in EN's logoRunner list; it stays null until the first runThread
	 * call.
	 */
	public UUID currUUID;
	public runningLogo localLogo=new runningLogo();
	public WaitLogo(JDialog jd) {
		super(jd, false);
		setLogo();
	}

	public WaitLogo(JFrame jf) {
		super(jf, false);
		setLogo();
	}

	public WaitLogo(){
		setLogo();
	}

	public void setLogo(){
		Point p;
		Dimension ss=Toolkit.getDefaultToolkit().getScreenSize();
		// Screens taller than 760 get a centred logo. Shorter screens wider than 960 centre it
		// horizontally at the top, for example y = 0 on a 1024x700 screen. Anything smaller puts
		// it at the top-left corner.
		if (ss.height>760){
	        p=new Point((ss.width-localLogo.thisX)/2-1,(ss.height-localLogo.thisY)/2-1);
	        setLocation(p);
		} else 	if (ss.width>960){
	        p=new Point((ss.width-localLogo.thisX)/2-1,0);
	        setLocation(p);
		} else {
	        p=new Point(0,0);
	        setLocation(p);
		}
        setUndecorated(true);
    	AWTUtilities.setWindowOpaque(this, false);
		setPreferredSize(new Dimension(localLogo.thisX, localLogo.thisY));
		setMaximumSize(new Dimension(localLogo.thisX, localLogo.thisY));
		setMinimumSize(new Dimension(localLogo.thisX, localLogo.thisY));
        setAlwaysOnTop(true);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().add(localLogo);
		pack();
	}

	/**
	 * Bare logo: the label and the progress bar are hidden and the panel is made transparent.
	 */
	public void Shows() {
		localLogo.showP.setVisible(false);
		localLogo.showLabel.setText("");
		localLogo.dispProg.setVisible(false);
		localLogo.showP.setOpaque(false);
		pack();
		runThread();
	}

	public void Shows(String SubjectName,int percent) {
		// A 20-character name becomes its first 16 characters plus "...", so 19 characters.
		if (SubjectName.length()>16) {
			SubjectName=SubjectName.substring(0,16)+"...";
		}
		// A negative percent means no progress is known, so the name goes on the plain label.
		// Otherwise the progress pane shows the name and the percentage.
		if (percent<0) {
			localLogo.dispProg.setVisible(false);
			localLogo.showP.setVisible(true);
			localLogo.showLabel.setText(SubjectName);
		} else {
			localLogo.dispProg.setVisible(true);
			localLogo.dispProg.setDP(SubjectName,percent);
			localLogo.showP.setVisible(false);
		}
		localLogo.showP.setOpaque(true);
		pack();
		runThread();
	}

	public void runThread(){
		// Closes must run before currUUID is replaced, because it looks up the list entry by the
		// old key; otherwise that entry would stay registered.
		Closes();
		currUUID=UUID.randomUUID();
		EN.getInstance().currLogoThreadUUID=currUUID;
		holdLogoRunner hlr=new holdLogoRunner();
		hlr.holdUUID=currUUID;
		hlr.holdLogo=this;
		EN.getInstance().logoRunner.add(hlr);
		// Each showing has its own watchdog, so an earlier one cannot close this showing's entry.
		rtl=new RunTheLogo();
		t=new Thread(rtl);
		t.start();
		this.setVisible(true);
		this.validate();
		this.repaint();
	}
	public void Closes() {
		// Removes only the first entry with the current key. A null currUUID matches no entry.
		for (int i=0;i<EN.getInstance().logoRunner.size();i++){
			if (EN.getInstance().logoRunner.get(i).holdUUID.equals(currUUID)){
				EN.getInstance().logoRunner.remove(i);
				break;
			}
		}
		if (rtl!=null && rtl.t!=null) {
			rtl.t.interrupt();
		}
		if (t!=null) {
			t.interrupt();
		}
		this.setVisible(false);
	}
}
