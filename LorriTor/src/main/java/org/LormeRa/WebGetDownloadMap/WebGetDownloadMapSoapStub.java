/*
 * Sends findURL through the shared invoke of LormeRaStub with one string parameter and casts the
 * reply to byte[].
 */
package org.LormeRa.WebGetDownloadMap;

import java.net.URL;
import java.rmi.RemoteException;

import org.LormeRa.LormeRaStub;
import org.apache.axis.AxisFault;

/**
 * Client stub of the WebGetDownloadMap service: one SOAP call per operation.
 */
public class WebGetDownloadMapSoapStub extends LormeRaStub implements WebGetDownloadMapSoap {

    public WebGetDownloadMapSoapStub(URL endpointURL, javax.xml.rpc.Service service) throws AxisFault {
        super(endpointURL, service, "WebGetDownloadMap");
    }

    public byte[] findURL(String yearPlan) throws RemoteException {
        // A null yearPlan is still sent, declared as xsd:string by the base class. A
        // RemoteException reply is rethrown there.
        return (byte[]) invoke("findURL", byte[].class, new String[] {"yearPlan"}, new Object[] {yearPlan});
    }
}
