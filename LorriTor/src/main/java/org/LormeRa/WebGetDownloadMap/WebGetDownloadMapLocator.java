package org.LormeRa.WebGetDownloadMap;

import LorriTor.EN;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Service;

/**
 * Builds client stubs for the WebGetDownloadMapSoap port. The address is fixed when the locator is
 * constructed, from EN.getInstance().finalDest plus the service path.
 */
public class WebGetDownloadMapLocator extends Service {

    private String WebGetDownloadMapSoap_address = EN.getInstance().finalDest + "/WebGetDownloadMap.asmx";

    public WebGetDownloadMapLocator() {
    }

    /**
     * A malformed address surfaces as a ServiceException, and so does a stub that cannot be built.
     */
    public WebGetDownloadMapSoap getWebGetDownloadMapSoap() throws ServiceException {
        try {
            WebGetDownloadMapSoapStub _stub = new WebGetDownloadMapSoapStub(new URL(WebGetDownloadMapSoap_address), this);
            _stub.setPortName("WebGetDownloadMapSoap");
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
        return new QName("http://LormeRa.org/WebGetDownloadMap", "WebGetDownloadMap");
    }
}
