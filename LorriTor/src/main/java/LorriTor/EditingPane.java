/*
 * Shows a modal, undecorated dialog over a master frame where the user switches between the three
 * documents of one subject and title, edits the first two as HTML, restyles selected text and
 * copies text to the clipboard. Documents are read from and written back to holdDocsList through
 * EN.getInstance(); showDoc and disposeme call putBackDoc for doc 1 or 2 before leaving it, and
 * putBackDoc writes only after the document listener has set edited. Image sources are switched
 * from tag names to file URLs on load and back on store. The constructor sets StartSave and starts
 * an AutoSaveThread; disposeme clears the flags and interrupts that thread and any pop-up threads.
 */
package LorriTor;

import com.sun.awt.AWTUtilities;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.StyledEditorKit;

/**
 * Modal reader and editor of one week's topic documents: 1 scripture, 2 handout, 3 cell material.
 * Docs 1 and 2 are edited as HTML; an edit is stored back by putBackDoc, every minute by
 * AutoSaveThread and when another doc is opened or the pane closes.
 */
public class EditingPane extends JDialog {

	/** Doc ID to the DocType of its holdDocsRecs; the stand-in's catalogue uses the same values. */
	static final String[] DOC_TYPES = {"", "Scripture", "Handout", "Cell"};

	public int windowWidth = 800;
	public int windowHeight = 600;
	ScheduleBlock stb;
	/**
	 * ID of the doc now shown; it stays 0 until the constructor's first showDoc, so that call has
	 * nothing to store.
	 */
	int oldDocID = 0;
	JTextPane textPane = new JTextPane();
	JPanel attribBG = new JPanel();
	JMenu fontSizeMenu = new JMenu("字型大小");
	JPanel colorPane = new JPanel(new GridLayout(2, 4));
	JPanel fontPane = new JPanel(new GridLayout(0, 1));
	/**
	 * Set by the document listener and cleared on each load or store; putBackDoc writes nothing
	 * while it is false.
	 */
	private boolean edited = false;
	/**
	 * True only while showDoc replaces the text, so the listener does not count loading as an
	 * edit.
	 */
	private boolean loading = false;
	private Thread autoSave;
	/**
	 * Lets the inner mouse listeners change this dialog's cursor.
	 */
	JDialog me = this;

	public EditingPane(JFrame master, ScheduleBlock stb) {
		super(master, true);
		this.stb = stb;
		EN.getInstance().currentEditing = this;

		ImageLayeredPane panelImg = new ImageLayeredPane(this.getClass().getResourceAsStream("/Resources/reading/reading_BG.png"), 0, 0);
		panelImg.setPreferredSize(new Dimension(windowWidth, windowHeight));
		// Closing goes through the window listener to disposeme, which stores the open doc first.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		setResizable(false);
		setUndecorated(true);
		Point loc = master.getLocation();
		// With the 800 by 600 size, this places the dialog 100 pixels right of and 50 pixels below
		// the master's corner.
		setLocation(new Point((1000 - windowWidth) / 2 + loc.x, (700 - windowHeight) / 2 + loc.y));
		AWTUtilities.setWindowOpaque(this, false);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				disposeme();
			}
		});
		add(panelImg);

		JLabel title = new JLabel(stb.SubjectName + " - " + stb.TitleName);
		title.setBounds(20, 10, 600, 30);
		panelImg.add(title, Integer.valueOf(2), 0);

		// Registered before setContentType, so the HTML content type is handled by
		// LargeHTMLEditorKit.
		textPane.setEditorKitForContentType("text/html", new LargeHTMLEditorKit());
		textPane.setContentType("text/html; charset=UTF-8");
		JScrollPane scrollPane = new JScrollPane(textPane);
		scrollPane.setBounds(20, 90, 760, 490);
		panelImg.add(scrollPane, Integer.valueOf(2), 0);

		// Doc tabs at y 50, copy at x 620, close at the top right corner.
		for (int i = 1; i < DOC_TYPES.length; i++) {
			final int docID = i;
			// Tabs sit at x 20, 130 and 240 for docs 1, 2 and 3.
			addSpot(panelImg, 20 + (i - 1) * 110, 50, 100, 30, new Runnable() {
				public void run() {
					showDoc(docID);
				}
			});
		}
		addSpot(panelImg, 620, 50, 80, 30, new Runnable() {
			public void run() {
				copyDoc();
			}
		});
		addSpot(panelImg, 760, 10, 30, 30, new Runnable() {
			public void run() {
				disposeme();
			}
		});

		makeAttribBar(panelImg);

		textPane.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) { if (!loading) edited = true; }
			public void removeUpdate(DocumentEvent e) { if (!loading) edited = true; }
			public void changedUpdate(DocumentEvent e) { if (!loading) edited = true; }
		});
		textPane.addCaretListener(new CaretListener() {
			public void caretUpdate(CaretEvent e) {
				// Selections in the read-only doc 3 never raise the attribute threads.
				if (!textPane.isEditable()) return;
				// A selection exists when dot and mark differ; a new PopAttribThread starts only
				// while none is stored.
				EN.getInstance().focusOn = e.getDot() != e.getMark();
				if (EN.getInstance().focusOn && EN.getInstance().popAttrib == null) {
					EN.getInstance().popAttrib = new Thread(new PopAttribThread());
					EN.getInstance().popAttrib.start();
				}
			}
		});

		showDoc(1);
		EN.getInstance().StartSave = true;
		autoSave = new Thread(new AutoSaveThread());
		autoSave.start();

		pack();
		setVisible(true);
	}

	/** The font size menu, the colour and font buttons, and the panes they pop up. */
	private void makeAttribBar(ImageLayeredPane panelImg) {
		JMenuBar bar = new JMenuBar();
		for (final int size : new int[] {12, 14, 16, 18, 24, 32}) {
			JMenuItem item = new JMenuItem(Integer.toString(size));
			item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					apply(new StyledEditorKit.FontSizeAction("", size), Integer.toString(size));
				}
			});
			fontSizeMenu.add(item);
		}
		bar.add(fontSizeMenu);
		JButton colorBtn = new JButton("顏色");
		colorBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				EN.getInstance().colorfocusOn = true;
				if (EN.getInstance().colorPop == null) {
					EN.getInstance().colorPop = new Thread(new colorPopThread());
					EN.getInstance().colorPop.start();
				}
			}
		});
		JButton fontBtn = new JButton("字型");
		fontBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				EN.getInstance().fontfocusOn = true;
				if (EN.getInstance().fontPop == null) {
					EN.getInstance().fontPop = new Thread(new fontPopThread());
					EN.getInstance().fontPop.start();
				}
			}
		});
		attribBG.add(bar);
		attribBG.add(colorBtn);
		attribBG.add(fontBtn);
		attribBG.setBounds(360, 45, 250, 40);
		attribBG.setVisible(false);
		panelImg.add(attribBG, Integer.valueOf(3), 0);

		for (final Color c : new Color[] {Color.black, Color.red, Color.blue, Color.green.darker(),
				Color.orange, Color.magenta, Color.gray, Color.cyan.darker()}) {
			JButton b = new JButton();
			b.setBackground(c);
			b.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The mask drops the alpha byte, so red's 0xffff0000 gives "#ff0000".
					apply(new StyledEditorKit.ForegroundAction("", c), "#" + Integer.toHexString(c.getRGB() & 0xffffff));
					EN.getInstance().colorfocusOn = false;
				}
			});
			colorPane.add(b);
		}
		colorPane.setBounds(430, 85, 160, 60);
		colorPane.setVisible(false);
		panelImg.add(colorPane, Integer.valueOf(4), 0);

		for (final String family : new String[] {"Serif", "SansSerif", "Monospaced", "Dialog"}) {
			JButton b = new JButton(family);
			b.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					apply(new StyledEditorKit.FontFamilyAction("", family), family);
					EN.getInstance().fontfocusOn = false;
				}
			});
			fontPane.add(b);
		}
		fontPane.setBounds(500, 85, 120, 120);
		fontPane.setVisible(false);
		panelImg.add(fontPane, Integer.valueOf(4), 0);
	}

	/** Fired from the text pane, an action applies the command as its value: the size, colour or family. */
	private void apply(StyledEditorKit.StyledTextAction action, String value) {
		action.actionPerformed(new ActionEvent(textPane, ActionEvent.ACTION_PERFORMED, value));
	}

	private void addSpot(ImageLayeredPane panelImg, int x, int y, int w, int h, final Runnable act) {
		transPan spot = new transPan(new Dimension(w, h));
		spot.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseReleased(MouseEvent e) {
				// Only the first release of a multiple click acts, so one tab or button press runs
				// once.
				if (e.getClickCount() > 1) return;
				act.run();
			}
			@Override
			public void mouseEntered(MouseEvent e) {
				me.setCursor(new Cursor(Cursor.HAND_CURSOR));
			}
			@Override
			public void mouseExited(MouseEvent e) {
				me.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		});
		spot.setBounds(x, y, w, h);
		panelImg.add(spot, Integer.valueOf(2), 0);
	}

	/** The record of this week's topic for a doc ID, or null when the plan has none. */
	holdDocsRecs findDoc(int docID) {
		for (holdDocsRecs r : EN.getInstance().holdDocsList) {
			// The doc ID picks the DocType name by index; the first record matching subject, title
			// and type wins.
			if (r.SubjectID == stb.SubjectID && r.TitleID == stb.TitleID && DOC_TYPES[docID].equals(r.DocType)) {
				return r;
			}
		}
		return null;
	}

	/** Points the topic's image tags at their files (toFiles), or back at their tag names. */
	private String imageSources(String html, boolean toFiles) {
		for (holdDocsImgs img : EN.getInstance().holdDocsImgList) {
			if (img.SubjectID == stb.SubjectID && img.TitleID == stb.TitleID) {
				String tag = "src=\"" + img.TagName + "\"", file = "src=\"" + img.URLString + "\"";
				// String.replace swaps every occurrence, so one tag used twice maps both to the
				// file.
				html = toFiles ? html.replace(tag, file) : html.replace(file, tag);
			}
		}
		return html;
	}

	/** Stores the open doc, then shows docID; only docs 1 and 2 can be edited. */
	void showDoc(int docID) {
		// The open doc is stored before its text is replaced; doc 3 is never stored.
		if (oldDocID == 1 || oldDocID == 2) {
			putBackDoc(oldDocID);
		}
		holdDocsRecs r = findDoc(docID);
		// A missing record shows an empty page, which putBackDoc can later turn into a new record.
		String html = imageSources(r == null ? "" : r.ContentsStr, true);
		loading = true;
		textPane.setText(html);
		textPane.setCaretPosition(0);
		// Doc 3 is read-only, which also stops the caret listener from reacting there.
		textPane.setEditable(docID != 3);
		loading = false;
		// Cleared after loading so only the user's changes mark the doc as edited.
		edited = false;
		oldDocID = docID;
	}

	/** Stores an edited doc back into its record, marks it modified and saves the plan. */
	synchronized void putBackDoc(int docID) {
		// The text pane only holds oldDocID's text, so storing it under another ID is refused; the
		// method is synchronized on the dialog so two stores cannot interleave.
		if (!edited || oldDocID != docID) {
			return;
		}
		// Cleared before writing, so a repeat call with no new edit returns at once.
		edited = false;
		// The HTML goes through convertTOUTF8, then file URLs are turned back into tag names so
		// the record keeps the tag form.
		String html = imageSources(EN.getInstance().convertTOUTF8(textPane.getText()), false);
		holdDocsRecs r = findDoc(docID);
		// With no record yet, one is created and added, so the next findDoc finds it.
		if (r == null) {
			r = new holdDocsRecs();
			r.SubjectID = stb.SubjectID;
			r.TitleID = stb.TitleID;
			r.DocType = DOC_TYPES[docID];
			EN.getInstance().holdDocsList.add(r);
		}
		r.ContentsStr = html;
		r.modified = true;
		// Each stored edit marks the record modified and saves the whole schedule.
		EN.getInstance().saveSchedule();
	}

	/** Puts the open doc's text on the clipboard and shows the notice for its kind. */
	void copyDoc() {
		try {
			// The plain text of the document model is copied, not the HTML markup, and trimmed of
			// outer whitespace.
			String text = textPane.getDocument().getText(0, textPane.getDocument().getLength());
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text.trim()), null);
		} catch (BadLocationException e) {
			// If the text cannot be read, nothing is copied and no notice is shown.
			return;
		}
		// Any doc other than 1 or 2, including 3, gets the cell notice.
		if (oldDocID == 1) {
			new DlgCopyscriptPane(this);
		} else if (oldDocID == 2) {
			new DlgCopyhandout(this);
		} else {
			new DlgCopyCellPane(this);
		}
	}

	protected void disposeme() {
		// Stores the last edit before the threads and flags are cleared.
		if (oldDocID == 1 || oldDocID == 2) {
			putBackDoc(oldDocID);
		}
		EN.getInstance().StartSave = false;
		EN.getInstance().focusOn = false;
		EN.getInstance().colorfocusOn = false;
		EN.getInstance().fontfocusOn = false;
		// The auto-save thread is interrupted after the final store, not joined.
		autoSave.interrupt();
		for (Thread pop : new Thread[] {EN.getInstance().popAttrib, EN.getInstance().colorPop, EN.getInstance().fontPop}) {
			if (pop != null) {
				pop.interrupt();
				try {
					// Each pop-up thread is waited on for up to one second; an interrupted wait is
					// ignored and the loop goes on.
					pop.join(1000);
				} catch (InterruptedException e) {
				}
			}
		}
		EN.getInstance().currentEditing = null;
		dispose();
		// Runs only after the reference is cleared and the dialog disposed.
		EN.getInstance().dndp.add52Boxs(true);
	}
}
