/*
 * Shows an undecorated, always-on-top 450x450 login dialog and, on a successful check, opens
 * MainPage. The constructor lays out the controls over a background image, and may prefill them
 * from a Base64 "remember me" file named after the machine's MAC list. Pressing Enter or clicking
 * the submit area calls doSubmit, which runs checkID on a new thread. checkID asks passCheck to
 * verify the user: a SOAP call when EN.getInstance().isAV is set, otherwise RightPwd reading the
 * local data file. On success checkID fills shared EN.getInstance() fields, rewrites the data file
 * and optionally the remember file, runs the registration call, and starts background threads.
 */
package LorriTor;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.xml.rpc.ServiceException;

import org.LormeRa.RegisterNew.RegisterNewLocator;
import org.LormeRa.RegisterNew.ReturnResult;
import org.LormeRa.newCheck.NewCheckLocator;
import org.apache.commons.codec.binary.Base64;

public class startPlanning extends JDialog{
	/**
	 * Prefix for the dialog openURL shows when launching a browser throws; the exception message
	 * is appended after a colon and newline.
	 */
	private static final String errMsg = "ERROR WHILE ATTEMPTEING TO LUNCH WEB BROWSER";
	private static final String errFindingBrowser = "COULD NOT FIND THE BROWSER";
	public int windowWidth = 450;
	public int windowHeight = 450;
	/**
	 * Built by stripping "-", spaces, commas and "eth" from the MAC list, prefixing a dot, then
	 * splitting on ";"; for "AA-BB;CC-DD" this gives ".AABB" and "CCDD". Only element 0 is used,
	 * as the file name of both the remember file (working directory) and the data file (under
	 * DataDir).
	 */
	String[] KeyFileStr = new StringBuilder().append(".").
			           append(ShowMacAddress.getAllMacs().replace("-", "").replace(" ","").
						   replace(",","").replace("eth","")).toString().split(";");
	/**
	 * Read by checkID, passCheck and RightPwd, and written to the remember file, so these fields
	 * must keep their content until the login thread finishes.
	 */
	public JTextField InputId = new JTextField();
	public JPasswordField InputPwd = new JPasswordField();
	/**
	 * The checkbox is these two panels stacked at the same bounds with exactly one visible;
	 * checkPan being visible means "remember", and checkID reads that to decide whether to write
	 * the remember file.
	 */
	ImagePanel checkPan = new ImagePanel( this.getClass().getResource("/Resources/有勾.png"),0,0);
	ImagePanel uncheckPan = new ImagePanel( this.getClass().getResource("/Resources/無勾.png"),0,0);
	public WaitLogo thiswaitlogo;
	public int failcnt = 0;
	public int returnNum = 0;
	public Date Today;
	/**
	 * UTF-8 bytes of the typed ID, set in checkID before passCheck sends them to the server.
	 */
	public byte[] FirstInput;
	UUID uid2;
	
	/**
	 * Builds the dialog, places every control at fixed pixel bounds in MapPage, shows it, creates
	 * the wait logo, and finally applies any saved credentials, so a saved language index
	 * overrides the default index 0 set earlier.
	 */
	public startPlanning() {
		SimpleDateFormat df = new SimpleDateFormat( "yyyy-MM-dd" );
		Today = Calendar.getInstance().getTime();
		
		// Other handlers and dialogs reach this dialog through loginD, so it is set before any
		// listener can fire.
		EN.getInstance().loginD = this;
		// The close button is routed to the windowClosing listener below, which calls disposeme,
		// so the wait logo is closed too and the program keeps running.
		setDefaultCloseOperation( JDialog.DO_NOTHING_ON_CLOSE );
		setResizable(false);
		setUndecorated(true);
		setAlwaysOnTop(true);
		EN.getInstance().screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// On a 1920x1080 screen this gives x = (1920-450)/2-1 = 734 and y = (1080-450)/2-1 = 314.
		// Screens 700 px tall or less are pinned to the top edge, and are also pinned left when
		// 1000 px wide or less.
		if (EN.getInstance().screenSize.height>700) {																	
			setLocation(new Point((EN.getInstance().screenSize.width-windowWidth)/2 - 1, (EN.getInstance().screenSize.height-windowHeight)/2 - 1));
		}else{
			if (EN.getInstance().screenSize.width>1000) {
				setLocation(new Point((EN.getInstance().screenSize.width-windowWidth)/2 - 1, 0));
			}else{
				setLocation(new Point(0, 0));
			} 
		}
		
		addWindowListener(new WindowAdapter() {

			public void windowClosing(WindowEvent e) {
				disposeme();
			}
		});
		setPreferredSize(new Dimension(windowWidth,windowHeight));
		final ImageLayeredPane MapPage = new ImageLayeredPane(this.getClass().getResource("/Resources/starter login.png"), windowWidth, windowHeight);
		
		EN.getInstance().langList.setSelectedIndex(0);
		
		JPanel resizeP = new JPanel();
		resizeP.setPreferredSize(new Dimension(100,17));
		resizeP.setOpaque(false);
		resizeP.setLayout(new BoxLayout(resizeP, BoxLayout.Y_AXIS));
		resizeP.add(Box.createHorizontalGlue());
		JLabel VersionL = new JLabel(EN.getInstance().betaStr+" "+EN.getInstance().Ver);
		VersionL.setFont(VersionL.getFont().deriveFont(10.0f));
		VersionL.setForeground(Color.white);
		resizeP.add(VersionL);
		resizeP.add(Box.createHorizontalGlue());
		VersionL.setBounds(185,403,100,20);
		MapPage.add(VersionL, 2, 0);
		
		InputId.setBorder(null);
		InputPwd.setBorder(null);
		
		
		
		
		// Releasing Enter in either field submits just like the submit area, but without that
		// area's logoRunner check.
		InputId.addKeyListener(new KeyAdapter(){
	   	 	@Override
		    public void keyTyped(KeyEvent e) {
	   	 		
		    }

		    @Override
		    public void keyPressed(KeyEvent e) {
		        
		    }

		    @Override
		    public void keyReleased(KeyEvent e) {
		       if(e.getKeyCode() == KeyEvent.VK_ENTER) {
		          doSubmit();
		       }
		    }
		});
		
		InputPwd.addKeyListener(new KeyListener(){
		   	 	@Override
			    public void keyTyped(KeyEvent e) {
			    }

			    @Override
			    public void keyPressed(KeyEvent e) {
			    }

			    @Override
			    public void keyReleased(KeyEvent e) {
			       if(e.getKeyCode() == KeyEvent.VK_ENTER) {
			          doSubmit();
			       }
			    }
		});
		
		InputId.setFont(InputId.getFont().deriveFont(14.0f));
		InputId.setPreferredSize(new Dimension(184,18));
		InputId.setMaximumSize(new Dimension(184,18));
		InputId.setBounds(134,250,184,18);
		MapPage.add(InputId, 2, 2);
		InputPwd.setEchoChar('*');
		InputPwd.setPreferredSize(new Dimension(184,18));
		InputPwd.setMaximumSize(new Dimension(184,18));
		InputPwd.setBounds(134,289,184,18);
		MapPage.add(InputPwd, 2, 2);
		
		
		EN.getInstance().langList.setBounds(134,357+1,170,20);
		EN.getInstance().langList.setFont(EN.getInstance().langList.getFont().deriveFont(12.0f));
		MapPage.add(EN.getInstance().langList, 2, 2);
		
		
		// Both images share one 14x14 spot, and only uncheckPan starts visible, so the box starts
		// unchecked.
		checkPan.setBounds(138,312+1,14,14);
		uncheckPan.setBounds(138,312+1,14,14);
		MapPage.add(checkPan, 2, 0);
		MapPage.add(uncheckPan, 3, 0);
		checkPan.setVisible(false);
		checkPan.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseReleased(MouseEvent e) {
				// Every clickable area ignores the second and later clicks of a multi-click, so a
				// double-click acts only once.
				if (e.getClickCount()>1){ return; }
				uncheckPan.setVisible(true);
				checkPan.setVisible(false);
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
		uncheckPan.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseReleased(MouseEvent e) {
				if (e.getClickCount()>1){ return; }
				checkPan.setVisible(true);
				uncheckPan.setVisible(false);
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

		// An invisible hit area over the background; a click submits unless
		// EN.getInstance().logoRunner is non-empty, and the hover cursor is suppressed in that
		// state too.
		transPan SubmitPan = new transPan(new Dimension(100,17));
		SubmitPan.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseReleased(MouseEvent e) {
				if (e.getClickCount()>1){ return; }
				if (EN.getInstance().logoRunner.size()>0) {return;}
				doSubmit();
			}
			@Override
			public void mouseEntered(MouseEvent e) {
				if (EN.getInstance().logoRunner.size()>0) {return;}
				Cursor c = new Cursor(Cursor.HAND_CURSOR);
				setCursor(c);
			}

			@Override
			public void mouseExited(MouseEvent e) {
				if (EN.getInstance().logoRunner.size()>0) {return;}
				Cursor c = new Cursor(Cursor.DEFAULT_CURSOR);
				setCursor(c);
			}			
		});
		SubmitPan.setBounds(136,332+1,100,17);
		MapPage.add(SubmitPan, 2, 0);
		
		// The top-left hit area closes the wait logo and dialog and ends the process with status
		// 0.
		transPan CancelPan = new transPan(new Dimension(14,14));
		CancelPan.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseReleased(MouseEvent e) {
				if (e.getClickCount()>1){ return; }
				disposeme();
				System.exit(0);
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
		CancelPan.setBounds(10,7,14,14);
		MapPage.add(CancelPan, 2, 2);
		
		// Hides this dialog through loginD and constructs FID; the dialog is only hidden, not
		// disposed.
		transPan RegPan = new transPan( new Dimension(74,14));
		RegPan.setBounds(246,231 ,74,14);
		RegPan.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseReleased(MouseEvent e) {
				Cursor c = new Cursor(Cursor.DEFAULT_CURSOR);
				setCursor(c);
				if (e.getClickCount()>1){ return; }
				if (EN.getInstance().logoRunner.size()>0) {return;}
				EN.getInstance().loginD.setVisible(false);
				EN.getInstance().FidD = new FID();

			}
			@Override
			public void mouseEntered(MouseEvent e) {
				if (EN.getInstance().logoRunner.size()>0) {return;}
				Cursor c = new Cursor(Cursor.HAND_CURSOR);
				setCursor(c);
			}

			@Override
			public void mouseExited(MouseEvent e) {
				if (EN.getInstance().logoRunner.size()>0) {return;}
				Cursor c = new Cursor(Cursor.DEFAULT_CURSOR);
				setCursor(c);
			}			
		});
		// Its size comes only from the setBounds call below, since it is built with an empty
		// Dimension.
		transPan ForgetPwd = new transPan(new Dimension());
		ForgetPwd.setBounds(263,271 ,56,14);
		ForgetPwd.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseReleased(MouseEvent e) {
				Cursor c = new Cursor(Cursor.DEFAULT_CURSOR);
				setCursor(c);
				if (e.getClickCount()>1){ return; }
				if (EN.getInstance().logoRunner.size()>0) {return;}
				EN.getInstance().loginD.setVisible(false);
				EN.getInstance().FpwdD = new FPWD();

			}
			@Override
			public void mouseEntered(MouseEvent e) {
				if (EN.getInstance().logoRunner.size()>0) {return;}
				Cursor c = new Cursor(Cursor.HAND_CURSOR);
				setCursor(c);
			}

			@Override
			public void mouseExited(MouseEvent e) {
				if (EN.getInstance().logoRunner.size()>0) {return;}
				Cursor c = new Cursor(Cursor.DEFAULT_CURSOR);
				setCursor(c);
			}			
		});
		// Hides this dialog and constructs Question1, with the same click and logoRunner guards as
		// the other areas.
		transPan AdvanPlanPan = new transPan(new Dimension(75,16));
		AdvanPlanPan.setBounds(243,331,75,16);
		AdvanPlanPan.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseReleased(MouseEvent e) {
				Cursor c = new Cursor(Cursor.DEFAULT_CURSOR);
				setCursor(c);
				if (e.getClickCount()>1){ return; }
				if (EN.getInstance().logoRunner.size()>0) {return;}
				EN.getInstance().loginD.setVisible(false);
				new Question1();

			}
			@Override
			public void mouseEntered(MouseEvent e) {
				if (EN.getInstance().logoRunner.size()>0) {return;}
				Cursor c = new Cursor(Cursor.HAND_CURSOR);
				setCursor(c);
			}

			@Override
			public void mouseExited(MouseEvent e) {
				if (EN.getInstance().logoRunner.size()>0) {return;}
				Cursor c = new Cursor(Cursor.DEFAULT_CURSOR);
				setCursor(c);
			}			
		});
		
		
		
		
		MapPage.add(RegPan, 2, 2);
		MapPage.add(ForgetPwd, 2, 2);
		MapPage.add(AdvanPlanPan, 2, 2);
		add( MapPage );
		// The dialog is shown and packed before WaitLogo is built, so the wait logo gets a dialog
		// that is already displayed as its owner.
		setVisible( true );
		pack();
		thiswaitlogo = new WaitLogo(EN.getInstance().loginD);
		String saved ="";
		// The remember file is looked up relative to the working directory, not DataDir, matching
		// where checkID writes it.
		File CS = new File(KeyFileStr[0]);
		if (CS.exists()){
			try {
				RandomAccessFile kf = new RandomAccessFile(CS,"r");
				byte[] kBt = new byte[(int)kf.length()];
				kf.read(kBt,0,kBt.length);
				kf.close();
				// Bytes are decoded with the platform default charset, the same one checkID uses
				// when encoding them; a read failure leaves saved empty.
				saved = new String(Base64.decodeBase64(kBt));
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
			}
			// The content is password{AND}id{AND}languageIndex, so index 1 fills the ID and index
			// 0 the password; the index part is applied only when present.
			if (saved.contains("{AND}")){
				String[] Unip = saved.split("\\{AND\\}");
				InputId.setText(Unip[1]);
				InputPwd.setText(Unip[0]);
				if (Unip.length>2) {
				EN.getInstance().langList.setSelectedIndex(Integer.parseInt(Unip[2]));
				}
				checkPan.setVisible(true);
				uncheckPan.setVisible(false);
			}else{
				// A file without the separator, including one that failed to read, is deleted so
				// it is not tried again.
				CS.delete();
			}
		}
	}
	/**
	 * An empty ID or password only shows an error dialog; otherwise the check runs on a new thread
	 * so the network call does not block the event thread.
	 */
	public void doSubmit(){
		if ( InputId.getText().length()>0 && new String(InputPwd.getPassword()).length()>0 ){
			new Thread( new checkIDthread() ).start();
		}else{
			new DlgPopInfoD(EN.getInstance().loginD, "請輸入帳號名稱和密碼", "錯誤");
		}
	}
	
	/**
	 * Picks the launch method from the os.name prefix: rundll32 on Windows, the
	 * FileManager.openURL method through reflection on Mac OS, and otherwise a browser from a
	 * fixed list. Any failure is reported in a message dialog instead of thrown.
	 */
	public static void openURL(String url) {
        String osName = System.getProperty("os.name");
        try {
           if (osName.startsWith("Windows")) {
              Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + url);
           } else if (osName.startsWith("Mac OS")) {
              Class fileMgr = Class.forName("com.apple.eio.FileManager");
              Method openURL = fileMgr.getDeclaredMethod("openURL",
                                                         new Class[] {String.class});
              openURL.invoke(null, new Object[] {url});
           }  
           else { //assume Unix or Linux
              String[] browsers = {
                 "firefox", "netscape", "opera", "konqueror", "epiphany", "mozilla" };
              String browser = null;
              // Browsers are probed in list order with "which"; the first whose exit status is 0
              // is used and the loop stops there.
              for (int count = 0; count < browsers.length && browser == null; count++)
                 if (Runtime.getRuntime().exec(
                       new String[] {"which", browsers[count]}).waitFor() == 0)
                    browser = browsers[count];
              if (browser == null)
                 throw new Exception("COULD NOT FIND THE BROWSER");
              else
                 Runtime.getRuntime().exec(new String[] {browser, url});
           }
        }
        catch (Exception e) {
           JOptionPane.showMessageDialog(null, errMsg + ":\n" + e.getMessage());
        }
	}

	/**
	 * Runs on the worker thread: verifies credentials, fills the shared login fields, writes the
	 * data and remember files, runs the registration check, then replaces this dialog with
	 * MainPage.
	 */
	public void checkID(){
		// Computed first because passCheck sends EncryptedPwd to the server.
		EN.getInstance().EncryptedPwd = EN.getInstance().scrambleString(new String(InputPwd.getPassword()));
		try {
			FirstInput = InputId.getText().getBytes("UTF-8");
			boolean passed = passCheck();
			// Five failures end the program: after the first the dialog reports 5-1 = 4 tries
			// left, and the fifth makes failcnt 5 > 4, which exits with status 1.
			if (!passed){
				thiswaitlogo.Closes();
				failcnt++;
				if (failcnt>4){
					new DlgPopInfoD(EN.getInstance().loginD,"帳號名稱或密碼不合, 您試太多次失敗. 程式將自動關閉.","錯誤");
					disposeme();
					System.exit(1);
				}
				new DlgPopInfoD(EN.getInstance().loginD,"帳號名稱或密碼不合, 您還可再試"+(5-failcnt)+"次","錯誤");
				return;
			}
			// initial global variables
			Calendar cl = Calendar.getInstance();                    
			Date today = cl.getTime();                       
			// The update date is today plus seven days; Calendar.add carries over month and year
			// ends.
			cl.add(Calendar.DATE, 7);
			Date updateday = cl.getTime();                    
			EN.getInstance().currDir = System.getProperty("user.dir");          
			String updatedate=EN.getInstance().df.format(updateday);
			EN.getInstance().EncryptedID = EN.getInstance().scrambleString(EN.getInstance().uname);
			DateFormat df2 = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );                   
			EN.getInstance().Cdt = df2.format(today);                   
			EN.getInstance().EncryptedCurrDate = EN.getInstance().scrambleString(EN.getInstance().df.format(today));               
			EN.getInstance().EncryptedMn = EN.getInstance().scrambleString(EN.getInstance().Mn);
			// The MAC list is prefixed with "*", padded with spaces and cut to exactly 128
			// characters, so this part of Encryptedbr has a fixed width.
			EN.getInstance().Mga = ("*"
				+ ShowMacAddress.getAllMacs() + "                                                                                                                                  ").substring(0,128);
			EN.getInstance().Dsa = Long.toString(Runtime.getRuntime().totalMemory());
			EN.getInstance().Osa = (System.getProperty("os.name").toString()+ " "+System.getProperty("os.arch").toString()+ " " + System.getProperty("os.version").toString());
			int OSLen = EN.getInstance().Osa.length();
			// Only the last 30 characters are kept, so a 42-character value keeps characters 12 to
			// 41, then is trimmed.
			if (OSLen>30){EN.getInstance().Osa = EN.getInstance().Osa.substring(OSLen - 30).trim();}
			EN.getInstance().Encryptedbr = EN.getInstance().Mga + EN.getInstance().scrambleString(EN.getInstance().Dsa) + EN.getInstance().scrambleString(EN.getInstance().Osa);
			// The record holds ID, password, update date, current date, Mn and email in that
			// order. RightPwd reads it back in 128-character blocks with the email from offset
			// 640, so each scrambled piece must be 128 characters long.
			byte[] d = (EN.getInstance().EncryptedID + EN.getInstance().EncryptedPwd + EN.getInstance().scrambleString(updatedate) + EN.getInstance().EncryptedCurrDate +EN.getInstance().EncryptedMn+EN.getInstance().email).getBytes("UTF-8");			

			File CS = new File(EN.getInstance().DataDir+KeyFileStr[0]);
			if (CS.exists()){
				// RandomAccessFile in "rw" mode does not truncate, so deleting first keeps
				// leftover bytes of a longer old file from trailing the new record.
				CS.delete();
				Thread.sleep(100);
			}			
			RandomAccessFile rf = new RandomAccessFile(CS, "rw");
			rf.write(d,0,d.length);
			rf.close();
			// Removes read permission for everyone, then grants it back to the owner only.
			CS.setReadable(false, false);
			CS.setReadable(true, true);
			EN.getInstance().hide(CS);
			// The old remember file is always removed; it is written again only when the checkbox
			// is checked, so unchecking it forgets the saved login.
			File UID = new File(KeyFileStr[0]);
			if (UID.exists()){
				UID.delete();
				Thread.sleep(100);
			}
			if (checkPan.isVisible()){
				try {
					RandomAccessFile uid = new RandomAccessFile(UID, "rw");
					// Same password{AND}id{AND}index layout that the constructor parses,
					// Base64-encoded.
					byte[] IDS = (new String(InputPwd.getPassword())+"{AND}"+InputId.getText()+"{AND}"+Integer.toString(EN.getInstance().langList.getSelectedIndex())).getBytes();
					uid.write(Base64.encodeBase64(IDS));
					uid.close();
					UID.setReadable(false, false);
					UID.setReadable(true, true);
					EN.getInstance().hide(UID);
				} catch (FileNotFoundException e) {
				} catch (IOException e) {
				}

			}
			// The reply is split on "-", and its first part, after unscrambling, decides the
			// outcome. Each known error text shows its own dialog and exits with status 0, as does
			// any reply not starting with "OK".
			if (EN.getInstance().isAV){
				RegisterNewLocator uRseg = new RegisterNewLocator();
				try {
					ReturnResult uReReg = uRseg.getRegisterNewSoap().registerENV();
					String lSlResu = new String(uReReg.getResult());
					String[] INPDatA = lSlResu.split("-");
					String mals = EN.getInstance().unscramble(INPDatA[0]);
					if (mals.equals("Invalid Password")){
						thiswaitlogo.Closes();
						new DlgPopInfoD(EN.getInstance().loginD,"<h3>Invalid password. Please double check then start LilyTunes again.<br>您的密碼錯誤. 請確認後再執行.<h3>","");
						System.exit(0);
					}else if (mals.equals("Invalid Member2")){
							thiswaitlogo.Closes();
							new DlgPopInfoD(EN.getInstance().loginD,"<h3>Invalid Member Information<br>帳號資料錯誤.<h3>","");
							System.exit(0);
					}else if (mals.equals("Not Authorized User")){
						thiswaitlogo.Closes();
						new DlgPopInfoD(EN.getInstance().loginD,"<h3>You are not authorized user.<br>很抱歉, 您沒有使用的權限.<h3>","");
						System.exit(0);
					}else if (mals.equals("Over")){
						thiswaitlogo.Closes();
						new DlgPopInfoD(EN.getInstance().loginD,"<h3>You copied to different environments over the limit. Please DeActivate other copy.<br>您的使用環境已超過限定. 請先將關閉其他使用環境<h3>","");
						System.exit(0);
					}else if (!mals.startsWith("OK")){
						thiswaitlogo.Closes();
						new DlgPopInfoD(EN.getInstance().loginD,"<h3>Please contact customer service. Program Exit 2.<br>系統錯誤碼:2. 請和客服聯絡.<h3>","");
						System.exit(0);
					}

				} catch (ServiceException e) {
					// A ServiceException is only printed and login continues. A RemoteException
					// from the call is an IOException, so it goes to the outer catch, which skips
					// the threads below.
					e.printStackTrace();
				}
			}
			// Started only when every step above succeeded without an exception.
			new Thread( new DJnew() ).start();
			new CheckMsgThread();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// Reached after success or after a caught I/O or interrupt exception; the
			// wrong-password path has already returned.
			disposeme();
			setVisible(false);
			EN.getInstance().masterFrame = new MainPage();
	}

	/**
	 * Shows the wait logo around EN.getInstance().assignMachine, then verifies online when isAV is
	 * set and otherwise against the local data file. Every failure, including a network error,
	 * returns false and so counts as a failed try in checkID.
	 */
	public boolean passCheck(){
		thiswaitlogo.Shows("檢查網路", -1);
		EN.getInstance().assignMachine();
		thiswaitlogo.Closes();
		if (EN.getInstance().isAV){
			thiswaitlogo.Shows("驗證名稱及密碼", -1);
			NewCheckLocator vUrseg = new NewCheckLocator();
			try {

				// The reply is UTF-8 text split on ";". "Yes" at index 0 means success, and
				// indexes 2, 3 and 4 supply Mn, uname and email.
				byte[] byIOD = vUrseg.getnewCheckSoap().vUserNew(EN.getInstance().EncryptedPwd, FirstInput, 0);
				String lpInArr = new String(byIOD, "UTF-8");
				String[] INPDatA = lpInArr.split(";");
				if (INPDatA[0].equals("Yes")){
					EN.getInstance().Mn = INPDatA[2];
					EN.getInstance().uname = INPDatA[3];
					EN.getInstance().email = INPDatA[4];
					File tmpDir = new File(EN.getInstance().DataDir);
					// mkdir creates only the last directory level, so DataDir's parent must
					// already exist.
					if( !tmpDir.exists() ) { 
						tmpDir.mkdir();
					}
					return true;
				}
				return false;
			} catch (RemoteException e) {
				System.out.println("remote error");
			} catch (ServiceException e) {
				System.out.println("Service error");
			}catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			return false;
		}else{
			// Reads the data file that a previous online login wrote under DataDir.
			boolean rpRet = RightPwd( EN.getInstance().DataDir+KeyFileStr[0] , KeyFileStr[0]); 

			if (rpRet){
				return true;
			}else{
				return false;
			}
		}
	}

	/**
	 * Returns true only when the file parses and the typed ID equals the stored email or user name
	 * and the typed password equals the stored one, all compared after trimming. A missing or
	 * unreadable file gives false with no dialog.
	 */
	public boolean RightPwd(String FileName, String operDay){
		String lpInArr ="";
		boolean ok = false;
		File CheckFile = new File(FileName);
		try {
			RandomAccessFile fh = new RandomAccessFile(CheckFile,"r");
			byte[] bytes = new byte[(int)(fh.length())];
			fh.read(bytes,0,bytes.length);
			fh.close();
			lpInArr = new String(bytes,"UTF-8");
			// Only the text before the first "^" is used.
			String[] INPDatA = lpInArr.split("\\^");
			String[] ODPDatA = new String[6];
			// Blocks 0, 1 and 4 become the user name, the password and Mn; blocks 2 and 3 hold the
			// two scrambled dates.
			for(int i = 0 ; i < 5 ; i++){
				ODPDatA[i] = EN.getInstance().unscramble(INPDatA[0].substring(i*128, (i+1)*128));
			}
			EN.getInstance().uname = ODPDatA[0];
			EN.getInstance().Mn = ODPDatA[4];
			// The email is stored unscrambled after the five 640 characters of blocks.
			EN.getInstance().email = INPDatA[0].substring(640, INPDatA[0].length());
			if ((InputId.getText().trim().equals(EN.getInstance().email) || InputId.getText().trim().equals(EN.getInstance().uname)) && InputPwd.getText().trim().equals(ODPDatA[1])){
				return true;
			}else{
				// On a mismatch this dialog appears, and then checkID shows its own retry dialog
				// as well.
				thiswaitlogo.Closes();
				new DlgPopInfoD(EN.getInstance().loginD,"您在這台電腦上的用戶資料已遭損毀，系統即將關閉。","錯誤");
			}

		}catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
		return ok;
	}



	/**
	 * Closes the wait logo before disposing, so it does not outlive the dialog.
	 */
	protected void disposeme() {
		thiswaitlogo.Closes();
		dispose();
	}

	/** Runs checkID() off the event thread. */
	class checkIDthread implements Runnable {
		public void run() {
			checkID();
		}
	}
}
