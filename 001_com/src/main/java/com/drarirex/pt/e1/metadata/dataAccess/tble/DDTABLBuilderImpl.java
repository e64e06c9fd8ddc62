package com.drarirex.pt.e1.metadata.dataAccess.tble;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.factory.tble.DDTABLBuilder;
import com.drarirex.pt.e1.base.metadata.tble.IDDTABL;

/**
 * Holds only the most recent object built. fetchResult returns null before buildDDTABL is called,
 * and each later build replaces the previous result.
 */
class DDTABLBuilderImpl implements DDTABLBuilder
{
    private DDTABLImpl mResult;

    /**
     * Creates a new, empty DDTABLImpl object.
     */
    public IDDTABL buildDDTABL()
    {
        // Each call makes a new object and drops the previous one, which fetchResult then no
        // longer returns.
        mResult = new DDTABLImpl();
        return mResult;
    }

    /**
     * Obtains the metadata object built by this builder.
     */
    public IMetaDataObject fetchResult()
    {
        return mResult;
    }
}
