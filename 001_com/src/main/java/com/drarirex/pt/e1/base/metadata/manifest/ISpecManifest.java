package com.drarirex.pt.e1.base.metadata.manifest;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.types.ManifestName;

/**
 * Adds a manifest type, a name and a package manifest to IMetaDataObject. The type has no setter,
 * so each implementation fixes it.
 */
public interface ISpecManifest extends IMetaDataObject {
    /**
     * Interface fields are implicitly static and final, so this string is inlined into code
     * compiled against it.
     */
    public static final String MANIFEST_NAME = "MANIFEST";
    
    /**
     * Returns the manifest type of the current spec manifest. 
     * @return spec manifest type.
     */
    public SpecManifestType getManifestType();
    
    /**
     * Returns the manifest name of the current spec manifest.
     * 
     * @return manifest name.
     */
    public ManifestName getManifestName();
    
    /**
     * Sets the manifest name of the current spec manifest. 
     * 
     * @param name manifest name.
     */
    public void setManifestName(ManifestName name);
    
    /**
     * Returns the package manifest (update packages) for the current 
     * spec manifest. 
     * 
     * @return package manifest.
     */
    public IPackageManifest getPackageManifest();
}
