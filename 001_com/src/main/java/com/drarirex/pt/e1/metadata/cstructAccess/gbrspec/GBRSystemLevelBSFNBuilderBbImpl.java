/*
 * Exposes an already laid-out GBRSystemLevelBSFNBbImpl record through the builder interfaces: the
 * constructor stores the record, buildGBRRecord returns that same record, and parameter builders
 * walk the parameter list the record filled in its own constructor.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRSystemLevelBSFNBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.metadata.cstructAccess.dsobj.DSOBuilderBbImpl;

/**
 * Builder for a GBRSystemLevelBSFN.
 *  
 * @see GBRSystemLevelBSFNBuilder
 */
public class GBRSystemLevelBSFNBuilderBbImpl extends GBRRecordBuilder implements GBRSystemLevelBSFNBuilder
{
    public GBRSystemLevelBSFNBuilderBbImpl(GBRSystemLevelBSFNBbImpl result)
    {
        super.setGBRRecord(result);
    }
    
    public IGBRRecord buildGBRRecord()
    {
        return fetchResult();
    }

    private GBRSystemLevelBSFNBbImpl getSLBF()
    {
        // The cast holds because the constructor only accepts a GBRSystemLevelBSFNBbImpl as the
        // stored record.
        return (GBRSystemLevelBSFNBbImpl)fetchResult();
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRSystemLevelBSFNBuilder#createNewDSOBuilder()
     */
    public DSOBuilder createNewDSOBuilder()
    {
        // The iterator runs over the record's parameter collection, which holds entries in
        // parameter-index order whether they were parsed from the buffer or copied.
        return new DSOBuilderBbImpl(this.getSLBF().getParameters().iterator());
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRSystemLevelBSFNBuilder#addDSOBJParamToCollection(com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject)
     */
    public void addDSOBJParamToCollection(DataStructObject dsobj)
    {
        // Intentionally does nothing.
    }
}
