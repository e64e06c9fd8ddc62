package com.brivoza.runtime.generator;

import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecAccess;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;

/**
* Supplies Java spec access for a given spec type to the generation process.
*/

public interface GeneratorSpecAccess {

	/**
	 * Throws JDESpecException when access for the given spec type cannot be provided.
	 */
	public JDESpecAccess getJavaSpecAccess (JdeSpecType pSpecType) throws JDESpecException;
}
