package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.dataobject.CanonicalDataObject;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.datastructures.internal.base.DXX00009Impl;

import java.io.ObjectStreamException;

/**
 * The factory class that creates {@link DXX00009}
 * instances.
 *
 * @see  DataObjectFactory
 * @see  DXX00009
 */
public final class DXX00009Factory
    implements DataObjectFactory
{

    /**
     * Created eagerly when the class is initialized, so getInstance never returns null and needs
     * no locking.
     */
    private static final DXX00009Factory INSTANCE = new DXX00009Factory();

    private DXX00009Factory()
    {
    } // DXX00009Factory

    /**
     * Returns the <code>DXX00009Factory</code> singleton instance.
     *
     * @return  the singleton.
     */
    public static DXX00009Factory getInstance()
    {
        return DXX00009Factory.INSTANCE;
    } // getInstance

    /**
     * A deserialized copy is replaced by INSTANCE here, keeping a single factory object in use.
     */
    private Object readResolve()
        throws ObjectStreamException
    {

        return DXX00009Factory.INSTANCE;
    } // readResolve

    /**
     * Creates a canonicalized version of the <code>DXX00009</code> data
     * structure.
     *
     * @return  an empty <code>DXX00009</code> instance.
     * @see     DXX00009
     * @see     DXX00009Factory
     * @see     CanonicalDataObject
     */
    @Override
    public CanonicalDataObject createDataObject()
    {
        // Each call builds a new data object; only the factory itself is shared.
        return new DXX00009Impl();
    } // createDataObject

    /**
     * Creates a canonicalized version of the <code>DXX00009</code> data structure.
     * <br>
     * Equivalent to the expression:
     *
     * <blockquote><code>DXX00009Factory.getInstance().createDataObject()</code>
     * </blockquote>
     *
     * @see  DXX00009Factory
     */
    public static DXX00009 createDXX00009()
    {
        // The cast relies on createDataObject returning an object that implements DXX00009;
        // otherwise ClassCastException is thrown.
        return (DXX00009)DXX00009Factory.INSTANCE.createDataObject();
    } // createDXX00009
} // DXX00009Factory
