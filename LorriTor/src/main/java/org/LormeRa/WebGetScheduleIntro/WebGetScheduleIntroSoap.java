package org.LormeRa.WebGetScheduleIntro;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote contract of the WebGetScheduleIntro service. Every call may fail with RemoteException.
 */
public interface WebGetScheduleIntroSoap extends Remote {
    public String getYearPlansIntro(int year, int introId) throws RemoteException;
}
