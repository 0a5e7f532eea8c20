/*
 * Gives callers a plain WebRedeemSerialSoap object backed by a stub from a fresh
 * WebRedeemSerialLocator. The stub is built in the constructor and rebuilt on demand while it is
 * null. An endpoint given to the constructor or setEndpoint is pushed into the stub as the JAX-RPC
 * endpoint address property. When no endpoint was given, the stub's own address is read back into
 * _endpoint instead.
 */
package org.LormeRa.WebRedeemSerial;

import java.rmi.RemoteException;

public class WebRedeemSerialSoapProxy implements WebRedeemSerialSoap {
    private String _endpoint = null;
    private WebRedeemSerialSoap webRedeemSerialSoap = null;
    
    public WebRedeemSerialSoapProxy() {
        _initWebRedeemSerialSoapProxy();
    }
    
    public WebRedeemSerialSoapProxy(String endpoint) {
        _endpoint = endpoint;
        _initWebRedeemSerialSoapProxy();
    }
    
    /**
     * A ServiceException from the locator is caught and ignored, leaving the stub null so that the
     * next getter or call tries again.
     */
    private void _initWebRedeemSerialSoapProxy() {
        try {
            webRedeemSerialSoap = (new WebRedeemSerialLocator()).getWebRedeemSerialSoap();
            if (webRedeemSerialSoap != null) {
                if (_endpoint != null)
                    ((javax.xml.rpc.Stub)webRedeemSerialSoap)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
                else
                    _endpoint = (String)((javax.xml.rpc.Stub)webRedeemSerialSoap)._getProperty("javax.xml.rpc.service.endpoint.address");
            }
            
        }
        catch (javax.xml.rpc.ServiceException serviceException) {
        }
    }
    
    public String getEndpoint() {
        return _endpoint;
    }
    
    public void setEndpoint(String endpoint) {
        _endpoint = endpoint;
        // Before a stub exists the endpoint is only stored; the next initialization pushes it into
        // the stub.
        if (webRedeemSerialSoap != null)
            ((javax.xml.rpc.Stub)webRedeemSerialSoap)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
        
    }
    
    public WebRedeemSerialSoap getWebRedeemSerialSoap() {
        if (webRedeemSerialSoap == null)
            _initWebRedeemSerialSoapProxy();
        return webRedeemSerialSoap;
    }
    
    public byte[] redeemSerial(String sMfgCode, String sSrlNmbr, String sTextSign) throws RemoteException{
        if (webRedeemSerialSoap == null)
            _initWebRedeemSerialSoapProxy();
        return webRedeemSerialSoap.redeemSerial(sMfgCode, sSrlNmbr, sTextSign);
    }
    
    
}
