package com.drarirex.pt.e1.metadata.castorAccess.rda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.ICriteriaHeader;
import com.drarirex.pt.e1.base.metadata.rda.IRDAColumnCriterion;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecordKey;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.castorAccess.CriteriaHeaderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_HEADER;
import com.drarirex.pt.e1.metadata.castorAccess.generated.RDAColumnCriterion;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

/**
 * Real implementation for column criterion records
 * using Castor classes
 */
public class RDAColumnCriterionCbImpl
    implements IRDAColumnCriterion, ICastorWrapper
{
    /**
     * The log
     */
    private static final E1Logger sE1Logger =
        JdeLog.getE1Logger(RDAColumnCriterionCbImpl.class.getName());
    
    /**
     * The Castor implementation class
     */
    private RDAColumnCriterion thisRDAColumnCriterion;
    
    /**
     * A CriteriaHeader
     */
    private ICriteriaHeader creHeaderObj;
    
    /**
     * Constructs a wrapper around a new Castor object.
     */
    public RDAColumnCriterionCbImpl()
    {
            this(new RDAColumnCriterion());
    }

    /**
     * Constructs a RDAColumnCriterionCbImpl object, wrapped around the given Castor object.
     * @param aCriterion Castor implementation class
     */
    public RDAColumnCriterionCbImpl(RDAColumnCriterion aCriterion)
    {
        if (sE1Logger.isDebug())
            sE1Logger.debug(JdeLogComponent.METADATA, "new RDAColumnCriterionCbImpl(RDAColumnCriterion)", null, null, null);

        // The reference is kept, not copied, so setters change the caller's Castor object.
        thisRDAColumnCriterion = aCriterion;
    
        // Initialize the object, otherwise it will be null
        if (null == aCriterion.getCRE_HEADER())
        {
            // A header is created when missing, so getCriteriaSpec never returns null. This
            // changes the object that was passed in.
            aCriterion.setCRE_HEADER(new CRE_HEADER());
        }
        // This wrapper and the Castor header must stay in step. Only setCriteriaSpec updates both
        // together.
        creHeaderObj = new CriteriaHeaderCbImpl(aCriterion.getCRE_HEADER()); 
    }
    
    /**
     * Get the SectionID from the IRDARecord object.
     * @return the SectionID
     */
    public UnsignedInt getSectionID()
    {
        return new UnsignedInt(thisRDAColumnCriterion.getSectionID());
    }

    /**
     * Sets the SectionID on the IRDARecord object.
     * @param aSectionID the SectionID
     */
    public void setSectionID(UnsignedInt aSectionID)
    {
        thisRDAColumnCriterion.setSectionID(aSectionID.toLong());
    }

    /**
     * Gets the column ID from this cell.
     * @return the column ID
     */
    public UnsignedInt getColumnID()
    {
        return new UnsignedInt(thisRDAColumnCriterion.getColumnID());
    }

    /**
     * Sets the column ID on this cell.
     * @param aColumnID the column ID
     */
    public void setColumnID(UnsignedInt aColumnID)
    {
        thisRDAColumnCriterion.setColumnID(aColumnID.toLong());
    }

    /**
     * Gets the criteria spec portion of this cell.
     * @return an ICriteriaHeader object.
     */
    public ICriteriaHeader getCriteriaSpec()
    {
        return creHeaderObj;
    }

    /**
     * Sets the ICriteriaHeader object.
     * @param aCriteriaSpec the ICriteriaHeader object.
     */
    public void setCriteriaSpec(CriteriaHeaderCbImpl aCriteriaSpec)
    {
        if (null == aCriteriaSpec) throw 
			new IllegalArgumentException("CriteriaHeader Object cannot be null");

        // The null check comes first, so a rejected call leaves both fields unchanged. Afterwards
        // the Castor object and the wrapper share one header.
        thisRDAColumnCriterion.setCRE_HEADER((CRE_HEADER)aCriteriaSpec.getCastorObject());
		creHeaderObj = aCriteriaSpec;
    }
    
    /**
     * Get the type from the IRDARecord object.
     * @return the type
     */
    public RDARecordType getRecordType()
    {
        return RDARecordType.RDACOLUMNCRIT;
    }

    /**
     * Returns a key that uniquely identifies this record.  
     * @return the key
     */
    public IRDARecordKey getKeyInfo()
    {
        // Key layout is section, column, zero, zero. The column ID sits in element 2 here, but in
        // element 4 for cell criteria. The values are read live, so later setter calls change the
        // key.
        return new IRDARecordKey()
        {
            public UnsignedInt getKeyElement1()
            {
                return getSectionID();
            }
            
            public UnsignedInt getKeyElement2()
            {
                return getColumnID();
            }
            
            public UnsignedShort getKeyElement3()
            {
                return UnsignedShort.ZERO_VALUE;
            }
            
            public UnsignedInt getKeyElement4()
            {
                return UnsignedInt.ZERO_VALUE;
            }
        };
    }

    /**
     * Get a reference to the underlying Castor object.
     * @return a reference to the underlying Castor object.
     */
    public Object getCastorObject()
    {
        return thisRDAColumnCriterion;
    }

    /**
     * Returns a String representation of this RDAColumnCriterions object.
     * @return the String representation of this RDAColumnCriterions object.
     */
    public String toString()
    {
        return ReflectionBasedToStringHelper.toString("IRDAColumnCriterion", this);
    }

}
