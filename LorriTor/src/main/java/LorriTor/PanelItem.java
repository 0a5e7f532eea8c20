/*
 * Fixed 180 x 48 non-opaque row that holds one label, pushed left by trailing glue, after removing
 * "_rule.txt" and every "!" from the label's text.
 */
package LorriTor;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

class PanelItem extends JPanel 
{ 
	public String PanelType="PanelItem";
	public PanelItem(JLabel lb) 
	{ 
		this.setPreferredSize(new Dimension(180,48));
		this.setMaximumSize(new Dimension(180,48));
		this.setMinimumSize(new Dimension(180,48));
		BoxLayout defaultLayout = new BoxLayout(this,BoxLayout.X_AXIS);
		this.setLayout(defaultLayout);
		
		String card="";
		lb.setText(lb.getText().replace("_rule.txt",card).replace("!",card));
		this.add(lb);
		this.add(Box.createHorizontalGlue());
		
		this.setOpaque(false);
	}  
}
