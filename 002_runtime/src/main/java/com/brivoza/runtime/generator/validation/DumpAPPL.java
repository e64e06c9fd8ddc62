/*
 * Dumps objects whose id starts with the APP_INFO prefix to apps/<key>/APPL.txt, naming each
 * record by its bare object id without the language.
 */
package com.brivoza.runtime.generator.validation;

import com.brivoza.base.spec.SpecType;

class DumpAPPL extends DumpJSO {
	@Override
	protected String getFileName() {
		return "APPL";
	}
	
	@Override
	protected String getObjectName(String objectId, String language) {
		return objectId;
	}

	@Override
	protected String getPrefix() {
		return SpecType.APP_INFO.getPrefix(false);
	}

	@Override
	protected String getBlockingSubdirName() {
		return APPLICATION_DIR;
	}
}
