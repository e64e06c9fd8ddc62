/*
 * Adapts a Castor-generated DSOBJ record to the DSOVariable interface. The stored values live in
 * the record's DSOBJVariable child. Each getter and setter reads or writes that child directly. On
 * the way it converts between the wrapper types (UnsignedInt, UnsignedShort, NID, JdeEVDT) and the
 * raw long, int, string and enum forms the Castor class holds. Both constructors leave the wrapped
 * DSOBJ holding a DSOBJVariable, which every accessor dereferences without a check. getDDInfo
 * builds on getDictionaryItemID to fetch dictionary details through DbAccessFactory.
 */
package com.drarirex.pt.e1.metadata.castorAccess.dsobj;

import com.brivoza.base.util.UserLoginInfo;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOVariable;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOVariableDDInfo;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.castorAccess.DbAccessFactory;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJVariable;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

/**
 * Castor-backed implementation of DSOVariable. It reads and writes its data
 * through the underlying castor-generated DSOBJ, which holds a DSOBJVariable.
 */
public class DSOVariableCbImpl implements DSOVariable, ICastorWrapper
{
    /**
     * The wrapped Castor record. getCastorObject returns this same reference, so changes made
     * through the wrapper or through the returned object are seen by both.
     */
    private DSOBJ mCastorObject;

    public DSOVariableCbImpl()
    {
        mCastorObject = new DSOBJ();
        // Without this child, every accessor would throw a NullPointerException at
        // getDSOBJVariable().
        mCastorObject.setDSOBJVariable(new DSOBJVariable());
    }

    public DSOVariableCbImpl(final DSOBJ pCastorParam)
    {
        // Rejecting a record without its child here keeps the invariant the accessors depend on.
        if (pCastorParam == null || pCastorParam.getDSOBJVariable() == null)
            throw new IllegalArgumentException("DSOBJ must contain DSOBJVariable");
        mCastorObject = pCastorParam;
    }

    public UnsignedInt getVariableID()
    {
        return new UnsignedInt(mCastorObject.getDSOBJVariable().getIdVariable());
    }

    public void setVariableID(final UnsignedInt pValue)
    {
        // A null value fails here, because toLong is called on it directly.
        mCastorObject.getDSOBJVariable().setIdVariable(pValue.toLong());
    }

    public NID getDictionaryItemID()
    {
        // A missing or empty stored name reads back as no ID.
        String dict = mCastorObject.getDSOBJVariable().getSzDict();
        if (dict == null || dict.length() == 0)
            return null;
        return NID.createNIDNoThrow(dict);
    }

    public void setDictionaryItemID(final NID pValue)
    {
        // Passing null clears the stored name, so getDictionaryItemID and getDDInfo afterwards
        // return null.
        mCastorObject.getDSOBJVariable().setSzDict(pValue == null ? null : pValue.toString());
    }

    public UnsignedShort getStyle()
    {
        return new UnsignedShort(mCastorObject.getDSOBJVariable().getWStyle());
    }

    public void setStyle(final UnsignedShort pValue)
    {
        mCastorObject.getDSOBJVariable().setWStyle(pValue.toInt());
    }

    public UnsignedShort getSerializedSize()
    {
        return new UnsignedShort(mCastorObject.getDSOBJVariable().getNSize());
    }

    public void setSerializedSize(final UnsignedShort pValue)
    {
        mCastorObject.getDSOBJVariable().setNSize(pValue.toInt());
    }

    public JdeEVDT getSerializedEverestDataTypeID()
    {
        // EVDT and JdeEVDT are matched by label text.
        return JdeEVDT.getEnumFromLabel(mCastorObject.getDSOBJVariable().getIdEVDT().toString());
    }

    public void setSerializedEverestDataTypeID(final JdeEVDT pValue)
    {
        // This reverses the label match in the getter: the JdeEVDT's string form must equal the
        // name of an EVDT value.
        mCastorObject.getDSOBJVariable().setIdEVDT(EVDT.valueOf(pValue.toString()));
    }

    /**
     * Looks the variable's data dictionary item up for the given user. No item, or no database
     * access, gives null.
     */
    public DSOVariableDDInfo getDDInfo(final UserLoginInfo pInfo)
    {
        NID dict = getDictionaryItemID();
        // With no dictionary item there is nothing to look up, so no factory call is made.
        if (dict == null)
            return null;
        return DbAccessFactory.createDSOVariableDDInfo(dict.toString(), pInfo);
    }

    public DataStructObject.DataStructObjectRecordType getDSOType()
    {
        return DataStructObject.DataStructObjectRecordType.VARIABLE;
    }

    public Object getCastorObject()
    {
        return mCastorObject;
    }

    public String toString()
    {
        // The text is built by the reflection helper under the label "DSOVariable".
        return ReflectionBasedToStringHelper.toString("DSOVariable", this);
    }
}
