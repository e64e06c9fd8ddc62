/*
 * Resolves a request's container context from mapping files read off the classpath. The first
 * lookup loads and caches a ServerMappings object. To do that, a Castor mapping file describing
 * how the XML binds to Java classes is loaded, ServerMapping.xml is unmarshalled with it, and a
 * LOCAL context is appended. Later lookups reuse the cached object under the class lock.
 */
package com.drarirex.pt.e1.bizcontainer.client.internal.mapping.xml;

import com.drarirex.pt.e1.bizcontainer.BusinessLogicContainerException;
import com.drarirex.pt.e1.bizcontainer.BusinessMethodRequestImpl;
import com.drarirex.pt.e1.bizcontainer.client.internal.mapping.ContainerContext;
import com.drarirex.pt.e1.bizcontainer.client.internal.mapping.MappingService;

import java.io.IOException;
import java.io.InputStream;

import org.exolab.castor.mapping.Mapping;
import org.exolab.castor.mapping.MappingException;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.xml.sax.InputSource;

// See class ServerMappings for details on the Java object model
// that the server mapping file is unmarshalled into.
public final class MappingCache implements MappingService
  {
    // Holds mapping file names
    private static final String CASTOR_MAPPING_XML = "com/drarirex/pt/e1/bizcontainer/client/internal/mapping/xml/CastorMapping.xml";
    /**
     * Resolved through the class loader, so this name is looked up at the classpath root, not
     * beside this class.
     */
    private static final String SERVER_MAPPING_XML = "ServerMapping.xml";

    // Holds mappings singleton
    private static ServerMappings sMappings = null;


    /*
     * Constructors
     */
    private MappingCache()
      {
        super();
      }


    /*
     * Methods
     */
    public ContainerContext getContainerContext(BusinessMethodRequestImpl request)
        throws BusinessLogicContainerException
      {
        // A missing method mapping or an unknown container name reaches the caller here as
        // BusinessLogicContainerException thrown by ServerMappings.
        return getMappings().getContainer(request);
      }

    /**
     * Synchronized so concurrent first calls load the files only once and all see the same cached
     * object.
     */
    private static synchronized ServerMappings getMappings() throws BusinessLogicContainerException
      {
        // A load that throws leaves the field null, so the next call tries the whole load again.
        if (sMappings == null)
          {
            sMappings = loadMappings();
          }
        return sMappings;
      }

    private static ServerMappings loadMappings() throws BusinessLogicContainerException
      {
        // Create mapping for server mapping object model
        // Get stream for castor mapping file
        ClassLoader loader = MappingCache.class.getClassLoader();
        InputStream xmlStream = loader.getResourceAsStream(CASTOR_MAPPING_XML);
        if (xmlStream == null)
          {
            throw new BusinessLogicContainerException("Failed to load caster mapping file");
          }
        // Load castor mapping file
        Mapping map = new Mapping();
        // The Castor mapping must be loaded before the server file is read, because the
        // Unmarshaller below needs it to bind elements to ServerMappings and its members.
        try
          {
            InputSource source = new InputSource(xmlStream);
            map.loadMapping(source);
          }
        catch (IOException e)
          {
            throw new BusinessLogicContainerException("Failed to initialize Castor", e);
          }
        catch (MappingException e)
          {
            throw new BusinessLogicContainerException("Failed to initialize Castor", e);
          }
        finally
          {
            // Closing runs whether or not loading failed, and a failure to close is swallowed so
            // it cannot replace the original exception.
            try
              {
                xmlStream.close();
              }
            catch (IOException e)
              {
              } // ignored
          }

        // Unmarshal server mappings file
        // Get stream for mapping file
        xmlStream = loader.getResourceAsStream(SERVER_MAPPING_XML);
        if (xmlStream == null)
          {
            throw new BusinessLogicContainerException("Failed to load server mapping file");
          }
        ServerMappings mappings = null;
        try
          {
            // Element and attribute names are bound to classes as the Castor mapping file loaded
            // above describes.
            Unmarshaller unmarshaller = new Unmarshaller(map);
            InputSource source = new InputSource(xmlStream);
            mappings = (ServerMappings) unmarshaller.unmarshal(source);
          }
        catch (MarshalException e)
          {
            throw new BusinessLogicContainerException(e);
          }
        catch (ValidationException e)
          {
            throw new BusinessLogicContainerException(e);
          }
        catch (MappingException e)
          {
            throw new BusinessLogicContainerException(e);
          }
        finally
          {
            try
              {
                xmlStream.close();
              }
            catch (IOException e)
              {
              } // ignored
          }

        // Add local container context
        ContainerContext container = new ContainerContext();
        // Appended after unmarshalling, so a method mapping may name LOCAL without the server file
        // defining it; if the file also defines LOCAL, the file's entry comes first and wins the
        // lookup.
        container.setName(ContainerContext.LOCAL_CONTAINER);
        mappings.getContainerContexts().add(container);

        return mappings;
      }

  }
