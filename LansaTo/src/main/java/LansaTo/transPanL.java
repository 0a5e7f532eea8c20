/*
 * Same fixed-size transparent area as transPan, but built on a JLayeredPane so children can be
 * stacked in layers.
 */
package LansaTo;

import java.awt.Dimension;
import java.awt.event.MouseAdapter;

import javax.swing.JLayeredPane;

class transPanL extends JLayeredPane {
	public String KeyInfo;
	public String RuleName;
	public MouseAdapter ma = null;

	public transPanL(Dimension x) {
		setOpaque(false);
		setPreferredSize(x);
		setMaximumSize(x);
		setMinimumSize(x);
	}
}
