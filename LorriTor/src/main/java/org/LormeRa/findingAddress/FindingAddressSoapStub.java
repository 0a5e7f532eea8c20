/*
 * Sends findMachine with one int through LormeRaStub invoke under the findingAddress service name,
 * and casts the reply to String; its locator builds the address from EN's AvailIPMachine rather
 * than finalDest.
 */
package org.LormeRa.findingAddress;

import java.net.URL;
import java.rmi.RemoteException;

import org.LormeRa.LormeRaStub;
import org.apache.axis.AxisFault;

/**
 * Client stub of the findingAddress service: one SOAP call per operation.
 */
public class FindingAddressSoapStub extends LormeRaStub implements FindingAddressSoap {

    public FindingAddressSoapStub(URL endpointURL, javax.xml.rpc.Service service) throws AxisFault {
        super(endpointURL, service, "findingAddress");
    }

    public String findMachine(int machineType) throws RemoteException {
        return (String) invoke("findMachine", String.class, new String[] {"machineType"}, new Object[] {Integer.valueOf(machineType)});
    }
}
