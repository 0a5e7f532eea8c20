package LansaTo;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Fixed 142x25 row: left text, glue, then a 45x18 gray badge with white centered text. Two-space
 * labels pad both ends.
 */
@SuppressWarnings("serial")
public class NL extends JPanel {
	public JLabel lLbl;
	public JLabel rLbl;
	
	public NL(String leftLabel, String rightLabel) {
		// The panel is non-opaque, so the white background set below is not painted.
		this.setOpaque(false);
		lLbl = new JLabel(leftLabel);
		rLbl = new JLabel(rightLabel,SwingConstants.CENTER);
		rLbl.setPreferredSize(new Dimension(45, 18));
		rLbl.setMaximumSize(new Dimension(45, 18));
		rLbl.setMinimumSize(new Dimension(45, 18));
		// A JLabel paints its background only when opaque.
		rLbl.setOpaque(true);
		rLbl.setBackground(Color.gray);
		rLbl.setForeground(Color.white);
		this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		this.setBackground(Color.white);
		this.setAlignmentX(Box.LEFT_ALIGNMENT);
		this.setPreferredSize(new Dimension(142, 25));
		this.setMaximumSize(new Dimension(142, 25));
		this.setMinimumSize(new Dimension(142, 25));
		this.add(new JLabel("  "));
		this.add(lLbl);
		this.add(Box.createHorizontalGlue());	
		this.add (rLbl);
		this.add(new JLabel("  "));
	}
}
