/*
 * Prompts for a week number in a modal, undecorated dialog, with a transparent text field over a
 * background image and invisible confirm and cancel areas. Confirming by the right-hand area, or
 * by Enter in the field or on the dialog, first runs validNumber. Only text that parses to an
 * integer from 1 to 52 sets returnVal to 1 and disposes; otherwise a warning is raised and the
 * dialog stays open. Because the dialog is modal, the constructor returns only after disposal,
 * when returnVal and InputWeek's text can be read together.
 */
package LorriTor;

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
import javax.swing.JTextField;

//程式對話家邏輯表現
public class DlgMoveToWeekPan extends JDialog {

    public int windowWidth = 242;
    public int windowHeight = 94;

    public Dimension screenSize;
    private WindowAdapter wa;
    /**
     * When this is 1, InputWeek's text has passed validNumber and holds an integer from 1 to 52; 0
     * means cancel or close.
     */
    public int returnVal = 0;
    /**
     * Holds the typed week. It is package-private, so code in this package can read its text after
     * the dialog closes.
     */
    JTextField InputWeek = new JTextField();

    /**
     * Refers to this dialog and is passed as the owner of the warning built in validNumber.
     */
    JDialog me = this;

    protected void disposeme() {
        this.dispose();
    }

    public DlgMoveToWeekPan(JFrame master) {

        super(master, true);
        String filename =
                "/Resources/Dialogue/Dialogue_move to specific week.png";
        ImageLayeredPane rp = new ImageLayeredPane(this.getClass().getResourceAsStream(filename),  0, 0);
        rp.setPreferredSize(new Dimension(windowWidth, windowHeight));
        rp.setMaximumSize(new Dimension(windowWidth, windowHeight));
        rp.setMinimumSize(new Dimension(windowWidth, windowHeight));
        this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        this.setResizable(false);
        this.setUndecorated(true);
        this.setAlwaysOnTop(true);

        Point masterLoc = master.getLocation();
        // Centres on a 1000 by 700 area at the master's top-left: (1000 - 242) / 2 = 379 and (700
        // - 94) / 2 = 303.
        int xx = (1000 - windowWidth) / 2 + masterLoc.x;
        int yy = (700 - windowHeight) / 2 + masterLoc.y;
        Point loc = new Point(xx, yy);
        this.setLocation(loc);
        this.addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent e) {
                disposeme();
            }
        });

        InputWeek.setPreferredSize(new Dimension(40, 20));
        // With no border, no opacity and a fully transparent background, only the typed text is
        // drawn over the image, in a 40 by 20 box at (165, 11).
        InputWeek.setBorder(null);
        InputWeek.setOpaque(false);
        InputWeek.setBackground(new Color(0, 0, 0, 0));
        InputWeek.setBounds(165, 11, 40, 20);
        InputWeek.addKeyListener(new KeyListener() {

            public void keyTyped(KeyEvent ke) {
            }

            public void keyPressed(KeyEvent ke) {
            }

            // The field needs its own Enter handling because it holds key focus while the user
            // types, so the dialog's key listener does not receive those events.
            public void keyReleased(KeyEvent ke) {
                if (ke.getKeyCode() == KeyEvent.VK_ENTER) {
                if (validNumber()) {
                    returnVal = 1;
                    disposeme();
                }
            }}
        });
        rp.add(InputWeek, 2, 0);


        transPan ok = new transPan(new Dimension(69, 25));
        ok.addMouseListener(new MouseAdapter() {

            public void mouseReleased(MouseEvent e) {
                Cursor cursor =
                        new Cursor(Cursor.DEFAULT_CURSOR);
                setCursor(cursor);

                if (e.getClickCount() > 1) {
                    return;
                }

                // Invalid input neither changes returnVal nor closes the dialog; validNumber has
                // already raised the warning.
                if (validNumber()) {
                    returnVal = 1;
                    disposeme();
                }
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
        ok.setBounds(144, 60, 69, 25);
        rp.add(ok, 2, 0);
        cancel.setBounds(40, 60, 69, 25);
        rp.add(cancel, 2, 0);

        this.addKeyListener(new KeyListener() {

            public void keyTyped(KeyEvent ke) {
            }

            public void keyPressed(KeyEvent ke) {
            }

            public void keyReleased(KeyEvent ke) {
                if (ke.getKeyCode() == KeyEvent.VK_ENTER) {
                    if (validNumber()) {
                        returnVal = 1;
                        disposeme();
                    }
                }

            }
        });

        this.add(rp);
        this.pack();
        this.setVisible(true);
    }

    /**
     * Parses the whole field text with Integer.parseInt, so surrounding spaces, decimals or
     * letters fail. For example, "7" passes, while "0", "53" or "7a" each construct a
     * DlgEnterWeekWarningPan with this dialog and return false.
     */
    boolean validNumber() {
        int value = 0;
        try {
            value = Integer.parseInt(InputWeek.getText());

            // Accepts 1 through 52 inclusive; both ends are valid.
            if ((value < 1) || (value > 52)) {
                new DlgEnterWeekWarningPan(me);
                return false;
            }
        } catch (NumberFormatException nfe) {
            new DlgEnterWeekWarningPan(me);
            return false;
        }
        return true;
    }
}
