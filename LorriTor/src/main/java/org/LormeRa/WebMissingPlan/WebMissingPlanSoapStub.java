/*
 * Sends findMissingPlan through LormeRaStub invoke under the WebMissingPlan service name and casts
 * the reply to String[].
 */
package org.LormeRa.WebMissingPlan;

import java.net.URL;
import java.rmi.RemoteException;

import org.LormeRa.LormeRaStub;
import org.apache.axis.AxisFault;

/**
 * Client stub of the WebMissingPlan service: one SOAP call per operation.
 */
public class WebMissingPlanSoapStub extends LormeRaStub implements WebMissingPlanSoap {

    public WebMissingPlanSoapStub(URL endpointURL, javax.xml.rpc.Service service) throws AxisFault {
        super(endpointURL, service, "WebMissingPlan");
    }

    public String[] findMissingPlan(int member, String existing) throws RemoteException {
        // invoke takes Object values, so the int member is boxed with Integer.valueOf; existing is
        // passed as given.
        return (String[]) invoke("findMissingPlan", String[].class, new String[] {"member", "existing"}, new Object[] {Integer.valueOf(member), existing});
    }
}
