/*
 * Remote interface for three SOAP operations taking integer arguments: checkLatest and
 * getlastLoaded return strings, and saveUploaded also takes two strings and returns an int.
 */
package org.LormeRa.WebSyncPlanVersion;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface WebSyncPlanVersionSoap extends Remote{
    public String checkLatest(int vnmbr, int nmbrtoget, int fnmbr) throws RemoteException;
    public int saveUploaded(int vnmbr, int lastVer, int lastFrame, String fwNmb, String fwApp) throws RemoteException;
    public String getlastLoaded(int fnmbr, int vnmbr, int ppos) throws RemoteException;
}
