/*
 * Declares a tabular row object located by an unsigned section ID and row ID, like a cell without
 * its column.
 */
package com.drarirex.pt.e1.base.metadata.dsobj;

import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

public interface DSOTabularRow extends DataStructObject
{

	UnsignedInt getSectionID();

    void setSectionID( UnsignedInt s1 );

	UnsignedInt getRowID();

    void setRowID( UnsignedInt c1 );


}
