/*
 * Builds a fixed 140 by 165 transparent stack of fifteen same-sized logo frames, with a 30-pixel
 * strip below them for a text label and two progress panes. Only the first frame starts visible.
 * setText, showP, showProg and setBar each change one part of the strip, then revalidate and
 * repaint so the change shows at once.
 */
package LorriTor;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;

public class runningLogo extends JLayeredPane {
  /**
   * Overall size of the stack; the strip sits at thisY minus LabelY, so from y 135 to 165, just
   * below the 132-pixel frames.
   */
  int thisX=140;
  int thisY=165;

  private int imageWidth=140;
  private int imageHeight=132;
  private int LabelX=140;
  private int LabelY=30;

  public ProgressPane dispProg;
  ProgressPane showProg=new ProgressPane(LabelX,LabelY);
  JPanel showP = new JPanel();
  /**
   * Each frame reads its image from the classpath while the fields are initialised, which happens
   * before the constructor body runs, so the sizes declared above are already set.
   */
  ImagePanel[] imgPans =   {
                   new ImagePanel(this.getClass().getResourceAsStream("/Resources/l1.png"),imageWidth,imageHeight),
                   new ImagePanel(this.getClass().getResourceAsStream("/Resources/l15.png"),imageWidth,imageHeight),
                   new ImagePanel(this.getClass().getResourceAsStream("/Resources/l14.png"),imageWidth,imageHeight),
                   new ImagePanel(this.getClass().getResourceAsStream("/Resources/l13.png"),imageWidth,imageHeight),
                   new ImagePanel(this.getClass().getResourceAsStream("/Resources/l12.png"),imageWidth,imageHeight),
                   new ImagePanel(this.getClass().getResourceAsStream("/Resources/l11.png"),imageWidth,imageHeight),
                   new ImagePanel(this.getClass().getResourceAsStream("/Resources/l10.png"),imageWidth,imageHeight),
                   new ImagePanel(this.getClass().getResourceAsStream("/Resources/l9.png"),imageWidth,imageHeight),
                   new ImagePanel(this.getClass().getResourceAsStream("/Resources/l8.png"),imageWidth,imageHeight),
                   new ImagePanel(this.getClass().getResourceAsStream("/Resources/l7.png"),imageWidth,imageHeight),
                   new ImagePanel(this.getClass().getResourceAsStream("/Resources/l6.png"),imageWidth,imageHeight),
                   new ImagePanel(this.getClass().getResourceAsStream("/Resources/l5.png"),imageWidth,imageHeight),
                   new ImagePanel(this.getClass().getResourceAsStream("/Resources/l4.png"),imageWidth,imageHeight),
                   new ImagePanel(this.getClass().getResourceAsStream("/Resources/l3.png"),imageWidth,imageHeight),
                   new ImagePanel(this.getClass().getResourceAsStream("/Resources/l2.png"),imageWidth,imageHeight)};

  JLabel showLabel = new JLabel();

    public runningLogo() {

        setOpaque (false);

        Dimension Dims = new Dimension(thisX,thisY);
        setPreferredSize (Dims);
        setMaximumSize (Dims);

        int i=0;
        // The pre-increment puts frame one on layer 1 and frame fifteen on layer 15; hidden frames
        // do not paint, so the one that is visible is what shows.
        for(ImagePanel ip:imgPans){
          ip.setBounds(0,0, imageWidth,imageHeight);
          if(i!=0){
            ip.setVisible (false);
          }
          add(ip,++i,2);
        }



        //表示用
        showP.setLayout(new BoxLayout(showP, BoxLayout.X_AXIS));
        showP.setBackground(Color.gray);
        showP.setBounds(0,thisY - LabelY, LabelX, LabelY);


        showP.setOpaque (false);
        showLabel.setMaximumSize (new Dimension(LabelX,LabelY));
        showLabel.setForeground(Color.white);
        showP.add(Box.createHorizontalGlue());
        showP.add(showLabel);
        showP.add(Box.createHorizontalGlue());

        //Player用
        dispProg=new ProgressPane(LabelX,LabelY);
        dispProg.setBounds(0,thisY - LabelY, LabelX, LabelY);

        dispProg.PB.setForeground(Color.blue);
        dispProg.PB.setPreferredSize (new Dimension (LabelX, LabelY));

        // The label strip shares layer 1 with the first frame, and both progress panes sit on
        // layer 2 above it with the same bounds; showProg starts hidden.
        add(showP,1,2);

        showProg.setBounds(0,thisY - LabelY, LabelX, LabelY);
        add(dispProg,2,1);
        add(showProg,2,2);
        showProg.setVisible (false);
    }

  public void setText(String str) {
    showLabel.setText(str);
    validate();
    repaint();
  }
  public void showP(boolean vis){
    showP.setVisible (vis);
    validate();
    repaint();
  }
  public void showProg(boolean vis){
    showProg.setVisible (vis);
    validate();
    repaint();
  }
  /**
   * Always stores cnt as the bar value. A non-empty str also becomes the painted text: "Failed"
   * turns the bar red, and any other text leaves the colour as it already is, so an earlier red
   * stays. An empty str changes only the value, and str must not be null.
   */
  public void setBar(String str,int cnt) {
    showProg.PB.setValue (cnt);
    Color nowColor = showProg.PB.getForeground ();
    if(str.length ()>0){
      if(str.equals ("Failed")){
        showProg.PB.setForeground (Color.red);
      } else {
        showProg.PB.setForeground (nowColor);
      }
      showProg.PB.setString (str);
      showProg.PB.setStringPainted (true);
    }

    validate();
    repaint();
  }
}
