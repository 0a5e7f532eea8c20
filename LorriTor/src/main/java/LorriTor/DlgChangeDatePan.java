/*
 * Shows a modal, borderless dialog for editing a ScheduleBlock's date as separate year, month and
 * day fields, with a pair of image-drawn options. The constructor pre-fills the fields from the
 * block, builds every control on one background pane and then shows the dialog; because the dialog
 * is modal, the constructor returns only after it is disposed. The Confirm button and the Enter
 * key both run checkDate, and the dialog closes with returnVal 1 only when it passes. Cancel
 * closes with returnVal 0. After the constructor returns, the caller can read returnVal, date2 and
 * currWeekOnly.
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
import java.text.ParseException;
import java.util.Date;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

@SuppressWarnings("serial")
public class DlgChangeDatePan extends JDialog{
	public int windowWidth=247;
	public int windowHeight=195;
	public Dimension screenSize;
	private WindowAdapter wa;
    public static DlgYNP instance;
    public int returnVal=0; // 0 for NO; 1 for YES
    public JLabel showLabel;
    JTextField InputYear=new JTextField();
    JTextField InputMonth=new JTextField();
    JTextField InputDay=new JTextField();
    JDialog me;
    /**
     * Background image for the whole dialog; the text fields, option images and button hit areas
     * are all added onto this pane at fixed pixel positions.
     */
    ImageLayeredPane rp=new ImageLayeredPane(this.getClass().getResourceAsStream("/Resources/Dialogue/Dialogue_change date/Dialogue_change date.png"),0,0);
    /**
     * Each option has a checked and an unchecked image at the same bounds. Only one image of each
     * pair is made visible, and that visibility is the only on-screen sign of the selection.
     */
    ImagePanel chkBox1 = new ImagePanel(this.getClass().getResourceAsStream("/Resources/Dialogue/Dialogue_change date/Dialogue_change date_icon_checked.png"),0,0);
    ImagePanel uchkBox1 = new ImagePanel(this.getClass().getResourceAsStream("/Resources/Dialogue/Dialogue_change date/Dialogue_change date_icon_uncheck.png"),0,0);
    ImagePanel chkBox2 = new ImagePanel(this.getClass().getResourceAsStream("/Resources/Dialogue/Dialogue_change date/Dialogue_change date_icon_checked.png"),0,0);
    ImagePanel uchkBox2 = new ImagePanel(this.getClass().getResourceAsStream("/Resources/Dialogue/Dialogue_change date/Dialogue_change date_icon_uncheck.png"),0,0);
    
    /**
     * Starts true to match the initial state, in which the second option shows checked. Only the
     * two option click handlers change it.
     */
    boolean currWeekOnly=true;
    protected void disposeme(){
    	dispose();
    }
	/**
	 * checkDate resets this to null and fills it from the final parse, so it holds a date only
	 * after a check that passes.
	 */
	Date date2;

	public DlgChangeDatePan(JFrame master, ScheduleBlock sb){
        super(master,true);
        me=this;
        // Pre-fills the fields only when the block has a date string. If parsing fails, the
        // exception is swallowed and the dialog opens with empty fields.
        if(sb.DateStr.length()>0){
	        try {
				Date date=EN.getInstance().df.parse(sb.DateStr);
				InputYear.setText(EN.getInstance().dfY.format(date));
				InputMonth.setText(EN.getInstance().dfM.format(date));
				InputDay.setText(EN.getInstance().dfD.format(date));
			} catch (ParseException e) {}
        }
        
		// The pane is pinned to the background image size, so pack() sizes the dialog to exactly
		// 247 by 195.
		rp.setPreferredSize(new Dimension(windowWidth,windowHeight));
		rp.setMaximumSize(new Dimension(windowWidth,windowHeight));
		rp.setMinimumSize(new Dimension(windowWidth,windowHeight));

		// Closing is handled by the window listener below, which disposes the dialog and leaves
		// returnVal at its initial 0.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		setResizable(false);
		setUndecorated(true);
		setAlwaysOnTop(true);
		Point MasterLoc=master.getLocation();
		// Centres the dialog in a fixed 1000 by 700 area starting at the master's top-left corner,
		// not in the master's real size. For example, x = (1000-247)/2 = 376 pixels to the right
		// of the master.
		int newx=(1000-windowWidth)/2+MasterLoc.x;
		int newy=(700-windowHeight)/2+MasterLoc.y;
		setLocation(new Point(newx,newy));
		wa = new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				disposeme();
			}
		};
		addWindowListener(wa);
		
		InputYear.setPreferredSize(new Dimension(68,20));
		InputMonth.setPreferredSize(new Dimension(40,20));
		InputDay.setPreferredSize(new Dimension(40,20));
		InputYear.setBounds(13, 43, 68, 20);
		InputMonth.setBounds(109, 39, 40, 20);
		InputDay.setBounds(176, 40, 40, 20);
		// The fields have no border and a transparent background, so the input boxes in the
		// background image show through behind the typed text.
		InputYear.setBorder(null);
		InputYear.setOpaque(false);
		InputYear.setBackground(new Color(0,0,0,0));
		InputMonth.setBorder(null);
		InputMonth.setOpaque(false);
		InputMonth.setBackground(new Color(0,0,0,0));
		InputDay.setBorder(null);
		InputDay.setOpaque(false);
		InputDay.setBackground(new Color(0,0,0,0));
		// Pressing Enter in any of the three fields follows the same path as Confirm. The dialog
		// closes with returnVal 1 only if checkDate passes; otherwise checkDate has already shown
		// a warning and the dialog stays open.
		InputYear.addKeyListener(new KeyListener(){
        	public void keyTyped(KeyEvent e) {}
        	public void keyPressed(KeyEvent e) {}
        	public void keyReleased(KeyEvent e) {
        		if(e.getKeyCode()==KeyEvent.VK_ENTER){
	        		if(checkDate()){
		        		returnVal=1;
		                disposeme();
	        		}
        		}
        	}});
		InputMonth.addKeyListener(new KeyListener(){
        	public void keyTyped(KeyEvent e) {}
        	public void keyPressed(KeyEvent e) {}
        	public void keyReleased(KeyEvent e) {
        		if(e.getKeyCode()==KeyEvent.VK_ENTER){
	        		if(checkDate()){
		        		returnVal=1;
		                disposeme();
	        		}
        		}
        	}});
		InputDay.addKeyListener(new KeyListener(){
        	public void keyTyped(KeyEvent e) {}
        	public void keyPressed(KeyEvent e) {}
        	public void keyReleased(KeyEvent e) {
        		if(e.getKeyCode()==KeyEvent.VK_ENTER){
	        		if(checkDate()){
		        		returnVal=1;
		                disposeme();
	        		}
        		}
        	}});
		chkBox1.setBounds(75, 104, 17, 17);
		uchkBox1.setBounds(75, 104, 17, 17);
		chkBox2.setBounds(75, 130, 17, 17);
		uchkBox2.setBounds(75, 130, 17, 17);
		rp.add(chkBox1,3,0);
		rp.add(uchkBox1,4,0);
		rp.add(chkBox2,3,0);
		rp.add(uchkBox2,4,0);
		// In the initial state the second option is checked and the first is unchecked, matching
		// currWeekOnly = true.
		chkBox2.setVisible(true);
		uchkBox2.setVisible(false);
		chkBox1.setVisible(false);
		uchkBox1.setVisible(true);
		// Only the unchecked images have listeners, so clicking the option that is already
		// selected does nothing. Clicking the unchecked image swaps the visibility of both pairs
		// and sets currWeekOnly to false.
		uchkBox1.addMouseListener(new MouseAdapter(){
			public void mouseReleased(MouseEvent e) {
				// A release with a click count above 1 is the second click of a double-click, so
				// it is ignored and does not toggle the option again.
				if(e.getClickCount()>1){
					return;
				}
				chkBox1.setVisible(true);
				uchkBox1.setVisible(false);
				chkBox2.setVisible(false);
				uchkBox2.setVisible(true);
				currWeekOnly=false;
			}
			public void mouseEntered( MouseEvent e ){
    			Cursor c=new Cursor(Cursor.HAND_CURSOR);
    			setCursor(c);
			}
			public void mouseExited( MouseEvent e ){
				Cursor c=new Cursor(Cursor.DEFAULT_CURSOR);
    			setCursor(c);
			}
			});
		uchkBox2.addMouseListener(new MouseAdapter(){
			public void mouseReleased(MouseEvent e) {
				if(e.getClickCount()>1){
					return;
				}
				chkBox1.setVisible(false);
				uchkBox1.setVisible(true);
				chkBox2.setVisible(true);
				uchkBox2.setVisible(false);
				// Selecting the second option restores the initial state.
				currWeekOnly=true;
			}
			public void mouseEntered( MouseEvent e ){
    			Cursor c=new Cursor(Cursor.HAND_CURSOR);
    			setCursor(c);
			}
			public void mouseExited( MouseEvent e ){
				Cursor c=new Cursor(Cursor.DEFAULT_CURSOR);
    			setCursor(c);
			}
			});
		rp.add(InputYear,2,0);
		rp.add(InputMonth,2,0);
		rp.add(InputDay,2,0);
        // Confirm and Cancel are transparent panels placed over the button artwork in the
        // background image. Cancel sits at x = 41 and Confirm at x = 144.
        transPan Confirm=new transPan(new Dimension(69,25));
            Confirm.addMouseListener(new MouseAdapter(){
            	public void mouseReleased(MouseEvent e) {
            		// The cursor is reset before the action, because the panel may be disposed or
            		// covered by a warning before any mouseExited event arrives.
            		Cursor c=new Cursor(Cursor.DEFAULT_CURSOR);
            		setCursor(c);
            		if(e.getClickCount()>1){
            			return;
            		}
            		if(checkDate()){
                		returnVal=1;
                        disposeme();
            		}
            	}
            	public void mouseEntered( MouseEvent e ){
	    			Cursor c=new Cursor(Cursor.HAND_CURSOR);
	    			setCursor(c);
				}
            	public void mouseExited( MouseEvent e ){
    				Cursor c=new Cursor(Cursor.DEFAULT_CURSOR);
	    			setCursor(c);
    			}
            	});
        transPan Cancel=new transPan(new Dimension(69,25));
            Cancel.addMouseListener(new MouseAdapter(){
            	public void mouseReleased(MouseEvent e) {
            		if(e.getClickCount()>1){
            			return;
            		}
            		// Cancel closes without running any validation, and the field contents are
            		// left unchecked.
            		returnVal=0;
                    disposeme();
            	}
            	public void mouseEntered( MouseEvent e ){
	    			Cursor c=new Cursor(Cursor.HAND_CURSOR);
	    			setCursor(c);
				}
            	public void mouseExited( MouseEvent e ){
    				Cursor c=new Cursor(Cursor.DEFAULT_CURSOR);
	    			setCursor(c);
    			}
            	});
        Confirm.setBounds(144, 159, 69, 25);
        rp.add(Confirm,2,0);
        Cancel.setBounds(41, 159, 69, 25);
        rp.add(Cancel,2,0);
        // This Enter handler covers the case where the dialog itself, rather than a field, has
        // keyboard focus.
        addKeyListener(new KeyListener(){
        	public void keyTyped(KeyEvent e) {}
        	public void keyPressed(KeyEvent e) {}
        	public void keyReleased(KeyEvent e) {
        		if(e.getKeyCode()==KeyEvent.VK_ENTER){
	        		if(checkDate()){
		        		returnVal=1;
		                disposeme();
	        		}
        		}
        	}});
		add(rp);
		pack();
		// The dialog is modal, so this call blocks until disposeme runs from one of the handlers
		// above.
		setVisible(true);
	}
	
	@SuppressWarnings("unused")
	boolean checkDate(){
		try{
			int t=Integer.parseInt(InputYear.getText());
		}
		catch(NumberFormatException e){
			DlgWrongDateWarningPane dww=new DlgWrongDateWarningPane(me);
			return false;
		}
		try{
			int t=Integer.parseInt(InputMonth.getText());
			// For example, "0" or "13" is rejected here, and so is an empty or non-numeric string,
			// through the catch below.
			if(t<1||t>12){
				DlgWrongDateWarningPane dww=new DlgWrongDateWarningPane(me);
				return false;
			}
		}
		catch(NumberFormatException e){
			DlgWrongDateWarningPane dww=new DlgWrongDateWarningPane(me);
			return false;
		}
		try{
			int t=Integer.parseInt(InputDay.getText());
			// The day range does not depend on the month, so day 31 with month 2 passes this check
			// and is left to the df parse below.
			if(t<1||t>31){
				DlgWrongDateWarningPane dww=new DlgWrongDateWarningPane(me);
				return false;
			}
		}
		catch(NumberFormatException e){
			DlgWrongDateWarningPane dww=new DlgWrongDateWarningPane(me);
			return false;
		}
		date2=null;
		try {
			// The raw field texts are joined with "/" in year/month/day order, so leading zeros
			// and spacing are passed to df exactly as the user typed them.
			date2=EN.getInstance().df.parse(InputYear.getText()+"/"+InputMonth.getText()+"/"+InputDay.getText());
		} 
		catch (ParseException e1) {
			DlgWrongDateWarningPane dww=new DlgWrongDateWarningPane(me);
			return false;
		}
		return true;
	}
}
