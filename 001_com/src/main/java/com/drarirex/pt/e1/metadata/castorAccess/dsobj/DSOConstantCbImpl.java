/*
 * Wraps a castor DSOBJ whose constant child holds a system variable ID, a data type ID and a
 * constant ID. The two enum-valued fields are converted through strings: the variable ID through
 * the decimal text of its short code, and the data type through the JdeEVDT label. Each getter and
 * setter pair therefore maps between domain and castor enums by number or by name. Both
 * constructors make sure the constant child exists.
 */
package com.drarirex.pt.e1.metadata.castorAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOConstant;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOSystemVariable;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJConstant;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.SystemVariableIDs;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

/**
 * Castor-backed implementation of DSOConstant. It reads and writes its data
 * through the underlying castor-generated DSOBJ.
 * 
 */
public class DSOConstantCbImpl implements DSOConstant, ICastorWrapper
{

    /**
     * All of the data lives in the constant child of this DSOBJ.
     */
    private DSOBJ mCastorObject;

    /**
     * Creates the constant child up front because every accessor dereferences it directly.
     */
    public DSOConstantCbImpl()
    {
        mCastorObject = new DSOBJ();
        mCastorObject.setDSOBJConstant(new DSOBJConstant());
    }

    /**
     * Wraps the given DSOBJ in place; null, or a DSOBJ without a constant child, gives
     * IllegalArgumentException.
     */
    public DSOConstantCbImpl(final DSOBJ pCastorParam)
    {
        if(pCastorParam != null && pCastorParam.getDSOBJConstant() != null)
        {
            mCastorObject = pCastorParam;
        }
        else
        {
            throw new IllegalArgumentException
                ("DSOBJ must contain DSOBJConstant");       }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.drarirex.pt.e1.base.metadata.dsobj.DSOConstant
     * #getVariableID()
     */
    public DSOSystemVariable.SystemVariableID getVariableID()
    {
        // The castor enum's text is parsed as a short and looked up by number, so a value whose
        // text is not a decimal short throws NumberFormatException.
        return DSOSystemVariable
            .SystemVariableID.getEnumFromNum
                (Short.parseShort(mCastorObject.getDSOBJConstant().
                        getIdVariable().toString()));
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.base.metadata.dsobj.DSOConstant#setVariableID(com
     * .drarirex
     * .pt.e1.base.metadata.dsobj.DSOSystemVariable.SystemVariableID)
     */
    public void setVariableID(final DSOSystemVariable.SystemVariableID pVariableID)
    {
        // Reverse of getVariableID: the short code becomes decimal text, which is then matched to
        // the castor enum.
        mCastorObject.getDSOBJConstant().setIdVariable
           (SystemVariableIDs.valueOf(pVariableID.toShort()+""));
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.base.metadata.dsobj.DSOConstant#getEverestDataTypeID
     * ()
     */
    public JdeEVDT getEverestDataTypeID()
    {
        // The castor enum's text is used as the JdeEVDT label, the same name-based mapping the
        // setter uses.
        return JdeEVDT.getEnumFromLabel(mCastorObject.getDSOBJConstant()
                .getIdEVDT().toString());
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.drarirex.pt.e1.base.metadata.dsobj.DSOConstant#setEverestDataTypeID
     * (com.drarirex.pt.e1.base.metadata.types.JdeEVDT)
     */
    public void setEverestDataTypeID(final JdeEVDT pEverestDataType)
    {
        // The castor enum is chosen by the JdeEVDT's string form.
        mCastorObject.getDSOBJConstant().setIdEVDT
           (EVDT.valueOf(pEverestDataType.toString()));
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.base.metadata.dsobj.DSOConstant#getConstantID()
     */
    public UnsignedInt getConstantID()   {
        // Each call wraps the stored long in a new UnsignedInt.
        return new UnsignedInt(mCastorObject.getDSOBJConstant().getIdConstant());
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.drarirex.pt.e1.base.metadata.dsobj.DSOConstant#setConstantID
     * (com.drarirex.pt.e1.base.metadata.types.UnsignedInt)
     */
    public void setConstantID(final UnsignedInt pValue)
    {
        // Unwrapped with toLong into the castor field; a null argument throws
        // NullPointerException.
        mCastorObject.getDSOBJConstant().setIdConstant(pValue.toLong());
    }

    /*
     * (non-Javadoc)
     *
     * @see com.drarirex.pt.e1.base.metadata.dsobj.DSOConstant#getDSOType()
     */
    public DataStructObject.DataStructObjectRecordType getDSOType()
    {
        // Fixed, because this class wraps only constants.
        return DataStructObject.DataStructObjectRecordType.CONSTANT;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper#
     * getCastorObject()
     */
    public Object getCastorObject()
    {
        // Returns the whole DSOBJ rather than its constant child.
        return mCastorObject;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        // The helper builds the text from this object's fields by reflection, under the given
        // label.
        return ReflectionBasedToStringHelper.toString("DSOConstant", this);
    }

}
