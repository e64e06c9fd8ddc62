package com.drarirex.pt.e1.base.metadata.factory.gbrspec;

import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRParam;

/**
 * The abstract class that serves as an interface for all GBRFileIO object
 * builders. A concrete builder will instantiate a concrete GBRFileIO and
 * implement the methods defined in this interface. It must also return the
 * result.
 */
public interface IGBRFileIOBuilder {

	/**
	 * Returns a new builder for IGBRParam objects.
	 */
	IGBRParamBuilder createGBRParamBuilder();

	/**
	 * Adds a IGBRParam object to the GBRFileIO's child collection.
	 */
	void addGBRParamToCollection(IGBRParam param);


}
