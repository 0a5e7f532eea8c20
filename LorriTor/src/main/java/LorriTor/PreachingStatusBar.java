/*
 * Draws one 410x27 row holding a week label, a topic label and three check columns that act as a
 * single choice. Each column stacks a check image on a higher layer over an uncheck image at the
 * same bounds. While a check is shown, it covers its box and takes the clicks. Clicking a shown
 * check hides all checks and sets PreachingStatus to -1. Clicking an empty box shows only that
 * column's check and sets PreachingStatus to 0, 1 or 2. unCheckAll is always called before a check
 * is shown, so at most one column appears checked.
 */
package LorriTor;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JLayeredPane;

public class PreachingStatusBar extends JLayeredPane
{

    /**
     * Current choice: 0, 1 or 2 for the columns from left to right, or -1 when no box is checked.
     * The constructor and every click handler keep it matched to the check image that is shown.
     */
    public int PreachingStatus = -1;
    public int weekNum = -1;
    JLabel lblWeek = new JLabel();
    JLabel lblTopic = new JLabel();
    /**
     * The same resource is loaded separately for each column, because one component can sit in
     * only one place.
     */
    ImagePanel PreachedCheck = new ImagePanel(getClass().getResourceAsStream("/Resources/check mark.png"), 0, 0);
    ImagePanel PreachedunCheck = new ImagePanel(getClass().getResourceAsStream("/Resources/uncheck.png"), 0, 0);
    ImagePanel AbandonCheck = new ImagePanel(getClass().getResourceAsStream("/Resources/check mark.png"), 0, 0);
    ImagePanel AbandonunCheck = new ImagePanel(getClass().getResourceAsStream("/Resources/uncheck.png"), 0, 0);
    ImagePanel unPreachedCheck = new ImagePanel(getClass().getResourceAsStream("/Resources/check mark.png"), 0, 0);
    ImagePanel unPreachedunCheck = new ImagePanel(getClass().getResourceAsStream("/Resources/uncheck.png"), 0, 0);
    /**
     * The last column ends at 390+17=407, inside the 410 width.
     */
    int BarWidth = 410, BarHeight = 27;

    public PreachingStatusBar(int weekNum, String Week, String Topic, int PreachingStatus)
    {

        // Any other value, such as 3, is stored as -1 and leaves every box empty.
        if(PreachingStatus == 0 || PreachingStatus == 1 || PreachingStatus == 2) this.PreachingStatus = PreachingStatus;
        else this.PreachingStatus = -1;
        this.weekNum = weekNum;
        
       	ImagePanel BGIP = new ImagePanel(getClass().getResourceAsStream("/Resources/PreachingStatusBar.png"), 0, 0);
       	BGIP.setBounds(0, 0, BarWidth, BarHeight);
        // Layer 1 keeps the background below the unchecks on layer 2 and the labels and checks on
        // layer 3.
        add(BGIP, 1, 0);

        lblWeek.setText(Week);
        lblTopic.setText(Topic);
        lblWeek.setForeground(Color.white);
        lblTopic.setForeground(Color.white);
        // deriveFont keeps the label's font family and style and changes only the size, to 12
        // points.
        lblWeek.setFont(lblWeek.getFont().deriveFont(12f));
        lblTopic.setFont(lblTopic.getFont().deriveFont(12f));
        
        lblWeek.setBounds(1, 0, 114, 26);
        lblTopic.setBounds(121, 0, 177, 26);
        PreachedCheck.setBounds(313, 4, 17, 17);
        unPreachedCheck.setBounds(351, 4, 17, 17);
        AbandonCheck.setBounds(390, 4, 17, 17);
        
        PreachedunCheck.setBounds(313, 4, 17, 17);
        unPreachedunCheck.setBounds(351, 4, 17, 17);
        AbandonunCheck.setBounds(390, 4, 17, 17);

        add(lblWeek, 3, 0);
        add(lblTopic, 3, 0);
        add(AbandonCheck, 3, 0);
        add(unPreachedCheck, 3, 0);
        add(PreachedCheck, 3, 0);
        
        add(AbandonunCheck, 2, 0);
        add(unPreachedunCheck, 2, 0);
        add(PreachedunCheck, 2, 0);
        
        // Hides all three checks, so at most one is visible after the next step.
        unCheckAll();

        // Tests the parameter rather than the field. An invalid value matches no branch, so the
        // display still agrees with the stored -1.
        if (PreachingStatus == 0) PreachedCheck.setVisible(true);
        else if (PreachingStatus == 1) unPreachedCheck.setVisible(true);
        else if (PreachingStatus == 2) AbandonCheck.setVisible(true);

        // Clicking the shown column 0 check clears the choice: every check is hidden and the
        // status returns to -1.
        PreachedCheck.addMouseListener(new MouseAdapter()
        {

            public void mouseReleased(MouseEvent arg0)
            {
                Cursor aCursor = new Cursor(Cursor.DEFAULT_CURSOR);
                // setCursor resolves to the enclosing bar, so the cursor changes over the whole
                // row, not just the icon.
                setCursor(aCursor);  // 滑鼠按下復原成預設
                
                // A double click delivers a release with count 1 and then one with count 2. Only
                // the first acts, so the second does not undo the toggle.
                if (arg0.getClickCount() > 1) {
                    return;
                }
                unCheckAll();
                PreachingStatusBar.this.PreachingStatus = -1;
            };

            public void mouseEntered(MouseEvent arg0)
            {
                Cursor aCursor = new Cursor(Cursor.HAND_CURSOR);
                setCursor(aCursor);  // 滑鼠移入變小手
            };

            public void mouseExited(MouseEvent arg0)
            {
                Cursor aCursor = new Cursor(Cursor.DEFAULT_CURSOR);
                setCursor(aCursor);   // 滑鼠移出
            };
        });
        
        // Clicking column 0's empty box selects it. Hiding the other checks first keeps the choice
        // exclusive; the status then becomes 0.
        PreachedunCheck.addMouseListener(new MouseAdapter()
        {

            public void mouseReleased(MouseEvent arg0)
            {
                Cursor aCursor = new Cursor(Cursor.DEFAULT_CURSOR);
                setCursor(aCursor);  // 滑鼠按下復原成預設
                
                if (arg0.getClickCount() > 1) {
                    return;
                }
                unCheckAll();
                PreachedCheck.setVisible(true);
                PreachingStatusBar.this.PreachingStatus = 0;
            };

            public void mouseEntered(MouseEvent arg0)
            {
                Cursor aCursor = new Cursor(Cursor.HAND_CURSOR);
                setCursor(aCursor);  // 滑鼠移入變小手
            };

            public void mouseExited(MouseEvent arg0)
            {
                Cursor aCursor = new Cursor(Cursor.DEFAULT_CURSOR);
                setCursor(aCursor);   // 滑鼠移出
            };
        });
        
        // Column 1 check: like column 0, it clears the choice back to -1.
        unPreachedCheck.addMouseListener(new MouseAdapter()
        {

            public void mouseReleased(MouseEvent arg0)
            {
                Cursor aCursor = new Cursor(Cursor.DEFAULT_CURSOR);
                setCursor(aCursor);  // 滑鼠按下復原成預設
                
                if (arg0.getClickCount() > 1) {
                    return;
                }
                unCheckAll();
                PreachingStatusBar.this.PreachingStatus = -1;
            };

            public void mouseEntered(MouseEvent arg0)
            {
                Cursor aCursor = new Cursor(Cursor.HAND_CURSOR);
                setCursor(aCursor);  // 滑鼠移入變小手
            };

            public void mouseExited(MouseEvent arg0)
            {
                Cursor aCursor = new Cursor(Cursor.DEFAULT_CURSOR);
                setCursor(aCursor);   // 滑鼠移出
            };
        });
        
        // Column 1 empty box: shows its check and sets the status to 1.
        unPreachedunCheck.addMouseListener(new MouseAdapter()
        {

            public void mouseReleased(MouseEvent arg0)
            {
                Cursor aCursor = new Cursor(Cursor.DEFAULT_CURSOR);
                setCursor(aCursor);  // 滑鼠按下復原成預設
                
                if (arg0.getClickCount() > 1) {
                    return;
                }
                unCheckAll();
                unPreachedCheck.setVisible(true);
                PreachingStatusBar.this.PreachingStatus = 1;
            };

            public void mouseEntered(MouseEvent arg0)
            {
                Cursor aCursor = new Cursor(Cursor.HAND_CURSOR);
                setCursor(aCursor);  // 滑鼠移入變小手
            };

            public void mouseExited(MouseEvent arg0)
            {
                Cursor aCursor = new Cursor(Cursor.DEFAULT_CURSOR);
                setCursor(aCursor);   // 滑鼠移出
            };
        });
        
        // Column 2 check: clears the choice back to -1.
        AbandonCheck.addMouseListener(new MouseAdapter()
        {

            public void mouseReleased(MouseEvent arg0)
            {
                Cursor aCursor = new Cursor(Cursor.DEFAULT_CURSOR);
                setCursor(aCursor);  // 滑鼠按下復原成預設
                
                if (arg0.getClickCount() > 1) {
                    return;
                }
                unCheckAll();
                PreachingStatusBar.this.PreachingStatus = -1;
            };

            public void mouseEntered(MouseEvent arg0)
            {
                Cursor aCursor = new Cursor(Cursor.HAND_CURSOR);
                setCursor(aCursor);  // 滑鼠移入變小手
            };

            public void mouseExited(MouseEvent arg0)
            {
                Cursor aCursor = new Cursor(Cursor.DEFAULT_CURSOR);
                setCursor(aCursor);   // 滑鼠移出
            };
        });
        
        // Column 2 empty box: shows its check and sets the status to 2.
        AbandonunCheck.addMouseListener(new MouseAdapter()
        {

            public void mouseReleased(MouseEvent arg0)
            {
                Cursor aCursor = new Cursor(Cursor.DEFAULT_CURSOR);
                setCursor(aCursor);  // 滑鼠按下復原成預設
                
                if (arg0.getClickCount() > 1) {
                    return;
                }
                unCheckAll();
                AbandonCheck.setVisible(true);
                PreachingStatusBar.this.PreachingStatus = 2;
            };

            public void mouseEntered(MouseEvent arg0)
            {
                Cursor aCursor = new Cursor(Cursor.HAND_CURSOR);
                setCursor(aCursor);  // 滑鼠移入變小手
            };

            public void mouseExited(MouseEvent arg0)
            {
                Cursor aCursor = new Cursor(Cursor.DEFAULT_CURSOR);
                setCursor(aCursor);   // 滑鼠移出
            };
        });

        setVisible(true);
    }

    /**
     * Hides only the check images. The uncheck images stay visible underneath, so the row shows
     * three empty boxes. It leaves PreachingStatus unchanged, so each caller sets the status
     * itself.
     */
    void unCheckAll()
    {
        PreachedCheck.setVisible(false);
        unPreachedCheck.setVisible(false);
        AbandonCheck.setVisible(false);
    }
}
