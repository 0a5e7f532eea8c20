/*
 * Builds a fixed-size, see-through status badge from two stacked icon images, of which the
 * constructor's status code makes at most one visible.
 */
package LorriTor;

import java.awt.Dimension;
import java.awt.event.MouseAdapter;

import javax.swing.JLayeredPane;

public class ShowPreachingStatusPan extends JLayeredPane{
  public MouseAdapter ma = null;
  int PanWidth = 44;
  int PanHeight= 28;
  
  /**
   * sts 0 shows the preached icon, 2 the abandoned icon, any other value neither. Both icons share
   * the same 44x28 bounds.
   */
  public ShowPreachingStatusPan(int sts){
    // Not opaque, so the parent's background shows around and through the icons.
    setOpaque(false); 
    setPreferredSize(new Dimension(PanWidth,PanHeight));
    setMaximumSize(new Dimension(PanWidth,PanHeight));
    setMinimumSize(new Dimension(PanWidth,PanHeight));

    ImagePanel IPssd = new ImagePanel( this.getClass().getResourceAsStream("/Resources/icon_preached.png"),0,0 );
    ImagePanel IPad = new ImagePanel( this.getClass().getResourceAsStream("/Resources/icon_abandoned.png"),0,0 );
    
    IPssd.setVisible(false);
    IPad.setVisible(false);
    if(sts==0){
      IPssd.setVisible(true);
    }else if(sts==2){
      IPad.setVisible(true);
    }
    IPssd.setBounds(0, 0, 44, 28);    
    IPad.setBounds(0, 0, 44, 28);

    // Both icons take the full area; the higher layer of the second never hides the first, since
    // only one is visible.
    add(IPssd,2,0);
    add(IPad,3,0);
  }
}
