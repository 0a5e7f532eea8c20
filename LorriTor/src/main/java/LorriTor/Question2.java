/*
 * Shows the second step of account application, asking where the applicant is from: Taiwan,
 * mainland China or another region. Layout, placement, hotspots and close handling mirror the
 * first step: the confirm hotspot or Enter calls doSubmit, and the cancel and small hotspots
 * return to EN's login dialog. doSubmit stores the chosen index in EN.comeFrom before opening the
 * registration dialog, so the index order here fixes the values that code receives. Every exit
 * goes through disposeme, which closes the WaitLogo and disposes the dialog.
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

public class Question2 extends JDialog {
	public int windowWidth = 450; // Dialog width
	public int windowHeight = 450; // Dialog height
	public Dimension screenSize;
	/**
	 * Order matters: the selected index (0 Taiwan, 1 mainland China, 2 other) is stored as
	 * EN.comeFrom.
	 */
	String petStrings[] = { "台灣", "中國大陸", "其他地區" };
	public JComboBox petList = new JComboBox(petStrings);
	public JTextField InputId = new JTextField();
	public JTextField InputPwd = new JTextField();
	/**
	 * Created at the end of the constructor; disposeme depends on it being set.
	 */
	public WaitLogo thiswaitlogo;
	public int failcnt = 0;
	UUID uid2;

	
	public Question2() {
			setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
			setResizable(false);
			setUndecorated(true);
			setAlwaysOnTop(true);
			
				screenSize = Toolkit.getDefaultToolkit()
						.getScreenSize();

				// Same placement rule as step one: centred when the screen is taller than 700 px,
				// top-centred when it is wider than 1000 px, else the top-left corner.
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
				AWTUtilities.setWindowOpaque(this, false);  

				// Close requests are ignored by default, so this routes them through disposeme to
				// close the wait logo as well.
				this.addWindowListener(new WindowAdapter() {
					public void windowClosing(WindowEvent ev) {
						disposeme();
					}
				});
				ImageLayeredPane ipl = new ImageLayeredPane(getClass().getResourceAsStream(
						"/Resources/登入系統-第二步.png"), windowWidth, windowHeight);

				setPreferredSize(new Dimension(windowWidth, windowHeight));
				JLabel AskSure = new JLabel("申請帳號 - 第二步");
				AskSure.setBounds(10, 10, 400, 50);
				AskSure.setFont(AskSure.getFont().deriveFont(24f));

				
				JLabel JLId = new JLabel("我是來自哪裡:");
				JPanel JPId = new JPanel();
				JPId.setPreferredSize(new Dimension(130, 22));
				JPId.setLayout(new BoxLayout(JPId, BoxLayout.X_AXIS));
				JPId.setOpaque(false);
				JPId.add(Box.createHorizontalGlue());
				JPId.add(JLId);		
				JPId.setBounds(8, 70, 130, 22);

				// Taiwan is preselected, so an immediate submit stores comeFrom = 0.
				petList.setSelectedIndex(0);
				petList.setFont(InputId.getFont().deriveFont(14f));
				petList.setPreferredSize(new Dimension(192, 30));
				petList.setMaximumSize(new Dimension(192, 30));  
				petList.setBackground(Color.white);
		

				petList.setBounds(61, 195, 192, 30);  
				ipl.add(petList, 2, 2);
				// Enter submits directly and skips the logoRunner guard that the mouse handler
				// applies.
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
						// Skips double-click repeats and any click while a wait animation is
						// registered in EN.logoRunner.
						if (e.getClickCount() > 1 || EN.getInstance().logoRunner.size() > 0) {
							return;
						}
						doSubmit();
					}
					public void mouseEntered(MouseEvent e) {
						Cursor hc = new Cursor(Cursor.HAND_CURSOR);
						Question2.this.setCursor(hc);
					}

					public void mouseExited(MouseEvent e) {
						Cursor hc = new Cursor(Cursor.DEFAULT_CURSOR);
						Question2.this.setCursor(hc);
					}
				});
				LoginButton.setBounds(128, 284, 64, 64);
				ipl.add(LoginButton, 2, 0);

				
				transPan CancelButton = new transPan(
						new Dimension(14, 14));
				CancelButton.addMouseListener(new MouseAdapter() {
					// Cancel returns to login without checking logoRunner.
					public void mouseReleased(MouseEvent e) {
						if (e.getClickCount() > 1) {
							return;
						}
						disposeme();
						EN.getInstance().loginD.setVisible(true);
					}

					public void mouseEntered(MouseEvent e) {
						Cursor hc = new Cursor(Cursor.HAND_CURSOR);
						Question2.this.setCursor(hc);
					}

					public void mouseExited(MouseEvent e) {
						Cursor hc = new Cursor(Cursor.DEFAULT_CURSOR);
						Question2.this.setCursor(hc);
					}
				});

				CancelButton.setBounds(10, 7, 14, 14);
				ipl.add(CancelButton, 2, 2); 

				transPan TmyQuestion2 = new transPan(new Dimension(60,
						18));
				TmyQuestion2.setBounds(269, 308, 60, 18);
				TmyQuestion2.addMouseListener(new MouseAdapter() {
					public void mouseReleased(MouseEvent e) {
						// Returns to login; guarded like the confirm hotspot.
						if (e.getClickCount() > 1 || EN.getInstance().logoRunner.size() > 0) {
							return;
						}
						disposeme();
						EN.getInstance().loginD.setVisible(true);

					}

					public void mouseEntered(MouseEvent e) {
						Cursor hc = new Cursor(Cursor.HAND_CURSOR);
						Question2.this.setCursor(hc);
					}

					public void mouseExited(MouseEvent e) {
						Cursor hc = new Cursor(Cursor.DEFAULT_CURSOR);
						Question2.this.setCursor(hc);
					}
				});
				ipl.add(TmyQuestion2,  2, 2);
				add(ipl);
				
				// Packs to the 450x450 preferred size; the WaitLogo is then built before the
				// dialog shows itself.
				pack();
				thiswaitlogo = new WaitLogo(EN.getInstance().FidD
						);
				
				setVisible(true);
	}
	/**
	 * comeFrom must be written before disposing and creating regiin, so the new dialog sees this
	 * step's answer. The result is stored in EN.RegiinD so other code can reach that dialog.
	 */
	public void doSubmit() 
	{
		EN.getInstance().comeFrom = petList.getSelectedIndex();
		disposeme();
		EN.getInstance().RegiinD = new regiin();
	}
	protected void disposeme() {

		thiswaitlogo.Closes();
		dispose();
	}
}
