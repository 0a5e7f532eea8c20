package org.LormeRa.findingAddress;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote contract of the findingAddress service. Every call may fail with RemoteException.
 */
public interface FindingAddressSoap extends Remote {
    public String findMachine(int machineType) throws RemoteException;
}
