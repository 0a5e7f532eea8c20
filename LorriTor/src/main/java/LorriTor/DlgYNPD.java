/*
 * A larger modal confirm/cancel dialog owned by another JDialog, so it can open on top of a dialog
 * that is already modal. It shows the HTML message over the GeneralBtnBG.png background, with
 * confirm and cancel images loaded from classpath resources. As with the frame-owned variant, the
 * constructor shows the dialog and blocks until one of the listeners calls disposeme. After that,
 * returnVal is 1 after confirm or Enter, and 0 after cancel or a window close.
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
import javax.swing.JLabel;

public class DlgYNPD extends JDialog {
	
	public int windowWidth = 380;
	public int windowHeight = 305;
	public Dimension screenSize;
	private WindowAdapter wa;
	
	// 1 = confirmed, 0 = cancelled
	public int returnVal = 0;
	public JLabel showLabel;
	Point masterLoc;
	Dimension masterDim;
	
	
	/**
	 * Disposing releases the blocked setVisible(true) call at the end of the constructor.
	 */
	protected void disposeme()
	 {
		 dispose();
	 }
	
	public DlgYNPD(JDialog comp, String n) {
		super(comp,  true);

		// The image stream comes from the classpath, and the pane is given the full 380x305 window
		// size.
		ImageLayeredPane iplayerTabbedPane = new ImageLayeredPane(this.getClass().getResourceAsStream("/Resources/GeneralBtnBG.png"),windowWidth, windowHeight);
		iplayerTabbedPane.setPreferredSize(new Dimension(windowWidth,windowHeight));
		iplayerTabbedPane.setMaximumSize(new Dimension(windowWidth,windowHeight));
		iplayerTabbedPane.setMinimumSize(new Dimension(windowWidth,windowHeight));

        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        setResizable(false);
        // Undecorating has to happen before pack() makes the dialog displayable.
        setUndecorated(true);
        
        // center the dialog over the owner dialog
        masterLoc = comp.getLocation(); 
    	 masterDim = comp.getSize();
    	 // For a 500x400 owner dialog at (200,100): x = (500-380)/2+200 = 260 and y =
    	 // (400-305)/2+100 = 147, with integer division dropping the half pixel.
    	 int x = ((masterDim.width -windowWidth)/2)+masterLoc.x;
    	 int y = ((masterDim.height -windowHeight)/2 )+masterLoc.y ;
    	 // An owner narrower than 380 gets the dialog overhanging it by half the difference on
    	 // each side.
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

                // A system close leaves returnVal at its current value.
                disposeme();
            }
        });
        
        showLabel=new JLabel();
        showLabel.setPreferredSize(new Dimension(350, 270));
        showLabel.setMinimumSize(new Dimension(350, 270));
        showLabel.setMaximumSize(new Dimension(350, 270));
        showLabel.setBounds(40, 5, 350, 270);
         showLabel.setForeground(Color.white);

        // The message is placed in the HTML as is, so callers may pass markup such as line breaks.
        showLabel.setText("<html><div style=\"text-align: center;vertical-align:middle;\">"  + n +"</html>");
       ImagePanel okBtn=new ImagePanel (this.getClass().getResourceAsStream("/Resources/btnConfirm.png"),111, 29);
        okBtn.addMouseListener (new MouseAdapter() {
            @Override
            public void mouseReleased(final MouseEvent e) {
            	// A second release within a double-click is ignored, so the dialog is disposed
            	// only once.
            	if (e.getClickCount() >1){
            		return;
            	}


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
        
        ImagePanel cancelBtn=new ImagePanel (this.getClass().getResourceAsStream("/Resources/btnCancel.png"),111, 29);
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


        iplayerTabbedPane.add(showLabel,  2, 0);

        // The buttons sit at y 240 because this dialog is taller than the 228-pixel variant.
        okBtn.setBounds(50, 240, 111, 29);
        iplayerTabbedPane.add(okBtn,  2, 0);
        cancelBtn.setBounds(178, 240, 111, 29);

        iplayerTabbedPane.add(cancelBtn,  2, 0);
        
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
						// Enter confirms on key release, but only while this dialog holds keyboard
						// focus.
						case KeyEvent.VK_ENTER:
					    returnVal = 1;
		            	disposeme();
		    			break;
		    	
		           }
			}});

		this.add(iplayerTabbedPane);
        pack();

        // Modal show: the constructor returns only after disposal.
        setVisible(true);
	}
}
