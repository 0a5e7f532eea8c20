/*
 * Sends downloadURL through the shared invoke of LormeRaStub and casts the reply to byte[]. The
 * stub passes no bean classes to the base class.
 */
package org.LormeRa.URLdownload;

import java.net.URL;
import java.rmi.RemoteException;

import org.LormeRa.LormeRaStub;
import org.apache.axis.AxisFault;

/**
 * Client stub of the URLdownload service: one SOAP call per operation.
 */
public class URLdownloadSoapStub extends LormeRaStub implements URLdownloadSoap {

    public URLdownloadSoapStub(URL endpointURL, javax.xml.rpc.Service service) throws AxisFault {
        super(endpointURL, service, "URLdownload");
    }

    public byte[] downloadURL(String scope, String kind, String extra) throws RemoteException {
        // The three strings go out in this order under the names beside them. A null one is still
        // declared as xsd:string.
        return (byte[]) invoke("downloadURL", byte[].class, new String[] {"scope", "kind", "extra"}, new Object[] {scope, kind, extra});
    }
}
