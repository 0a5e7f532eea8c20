/*
 * A newDRP panel that acts as both drag source and its own Transferable. The constructor attaches
 * the DML mouse listener and the DADTH transfer handler. All three Transferable methods ask EN for
 * the single drag-and-drop flavor, and the transfer data is the panel itself. An integer ID, -1
 * until setID is called, identifies the source panel.
 */
package LorriTor;

import java.awt.Dimension;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

//---***新增功能類別RDADP(extends newDRP)***--- 
class RDADP
    extends newDRP implements Transferable // drag & drop
{
	/**
	 * Stays -1 until setID assigns a source ID.
	 */
	private int RDADPID = -1; // 來源的ID

	//---***初始化***---
	public RDADP()
	{
		super();
		this.addMouseListener(new DML());
		this.setTransferHandler(new DADTH());
	}
	void setPreferredSize(int x, int y)
	{
		// 框框大小
		this.setPreferredSize(new Dimension(x,y));
	}
	public int getID()
	{
		return this.RDADPID;
	}
	public void setID(int i)
	{
		this.RDADPID = i;
	}
	// Transferable methods
	public Object getTransferData(DataFlavor df)
	{
		Object result = null;
		DataFlavor ownDataFlavor;
		try {
			// make sure the singleton exists before reading the flavor
			EN.getInstance();
			// If the flavor lookup throws, the error is printed and null is returned instead of
			// propagating.
			ownDataFlavor = EN.getDragAndDropPanelDataFlavor(null);
		} catch (Exception ex) {
			System.err.println("Problem lazy loading 7: " + ex.getMessage());
			ex.printStackTrace(System.err);
			return null;
		}
		if (ownDataFlavor == null) {
			return null;
		}
		// Only the exact flavor from EN yields this panel; any other flavor returns null rather
		// than throwing UnsupportedFlavorException.
		if (df.equals(ownDataFlavor))
			result = this;
		return result;
	}
	public DataFlavor[] getTransferDataFlavors()
	{
		// Always one flavor; the whole array becomes null when the lookup fails.
		DataFlavor[] result = new DataFlavor[1];
		try {
			EN.getInstance();
			result[0] = EN.getDragAndDropPanelDataFlavor(null);
		} catch (Exception ex) {
			System.err.println("Problem lazy loading 4: " + ex.getMessage());
			ex.printStackTrace(System.err);
			return null;
		}
		return result;
	}
	public boolean isDataFlavorSupported(DataFlavor df)
	{
		DataFlavor[] flavor = new DataFlavor[1];
		try {
			EN.getInstance();
			flavor[0] = EN.getDragAndDropPanelDataFlavor(null);
		} catch (Exception ex) {
			System.err.println("Problem lazy loading 6: " + ex.getMessage());
			ex.printStackTrace(System.err);
			return false;
		}
		// The array holds just EN's flavor, so this is an equality test against it.
		for (DataFlavor aFlavor : flavor) {
			if (aFlavor.equals(df)) {
				return true;
			}
		}
		return false;
	}
}
