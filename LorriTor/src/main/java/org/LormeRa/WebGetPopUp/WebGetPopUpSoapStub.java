/*
 * Sends getFirstMessage with no parameters through the shared invoke of LormeRaStub and casts the
 * reply to ReturnMSG.
 */
package org.LormeRa.WebGetPopUp;

import java.net.URL;
import java.rmi.RemoteException;

import org.LormeRa.LormeRaStub;
import org.apache.axis.AxisFault;

/**
 * Client stub of the WebGetPopUp service: one SOAP call per operation.
 */
public class WebGetPopUpSoapStub extends LormeRaStub implements WebGetPopUpSoap {

    public WebGetPopUpSoapStub(URL endpointURL, javax.xml.rpc.Service service) throws AxisFault {
        // Passing ReturnMSG.class registers it as a bean type, so the reply can be deserialized
        // into it.
        super(endpointURL, service, "WebGetPopUp", ReturnMSG.class);
    }

    public ReturnMSG getFirstMessage() throws RemoteException {
        return (ReturnMSG) invoke("getFirstMessage", ReturnMSG.class, new String[] {}, new Object[] {});
    }
}
