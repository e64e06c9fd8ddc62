/*
 * Declares a variable object with an unsigned ID, a dictionary item ID, a style, and a serialized
 * size and data type, each as a getter and setter pair.
 */
package com.drarirex.pt.e1.base.metadata.dsobj;

import com.brivoza.base.util.UserLoginInfo;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;

public interface DSOVariable extends DataStructObject
{

	public UnsignedInt getVariableID();

    public void setVariableID( UnsignedInt s1 );

	public NID getDictionaryItemID();

    public void setDictionaryItemID( NID s1 );

	public UnsignedShort getStyle();

    public void setStyle( UnsignedShort c1 );

	public UnsignedShort getSerializedSize();

    public void setSerializedSize( UnsignedShort c1 );

    public JdeEVDT getSerializedEverestDataTypeID();

    public void setSerializedEverestDataTypeID( JdeEVDT digevdt );

	/**
	 * The only method here that takes caller context: given a UserLoginInfo, it returns a
	 * DSOVariableDDInfo whose type and size come from its own getters, apart from the serialized
	 * type and size stored on this object.
	 */
	DSOVariableDDInfo getDDInfo(UserLoginInfo info);
	
	

}
