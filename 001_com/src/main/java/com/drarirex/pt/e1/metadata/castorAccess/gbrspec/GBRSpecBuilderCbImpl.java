/*
 * Builds a GBR spec step by step: buildGBRSpec starts a new empty GBRSpecCbImpl,
 * addGBRRecordToCollection appends records to it, and fetchResult returns it.
 */
package com.drarirex.pt.e1.metadata.castorAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilderDirectorFactory;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRSpecBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBR;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;

/**
 * Implementation of {@link com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRSpecBuilder} 
 */
public class GBRSpecBuilderCbImpl implements GBRSpecBuilder
{

    public GBRRecordBuilderDirectorFactory getGBRRecordBuilderDirectorFactory()
    {
        return factory;
    }

    public void addGBRRecordToCollection( IGBRRecord pRecord )
    {
        // buildGBRSpec must run first; until then gbrSpecObj is null and this call throws
        // NullPointerException.
        this.gbrSpecObj.getGBRRecords().add( pRecord );
    }

    public IGBR buildGBRSpec( IGBR pGbr )
    {
        // Each call replaces the spec, so records added earlier are not carried into the new one.
        this.gbrSpecObj = createGBRSpec();
        return this.gbrSpecObj;
    }

    public IGBR createGBRSpec()
    {
        return new GBRSpecCbImpl();
    }

    public IMetaDataObject fetchResult()
    {
        return this.gbrSpecObj;
    }

    private IGBR gbrSpecObj;

    /**
     * Each builder gets its own director factory from ToCastorGBRRecordBuilderDirectorFactory.
     */
    private GBRRecordBuilderDirectorFactory factory 
        = ToCastorGBRRecordBuilderDirectorFactory.createToCastorFactory();
    
}
