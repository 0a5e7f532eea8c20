/*
 * Shows a modal yes/no dialog: a fixed 330x228 background image with the message and two invisible
 * click areas on top. The constructor ends with setVisible(true), which blocks until the dialog is
 * disposed, so the caller reads returnVal right after the constructor returns. The result is 1 for
 * the Yes area or the Enter key, and 0 for the No area or a window close.
 */
package LansaTo;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class YNP extends JDialog {
	public int windowWidth = 330,windowHeight = 228;
	public Dimension screenSize; 
	private WindowAdapter wa;
	public static YNP instance;
	/**
	 * Starts at 0, so a close through windowClosing, which never sets it, reads as "no".
	 */
	public int returnVal = 0 ;
	public JLabel showLabel;

protected void disposeme() {
		this.dispose();
	}

	public YNP(JFrame j,String msg) {

		super(j,true);
		YesNoPoppng.getInstance();
		ImageLayeredPane imgPans = new ImageLayeredPane(YesNoPoppng.ImgStr,0,0);
		imgPans.setPreferredSize(new Dimension(windowWidth,windowHeight));
		imgPans.setMaximumSize(new Dimension(windowWidth,windowHeight));
		imgPans.setMinimumSize(new Dimension(windowWidth,windowHeight));
		
		setDefaultCloseOperation ( DO_NOTHING_ON_CLOSE );
		setResizable ( false );
		setUndecorated(true);
		screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		if (screenSize.height > 700) {
			// For example, on 1920x1080 the dialog lands at x = (1920-330)/2-1 = 794 and y =
			// (1080-228)/2-1 = 425.
			setLocation ( new Point((screenSize.width - windowWidth )/2-1,(screenSize.height - windowHeight )/2-1));
		} else if (screenSize.width > 1000) {
			setLocation ( new Point((screenSize.width - windowWidth )/2-1,0));
		} else setLocation(new Point(0,0));	
		// When EN holds a positive master origin, the screen placement is overridden and the
		// dialog is centered in a 1000x700 area starting there; masterX=100, masterY=50 gives
		// (435, 286).
		if (EN.getInstance().masterX > 0 && EN.getInstance().masterY > 0) {
			setLocation(new Point(EN.getInstance().masterX+(1000-windowWidth)/2,EN.getInstance().masterY+(700-windowHeight)/2));
		}
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				disposeme();

			}

		});


		showLabel = new JLabel();
		showLabel.setPreferredSize(new Dimension(241,95));
		showLabel.setMinimumSize(new Dimension(241,95));
		showLabel.setMaximumSize(new Dimension(241,95));
		showLabel.setBounds(47,30,241,95);
		showLabel.setForeground(Color.white);
		showLabel.setAlignmentX(0.5f);
		// msg is placed inside HTML, so JLabel renders any tags it contains, and the div centers
		// the text in the 241x95 box.
		showLabel.setText("<html><div style=\"text-align: center;vertical-align:middle;\">" + msg + "</html>");

		transPan yesPan = new transPan(new Dimension(111,29));
		yesPan.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseReleased(MouseEvent e) {
				Cursor t = new Cursor(Cursor.DEFAULT_CURSOR);
				YNP.this.setCursor(t);
				// Releases with a click count above 1 are ignored; the first release of a double
				// click already has count 1 and disposes the dialog.
				if (e.getClickCount() > 1) return;

				returnVal = 1;
				disposeme();

			}

			@Override
			public void mouseEntered(MouseEvent e) {
				Cursor t = new Cursor(Cursor.HAND_CURSOR);
				YNP.this.setCursor(t);

			}

			@Override
			public void mouseExited(MouseEvent e) {
				Cursor t = new Cursor(Cursor.DEFAULT_CURSOR);
				YNP.this.setCursor(t);
			}

		});

		transPan noPan = new transPan(new Dimension(111,29));
		noPan.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseReleased(MouseEvent e) {
				if (e.getClickCount() > 1) return;
				returnVal = 0 ;
				disposeme();

			}
			@Override
			public void mouseEntered(MouseEvent e) {
				Cursor t = new Cursor(Cursor.HAND_CURSOR);
				YNP.this.setCursor(t);

			}

			@Override
			public void mouseExited(MouseEvent e) {
				Cursor t = new Cursor(Cursor.DEFAULT_CURSOR);
				YNP.this.setCursor(t);
			}

		});

		// The label and both click areas go on layer 2 above the image, at fixed pixel positions
		// that line up with the background art.
		imgPans.add(showLabel,2,0);
		yesPan.setBounds(50, 140, 111, 29);
		imgPans.add(yesPan,2,0);
		noPan.setBounds(178, 140, 111, 29);
		imgPans.add(noPan,2,0);

		addKeyListener(new KeyListener() {

			@Override
			public void keyTyped(KeyEvent event) {

			}

			@Override
			public void keyPressed(KeyEvent event) {

			}

			@Override
			public void keyReleased(KeyEvent event) {
				// Enter is treated like Yes; the listener sits on the dialog itself, so it only
				// fires while the dialog holds keyboard focus.
				if ( event.getKeyCode() == KeyEvent.VK_ENTER ) {
					returnVal = 1;
					disposeme();
				}
			}

		});

		add(imgPans);
		pack();
		// Because the dialog is modal, this call blocks the constructor until a handler disposes
		// the dialog.
		this.setVisible(true);

	}

}
