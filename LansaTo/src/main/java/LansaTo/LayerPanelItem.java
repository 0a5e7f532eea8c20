package LansaTo;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Fixed 100x20 row. The passed label is changed in place: the "_rule.txt" suffix and every "!" are
 * removed. Glue keeps the label at the left.
 */
@SuppressWarnings("serial")
class LayerPanelItem extends JPanel{
	public String PanelType = "LayerPanelItem";
	public LayerPanelItem(JLabel a) {
	    setPreferredSize(new Dimension(100, 20));
	    setMaximumSize(new Dimension(100, 20));
	    setMinimumSize(new Dimension(100, 20));
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		String parseA = a.getText().replace("_rule.txt", "");
		a.setText(parseA.replace("!", ""));
		add (a);
		add(Box.createHorizontalGlue());
	    this.setOpaque(false);
	}
}
