/*
 * Downloads year-plan package files from a SOAP service and saves them under the data directory,
 * reporting progress on YearPlanBlock objects. run first obtains the service stub. If it was built
 * with a null block, it saves every plan whose condition is 2; otherwise it saves and then
 * converts the given block's plan. Either way it reloads the plan list afterwards. saveToFile asks
 * the service for a URL, reads the whole body into memory, writes it to a .pkg.Save file and
 * renames that to .pkg, turning every failure into a dialog and a false return.
 */
package LorriTor;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import javax.xml.rpc.ServiceException;

import org.LormeRa.WebGetDownloadMap.WebGetDownloadMapLocator;
import org.LormeRa.WebGetDownloadMap.WebGetDownloadMapSoap;

public class AutoDownloadNewThread implements Runnable{
	/**
	 * A null block means batch mode over the shared plan list; the constructor leaves it null when
	 * given null.
	 */
	YearPlanBlock localypb=null;
	/**
	 * Set at the start of run; saveToFile uses it, so saveToFile must only be called after run has
	 * obtained the stub.
	 */
	WebGetDownloadMapSoap lilysoap3;
	
	static void threadMessage(String message) {
        String threadName =
            Thread.currentThread().getName();
        System.out.format("%s: %s%n",threadName, message);
    }
	
	public AutoDownloadNewThread (YearPlanBlock localypb){
		if (localypb != null){
			this.localypb=localypb;
		}
		
	}
	@Override
	public void run() {
		
		if (localypb != null) {localypb.Shows("下載年度計畫", 40);}
		WebGetDownloadMapLocator memberLoc3 = new WebGetDownloadMapLocator();
				
		try {
			lilysoap3 = memberLoc3.getWebGetDownloadMapSoap();
			if (localypb == null){
				// Splits the 60 points above the start of 40 among all plans, e.g. 3 plans give 20
				// each, so plans marked 2 show 60, 80 and 100 in turn; integer division drops
				// remainders, e.g. 7 plans give 8.
				int perInc=60/EN.getInstance().ypp.yearPlanList.size();
				int Increment=40;
				for (int i=0;i<EN.getInstance().ypp.yearPlanList.size();i++){
					if (EN.getInstance().ypp.yearPlanList.get(i).condition==2){
						Increment+=perInc;
						// With no block of its own, each plan shows its progress on its own block.
						EN.getInstance().ypp.yearPlanList.get(i).Shows("下載年度計畫", Increment);
						boolean isSaved=saveToFile(EN.getInstance().ypp.yearPlanList.get(i).YearPlan);
						// Condition 3 marks the plan as downloaded; a failed save leaves it at 2,
						// so the condition check picks it up again in a later batch run.
						if (isSaved) {EN.getInstance().ypp.yearPlanList.get(i).condition=3;
							EN.getInstance().ypp.yearPlanList.get(i).Shows("下載完畢", 100);}
					}
				}
			}else{
				String YearPlan=localypb.YearPlan;
				boolean isSaved=saveToFile(YearPlan);
				if (isSaved){
					// This is the same path that saveToFile renamed the download to.
					localypb.pkgLocInfo=new File(EN.getInstance().DataDir+YearPlan+".pkg");
					// The block is made current before the conversion call runs.
					EN.getInstance().currentypb=localypb;
					localypb.Shows("轉換中", 60);
					EN.getInstance().convertCurrPkg(localypb.pkgLocInfo,null);
					localypb.Shows("轉換完畢", 100);
				}
			}
			// Reloads the plan list after either branch, whether or not the saves succeeded.
			EN.getInstance().ypp.GetAllYearPlan();
		} catch (ServiceException e) {
			if (localypb != null) {localypb.Shows("伺服器執行失敗", 0);}
			System.out.println ("DT download package: IO error"+e.getMessage());
			new DlgPopInfo(EN.getInstance().masterFrame, "伺服器執行失敗", "執行失敗");
		}
		// Hides the single block once the work or the service error has been handled.
		if (localypb != null) {localypb.hide();}
	}
	/**
	 * Returns true only when the download was written and renamed into place; each failure shows a
	 * dialog and returns false instead of throwing.
	 */
	private boolean saveToFile(String YPP){
		boolean isFine=true;
		try{
			// The service returns the URL as UTF-8 bytes, which are split on slashes so that
			// encodeURL can encode each segment before they are rejoined.
			byte[] byteSet=lilysoap3.findURL(YPP);
			String UTFString = new String (byteSet, "UTF-8");
			String[] URLparts=UTFString.split("/");
			String[] enToCHURLparts=EN.getInstance().encodeURL(URLparts);

			if ((enToCHURLparts[0].length()<=0)||(enToCHURLparts.length<=0)){
				new DlgPopInfo(EN.getInstance().masterFrame, "接收資料錯誤", "下載失敗");
				isFine=false;
			}else{

				String targetFileName=YPP+".pkg.Save";

				File localDir=new File(EN.getInstance().DataDir);
				if (!localDir.exists()){localDir.mkdir();}

				File localFile=new File(EN.getInstance().DataDir+YPP+".pkg");
				File tempFile=new File(EN.getInstance().DataDir+targetFileName);
				// Removes a partial file left by an earlier attempt before writing a new one.
				if (tempFile.exists()){tempFile.delete();}

				String fileURL;
				fileURL=URLEncoder.encode(targetFileName, "UTF-8");
				fileURL=fileURL.replace("+", "%20");
				fileURL="";
				// Rejoins the encoded segments and turns plus signs into %20, e.g. parts "x" and
				// "y+z" join to "x/y%20z/", and the trailing slash is trimmed below.
				for (int i=0;i<enToCHURLparts.length;i++){
					fileURL+=enToCHURLparts[i].replace("+", "%20")+"/";
				}
				if (fileURL.endsWith("/")){fileURL=fileURL.substring(0, fileURL.length()-1);}
				URL url = new URL(fileURL);
				URLConnection urlConnection = url.openConnection();


				String contentType = urlConnection.getContentType();
				int contentLength = urlConnection.getContentLength();

				// Rejects text responses and unknown lengths, because the buffer below is sized
				// from the content length.
				if (contentType == null || (contentType.startsWith("text/")) || (contentLength == -1)) {
					throw new IOException("This is not a binary file.");
				}

				InputStream raw = urlConnection.getInputStream();
				InputStream in = new BufferedInputStream(raw);
				byte[] data = new byte[contentLength];
				int bytesRead = 0;
				int offset = 0;
				// read may return fewer bytes than requested, so the loop runs until the buffer is
				// full or the stream ends early.
				while (offset < contentLength) {
					bytesRead=in.read(data, offset, data.length - offset);
					if (bytesRead==-1){break;}
					offset += bytesRead;
				}
				in.close();

				// A short body counts as a failure before anything is written, so the existing
				// .pkg stays intact.
				if (offset != contentLength) {
					System.out.println("Only read " + offset + " bytes; Expected " + contentLength + " bytes");
					throw new IOException("Only read " + offset + " bytes; "
							+ "Expected " + contentLength + " bytes");
				};

				FileOutputStream out = new FileOutputStream(tempFile);
				out.write(data);
				out.flush();
				out.close();

				// The old .pkg is deleted first because File.renameTo may fail on some platforms
				// when the target already exists.
				if (localFile.exists()){localFile.delete();}
				if (!tempFile.renameTo(localFile)) {throw new IOException("Cannot rename " + tempFile);}
			}
			return isFine;
		} catch (SocketException e) {
			System.out.println ("DT download package: Socket error"+e.getMessage());
			new DlgPopInfo(EN.getInstance().masterFrame, "連線失敗", "連線失敗");
			return false;
		} catch (UnsupportedEncodingException e) {
			new DlgPopInfo(EN.getInstance().masterFrame, "接收資料錯誤", "轉換失敗");
			return false;
		} catch (MalformedURLException e) {
			new DlgPopInfo(EN.getInstance().masterFrame, "錯誤連結碼", "傳送失敗");
			return false;
		} catch (IOException e) {
			System.out.println ("DT download package: IO error"+e.getMessage());
			new DlgPopInfo(EN.getInstance().masterFrame, "遠端連線失敗", "連線失敗");
			return false;
		}
	}
}
