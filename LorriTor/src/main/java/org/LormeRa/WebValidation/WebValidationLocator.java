package org.LormeRa.WebValidation;

import LorriTor.EN;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Service;

/**
 * Builds client stubs for the WebValidationSoap port. The address is fixed when the locator is
 * constructed, from EN.getInstance().finalDest plus the service path.
 */
public class WebValidationLocator extends Service {

    private String WebValidationSoap_address = EN.getInstance().finalDest + "/WebValidation.asmx";

    public WebValidationLocator() {
    }

    /**
     * A malformed address surfaces as a ServiceException, and so does a stub that cannot be built.
     */
    public WebValidationSoap getWebValidationSoap() throws ServiceException {
        try {
            WebValidationSoapStub _stub = new WebValidationSoapStub(new URL(WebValidationSoap_address), this);
            _stub.setPortName("WebValidationSoap");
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
        return new QName("http://LormeRa.org/WebValidation", "WebValidation");
    }
}
