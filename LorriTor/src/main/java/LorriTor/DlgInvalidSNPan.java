/*
 * Shows a modal, undecorated, non-opaque warning that a serial number must be entered, with a
 * single acknowledge region over a background image. Two constructors accept either a frame or
 * another dialog as owner. Both record the owner's location in masterLoc before calling realPop,
 * which builds and centres the window from that location and then shows it. Since the dialog is
 * modal, realPop and so the constructor block until it is disposed. The region or Enter sets
 * returnVal to 1, and a close request leaves it at 0.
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

public class DlgInvalidSNPan extends JDialog{
    /**
     * 580/2 and 184/2 give a 290 by 92 window.
     */
    public int windowWidth = 580/2;
    public int windowHeight = 184/2;
    public Dimension screenSize;
    private WindowAdapter wa;
    /**
     * 1 after the acknowledge region or Enter; a close request leaves the initial 0.
     */
    public int returnVal = 0;
    JDialog me;
    /**
     * Owner's screen position, taken when the dialog is constructed; the centring in realPop
     * depends on it being set first.
     */
    Point masterLoc;
    
    protected void disposeme()
    {
        dispose();
    }
    
    public DlgInvalidSNPan(JFrame parent)
    {
        super(parent, true);
        masterLoc = parent.getLocation();
        realPop();
    }
    /**
     * Lets this warning open on top of another dialog, such as the serial-entry one, with that
     * dialog as its modal owner.
     */
    public DlgInvalidSNPan(JDialog parent)
    {
        super(parent, true);
        masterLoc = parent.getLocation();
        realPop();
    }
    
    /**
     * Builds the pane, places the window, adds the handlers and finally blocks in setVisible; it
     * must run after masterLoc is assigned, or p.x would throw on a null location.
     */
    public void realPop()
    {
        me = this;
        
                
         ImageLayeredPane rootPanel = new ImageLayeredPane(this.getClass().getResourceAsStream("/Resources/Dialogue/Dialogue_enter SN please_warning.png"), 0,0);
         rootPanel.setPreferredSize(new Dimension(windowWidth, windowHeight));
         rootPanel.setMaximumSize(new Dimension(windowWidth, windowHeight));
         rootPanel.setMinimumSize(new Dimension(windowWidth, windowHeight));

         
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        setResizable(false);
        setUndecorated(true);
        this.setAlwaysOnTop(true);
        
        
        // centre over the 1000x700 owner window
        int width = (1000-windowWidth)/2;
        int height = (700-windowHeight)/2;
        Point p = new Point();
        // windowWidth 290 and windowHeight 92 give offsets of (1000-290)/2 = 355 and (700-92)/2 = 304 from
        // the owner's top-left corner.
        p.x = masterLoc.x+width;
        p.y = masterLoc.y+height;
        setLocation(p);
        
        // Called after setUndecorated(true), which per-pixel transparency requires, so the image's
        // transparent areas show what lies behind.
        AWTUtilities.setWindowOpaque(this, false);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                    disposeme();
                
            }
        });
               
        
        transPan YesBtn = new transPan(new Dimension(72, 27));    
        YesBtn.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent e) {
                Cursor c = new Cursor(Cursor.DEFAULT_CURSOR);
                setCursor(c);
                // Releases with a click count above one return early, so only the first click
                // acts.
                if (e.getClickCount()>1) return;
                returnVal=1;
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
                
        
        // At x 111, the 72-pixel region is centred in the 290-pixel width: 111 plus 36 is about
        // half of 290.
        YesBtn.setBounds(111, 47, 72, 27);
        rootPanel.add(YesBtn, 2,0);
                 
        // Enter anywhere in the dialog acknowledges it the same way as the region.
        this.addKeyListener(new KeyListener(){
               public void keyTyped(KeyEvent e){}
               public void keyPressed(KeyEvent e){}

               @Override
               public void keyReleased(KeyEvent e) {
                   if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                       returnVal=1;
                       disposeme();
                   }
               }
           });
        
        this.add(rootPanel);
        pack();     
        
        setVisible(true);
    }
    
}
