/*
 * Wraps three operations of the WebSyncPlanVersion service, each a single LormeRaStub invoke with
 * parallel arrays of parameter names and boxed values. checkLatest and getlastLoaded return
 * Strings, and saveUploaded returns an int.
 */
package org.LormeRa.WebSyncPlanVersion;

import java.net.URL;
import java.rmi.RemoteException;

import org.LormeRa.LormeRaStub;
import org.apache.axis.AxisFault;

/**
 * Client stub of the WebSyncPlanVersion service: one SOAP call per operation.
 */
public class WebSyncPlanVersionSoapStub extends LormeRaStub implements WebSyncPlanVersionSoap {

    public WebSyncPlanVersionSoapStub(URL endpointURL, javax.xml.rpc.Service service) throws AxisFault {
        super(endpointURL, service, "WebSyncPlanVersion");
    }

    public String checkLatest(int vnmbr, int nmbrtoget, int fnmbr) throws RemoteException {
        return (String) invoke("checkLatest", String.class, new String[] {"vnmbr", "nmbrtoget", "fnmbr"}, new Object[] {Integer.valueOf(vnmbr), Integer.valueOf(nmbrtoget), Integer.valueOf(fnmbr)});
    }

    public int saveUploaded(int vnmbr, int lastVer, int lastFrame, String fwNmb, String fwApp) throws RemoteException {
        // int.class is passed as the expected type, but invoke returns an Object, so the result is
        // cast to Integer and unboxed with intValue.
        return ((Integer) invoke("saveUploaded", int.class, new String[] {"vnmbr", "lastVer", "lastFrame", "fwNmb", "fwApp"}, new Object[] {Integer.valueOf(vnmbr), Integer.valueOf(lastVer), Integer.valueOf(lastFrame), fwNmb, fwApp})).intValue();
    }

    public String getlastLoaded(int fnmbr, int vnmbr, int ppos) throws RemoteException {
        // fnmbr comes first here, while checkLatest takes it last, so callers must not carry the
        // argument order from one call to the other.
        return (String) invoke("getlastLoaded", String.class, new String[] {"fnmbr", "vnmbr", "ppos"}, new Object[] {Integer.valueOf(fnmbr), Integer.valueOf(vnmbr), Integer.valueOf(ppos)});
    }
}
