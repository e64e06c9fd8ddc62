/*
 * Declares how a caller obtains style sheet names for a request.
 */
package com.brivoza.jas.maf;

import com.drarirex.e1.container.MafletRequest;

public interface StyleSheetReference
{
	public String[] getStyleSheets(MafletRequest req);
}
