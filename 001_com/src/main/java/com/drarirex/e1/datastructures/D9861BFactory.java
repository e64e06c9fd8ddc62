package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.dataobject.CanonicalDataObject;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.datastructures.internal.base.D9861BImpl;

import java.io.ObjectStreamException;

/**
 * The factory class that creates {@link D9861B}
 * instances.
 *
 * @see  DataObjectFactory
 * @see  D9861B
 */
public final class D9861BFactory
    implements DataObjectFactory
{

    /**
     * Created eagerly when the class is initialized, so getInstance never returns null and needs
     * no locking.
     */
    private static final D9861BFactory INSTANCE = new D9861BFactory();

    private D9861BFactory()
    {
    } // D9861BFactory

    /**
     * Returns the <code>D9861BFactory</code> singleton instance.
     *
     * @return  the singleton.
     */
    public static D9861BFactory getInstance()
    {
        return D9861BFactory.INSTANCE;
    } // getInstance

    /**
     * If an instance is ever deserialized, this hook swaps it for INSTANCE so only one factory
     * object stays in use.
     */
    private Object readResolve()
        throws ObjectStreamException
    {

        return D9861BFactory.INSTANCE;
    } // readResolve

    /**
     * Creates a canonicalized version of the <code>D9861B</code> data
     * structure.
     *
     * @return  an empty <code>D9861B</code> instance.
     * @see     D9861B
     * @see     D9861BFactory
     * @see     CanonicalDataObject
     */
    @Override
    public CanonicalDataObject createDataObject()
    {
        return new D9861BImpl();
    } // createDataObject

    /**
     * Creates a canonicalized version of the <code>D9861B</code> data structure.
     * <br>
     * Equivalent to the expression:
     *
     * <blockquote><code>D9861BFactory.getInstance().createDataObject()</code>
     * </blockquote>
     *
     * @see  D9861BFactory
     */
    public static D9861B createD9861B()
    {
        // The cast holds only while createDataObject returns an object implementing D9861B;
        // otherwise it throws ClassCastException.
        return (D9861B)D9861BFactory.INSTANCE.createDataObject();
    } // createD9861B
} // D9861BFactory
