/*
 * Holds the copy step for the one field shared by GBR records, the disabled flag, which each GBR
 * director here runs before its own fields.
 */
package com.drarirex.pt.e1.base.metadata.factory.gbrspec;

import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;

class GBRDirectorUtility {
    
    private GBRDirectorUtility() {
    }
    
    static void copyGBRRecord(IGBRRecord theSrc, IGBRRecord theDest) {
        theDest.setDisabled(theSrc.isDisabled());
    }
}
