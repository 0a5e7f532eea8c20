/*
 * Shows a modal, undecorated, see-through dialog drawn over a background image, holding the list
 * of preaching-status bars and an OK area. Because setVisible(true) blocks on a modal dialog, the
 * constructor returns only after the dialog is disposed, and returnVal then tells the caller
 * whether OK was pressed. OK copies each bar's status into the matching schedule panel, logs it
 * and rebuilds the boxes.
 */
package LorriTor;

import com.sun.awt.AWTUtilities;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

public class unPreachingPan extends JDialog {

  public int windowWidth=445;
  public int windowHeight=235;
  public Dimension screenSize;
  private WindowAdapter wa;


  /**
   * Stays 0 when the dialog closes by losing focus or by a close request; only the OK area sets it
   * to 1.
   */
  public int returnVal=0;
  JDialog me;
  unPreachingListPan upsp=new unPreachingListPan();

   protected void disposeme() {
    dispose();
        }
  public unPreachingPan(JFrame SN){
    super(SN, true);
    me=this;
    ImageLayeredPane pillfield = new ImageLayeredPane(getClass().getResourceAsStream(
        "/Resources/Dialogue_sermon survey.png"), 0, 0);



    pillfield.setPreferredSize(new Dimension(windowWidth,windowHeight));
    pillfield.setMaximumSize(new Dimension(windowWidth,windowHeight));
    pillfield.setMinimumSize(new Dimension(windowWidth,windowHeight));

    setDefaultCloseOperation (WindowConstants.DO_NOTHING_ON_CLOSE);

    setResizable(false);
    setUndecorated(true);

    // center the dialog over the owner frame
    Point p = SN.getLocation();
    Dimension d = SN.getSize();
    int x;
    int y;
    // Centres the dialog on its owner: an 800 by 600 owner at (100, 50) gives x = 177 + 100 = 277
    // and y = 182 + 50 = 232.
    x = (((int) d.getWidth () - windowWidth) /2) + p.x;
    y = (((int) d.getHeight () - windowHeight)/ 2) + p.y;

    if(windowWidth>d.getWidth ()){
      x =p.x -((windowWidth-((int)d.getWidth ()))/2);
    }

    if(windowHeight>d.getHeight ()){
      y =p.y -((windowHeight-((int)d.getHeight ()))/2);
    }

    this.setLocation(new Point(x, y));

    // A non-opaque window lets the transparent parts of the background image show whatever lies
    // behind the dialog.
    AWTUtilities.setWindowOpaque(this, false);

    // Losing focus disposes the dialog, which counts as a cancel.
    this.addWindowFocusListener (wa=new WindowAdapter() {
      public void windowLostFocus(WindowEvent e){

        disposeme();
      }
    });
    this.addWindowListener (new WindowAdapter() {
        public void windowClosing(WindowEvent e){
                disposeme();
           }

    });

    upsp.addBoxs ();

    upsp.setBounds (14,120, 430,68);

    pillfield.add(upsp,2,0);

    transPan OKTBox=new transPan(new Dimension(165,25));

    OKTBox.addMouseListener(new MouseAdapter() {
      public void mouseReleased(MouseEvent e) {
        Cursor cur = new Cursor(Cursor.DEFAULT_CURSOR);
        setCursor(cur);
        // Releases with a click count above one are ignored, so only the first release of a click
        // saves and closes.
        if (e.getClickCount () > 1) {return;}

        returnVal = 1;
        saveAllStatus ();
        disposeme();
      }
      public void mouseEntered(MouseEvent e) {
        Cursor cur = new Cursor(Cursor.HAND_CURSOR);
        setCursor(cur);
      }

      public void mouseExited(MouseEvent e) {
        Cursor cur = new Cursor(Cursor.DEFAULT_CURSOR);
        setCursor(cur);
      }
    });

    OKTBox.setBounds(163, 196, 165, 25);
    pillfield.add(OKTBox,2,0);

    //Add content to the window.
        add(pillfield);

        //Display the window.
        pack();
        setVisible(true);

  }
  /**
   * For each bar, finds the first panel with the same weekNum and copies the status into it.
   * Unless the status is -1, it also appends a track line with the plan, week, subject, title, a
   * status label and today's date. Statuses 1 and 2 have their own labels and every other value
   * uses the first. A bar with no matching week changes nothing.
   */
  void saveAllStatus(){
    for(PreachingStatusBar PSB:upsp.SubjectList){
      for (int i = 0; i < EN.getInstance().dndp.getRandomDragAndDropPanels().size(); i++) {
        if(EN.getInstance().dndp.getRandomDragAndDropPanels().get(i).weekNum == PSB.weekNum){
          EN.getInstance().dndp.getRandomDragAndDropPanels().get(i).PreachingFlg = PSB.PreachingStatus;

          if(PSB.PreachingStatus!=-1){ 
            String rt= "講過";
            if (PSB.PreachingStatus == 1) {
              rt= "未講";
            }
            if (PSB.PreachingStatus == 2) {
              rt= "不講";
            }
            EN.getInstance().writeTrack (EN.getInstance().Mn + ":" + EN.getInstance().currentypb.YearPlan +
              "," + "第" + PSB.weekNum + "週" + "講題:" + EN.getInstance().dndp.getRandomDragAndDropPanels ().get
              (i).
              SubjectName + " " +
              EN.getInstance().dndp.getRandomDragAndDropPanels ().get (i).TitleName + "," + rt +
              ":" +EN.getInstance().today);

          }
          break;
        }
      }
    }
    EN.getInstance().dndp.add52Boxs (true);
  }
}
