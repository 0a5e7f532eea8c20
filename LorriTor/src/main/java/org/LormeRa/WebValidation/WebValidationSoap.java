/*
 * Declares six remote calls that each return a String; user names and emails travel as byte
 * arrays, phones stay Strings, and insRecord takes a whole Smember.
 */
package org.LormeRa.WebValidation;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote contract of the WebValidation service. Every call may fail with RemoteException.
 */
public interface WebValidationSoap extends Remote {
    public String uniqUNameNew(byte[] userName) throws RemoteException;
    public String uniqEmail(byte[] email) throws RemoteException;
    public String uniqPhone(String phone) throws RemoteException;
    public String emailphone(byte[] email, String phone, int mode) throws RemoteException;
    public String useremailNew(byte[] userName, byte[] email, int mode) throws RemoteException;
    public String insRecord(Smember member) throws RemoteException;
}
