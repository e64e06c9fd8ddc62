/*
 * Dumps objects whose id starts with the BLC prefix into a single basics/BLC.txt, because the path
 * ignores the key, and names each record by its bare id.
 */
package com.brivoza.runtime.generator.validation;

import com.brivoza.base.spec.SpecType;

class DumpBLC extends DumpJSO
{
	@Override
	protected String getFileName() {
		return "BLC";
	}
	
	protected String getObjectName(String objectId, String language) {
		return objectId;
	}

	@Override
	protected String getPrefix() {
		return SpecType.BLC.getPrefix(false);
	}

	@Override
	protected boolean segregateBasedOnObjectID() {
		return false;
	}
}
