package com.drarirex.pt.e1.metadata.cstructAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;

/**
 * Implementors of any GBRRecord must implement this interface so others can
 * get/set the GBRRecord's delegate.  
 */
public interface IGBRRecordBbInfo
{
    /**
     * Sets the GBRRecord instance that will be invoked to
     * determine information about this GBRRecord.
     * @param recno The delegate GBRRecord, must be non-NULL.
     */
    void setIGBRRecordDelegate(IGBRRecord recno);
    
    /**
     * Gets the GBRRecord instance that will be invoked to
     * determine information about this GBRRecord.
     * @return The delegate GBRRecord.
     */
    IGBRRecord getIGBRRecordDelegate();
}
