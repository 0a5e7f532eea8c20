/*
 * A modal, borderless confirm/cancel dialog that shows a centered white HTML message over the
 * YesNoPoppng background image. The constructor does all the work: it builds the layered pane,
 * centers the dialog on the owner frame, wires the mouse, key and window listeners, and ends with
 * setVisible(true). Because the dialog is modal, that call blocks until disposeme runs, so callers
 * read returnVal after construction returns. The confirm area and the Enter key set returnVal to
 * 1, and the cancel area sets it to 0.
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
import javax.swing.JLabel;

public class DlgYNP extends JDialog {
	/**
	 * Used for the pane size and for the centering math, while the label and button bounds below
	 * are fixed pixel positions inside this 330x228 area.
	 */
	public int windowWidth = 330;
	public int windowHeight = 228;
	public Dimension screenSize;
	private WindowAdapter wa;
	public static DlgYNP instance;

	
	// 1 = confirmed, 0 = cancelled
	public int returnVal = 0;
	public JLabel showLabel;
	Point masterLoc;
	Dimension masterDim;
	
	
	/**
	 * Every close path goes through here, and disposing ends the modal wait inside
	 * setVisible(true) so the caller continues.
	 */
	protected void disposeme()
	 {
		 dispose();
	 }
	
	public DlgYNP(JFrame comp, String n) {
		super(comp,  true);

		YesNoPoppng.getInstance();
		ImageLayeredPane iplayerTabbedPane = new ImageLayeredPane(YesNoPoppng.ImgStr,0, 0);
		iplayerTabbedPane.setPreferredSize(new Dimension(windowWidth,windowHeight));
		iplayerTabbedPane.setMaximumSize(new Dimension(windowWidth,windowHeight));
		iplayerTabbedPane.setMinimumSize(new Dimension(windowWidth,windowHeight));

        // The close request is left to the listener added below, which disposes without changing
        // returnVal.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        setResizable(false);
        // Must run before pack() or setVisible(), since Swing rejects undecorating a dialog that
        // is already displayable.
        setUndecorated(true);
        
        // center the dialog over the owner frame
        masterLoc = comp.getLocation(); 
    	 masterDim = comp.getSize();
    	 // For an 800x600 owner at (100,50): x = (800-330)/2+100 = 335 and y = (600-228)/2+50 =
    	 // 236.
    	 int x = ((masterDim.width -windowWidth)/2)+masterLoc.x;
    	 int y = ((masterDim.height -windowHeight)/2 )+masterLoc.y ;
    	 // When the dialog is wider than the owner, it overhangs both sides equally; for an owner
    	 // 300 wide, x = masterLoc.x - 15.
    	 if(windowWidth>masterDim.width)
    	 {
          	 x = masterLoc.x - ((windowWidth - masterDim.width)/2);
    	 }
    	 if(windowHeight>masterDim.height)
    	 {
          	 y = masterLoc.y - ((windowHeight - masterDim.height)/2);
    	 }
    	 setLocation(new Point(x,y));
    	 
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {

                disposeme();
            }
        });
        
        showLabel=new JLabel();
        showLabel.setPreferredSize(new Dimension(241, 95));
        showLabel.setMinimumSize(new Dimension(241, 95));
        showLabel.setMaximumSize(new Dimension(241, 95));
        showLabel.setBounds(47, 30, 241, 95);
         showLabel.setForeground(Color.white);

        showLabel.setAlignmentX(JLabel.CENTER_ALIGNMENT);
        // n is concatenated into the HTML as is, so any markup in the message is rendered rather
        // than shown as text.
        showLabel.setText("<html><div style=\"text-align: center;vertical-align:middle;\">"  + n +"</html>");

        transPan okBtn=new transPan (new Dimension(111, 29));
        okBtn.addMouseListener (new MouseAdapter() {
            @Override
            public void mouseReleased(final MouseEvent e) {
            	Cursor cursor;
            	cursor = new Cursor(Cursor.DEFAULT_CURSOR); 
            	setCursor(cursor);
            	// Only a single-click release acts, so the second release of a double-click does
            	// not set returnVal or dispose again.
            	if (e.getClickCount() >1){
            		return;
            	}


            	// The cursor is reset first, because the dialog's cursor was switched to a hand on
            	// mouseEntered.
            	returnVal = 1;
            	disposeme();
            }
            @Override
            public void mouseEntered(final MouseEvent e) {
            	Cursor cursor;
            	cursor = new Cursor(Cursor.HAND_CURSOR); 
            	setCursor(cursor);
            }
            @Override
            public void mouseExited(final MouseEvent e) {
            	Cursor cursor;
            	cursor = new Cursor(Cursor.DEFAULT_CURSOR); 
            	setCursor(cursor);
            }
        });
        
        transPan cancelBtn=new transPan (new Dimension(111, 29));
        cancelBtn.addMouseListener (new MouseAdapter() {
            @Override
            public void mouseReleased(final MouseEvent e) {
            	
            	if (e.getClickCount() >1){
            		return;
            	}
            	returnVal = 0;

            	disposeme();
            }
            @Override
            public void mouseEntered(final MouseEvent e) {
            	Cursor cursor;
            	cursor = new Cursor(Cursor.HAND_CURSOR); 
            	setCursor(cursor);
            }
            @Override
            public void mouseExited(final MouseEvent e) {
            	Cursor cursor;
            	cursor = new Cursor(Cursor.DEFAULT_CURSOR); 
            	setCursor(cursor);
            }
        });

        // Constraint 2 puts the component on layer 2 of the layered pane, and index 0 puts it at
        // the front of that layer.
        iplayerTabbedPane.add(showLabel,  2, 0);

        okBtn.setBounds(50, 140, 111, 29);
        iplayerTabbedPane.add(okBtn,  2, 0);
        cancelBtn.setBounds(178, 140, 111, 29);

        iplayerTabbedPane.add(cancelBtn,  2, 0);
        
        // Key events reach this listener only while the dialog itself has focus; keys other than
        // Enter are ignored.
        this.addKeyListener(new KeyListener(){
			@Override
			public void keyTyped(KeyEvent e) {
				
			}

			@Override
			public void keyPressed(KeyEvent e) {
				
			}

			@Override
			public void keyReleased(KeyEvent e) {
				  
		           switch (e.getKeyCode())
					{
						// Enter acts on release, the same as the confirm area.
						case KeyEvent.VK_ENTER:
					    returnVal = 1;
		            	disposeme();
		    			break;
		    	
		           }
			}});

		this.add(iplayerTabbedPane);
        // Sizes the dialog to the pane's 330x228 preferred size before it is shown.
        pack();

        setVisible(true);
	}
}
