/*
 * Shows a modal, undecorated, non-opaque notice drawn from one image, with a single OK hit area.
 * Both constructors record the owner's size and location first, because realPop uses them to place
 * the dialog. Clicking OK or pressing Enter sets returnVal to 1 and disposes the dialog. A close
 * request disposes it and leaves returnVal at 0.
 */
package LorriTor;

import com.sun.awt.AWTUtilities;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;

@SuppressWarnings("serial")
public class DlgCloudOKPan extends JDialog{
	public int windowWidth=290;
	public int windowHeight=110;
	public Dimension screenSize;
	private WindowAdapter wa;
    public int returnVal=0;
    JDialog me;
    Point masterLoc;
    Dimension masterSize;
    protected void disposeme(){
    	dispose();
    }

	/**
	 * Both constructors take the same path and differ only in the owner type.
	 */
	public DlgCloudOKPan(JFrame master){
        super(master,true);
        masterSize=master.getSize();
        masterLoc=master.getLocation();
        realPop();
	}
	public DlgCloudOKPan(JDialog master){
        super(master,true);
        masterSize=master.getSize();
        masterLoc=master.getLocation();
        realPop();
	}
	public void realPop(){
        me=this;
		ImageLayeredPane rp=new ImageLayeredPane(this.getClass().getResourceAsStream("/Resources/Dialogue_cloud finished.png"),0,0);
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
