package com.drarirex.pt.e1.metadata.castorAccess;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

import org.exolab.castor.xml.ClassDescriptorResolver;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.util.ClassDescriptorResolverImpl;

/**
 * Generic utility to marshal metadata objects to and from XML.
 */
public class MarshallingUtility
{
    private final static E1Logger sE1Logger = JdeLog.getE1Logger(MarshallingUtility.class.getName());

    /**
     * Holds one ClassDescriptorResolver per thread, created on first use, so no two threads share
     * one descriptor cache.
     */
    private final static ThreadLocal descriptorCache = new ThreadLocal();
    private final static boolean enableDebug;
    private static boolean useContextClassLoader;


    static
    {
        useContextClassLoader = false;
        // Only the exact text "true" enables debug. Any other value, or an absent property, leaves
        // it off.
        enableDebug = System.getProperty("jde.metadata.marshalDebug", "false").equals("true");
        // Marshaller.enableDebug is a static field, so this setting reaches every Marshaller in
        // the JVM.
        Marshaller.enableDebug = enableDebug;
        // Decided once at class load. Only the exact, case-sensitive value "TRUE" makes
        // unmarshalObject swap the context class loader.
        String isExternal = System.getProperty(MarshallingUtility.LOADED_EXISTING_JVM);
        if( isExternal != null && isExternal.equals(MarshallingUtility.LOADED_EXISTING_JVM_VALUE) )
        {
            sE1Logger.debug(JdeLogComponent.METADATA, "Loading context class loader", null, null, null);
            useContextClassLoader = true;
        }
    }

    /**
     * Acquires an instance of a ClassDescriptorResolver for the current thread.
     * This prevents multiple threads from working on the same cache.
     * @return the resolver of the current thread
     */
    private static ClassDescriptorResolver getResolver()
    {
        ClassDescriptorResolver resolver = (ClassDescriptorResolver)descriptorCache.get();
        if( resolver == null )
        {
            resolver = new ClassDescriptorResolverImpl();
            descriptorCache.set(resolver);
        }
        return resolver;
    }

    /**
     * Utility method to unmarshal a metadata object using the required castor classes.
     * @param readerForUnmarshal
     * @param targetClass the target castor class to instantiate during unmarshalling.
     * @return Fully populated metadata object.
     * @throws SerializationException
     */
    public static Object unmarshalObject(Reader readerForUnmarshal, Class targetClass)
        throws SerializationException
    {
        // A null reader is logged and rejected with IllegalArgumentException, not
        // SerializationException.
        if (readerForUnmarshal == null) {
            sE1Logger.severe(JdeLogComponent.METADATA,
                             "Input reader for unmarshal is null",
                             null,
                             null,
                             null);
            throw new IllegalArgumentException("Input reader must not be null");
        };

        // A new Unmarshaller is built for each call. With validation on, an invalid document fails
        // as a VALIDATION_EXCEPTION.
        Unmarshaller unmarshaller = new Unmarshaller(targetClass);
        unmarshaller.setValidation(true);

        unmarshaller.setDebug(enableDebug);
        unmarshaller.setResolver(getResolver());
        // Keeps leading and trailing spaces in text values instead of collapsing them.
        unmarshaller.setWhitespacePreserve(true);
        ClassLoader origCL = null;
        
        if(useContextClassLoader)
        {
            // The original loader is saved before the try block, so the finally block can restore
            // it even when unmarshalling throws.
            origCL = Thread.currentThread().getContextClassLoader();
        }
        
        try
        {
            if(useContextClassLoader)
            {
                // While unmarshalling, this class's own loader serves as the context loader for
                // Castor.
                Thread.currentThread().setContextClassLoader(MarshallingUtility.class.getClassLoader());
            }
            
            return unmarshaller.unmarshal(readerForUnmarshal);
        }
        catch (MarshalException e)
        {
            throw new SerializationException
            (SerializationException.ErrorCode.MARSHAL_EXCEPTION, e); 
        }
        catch (ValidationException e)
        {
            throw new SerializationException
            (SerializationException.ErrorCode.VALIDATION_EXCEPTION, e); 
        }
        finally
        {
            if(useContextClassLoader)
            {
                // Restores the saved loader, even null, so the thread leaves exactly as it
                // entered.
                Thread.currentThread().setContextClassLoader(origCL);
            }    
        }
    }

    /**
     * Utility method to create a marshaller object.  Marshallers are not reentrant so one must be instantiated for
     * each marshal operation.
     * 
     * @param writerForMarshal
     * @return a new Marshaller writing to writerForMarshal
     * @throws SerializationException
     */
    public static Marshaller getMarshaller(Writer writerForMarshal) throws SerializationException
    {
        // A null writer is rejected with IllegalArgumentException before any Marshaller exists.
        if (writerForMarshal == null) {
            sE1Logger.severe(JdeLogComponent.METADATA,
                             "Input writer for marshal is null",
                             null,
                             null,
                             null);
            throw new IllegalArgumentException("Output writer must not be null");
        };
        
        try
        {
            // Creating the Marshaller can throw IOException, which is rethrown as IO_EXCEPTION.
            return new Marshaller(writerForMarshal);
        }
        catch (IOException e)
        {
            throw new SerializationException
            (SerializationException.ErrorCode.IO_EXCEPTION, e); 
        }
    }

    /**
     * Method that handles marshalling a specific type of object.  This method will use the previously 
     * instantiated Marshaller object to drive the input.  Do <b>not</b> share Marshaller objects across
     * multiple threads.
     * 
     * @param mIn
     * @param marshaller
     * @throws SerializationException
     */
    public static void marshalObject(Object mIn, Marshaller marshaller) throws SerializationException
    {
        try
        {
            // always marshal as UTF-8
            marshaller.setEncoding("UTF-8");
            // The encoding is set on every call, so a reused Marshaller still writes UTF-8.
            marshaller.marshal(mIn);
        }
        catch (MarshalException e)
        {
            throw new SerializationException
            (SerializationException.ErrorCode.MARSHAL_EXCEPTION, e);            
        }
        catch (ValidationException e)
        {
            throw new SerializationException
            (SerializationException.ErrorCode.VALIDATION_EXCEPTION, e);            
        }
    }

    /**
     * The system property name and the exact value that enable the context class loader swap.
     */
    public static final String LOADED_EXISTING_JVM = "JDEJVM_loadedExistingJVM";

    public static final String LOADED_EXISTING_JVM_VALUE = "TRUE";


}
