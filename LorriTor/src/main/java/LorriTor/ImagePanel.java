/*
 * Paints one image at the panel's top-left corner and pins the panel's preferred, minimum, maximum
 * and current size to that image. Each constructor and most resetBack overloads load the image
 * from their source. They pass it to EN.resizeImage only when both requested sizes are nonzero,
 * then read the size from the result. resetBack(String) alone swaps the image without touching the
 * size. The null layout means any child must be placed with setBounds.
 */
package LorriTor;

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

class ImagePanel extends JPanel {

	private Image img;
	public String ID;
	MouseAdapter ma = null;
	
	// constructor with hex string instead of image
	public ImagePanel(String imgString, int iWidth, int iHeight) {
	  Image bgImage = EN.getInstance().BTOI(EN.fromHexString(imgString));
	  // Both sizes must be nonzero to resize, so (200, 0) keeps the decoded image's own size.
	  if (iWidth != 0 && iHeight != 0) img = EN.resizeImage(bgImage, iWidth, iHeight); else img = bgImage;
	  Dimension size = new Dimension(img.getWidth(null), img.getHeight(null));
	  setPreferredSize(size);
	  setMinimumSize(size);
	  setMaximumSize(size);
	  setSize(size);
	  setOpaque(false);
	  setLayout(null);
	}
	
	// constructor with image instead of string
	public ImagePanel(Image image, int iWidth, int iHeight){
	  img = image;
	  if (iWidth != 0 && iHeight != 0) img = EN.resizeImage(img, iWidth, iHeight);
	  Dimension size = new Dimension(img.getWidth(null), img.getHeight(null));
	  setPreferredSize(size);
	  setMinimumSize(size);
	  setMaximumSize(size);
	  setSize(size);
	  setOpaque(false);
	  setLayout(null);
	}
	
	// constructor with file instead of string
	public ImagePanel(File image, int iWidth, int iHeight){
	  img = new ImageIcon(image.getPath()).getImage();
	  if (iWidth != 0 && iHeight !=0) img = EN.resizeImage(img, iWidth, iHeight);
	  Dimension size = new Dimension(img.getWidth(null), img.getHeight(null));
	  setPreferredSize(size);
	  setMinimumSize(size);
	  setMaximumSize(size);
	  setSize(size);
	  setOpaque(false);
	  setLayout(null);
	}
	
	// constructor with url instead of string
	public ImagePanel(URL image, int iWidth, int iHeight){
	  img = new ImageIcon(image).getImage();
	  if (iWidth != 0 && iHeight !=0) img = EN.resizeImage(img, iWidth, iHeight);
	  Dimension size = new Dimension(img.getWidth(null), img.getHeight(null));
	  setPreferredSize(size);
	  setMinimumSize(size);
	  setMaximumSize(size);
	  setSize(size);
	  setOpaque(false);
	  setLayout(null);
	}
	
	// constructor with inputStream instead of string
	public ImagePanel(InputStream is, int iWidth, int iHeight){
	  // If ImageIO.read throws, the stack trace is printed, img stays null and the lines below
	  // still run with it.
	  try {
	    img = new ImageIcon(ImageIO.read(is)).getImage();
	  } catch (IOException e1) {
	    e1.printStackTrace();
	  }
	  if (iWidth != 0 && iHeight !=0) img = EN.resizeImage(img, iWidth, iHeight);
	  Dimension size = new Dimension(img.getWidth(null), img.getHeight(null));
	  setPreferredSize(size);
	  setMinimumSize(size);
	  setMaximumSize(size);
	  setSize(size);
	  setOpaque(false);
	  setLayout(null);
	}
	
	// Refresh background using inputstream
	void resetBack(InputStream is, int iWidth, int iHeight){
	  try {
	    // On IOException, img keeps the previous image, which is then resized to the new width and
	    // height and reapplied.
	    img = new ImageIcon(ImageIO.read(is)).getImage();
	  } catch (IOException e1) {
	    e1.printStackTrace();
	  }
	  if (iWidth != 0 && iHeight !=0) img = EN.resizeImage(img, iWidth, iHeight);
	  Dimension size = new Dimension(img.getWidth(null), img.getHeight(null));
	  setPreferredSize(size);
	  setMinimumSize(size);
	  setMaximumSize(size);
	  setSize(size);
	  setLayout(null);
	  setOpaque(false);
	  repaint();
	}
	
	// Refresh background using URL
	public void resetBack(URL image, int iWidth, int iHeight){
	  img = new ImageIcon(image).getImage();
	  if (iWidth != 0 && iHeight !=0) img = EN.resizeImage(img, iWidth, iHeight);
	  Dimension size = new Dimension(img.getWidth(null), img.getHeight(null));
	  setPreferredSize(size);
	  setMinimumSize(size);
	  setMaximumSize(size);
	  setSize(size);
	  setLayout(null);
	  setOpaque(false);
	  repaint();
	}
	
	// Refresh background using string
	public void resetBack(String imgString, int iWidth, int iHeight){
	  Image bgImage = EN.getInstance().BTOI(EN.fromHexString(imgString));
	  img = new ImageIcon(bgImage).getImage();
	  if (iWidth != 0 && iHeight != 0) img = EN.resizeImage(img, iWidth, iHeight);
	  Dimension size = new Dimension(img.getWidth(null), img.getHeight(null));
	  setPreferredSize(size);
	  setMinimumSize(size);
	  setMaximumSize(size);
	  setSize(size);
	  setLayout(null);
	  setOpaque(false);
	  repaint();
	}
	
	// Refresh background using string, keeping the current size
	public void resetBack(String imgString){
	  // The new image is not resized and the panel size stays the same, so paintComponent draws it
	  // at its own size. A larger image is clipped at the panel's edges; a smaller one leaves the
	  // rest transparent.
	  Image bgImage = EN.getInstance().BTOI(EN.fromHexString(imgString));
	  img = new ImageIcon(bgImage).getImage();
	  validate();
	  repaint();
	}
	
	// Draw the background image
	@Override
	  public void paintComponent(Graphics g) {
	  // The image is drawn at its stored size with no scaling. super.paintComponent is not called,
	  // so nothing is filled behind it, in line with setOpaque(false).
	  g.drawImage(img, 0, 0, null);
	}
}
