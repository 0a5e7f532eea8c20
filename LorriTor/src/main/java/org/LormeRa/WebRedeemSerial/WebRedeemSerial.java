/*
 * Declares the JAX-RPC service contract for the WebRedeemSerialSoap port: its configured address
 * and two ways to obtain a port stub.
 */
package org.LormeRa.WebRedeemSerial;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface WebRedeemSerial extends Service {
    public String getWebRedeemSerialSoapAddress();

    public WebRedeemSerialSoap getWebRedeemSerialSoap() throws ServiceException;

    public WebRedeemSerialSoap getWebRedeemSerialSoap(URL portAddress) throws ServiceException;
}
