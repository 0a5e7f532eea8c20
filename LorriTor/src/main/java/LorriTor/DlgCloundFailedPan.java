/*
 * Shows a modal, undecorated, non-opaque failure notice from one background image, with a
 * caller-supplied message centred above a single OK hit area. Both constructors store the owner's
 * size, location and the message before calling realPop, which reads all three. Clicking OK or
 * pressing Enter sets returnVal to 1 and disposes the dialog. A close request disposes it and
 * leaves returnVal at 0.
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

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class DlgCloundFailedPan extends JDialog{
	public int windowWidth=290;
	public int windowHeight=110;
	public Dimension screenSize;
	private WindowAdapter wa;
    public int returnVal=0;
    JDialog me;
    Point masterLoc;
    Dimension masterSize;
    /**
     * The message is set by the constructor and must be assigned before realPop runs, because
     * realPop copies it into the label only once.
     */
    String MsgStr="";
    protected void disposeme(){
    	dispose();
    }

	/**
	 * Both constructors take the same path and differ only in the owner type.
	 */
	public DlgCloundFailedPan(JFrame master,String MsgStr1){
        super(master,true);
        masterSize=master.getSize();
        masterLoc=master.getLocation();
        MsgStr=MsgStr1;
        realPop();
	}
	public DlgCloundFailedPan(JDialog master,String MsgStr1){
        super(master,true);
        masterSize=master.getSize();
        masterLoc=master.getLocation();
        MsgStr=MsgStr1;
        realPop();
	}
	public void realPop(){
        me=this;
		ImageLayeredPane rp=new ImageLayeredPane(this.getClass().getResourceAsStream("/Resources/Dialogue_cloud failed.png"),0,0);
		rp.setPreferredSize(new Dimension(windowWidth,windowHeight));
		rp.setMaximumSize(new Dimension(windowWidth,windowHeight));
		rp.setMinimumSize(new Dimension(windowWidth,windowHeight));

		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		setResizable(false);
		setUndecorated(true);
		setAlwaysOnTop(true);
		// Centres the dialog on the owner. When the dialog is larger than the owner, it extends
		// equally on both sides. For example, with an owner 200 pixels wide: x = masterLoc.x -
		// (290-200)/2 = masterLoc.x - 45.
		int newx=(masterSize.width-windowWidth)/2+masterLoc.x;
		int newy=(masterSize.height-windowHeight)/2+masterLoc.y;
		if(windowWidth>masterSize.width){
			newx=masterLoc.x-(windowWidth-masterSize.width)/2;
		}
		if(windowHeight>masterSize.height){
			newy=masterLoc.y-(windowHeight-masterSize.height)/2;
		}
		setLocation(new Point(newx,newy));
		// Turning off window opacity lets the transparent pixels of the background image show what
		// lies behind the dialog.
		AWTUtilities.setWindowOpaque(this, false);
		wa = new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				disposeme();
			}
		};
		addWindowListener(wa);
		// A transparent 200 by 30 strip at (45, 35) holds the message between two horizontal
		// glues, so the text is centred horizontally in the strip. The message is drawn in white
		// at 16 points over the image.
		JPanel aps=new JPanel();
		aps.setLayout(new BoxLayout(aps, BoxLayout.X_AXIS));
		aps.add(Box.createHorizontalGlue());
		JLabel tl=new JLabel(MsgStr);
		tl.setForeground(Color.white);
		tl.setFont(tl.getFont().deriveFont(16f));
		aps.add(tl);
		aps.add(Box.createHorizontalGlue());
		aps.setPreferredSize(new Dimension(200, 30));
		aps.setOpaque(false);
		aps.setBounds(45,35,200, 30);
        rp.add(aps,2,0);
        
        // An invisible 72 by 27 panel over the OK artwork. It ignores the second release of a
        // double-click, so the dialog is disposed only once.
        transPan icon1=new transPan(new Dimension(72,27));
            icon1.addMouseListener(new MouseAdapter(){
            	public void mouseReleased(MouseEvent e) {
            		Cursor c=new Cursor(Cursor.DEFAULT_CURSOR);
            		setCursor(c);
            		if(e.getClickCount()>1){
            			return;
            		}
            		returnVal=1;
                    disposeme();
            	}
            	public void mouseEntered( MouseEvent e ){
	    			Cursor c=new Cursor(Cursor.HAND_CURSOR);
	    			setCursor(c);
				}
            	public void mouseExited( MouseEvent e ){
    				Cursor c=new Cursor(Cursor.DEFAULT_CURSOR);
	    			setCursor(c);
    			}
            	});
        icon1.setBounds(111, 69, 72, 27);
        rp.add(icon1,2,0);
		// Enter closes the dialog the same way as clicking OK.
		addKeyListener(new KeyListener(){
        	public void keyTyped(KeyEvent e) {}
        	public void keyPressed(KeyEvent e) {}
        	public void keyReleased(KeyEvent e) {
        		if(e.getKeyCode()==KeyEvent.VK_ENTER){
	        		returnVal=1;
	                disposeme();
        		}
        	}});
		add(rp);
		pack();
		// The dialog is modal, so this blocks until it is disposed.
		setVisible(true);
	}
}
