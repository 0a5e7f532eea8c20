/*
 * Asks for confirmation through a modal, undecorated dialog drawn from a background image, with
 * two invisible click areas for confirm and cancel. The constructor builds and shows the dialog.
 * Because it is modal, setVisible(true) blocks until a handler disposes it, so returnVal is final
 * when construction returns. The right-hand area and the Enter key set returnVal to 1, while the
 * left-hand area and a close request leave it at 0.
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

//程式對話家邏輯表現
public class DlgMoveToNextPan extends JDialog {

    public int windowWidth = 253;
    public int windowHeight = 156;
    public Dimension screenSize;
    private WindowAdapter wa;
    /**
     * Starts at 0, so a close request with no click reads as cancel.
     */
    public int returnVal = 0;

    protected void disposeme() {
        this.dispose();
    }

    public DlgMoveToNextPan(JFrame master) {


        super(master, true);
        String filename = "/Resources/Dialogue/Dialogue_move to next week.png";
        ImageLayeredPane rp = new ImageLayeredPane(this.getClass().getResourceAsStream(filename), 0, 0);

        rp.setPreferredSize(new Dimension(windowWidth, windowHeight));
        rp.setMaximumSize(new Dimension(windowWidth, windowHeight));
        rp.setMinimumSize(new Dimension(windowWidth, windowHeight));

        // Close requests go instead to the windowClosing handler below, which disposes without
        // touching returnVal.
        this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        this.setResizable(false);
        this.setUndecorated(true);
        this.setAlwaysOnTop(true);


        Point masterLoc = master.getLocation();


        // Centres on a fixed 1000 by 700 area anchored at the master's top-left: (1000 - 253) / 2
        // truncates to 373, and (700 - 156) / 2 gives 272.
        int xx = (1000 - windowWidth) / 2 + masterLoc.x;
        int yy = (700 - windowHeight) / 2 + masterLoc.y;
        Point loc = new Point(xx, yy);
        this.setLocation(loc);

        AWTUtilities.setWindowOpaque(this, false);
        this.addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                disposeme();
            }
        });


        transPan ok = new transPan(new Dimension(72, 27));
        ok.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseReleased(MouseEvent e) {

                Cursor cursor = new Cursor(Cursor.DEFAULT_CURSOR);
                setCursor(cursor);
                // A release counted as part of a double click returns early; the first click of
                // the pair has already set the result and disposed.
                if (e.getClickCount() > 1) {
                    return;
                }
                returnVal = 1;
                disposeme();
            }

            @Override
            public void mouseEntered(MouseEvent e) {
                Cursor cursor = new Cursor(Cursor.HAND_CURSOR);
                setCursor(cursor);
            }

            @Override
            public void mouseExited(MouseEvent e) {
                Cursor cursor = new Cursor(Cursor.DEFAULT_CURSOR);
                setCursor(cursor);
            }
        });

        transPan cancel = new transPan(new Dimension(72, 27));
        cancel.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseReleased(MouseEvent e) {
                if (e.getClickCount() > 1) {
                    return;
                }
                returnVal = 0;
                disposeme();
            }

            @Override
            public void mouseEntered(MouseEvent e) {
                Cursor cursor = new Cursor(Cursor.HAND_CURSOR);
                setCursor(cursor);
            }

            @Override
            public void mouseExited(MouseEvent e) {
                Cursor cursor = new Cursor(Cursor.DEFAULT_CURSOR);
                setCursor(cursor);
            }
        });
        // Both areas are 72 by 27 at y=113, with confirm on the right at x=146 and cancel on the
        // left at x=40.
        ok.setBounds(146, 113, 72, 27);
        rp.add(ok, 2, 0);
        cancel.setBounds(40, 113, 72, 27);
        rp.add(cancel, 2, 0);

        this.addKeyListener(new KeyListener() {

            public void keyTyped(KeyEvent ke) {
            }

            public void keyPressed(KeyEvent ke) {
            }

            public void keyReleased(KeyEvent ke) {

                // Enter acts only while the dialog, not a button, has key focus.
                if (ke.getKeyCode() == KeyEvent.VK_ENTER) {
                    returnVal = 1;
                    disposeme();
                }

            }
        });

        this.add(rp);
        // pack must follow adding the pane so the window takes its fixed 253 by 156 size before
        // the blocking setVisible call.
        this.pack();
        this.setVisible(true);

    }
}
