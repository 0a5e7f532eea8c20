/*
 * Reads the local host's hardware address and, as a side effect, sets the shared
 * EN.getInstance().isAV flag. When the address is empty, the flag comes from a timed poll of
 * EN.connectOK. NewWay separately prints every interface's name and address.
 */
package LorriTor;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;

public class MA {

	// MAC Address determination
	public String GMA() {
		try {
			InetAddress ip = InetAddress.getLocalHost();
	
			NetworkInterface network = NetworkInterface.getByInetAddress(ip);

			if (network != null){
        byte[] mac = network.getHardwareAddress();
        if (mac != null){
    		  String NMac="";
    
    		  // Each byte becomes two uppercase hex digits, with "-" between bytes; %02X adds 256
    		  // to negative bytes, so {0, 26, -85} gives "00-1A-AB".
    		  for (int i = 0; i < mac.length; i++) {
    		    NMac += String.format("%02X%s", mac[i], (i < mac.length - 1) ? "-" : "");
    		  }
    		  // Only an empty address triggers the reachability test; a nonempty one returns
    		  // without touching isAV.
    		  if(NMac.length()==0){
    		    EN.getInstance().isAV = pingResult(EN.getInstance().finalDest.replace("http://","")); 
    		  }
    		  return NMac;
        }
  		}			  
		}		

		catch (UnknownHostException e) {
		  System.out.println("UnknownHost Error MA GMA: " + e.getMessage()); 
		} 
		catch (SocketException e){
		  System.out.println("Socket Error MA GMA: " + e.getMessage());
		}
		// This is reached when no interface matches the host address, the interface has no
		// hardware address, or a lookup throws; each case returns "".
		EN.getInstance().isAV = false; 
		return "";
	}
	
  public static boolean pingResult(String destinationIP) {
    //wait time in milliseconds
    long wait = 100;
    //current time in milliseconds
    long start = System.currentTimeMillis();
    //max number of seconds to wait
    int maxWait = 3;
    //seconds elapsed so far
    int time = 0;
    boolean result = false;

    //start the connection test
      EN.connectOK=false;
      // Only the text before the first colon is kept, so "host:8080/x" becomes "host". connectOK
      // is reset first so that a true value left from an earlier test isn't read.
      EN.testIP=destinationIP.split(":")[0];
      new Thread(new pingThread()).start();
    
      //wait for certain amount of time
      while(time<maxWait){
        try {
          Thread.sleep(wait);
        } 
        catch (InterruptedException e) {
          break;
        }
        
        // The flag is checked every 100 ms, and time counts whole seconds elapsed. The loop gives
        // up once 3 seconds have passed and returns false; an interrupt also returns false.
        if( !EN.connectOK) {
          //check the time
          time=(int) (System.currentTimeMillis()-start)/1000;
        }
        else{
          result=true;
          break;
        }
      }
    return result;
  }
	
  public void NewWay() throws SocketException //list all adapters
  {
    Enumeration<NetworkInterface> nets = NetworkInterface.getNetworkInterfaces();
    //display information of each interface (Name and Hardware address)
    for (NetworkInterface netint : Collections.list(nets))
      displayInterfaceInformation(netint);
  }
    
  void displayInterfaceInformation(NetworkInterface netint) throws SocketException
  {
    System.out.println("Display name: " + netint.getDisplayName());
    System.out.println("Hardware address: " + Arrays.toString(netint.getHardwareAddress()));
  }
	
}
