package org.LormeRa.WebGetTopics;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote contract of the WebGetTopics service. Every call may fail with RemoteException.
 */
public interface WebGetTopicsSoap extends Remote {
    public SubjectOnlyName[] getAllPkgs() throws RemoteException;
}
