package com.drarirex.pt.e1.base.metadata.factory;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.exception.SerializerNotFoundException;

/**
 * Factory for creating serializers.  Override this class to provide default implementations as needed
 *
 *
 */
public class SerializerFactory
{
    /**
     * Logger object
     */
    private static E1Logger sE1Logger = JdeLog
        .getE1Logger(SerializerFactory.class.getName());

    /**
     * Default serializer.  Override this class if this is too generic
     */
    private static String sCstructSerializer =
        "com.drarirex.pt.e1.metadata.serializer.ByteBufferSerializer";

    /**
     * Default java serializer
     */
    private static String sJavaSerializer =
        "com.drarirex.pt.e1.metadata.castorAccess.CastorSerializer";

    /**
     * Construct a new SerializerFactory
     */
    protected SerializerFactory()
    {
    }

    /**
     * Sets default serializer
     *
     * @param className
     *            Default C struct serializer
     */
    protected static void setCStructSerializer(String className)
    {
        // The debug check keeps the message from being built when debug logging is off.
        if (sE1Logger.isDebug())
        {
            sE1Logger.debug(JdeLogComponent.METADATA, "Set default C "
                + "Structure serializer to " + className, null, null, null);
        }

        // Replaces the class name used by every later getCStructSerializer call. The name is not
        // checked here, so a bad name only fails when a serializer is created.
        sCstructSerializer = className;
    }

    /**
     * Gets the C Struct serializer class
     *
     * @return serializer class name
     */
    protected static String getCStructSerializerClass()
    {
        return sCstructSerializer;
    }

    /**
     * Sets default java serializer
     *
     * @param className
     *            Default java serializer
     */
    protected static void setJavaSerializer(String className)
    {
        if (sE1Logger.isDebug())
        {
            sE1Logger.debug(JdeLogComponent.METADATA, "Set default Java "
                + "serializer to " + className, null, null, null);
        }

        // Replaces the class name used by every later getJavaSerializer call. As with the C struct
        // setter, a bad name only fails at creation time.
        sJavaSerializer = className;
    }

    /**
     * Create default C structure serializer
     *
     * @return Default C structure serializer
     *
     * @throws SerializerNotFoundException
     *             If the serializer cannot be found
     */
    public static Serializer getCStructSerializer()
        throws SerializerNotFoundException
    {
        return createSerializer(sCstructSerializer);
    }

    /**
     * Create default java serializer
     *
     * @return Default java serializer
     *
     * @throws SerializerNotFoundException
     *             If the serializer cannot be found
     */
    public static Serializer getJavaSerializer()
        throws SerializerNotFoundException
    {
        return createSerializer(sJavaSerializer);
    }

    /**
     * Create instance of a serializer
     *
     * @param serializerClass
     *            Serializer class
     *
     * @return Serializer for serializerClass
     *
     * @throws SerializerNotFoundException
     *             If the serializer cannot be found
     */
    private static Serializer createSerializer(String serializerClass)
        throws SerializerNotFoundException
    {
        Serializer retSerializer = null;

        try
        {
            // Every call builds a new instance by reflection. The named class must be loadable,
            // have an accessible no-argument constructor and implement Serializer. Any failure,
            // including a null name or a failed cast, goes to the catch below.
            retSerializer =
                (Serializer)Class.forName(serializerClass).newInstance();
        }
        catch (Exception e)
        {
            StringBuffer tmpName = new StringBuffer(286);

            tmpName.append("Serializer ");
            tmpName.append(serializerClass);
            tmpName.append("cannot be instantiated.");

            // The logged text leaves out the cause message; only the thrown exception carries it,
            // appended below.
            sE1Logger.severe(JdeLogComponent.METADATA, tmpName.toString(),
                null, null, e);
            tmpName.append(" Due to ");
            tmpName.append(e.getMessage());
            // The original exception is not attached, so only its message text reaches the caller.
            throw new SerializerNotFoundException(tmpName.toString());
        }

        return retSerializer;
    }
}
