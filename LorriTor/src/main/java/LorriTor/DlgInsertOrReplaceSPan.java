/*
 * Shows a modal, undecorated, non-opaque yes/no dialog for choosing whether to insert or replace a
 * series. Its look comes entirely from a background image, with two transparent click regions laid
 * over its drawn buttons. The constructor builds the window, centres it over the parent, and ends
 * with setVisible(true). Because the dialog is modal, that call blocks, so the caller reads
 * returnVal once the constructor returns. The right-hand region or Enter gives 1; the left-hand
 * region or a close request gives 0.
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

public class DlgInsertOrReplaceSPan extends JDialog{
    /**
     * 506/2 and 228/2 give a 253 by 114 window, and the centring offsets and button positions
     * depend on these sizes.
     */
    public int windowWidth = 506/2;
    public int windowHeight = 228/2;
    public Dimension screenSize;
    private WindowAdapter wa;
    /**
     * Starts at 0, so any way of closing other than the yes region or Enter reports 0.
     */
    public int returnVal = 0;
    
    
    
    /**
     * All listeners close through here, and disposing the dialog ends the modal wait in
     * setVisible.
     */
    protected void disposeme()
    {
        dispose();
    }
    
    public DlgInsertOrReplaceSPan(JFrame parent)
    {
        // true makes the dialog modal, which is what lets the caller read returnVal right after
        // construction.
        super(parent, true);
                
         // Size arguments of 0 are passed here; the pane's size comes instead from the preferred,
         // minimum and maximum sizes set just below.
         ImageLayeredPane rootPanel = new ImageLayeredPane(this.getClass().getResourceAsStream("/Resources/Dialogue/Dialogue_insertORreplace_a series.png"), 0,0);
         rootPanel.setPreferredSize(new Dimension(windowWidth, windowHeight));
         rootPanel.setMaximumSize(new Dimension(windowWidth, windowHeight));
         rootPanel.setMinimumSize(new Dimension(windowWidth, windowHeight));

         
        // Close requests are routed to the window listener below, which disposes the dialog
        // without changing returnVal.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        setResizable(false);
        setUndecorated(true);
        this.setAlwaysOnTop(true);
        
        
        
        // centre over the 1000x700 parent window
        Point p = parent.getLocation();
        // windowWidth 253 and windowHeight 114 give offsets of (1000-253)/2 = 373 and (700-114)/2 = 293
        // from the parent's top-left corner.
        int width = (1000-windowWidth)/2;
        int height = (700-windowHeight)/2;
        p.x = p.x+width;
        p.y = p.y+height;
        setLocation(p);
        
        // Called after setUndecorated(true), which a non-opaque window requires, so the
        // transparent parts of the image show through to what lies behind.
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
                // Only the first release of a click sequence acts; later releases with a higher
                // count return early.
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
        
        transPan NoBtn = new transPan(new Dimension(72, 27));   
        NoBtn.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent e) {
                if (e.getClickCount()>1) return;
                returnVal=0;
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
        
        // Yes sits on the right at x 147 and No on the left at x 40, both on the row at y 70 of
        // the 114-pixel window.
        YesBtn.setBounds(147, 70, 72, 27);
        rootPanel.add(YesBtn, 2,0);
        NoBtn.setBounds(40, 70, 72, 27);
        rootPanel.add(NoBtn, 2,0);
      
        
         
        // Enter anywhere in the dialog counts as yes.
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
        
        // Called after pack so the window already has its final size when shown; this call blocks
        // until the dialog is disposed.
        setVisible(true);
        

    }

    
}
