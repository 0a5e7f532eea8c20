/*
 * Implements each WebValidationSoap call as one LormeRaStub invoke under the WebValidation service
 * name, with parameter names and boxed values in matching arrays and every reply cast to String.
 */
package org.LormeRa.WebValidation;

import java.net.URL;
import java.rmi.RemoteException;

import org.LormeRa.LormeRaStub;
import org.apache.axis.AxisFault;

/**
 * Client stub of the WebValidation service: one SOAP call per operation.
 */
public class WebValidationSoapStub extends LormeRaStub implements WebValidationSoap {

    public WebValidationSoapStub(URL endpointURL, javax.xml.rpc.Service service) throws AxisFault {
        // Smember.class goes to the base constructor because insRecord sends an Smember bean.
        super(endpointURL, service, "WebValidation", Smember.class);
    }

    public String uniqUNameNew(byte[] userName) throws RemoteException {
        // Byte arrays go into the value array as they are, without being turned into strings.
        return (String) invoke("uniqUNameNew", String.class, new String[] {"userName"}, new Object[] {userName});
    }

    public String uniqEmail(byte[] email) throws RemoteException {
        return (String) invoke("uniqEmail", String.class, new String[] {"email"}, new Object[] {email});
    }

    public String uniqPhone(String phone) throws RemoteException {
        return (String) invoke("uniqPhone", String.class, new String[] {"phone"}, new Object[] {phone});
    }

    public String emailphone(byte[] email, String phone, int mode) throws RemoteException {
        // Only mode needs boxing; email and phone are passed as given.
        return (String) invoke("emailphone", String.class, new String[] {"email", "phone", "mode"}, new Object[] {email, phone, Integer.valueOf(mode)});
    }

    public String useremailNew(byte[] userName, byte[] email, int mode) throws RemoteException {
        return (String) invoke("useremailNew", String.class, new String[] {"userName", "email", "mode"}, new Object[] {userName, email, Integer.valueOf(mode)});
    }

    public String insRecord(Smember member) throws RemoteException {
        // The whole Smember is the single argument, so every property it holds is sent in this one
        // call.
        return (String) invoke("insRecord", String.class, new String[] {"member"}, new Object[] {member});
    }
}
