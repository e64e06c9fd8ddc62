package com.drarirex.pt.e1.base.metadata.factory.gbrspec;

import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.DSItemBuilder;
import com.drarirex.pt.e1.base.metadata.factory.DSItemDirector;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRParam;

/**
 * Constructs a GBR name/value pair
 *
 */
public class GBRParamDirector
{

	/**
	 * Only the static construct is used, so no instances are made.
	 */
	private GBRParamDirector()
	{
	}

	/**
	 * Calls the builder to build a GBR param and sets attributes on it.
	 *
	 */
	public static void construct(IGBRParam source, IGBRParamBuilder builder) throws SerializationException
	{
		IGBRParam dest = builder.buildGBRParam();

		dest.setDescription(source.getDescription());
		dest.setEVDT(source.getEVDT());

		// The nested data item is built by its own builder and attached to the param once
		// complete.
		DSItemBuilder dsBuilder = builder.createDSItemBuilder();
		DSItemDirector.construct(dsBuilder, source.getDsItem());

		builder.setDSItemInParam(dsBuilder.fetchResult());
	}
}
