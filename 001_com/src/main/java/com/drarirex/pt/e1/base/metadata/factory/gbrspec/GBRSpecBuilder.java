package com.drarirex.pt.e1.base.metadata.factory.gbrspec;

import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBR;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;

/**
 * Abstract GBRSpec Builder.  Is used by the GBRSpec Director to build the GBRSpec object.
 * The interface implements the <em>Builder Pattern.</em>
 *
 */
public interface GBRSpecBuilder extends Builder
{

	/**
	 * Gets an initialized instance of the GBRBuilder implementation of the GBRRecord.
	 */
	public IGBR buildGBRSpec(IGBR obj);

	/**
	 * Gets the factory of GBR record builders and directors.
	 */
	public GBRRecordBuilderDirectorFactory getGBRRecordBuilderDirectorFactory();

	/**
	 * Adds the already built GBRRecord to the collection within the GBRSpec collection.
	 */
	public void addGBRRecordToCollection(IGBRRecord obj);
}
