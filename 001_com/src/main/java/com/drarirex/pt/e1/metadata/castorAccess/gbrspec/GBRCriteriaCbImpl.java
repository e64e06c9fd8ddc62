/*
 * Provides the shared base for IF, WHILE and ELSEIF criteria records over a generated GBRCRIT data
 * object, which holds a type, a description and a CRE_HEADER. Subclasses supply the type through
 * the protected constructor, which creates the data object, attaches it to the parent's GBRRecord
 * and creates an empty header; the wrapping constructor instead reads an existing GBRCRIT and its
 * header. The header is wrapped once, in a CriteriaHeaderCbImpl that getCriteriaHeaderObj returns.
 * The nested factory wraps stored records by dispatching on the GBRCRIT type.
 */
package com.drarirex.pt.e1.metadata.castorAccess.gbrspec;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.ICriteriaHeader;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRCriteria;
import com.drarirex.pt.e1.metadata.castorAccess.CriteriaHeaderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_HEADER;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRCRIT;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecord;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecordBase;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRCRITTypeType;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

/**
 * See interface for description.
 */
public abstract class GBRCriteriaCbImpl extends GBRRecordCbImpl implements IGBRCriteria {
    
    /** Factory for constructing an instance. Every GBR Criteria type 
     * requires its own. */
    protected static abstract class GBRCritRecordFactory 
            implements ICastorGBRRecordFactory {
        
        /**
         * Only createGBRRecordCbImpl is left to subclass factories; wrapping is shared because the
         * concrete class is read from the stored type.
         */
        public GBRRecordCbImpl wrapGBRRecordCbImpl(GBRRecord wrapped) {
            GBRCRIT gbrCrit = wrapped.getGBRCRIT();
            if (gbrCrit.getType() == GBRCRITTypeType.IF)
                return new GBRIfCbImpl(wrapped);
            else if (gbrCrit.getType() == GBRCRITTypeType.WHILE)
                return new GBRWhileCbImpl(wrapped);
            else if (gbrCrit.getType() == GBRCRITTypeType.ELSEIF)
                return new GBRElseIfCbImpl(wrapped);
            else {
                // Any stored type other than IF, WHILE or ELSEIF, null included, ends here.
                throw new Error("Unsupported criteria object type: " + gbrCrit.getType());
            }
        }
        
        public GBRRecordBuilder createMetadataBuilder() {
            return new GBRCriteriaBuilderCbImpl();
        }
    }
    
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(GBRCriteriaCbImpl.class.getName());
    /**
     * Castor default criteria type, taken from a new GBRCRIT; setRecordType stores null instead of
     * it.
     */
    private static final GBRCRITTypeType default_RecType = new GBRCRIT().getType();
    
    /** The underlying data object. */
    private GBRCRIT thisGBRCRIT;
    /** Wrapper around the criteria header data object. */
    private ICriteriaHeader headerObj;
            
    /**
     * Sets the data object wrapped by this instance.
     * @param wrapped Data object wrapped by this instance.
     */
    protected GBRCriteriaCbImpl(GBRRecord wrapped) {
        super(wrapped);
        if (sE1Logger.isDebug()) {
            sE1Logger.debug(JdeLogComponent.METADATA,
                    "new GBRCriteriaCbImpl(GBRCRIT)", null, null, null);
        }
        thisGBRCRIT = wrapped.getGBRCRIT();
        // Wraps the header the data object already has.
        headerObj = new CriteriaHeaderCbImpl(thisGBRCRIT.getCRE_HEADER());
    }
    
    /**
     * Sets a new Castor object to hold the given type.
     * @param recType Criteria type being constructed.
     */
    protected GBRCriteriaCbImpl(GBRCRITTypeType recType) {
        super();
        thisGBRCRIT = new GBRCRIT();
        getRecord().setGBRCRIT(thisGBRCRIT);
        
        // Runs after the data object exists, since setRecordType writes into it.
        this.setRecordType(recType);
        
        // A fresh header is set on the data object first so the wrapper refers to the same
        // CRE_HEADER.
        CRE_HEADER castoredHeader = new CRE_HEADER();
        thisGBRCRIT.setCRE_HEADER(castoredHeader);
        headerObj = new CriteriaHeaderCbImpl(thisGBRCRIT.getCRE_HEADER());
    }

    /** @param recType Stored as <code>null</code> if it is the Castor default value. */
    private void setRecordType(GBRCRITTypeType recType) {
        // Any type other than the default is stored as given; the default itself is stored as
        // null.
        if (GBRCriteriaCbImpl.default_RecType != recType)
            thisGBRCRIT.setType(recType);
        else
            thisGBRCRIT.setType(null);
    }
    
    
    public ICriteriaHeader getCriteriaHeaderObj() {
        return headerObj;
    }
    
    public String getCriteriaDescription() {
        return thisGBRCRIT.getLpszCritDesc();
    }

    public void setCriteriaDescription(String criteriaDescription) {
        thisGBRCRIT.setLpszCritDesc(criteriaDescription);
    }

    
    public String toString() {
        return ReflectionBasedToStringHelper.toString("IGBRCriteria", this);
    }
    
    /** 
     * See parent GBRRecordCbImpl implementation for description.
     */
    protected GBRRecordBase getRecordBase() {
        // Gives the parent class the typed data object.
        return thisGBRCRIT;
    }


}
