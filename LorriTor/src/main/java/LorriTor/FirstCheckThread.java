/*
 * Runs once at startup and asks the WebMissingPlan service which plan packages are missing
 * locally, given the list of .pkg files already in EN's data directory. The constructor builds
 * that comma-separated list. run() downloads each missing package through saveToFile(), converts
 * it with EN, and advances a progress bar from 20 toward 100. saveToFile() writes to a ".pkg.Save"
 * temp file and renames it into place. It leaves the final path in savedPkgInfo, which run() reads
 * right after a successful call. Whether or not the service was reachable, run() ends by reloading
 * all year plans.
 */
package LorriTor;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

import org.LormeRa.WebMissingPlan.WebMissingPlanLocator;
import org.LormeRa.WebMissingPlan.WebMissingPlanSoap;

public class FirstCheckThread implements Runnable {
	
	/**
	 * Set only in run() and used only there.
	 */
	WebMissingPlanSoap lilysoap3;
	String existPkgs = "";
	/**
	 * Path of the package that saveToFile() last targeted. run() passes it to convertCurrPkg only
	 * when that call returned true.
	 */
	File savedPkgInfo = null;
	
	public WaitLogo thiswaitlogo;
	
	/**
	 * Scans DataDir once, at construction. For example, a.pkg, b.pkg and .x.pkg give existPkgs =
	 * "a,b".
	 */
	public FirstCheckThread(){
		FileFilter fileFilterPkg = new FileFilter(){
			@Override
			public boolean accept(File arg0) {
				// Hidden files are skipped even when they end in .pkg.
				if (arg0.getName().startsWith(".")){
					return false;
				}
				else if (arg0.getName().endsWith(".pkg")){
					return true;
				}
				else
					return false;
			}
		};
		
		File fs[] = new File(EN.getInstance().DataDir).listFiles(fileFilterPkg);
		for (File f:fs){
			existPkgs = existPkgs + f.getName().replace(".pkg", "") + ",";
		}
		// Drops the trailing comma. With no packages, existPkgs stays empty.
		if (existPkgs.length()>0)
			existPkgs = existPkgs.substring(0, existPkgs.length()-1);
	}
	
	/**
	 * Download and conversion happen only when EN reports isAV; GetAllYearPlan() runs in every
	 * case.
	 */
	@Override
	public void run() {
		if (EN.getInstance().isAV){
			thiswaitlogo = new WaitLogo(EN.getInstance().masterFrame);
			thiswaitlogo.Shows("檢查缺少的年度計畫", 20);
			WebMissingPlanLocator miss = new WebMissingPlanLocator();
			try {
				lilysoap3 = miss.getWebMissingPlanSoap();
				
				// Mn must parse as an integer; otherwise the NumberFormatException branch reports
				// an internal failure.
				String missing[] = lilysoap3.findMissingPlan(Integer.parseInt(EN.getInstance().Mn), existPkgs); 
				int cnt = 20;
				if (missing.length>0){
					// Splits the remaining 80 progress points into two steps per package, using
					// integer division. With 3 missing packages, cc = 80/6 = 13, so progress runs
					// 20, 33, 46 … up to 98. With more than 40, cc is 0 and the bar stays at 20.
					int cc = 80 /(missing.length * 2);
					for (String m:missing){
						thiswaitlogo.Shows("下載缺少的年度計畫", cnt);
						cnt += cc;
						// A failed download shows its own popup and skips conversion; the loop
						// continues with the next package.
						if (saveToFile(m)){
							thiswaitlogo.Shows("轉換中", cnt);
							EN.getInstance().convertCurrPkg(savedPkgInfo,null);
							cnt += cc;
							thiswaitlogo.Shows("轉換完畢", cnt);						
						}
					}
				}
			} catch (ServiceException e) {
				thiswaitlogo.Closes();
				new DlgPopInfo(EN.getInstance().masterFrame, "伺服器執行失敗", "執行失敗");
			} catch (NumberFormatException e) {
				thiswaitlogo.Closes();
				new DlgPopInfo(EN.getInstance().masterFrame, "內部執行失敗", "執行失敗");
			} catch (RemoteException e) {
				thiswaitlogo.Closes();
				new DlgPopInfo(EN.getInstance().masterFrame, "遠端執行失敗", "執行失敗");
			}
			
			
			
			// Also reached after a caught exception, so Closes() may run twice on that path.
			thiswaitlogo.Closes();
		}
		
		EN.getInstance().ypp.GetAllYearPlan();
	}
	
	/**
	 * Returns false after showing a popup on any handled failure. The existing package file is
	 * deleted only after a full download has been written to the temp file.
	 */
	private boolean saveToFile(String fileAddress){
		boolean readstatus = true;
		try {
			InputStream in = null;
			
			String a3[] = fileAddress.split("/");
			// The address is split on "/" and each piece passed through EN.encodeURL. An empty
			// first piece is treated as bad data.
			String encoded[] = EN.getInstance().encodeURL(a3);
			boolean sss = encoded[0].length()>0;
			sss = sss && encoded.length>0;
			
			if (sss){
				
				
				// The local name comes from the last path segment with ".pkg" removed. DataDir is
				// concatenated directly, so it must end with a path separator.
				String RootFileName = a3[a3.length-1];
				RootFileName = RootFileName.replace(".pkg", "");
				String a4 = RootFileName + ".pkg.Save";
				
				File dir1 = new File(EN.getInstance().DataDir);
				if (!dir1.exists())
					dir1.mkdir();
				File RootFile = new File(EN.getInstance().DataDir + RootFileName + ".pkg");
				savedPkgInfo = RootFile;
				File tempSave = new File(EN.getInstance().DataDir + a4);
				// Removes leftovers from an earlier interrupted download.
				if (tempSave.exists()){
					tempSave.delete();
				}
				
				String mmm = URLEncoder.encode(a4, "UTF-8");
				mmm = mmm.replace("+", "%20");
				String fileAdd = "";
				// Rejoins the encoded pieces with "/", turning "+" into "%20", then strips the
				// trailing slash.
				for (int x=0;x<encoded.length;x++){
					fileAdd = fileAdd + encoded[x].replace("+", "%20") + "/";
				}
				if (fileAdd.endsWith("/"))
					fileAdd = fileAdd.substring(0, fileAdd.length()-1);
				URL u = new URL(fileAdd);
				
				URLConnection uc = u.openConnection();
				String contentType = uc.getContentType();
				int contentLength = uc.getContentLength();
				// Rejects text responses and responses without a Content-Length. The whole body is
				// buffered in an array of exactly that length.
				if (contentType == null || contentType.startsWith("text/") || contentLength == -1) {
					throw new IOException("This is not a binary file.");
				}
				
				
	
				
				in = uc.getInputStream();
				BufferedInputStream bin = new BufferedInputStream(in);
				byte[] data = new byte[contentLength];
				
				int bytesRead = 0;
				int offset = 0;
				// read() may return fewer bytes than asked, so it loops until the buffer is full
				// or the stream ends.
				while (offset < contentLength) {
					bytesRead = bin.read(data, offset, data.length - offset);
					if (bytesRead == -1)
						break;
					offset += bytesRead;
				}
				
				bin.close();
				// A short body raises IOException, which the last catch turns into a popup and
				// false.
				if (offset != contentLength) {
					System.out.println("Only read " + offset
							+ " bytes; Expected " + contentLength + " bytes");
					throw new IOException("Only read " + offset
							+ " bytes; Expected " + contentLength + " bytes");
				}
				
				
				// The full body is written to the temp file first.
				FileOutputStream out = new FileOutputStream(tempSave);
				out.write(data);
				out.flush();
				out.close();
				
				
				// 改名字
				if (RootFile.exists()){
					// The old package is deleted only now, and the temp file is renamed over it; a
					// failed rename raises IOException.
					RootFile.delete();
				}
				
				if (!tempSave.renameTo(RootFile)) {throw new IOException("Cannot rename " + tempSave);}
			}
			else {
				new DlgPopInfo(EN.getInstance().masterFrame, "接收資料錯誤", "下載失敗");
				
				readstatus = false;
			}
		}
		catch (SocketException e){
			// SocketException, UnsupportedEncodingException and MalformedURLException are
			// IOException subclasses, so they must be caught before the general IOException
			// handler.
			System.out.println("DT download package: Socket error"+ e.getMessage());
			new DlgPopInfo(EN.getInstance().masterFrame, "連線失敗", "連線失敗");					
			
			readstatus = false;
		}
		catch (UnsupportedEncodingException e){
			new DlgPopInfo(EN.getInstance().masterFrame, "接收資料錯誤", "轉換失敗");
			
			readstatus = false;
		}
		
		catch (MalformedURLException e){
			new DlgPopInfo(EN.getInstance().masterFrame, "錯誤連結碼", "傳送失敗");

			readstatus = false;
		}
		catch (IOException e){
			System.out.println("DT download package: IO error"+ e.getMessage());
			new DlgPopInfo(EN.getInstance().masterFrame, "遠端連線失敗", "連線失敗");					

			readstatus = false;
		}
		return readstatus;
	}
	
}
