/*
 * A small undecorated, always-on-top popup drawn from a menu image, with six clickable rows,
 * placed beside the point the user clicked. Releasing a single click on row n calls
 * EN.getInstance().SelfTopicBack(n, holdBlock), records n in returnVal and disposes the dialog.
 * Losing focus or a close request also disposes it, leaving returnVal at 0. The constructor shows
 * the dialog itself, so constructing one is all a caller does.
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

public class SelfTopicPan extends JDialog{
    /**
     * Size of the menu image panel; the constructor also uses both values to offset and clamp the
     * dialog's position.
     */
    public int windowWidth = 312;
    public int windowHeight = 192;
	public Dimension screenSize;
    private WindowAdapter wa;
    /**
     * 0 while nothing is chosen; set to the row number, 1 to 6, just before the dialog disposes
     * itself.
     */
    public int returnVal = 0;
    public ScheduleBlock holdBlock;
    
    
	/**
	 * Shared exit that every listener below calls to close the popup.
	 */
	protected void disposeme() {
	  dispose();
	}
	
	public SelfTopicPan(JFrame masterFrame, ScheduleBlock ph, Point mp){
      // Non-modal, so the constructor returns right after setVisible and the choice arrives
      // through SelfTopicBack, not through a blocking call.
      super(masterFrame,false);
      
      holdBlock = ph;

      ImageLayeredPane panel = new ImageLayeredPane( this.getClass().getResourceAsStream("/Resources/Menu/menu_自訂週.png"),0,0 );
      panel.setPreferredSize(new Dimension(windowWidth,windowHeight));
      panel.setMaximumSize(new Dimension(windowWidth,windowHeight));
      panel.setMinimumSize(new Dimension(windowWidth,windowHeight));

      // A close request from the window system is handled by the windowClosing listener below,
      // which disposes through disposeme.
      this.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
      this.setResizable(false);
      this.setUndecorated(true);
      this.setAlwaysOnTop(true);
      
      // Opens left of the click point, windowWidth + 30 px away. The bottom edge is clamped to the
      // master frame. Example: frame at y=100 with height 600 ends at 700; a click at y=600 would
      // reach 792, so lv becomes 508.
      Point p = masterFrame.getLocation();  
      // Only the vertical position is clamped: a click point with x under 342 (windowWidth + 30)
      // gives a negative lh.
      int lh = (int) (mp.getX() - (windowWidth + 30));
      Dimension siz = masterFrame.getSize();
      int lv = (int) mp.getY();
      if(lv+windowHeight > siz.height+p.y){
        lv = (siz.height+p.y)-windowHeight;
      }

      this.setLocation(new Point(lh, lv));
      // Makes the dialog's own background transparent so that only the painted menu image shows;
      // this relies on the com.sun.awt.AWTUtilities class.
      AWTUtilities.setWindowOpaque(this, false);
      
      // Clicking anywhere outside the popup takes its focus away and so closes it without a
      // choice.
      this.addWindowFocusListener(wa = new WindowAdapter() {
          public void windowLostFocus(WindowEvent e) {
        	  disposeme();
          }
      });

      this.addWindowListener(new java.awt.event.WindowAdapter() {
        public void windowClosing(WindowEvent winEvt) {
            disposeme();
        }
      });

      // Each row is an invisible 293 x 20 hit area laid over one line of the menu image; all six
      // handlers have the same shape and differ only in the number they pass on.
      transPan p1 = new transPan(new Dimension(293,20));
      p1.addMouseListener(new MouseAdapter() {      
        public void mouseReleased(MouseEvent evt) {
        	// The hand cursor set on entry is reset here because the dialog goes away before the
        	// pointer leaves the row.
        	Cursor cursor = new Cursor(Cursor.DEFAULT_CURSOR);            
      	    setCursor(cursor);        	
          	// The first release of a double click has already made the choice and disposed the
          	// popup, so a release with a count above 1 does nothing.
          	if(evt.getClickCount()>1){
              return;
          	}
        	// The callback runs before returnVal is set and the dialog disposed, so at that point
        	// it sees returnVal still at 0.
        	EN.getInstance().SelfTopicBack(1,holdBlock);
            returnVal = 1;
            disposeme();
        }
        
		public void mouseEntered(MouseEvent e) {
  	      Cursor cursor = new Cursor(Cursor.HAND_CURSOR);            
  		  setCursor(cursor);          			
		}
		  
		public void mouseExited(MouseEvent e) {
  	      Cursor cursor = new Cursor(Cursor.DEFAULT_CURSOR);            
  		  setCursor(cursor);          			
		}		
      });

      transPan p2 = new transPan(new Dimension(293,20));
      p2.addMouseListener(new MouseAdapter() {      
        public void mouseReleased(MouseEvent evt) {        	
          	if(evt.getClickCount()>1){
              return;
          	}
        	EN.getInstance().SelfTopicBack(2,holdBlock);
            returnVal = 2;
            disposeme();
        }
        
		public void mouseEntered(MouseEvent e) {
  	      Cursor cursor = new Cursor(Cursor.HAND_CURSOR);            
  		  setCursor(cursor);          			
		}
		  
		public void mouseExited(MouseEvent e) {
  	      Cursor cursor = new Cursor(Cursor.DEFAULT_CURSOR);            
  		  setCursor(cursor);          			
		}		
      });

      transPan p3 = new transPan(new Dimension(293,20));
      p3.addMouseListener(new MouseAdapter() {      
        public void mouseReleased(MouseEvent evt) {        	
          	if(evt.getClickCount()>1){
              return;
          	}
        	EN.getInstance().SelfTopicBack(3,holdBlock);
            returnVal = 3;
            disposeme();
        }
        
		public void mouseEntered(MouseEvent e) {
  	      Cursor cursor = new Cursor(Cursor.HAND_CURSOR);            
  		  setCursor(cursor);          			
		}
		  
		public void mouseExited(MouseEvent e) {
  	      Cursor cursor = new Cursor(Cursor.DEFAULT_CURSOR);            
  		  setCursor(cursor);          			
		}		
      });

      transPan p4 = new transPan(new Dimension(293,20));
      p4.addMouseListener(new MouseAdapter() {      
        public void mouseReleased(MouseEvent evt) {        	
          	if(evt.getClickCount()>1){
              return;
          	}
        	EN.getInstance().SelfTopicBack(4,holdBlock);
            returnVal = 4;
            disposeme();
        }
        
		public void mouseEntered(MouseEvent e) {
  	      Cursor cursor = new Cursor(Cursor.HAND_CURSOR);            
  		  setCursor(cursor);          			
		}
		  
		public void mouseExited(MouseEvent e) {
  	      Cursor cursor = new Cursor(Cursor.DEFAULT_CURSOR);            
  		  setCursor(cursor);          			
		}		
      });

      transPan p5 = new transPan(new Dimension(293,20));
      p5.addMouseListener(new MouseAdapter() {      
        public void mouseReleased(MouseEvent evt) {        	
          	if(evt.getClickCount()>1){
              return;
          	}
        	EN.getInstance().SelfTopicBack(5,holdBlock);
            returnVal = 5;
            disposeme();
        }
        
		public void mouseEntered(MouseEvent e) {
  	      Cursor cursor = new Cursor(Cursor.HAND_CURSOR);            
  		  setCursor(cursor);          			
		}
		  
		public void mouseExited(MouseEvent e) {
  	      Cursor cursor = new Cursor(Cursor.DEFAULT_CURSOR);            
  		  setCursor(cursor);          			
		}		
      });

      transPan p6 = new transPan(new Dimension(293,20));
      p6.addMouseListener(new MouseAdapter() {      
        public void mouseReleased(MouseEvent evt) {        	
          	if(evt.getClickCount()>1){
              return;
          	}
        	EN.getInstance().SelfTopicBack(6,holdBlock);
            returnVal = 6;
            disposeme();
        }
        
		public void mouseEntered(MouseEvent e) {
  	      Cursor cursor = new Cursor(Cursor.HAND_CURSOR);            
  		  setCursor(cursor);          			
		}
		  
		public void mouseExited(MouseEvent e) {
  	      Cursor cursor = new Cursor(Cursor.DEFAULT_CURSOR);            
  		  setCursor(cursor);          			
		}		
      });

      // one clickable row per menu entry, 30 px apart
      p1.setBounds(10, 6, 293,20);
      panel.add(p1,2,0);
      p2.setBounds(10, 36, 293,20);
      panel.add(p2,2,0);
      p3.setBounds(10, 66, 293,20);
      panel.add(p3,2,0);
      p4.setBounds(10, 96, 293,20);
      panel.add(p4,2,0);
      p5.setBounds(10, 126, 293,20);
      panel.add(p5,2,0);
      // Row n starts at y = 6 + 30(n-1), so row 6 spans 156 to 176, inside the 192 px height.
      p6.setBounds(10, 156, 293,20);
      panel.add(p6,2,0);    

      add(panel);

      // pack sizes the dialog to the panel's preferred 312 x 192 before it is shown.
      pack();
      // Because it is shown from the constructor, the dialog and its listeners are live as soon as
      // new returns.
      setVisible(true);
	}
}
