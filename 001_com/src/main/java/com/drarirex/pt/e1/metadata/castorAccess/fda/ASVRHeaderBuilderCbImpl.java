/*
 * Builds an empty ASVRHeaderCbImpl on buildASVRHeader and returns that same object from
 * fetchResult, which gives null before any build; a later build replaces the earlier result.
 */
package com.drarirex.pt.e1.metadata.castorAccess.fda;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.factory.fda.ASVRHeaderBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IASVRHeader;

public class ASVRHeaderBuilderCbImpl implements ASVRHeaderBuilder
{
    private ASVRHeaderCbImpl asvrHeaderObj;

    public ASVRHeaderBuilderCbImpl()
    {
    }

	public IASVRHeader buildASVRHeader() {
		asvrHeaderObj = new ASVRHeaderCbImpl ();
		return asvrHeaderObj;
    }
	
    public IMetaDataObject fetchResult()
    {
        return asvrHeaderObj;
    }
}
