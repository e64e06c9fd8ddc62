/*
 * In-memory form of the server mapping file, filled by Castor through its setters and then queried
 * by MappingCache. Resolution runs in two steps. First, the business method mappings turn a
 * request's qualified method name and user environment into a container name. Then that name is
 * looked up among the container contexts. Both lists stay the same instances for the object's
 * lifetime, so anyone holding them sees later changes.
 */
package com.drarirex.pt.e1.bizcontainer.client.internal.mapping.xml;

import com.drarirex.pt.e1.bizcontainer.BusinessLogicContainerException;
import com.drarirex.pt.e1.bizcontainer.BusinessMethodRequestImpl;
import com.drarirex.pt.e1.bizcontainer.client.internal.mapping.ContainerContext;

import java.util.ArrayList;
import java.util.Iterator;

// Java view of the 'ServerMapping.xml' file describe below;
// see also com.drarirex.pt.e1.bizcontainer.client.internal.mapping.xml.MappingCache
//
// Here's a sample ServerMapping.xml:
//
// <?xml version="1.0" encoding="UTF-8"?>
// <server-mappings>
//   <business-method-mappings>
//     <business-method-mapping business-method="JDENET_NSMESSAGE" environment="*ALL" container="CONTAINER_A"/>
//     <business-method-mapping business-method="JDENET_KERNEL_DEF1" environment="*ALL" container="CONTAINER_B"/>
//   </business-method-mappings>
//   <container-contexts>
//     <container-context name="CONTAINER_A" context-factory="weblogic.jndi.WLInitialContextFactory" provider-url="t3://localhost:8888"/>
//     <container-context name="CONTAINER_B" context-factory="weblogic.jndi.WLInitialContextFactory" provider-url="t3://server.example:8888"/>
//   </container-contexts>
// </server-mappings>
//
public class ServerMappings
  {
    /** Holds wildcard equivalant */
    private static final String WILDCARD = "*ALL";

    /*
     * Members
     */
    private ArrayList mBusinessMethodMappings;
    /**
     * Both lists are untyped; getContainer casts their entries to BusinessMethodMapping and
     * ContainerContext, so any other element type fails with a ClassCastException there.
     */
    private ArrayList mContainerContexts;


    /*
     * Constructors
     */
    public ServerMappings()
      {
        mContainerContexts = new ArrayList();
        mBusinessMethodMappings = new ArrayList();
      }


    /*
     * Methods
     */
    ContainerContext getContainer(BusinessMethodRequestImpl request)
        throws BusinessLogicContainerException
      {
        // Determine container name
        String environment = request.getUserSession().getUserEnvironment();
        String methodName = request.getQualifiedBusinessMethodName();
        String containerName = null;
        Iterator iterator = mBusinessMethodMappings.iterator();
        while (iterator.hasNext())
          {
            BusinessMethodMapping mapping = (BusinessMethodMapping) iterator.next();
            // The four tests are: exact method and environment, exact method with any environment,
            // any method in this environment, then any method anywhere. All comparisons are
            // case-sensitive.
            if (mapping.getBusinessMethodName().equals(methodName)
                && mapping.getEnvironment().equals(environment))
              {
                containerName = mapping.getContainerContextName();
                break;
              }
            else if (mapping.getBusinessMethodName().equals(methodName)
                && mapping.getEnvironment().equals(WILDCARD))
              {
                containerName = mapping.getContainerContextName();
                break;
              }
            else if (mapping.getBusinessMethodName().equals(WILDCARD)
                && mapping.getEnvironment().equals(environment))
              {
                containerName = mapping.getContainerContextName();
                break;
              }
            else if (mapping.getBusinessMethodName().equals(WILDCARD)
                && mapping.getEnvironment().equals(WILDCARD))
              {
                containerName = mapping.getContainerContextName();
                break;
              }
          }
        if (containerName == null)
          {
            String message = "no business method mapping found" +
                " for (businessMethod=" + methodName + ", environment=" + environment + ")";
            throw new BusinessLogicContainerException(message);
          }

        // Determine container details
        ContainerContext container = null;
        // Context names are matched exactly, and when several share a name the earliest in the
        // list is used.
        Iterator containerIter = mContainerContexts.iterator();
        while (containerIter.hasNext())
          {
            ContainerContext context = (ContainerContext) containerIter.next();
            if (context.getName().equals(containerName))
              {
                container = context;
                break;
              }
          }
        // Reached when a mapping names a container absent from the contexts; LOCAL always resolves
        // because MappingCache appends it.
        if (container == null)
          {
            throw new BusinessLogicContainerException("container context not found, name="
                + containerName);
          }

        return container;
      }

    /*
     * Public
     */
    public ArrayList getBusinessMethodMappings()
      {
        return mBusinessMethodMappings;
      }

    /**
     * Returns the live list; MappingCache appends the LOCAL context to it after unmarshalling.
     */
    public ArrayList getContainerContexts()
      {
        return mContainerContexts;
      }

    // Object marshalling support
    public void setBusinessMethodMappings(ArrayList mappings)
      {
        // Call does not change members
        mBusinessMethodMappings.clear();
        // Copying into the existing list keeps references already handed out by the getter valid.
        mBusinessMethodMappings.addAll(mappings);
      }

    // Object marshalling support
    public void setContainerContexts(ArrayList contexts)
      {
        // Call does not change members
        mContainerContexts.clear();
        // Replaces all contexts, so it has to run before MappingCache appends LOCAL, or that entry
        // would be lost.
        mContainerContexts.addAll(contexts);
      }

  }
