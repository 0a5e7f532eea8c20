/*
 * Sends three String arguments to redeemSerial through LormeRaStub invoke under the
 * WebRedeemSerial service name, and returns the reply cast to byte[].
 */
package org.LormeRa.WebRedeemSerial;

import java.net.URL;
import java.rmi.RemoteException;

import org.LormeRa.LormeRaStub;
import org.apache.axis.AxisFault;

/**
 * Client stub of the WebRedeemSerial service: one SOAP call per operation.
 */
public class WebRedeemSerialSoapStub extends LormeRaStub implements WebRedeemSerialSoap {

    public WebRedeemSerialSoapStub(URL endpointURL, javax.xml.rpc.Service service) throws AxisFault {
        super(endpointURL, service, "WebRedeemSerial");
    }

    public byte[] redeemSerial(String sMfgCode, String sSrlNmbr, String sTextSign) throws RemoteException {
        // The names sMfgCode, sSrlNmbr and sTextSign are sent exactly as written, in the same
        // order as their values.
        return (byte[]) invoke("redeemSerial", byte[].class, new String[] {"sMfgCode", "sSrlNmbr", "sTextSign"}, new Object[] {sMfgCode, sSrlNmbr, sTextSign});
    }
}
