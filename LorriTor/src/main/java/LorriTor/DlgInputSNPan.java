/*
 * Shows a modal, undecorated dialog for entering a serial number. Its look comes from a background
 * image, with a text field and three transparent click regions laid over it. The constructor
 * builds everything and ends with setVisible(true). Because the dialog is modal, that call blocks
 * until disposeme hides it, so the caller reads returnVal and inputSerial only after the
 * constructor returns. Enter in the field, or the right-hand region, copies the text and sets
 * returnVal to 1. The left-hand region sets 0. The top region opens a web page through EN and
 * closes with returnVal left at 0.
 */
package LorriTor;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class DlgInputSNPan extends JDialog{
    public int windowWidth = 278;
    /**
     * 340/2 gives a height of 170 pixels, and the centring offset below depends on it.
     */
    public int windowHeight = 340/2;
    public Dimension screenSize;
    private WindowAdapter wa;
    /**
     * Result read by the caller after the constructor returns: 1 for accept and 0 otherwise, which
     * is also the value when the window is closed or the link region is used.
     */
    public int returnVal = 0;
    JDialog me;
    private Image img;
    ImageLayeredPane rootPanel;
    JTextField InputTopic;
    /**
     * Stays empty unless an accept path copies the field text into it; a blank field also yields
     * the empty string, with returnVal still 1.
     */
    String inputSerial ="";
    
    /**
     * Every listener closes through this method, and disposing the dialog is what releases the
     * blocked setVisible call in the constructor.
     */
    protected void disposeme()
    {
        dispose();
    }
    
    public DlgInputSNPan(JFrame parent)
    {
        // Passing true makes the dialog modal, so the whole constructor waits at setVisible until
        // a choice disposes it.
        super(parent, true);
        me = this;
        
        setSize(new Dimension(windowWidth, windowHeight));
        // Close requests do nothing by default; the listener added below disposes the dialog
        // instead, leaving returnVal at 0.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        setBackground(Color.gray);
        setResizable(false);
        // setUndecorated only works before the window becomes displayable, which is why it is set
        // here, ahead of setVisible.
        setUndecorated(true);
        this.setAlwaysOnTop(true);
        
        
        JPanel mainPanel = new JPanel();
        mainPanel.setPreferredSize(new Dimension(windowWidth, windowHeight));
              
        // centre over the 1000x700 parent window
        Point p = parent.getLocation();
        // windowWidth 278 and windowHeight 170 give offsets of (1000-278)/2 = 361 and (700-170)/2 = 265
        // from the parent's top-left corner.
        int width = (1000-windowWidth)/2;
        int height = (700-windowHeight)/2;
        p.x = p.x+width;
        p.y = p.y+height;
        setLocation(p);

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                    disposeme();
                
            }
        });
        
       
         // The background image is loaded from the classpath and sized to windowWidth by
         // windowHeight; the child components are placed by absolute bounds on top of it.
         rootPanel = new ImageLayeredPane(this.getClass().getResourceAsStream("/Resources/Dialogue/Dialogue_SN input.png"), windowWidth, windowHeight);       
         rootPanel.setPreferredSize(new Dimension(windowWidth, windowHeight));
         rootPanel.setMaximumSize(new Dimension(windowWidth, windowHeight));
         rootPanel.setMinimumSize(new Dimension(windowWidth, windowHeight));
         
         InputTopic = new JTextField();
         InputTopic.setFont(InputTopic.getFont().deriveFont(14f));
         InputTopic.setPreferredSize(new Dimension(212, 22));
         InputTopic.setMinimumSize(new Dimension(212, 22));
         InputTopic.setMaximumSize(new Dimension(212, 22));
         // With no border and no opaque fill, the field shows only its text over the box drawn in
         // the background image.
         InputTopic.setBorder(null);
         InputTopic.setOpaque(false); 
         InputTopic.addKeyListener(new KeyListener(){
               public void keyTyped(KeyEvent e){}
               public void keyPressed(KeyEvent e){}

               @Override
               public void keyReleased(KeyEvent e) {
                   if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                      
                       // Enter is checked on key release, so the text read here already includes
                       // every character typed before it.
                       inputSerial = InputTopic.getText();
                       returnVal=1;
                       disposeme();
                   }                   
               }
           });
         
         // Absolute bounds are needed because the field must line up with the box in the image; 33
         // plus 212 leaves the same 33-pixel margin on the right of the 278-pixel width.
         InputTopic.setBounds(33, 103, 212, 22);        
         rootPanel.add(InputTopic, 2,0);
         // A clickable strip 232 by 43 pixels near the top of the image, at x 21 to 253.
         transPan SeekTerm = new transPan(new Dimension(238-6, 43));
         SeekTerm.setBounds(21, 20, 238-6, 43);
         rootPanel.add(SeekTerm, 2,0);

         
        SeekTerm.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent e) {
                Cursor c = new Cursor(Cursor.DEFAULT_CURSOR);
                setCursor(c);
                // Releases with a click count above one are ignored, so only the first click of a
                // rapid sequence acts.
                if (e.getClickCount()>1) return;
                // Opens a page through EN and then closes with returnVal still 0, so the caller
                // sees the same result as for cancel.
                EN.getInstance().openURL("http://serial-portal.example/get.aspx");
                disposeme();
            }

            @Override
            public void mouseEntered(MouseEvent e) {
                Cursor c = new Cursor(Cursor.HAND_CURSOR);
                setCursor(c);
            }

            @Override
            public void mouseExited(MouseEvent e) {
                Cursor c = new Cursor(Cursor.DEFAULT_CURSOR);
                setCursor(c);
            }
        });
        
        
        transPan okbtn = new transPan(new Dimension(69, 25));
        okbtn.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent e) {
                Cursor c = new Cursor(Cursor.DEFAULT_CURSOR);
                setCursor(c);
                if (e.getClickCount()>1) return;
                // Same accept path as Enter in the field: copy the text, set 1, then close.
                inputSerial = InputTopic.getText();
                returnVal=1;
                disposeme();
            }

            @Override
            public void mouseEntered(MouseEvent e) {
                Cursor c = new Cursor(Cursor.HAND_CURSOR);
                setCursor(c);
            }

            @Override
            public void mouseExited(MouseEvent e) {
                Cursor c = new Cursor(Cursor.DEFAULT_CURSOR);
                setCursor(c);
            }
        });
        
        
        transPan cancelbtn = new transPan(new Dimension(69, 25));
        cancelbtn.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent e) {
                if (e.getClickCount()>1) return;
                returnVal=0;
                disposeme();
            }

            @Override
            public void mouseEntered(MouseEvent e) {
                Cursor c = new Cursor(Cursor.HAND_CURSOR);
                setCursor(c);
            }

            @Override
            public void mouseExited(MouseEvent e) {
                Cursor c = new Cursor(Cursor.DEFAULT_CURSOR);
                setCursor(c);
            }
        });
        
        
        // The accept region sits on the right at x 164 and the cancel region on the left at x 54,
        // both on the row at y 136.
        okbtn.setBounds(164, 136, 69, 25);
        rootPanel.add(okbtn, 2,0);
        cancelbtn.setBounds(54, 136, 69, 25);
        rootPanel.add(cancelbtn, 2,0);
        
         // Enter on the dialog itself sets returnVal to 1 but, unlike the field's handler, does
         // not copy the field text into inputSerial.
         this.addKeyListener(new KeyListener(){
               public void keyTyped(KeyEvent e){}
               public void keyPressed(KeyEvent e){}

               @Override
               public void keyReleased(KeyEvent e) {
                   if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                       returnVal=1;
                       disposeme();
                   }
               }
           });
        
        // The image pane replaces the content pane, so the unused mainPanel built earlier never
        // appears.
        this.setContentPane(rootPanel);
        rootPanel.setOpaque(true);
        rootPanel.revalidate();
        rootPanel.repaint();
        
        // This call blocks because the dialog is modal; pack runs only after the dialog has been
        // disposed.
        setVisible(true);
        pack();
    }

    
}
