package com.drarirex.pt.e1.metadata.castorAccess.fda;

import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDASubFormProxy;

/**
 * Provides a builder for creating FDASubFormProxyCbImpl objects.
 */
public class FDASubFormProxyBuilderCbImpl extends FDARecordBuilder
{

    /**
     * Default constructor for this class.
     */
    public FDASubFormProxyBuilderCbImpl()
    {
        // intentionally empty
    }

    /***************************************************************************
     * @see FDARecordBuilder#buildFDARecord()
     **************************************************************************/
    public IFDARecord buildFDARecord()
    {
        // Each call installs a new, empty FDASubFormProxyCbImpl as the builder's record and
        // returns that same object through fetchResult.
        setFDARecord(new FDASubFormProxyCbImpl());
        return fetchResult();

    }
    /***************************************************************************
     * Helper method to provide the builder pattern with convenience cast.
     * 
     * @return the IFDASubFormProxy being manipulated by this builder.
     **************************************************************************/
    private IFDASubFormProxy getFDASubFormProxy()
    {
        // The cast holds only after buildFDARecord has installed an FDASubFormProxyCbImpl; any
        // other record held by the builder would make it throw ClassCastException.
        return (IFDASubFormProxy) fetchResult();
    }
}
