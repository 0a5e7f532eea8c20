package org.LormeRa.WebGetPopUp;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote contract of the WebGetPopUp service. Every call may fail with RemoteException.
 */
public interface WebGetPopUpSoap extends Remote {
    public ReturnMSG getFirstMessage() throws RemoteException;
}
