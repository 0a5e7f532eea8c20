/*
 * Sends a single String, lines, to trackingResult through LormeRaStub invoke under the
 * WebRecordTracking service name, and returns the reply cast to String.
 */
package org.LormeRa.WebRecordTracking;

import java.net.URL;
import java.rmi.RemoteException;

import org.LormeRa.LormeRaStub;
import org.apache.axis.AxisFault;

/**
 * Client stub of the WebRecordTracking service: one SOAP call per operation.
 */
public class WebRecordTrackingSoapStub extends LormeRaStub implements WebRecordTrackingSoap {

    public WebRecordTrackingSoapStub(URL endpointURL, javax.xml.rpc.Service service) throws AxisFault {
        super(endpointURL, service, "WebRecordTracking");
    }

    public String trackingResult(String lines) throws RemoteException {
        // The single argument goes in one-element name and value arrays.
        return (String) invoke("trackingResult", String.class, new String[] {"lines"}, new Object[] {lines});
    }
}
