package com.drarirex.pt.e1.metadata.castorAccess.rda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IDBREF;
import com.drarirex.pt.e1.base.metadata.rda.IRDAMap;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecordKey;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.castorAccess.DbrefCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.RDAMap;
import com.drarirex.pt.e1.metadata.castorAccess.generated.RDAMapChoice;
import com.drarirex.pt.e1.metadata.castorAccess.generated.RDASourceDBRef;
import com.drarirex.pt.e1.metadata.castorAccess.generated.RDATargetDBRef;
import com.drarirex.pt.e1.metadata.castorAccess.generated.TargetFlatFile;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

/**
 * Adapt Castor managed JavaBeans to the IRDAMap interface signature.
 */
public class RDAMapCbImpl implements IRDAMap, ICastorWrapper {
	
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(RDAMapCbImpl.class.getName());
    
    /**
     * Castor object wrapped by this implementation class.
     */
    private RDAMap thisRDAMap;
    
    /**
     * The derived value of a freshly created RDAMap. setDerived compares against it to decide when
     * to drop the element.
     */
    private static final boolean default_derived = new RDAMap().getDerived();
    
    /**
     * Current source and target connectivity descriptors.
     */
    private IDBREF sourceDBRef;
    /**
     * The target is either a DBREF or a flat file. targetDBref is null exactly when the choice
     * holds a flat file; createTargetDbRef and setTargetFlatFileSequence keep the two mutually
     * exclusive.
     */
    private IDBREF targetDBref;
    
    /**
     * Create a new RDAMap with an empty target DBREF.
     */
    public RDAMapCbImpl() {
       // The default map always starts with a DBREF target and no source DBREF.
       thisRDAMap = new RDAMap();
       RDAMapChoice lMapChoice = new RDAMapChoice();
       thisRDAMap.setRDAMapChoice(lMapChoice);
       lMapChoice.setRDATargetDBRef(new RDATargetDBRef());
       targetDBref = new DbrefCbImpl(lMapChoice.getRDATargetDBRef());
    }
    
    /**
     * Near constructor of the castor-generated POJO.
     * @param pMap native castor object
     */
    public RDAMapCbImpl(RDAMap pMap) {
        if (sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.METADATA, "new RDAMapCbImpl(RDAMap)", null, null, null);
        
        this.thisRDAMap = pMap;

        // A missing choice is added to the passed-in object, so the later getRDAMapChoice calls in
        // this class never see null.
        RDAMapChoice lMapChoice = thisRDAMap.getRDAMapChoice();
        if(null == lMapChoice) {
            lMapChoice = new RDAMapChoice();
            thisRDAMap.setRDAMapChoice(lMapChoice);
        }
        // Without a target flat file, the target must be a DBREF.
        if(null == lMapChoice.getRDATargetDBRef()  &&  null == lMapChoice.getTargetFlatFile()) {
            lMapChoice.setRDATargetDBRef(new RDATargetDBRef());
        }
        
        // A flat-file target leaves targetDBref null, and getTargetDBRef then returns null.
        if( null != lMapChoice.getRDATargetDBRef()) {
            targetDBref = new DbrefCbImpl(lMapChoice.getRDATargetDBRef());
        }
        
        // The source DBREF is optional and stays null until createSourceDbRef is called.
        if( null != thisRDAMap.getRDASourceDBRef() ) {
            sourceDBRef = new DbrefCbImpl(thisRDAMap.getRDASourceDBRef());
        }
    }
    
    /**
     * Get the object section ID for this instance.  A section ID is an ub4 value (0-2^32).
     * @return the section ID
     */
    @Override
    public UnsignedInt getSectionID() {
        return new UnsignedInt( thisRDAMap.getSectionID() );
    }
    /**
     * Set the object section ID for this instance.  A section ID is an ub4 value (0-2^32).<br>
     * @param pValue the new section ID
     */
    @Override
    public void setSectionID(UnsignedInt pValue) {
        thisRDAMap.setSectionID( pValue.toLong() );
    }
    
    /**
     * Get the source section ID (optional) for this instance.
     * A section ID is an ub4 value (0-2^32).<br>
     * @return the current source section ID
     */
    @Override
    public UnsignedInt getSourceSectionID() {
        return new UnsignedInt( thisRDAMap.getSourceSectionID() );
    }
    /**
     * Set the source section ID for this instance; zero removes it.  
     * A section ID is an ub4 value (0-2^32).<br>
     * @param pValue the new source section ID value
     */
    @Override
    public void setSourceSectionID(UnsignedInt pValue) {
        // Zero is stored and then deleted, so the source section ID becomes absent rather than an
        // explicit zero.
        thisRDAMap.setSourceSectionID( pValue.toLong() );
        if (pValue.toLong() == 0) {
            thisRDAMap.deleteSourceSectionID();
        }
    }

    /**
     * Get the target object ID for this instance.  An object ID is an ub4
     * value (0-2^32).<br>
     * @return the current target ID
     */
    @Override
    public UnsignedInt getObjectID() {
        // The record's object ID is the target object ID, which is also used as key element 2.
        return new UnsignedInt( thisRDAMap.getTargetObjectID() );
    }
    /**
     * Set the target object ID for this instance.  
     * An object ID is an ub4 value (0-2^32).<br>
     * @param pValue the new target object ID value
     */
    @Override
    public void setObjectID(UnsignedInt pValue) {
        thisRDAMap.setTargetObjectID( pValue.toLong() );
    }
    
    /**
     * Get the source object ID (optional) for this instance.  
     * An object ID is an ub4 value (0-2^32).<br>
     * @return the source object ID
     */
    @Override
    public UnsignedInt getSourceObjectID() {
        return new UnsignedInt( thisRDAMap.getSourceObjectID() );
    }
    /**
     * Set the source object ID for this instance.  
     * An object ID is an ub4 value (0-2^32).<br>
     * @param pValue the new source object ID value
     */
    @Override
    public void setSourceObjectID(UnsignedInt pValue) {
        // Unlike setSourceSectionID, zero is stored as given here and is not deleted.
        thisRDAMap.setSourceObjectID( pValue.toLong() );
    }

    /**
     * Get the unique (IS KEY) target sequence number.
     * @return the current sequence ID value
     */
    @Override
    public UnsignedInt getSequenceID() {
        return new UnsignedInt( thisRDAMap.getSequenceID() );
    }
    /**
     * Set the target sequence ID for this instance.  
     * @param pValue the new sequence ID value
     */
    @Override
    public void setSequenceID(UnsignedInt pValue) {
        thisRDAMap.setSequenceID( pValue.toLong() );
    }

    /**
     * Get the current value of the derived flag.
     * @return the derived flag
     */
    @Override
    public boolean isDerived() {
        return thisRDAMap.getDerived();
    }
    /**
     * Set the derived flag of this mapping.
     * @param pValue the new derived flag value
     */
    @Override
    public void setDerived(boolean pValue) {
        thisRDAMap.setDerived(pValue);
        // Same pattern as setParentDerived: set first, then delete when the value equals the
        // default of a fresh RDAMap.
        if (default_derived == pValue) {
            thisRDAMap.deleteDerived();
        }
    }
    
    /**
     * Information needed to link the target to the source record.
     * @return A connection descriptor for the map target, or null if the target is a flat file
     */
    @Override
    public IDBREF getTargetDBRef() {
        return targetDBref;
    }

    /**
     * Create the target DBREF if it does not exist.  This removes any
     * target flat file sequence.
     */
    @Override
    public void createTargetDbRef() {
        // A second call does nothing, so an existing target DBREF and its contents are kept.
        if(null == targetDBref) {
            RDAMapChoice lMapChoice = thisRDAMap.getRDAMapChoice();
            if (sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.METADATA, "Creating RDA Mapping target IDBREF object.  Flat file sequence is now invalid.", null, null, null);
            // Switching to a DBREF target discards the flat file together with its sequence.
            lMapChoice.setRDATargetDBRef(new RDATargetDBRef());
            lMapChoice.setTargetFlatFile(null);
            targetDBref = new DbrefCbImpl(lMapChoice.getRDATargetDBRef());
        }
    }
    
    /**
     * Retrieve the sequence ID for the target flat file.
     * @return the sequence ID, or zero if there is no target flat file
     */
    @Override
    public UnsignedInt getTargetFlatFileSequence() {
        UnsignedInt rslt = UnsignedInt.ZERO_VALUE;
        // Relies on the constructors having guaranteed a non-null choice.
        TargetFlatFile lff = thisRDAMap.getRDAMapChoice().getTargetFlatFile();
        if(null != lff) {
            rslt = new UnsignedInt( lff.getSequence() );
        }
        return rslt;
    }
    
    /**
     * Set the sequence ID for the target flat file.  Creating the target
     * flat file removes the target DBREF.
     * @param pValue the new sequence ID
     */
    @Override
    public void setTargetFlatFileSequence(UnsignedInt pValue) {
        // Creating the flat file clears both the castor target DBREF and the cached wrapper, so
        // getTargetDBRef returns null afterwards. When the flat file already exists, only the
        // sequence changes.
        TargetFlatFile lff = thisRDAMap.getRDAMapChoice().getTargetFlatFile();
        if(null == lff) {
            RDAMapChoice lMapChoice = thisRDAMap.getRDAMapChoice();
            if (sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.METADATA, "Creating RDA Mapping target flat file sequence object.  Target DBREF is now invalid.", null, null, null);
            lMapChoice.setTargetFlatFile(new TargetFlatFile());
            lff = lMapChoice.getTargetFlatFile();
            lMapChoice.setRDATargetDBRef(null);
            targetDBref = null;
        }
        lff.setSequence( pValue.toLong() );
    }
    
    /**
     * Information needed to link the target to the source record.
     * @return null or the source connection descriptor
     */
    @Override
    public IDBREF getSourceDBRef() {
        return sourceDBRef;
    }

    /**
     * Create the source DBREF if it does not exist.
     */
    @Override
    public void createSourceDbRef() {
        if(null == sourceDBRef) {
            if (sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.METADATA, "Creating IDBREF object.", null, null, null);
            thisRDAMap.setRDASourceDBRef(new RDASourceDBRef());
            sourceDBRef = new DbrefCbImpl(thisRDAMap.getRDASourceDBRef());
        }
    }

    /**
     * Remove the source DBREF if it exists.
     */
    @Override
    public void removeSourceDbRef() {
        // The castor reference and the cached wrapper are cleared together, keeping getSourceDBRef
        // in step with the castor object.
        if(null != sourceDBRef) {
            if (sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.METADATA, "Removing IDBREF object.", null, null, null);
            thisRDAMap.setRDASourceDBRef(null);
            sourceDBRef = null;
        }
    }
    
    /**
     * Get the EnterpriseOne metadata record type value
     * @return the record type for this instance
     */
    @Override
    public IRDARecord.RDARecordType getRecordType() {
        return IRDARecord.RDARecordType.RDAMAP;
    }
    /**
     * Get an interface used to create a unique hash key to index this metadata record.
     * @return an interface to generate a key for this record
     */
    @Override
    public IRDARecordKey getKeyInfo() {
        // The key is (section, target object, 0, sequence). The sequence ID tells apart several
        // maps that share a section and target. For example, section 7, object 42, sequence 3
        // gives (7, 42, 0, 3). All values are read live.
        return new IRDARecordKey() {
            @Override
            public UnsignedInt getKeyElement1() {
                return RDAMapCbImpl.this.getSectionID();
            }
            @Override
            public UnsignedInt getKeyElement2() {
                return RDAMapCbImpl.this.getObjectID();
            }
            @Override
            public UnsignedShort getKeyElement3() {
                return UnsignedShort.ZERO_VALUE;
            }
            @Override
            public UnsignedInt getKeyElement4() {
                return RDAMapCbImpl.this.getSequenceID();
            }
        };
    }
    /**
     * Accessor for master thisRDAMap javabean reference.
     * @return reference to source castor object
     */
    @Override
    public Object getCastorObject() {
        return thisRDAMap;
    }
    
    /**
     * This method tries to print the contents of the bean by
     * sampling each field using javabean introspection.
     * @return String description of the bean state
     */
    @Override
    public String toString() {
        return ReflectionBasedToStringHelper.toString("IRDAMap", this);
    }
}
