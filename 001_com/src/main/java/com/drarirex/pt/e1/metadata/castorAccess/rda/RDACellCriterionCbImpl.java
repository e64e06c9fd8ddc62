package com.drarirex.pt.e1.metadata.castorAccess.rda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.ICriteriaHeader;
import com.drarirex.pt.e1.base.metadata.rda.IRDACellCriterion;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecordKey;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.castorAccess.CriteriaHeaderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_HEADER;
import com.drarirex.pt.e1.metadata.castorAccess.generated.RDACellCriterion;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

/**
 * Real implementation for cell criterion records
 * using Castor classes
 */
public class RDACellCriterionCbImpl
    implements IRDACellCriterion, ICastorWrapper
{
    /**
     * The log
     */
    private static final E1Logger sE1Logger =
        JdeLog.getE1Logger(RDACellCriterionCbImpl.class.getName());

    /**
     * The Castor implementation class
     */
    private RDACellCriterion thisRDACellCriterion;
    
    /**
     * The CriteriaHeader object
     */
    private ICriteriaHeader creHeaderObj;
    
    /**
     * Constructs a wrapper around a new Castor object.
     */
    public RDACellCriterionCbImpl()
    {
            this(new RDACellCriterion());
    }

    /**
     * Constructs a RDACellCriterionCbImpl object, wrapped around the given Castor object.
     * @param aCriterion Castor implementation class
     */
    public RDACellCriterionCbImpl(RDACellCriterion aCriterion)
    {
        if (sE1Logger.isDebug())
            sE1Logger.debug(JdeLogComponent.METADATA, "new RDACellCriterionCbImpl(RDACellCriterion)", null, null, null);

        // The wrapper keeps this reference and does not copy it. Every setter writes straight
        // through to the Castor object, and getCastorObject returns that same object.
        thisRDACellCriterion = aCriterion;
        
        // Initialize the object, otherwise it will be null
		if (null == aCriterion.getCRE_HEADER())
		{
			// A header is created when the Castor object has none, so creHeaderObj always wraps a
			// non-null header and getCriteriaSpec never returns null. This changes the object that
			// was passed in.
			aCriterion.setCRE_HEADER(new CRE_HEADER());
		}
        // The header wrapper is built once here. If the Castor object's header is later replaced
        // other than through setCriteriaSpec, this wrapper no longer matches it.
        creHeaderObj = new CriteriaHeaderCbImpl(aCriterion.getCRE_HEADER()); 
    }

    /**
     * Get the SectionID from the IRDARecord object.
     * @return the SectionID
     */
    public UnsignedInt getSectionID()
    {
        return new UnsignedInt(thisRDACellCriterion.getSectionID());
    }

    /**
     * Sets the SectionID on the IRDARecord object.
     * @param aSectionID the SectionID
     */
    public void setSectionID(UnsignedInt aSectionID)
    {
        // The value is stored as a long. A null argument fails here with a NullPointerException.
        thisRDACellCriterion.setSectionID(aSectionID.toLong());
    }
    
    /**
     * Gets the rowID value from this cell.
     * @return the rowID
     */
    public UnsignedInt getRowID()
    {
        return new UnsignedInt(thisRDACellCriterion.getRowID());
    }
    
    /**
     * Sets the rowID on this cell.
     * @param aRowID the rowID
     */
    public void setRowID(UnsignedInt aRowID)
    {
        thisRDACellCriterion.setRowID(aRowID.toLong());
    }
    
    /**
     * Gets the column ID from this cell.
     * @return the column ID
     */
    public UnsignedInt getColumnID()
    {
        return new UnsignedInt(thisRDACellCriterion.getColumnID());
    }
    
    /**
     * Sets the column ID on this cell.
     * @param aColumnID the column ID
     */
    public void setColumnID(UnsignedInt aColumnID)
    {
        thisRDACellCriterion.setColumnID(aColumnID.toLong());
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

        // The null check comes first, so a rejected call changes neither field. The Castor object
        // and the wrapper are then pointed at the same header so they stay in step.
        thisRDACellCriterion.setCRE_HEADER((CRE_HEADER)aCriteriaSpec.getCastorObject());
		creHeaderObj = aCriteriaSpec;
    }

    /**
     * Get the type from the IRDARecord object.
     * @return the type
     */
    public RDARecordType getRecordType()
    {
        return RDARecordType.RDACELLCRIT;
    }

    /**
     * Returns a key that uniquely identifies this record.  
     * @return the key
     */
    public IRDARecordKey getKeyInfo()
    {
        // The key reads the current IDs each time it is asked, so later setter calls change its
        // elements. Layout: section, row, zero, column.
        return new IRDARecordKey()
        {
            public UnsignedInt getKeyElement1()
            {
                return getSectionID();
            }
            
            public UnsignedInt getKeyElement2()
            {
                return getRowID();
            }
            
            public UnsignedShort getKeyElement3()
            {
                // Element 3 is not used by cell criteria and is always zero.
                return UnsignedShort.ZERO_VALUE;
            }
            
            public UnsignedInt getKeyElement4()
            {
                return getColumnID();
            }
        };
    }

    /**
     * Get a reference to the underlying Castor object.
     * @return a reference to the underlying Castor object.
     */
    public Object getCastorObject()
    {
        return thisRDACellCriterion;
    }

    
    /**
     * Returns a String representation of this RDACellCriterions object.
     * @return the String representation of this RDACellCriterions object.
     */
    public String toString()
    {
        return ReflectionBasedToStringHelper.toString("IRDACellCriterion", this);
    }

}
