package org.LormeRa.WebRecordTracking;

import LorriTor.EN;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Service;

/**
 * Builds client stubs for the WebRecordTrackingSoap port. The address is fixed when the locator is
 * constructed, from EN.getInstance().finalDest plus the service path.
 */
public class WebRecordTrackingLocator extends Service {

    private String WebRecordTrackingSoap_address = EN.getInstance().finalDest + "/WebRecordTracking.asmx";

    public WebRecordTrackingLocator() {
    }

    /**
     * A malformed address surfaces as a ServiceException, and so does a stub that cannot be built.
     */
    public WebRecordTrackingSoap getWebRecordTrackingSoap() throws ServiceException {
        try {
            WebRecordTrackingSoapStub _stub = new WebRecordTrackingSoapStub(new URL(WebRecordTrackingSoap_address), this);
            _stub.setPortName("WebRecordTrackingSoap");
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
        return new QName("http://LormeRa.org/WebRecordTracking", "WebRecordTracking");
    }
}
