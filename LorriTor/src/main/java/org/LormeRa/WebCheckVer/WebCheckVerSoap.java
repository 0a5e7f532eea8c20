package org.LormeRa.WebCheckVer;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote contract of the WebCheckVer service. Every call may fail with RemoteException.
 */
public interface WebCheckVerSoap extends Remote {
    public byte[] versionCheck(String member, String version, String kind) throws RemoteException;
}
