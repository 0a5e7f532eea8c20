/*
 * Shows SubjectList as a scrolling column of colored blocks inside a layered pane. addBoxs sorts
 * the list by series, subject and title sequence, then for each active block inserts a series
 * header whenever SeriesID changes and relabels the block itself. It converts the text to
 * traditional or simplified script according to the language chosen in EN. The SubjectBlock
 * objects in SubjectList are the very components placed in the column, so changes to the list show
 * only after addBoxs runs again.
 */
package LorriTor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class SubjectsPan extends JLayeredPane{
  public List<SubjectBlock> SubjectList = new ArrayList<SubjectBlock>();
  /**
   * The column that the scroll pane wraps; addBoxs empties and refills it on each call.
   */
  RDADP subjectBlockPan = new RDADP();
  
  SubjectsPan() {
    subjectBlockPan.setID(20000);
    // Explicit bounds are needed because a JLayeredPane has no layout manager of its own.
    JScrollPane scrollPane = new JScrollPane(subjectBlockPan);
    scrollPane.setPreferredSize(new Dimension(326, 368));
    scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    scrollPane.setBounds(0, 0, 326, 368);
    this.add(scrollPane,2,0);   
  }

  void addBoxs(){
	GridBagConstraints gbc = new GridBagConstraints();  
	gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.weighty = 0;
	gbc.weightx = 0;
	gbc.fill = GridBagConstraints.NONE;

	subjectBlockPan.removeAll();
	subjectBlockPan.setLayout(new GridBagLayout());
	subjectBlockPan.setOpaque(false);

	gbc.insets = new Insets(0, 1, 0, 0);    

	gbc.gridy = 0;
	gbc.gridx = 0;
    // Starts at -1 so that the first active block opens a header unless its SeriesID is -1.
    int currSeries = -1;

    // Headers depend on the blocks of one series being adjacent, which the sort provides.
    for(SubjectBlock br : getRandomDragAndDropPanels()) {
      if(!br.active)
        continue;
      br.setBackground(Color.lightGray);
      br.setPreferredSize(new Dimension(305,34));  

      // Example: sorted series 3, 3, 5 give header(3), block, block, header(5), block, each on its
      // own grid row.
      if(currSeries!=br.SeriesID){
        currSeries = br.SeriesID;
        SubjectBlock sPanel = new SubjectBlock();
        sPanel.SeriesID = br.SeriesID;
        sPanel.SubjectID = 0;
        sPanel.TitleID = 0;
        sPanel.setBackground(Color.lightGray);
        sPanel.setPreferredSize(new Dimension(305,34));
        // The header's ID is 10000 plus the SubjectID of the first block in that series.
        sPanel.setID(10000+br.SubjectID);

        // colorId indexes EN's header image path table; the block below uses the matching
        // SubScolorId entry.
        ImagePanel IPsp = new ImagePanel( this.getClass().getResourceAsStream(EN.getInstance().SubMcolorId[br.colorId]),305,34 );
        IPsp.setBounds(0, 0, 305, 34);

        JLabel lblt = new JLabel(br.SeriesName);
        // List index 0 converts to traditional script and 1 to simplified; any other index keeps
        // the text as stored.
        if(EN.getInstance().langList.getSelectedIndex()==0){
          lblt.setText(EN.getInstance().toTriditional.convert(lblt.getText()));
        }else if(EN.getInstance().langList.getSelectedIndex()==1){
          lblt.setText(EN.getInstance().toSimplified.convert(lblt.getText()));
        }

        lblt.setFont(lblt.getFont().deriveFont(20f));
        JPanel ppt = new JPanel();
        ppt.setLayout(new BoxLayout(ppt, BoxLayout.X_AXIS));
        ppt.add(Box.createHorizontalGlue());
        ppt.add(lblt);
        ppt.add(Box.createHorizontalGlue());
        ppt.setBounds(0, 0, 305, 34);
        lblt.setOpaque(false);
        ppt.setOpaque(false);

        sPanel.add(ppt,3,0);
        sPanel.add(IPsp,2,0);
        subjectBlockPan.add(sPanel, gbc);
        gbc.gridy++;        
      }

      ImagePanel IPss = new ImagePanel( this.getClass().getResourceAsStream(EN.getInstance().SubScolorId[br.colorId]),0,0 );
      IPss.setBounds(0, 0, 305, 34);
      
      String labelnm = br.SubjectName;
      String seqName = "";
      // Entries with a title show "subject seq：title", where seq is the last two digits of
      // TitleSeq padded with zeros: 7 gives "007" and then "07", while 123 gives "23"; a TitleSeq
      // of 0 leaves seq empty.
      if(br.TitleID!=0){
      	if(br.TitleSeq!=0){
          seqName = "00" + Integer.toString(br.TitleSeq);
          seqName = seqName.substring(seqName.length()-2, seqName.length());
      	}
        labelnm = labelnm + " " + seqName + "："+ br.TitleName;        
      }
      if(EN.getInstance().langList.getSelectedIndex()==0){
        labelnm = EN.getInstance().toTriditional.convert(labelnm);
      }else if(EN.getInstance().langList.getSelectedIndex()==1){
        labelnm = EN.getInstance().toSimplified.convert(labelnm);
      }

      JLabel lbl = new JLabel(labelnm);
      lbl.setFont(lbl.getFont().deriveFont(14f));
      JPanel pp = new JPanel();
      pp.setLayout(new BoxLayout(pp, BoxLayout.X_AXIS));
      pp.add(Box.createHorizontalGlue());
      pp.add(lbl);
      pp.add(Box.createHorizontalGlue());
      pp.setBounds(0, 0, 305, 34);
      lbl.setOpaque(false);
      pp.setOpaque(false);

      // Text on layer 3 sits above the color image on layer 2; the layers of an earlier call go.
      br.removeAll();
      br.add(pp,3,0);
      br.add(IPss,2,0);

      subjectBlockPan.add(br, gbc);
      gbc.gridy++;
      
    }
    // A filler with weight 1 in a spare cell takes all the leftover space, which keeps the blocks
    // packed at the top left instead of centered.
    if (subjectBlockPan.getComponentCount() > 0) {
        gbc.weighty = 1;
        gbc.weightx = 1;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridx = 2;
        gbc.gridy++;
        Component verticalStrut = Box.createVerticalStrut(1);
        subjectBlockPan.add(verticalStrut, gbc);
    }
    validate();
    repaint();
  }
  
  /**
   * Sorts SubjectList in place and returns that same list, ordered by SeriesID, then SubjectID,
   * then TitleSeq.
   */
  protected List<SubjectBlock> getRandomDragAndDropPanels() {
    Collections.sort(SubjectList, new Comparator<SubjectBlock>() {
      public int compare(SubjectBlock o1, SubjectBlock o2) {
        int ir = o1.SeriesID-o2.SeriesID;
        if(ir==0){
          ir = o1.SubjectID-o2.SubjectID;
          if(ir==0){
            return o1.TitleSeq-o2.TitleSeq; 
          }else{
            return ir;
          }
        }else{
          return ir;
        }
      }
    });
    return SubjectList;
  }

}
