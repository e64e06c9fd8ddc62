package com.drarirex.pt.e1.bizcontainer.client.internal;

import com.drarirex.pt.e1.bizcontainer.BusinessLogicContainerException;
import com.drarirex.pt.e1.bizcontainer.BusinessMethodRequestImpl;
import com.drarirex.pt.e1.bizcontainer.BusinessMethodResponseImpl;
import com.drarirex.pt.e1.bizcontainer.client.internal.mapping.ContainerContext;

/**
 * Client for an out-of-process business logic container reached through EJB.
 *
 * <p>
 * EJB executions are not supported; every call fails.
 * </p>
 *
 */
class EJBClientContainerImpl extends ClientContainerImpl {

    /**
     * Constructor.
     *
     * @param context
     *          Factory context represents the Out-of-process container name and
     *          available machines
     */
    EJBClientContainerImpl(ContainerContext context) throws BusinessLogicContainerException {

    }

    /**
     * Call the business method on the BusinessLogicContainer.
     *
     * @exception BusinessLogicContainerException
     *              always, EJB executions are not supported
     */
    BusinessMethodResponseImpl callBusinessMethod(BusinessMethodRequestImpl request)
            throws BusinessLogicContainerException {

        // Fails for every request, so any context name other than "LOCAL" ends here. The client
        // implementation then logs it and wraps it again.
        String exceptionMessage = "EJB container not supported";
        throw new BusinessLogicContainerException(exceptionMessage);

    }

}
