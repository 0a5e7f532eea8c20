/*
 * Sends getPkgVer with a year and an intro id through LormeRaStub invoke under the WebPkgVer
 * service name, and casts the reply to String.
 */
package org.LormeRa.WebPkgVer;

import java.net.URL;
import java.rmi.RemoteException;

import org.LormeRa.LormeRaStub;
import org.apache.axis.AxisFault;

/**
 * Client stub of the WebPkgVer service: one SOAP call per operation.
 */
public class WebPkgVerSoapStub extends LormeRaStub implements WebPkgVerSoap {

    public WebPkgVerSoapStub(URL endpointURL, javax.xml.rpc.Service service) throws AxisFault {
        super(endpointURL, service, "WebPkgVer");
    }

    public String getPkgVer(int year, int introId) throws RemoteException {
        // Names and boxed values are listed in matching order.
        return (String) invoke("getPkgVer", String.class, new String[] {"year", "introId"}, new Object[] {Integer.valueOf(year), Integer.valueOf(introId)});
    }
}
