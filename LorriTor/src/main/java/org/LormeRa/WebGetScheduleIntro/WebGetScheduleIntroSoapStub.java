/*
 * Sends getYearPlansIntro through the shared LormeRaStub invoke under the WebGetScheduleIntro
 * service name, boxing both ints and casting the reply to String.
 */
package org.LormeRa.WebGetScheduleIntro;

import java.net.URL;
import java.rmi.RemoteException;

import org.LormeRa.LormeRaStub;
import org.apache.axis.AxisFault;

/**
 * Client stub of the WebGetScheduleIntro service: one SOAP call per operation.
 */
public class WebGetScheduleIntroSoapStub extends LormeRaStub implements WebGetScheduleIntroSoap {

    public WebGetScheduleIntroSoapStub(URL endpointURL, javax.xml.rpc.Service service) throws AxisFault {
        super(endpointURL, service, "WebGetScheduleIntro");
    }

    public String getYearPlansIntro(int year, int introId) throws RemoteException {
        // Parameter names and boxed values are listed in the same order: year, then introId.
        return (String) invoke("getYearPlansIntro", String.class, new String[] {"year", "introId"}, new Object[] {Integer.valueOf(year), Integer.valueOf(introId)});
    }
}
