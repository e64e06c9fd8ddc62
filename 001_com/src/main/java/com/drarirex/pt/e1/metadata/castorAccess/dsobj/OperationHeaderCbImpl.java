package com.drarirex.pt.e1.metadata.castorAccess.dsobj;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.dsobj.OperationHeader;
import com.drarirex.pt.e1.base.metadata.gbrspec.types.OperationHeaderType;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;
import com.drarirex.pt.e1.metadata.castorAccess.AggregateCollection;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.ArgumentCollection;
import com.drarirex.pt.e1.metadata.castorAccess.generated.ArgumentCollectionItem;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJOperationHeader;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Wraps a castor operation header. Arguments are exposed as CalcArgument wrappers through an
 * AggregateCollection over the castor argument items.
 */
public class OperationHeaderCbImpl implements OperationHeader, ICastorWrapper
{

    private static final E1Logger sE1Logger = JdeLog.getE1Logger (OperationHeaderCbImpl.class.getName());
    private DSOBJOperationHeader castorObject;
    private AggregateCollection aggregatedArguments;

    /** Constructor - works for one empty header */
    public OperationHeaderCbImpl()
    {
        this(new DSOBJOperationHeader());
    }

    /** Construct via castor */
    public OperationHeaderCbImpl(DSOBJOperationHeader opHeader)
    {
        if (opHeader == null)
        {
            throw new IllegalArgumentException ("DSOBJOperationHeader can not be null");
        }
        this.castorObject = opHeader;
        CalcArgumentCbImpl calcArgWrapper;

        // argList is handed to the aggregate first and filled afterwards, with one wrapper per
        // castor item in item order.
        ArrayList argList = new ArrayList();

        // make sure the castor object has an argument collection to aggregate
        if (null == this.castorObject.getArgumentCollection())
        {
            // A header without an argument collection gets an empty one, so the aggregate and the
            // loop below always have a list to work on.
            ArgumentCollection aCollection = new ArgumentCollection();

            this.castorObject.setArgumentCollection(aCollection);
        }

        // argList holds the wrappers of the castor argument items
        aggregatedArguments = new AggregateCollection(CalcArgumentCbImpl.class, argList, castorObject
                .getArgumentCollection().getArgumentCollectionItemAsReference());

        // Both are non-null by this point, so the loop runs over the item list, which may be
        // empty.
        if ((null != this.castorObject) && (null != this.castorObject.getArgumentCollection()))
        {
            if (sE1Logger.isDebug())
            {
                sE1Logger.debug (JdeLogComponent.METADATA, "populating DataStructObject Arguments in wrapper classes",
                        null, null, null);
            }

            Iterator iter = this.castorObject.getArgumentCollection().getArgumentCollectionItemAsReference()
                    .iterator();
            Object argItem = null;
            while (iter.hasNext())
            {
                argItem = iter.next();
                // Every item must be an ArgumentCollectionItem, or the cast fails.
                calcArgWrapper = new CalcArgumentCbImpl((ArgumentCollectionItem) argItem);

                argList.add(calcArgWrapper);

            }
        }
    }

    /**
     * Return the Operation Type
     * 
     * @return OperationHeaderType
     */
    public OperationHeaderType getOperationType()
    {
        String returnType = this.castorObject.getSzOperationType();
        // A null type string is passed through unchanged.
        return new OperationHeaderType(returnType);
    }

    /**
     * Set the operation type
     * 
     * @param type
     */
    public void setOperationType(OperationHeaderType type)
    {
        this.castorObject.setSzOperationType(type.toString());
    }

    /**
     * Get the return data type for the operation. Return type will be a JdeEVDT.
     * 
     * @return JdeEVDT the return type for the operation
     */
    public JdeEVDT getReturnDataType()
    {
        // The castor enum's text is mapped to JdeEVDT by label. A missing return type fails here
        // with a NullPointerException.
        String returnDataType = this.castorObject.getIdReturnDataType().toString();
        return JdeEVDT.getEnumFromLabel(returnDataType);
    }

    /**
     * Set the return data type of the operation
     * 
     * @param type
     *            the JdeEVDT return type for the operation
     */
    public void setReturnDataType(JdeEVDT type)
    {
        // JdeEVDT's text must match an EVDT name, or valueOf fails.
        this.castorObject.setIdReturnDataType(EVDT.valueOf(type.toString()));
    }

    /**
     * Get the arguments associated with this Operation
     * 
     * @return Collection of the CalcArgument wrappers
     */
    public Collection getArguments()
    {
        // Returns the live aggregate rather than a copy. The builder adds new arguments through
        // it.
        return this.aggregatedArguments;

    }

    /**
     * Return the contained castor object
     * 
     * @see com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper#getCastorObject()
     */
    public Object getCastorObject()
    {
        return this.castorObject;
    }
}
