/*
 * Builds GBR business-function records by returning the IGBRBF given at construction as its
 * result. The param builder it creates receives an iterator over that record's existing params in
 * stored order.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.IERParamBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.IGBRBFBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IERParam;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRBF;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;

public class GBRBFBuilderBbImpl extends GBRRecordBuilder implements
        IGBRBFBuilder
{
    public GBRBFBuilderBbImpl(IGBRBF igbrbf)
    {
        super();
        setGBRRecord(igbrbf);
    }

    private IGBRBF getGBRBF()
    {
        return (IGBRBF)(fetchResult());
    }

    public IGBRRecord buildGBRRecord()
    {
        return fetchResult();
    }

    public IERParamBuilder createERParamBuilder()
    {
        // Each call makes a fresh iterator, so a new builder starts again at the first param.
        return new ERParamBuilderBbImpl(getGBRBF().getParams().iterator());
    }

    public void addERParamToCollection(IERParam erParam)
    {
    }
}
