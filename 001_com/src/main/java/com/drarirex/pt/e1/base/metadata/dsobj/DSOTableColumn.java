/*
 * Declares a table column object holding an int sequence number and an IDBREF reference.
 */
package com.drarirex.pt.e1.base.metadata.dsobj;

import com.drarirex.pt.e1.base.metadata.IDBREF;

public interface DSOTableColumn extends DataStructObject
{

	int getSequenceNum();

    void setSequenceNum( int seqNum );

	IDBREF getDBREF();

    void setDBREF( IDBREF dbref );

}
