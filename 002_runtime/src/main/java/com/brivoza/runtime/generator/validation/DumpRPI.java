/*
 * Dumps objects whose id starts with the PRINT_INFO prefix to reports/<key>/RPI.txt, naming each
 * record by its bare object id.
 */
package com.brivoza.runtime.generator.validation;

import com.brivoza.base.spec.SpecType;

class DumpRPI extends DumpJSO
{
	@Override
	protected String getFileName() {
		return "RPI";
	}
	
	@Override
	protected String getObjectName(String objectId, String language) {
		return objectId;
	}

	@Override
	protected String getPrefix() {
		return SpecType.PRINT_INFO.getPrefix(false);
	}

	@Override
	protected String getBlockingSubdirName() {
		return REPORT_DIR;
	}
}
