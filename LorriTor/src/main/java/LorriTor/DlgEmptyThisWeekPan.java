/*
 * Shows a modal, borderless, see-through confirmation dialog over a background image, with two
 * clickable areas side by side. The constructor builds and positions the window, then blocks in
 * setVisible(true) until disposeme() runs. The caller reads returnVal after that. The right-hand
 * area and the Enter key store 1, and the left-hand area stores 0. A window close disposes without
 * writing anything, so it also yields 0.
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

public class DlgEmptyThisWeekPan extends JDialog {
    public int windowWidth = 253;
    public int windowHeight = 133;
    public Dimension screenSize;
    private WindowAdapter wa;
    /**
     * 1 means confirmed through the right-hand area or Enter; 0 covers the left-hand area and a
     * plain close.
     */
    public int returnVal=0;
    /**
     * Gives the anonymous listeners access to the dialog, where this would mean the listener.
     */
    JDialog me = this;
    /**
     * Disposing ends the modal wait, so the constructor's setVisible(true) returns to the caller.
     */
    protected void disposeme (){
        this.dispose();
    }
    public DlgEmptyThisWeekPan(JFrame f){
        // The true flag makes the dialog modal over f, whose location is read below.
        super(f , true);

        //新增 圖片背景區
        ImageLayeredPane panelImg = new ImageLayeredPane(this.getClass().getResourceAsStream("/Resources/Dialogue/Dialogue_empty this week warning.png") , 0 , 0);
        // All three size hints are 253 by 133, so pack() fits the window exactly to the background
        // panel.
        panelImg.setPreferredSize(new Dimension(windowWidth , windowHeight));
    	panelImg.setMaximumSize(new Dimension(windowWidth , windowHeight));
    	panelImg.setMinimumSize(new Dimension(windowWidth , windowHeight));
        // Closing goes only through the windowClosing listener registered below.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        setResizable(false);
        //去邊框
        setUndecorated(true);
        setAlwaysOnTop(true);

        // Only the owner's position is used; centring assumes a 1000 by 700 owner, so offsets are
        // (1000-253)/2 = 373 and (700-133)/2 = 283, and an owner at (100, 50) puts the dialog at
        // (473, 333).
        Point loc = f.getLocation();
        int locX = ( 1000-windowWidth) / 2 + loc.x;
    	int locY = ( 700-windowHeight) / 2+ loc.y;
        this.setLocation(new Point (locX , locY));
        //設定透明
        AWTUtilities.setWindowOpaque(this, false);
        //覆寫關閉
        this.addWindowListener(        new WindowAdapter()
            {
                @Override
                public void windowClosing(WindowEvent e)
                {
                    // returnVal is left as it is, 0 unless something set it earlier.
                    disposeme();
                }

            }
        );



         //設定透明釋放與確認按紐
         //<editor-fold defaultstate="collapsed" desc=" release and Init Setting">                          
        transPan handoutTransPan = new transPan( new Dimension(72 , 27));
        handoutTransPan.addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseReleased(MouseEvent e)
            {
                // The cursor goes back to default before the click check so the hand does not
                // linger.
                Cursor cursor = new Cursor(Cursor.DEFAULT_CURSOR);
                me.setCursor(cursor);
                // Releases with a click count above 1 are ignored; the first release of a double
                // click has already disposed the dialog.
                if (e.getClickCount() > 1)return ;
                // The right-hand area, at x 146, confirms with 1.
                returnVal=1;
                disposeme();
            }
            @Override
            public void mouseEntered(MouseEvent e)
            {
             Cursor cursor= new Cursor (Cursor.HAND_CURSOR);
             me.setCursor(cursor);
            }
            @Override
            public void mouseExited(MouseEvent e)
            {
             Cursor cursor= new Cursor (Cursor.DEFAULT_CURSOR);
             me.setCursor(cursor);
            }
        });
        transPan initTransPan = new transPan(new Dimension(72 , 27));
        initTransPan.addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseReleased(MouseEvent e)
            {
                // Unlike the right-hand area, this handler does not reset the cursor before
                // closing.
                if (e.getClickCount() > 1)return ;
                // The left-hand area, at x 40, returns 0, the same as a window close.
                returnVal=0;
                disposeme();

            }
            @Override
            public void mouseEntered(MouseEvent e)
            {
             Cursor cursor= new Cursor (Cursor.HAND_CURSOR);
             me.setCursor(cursor);
            }
            @Override
            public void mouseExited(MouseEvent e)
            {
             Cursor cursor= new Cursor (Cursor.DEFAULT_CURSOR);
             me.setCursor(cursor);
            }
        });
        //</editor-fold>

        //黏上去
        //<editor-fold defaultstate="collapsed" desc=" Set dependence">
        this.add(panelImg);
        // Both areas share y 90 and size 72 by 27, placed with constraint 2 at index 0 on the 253
        // by 133 panel.
        handoutTransPan.setBounds(146, 90, 72, 27);
        panelImg.add(handoutTransPan, Integer.valueOf(2), 0);
        initTransPan.setBounds(40, 90, 72, 27);
        panelImg.add(initTransPan, Integer.valueOf(2), 0);
        //</editor-fold>
        ///加入Enter事件
        this.addKeyListener(

                new KeyListener() {
                    public void keyTyped (KeyEvent e){

                    }
                    public void keyPressed (KeyEvent e){

                    }
                    public void keyReleased (KeyEvent e){
                            // Enter confirms on release with 1, for key events delivered to the
                            // dialog window rather than its children.
                            if (e.getKeyCode()==KeyEvent.VK_ENTER) {
                                    returnVal=1;
                                    disposeme();
                            }
                    }
                }

        );
        // pack() sizes the window from the panel, then the modal setVisible(true) blocks until
        // disposeme().
        this.pack();
        this. setVisible(true);
    }

}
