package org.LormeRa.newCheck;

import LorriTor.EN;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Service;

/**
 * Builds client stubs for the NewCheckSoap port. The address is fixed when the locator is
 * constructed, from EN.getInstance().finalDest plus the service path.
 */
public class NewCheckLocator extends Service {

    private String NewCheckSoap_address = EN.getInstance().finalDest + "/newCheck.asmx";

    public NewCheckLocator() {
    }

    /**
     * A malformed address surfaces as a ServiceException, and so does a stub that cannot be built.
     */
    public NewCheckSoap getnewCheckSoap() throws ServiceException {
        try {
            NewCheckSoapStub _stub = new NewCheckSoapStub(new URL(NewCheckSoap_address), this);
            _stub.setPortName("NewCheckSoap");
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
        return new QName("http://LormeRa.org/newCheck", "newCheck");
    }
}
