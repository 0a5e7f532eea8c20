/*
 * Runs a borderless, always-on-top dialog where the user enters an e-mail address and a phone
 * number to look up a user record through a SOAP web service. Pressing Enter in either field, or a
 * single click on the confirm area, calls doSubmit, which checks that both fields are filled and
 * then starts a thread that runs passCheck. passCheck shows the wait logo while it checks the
 * network, then asks the service about the e-mail and then the phone. Only when neither is
 * reported as unused does it request the combined result and show it in a popup. The window close
 * event, the small corner area and the third area all lead to disposeme, which brings the login
 * dialog back.
 */
package LorriTor;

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
import java.io.UnsupportedEncodingException;
import java.rmi.RemoteException;
import java.util.UUID;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.xml.rpc.ServiceException;

import org.LormeRa.WebValidation.WebValidationLocator;
import org.LormeRa.WebValidation.WebValidationSoap;

public class FID extends JDialog {
	/**
	 * The fixed size sets the preferred size and is also used in the placement arithmetic below.
	 */
	public int windowWidth = 450, windowHeight = 450;
	public Dimension screenSize;
	public JTextField InputId = new JTextField(), InputPwd = new JTextField();
	public WaitLogo thiswaitlogo;
	public int failcnt = 0;

	UUID uid2;
	
	public FID() {
		// Closing is left to the window listener, so every close goes through disposeme and the
		// login dialog is shown again.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		this.setResizable(false);
		this.setUndecorated(true);
		this.setAlwaysOnTop(true);

		screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// A 1920x1080 screen centres the dialog at (734, 314), since (1920-450)/2-1 = 734 and
		// (1080-450)/2-1 = 314. A 1280x600 screen is too short, so the dialog is centred
		// horizontally at x 414 and pinned to y 0. Narrower short screens use the top-left corner.
		if (screenSize.height > 700) {
			this.setLocation(new Point((screenSize.width - windowWidth) / 2 - 1,
					(screenSize.height - windowHeight) / 2 - 1));
		} else {
			if (screenSize.width > 1000) {
				this.setLocation(new Point((screenSize.width - windowWidth) / 2 - 1,
						0));
			} else {
				this.setLocation(new Point(0, 0));
			}
		}
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent we) {
				disposeme();
			}
		});
		// Every interactive component is placed with absolute pixel bounds over this background
		// image, so the bounds must match the picture.
		ImageLayeredPane ipl = new ImageLayeredPane(this.getClass().getResourceAsStream("/Resources/登入系統-查詢使用者名稱.png"),
				windowWidth, windowHeight);

		setPreferredSize(new Dimension(windowWidth, windowHeight));
		// 查詢使用者名稱
		JLabel labelFID = new JLabel("查詢使用者名稱");
		labelFID.setBounds(10, 10, 200, 50);
		labelFID.setFont(labelFID.getFont().deriveFont(24.0f));

		// 電子信箱
		JLabel labelEMail = new JLabel("電子郵件信箱:");
		JPanel panelEMail = new JPanel();
		panelEMail.setPreferredSize(new Dimension(100, 22));
		panelEMail.setLayout(new BoxLayout(panelEMail, BoxLayout.X_AXIS));
		panelEMail.setOpaque(false);
		panelEMail.add(Box.createHorizontalGlue());
		panelEMail.add(labelEMail);

		// 電話號碼
		JLabel labelPhoneNo = new JLabel("電話號碼:");
		JPanel panelPhoneNo = new JPanel();
		panelPhoneNo.setPreferredSize(new Dimension(100, 22));
		panelPhoneNo.setLayout(new BoxLayout(panelPhoneNo, BoxLayout.X_AXIS));
		panelPhoneNo.setOpaque(false);
		panelPhoneNo.add(Box.createHorizontalGlue());
		panelPhoneNo.add(labelPhoneNo);

		panelEMail.setBounds(5, 70, 100, 22);
		panelPhoneNo.setBounds(5, 110, 100, 22);

		// InputId
		InputId.setFont(InputId.getFont().deriveFont(14.0f));
		InputId.setPreferredSize(new Dimension(160, 20));
		InputId.setMaximumSize(new Dimension(160, 20));
		InputId.setBorder(null);
		InputId.setBounds(64, 185, 160, 20);
		ipl.add(InputId, 2, 2);

		InputPwd.setPreferredSize(new Dimension(160, 20));
		InputPwd.setMaximumSize(new Dimension(160, 20));
		InputPwd.setBorder(null);
		InputPwd.setBounds(64, 229, 160, 20);
		// Submission fires on the release of Enter, not on the press.
		InputId.addKeyListener(new KeyListener() {

			@Override
			public void keyTyped(KeyEvent e) {
			}

			@Override
			public void keyPressed(KeyEvent e) {
			}

			@Override
			public void keyReleased(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					doSubmit();
				}

			}
		});
		InputPwd.addKeyListener(new KeyListener() {

			@Override
			public void keyTyped(KeyEvent e) {
			}

			@Override
			public void keyPressed(KeyEvent e) {
			}

			@Override
			public void keyReleased(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					doSubmit();
				}

			}
		});
		ipl.add(InputPwd, 2, 2);

		transPan panelYes = new transPan(new Dimension(64, 64));
		panelYes.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseReleased(MouseEvent ae) {
				// The release from the second click of a double click is ignored, so one double
				// click cannot start two lookups.
				if (ae.getClickCount() > 1) {
					return;
				}
				// Clicks are ignored while the logoRunner list of EN.getInstance() is non-empty.
				if (EN.getInstance().logoRunner.size() > 0) {
					return;
				}
				doSubmit();

			}

			@Override
			public void mouseEntered(MouseEvent arg0) {
				Cursor cursor = new Cursor(Cursor.HAND_CURSOR);
				FID.this.setCursor(cursor);
			}

			@Override
			public void mouseExited(MouseEvent arg0) {
				Cursor cursor = new Cursor(Cursor.DEFAULT_CURSOR);
				FID.this.setCursor(cursor);
			}
		});
		panelYes.setBounds(129, 299, 64, 64);
		ipl.add(panelYes, 2, 0);

		transPan panelEsc2 = new transPan(new Dimension(14, 14));
		panelEsc2.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseReleased(MouseEvent ae) {
				if (ae.getClickCount() > 1) {
					return;
				}
				disposeme();
			}

			@Override
			public void mouseEntered(MouseEvent arg0) {
				Cursor cursor = new Cursor(Cursor.HAND_CURSOR);
				FID.this.setCursor(cursor);
			}

			@Override
			public void mouseExited(MouseEvent arg0) {
				Cursor cursor = new Cursor(Cursor.DEFAULT_CURSOR);
				FID.this.setCursor(cursor);
			}
		});
		panelEsc2.setBounds(10, 7, 14, 14);
		ipl.add(panelEsc2, 2, 2);

		transPan panelResetPwd = new transPan(new Dimension(60, 18));
		panelResetPwd.setBounds(268, 308, 60, 18);
		panelResetPwd.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseReleased(MouseEvent ae) {
				if (ae.getClickCount() > 1) {
					return;
				}
				if (EN.getInstance().logoRunner.size() > 0) {
					return;
				}
				// Behind the same guards as the confirm area, this area simply closes the dialog.
				disposeme();
			}

			@Override
			public void mouseEntered(MouseEvent arg0) {
				Cursor cursor = new Cursor(Cursor.HAND_CURSOR);
				FID.this.setCursor(cursor);
			}

			@Override
			public void mouseExited(MouseEvent arg0) {
				Cursor cursor = new Cursor(Cursor.DEFAULT_CURSOR);
				FID.this.setCursor(cursor);
			}
		});
		ipl.add(panelResetPwd, 2, 2);

		this.add(ipl);
		this.pack();
		// The wait logo is created before the dialog becomes visible, because passCheck and
		// disposeme both call it without a null check.
		thiswaitlogo = new WaitLogo(EN.getInstance().FidD);
		this.setVisible(true);
	}

	public void doSubmit() {
		// Only empty text is rejected; a field that holds nothing but spaces still passes and goes
		// to the service.
		if (InputId.getText().length() <= 0 || InputPwd.getText().length() <= 0) {
			new DlgPopInfoD(EN.getInstance().FidD, "請輸入電子郵箱和電話號碼", "錯誤");
			return;
		}
		// Running on a new thread keeps the blocking network calls off the event thread while the
		// wait logo is on screen.
		Thread thTh = new Thread(new FIDThread());
		thTh.start();
	}

	public boolean passCheck() {
		thiswaitlogo.Shows("檢查網路", -1);
		EN.getInstance().assignMachine();
		thiswaitlogo.Closes();

		// isAV is read only after assignMachine has run, so the result reflects the check that was
		// just made.
		if (!EN.getInstance().isAV) {
			new DlgPopInfoD(EN.getInstance().FidD, "請連上網路再試", "錯誤");
			return false;
		}
		thiswaitlogo.Shows("驗證資料", -1);
		// web service part
		WebValidationLocator loc = new WebValidationLocator();
		try {
			WebValidationSoap service = loc.getWebValidationSoap();
			// The e-mail is sent as UTF-8 bytes, while the phone is sent as a scrambled string.
			byte[] emailByte = InputId.getText().getBytes("UTF-8");
			String unique = service.uniqEmail(emailByte);
			// An unscrambled "Yes" means the address is unique, that is, it was never registered,
			// so the lookup stops here.
			if (EN.getInstance().unscramble(unique).equals("Yes")) {
				thiswaitlogo.Closes();
				new DlgPopInfoD(EN.getInstance().FidD, "您所輸入的電子郵件不曾被使用過。", "錯誤");
				return false;
			}
			String InputPwdStr = EN.getInstance().scrambleString(InputPwd.getText());
			unique = service.uniqPhone(InputPwdStr);
			if (EN.getInstance().unscramble(unique).equals("Yes")) {
				thiswaitlogo.Closes();
				new DlgPopInfoD(EN.getInstance().FidD, "我們沒有您所輸入電話號碼的記錄。", "錯誤");
				return false;
			}
			// The final query reuses the same e-mail bytes and scrambled phone string that were
			// sent in the two checks above. Its reply is shown to the user without change.
			String queryResult = service.emailphone(emailByte, InputPwdStr, 2);
			thiswaitlogo.Closes();
			new DlgPopInfoD(EN.getInstance().FidD, queryResult, "查詢結果");
			return true;
		} catch (RemoteException re) {
			System.out.println("remote error");
			thiswaitlogo.Closes();
            new DlgPopInfoD(EN.getInstance().FidD, "伺服器無法執行查詢。", "錯誤");
		} catch (ServiceException e) {
			System.out.println("Service error");
			thiswaitlogo.Closes();
            new DlgPopInfoD(EN.getInstance().FidD, "無法連上伺服器。", "錯誤");
		} catch (UnsupportedEncodingException e) {
			thiswaitlogo.Closes();
            new DlgPopInfoD(EN.getInstance().FidD, "無法執行查詢。", "錯誤");
		}
        thiswaitlogo.Closes();
		return false;
	}
	
	/**
	 * The wait logo is closed first, so it cannot stay on screen after the dialog is gone. The
	 * login dialog is then made visible again.
	 */
	protected void disposeme() {
		thiswaitlogo.Closes();
		dispose();
		EN.getInstance().loginD.setVisible(true);
	}

	/** Runs passCheck() off the event thread. */
	class FIDThread implements Runnable {
		public void run() {
			passCheck();
		}
	}
}
