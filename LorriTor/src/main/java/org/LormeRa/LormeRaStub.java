package org.LormeRa;

import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisEngine;
import org.apache.axis.AxisFault;
import org.apache.axis.Constants;
import org.apache.axis.client.Call;
import org.apache.axis.client.Stub;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Common part of the service stubs: one Axis Call per operation, RPC/encoded, in the service's
 * namespace "http://LormeRa.org/<Service>". Parameters travel under their Java names, byte arrays
 * as base64, beans under their class's simple name in the service namespace.
 */
public abstract class LormeRaStub extends Stub {

    private final String namespace;
    private final Class[] beans;

    protected LormeRaStub(URL endpointURL, javax.xml.rpc.Service service, String serviceName, Class... beans) throws AxisFault {
        super.service = service == null ? new org.apache.axis.client.Service() : service;
        super.cachedEndpoint = endpointURL;
        this.namespace = "http://LormeRa.org/" + serviceName;
        this.beans = beans;
    }

    /**
     * Calls an operation. names and args go in pairs; returnClass is the Java type of the reply,
     * an array of a bean or String for array replies.
     */
    protected Object invoke(String operation, Class returnClass, String[] names, Object[] args) throws RemoteException {
        Call call;
        try {
            call = _createCall();
        } catch (ServiceException e) {
            throw new AxisFault("Failure trying to get the Call object", e);
        }
        call.setTargetEndpointAddress(cachedEndpoint);
        call.setOption(AxisEngine.PROP_DOMULTIREFS, Boolean.FALSE);
        call.setUseSOAPAction(true);
        call.setSOAPActionURI(namespace + "/" + operation);
        call.setOperationName(new QName(namespace, operation));
        for (Class bean : beans) {
            call.registerTypeMapping(bean, typeOf(bean), BeanSerializerFactory.class, BeanDeserializerFactory.class);
        }
        for (int i = 0; i < names.length; i++) {
            call.addParameter(names[i], typeOf(args[i] == null ? String.class : args[i].getClass()), ParameterMode.IN);
        }
        call.setReturnType(returnClass.isArray() ? Constants.SOAP_ARRAY : typeOf(returnClass), returnClass);
        setRequestHeaders(call);
        Object reply = call.invoke(args);
        if (reply instanceof RemoteException) {
            throw (RemoteException) reply;
        }
        return reply;
    }

    private QName typeOf(Class c) {
        if (c == byte[].class) return Constants.XSD_BASE64;
        if (c == Integer.class || c == int.class) return Constants.XSD_INT;
        if (c == String.class) return Constants.XSD_STRING;
        return new QName(namespace, c.getSimpleName());
    }
}
