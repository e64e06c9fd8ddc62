package com.drarirex.pt.e1.metadata.castorAccess.manifest;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.manifest.IUpdatePackage;
import com.drarirex.pt.e1.metadata.castorAccess.generated.ObjectRef;
import com.drarirex.pt.e1.metadata.castorAccess.generated.UpdatePackage;
import com.drarirex.pt.e1.metadata.common.manifest.ManifestUtils;

import java.util.Collection;
import java.util.Date;

/**
 * Castor implementation of UpdatePackage.
 */
public class UpdatePackageCbImpl implements IUpdatePackage
{
    /**
     * logger.
     */
    private final static E1Logger sE1Logger = JdeLog.getE1Logger( UpdatePackageCbImpl.class.getName() );

    /**
     * the typed castor object corresponding to this metadata object.
     */
    private UpdatePackage mUpdatePackageImpl;

    /**
     * Constructs a new UpdatePackageCbImpl.
     */
    public UpdatePackageCbImpl()
    {
        if ( sE1Logger.isDebug() )
        {
            sE1Logger.debug( JdeLogComponent.METADATA, "new UpdatePackageCbImpl()", null, null, null ); //$NON-NLS-1$
        }

        mUpdatePackageImpl = new UpdatePackage();
    }

    /**
     * Constructs a new UpdatePackageCbImpl.
     * @param pkgManifest
     *            underlying Castors generated class
     */
    public UpdatePackageCbImpl( UpdatePackage pkgManifest )
    {
        if ( sE1Logger.isDebug() )
        {
            sE1Logger.debug( JdeLogComponent.METADATA, "new UpdatePackageCbImpl(impl)", null, null, null ); //$NON-NLS-1$
        }

        // Wraps the given Castor object by reference, without copying. A null argument makes the
        // accessors throw NullPointerException.
        mUpdatePackageImpl = pkgManifest;

    }

    /**
     * @return Returns the object.
     */
    public UpdatePackage getTypedCastorObject()
    {
        return mUpdatePackageImpl;
    }

    /**
     * @add an reference to an object contained in the update package.
     *      addObjectRef
     */
    public void addObjectRef( ObjectRefCbImpl objectRef )
    {
        // Only the Castor object is kept, not the wrapper. getObjectRefs returns new wrappers
        // around it, so the wrapper passed here is not handed back.
        mUpdatePackageImpl.addObjectRef( objectRef.getTypedCastorObject() );
    }

    /**
     * @return java.lang.String getPackageName
     */
    public String getPackageName()

    {
        return mUpdatePackageImpl.getName();
    }

    /**
     * @param pkgName
     *            java.lang.String setPackageName
     */
    public void setPackageName( String pkgName )
    {
        mUpdatePackageImpl.setName( pkgName );
    }

    /**
     * @return java.util.Date getBuiltDate
     */
    public Date getBuiltDate()
    {
        return mUpdatePackageImpl.getBuilt();
    }

    /**
     * @param builtDate
     *            java.util.Date setBuiltDate
     */
    public void setBuildDate( Date builtDate )
    {
        // Named setBuildDate but writes the "built" field that getBuiltDate reads.
        mUpdatePackageImpl.setBuilt( builtDate );
    }

    /**
     * @return java.util.Date getDeployedDate
     */
    public Date getDeployedDate()
    {
        return mUpdatePackageImpl.getDeployed();
    }

    /**
     * @param deployedDate
     *            java.util.Date setDeployedDate
     */
    public void setDeployedDate( Date deployedDate )
    {
        mUpdatePackageImpl.setDeployed( deployedDate );
    }

    /**
     * @return java.util.Collection getObjectRefs()
     * @see com.drarirex.pt.e1.base.metadata.manifest.IObjectRef
     */
    public Collection getObjectRefs()
    {
        // Each call gives a new Vector of new wrappers. Changing the Vector leaves the package as
        // it was, but the wrappers share the Castor ObjectRefs, so setters on them change the
        // package. No refs gives an empty Vector.
        java.util.Collection objRefs = new java.util.Vector();
        java.util.Iterator iter = mUpdatePackageImpl.getObjectRefAsReference().iterator();

        while ( iter.hasNext() )
        {
            // Every element of the Castor list is expected to be an ObjectRef; anything else
            // throws ClassCastException.
            ObjectRef obj = (ObjectRef) iter.next();
            ObjectRefCbImpl tmp = new ObjectRefCbImpl( obj );
            objRefs.add( tmp );
        }
        return objRefs;
    }

    /**
     * @return boolean
     * @param obj
     *            Object
     */
    public boolean equals( Object obj )
    {
        // Equality, hashCode and toString all go through ManifestUtils, so the three stay
        // consistent.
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
