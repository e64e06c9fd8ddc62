package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.dataobject.CanonicalDataObject;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.datastructures.internal.base.D1100017Impl;

import java.io.ObjectStreamException;

/**
 * A factory class for {@link D1100017} instances.
 */
public final class D1100017Factory implements DataObjectFactory
{
    /**
     * The singleton instance of this factory.
     *
     * @exclude
     */
    private static final D1100017Factory INSTANCE = new D1100017Factory();

    /**
     * Private constructor to enforce singleton pattern.
     *
     * @exclude
     */
    private D1100017Factory()
    {
    }

    /**
     * Gets the singleton instance of this factory.
     *
     * @return The singleton instance of this factory.
     */
    public static D1100017Factory getInstance()
    {
        // Built once during class initialization, which the JVM runs under its own lock, so every
        // thread gets the same factory without extra synchronization.
        return INSTANCE;
    }

    /**
     * Returns the instance this class always represents.
     * This method is invoked during deserialization instead of readObject()
     * thus guaranteeing that the instance we return defines
     * the true representation of the instance.
     *
     * @return The instance this class always represents.
     * @throws java.io.ObjectStreamException Thrown if the readResolve failed.
     */
    private Object readResolve() throws ObjectStreamException 
    {
        // A deserialized copy is swapped for the shared instance here, so no second factory
        // outlives deserialization.
        return INSTANCE;
    }

    /**
     * {@inheritDoc}
     */
    public CanonicalDataObject createDataObject()
    {
        // Returns a new object on every call; nothing is cached or shared between callers.
        return new D1100017Impl();
    }

    /**
     * A helper method to create instances of {@link D1100017} using this factory. 
     *
     * @return The {@link D1100017} instance created.
     */
    public static D1100017 createD1100017()
    {
        // Throws ClassCastException if createDataObject ever returns an object that does not
        // implement D1100017.
        return (D1100017) INSTANCE.createDataObject();
    }
}
