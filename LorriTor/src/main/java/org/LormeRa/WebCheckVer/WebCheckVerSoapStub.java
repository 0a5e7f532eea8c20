/*
 * Sends versionCheck through the shared invoke of LormeRaStub and casts the reply to byte[]. No
 * bean classes are registered.
 */
package org.LormeRa.WebCheckVer;

import java.net.URL;
import java.rmi.RemoteException;

import org.LormeRa.LormeRaStub;
import org.apache.axis.AxisFault;

/**
 * Client stub of the WebCheckVer service: one SOAP call per operation.
 */
public class WebCheckVerSoapStub extends LormeRaStub implements WebCheckVerSoap {

    public WebCheckVerSoapStub(URL endpointURL, javax.xml.rpc.Service service) throws AxisFault {
        super(endpointURL, service, "WebCheckVer");
    }

    public byte[] versionCheck(String member, String version, String kind) throws RemoteException {
        // Each argument goes out under the name beside it, in this order. A null one is declared
        // as xsd:string.
        return (byte[]) invoke("versionCheck", byte[].class, new String[] {"member", "version", "kind"}, new Object[] {member, version, kind});
    }
}
