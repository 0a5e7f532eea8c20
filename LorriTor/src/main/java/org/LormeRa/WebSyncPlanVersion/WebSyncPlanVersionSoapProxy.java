/*
 * Gives callers a plain WebSyncPlanVersionSoap object that forwards each of the three operations
 * to a stub from a fresh WebSyncPlanVersionLocator. The stub is built in the constructor and
 * rebuilt lazily by the getter and by each operation while it is still null. _endpoint and the
 * stub's JAX-RPC endpoint address property are kept in step. A caller-supplied value is pushed
 * into the stub; with none, the stub's address is copied back into _endpoint.
 */
package org.LormeRa.WebSyncPlanVersion;

import java.rmi.RemoteException;

public class WebSyncPlanVersionSoapProxy implements WebSyncPlanVersionSoap {
    /**
     * Null until a caller supplies an endpoint or a successful initialization copies the stub's
     * address into it.
     */
    private String _endpoint = null;
    private WebSyncPlanVersionSoap webSyncPlanVersionSoap = null;
    
    public WebSyncPlanVersionSoapProxy() {
        _initWebSyncPlanVersionSoapProxy();
    }
    
    public WebSyncPlanVersionSoapProxy(String endpoint) {
        _endpoint = endpoint;
        _initWebSyncPlanVersionSoapProxy();
    }
    
    /**
     * Each run asks a new locator for a stub, so the address comes from the locator's field at
     * that moment unless _endpoint overrides it.
     */
    private void _initWebSyncPlanVersionSoapProxy() {
        try {
            webSyncPlanVersionSoap = (new WebSyncPlanVersionLocator()).getWebSyncPlanVersionSoap();
            if (webSyncPlanVersionSoap != null) {
                if (_endpoint != null)
                    ((javax.xml.rpc.Stub)webSyncPlanVersionSoap)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
                else
                    _endpoint = (String)((javax.xml.rpc.Stub)webSyncPlanVersionSoap)._getProperty("javax.xml.rpc.service.endpoint.address");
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
        // Without a stub yet, the value is only stored, and the next successful initialization
        // applies it to the new stub.
        if (webSyncPlanVersionSoap != null) {
            ((javax.xml.rpc.Stub)webSyncPlanVersionSoap)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
        }
        
    }
    
    public WebSyncPlanVersionSoap getWebSyncPlanVersionSoap() {
        // Callers can use this getter to reach the underlying stub, for example to set other stub
        // properties, after one more initialization attempt if needed.
        if (webSyncPlanVersionSoap == null) {
            _initWebSyncPlanVersionSoapProxy();
        }
        return webSyncPlanVersionSoap;
    }
    
    public String checkLatest(int vnmbr, int nmbrtoget, int fnmbr) throws RemoteException {
        // Each operation repeats the same lazy initialization before forwarding its arguments
        // unchanged to the stub.
        if (webSyncPlanVersionSoap == null) {
            _initWebSyncPlanVersionSoapProxy();
        }
        return webSyncPlanVersionSoap.checkLatest(vnmbr, nmbrtoget, fnmbr);
    }
    
    public int saveUploaded(int vnmbr, int lastVer, int lastFrame, String fwNmb, String fwApp) throws RemoteException {
        if (webSyncPlanVersionSoap == null) {
            _initWebSyncPlanVersionSoapProxy();
        }
        return webSyncPlanVersionSoap.saveUploaded(vnmbr, lastVer, lastFrame, fwNmb, fwApp);
    }
    
    public String getlastLoaded(int fnmbr, int vnmbr, int ppos) throws RemoteException {
        if (webSyncPlanVersionSoap == null) {
            _initWebSyncPlanVersionSoapProxy();
        }
        return webSyncPlanVersionSoap.getlastLoaded(fnmbr, vnmbr, ppos);
    }
    
    
}
