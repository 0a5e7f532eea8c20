/*
 * Sends vUserNew through LormeRaStub invoke under the newCheck service name, and returns the reply
 * cast to byte[].
 */
package org.LormeRa.newCheck;

import java.net.URL;
import java.rmi.RemoteException;

import org.LormeRa.LormeRaStub;
import org.apache.axis.AxisFault;

/**
 * Client stub of the newCheck service: one SOAP call per operation.
 */
public class NewCheckSoapStub extends LormeRaStub implements NewCheckSoap {

    public NewCheckSoapStub(URL endpointURL, javax.xml.rpc.Service service) throws AxisFault {
        super(endpointURL, service, "newCheck");
    }

    public byte[] vUserNew(String pwd, byte[] userId, int mode) throws RemoteException {
        // pwd goes as a String, userId as raw bytes and mode boxed, in that order.
        return (byte[]) invoke("vUserNew", byte[].class, new String[] {"pwd", "userId", "mode"}, new Object[] {pwd, userId, Integer.valueOf(mode)});
    }
}
