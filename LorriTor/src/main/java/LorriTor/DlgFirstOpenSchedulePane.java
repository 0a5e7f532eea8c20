/*
 * Shows a modal, undecorated, non-opaque prompt over an image with two transPan areas, OK and
 * cancel, centred over the owner frame. The constructor builds the pane, packs it to 311x114, and
 * then blocks in setVisible(true) until a handler disposes the dialog. A single-click release on
 * OK, or Enter on the dialog, sets returnVal to 1; cancel sets 0, and a window-close leaves it at
 * 0. Callers test returnVal once construction returns.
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

public class DlgFirstOpenSchedulePane extends JDialog {

	public int windowWidth = 311;
	public int windowHeight = 114;

	public Dimension screenSize;
	private WindowAdapter wa;
	/**
	 * Set to 1 only by OK or Enter; cancel writes 0 explicitly, and closing the window leaves the
	 * initial 0.
	 */
	public int returnVal = 0; // 返回值
	JDialog me = this;

	// 关闭本窗口的方法
	protected void disposeme() {
		this.dispose();
	}

	// 构造函数
	public DlgFirstOpenSchedulePane(JFrame FatherWindow) {
		super(FatherWindow, true);
		final ImageLayeredPane rp = new ImageLayeredPane(this.getClass().getResourceAsStream(
				"/Resources/Dialogue/Dialogue_first time open this year.png"), 0,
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
		Point fatherloc = FatherWindow.getLocation();
		// Centres the prompt inside a 1000x700 area at the frame's corner: (1000 - 311) / 2 = 344
		// and (700 - 114) / 2 = 293 with integer division.
		int posX = fatherloc.x + (1000 - windowWidth) / 2;
		int posY = fatherloc.y + (700 - windowHeight) / 2;

		setLocation(new Point(posX, posY));
		
		// With the window non-opaque, only what rp paints shows on screen.
		AWTUtilities.setWindowOpaque(this, false);
		
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				disposeme();
			}
		});	
		
		transPan okButton = new transPan(new Dimension(72, 27));
		okButton.addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent me) {
				Cursor HandCursor = new Cursor(Cursor.DEFAULT_CURSOR);
				DlgFirstOpenSchedulePane.this.setCursor(HandCursor);
				// A release that belongs to a multi-click is ignored; the release with click count
				// 1 has already confirmed and disposed the dialog.
				if (me.getClickCount() > 1) {
					return;
				}
				returnVal = 1;
				disposeme();
			}

			public void mouseEntered(MouseEvent arg0) {
				Cursor HandCursor = new Cursor(Cursor.HAND_CURSOR);
				DlgFirstOpenSchedulePane.this.setCursor(HandCursor);
			}

			public void mouseExited(MouseEvent arg0) {
				Cursor HandCursor = new Cursor(Cursor.DEFAULT_CURSOR);
				DlgFirstOpenSchedulePane.this.setCursor(HandCursor);
			}
		});
		
		
		transPan cancelButton = new transPan(new Dimension(72, 27));

		cancelButton.addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent me) {
				// The same multi-click guard applies here, so only a single-click release cancels.
				if (me.getClickCount() > 1) {
					return;
				}
				returnVal = 0;
				disposeme();
			}

			public void mouseEntered(MouseEvent arg0) {
				Cursor HandCursor = new Cursor(Cursor.HAND_CURSOR);
				DlgFirstOpenSchedulePane.this.setCursor(HandCursor);
			}

			public void mouseExited(MouseEvent arg0) {
				Cursor HandCursor = new Cursor(Cursor.DEFAULT_CURSOR);
				DlgFirstOpenSchedulePane.this.setCursor(HandCursor);
			}
		});
		

		// Both areas are 72x27 on the row at y=70, with OK on the right at x=177 and cancel on the
		// left at x=71.
		okButton.setBounds(177, 70, 72, 27);
		rp.add(okButton, 2, 0);
		cancelButton.setBounds(71, 70, 72, 27);
		rp.add(cancelButton, 2, 0);

		this.addKeyListener(new KeyListener() {
			public void keyTyped(KeyEvent e) {
			}

			public void keyPressed(KeyEvent e) {
			}

			public void keyReleased(KeyEvent e) {
				// Key events go to the focus owner, so this fires only while no child holds focus.
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {// 按回车键 确定
					returnVal = 1;
					disposeme();

				}
			}
		});

		// rp goes into the content pane, so the content pane's preferred size comes from rp when
		// pack() runs.
		this.add(rp);

		// Packing before the blocking setVisible(true) fixes the window at rp's 311x114 preferred
		// size before it appears.
		pack();
		this.setVisible(true);

	}

}
