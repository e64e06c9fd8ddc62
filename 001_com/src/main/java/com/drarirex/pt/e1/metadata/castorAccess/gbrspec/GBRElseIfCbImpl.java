/*
 * Specializes the criteria record base for ELSEIF, passing that type when creating a new record
 * and reusing the shared wrapping logic for stored ones.
 */
package com.drarirex.pt.e1.metadata.castorAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecord;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRCRITTypeType;

public class GBRElseIfCbImpl extends GBRCriteriaCbImpl {
    
    public final static ICastorGBRRecordFactory myFactory = 
            new GBRCritRecordFactory() {
        public GBRRecordCbImpl createGBRRecordCbImpl() {
            return new GBRElseIfCbImpl();
        }
    };
    
    protected GBRElseIfCbImpl() {
        super(GBRCRITTypeType.ELSEIF);
    }
    
    /**
     * Package-private so the shared criteria factory can wrap stored ELSEIF records.
     */
    GBRElseIfCbImpl(GBRRecord wrapped) {
        super(wrapped);
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord#getRecordType()
     */
    public IGBRRecord.GBRRecordType getRecordType() {
        return IGBRRecord.GBRRecordType.GRT_ELSEIF;
    }
}
