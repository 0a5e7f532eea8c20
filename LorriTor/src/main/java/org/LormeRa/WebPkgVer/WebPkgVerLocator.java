package org.LormeRa.WebPkgVer;

import LorriTor.EN;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Service;

/**
 * Builds client stubs for the WebPkgVerSoap port. The address is fixed when the locator is
 * constructed, from EN.getInstance().finalDest plus the service path.
 */
public class WebPkgVerLocator extends Service {

    private String WebPkgVerSoap_address = EN.getInstance().finalDest + "/WebPkgVer.asmx";

    public WebPkgVerLocator() {
    }

    /**
     * A malformed address surfaces as a ServiceException, and so does a stub that cannot be built.
     */
    public WebPkgVerSoap getWebPkgVerSoap() throws ServiceException {
        try {
            WebPkgVerSoapStub _stub = new WebPkgVerSoapStub(new URL(WebPkgVerSoap_address), this);
            _stub.setPortName("WebPkgVerSoap");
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
        return new QName("http://LormeRa.org/WebPkgVer", "WebPkgVer");
    }
}
