/*
 * Builds RDA spec objects for the Castor layer: buildRDASpec makes and stores a new empty
 * RDASpecCbImpl, and fetchResult returns that stored spec. setRDARecord forwards to the stored
 * spec, so buildRDASpec must run first. Record builders come from the Castor-side director factory
 * held here.
 */
package com.drarirex.pt.e1.metadata.castorAccess.rda;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilderDirectorFactory;
import com.drarirex.pt.e1.base.metadata.factory.rda.RDASpecBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDA;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;

public class RDASpecBuilderCbImpl implements RDASpecBuilder {
    private RDASpecCbImpl RDASpecObj;
    private RDARecordBuilderDirectorFactory factory = ToCastorRDARecordBuilderDirectorFactory.createToCastorFactory();

    public IRDA buildRDASpec(IRDA RDArBase) {
        RDASpecObj = new RDASpecCbImpl();
        return RDASpecObj;
    }

    public RDARecordBuilderDirectorFactory getRDARecordBuilderDirectorFactory() {
        return factory;
    }

    public IMetaDataObject fetchResult() {
        return RDASpecObj;
    }

	public void setRDARecord(IRDARecord record) {
		this.RDASpecObj.setRDARecord(record);
	}
}
