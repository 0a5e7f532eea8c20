package org.LormeRa.RegisterNew;

import LorriTor.EN;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Service;

/**
 * Builds client stubs for the RegisterNewSoap port. The address is fixed when the locator is
 * constructed, from EN.getInstance().finalDest plus the service path.
 */
public class RegisterNewLocator extends Service {

    private String RegisterNewSoap_address = EN.getInstance().finalDest + "/RegisterNew.asmx";

    public RegisterNewLocator() {
    }

    /**
     * A malformed address surfaces as a ServiceException, and so does a stub that cannot be built.
     */
    public RegisterNewSoap getRegisterNewSoap() throws ServiceException {
        try {
            RegisterNewSoapStub _stub = new RegisterNewSoapStub(new URL(RegisterNewSoap_address), this);
            _stub.setPortName("RegisterNewSoap");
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
        return new QName("http://LormeRa.org/RegisterNew", "RegisterNew");
    }
}
