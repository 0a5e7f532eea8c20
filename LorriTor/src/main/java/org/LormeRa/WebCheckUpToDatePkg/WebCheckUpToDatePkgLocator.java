package org.LormeRa.WebCheckUpToDatePkg;

import LorriTor.EN;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Service;

/**
 * Builds client stubs for the WebCheckUpToDatePkgSoap port. The address is fixed when the locator is
 * constructed, from EN.getInstance().finalDest plus the service path.
 */
public class WebCheckUpToDatePkgLocator extends Service {

    private String WebCheckUpToDatePkgSoap_address = EN.getInstance().finalDest + "/WebCheckUpToDatePkg.asmx";

    public WebCheckUpToDatePkgLocator() {
    }

    /**
     * A malformed address surfaces as a ServiceException, and so does a stub that cannot be built.
     */
    public WebCheckUpToDatePkgSoap getWebCheckUpToDatePkgSoap() throws ServiceException {
        try {
            WebCheckUpToDatePkgSoapStub _stub = new WebCheckUpToDatePkgSoapStub(new URL(WebCheckUpToDatePkgSoap_address), this);
            _stub.setPortName("WebCheckUpToDatePkgSoap");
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
        return new QName("http://LormeRa.org/WebCheckUpToDatePkg", "WebCheckUpToDatePkg");
    }
}
