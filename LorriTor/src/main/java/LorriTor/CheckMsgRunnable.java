/*
 * Fetches the first pop-up message from a SOAP service and shows it in an MSGPOP window, unless
 * its ID is already listed in the .psv file in the data directory. Each run performs one check.
 * Service errors are ignored, and then nothing is shown.
 */
package LorriTor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.rmi.RemoteException;

import javax.swing.JComponent;
import javax.xml.rpc.ServiceException;

import org.LormeRa.WebGetPopUp.ReturnMSG;
import org.LormeRa.WebGetPopUp.WebGetPopUpLocator;

class CheckMsgRunnable extends JComponent implements Runnable{
	public CheckMsgRunnable(){
		
	}
	@Override
	public void run() {
		showMsg();
	}
	
	private void showMsg(){
		if (EN.getInstance().isAV){
			ReturnMSG adPack=null;
			
			WebGetPopUpLocator memberLoc2 = new WebGetPopUpLocator();
			try {
				adPack=memberLoc2.getWebGetPopUpSoap().getFirstMessage();
			} catch (ServiceException e) {
			} catch (RemoteException e) {
			}
			if (adPack != null){
				// The "NOMSG" name means there is no message to show.
				if (!adPack.getADName().equals("NOMSG")){
					int adID=adPack.getADID();

					boolean showAD=true;

					String fileDest=EN.getInstance().DataDir+"/.psv";
					File positiveRecord=new File (fileDest);
					String line=null;
					String record="";
					if(positiveRecord.exists()){
						BufferedReader reader;
							// Read failures are only logged; showAD stays true, so the message is
							// still shown.
							try {
								reader = new BufferedReader(new FileReader(positiveRecord));
								// Only the first line is read; it holds IDs separated by
								// semicolons, e.g. "3;7;" blocks messages 3 and 7, and empty
								// pieces are skipped.
								line = reader.readLine();
								if (line != null) {
									record=line;
									for (String adTag:line.split(";")){
										if (adTag.length()>0){
											if (Integer.parseInt(adTag)==adID){
												showAD=false;
												break;
											}
										}
									}

								}
								reader.close();
							} catch (FileNotFoundException e) {
								System.out.println("File Not Found Error MF2 MF2: "+ e.getMessage());
							} catch (IOException e) {
								System.out.println("IO Error MF2 MF2: "+e.getMessage());
							}
					}

					if (showAD){
						new MSGPOP(adPack.getADbackImg(), adPack.getDesc(),Integer.toString(adID), record);
					}
				}
			}
		}
	}
}
