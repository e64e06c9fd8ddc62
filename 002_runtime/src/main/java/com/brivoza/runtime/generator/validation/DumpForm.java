/*
 * Dumps objects whose id starts with the APPLICATION prefix to apps/<key>/FORM.txt, with the
 * default id|language record names.
 */
package com.brivoza.runtime.generator.validation;

import com.brivoza.base.spec.SpecType;

public class DumpForm extends DumpJSO
{

	@Override
	protected String getFileName() {
		return "FORM";
	}

	@Override
	protected String getPrefix() {
		return SpecType.APPLICATION.getPrefix(false);
	}

	@Override
	protected String getBlockingSubdirName() {
		return APPLICATION_DIR;
	}
}
