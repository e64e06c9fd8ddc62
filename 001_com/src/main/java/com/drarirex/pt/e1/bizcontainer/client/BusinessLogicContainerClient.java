package com.drarirex.pt.e1.bizcontainer.client;

import com.brivoza.system.bsfn.IUserSession;
import com.drarirex.pt.e1.bizcontainer.BusinessLogicContainerException;
import com.drarirex.pt.e1.bizcontainer.BusinessMethodRequestImpl;
import com.drarirex.pt.e1.bizcontainer.BusinessMethodResponseImpl;

/**
 * Public interface to the Business Logic Container. This interface is
 * implemented by the Business Logic Container client classes responsible for
 * executing business methods by either calling in-process or out-of-process
 * business logic containers.
 */

public interface BusinessLogicContainerClient {

    /**
     * Instantiates a request object to communicate with the client. This method
     * simply creates an instance of a BusinessMethodRequest object and returns
     * it. Instantiating a request object does not require connectivity to the
     * container.
     *
     * @param userSession
     *          JDENET user session, must not be null
     * @param businessMethodName
     *          Name of the business method.
     *
     * @return BusinessMethodRequest object
     */
    BusinessMethodRequestImpl newRequest(IUserSession userSession, String businessMethodName);

    /**
     * Calls the business method by passing the request object and
     * returns the response object from the container
     *
     * @param businessMethodRequest
     *          Request object.This request is modified by the container based
     *          on the mapping document and the details of the business method
     *
     * @return BusinessMethodResponse
     *
     * @exception BusinessLogicContainerException
     *              server exception
     */
    BusinessMethodResponseImpl callBusinessMethod(BusinessMethodRequestImpl businessMethodRequest)
            throws BusinessLogicContainerException;

}
