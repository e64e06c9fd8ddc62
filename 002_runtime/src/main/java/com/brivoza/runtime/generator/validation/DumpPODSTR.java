/*
 * Dumps objects whose id starts with the PO_DSTR prefix to pos/<key>/PODSTR.txt, naming each
 * record by its bare object id.
 */
package com.brivoza.runtime.generator.validation;

import com.brivoza.base.spec.SpecType;

class DumpPODSTR extends DumpJSO
{
	@Override
	protected String getFileName() {
		return "PODSTR";
	}
	
	protected String getObjectName(String objectId, String language) {
		return objectId;
	}

	@Override
	protected String getPrefix() {
		return SpecType.PO_DSTR.getPrefix(false);
	}

	@Override
	protected String getBlockingSubdirName() {
		return PO_DIR;
	}
}
