package org.LormeRa.WebCheckVer;

import LorriTor.EN;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Service;

/**
 * Builds client stubs for the WebCheckVerSoap port. The address is fixed when the locator is
 * constructed, from EN.getInstance().finalDest plus the service path.
 */
public class WebCheckVerLocator extends Service {

    private String WebCheckVerSoap_address = EN.getInstance().finalDest + "/WebCheckVer.asmx";

    public WebCheckVerLocator() {
    }

    /**
     * A malformed address surfaces as a ServiceException, and so does a stub that cannot be built.
     */
    public WebCheckVerSoap getWebCheckVerSoap() throws ServiceException {
        try {
            WebCheckVerSoapStub _stub = new WebCheckVerSoapStub(new URL(WebCheckVerSoap_address), this);
            _stub.setPortName("WebCheckVerSoap");
            return _stub;
        }
        catch (MalformedURLException e) {
            throw new ServiceException(e);
        }
        catch (AxisFault e) {
            throw new ServiceException(e);
        }
    }

    public QName getServiceName() {
        return new QName("http://LormeRa.org/WebCheckVer", "WebCheckVer");
    }
}
