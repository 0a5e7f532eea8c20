/*
 * Builds client stubs for the single WebSyncPlanVersionSoap port on top of the Axis client
 * Service. The endpoint address starts as EN.getInstance().finalDest with
 * "/WebSyncPlanVersion.asmx" appended. Either setEndpointAddress overload can replace it. The
 * address is parsed each time a stub is built, so a change affects only stubs created afterwards.
 * Each call returns a new stub bound to this locator, whose port name defaults to the WSDD service
 * name field.
 */
package org.LormeRa.WebSyncPlanVersion;

import LorriTor.EN;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.Remote;
import java.util.HashSet;
import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.EngineConfiguration;
import org.apache.axis.client.Service;
import org.apache.axis.client.Stub;

public class WebSyncPlanVersionLocator extends Service implements WebSyncPlanVersion {

    /**
     * The concatenation runs at construction, so a locator keeps the finalDest value from that
     * moment unless a setter replaces the address.
     */
    private String WebSyncPlanVersionSoap_address = EN.getInstance().finalDest + "/WebSyncPlanVersion.asmx";

    /**
     * Port name applied to each stub built by getWebSyncPlanVersionSoap(URL) and getPort(Class); a
     * new value affects only stubs built later.
     */
    private String WebSyncPlanVersionSoapWSDDServiceName = "WebSyncPlanVersionSoap";

    private HashSet ports = null;

    public WebSyncPlanVersionLocator() {
    }


    public WebSyncPlanVersionLocator(EngineConfiguration config) {
        super(config);
    }

    public WebSyncPlanVersionLocator(String wsdlLoc, QName sName) throws ServiceException {
        super(wsdlLoc, sName);
    }

    public String getWebSyncPlanVersionSoapAddress() {
        return WebSyncPlanVersionSoap_address;
    }

    public String getWebSyncPlanVersionSoapWSDDServiceName() {
        return WebSyncPlanVersionSoapWSDDServiceName;
    }

    public void setWebSyncPlanVersionSoapWSDDServiceName(String name) {
        WebSyncPlanVersionSoapWSDDServiceName = name;
    }

    public WebSyncPlanVersionSoap getWebSyncPlanVersionSoap() throws ServiceException {
       URL endpoint;
        // Parsing here makes a malformed stored address fail as a ServiceException wrapping the
        // MalformedURLException, before any stub is created.
        try {
            endpoint = new URL(WebSyncPlanVersionSoap_address);
        }
        catch (MalformedURLException e) {
            throw new ServiceException(e);
        }
        return getWebSyncPlanVersionSoap(endpoint);
    }

    public WebSyncPlanVersionSoap getWebSyncPlanVersionSoap(URL portAddress) throws ServiceException {
        try {
            WebSyncPlanVersionSoapStub _stub = new WebSyncPlanVersionSoapStub(portAddress, this);
            _stub.setPortName(getWebSyncPlanVersionSoapWSDDServiceName());
            return _stub;
        }
        catch (AxisFault e) {
            // An AxisFault from the stub constructor is discarded and null returned, so callers of
            // either getWebSyncPlanVersionSoap overload must test the result for null.
            return null;
        }
    }

    public void setWebSyncPlanVersionSoapEndpointAddress(String address) {
        WebSyncPlanVersionSoap_address = address;
    }
    
    public Remote getPort(Class serviceEndpointInterface) throws ServiceException {
        try {
            // WebSyncPlanVersionSoap or any interface extending it is accepted; any throwable
            // during the check or stub creation, such as a malformed address, is rethrown wrapped
            // in ServiceException.
            if (org.LormeRa.WebSyncPlanVersion.WebSyncPlanVersionSoap.class.isAssignableFrom(serviceEndpointInterface)) {
                WebSyncPlanVersionSoapStub _stub = new WebSyncPlanVersionSoapStub(new URL(WebSyncPlanVersionSoap_address), this);
                _stub.setPortName(getWebSyncPlanVersionSoapWSDDServiceName());
                return _stub;
            }
        }
        catch (Throwable t) {
            throw new ServiceException(t);
        }
        // Reached only when the requested interface is neither WebSyncPlanVersionSoap nor a
        // subtype of it.
        throw new ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    public Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws ServiceException {
        // With no port name, matching falls back to the interface alone.
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        String inputPortName = portName.getLocalPart();
        // Only the local part is checked, so this name in any namespace goes through the
        // address-based getter and serviceEndpointInterface is not consulted.
        if ("WebSyncPlanVersionSoap".equals(inputPortName)) {
            return getWebSyncPlanVersionSoap();
        }
        else  {
            // Other names still require a matching interface, and the resulting stub takes the
            // caller's full QName as its port name.
            Remote _stub = getPort(serviceEndpointInterface);
            ((Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public QName getServiceName() {
        // A fresh QName per call, sharing its namespace with the port QName listed by getPorts.
        return new QName("http://LormeRa.org/WebSyncPlanVersion", "WebSyncPlanVersion");
    }

    public Iterator getPorts() {
        // Created once on first call and then reused, so every iterator covers the same single
        // port QName.
        if (ports == null) {
            ports = new HashSet();
            ports.add(new QName("http://LormeRa.org/WebSyncPlanVersion", "WebSyncPlanVersionSoap"));
        }
        return ports.iterator();
    }

    
/**
    * Set the endpoint address for the specified port name.
*/
    public void setEndpointAddress(String portName, String address) throws ServiceException {
        
// Exact, case-sensitive match; a null name fails it too and ends in the exception, whose message
// then ends in "null".
if ("WebSyncPlanVersionSoap".equals(portName)) {
            setWebSyncPlanVersionSoapEndpointAddress(address);
        }
        else 
{ // Unknown Port Name
            throw new ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }
    
    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(QName portName, String address) throws ServiceException {
        // The namespace is dropped and only the local part is matched; portName must not be null.
        setEndpointAddress(portName.getLocalPart(), address);
    }
    
}
