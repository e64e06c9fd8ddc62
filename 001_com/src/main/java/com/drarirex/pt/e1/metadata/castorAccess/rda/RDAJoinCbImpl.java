package com.drarirex.pt.e1.metadata.castorAccess.rda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IDBREF;
import com.drarirex.pt.e1.base.metadata.rda.IRDAJoin;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecordKey;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.castorAccess.DbrefCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.RDAChildDBRef;
import com.drarirex.pt.e1.metadata.castorAccess.generated.RDAJoin;
import com.drarirex.pt.e1.metadata.castorAccess.generated.RDAParentDBRef;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

/**
 * Wraps a castor RDAJoin behind IRDAJoin and caches DBREF wrappers for its nested references. The
 * child wrapper is always present once built. The parent wrapper is present only while the castor
 * object holds a parent reference, so the two must be changed together.
 */
public class RDAJoinCbImpl implements IRDAJoin, ICastorWrapper {
	
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(RDAJoinCbImpl.class.getName());
    
    /** Source castor object */
    private RDAJoin mCastorObject;
    
    // Cache nested castor objects as lightweight javastructure references.
    
    /** Lightweight reference to the contained child DBREF() member (required) */
    private IDBREF mChildDBRef;
    /** Lightweight reference to the contained parent DBREF() member (optional) */
    private IDBREF mParentDBRef;
    
    /**
     * Wrap a new default native RDAJoin.
     */
    public RDAJoinCbImpl() {
        this(new RDAJoin());
    }
    
    /**
     * Near constructor of castor object.
     * @param pRDAJoin native castor object
     */
    public RDAJoinCbImpl(RDAJoin pRDAJoin) {
        if (sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.METADATA, "new RDAJoinCbImpl(RDAJoin)", null, null, null);
        
        // The passed-in castor object is changed in place: a missing child reference is added as
        // an empty RDAChildDBRef, so getChildDBRef never returns null.
        this.mCastorObject = pRDAJoin;
        if (null == mCastorObject.getRDAChildDBRef()) {
            RDAChildDBRef lDbRef = new RDAChildDBRef();
            mCastorObject.setRDAChildDBRef(lDbRef);
        }
        this.mChildDBRef = new DbrefCbImpl(mCastorObject.getRDAChildDBRef());
        // The parent reference is optional, so a castor object without one leaves mParentDBRef
        // null and getParentDBRef returns null.
        if ( null != mCastorObject.getRDAParentDBRef() ) {
            this.mParentDBRef = new DbrefCbImpl( mCastorObject.getRDAParentDBRef() );
        }
    }
    
    /**
     * Get the object section ID for this instance.  
     * A section ID is an UNSIGNED INT value (0-2^32).<br>
     * @return the section ID
     */
    @Override
    public UnsignedInt getSectionID() {
        return new UnsignedInt( mCastorObject.getSectionID() );
    }
    
    /**
     * Set the object section ID for this instance.  A section id is an ub4
     * value (0-2^32).<br>
     * @param pValue the new section ID value
     */
    @Override
    public void setSectionID(UnsignedInt pValue) {
        // A null pValue throws NullPointerException here and leaves the castor object unchanged.
        mCastorObject.setSectionID( pValue.toLong() );
    }

    /**
     * Get the object ID for this instance.  An object id is an ub4
     * value (0-2^32).<br>
     * @return the current object ID
     */
    @Override
    public UnsignedInt getObjectID() {
        return new UnsignedInt( mCastorObject.getObjectID() );
    }
    
    /**
     * Set the object ID for this instance.  An object id is an ub4
     * value (0-2^32).<br>
     * @param pValue the new object ID value
     */
    @Override
    public void setObjectID(UnsignedInt pValue) {
        mCastorObject.setObjectID( pValue.toLong() );
    }

    /**
     * Parent derived value of a newly created {@code RDAJoin}.
     */
    private static final boolean DEFAULT_PARENT_DERIVED = new RDAJoin().getParentDerived();

    /**
     * The parent is automatically derived value.
     * @return the parent derived value
     */
    @Override
    public boolean isParentDerived() {
        return mCastorObject.getParentDerived();
    }
    
    /**
     * Set the parent is derived value.  A derived parent has no parent DBREF;
     * a non-derived parent gets one created if missing.
     * @param pParentDerived the new parent derived value
     */
    @Override
    public void setParentDerived(boolean pParentDerived) {
        // The value is set first and then deleted when it equals the default of a fresh RDAJoin,
        // so a default value ends up marked as not set. Reversing these two calls would let the
        // set undo the delete.
        mCastorObject.setParentDerived( pParentDerived );
        if (DEFAULT_PARENT_DERIVED == pParentDerived) {
            mCastorObject.deleteParentDerived();
        }
        // A derived parent drops its parent DBREF from both the castor object and the cache. A
        // non-derived parent gets an empty one only when none is cached, so an existing parent
        // reference and its contents are kept.
        if(pParentDerived) 
        {
            mCastorObject.setRDAParentDBRef( null );
            mParentDBRef = null;
        } 
        else if(mParentDBRef == null) 
        {
            mCastorObject.setRDAParentDBRef( new RDAParentDBRef() );
            mParentDBRef = new DbrefCbImpl( mCastorObject.getRDAParentDBRef() );
        }
    }

    /**
     * Get the parent object ID.
     * A parent object id is an ub4 value (0-2^32), zero if not set.<br>
     * @return the parent object ID or zero
     */
    @Override
    public UnsignedInt getParentObjectID() {
        // An absent parent object ID reads as zero, so callers cannot tell an unset ID from an
        // explicit zero.
        if (mCastorObject.hasParentObjectID()) {
            return new UnsignedInt( mCastorObject.getParentObjectID() );
        }
        else {
            return UnsignedInt.ZERO_VALUE;
        }
    }
    
    /**
     * Set the parent object ID. A parent object id is an ub4
     * value (0-2^32).<br>
     * @param pValue the new parent object ID value, zero
     * to remove this record element
     */
    @Override
    public void setParentObjectID(UnsignedInt pValue) {
        // Zero is stored and then deleted, so the element is absent afterwards. Any other value
        // stays set.
        mCastorObject.setParentObjectID( pValue.toLong() );
        if (0 == pValue.toLong()) {
            mCastorObject.deleteParentObjectID();
        }
    }

    /**
     * Describe the connectivity to the child record (required).
     * @return the child dbref
     */
    @Override
    public IDBREF getChildDBRef() {
        return mChildDBRef;
    }
    
    /**
     * Describe the connectivity to the parent record (optional).
     * @return null or the parent dbref
     */
    @Override
    public IDBREF getParentDBRef() {
        return mParentDBRef;
    }

    /**
     * Get the EnterpriseOne metadata record type value
     * @return the record type for this instance
     */
    @Override
    public IRDARecord.RDARecordType getRecordType() {
        return IRDARecord.RDARecordType.RDAJOIN;
    }

    /**
     * Get an interface used to create a unique hash key to index this metadata record.
     * @return an interface to generate a key for this record
     */
    @Override
    public IRDARecordKey getKeyInfo() {
        // A new key object is returned on each call. Its getters read this instance live, so
        // changing the section or object ID later also changes what an existing key reports.
        return new RDAJoinRecordKey();
    }
    
    /**
     * Accessor for the wrapped RDAJoin javabean reference.
     * @return reference to source castor object
     */
    @Override
    public Object getCastorObject() {
        return mCastorObject;
    }
    
    /**
     * This method tries to print the contents of the bean 
     * For a single instance, sampling each field using javabean introspection
     * to inspect get/set bean methods.
     * @return String description of the bean state
     */
    @Override
    public String toString() {
        return ReflectionBasedToStringHelper.toString("IRDAJoin", this);
    }

    /**
     * This is an inner "helper" class to create the composite key used to
     * manage unique runtime instances of the metadata. Key values are:<br>
     * <ul><li>1)  The EnterpriseOne SECTION_ID
     *     <li>2)  The EnterpriseOne OBJECT_ID 
     *     <li>3)  Always zero
     *     <li>4)  Always zero</ul>
     */
    private final class RDAJoinRecordKey implements IRDARecordKey {
        
        /**
         * Return the RDA_RECORD SECTION_ID.
         */
        @Override
        public UnsignedInt getKeyElement1() {
            // Key elements 1 and 2 delegate to the outer getters rather than copying the values.
            // For example, section 7 and object 42 give the key (7, 42, 0, 0).
            return RDAJoinCbImpl.this.getSectionID();
        }
        
        /**
         * Return the RDA_RECORD OBJECT_ID.
         */
        @Override
        public UnsignedInt getKeyElement2() {
            return RDAJoinCbImpl.this.getObjectID();
        }
        
        /**
         * Unused key element; always zero.
         */
        @Override
        public UnsignedShort getKeyElement3() {
            return UnsignedShort.ZERO_VALUE;
        }
        
        /**
         * Unused key element; always zero.
         */
        @Override
        public UnsignedInt getKeyElement4() {
            return UnsignedInt.ZERO_VALUE;
        }
    }
}
