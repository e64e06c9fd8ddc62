package com.drarirex.e1.container;

/**
 * The interface for creating new instances of MafletResourceUrlBuilder.
 */
public interface MafletResourceUrlBuilderFactory {

    /**
     * Creates a new MafletResourceUrlBuilder instance return the Maflet API MafletResourceUrlBuilder interface type.
     *
     * @param protocol The http protocol.
     * @param serverName The host name.
     * @param serverPort The port.
     * @param contextPath The context path.
     * @return A MafletResourceUrlBuilder instance.
     */
    public MafletResourceUrlBuilder newInstance(String protocol, String serverName, int serverPort, String contextPath);


    /**
     * Returns a reference to the static MafletResourceUrlBuilder instance.
     *
     * @return A MafletResourceUrlBuilder instance.
     */
    public MafletResourceUrlBuilder getInstance();


}
