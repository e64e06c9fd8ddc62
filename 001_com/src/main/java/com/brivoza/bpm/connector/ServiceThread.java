/*
 * Answers a service's calls one after another. The run loop takes each message from the service's
 * request queue and passes the body of each action message to answer(). answer() decodes the
 * envelope, finds and invokes the matching public method on the target through reflection, and
 * serializes the result or a fault. The reply goes onto the service's output queue under a
 * response header that keeps the request's routing. The target and namespace are fixed at
 * construction, and only the descriptor case limits which method names may be called.
 */
package com.brivoza.bpm.connector;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.bpm.soapmsg.base.ActionHeader;
import com.brivoza.bpm.soapmsg.base.BPMServiceProvider;
import com.brivoza.bpm.soapmsg.base.BPMSoapBody;
import com.brivoza.bpm.soapmsg.base.BPMSoapDecoder;
import com.brivoza.bpm.soapmsg.base.BPMSoapMessage;
import com.brivoza.bpm.soapmsg.base.BPMSoapParameter;
import com.brivoza.bpm.soapmsg.base.BPMSoapSerializer;
import com.brivoza.bpm.soapmsg.base.UnregisterServiceHeader;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Vector;

/**
 * Works off the calls of a service: takes each call from the service's request queue, calls the
 * method of the same name on the service object with the decoded parameters, and sends the
 * answer (or a fault) back through the connector. An unregister message ends the thread.
 * The service object is a BPMServiceProvider (active service) or an instance of the class that
 * the service's deployment descriptor names (passive service).
 */
class ServiceThread implements Runnable {

    private static final E1Logger LOG = JdeLog.getE1Logger(ServiceThread.class.getName());

    private final BPMService mService;

    /**
     * Object whose public methods answer the calls: an instance of the descriptor's class, or the
     * provider itself.
     */
    private final Object mTarget;

    private final String mNamespaceURI;

    /**
     * Method names the descriptor allows; an empty array, as for an active service, turns off the
     * name check in answer().
     */
    private final String[] mMethods;

    /** A thread for a passive service described by a deployment descriptor. */
    ServiceThread(BPMService service, String ddPath) throws ServiceException {
        mService = service;
        DDReader reader = new DDReader();
        try {
            // The descriptor path is read as a file URL, and the class needs a public no-argument
            // constructor. Any failure, including an unknown class, becomes a ServiceException
            // that names the path.
            reader.parse("file:///" + ddPath);
            mTarget = Class.forName(reader.getClassName()).newInstance();
        } catch (Exception ex) {
            throw new ServiceException("Fail to create the service object of " + ddPath + ": " + ex.toString());
        }
        mNamespaceURI = reader.getServiceID();
        mMethods = reader.getMethods();
    }

    /** A thread for an active service. */
    ServiceThread(BPMService service, BPMServiceProvider provider) {
        mService = service;
        mTarget = provider;
        mNamespaceURI = provider.getMethodNamespaceURI();
        // With no names listed, any public method of the provider can be called by name.
        mMethods = new String[0];
    }

    public void run() {
        while (true) {
            // A null message ends the thread, the same as an unregister header.
            BPMSoapMessage request = mService.getRequestQueue();
            if (request == null || request.getHeader() instanceof UnregisterServiceHeader) {
                break;
            }
            // Other headers, such as register or init, are dropped without an answer.
            if (!(request.getHeader() instanceof ActionHeader)) {
                continue;
            }
            String answer = answer(request.getBody().toString());
            // The content length is the answer's character count, which BPMSoapMessage.read uses
            // to know how many characters of body to read. The response keeps the request's source
            // module and proxy ID, so it goes back to the calling proxy.
            ActionHeader header = ((ActionHeader) request.getHeader()).createResponse(answer.length());
            mService.putOutputQueue(new BPMSoapMessage(header, new BPMSoapBody(answer)));
        }
        if (LOG.isDebug()) {
            LOG.debug(JdeLogComponent.BPM, "The service thread of " + mService.getServiceInstanceID() + " ended.", null, null, null);
        }
    }

    /** The answer envelope to a call envelope. */
    String answer(String call) {
        // The namespace is set before decoding, so a decode failure still yields a fault envelope
        // from the catch blocks.
        BPMSoapSerializer serializer = new BPMSoapSerializer();
        serializer.setMethodNamespaceURI(mNamespaceURI);
        try {
            BPMSoapDecoder.Call decoded = new BPMSoapDecoder().decodeRequest(call);
            serializer.setMethodName(decoded.getMethodName());
            // Example: with mMethods {"getOrder"}, a call to "deleteOrder" gets a Client fault
            // without any lookup.
            if (mMethods.length > 0 && !Arrays.asList(mMethods).contains(decoded.getMethodName())) {
                return serializer.serializeFault("Client", "The service does not offer " + decoded.getMethodName());
            }
            Vector params = decoded.getParameters();
            // Overloads are told apart only by parameter count; the first public method, inherited
            // ones included, that has that name and count is used.
            Method method = findMethod(decoded.getMethodName(), params.size());
            if (method == null) {
                return serializer.serializeFault("Client", "No method " + decoded.getMethodName() + " with "
                        + params.size() + " parameters");
            }
            Object[] args = new Object[params.size()];
            Class[] types = method.getParameterTypes();
            for (int i = 0; i < args.length; i++) {
                // A value that can't be parsed, such as "abc" for an int, throws
                // NumberFormatException, which the generic catch turns into a Server fault.
                args[i] = convert(((BPMSoapParameter) params.get(i)).getValue(), types[i]);
            }
            // An exception thrown by the service method arrives wrapped in
            // InvocationTargetException and is answered with its own text as a Server fault.
            Object result = method.invoke(mTarget, args);
            // A void method gets an empty Response element; otherwise a single "return" value is
            // typed by the declared return type, not by the runtime class.
            return serializer.serializeResponse(method.getReturnType() == Void.TYPE ? null
                    : new BPMSoapParameter("return", method.getReturnType(), result));
        } catch (InvocationTargetException ex) {
            LOG.severe(JdeLogComponent.BPM, "The service call failed", null, null, ex.getTargetException());
            return serializer.serializeFault("Server", String.valueOf(ex.getTargetException()));
        } catch (Exception ex) {
            LOG.severe(JdeLogComponent.BPM, "Unable to answer a service call", null, null, ex);
            return serializer.serializeFault("Server", ex.toString());
        }
    }

    private Method findMethod(String name, int parameterCount) {
        Method[] methods = mTarget.getClass().getMethods();
        for (int i = 0; i < methods.length; i++) {
            if (methods[i].getName().equals(name) && methods[i].getParameterTypes().length == parameterCount) {
                return methods[i];
            }
        }
        return null;
    }

    /** Converts a decoded value to the type of the method parameter. */
    private static Object convert(Object value, Class type) {
        // Null is passed on as is; for a primitive parameter, invoke then fails and the call is
        // answered with a Server fault.
        if (value == null || type.isInstance(value)) {
            return value;
        }
        // Numbers are parsed from trimmed text, so " 42 " gives Integer 42; Boolean.valueOf gives
        // false for anything but "true" in any case, so "yes" gives false.
        String s = value.toString().trim();
        if (type == Integer.TYPE || type == Integer.class) {
            return Integer.valueOf(s);
        }
        if (type == Long.TYPE || type == Long.class) {
            return Long.valueOf(s);
        }
        if (type == Short.TYPE || type == Short.class) {
            return Short.valueOf(s);
        }
        if (type == Byte.TYPE || type == Byte.class) {
            return Byte.valueOf(s);
        }
        if (type == Boolean.TYPE || type == Boolean.class) {
            return Boolean.valueOf(s);
        }
        if (type == Double.TYPE || type == Double.class) {
            return Double.valueOf(s);
        }
        if (type == Float.TYPE || type == Float.class) {
            return Float.valueOf(s);
        }
        // A String target gets the untrimmed text. Any other type gets the value unchanged, so
        // invoke fails if that value doesn't fit the parameter.
        return type == String.class ? value.toString() : value;
    }
}
