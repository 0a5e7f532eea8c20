package LansaTo;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Collections;

public class MA {
	/**
	 * Returns the hardware address of the interface for the local host address as dash-separated
	 * uppercase hex, e.g. bytes 0x0A,0x1B give "0A-1B". Returns "" and sets isAV false when there
	 * is no interface or address, or the lookup fails.
	 */
	public String GMA() {
		InetAddress ip;
		try {
			ip = InetAddress.getLocalHost();
			NetworkInterface network = NetworkInterface.getByInetAddress(ip);
			if (network != null) {
				byte[] mac = network.getHardwareAddress();
				if (mac != null) {
					String sb = "";
					for (int i=0 ; i<mac.length ; i++) {sb = sb + String.format("%02X%s", mac[i], ((i < mac.length - 1) ? "-" : ""));}
					if (sb.length() == 0) {
						EN.getInstance().isAV = pingResult(EN.getInstance().finalDest.replace("http://",""));
					}
					return(sb);
				}
			}
		} catch (UnknownHostException e) {System.out.println("UnknownHost Error MA GMA: " + e.getMessage());} 
		catch (SocketException ex) {System.out.println("Socket Error MA GMA: " + ex.getMessage());}
		EN.getInstance().isAV = false;
		return("");
	}
	public static boolean pingResult(String ipAddress) {
		boolean testResult = false;
    	long waitMillis = 100;
    	int exitWaiting = 3;
    	int timeWaiting = 0;
		long startCurrentTime = System.currentTimeMillis();
    	EN.connectOK = false;
    	EN.testIP = ipAddress.split(":")[0];
    	Thread pingThread = new Thread(new pingThread());  // check if we have a route
    	pingThread.start();
    	while (timeWaiting < exitWaiting) {
	    	try {    	
	    		Thread.sleep(waitMillis);	
	    		if (EN.connectOK == true) {testResult = true; break;}
	    		// Integer division gives whole seconds, so waiting stops once 3 full seconds have
	    		// passed, about 30 polls.
	    		timeWaiting = (int) (System.currentTimeMillis() - startCurrentTime) / 1000;
	    	} catch (InterruptedException e) {testResult = false; break;}	
    	}
    	return testResult;
	}

	/**
	 * Only prints the name and raw hardware bytes of each interface; nothing is returned.
	 */
	public void NewWay() throws SocketException {
		for (NetworkInterface netint : Collections.list(NetworkInterface.getNetworkInterfaces())){
			displayInterfaceInformation(netint);
		}
	}
	void displayInterfaceInformation(NetworkInterface networkInterface) throws SocketException {
		System.out.println("Display name: " + networkInterface.getDisplayName());
		  byte[] hardwareAddress = networkInterface.getHardwareAddress();
		  System.out.println("Hardware address: " + Arrays.toString(hardwareAddress));
	}
}
