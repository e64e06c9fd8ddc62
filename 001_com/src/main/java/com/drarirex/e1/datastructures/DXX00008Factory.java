package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.dataobject.CanonicalDataObject;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.datastructures.internal.base.DXX00008Impl;

import java.io.ObjectStreamException;

/**
 * The factory class that creates {@link DXX00008}
 * instances.
 *
 * @see  DataObjectFactory
 * @see  DXX00008
 */
public final class DXX00008Factory
    implements DataObjectFactory
{

    /**
     * Created eagerly when the class is initialized, so getInstance never returns null and needs
     * no locking.
     */
    private static final DXX00008Factory INSTANCE = new DXX00008Factory();

    private DXX00008Factory()
    {
    } // DXX00008Factory

    /**
     * Returns the <code>DXX00008Factory</code> singleton instance.
     *
     * @return  the singleton.
     */
    public static DXX00008Factory getInstance()
    {
        return DXX00008Factory.INSTANCE;
    } // getInstance

    /**
     * A deserialized copy is replaced by INSTANCE here, keeping a single factory object in use.
     */
    private Object readResolve()
        throws ObjectStreamException
    {

        return DXX00008Factory.INSTANCE;
    } // readResolve

    /**
     * Creates a canonicalized version of the <code>DXX00008</code> data
     * structure.
     *
     * @return  an empty <code>DXX00008</code> instance.
     * @see     DXX00008
     * @see     DXX00008Factory
     * @see     CanonicalDataObject
     */
    @Override
    public CanonicalDataObject createDataObject()
    {
        // Each call builds a new data object; only the factory itself is shared.
        return new DXX00008Impl();
    } // createDataObject

    /**
     * Creates a canonicalized version of the <code>DXX00008</code> data structure.
     * <br>
     * Equivalent to the expression:
     *
     * <blockquote><code>DXX00008Factory.getInstance().createDataObject()</code>
     * </blockquote>
     *
     * @see  DXX00008Factory
     */
    public static DXX00008 createDXX00008()
    {
        // The cast relies on createDataObject returning an object that implements DXX00008;
        // otherwise ClassCastException is thrown.
        return (DXX00008)DXX00008Factory.INSTANCE.createDataObject();
    } // createDXX00008
} // DXX00008Factory
