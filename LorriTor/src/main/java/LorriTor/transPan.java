/*
 * Transparent panel pinned to one size, with public slots for a mouse adapter and two strings that
 * callers fill in.
 */
package LorriTor;

import java.awt.Dimension;
import java.awt.event.MouseAdapter;

import javax.swing.JPanel;

public class transPan extends JPanel  {
        public MouseAdapter ma = null;

        public transPan(Dimension Dims){


          setOpaque (false);
          setPreferredSize (Dims);
          setMaximumSize (Dims);
          setMinimumSize (Dims);
        }
        public String KeyInfo;
        public String RuleName;

}
