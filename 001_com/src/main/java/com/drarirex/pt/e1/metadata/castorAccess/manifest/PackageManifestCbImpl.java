/*
 * Adapts a Castor-generated PackageManifest to IPackageManifest; the name and the build and deploy
 * dates are read and written straight on the wrapped Castor object. Update packages are stored
 * inside it as their Castor objects. Adding takes an UpdatePackageCbImpl and keeps only its Castor
 * object, while reading wraps each stored Castor object in a fresh UpdatePackageCbImpl, so no
 * wrapper state survives between the two. The wrapped object is either created empty or shared
 * with the caller, and equality, hashing and text form are delegated to ManifestUtils.
 */
package com.drarirex.pt.e1.metadata.castorAccess.manifest;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.manifest.IPackageManifest;
import com.drarirex.pt.e1.metadata.castorAccess.generated.PackageManifest;
import com.drarirex.pt.e1.metadata.castorAccess.generated.UpdatePackage;
import com.drarirex.pt.e1.metadata.common.manifest.ManifestUtils;

import java.util.Collection;
import java.util.Date;

/**
 * Castor implementation of PackageManifest.
 */
public class PackageManifestCbImpl implements IPackageManifest
{
    /**
     * logger.
     */
    private final static E1Logger sE1Logger = JdeLog.getE1Logger( SpecManifestCbImpl.class.getName() );

    /**
     * the typed castor object corresponding to this metadata object.
     */
    private PackageManifest mPackageManifestImpl;

    /**
     * Constructs a new PackageManifestCbImpl.
     * 
     */
    public PackageManifestCbImpl()
    {
        // Debug logging is guarded by isDebug so the call is skipped when debug output is off.
        if ( sE1Logger.isDebug() )
        {
            sE1Logger.debug( JdeLogComponent.METADATA, "new PackageManifestCbImpl()", null, null, null ); //$NON-NLS-1$
        }

        mPackageManifestImpl = new PackageManifest();
    }

    /**
     * Constructs a new PackageManifestCbImpl.
     * @param packageManifest
     *            underlying Castors generated class
     */
    public PackageManifestCbImpl( PackageManifest packageManifest )
    {
        if ( sE1Logger.isDebug() )
        {
            sE1Logger.debug( JdeLogComponent.METADATA, "new PackageManifestCbImpl(impl)", null, null, null ); //$NON-NLS-1$
        }

        // Shares the given Castor object rather than copying it, so setter calls here change it
        // for any other holder as well.
        mPackageManifestImpl = packageManifest;
    }

    /**
     * @return Returns the object.
     */
    public PackageManifest getTypedCastorObject()
    {
        return mPackageManifestImpl;
    }

    /**
     * @add an update package. addUpdatePackage
     */
    public void addUpdatePackage( UpdatePackageCbImpl updatePackage )
    {
        // Appends the update package's live Castor object, so edits made later through that
        // UpdatePackageCbImpl still reach this manifest. A null argument throws
        // NullPointerException.
        mPackageManifestImpl.addUpdatePackage( updatePackage.getTypedCastorObject() );
    }

    /**
     * @return java.lang.String getPackageName
     */
    public String getPackageName()
    {
        return mPackageManifestImpl.getName();
    }

    /**
     * @param packageName
     *            java.lang.String setPackageName
     */
    public void setPackageName( String packageName )
    {
        mPackageManifestImpl.setName( packageName );
    }

    /**
     * @return java.util.Date getBuildDate
     */
    public Date getBuiltDate()
    {
        return mPackageManifestImpl.getBuilt();
    }

    /**
     * @param buildDate
     *            java.util.Date setBuildDate
     */
    public void setBuildDate( Date buildDate )
    {
        mPackageManifestImpl.setBuilt( buildDate );
    }

    /**
     * @return java.util.Date getDeployedDate
     */
    public Date getDeployedDate()
    {
        return mPackageManifestImpl.getDeployed();
    }

    /**
     * @param deployedDate
     *            java.util.Date setDeployedDate
     */
    public void setDeployedDate( Date deployedDate )
    {
        mPackageManifestImpl.setDeployed( deployedDate );
    }

    /**
     * @return java.util.Collection getUpdatePackages
     * @see com.drarirex.pt.e1.base.metadata.manifest.IUpdatePackage
     */
    public Collection getUpdatePackages()
    {
        java.util.Collection collection = mPackageManifestImpl.getUpdatePackageAsReference();
        // The list is new and pre-sized to the stored count, so adding to it or removing from it
        // does not change the manifest.
        java.util.ArrayList lst = new java.util.ArrayList( collection.size() );
        java.util.Iterator iter = collection.iterator();
        while ( iter.hasNext() )
        {
            // Each call makes new wrapper instances around the live Castor elements, so setters on
            // them change the manifest, and callers must compare them with equals rather than ==.
            lst.add( new UpdatePackageCbImpl( (UpdatePackage) iter.next() ) );
        }

        return lst;
    }

    /**
     * @return boolean
     * @param obj
     *            Object
     */
    public boolean equals( Object obj )
    {
        return ManifestUtils.isEqual(this, obj);
    }

    public int hashCode()
    {
        return ManifestUtils.getHashCode(this);
    }

    public String toString()
    {
        return ManifestUtils.toString(this);
    }
}
