/*
 * Wraps a castor DSOBJ whose COM event parameter child holds all of the data: a sequence number,
 * object, event and owner type IDs, three parameter types, a type kind and a copy word. Getters
 * read the child on every call and wrap unsigned values in new UnsignedInt or UnsignedShort
 * objects. Setters unwrap those values into the long or int fields the castor class stores. Both
 * constructors make sure the child exists, so every accessor can dereference it directly.
 */
package com.drarirex.pt.e1.metadata.castorAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOCOMEventParameter;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJCOMEventParam;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

/**
 * Castor-backed implementation of DSOCOMEventParameter. It reads and writes
 * its data through the underlying castor-generated DSOBJ.
 * 
 */
public class DSOCOMEventParameterCbImpl implements DSOCOMEventParameter,
        ICastorWrapper {

    /**
     * The only state; every accessor goes through getDSOBJCOMEventParam on it, so other holders of
     * the same DSOBJ see every change.
     */
    private DSOBJ mCastorObject;

    /**
     * Creates a new DSOBJ holding an empty COM event parameter.
     */
    public DSOCOMEventParameterCbImpl()
    {
        // The child is created here because every accessor dereferences it without a null check.
        mCastorObject = new DSOBJ();
        mCastorObject.setDSOBJCOMEventParam(new DSOBJCOMEventParam());
    }

    /**
     * Wraps an existing DSOBJ without copying it and rejects null, or a DSOBJ that lacks the COM
     * event child, with IllegalArgumentException.
     */
    public DSOCOMEventParameterCbImpl(final DSOBJ pCastorParam)
    {
        if(pCastorParam != null && pCastorParam.getDSOBJCOMEventParam() != null)
        {
            mCastorObject = pCastorParam;
        }
        else {
            throw new IllegalArgumentException
                ("DSOBJ must contain DSOBJCOMEventParam");
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.base.metadata.dsobj.DSOCOMEventParameter#getSequence
     * ()
     */
    public short getSequence()
    {
        // The sequence is kept as a plain signed short, with no unsigned wrapper.
        return mCastorObject.getDSOBJCOMEventParam().getNSeq();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.base.metadata.dsobj.DSOCOMEventParameter#setSequence
     * (short)
     */
    public void setSequence(final short pValue)
    {
        mCastorObject.getDSOBJCOMEventParam().setNSeq(pValue);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.base.metadata.dsobj.DSOCOMEventParameter#getObjectID
     * ()
     */
    public UnsignedInt getObjectID()
    {
        // Each call builds a new UnsignedInt from the stored long; the castor object keeps only
        // the raw number.
        return new UnsignedInt(mCastorObject.getDSOBJCOMEventParam().getIdObject());
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.base.metadata.dsobj.DSOCOMEventParameter#setObjectID
     * (com
     * .drarirex.pt.e1.base.metadata.types.UnsignedInt)
     */
    public void setObjectID(final UnsignedInt pObjectId)
    {
        // Unwrapped with toLong into the castor field; a null argument throws
        // NullPointerException.
        mCastorObject.getDSOBJCOMEventParam().setIdObject(pObjectId.toLong());
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.base.metadata.dsobj.DSOCOMEventParameter#getEventID
     * ()
     */
    public UnsignedShort getEventID()
    {
        // The event ID is stored as an int and wrapped as an UnsignedShort on each read.
        return new UnsignedShort(mCastorObject.getDSOBJCOMEventParam().getWEvent());
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.base.metadata.dsobj.DSOCOMEventParameter#setEventID
     * (com
     * .drarirex.pt.e1.base.metadata.types.UnsignedShort)
     */
    public void setEventID(final UnsignedShort pEventId)
    {
        // Unwrapped with toInt, the reverse of the wrapping in getEventID.
        mCastorObject.getDSOBJCOMEventParam().setWEvent(pEventId.toInt());
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.base.metadata.dsobj.DSOCOMEventParameter#getOWType
     * ()
     */
    public UnsignedInt getOWType()
    {
        // Same read pattern as getObjectID, for the owner type ID.
        return new UnsignedInt(mCastorObject.getDSOBJCOMEventParam().getIdOWType());
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.base.metadata.dsobj.DSOCOMEventParameter#setOWType
     * (com
     * .drarirex.pt.e1.base.metadata.types.UnsignedInt)
     */
    public void setOWType(final UnsignedInt pOWType)
    {
        // Stored as the long returned by toLong.
        mCastorObject.getDSOBJCOMEventParam().setIdOWType(pOWType.toLong());
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.base.metadata.dsobj.DSOCOMEventParameter#getParameterType
     * ()
     */
    public UnsignedInt getParameterType()
    {
        // The first parameter type, wrapped from the stored long.
        return new UnsignedInt(mCastorObject.getDSOBJCOMEventParam().getIdType());
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.base.metadata
     * .dsobj.DSOCOMEventParameter#setParameterType
     * (com.drarirex.pt.e1.base.metadata.types.UnsignedInt)
     */
    public void setParameterType(final UnsignedInt pParameterType)
    {
        // Stored as the long returned by toLong, like the other unsigned int fields.
        mCastorObject.getDSOBJCOMEventParam().setIdType(pParameterType.toLong());
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.base.metadata
     * .dsobj.DSOCOMEventParameter#getParameterType2()
     */
    public UnsignedInt getParameterType2()
    {
        // Second parameter type, read the same way as the first.
        return new UnsignedInt(mCastorObject.getDSOBJCOMEventParam().getIdType2());
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.base.metadata.dsobj.DSOCOMEventParameter#
     * setParameterType2(com.drarirex.pt.e1.base.metadata.types.UnsignedInt)
     */
    public void setParameterType2(final UnsignedInt pParameterType2)
    {
        // Unwrapped with toLong into its own castor field.
        mCastorObject.getDSOBJCOMEventParam().setIdType2(pParameterType2.toLong());
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.base.metadata.dsobj.DSOCOMEventParameter#getParameterType3
     * ()
     */
    public UnsignedInt getParameterType3()
    {
        // Third parameter type, read the same way as the first.
        return new UnsignedInt(mCastorObject.getDSOBJCOMEventParam().getIdType3());
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.base.metadata.dsobj.DSOCOMEventParameter#setParameterType3
     * (com.drarirex.pt.e1.base.metadata.types.UnsignedInt)
     */
    public void setParameterType3(final UnsignedInt pParameterType3)
    {
        // Unwrapped with toLong into its own castor field.
        mCastorObject.getDSOBJCOMEventParam().setIdType3(pParameterType3.toLong());
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.base.metadata.dsobj.DSOCOMEventParameter#getTypeKind
     * ()
     */
    public int getTypeKind()
    {
        // The type kind is a plain int, returned unchanged.
        return mCastorObject.getDSOBJCOMEventParam().getTypeKind();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.base.metadata.dsobj.DSOCOMEventParameter#setTypeKind
     * (int)
     */
    public void setTypeKind(final int pTypeKind)
    {
        // Stored unchanged, with no range check here.
        mCastorObject.getDSOBJCOMEventParam().setTypeKind(pTypeKind);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.base.metadata.dsobj.DSOCOMEventParameter#getCopyWord
     * ()
     */
    public UnsignedShort getCopyWord()
    {
        // The copy word is stored as an int and wrapped as an UnsignedShort, like the event ID.
        return new UnsignedShort(mCastorObject.getDSOBJCOMEventParam().getWCopyWord());
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.drarirex.pt.e1.base.metadata.dsobj.DSOCOMEventParameter#setCopyWord
     * (com.drarirex.pt.e1.base.metadata.types.UnsignedShort)
     */
    public void setCopyWord(final UnsignedShort pCopyWord)
    {
        // Unwrapped with toInt into the castor field.
        mCastorObject.getDSOBJCOMEventParam().setWCopyWord(pCopyWord.toInt());
    }

    /*
     * (non-Javadoc)
     *
     * @see com.drarirex.pt.e1.base.metadata.dsobj.DSOCOMEventParameter
     * #getDSOType()
     */
    public DataStructObject.DataStructObjectRecordType getDSOType()
    {
        // Fixed, because this class wraps only COM event parameters whatever the DSOBJ holds.
        return DataStructObject.DataStructObjectRecordType.COMEVENTPARAM;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper#
     * getCastorObject()
     */
    public Object getCastorObject()
    {
        // Returns the whole DSOBJ, not the child, so callers can place it wherever a DSOBJ is
        // expected.
        return mCastorObject;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        // The label is passed in, and the helper builds the rest of the text from this object's
        // fields by reflection.
        return ReflectionBasedToStringHelper.toString("DSOCOMEventParameter",
                this);
    }
}
