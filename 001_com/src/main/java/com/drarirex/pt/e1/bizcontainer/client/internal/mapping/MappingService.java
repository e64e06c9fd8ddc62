package com.drarirex.pt.e1.bizcontainer.client.internal.mapping;

import com.drarirex.pt.e1.bizcontainer.BusinessLogicContainerException;
import com.drarirex.pt.e1.bizcontainer.BusinessMethodRequestImpl;

/**
 * Chooses which container context serves a business method request. It throws when no mapping
 * applies.
 */
public interface MappingService
  {
    /*
     * Methods
     */

    /**
     * Returns the container context that the business request is mapped to.
     * 
     * @param request the business method request to be processed
     * @return the container context
     */
    public ContainerContext getContainerContext(BusinessMethodRequestImpl request)
        throws BusinessLogicContainerException;

  }
