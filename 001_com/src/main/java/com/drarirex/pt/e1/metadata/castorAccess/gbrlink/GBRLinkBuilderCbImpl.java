/*
 * Builds an IGBRLink backed by the Castor binding: buildGBRLink creates a fresh GBRLinkCbImpl and
 * keeps it, so fetchResult returns null until buildGBRLink has been called.
 */
package com.drarirex.pt.e1.metadata.castorAccess.gbrlink;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.factory.gbrlink.GBRLinkBuilder;
import com.drarirex.pt.e1.base.metadata.gbrlink.IGBRLink;

/**
 * Builder implementation for building instances of an IGBRLink
 * 
 * @see GBRLinkCbImpl
 */
public class GBRLinkBuilderCbImpl implements GBRLinkBuilder
{
	private GBRLinkCbImpl gbrlinkObj;

	public IMetaDataObject fetchResult() 
	{
		return gbrlinkObj;
	}

	public IGBRLink buildGBRLink() 
	{
		gbrlinkObj = new GBRLinkCbImpl();
		return gbrlinkObj;
	}
}
