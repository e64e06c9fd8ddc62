package com.drarirex.pt.e1.bizcontainer.client.internal;

import com.drarirex.pt.e1.bizcontainer.BusinessLogicContainerException;
import com.drarirex.pt.e1.bizcontainer.BusinessLogicContainerImpl;
import com.drarirex.pt.e1.bizcontainer.BusinessMethodRequestImpl;
import com.drarirex.pt.e1.bizcontainer.BusinessMethodResponseImpl;

/**
 * Logic implementing the in-process Business Logic Container.
 *
 * <p>This logic is a wrapper around the common {@link BusinessLogicContainerImpl} components.</p>
 *
 */
class LocalClientContainerImpl extends ClientContainerImpl {

    /** BusinessLogicContainerImpl instance */
    private BusinessLogicContainerImpl mImpl;

    /**
     * Gets the instance of the local business logic container
     */
    LocalClientContainerImpl() {

        // Each instance owns its own container implementation. The client caches one instance
        // under "LOCAL", so all local calls share it. Exceptions from the wrapped container pass
        // through callBusinessMethod unchanged and are wrapped by the caller.
        mImpl = new BusinessLogicContainerImpl();

    }

    /**
     * Method to call a business method on the container. The request object
     * contains the business method and arguments on which the method is to be
     * executed. The response object contains the out arguments, form
     * properties, and user properties as a result of the business method being
     * executed.
     *
     * @param request
     *          Business method request object that contains the business method
     *          arguments and name of the business method.
     *
     * @return BusinessMethodResponseImpl object. This includes the execution result
     *         of the business method invoked in the container.
     *
     * @exception BusinessLogicContainerException
     *              If any exception occurs during the communication between the
     *              client and the container.
     */

    BusinessMethodResponseImpl callBusinessMethod(BusinessMethodRequestImpl request)
            throws BusinessLogicContainerException {

        // Initialize variables
        BusinessMethodResponseImpl response = null;

        // Call the business method
        response = mImpl.callBusinessMethod(request);

        // Return the response of the business method on the BusinessLogicContainer
        return response;
    }

}
