package com.drarirex.pt.e1.bizcontainer.catalog;

/**
 *  Exception while loading resource data catalog data.
 *
 *  <p>This exception is thrown whenever the load of a catalog fails.
 *  Encountering such an exception is typically fatal and makes the created
 *  resource data catalog unreliable or unusable.</p> 
 *
 */
public class CatalogLoadException extends RuntimeException {

	/** Constructor. */
	public CatalogLoadException(String message) {
		// Unchecked, so it can leave the catalog's static initializer without being declared.
		super(message);
	}

}
