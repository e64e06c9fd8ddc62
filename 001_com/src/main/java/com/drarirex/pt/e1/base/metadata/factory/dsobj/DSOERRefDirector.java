/*
 * Copies an ER reference together with the GBR record it carries. The builder first makes the
 * product from the original. The record is then copied by a GBR director and a fresh GBR builder,
 * both chosen by the record's type from the builder's factory, and the copy is attached with
 * setRecordInERRef.
 */
package com.drarirex.pt.e1.base.metadata.factory.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOERRef;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilderDirectorFactory;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordDirector;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;

class DSOERRefDirector implements IDSODirector {

	@Override
	public void construct(DataStructObject dsobj, DSOBuilder builder) throws SerializationException {
		// The return value is unused; the record copy is attached later through the builder, not
		// through this object.
		builder.buildDSO(dsobj);
		
		IGBRRecord record = ((DSOERRef) dsobj).getData();
		
		GBRRecordBuilderDirectorFactory gbrFactory = builder.getGBRRecordFactory();
		GBRRecordDirector director = gbrFactory.getDirectorForType(record.getRecordType());
		GBRRecordBuilder gbrBuilder = gbrFactory.createGBRRecordBuilder(record.getRecordType());
		director.construct(gbrBuilder, record);
		builder.setRecordInERRef(gbrBuilder.fetchResult());
	}

}
