/*
 * Shows download progress in a fixed 200x200 transparent panel, where a gray 14-point file-name
 * row sits above a ProgressPane on one layered pane. Callers update the name through Downloading,
 * and dispProg is public for progress updates. The static runCmd starts a jar in a new JVM and
 * then ends this one.
 */
package LansaTo;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;

public class showJarDownProgress extends JPanel {

	public NL readyDownload;
	public NL nowDownload;
	public showTrans nowDownloadFile;
	public ProgressPane dispProg;

	public int waitingDownload = 0;
	public int downloading = 0;
	public int availPoints = 0;

	public showJarDownProgress() {
		setPreferredSize(new Dimension(200,200));
		setMaximumSize(new Dimension(200,200));
		setMinimumSize(new Dimension(200,200));
		setLayout (new BoxLayout( this,BoxLayout.Y_AXIS));
		setAlignmentX(LEFT_ALIGNMENT);
		setOpaque(false);
		JLayeredPane l = new JLayeredPane();
		add(l);
		// The name label starts empty until Downloading sets it.
		nowDownloadFile = new showTrans ("" ,"" , new Dimension(100 , 20) );
		nowDownloadFile.setBounds(25,150,150,20);
		nowDownloadFile.lLbl.setForeground(Color.gray);
		nowDownloadFile.lLbl.setFont(nowDownloadFile.lLbl.getFont().deriveFont(14f));

		dispProg = new ProgressPane ();
		// The progress bar sits just under the name row at y 150, and both stay inside the 200x200
		// panel.
		dispProg.setBounds(17,170,166,25);

		l.add(nowDownloadFile,2,0);
		l.add(dispProg , 2 , 0 );

	}

	public void Downloading(String parm){
		// Only the text before the first underscore is shown, e.g. "game_v2" shows "game".
		String msgs[] = parm.split("_");
		if ( parm.length() > 10 )
		parm = parm.substring(0, 10) + "..";
		nowDownloadFile.lLbl.setText( msgs[0]);
		this.validate();
		this.repaint();
	}
	/**
	 * 執行OS指令
	 */
	protected static void runCmd(String str){ //str 是程式名稱
		try{
			java.util.List<String> cmd = new java.util.ArrayList<String>(java.util.Arrays.asList("javaw.exe",
					"-Xms128M", "-Xmx1024M", "-Dfile.encoding=UTF-8", "-Dclient.encoding.override=UTF-8", "-DLC_CTYPE=UTF-8", "-DLC_TYPE=UTF-8", "-jar", str));
			// Off Windows the command becomes "nohup java -Xms128M ... -jar str".
			if ( !EN.getInstance().isWindows ) {
				cmd.set(0, "java");
				cmd.add(0, "nohup");
			}
			// One argument each, so a path with spaces stays whole; the planner outlives this exit.
			new ProcessBuilder(cmd).start();
		}catch(Exception e){
			System.out.println(e.getMessage());
			// A failed start exits with status 1, and a successful one exits with status 0 below.
			System.exit(1);
		}
	    System.out.println("Done.");
	    System.exit(0); //關閉程式用，如果不用可拿電這行。
	}
}
