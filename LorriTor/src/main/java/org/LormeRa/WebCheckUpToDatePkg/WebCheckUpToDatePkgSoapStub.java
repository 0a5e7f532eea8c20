/*
 * Sends checkVersion through the shared invoke of LormeRaStub and casts the reply to String. The
 * stub passes no bean classes to the base class.
 */
package org.LormeRa.WebCheckUpToDatePkg;

import java.net.URL;
import java.rmi.RemoteException;

import org.LormeRa.LormeRaStub;
import org.apache.axis.AxisFault;

/**
 * Client stub of the WebCheckUpToDatePkg service: one SOAP call per operation.
 */
public class WebCheckUpToDatePkgSoapStub extends LormeRaStub implements WebCheckUpToDatePkgSoap {

    public WebCheckUpToDatePkgSoapStub(URL endpointURL, javax.xml.rpc.Service service) throws AxisFault {
        super(endpointURL, service, "WebCheckUpToDatePkg");
    }

    public String checkVersion(int year, int introId, int version) throws RemoteException {
        // The ints are boxed because invoke takes Object[]. The base class declares each Integer
        // argument as xsd:int.
        return (String) invoke("checkVersion", String.class, new String[] {"year", "introId", "version"}, new Object[] {Integer.valueOf(year), Integer.valueOf(introId), Integer.valueOf(version)});
    }
}
