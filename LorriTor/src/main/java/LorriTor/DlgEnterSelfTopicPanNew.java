/*
 * Shows the same modal topic-entry dialog, but builds it directly on the dialog's JLayeredPane.
 * The background is a JLabel holding an image read with ImageIO, and the text field and two
 * transPan areas are stacked above it. Each component is added at layer 2, index 0, so every later
 * one sits in front of the earlier ones and the label ends up at the back. The constructor blocks
 * in setVisible(true): OK or Enter set returnVal to 1, cancel sets 0, a window-close leaves it
 * unchanged, and callers read returnVal and InputTopic afterwards.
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
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class DlgEnterSelfTopicPanNew extends JDialog {

	/**
	 * setSize with these values is the size used while the dialog is shown, because pack() only
	 * runs after setVisible returns.
	 */
	public int windowWidth = 241;
	public int windowHeight = 105;
	public Dimension screenSize;
	private WindowAdapter wa;
	public int returnVal = 0; // 返回值
	JDialog me = this;

	private Image img;// 图片

	JTextField InputTopic;

	// 关闭本窗口的方法
	protected void disposeme() {
		this.dispose();
	}

	// 构造函数
	public DlgEnterSelfTopicPanNew(JFrame FatherWindow, ScheduleBlock block) {
		// The dialog is modal, so this constructor returns only after a handler disposes it.
		super(FatherWindow, true);
		setSize(new Dimension(windowWidth, windowHeight));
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
		// Centres the dialog within a 1000x700 area at the parent's corner: (1000 - 241) / 2 = 379
		// and (700 - 105) / 2 = 297 with integer division.
		int posX = fatherloc.x + (1000 - windowWidth) / 2;
		int posY = fatherloc.y + (700 - windowHeight) / 2;

		setLocation(new Point(posX, posY));

		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				disposeme();
			}
		});

		// 绘制背景图形并赋值
		JLabel img_ = new JLabel();
		// On an IOException the stack trace is printed and img keeps whatever value it already
		// had.
		try {
			BufferedImage bufimg = ImageIO.read(this.getClass().getResourceAsStream(
					"/Resources/Dialogue/Dialogue_edit your topic.png"));
			img = new ImageIcon(bufimg).getImage();

		} catch (IOException e) {
			e.printStackTrace();
		}
		img_.setIcon(new ImageIcon(img));
		img_.setPreferredSize(new Dimension(windowWidth, windowHeight));
		img_.setBounds(0, 0, windowWidth, windowHeight);
		// Layer 2 lies above the layer the root pane uses for its content pane, so the image is
		// drawn over the empty content pane rather than hidden behind it.
		this.getLayeredPane().add(img_, 2, 0);

		// 添加文本框
		InputTopic = new JTextField();
		if (block.SubjectName.length() > 0) {
			InputTopic.setText(block.SubjectName);
		}
		InputTopic.setFont(InputTopic.getFont().deriveFont(14.0f));
		InputTopic.setPreferredSize(new Dimension(212, 22));
		InputTopic.setMinimumSize(new Dimension(212, 22));
		InputTopic.setMaximumSize(new Dimension(212, 22));
		InputTopic.setBorder(null);
		InputTopic.setLayout(null);
		InputTopic.setOpaque(false);
		// A fully transparent background together with non-opaque painting lets the background
		// image show through behind the typed text.
		InputTopic.setBackground(new Color(0, 0, 0, 0));
		InputTopic.setBounds(15, 40, 212, 22);

		InputTopic.addKeyListener(new KeyListener() {
			public void keyTyped(KeyEvent e) {
			}

			public void keyPressed(KeyEvent e) {
			}

			public void keyReleased(KeyEvent e) {
				// Key events go to the focus owner, so the field carries its own Enter handler.
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {// 按回车键 确定
					returnVal = 1;
					disposeme();

				}
			}
		});

		// Inserting at index 0 of layer 2 places the field in front of the label added before it.
		this.getLayeredPane().add(InputTopic, 2, 0);

		transPan okButton = new transPan(new Dimension(69, 25));

		okButton.addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent me) {
				Cursor HandCursor = new Cursor(Cursor.DEFAULT_CURSOR);
				DlgEnterSelfTopicPanNew.this.setCursor(HandCursor);
				// A release that belongs to a multi-click is ignored; the release with click count
				// 1 has already committed.
				if (me.getClickCount() > 1) {
					return;
				}
				returnVal = 1;
				disposeme();
			}

			public void mouseEntered(MouseEvent arg0) {
				Cursor HandCursor = new Cursor(Cursor.HAND_CURSOR);
				DlgEnterSelfTopicPanNew.this.setCursor(HandCursor);
			}

			public void mouseExited(MouseEvent arg0) {
				Cursor HandCursor = new Cursor(Cursor.DEFAULT_CURSOR);
				DlgEnterSelfTopicPanNew.this.setCursor(HandCursor);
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
				DlgEnterSelfTopicPanNew.this.setCursor(HandCursor);
			}

			public void mouseExited(MouseEvent arg0) {
				Cursor HandCursor = new Cursor(Cursor.DEFAULT_CURSOR);
				DlgEnterSelfTopicPanNew.this.setCursor(HandCursor);
			}
		});

		// Both areas are 69x25 on the row at y=71, with OK on the right at x=144 and cancel on the
		// left at x=40. They are added after the field, so they are the frontmost components.
		okButton.setBounds(144, 71, 69, 25);
		this.getLayeredPane().add(okButton, 2, 0);
		cancelButton.setBounds(40, 71, 69, 25);
		this.getLayeredPane().add(cancelButton, 2, 0);

		// Handles Enter while the dialog, rather than the field, owns focus.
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

		// setVisible blocks until the dialog is disposed; pack() then would only make it
		// displayable again, so it runs only while the dialog still is.
		this.getLayeredPane().setOpaque(false);
		this.setVisible(true);
		if (isDisplayable()) pack();

	}
}
