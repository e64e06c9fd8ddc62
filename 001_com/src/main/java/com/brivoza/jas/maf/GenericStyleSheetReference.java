package com.brivoza.jas.maf;

import com.drarirex.e1.container.MafletRequest;

/**
 * The style sheet reference of components that bring no style sheets of their own: the page
 * keeps the container's style sheets, so none are added for any request.
 */
public class GenericStyleSheetReference implements StyleSheetReference
{
	/**
	 * One shared zero-length array, so calls allocate nothing and every caller sees the same
	 * instance.
	 */
	private static final String[] NONE = new String[0];

	public String[] getStyleSheets(MafletRequest req)
	{
		return NONE;
	}
}
