/*
 * Copies an RDA destination record onto a new one from the builder: the flat-file flag and path,
 * the object and operation ids, the table name and the section id.
 */
package com.drarirex.pt.e1.base.metadata.factory.rda;

import com.drarirex.pt.e1.base.metadata.rda.IRDADestination;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;

public class RDADestinationDirector implements RDARecordDirector {

	public void construct(RDARecordBuilder builder, IRDARecord record) 
	{
		IRDADestination destIn = (IRDADestination) record;
		IRDADestination destOut = (IRDADestination)builder.buildRDARecord();
		// The path and table name are both copied whatever value the flat-file flag has.
		destOut.setFlatFile( destIn.isFlatFile() );
		destOut.setFlatFilePath( destIn.getFlatFilePath() );
		destOut.setObjectID( destIn.getObjectID() );
		destOut.setOperationID( destIn.getOperationID() );
		destOut.setTableName( destIn.getTableName() );
		destOut.setSectionID(destIn.getSectionID());
	}
}
