package org.LormeRa.URLdownload;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote contract of the URLdownload service. Every call may fail with RemoteException.
 */
public interface URLdownloadSoap extends Remote {
    public byte[] downloadURL(String scope, String kind, String extra) throws RemoteException;
}
