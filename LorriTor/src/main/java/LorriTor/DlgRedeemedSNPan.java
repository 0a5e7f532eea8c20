/*
 * Shows a modal, undecorated, always-on-top notice drawn entirely from one background image, with
 * a single invisible click area over the image's OK button. Both constructors make the dialog
 * modal to the parent and store its location before calling realPop, which builds the content and
 * shows it. Since showing a modal dialog blocks, construction returns only after the dialog is
 * disposed. returnVal is then 1 after the click area or Enter, and 0 after a window-closing
 * request.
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
import javax.swing.WindowConstants;

public class DlgRedeemedSNPan extends JDialog {

    public int windowWidth = 290;
    public int windowHeight = 110;
    public Dimension screenSize;
    private WindowAdapter wa;
    public int returnVal = 0;
    JDialog me;
    Point masterLoc;

    protected void disposeme() {
        dispose();
    }

    public DlgRedeemedSNPan(JFrame papa) {
        super(papa, true);
        // realPop reads masterLoc, so it must be set before the call.
        masterLoc = papa.getLocation();
        realPop();

    }

    public DlgRedeemedSNPan(JDialog papa) {
        super(papa, true);
        masterLoc = papa.getLocation();
        realPop();

    }

    public void realPop() {
        me = this;
        String ImageURL;
        ImageURL = "/Resources/Dialogue/Dialogue_used SN_warning.png";
        final ImageLayeredPane bg = new ImageLayeredPane(this.getClass().getResourceAsStream(ImageURL), 0, 0);
        bg.setPreferredSize(new Dimension(windowWidth, windowHeight));
        bg.setMaximumSize(new Dimension(windowWidth, windowHeight));
        bg.setMinimumSize(new Dimension(windowWidth, windowHeight));

        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setResizable(false);
        setUndecorated(true);
        setAlwaysOnTop(true);
        // Centers within a fixed 1000 × 700 area starting at the parent's top-left, whatever the
        // parent's real size: the dialog lands (1000 - 290) / 2 = 355 and (700 - 110) / 2 = 295 px
        // from that corner.
        int bx = (1000 - windowWidth) / 2 + masterLoc.x;
        int by = (700 - windowHeight) / 2 + masterLoc.y;
        setLocation(new Point(bx, by));


        AWTUtilities.setWindowOpaque(this, false);


        addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent evt) {
                disposeme();
            }
        });

        //背景图上确定按钮的透明点击区域
        transPan yes = new transPan(new Dimension(72, 27));
        yes.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseReleased(MouseEvent e) {
                Cursor TempCursor = new Cursor(java.awt.Cursor.DEFAULT_CURSOR);
                setCursor(TempCursor);
                // A double click's first release already confirms and disposes; releases with a
                // higher count are dropped.
                if (e.getClickCount() > 1) {
                    // Doubleclick, just ignore;
                    return;
                }
                returnVal = 1;
                disposeme();

            }

            public void mouseEntered(MouseEvent e) {
                Cursor TempCursor = new Cursor(java.awt.Cursor.HAND_CURSOR);
                setCursor(TempCursor);
            }

            public void mouseExited(MouseEvent e) {
                Cursor TempCursor = new Cursor(java.awt.Cursor.DEFAULT_CURSOR);
                setCursor(TempCursor);
            }
        });
        // The click area must line up with the OK button painted in the background image; moving
        // or resizing either one breaks the match.
        yes.setBounds(111, 67, 72, 27);
        bg.add(yes, 2, 0);



        addKeyListener(new KeyListener() {

            public void keyTyped(KeyEvent e) {
            }

            public void keyPressed(KeyEvent e) {
            }

            public void keyReleased(KeyEvent e) {
                // Enter gives the same result as clicking OK.
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    DlgRedeemedSNPan.this.returnVal = 1;
                    disposeme();
                }
            }
        });

        add(bg);
        pack();
        this.setVisible(true);
    }
}
