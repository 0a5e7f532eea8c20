/*
 * Runs an update check as a Runnable. It makes sure the shared EN instance has isAV set, sends
 * scrambled machine and version strings to the version-check service, and on a "New Version" reply
 * downloads the installer into .NewLorriTor. The download locator and stub sit in static fields
 * shared by all runs.
 */
package LorriTor;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

import org.LormeRa.URLdownload.URLdownloadLocator;
import org.LormeRa.URLdownload.URLdownloadSoap;
import org.LormeRa.WebCheckVer.WebCheckVerLocator;
import org.LormeRa.WebCheckVer.WebCheckVerSoap;

/**
 * 1. Attempts to connect to the WebCheckVer service.
 * 2. If successful, asks the service whether a newer version exists.
 * 3. If yes, downloads the new installer.
 */
public class DJnew  implements Runnable{
	
	public static URLdownloadLocator memberLoc1;
	public static URLdownloadSoap lilysoap1;
	public static int regResult = 0;
	public static WaitLogo thisLogo;
	static void threadMessage(String message) {
		String threadName = Thread.currentThread().getName();
    	System.out.format("%s: %s%n",
                	threadName,
                	message);
	}

	@Override
	public void run() {
		// assignMachine may set isAV, so the flag is read again below instead of using an else
		// branch.
		if(EN.getInstance().isAV==false){
			EN.getInstance().assignMachine();
		}//end if
		
	   if(EN.getInstance().isAV==true){
		   WebCheckVerLocator service;
		   service = new WebCheckVerLocator();
		try {
			    WebCheckVerSoap webver = service.getWebCheckVerSoap();
			    // An empty betaStr is sent as "A0", so the version text reads "A0 " followed by
			    // Ver.
			    String retS = new String(webver.versionCheck(
			    		EN.getInstance().scrambleString(EN.getInstance().Mn), 
			    		EN.getInstance().scrambleString(("".equals(EN.getInstance().betaStr)?"A0":EN.getInstance().betaStr)+" "+EN.getInstance().Ver), 
			    		"Main"));
			    // Only this exact reply starts a download; any other text is ignored.
			    if(retS.equals("New Version")){
			    	downloadSong();
			    }
		} catch (ServiceException e) {
			e.printStackTrace();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		(new Thread(new CheckStartupThread())).start();
	   }//END IF== true
	}
	
	//download new update
    static void downloadSong(){
    	File nv = new File(".NewLorriTor");
    	memberLoc1 = new URLdownloadLocator();
    	try {
    		lilysoap1 = memberLoc1.getURLdownloadSoap();//WebService
    		byte[] start4 = lilysoap1.downloadURL("ALL", "Main",null);
    		String b4 = null;
    		b4 = new String(start4, "UTF-8");
    		String[] burmese = b4.split("/");
    		// The segments are passed through encodeURL before they are joined again below.
    		burmese = EN.getInstance().encodeURL(burmese);
    		String fn = "";
    		boolean isError = false;
    		if (burmese[0].equals("ERROR")){ isError = true; }
    		if (isError == false){
    			if (burmese.length > 0 ) {
    				// The segments are joined back with "/" and the trailing slash is dropped, so
    				// ["a","b"] becomes "a/b/" and then "a/b".
    				for (int i = 0; i < burmese.length; i++ ){ fn += burmese[i]+"/"; }
    				if(fn.endsWith("/")){ fn = fn.substring(0,fn.length()-1); }
    			}
    			URL website = new URL(EN.getInstance().finalDest+fn);
    	URLConnection uc = website.openConnection();
        String contentType = uc.getContentType();
        int contentLength = uc.getContentLength();
        // A missing or text content type, or an unknown length (-1), is rejected before any byte
        // is read.
        if (contentType == null || contentType.startsWith("text/") || contentLength == -1) {
          throw new IOException("This is not a binary file.");
        }
        InputStream raw = uc.getInputStream();
        InputStream in = new BufferedInputStream(raw);
        byte[] data = new byte[contentLength];
        int bytesRead = 0;
        int offset = 0;
        // read may return fewer bytes than asked for, so the loop advances offset until the full
        // length arrives or the stream ends.
        while (offset < contentLength) {
          bytesRead = in.read(data, offset, data.length - offset);
          if (bytesRead == -1)
            break;
          offset += bytesRead;
        }
        in.close();
 
        // A stream that ends early leaves offset short, and the partial data is never written.
        if (offset != contentLength) {
          throw new IOException("Only read " + offset
              + " bytes; Expected " + contentLength + " bytes");
        }
 
        FileOutputStream out = new FileOutputStream(nv);
        out.write(data);
        out.flush();
        out.close();
    	new DlgPopInfo(EN.getInstance().masterFrame,"芥菜種系統平台已經升級到新版。<br>您目前的版本是 "+EN.getInstance().betaStr+" "+EN.getInstance().Ver+" 版。<br>您現在就可重新啟動芥菜種平台，進入新版。","芥菜種系統平台已經升級");
    	    		}
            } catch (ServiceException e) {
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
			}
			// This runs after a successful write and after any caught exception alike.
			EN.getInstance().hide(nv);
    }	
}
