/*
 * Top builder of the manifest chain, which SpecManifestDirector casts a Builder to: it builds the
 * spec manifest, supplies the package manifest builder and takes the finished package manifest.
 */
package com.drarirex.pt.e1.base.metadata.factory.manifest;

import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.manifest.IPackageManifest;
import com.drarirex.pt.e1.base.metadata.manifest.ISpecManifest;

public interface ISpecManifestBuilder extends Builder
{
   public abstract ISpecManifest buildSpecManifest(ISpecManifest specManifest);

   public abstract IPackageManifestBuilder getPackageManifestBuilder();

   public abstract void addPackageManifest(IPackageManifest pkgManifest);

}
