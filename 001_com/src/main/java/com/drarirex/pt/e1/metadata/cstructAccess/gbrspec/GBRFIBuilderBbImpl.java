/*
 * Builds on a form-interconnect record that already exists. The constructor stores the record, and
 * buildGBRRecord returns that same stored object. Sub-builders for the ER parameters and for the
 * version data structure are made from the record's current contents.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.IERParamBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.IGBRFIBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IERParam;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRFormInterConnect;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.metadata.cstructAccess.dsobj.DSOBuilderBbImpl;

public class GBRFIBuilderBbImpl
extends GBRRecordBuilder
implements IGBRFIBuilder
{
    public GBRFIBuilderBbImpl(IGBRFormInterConnect gbrfi) {
        setGBRRecord(gbrfi);
    }

    /**
     * The cast always holds, because the only constructor stores an IGBRFormInterConnect.
     */
    private IGBRFormInterConnect getGBRFI() {
        return (IGBRFormInterConnect)fetchResult();
    }

    public IGBRRecord buildGBRRecord() {
        return fetchResult();
    }

    /**
     * The parameter builder walks the record's existing params through one iterator, so it sees
     * them in collection order.
     */
    public IERParamBuilder createERParamBuilder() {
        return new ERParamBuilderBbImpl(getGBRFI().getParams().iterator());
    }

    public void addERParamToCollection(IERParam param) {
    }

    /**
     * The version builder wraps the record's own version object, so it works on that object
     * itself.
     */
    public DSOBuilder createNewBuilderForVersionDSOBJ() {
        return new DSOBuilderBbImpl(getGBRFI().getVersionObject());
    }

    public void setVersionDSOBJ(DataStructObject dsobj) {
    }
}
