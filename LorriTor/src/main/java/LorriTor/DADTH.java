/*
 * Only RDADP components can start a drag, and only as a copy. The component itself is handed over
 * as the transferred data. Any other component offers no action and no transferable.
 */
package LorriTor;

import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceMotionListener;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

//===[START] DADTH for DragAndDrop Mouse Action===
class DADTH extends TransferHandler implements DragSourceMotionListener {

    public DADTH() {
	}

	@Override
	public Transferable createTransferable(JComponent c) {
		// The cast returns the dragged component itself as the Transferable, so RDADP must
		// implement that interface.
		if (c instanceof RDADP){        		
			return (RDADP) c;
		}
		else return null;
	}
	
	/**
	 * Drag motion needs no handling, so this callback is left empty.
	 */
	@Override
	public void dragMouseMoved(DragSourceDragEvent dsde) {
	}
	
	/** 
	* 只有 RDADP 元件可以被拖放（複製）
	*/
	@Override
	public int getSourceActions(JComponent c) {
		if (c instanceof RDADP){
			return DnDConstants.ACTION_COPY;
		}
		else return TransferHandler.NONE;
	}
}
//===[END] DADTH for DragAndDrop Mouse Action ===
