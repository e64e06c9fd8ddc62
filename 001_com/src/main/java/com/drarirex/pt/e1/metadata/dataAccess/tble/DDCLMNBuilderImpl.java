package com.drarirex.pt.e1.metadata.dataAccess.tble;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.factory.tble.DDCLMNBuilder;
import com.drarirex.pt.e1.base.metadata.tble.IDDCLMN;

/**
 * Holds only the most recent object built. fetchResult returns null before buildDDCLMN is called,
 * and each later build replaces the previous result.
 */
class DDCLMNBuilderImpl implements DDCLMNBuilder
{
    private DDCLMNImpl mResult;

    /**
     * Creates a new, empty DDCLMNImpl object.
     */
    public IDDCLMN buildDDCLMN()
    {
        // Each call makes a new object and drops the previous one, which fetchResult then no
        // longer returns.
        mResult = new DDCLMNImpl();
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
