/*
 * Shows a modal, undecorated information box over a background image, with an icon, a title, a
 * wrapping HTML message and a single confirm button. Both constructors record the master's
 * position and size, or a 1000 by 700 area at the origin when master is null, and then call
 * makeframe, which builds, positions and shows the dialog. Because the dialog is modal, makeframe
 * and the constructor return only after the button or a close request disposes it. returnVal is
 * then 1 after the button and 0 after a close.
 */
package LorriTor;

import com.sun.awt.AWTUtilities;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

//程式對話家邏輯表現
class DlgPopInfo extends JDialog {

    public int windowWidth = 400;
    public int windowHeight = 337;
    public Dimension screenSize;
    private WindowAdapter wa;
    public static DlgYNP instance;
    public int returnVal = 0;
    public JLabel showLabel;
    public JLabel TitleLabel;
    public ImageLayeredPane rp;
    /**
     * Master geometry used for centring; both constructors set these before makeframe reads them.
     */
    Point masterLoc;
    Dimension masterDim;

    protected void disposeme() {
        this.dispose();
    }

    public DlgPopInfo(javax.swing.JFrame master, String msg, String TitleString, int W, int H) {

        super(master, true);
        // Overrides the 400 by 337 defaults. Field initializers have already run at this point, so
        // the other constructor keeps those defaults.
        windowWidth = W;
        windowHeight = H;

        if (master != null) {
            masterLoc = master.getLocation();
            masterDim = master.getSize();
        } else {
            masterLoc = new Point(0, 0);
            masterDim = new Dimension(1000, 700);
        }

        makeframe(msg, TitleString);

    }

    public DlgPopInfo(JFrame master, String msg, String TitleString) {
        super(master, true);
        if (master != null) {
            masterLoc = master.getLocation();
            masterDim = master.getSize();
        } else {
            masterLoc = new Point(0, 0);
            masterDim = new Dimension(1000, 700);
        }
        makeframe(msg, TitleString);
    }

    public void makeframe(String msg, String TitleString) {

        // Runs before anything is built, because setVisible at the end of makeframe blocks until
        // disposal.
        if (EN.getInstance().waitlogo != null) {
            EN.getInstance().waitlogo.Closes();
        }

        rp = new ImageLayeredPane(this.getClass().getResourceAsStream("/Resources/GeneralBtnBG.png"), windowWidth, windowHeight);
        rp.setPreferredSize(new Dimension(windowWidth, windowHeight));
        rp.setMaximumSize(new Dimension(windowWidth, windowHeight));
        rp.setMinimumSize(new Dimension(windowWidth, windowHeight));
        // Giving the dialog itself this preferred size makes pack produce exactly windowWidth by
        // windowHeight.
        this.setPreferredSize(new Dimension(windowWidth, windowHeight));
        this.setResizable(false);

        this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        this.setUndecorated(true);

        int xx = (masterDim.width - windowWidth) / 2 + masterLoc.x;
        int yy = (masterDim.height - windowHeight) / 2 + masterLoc.y;

        // When the dialog is wider than the master, the offset is taken from the overhang instead.
        // For example, a 1200-wide dialog over a 1000-wide master at x=100 gets x = 100 - 100 = 0.
        if (windowWidth > masterDim.width) {
            xx = masterLoc.x - (windowWidth - masterDim.width) / 2;
        }

        if (windowHeight > masterDim.height) {
            yy = masterLoc.y - (windowHeight - masterDim.height) / 2;
        }

        Point loc = new Point(xx, yy);
        this.setLocation(loc);
        AWTUtilities.setWindowOpaque(this, false);
        this.addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent e) {
                disposeme();
            }
        });

        ImagePanel in = new ImagePanel(this.getClass().getResourceAsStream("/Resources/InfoSign.png"), 0, 0);
        in.setBounds(26, 27, 30, 31);
        rp.add(in, 2, 0);

        TitleLabel = new JLabel(TitleString);

        TitleLabel.setBounds(60, 27, 500, 30);

        Font fe = TitleLabel.getFont().deriveFont(18f);
        TitleLabel.setFont(fe);
        TitleLabel.setForeground(Color.white);

        rp.add(TitleLabel, 2, 0);


        showLabel = new JLabel();
        // The message area is 360 pixels wide, and its height follows the dialog height: 182 at
        // the default 337 and 282 for a height of 437. Either way, starting at y=90, it ends 65
        // pixels above the bottom.
        showLabel.setPreferredSize(new Dimension(360, 182 + (windowHeight - 337)));
        showLabel.setMinimumSize(new Dimension(360, 182 + (windowHeight - 337)));
        showLabel.setMaximumSize(new Dimension(360, 182 + (windowHeight - 337)));
        showLabel.setBounds(22, 90, 360, 182 + (windowHeight - 337));
        showLabel.setForeground(Color.white);
        showLabel.setAlignmentX(0.5f);
        String msg_new;
        if (msg == null) {
            msg_new = "";
        } else {
            // String.replace removes every occurrence of the literal "failed: ", not just a
            // leading one.
            msg_new = msg.replace("failed: ", "");
        }
        // Wrapping the text in html lets the JLabel break it over several lines within its
        // 360-pixel width.
        showLabel.setText("<html><body>" + msg_new + "</body></html>");

        ImagePanel ob = new ImagePanel(getClass().getResourceAsStream("/Resources/btn_conf2.png"),0,0);
        ob.addMouseListener(new MouseAdapter() {

            public void mouseReleased(MouseEvent e) {
                Cursor cursor =
                        new Cursor(Cursor.DEFAULT_CURSOR);
                setCursor(cursor);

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
        rp.add(showLabel, 2, 0);
        // The button stays 53 pixels above the bottom edge at any height, leaving 23 pixels below
        // its 30-pixel height. Its x of 131 does not change with width.
        ob.setBounds(131, windowHeight - 53, 142, 30);
        rp.add(ob, 2, 0);
        this.add(rp);
        this.pack();
        this.setVisible(true);
    }
}
