package org.LormeRa.WebCheckUpToDatePkg;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote contract of the WebCheckUpToDatePkg service. Every call may fail with RemoteException.
 */
public interface WebCheckUpToDatePkgSoap extends Remote {
    public String checkVersion(int year, int introId, int version) throws RemoteException;
}
