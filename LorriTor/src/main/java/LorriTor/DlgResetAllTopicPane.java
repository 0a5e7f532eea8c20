/*
 * Asks for confirmation through a modal, undecorated, always-on-top dialog whose wording and
 * buttons come entirely from one background image, with two invisible click areas laid over the
 * painted buttons. The constructor makes the dialog modal to the parent frame and positions it
 * relative to the frame's corner. It then wires the areas, the Enter key and the close request to
 * dispose, and finally shows the dialog. Showing blocks until disposal, so the caller's
 * constructor call returns with returnVal already holding 1 for confirm or 0 for refuse.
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

public class DlgResetAllTopicPane extends JDialog {

    public int windowWidth = 311;
    public int windowHeight = 114;
    public Dimension screenSize;
    private WindowAdapter wa;
    /**
     * Remains 0 unless the right-hand area is clicked or Enter is released, so closing any other
     * way counts as a refusal.
     */
    public int returnVal = 0;

    protected void disposeme() {
        dispose();
    }

    public DlgResetAllTopicPane(JFrame papa) {
        super(papa, true);
        String ImageURL;
        ImageURL = "/Resources/Dialogue/Dialogue_reset all topics to default.png";

        final ImageLayeredPane bg = new ImageLayeredPane(this.getClass().getResourceAsStream(ImageURL), 0, 0);
        bg.setPreferredSize(new Dimension(windowWidth, windowHeight));
        bg.setMaximumSize(new Dimension(windowWidth, windowHeight));
        bg.setMinimumSize(new Dimension(windowWidth, windowHeight));

        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setResizable(false);
        setUndecorated(true);
        setAlwaysOnTop(true);
        Point ml = papa.getLocation();
        // The offsets are (1000 - 311) / 2 = 344 and (700 - 114) / 2 = 293, centering the dialog
        // in a fixed 1000 × 700 area anchored at the frame's top-left, whatever the frame's actual
        // size.
        int bx = (1000 - windowWidth) / 2 + ml.x;
        int by = (700 - windowHeight) / 2 + ml.y;
        setLocation(new Point(bx, by));


        AWTUtilities.setWindowOpaque(this, false);


        addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent evt) {
                disposeme();
            }
        });

        //背景图上确定/取消按钮的透明点击区域
        transPan yes = new transPan(new Dimension(72, 27));
        yes.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseReleased(MouseEvent e) {
                Cursor TempCursor = new Cursor(java.awt.Cursor.DEFAULT_CURSOR);
                setCursor(TempCursor);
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

        transPan no = new transPan(new Dimension(72, 27));
        no.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseReleased(MouseEvent e) {
                if (e.getClickCount() > 1) {
                    // Doubleclick, just ignore;
                    return;
                }
                // Repeats the field's initial 0; the left-hand area exists so a click there closes
                // the dialog as a refusal.
                returnVal = 0;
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


        // Confirm covers x 177 to 249 and cancel x 71 to 143, both at y 70 to 97 in the 311 × 114
        // image. Changing the image means moving these spans to match.
        yes.setBounds(177, 70, 72, 27);
        bg.add(yes, 2, 0);

        no.setBounds(71, 70, 72, 27);
        bg.add(no, 2, 0);

        addKeyListener(new KeyListener() {

            public void keyTyped(KeyEvent e) {
            }

            public void keyPressed(KeyEvent e) {
            }

            public void keyReleased(KeyEvent e) {
                // Enter confirms exactly like the right-hand area; no key is mapped to cancel.
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    DlgResetAllTopicPane.this.returnVal = 1;
                    disposeme();
                }
            }
        });

        add(bg);
        pack();
        this.setVisible(true);
    }
}
