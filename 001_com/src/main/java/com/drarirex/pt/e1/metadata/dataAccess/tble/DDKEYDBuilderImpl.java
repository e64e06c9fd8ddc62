package com.drarirex.pt.e1.metadata.dataAccess.tble;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.factory.tble.DDKEYDBuilder;
import com.drarirex.pt.e1.base.metadata.tble.IDDKEYD;

/**
 * Holds only the most recent object built. fetchResult returns null before buildDDKEYD is called,
 * and each later build replaces the previous result.
 */
class DDKEYDBuilderImpl implements DDKEYDBuilder
{
    private DDKEYDImpl mResult;

    /**
     * Creates a new, empty DDKEYDImpl object.
     */
    public IDDKEYD buildDDKEYD()
    {
        // Each call makes a new object and drops the previous one, which fetchResult then no
        // longer returns.
        mResult = new DDKEYDImpl();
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
