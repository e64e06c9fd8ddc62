package com.drarirex.pt.e1.base.metadata.factory.gbrspec;

import com.drarirex.pt.e1.base.metadata.factory.DSItemBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IDSItem;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRParam;

/**
 * The abstract class that serves as an interface for all GBRParam object
 * builders. A concrete builder will instantiate a concrete GBRParam and
 * implement the methods defined in this interface. It must also return the
 * result.
 */
public interface IGBRParamBuilder {

	/**
	 * Creates the concrete GBRParam that this builder constructs.
	 */
	IGBRParam buildGBRParam();

	DSItemBuilder createDSItemBuilder();

	/**
	 * Attaches a finished data structure item to the param under construction.
	 */
	void setDSItemInParam(IDSItem dsitem);

	/**
	 * Returns the result constructed by the builder.
	 */
	IGBRParam fetchResult();

}
