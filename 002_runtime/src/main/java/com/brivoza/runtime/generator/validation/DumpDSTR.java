/*
 * Dumps objects whose id starts with the BSFNUBE_DSTR prefix into one basics/DSTR.txt for all ids,
 * and names records by bare object id instead of id and language.
 */
package com.brivoza.runtime.generator.validation;

import com.brivoza.base.spec.SpecType;

class DumpDSTR extends DumpJSO
{
	@Override
	protected String getFileName() {
		return "DSTR";
	}
	
	protected String getObjectName(String objectId, String language) {
		return objectId;
	}

	@Override
	protected String getPrefix() {
		return SpecType.BSFNUBE_DSTR.getPrefix(false);
	}

	@Override
	protected boolean segregateBasedOnObjectID() {
		return false;
	}
}
