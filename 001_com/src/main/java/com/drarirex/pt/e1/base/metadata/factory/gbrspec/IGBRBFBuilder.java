package com.drarirex.pt.e1.base.metadata.factory.gbrspec;

import com.drarirex.pt.e1.base.metadata.gbrspec.IERParam;

/**
 * The GBRBFBuilder specific interface of the GBR Builders.
 *
 *
 */
public interface IGBRBFBuilder {

	/**
	 * Extra builder interface for BF records, which hold a collection of ER params.
	 */
	IERParamBuilder createERParamBuilder();
	
	void addERParamToCollection(IERParam result);
}
