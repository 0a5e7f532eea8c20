package org.LormeRa.URLdownload;

import LorriTor.EN;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Service;

/**
 * Builds client stubs for the URLdownloadSoap port. The address is fixed when the locator is
 * constructed, from EN.getInstance().finalDest plus the service path.
 */
public class URLdownloadLocator extends Service {

    private String URLdownloadSoap_address = EN.getInstance().finalDest + "/URLdownload.asmx";

    public URLdownloadLocator() {
    }

    /**
     * A malformed address surfaces as a ServiceException, and so does a stub that cannot be built.
     */
    public URLdownloadSoap getURLdownloadSoap() throws ServiceException {
        try {
            URLdownloadSoapStub _stub = new URLdownloadSoapStub(new URL(URLdownloadSoap_address), this);
            _stub.setPortName("URLdownloadSoap");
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
        return new QName("http://LormeRa.org/URLdownload", "URLdownload");
    }
}
