package com.drarirex.pt.e1.bizcontainer.client.internal;

import com.drarirex.pt.e1.bizcontainer.BusinessLogicContainerException;
import com.drarirex.pt.e1.bizcontainer.BusinessMethodRequestImpl;
import com.drarirex.pt.e1.bizcontainer.BusinessMethodResponseImpl;

/**
 * Business Logic Container interface.
 *
 * <p>This interface defines the methods common to both in-process and out-of-process containers.</p>
 *
 */

abstract class ClientContainerImpl {

    /**
     * Method used to call a business method on the container. The request
     * object contains the business method and arguments on which the method is
     * to be executed. The response object contains the out arguments, form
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
    abstract BusinessMethodResponseImpl callBusinessMethod(BusinessMethodRequestImpl request)
            throws BusinessLogicContainerException;

}
