/*
 * Remote interface for the one SOAP operation, redeemSerial, which returns bytes.
 */
package org.LormeRa.WebRedeemSerial;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface WebRedeemSerialSoap extends Remote {
    public byte[] redeemSerial(String sMfgCode, String sSrlNmbr, String sTextSign) throws RemoteException;
}
