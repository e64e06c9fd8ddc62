/*
 * Declares a system value object holding an unsigned value ID and a JdeEVDT data type ID, each
 * with a getter and setter.
 */
package com.drarirex.pt.e1.base.metadata.dsobj;

import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

public interface DSOSystemValue extends DataStructObject
{

    UnsignedInt getValueID();

    void setValueID( UnsignedInt u1 );

	JdeEVDT getEverestDataTypeID();

    void setEverestDataTypeID( JdeEVDT digevdt );


}
