/*
 * Online-language details of a business view: its description, system code and use code.
 */
package com.drarirex.pt.e1.base.metadata.bsvw;

import com.drarirex.pt.e1.base.metadata.types.FixedLengthString;
import com.drarirex.pt.e1.base.metadata.types.ObjectDesc;
import com.drarirex.pt.e1.base.metadata.types.SystemCode;

public interface IBSVWOLInfo
{
	public ObjectDesc getSzDescription();
	public SystemCode getSzSystemCode();
	public BSVWUse getSzBusinessViewUse();
	
	/**
	 * Fixes the use code at length 5 by passing that size to FixedLengthString.
	 */
	public static class BSVWUse extends FixedLengthString
	{
		public BSVWUse( String pStr ) { super( 5, pStr ); }
	}
}
