/*
 * Shows the first step of account application as an undecorated, always-on-top dialog with a
 * yes/no combo box over a background image. Confirming, by the large hotspot or by Enter, opens
 * Question2 for index 0 and otherwise shows the login dialog held by EN. The cancel and small
 * hotspots return straight to login. Every exit goes through disposeme, which closes the WaitLogo
 * built at the end of the constructor and then disposes the dialog.
 */
package LorriTor;

import com.sun.awt.AWTUtilities;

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
import java.util.UUID;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Question1 extends JDialog {
	public int windowWidth = 450; // Dialog width
	public int windowHeight = 450; // Dialog height
	public Dimension screenSize;
	/**
	 * Index 0 ("是", yes) is the only choice that leads on to Question2 in doSubmit; index 1
	 * returns to login.
	 */
	String petStrings[] = { "是", "不是" };
	public JComboBox petList = new JComboBox(petStrings);
	public JTextField InputId = new JTextField();
	public JTextField InputPwd = new JTextField();
	/**
	 * Assigned only at the end of the constructor, and disposeme calls Closes on it, so disposeme
	 * relies on construction having finished.
	 */
	public WaitLogo thiswaitlogo;
	public int failcnt = 0;
	UUID uid2;

	
	public Question1() {
			setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
			setResizable(false);
			setUndecorated(true);
			setAlwaysOnTop(true);
			
				screenSize = Toolkit.getDefaultToolkit()
						.getScreenSize();

				// On screens taller than 700 px the dialog is centred: at 1920x1080 it lands at
				// ((1920-450)/2-1, (1080-450)/2-1) = (734, 314). Shorter screens wider than 1000
				// px centre it horizontally at the top; smaller screens use the top-left corner.
				if (screenSize.height > 700) {
					setLocation(new Point(
							(screenSize.width - windowWidth) / 2 - 1,
							(screenSize.height - windowHeight) / 2 - 1));
				} else {
					if (screenSize.width > 1000) {
						setLocation(new Point(
								(screenSize.width - windowWidth) / 2 - 1, 0));
					} else {
						setLocation(new Point(0, 0));
					}
				}
				// A non-opaque window lets transparent parts of the background image show through;
				// this needs the undecorated setting made above.
				AWTUtilities.setWindowOpaque(this, false);  

				// With DO_NOTHING_ON_CLOSE, a close request only takes effect here, which routes
				// it through disposeme so the wait logo is closed too.
				this.addWindowListener(new WindowAdapter() {
					public void windowClosing(WindowEvent ev) {
						disposeme();
					}
				});
				ImageLayeredPane ipl = new ImageLayeredPane(getClass().getResourceAsStream(
						"/Resources/登入系統-第一步.png"), windowWidth, windowHeight);

				setPreferredSize(new Dimension(windowWidth, windowHeight));
				JLabel AskSure = new JLabel("申請帳號 - 第一步");
				AskSure.setBounds(10, 10, 400, 50);
				AskSure.setFont(AskSure.getFont().deriveFont(24f));

				
				JLabel JLId = new JLabel("我是教會牧師或傳道人:");
				JPanel JPId = new JPanel();
				JPId.setPreferredSize(new Dimension(130, 22));
				JPId.setLayout(new BoxLayout(JPId, BoxLayout.X_AXIS));
				JPId.setOpaque(false);
				JPId.add(Box.createHorizontalGlue());
				JPId.add(JLId);		
				JPId.setBounds(8, 70, 130, 22);

				// Defaults to yes, so an immediate submit opens Question2.
				petList.setSelectedIndex(0);
				petList.setFont(InputId.getFont().deriveFont(14f));
				petList.setPreferredSize(new Dimension(192, 30));
				petList.setMaximumSize(new Dimension(192, 30));  
				petList.setBackground(Color.white);
		

				petList.setBounds(61, 195, 192, 30);  
				ipl.add(petList, 2, 2);
				// Enter in the combo box submits like the confirm hotspot, but without the
				// logoRunner check that the mouse handler makes.
				petList.addKeyListener(new KeyListener() {
					public void keyReleased(KeyEvent e)
					{
						if (e.getKeyCode() == KeyEvent.VK_ENTER) {
							doSubmit();
						}
					}
					public void keyTyped(KeyEvent e){
					}
					public void keyPressed(KeyEvent e){
					}
				});
				
				
				transPan LoginButton = new transPan(new Dimension(64, 64));
				LoginButton.addMouseListener(new MouseAdapter() {
					public void mouseReleased(MouseEvent e) {
						// Ignores the second release of a double-click, and ignores clicks while
						// EN.logoRunner holds any entry, that is, while a wait animation is
						// registered.
						if (e.getClickCount() > 1 || EN.getInstance().logoRunner.size() > 0) {
							return;
						}

						doSubmit();
					}
					public void mouseEntered(MouseEvent e) {
						Cursor hc = new Cursor(Cursor.HAND_CURSOR);
						Question1.this.setCursor(hc);
					}

					public void mouseExited(MouseEvent e) {
						Cursor hc = new Cursor(Cursor.DEFAULT_CURSOR);
						Question1.this.setCursor(hc);
					}
				});
				LoginButton.setBounds(129, 285, 64, 64);
				ipl.add(LoginButton, 2, 0);

				
				// The 14x14 cancel hotspot in the top-left corner returns to login even while an
				// animation is registered.
				transPan CancelButton = new transPan(
						new Dimension(14, 14));
				CancelButton.addMouseListener(new MouseAdapter() {
					public void mouseReleased(MouseEvent e) {
						if (e.getClickCount() > 1) {
							return;
						}
						disposeme();
						EN.getInstance().loginD.setVisible(true);
					}

					public void mouseEntered(MouseEvent e) {
						Cursor hc = new Cursor(Cursor.HAND_CURSOR);
						Question1.this.setCursor(hc);
					}

					public void mouseExited(MouseEvent e) {
						Cursor hc = new Cursor(Cursor.DEFAULT_CURSOR);
						Question1.this.setCursor(hc);
					}
				});

				CancelButton.setBounds(10, 7, 14, 14);
				ipl.add(CancelButton, 2, 2); 

				// Also returns to login, but, like the confirm hotspot, is blocked while
				// logoRunner is non-empty.
				transPan TmyQuestion1 = new transPan(new Dimension(60,
						18));
				TmyQuestion1.setBounds(269, 308, 60, 18);
				TmyQuestion1.addMouseListener(new MouseAdapter() {
					public void mouseReleased(MouseEvent e) {
						if (e.getClickCount() > 1 || EN.getInstance().logoRunner.size() > 0) {
							return;
						}
						disposeme();
						EN.getInstance().loginD.setVisible(true);

					}

					public void mouseEntered(MouseEvent e) {
						Cursor hc = new Cursor(Cursor.HAND_CURSOR);
						Question1.this.setCursor(hc);
					}

					public void mouseExited(MouseEvent e) {
						Cursor hc = new Cursor(Cursor.DEFAULT_CURSOR);
						Question1.this.setCursor(hc);
					}
				});
				ipl.add(TmyQuestion1,  2, 2);
				add(ipl);
				
				// Sizes the dialog to its 450x450 preferred size before showing it.
				pack();
				thiswaitlogo = new WaitLogo(EN.getInstance().FidD
						);
				
				// The dialog shows itself, so callers only construct it; a JDialog built with no
				// owner is modeless, so the constructor returns at once.
				setVisible(true);
	}
	/**
	 * Disposes first, then reads the selection from the still-intact combo model. Index 0 builds
	 * Question2, which shows itself; any other index reveals the login dialog.
	 */
	public void doSubmit() 
	{
		disposeme();
		int n = petList.getSelectedIndex();
		if(n == 0)
		{
			new Question2();
		}
		else
		{
			EN.getInstance().loginD.setVisible(true);
		}
	}
	protected void disposeme() {

		thiswaitlogo.Closes();
		dispose();
	}
}
