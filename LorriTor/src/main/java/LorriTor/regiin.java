/*
 * Builds an undecorated, always-on-top 450×450 sign-up dialog with fields for account name,
 * password, email, name, telephone, church and organization, and registers the account through a
 * SOAP web-validation service. Pressing the submit area first runs ReqFieldChk on the event
 * thread. It does the local checks, then asks the server through UniqID whether the name is free.
 * After that, submitThread runs submitInput on a separate thread, which checks the name and email
 * again, asks the user to confirm and inserts the member record. Every exit path that reaches
 * disposeme closes the wait logo, disposes this dialog and shows the login dialog held by EN.
 */
package LorriTor;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.UnsupportedEncodingException;
import java.rmi.RemoteException;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.xml.rpc.ServiceException;

import org.LormeRa.WebValidation.Smember;
import org.LormeRa.WebValidation.WebValidationLocator;
import org.LormeRa.WebValidation.WebValidationSoap;

@SuppressWarnings("serial")
public class regiin extends JDialog {
	private static final String errMsg = "ERROR WHILE ATTEMPTEING TO LUNCH WEB BROWSER";
	private static final String errFindingBrowser = "COULD NOT FIND THE BROWSER";
	/**
	 * These sizes feed the preferred size, the background image pane and the centring arithmetic
	 * in the constructor, so changing them moves the dialog on screen.
	 */
	public int windowWidth = 450;
	public int windowHeight = 450;
	public Dimension screenSize;
	
	
	public JTextField InputId = new JTextField();
	public JPasswordField InputPwd = new JPasswordField();
	public JPasswordField InputPwd2= new JPasswordField();
	public JTextField InputName = new JTextField();
	public JTextField Inputemail = new JTextField();
	public JTextField Inputemail2 = new JTextField();
		
	
	
	
	public JTextField Inputtel = new JTextField();
	public JTextField InputChurch = new JTextField();
	public JTextField InputOrg = new JTextField();

	/**
	 * These are red "*必填" markers, filled by the constructor. Indices 0 to 7 line up with the
	 * fields in on-screen order: account name, password, password again, email, email again, name,
	 * telephone, church. ReqFieldChk relies on that order when it shows only the first 3 or the
	 * first 8.
	 */
	public List<JLabel> lblMust = new ArrayList<JLabel>();
	
	
	/**
	 * This wait logo is shared by UniqID, submitInput and disposeme. Each Shows call in those
	 * methods is paired with Closes before any error dialog or return.
	 */
	public WaitLogo thiswaitlogo;

	public int failcnt = 0;

	public ImageLayeredPane LoginPan = new ImageLayeredPane(this.getClass().getResourceAsStream("/Resources/登入系統-申請帳號.png"), windowWidth, windowHeight);
	public String result;
	
	public int leftAlignPos = 5;
	/**
	 * This is a running y cursor for the label rows. The constructor adds 22 or 44 per row, so it
	 * ends well past its start value, and the text fields use their own fixed y values instead.
	 */
	public int page1Start = 80;
	public int page2Start = 180;

	public ImagePanel nextBtn;
	
	
	public JPanel fixBox1;
	public JPanel fixBox2;
	public JPanel fixBox3;

	public JLabel lblPwd;
	public JLabel lblPwd2;
	public JLabel lblHint1;
	public JLabel lblID;
	public JLabel lblHint;
	public JLabel lblName;
	public JLabel lblemail;
	public JPanel fixBox4;
	public JPanel fixBox5;
	public JLabel lblemail2;
	public JPanel fixBox7;
	public JLabel lblHint2;
	public JLabel lblHint3;
	public JLabel lbltel;
	public JLabel lblChurch;
	public JLabel lblOrg;
	public JPanel fixbox14;
	
	
	UUID uid2;
	
	/**
	 * The whole layout is built here with absolute bounds, and the dialog is then packed and made
	 * visible at once. Creating a regiin therefore shows it.
	 */
	public regiin(){
		
		
		// All markers are created before any field because the layout code below looks each one up
		// by index with lblMust.get(n).
		for (int i=0;i<11;i++){
			JLabel lblm = new JLabel("*必填");
			lblm.setFont(lblm.getFont().deriveFont(10f));
			lblm.setForeground(new Color(198,78,78));
			lblMust.add(lblm);
			
		}
		
		// The default close is turned off so that a window-close request goes only through the
		// listener below. That route runs disposeme and brings the login dialog back instead of
		// just hiding this one.
		this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		this.setResizable(false);
		this.setUndecorated(true);
		this.setAlwaysOnTop(true);
		this.setPreferredSize(new Dimension(windowWidth,windowHeight));
		screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// For a 1920×1080 screen this branch gives x = (1920−450)/2−1 = 734 and y = (1080−450)/2−1
		// = 314. For a screen 700 or fewer pixels high but wider than 1000, the dialog is centred
		// horizontally and pinned to the top. Any smaller screen gets the top-left corner.
		if (screenSize.height>700) {
			this.setLocation(new Point((screenSize.width-windowWidth)/2-1,(screenSize.height-windowHeight)/2-1));
		}else if (screenSize.width>1000) {
			this.setLocation(new Point((screenSize.width-windowWidth)/2-1, 0));
		}else {
			this.setLocation(new Point(0,0));
		}
			
		
		

		
			this.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                	disposeme();
                }
            });
			
		

		
		
		transPan closeBtn = new transPan(new Dimension(14, 14));
		closeBtn.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseReleased(MouseEvent e) {
				// Releases with a click count above 1 are ignored, so the second release of a
				// double-click does not close the dialog twice.
				if (e.getClickCount() > 1)
					return;
				// The flag is set before disposeme so it already reads true when the login dialog
				// is shown again.
				backtoLogin = true;
				disposeme();
			}
			
			@Override
			public void mouseEntered(MouseEvent e){
				Cursor cursor = new Cursor(Cursor.HAND_CURSOR);
				setCursor(cursor);
			}
			
			@Override
			public void mouseExited(MouseEvent e){
				Cursor cursor = new Cursor(Cursor.DEFAULT_CURSOR);
				setCursor(cursor);
			}
		});
		closeBtn.setBounds(10, 7, 14, 14);
		LoginPan.add(closeBtn, 2, 2);
		
		JLabel lblHeader = new JLabel("申請帳號 - 填寫帳號資料");
		lblHeader.setBounds(100, 10, 400, 50);
		lblHeader.setFont(lblHeader.getFont().deriveFont(24f));

		
		lblID = new JLabel("帳號名稱:");
		lblID.setFont(lblID.getFont().deriveFont(14f));
		
		
		
		fixBox1 = new JPanel();
		fixBox1.setPreferredSize(new Dimension (150,22));
		fixBox1.setLayout(new BoxLayout(fixBox1,BoxLayout.LINE_AXIS));
		fixBox1.setOpaque(false);
		fixBox1.add(Box.createHorizontalGlue());
		fixBox1.add(lblID);
		fixBox1.setBounds(leftAlignPos, page1Start, 150, 22);
		
		
		InputId.setFont(InputId.getFont().deriveFont(14f));
		InputId.setPreferredSize(new Dimension(186,20));
		InputId.setMaximumSize(new Dimension(186,20));
		// The text fields take hard-coded y positions rather than page1Start. A field moved here
		// must also have its marker moved, because each marker sits at the field's y plus 2.
		InputId.setBounds(160+1, 68+1, 186, 20);
		InputId.setBorder(null);
		LoginPan.add(InputId, 2, 2);
				
		
		// Marker 0 goes right of the account field at x 353 and lines up 2 pixels below the field
		// top (69 vs 71).
		lblMust.get(0).setBounds(353,70+1, 50, 16);
		LoginPan.add(lblMust.get(0), 2, 2);
		// Traced from 80: +22 gives 102 for the hint, +44 gives 146 for the password row, and +22
		// gives 168 for its hint.
		page1Start +=22;
		lblHint1 = new JLabel("<html><body>我們建議您以英文為帳號取名。因為每次進入MustardSeed都會用到，所以也請您務必記住您所設定的名稱。帳號名稱一旦設定，將不能再進行修改。</body></html>");
		lblHint1.setFont(lblHint1.getFont().deriveFont(10f));
		lblHint1.setForeground(Color.red);
		lblHint1.setBounds(60, page1Start, 407,39);
		
		page1Start +=44;
		
		lblPwd = new JLabel("密碼:");
		lblPwd.setFont(lblPwd.getFont().deriveFont(14f));
		fixBox2 = new JPanel();
		fixBox2.setPreferredSize(new Dimension (150,22));
		fixBox2.setLayout(new BoxLayout(fixBox2,BoxLayout.LINE_AXIS));
		fixBox2.setOpaque(false);
		fixBox2.add(Box.createHorizontalGlue());
		fixBox2.add(lblPwd);
		fixBox2.setBounds(leftAlignPos, page1Start, 150, 22);
		
		InputPwd.setFont(InputPwd.getFont().deriveFont(14f));
		InputPwd.setPreferredSize(new Dimension(186,20));
		InputPwd.setMaximumSize(new Dimension(186,20));
		InputPwd.setBorder(null);
		InputPwd.setBounds(160+1, 118+1, 186, 20);
		LoginPan.add(InputPwd, 2, 2);

		lblMust.get(1).setBounds(353,120+1, 50, 16);
		LoginPan.add(lblMust.get(1), 2, 2);
		page1Start +=22;
		lblHint = new JLabel("<html><body>至少6個字。因為每次進入MustardSeed都會用到，因此我們建議您用您不容易忘記，又不容易被別人盜用的號碼、字號等等作為密碼。也請您務必記住您所設定的密碼。</body></html>");
		lblHint.setFont(lblHint.getFont().deriveFont(10f));
		lblHint.setForeground(Color.red);
		lblHint.setBounds(60, page1Start, 407,39);
		
		page1Start +=44;
		lblPwd2 = new JLabel("再次確認密碼:");
		lblPwd2.setFont(lblPwd2.getFont().deriveFont(14f));
		fixBox3 = new JPanel();
		fixBox3.setPreferredSize(new Dimension (150,22));
		fixBox3.setLayout(new BoxLayout(fixBox3,BoxLayout.LINE_AXIS));
		fixBox3.setOpaque(false);
		fixBox3.add(Box.createHorizontalGlue());
		fixBox3.add(lblPwd2);
		fixBox3.setBounds(leftAlignPos, page1Start, 150, 22);
		
		InputPwd2.setFont(InputPwd2.getFont().deriveFont(14f));
		InputPwd2.setPreferredSize(new Dimension(186,20));
		InputPwd2.setMaximumSize(new Dimension(186,20));
		InputPwd2.setBorder(null);
		InputPwd2.setBounds(160+1, 169+1, 186, 20);
		LoginPan.add(InputPwd2, 2, 2);
		
		lblMust.get(2).setBounds(353,171+1, 50, 16);
		LoginPan.add(lblMust.get(2), 2, 2);
		page1Start +=44;
		
		
		lblemail = new JLabel("電郵信箱:");
		lblemail.setFont(lblemail.getFont().deriveFont(14f));
		fixBox7 = new JPanel();
		fixBox7.setPreferredSize(new Dimension (150,22));
		fixBox7.setLayout(new BoxLayout(fixBox7,BoxLayout.LINE_AXIS));
		fixBox7.setOpaque(false);
		fixBox7.add(Box.createHorizontalGlue());
		fixBox7.add(lblemail);
		fixBox7.setBounds(leftAlignPos, page1Start, 150, 22);
		
		Inputemail.setFont(Inputemail.getFont().deriveFont(14f));
		Inputemail.setPreferredSize(new Dimension(186,20));
		Inputemail.setMaximumSize(new Dimension(186,20));
		Inputemail.setBorder(null);
		Inputemail.setBounds(160+1, 192+1, 186, 20);
		LoginPan.add(Inputemail, 2, 2);
		
		
		lblMust.get(3).setBounds(353,194+1, 50, 16);
		LoginPan.add(lblMust.get(3), 2, 2);
		page1Start +=22;
		
		
		lblHint2 = new JLabel("請務必填入正確電郵，否則無法發送確認信");
		lblHint2.setFont(lblHint2.getFont().deriveFont(12f));
		lblHint2.setForeground(Color.red);
		lblHint2.setBounds(leftAlignPos+130, page1Start, 300, 14);
		
		page1Start +=22;

		lblemail2 = new JLabel("再次確認電郵信箱:");
		lblemail2.setFont(lblemail2.getFont().deriveFont(14f));
		fixBox7 = new JPanel();
		fixBox7.setPreferredSize(new Dimension (150,22));
		fixBox7.setLayout(new BoxLayout(fixBox7,BoxLayout.LINE_AXIS));
		fixBox7.setOpaque(false);
		fixBox7.add(Box.createHorizontalGlue());
		fixBox7.add(lblemail2);
		fixBox7.setBounds(leftAlignPos, page1Start, 150, 22);
		
		Inputemail2.setFont(Inputemail2.getFont().deriveFont(14f));
		Inputemail2.setPreferredSize(new Dimension(186,20));
		Inputemail2.setMaximumSize(new Dimension(186,20));
		Inputemail2.setBorder(null);
		Inputemail2.setBounds(160+1, 228+1, 186, 20);
		LoginPan.add(Inputemail2, 2, 2);
		
		
		lblMust.get(4).setBounds(353,230+1, 50, 16);
		LoginPan.add(lblMust.get(4), 2, 2);
		page1Start +=44;
		

		lblName = new JLabel("姓名:");
		lblName.setFont(lblName.getFont().deriveFont(14f));
		fixBox4 = new JPanel();
		fixBox4.setPreferredSize(new Dimension (150,22));
		fixBox4.setLayout(new BoxLayout(fixBox4,BoxLayout.LINE_AXIS));
		fixBox4.setOpaque(false);
		fixBox4.add(Box.createHorizontalGlue());
		fixBox4.add(lblName);
		fixBox4.setBounds(leftAlignPos, page1Start, 150, 22);
		
		InputName.setFont(InputName.getFont().deriveFont(14f));
		InputName.setPreferredSize(new Dimension(186,20));
		InputName.setMaximumSize(new Dimension(186,20));
		InputName.setBorder(null);
		InputName.setBounds(160+1, 251+1, 186, 20);
		LoginPan.add(InputName, 2, 2);
		
		lblMust.get(5).setBounds(353,253+1, 50, 16);
		LoginPan.add(lblMust.get(5), 2, 2);
		page1Start +=44;

		
		lbltel = new JLabel("電話號碼:");
		lbltel.setFont(lbltel.getFont().deriveFont(14f));
		
		fixbox14 = new JPanel();
		fixbox14.setPreferredSize(new Dimension (150,22));
		fixbox14.setLayout(new BoxLayout(fixbox14,BoxLayout.LINE_AXIS));
		fixbox14.setOpaque(false);
		fixbox14.add(Box.createHorizontalGlue());
		fixbox14.add(lbltel);
		fixbox14.setBounds(leftAlignPos, page1Start, 150, 22);
		
		
		Inputtel.setFont(Inputtel.getFont().deriveFont(14f));
		Inputtel.setPreferredSize(new Dimension(186,20));
		Inputtel.setMaximumSize(new Dimension(186,20));
		Inputtel.setBorder(null);
		Inputtel.setBounds(160+1, 276+1, 186, 20);
		LoginPan.add(Inputtel, 2, 2);
		
		
		
		
		lblMust.get(6).setBounds(353,278+1, 50, 16);
		LoginPan.add(lblMust.get(6), 2, 2);
		page1Start +=22;
		
		lblHint3 = new JLabel("請使用數字，不要加任何的符號或空格");
		lblHint3.setFont(lblHint3.getFont().deriveFont(12f));
		lblHint3.setForeground(Color.red);
		lblHint3.setBounds(leftAlignPos+130, page1Start, 300, 14);
		
		page1Start +=22;
		
		lblChurch = new JLabel("教會名稱:");
		lblChurch.setFont(lblChurch.getFont().deriveFont(14f));
		JPanel fixBox9 = new JPanel();
		fixBox9.setPreferredSize(new Dimension (150,22));
		fixBox9.setLayout(new BoxLayout(fixBox9,BoxLayout.LINE_AXIS));
		fixBox9.setOpaque(false);
		fixBox9.add(Box.createHorizontalGlue());
		fixBox9.add(lblChurch);
		fixBox9.setBounds(leftAlignPos, page1Start, 150, 22);
		
		
		InputChurch.setFont(InputChurch.getFont().deriveFont(14f));
		InputChurch.setPreferredSize(new Dimension(186,20));
		InputChurch.setMaximumSize(new Dimension(186,20));
		InputChurch.setBorder(null);
		InputChurch.setBounds(160+1, 312+1, 186, 20);
		LoginPan.add(InputChurch, 2, 3);
		
		
		lblMust.get(7).setBounds(353,314+1, 50, 16);
		LoginPan.add(lblMust.get(7), 2, 2);
		page1Start +=44;

		lblOrg = new JLabel("教派或機構系統名稱:");
		lblOrg.setFont(lblOrg.getFont().deriveFont(14f));
		JPanel fixBox11 = new JPanel();
		fixBox11.setPreferredSize(new Dimension (150,22));
		fixBox11.setLayout(new BoxLayout(fixBox11,BoxLayout.LINE_AXIS));
		fixBox11.setOpaque(false);
		fixBox11.add(Box.createHorizontalGlue());
		fixBox11.add(lblOrg);
		fixBox11.setBounds(leftAlignPos, page1Start, 150, 22);
		
		
		InputOrg.setFont(InputOrg.getFont().deriveFont(14f));
		InputOrg.setPreferredSize(new Dimension(186,20));
		InputOrg.setMaximumSize(new Dimension(186,20));
		InputOrg.setBorder(null);
		InputOrg.setBounds(160+1, 352+1, 186, 20);
		LoginPan.add(InputOrg, 2, 3);
	
		lblemail.setVisible(true);
		lblemail2.setVisible(true);
		lblChurch.setVisible(true);
		lblOrg.setVisible(true);
		lbltel.setVisible(true);
		Inputtel.setVisible(true);
		Inputemail.setVisible(true);
		Inputemail2.setVisible(true);
		lblHint2.setVisible(true);
		InputName.setVisible(true);
		InputOrg.setVisible(true);
		InputChurch.setVisible(true);
		lblHint3.setVisible(true);
		page1Start +=44;
		
		transPan submitBtn = new transPan(new Dimension(46, 46));
		submitBtn.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseReleased(MouseEvent e) {
				if (e.getClickCount() > 1)
					return;
				// The release handler calls ReqFieldChk directly, including its network lookup, so
				// the event thread waits on it. Only the final registration in submitInput is
				// moved to another thread.
				if (ReqFieldChk()){
					new Thread(new submitThread()).start();
				}
			}
			@Override
			public void mouseEntered(MouseEvent e){
				Cursor cursor = new Cursor(Cursor.HAND_CURSOR);
				setCursor(cursor);
			}
			
			@Override
			public void mouseExited(MouseEvent e){
				Cursor cursor = new Cursor(Cursor.DEFAULT_CURSOR);
				setCursor(cursor);
			}
		});
		submitBtn.setBounds(171, 380, 46, 46);
		LoginPan.add(submitBtn, 2, 0);
		transPan backBtn = new transPan(new Dimension(50, 18));
		
		backBtn.setBounds(250, 392, 50, 18);
		backBtn.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseReleased(MouseEvent e) {
				if (e.getClickCount() > 1)
					return;
				backtoLogin = true;
				disposeme();
			}
			@Override
			public void mouseEntered(MouseEvent e){
				Cursor cursor = new Cursor(Cursor.HAND_CURSOR);
				setCursor(cursor);
			}
			
			@Override
			public void mouseExited(MouseEvent e){
				Cursor cursor = new Cursor(Cursor.DEFAULT_CURSOR);
				setCursor(cursor);
			}
		});
		LoginPan.add(backBtn, 2, 2);
		
		// Every marker starts hidden. ReqFieldChk shows a subset only after a failed
		// required-field check.
		for (int i=0;i<11;i++){
			lblMust.get(i).setVisible(false);
		}
		
		this.add(LoginPan);
		this.pack();
		// The wait logo is built after pack and before setVisible. The mouse handlers and
		// disposeme use it, and the dialog cannot receive clicks until it is visible.
		thiswaitlogo = new WaitLogo(EN.getInstance().RegiinD);
		this.setVisible(true);

		
		
	}
	
	
	/**
	 * Returns true only when every local rule passes and the server reports the account name as
	 * free. Each failure opens an error dialog and returns false at the first broken rule, so the
	 * user sees one message at a time.
	 */
	public boolean ReqFieldChk(){
		for (int i=0;i<11;i++){
			lblMust.get(i).setVisible(false);
		}
		// A comeFrom value of 1 needs only the account name and the two passwords. Any other value
		// also needs telephone, both emails, name and church. Checks use trimmed text, so a field
		// holding only spaces counts as empty.
		if (InputId.getText().trim().length()==0||new String(InputPwd.getPassword()).trim().length()==0||new String(InputPwd2.getPassword()).trim().length()==0||(EN.getInstance().comeFrom!=1 && (Inputtel.getText().trim().length()==0||Inputemail.getText().trim().length()==0||Inputemail2.getText().trim().length()==0||InputName.getText().trim().length()==0||InputChurch.getText().trim().length()==0))){
			new DlgPopInfoD(EN.getInstance().RegiinD,"請填寫所有標示為「必填」的欄位。","錯誤");
			// Eight markers cover every required field for the full form. Three cover the account
			// name and the two passwords when comeFrom is 1.
			int displaylbls = 8;
			if (EN.getInstance().comeFrom==1){
				displaylbls = 3;
			}
			for (int i=0;i<displaylbls;i++){
				lblMust.get(i).setVisible(true);
			}
			return false;
		}else{
			// This uses the untrimmed length, so an account name of 32 or more characters,
			// counting padding spaces, is rejected.
			if (InputId.getText().length()>=32){
				new DlgPopInfoD(EN.getInstance().RegiinD,"使用者代號的長度不能超過32個字元。","錯誤");
				return false;
			}
			// Both passwords must have at least 6 characters after trimming. A trimmed "abc12" of
			// 5 characters fails, and "abc123" passes.
			if (new String(InputPwd.getPassword()).trim().length()<6||new String(InputPwd2.getPassword()).trim().length()<6){
				new DlgPopInfoD(EN.getInstance().RegiinD,"密碼太短了（必須超過六個字元）。","錯誤");
				return false;
			}
			if (!(new String(InputPwd.getPassword()).trim().equals(new String(InputPwd2.getPassword()).trim()))){
				new DlgPopInfoD(EN.getInstance().RegiinD,"您前後兩次所輸入的密碼，並不相符。請再重新設置一次密碼。","錯誤");
				return false;
			}
			
			// When comeFrom is 1 and both email fields are left empty, they compare equal and the
			// check passes.
			if (!(new String(Inputemail.getText()).trim().equals(new String(Inputemail2.getText()).trim()))){
				new DlgPopInfoD(EN.getInstance().RegiinD,"您前後兩次所輸入的電郵，並不相符。請再重新設置一次電郵。","錯誤");
				return false;
			}
			
			// The limit applies to the combined trimmed lengths of organization and name. For
			// example, 10 + 15 = 25 fails, and 10 + 14 = 24 passes.
			if (InputOrg.getText().trim().length()+InputName.getText().trim().length()>24){
				new DlgPopInfoD(EN.getInstance().RegiinD,"您的姓名太長了（需在24個字元內）。","錯誤");
				return false;
			}
			// The server lookup comes last, so the network is contacted only after every local
			// rule has passed.
			if (!UniqID()){
				return false;
			}
			return true;
		}
	}
	
	/**
	 * Returns true only when EN reports a connection after assignMachine and the service's
	 * unscrambled reply to uniqUNameNew is exactly "Yes". Every connection or encoding failure
	 * closes the wait logo and shows an error before returning false.
	 */
	public boolean UniqID(){
		thiswaitlogo.Shows("檢查網路", -1);
		// assignMachine is called before isAV is read, and the "檢查網路" logo stays up only for that
		// call.
		EN.getInstance().assignMachine();
		thiswaitlogo.Closes();
		if (EN.getInstance().isAV){
			thiswaitlogo.Shows("驗證資料中", -1);
			WebValidationLocator wvl = new WebValidationLocator();
			WebValidationSoap wvsop=null;
			try {
				wvsop = wvl.getWebValidationSoap();
				// The untrimmed account text is sent as UTF-8 bytes, and the scrambled reply is
				// decoded with EN's unscramble before it is compared.
				byte[] uid = InputId.getText().getBytes("UTF-8");
				if (!EN.getInstance().unscramble(wvsop.uniqUNameNew(uid)).equals("Yes")){
					thiswaitlogo.Closes();
					new DlgPopInfoD(EN.getInstance().RegiinD,"這個帳戶名稱已經有人用過了，請您另外取名。","錯誤");
					return false;
				}
				
			} catch (ServiceException e) {
				thiswaitlogo.Closes();
				new DlgPopInfoD(EN.getInstance().RegiinD,"無法連線, 請連線再試。","錯誤");
				return false;
			} catch (RemoteException e) {
				thiswaitlogo.Closes();
				new DlgPopInfoD(EN.getInstance().RegiinD,"無法連線, 請連線再試。","錯誤");
				return false;
			} catch (UnsupportedEncodingException e) {
				thiswaitlogo.Closes();
				new DlgPopInfoD(EN.getInstance().RegiinD,"輸入錯誤。","錯誤");
				return false;
			}
			thiswaitlogo.Closes();
			return true;
		}else{
			thiswaitlogo.Closes();
			new DlgPopInfoD(EN.getInstance().RegiinD,"無法連線, 請連線再試。","錯誤");
		}
		
		
		return false;
	}
	
	
	/**
	 * Runs on the submitThread thread. It repeats the name check, then checks the email, checks
	 * the telephone with isNumeric, asks for confirmation and inserts the record. Each rejection
	 * closes the wait logo, shows a message and returns with the dialog still open. Only the
	 * insert step disposes the dialog.
	 */
	public void submitInput(){
		
		thiswaitlogo.Shows("檢查網路", -1);
		EN.getInstance().assignMachine();
		thiswaitlogo.Closes();
		if (EN.getInstance().isAV){
			
			thiswaitlogo.Shows("驗證資料中", -1);
			WebValidationLocator wvl = new WebValidationLocator();
			WebValidationSoap wvsop=null;
			try {
				wvsop = wvl.getWebValidationSoap();
				byte[] uid = InputId.getText().getBytes("UTF-8");
				// The name is asked about again here because time passes between ReqFieldChk's
				// lookup and this thread starting.
				if (!EN.getInstance().unscramble(wvsop.uniqUNameNew(uid)).equals("Yes")){
					thiswaitlogo.Closes();
					new DlgPopInfoD(EN.getInstance().RegiinD,"這個帳戶名稱已經有人用過了，請您另外取名。","錯誤");
					
					return;
				} else{
					
					// An empty email is still sent to uniqEmail as zero bytes, and the server's
					// reply decides whether it passes.
					byte[] email = Inputemail.getText().getBytes("UTF-8");
					if (!EN.getInstance().unscramble(wvsop.uniqEmail(email)).equals("Yes")){
						thiswaitlogo.Closes();
						new DlgPopInfoD(EN.getInstance().RegiinD,"您所輸入的E-mail，已經有人使用過了，請您使用其他E-mail註冊。","錯誤");
						return;
					}else{
						// An empty telephone passes isNumeric, so the telephone can be left blank
						// whenever ReqFieldChk does not require it.
						if (!isNumeric(Inputtel.getText())){
							thiswaitlogo.Closes();
							new DlgPopInfoD(EN.getInstance().RegiinD,"電話請使用數字，不要加任何的符號或空格。","錯誤");
							return;
						}
						
						thiswaitlogo.Closes();
						String noemail1 = "";
						String noemail2 = "";
						// The two extra lines are appended to the confirmation text only when no
						// email was given. In that case the user is told to remember the account
						// name.
						if (Inputemail.getText().length()==0){
							noemail1="<br><br>您並未填寫電郵，因此請您務必記住您的帳號。";
							noemail2="<br>若您忘記帳號，我們將無法為您恢復任何權益。";
						}
						DlgYNPD yesno = new DlgYNPD(EN.getInstance().RegiinD,"請確認以下的資料, 以便將來登入使用.<br><br>帳號名稱:"+InputId.getText()+"<br>電子郵件:"+Inputemail.getText()+"<br>電話號碼:"+Inputtel.getText()+noemail1+noemail2+"<br><br>如果需要修改請選 '取消'");
						// a return value of 0 cancels the registration
						if (yesno.returnVal!=0){
							// From here on, the trimmed field values are copied into a Smember.
							// comeFrom is stored as its decimal string, for example 1 becomes "1".
							thiswaitlogo.Shows("建檔案中", -1);
							Smember Member = new Smember();
							
							Member.setUserName(InputId.getText().trim());
							Member.setComeFrom(Integer.toString(EN.getInstance().comeFrom));
							Member.setPassWord(new String(InputPwd.getPassword()).trim());
							
							
							
							
							
							
							// An empty email is recorded as the literal "NOEMAIL", so the stored
							// address is never the empty string.
							if (Inputemail.getText().length()>0){
								Member.setEmailAddress(Inputemail.getText().trim());
							}else{
								Member.setEmailAddress("NOEMAIL");
							}
							
							Member.setTelephone(Inputtel.getText().trim());
							Member.setOrgnization(InputOrg.getText().trim());
							Member.setChurchName(InputChurch.getText().trim());
							Member.setName(InputName.getText().trim());
							
							
							// The unscrambled reply is split on ';' and only the first part is
							// read. A reply of "X;Y" stores "X" in EN's Mn, and a first part of
							// "ERROR" means the insert failed.
							String UniqID = EN.getInstance().unscramble(wvsop.insRecord(Member));
							String[] values = UniqID.split(";");
							
							if (!values[0].equals("ERROR")){
								EN.getInstance().Mn=values[0];
								
								thiswaitlogo.Closes();
								disposeme();
								return;
							}else{
								thiswaitlogo.Closes();
								new DlgPopInfoD(EN.getInstance().RegiinD,"因為資料傳輸不完全, 無法建立會員資料. 請再重新輸入註冊內容.","錯誤");
								
								// The failure branch also disposes, so the user starts the form
								// over from the login dialog.
								disposeme();
								return; 
							}
							
							
							
							
							
						}else{
							return;
						}
					}
					
				}
				
			} catch(RemoteException e){
				// Server-side failures and failures to reach the service get separate messages,
				// and both keep the dialog open for another attempt.
				System.out.println("remote error");
				thiswaitlogo.Closes();
				new DlgPopInfoD(EN.getInstance().RegiinD,"伺服器無法執行查詢。","錯誤");
				return;
			} catch (ServiceException e) {
				System.out.println("Service error");
				thiswaitlogo.Closes();
				new DlgPopInfoD(EN.getInstance().RegiinD,"無法連上伺服器。","錯誤");
				return;
			} catch (UnsupportedEncodingException e) {
				// An encoding failure returns without any message.
				return;
			}
		}else{
			// With no connection, the message is shown and the dialog stays open.
			new DlgPopInfoD(EN.getInstance().RegiinD,"請連上網路再試","錯誤");
		}
	}
	/**
	 * True when the default-locale NumberFormat consumes the whole string. For example,
	 * "0912345678" gives true, and "0912-345" stops at the hyphen and gives false. An empty string
	 * gives true, since index 0 equals length 0. Grouping and decimal separators stop it too, so
	 * "1,234" and "1.5" give false.
	 */
	public static boolean isNumeric(String str){  
	
	    NumberFormat formatter = NumberFormat.getInstance();  
	    formatter.setGroupingUsed(false);
	    formatter.setParseIntegerOnly(true);
	    // parse moves pos past the characters it accepts and leaves it at 0 when nothing parses.
	    // The method therefore compares pos against the full length to tell whether the whole
	    // string was consumed.
	    ParsePosition pos = new ParsePosition(0);  
	    formatter.parse(str, pos);  
	    if (str.length() == pos.getIndex())   
	        return true;  
	    else   
	        return false;  
	} 
	
	 /**
	  * This is the shared exit used by the window close, the close and back areas and both
	  * outcomes of the insert. The wait logo is closed first so it is not left on screen after
	  * this dialog is gone.
	  */
	 protected void disposeme(){
	    	thiswaitlogo.Closes();
	    	this.dispose();
	    	EN.getInstance().loginD.setVisible(true);
	    }
	
	
	
	/**
	 * Set to true by the close and back areas just before disposeme. The window-close listener and
	 * submitInput leave it unchanged.
	 */
	public boolean backtoLogin = false;

	/** Runs submitInput() off the event thread. */
	class submitThread implements Runnable {
		/**
		 * Calls submitInput once and ends. Each press of submit that passes ReqFieldChk starts a
		 * new thread.
		 */
		public void run() {
			submitInput();
		}
	}
}
