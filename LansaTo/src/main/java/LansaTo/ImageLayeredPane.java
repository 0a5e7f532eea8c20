package LansaTo;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;

/**
 * Layered pane with one JLabel background on layer 1. Content goes on higher layers; PopInfo uses
 * layer 2.
 */
@SuppressWarnings("serial")
public class ImageLayeredPane extends JLayeredPane {
    private ImageIcon img;
    JLabel showBackGround = new JLabel();
    MouseAdapter ma = null;
    /**
     * Requested size; 0 in either keeps the image size. After addbackGround, w and h hold the
     * actual icon size.
     */
    int w;
    int h;
    
    ImageLayeredPane(byte[] imgIN, int w, int h) {
        this.w= w;
        this.h = h;
    	img = new ImageIcon(EN.getInstance().BTOI(imgIN));
        addbackGround();
    }

    ImageLayeredPane(String imgIN, int w, int h) {
        this.w= w;
        this.h = h;
    	img = new ImageIcon(EN.getInstance().BTOI(EN.fromHexString(imgIN)));
        addbackGround();
    }
    
    ImageLayeredPane(Image imgIN, int w, int h) {
        this.w= w;
        this.h = h;
    	img = new ImageIcon(imgIN);
        addbackGround();
    }

    public ImageLayeredPane(File imgIN, int w, int h) {
        this.w= w;
        this.h = h;
        img = new ImageIcon(imgIN.getPath());
        addbackGround();
    }
    
    public ImageLayeredPane(InputStream imgIN, int w, int h) {
        this.w= w;
        this.h = h;
    	try {
    		// On IOException img stays null, and addbackGround then dereferences it.
    		img = new ImageIcon(ImageIO.read(imgIN));
    	} catch (IOException e) {e.printStackTrace();}
    	addbackGround();
    }
    
    public ImageLayeredPane(URL imgIN, int w, int h) {
        this.w= w;
        this.h = h;
    	img = new ImageIcon(imgIN);
        addbackGround();
    } 
    
	void resetBack(InputStream imgIN, int w, int h) {
        this.w= w;
        this.h = h;
        try {img = new ImageIcon(ImageIO.read(imgIN));} catch (IOException e) {e.printStackTrace();}
        addbackGround();
    }
    
	void resetBack(URL imgIN, int w, int h) {
        this.w= w;
        this.h = h;
        img = new ImageIcon(imgIN);
        addbackGround();
    }
    
	/**
	 * Keeps the w and h left by the last addbackGround, so the new image is resized to the current
	 * icon size.
	 */
	void resetBack(String imgIN) {
    	img = new ImageIcon(EN.getInstance().BTOI(EN.fromHexString(imgIN)));
        addbackGround();
    }

	void resetBack(String imgIN, int w, int h) {
        this.w= w;
        this.h = h;
    	img = new ImageIcon(EN.getInstance().BTOI(EN.fromHexString(imgIN)));
        addbackGround();
    }

    void addbackGround() {
        if (w != 0 && h != 0 ) {img = EN.resizeImage(img, w, h);}
        // Overwritten with the final size, so later calls reuse it.
        w = img.getIconWidth();
        h = img.getIconHeight();
        showBackGround.setIcon(img);
        Dimension size = new Dimension(w, h);
        showBackGround.setPreferredSize(size);
        showBackGround.setOpaque(false);
        showBackGround.setBounds(0, 0, w, h);
        // Integer layer 1 at position 0. Re-adding a child that is already in this container
        // removes it first, so repeated calls still leave only one label.
        add(showBackGround, 1, 0);
        setPreferredSize(size);
        setMinimumSize(size);
        setMaximumSize(size);
        setOpaque(false);
        setSize(size);
        validate();
        repaint();
    }
}
