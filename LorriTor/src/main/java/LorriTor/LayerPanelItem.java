/*
 * Wraps a label in a fixed 100x20 row, left-aligned by trailing glue, after stripping "_rule.txt"
 * and every "!" from the label's own text, so "!grass_rule.txt" shows as "grass".
 */
package LorriTor;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

class LayerPanelItem extends JPanel {

  public String PanelType = "LayerPanelItem";

  public LayerPanelItem (JLabel imgPieces) {
    setPreferredSize(new Dimension(100, 20));
    setMaximumSize(new Dimension(100, 20));
    setMinimumSize(new Dimension(100, 20));
    setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
    String textString = imgPieces.getText().replace("_rule.txt", "");
    textString = textString.replace("!", "");
    imgPieces.setText(textString);
    add(imgPieces);
    add(Box.createHorizontalGlue());
    setOpaque(false);
  }
}
