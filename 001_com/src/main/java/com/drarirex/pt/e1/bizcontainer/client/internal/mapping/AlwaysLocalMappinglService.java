/*
 * Maps every business method request to one shared container context named LOCAL, whatever the
 * request holds. The static block names that context once, at class initialisation, and each call
 * returns that same instance.
 */
package com.drarirex.pt.e1.bizcontainer.client.internal.mapping;

import com.drarirex.pt.e1.bizcontainer.BusinessLogicContainerException;
import com.drarirex.pt.e1.bizcontainer.BusinessMethodRequestImpl;

class AlwaysLocalMappinglService implements MappingService
  {
    // Holds local container context
    private static final ContainerContext CONTAINER_CONTEXT = new ContainerContext();
    static
      {
        CONTAINER_CONTEXT.setName(ContainerContext.LOCAL_CONTAINER);
      }


    /*
     * Methods
     */
    public ContainerContext getContainerContext(BusinessMethodRequestImpl request)
        throws BusinessLogicContainerException
      {
        return CONTAINER_CONTEXT;
      }

  }
