package org.LormeRa.WebRecordTracking;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote contract of the WebRecordTracking service. Every call may fail with RemoteException.
 */
public interface WebRecordTrackingSoap extends Remote {
    public String trackingResult(String lines) throws RemoteException;
}
