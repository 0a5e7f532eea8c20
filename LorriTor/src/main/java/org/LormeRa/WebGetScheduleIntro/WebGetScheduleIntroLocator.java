package org.LormeRa.WebGetScheduleIntro;

import LorriTor.EN;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Service;

/**
 * Builds client stubs for the WebGetScheduleIntroSoap port. The address is fixed when the locator is
 * constructed, from EN.getInstance().finalDest plus the service path.
 */
public class WebGetScheduleIntroLocator extends Service {

    private String WebGetScheduleIntroSoap_address = EN.getInstance().finalDest + "/WebGetScheduleIntro.asmx";

    public WebGetScheduleIntroLocator() {
    }

    /**
     * A malformed address surfaces as a ServiceException, and so does a stub that cannot be built.
     */
    public WebGetScheduleIntroSoap getWebGetScheduleIntroSoap() throws ServiceException {
        try {
            WebGetScheduleIntroSoapStub _stub = new WebGetScheduleIntroSoapStub(new URL(WebGetScheduleIntroSoap_address), this);
            _stub.setPortName("WebGetScheduleIntroSoap");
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
        return new QName("http://LormeRa.org/WebGetScheduleIntro", "WebGetScheduleIntro");
    }
}
