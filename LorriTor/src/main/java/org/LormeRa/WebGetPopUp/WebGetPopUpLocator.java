package org.LormeRa.WebGetPopUp;

import LorriTor.EN;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Service;

/**
 * Builds client stubs for the WebGetPopUpSoap port. The address is fixed when the locator is
 * constructed, from EN.getInstance().finalDest plus the service path.
 */
public class WebGetPopUpLocator extends Service {

    private String WebGetPopUpSoap_address = EN.getInstance().finalDest + "/WebGetPopUp.asmx";

    public WebGetPopUpLocator() {
    }

    /**
     * A malformed address surfaces as a ServiceException, and so does a stub that cannot be built.
     */
    public WebGetPopUpSoap getWebGetPopUpSoap() throws ServiceException {
        try {
            WebGetPopUpSoapStub _stub = new WebGetPopUpSoapStub(new URL(WebGetPopUpSoap_address), this);
            _stub.setPortName("WebGetPopUpSoap");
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
        return new QName("http://LormeRa.org/WebGetPopUp", "WebGetPopUp");
    }
}
