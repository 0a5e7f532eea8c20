package org.LormeRa.WebPkgVer;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote contract of the WebPkgVer service. Every call may fail with RemoteException.
 */
public interface WebPkgVerSoap extends Remote {
    public String getPkgVer(int year, int introId) throws RemoteException;
}
