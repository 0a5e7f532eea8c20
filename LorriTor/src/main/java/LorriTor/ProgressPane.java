/*
 * Shows a single progress bar running from 0 to 100. makeDP creates the bar at the given width and
 * height, puts it on layer 2, and fixes its size and the pane's size to match. setDP then sets the
 * bar's value and, when a title is given, shows that title on the bar.
 */
package LorriTor;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLayeredPane;
import javax.swing.JProgressBar;

public class ProgressPane extends JLayeredPane { 
    public JProgressBar PB; 
    private Color c;//default bar color 
    public ProgressPane(){
    	super();
    	//Default 166/25
    	makeDP(166,25);
    }
    public ProgressPane(int w, int h){
    	super();
    	makeDP(w,h);
    }
    public void makeDP(int w, int h){
    	
    	this.setOpaque(true); 
    	PB = new JProgressBar(0,100); 
    	// Keeps the bar's starting color so setDP can restore it after a "Failed" title has turned
    	// it red.
    	c = PB.getForeground(); 
    	PB.setBounds(0, 0, w, h);   	
    	this.add(PB, 2, 0); 
 	
    	PB.setPreferredSize(new Dimension(w,h));
    	PB.setMaximumSize(new Dimension(w, h));
    	PB.setMinimumSize(new Dimension(w, h));
       	this.setPreferredSize(new Dimension(w,h));
    	this.setMaximumSize(new Dimension(w, h));
    	this.setMinimumSize(new Dimension(w, h)); 	
    }
    public void setDP(String title, int N){ 
        // Values above 100 are capped, so 150 shows as 100.
        if(N>100) N = 100; 
        PB.setValue(N); 
        // An empty title changes only the value and leaves the previous text and color as they
        // were.
        if(title.length()>0){ 
            if(title.equals("Failed")){ 
                PB.setForeground(Color.red); 
            }else{ 
                PB.setForeground(c);  
            } 
            PB.setString(title); 
            PB.setStringPainted(true); 
        } 
        this.validate(); 
        this.repaint(); 
    } 
}
