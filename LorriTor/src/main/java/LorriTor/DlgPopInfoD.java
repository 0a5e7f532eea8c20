/*
 * Shows a modal, undecorated, always-on-top message box placed over its parent dialog, with an
 * info icon, a title line and wrapping body text over a background image. Each constructor stores
 * the parent's location and size, and optionally the window size, before calling makeform.
 * makeform builds the content, wires the OK image, Enter and the close request to dispose, then
 * shows the dialog. Because the dialog is modal, construction returns only after it is disposed,
 * so callers read returnVal afterwards.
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
import javax.swing.JLabel;
import javax.swing.WindowConstants;

class DlgPopInfoD extends JDialog {

    public int windowWidth = 400;
    public int windowHeight = 337;
    public Dimension screenSize;
    private WindowAdapter wa;
    public static DlgYNP instance;
    /**
     * Stays 0 unless OK is clicked or Enter is released; a window-closing request disposes without
     * touching it.
     */
    public int returnVal = 0;
    public JLabel showLabel;
    public JLabel TitleLabel;
    public ImageLayeredPane rp;
    Point masterLoc;
    Dimension masterDim;

    protected void disposeme() {
        dispose();
    }

    /**
     * X and Y replace the default 400 × 337 size. They must be stored before makeform, because the
     * layout, label height and button position all derive from them.
     */
    public DlgPopInfoD(JDialog papa, String s, String info, int X, int Y) {

        windowWidth = X;
        windowHeight = Y;
        masterLoc = papa.getLocation();
        masterDim = papa.getSize();
        makeform(s, info);

    }

    public DlgPopInfoD(JDialog papa, String s, String info) {
        masterLoc = papa.getLocation();
        masterDim = papa.getSize();
        makeform(s, info);
    }

    /**
     * Relies on masterLoc, masterDim, windowWidth and windowHeight being set already. It ends with
     * setVisible(true), which blocks until the dialog is disposed.
     */
    public void makeform(String s, String info) {

            //有会话框弹出时，把等待对话框关掉
        if (EN.getInstance().waitlogo != null) {
            EN.getInstance().waitlogo.Closes();
        }

        setModal(true);
        setAlwaysOnTop(true);
        setResizable(false);
        setPreferredSize(new Dimension(windowWidth, windowHeight));


        rp = new ImageLayeredPane(this.getClass().getResourceAsStream("/Resources/GeneralBtnBG.png"), windowWidth, windowHeight);


        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setUndecorated(true);
        // Centers on the parent: a 600-wide parent at x 100 with a 400-wide dialog gives bx = (600
        // - 400) / 2 + 100 = 200.
        int bx = (masterDim.width - windowWidth) / 2 + masterLoc.x;
        int by = (masterDim.height - windowHeight) / 2 + masterLoc.y;
        //弹窗比父窗口大时，按超出部分居中
        if (windowWidth > masterDim.width) {
            // For a 700-wide dialog over the same parent this gives 100 - 100 / 2 = 50, so the
            // overhang is split evenly on both sides.
            bx = masterLoc.x -( windowWidth-masterDim.width)/2;
        }
        if (windowHeight > masterDim.height) {
            by = masterLoc.y -( windowHeight-masterDim.height)/2;
        }
        setLocation(new Point(bx, by));


        // Makes the window background transparent, so only the painted image and the components
        // show.
        AWTUtilities.setWindowOpaque(this, false);


        addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent evt) {
                disposeme();
            }
        });


            //'!' logo
        ImagePanel infoImage = new ImagePanel(this.getClass().getResourceAsStream("/Resources/InfoSign.png"), 0, 0);
        infoImage.setBounds(26, 27, 30, 31);
        rp.add(infoImage, 2, 0);


            //标题
        TitleLabel = new JLabel(info);
        TitleLabel.setBounds(60, 27, 500, 30);
        TitleLabel.setFont(TitleLabel.getFont().deriveFont(18f));
        TitleLabel.setForeground(Color.white);
        rp.add(TitleLabel, 2, 0);






        showLabel = new JLabel();
        // The label grows one-for-one with windowHeight: 182 px at the default 337, 282 px at 437.
        // Its bottom edge is at windowHeight - 65, always 12 px above the OK image.
        showLabel.setPreferredSize(new Dimension(360, 182 + (windowHeight - 337)));
        showLabel.setMinimumSize(new Dimension(360, 182 + (windowHeight - 337)));
        showLabel.setMaximumSize(new Dimension(360, 182 + (windowHeight - 337)));
        showLabel.setBounds(22, 90, 360, 182 + (windowHeight - 337));
        showLabel.setForeground(Color.white);
        showLabel.setAlignmentX(0.5f);

        // Removes every occurrence of "failed: " in the text, not just a leading one.
        String ts = s.replace("failed: ", "");

            //html 让 JLabel 自动换行
        showLabel.setText("<html><body>" + ts + "</body></html>");
        ImagePanel push = new ImagePanel(this.getClass().getResourceAsStream("/Resources/btn_conf2.png"), 0, 0);
        push.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseReleased(MouseEvent e) {
                Cursor TempCursor = new Cursor(java.awt.Cursor.DEFAULT_CURSOR);
                setCursor(TempCursor);
                // The first release in a click sequence has a count of 1, so it alone confirms;
                // later releases of the same sequence are dropped.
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
        rp.add(showLabel, 2, 0);

        // The button sits 53 px above the bottom edge and follows windowHeight when the height changes.
        push.setBounds(131, windowHeight - 53, 142, 30);
        rp.add(push, 2, 0);


        addKeyListener(new KeyListener() {

            public void keyTyped(KeyEvent e) {
            }

            public void keyPressed(KeyEvent e) {
            }

            public void keyReleased(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    DlgPopInfoD.this.returnVal = 1;
                    disposeme();
                }
            }
        });

        add(rp);
        pack();
        this.setVisible(true);
    }
}
