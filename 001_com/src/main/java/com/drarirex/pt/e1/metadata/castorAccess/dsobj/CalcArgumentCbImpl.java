/*
 * Adapts a castor-generated ArgumentCollectionItem to the CalcArgument interface through a nested
 * DSOBJCalcArgument that holds either a data structure object or an operation header. The
 * constructors find or create that nested object and wrap whichever child it already has. setDSOBJ
 * and setOperation each store one child in both the wrapper field and the castor object and clear
 * the other, so after any setter only one child remains. The data type ID is written only when it
 * differs from the castor default, and reads fall back to that default when nothing is stored.
 */
package com.drarirex.pt.e1.metadata.castorAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.CalcArgument;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.dsobj.OperationHeader;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.ArgumentCollectionItem;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJCalcArgument;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJOperationHeader;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT;

/**
 * Castor-backed implementation of CalcArgument. It reads and writes its data through the underlying
 * castor-generated ArgumentCollectionItem.
 * 
 */
public class CalcArgumentCbImpl implements CalcArgument, ICastorWrapper
 {
    // Private fields.
    private static final JdeEVDT default_evdt = JdeEVDT.getEnumFromLabel((new DSOBJCalcArgument()).getIdEVDT().toString());

    /**
     * Outer castor object, returned by getCastorObject; calcCastorObject is the DSOBJCalcArgument
     * nested inside it, and all reads and writes go through that nested object.
     */
    private ArgumentCollectionItem castorObject;
    private DSOBJCalcArgument calcCastorObject;
    /**
     * These wrappers mirror the castor children; after a setter call at most one of dsobj and
     * operation is non-null.
     */
    private DataStructObject dsobj;
    private OperationHeaderCbImpl operation;

    /**
     * Creates the implementation object around a new, empty ArgumentCollectionItem.
     */
    public CalcArgumentCbImpl()
    {
        // Delegates so an empty item still gets its DSOBJCalcArgument created by the other
        // constructor.
        this(new ArgumentCollectionItem());
    }

    /**
     * Creates the implementation object around the supplied ArgumentCollectionItem. A DSOBJCalcArgument is
     * added to it if it does not have one yet.
     * 
     * @param pCastorParam
     *            ArgumentCollectionItem containing this calc argument.
     */
    public CalcArgumentCbImpl(ArgumentCollectionItem pCastorParam)
    {
        this.castorObject = pCastorParam;
        // Ensures calcCastorObject is never null, so later getters and setters need no null check.
        if (castorObject.getDSOBJCalcArgument() == null)
        {
            castorObject.setDSOBJCalcArgument(new DSOBJCalcArgument());
        }
        this.calcCastorObject = castorObject.getDSOBJCalcArgument();

        // If the castor data holds both children, only the DSOBJ is wrapped and operation stays
        // null.
        if (calcCastorObject.getDSOBJ() != null)
        {
            this.dsobj = DataStructObjectCbFactory.wrapDataStructObjectCBImpl(calcCastorObject.getDSOBJ());
        }
        else if (calcCastorObject.getDSOBJOperationHeader() != null)
        {
            this.operation = new OperationHeaderCbImpl(calcCastorObject.getDSOBJOperationHeader());
        }
    }

    public void setDSOBJ(DataStructObject dso)
    {
        if (dso == null)
        {
            // Null is rejected before any field changes, so a failed call leaves the existing
            // child in place.
            throw new IllegalArgumentException("dso cannot be null.");
        }

        dsobj = dso;
        // The argument must also be an ICastorWrapper whose castor object is a DSOBJ; otherwise
        // the casts throw ClassCastException after dsobj has already been assigned.
        calcCastorObject.setDSOBJ((DSOBJ) ((ICastorWrapper) dso).getCastorObject());
        // Clearing the operation keeps the two children mutually exclusive in both the wrapper and
        // the castor data.
        operation = null;
        calcCastorObject.setDSOBJOperationHeader(null);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.base.metadata.dsobj.CalcArgument#getDSOBJ()
     */
    public DataStructObject getDSOBJ()
    {
        return dsobj;
    }


    public void setOperation(OperationHeaderCbImpl op)
    {
        if (op == null)
        {
            throw new IllegalArgumentException("op cannot be null.");
        }

        operation = op;
        // The header's castor object is linked in directly, so later changes to op show up in this
        // argument's castor data.
        calcCastorObject.setDSOBJOperationHeader((DSOBJOperationHeader) op.getCastorObject());
        // Mirrors setDSOBJ: the data structure object is dropped so only the operation remains.
        dsobj = null;
        calcCastorObject.setDSOBJ(null);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.base.metadata.dsobj.CalcArgument#getOperation()
     */
    public OperationHeader getOperation()
    {
        return operation;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.drarirex.pt.e1.base.metadata.dsobj.CalcArgument#
     * getSerializedEverestDataTypeID()
     */
    public JdeEVDT getSerializedEverestDataTypeID()
    {
        JdeEVDT evdt = default_evdt;
        
        // A null stored ID stands for the default, because setSerializedEverestDataTypeID writes
        // null when given the default.
        if (calcCastorObject.getIdEVDT() != null)
        {
            evdt = JdeEVDT.getEnumFromLabel(calcCastorObject.getIdEVDT().toString());
        }
        
        return evdt; 
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.base.metadata.dsobj.CalcArgument#setSerializedEverestDataTypeID
     * (
     * com.drarirex.pt.e1.base.metadata.types.JdeEVDT)
     */
    public void setSerializedEverestDataTypeID(JdeEVDT evdt)
    {
        // Reference comparison against the cached default; the default is stored as null, which
        // leaves it out of the castor data, and the getter restores it on read.
        if (evdt != default_evdt)
        {
            // The castor enum is looked up by the JdeEVDT's string form, so this relies on both
            // types using the same names.
            calcCastorObject.setIdEVDT(EVDT.valueOf(evdt.toString()));
        }
        else
        {
            calcCastorObject.setIdEVDT(null);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper#
     * getCastorObject()
     */
    public Object getCastorObject()
    {
        // Returns the outer ArgumentCollectionItem, not the nested DSOBJCalcArgument.
        return castorObject;
    }
 }
