/*
 * Pops up an undecorated, transparent, non-modal menu of seven rows drawn by a background image,
 * placed to the left of a click point. Each row is an invisible transPan laid over the image.
 * Releasing the mouse on row n (1 to 7) passes n and the held ScheduleBlock to PresetTopicBack on
 * the object that EN.getInstance() returns, stores n in returnVal, and disposes the popup. Losing
 * focus or a close request disposes the popup without a choice, leaving returnVal at 0. Since the
 * dialog is non-modal, the constructor returns as soon as the popup is shown, and the choice
 * arrives later through the callback.
 */
package LorriTor;

import com.sun.awt.AWTUtilities;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class PresetTopicPan extends JDialog{
    public int windowWidth = 318;
    /**
     * Popup size, used for the background pane's size limits and for the position arithmetic
     * below.
     */
    public int windowHeight = 229;
    public Dimension screenSize;
    private WindowAdapter wa;
    /**
     * Stays 0 when the popup closes without a choice. Otherwise it holds the chosen row number, 1
     * to 7.
     */
    public int returnVal = 0;
    /**
     * Passed unchanged to PresetTopicBack together with the chosen row.
     */
    public ScheduleBlock holdBlock;
    
  /**
   * Every way out of the popup ends here: a row click, a focus loss or a close request.
   */
  protected void disposeme() {
     this.dispose();
  }
    
    public PresetTopicPan(JFrame frame, ScheduleBlock event, Point clickpoint) {
        // Because the dialog is non-modal, returnVal read straight after construction is still 0.
        super(frame,false);
        holdBlock = event;
        
        
        ImageLayeredPane BGIPL = new ImageLayeredPane(getClass().getResourceAsStream("/Resources/Menu/menu_既定講題.png"), 0, 0);
        BGIPL.setPreferredSize(new Dimension(windowWidth,windowHeight));
        BGIPL.setMaximumSize(new Dimension(windowWidth,windowHeight));
        BGIPL.setMinimumSize(new Dimension(windowWidth,windowHeight));
        // The window listener below disposes the dialog on a close request instead.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        setResizable(false);
        // This must run before pack makes the dialog displayable, or Swing throws
        // IllegalComponentStateException.
        setUndecorated(true);
        setAlwaysOnTop(true);
        
        Point frameloc = frame.getLocation();
        // Puts the popup left of the click. For example, a click at x=900 gives 900-(318+50)=532,
        // so the right edge sits 50 pixels left of the click.
        int x = (int) (clickpoint.getX()-(windowWidth+50));
        Dimension dim = frame.getSize();
        // clickpoint is compared with the frame's location, so it must be in the same screen
        // coordinates.
        int y = (int)clickpoint.getY();
        
        // Keeps the bottom edge inside the frame. For example, a frame at y=100 that is 700 high
        // ends at 800. A click at y=700 would reach 929, so the popup moves up to y=571. Nothing
        // clamps the top or the sides.
        if(y+windowHeight > dim.height+frameloc.y) y = dim.height+frameloc.y-windowHeight;
        
        Point loc = new Point(x,y);
        setLocation(loc);
        
        // Together with the transparent root pane, the transparent content pane and the zero-alpha
        // backgrounds, this leaves only what the background image paints visible.
        AWTUtilities.setWindowOpaque(this, false);
        getRootPane().setOpaque(false);
        getContentPane().setBackground(new Color (0, 0, 0, 0));
        setBackground(new Color (0, 0, 0, 0));
        
        // Clicking anywhere outside the popup takes focus away and closes it without a choice.
        addWindowFocusListener(wa = new WindowAdapter() 
        {

            public void windowLostFocus(WindowEvent ev)
            {
            	disposeme();  // 直接關閉這個物件，不只是隱藏
            }
          }
        );
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent ev) {
                disposeme();
            }
        });
        
        // Invisible hit area over the first row of the image. All seven rows differ only in their
        // number and position.
        transPan RoundSentenceBlock0 = new transPan(new Dimension(293,20));
        
        RoundSentenceBlock0.addMouseListener(new MouseAdapter()
        {

            public void mouseReleased(MouseEvent arg0)
            {
                Cursor aCursor = new Cursor(Cursor.DEFAULT_CURSOR);
                setCursor(aCursor);  // 滑鼠按下復原成預設

                // The first release of a double click has already closed the popup, so a later
                // release with count 2 is ignored.
                if (arg0.getClickCount() > 1) {
                    return;
                }
                
                // Reports row 1 with the held block before storing returnVal and disposing, so the
                // callback runs while the popup still exists.
                EN.getInstance().PresetTopicBack(1, holdBlock);
                returnVal = 1;
                disposeme();
            }

            public void mouseEntered(MouseEvent arg0)
            {
                Cursor aCursor = new Cursor(Cursor.HAND_CURSOR);
                setCursor(aCursor);  // 滑鼠移入變小手
            }

            public void mouseExited(MouseEvent arg0)
            {
                Cursor aCursor = new Cursor(Cursor.DEFAULT_CURSOR);
                setCursor(aCursor);   // 滑鼠移出
            }
        });
        
        transPan RoundSentenceBlock1 = new transPan(new Dimension(293,20));
        RoundSentenceBlock1.addMouseListener(new MouseAdapter()
        {

            public void mouseReleased(MouseEvent arg0)
            {
                if (arg0.getClickCount() > 1) {
                    return;
                }
                // Row 2. The handlers for rows 3 to 7 below follow the same order with their own
                // numbers.
                EN.getInstance().PresetTopicBack(2, holdBlock);
                returnVal = 2;
                disposeme();
            }

            public void mouseEntered(MouseEvent arg0)
            {
                Cursor aCursor = new Cursor(Cursor.HAND_CURSOR);
                setCursor(aCursor);  // 滑鼠移入變小手
            }

            public void mouseExited(MouseEvent arg0)
            {
                Cursor aCursor = new Cursor(Cursor.DEFAULT_CURSOR);
                setCursor(aCursor);   // 滑鼠移出
            }
        });
        
        transPan RoundSentenceBlock2 = new transPan(new Dimension(293,20));
        RoundSentenceBlock2.addMouseListener(new MouseAdapter()
        {

            public void mouseReleased(MouseEvent arg0)
            {
                if (arg0.getClickCount() > 1) {
                    return;
                }
                EN.getInstance().PresetTopicBack(3, holdBlock);
                returnVal = 3;
                disposeme();
            }

            public void mouseEntered(MouseEvent arg0)
            {
                Cursor aCursor = new Cursor(Cursor.HAND_CURSOR);
                setCursor(aCursor);  // 滑鼠移入變小手
            }

            public void mouseExited(MouseEvent arg0)
            {
                Cursor aCursor = new Cursor(Cursor.DEFAULT_CURSOR);
                setCursor(aCursor);   // 滑鼠移出
            }
        });
        
        transPan RoundSentenceBlock3 = new transPan(new Dimension(293,20));
        RoundSentenceBlock3.addMouseListener(new MouseAdapter()
        {

            public void mouseReleased(MouseEvent arg0)
            {
                if (arg0.getClickCount() > 1) {
                    return;
                }
                EN.getInstance().PresetTopicBack(4, holdBlock);
                returnVal = 4;
                disposeme();
            }

            public void mouseEntered(MouseEvent arg0)
            {
                Cursor aCursor = new Cursor(Cursor.HAND_CURSOR);
                setCursor(aCursor);  // 滑鼠移入變小手
            }

            public void mouseExited(MouseEvent arg0)
            {
                Cursor aCursor = new Cursor(Cursor.DEFAULT_CURSOR);
                setCursor(aCursor);   // 滑鼠移出
            }
        });
        
        transPan RoundSentenceBlock4 = new transPan(new Dimension(293,20));
        RoundSentenceBlock4.addMouseListener(new MouseAdapter()
        {

            public void mouseReleased(MouseEvent arg0)
            {
                if (arg0.getClickCount() > 1) {
                    return;
                }
                EN.getInstance().PresetTopicBack(5, holdBlock);
                returnVal = 5;
                disposeme();
            }

            public void mouseEntered(MouseEvent arg0)
            {
                Cursor aCursor = new Cursor(Cursor.HAND_CURSOR);
                setCursor(aCursor);  // 滑鼠移入變小手
            }

            public void mouseExited(MouseEvent arg0)
            {
                Cursor aCursor = new Cursor(Cursor.DEFAULT_CURSOR);
                setCursor(aCursor);   // 滑鼠移出
            }
        });
        
        transPan RoundSentenceBlock5 = new transPan(new Dimension(293,20));
        RoundSentenceBlock5.addMouseListener(new MouseAdapter()
        {

            public void mouseReleased(MouseEvent arg0)
            {
                if (arg0.getClickCount() > 1) {
                    return;
                }
                EN.getInstance().PresetTopicBack(6, holdBlock);
                returnVal = 6;
                disposeme();
            }

            public void mouseEntered(MouseEvent arg0)
            {
                Cursor aCursor = new Cursor(Cursor.HAND_CURSOR);
                setCursor(aCursor);  // 滑鼠移入變小手
            }

            public void mouseExited(MouseEvent arg0)
            {
                Cursor aCursor = new Cursor(Cursor.DEFAULT_CURSOR);
                setCursor(aCursor);   // 滑鼠移出
            }
        });
        
        transPan RoundSentenceBlock6 = new transPan(new Dimension(293,20));
        RoundSentenceBlock6.addMouseListener(new MouseAdapter()
        {

            public void mouseReleased(MouseEvent arg0)
            {
                if (arg0.getClickCount() > 1) {
                    return;
                }
                EN.getInstance().PresetTopicBack(7, holdBlock);
                returnVal = 7;
                disposeme();
            }

            public void mouseEntered(MouseEvent arg0)
            {
                Cursor aCursor = new Cursor(Cursor.HAND_CURSOR);
                setCursor(aCursor);  // 滑鼠移入變小手
            }

            public void mouseExited(MouseEvent arg0)
            {
                Cursor aCursor = new Cursor(Cursor.DEFAULT_CURSOR);
                setCursor(aCursor);   // 滑鼠移出
            }
        });
        
        // Rows are 30 pixels apart, starting at y=11 (11, 41, … 191). The last ends at 211, inside
        // the 229 height. Layer 2 keeps them above the background image.
        RoundSentenceBlock0.setBounds(10, 11, 293,20);
        BGIPL.add(RoundSentenceBlock0, 2, 0);
        RoundSentenceBlock1.setBounds(10, 41, 293,20);
        BGIPL.add(RoundSentenceBlock1, 2, 0);
        RoundSentenceBlock2.setBounds(10, 71, 293,20);
        BGIPL.add(RoundSentenceBlock2, 2, 0);
        RoundSentenceBlock3.setBounds(10, 101, 293,20);
        BGIPL.add(RoundSentenceBlock3, 2, 0);
        RoundSentenceBlock4.setBounds(10, 131, 293,20);
        BGIPL.add(RoundSentenceBlock4, 2, 0);
        RoundSentenceBlock5.setBounds(10, 161, 293,20);
        BGIPL.add(RoundSentenceBlock5, 2, 0);
        RoundSentenceBlock6.setBounds(10, 191, 293,20);
        BGIPL.add(RoundSentenceBlock6, 2, 0);
        
        add(BGIPL);
        
        // Sizes the dialog from the background pane's 318x229 preferred size.
        pack();
        setVisible(true);
    }

}
