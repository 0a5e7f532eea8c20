package LorriTor;

import java.awt.Dimension;
import java.awt.dnd.DropTarget;

import javax.swing.JLayeredPane;

/**
 *
 * A class to represent the content pane of the view. It accepts drops of
 * dragged panels.
*/
public class newDRP extends JLayeredPane{

  /**
   * The listener for D&D events
   */
  public newDPDTL panelListener;



  /**
   * Creates the view's contents.
   *
   */
  public newDRP() {
    // assign the TransferHandler
    setTransferHandler(new DADTH());
    // assign the DropTargetListener
    panelListener = new newDPDTL(this);
    // panelListener is assigned first, so the DropTarget receives a non-null listener for drags
    // over this pane.
    setDropTarget(new DropTarget(this, panelListener));
  }

/**
 * Overload taking width and height separately.
 */
void setPreferredSize(int x,int y){

   Dimension dim = new Dimension(x, y) ;
   setPreferredSize(dim) ;
}


} // end of newDRP
