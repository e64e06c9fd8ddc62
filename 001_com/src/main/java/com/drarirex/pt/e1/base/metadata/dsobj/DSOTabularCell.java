/*
 * Declares a tabular cell object located by three unsigned integers: section ID, row ID and column
 * ID, each with a getter and setter.
 */
package com.drarirex.pt.e1.base.metadata.dsobj;

import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

public interface DSOTabularCell extends DataStructObject
{

	UnsignedInt getSectionID();

    void setSectionID( UnsignedInt s1 );

	UnsignedInt getRowID();

    void setRowID( UnsignedInt c1 );

	UnsignedInt getColumnID();

    void setColumnID( UnsignedInt c1 );


}
