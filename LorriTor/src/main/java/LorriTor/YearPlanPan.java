/*
 * Builds and shows the selectable list of year-plan packages. GetAllYearPlan scans EN's DataDir
 * for .pkg files and reads each through EN.readDocPkg, marking it condition 0 (opened) or 1
 * (failed). When EN.isAV is set, it also adds server packages not already listed as condition 2,
 * sorts the list by PkgID and auto-converts the free package. add52Boxs lays the blocks out in a
 * column and gives each a listener that, on release, acts by condition: show the plan, convert it
 * after a serial check, or download it after a serial check. State is shared through the EN
 * singleton, chiefly currentypb, which validSN and getYearPlan read.
 */
package LorriTor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileFilter;
import java.rmi.RemoteException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.Box;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.xml.rpc.ServiceException;

import org.LormeRa.WebGetScheduleIntro.WebGetScheduleIntroLocator;
import org.LormeRa.WebGetScheduleIntro.WebGetScheduleIntroSoap;
import org.LormeRa.WebGetTopics.SubjectOnlyName;
import org.LormeRa.WebGetTopics.WebGetTopicsLocator;
import org.LormeRa.WebPkgVer.WebPkgVerLocator;
import org.LormeRa.WebRedeemSerial.WebRedeemSerialLocator;
import org.LormeRa.WebRedeemSerial.WebRedeemSerialSoap;

public class YearPlanPan extends JLayeredPane {
	/**
	 * Model that add52Boxs renders; it is cleared and rebuilt by each GetAllYearPlan call, and
	 * PlanExist searches it for duplicates.
	 */
	final List<YearPlanBlock> yearPlanList= new ArrayList<YearPlanBlock>();
	JPanel yearBlockPan = new JPanel();

	
	
	@SuppressWarnings("unused")
	private static DataFlavor dragAndDropPanelDataFlavor = null;

	
	
	/**
	 * JLayeredPane has no layout manager by default, so the scroller needs explicit bounds to
	 * appear; the boxed 2 is used as its layer.
	 */
	YearPlanPan(){
		
		
		final JScrollPane pnScroller = new JScrollPane(yearBlockPan);
		pnScroller.setPreferredSize(new Dimension(325, 220));
		pnScroller.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		pnScroller.setBounds(0, 0, 325, 220);
		this.add(pnScroller, 2, 0);
	}
	void GetAllYearPlan(){
		EN.getInstance().waitlogo.Shows("讀取年度計畫中..",-1);
		// Fill in the plans
		FileFilter docFilter = new FileFilter() {
			public boolean accept(File file) {
				if(!file.getName().startsWith(".") && file.getName().endsWith(".pkg"))
					return true; 
				else
					return false;
			}
		};
		// Cleared first so repeated calls, including the recursive one from AutoFreePkg, do not
		// duplicate blocks.
		yearPlanList.clear();
		File[] listOfFiles = new File(EN.getInstance().DataDir).listFiles(docFilter);
		for(File ft:listOfFiles){
			// Each local block starts with the inactive image and condition 1, and is switched to
			// the activated image and condition 0 only when readDocPkg returns true.
			YearPlanBlock dantImag = new YearPlanBlock(getClass().getResourceAsStream("/Resources/UL_inactive.png"),0,0);	
			dantImag.pkgLocInfo = ft;
			dantImag.condition = 1;
			if(EN.getInstance().readDocPkg(ft,dantImag)){
				dantImag.resetBack(getClass().getResourceAsStream("/Resources/UL_Activated.png"), 0, 0);
				dantImag.condition = 0; // successfully opened
			}
			yearPlanList.add(dantImag);
		}
		
		if(EN.getInstance().isAV){
			WebGetTopicsLocator cLocat = new WebGetTopicsLocator();
			try {
				SubjectOnlyName[] x = cLocat.getWebGetTopicsSoap().getAllPkgs();
				for(int i=0; i<x.length; i++){
					// Matches on HoldYear and IntroID, so a server package with the same year and
					// intro ID as a block already in the list is skipped.
					if(!PlanExist(x[i])){
						//Not in list add
						YearPlanBlock dantImag = new YearPlanBlock(getClass().getResourceAsStream("/Resources/UL_inActivateWITHnew.png"),0,0);
						dantImag.lblTheme.setText(x[i].getThemeName());
						dantImag.lblSymbol.setText(x[i].getSymbolName());
						dantImag.lblYear.setText(Integer.toString(x[i].getYear())+"版");
						// Index 0 converts the labels with toTriditional and index 1 with
						// toSimplified; any other index keeps the server text.
						if(EN.getInstance().langList.getSelectedIndex() == 0){
							dantImag.lblTheme.setText(EN.getInstance().toTriditional.convert(dantImag.lblTheme.getText()));
							dantImag.lblSymbol.setText(EN.getInstance().toTriditional.convert(dantImag.lblSymbol.getText()));
							dantImag.lblYear.setText(EN.getInstance().toTriditional.convert(dantImag.lblYear.getText()));
						}else if(EN.getInstance().langList.getSelectedIndex() == 1){
							dantImag.lblTheme.setText(EN.getInstance().toSimplified.convert(dantImag.lblTheme.getText()));
							dantImag.lblSymbol.setText(EN.getInstance().toSimplified.convert(dantImag.lblSymbol.getText()));
							dantImag.lblYear.setText(EN.getInstance().toSimplified.convert(dantImag.lblYear.getText()));
						}
						dantImag.PkgID = x[i].getPKGID();
						dantImag.HoldYear = x[i].getYear();
						dantImag.IntroID = x[i].getYearIntroID();
						// Built from the unconverted server names, unlike the labels; theme "A",
						// symbol "B" and year 2015 give "AB2015版", which getYearPlan later copies
						// into CurrentPlan.
						dantImag.YearPlan = x[i].getThemeName()+x[i].getSymbolName()+Integer.toString(x[i].getYear())+"版";
						dantImag.ThemeName = x[i].getThemeName();
						dantImag.SymbolName = x[i].getSymbolName();
						
						// Two more web calls per new package; if they fail, the results are just
						// "INTRO:" and "0".
						dantImag.Intro = getScheduleIntro(dantImag.HoldYear, dantImag.IntroID);
						
						dantImag.version = getPkgVer(dantImag.HoldYear, dantImag.IntroID);
						
						dantImag.condition = 2;// inActivated with new package
						yearPlanList.add(dantImag);
					}
				}
				// Sorts ascending by PkgID, and only in this online branch, so offline lists keep
				// the order listFiles returned.
				Collections.sort(yearPlanList, new Comparator<YearPlanBlock>() {
					public int compare(YearPlanBlock e1, YearPlanBlock e2) {
						return e1.PkgID - e2.PkgID;
					}
				});
				
				// Check for the auto load package
				AutoFreePkg();
				
			} catch (ServiceException e) {
				// On a web failure, the local blocks and any server blocks added so far are kept,
				// but the list is not sorted and AutoFreePkg is skipped.
				e.printStackTrace();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		
		add52Boxs();
		EN.getInstance().waitlogo.Closes();
	}
	/**
	 * The "INTRO:" prefix is always present, so getYearPlan can strip it and treat an empty
	 * remainder as no intro; a failed call returns the bare prefix.
	 */
	String getScheduleIntro(int YY, int YYYY){
		String rIntro = "INTRO:";
		WebGetScheduleIntroLocator svc = new WebGetScheduleIntroLocator();
		try {
			WebGetScheduleIntroSoap ss = svc.getWebGetScheduleIntroSoap();
			rIntro +=ss.getYearPlansIntro(YY,YYYY);
		} catch (ServiceException e) {
			e.printStackTrace();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return rIntro;
	}
	/**
	 * Returns "0" when the service cannot be reached.
	 */
	static String getPkgVer(int YY, int YYYY){

		WebPkgVerLocator svc = new WebPkgVerLocator();
		String rVer = "0";
		try {
			rVer = svc.getWebPkgVerSoap().getPkgVer(YY, YYYY);
		} catch (ServiceException e) {
			e.printStackTrace();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return rVer;
	}
	
	boolean PlanExist(SubjectOnlyName c){
		for(YearPlanBlock dWabi:yearPlanList){
			if(dWabi.HoldYear == c.getYear() && dWabi.IntroID == c.getYearIntroID())
				return true;
		}
		return false;
	}

	/**
	 * Rebuilds the panel from scratch with one block per row at gridx 0. A weighted strut in the
	 * next free row absorbs extra space so the blocks stay packed at the top left; with three
	 * blocks in rows 0 to 2, gridy is 3 after the loop and the strut goes to row 4.
	 */
	void add52Boxs(){
		GridBagConstraints gridC = new GridBagConstraints();
		gridC.anchor = GridBagConstraints.NORTHWEST;

		gridC.weighty = 0.0;
		gridC.weightx = 0.0;
		gridC.fill = GridBagConstraints.NONE;

		yearBlockPan.removeAll();

		yearBlockPan.setLayout(new GridBagLayout());
		yearBlockPan.setOpaque(false);

		// each panel is 48 high
		gridC.insets = new Insets(0, 0, 0, 0);
		gridC.gridy = 0;
		gridC.gridx = 0;
		
		for (YearPlanBlock paneler : getRandomDragAndDropPanels()) {
			paneler.setBackground(Color.lightGray);
			paneler.setPreferredSize(new Dimension(306, 48));
			// Drops the block's previous handler before adding a new one, so a repeated layout
			// does not stack handlers; a null ma on the first pass is ignored by AWT.
			paneler.removeMouseListener(paneler.ma);
			paneler.addMouseListener(paneler.ma = new MouseAdapter(){
				public void mouseReleased(MouseEvent e) {
					Cursor cc = new Cursor(Cursor.DEFAULT_CURSOR);
					EN.getInstance().masterFrame.setCursor(cc);
					// Ignores multi-click releases and any release while an entry remains in
					// logoRunner.
					if(e.getClickCount() > 1 || EN.getInstance().logoRunner.size() > 0)
						return;
					// The clicked block becomes the shared current block that validSN, getYearPlan
					// and the download thread read.
					EN.getInstance().currentypb = ((YearPlanBlock)e.getSource());
					EN.getInstance().resetColorYearPlanList();
					EN.getInstance().setColorcurrentYearPlan();
					if(EN.getInstance().currentypb.condition == 0){//그대로 보여준다
						getYearPlan();
					}else if(EN.getInstance().currentypb.condition == 1){// 에러 열었던 자료
						if(validSN()){
							// After a valid serial, the failed local package is converted again
							// and the whole list is rebuilt, which also replaces this handler.
							EN.getInstance().convertCurrPkg(EN.getInstance().currentypb.pkgLocInfo,null);
							GetAllYearPlan();
						}
					}else if(EN.getInstance().currentypb.condition == 2){// 새로운 inactivated pkg
						if(validSN()){
							// The download runs on its own thread, so the event thread is not held
							// up.
							AutoDownloadNewThread y = new AutoDownloadNewThread(EN.getInstance().currentypb);
							Thread t = new Thread(y);
							t.start();
						}
					}
				}
				public void mouseEntered(MouseEvent e) {
					Cursor cc = new Cursor(Cursor.HAND_CURSOR);
					EN.getInstance().masterFrame.setCursor(cc);
				}
				public void mouseExited(MouseEvent e) {
					Cursor cc = new Cursor(Cursor.DEFAULT_CURSOR);
					EN.getInstance().masterFrame.setCursor(cc);
				}
			});
			yearBlockPan.add(paneler, gridC);
			gridC.gridy++;
		}
		
		// The strut is added only when there is at least one block.
		if(yearBlockPan.getComponentCount() > 0){
			gridC.weighty = 1.0;
			gridC.weightx = 1.0;
			gridC.fill = GridBagConstraints.BOTH;
			gridC.gridx = 2;
			gridC.gridy += 1;
			Component CC = Box.createVerticalStrut(1);
			yearBlockPan.add(CC,gridC);
		}
		
		validate();
		repaint();
	}
	/**
	 * Skips the dialog and succeeds for a package whose theme and symbol are both "預備年". Otherwise
	 * it asks for a serial and redeems it with the scrambled serial, Mn and PkgID. A web exception
	 * falls through to hide and false.
	 */
	protected boolean validSN() {
		EN.getInstance().currentypb.Shows("檢查序號", 10);

		if(EN.getInstance().currentypb.ThemeName.equals("預備年")&& EN.getInstance().currentypb.SymbolName.equals("預備年")){
			EN.getInstance().currentypb.Shows("檢查序號完成", 30);
			return true;// no need to input serial number
		}
		
		DlgInputSNPan d = new DlgInputSNPan(EN.getInstance().masterFrame);
		if(d.returnVal == 1){// 已輸入序號
			EN.getInstance().currentypb.Shows("檢查序號", 10);
			WebRedeemSerialLocator cLocat = new WebRedeemSerialLocator();
			try {
				WebRedeemSerialSoap ss = cLocat.getWebRedeemSerialSoap();
				String tSS = d.inputSerial;
				// Sends at most 15 characters; an 18-character entry is cut to its first 15.
				if(d.inputSerial.length() > 15)
					tSS = d.inputSerial.substring(0, 15);
				byte[] ret = ss.redeemSerial(EN.getInstance().scrambleString(tSS), EN.getInstance().scrambleString(EN.getInstance().Mn), EN.getInstance().scrambleString(Integer.toString(EN.getInstance().currentypb.PkgID)));
				String xxx = new String(ret);
				String[] arrElements = xxx.split(";");
				EN.getInstance().currentypb.Shows("檢查序號完成", 30);
				// The reply is split on ";". "OK" first means success; two or more parts not led
				// by "Invalid" mean the serial was already redeemed; anything else is an invalid
				// serial.
				if(arrElements[0].equals("OK")){
					return true;
				}else if(arrElements.length >= 2 && !arrElements[0].equals("Invalid")){
					new DlgRedeemedSNPan(EN.getInstance().masterFrame);// serial already redeemed
				}else{
					new DlgInvalidSNPan(EN.getInstance().masterFrame);// invalid serial
				}
				EN.getInstance().currentypb.hide();
				return false;
			} catch (ServiceException e) {
				e.printStackTrace();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		EN.getInstance().currentypb.hide();
		return false;
	}
	/**
	 * The intro button shows only when text remains after stripping "INTRO:", and btnSync moves to
	 * x 655 beside it or to 506 without it. CurrentPlan must be set before GetAllSchedules, and
	 * checkPreachingStatus runs last because it reads the blocks that dndp has just refreshed.
	 */
	protected void getYearPlan() {
		EN.getInstance().masterFrame.btnResetSchedule.setVisible(true);
		
		if(EN.getInstance().currentypb.Intro.replace("INTRO:", "").length() > 0){// 如果有介紹
			EN.getInstance().masterFrame.btnYearIntro.setVisible(true);
			EN.getInstance().masterFrame.btnSync.setBounds(655, 38, 84, 21);
		}else{
			EN.getInstance().masterFrame.btnYearIntro.setVisible(false);
			EN.getInstance().masterFrame.btnSync.setBounds(506, 38, 84, 21);
		}
		EN.getInstance().masterFrame.btnSync.setVisible(true);

		EN.getInstance().CurrentPlan = EN.getInstance().currentypb.YearPlan;
		EN.getInstance().GetAllSchedules(false);// with current plan
		
		EN.getInstance().waitlogo.Shows("讀取年度內容中..",-1);
		EN.getInstance().spn.addBoxs();
		EN.getInstance().dndp.add52Boxs(true);// just refresh
		EN.getInstance().waitlogo.Closes();
		
		checkPreachingStatus();
	}
	/**
	 * Returns the live list, not a copy.
	 */
	protected List<YearPlanBlock> getRandomDragAndDropPanels() {
		return yearPlanList;
	}
	
	/**
	 * Converts the first "預備年" block with condition 1, and rebuilds the list only if conversion
	 * succeeds. The break is needed because the rebuild clears the list being iterated, and going
	 * on would fail with a concurrent modification.
	 */
	void AutoFreePkg(){
		for (YearPlanBlock paneler : getRandomDragAndDropPanels())
			if(paneler.ThemeName.equals("預備年") && paneler.SymbolName.equals("預備年") && paneler.condition == 1){// Auto load free pkg
				EN.getInstance().currentypb = paneler;
				if(EN.getInstance().convertCurrPkg(paneler.pkgLocInfo,null))
					GetAllYearPlan();
				break;
			}
	}
	/**
	 * Shows unPreachingPan once if any dated schedule block parsed by EN.df falls on or before now
	 * with a nonzero PreachingFlg; blocks with an empty date or one that will not parse are
	 * skipped.
	 */
	void checkPreachingStatus(){
		boolean unPreached = false;
		Calendar todayCal = Calendar.getInstance();
		for (ScheduleBlock dWawabi : EN.getInstance().dndp.getRandomDragAndDropPanels()) {
			if(dWawabi.DateStr.length() <= 0) // 沒有時間的不用測試
				continue;
			try {
				if(EN.getInstance().df.parse(dWawabi.DateStr).compareTo(todayCal.getTime()) <= 0){//pass the time 
					if(dWawabi.PreachingFlg != 0){// show message
						unPreached = true;
						break;
					}
				}
			} catch (ParseException e) {
				// skip blocks with unparsable dates
			}
		}
		if(unPreached)
			new unPreachingPan(EN.getInstance().masterFrame);
	}
}
