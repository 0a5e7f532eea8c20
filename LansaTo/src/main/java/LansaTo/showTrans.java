/*
 * Lays out a fixed-size transparent row with two white labels. The left text sits at the start and
 * the right text is pushed to the far end by horizontal glue. A two-space label at each edge pads
 * the row.
 */
package LansaTo;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class showTrans extends JPanel{
	public JLabel lLbl;
	public JLabel rLbl;

	public showTrans(String left , String right , Dimension point  ) {

		setOpaque(false);
		setPreferredSize(point);
		setMaximumSize(point);
		setMinimumSize(point);
		lLbl = new JLabel(left);
		lLbl.setForeground(Color.WHITE);
		lLbl.setOpaque(false);
		rLbl = new JLabel( right);
		rLbl.setOpaque(false);
		rLbl.setForeground(Color.WHITE);
		setLayout (new BoxLayout( this,BoxLayout.X_AXIS));
		// The white background is not painted, because the panel is set non-opaque above.
		setBackground(Color.WHITE);
		setAlignmentX(LEFT_ALIGNMENT);
		add(new JLabel("  "));
		add(lLbl);
		add(Box.createHorizontalGlue());
		add(rLbl);
		add(new JLabel("  ") );

	}
}
