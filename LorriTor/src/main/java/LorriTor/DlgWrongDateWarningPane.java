/*
 * Shows a small modal warning over a parent frame or dialog; it closes on its OK area or Enter,
 * setting returnVal to 1. Both constructors record the parent's position and size before realPop()
 * builds, places and shows the dialog. Since it is modal, creating it blocks the caller until it
 * is dismissed.
 */
package LorriTor;

import com.sun.awt.AWTUtilities;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class DlgWrongDateWarningPane extends javax.swing.JDialog {

	public int windowWidth = 290;
	public int windowHeight = 92;
	public Dimension screenSize;
	private WindowAdapter wa;
	public int returnVal = 0;

	JDialog me;

	/**
	 * Filled by the constructors before realPop(), which uses them to place the dialog.
	 */
	Point masterLoc;
	Dimension masterDim;

	protected void disposeme() {
		this.dispose();
	}

	public DlgWrongDateWarningPane(JFrame parent) {
		super(parent, true);
		masterLoc = parent.getLocation();
		masterDim = parent.getSize();
		realPop();
	}

	public DlgWrongDateWarningPane(JDialog parent) {
		super(parent, true);
		masterLoc = parent.getLocation();
		masterDim = parent.getSize();
		realPop();
	}

	/**
	 * Relies on masterLoc and masterDim already being set by a constructor.
	 */
	public void realPop() {
		me = this;

		ImageLayeredPane basePan = new ImageLayeredPane(getClass().getResourceAsStream("/Resources/Dialogue/Dialogue_enter correct date_warning.png"), 0, 0);
		basePan.setPreferredSize(new Dimension(windowWidth, windowHeight));
		basePan.setMaximumSize(new Dimension(windowWidth, windowHeight));
		basePan.setMinimumSize(new Dimension(windowWidth, windowHeight));
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		this.setResizable(false);

		this.setUndecorated(true);
		this.setAlwaysOnTop(true);

		// Centres on the parent; when the warning is larger than the parent, it overhangs by half
		// the difference on each side. Over the 247 by 132 start-date dialog: x = parent x - (290
		// - 247) / 2 = parent x - 21, and y = (132 - 92) / 2 + parent y = parent y + 20.
		int x = (masterDim.width - windowWidth) / 2 + masterLoc.x;
		int y = (masterDim.height - windowHeight) / 2 + masterLoc.y;
		if (windowWidth > masterDim.width) {
			x = masterLoc.x - (windowWidth - masterDim.width) / 2;
		}
		if (windowHeight > masterDim.height) {
			y = masterLoc.y - (windowHeight - masterDim.height) / 2;
		}
		Point targetLoc = new Point(x, y);
		this.setLocation(targetLoc);
		AWTUtilities.setWindowOpaque(this, false);
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent evt) {
				disposeme();
			}
		});

		transPan okPan = new transPan(new Dimension(72, 27));
		okPan.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseReleased(MouseEvent e) {
				Cursor c = new Cursor(Cursor.DEFAULT_CURSOR);
				setCursor(c);

				if (e.getClickCount() > 1) {
					return; // 避免誤點兩下而置
				}
				returnVal = 1;
				disposeme();
			}

			@Override
			public void mouseEntered(MouseEvent e) {
				Cursor c = new Cursor(Cursor.HAND_CURSOR);
				setCursor(c);
			}

			@Override
			public void mouseExited(MouseEvent e) {
				Cursor c = new Cursor(Cursor.DEFAULT_CURSOR);
				setCursor(c);
			}
		});
		okPan.setBounds(111, 47, 72, 27);
		basePan.add(okPan, 2, 0);

		// Enter acts like the OK area; no other key is handled.
		this.addKeyListener(new KeyListener() {

			@Override
			public void keyTyped(KeyEvent evt) {
			}

			@Override
			public void keyPressed(KeyEvent evt) {
			}

			@Override
			public void keyReleased(KeyEvent evt) {
				if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
					returnVal = 1;
					disposeme();
				}
			}
		});

		this.add(basePan);
		this.pack();
		this.setVisible(true);
	}
}
