package com.drarirex.pt.e1.metadata.dataAccess.dataStructures;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.dataStructures.IPOTEXT;
import com.drarirex.pt.e1.base.metadata.factory.dstemplate.POTEXTBuilder;

/**
 * Holds only the most recent object built. fetchResult returns null before buildIPOTEXT is called,
 * and each later build replaces the previous result.
 */
class POTEXTBuilderImpl implements POTEXTBuilder
{
    private POTEXTImpl mResult;

    /**
     * Creates a new, empty POTEXTImpl object; the director copies the header's values into it.
     */
    public IPOTEXT buildIPOTEXT(IPOTEXT header)
    {
        // header is not read here. The previous result is dropped, and fetchResult returns this
        // new object until the next build.
        mResult = new POTEXTImpl();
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
