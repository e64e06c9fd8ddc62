package com.drarirex.pt.e1.metadata.dataAccess.tble;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.factory.tble.DDKEYHBuilder;
import com.drarirex.pt.e1.base.metadata.tble.IDDKEYH;

/**
 * Holds only the most recent object built. fetchResult returns null before buildDDKEYH is called,
 * and each later build replaces the previous result.
 */
class DDKEYHBuilderImpl implements DDKEYHBuilder 
{
    private DDKEYHImpl mResult;

    /**
     * Default implementation of this method simply creates a new
     * DDKEYHImpl object.
     * 
     */
    public IDDKEYH buildDDKEYH()
    {
        mResult = new DDKEYHImpl();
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
