/*
 * Shows one image as the bottom layer of a fixed-size layered pane, so other components can be
 * stacked over it on higher layers. Every constructor and resetBack overload only sets img, and
 * optionally w and h, then calls addbackGround. addbackGround fits the image, sizes the pane to it
 * and re-adds the background label. The fields w and h are shared state: they hold the requested
 * size going in and the icon's actual size coming out.
 */
package LorriTor;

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

public class ImageLayeredPane extends JLayeredPane  {
  
  // stores the background image
  JLabel showBackGround = new JLabel();
  /**
   * If a stream read fails, this keeps its previous value and addbackGround shows that image
   * again; in a constructor that value is still null.
   */
  private ImageIcon img;
  int w;
  int h;
  MouseAdapter ma;
  
  ImageLayeredPane(Image imgString, int iWidth, int iHeight) {
    w = iWidth;
    h = iHeight;
    img = new ImageIcon(imgString);
    addbackGround();
  }
    
  // constructor with image bytes instead of string
  ImageLayeredPane(byte[] imgString, int iWidth, int iHeight){
    w = iWidth;
    h = iHeight;
    img = new ImageIcon(EN.getInstance().BTOI(imgString));
    addbackGround();
  }
  
  // constructor with hex string
  ImageLayeredPane(String imgString, int iWidth, int iHeight){
    w = iWidth;
    h = iHeight;
    img = new ImageIcon(EN.getInstance().BTOI(EN.fromHexString(imgString)));
    addbackGround();
  }
  
	// constructor with file instead of string
	public ImageLayeredPane(File image, int iWidth, int iHeight){
	  w = iWidth;
	  h = iHeight;
	  img = new ImageIcon(image.getPath());
	  addbackGround();
	}
	
	// constructor with inputStream instead of string
	public ImageLayeredPane(InputStream is, int iWidth, int iHeight){
	  w = iWidth;
	  h = iHeight;
	  try {
	    img = new ImageIcon(ImageIO.read(is));
	  } catch (IOException e1) {
	    e1.printStackTrace();
	  }
	  addbackGround();
	}
	
	// constructor with url instead of string
	public ImageLayeredPane(URL image, int iWidth, int iHeight){
	  w = iWidth;
	  h = iHeight;
	  img = new ImageIcon(image);
	  addbackGround();
	}
	
	// Refresh background using inputstream
	void resetBack(InputStream is, int iWidth, int iHeight){
	  w = iWidth;
	  h = iHeight;
	  try {
	    img = new ImageIcon(ImageIO.read(is));
	  } catch (IOException e1) {
	    e1.printStackTrace();
	  }
	  addbackGround();
	}
	
	// Refresh background using URL
	void resetBack(URL image, int iWidth, int iHeight){
	  w = iWidth;
	  h = iHeight;
	  img = new ImageIcon(image);
	  addbackGround();
	}
	
	// Refresh background using string
	void resetBack(String imgString){
	  // With no size given, the new image is fitted to the w and h left by the previous
	  // addbackGround, which is the size currently shown.
	  img = new ImageIcon(EN.getInstance().BTOI(EN.fromHexString(imgString)));
	  addbackGround();
	}
	
	// Refresh background using string
	void resetBack(String imgString, int iWidth, int iHeight){
	  w = iWidth;
	  h = iHeight;
	  img = new ImageIcon(EN.getInstance().BTOI(EN.fromHexString(imgString)));
	  addbackGround();
	}
	
	void addbackGround(){
    // A zero in either w or h skips EN.resizeImage, so (0, 0) keeps the image's own size: a
    // 300x200 picture gives a 300x200 pane. Either way, w and h are then overwritten with the
    // icon's size.
    if (w != 0 && h != 0) img = EN.resizeImage(img, w, h);
    w = img.getIconWidth();
    h = img.getIconHeight();
    showBackGround.setIcon(img);
    Dimension size = new Dimension(w,h);
    showBackGround.setPreferredSize(size);
    showBackGround.setOpaque(false);
    showBackGround.setBounds(0, 0, w, h);
    // Adding the same label on every call moves it rather than duplicating it, since Swing first
    // removes a component from its current parent. Layer 1 keeps it below anything added on layer
    // 2 or higher.
    this.add(showBackGround, 1, 0);
    setPreferredSize(size);
    setMinimumSize(size);
    setMaximumSize(size);
    setOpaque(false);
    setSize(size);
    validate();
    repaint();
  }
}
