/*
 * Dumps objects whose id starts with the DICT prefix into a single basics/DICT.txt, keeping the
 * default id|language record names.
 */
package com.brivoza.runtime.generator.validation;

import com.brivoza.base.spec.SpecType;

class DumpDict extends DumpJSO
{
	@Override
	protected String getFileName() {
		return "DICT";
	}
	
	@Override
	protected String getPrefix() {
		return SpecType.DICT.getPrefix(false);
	}

	@Override
	protected boolean segregateBasedOnObjectID() {
		return false;
	}
}
