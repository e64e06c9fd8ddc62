/*
 * Declares the single-column primary key for spec manifests on FMAT. Unlike the other keys here,
 * its getter returns the same ManifestName type that the setter takes.
 */
package com.drarirex.pt.e1.base.metadata.dataAccess.manifest;

import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKey;
import com.drarirex.pt.e1.base.metadata.types.ManifestName;

public interface SpecManifestPrimarySpecKey extends JDESpecKey
{
  public static final String ALIAS_1 = "FMAT";
  public static final String ALIASES[] =
  {
    //"FMAT" is 4 UC characters only!
    "FMAT"
  };

  public static final int SPEC_INDEX = 1;

  public ManifestName getManifestName();

  public void setManifestName(ManifestName value);
}
