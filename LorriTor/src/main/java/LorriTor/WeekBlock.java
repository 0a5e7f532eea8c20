/*
 * Builds the scrollable list of weekly schedule rows. add52Boxs clears and refills the inner panel
 * from weekSchedule, sorted by week number, and rebuilds each ScheduleBlock's labels, status icon
 * and edit icon. It also sets the main frame's start-date label from the first row. Mouse
 * listeners on the rows open status or topic dialogs through the EN singleton. After a status
 * change they call EN's dndp.add52Boxs(true), which rebuilds the list and saves the schedule. Each
 * piece of text passes through the traditional or simplified converter chosen by EN's language
 * list.
 */
package LorriTor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public class WeekBlock extends JLayeredPane {
    public List<ScheduleBlock> weekSchedule = new ArrayList<ScheduleBlock>();
    JPanel weekBlockPan=new JPanel();
    private static DataFlavor dragAndDropPanelDataFlavor = null;
	/**
	 * The scroll pane is the only child and sits on layer 2. Its vertical bar is always shown, so
	 * the row width does not shift when the list grows.
	 */
	WeekBlock() {
        JScrollPane jp = new JScrollPane(weekBlockPan);
        jp.setPreferredSize(new Dimension(645,624));
		jp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		jp.setBounds(0,0,647,624);
		add(jp,2,0);
	}
    /**
     * Safe to call repeatedly: the panel and every row are emptied first, so nothing gets added
     * twice. A true sve saves the schedule afterwards.
     */
    void add52Boxs(boolean sve) {
    	ShowPreachingStatusPan pan;
    	transPan tp;
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.weighty = 0.0;
        gbc.weightx = 0.0;
        gbc.fill = GridBagConstraints.NONE;
        weekBlockPan.removeAll();
        weekBlockPan.setLayout(new GridBagLayout());
        weekBlockPan.setOpaque(false);
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.gridy = 0;
        gbc.gridx = 0;
        int wksn=0;
        for (ScheduleBlock dadp : getRandomDragAndDropPanels()) {
        	// wksn is 0 only on the first pass, so only the earliest week sets the start date. An
        	// empty DateStr clears the label.
        	if (wksn==0){
        		if (dadp.DateStr.length()>0){
        			EN.getInstance().masterFrame.lblStartDate.setText("起始日期 : "+dadp.DateStr);
    				// Language index 0 converts to traditional script and index 1 to simplified.
    				// Any other index leaves the text as written. The same rule applies to every
    				// label below.
    				if (EN.getInstance().langList.getSelectedIndex()==0) {
    					EN.getInstance().masterFrame.lblStartDate.setText(EN.getInstance().toTriditional.convert(EN.getInstance().masterFrame.lblStartDate.getText()));
    				} else if (EN.getInstance().langList.getSelectedIndex()==1) {
    					EN.getInstance().masterFrame.lblStartDate.setText(EN.getInstance().toSimplified.convert(EN.getInstance().masterFrame.lblStartDate.getText()));
    				} 
        		} else {
        			EN.getInstance().masterFrame.lblStartDate.setText("");
        		}
        	}
        	wksn=1;
        	// Rows are reused across rebuilds, so their old children must be removed before new
        	// ones are added.
        	dadp.removeAll();
            dadp.setBackground(Color.lightGray);
			dadp.setPreferredSize(new Dimension(628,31));
			// colorId indexes EN's ShdcolorId table of resource paths for the row background.
			ImageLayeredPane shdIPL=new ImageLayeredPane(this.getClass().getResourceAsStream(EN.getInstance().ShdcolorId[dadp.colorId]),0,0);
			shdIPL.setBounds(0,0,628,31);
	    	// Zero-pads to two digits by keeping the last two characters: week 7 gives "007" and
	    	// shows "07". Week 123 would show "23".
	    	String wks="00"+Integer.toString(dadp.weekNum);
			JLabel wn=new JLabel("第 "+wks.substring(wks.length()-2,wks.length())+" 週");
			if (EN.getInstance().langList.getSelectedIndex()==0) {
				wn.setText(EN.getInstance().toTriditional.convert(wn.getText()));
			} else if (EN.getInstance().langList.getSelectedIndex()==1) {
				wn.setText(EN.getInstance().toSimplified.convert(wn.getText()));
			} 
			wn.setOpaque(false);
			wn.setFont(wn.getFont().deriveFont(14.0f));
			wn.setBounds(5, 0, 62, 28);
			JLabel wd=new JLabel(dadp.DateStr);
			wd.setOpaque(false);
			wd.setFont(wn.getFont().deriveFont(11.0f));
			wd.setBounds(72, 0, 74, 28);
			pan = new ShowPreachingStatusPan(dadp.PreachingFlg);
			pan.setBounds(42, 0, 44, 28);
			// Drops the listener kept in pan.ma before adding the new one, so the icon never holds
			// two.
			pan.removeMouseListener(pan.ma);
			pan.addMouseListener(pan.ma=new MouseAdapter() {
				public void mouseReleased(MouseEvent me) {
    				// Multi-clicks are ignored. The parent cast holds because the icon is added
    				// directly to its ScheduleBlock row.
    				if (me.getClickCount()>1) {
    					return;
    				}
    				ScheduleBlock dadp=(ScheduleBlock)(me.getComponent().getParent());
    				OnePreachingStatusPan psp=new OnePreachingStatusPan(EN.getInstance().masterFrame,dadp,me.getLocationOnScreen());
    				// A returnVal of 1 means the dialog was accepted. The new status is stored,
    				// and unless it is -1 a track line is written: status 1 records 未講, 2 records
    				// 不講, any other records 講過.
    				if (psp.returnVal==1) {
						dadp.PreachingFlg=psp.psp.PreachingStatus;
						if (dadp.PreachingFlg!=-1) {
							String doStr="講過";
							if (dadp.PreachingFlg==-1 || dadp.PreachingFlg==1)  
								doStr="未講";
							if (dadp.PreachingFlg==2) 
								doStr="不講";
							EN.getInstance().writeTrack(EN.getInstance().Mn+":" + EN.getInstance().currentypb.YearPlan +",第"+dadp.weekNum+"週講題:"+dadp.SubjectName+" "+dadp.TitleName+","+doStr+":"+EN.getInstance().today);
						}
    				}
    				// Runs whether or not the dialog was accepted, so the list is always rebuilt
    				// and saved.
    				EN.getInstance().dndp.add52Boxs(true);
				}
	    		public void mouseEntered(MouseEvent me) {
	    			Cursor c = new Cursor(Cursor.HAND_CURSOR);
	    			WeekBlock.this.setCursor(c);
	    			
	    		}
				public void mouseExited(MouseEvent me) {
					Cursor c = new Cursor(Cursor.DEFAULT_CURSOR); 
				    WeekBlock.this.setCursor(c);
	    		}
			});
			String SeriesName=dadp.SeriesName;
			// A SeriesID of 0 marks a custom-topic week, which shows a fixed label instead of a
			// series name.
			if (dadp.SeriesID==0) {
				SeriesName="自訂主題週";
			}
			// The subject label exists only when a subject is set. A non-zero TitleID appends the
			// two-digit sequence and the title name; a TitleSeq of 0 leaves the sequence empty.
			if (dadp.SubjectName.length()>0){
				String Subgget=dadp.SubjectName;
				String getTitle="";
				if (dadp.TitleID!=0) {
					if (dadp.TitleSeq!=0){
						String s = "00"+Integer.toString(dadp.TitleSeq);
						getTitle=s.substring(s.length()-2,s.length());
					}
					Subgget=Subgget+" "+getTitle+"："+dadp.TitleName;
				}
		    	if (EN.getInstance().langList.getSelectedIndex()==0) {
		    		Subgget=EN.getInstance().toTriditional.convert(Subgget);
		    	} else if (EN.getInstance().langList.getSelectedIndex()==1) {
		    		Subgget=EN.getInstance().toSimplified.convert(Subgget);
		    	}
				JLabel wt=new JLabel(Subgget);
				wt.setOpaque(false);
				wt.setFont(wt.getFont().deriveFont(14.0f));
				wt.setBounds(300, 0, 301, 28);
				wt.addMouseListener(new MouseAdapter() {
	    		    public void mouseReleased(MouseEvent me) {
	    				// A double-click or right-click opens the custom-topic dialog when the
	    				// series, subject and title IDs are all 0, and the preset-topic dialog
	    				// otherwise.
	    				if (me.getClickCount()==2 || SwingUtilities.isRightMouseButton(me)){
	    					ScheduleBlock subDadp=(ScheduleBlock)(me.getComponent().getParent());
	    		    		if (subDadp.SeriesID==0 && subDadp.SubjectID==0 &&  subDadp.TitleID==0){
			    				new SelfTopicPan(EN.getInstance().masterFrame,subDadp,me.getLocationOnScreen());
	    		    		} else {
			    				new PresetTopicPan(EN.getInstance().masterFrame,subDadp,me.getLocationOnScreen());
	    		    		}
	    				}
	    		    }
	    		    public void mouseEntered(MouseEvent me) {
	    	    		Cursor c = new Cursor(Cursor.HAND_CURSOR);
	    	            WeekBlock.this.setCursor(c);
	    	    		
	    	        }
	    			public void mouseExited(MouseEvent me) {
	    				Cursor c = new Cursor(Cursor.DEFAULT_CURSOR); 
	    			    WeekBlock.this.setCursor(c);
	    	        }
	    		});
				dadp.add(wt,3,0);
			}
	    	if (EN.getInstance().langList.getSelectedIndex()==0) {
	    		SeriesName=EN.getInstance().toTriditional.convert(SeriesName);
	    	} else if (EN.getInstance().langList.getSelectedIndex()==1) {
	    		SeriesName=EN.getInstance().toSimplified.convert(SeriesName);
	    	}
			JLabel ws=new JLabel(SeriesName);
			ws.setOpaque(false);
			ws.setFont(ws.getFont().deriveFont(14.0f));
			ws.setBounds(149, 0, 164, 28);
			tp = new transPan(new Dimension(23,27));
			tp.setBounds(595, 7, 23, 27);
			tp.removeMouseListener(tp.ma);
			tp.addMouseListener(tp.ma=new MouseAdapter() {
    		    public void mouseReleased(MouseEvent me) {
    				// A single click on the edit icon opens the same dialogs as the subject label.
    				if (me.getClickCount()>1) {
    					return;
    				}
					ScheduleBlock adadp=(ScheduleBlock)(me.getComponent().getParent());
    	    		if (adadp.SeriesID==0 && adadp.SubjectID==0 &&  adadp.TitleID==0){
	    				new SelfTopicPan(EN.getInstance().masterFrame,adadp,me.getLocationOnScreen());
    	    		} else {
	    				new PresetTopicPan(EN.getInstance().masterFrame,adadp,me.getLocationOnScreen());
    	    		}
    		    }
    		    public void mouseEntered(MouseEvent me) {
    	    		Cursor c = new Cursor(Cursor.HAND_CURSOR);
    	            WeekBlock.this.setCursor(c);
    	    		
    	        }
    			public void mouseExited(MouseEvent me) {
    				Cursor c = new Cursor(Cursor.DEFAULT_CURSOR);
    			    WeekBlock.this.setCursor(c);
    	        }
    		});
			
			// The background image sits on layer 2, the texts and edit icon on layer 3, and the
			// status icon on layer 4 above them.
			dadp.add(tp,3,0);
			dadp.add(wd,3,0);
			dadp.add(pan,4,0);
			dadp.add(ws,3,0);
			dadp.add(wn,3,0);
			dadp.add(shdIPL,2,0);
			weekBlockPan.add(dadp,gbc);
            gbc.gridy++;
        }
        // A trailing strut with full weight takes up the leftover space, so the NORTHWEST-anchored
        // rows stay packed at the top.
        if (weekBlockPan.getComponentCount()>0){
	        gbc.weighty = 1.0;
	        gbc.weightx = 1.0;
	        gbc.fill = GridBagConstraints.BOTH;
	        gbc.gridx=2;
	        gbc.gridy++;
	        Component comp = Box.createVerticalStrut(1);
	        weekBlockPan.add(comp,gbc);
        }
        validate();
        repaint();
        if (sve) {
        	EN.getInstance().saveSchedule();
        }
	}
	/**
	 * Sorts weekSchedule itself in place by ascending weekNum and returns that same list.
	 */
	protected List<ScheduleBlock> getRandomDragAndDropPanels() {
		Collections.sort( weekSchedule, new Comparator<ScheduleBlock>() {
			public int compare( ScheduleBlock a, ScheduleBlock b ) {
				return a.weekNum - b.weekNum;
			}
		});
        return weekSchedule;
    }

}
