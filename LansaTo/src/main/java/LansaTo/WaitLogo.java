/*
 * Shows a non-modal, undecorated, see-through, always-on-top dialog that hosts a runningLogo. The
 * dialog sizes itself to the logo and places itself according to the screen size. Each Shows call
 * sets up the logo's label or progress pane and then calls runThread. runThread first calls Closes
 * to drop any earlier showing. It then registers a fresh UUID in the shared EN singleton, in both
 * currLogoThreadUUID and the logoRunner list. Finally it starts a new thread running a RunTheLogo
 * and makes the dialog visible. Closes removes the entry keyed by the current UUID, interrupts the
 * threads and hides the dialog.
 */
package LansaTo;

import com.sun.awt.AWTUtilities;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.util.UUID;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class WaitLogo extends JDialog {
	public RunTheLogo rtl;
	public Thread t;
	public UUID currUUID;
	public runningLogo localLogo = new runningLogo();
	public WaitLogo ( JDialog j ) {
		super ( j,false);
		setLogo();
	}

	public WaitLogo ( JFrame j ) {
		super ( j,false);
		setLogo();
	}

	public WaitLogo ( ) {
		setLogo();
	}

	public void setLogo() {
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		if (d.height > 760) {
			// Centers the logo on tall screens; for example, 1920x1080 with a 140x165 logo gives x
			// = (1920-140)/2-1 = 889 and y = (1080-165)/2-1 = 456.
			setLocation(new Point((d.width - localLogo.thisX )/2-1, (d.height - localLogo.thisY )/2-1));
		} else if (d.width > 960) {
			// Screens 760 pixels tall or less but wider than 960 get the logo centered
			// horizontally against the top edge; smaller screens get the top-left corner.
			setLocation(new Point((d.width - localLogo.thisX )/2-1, 0));
		} else setLocation(new Point(0,0));

		setUndecorated(true);
		// Makes the window background transparent through the JDK-internal AWTUtilities class, so
		// only the logo's painted parts show.
		AWTUtilities.setWindowOpaque(this, false);
		setPreferredSize(new Dimension(localLogo.thisX,localLogo.thisY));
		setMaximumSize(new Dimension(localLogo.thisX,localLogo.thisY));
		setMinimumSize(new Dimension(localLogo.thisX,localLogo.thisY));
		setAlwaysOnTop(true);
		setDefaultCloseOperation ( DISPOSE_ON_CLOSE );
		add(localLogo);
		pack();

	}

	public void Shows() {
		localLogo.showP.setVisible(false);
		localLogo.showLabel.setText("");
		localLogo.dispProg.setVisible(false);
		System.out.println("No msg");
		localLogo.showP.setOpaque(false);
		pack();
		runThread();
	}

	public void Shows(String msg,int Bar) {
		// Messages longer than 16 characters are cut to their first 16 plus "...", so at most 19
		// characters are shown; a null msg throws here.
		if (msg.length() > 16) msg = msg.substring(0, 16) + "...";

		// A negative Bar selects plain-label mode; zero or more shows dispProg with that value and
		// hides the label strip.
		if (Bar < 0) {
			localLogo.dispProg.setVisible(false);
			localLogo.showP.setVisible(true);
			localLogo.showLabel.setText(msg);
		} else {
			localLogo.dispProg.setVisible(true);
			localLogo.dispProg.setDP(msg , Bar);
			localLogo.showP.setVisible(false);
		}
		System.out.println("get msg: " + msg);
		localLogo.showP.setOpaque(true);
		pack();
		runThread();
	}

	public void runThread() {
		// Must run before currUUID is replaced, because Closes finds the previous registration by
		// the old UUID; on the first call currUUID is null and no entry matches.
		Closes();

		currUUID = UUID.randomUUID();
		//set uuid
		//add to logoRunner
		EN.getInstance().currLogoThreadUUID = currUUID;
		holdLogoRunner h = new holdLogoRunner();
		h.holdUUID = currUUID;
		h.holdLogo = this;
		EN.getInstance().logoRunner.add(h);

		// Each show has its own watchdog, so an earlier one cannot close this show's entry.
		rtl = new RunTheLogo();
		t = new Thread(rtl);
		t.start();
		setVisible(true);
		validate();
		repaint();
	}

	public void Closes() {

		int totalLogo = EN.getInstance().logoRunner.size();
		//search logoRunner
		for ( int i = 0 ; i < totalLogo ; i++ ) {
			// Only the first matching entry is removed; the break also stops the loop from reading
			// past the list's end after the removal.
			if ( EN.getInstance().logoRunner.get(i).holdUUID.equals(currUUID) ) {
				EN.getInstance().logoRunner.remove(i); //remove from logoRunner.
				System.out.println("found inturrupted and delete it. left: "+EN.getInstance().logoRunner.size());
				break;
			}
		}

		if (rtl != null && rtl.t != null)
			rtl.t.interrupt();
		if (t != null)
			t.interrupt();
		setVisible(false);
	}
}
