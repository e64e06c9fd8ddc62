package com.drarirex.pt.e1.metadata.castorAccess;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IDBREF;
import com.drarirex.pt.e1.base.metadata.ISequenceInfo;
import com.drarirex.pt.e1.base.metadata.tble.IDDKEYD;
import com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref;
import com.drarirex.pt.e1.metadata.castorAccess.generated.SequenceInfoType;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.SortOrderType;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

public class SequenceInfoCbImpl implements ISequenceInfo, ICastorWrapper{

    /** Logger object for this class. */
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(SequenceInfoCbImpl.class.getName());
    
    /**
     * The default sort order comes from a fresh SequenceInfoType at class load, so it follows the
     * generated default.
     */
    private static final IDDKEYD.OrderBy defaultOrderBy =
    	(IDDKEYD.OrderBy.getEnumFromLabel(new SequenceInfoType().getSortOrder().toString()));
    private SequenceInfoType castorSeqInfo;
    private DbrefCbImpl dbref;
    
    /**
     * Rejects null. It changes the given object by attaching an empty Dbref when none exists, so
     * getDBRef always returns a wrapper.
     */
    public SequenceInfoCbImpl(SequenceInfoType sequenceInfo) {
    	
    	if (null == sequenceInfo)
    	{
        	throw new IllegalArgumentException("seqInfo cannot be null.");
        }
    	
    	// Set the Castor SeqInfo object
    	castorSeqInfo = sequenceInfo;
    	
    	// If we have a null DB Ref then create it and set on the Castor object
    	if (null == castorSeqInfo.getDbref())
    	{
    		castorSeqInfo.setDbref(new Dbref());
    	}
    	
    	// Create DB Ref cb class on the Castor DB ref
    	dbref = new DbrefCbImpl(castorSeqInfo.getDbref());
		
	}

	/* (non-Javadoc)
	 * @see com.drarirex.pt.e1.base.metadata.ISequenceInfo#getDBRef()
	 */
	public IDBREF getDBRef() {

		return dbref;
	}
	
	/* (non-Javadoc)
	 * @see com.drarirex.pt.e1.base.metadata.ISequenceInfo#getSequence()
	 */
	public IDDKEYD.OrderBy getSequence() {
		
        // An absent sort order reads back as the default.
        if (null == castorSeqInfo.getSortOrder())
            return defaultOrderBy;

       return IDDKEYD.OrderBy.getEnumFromLabel(castorSeqInfo.getSortOrder().toString());
    }

	/* (non-Javadoc)
	 * @see com.drarirex.pt.e1.base.metadata.ISequenceInfo#setSequence(com.drarirex.pt.e1.base.metadata.tble.IDDKEYD.OrderBy)
	 */
	public void setSequence(IDDKEYD.OrderBy sequence) {
		
		// The enum constants are compared by identity. The default is stored as null, so it is
		// left out of the XML.
		if (sequence != defaultOrderBy)
		{
			// Depends on each OrderBy's toString matching a SortOrderType value name.
			castorSeqInfo.setSortOrder(SortOrderType.valueOf(sequence.toString()));
		}
		else
		{
			castorSeqInfo.setSortOrder(null);
		}
	}

	/* (non-Javadoc)
	 * @see com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper#getCastorObject()
	 */
	public Object getCastorObject()
	{
		return castorSeqInfo;
	}

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return 
        ReflectionBasedToStringHelper.toString("ISequenceInfo", this);
    }


}
