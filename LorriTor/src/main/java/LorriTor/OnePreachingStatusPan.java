/*
 * Modal, undecorated, transparent popup that shows one ScheduleBlock's week number, date and
 * subject in a PreachingStatusBar. It has one click area, which sets returnVal to 1 and closes the
 * dialog. The constructor builds and shows it; because the dialog is modal and owned by the frame,
 * the constructor returns only after it closes, so the caller can then read returnVal. Losing
 * focus or a close request disposes it with returnVal left at 0.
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

public class OnePreachingStatusPan extends JDialog
{
	public int windowWidth=445;
	public int windowHeight=205;
	
	public Dimension screenSize;
	private WindowAdapter wa;
	/**
	 * Stays 0 unless the click area is released with a single click.
	 */
	public int returnVal=0;
	public ScheduleBlock holdBlock;
	
	
	PreachingStatusBar psp;
//end of declaration
	
	protected void disposeme()
	{
		this.dispose();
	}

	public OnePreachingStatusPan(JFrame frame,ScheduleBlock currentblock,Point po)
	{
		super(frame,true); 
		holdBlock=currentblock;
		
		//Main Panel
		ImageLayeredPane ipl=new ImageLayeredPane(getClass().getResourceAsStream("/Resources/Dialogue_sermon survey of this week.png"),0,0);
		ipl.setPreferredSize(new Dimension(windowWidth,windowHeight));
		ipl.setMaximumSize(new Dimension(windowWidth,windowHeight));
		ipl.setMinimumSize(new Dimension(windowWidth,windowHeight));

		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		setResizable(false);
		setUndecorated(true);
		setAlwaysOnTop(true);

		// The dialog is placed 50 pixels right of po and pulled up so its bottom edge stays within
		// the frame. Example: a frame at y 189 and 700 high ends at 889, so po.y 800 becomes 889 -
		// 205 = 684.
		Point loc=frame.getLocation();
		int pox=(int)(po.getX()+50);
		Dimension dim=frame.getSize();
		int poy=(int)(po.getY());
		if(poy+windowHeight>dim.height+loc.y)
		{
			poy=dim.height+loc.y-windowHeight;
		}
		
		setLocation(new Point(pox,poy));
		// The window and root pane are made non-opaque and the backgrounds fully transparent, so
		// only what ipl paints shows.
		AWTUtilities.setWindowOpaque(this, false);
		getRootPane().setOpaque(false);		
		getContentPane().setBackground(new Color(0,0,0,0));
		setBackground(new Color(0,0,0,0));

		
		// Clicking anywhere outside the dialog takes its focus and closes it.
		this.addWindowFocusListener(wa=new WindowAdapter() 
	      {
            public void windowLostFocus(WindowEvent ent) 
            { 
            	disposeme();
            }	          
	    });
		
		this.addWindowListener
		(
			new java.awt.event.WindowAdapter() 
			{
		        @SuppressWarnings("unused")
				public void windowClosing(WindowEvent winEvt) 
		            {
		        		disposeme();
		           }
		   }
		);
		
		// Pads to two digits by adding "00" in front and keeping the last two characters: 7 gives
		// "07", 12 gives "12", 123 gives "23".
		String str="00"+Integer.toString(this.holdBlock.weekNum);
		String weekNum=str.substring(str.length()-2,str.length());
		
		String str1="第 "+weekNum+" 週 "+holdBlock.DateStr;
		
		String SeriesStr=holdBlock.SeriesName;
		SeriesStr=(holdBlock.SeriesID==0)?"":SeriesStr;

		
		String SubString="";
		// Subject text is built only when SubjectName is non-empty; otherwise the bar gets an
		// empty string.
		if(holdBlock.SubjectName.length()>0)
		{
			SubString=holdBlock.SubjectName;
			String strx="";
			// With TitleID 0 only the subject name is shown. Otherwise " NN：TitleName" is added,
			// where NN is TitleSeq padded to two digits, or empty when TitleSeq is 0.
			if(holdBlock.TitleID==0)
			{
			}
			else
			{
				if(holdBlock.TitleSeq!=0)
				{
					strx="00"+Integer.toString(holdBlock.TitleSeq);
					strx=strx.substring(strx.length()-2,strx.length());
				}
				SubString=SubString+" "+strx+"："+holdBlock.TitleName;
			}
			
			// Language index 0 or 1 picks a converter; any other index leaves the text as built.
			if(EN.getInstance().langList.getSelectedIndex()==0)
			{
				//繁體
				SubString=EN.getInstance().toTriditional.convert(SubString);
			}
			else if(EN.getInstance().langList.getSelectedIndex()==1)
			{
				//簡體
				SubString=EN.getInstance().toSimplified.convert(SubString);
			}
		}
		
		psp=new PreachingStatusBar(holdBlock.weekNum,str1,SubString,holdBlock.PreachingFlg);
		psp.setBounds(15, 120, 410, 27);
		ipl.add(psp,2,0);
		
		transPan pan=new transPan(new Dimension(165,25));
		pan.addMouseListener(
			new MouseAdapter()
			{
				public void mouseReleased(MouseEvent e) 
	            {
	            		Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
						setCursor(defaultCursor);
						if(e.getClickCount()>1) return;				            	
						
						// Set before disposing so the caller sees 1 once the modal constructor
						// returns.
						returnVal=1;
						disposeme();
	            }
	            
	            
				public void mouseEntered(MouseEvent e) 
	            {
	            		Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
						setCursor(handCursor);
	            }
				
				public void mouseExited(MouseEvent e) 
	            {
						Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
						setCursor(defaultCursor);
	            }
					
	         }
		);
		pan.setBounds(163, 161, 165, 25);
		ipl.add(pan,2,0);
		
		this.add(ipl);
		
		this.pack();
		this.setVisible(true);
	}
}
