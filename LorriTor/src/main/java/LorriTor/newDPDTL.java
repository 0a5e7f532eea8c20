package LorriTor;

import java.awt.Cursor;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.IOException;

/**
 * Drop target listener for a newDRP. Only transfers that carry the panel DataFlavor from EN are
 * acted on; all other drags leave the cursor unchanged and are ignored on drop.
 */
public class newDPDTL implements DropTargetListener {
  /**
   * The view we are associated with
   */
  private final newDRP rootPanel;

  /**
   * The cursor shown for drags which are appropriate for us to receive.
   */
  private static final Cursor DROPPABLE_CURSOR =
      Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);

  /**
   * The cursor shown for drags that are not appropriate for us.
   */
  private static final Cursor NOT_DROPPABLE_CURSOR =
      Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);

  /**
   * Create a new drop target listener
   *
   * @param rootPanel The view we're associated with.
   */
  newDPDTL(final newDRP rootPanel) {
    this.rootPanel = rootPanel;
  }

  /**
   * Nothing to do when a drag enters the view.
   */
  public void dragEnter(DropTargetDragEvent e) {
  }

  /**
   * The user dragged over the view. We just need to change the cursor
   * when the dragged data is one of our panels.
   */
  public void dragOver(DropTargetDragEvent e) {
    // dndp stays null when the flavor is absent or reading fails. The method then returns without
    // touching the cursor.
    Object dndp = null;

    try {
      // first look for our DataFlavor, if it exists, we know it's one of our panels
      DataFlavor dndpret = EN.getDragAndDropPanelDataFlavor(null);
      if (e.getTransferable().isDataFlavorSupported(dndpret)) {
        dndp = e.getTransferable().getTransferData(dndpret);
      }
    } catch (Exception ufe) {
      System.out.println("Error newDPDTL dragOver: " + ufe.getMessage());
    }
    if (dndp == null) {
      return;
    }
    // dragOver fires repeatedly while the pointer moves, so the cursor is set only when it
    // actually differs.
    if (!rootPanel.getCursor().equals(DROPPABLE_CURSOR)) {
      rootPanel.setCursor(DROPPABLE_CURSOR);
    }
  }

  public void dropActionChanged(DropTargetDragEvent e) {
  }

  /**
   * The user dragged out of the view or aborted the drag.
   */
  public void dragExit(DropTargetEvent e) {
    // Restores the plain cursor that dragOver may have replaced with the hand cursor.
    rootPanel.setCursor(NOT_DROPPABLE_CURSOR);
  }

  /**
   * A panel was dropped; report which panel was dropped on which target.
   */
  public void drop(DropTargetDropEvent e) {
    // The cursor is reset before any early return below, so an ignored drop also restores it.
    rootPanel.setCursor(Cursor.getDefaultCursor());
    e.acceptDrop(DnDConstants.ACTION_COPY);

	 Transferable thistran = e.getTransferable ();
 
 try {
	DataFlavor dndpret = EN.getDragAndDropPanelDataFlavor(null);
	thistran.getTransferData(dndpret);
} catch (UnsupportedFlavorException e1) {
	e1.printStackTrace();
} catch (IOException e1) {
	e1.printStackTrace();
} catch (Exception e1) {
	e1.printStackTrace();
}

    // Get the panel we dropped on from the getDropTargetContext.
    RDADP dropDragAndDropPanel = (RDADP) e.getDropTargetContext().getDropTarget().getComponent();

    Object dndp = null;

    // useImage becomes true only when the flavor is supported, so the RDADP cast below only sees
    // data read under that flavor.
    boolean useImage = false;
    try {
      // first look for our DataFlavor, if it exists, we know it's one of our panels
      DataFlavor dndpret = EN.getDragAndDropPanelDataFlavor(null);
      if (e.getTransferable().isDataFlavorSupported(dndpret)) {
        useImage = true;
        dndp = e.getTransferable().getTransferData(dndpret);
      }
    } catch (Exception ufe) {
      // unreadable data is handled like a missing one below
    }
    if (dndp == null) {
      e.dropComplete(false);
      return; // unsupported data flavor
    }
    if (useImage) {
      RDADP RDADP = (RDADP) dndp;
      // Passes the dragged panel's ID first and the target panel's ID second.
      EN.getInstance().RDADPDropped(RDADP.getID(), dropDragAndDropPanel.getID());
    }
    e.dropComplete(true);
  }

}
