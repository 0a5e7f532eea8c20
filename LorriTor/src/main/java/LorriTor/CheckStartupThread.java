/*
 * At startup, reads a hex-encoded version string from the .slv file in the working directory and
 * sends it, together with the scrambled Mn value, to a version-check service. When the answer is
 * "New Version", it downloads a new LormeRaStarter.jar. The download asks another service for a
 * path, prefixes it with finalDest, reads the full body into memory, writes it to
 * NewLormeRaStarter.jar and renames that over the old jar. Nothing runs unless isAV is set, and a
 * missing .slv file skips the check. Errors are printed or ignored.
 */
package LorriTor;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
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

public class CheckStartupThread implements Runnable{
	static void threadMessage(String message) {
        String threadName =
            Thread.currentThread().getName();
        System.out.format("%s: %s%n",threadName, message);
    }
	
	/**
	 * These static fields are set by downloadSong on each call; run declares its own local
	 * variables with the same names instead.
	 */
	public static URLdownloadLocator memberLoc1;
	public static URLdownloadSoap lilysoap1;
	public static int regResult=0;
	public static WaitLogo thisLogo;
	
	@Override
	public void run() {
		if (!EN.getInstance().isAV){EN.getInstance().assignMachine();}

		if (EN.getInstance().isAV){
			File startVer=new File(".slv");
			boolean lockSuccess=true;
			if (!startVer.exists()){
				lockSuccess=false;
			}
			if (lockSuccess){
				String line=null;
				FileInputStream istream = null;
				try {
					long length = startVer.length();
					istream = new FileInputStream(".slv");
					byte[] bytes = new byte[(int) length];
					istream.read(bytes);
					line = new String(bytes, "UTF-8");
					// The file holds hex text; fromHexString turns it into the bytes that make up
					// the version string.
					line=new String (EN.fromHexString(line));
					istream.close();
					
					WebCheckVerLocator memberLoc1 = new WebCheckVerLocator();
					WebCheckVerSoap lilysoap1=memberLoc1.getWebCheckVerSoap();
					// Both values pass through scrambleString before sending; downloadURL below
					// uses the same "StartUp" tag.
					String NewMarkerVer=new String (lilysoap1.versionCheck(EN.getInstance().scrambleString(EN.getInstance().Mn), EN.getInstance().scrambleString(line), "StartUp"));
					// Any other answer leaves the existing jar alone.
					if (NewMarkerVer.equals("New Version")){
						downloadSong();
					}
				} catch (ServiceException e) {
					e.printStackTrace();
				} catch (RemoteException e) {
					e.printStackTrace();
				} 
				catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
	}
	/**
	 * All exceptions are swallowed, so the caller cannot tell whether the jar was replaced.
	 */
	static void downloadSong(){
		InputStream raw = null;
		
		File localFile=new File("LormeRaStarter.jar");
		File tempFile=new File("NewLormeRaStarter.jar");
		
		memberLoc1 = new URLdownloadLocator();
		try {
			lilysoap1 = memberLoc1.getURLdownloadSoap();	
			String fileURL;
			int i=0;
			byte[] byteSet=lilysoap1.downloadURL("ALL", "StartUp",null);
			String UTFString = new String (byteSet, "UTF-8");

			String[] URLparts=UTFString.split("/");
			String[] enToCHURLparts=EN.getInstance().encodeURL(URLparts);

			fileURL="";
			// When the first segment is "ERROR", nothing is downloaded or written.
			if (enToCHURLparts[0].equals("ERROR")||(enToCHURLparts.length <= 0)){
			}else {
				for (i=0;i<enToCHURLparts.length;i++){
					fileURL+=enToCHURLparts[i]+"/";
				}
				if (fileURL.endsWith("/")){fileURL=fileURL.substring(0, fileURL.length()-1);}
				
				// Unlike saveToFile in AutoDownloadNewThread, the joined path is prefixed with
				// finalDest and plus signs are kept as they are.
				fileURL=EN.getInstance().finalDest+fileURL;
			
				URL url = new URL(fileURL);
				URLConnection urlConnection = url.openConnection();

				String contentType = urlConnection.getContentType();
				int contentLength = urlConnection.getContentLength();

				if (contentType == null || (contentType.startsWith("text/")) || (contentLength == -1)) {
						throw new IOException("This is not a binary file.");
				}
			
				 raw = urlConnection.getInputStream();
			
				InputStream in = new BufferedInputStream(raw);
				byte[] data = new byte[contentLength];
				int bytesRead = 0;
				int offset = 0;
				// Keeps reading until the content length is reached or the stream ends, because
				// one read may return fewer bytes.
				while ((offset < contentLength) && ((bytesRead=in.read(data, offset, data.length - offset)) != -1)) {
					offset += bytesRead;
				}
				in.close();

				// A short body aborts before the temp file is written, so the current jar stays in
				// place.
				if (offset != contentLength) {
					throw new IOException("Only read " + offset + " bytes; "
							+ "Expected " + contentLength + " bytes");
				};
				FileOutputStream out = new FileOutputStream(tempFile);
					out.write(data);
				out.flush();
				out.close();
				// The old jar is deleted, and after a 500 ms pause the new file is renamed into
				// its place.
				if (localFile.exists()){localFile.delete();}
				try { Thread.sleep(500); } catch (InterruptedException e) {}
				tempFile.renameTo(localFile);
			}
		}catch (ServiceException e) {
		}catch (FileNotFoundException e){
		} catch (IOException e) {
		}
	}
}
