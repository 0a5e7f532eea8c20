/*
 * Transparent panel fixed to one size, used by YNP as an invisible click area; KeyInfo, RuleName
 * and ma are open slots for callers.
 */
package LansaTo;

import java.awt.Dimension;
import java.awt.event.MouseAdapter;

import javax.swing.JPanel;

public class transPan extends JPanel {
	public String KeyInfo;
	public String RuleName;
	public MouseAdapter ma = null;

	public transPan(Dimension x) {

		setOpaque(false);
		setPreferredSize(x);
		setMaximumSize(x);
		setMinimumSize(x);

	}
}
