/*
 * Dumps objects whose id starts with the PO_PROMPT prefix to pos/<key>/POP.txt, with the default
 * id|language record names.
 */
package com.brivoza.runtime.generator.validation;

import com.brivoza.base.spec.SpecType;

class DumpPOP extends DumpJSO
{

	@Override
	protected String getFileName() {
		return "POP";
	}

	@Override
	protected String getPrefix() {
		return SpecType.PO_PROMPT.getPrefix(false);
	}

	@Override
	protected String getBlockingSubdirName() {
		return PO_DIR;
	}
}
