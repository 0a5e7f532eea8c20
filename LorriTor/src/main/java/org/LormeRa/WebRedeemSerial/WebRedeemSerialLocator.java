/*
 * Builds client stubs for the single WebRedeemSerialSoap port on top of the Axis client Service.
 * The endpoint address starts as EN.getInstance().finalDest with "/WebRedeemSerial.asmx" appended.
 * Either setEndpointAddress overload can replace it. The address is parsed each time a stub is
 * built, so a change affects only stubs created afterwards. Each call returns a new stub bound to
 * this locator, whose port name defaults to the WSDD service name field.
 */
package org.LormeRa.WebRedeemSerial;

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

public class WebRedeemSerialLocator extends Service implements WebRedeemSerial {

    /**
     * The concatenation runs when the locator is constructed, so later changes to finalDest do not
     * reach an existing locator; only the setters replace this value.
     */
    private String WebRedeemSerialSoap_address = EN.getInstance().finalDest + "/WebRedeemSerial.asmx";

    /**
     * Port name given to each stub built by getWebRedeemSerialSoap(URL) and getPort(Class);
     * changing it affects only stubs built afterwards.
     */
    private String WebRedeemSerialSoapWSDDServiceName = "WebRedeemSerialSoap";

    private HashSet ports = null;

    public WebRedeemSerialLocator() {
    }


    public WebRedeemSerialLocator(EngineConfiguration config) {
        super(config);
    }

    public WebRedeemSerialLocator(String wsdlLoc, QName sName) throws ServiceException {
        super(wsdlLoc, sName);
    }

    public String getWebRedeemSerialSoapAddress() {
        return WebRedeemSerialSoap_address;
    }

    public String getWebRedeemSerialSoapWSDDServiceName() {
        return WebRedeemSerialSoapWSDDServiceName;
    }

    public void setWebRedeemSerialSoapWSDDServiceName(String name) {
        WebRedeemSerialSoapWSDDServiceName = name;
    }

    public WebRedeemSerialSoap getWebRedeemSerialSoap() throws ServiceException {
       URL endpoint;
        // Parsing the stored address here turns a malformed value into a ServiceException wrapping
        // the MalformedURLException before any stub is created.
        try {
            endpoint = new URL(WebRedeemSerialSoap_address);
        }
        catch (MalformedURLException e) {
            throw new ServiceException(e);
        }
        return getWebRedeemSerialSoap(endpoint);
    }

    public WebRedeemSerialSoap getWebRedeemSerialSoap(URL portAddress) throws ServiceException {
        try {
            WebRedeemSerialSoapStub _stub = new WebRedeemSerialSoapStub(portAddress, this);
            _stub.setPortName(getWebRedeemSerialSoapWSDDServiceName());
            return _stub;
        }
        catch (AxisFault e) {
            // An AxisFault from the stub constructor is dropped and null is returned, so callers
            // of either getWebRedeemSerialSoap overload must check for null instead of catching an
            // exception.
            return null;
        }
    }

    public void setWebRedeemSerialSoapEndpointAddress(String address) {
        WebRedeemSerialSoap_address = address;
    }
    
    public Remote getPort(Class serviceEndpointInterface) throws ServiceException {
        try {
            // Accepts WebRedeemSerialSoap itself or any interface that extends it; any throwable
            // raised while checking or building, such as a malformed address, is wrapped in
            // ServiceException by the catch below.
            if (org.LormeRa.WebRedeemSerial.WebRedeemSerialSoap.class.isAssignableFrom(serviceEndpointInterface)) {
                WebRedeemSerialSoapStub _stub = new WebRedeemSerialSoapStub(new URL(WebRedeemSerialSoap_address), this);
                _stub.setPortName(getWebRedeemSerialSoapWSDDServiceName());
                return _stub;
            }
        }
        catch (Throwable t) {
            throw new ServiceException(t);
        }
        // Reached only when the requested interface is neither WebRedeemSerialSoap nor a subtype
        // of it.
        throw new ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }
    
    public Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws ServiceException {
        // A null port name falls back to matching by interface alone.
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        String inputPortName = portName.getLocalPart();
        // Only the local part is compared, so "WebRedeemSerialSoap" in any namespace takes the
        // address-based path and ignores serviceEndpointInterface.
        if ("WebRedeemSerialSoap".equals(inputPortName)) {
            return getWebRedeemSerialSoap();
        }
        else  {
            // Any other name still needs a matching interface; the new stub is then renamed to the
            // full QName the caller passed.
            Remote _stub = getPort(serviceEndpointInterface);
            ((Stub) _stub).setPortName(portName);
            return _stub;
        }
    }
    
    public QName getServiceName() {
        // A new QName is returned on each call; its namespace is the same one used for the port
        // QName in getPorts.
        return new QName("http://LormeRa.org/WebRedeemSerial", "WebRedeemSerial");
    }
    
    public Iterator getPorts() {
        // The set is created on first call and reused afterwards, so every iterator walks the same
        // one-element set.
        if (ports == null) {
            ports = new HashSet();
            ports.add(new QName("http://LormeRa.org/WebRedeemSerial", "WebRedeemSerialSoap"));
        }
        return ports.iterator();
    }

    
/**
    * Set the endpoint address for the specified port name.
*/
    public void setEndpointAddress(String portName, String address) throws ServiceException {
        
// The match is exact and case-sensitive; a null port name also fails it and reaches the exception,
// whose message then ends in "null".
if ("WebRedeemSerialSoap".equals(portName)) {
            setWebRedeemSerialSoapEndpointAddress(address);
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
        // Only the local part is used, so the namespace is ignored; portName must not be null.
        setEndpointAddress(portName.getLocalPart(), address);
    }
    
}
