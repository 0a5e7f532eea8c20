package org.LormeRa.WebGetTopics;

import LorriTor.EN;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Service;

/**
 * Builds client stubs for the WebGetTopicsSoap port. The address is fixed when the locator is
 * constructed, from EN.getInstance().finalDest plus the service path.
 */
public class WebGetTopicsLocator extends Service {

    private String WebGetTopicsSoap_address = EN.getInstance().finalDest + "/WebGetTopics.asmx";

    public WebGetTopicsLocator() {
    }

    /**
     * A malformed address surfaces as a ServiceException, and so does a stub that cannot be built.
     */
    public WebGetTopicsSoap getWebGetTopicsSoap() throws ServiceException {
        try {
            WebGetTopicsSoapStub _stub = new WebGetTopicsSoapStub(new URL(WebGetTopicsSoap_address), this);
            _stub.setPortName("WebGetTopicsSoap");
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
        return new QName("http://LormeRa.org/WebGetTopics", "WebGetTopics");
    }
}
