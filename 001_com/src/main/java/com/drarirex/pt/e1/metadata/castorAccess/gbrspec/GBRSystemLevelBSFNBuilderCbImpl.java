/*
 * Builds system-level business function records. buildGBRRecord starts an empty
 * GBRSystemLevelBSFNCbImpl, after which data structure parameters are appended to it through
 * addDSOBJParamToCollection.
 */
package com.drarirex.pt.e1.metadata.castorAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRSystemLevelBSFNBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.metadata.castorAccess.dsobj.DSOBuilderCbImpl;

/**
 * Implementation of {@link GBRSystemLevelBSFNBuilder}.
 */
public class GBRSystemLevelBSFNBuilderCbImpl
       extends GBRRecordBuilder
       implements GBRSystemLevelBSFNBuilder
{
    /**
     * @see com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder#buildGBRRecord()
     */
    public IGBRRecord buildGBRRecord()
    {
        this.setGBRRecord( GBRSystemLevelBSFNCbImpl.myFactory.createGBRRecordCbImpl() );
        return this.fetchResult();
    }
    
    public void addDSOBJParamToCollection(DataStructObject dso)
    {
        // Needs buildGBRRecord to have run first. getSLBF casts the current result, so a null
        // result, or one of another record type, fails here.
        this.getSLBF().getParameters().add( dso );
    }

    public DSOBuilder createNewDSOBuilder()
    {
        // Each call returns a new builder for one DataStructObject parameter.
        return new DSOBuilderCbImpl();
    }

    private GBRSystemLevelBSFNCbImpl getSLBF()
    {
        return (GBRSystemLevelBSFNCbImpl) this.fetchResult();
    }

}
