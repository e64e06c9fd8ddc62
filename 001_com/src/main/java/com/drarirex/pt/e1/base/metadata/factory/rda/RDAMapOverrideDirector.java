/*
 * Copies an RDA map override record: the sequence, object and section ids and the override flags
 * are set directly, then the Dd overrides are copied into the new record's override object.
 */
package com.drarirex.pt.e1.base.metadata.factory.rda;

import com.drarirex.pt.e1.base.metadata.factory.DirectorUtilities;
import com.drarirex.pt.e1.base.metadata.rda.IRDAMapOverride;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;

public class RDAMapOverrideDirector implements RDARecordDirector {

	public void construct(RDARecordBuilder builder, IRDARecord record) 
	{
		IRDAMapOverride mapOvrIn = (IRDAMapOverride) record;
		IRDAMapOverride mapOvrOut = (IRDAMapOverride)builder.buildRDARecord();
		mapOvrOut.setSequenceID(mapOvrIn.getSequenceID());
		mapOvrOut.setObjectID(mapOvrIn.getObjectID());
		mapOvrOut.setSectionID(mapOvrIn.getSectionID());
		mapOvrOut.setOverrideFlags(mapOvrIn.getOverrideFlags());
		// Target first, source second, as in the other DirectorUtilities copies.
		DirectorUtilities.copyDdOverrides(mapOvrOut.getOverride(),mapOvrIn.getOverride());
	}
}
