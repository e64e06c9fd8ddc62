/*
 * Declares a text substitution object holding a dictionary item ID as an NID and an unsigned
 * length, each read and written separately.
 */
package com.drarirex.pt.e1.base.metadata.dsobj;

import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

public interface DSOTextSubstitution extends DataStructObject
{

	public NID getDictionaryItemID();

    public void setDictionaryItemID( NID s1 );

	public UnsignedInt getLength();

    public void setLength( UnsignedInt c1 );

	
	

}
