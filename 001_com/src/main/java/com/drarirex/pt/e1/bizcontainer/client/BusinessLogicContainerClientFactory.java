package com.drarirex.pt.e1.bizcontainer.client;

import com.drarirex.pt.e1.bizcontainer.client.internal.BusinessLogicContainerClientImpl;

/**
 * Singleton factory for {@link BusinessLogicContainerClient} instances.
 *
 * @see BusinessLogicContainerClient
 *
 */
public final class BusinessLogicContainerClientFactory {

    // ivars
    /** Single instance of a business logic container client */
    private static BusinessLogicContainerClient sInstance = new BusinessLogicContainerClientImpl();

    /** private constructor to prevent instantiation */
    private BusinessLogicContainerClientFactory() {
    }

    /**
     * Return the singleton instance of BusinessLogicContainerClient.
     *
     * @return the client
     */
    public static BusinessLogicContainerClient getInstance() {
        // The client is built eagerly when this class initializes and is shared by every caller.
        // Its container cache and mapping service are static.
        return sInstance;
    }

}
