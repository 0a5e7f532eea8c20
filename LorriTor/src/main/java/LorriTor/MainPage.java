/*
 * Builds and shows the application's main window. The constructor places the frame, wires dragging
 * and bottom-edge resizing onto the background pane, adds the close, reset, sync, year-intro and
 * start-date controls, and places the panels held by EN.getInstance(). It then packs, starts three
 * background threads and makes the frame visible. The press and drag handlers share sp and
 * compStartHeight, so a press must come before any drag. SaveCurrentPlnToCloud and
 * DownloadPlanfromCloud copy the current plan's .pln file to and from the WebSyncPlanVersion SOAP
 * service as text, and return an empty string or a failure message.
 */
package LorriTor;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.xml.rpc.ServiceException;

import org.LormeRa.WebSyncPlanVersion.WebSyncPlanVersionLocator;

/**
 * Undecorated main window of fixed size windowWidth x windowHeight. It registers itself as EN's
 * masterFrame and lays out the shared EN panels on holdPanel.
 */
public class MainPage extends JFrame
{
	/**
	 * Fixed window size: the centring code and holdPanel's preferred size use it, and every child
	 * below is placed with absolute pixel bounds inside this 1000 x 700 area.
	 */
	private final int windowWidth = 1000;
	private final int windowHeight = 700;

	/**
	 * Read once in the constructor, only to choose the starting position.
	 */
	private Dimension screenSize;
	/**
	 * The constructor gives this label a font, bounds and colour but no text.
	 */
	JLabel lblStartDate=new JLabel();
	/**
	 * The three top buttons are added to holdPanel with constraint 3 and start hidden.
	 */
	ImagePanel btnResetSchedule=new ImagePanel(getClass().getResourceAsStream("/Resources/Button/button_重新照預設排列講題.png"),0,0);
	ImagePanel btnYearIntro=new ImagePanel(getClass().getResourceAsStream("/Resources/Button/button_年度計畫說明.png"),0,0);
	ImagePanel btnSync=new ImagePanel(getClass().getResourceAsStream("/Resources/Button/button_雲端存取.png"),0,0);
	/**
	 * Set to this at the very start of the constructor and passed to WaitLogo.
	 */
	JFrame me;
	/**
	 * Only component added to the frame; every control and panel below is a child of it.
	 */
	ImageLayeredPane holdPanel = new ImageLayeredPane(getClass().getResourceAsStream("/Resources/芥菜種UI_BG.png"), 0, 0);
	
	/**
	 * Press point in holdPanel coordinates; mouseDragged measures every move from it, and it is
	 * null between a release and the next press.
	 */
	Point sp;
	/**
	 * Frame height at the moment of the press; a bottom-edge drag adds the vertical drag distance
	 * to it.
	 */
	int compStartHeight;
	
	//End of var declaration
	
	public MainPage()
	{
		me=this;
		setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/Resources/MSicon.png")));
		// Registered before any dialog or handler is created, because all of them use masterFrame
		// as parent or cursor target.
		EN.getInstance().masterFrame=this;
		
		EN.getInstance().ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		EN.getInstance().gs = EN.getInstance().ge.getScreenDevices();
		EN.getInstance().ge.getDefaultScreenDevice();
		// Keeps the default configuration of the first screen device in EN's slideConfig.
		EN.getInstance().slideConfig = EN.getInstance().gs[0].getDefaultConfiguration();
		screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		
		// Example: a 1920 x 1080 screen gives (459, 189). A screen no taller than 700 but wider
		// than 1000 is centred horizontally at y 0, and any other screen puts the frame at the
		// origin. Only height is tested here, so a screen taller than 700 but narrower than 1000
		// gives a negative x.
		if(screenSize.height>windowHeight) 
		{	
			setLocation(new Point(
					((screenSize.width-windowWidth)/2)-1,
					((screenSize.height-windowHeight)/2)-1)); //-1 is needed for half-pixel
		}
		else if(screenSize.width>windowWidth)
		{	
			setLocation(new Point(((screenSize.width-windowWidth)/2)-1,0)); //-1 is needed for half-pixel
		}
		else
		{
			setLocation(new Point(0,0));
		}
		setBackground(new Color(0xED,0xED,0xED));
		// Closing goes only through the windowClosing handler below, which asks for confirmation
		// first.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		// Swing rejects setUndecorated once a frame is displayable, so this call must stay before
		// pack and setVisible.
		setUndecorated(true);
		
		// Created here because DownloadPlanfromCloud shows and closes EN's waitlogo.
		EN.getInstance().waitlogo = new WaitLogo(me);
		
		// Event handlers Section
		this.addWindowListener
		(
			new java.awt.event.WindowAdapter() 
			{
		        @SuppressWarnings("unused")
				public void windowClosing(WindowEvent winEvt) 
		            {
		                // returnVal is read right after the dialog is built: 0 keeps the window
		                // open, and any other value exits.
		                DlgYNP dp=new DlgYNP(EN.getInstance().masterFrame,"確定離開嗎?");

		                if(dp.returnVal==0) return;
		                windowClose();
		           }
		   }
		);
	
		//*****Panels Draw Section****=
		{
			//背景圖片
			{
				// pack() sizes the frame from this preferred size, so the frame ends up 1000 x
				// 700.
				holdPanel.setPreferredSize(new Dimension(windowWidth,windowHeight));
				
				holdPanel.addMouseListener
				(
					new MouseAdapter()
					{
						public void mouseEntered(MouseEvent e) 
						{
							Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
				    		setCursor(handCursor);
						}
			
						public void mouseExited(MouseEvent e) 
						{
							Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
				    		setCursor(defaultCursor);
						}
		
						public void mousePressed(MouseEvent e) 
						{
					    	// Records the press point and the current frame height; drags are
					    	// measured from these, not from the previous drag event.
					    	sp=e.getPoint();
					    	compStartHeight=getSize().height; //整個JFrame
						}
		
			            public void mouseReleased(MouseEvent e) 
			            {
			            	Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
			                setCursor(defaultCursor);
			                // Clearing sp ends the drag; a later drag without a new press has no
			                // start point.
			                sp=null;
			            }
		            }
				);
			
				holdPanel.addMouseMotionListener
				(
					new MouseMotionListener() 
				    {
				        public void mouseMoved(MouseEvent e)  
				        {
				            Point p=e.getPoint();
				            // Within the bottom 5 pixels of the pane the cursor becomes N_RESIZE.
				            // mouseDragged uses the cursor type to choose between resizing and
				            // moving.
				            if(p.y>e.getComponent().getSize().height-5) 
				            { // near the bottom part of the screen
				            	setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
				            } 
				            else 
				            {
				            	setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				            }
				        }
				        public void mouseDragged(MouseEvent e) 
				        {
				            Point p=e.getPoint();
				            
				            // The width is kept unchanged during a resize.
				            int compStartWidth=getSize().width;
				            
				            if(getCursor().getType()==Cursor.N_RESIZE_CURSOR) 
				            { //dragging the bottom part of the screen.  allow to change the height
								Toolkit toolkit=Toolkit.getDefaultToolkit();
								Dimension scrnsize=toolkit.getScreenSize();
				            	// Example: a press at y 695 in a 700-high frame, dragged to y 745,
				            	// gives 750. The new height is applied only if it is no more than
				            	// the screen height.
				            	int newHeight=compStartHeight+(p.y-sp.y);
				            	if(newHeight<=(scrnsize.height))
				            	{
				                	setSize(compStartWidth,newHeight);
				                	setVisible(true);
				            	}
				            }
				            else   // normal dragging
				            {
					            // The pointer is in holdPanel coordinates, which move with the
					            // frame, so the grabbed point stays under the pointer. Example:
					            // pressed at (100,20) with the frame at (459,189); a pointer at
					            // (130,25) moves the frame to (489,194).
					            int newx=getX()+(p.x-sp.x);
					            int newy=getY()+(p.y-sp.y);			
					            setLocation(newx,newy);
				            }
				        }
				    }
			  	);
			
			
				//加入關閉按鈕
				{
					ImagePanel btnClose=new ImagePanel(getClass().getResourceAsStream("/Resources/btn_close2.png"),0,0);
					// Top-right corner: 967 + 29 = 996, inside the 1000-pixel width.
					btnClose.setBounds(967, 4, 29, 29);

					holdPanel.add(btnClose,2,0);
					btnClose.addMouseListener
					(
						new MouseAdapter()
						{
							public void mouseEntered(MouseEvent e) 
							{
								Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
					    		EN.getInstance().masterFrame.setCursor(handCursor);
							}
				
							public void mouseExited(MouseEvent e) 
							{
								Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
					    		EN.getInstance().masterFrame.setCursor(defaultCursor);
							}
			
							public void mousePressed(MouseEvent e) 
							{
							}
			
				            public void mouseReleased(MouseEvent e) 
				            {
				            	Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
				            	
				                EN.getInstance().masterFrame.setCursor(defaultCursor);
								// A release with a click count above 1 is ignored, so a
								// double-click acts only once; the other buttons below follow the
								// same rule.
								if(e.getClickCount()>1) return;
				                // Exits straight away, without the confirmation that the
				                // window-closing path asks for.
				                windowClose();
				            }
			            }
					);		
				}					
				

			
				btnResetSchedule.setBounds(128, 296, 154, 21);
				btnResetSchedule.addMouseListener
				(
					new MouseAdapter()
					{
						public void mouseEntered(MouseEvent e) 
						{
							Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
				    		EN.getInstance().masterFrame.setCursor(handCursor);
						}
			
						public void mouseExited(MouseEvent e) 
						{
							Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
				    		EN.getInstance().masterFrame.setCursor(defaultCursor);
						}
		
						public void mousePressed(MouseEvent e) 
						{
						}
		
			            public void mouseReleased(MouseEvent e) 
			            {
			            	Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
							EN.getInstance().masterFrame.setCursor(defaultCursor);
							if(e.getClickCount()>1) return;				            	
			            	
			            	// Calls EN's GetAllSchedules with true.
			            	EN.getInstance().GetAllSchedules(true);
			            }
		            }
				);		
				btnResetSchedule.setVisible(false);
				
				btnSync.setBounds(655,38, 84, 21);
				btnSync.addMouseListener
				(
					new MouseAdapter()
					{
						public void mouseEntered(MouseEvent e) 
						{
							Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
				    		EN.getInstance().masterFrame.setCursor(handCursor);
						}
			
						public void mouseExited(MouseEvent e) 
						{
							Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
				    		EN.getInstance().masterFrame.setCursor(defaultCursor);
						}
		
						public void mousePressed(MouseEvent e) 
						{
						}
		
						public void mouseReleased(MouseEvent e) 
			            {
			            	Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
							EN.getInstance().masterFrame.setCursor(defaultCursor);
							if(e.getClickCount()>1) return;				            	
			            	
			            	// The dialog's returnVal picks the action: 0 cancels, 1 uploads, 2
			            	// downloads, and any other value does nothing. Its package-name and
			            	// date labels are passed on to the confirmation dialog.
			            	DlgSyncPopPan dp=new DlgSyncPopPan(EN.getInstance().masterFrame);
			            	if(dp.returnVal==0)
			            	{
			            		//使用者中斷
			            		return;
			            	}
			            	else if(dp.returnVal==1) 
			            	{
			            		//要將使用者的資料做上傳
			            		
			            		//中斷作業，要求確認上傳動作
			            		DlgConfirmUploadPan dc=new DlgConfirmUploadPan(EN.getInstance().masterFrame,dp.lblPkgName.getText(),dp.lblDate.getText());
			            		// 0 from the confirmation dialog cancels before the upload thread
			            		// is started.
			            		if(dc.returnVal==0) return;
			            		
			            		
			            		//執行上傳cloud動作
			            		(new Thread(new UploadCloudThread())).start();
			            	}
			            	else if(dp.returnVal==2)
			            	{
			            		//要將使用者的資料由雲端做下載
			            		
			            		
			            		//中斷作業，要求確認下載動作
			            		DlgConfirmDownloadPan dc=new DlgConfirmDownloadPan(EN.getInstance().masterFrame,dp.lblPkgName.getText(),dp.lblDate.getText());
			            		// 0 from the confirmation dialog cancels before the download
			            		// thread is started.
			            		if(dc.returnVal==0) return;
			            		
			            		
			            		//執行下傳cloud動作
			            		(new Thread(new DownloadFrmCloudThread())).start();			            		
			            	}
			            }
		            }
				);		
				btnSync.setVisible(false);				
				
				//年度計畫說明
				btnYearIntro.setBounds(506, 38, 142, 21);
				btnYearIntro.addMouseListener(
						new MouseAdapter()
						{
							public void mouseEntered(MouseEvent e) 
							{
								Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
					    		EN.getInstance().masterFrame.setCursor(handCursor);
							}
				
							public void mouseExited(MouseEvent e) 
							{
								Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
					    		EN.getInstance().masterFrame.setCursor(defaultCursor);
							}
			
							public void mousePressed(MouseEvent e) 
							{
							}
			
				            public void mouseReleased(MouseEvent e) 
				            {
				            	Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
								EN.getInstance().masterFrame.setCursor(defaultCursor);
								if(e.getClickCount()>1) return;				            	
				            	
				            	// Dereferences EN's currentypb, so a year plan must already be
				            	// current when this button is released.
				            	new PopYearIntro(EN.getInstance().masterFrame,EN.getInstance().currentypb.Intro);
				            }
			            }
						);		
				btnYearIntro.setVisible(false);
				

				//Show Version
				JLabel jl=new JLabel(EN.getInstance().betaStr+" "+EN.getInstance().Ver);
				jl.setFont(jl.getFont().deriveFont(12f));
				jl.setForeground(Color.white);
				jl.setBounds(662,10,120,20);

				// Version text sits at x 662, just left of the close button, with constraint 3.
				holdPanel.add(jl,3,0);				
				
				
				//加入上方3個按鈕
				holdPanel.add(btnYearIntro,3,0);	
				holdPanel.add(btnSync,3,0);	
				holdPanel.add(btnResetSchedule,3,0);	

				
				//開始日期
				{
					lblStartDate.setFont(lblStartDate.getFont().deriveFont(20f));
					lblStartDate.setBounds(745, 35, 250, 30);
					lblStartDate.setForeground(Color.white);
					holdPanel.add(lblStartDate,2,0);	
					
					// 20 x 20 hot spot at the right end of the start-date row; lblStartDate spans
					// x 745 to 995, so the spot overlaps it at x 972 to 992.
					transPan p=new transPan(new Dimension(20,20));
					p.setBounds(972, 41, 20, 20);
					p.addMouseListener
					(
						new MouseAdapter()
						{
							public void mouseEntered(MouseEvent e) 
							{
								// The hand cursor appears only once a schedule is loaded, but
								// leaving the area always resets the cursor.
								if(!scheduleLoaded()) return;
								Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
					    		EN.getInstance().masterFrame.setCursor(handCursor);
							}
				
							public void mouseExited(MouseEvent e) 
							{
								Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
					    		EN.getInstance().masterFrame.setCursor(defaultCursor);
							}
			
							public void mousePressed(MouseEvent e) 
							{
							}
			
				            public void mouseReleased(MouseEvent e) 
				            {
								// Before any schedule is loaded a release does nothing at all, not
								// even the cursor reset.
								if(!scheduleLoaded()) return;
								
				            	Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
								EN.getInstance().masterFrame.setCursor(defaultCursor);
								if(e.getClickCount()>1) return;				            	
            	
				            	EN.getInstance().setStartDate();
				            }
				        }
				    );		
					
					holdPanel.add(p,2,0);
				}
				
				//將計畫依序以行事曆的型式顯示
				EN.getInstance().dndp.setPreferredSize(new Dimension(647,624));
				// Right-hand area from x 350 to 997 and y 67 to 691, beside the two left panels.
				EN.getInstance().dndp.setBounds(350,67,647,624);
				holdPanel.add(EN.getInstance().dndp,2,0);
				
				//將所有的年度計畫列在下圖之內，讓使用者可以點選
				EN.getInstance().ypp.setPreferredSize(new Dimension(325,220));
				// Upper left panel from y 66 to 286. spn below runs from y 324 to 692, which
				// leaves a gap that holds the reset button at y 296.
				EN.getInstance().ypp.setBounds(10,66,325,220);
				holdPanel.add(EN.getInstance().ypp,2,0);
				
				//將使用者可用的系列文顯示在上圖之中
				EN.getInstance().spn.setPreferredSize(new Dimension(326,368));
				EN.getInstance().spn.setBounds(10,324,326,368);
				holdPanel.add(EN.getInstance().spn,2,0);
				
		
				// Added after all its children are in place, so the pack() call that follows sizes
				// the frame from holdPanel.
				this.add(holdPanel);
			}
			//*****Panels Draw Section Ended****=
		
			this.pack();
			//*****Initial Process Section Starts****=
			{				
				(new Thread(new FirstCheckThread())).start(); 
				(new Thread(new AutoDownloadnewVersonPkgThread())).start();
				(new Thread(new AutoUploadTrackingThread())).start(); 
			}
			//*****Initial Process Section Ended****=

			this.setVisible(true);
		
		} //End Initial
	}
		
	
	/**
	 * True only when dndp exists and its weekSchedule has at least one entry; a null dndp gives
	 * false.
	 */
	boolean scheduleLoaded()
	{
		if(EN.getInstance().dndp!=null)
		{
			if(EN.getInstance().dndp.weekSchedule.size()>0)
			{
				return true;
			}
		}
		
		return false;
	}

	/**
	 * System.exit ends the whole JVM, including the background threads started by the constructor.
	 */
	void windowClose()
	{
		this.dispose();
		System.exit(0);
	}
	
//**************method****************	
		
	public String SaveCurrentPlnToCloud()
	{
		// Stays empty on success; each caught failure replaces it with a fixed message.
		String str="";
		try
    	{
    		// The plan file sits beside the package file. replace changes every ".pkg" in the
    		// path, so /data/a.pkg becomes /data/a.pln.
    		File tmpF=new File(EN.getInstance().currentypb.pkgLocInfo.getPath().replace(".pkg", ".pln"));
    		RandomAccessFile rtmpF=new RandomAccessFile(tmpF,"r");
    		// The whole file is read into one array sized by its length; the int cast limits this
    		// to files under 2 GiB.
    		byte[] data=new byte[(int)tmpF.length()];
    		rtmpF.read(data);
    		rtmpF.close();
    		
    		// The file content is sent as the string returned by EN.toHexString.
    		String dataStr=EN.toHexString(data);
    		
    		WebSyncPlanVersionLocator wc = new WebSyncPlanVersionLocator();
    		// Mn is parsed with Integer.parseInt, so a non-numeric Mn ends in the
    		// NumberFormatException branch and nothing is sent.
    		wc.getWebSyncPlanVersionSoap().saveUploaded(Integer.parseInt(EN.getInstance().Mn),EN.getInstance().currentypb.HoldYear, EN.getInstance().currentypb.IntroID, EN.getInstance().currentypb.YearPlan, dataStr);
		}
    	catch (javax.xml.rpc.ServiceException e)
    	{
    		str="無法連接遠端伺服器";
    		
		} 
    	catch (NumberFormatException e) 
		{
			str="轉換失敗";
		}
    	catch (java.rmi.RemoteException re)
    	{
    		str="遠端執行失敗";
    	} 
    	catch (java.io.FileNotFoundException fe)
    	{
    		str="無法找到計畫檔案";
    	}
    	catch (java.io.IOException fe)
    	{
    		str="檔案讀取失敗";
    	}
		
    	return str;
	}
	
	/**
	 * Fetches the last uploaded plan for the current year plan, converts it back to bytes,
	 * replaces the local .pln file with it, then reloads the year-plan panel. Returns an empty
	 * string on success or a failure message.
	 */
	public String DownloadPlanfromCloud()
	{
    	// The wait logo is closed below whether or not the download succeeded.
    	EN.getInstance().waitlogo.Shows("傳輸中...", -1);
		
		String str="";
		try
    	{
	    	WebSyncPlanVersionLocator wc = new WebSyncPlanVersionLocator();
			// Unlike the upload, only Mn, HoldYear and IntroID are sent; YearPlan is not.
			String downloadStr=wc.getWebSyncPlanVersionSoap().getlastLoaded(Integer.parseInt(EN.getInstance().Mn),EN.getInstance().currentypb.HoldYear, EN.getInstance().currentypb.IntroID);
			
    		File tmpF=new File(EN.getInstance().currentypb.pkgLocInfo.getPath().replace(".pkg", ".pln"));
    		// Decoded before the old plan is deleted, so a reply that does not decode keeps it.
    		byte[] downloaded=EN.fromHexString(downloadStr);
    		
    		// RandomAccessFile in "rw" mode does not truncate, so without this delete a shorter
    		// download would leave the old file's tail after the new bytes.
    		if(tmpF.exists()) tmpF.delete();
    		RandomAccessFile rtmpF=new RandomAccessFile(tmpF,"rw");
    		rtmpF.write(downloaded);
    		rtmpF.close();
			
		}
    	catch (javax.xml.rpc.ServiceException e)
    	{
    		str="無法連接遠端伺服器";
    		
		} 
    	catch (NumberFormatException e) 
		{
			str="轉換失敗";
		}
    	catch (java.rmi.RemoteException re)
    	{
    		str="遠端執行失敗";
    	} 
    	catch (java.io.FileNotFoundException fe)
    	{
    		str="無法找到計畫檔案";
    	}
    	catch (java.io.IOException fe)
    	{
    		str="檔案寫入失敗";
    	}
    	catch (RuntimeException re)
    	{
    		str="轉換失敗";
    	}
		
		// Runs after any failure caught above as well as after success, so the panel is reloaded
		// either way.
		EN.getInstance().waitlogo.Closes();
		// The two panel calls run in this order: GetAllYearPlan first, then getYearPlan.
		EN.getInstance().ypp.GetAllYearPlan();
		EN.getInstance().ypp.getYearPlan();
    	return str;
	}
	
}
