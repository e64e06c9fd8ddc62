/*
 * Copies an RDA map record, including its optional target and source database references.
 */
package com.drarirex.pt.e1.base.metadata.factory.rda;

import com.drarirex.pt.e1.base.metadata.factory.DirectorUtilities;
import com.drarirex.pt.e1.base.metadata.rda.IRDAMap;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;

public class RDAMapDirector implements RDARecordDirector {

	public void construct(RDARecordBuilder builder, IRDARecord record) 
	{
		IRDAMap mapIn = (IRDAMap) record;
		IRDAMap mapOut = (IRDAMap)builder.buildRDARecord();
		mapOut.setDerived(mapIn.isDerived());
		mapOut.setSequenceID(mapIn.getSequenceID());
		mapOut.setObjectID(mapIn.getObjectID());
		mapOut.setSectionID(mapIn.getSectionID());
		mapOut.setSourceObjectID(mapIn.getSourceObjectID());
		mapOut.setSourceSectionID(mapIn.getSourceSectionID());
		// With a target reference, the new map first creates its own and then has it filled;
		// without one, the flat-file sequence is copied instead.
		if (null != mapIn.getTargetDBRef()) {
		    mapOut.createTargetDbRef();
			DirectorUtilities.copyDBREFs( mapOut.getTargetDBRef(), mapIn.getTargetDBRef() );
		}
		else {
		 mapOut.setTargetFlatFileSequence(mapIn.getTargetFlatFileSequence());   
		}
		// A source reference is created and filled the same way; with none, removeSourceDbRef is
		// called on the new map.
		if (null != mapIn.getSourceDBRef()) {
		    mapOut.createSourceDbRef();
			DirectorUtilities.copyDBREFs( mapOut.getSourceDBRef(), mapIn.getSourceDBRef() );
		}
		else {
			mapOut.removeSourceDbRef();
		}
	}
}
