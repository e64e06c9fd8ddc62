package com.drarirex.pt.e1.metadata.castorAccess.rda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IDdOverrides;
import com.drarirex.pt.e1.base.metadata.rda.IRDAMapOverride;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecordKey;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.castorAccess.DdOverridesCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DdOverrides;
import com.drarirex.pt.e1.metadata.castorAccess.generated.RDAMapOverride;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

/**
 * Adapt Castor managed JavaBeans to the IRDAMapOverride 
 *  interface signature.
 */
public class RDAMapOverrideCbImpl implements IRDAMapOverride, ICastorWrapper {

    private static final E1Logger sE1Logger = JdeLog.getE1Logger(RDAMapOverrideCbImpl.class.getName());
    
    /**
     * Castor object wrapped by this implementation class.
     */
    private RDAMapOverride thisRDAMapOverride;
    
    /**
     * Never null once constructed: the constructor creates a wrapper and setOverride rejects null.
     */
    private IDdOverrides ddoverride;
    
    /**
     * Wrap a new default native RDAMapOverride.
     */
    public RDAMapOverrideCbImpl() {
       this(new RDAMapOverride());
    }
    
    /**
     * Near constructor of the castor-generated POJO.
     * @param pMap native castor-generated object
     */
    public RDAMapOverrideCbImpl(RDAMapOverride pMap) {
        
        if (sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.METADATA, "new RDAMapOverrideCbImpl(RDAMapOverride)", null, null, null);
        
        this.thisRDAMapOverride = pMap;
        
        // The passed-in castor object is changed in place when it lacks overrides, so getOverride
        // always has something to wrap.
        if(null == thisRDAMapOverride.getDdOverrides()) {
            thisRDAMapOverride.setDdOverrides(new DdOverrides());
        }
        ddoverride = new DdOverridesCbImpl(thisRDAMapOverride.getDdOverrides());
    }
    
    /**
     * Get the object section ID for this instance.  A section ID is an ub4 value (0-2^32).
     * @return the section ID
     */
    @Override
    public UnsignedInt getSectionID() {
        return new UnsignedInt( thisRDAMapOverride.getSectionID() );
    }
    /**
     * Set the object section ID for this instance.  A section ID is an ub4 value (0-2^32).<br>
     * @param pValue the new section ID
     */
    @Override
    public void setSectionID(UnsignedInt pValue) {
        thisRDAMapOverride.setSectionID( pValue.toLong() );
    }

    /**
     * Get the target object ID for this instance.  An object ID is an ub4
     * value (0-2^32).<br>
     * @return the current target ID
     */
    @Override
    public UnsignedInt getObjectID() {
        return new UnsignedInt( thisRDAMapOverride.getObjectID() );
    }
    /**
     * Set the target object ID for this instance.  
     * An object ID is an ub4 value (0-2^32).<br>
     * @param pValue the new target object ID value
     */
    @Override
    public void setObjectID(UnsignedInt pValue) {
        thisRDAMapOverride.setObjectID( pValue.toLong() );
    }
    
    /**
     * Get the unique (IS KEY) target sequence number.
     * @return the current sequence ID value
     */
    @Override
    public UnsignedInt getSequenceID() {
        return new UnsignedInt( thisRDAMapOverride.getSequenceID() );
    }
    /**
     * Set the target sequence ID for this instance.  
     * @param pValue the new sequence ID value
     */
    @Override
    public void setSequenceID(UnsignedInt pValue) {
        thisRDAMapOverride.setSequenceID( pValue.toLong() );
    }
    /**
     * @return Returns the ddoverrides.
     */
    @Override
    public IDdOverrides getOverride() {
        return ddoverride;
    }
    
    /**
     * Replaces the castor object's overrides with the one wrapped by pDdoverride and caches that
     * wrapper, keeping both in step. Null is rejected before anything changes. The cast fails with
     * ClassCastException if getCastorObject does not return a DdOverrides.
     */
    public void setOverride(DdOverridesCbImpl pDdoverride) {
        if (pDdoverride == null) {
            throw new IllegalArgumentException("IDdOverrides Object cannot be null");
        }
        thisRDAMapOverride.setDdOverrides((DdOverrides)pDdoverride.getCastorObject());
        this.ddoverride=pDdoverride;
    }
    /**
     * @return Returns the override flags.
     */
    @Override
    public UnsignedInt getOverrideFlags() {
        return new UnsignedInt( thisRDAMapOverride.getOverrideFlags() );
    }
    /**
     * @param pValue The override flags to set; zero removes them.
     */
    @Override
    public void setOverrideFlags(UnsignedInt pValue) {
        // Zero is stored and then deleted, so zero flags leave the element absent.
        thisRDAMapOverride.setOverrideFlags(pValue.toLong());
        if (0 == pValue.toLong()) {
            thisRDAMapOverride.deleteOverrideFlags();
        }
    }

    /**
     * Get the EnterpriseOne metadata record type value
     * @return the record type for this instance
     */
    @Override
    public IRDARecord.RDARecordType getRecordType() {
        return IRDARecord.RDARecordType.RDAMAPOVERRIDE;
    }
    /**
     * Get an interface used to create a unique hash key to index this metadata record.
     * @return an interface to generate a key for this record
     */
    @Override
    public IRDARecordKey getKeyInfo() {
        // The key is (section, object, 0, sequence) and is read live from this instance. For
        // example, section 7, object 42, sequence 3 gives (7, 42, 0, 3).
        return new IRDARecordKey() {
            @Override
            public UnsignedInt getKeyElement1() {
                return RDAMapOverrideCbImpl.this.getSectionID();
            }
            @Override
            public UnsignedInt getKeyElement2() {
                return RDAMapOverrideCbImpl.this.getObjectID();
            }
            @Override
            public UnsignedShort getKeyElement3() {
                return UnsignedShort.ZERO_VALUE;
            }
            @Override
            public UnsignedInt getKeyElement4() {
                return RDAMapOverrideCbImpl.this.getSequenceID();
            }
        };
    }
    /**
     * Accessor for master thisRDAMapOverride javabean reference.
     * @return reference to source castor object
     */
    @Override
    public Object getCastorObject() {
        return thisRDAMapOverride;
    }

    /**
     * This method tries to print the contents of the bean by
     * sampling each field using javabean introspection.
     * @return String description of the bean state
     */
    @Override
    public String toString() {
        return ReflectionBasedToStringHelper.toString("IRDAMapOverride", this);
    }
}
