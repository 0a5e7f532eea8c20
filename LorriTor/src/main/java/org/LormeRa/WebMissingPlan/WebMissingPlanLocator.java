package org.LormeRa.WebMissingPlan;

import LorriTor.EN;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Service;

/**
 * Builds client stubs for the WebMissingPlanSoap port. The address is fixed when the locator is
 * constructed, from EN.getInstance().finalDest plus the service path.
 */
public class WebMissingPlanLocator extends Service {

    private String WebMissingPlanSoap_address = EN.getInstance().finalDest + "/WebMissingPlan.asmx";

    public WebMissingPlanLocator() {
    }

    /**
     * A malformed address surfaces as a ServiceException, and so does a stub that cannot be built.
     */
    public WebMissingPlanSoap getWebMissingPlanSoap() throws ServiceException {
        try {
            WebMissingPlanSoapStub _stub = new WebMissingPlanSoapStub(new URL(WebMissingPlanSoap_address), this);
            _stub.setPortName("WebMissingPlanSoap");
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
        return new QName("http://LormeRa.org/WebMissingPlan", "WebMissingPlan");
    }
}
