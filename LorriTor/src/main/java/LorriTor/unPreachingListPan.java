/*
 * Fills and lays out a vertical list of PreachingStatusBar rows from the schedule blocks held by
 * EN.getInstance().dndp. prepareList rebuilds SubjectList: it keeps blocks whose date is on or
 * before now and whose flag is neither 0 nor 2, and it formats a week/date line and a
 * subject/title line. addBoxs calls prepareList and then rebuilds the GridBag panel inside the
 * scroll pane, so one addBoxs call is enough to refresh the view.
 */
package LorriTor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.Box;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Scrollable list of preaching status bars for past scheduled weeks.
 */
public class unPreachingListPan extends  JLayeredPane   {
	
	/**
	 * Cleared and refilled on each prepareList call, keeping the order of the source block list.
	 */
	public List<PreachingStatusBar> SubjectList = new ArrayList<>();
	JPanel subjectBlockPan=new JPanel();
	

    unPreachingListPan(){

        JScrollPane pScroll = new JScrollPane(subjectBlockPan);
        
        pScroll.setBorder(null);

        // The 68-pixel viewport shows about two and a half 27-pixel rows before scrolling is
        // needed.
        pScroll.getViewport().setPreferredSize(new Dimension(410,68));
        pScroll.getViewport().setBorder(null);
        pScroll.setOpaque(false);
        pScroll.getViewport().setOpaque(false);
        pScroll.setBounds(0, 0, 430, 68);
        add(pScroll,  2, 0);
    }
    void addBoxs(){

    	GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.NONE;
        
        // Removing the old bars first keeps repeated addBoxs calls from duplicating rows.
        subjectBlockPan.removeAll();
        subjectBlockPan.setLayout(new GridBagLayout());
        subjectBlockPan.setOpaque(false);
        gbc.insets=new Insets(0, 1, 0, 0);
        gbc.gridy =0;
        gbc.gridx =0;

    	prepareList();
    	for (PreachingStatusBar bar : SubjectList){
    		

    		bar.setOpaque(false);
    		bar.setBackground(Color.LIGHT_GRAY);
    		bar.setPreferredSize(new Dimension(410, 27));
        	subjectBlockPan.add(bar,gbc);
        	gbc.gridy ++;

    	}
    	// A weighted filler after the last row takes up the spare space, so the bars stay packed
    	// at the top-left; it is skipped when the list is empty.
    	if (subjectBlockPan.getComponentCount() >0){
			    gbc.weighty = 1;
			    gbc.weightx = 1;

			    gbc.fill = GridBagConstraints.BOTH;//做为填充组件
			    gbc.gridx = 2;
			    gbc.gridy ++;
			    Component horizontalGlue =  Box.createVerticalStrut(1); 
			    subjectBlockPan.add(horizontalGlue,gbc);
    	}



    	// The children changed, so layout and painting are refreshed.
    	this.validate();
	
        this.repaint();
    }
    void prepareList(){

    	
    
   		// Captured once, so every block is compared against the same instant.
   		Calendar now = Calendar.getInstance();

    	SubjectList.clear();
		List<ScheduleBlock> iblist = EN.getInstance().dndp.getRandomDragAndDropPanels();
    	for (ScheduleBlock sb : iblist)
    	{
    		// Blocks with an empty date are never listed.
    		if (sb.DateStr.length()>0) {
        	try {
    			// A result of zero or less means the block's date is on or before now; a date that
    			// fails to parse is logged and that block is skipped.
    			if (EN.getInstance().df.parse(sb.DateStr).compareTo(now.getTime()) <=0) {
        	    	int PreachingFlgC=sb.PreachingFlg;
        			// blocks with preaching flag 0 or 2 are not listed
        			if (PreachingFlgC == 0
						|| PreachingFlgC == 2) { continue;}

        			
            	    	// Pads the week number to its last two digits: 7 gives "007" and then
            	    	// "07", and 123 gives "23".
            	    	String l1 = "00"+Integer.toString(sb.weekNum);
            	    	String l2 = "第 "+l1.substring(l1.length()-2,l1.length())+" 週 "+sb.DateStr ;
              	    	String l4 = "";
           				if (sb.SeriesID == 0) {
        	 			}

        	 			// With no subject name, the second line stays empty.
        	 			if (sb.SubjectName.length() >0){
                	    	l4 = sb.SubjectName;
                	    	String l23 = "";
                	    	if (sb.TitleID !=0){
	                	    	// A TitleSeq of 3 becomes "03", while 0 leaves l23 empty, giving
	                	    	// "Subject ：Title".
	                	    	if (sb.TitleSeq !=0){
	                	    			l23 = "00"+Integer.toString(sb.TitleSeq);
	                	    			l23 = l23.substring(l23.length()-2,l23.length());
	                	    	}
	                	    	l4 = l4 +" "+l23+"：" +sb.TitleName;
                	    	}
                	    	// Index 0 converts to Traditional and index 1 to Simplified; only the
                	    	// subject line is converted, not the week/date line.
                	    	if (EN.getInstance().langList.getSelectedIndex() == 0) {
								l4 = EN.getInstance().toTriditional.convert(l4);
							}else if (EN.getInstance().langList.getSelectedIndex() == 1) {
								l4 = EN.getInstance().toSimplified.convert(l4);
							}
          	 			}
        	 			PreachingStatusBar psb=new PreachingStatusBar(sb.weekNum,l2,l4,sb.PreachingFlg);


            	    	SubjectList.add(psb);
        			}
				} catch (ParseException e) {
					e.printStackTrace();
				}
    		}
    	}
    }
    
}
