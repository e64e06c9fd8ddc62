/*
 * Dumps objects whose id starts with the ER prefix to apps/<key>/ER.txt, normalizing each text's
 * line breaks and tabs through simplifyERText.
 */
package com.brivoza.runtime.generator.validation;

import com.brivoza.base.spec.SpecType;

class DumpER extends DumpJSO
{

	@Override
	protected String getFileName() {
		return "ER";
	}

	@Override
	protected String getPrefix() {
		return SpecType.ER.getPrefix(false);
	}

	@Override
	protected String simplifyText(String text) {
		return simplifyERText(text);
	}

	@Override
	protected String getBlockingSubdirName() {
		return APPLICATION_DIR;
	}
}
