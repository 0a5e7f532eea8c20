/*
 * Shows a year-plan card drawn on an image background, with white theme, symbol and year labels.
 * It also holds a progress pane that stays hidden until Shows is called. The public fields carry
 * plan data for other code to read. hide overrides the Component method so that calling it hides
 * only the progress pane, not the card.
 */
package LorriTor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.io.File;
import java.io.InputStream;

import javax.swing.JLabel;

public class YearPlanBlock extends ImageLayeredPane {
	public int PkgID;
	public int HoldYear;
	public int IntroID;
	public String YearPlan;
	public String ThemeName;
	public String SymbolName;
	public File pkgLocInfo;
	public int PlanCode;
	public int condition;
	public ProgressPane dispProg;
	private int LabelX=266;
	private int LabelY=23; 
	public String Intro="";
	public String version="0";
	JLabel lblTheme=new JLabel();
	JLabel lblSymbol=new JLabel();
	JLabel lblYear=new JLabel();
	public MouseAdapter ma;
    public YearPlanBlock(InputStream inS, int width, int height) {
		super(inS, width, height);
		dispProg=new ProgressPane(LabelX, LabelY);
    	// Puts the 266x23 bar at x 20 and y 45 - 23 = 22, so its bottom edge lands at y 45.
    	dispProg.setBounds(20,45-LabelY, LabelX, LabelY);
    	dispProg.PB.setForeground(Color.blue);
    	dispProg.PB.setPreferredSize(new Dimension(LabelX, LabelY));
    	add(dispProg,3,0);
    	dispProg.setVisible(false);

		lblTheme.setFont(lblTheme.getFont().deriveFont(28.0f));
		lblSymbol.setFont(lblSymbol.getFont().deriveFont(22.0f));
		lblYear.setFont(lblYear.getFont().deriveFont(14.0f));
		lblTheme.setBounds(5, 5, 95, 30);
		lblSymbol.setBounds(110,7, 130, 30);
		lblYear.setBounds(245, 9, 55, 30);
		lblTheme.setForeground(Color.white);
		lblSymbol.setForeground(Color.white);
		lblYear.setForeground(Color.white);
    	add(lblTheme,2,0);
    	add(lblSymbol,2,0);
    	add(lblYear,2,0);
	}
    public void Shows(String subj,int percent) {
		// Subjects longer than 16 characters are cut to 16 characters plus "...".
		if (subj.length()>16) {
			subj=subj.substring(0,16)+"...";
		}
    	dispProg.setVisible(true);
    	dispProg.setDP(subj, percent);
    	validate();
        repaint();
	}
	@Override
	public void hide() {
		dispProg.setVisible(false);
    	validate();
        repaint();
	}
}
