/*
 * Shows an HTML string, with every "INTRO:" marker removed, in a modal dialog centred on its owner
 * frame, with an OK button below that closes it. The constructor builds the scrolling text pane
 * and the button, places them with absolute bounds on a fixed-size layered pane, then packs and
 * shows the dialog. Because the dialog is modal, the constructor does not return until the dialog
 * is disposed.
 */
package LorriTor;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.html.HTMLDocument;

public class PopYearIntro extends JDialog{
    private HTMLDocument document;
    JEditorPane textPane = new JEditorPane();
    JScrollPane scrollPane;
    int windowWidth = 800, windowHeight = 500;
    Point masterLoc;
    Dimension masterDim;

    public PopYearIntro(JFrame master, String str) {
        super(master, true);
        JLayeredPane BottomPane = new JLayeredPane();        
        BottomPane.setPreferredSize(new Dimension(windowWidth, windowHeight));
        
        masterLoc = master.getLocation();
        masterDim = master.getSize();
        // Centres the dialog on the owner. For example, an owner at (100,50) sized 1000x600 gives
        // (200,100).
        int AjustLocX = (masterDim.width - windowWidth)/2 + masterLoc.x;
        int AjustLocY = (masterDim.height - windowHeight)/2 + masterLoc.y;
        // A dialog larger than its owner overhangs it by half the difference on each side. For
        // example, an owner 600 wide at x=100 gives x=0.
        if (windowWidth > masterDim.width) AjustLocX = masterLoc.x - (windowWidth - masterDim.width)/2;
        if (windowHeight > masterDim.height) AjustLocY = masterLoc.y - (windowHeight - masterDim.height)/2;
        Point Loc = new Point(AjustLocX,AjustLocY);
        setLocation(Loc);
        
        document =	(HTMLDocument)new LargeHTMLEditorKit().createDefaultDocument();
        textPane = new JTextPane(document);
        // Registering the kit before setting the content type makes the pane use
        // LargeHTMLEditorKit for HTML instead of the default kit.
        textPane.setEditorKitForContentType("text/html", new LargeHTMLEditorKit());
        textPane.setContentType ("text/html; charset=UTF-8");
        scrollPane = new JScrollPane(textPane);
        Dimension scrollPaneSize = new Dimension(780,420);
        scrollPane.setPreferredSize(scrollPaneSize);
        // The layered pane has no layout manager, so these bounds place the pane, not the
        // preferred size: 780x470 at the top, leaving 30 pixels below for the button.
        scrollPane.setBounds(0, 0, 780, 470);
        
        textPane.setText(str.replace("INTRO:", ""));
        
        add(scrollPane);

        // make the button
        JButton btnOK = new JButton ("OK");
        btnOK.setPreferredSize (new Dimension (60, 30));
        // 370 plus half of 60 is 400, which centres the button in the 800 width. 470 plus 30 ends
        // at the 500-pixel bottom.
        btnOK.setBounds(370, 470, 60, 30);
        // add some actions
        btnOK.addMouseListener (new MouseAdapter ()
        {

            public void mouseReleased (MouseEvent arg0)
            {
                // The first release of a double click has already closed the dialog.
                if(arg0.getClickCount() > 1) return;
                
                disposeme();
            }

            public void mouseEntered (MouseEvent arg0)
            {
                Cursor aCursor = new Cursor(Cursor.HAND_CURSOR);
                setCursor(aCursor);  // 滑鼠移入變小手
            }

            public void mouseExited (MouseEvent arg0)
            {
                Cursor aCursor = new Cursor(Cursor.DEFAULT_CURSOR);
                setCursor(aCursor);   // 滑鼠移出
            }
        });

        BottomPane.add (scrollPane, 2, 0);
        BottomPane.add (btnOK, 1, 0);
        
        add (BottomPane);

        pack ();
        setVisible (true);
    }
    
    protected void disposeme() {
       dispose();
    }
}
