/*
 * Creates a new ER override record from the builder and copies only its section id from the
 * source.
 */
package com.drarirex.pt.e1.base.metadata.factory.rda;

import com.drarirex.pt.e1.base.metadata.rda.IRDAEROverride;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;

public class RDAEROverrideDirector implements RDARecordDirector {

	public void construct(RDARecordBuilder builder, IRDARecord record) 
	{
		IRDAEROverride eroIn = (IRDAEROverride) record;
		IRDAEROverride eroOut = (IRDAEROverride)builder.buildRDARecord();
		eroOut.setSectionID( eroIn.getSectionID() );		
	}
}
