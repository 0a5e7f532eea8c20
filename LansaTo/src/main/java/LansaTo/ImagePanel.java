package LansaTo;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Panel that paints one image at a fixed size and uses no layout manager, so any child is placed
 * by its bounds.
 */
@SuppressWarnings("serial")
class ImagePanel extends JPanel {
    private Image img;
    public String ID;
    MouseAdapter ma = null;

    public ImagePanel(String imgIN, int w, int h) {
    	img = EN.getInstance().BTOI(EN.fromHexString(imgIN));
        // Resizing happens only when both w and h are nonzero. Passing 0 for either keeps the
        // image's own size.
        if (w != 0 && h != 0 ) {img = EN.resizeImage(img, w, h);}
    	// Preferred, minimum and maximum are all set to the final image size, so a layout cannot
    	// stretch or shrink the panel.
    	Dimension size = new Dimension(img.getWidth(null), img.getHeight(null));
        setPreferredSize(size);
        setMinimumSize(size);
        setMaximumSize(size);
        setSize(size);
        // Non-opaque, so transparent pixels show the parent behind.
        this.setOpaque(false);
        setLayout(null);
    }
    
    public ImagePanel(Image imgIN, int w, int h) {
    	img = imgIN;
        if (w != 0 && h != 0 ) {img = EN.resizeImage(img, w, h);}
    	Dimension size = new Dimension(img.getWidth(null), img.getHeight(null));
        setPreferredSize(size);
        setMinimumSize(size);
        setMaximumSize(size);
        setSize(size);
        this.setOpaque(false);
        setLayout(null);
    }

    public ImagePanel(File imgIN, int w, int h) {
        // ImageIcon waits for loading, so the width and height read below are already known.
        img = new ImageIcon(imgIN.getPath()).getImage();
        if (w != 0 && h != 0 ) {img = EN.resizeImage(img, w, h);}
        Dimension size = new Dimension(img.getWidth(null), img.getHeight(null));
        setPreferredSize(size);
        setMinimumSize(size);
        setMaximumSize(size);
        setSize(size);
        this.setOpaque(false);
        setLayout(null);
    }
    
    public ImagePanel(URL imgIN, int w, int h) {
    	img = new ImageIcon(imgIN).getImage();
        if (w != 0 && h != 0 ) {img = EN.resizeImage(img, w, h);}
    	Dimension size = new Dimension(img.getWidth(null), img.getHeight(null));
        setPreferredSize(size);
        setMinimumSize(size);
        setMaximumSize(size);
        setSize(size);
        this.setOpaque(false);
        setLayout(null);
    }

    public ImagePanel(InputStream imgIN, int w, int h) {
    	try {
    		// On IOException only the stack trace is printed. img stays null, and the size lookup
    		// below dereferences it.
    		img = new ImageIcon(ImageIO.read(imgIN)).getImage();
    	} catch (IOException e) {e.printStackTrace();}
    	if (w != 0 && h != 0 ) {img = EN.resizeImage(img, w, h);}
    	Dimension size = new Dimension(img.getWidth(null), img.getHeight(null));
        setPreferredSize(size);
        setMinimumSize(size);
        setMaximumSize(size);
        setSize(size);
        this.setOpaque(false);
        setLayout(null);
    }

	// Replaces the image and resets the size. repaint is needed because paintComponent only draws
	// the current img.
	void resetBack(InputStream imgIN, int w, int h) {try {img = new ImageIcon(ImageIO.read(imgIN)).getImage();} catch (IOException e) {e.printStackTrace();}
    if (w != 0 && h != 0 ) {img = EN.resizeImage(img, w, h);}
    	Dimension sz = new Dimension(img.getWidth(null), img.getHeight(null));
        setPreferredSize(sz);
        setMinimumSize(sz);
        setMaximumSize(sz);
        setSize(sz);
        setLayout(null);
    	this.setOpaque(false);
        repaint();
    }
    
    public void resetBack(URL imgIN, int w, int h) {
    	img = new ImageIcon(imgIN).getImage();
    	if (w != 0 && h != 0 ) {img = EN.resizeImage(img, w, h);}
    	Dimension sz = new Dimension(img.getWidth(null), img.getHeight(null));
        setPreferredSize(sz);
        setMinimumSize(sz);
        setMaximumSize(sz);
        setSize(sz);
        setLayout(null);
    	this.setOpaque(false);
        repaint();
    }
    
    public void resetBack(String hexIN, int w, int h) {
    	img = new ImageIcon(EN.getInstance().BTOI(EN.fromHexString(hexIN))).getImage();
        if (w != 0 && h != 0 ) {img = EN.resizeImage(img, w, h);}
    	Dimension sz = new Dimension(img.getWidth(null), img.getHeight(null));
        setPreferredSize(sz);
        setMinimumSize(sz);
        setMaximumSize(sz);
        setSize(sz);
        setLayout(null);
    	this.setOpaque(false);
        repaint();
    }
    
    // Swaps the image without resizing or changing the panel size. A larger image is clipped to
    // the existing bounds.
    public void resetBack(String hexIN) {
    	img = new ImageIcon(EN.getInstance().BTOI(EN.fromHexString(hexIN))).getImage();
        validate();
        repaint();
    }

    @Override
    public void paintComponent(Graphics g){
        // Drawn at the origin with no scaling.
        g.drawImage(img, 0, 0, null);
    }
}
