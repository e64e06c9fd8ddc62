/*
 * Copies an RDA join record, including the database references of the parent and child sides
 * through DirectorUtilities.
 */
package com.drarirex.pt.e1.base.metadata.factory.rda;

import com.drarirex.pt.e1.base.metadata.factory.DirectorUtilities;
import com.drarirex.pt.e1.base.metadata.rda.IRDAJoin;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;

public class RDAJoinDirector implements RDARecordDirector {

	public void construct(RDARecordBuilder builder, IRDARecord record) 
	{
		IRDAJoin joinIn = (IRDAJoin) record;
		IRDAJoin joinOut = (IRDAJoin)builder.buildRDARecord();
		joinOut.setParentDerived(joinIn.isParentDerived());
		joinOut.setParentObjectID(joinIn.getParentObjectID());
		joinOut.setObjectID(joinIn.getObjectID());
		joinOut.setSectionID(joinIn.getSectionID());
		// The derived flag is read from joinOut, so it must be set from the source first; a
		// derived parent gets no parent database reference copied, while the child reference is
		// always copied.
		if (!joinOut.isParentDerived()) {			
			DirectorUtilities.copyDBREFs(joinOut.getParentDBRef(),joinIn.getParentDBRef());
		}
		DirectorUtilities.copyDBREFs(joinOut.getChildDBRef(),joinIn.getChildDBRef());
	}
}
