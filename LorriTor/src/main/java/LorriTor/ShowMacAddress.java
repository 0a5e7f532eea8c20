/*
 * Collects the hardware (MAC) addresses of the machine's network interfaces into one string of
 * "name,MAC" entries separated by ';'. getAllMacs resets the shared finalMacStr, lets
 * PrepareMacStr append one entry for each interface that has an address, then strips the trailing
 * ';'. main does the same while also printing a full report of each interface through
 * displayInterfaceInformation.
 */
package LorriTor;

import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class ShowMacAddress {
	/**
	 * Shared by main and getAllMacs; getAllMacs starts it anew. Each entry is "name,MAC;".
	 */
	public static String finalMacStr = "";

    /**
     * Diagnostic entry point: each interface is printed first and then added to finalMacStr, which
     * is not reset here.
     */
    public static void main(String args[]) throws SocketException {
        Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
        for (NetworkInterface netint : Collections.list(interfaces)){
        	displayInterfaceInformation(netint);
            PrepareMacStr(netint);        	
        }
        // Drops the final ';' before printing the list.
        System.out.println(finalMacStr.substring(0, finalMacStr.length()-1));
    }
    
    public static String getAllMacs(){
        Enumeration<NetworkInterface> interfaces;
        // Reset first, since finalMacStr is static and a second call would otherwise repeat every
        // entry.
        finalMacStr = "";
		try {
			interfaces = NetworkInterface.getNetworkInterfaces();
	        for (NetworkInterface netint : Collections.list(interfaces)){
	            PrepareMacStr(netint);        	
	        }
		} catch (SocketException e) {
			System.out.println("Socket Error ShowMacAddress getAllMacs: "+e.getMessage());
		}
        // Example: the entries "a,X;b,Y;" give "a,X;b,Y"; with no entries, or when listing the
        // interfaces throws, the result is "".
        String retStr = "";
        if(finalMacStr.length()>0)
          retStr = finalMacStr.substring(0, finalMacStr.length()-1);
        return retStr;
    }

    private static void PrepareMacStr(NetworkInterface netint) {
 		try {
 		  byte[] hardwareAddress = netint.getHardwareAddress();
          // Interfaces without a hardware address add nothing.
          if((hardwareAddress==null)||(hardwareAddress.length<=0)){
        	  return;
          }
	      String macAddessStr = "";
          // Each byte prints as two uppercase hex digits, and %X treats a byte as unsigned, so -1
          // gives "FF"; bytes are joined by '-' with none after the last.
          for (int i = 0; i < hardwareAddress.length; i++) {
              macAddessStr = macAddessStr+String.format("%02X%s", hardwareAddress[i], (i < hardwareAddress.length - 1) ? "-" : ""); 
          }
          
          // An interface whose address formats to exactly this string is left out of the list.
          if(!macAddessStr.equals("00-00-00-00-00-00-00-E0")){
            finalMacStr = finalMacStr + String.format("%s,%s;",netint.getName(),macAddessStr);
          }
		} catch (SocketException e) {
			System.out.println("Socket Error ShowMacAddress PrepareMacStr: "+e.getMessage());
		}
	}

	/**
	 * Prints one interface's details; an interface with no hardware address prints nothing, and
	 * sub-interfaces print the same way, recursively, after their parent.
	 */
	private static void displayInterfaceInformation(NetworkInterface netint) throws SocketException {
        byte[] hardwareAddress = netint.getHardwareAddress();
        if(hardwareAddress == null)
          return;
      	
        System.out.printf("Hardware address: ");
        for (int i = 0; i < hardwareAddress.length; i++) {
            System.out.print(String.format("%02X%s", hardwareAddress[i], (i < hardwareAddress.length - 1) ? "-" : ""));            
        }
        System.out.println();        
        
        System.out.printf("Display name: %s%n", netint.getDisplayName());
        System.out.printf("Name: %s%n", netint.getName());
        Enumeration<InetAddress> inetAddresses = netint.getInetAddresses();
        for (InetAddress inetAddress : Collections.list(inetAddresses)) {
            System.out.printf("InetAddress: %s%n", inetAddress);
        }
        System.out.printf("Parent: %s%n", netint.getParent());
        System.out.printf("Up? %s%n", netint.isUp());
        System.out.printf("Loopback? %s%n", netint.isLoopback());
        System.out.printf("PointToPoint? %s%n", netint.isPointToPoint());
        System.out.printf("Supports multicast? %s%n", netint.supportsMulticast());
        System.out.printf("Virtual? %s%n", netint.isVirtual());
        System.out.printf("MTU: %s%n", netint.getMTU());

        List<InterfaceAddress> interfaceAddresses = netint.getInterfaceAddresses();
        for (InterfaceAddress interfaceAddress : interfaceAddresses) {
            System.out.printf("InterfaceAddress: %s%n", interfaceAddress.getAddress());
        }
        System.out.printf("%n");
 
       Enumeration<NetworkInterface> subInterfaces = netint.getSubInterfaces();
        for (NetworkInterface networkInterface : Collections.list(subInterfaces)) {
            System.out.printf("%nSubInterface%n");
            displayInterfaceInformation(networkInterface);
        }
        System.out.printf("%n");
    }

}
