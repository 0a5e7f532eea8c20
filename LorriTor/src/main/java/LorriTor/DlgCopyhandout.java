/*
 * Shows a modal, undecorated, see-through notice over a background image, with a single clickable
 * area that dismisses it. It can be owned by a frame or a dialog. Each constructor stores the
 * owner's location and then calls realPop(), which builds the window and blocks in
 * setVisible(true) until disposeme(). Clicking the area or pressing Enter leaves returnVal at 1,
 * and a window close leaves it at 0.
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

public class DlgCopyhandout extends JDialog {
    public int windowWidth = 390;
    public int windowHeight = 107;
    public Dimension screenSize;
    private WindowAdapter wa;
    /**
     * Becomes 1 when dismissed by the area or Enter; stays 0 when closed any other way.
     */
    public int returnVal=0;
    /**
     * Filled in by realPop() so the anonymous listeners can change the dialog's cursor.
     */
    JDialog me;
    Point masterLoc;
    protected void disposeme (){
        this.dispose();
    }
    public DlgCopyhandout(JFrame f){
        super(f , true);
        // Recorded before realPop(), which places the window relative to this point.
        masterLoc = f.getLocation();
        realPop();
    }

    public DlgCopyhandout(JDialog j){
        super(j , true);
        masterLoc = j.getLocation();
        realPop();
    }

    /**
     * Builds and shows the modal dialog using masterLoc, and does not return until the dialog has
     * been disposed.
     */
    public void realPop(){
      me =this;
      //新增 圖片背景區
      ImageLayeredPane panelImg = new ImageLayeredPane(this.getClass().getResourceAsStream("/Resources/reading/Dialogue/copy_handout.png") , 0 , 0);

        // All three sizes are 390 by 107, so pack() makes the window exactly the image panel's
        // size.
        panelImg.setPreferredSize(new Dimension(windowWidth , windowHeight));
    	panelImg.setMaximumSize(new Dimension(windowWidth , windowHeight));
    	panelImg.setMinimumSize(new Dimension(windowWidth , windowHeight));
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        setResizable(false);
        //去邊框
        setUndecorated(true);
        setAlwaysOnTop(true);
        // Uses a fixed 1000 by 700 reference area instead of the owner's size; an owner at (100,
        // 50) gives (305 + 100, 296 + 50) = (405, 346).
        int locX = ( 1000-windowWidth) / 2 + masterLoc.x;
    	int locY = ( 700-windowHeight) / 2+ masterLoc.y;
        this.setLocation(new Point (locX , locY));
        //設定透明
        AWTUtilities.setWindowOpaque(this, false);
        //覆寫關閉
        this.addWindowListener(        new WindowAdapter()
            {
                @Override
                public void windowClosing(WindowEvent e)
                {
                    // A close does not touch returnVal, so it stays 0.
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
                // The hand cursor set on entry is cleared first so it does not remain after
                // release.
                Cursor cursor = new Cursor(Cursor.DEFAULT_CURSOR);
                me.setCursor(cursor);
                // Releases counted as the second click or later are ignored; the first one has
                // already disposed the dialog.
                if (e.getClickCount() > 1)return ;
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


        //</editor-fold>

        //黏上去
        //<editor-fold defaultstate="collapsed" desc=" Set dependence">
        handoutTransPan.setBounds(157, 62, 72, 27);
        // Added with constraint 2 at index 0 at fixed position (157, 62) over the background.
        panelImg.add(handoutTransPan, Integer.valueOf(2), 0);
        //</editor-fold>
        this.add(panelImg);

        ///加入Enter事件
        this.addKeyListener(

                new KeyListener() {
                    public void keyTyped (KeyEvent e){

                    }
                    public void keyPressed (KeyEvent e){

                    }
                    public void keyReleased (KeyEvent e){
                            // Pressing Enter gives the same result as the area, acting on release
                            // of the key.
                            if (e.getKeyCode()==KeyEvent.VK_ENTER) {
                                    returnVal=1;
                                    disposeme();
                            }
                    }
                }

        );
        // pack() takes the panel's preferred size, then the modal setVisible(true) blocks until
        // dispose.
        this.pack();
        this. setVisible(true);
    }
}
