/*
 * Shows an undecorated, always-on-top dialog that looks up an account's password from an account
 * name and an e-mail address. Pressing Enter in either text field, or clicking the image-backed
 * submit area, calls doSubmit(), which starts an FPWDThread running passCheck() off the event
 * thread. passCheck() checks the network through EN, queries the WebValidation SOAP service, and
 * reports each outcome in a DlgPopInfoD popup. All three close paths (window close, close icon,
 * cancel area) go through disposeme(), which hides the wait indicator and shows EN's login dialog
 * again.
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

public class FPWD extends JDialog {

	/**
	 * Fixed dialog size, used for the centring maths, the preferred size and the background image
	 * size.
	 */
	public int windowWidth = 450;
	public int windowHeight = 450;
	public Dimension screenSize;

	public JTextField InputId = new JTextField();
	/**
	 * Despite its name, this field holds the e-mail address; passCheck() sends its text to
	 * uniqEmail and useremailNew.
	 */
	public JTextField InputPwd = new JTextField();

	/**
	 * Progress indicator shown during the lookup; created at the end of the constructor, and both
	 * passCheck() and disposeme() rely on it existing.
	 */
	public WaitLogo thiswaitlogo;

	public int failcnt = 0;

	UUID uid2;
	public FPWD() {
		// Closing is handled by the windowClosing listener below, so the default close action is
		// disabled.
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		this.setResizable(false);
		this.setUndecorated(true);
		this.setAlwaysOnTop(true);

		screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres on tall screens, e.g. 1920x1080 gives ((1920-450)/2-1, (1080-450)/2-1) = (734,
		// 314); on short but wide screens it centres horizontally at the top; otherwise it sits at
		// the top-left corner.
		if (screenSize.height>700)
			this.setLocation(new Point((screenSize.width-windowWidth)/2 - 1, (screenSize.height-windowHeight)/2 - 1));
		else if (screenSize.width>1000)
			this.setLocation(new Point((screenSize.width-windowWidth)/2 - 1, 0));
		else
			this.setLocation(new Point(0,0));
		
		this.addWindowListener(
				new WindowAdapter() {
					public void windowClosing(WindowEvent e){
						disposeme();
					}
				}
		);
		

		// Background picture sized to the dialog; the fields and clickable areas below are placed
		// by absolute bounds over it.
		ImageLayeredPane MainPanel = new ImageLayeredPane(getClass().getResourceAsStream("/Resources/登入系統-查詢密碼.png"),windowWidth, windowHeight);
		
		
		JLabel mypwd = new JLabel("查詢密碼");
		mypwd.setBounds(10, 10, 200, 50);
		mypwd.setFont(mypwd.getFont().deriveFont(24.0F));
		
		
		this.setPreferredSize(new Dimension(windowWidth, windowHeight));

		
		// Label 帳號名稱
		JLabel label11= new JLabel("帳號名稱:");
		JPanel cp111 = new JPanel();
		cp111.setPreferredSize(new Dimension(100,22));
		cp111.setLayout(new BoxLayout(cp111,BoxLayout.X_AXIS));
		cp111.setOpaque(false);
		cp111.add(Box.createHorizontalGlue());
		cp111.add(label11);
		
		// Label 電子郵件信箱
		JLabel label13= new JLabel("電子郵件信箱:");
		JPanel cp113 = new JPanel();
		cp113.setPreferredSize(new Dimension(100,22));
		cp113.setLayout(new BoxLayout(cp113,BoxLayout.X_AXIS));
		cp113.setOpaque(false);
		cp113.add(Box.createHorizontalGlue());
		cp113.add(label13);

		
		// Absolute bounds only take effect because these panels sit in the layered image pane.
		cp111.setBounds(5, 70, 100, 22);
		cp113.setBounds(5, 110, 100, 22);

		
		
		// InputId
		InputId.addKeyListener(
				new KeyListener(){
					@Override
					public void keyTyped(KeyEvent arg0) {}
					@Override
					public void keyPressed(KeyEvent arg0) {}
					@Override
					public void keyReleased(KeyEvent arg0) {
						// Releasing Enter in either field submits.
						if (arg0.getKeyCode()==KeyEvent.VK_ENTER) {
							doSubmit();
						}
						
					}
				}
		);
		


		// InputPwd
		InputPwd.addKeyListener(
				new KeyListener(){
					@Override
					public void keyTyped(KeyEvent arg0) {}
					@Override
					public void keyPressed(KeyEvent arg0) {}
					@Override
					public void keyReleased(KeyEvent arg0) {
						if (arg0.getKeyCode()==KeyEvent.VK_ENTER){
							doSubmit();
						}									
					}
				}
		);


		
		// Both fields are borderless so the text lines up with the input boxes drawn in the
		// background image.
		InputId.setFont(InputId.getFont().deriveFont(14.0F));
		InputId.setPreferredSize(new Dimension(165, 20));
		InputId.setMaximumSize(new Dimension(165, 20));
		InputId.setBorder(null);
		InputId.setBounds(66,185,165,20);
		MainPanel.add(InputId,2,2);        
		
		InputPwd.setPreferredSize(new Dimension(165, 20));
		InputPwd.setMaximumSize(new Dimension(165, 20));
		InputPwd.setBorder(null);
		InputPwd.setBounds(66,228,165,20);
		MainPanel.add(InputPwd,2,2);        
		
		
		// Submit button
		transPan submit = new transPan(new Dimension(64,64));
		submit.addMouseListener(
				new MouseAdapter(){
					@Override
					public void mouseReleased(MouseEvent e) {
						// Ignores releases that belong to a multi-click, so one click series
						// submits only once.
						if (e.getClickCount()>1) return;
						// Clicks are ignored while EN has a wait-logo runner active, which blocks
						// a second submit during a lookup.
						if (EN.getInstance().logoRunner.size()>0) return;
						doSubmit();
					}
					@Override
					public void mouseEntered(MouseEvent e) {
						Cursor mycur = new java.awt.Cursor(Cursor.HAND_CURSOR);
						setCursor(mycur);
					}
					@Override
					public void mouseExited(MouseEvent e) {
						Cursor mycur = new java.awt.Cursor(Cursor.DEFAULT_CURSOR);
						setCursor(mycur);						
					}
				}
		);
		submit.setBounds(129, 299, 64, 64);
		MainPanel.add(submit, 2,0);
		
		
		// Close
		transPan close = new transPan(new Dimension(14,14));
		close.addMouseListener(
				new MouseAdapter(){
					@Override
					public void mouseReleased(MouseEvent e) {
						if (e.getClickCount()>1) return;
						disposeme();
					}
					@Override
					public void mouseEntered(MouseEvent e) {
						Cursor mycur = new java.awt.Cursor(Cursor.HAND_CURSOR);
						setCursor(mycur);
					}
					@Override
					public void mouseExited(MouseEvent e) {
						Cursor mycur = new java.awt.Cursor(Cursor.DEFAULT_CURSOR);
						setCursor(mycur);						
					}
				}
		);
		close.setBounds(10, 7, 14, 14);
		MainPanel.add(close, 2,2);

		
		// Cancel
		transPan cancelTP = new transPan(new Dimension(60,18));
		cancelTP.setBounds(268, 308, 60, 18);
		cancelTP.addMouseListener(
				new MouseAdapter(){
					@Override
					public void mouseReleased(MouseEvent arg0) {
						if (arg0.getClickCount()>1) return;
						// Cancel is refused while a wait-logo runner is active.
						if (EN.getInstance().logoRunner.size()>0) return;
						disposeme();
					}
					@Override
					public void mouseEntered(MouseEvent e) {
						Cursor mycur = new java.awt.Cursor(Cursor.HAND_CURSOR);
						setCursor(mycur);
					}
					@Override
					public void mouseExited(MouseEvent e) {
						Cursor mycur = new java.awt.Cursor(Cursor.DEFAULT_CURSOR);
						setCursor(mycur);						
					}
				}
		);
		MainPanel.add(cancelTP, 2,2);



		this.add(MainPanel);
		// The dialog is packed to its preferred size before the wait logo is built and the dialog
		// is shown.
		this.pack();
		thiswaitlogo = new WaitLogo(EN.getInstance().FpwdD);
		this.setVisible(true);
	}

	/**
	 * Starts a fresh background thread for each accepted submit; if either field is empty, it
	 * shows an error popup instead and nothing is sent.
	 */
	public void doSubmit(){
		if (InputId.getText().length()>0 && InputPwd.getText().length()>0){
			Thread FPwdCheckt = new Thread(new FPWDThread());
			FPwdCheckt.start();
		}
		else{
			new DlgPopInfoD(EN.getInstance().FpwdD,"您需要輸入註冊時所登錄的帳號名稱與E-mail。", "錯誤");
		}
	}
	
	/**
	 * Returns true only when the service produced a lookup result. Every failure path shows its
	 * own popup and returns false.
	 */
	public boolean passCheck(){
		thiswaitlogo.Shows("檢查網路", -1);
		// isAV is read only after assignMachine() has run, so the network check must come first.
		EN.getInstance().assignMachine();
		thiswaitlogo.Closes();
		if (EN.getInstance().isAV){
			
			thiswaitlogo.Shows("驗證資料", -1);
			
			WebValidationLocator loc = new WebValidationLocator();
		    try {
				WebValidationSoap service = loc.getWebValidationSoap();
				byte[] uid = InputId.getText().getBytes("UTF-8");
				// The service reply is unscrambled through EN and compared with "Yes". A "Yes"
				// here means the name is unused, so the account does not exist and the lookup
				// stops.
				if (EN.getInstance().unscramble(service.uniqUNameNew(uid)).equals("Yes")){
					
					thiswaitlogo.Closes();
					new DlgPopInfoD(EN.getInstance().FpwdD,"您所輸入的帳號名稱不存在。", "錯誤");
					return false;
				}
				byte[] email = InputPwd.getText().getBytes("UTF-8");
				// Likewise, "Yes" means no account uses this e-mail. Only when both checks answer
				// something other than "Yes" is the lookup requested.
				if (EN.getInstance().unscramble(service.uniqEmail(email)).equals("Yes")){
					thiswaitlogo.Closes();
					new DlgPopInfoD(EN.getInstance().FpwdD,"您所輸入的電子郵件不曾被使用過。", "錯誤");
					return false;
				}
				else{
					
					// The service's reply string is shown to the user as is, in the result popup.
					String rr = service.useremailNew(uid,email,2);
					
					thiswaitlogo.Closes();
					new DlgPopInfoD(EN.getInstance().FpwdD,rr, "查詢結果");
					
					
					return true;
				}
				
				
			} catch (RemoteException e) {
				// After any caught exception, control falls through to the Closes() call and
				// return false below.
				System.out.println("remote error");
				thiswaitlogo.Closes();
				new DlgPopInfoD(EN.getInstance().FpwdD,"伺服器無法執行查詢。", "錯誤");
			} catch (ServiceException e) {
				System.out.println("Service error");
				thiswaitlogo.Closes();
				new DlgPopInfoD(EN.getInstance().FpwdD,"無法連上伺服器。", "錯誤");
			} catch (UnsupportedEncodingException e) {
				thiswaitlogo.Closes();
				new DlgPopInfoD(EN.getInstance().FpwdD,"無法執行查詢。", "錯誤");
			}
			

			
			thiswaitlogo.Closes();
			
			return false;
		}
		// Reached when isAV is false after the network check.
		new DlgPopInfoD(EN.getInstance().FpwdD,"請連上網路再試", "錯誤");
		return false;
		
		
	}	
	
	/**
	 * Hides the wait logo, then disposes the dialog and brings back EN's login dialog.
	 */
	protected void disposeme(){
		thiswaitlogo.Closes();
		this.dispose();
		EN.getInstance().loginD.setVisible(true);
	}

	/** Runs passCheck() off the event thread. */
	class FPWDThread implements Runnable {
		/**
		 * Runs the whole lookup, including popups and wait-logo calls, on this worker thread.
		 */
		public void run() {
			passCheck();
		}
	}
}
