package com.drarirex.pt.e1.bizcontainer.client.internal;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.system.bsfn.IUserSession;
import com.drarirex.pt.e1.bizcontainer.BusinessLogicContainerException;
import com.drarirex.pt.e1.bizcontainer.BusinessMethodRequestImpl;
import com.drarirex.pt.e1.bizcontainer.BusinessMethodResponseImpl;
import com.drarirex.pt.e1.bizcontainer.client.BusinessLogicContainerClient;
import com.drarirex.pt.e1.bizcontainer.client.internal.mapping.ContainerContext;
import com.drarirex.pt.e1.bizcontainer.client.internal.mapping.MappingService;
import com.drarirex.pt.e1.bizcontainer.client.internal.mapping.MappingServiceFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Implementation of Business Logic Container client.
 * 
 */

public class BusinessLogicContainerClientImpl implements BusinessLogicContainerClient {

    /** E1 Logger */
    private static E1Logger sE1Logger = JdeLog.getE1Logger(BusinessLogicContainerClientImpl.class.getName());

    /** Map of Client Container Implementations, keyed by container name */
    private static Map sClientContainerImpls = Collections.synchronizedMap(new HashMap());

    /** Mapping Service implementation */
    private static MappingService sMappingService = MappingServiceFactory.getInstance();

    /**
     * Factory method to create a BusinessMethodRequest object.
     *
     * @param userSession
     *          JDENET user session, must not be null
     * @param businessMethodName
     *          Name of the business method.
     *
     * @return BusinessMethodRequest object
     */
    public BusinessMethodRequestImpl newRequest(IUserSession userSession, String businessMethodName) {

        // build the request object
        BusinessMethodRequestImpl request = new BusinessMethodRequestImpl(userSession, businessMethodName);

        // return the request object
        return request;

    }

    /**
     * Method to call the business method by passing the request object. This
     * method acquires the instance of the container, calls the business method
     * and passes the request object and returns the response object from the
     * container.
     *
     * @param request
     *          Request object.This request is modified by the container based
     *          on the mapping document and the details of the business method
     *
     * @return BusinessMethodResponse
     *
     * @exception BusinessLogicContainerException
     *              server exception
     */

    public BusinessMethodResponseImpl callBusinessMethod(BusinessMethodRequestImpl request)
            throws BusinessLogicContainerException {

        // Get the container context and map the request to a container
        ContainerContext context = sMappingService.getContainerContext(request);

        // Get the proxy to the Business Container
        ClientContainerImpl container = getContainer(context);

        BusinessMethodResponseImpl response = null;

        // Mapping and container lookup run before this block, so their failures are neither logged
        // nor wrapped here. Inside it, anything the container throws, including Errors and
        // BusinessLogicContainerException itself, is logged and rethrown wrapped in a new
        // BusinessLogicContainerException.
        try {

            // Execute the client code
            if (sE1Logger.isDebug())
                sE1Logger.debug(JdeLogComponent.BIZLOGIC, "calling business method: " + request.getQualifiedBusinessMethodName(),
                        null, null, null);

            // A response is returned only when this call completes without throwing.
            response = container.callBusinessMethod(request);

            if (sE1Logger.isDebug())
                sE1Logger.debug(JdeLogComponent.BIZLOGIC, "business method completed: " + request.getQualifiedBusinessMethodName(),
                        null, null, null);

        } catch (Exception e) {

            // Get the exceptional message
            String message = "exception while executing business method: " + e.getMessage();

            // Log the exceptional message
            sE1Logger.severe(JdeLogComponent.BIZLOGIC, message, null, null, e);

            // Return the exceptional message
            throw new BusinessLogicContainerException(message, e);
        } catch (Throwable throwable) {
            // Get the exceptional message
            String message = "error while executing business method: " + throwable.getMessage();

            // Log the exceptional message
            sE1Logger.severe(JdeLogComponent.BIZLOGIC, message, null, null, throwable);

            // Return the exceptional message
            throw new BusinessLogicContainerException(message, throwable);
        }
        // Return the response
        return response;

    }

    /**
     * Method to get the instance of the container.
     */

    private ClientContainerImpl getContainer(ContainerContext context) throws BusinessLogicContainerException {

        // Proxy to the server
        ClientContainerImpl container = null;

        // Get the Business Logic Container
        container = (ClientContainerImpl) sClientContainerImpls.get(context.getName());

        // Return the existing container implementation if it is not null
        if (container == null) {

            // Instantiate a new container by type
            if (context.getName().equals("LOCAL"))
                container = new LocalClientContainerImpl();
            else
                container = new EJBClientContainerImpl(context);

            // Add the container to the map of container implemenations
            sClientContainerImpls.put(context.getName(), container);
        }

        // Containers are cached by context name and reused on later calls. "LOCAL" gets the
        // in-process container. Any other name gets the EJB client, whose calls always fail.
        return container;
    }

}
