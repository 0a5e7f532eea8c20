/*
 * Asks a web service for the latest cloud version of the current plan and shows its time and
 * package name on a transparent modal dialog with three actions. The constructor blocks in
 * setVisible(true) until disposeme() runs. Afterwards returnVal gives the caller the choice: 1 for
 * the bottom-right area or Enter, 2 for download, 0 for cancel. Download is refused with an
 * information popup while noDownload is true, that is, when the reply held no usable record.
 */
package LorriTor;

import com.sun.awt.AWTUtilities;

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
import java.rmi.RemoteException;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.xml.rpc.ServiceException;

import org.LormeRa.WebSyncPlanVersion.WebSyncPlanVersionLocator;

public class DlgSyncPopPan extends javax.swing.JDialog {

	public int windowWidth = 455;
	public int windowHeight = 349;
	public Dimension screenSize;
	private WindowAdapter wa;
	public int returnVal = 0;

	JDialog me;

	JLabel lblDate = new JLabel();
	JLabel lblPkgName = new JLabel();

	/**
	 * True when the reply had no second comma-separated record; the download area then only shows
	 * a message and the dialog stays open.
	 */
	boolean noDownload = false;

	protected void disposeme() {
		this.dispose();
	}

	public DlgSyncPopPan(JFrame parent) {
		super(parent, true);

		me = this;

		// Stays empty when the service call fails or Mn is not an integer; each failure is only
		// printed. "" split on "," gives one element, so the no-cloud-data branch runs.
		String s = "";
		WebSyncPlanVersionLocator wvl = new WebSyncPlanVersionLocator();
		try {
			s = wvl.getWebSyncPlanVersionSoap().checkLatest(Integer.parseInt(EN.getInstance().Mn),
					EN.getInstance().currentypb.HoldYear, EN.getInstance().currentypb.IntroID);
		} catch (ServiceException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		// Expects at least two comma-separated records: the first with five colon-separated parts,
		// the second the package name. A first record with fewer parts, or a non-numeric fourth
		// part, throws out of the constructor.
		String records[] = s.split(",");

		if (records.length > 1) {
			String details[] = records[0].split(":");
			// The fourth part is a 24-hour hour shown with a morning or afternoon label. "14"
			// becomes afternoon 2, while "12" and "09" stay morning and print as the raw text, not
			// the parsed int.
			int hour = Integer.parseInt(details[3]);
			lblDate.setText(details[0] + "年" + details[1] + "月" + details[2] + "日" + ((hour > 12) ? "下午" : "上午") + ((hour > 12) ? (hour - 12) : details[3]) + "時" + details[4] + "分");
			lblPkgName.setText(records[1]);
			noDownload = false;
		} else {
			// With no record, the date label shows a not-yet-used-cloud message and the package
			// name falls back to the current plan's YearPlan.
			lblDate.setText("尚未使用雲端存取");
			lblPkgName.setText(EN.getInstance().currentypb.YearPlan);
			noDownload = true;
		}

		lblDate.setForeground(Color.white);
		lblPkgName.setForeground(Color.white);
		lblDate.setFont(lblDate.getFont().deriveFont(18f));
		lblPkgName.setFont(lblPkgName.getFont().deriveFont(18f));
		lblDate.setBounds(77, 30, 320, 30);
		lblPkgName.setBounds(110, 78, 320, 30);

		ImageLayeredPane basePan = new ImageLayeredPane(getClass().getResourceAsStream("/Resources/Dialogue_cloud sync message.png"), 0, 0);
		basePan.setPreferredSize(new Dimension(windowWidth, windowHeight));
		basePan.setMaximumSize(new Dimension(windowWidth, windowHeight));
		basePan.setMinimumSize(new Dimension(windowWidth, windowHeight));
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		this.setResizable(false);

		this.setUndecorated(true);
		this.setAlwaysOnTop(true);
		Dimension d = parent.getSize();
		Point Loc = parent.getLocation();
		// Centres on the parent's actual size; for a 1000 by 700 parent the offsets are (1000 -
		// 455) / 2 = 272 and (700 - 349) / 2 = 175.
		int x = (d.width - windowWidth) / 2 + Loc.x;
		int y = (d.height - windowHeight) / 2 + Loc.y;
		Point targetLoc = new Point(x, y);
		this.setLocation(targetLoc);
		// Makes the window non-opaque, so parts the background image leaves transparent show what
		// lies behind.
		AWTUtilities.setWindowOpaque(this, false);
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent evt) {
				disposeme();
			}
		});

		transPan sttPan = new transPan(new Dimension(125, 27));
		sttPan.addMouseListener(new MouseAdapter() {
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

		transPan downloadPan = new transPan(new Dimension(125, 27));
		downloadPan.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseReleased(MouseEvent e) {
				Cursor c = new Cursor(Cursor.DEFAULT_CURSOR);
				setCursor(c);

				if (e.getClickCount() > 1) {
					return; // 避免誤點兩下而置
				}

				if (noDownload) {
					new DlgPopInfoD(me, "您尚未使用雲端空間，沒有既存資料可以下載。", "沒有資料");
				} else {
					returnVal = 2;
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

		transPan cancelPan = new transPan(new Dimension(125, 27));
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
		basePan.add(lblDate, 2, 0);
		basePan.add(lblPkgName, 2, 0);
		sttPan.setBounds(251, 302, 125, 27);
		basePan.add(sttPan, 2, 0);
		downloadPan.setBounds(251, 265, 125, 27);
		basePan.add(downloadPan, 2, 0);
		cancelPan.setBounds(62, 284, 125, 27);
		basePan.add(cancelPan, 2, 0);

		this.addKeyListener(new KeyListener() {

			@Override
			public void keyTyped(KeyEvent evt) {
			}

			@Override
			public void keyPressed(KeyEvent evt) {
			}

			@Override
			public void keyReleased(KeyEvent evt) {
				// Enter picks action 1 directly and never consults noDownload, which only gates
				// action 2.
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
