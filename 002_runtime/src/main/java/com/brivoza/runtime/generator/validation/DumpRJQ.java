/*
 * Dumps objects whose id starts with the REPORT_JOBQUEUE prefix to reports/<key>/RJQ.txt, naming
 * each record by its bare object id.
 */
package com.brivoza.runtime.generator.validation;

import com.brivoza.base.spec.SpecType;

class DumpRJQ extends DumpJSO
{
	@Override
	protected String getFileName() {
		return "RJQ";
	}
	
	@Override
	protected String getObjectName(String objectId, String language) {
		return objectId;
	}

	@Override
	protected String getPrefix() {
		return SpecType.REPORT_JOBQUEUE.getPrefix(false);
	}

	@Override
	protected String getBlockingSubdirName() {
		return REPORT_DIR;
	}
}
