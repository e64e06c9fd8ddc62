/*
 * A manifest engine variant that has no spec manifest: getSpecManifest always throws
 * UnsupportedOperationException, so any caller needing a manifest fails immediately.
 */
package com.brivoza.runtime.generator.engine.JNI;

import com.brivoza.runtime.generator.engine.ManifestGenEngine;
import com.drarirex.pt.e1.base.metadata.manifest.ISpecManifest;

public class ManifestGenEngineJNI extends ManifestGenEngine {
	@Override
	protected ISpecManifest getSpecManifest()
	{
		throw new UnsupportedOperationException("Manifest is not supported in JNI mode.");
	}
}
