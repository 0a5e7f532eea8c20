/*
 * Shows a modal, undecorated, always-on-top dialog over a background image. The dialog holds a
 * text field prefilled from the block's SubjectName and two transPan areas that act as OK and
 * cancel. The constructor builds everything, makes rp the content pane, and then blocks inside
 * setVisible(true) until a handler disposes the dialog. Enter in the field or on the dialog, or a
 * single-click release on OK, sets returnVal to 1; cancel sets it to 0, and a window-close leaves
 * it as it was. Callers read returnVal and InputTopic after the constructor returns.
 */
package LorriTor;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class DlgEnterSelfTopicPan extends JDialog {

	public int windowWidth = 248;
	public int windowHeight = 113;
	public Dimension screenSize;
	private WindowAdapter wa;
	/**
	 * Starts at 0 and becomes 1 only through OK or Enter, so a dialog dismissed any other way
	 * reads as not confirmed.
	 */
	public int returnVal = 0; // 返回值
	JDialog me = this;

	private Image img;// 图片
	ImageLayeredPane rp;

	/**
	 * Callers read the entered topic from this field once the constructor returns; disposing the
	 * dialog does not clear its text.
	 */
	JTextField InputTopic;

	// 关闭本窗口的方法
	protected void disposeme() {
		this.dispose();
	}

	// 构造函数
	public DlgEnterSelfTopicPan(JFrame FatherWindow, ScheduleBlock block) {
		// The dialog is modal with the frame as owner, so setVisible(true) at the end of this
		// constructor does not return until the dialog is disposed.
		super(FatherWindow, true);
		setSize(new Dimension(windowWidth, windowHeight));
		// Closing goes through the windowClosing listener below instead, which disposes the dialog
		// without touching returnVal.
		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		// 限制大小&位置
		setBackground(Color.gray);
		setResizable(false);
		setUndecorated(true);// 关掉窗口上边框
		setAlwaysOnTop(true);// 让窗口总显示在最上面

		// 处理窗口大小和Component修改大小
		final JPanel RealPanel = new JPanel();
		RealPanel.setPreferredSize(new Dimension(windowWidth, windowHeight));
		// 计算窗口显示坐标
		Point fatherloc = FatherWindow.getLocation();
		// Centres the dialog inside a 1000x700 area at the parent's top-left corner: (1000 - 248)
		// / 2 = 376 and (700 - 113) / 2 = 293 with integer division.
		int posX = fatherloc.x + (1000 - windowWidth) / 2;
		int posY = fatherloc.y + (700 - windowHeight) / 2;

		setLocation(new Point(posX, posY));

		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				disposeme();
			}
		});

		// 绘制背景图形并赋值
		rp = new ImageLayeredPane(this.getClass().getResourceAsStream("/Resources/Dialogue/Dialogue_edit your topic.png"), windowWidth, windowHeight);

		rp.setPreferredSize(new Dimension(windowWidth, windowHeight));
		rp.setMaximumSize(new Dimension(windowWidth, windowHeight));
		rp.setMinimumSize(new Dimension(windowWidth, windowHeight));

		// 添加文本框
		InputTopic = new JTextField();
		// An existing subject name is shown for editing; otherwise the field starts empty.
		if (block.SubjectName.length() > 0) InputTopic.setText(block.SubjectName);
		InputTopic.setFont(InputTopic.getFont().deriveFont(14.0f));
		InputTopic.setPreferredSize(new Dimension(212, 22));
		InputTopic.setMinimumSize(new Dimension(212, 22));
		InputTopic.setMaximumSize(new Dimension(212, 22));
		InputTopic.setBorder(null);
		InputTopic.setOpaque(false);

		InputTopic.addKeyListener(new KeyListener() {
			public void keyTyped(KeyEvent e) {
			}

			public void keyPressed(KeyEvent e) {
			}

			public void keyReleased(KeyEvent e) {
				// The field needs its own listener because key events go to the focus owner, not to
				// the dialog.
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {// 按回车键 确定
					returnVal = 1;
					disposeme();

				}
			}
		});

		InputTopic.setBounds(15, 40, 212, 22);
		rp.add(InputTopic, 2, 0);

		transPan okButton = new transPan(new Dimension(69, 25));

		okButton.addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent me) {
				// Resets the hand cursor set on entry before the dialog goes away.
				Cursor HandCursor = new Cursor(Cursor.DEFAULT_CURSOR);
				DlgEnterSelfTopicPan.this.setCursor(HandCursor);
				// A release that belongs to a double or longer click is ignored, because the
				// earlier release with click count 1 has already committed and disposed the
				// dialog.
				if (me.getClickCount() > 1) {
					return;
				}
				returnVal = 1;
				disposeme();
			}

			public void mouseEntered(MouseEvent arg0) {
				Cursor HandCursor = new Cursor(Cursor.HAND_CURSOR);
				DlgEnterSelfTopicPan.this.setCursor(HandCursor);
			}

			public void mouseExited(MouseEvent arg0) {
				Cursor HandCursor = new Cursor(Cursor.DEFAULT_CURSOR);
				DlgEnterSelfTopicPan.this.setCursor(HandCursor);
			}
		});

		transPan cancelButton = new transPan(new Dimension(69, 25));

		cancelButton.addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent me) {
				if (me.getClickCount() > 1) {
					return;
				}
				returnVal = 0;
				disposeme();
			}

			public void mouseEntered(MouseEvent arg0) {
				Cursor HandCursor = new Cursor(Cursor.HAND_CURSOR);
				DlgEnterSelfTopicPan.this.setCursor(HandCursor);
			}

			public void mouseExited(MouseEvent arg0) {
				Cursor HandCursor = new Cursor(Cursor.DEFAULT_CURSOR);
				DlgEnterSelfTopicPan.this.setCursor(HandCursor);
			}
		});

		// Both areas are 69x25 on the row at y=71, with OK on the right at x=144 and cancel on the
		// left at x=40.
		okButton.setBounds(144, 71, 69, 25);
		rp.add(okButton, 2, 0);
		cancelButton.setBounds(40, 71, 69, 25);
		rp.add(cancelButton, 2, 0);

		// Handles Enter while the dialog itself, rather than the text field, owns focus.
		this.addKeyListener(new KeyListener() {
			public void keyTyped(KeyEvent e) {
			}

			public void keyPressed(KeyEvent e) {
			}

			public void keyReleased(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {// 按回车键 确定
					returnVal = 1;
					disposeme();

				}
			}
		});

		// Making rp the content pane lets the field and both buttons added to it fill the whole
		// undecorated window.
		this.setContentPane(rp);
		rp.setOpaque(true);// 还是主体要设置为Opaque
		rp.revalidate();
		rp.repaint();
		// Blocks here until the dialog is disposed; pack() then would only make it displayable
		// again, so it runs only while the dialog still is.
		this.setVisible(true);
		if (isDisplayable()) pack();

	}
}
