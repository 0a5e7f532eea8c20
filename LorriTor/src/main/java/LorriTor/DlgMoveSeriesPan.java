/*
 * Shows a modal, undecorated confirmation dialog over a background image, with a centred caption
 * naming the series and two invisible click areas for confirm and cancel. The constructor builds
 * and shows everything. Because the dialog is modal, setVisible(true) blocks until a handler
 * disposes it, so the constructor returns only after a choice. The right-hand area or Enter sets
 * returnVal to 1, while the left-hand area and a window-close request leave it at 0.
 */
package LorriTor;

import com.sun.awt.AWTUtilities;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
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

//程式對話家邏輯表現
public class DlgMoveSeriesPan extends JDialog {
    public int windowWidth = 248;
    public int windowHeight = 106;

    public Dimension screenSize;
    private WindowAdapter wa;
    /**
     * Result the caller reads once the constructor returns: 1 for confirm, 0 for cancel or close.
     * It starts at 0, so closing without a choice counts as cancel.
     */
    public int returnVal = 0;

    protected void disposeme() {
        this.dispose();
    }

    public DlgMoveSeriesPan(JFrame master, String LabelString) {

        super(master, true);
        String filename = "/Resources/Dialogue/Dialogue_remove this series/Dialogue_remove this series.png";
        ImageLayeredPane rp = new ImageLayeredPane(this.getClass().getResourceAsStream(filename),  0, 0);
        rp.setPreferredSize(new Dimension(windowWidth, windowHeight));
        rp.setMaximumSize(new Dimension(windowWidth, windowHeight));
        rp.setMinimumSize(new Dimension(windowWidth, windowHeight));
        this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        this.setResizable(false);
        this.setUndecorated(true);
        this.setAlwaysOnTop(true);

        Point masterLoc = master.getLocation();

        // Centres on a fixed 1000 by 700 area at the master's top-left rather than the master's
        // real size: (1000 - 248) / 2 = 376 and (700 - 106) / 2 = 297 pixels in.
        int xx = (1000 - windowWidth) / 2 + masterLoc.x;
        int yy = (700 - windowHeight) / 2 + masterLoc.y;
        Point loc = new Point(xx, yy);
        this.setLocation(loc);

        // Turns off window opacity so the transparent parts of the background image show through;
        // this relies on the dialog having been made undecorated above.
        AWTUtilities.setWindowOpaque(this, false);
        this.addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent e) {
                disposeme();
            }
        });

        JLabel slb = new JLabel("系列名稱 : " + LabelString);
        Font f = slb.getFont().deriveFont(14.0f);
        slb.setFont(f);
        slb.setForeground(Color.white);
        JPanel fl = new JPanel();
        fl.setOpaque(false);
        // Glue on both sides of the label inside the fixed 205-pixel row keeps the caption centred
        // whatever the length of LabelString.
        fl.setLayout(new BoxLayout(fl, BoxLayout.X_AXIS));
        fl.setPreferredSize(new Dimension(205, 20));
        fl.add(Box.createHorizontalGlue());
        fl.add(slb);
        fl.add(Box.createHorizontalGlue());
        fl.setBounds(20, 37, 205, 20);

        rp.add(fl, 2, 0);

        transPan ok = new  transPan(new Dimension(69, 25));
        ok.addMouseListener(new MouseAdapter() {

            public void mouseReleased(MouseEvent e) {
                Cursor cursor =
                        new Cursor(Cursor.DEFAULT_CURSOR);
                setCursor(cursor);
                // A release counted as part of a multi-click returns early; the first click of the
                // pair has already confirmed and disposed the dialog.
                if (e.getClickCount() > 1) {
                    return;
                }

                returnVal = 1;
                disposeme();
            }

            public void mouseEntered(MouseEvent e) {
                Cursor cursor =
                        new Cursor(Cursor.HAND_CURSOR);
                setCursor(cursor);
            }

            public void mouseExited(MouseEvent e) {
                Cursor cursor =
                        new Cursor(Cursor.DEFAULT_CURSOR);
                setCursor(cursor);
            }



        });
        transPan cancel = new transPan(new Dimension(69, 25));
        cancel.addMouseListener(new MouseAdapter() {

            public void mouseReleased(MouseEvent e) {
                if (e.getClickCount() > 1) {
                    return;
                }

                returnVal = 0;
                disposeme();
            }

            public void mouseEntered(MouseEvent e) {
                Cursor cursor =
                        new Cursor(Cursor.HAND_CURSOR);
                setCursor(cursor);
            }

            public void mouseExited(MouseEvent e) {
                Cursor cursor =
                        new Cursor(Cursor.DEFAULT_CURSOR);
                setCursor(cursor);
            }


        });
        // Confirm sits on the right at x=144 and cancel on the left at x=40, both 65 pixels down
        // and 69 by 25.
        ok.setBounds(144,65,69,25);
        rp.add(ok, 2, 0);
        cancel.setBounds(40, 65, 69, 25);
        rp.add(cancel, 2, 0);

        this.addKeyListener(new KeyListener(){

            public void keyTyped(KeyEvent ke){}
            public void keyPressed(KeyEvent ke){}
            public void keyReleased(KeyEvent ke){

                // Enter confirms only while the dialog itself holds key focus.
                if(ke.getKeyCode()==KeyEvent.VK_ENTER){
                    returnVal = 1;
                disposeme();
                }

            }

        });

        this.add(rp);
        // pack sizes the window to the pane's fixed 248 by 106 size and must come before
        // setVisible, which blocks here until disposal.
        this.pack();
        this.setVisible(true);
    }
}
