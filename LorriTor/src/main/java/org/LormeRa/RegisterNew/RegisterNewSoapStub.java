package org.LormeRa.RegisterNew;

import LorriTor.SO2R;

import java.net.URL;
import java.rmi.RemoteException;

import org.LormeRa.LormeRaStub;
import org.apache.axis.AxisFault;
import org.apache.axis.message.SOAPHeaderElement;

/**
 * Client stub of the RegisterNew service: one SOAP call per operation. The data of registerENV travels in the MemberHeader that SO2R builds.
 */
public class RegisterNewSoapStub extends LormeRaStub implements RegisterNewSoap {

    public RegisterNewSoapStub(URL endpointURL, javax.xml.rpc.Service service) throws AxisFault {
        super(endpointURL, service, "RegisterNew", ReturnResult.class);
    }

    public ReturnResult registerENV() throws RemoteException {
        SOAPHeaderElement header = SO2R.SO2R();
        if (header != null) {
            clearHeaders();
            setHeader(header);
        }
        return (ReturnResult) invoke("registerENV", ReturnResult.class, new String[] {}, new Object[] {});
    }
}
