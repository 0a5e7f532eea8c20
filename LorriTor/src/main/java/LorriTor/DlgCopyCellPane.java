/*
 * Shows a modal, borderless, non-opaque notice over a background image with one clickable area.
 * The owner may be either a frame or another dialog. Both constructors record the owner's location
 * and then call realPop(), which builds the window and ends with setVisible(true). Being modal,
 * that call blocks until disposeme() runs. The area and the Enter key set returnVal to 1, while a
 * window close leaves it at 0.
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

public class DlgCopyCellPane extends JDialog {

    public int windowWidth = 390;
    public int windowHeight = 107;
    public Dimension screenSize;
    private WindowAdapter wa;
    /**
     * 1 when the notice is dismissed through its clickable area or Enter, otherwise still 0.
     */
    public int returnVal=0;
    /**
     * Set at the start of realPop() before any listener that calls me.setCursor can run.
     */
    JDialog me;
    Point masterLoc;
    protected void disposeme (){
        this.dispose();
    }
    public DlgCopyCellPane(JFrame f){
        super(f , true);
        // masterLoc has to be stored before realPop(), which reads it to place the window.
        masterLoc = f.getLocation();
        realPop();
    }

    public DlgCopyCellPane(JDialog j){
        super(j , true);
        masterLoc = j.getLocation();
        realPop();
    }

    /**
     * Builds, places and shows the dialog; it depends on masterLoc having been set by a
     * constructor, and it returns only after the modal dialog is disposed.
     */
    public void realPop(){
      me =this;
      this.setModal(true);
      //新增 圖片背景區
      ImageLayeredPane panelImg = new ImageLayeredPane(this.getClass().getResourceAsStream("/Resources/reading/Dialogue/copy_cellMaterial.png") , 0 , 0);

        // Fixing preferred, maximum and minimum at 390 by 107 makes pack() size the window to the
        // image panel.
        panelImg.setPreferredSize(new Dimension(windowWidth , windowHeight));
    	panelImg.setMaximumSize(new Dimension(windowWidth , windowHeight));
    	panelImg.setMinimumSize(new Dimension(windowWidth , windowHeight));
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        setResizable(false);
        //去邊框
        setUndecorated(true);
        setAlwaysOnTop(true);
        // Centres within an assumed 1000 by 700 area from the owner's top-left corner, not the
        // owner's real size; (1000-390)/2 = 305 and (700-107)/2 = 296 after integer division.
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
                    // Disposes without writing returnVal, so a close reports 0.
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
                // The default cursor is restored before anything else so the hand cursor is not
                // left behind.
                Cursor cursor = new Cursor(Cursor.DEFAULT_CURSOR);
                me.setCursor(cursor);
                // A release with a click count above 1 is ignored; the first release of a double
                // click already closed the dialog.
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
        // Added with constraint 2 at index 0 at a fixed position (157, 62) inside the 390 by 107
        // image.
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
                            // Enter on key release acts like clicking the area, for key events
                            // delivered to the dialog window.
                            if (e.getKeyCode()==KeyEvent.VK_ENTER) {
                                    returnVal=1;
                                    disposeme();
                            }
                    }
                }

        );
        // setVisible(true) blocks here until disposeme() runs, because the dialog is modal.
        this.pack();
        this. setVisible(true);
    }
}
