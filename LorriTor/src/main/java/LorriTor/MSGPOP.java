/*
 * Shows a modal, borderless, non-opaque 600x423 dialog with an image backdrop and shadowed message
 * text. The constructor builds everything and then blocks in setVisible(true) until close_me
 * disposes the dialog. That happens on a window-closing request, a release on the top-right close
 * area, or a release on the noMSGagain strip. Only the noMSGagain strip first writes pString and
 * pID to a file.
 */
package LorriTor;

import com.sun.awt.AWTUtilities;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;

public class MSGPOP extends JDialog {

  public Dimension screenSize;
  public int windowWidth = 600;
  public int windowHeight = 400;
  public String pID;
  public String pString;

  public MSGPOP(byte[] image, String messageString,String playerID,String playerString){

    pID = playerID;
    pString = playerString;

    setModal(true);
    setResizable(false);
    setUndecorated(true);

    screenSize = Toolkit.getDefaultToolkit().getScreenSize();

    // Tall screens get a centred dialog: 1920x1080 gives (659, 339). Short but wide screens centre
    // it horizontally at the top, and anything else puts it at the origin.
    if(screenSize.height>700){
      setLocation(new Point((screenSize.width-windowWidth)/2-1,(screenSize.height-windowHeight)/2-1));
    }
    else if(screenSize.width>1000){
      setLocation(new Point((screenSize.width-windowWidth)/2-1,0));
    }
    else{
      setLocation(new Point(0,0));
    }

    AWTUtilities.setWindowOpaque( this, false);

    addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent we) {
        close_me();
      }
    }); // frame actions

    // The extra 23 pixels below the 400-pixel image hold the 210x23 closeMsg strip at (390, 400),
    // flush with the right edge.
    this.setPreferredSize(new Dimension(windowWidth,windowHeight+23));
    this.setMaximumSize(new Dimension(windowWidth,windowHeight+23));
    this.setMinimumSize(new Dimension(windowWidth,windowHeight+23));
    
    JLayeredPane pan = new JLayeredPane();
    pan.setOpaque(false);
    pan.setPreferredSize(new Dimension(windowWidth,windowHeight+23));
    
    ImageIcon bgimg = new ImageIcon(EN.getInstance().BTOI(image));
    ImageLayeredPane msgPanel = new ImageLayeredPane(bgimg.getImage(),windowWidth,windowHeight);
    // JLayeredPane has no layout manager, so every child needs explicit bounds to be visible.
    msgPanel.setBounds(0, 0, 600, 400);
    
    // invisible close area in the top right corner
    transPan cLabel = new transPan(new Dimension(50,50));
    
    cLabel.addMouseListener(new MouseAdapter(){
      
      
      @Override
      public void mousePressed(MouseEvent e) {
        
      }

      @Override
      public void mouseReleased(MouseEvent e) {
        // Only the release of a single click closes the dialog; later releases in a multi-click
        // are ignored.
        if (e.getClickCount() > 1){
          return;
        }
        
        close_me();
      }

      @Override
      public void mouseEntered(MouseEvent e) {
        Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
        // setCursor here is the dialog's own method, so the cursor changes over the whole window
        // until mouseExited resets it.
        setCursor(handCursor);
        
      }

      @Override
      public void mouseExited(MouseEvent e) {
        Cursor handCursor = new Cursor(Cursor.DEFAULT_CURSOR);
        setCursor(handCursor);
        
      }
    });
    
    JLabel closePopUpMsg = new JLabel(); 
    closePopUpMsg.setMaximumSize(new Dimension(400,200));
    closePopUpMsg.setBounds(100, 100, 400, 200);
    Font theFont = new Font(closePopUpMsg.getFont().getFontName(), Font.BOLD, 24);
    closePopUpMsg.setFont(theFont);
    closePopUpMsg.setForeground(Color.white);

    closePopUpMsg.setAlignmentX(CENTER_ALIGNMENT);
    // messageString is inserted as HTML, so any markup in it is rendered rather than shown as
    // text.
    closePopUpMsg.setText("<html><div style=\"text-align: center;vertical-align:middle;\">"+messageString+"</html>");
    
    // gray copy offset by one pixel, drawn beneath as a shadow
    JLabel closePopUpMsg2 = new JLabel(); 
    closePopUpMsg2.setMaximumSize(new Dimension(400,200));
    closePopUpMsg2.setBounds(101, 101, 400, 200);
    Font theFont2 = new Font(closePopUpMsg2.getFont().getFontName(), Font.BOLD, 24);
    closePopUpMsg2.setFont(theFont2);
    closePopUpMsg2.setForeground(Color.gray);

    closePopUpMsg2.setAlignmentX(CENTER_ALIGNMENT);
    closePopUpMsg2.setText("<html><div style=\"text-align: center;vertical-align:middle;\">"+messageString+"</html>");
    
    ImageLayeredPane closeMsg = new ImageLayeredPane(getClass().getResourceAsStream("/Resources/noMSGagain.png"),210,23);
    
    closeMsg.addMouseListener(new MouseAdapter(){

      @Override
      public void mouseEntered(MouseEvent e) {
        Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
        setCursor(handCursor);
        
      }

      @Override
      public void mouseExited(MouseEvent e) {
        Cursor handCursor = new Cursor(Cursor.DEFAULT_CURSOR);
        setCursor(handCursor);
        
      }



      @Override
      public void mouseReleased(MouseEvent e) {
        if (e.getClickCount() > 1){
          return;
        }
        
        // remember that this message should not be shown again
        try {
          File dataFile = new File (EN.getInstance().DataDir+".psv");
          // FileWriter without append replaces the file's contents, so only the latest pair is
          // kept. pString "a;b" with pID "c" gives "a;b;c", and an empty pString gives just "c".
          Writer output = new BufferedWriter(new FileWriter(dataFile));
          if(pString.length() > 0){
            output.write(pString + ";"+pID);
          }
          else output.write(pID);

          output.close();
        } 
        catch (IOException ioe) {
          // A write failure is only printed; the dialog still closes below.
          System.out.println("IO Error Msg Pop: " + ioe.getMessage());
        } // catching error
        
        close_me();
      }
    });
    
    closeMsg.setBounds(390, 400, 210, 23);

    cLabel.setBounds(549, 1, 50, 50);
    // Within msgPanel, the background sits on layer 1, the close area and gray shadow on layer 2,
    // and the white text on layer 3, so the text draws over its shadow.
    msgPanel.add(cLabel, 2, 0);
    msgPanel.add(closePopUpMsg, 3, 0);
    msgPanel.add(closePopUpMsg2, 2, 0);
    pan.add(msgPanel, 1, 0);
    pan.add(closeMsg, 2, 0);
    this.add(pan);
    this.pack();
    // Because the dialog is modal, this call returns only after dispose, so the code that created
    // the popup resumes once it is closed.
    this.setVisible(true);
    
  } // constructor

  private void close_me(){
    this.dispose();
  }
}
