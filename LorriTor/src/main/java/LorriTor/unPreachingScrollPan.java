/*
 * Collects the schedule panels whose dates have passed and whose preaching flag is non-zero, turns
 * each into a status bar, and offers two ways to stack them. prepareList must run first to fill
 * psps. fillLayer then places the bars at fixed offsets inside the scrolled layered pane, while
 * fillBox arranges the same bars in a grid panel.
 */
package LorriTor;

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

public class unPreachingScrollPan extends JLayeredPane {
  JPanel allunPreachingPans = new JPanel();
  JLayeredPane useLayer = new JLayeredPane();

  List<PreachingStatusBar> psps = new ArrayList<PreachingStatusBar>();

  public unPreachingScrollPan(){
    JScrollPane scrollPane1 = new JScrollPane(useLayer);
    scrollPane1.setPreferredSize (new Dimension(430,68));
    scrollPane1.setBounds(15,120, 430,68);
    scrollPane1.setVerticalScrollBarPolicy(JScrollPane
                                                    .VERTICAL_SCROLLBAR_ALWAYS);

    scrollPane1.setOpaque (false);
    scrollPane1.setBorder(null);
    scrollPane1.getViewport ().setOpaque (false);
    // This later call replaces the earlier bounds, leaving the scroll pane at the top left of this
    // pane, 430 by 68.
    scrollPane1.setBounds(0, 0, 430,68);
    this.add(scrollPane1, 2, 0);
  }

  public void fillLayer(){
    int i=0;
    for (PreachingStatusBar PSB : psps) {
      // Rows are 27 pixels high on a 28-pixel pitch, so the bars sit at y 0, 28, 56 and so on.
      PSB.setBounds(0,i,410,27);
      useLayer.add (PSB,2,0);
      i+=28;
    }


  }
  public void fillBox() {
    allunPreachingPans.removeAll();
    allunPreachingPans.setLayout (new GridBagLayout ());
    allunPreachingPans.setOpaque (false);
    // obtain layout bag constraints
    GridBagConstraints c = new GridBagConstraints();
    c.anchor = GridBagConstraints.NORTHWEST;
    c.weighty = 0.0;
    c.weightx = 0.0;
    c.fill = GridBagConstraints.NONE;
    c.insets = new java.awt.Insets(0,0,0,0);
    c.gridx = 0;

    c.gridy = 0;


    // Adding a bar here takes it out of useLayer if fillLayer placed it there, because a Swing
    // component has only one parent.
    for (PreachingStatusBar PSB : psps) {
      allunPreachingPans.add (PSB,c);
      c.gridy++;
    }

    // a stretching strut below the rows keeps them at the top
    if(allunPreachingPans.getComponentCount () >0){
        c.weighty = 1.0;
        c.weightx = 1.0;
        c.fill = GridBagConstraints.BOTH;
      // The strut takes all the extra weight, so the rows keep their natural size at the top left.
      c.gridx = 2;
      c.gridy++;
      Component HalfStrut = Box.createVerticalStrut(1);
      allunPreachingPans.add(HalfStrut,c);
    }

    allunPreachingPans.validate();
    allunPreachingPans.repaint();
    validate();
    repaint();


  }
  /**
   * Rebuilds psps from scratch. Panels with an empty date are skipped, and a date that fails to
   * parse is printed and skips only that panel.
   */
  void prepareList(){
    Calendar now = Calendar.getInstance ();
    psps.clear ();
    for(ScheduleBlock dndp :EN.getInstance().dndp.getRandomDragAndDropPanels()){

        if(dndp.DateStr.length () >0){
          try {
            java.util.Date ddd = EN.getInstance().df.parse (dndp.DateStr);
            // only past weeks that still have a preaching status are listed
            if(ddd.compareTo (now.getTime ()) >0 ){
              continue;
            }

            if(dndp.PreachingFlg ==0){
              continue;
            }

            // Zero-pads the week to two digits by keeping the last two characters: week 7 gives
            // "007" and then "07", and week 123 gives "23".
            String SNum = "00"+Integer.toString (dndp.weekNum);
            String ANS = "第 "+SNum.substring (SNum.length ()-2,SNum.length ())+" 週 "+dndp.DateStr;
            if(dndp.SeriesID ==0){

            }
            String ANSWord = "";
            if(dndp.SubjectName.length ()> 0){
              ANSWord = dndp.SubjectName;
              String TNum="";
              // A title is appended only when TitleID is non-zero; a TitleSeq of 0 leaves the
              // number empty, giving the subject, a space, then the full-width colon and the
              // title.
              if(dndp.TitleID !=0){
                if(dndp.TitleSeq !=0){
                  TNum = "00"+Integer.toString (dndp.TitleSeq);
                  TNum =TNum.substring (TNum.length ()-2,TNum.length ());
                }

                ANSWord = ANSWord + " "+TNum+"："+dndp.TitleName;
              }

              // Language index 0 converts the text with toTriditional, index 1 with toSimplified,
              // and any other index leaves it unchanged; only the subject text is converted, not
              // the week label.
              if(EN.getInstance().langList.getSelectedIndex ()==0){
                ANSWord =EN.getInstance().toTriditional.convert (ANSWord);
              }else if(EN.getInstance().langList.getSelectedIndex ()==1){
                ANSWord =EN.getInstance().toSimplified.convert (ANSWord);
              }
            }
            PreachingStatusBar PSB= new PreachingStatusBar(dndp.weekNum, ANS,ANSWord,dndp.PreachingFlg);

            psps.add (PSB);
            } catch (ParseException e) {
              e.printStackTrace ();
            }
        }

      }
  }
}
