/*
 * Builds a fixed 140x165 layered component for the wait dialog. Fifteen 140x132 image frames are
 * stacked at the origin, and only the first starts visible. A bottom strip (showP) holds a
 * centered white label. Two progress panes are added: dispProg at the top and showProg along the
 * bottom, which starts hidden. The helper methods change text, visibility or bar value and then
 * revalidate and repaint. WaitLogo instead works on showP, showLabel and dispProg directly and
 * reads thisX/thisY to size its dialog.
 */
package LansaTo;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;

public class runningLogo extends JLayeredPane  {
	/**
	 * Overall size read by WaitLogo; the height of 165 leaves room for the 30-pixel label strip
	 * below the 132-pixel images.
	 */
	int thisX = 140;
	int thisY = 165;
	private int imageWidth = 140;
	private int imageHeight = 132;
	private int LabelX = 140;
	private int LabelY = 30;
	public ProgressPane dispProg;
	ProgressPane showProg = new ProgressPane(LabelX,LabelY);
	JPanel showP = new JPanel();
	/**
	 * Frames are loaded in the order l1, l15 down to l2, which is also the order of their layers
	 * below.
	 */
	ImagePanel[] imgPans = {
			new ImagePanel(getClass().getResourceAsStream("/Resources/l1.png"),imageWidth,imageHeight),
			new ImagePanel(getClass().getResourceAsStream("/Resources/l15.png"),imageWidth,imageHeight),
			new ImagePanel(getClass().getResourceAsStream("/Resources/l14.png"),imageWidth,imageHeight),
			new ImagePanel(getClass().getResourceAsStream("/Resources/l13.png"),imageWidth,imageHeight),
			new ImagePanel(getClass().getResourceAsStream("/Resources/l12.png"),imageWidth,imageHeight),
			new ImagePanel(getClass().getResourceAsStream("/Resources/l11.png"),imageWidth,imageHeight),
			new ImagePanel(getClass().getResourceAsStream("/Resources/l10.png"),imageWidth,imageHeight),
			new ImagePanel(getClass().getResourceAsStream("/Resources/l9.png"), imageWidth,imageHeight),
			new ImagePanel(getClass().getResourceAsStream("/Resources/l8.png"), imageWidth,imageHeight),
			new ImagePanel(getClass().getResourceAsStream("/Resources/l7.png"), imageWidth,imageHeight),
			new ImagePanel(getClass().getResourceAsStream("/Resources/l6.png"), imageWidth,imageHeight),
			new ImagePanel(getClass().getResourceAsStream("/Resources/l5.png"), imageWidth,imageHeight),
			new ImagePanel(getClass().getResourceAsStream("/Resources/l4.png"), imageWidth,imageHeight),
			new ImagePanel(getClass().getResourceAsStream("/Resources/l3.png"), imageWidth,imageHeight),
			new ImagePanel(getClass().getResourceAsStream("/Resources/l2.png"), imageWidth,imageHeight)
			}; 
	JLabel showLabel = new JLabel();

	public runningLogo () {
		setOpaque(false);

		setPreferredSize(new Dimension(thisX,thisY));
		setMaximumSize(new Dimension(thisX,thisY));

		// baseMost is still 0 only for the first frame, so that frame stays visible and the other
		// 14 are hidden. Each frame is then added on its own layer: ++baseMost gives 1 through 15.
		int baseMost = 0;
		for ( ImagePanel ip : imgPans ) {
			ip.setBounds(0, 0,imageWidth,imageHeight);
			if ( baseMost == 0 )
				;
			else 
				ip.setVisible(false);
			add(ip , ++baseMost , 2);
		}

		showP.setLayout(new BoxLayout(showP,BoxLayout.X_AXIS));
		showP.setBackground(Color.gray);
		// Sits at y = 165-30 = 135, just under the 132-pixel image area.
		showP.setBounds(0,thisY-LabelY,LabelX,LabelY);
		showP.setOpaque(false);

		showLabel.setMaximumSize(new Dimension(LabelX,LabelY));
		showLabel.setForeground(Color.white);
		// Glue on both sides keeps the label centered in the 140-pixel strip whatever its text
		// width.
		showP.add(Box.createHorizontalGlue());
		showP.add(showLabel);
		showP.add(Box.createHorizontalGlue());

		dispProg = new ProgressPane(LabelX,LabelY);
		// Placed at the origin, so when shown it overlaps the top 30 pixels of the image frames.
		dispProg.setBounds(0,0,LabelX,LabelY);
		dispProg.PB.setForeground(Color.blue);
		dispProg.PB.setPreferredSize(new Dimension(LabelX,LabelY));

		add(showP, 1 , 2);

		showProg.setBounds(0,thisY-LabelY,LabelX,LabelY);
		add(dispProg , 2 , 1 );

		add(showProg,2,2);
		// Stays hidden until showProg(true) is called.
		showProg.setVisible(false);
	}

	public void setText (String txt) {
		showLabel.setText(txt);
		this.validate();
		this.repaint();
	}

	public void showP( boolean n) {
		showP.setVisible(n);
		this.validate();
		this.repaint();
	}

	public void showProg( boolean n ) {
		showProg.setVisible(n);
		this.validate();
		this.repaint();
	}

	public void setBar( String label , int argu ) {
		// The value is set even when label is empty; an empty label leaves the bar's string and
		// colour unchanged.
		showProg.PB.setValue(argu);
		Color tColor = showProg.PB.getForeground();
		// "Failed" turns the bar red; any other label reapplies the colour the bar already has, so
		// once a "Failed" has been shown the bar stays red.
		if ( label.length() > 0 ) {
			if (label.equals("Failed")) {
				showProg.PB.setForeground(Color.red);
			} else showProg.PB.setForeground(tColor);
			showProg.PB.setString(label);
			showProg.PB.setStringPainted(true);
		}
		this.validate();
		this.repaint();
	}

}
