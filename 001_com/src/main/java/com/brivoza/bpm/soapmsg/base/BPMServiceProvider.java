package com.brivoza.bpm.soapmsg.base;

/**
 * An object that offers its public methods as a BPM service: the service threads call them by
 * name with the decoded parameters.
 */
public interface BPMServiceProvider {

    /** The interface (WSDL service) name the service implements. */
    String getServiceInterfaceName();

    /** The ID of this instance; null or empty for a generated one. */
    String getServiceInstanceID();

    /** The namespace of the service's RPC elements. */
    String getMethodNamespaceURI();
}
