package org.LormeRa.WebMissingPlan;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote contract of the WebMissingPlan service. Every call may fail with RemoteException.
 */
public interface WebMissingPlanSoap extends Remote {
    public String[] findMissingPlan(int member, String existing) throws RemoteException;
}
