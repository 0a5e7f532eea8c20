/*
 * Shows a modal, undecorated, non-opaque warning over an image with a single transPan OK area,
 * owned by either a frame or another dialog. Both constructors record the owner's location first,
 * because realPop uses it to place the window. realPop then builds the pane, packs it and blocks
 * in setVisible(true) until the dialog is disposed. OK or Enter set returnVal to 1, while a
 * window-close leaves it at 0.
 */
package LorriTor;

import com.sun.awt.AWTUtilities;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class DlgEnterWeekWarningPan extends JDialog {

	public int windowWidth = 298;
	public int windowHeight = 92;

	public Dimension screenSize;
	private WindowAdapter wa;
	public int returnVal = 0; // 返回值
	JDialog me;
	/**
	 * Holds the owner's top-left corner; each constructor sets it before calling realPop, which
	 * reads it.
	 */
	Point masterLoc;
	
	// 关闭本窗口的方法
	protected void disposeme() {
		this.dispose();
	}

	// 构造函数
	public DlgEnterWeekWarningPan(JFrame FatherWindow) {
		super(FatherWindow, true);
		
		masterLoc = FatherWindow.getLocation();	
		realPop();

	}


	public DlgEnterWeekWarningPan(JDialog FatherWindow_) {
		super(FatherWindow_, true);
		
		masterLoc = FatherWindow_.getLocation();	
		realPop();

	}
	
	public void realPop(){
		me = this;
		final ImageLayeredPane rp = new ImageLayeredPane(this.getClass().getResourceAsStream(
				"/Resources/Dialogue/Dailogue_please enter a week_warning.png"), 0,
				0);
		rp.setPreferredSize(new Dimension(windowWidth, windowHeight));
		rp.setMaximumSize(new Dimension(windowWidth, windowHeight));
		rp.setMinimumSize(new Dimension(windowWidth, windowHeight));

		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		// 限制大小&位置
		setResizable(false);
		setUndecorated(true);// 关掉窗口上边框
		setAlwaysOnTop(true);// 让窗口总显示在最上面
		// 计算窗口显示坐标
		int posX = masterLoc.x + (1000 - windowWidth) / 2;
		int posY = masterLoc.y + (700 - windowHeight) / 2;

		setLocation(new Point(posX, posY));
		
		// With the window non-opaque, only what rp paints is visible, and any pixels it leaves
		// uncovered stay see-through.
		AWTUtilities.setWindowOpaque(this, false);
		AWTUtilities.setWindowOpaque(me, false);
		
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				disposeme();
			}
		});	
		
		transPan okButton = new transPan(new Dimension(72, 27));
		okButton.addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent me) {
				Cursor HandCursor = new Cursor(Cursor.DEFAULT_CURSOR);
				DlgEnterWeekWarningPan.this.setCursor(HandCursor);
				// A release that belongs to a multi-click is ignored, since the single-click
				// release has already committed.
				if (me.getClickCount() > 1) {
					return;
				}
				returnVal = 1;
				disposeme();
			}

			public void mouseEntered(MouseEvent arg0) {
				Cursor HandCursor = new Cursor(Cursor.HAND_CURSOR);
				DlgEnterWeekWarningPan.this.setCursor(HandCursor);
			}

			public void mouseExited(MouseEvent arg0) {
				Cursor HandCursor = new Cursor(Cursor.DEFAULT_CURSOR);
				DlgEnterWeekWarningPan.this.setCursor(HandCursor);
			}
		});

		okButton.setBounds(111, 47, 72, 27);
		rp.add(okButton, 2, 0);

		this.addKeyListener(new KeyListener() {
			public void keyTyped(KeyEvent e) {
			}

			public void keyPressed(KeyEvent e) {
			}

			// Enter confirms only while the dialog itself receives the key event.
			public void keyReleased(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {// 按回车键 确定
					returnVal = 1;
					disposeme();

				}
			}
		});

		this.add(rp);

		// pack() runs before the blocking setVisible(true), so the window takes rp's 298x92
		// preferred size before it appears.
		pack();
		this.setVisible(true);

	}

}
