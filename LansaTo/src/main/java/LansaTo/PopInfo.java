package LansaTo;

import com.sun.awt.AWTUtilities;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Undecorated, non-opaque dialog with an info icon, a title, an HTML message and one confirm
 * button over a background of windowWidth by windowHeight.
 */
@SuppressWarnings("serial")
  class PopInfo extends JDialog {
	/**
	 * 400x337 is the layout base; the message height and button position are offset from it.
	 */
	public int windowWidth = 400; // default sizing
	public int windowHeight = 337; // default sizing
    public Dimension screenSize;
    public JLabel TitleLabel;
    public JLabel showLabel;
    public ImageLayeredPane rp;
    public int returnVal = 0;
    public static YNP instance;
    private WindowAdapter wa;

    protected void disposeme() {
        dispose();
    }

    public PopInfo(JFrame cElement, String showMsg, String TitleMsg, int PX, int PY) {
    	super(cElement, true);
        windowWidth = PX;
        windowHeight = PY;
        makeframe(showMsg, TitleMsg);
    }
    
    /**
     * Modal on its owner like the first constructor, and always on top.
     */
    public PopInfo(JFrame cElement, String showMsg, String TitleMsg) {
    	super(cElement, true);
    	setAlwaysOnTop(true);
    	makeframe(showMsg, TitleMsg);
    }

    public void makeframe(String showMsg, String TitleMsg) {
    	EN.getInstance().waitlogo.Closes();
        rp = new ImageLayeredPane(this.getClass().getResourceAsStream("/Resources/GeneralBtnBG.png"),windowWidth,windowHeight);
        rp.setPreferredSize(new Dimension(windowWidth, windowHeight));
        rp.setMaximumSize(new Dimension(windowWidth, windowHeight));
        rp.setMinimumSize(new Dimension(windowWidth, windowHeight));
        setPreferredSize(new Dimension(windowWidth, windowHeight));
        setResizable(false);
        // Closing goes through the window listener below, which disposes the dialog.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        setUndecorated(true);
        screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centered on screens taller than 700. On shorter screens wider than 1000 it is centered
        // horizontally at the top; otherwise it goes to the top-left.
        if (screenSize.height > 700) {setLocation(new Point(((screenSize.width - windowWidth) / 2 - 1),(((screenSize.height - windowHeight) / 2) - 1)));}
        else if (screenSize.width > 1000) {setLocation(new Point(((screenSize.width - windowWidth) / 2 - 1),0));} 
        else {setLocation(new Point(0,0));}
        // When masterX and masterY are positive, the dialog is centered in a 1000x700 area at that
        // origin instead. E.g. windowWidth 400 gives an x offset of 300, and windowHeight 337 gives a y
        // offset of 181.
        if (EN.getInstance().masterX > 0 && EN.getInstance().masterY > 0) { setLocation(new Point(EN.getInstance().masterX + ((1000-windowWidth) / 2),EN.getInstance().masterY + ((700-windowHeight) / 2)));}
        // Per-pixel transparency needs an undecorated window, set above.
        AWTUtilities.setWindowOpaque(this, false);
        addWindowListener (new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                disposeme();
            }
        });
        ImagePanel PopIco = new ImagePanel(this.getClass().getResourceAsStream("/Resources/InfoSign.png"),0,0);
        PopIco.setBounds(26, 27, 30, 31);
        rp.add(PopIco, 2, 0);
        TitleLabel = new JLabel(TitleMsg);
        TitleLabel.setBounds(60, 27, 500, 30);
        TitleLabel.setFont(TitleLabel.getFont().deriveFont(18.0f));
        TitleLabel.setForeground(Color.white);
        rp.add(TitleLabel, 2, 0);
        
        showLabel = new JLabel();
        // Message height follows windowHeight: 182 at the default 337, e.g. windowHeight 437 gives 282.
        showLabel.setPreferredSize(new Dimension(360, 182+(windowHeight-337)));
        showLabel.setMinimumSize(new Dimension(360, 182+(windowHeight-337)));
        showLabel.setMaximumSize(new Dimension(360, 182+(windowHeight-337)));
        showLabel.setBounds(22, 90, 360, 182+(windowHeight-337));
        showLabel.setForeground(Color.white);
        showLabel.setAlignmentX(JLabel.CENTER_ALIGNMENT);
        String tmp = showMsg;
        if (tmp == null) {tmp = "";}
        // A null message becomes empty, and every "failed: " is removed.
        tmp = tmp.replace("failed: ", "");
        // HTML lets the label wrap text inside its 360 px width. The text is not escaped, so
        // markup in showMsg is rendered.
        showLabel.setText("<html><body>" + tmp + "</body></html>");
        ImagePanel bt2 = new ImagePanel(this.getClass().getResourceAsStream("/Resources/btn_conf2.png"),0,0);
        bt2.addMouseListener(new MouseAdapter() {
        	public void mouseReleased(MouseEvent e) {
        		Cursor cursor = new Cursor (Cursor.DEFAULT_CURSOR);
        		setCursor (cursor);
        		// Releases counting as multi-clicks are ignored; only a single click sets
        		// returnVal to 1 and closes.
        		if (e.getClickCount() > 1) {return;}
        		returnVal = 1;
        		disposeme();
        	}
        	public void mouseEntered(MouseEvent e) {
        		Cursor cursor = new Cursor (Cursor.HAND_CURSOR);
    			setCursor (cursor);	
    		}
        	public void mouseExited(MouseEvent e) {
        		Cursor cursor = new Cursor (Cursor.DEFAULT_CURSOR);
        		setCursor (cursor);
        	}

        });

        rp.add(showLabel, 2, 0);
        // The button sits 53 px above the bottom edge for any windowHeight.
        bt2.setBounds(131, windowHeight - 53, 142, 30);
        rp.add(bt2, 2, 0);
        this.add(rp);
        // pack sizes the dialog to rp's preferred size. When built modal through the first
        // constructor, setVisible blocks until disposeme runs.
        pack();
        this.setVisible(true);
    }
	
}
