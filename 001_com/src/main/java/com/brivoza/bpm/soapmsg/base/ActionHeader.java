package com.brivoza.bpm.soapmsg.base;

/**
 * A call (request) or its answer (response) between a proxy and a service. The source module and
 * proxy ID name the proxy the answer goes back to; the target module and service name the
 * service. A response keeps the fields of its request.
 */
public class ActionHeader extends BPMSoapHeader {

    public static final String TYPE = "ACTION";

    public ActionHeader(String srcModule, String proxyID, String targetModule, String targetService,
            boolean isRequest, int contentLength) {
        // The fields are written in this order on the header line.
        super(TYPE);
        setField("srcModule", srcModule);
        setField("proxyID", proxyID);
        setField("targetModule", targetModule);
        setField("targetService", targetService);
        // Stored as the text "true" or "false"; isRequest treats anything but "true" as a
        // response.
        setField("request", String.valueOf(isRequest));
        // Must equal the body's length in characters, because the reader takes exactly that many.
        setField("contentLength", String.valueOf(contentLength));
    }

    /** The response to this request, for a body of the given length. */
    public ActionHeader createResponse(int contentLength) {
        // Copies the routing so the answer goes back to the calling proxy.
        return new ActionHeader(getSrcModule(), getProxyID(), getTargetModule(), getTargetService(), false,
                contentLength);
    }

    public String getSrcModule() {
        return getField("srcModule");
    }

    public String getProxyID() {
        return getField("proxyID");
    }

    /** The name of the proxy the answer goes to. */
    public String getProxyName() {
        // For example, module "ERP" and proxy ID "7" give "ERP#7".
        return getSrcModule() + "#" + getProxyID();
    }

    public String getTargetModule() {
        return getField("targetModule");
    }

    public String getTargetService() {
        return getField("targetService");
    }

    public boolean isRequest() {
        return "true".equals(getField("request"));
    }
}
