package org.LormeRa.RegisterNew;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote contract of the RegisterNew service. Every call may fail with RemoteException.
 */
public interface RegisterNewSoap extends Remote {
    public ReturnResult registerENV() throws RemoteException;
}
