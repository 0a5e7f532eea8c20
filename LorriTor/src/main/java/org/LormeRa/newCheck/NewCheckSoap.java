package org.LormeRa.newCheck;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote contract of the newCheck service. Every call may fail with RemoteException.
 */
public interface NewCheckSoap extends Remote {
    public byte[] vUserNew(String pwd, byte[] userId, int mode) throws RemoteException;
}
