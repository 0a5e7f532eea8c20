package LorriTor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

//===[START] DML for DG 接收 拖動滑鼠===
class DML extends MouseAdapter {
	/**
	* 將現在 ML 放開!
	*/
	@Override
	public void mouseReleased(MouseEvent e) {
		EN.getInstance().Me = null;
	}
	
	/**
	* ML 按下的處理程式
	*/
	@Override
	public void mousePressed(MouseEvent e) {
		EN.getInstance().Me = e;
		JComponent c = (JComponent)e.getSource();
		TransferHandler handler = c.getTransferHandler();
		handler.exportAsDrag(c, e, TransferHandler.COPY);
	}
}
//===[END] DML for DG 接收 拖動滑鼠===
