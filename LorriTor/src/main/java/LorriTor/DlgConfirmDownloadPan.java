/*
 * Shows a modal, borderless, see-through confirmation dialog drawn over a background image. The
 * dialog holds two white labels, one for the target language and one for the reformatted upload
 * time, plus two clickable areas. The constructor builds everything and ends with
 * setVisible(true). Because the dialog is modal, that call blocks until disposeme() runs, so once
 * the constructor returns the caller can read returnVal. The right-hand area and the Enter key set
 * returnVal to 1, the left-hand area sets it to 0, and closing the window disposes without
 * changing it.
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

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class DlgConfirmDownloadPan extends JDialog{

    public int windowWidth = 371;
    public int windowHeight = 223;
    public Dimension screenSize;
    private WindowAdapter wa;
    /**
     * Result the caller reads after construction: 1 for the right-hand area or Enter, 0 for the
     * left-hand area; it starts at 0, so a plain window close also reports 0.
     */
    public int returnVal=0;
    /**
     * Lets the anonymous listeners reach the dialog, because inside them this refers to the
     * listener object.
     */
    JDialog me = this;
    /**
     * Disposing a modal dialog also releases the blocked setVisible(true) call at the end of the
     * constructor, which lets the constructor return.
     */
    protected void disposeme (){
        this.dispose();
    }
    public DlgConfirmDownloadPan(JFrame f, String targetLang,String UploadInfo){
        // Passing true makes the dialog modal over f; f is dereferenced below for its size and
        // location.
        super(f , true);

        //新增 圖片背景區
        ImageLayeredPane panelImg = new ImageLayeredPane(this.getClass().getResourceAsStream("/Resources/Dialogue_cloud download warning.png") , 0 , 0);
        //將中文日期時間轉為 年/月/日 時:分 格式
        String UploadInfo2 = UploadInfo.replace("年","/").replace("月", "/").replace("日", " ").replace("時", ":").replace("分", "");
        // Preferred, maximum and minimum are all 371 by 223, so pack() sizes the window to exactly
        // the background panel.
        panelImg.setPreferredSize(new Dimension(windowWidth , windowHeight));
    	panelImg.setMaximumSize(new Dimension(windowWidth , windowHeight));
    	panelImg.setMinimumSize(new Dimension(windowWidth , windowHeight));
        // The window close request is handled only by the windowClosing listener added below.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        setResizable(false);
        //去邊框
        setUndecorated(true);
        setAlwaysOnTop(true);
        // Centres on the owner frame with integer division; a 1000 by 700 frame at (100, 50) gives
        // locX = 629/2 + 100 = 414 and locY = 477/2 + 50 = 288, while a frame smaller than the
        // dialog gives a negative offset.
        Dimension size= f.getSize();
        Point loc = f.getLocation();
        int locX = ( size.width-windowWidth) / 2 + loc.x;
    	int locY = ( size.height-windowHeight) / 2+ loc.y;
        this.setLocation(new Point (locX , locY));
        //設定透明
        AWTUtilities.setWindowOpaque(this, false);
        //覆寫關閉
        this.addWindowListener(        new WindowAdapter()
            {
                @Override
                public void windowClosing(WindowEvent e)
                {
                    // Leaves returnVal untouched, so a close reports whatever value it already
                    // holds, normally 0.
                    disposeme();
                }
            }
        );
        // Both labels use white 16-point text at fixed pixel positions on the 371 by 223
        // background.
        JLabel lang= new JLabel(targetLang);
        JLabel UploadInfo3= new JLabel(UploadInfo2);
         lang.setForeground(Color.white);
         UploadInfo3.setForeground(Color.white);
         lang.setFont(lang.getFont().deriveFont(16f));
         UploadInfo3.setFont(UploadInfo3.getFont().deriveFont(16f));
         lang.setBounds(138, 100, 172, 30);
         UploadInfo3.setBounds(174, 123, 172, 30);
         //設定透明釋放與確認按紐
         //<editor-fold defaultstate="collapsed" desc=" release and Init Setting">                          
        transPan handoutTransPan = new transPan( new Dimension(72 , 27));
        handoutTransPan.addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseReleased(MouseEvent e)
            {
                // The cursor is reset before the click check so it does not stay a hand cursor.
                Cursor cursor = new Cursor(Cursor.DEFAULT_CURSOR);
                me.setCursor(cursor);
                // Releases with a click count above 1 are ignored; the first release of a double
                // click has count 1 and has already disposed the dialog.
                if (e.getClickCount() > 1)return ;
                // The right-hand area, placed at x 206 below, is the confirming choice.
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
                if (e.getClickCount() > 1)return ;
                // The left-hand area, at x 100, reports 0, the same value a window close leaves.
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
        // Every child is added with constraint 2 at index 0, so the most recently added one sits
        // first in the panel's child order.
        panelImg.add(UploadInfo3, Integer.valueOf(2), 0);
        panelImg.add(lang, Integer.valueOf(2), 0);
        handoutTransPan.setBounds(206, 177, 72, 27);
        panelImg.add(handoutTransPan, Integer.valueOf(2), 0);
        initTransPan.setBounds(100, 177, 72, 27);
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
                            // Enter confirms on key release with the same result as the right-hand
                            // area; the listener sits on the dialog window, not on its children.
                            if (e.getKeyCode()==KeyEvent.VK_ENTER) {
                                    returnVal=1;
                                    disposeme();
                            }
                    }
                }

        );
        // pack() takes the window size from the panel's preferred size, and setVisible(true) then
        // blocks until disposeme() is called.
        this.pack();
        this. setVisible(true);
    }
}
