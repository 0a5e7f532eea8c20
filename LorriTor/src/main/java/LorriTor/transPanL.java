/*
 * Transparent layered pane pinned to one size, with public slots for a mouse adapter and two
 * strings that callers fill in.
 */
package LorriTor;

import java.awt.Dimension;
import java.awt.event.MouseAdapter;

import javax.swing.JLayeredPane;

class transPanL extends JLayeredPane  {
        public MouseAdapter ma = null;

        public transPanL(Dimension Dims){

          setOpaque (false);
          setPreferredSize (Dims);
          setMaximumSize (Dims);
          setMinimumSize (Dims);
        }
        public String KeyInfo;
        public String RuleName;

}
