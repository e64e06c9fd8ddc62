/*
 * Dumps objects whose id starts with the NER prefix into one file per key under the ners
 * directory, passing each text through simplifyERText.
 */
package com.brivoza.runtime.generator.validation;

import com.brivoza.base.spec.SpecType;

import java.io.IOException;

class DumpNER extends DumpJSO
{
	@Override
	protected String getFileName() {
		return "NER";
	}

	@Override
	protected String getPrefix() {
		return SpecType.NER.getPrefix(false);
	}

	@Override
	protected String simplifyText(String text) {
		return simplifyERText(text);
	}

	@Override
	protected String getBlockingSubdirName() {
		return NER_DIR;
	}

	@Override
	protected String prepareWriter(String dataDirectory,
			String currentObjectId, String prevPrepKey) throws IOException {
		// Keeps everything after the first dash, with dashes turned into underscores, so N-AB-CD
		// gives AB_CD. setup runs for every row and reuses the open file when the name is
		// unchanged.
		int dash = currentObjectId.indexOf('-');
		String prepKey = currentObjectId.substring(dash+1).replace('-', '_');
		setup(dataDirectory, prepKey);
		return prepKey;
	}

	/**
	 * The second argument is the key, so the file is ners/AB_CD.txt rather than a fixed NER.txt.
	 */
	@Override
	protected String makeFile(String subDir, String objectName) {
		return makeSimpleFile(subDir, objectName);
	}
}
