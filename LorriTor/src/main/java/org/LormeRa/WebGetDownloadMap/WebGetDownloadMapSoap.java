package org.LormeRa.WebGetDownloadMap;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote contract of the WebGetDownloadMap service. Every call may fail with RemoteException.
 */
public interface WebGetDownloadMapSoap extends Remote {
    public byte[] findURL(String yearPlan) throws RemoteException;
}
