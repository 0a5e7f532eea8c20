/*
 * Calls getAllPkgs with no parameters through LormeRaStub invoke and casts the reply to
 * SubjectOnlyName[].
 */
package org.LormeRa.WebGetTopics;

import java.net.URL;
import java.rmi.RemoteException;

import org.LormeRa.LormeRaStub;
import org.apache.axis.AxisFault;

/**
 * Client stub of the WebGetTopics service: one SOAP call per operation.
 */
public class WebGetTopicsSoapStub extends LormeRaStub implements WebGetTopicsSoap {

    public WebGetTopicsSoapStub(URL endpointURL, javax.xml.rpc.Service service) throws AxisFault {
        // SubjectOnlyName.class goes to the base constructor as the element type of getAllPkgs'
        // reply array.
        super(endpointURL, service, "WebGetTopics", SubjectOnlyName.class);
    }

    public SubjectOnlyName[] getAllPkgs() throws RemoteException {
        return (SubjectOnlyName[]) invoke("getAllPkgs", SubjectOnlyName[].class, new String[] {}, new Object[] {});
    }
}
