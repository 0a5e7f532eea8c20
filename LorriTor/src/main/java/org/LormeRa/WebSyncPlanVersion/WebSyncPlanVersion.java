/*
 * Declares the JAX-RPC service contract for the WebSyncPlanVersionSoap port: its configured
 * address and two ways to obtain a port stub.
 */
package org.LormeRa.WebSyncPlanVersion;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface WebSyncPlanVersion extends Service {

    public String getWebSyncPlanVersionSoapAddress();

    public WebSyncPlanVersionSoap getWebSyncPlanVersionSoap() throws ServiceException;

    public WebSyncPlanVersionSoap getWebSyncPlanVersionSoap(URL portAddress) throws ServiceException;
}
