package org.LormeRa.findingAddress;

import LorriTor.EN;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Service;

/**
 * Builds client stubs for the FindingAddressSoap port. The address is fixed when the locator is
 * constructed, from EN.getInstance().AvailIPMachine plus the service path.
 */
public class FindingAddressLocator extends Service {

    private String FindingAddressSoap_address = EN.getInstance().AvailIPMachine + "/findingAddress.asmx";

    public FindingAddressLocator() {
    }

    /**
     * A malformed address surfaces as a ServiceException, and so does a stub that cannot be built.
     */
    public FindingAddressSoap getfindingAddressSoap() throws ServiceException {
        try {
            FindingAddressSoapStub _stub = new FindingAddressSoapStub(new URL(FindingAddressSoap_address), this);
            _stub.setPortName("FindingAddressSoap");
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
        return new QName("http://LormeRa.org/findingAddress", "findingAddress");
    }
}
