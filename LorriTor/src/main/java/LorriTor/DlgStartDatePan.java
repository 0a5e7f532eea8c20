/*
 * Shows a modal, undecorated dialog where the user types a year, month and day, checks them, and
 * stores the parsed date in date2 when they pass. The constructor builds the whole dialog and ends
 * with setVisible(true). Because the dialog is modal, that call returns only after disposeme(), so
 * a caller reads returnVal (1 accepted, 0 cancelled) and date2 once the constructor has returned.
 * The OK area, Enter in any field and Enter on the dialog all go through checkDate(). On bad input
 * it opens DlgWrongDateWarningPane and keeps this dialog open.
 */
package LorriTor;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.ParseException;
import java.util.Date;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class DlgStartDatePan extends javax.swing.JDialog {

	public int windowWidth = 247;
	public int windowHeight = 132;
	public Dimension screenSize;
	private WindowAdapter wa;
	public static DlgYNP instance;
	/**
	 * Set to 1 only when checkDate() succeeds through OK or Enter; the cancel area sets it to 0.
	 */
	public int returnVal = 0;
	public JLabel showLabel;

	JTextField InputYear = new JTextField();
	JTextField InputMonth = new JTextField();
	JTextField InputDay = new JTextField();

	JDialog me;
	/**
	 * Written by checkDate(): null while a check is failing, the parsed date once one passes.
	 */
	Date date2 = null;

	protected void disposeme() {
		this.dispose();
	}

	public DlgStartDatePan(JFrame parent) {
		super(parent, true);

		me = this;

		ImageLayeredPane basePan = new ImageLayeredPane(getClass().getResourceAsStream("/Resources/Dialogue/Dialogue_reset start date.png"), 0, 0);

		// When a schedule is loaded, the shared StartDate is overwritten from the first week
		// entry's DateStr. A string that df cannot parse clears StartDate to null, which selects
		// the first-time image and leaves the fields blank.
		if (EN.getInstance().dndp != null) {
			if (EN.getInstance().dndp.weekSchedule.size() > 0) {
				try {
					EN.getInstance().StartDate = EN.getInstance().df.parse(EN.getInstance().dndp.weekSchedule.get(0).DateStr);
				} catch (ParseException e) {
					EN.getInstance().StartDate = null;
				}
			}
		}
		// Replaces the background built above, so the first-time image appears whenever no start
		// date is known.
		if (EN.getInstance().StartDate == null) {
			basePan = new ImageLayeredPane(getClass().getResourceAsStream("/Resources/Dialogue/Dialogue_set start date for the first time.png"), 0, 0);
		} else {
			InputYear.setText(EN.getInstance().dfY.format(EN.getInstance().StartDate));
			InputMonth.setText(EN.getInstance().dfM.format(EN.getInstance().StartDate));
			InputDay.setText(EN.getInstance().dfD.format(EN.getInstance().StartDate));
		}
		basePan.setPreferredSize(new Dimension(windowWidth, windowHeight));
		basePan.setMaximumSize(new Dimension(windowWidth, windowHeight));
		basePan.setMinimumSize(new Dimension(windowWidth, windowHeight));
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		this.setResizable(false);

		this.setUndecorated(true);
		this.setAlwaysOnTop(true);
		Point Loc = parent.getLocation();
		// Centres on a fixed 1000 by 700 area measured from the parent's top-left corner, not on
		// the parent's real size: the offsets are (1000 - 247) / 2 = 376 and (700 - 132) / 2 =
		// 284.
		int x = (1000 - windowWidth) / 2 + Loc.x;
		int y = (700 - windowHeight) / 2 + Loc.y;
		Point targetLoc = new Point(x, y);
		this.setLocation(targetLoc);
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent evt) {
				disposeme();
			}
		});

		InputYear.setPreferredSize(new Dimension(68, 20));
		InputMonth.setPreferredSize(new Dimension(40, 20));
		InputDay.setPreferredSize(new Dimension(40, 20));
		// No border and a fully transparent background let the image show through; the fixed
		// bounds set below place each field over the background art.
		InputYear.setBorder(null);
		InputYear.setOpaque(false);
		InputYear.setBackground(new Color(0, 0, 0, 0));
		InputMonth.setBorder(null);
		InputMonth.setOpaque(false);
		InputMonth.setBackground(new Color(0, 0, 0, 0));
		InputDay.setBorder(null);
		InputDay.setOpaque(false);
		InputDay.setBackground(new Color(0, 0, 0, 0));
		// Enter in the year field accepts like OK; the month and day fields get the same listener.
		InputYear.addKeyListener(new KeyListener() {

			@Override
			public void keyTyped(KeyEvent evt) {
			}

			@Override
			public void keyPressed(KeyEvent evt) {
			}

			@Override
			public void keyReleased(KeyEvent evt) {
				if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
					if (checkDate()) {
						returnVal = 1;
						disposeme();
					}
				}
			}
		});
		InputMonth.addKeyListener(new KeyListener() {

			@Override
			public void keyTyped(KeyEvent evt) {
			}

			@Override
			public void keyPressed(KeyEvent evt) {
			}

			@Override
			public void keyReleased(KeyEvent evt) {
				if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
					if (checkDate()) {
						returnVal = 1;
						disposeme();
					}
				}
			}
		});
		InputDay.addKeyListener(new KeyListener() {

			@Override
			public void keyTyped(KeyEvent evt) {
			}

			@Override
			public void keyPressed(KeyEvent evt) {
			}

			@Override
			public void keyReleased(KeyEvent evt) {
				if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
					if (checkDate()) {
						returnVal = 1;
						disposeme();
					}
				}
			}
		});
		InputYear.setBounds(13, 43, 68, 20);
		InputMonth.setBounds(109, 39, 40, 20);
		InputDay.setBounds(176, 40, 40, 20);
		basePan.add(InputYear, 2, 0);
		basePan.add(InputMonth, 2, 0);
		basePan.add(InputDay, 2, 0);

		// OK area: closes only when checkDate() returns true.
		transPan okPan = new transPan(new Dimension(69, 25));
		okPan.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseReleased(MouseEvent e) {
				Cursor c = new Cursor(Cursor.DEFAULT_CURSOR);
				setCursor(c);

				if (e.getClickCount() > 1) {
					return; // 避免誤點兩下而置
				}

				if (checkDate()) {
					returnVal = 1;
					disposeme();
				}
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

		// Cancel area: closes without checking the fields and leaves date2 untouched.
		transPan cancelPan = new transPan(new Dimension(69, 25));
		cancelPan.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseReleased(MouseEvent e) {
				if (e.getClickCount() > 1) {
					return; // 避免誤點兩下而置
				}

				returnVal = 0;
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
		okPan.setBounds(144, 99, 69, 25);
		basePan.add(okPan, 2, 0);
		cancelPan.setBounds(41, 99, 69, 25);
		basePan.add(cancelPan, 2, 0);

		// Enter with focus on the dialog itself rather than on a field behaves like OK.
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
					if (checkDate()) {
						returnVal = 1;
						disposeme();
					}
				}
			}
		});

		this.add(basePan);
		this.pack();
		this.setVisible(true);
	}

	/**
	 * Checks year, month, day and then the combined text, in that order. The first failure opens
	 * the modal warning, which blocks until it is dismissed, and then returns false. The year only
	 * has to be an integer, so zero or negative values pass. The month must be 1 to 12 and the day
	 * 1 to 31 whatever the month. For example, month "13" fails the range test, while "07" parses
	 * to 7 and passes. Text with spaces makes parseInt throw and counts as invalid.
	 */
	boolean checkDate() {
		try {
			Integer.parseInt(InputYear.getText());
		} catch (NumberFormatException e2) {
			DlgWrongDateWarningPane dwdwp = new DlgWrongDateWarningPane(me);
			return false;
		}
		try {
			int m = Integer.parseInt(InputMonth.getText());
			if (m < 1 || m > 12) {
				DlgWrongDateWarningPane dwdwp = new DlgWrongDateWarningPane(me);
				return false;
			}
		} catch (NumberFormatException e2) {
			DlgWrongDateWarningPane dwdwp = new DlgWrongDateWarningPane(me);
			return false;
		}
		try {
			int d = Integer.parseInt(InputDay.getText());
			if (d < 1 || d > 31) {
				DlgWrongDateWarningPane dwdwp = new DlgWrongDateWarningPane(me);
				return false;
			}
		} catch (NumberFormatException e2) {
			DlgWrongDateWarningPane dwdwp = new DlgWrongDateWarningPane(me);
			return false;
		}
		// Cleared first so that a failed parse leaves null rather than a date from an earlier
		// successful check.
		date2 = null;
		try {
			// The raw field texts, not the parsed ints, are joined with slashes, so leading zeros
			// reach df.parse as typed.
			date2 = EN.getInstance().df.parse(InputYear.getText() + "/" + InputMonth.getText() + "/" + InputDay.getText());
		} catch (ParseException e1) {
			DlgWrongDateWarningPane dwdwp = new DlgWrongDateWarningPane(me);
			return false;
		}
		return true;
	}
}
