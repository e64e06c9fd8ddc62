/*
 * Builder contract for a package manifest: SpecManifestDirector builds the manifest, asks for an
 * update package builder for each child, and adds each finished update package back.
 */
package com.drarirex.pt.e1.base.metadata.factory.manifest;

import com.drarirex.pt.e1.base.metadata.manifest.IPackageManifest;
import com.drarirex.pt.e1.base.metadata.manifest.IUpdatePackage;

public interface IPackageManifestBuilder {

	public abstract IPackageManifest buildPackageManifest(IPackageManifest packageManifest);

	public abstract IUpdatePackageBuilder getUpdatePackageBuilder();

	public abstract void addUpdatePackage(IUpdatePackage updatePackage);

}
