/*
 * Builds a spec manifest tree through a chain of builders. buildSpecManifest creates the root, and
 * getPackageManifestBuilder hands out a builder whose package manifest is then attached with
 * addPackageManifest; the same pattern repeats for update packages and object references. Each
 * build method ignores its request argument and returns a new empty object, which the caller fills
 * through its setters before passing it to the parent builder's add method. Each builder keeps
 * only the object it built last, so build must be called on a builder before its add method.
 */
package com.drarirex.pt.e1.metadata.castorAccess.manifest;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.factory.manifest.IObjectRefBuilder;
import com.drarirex.pt.e1.base.metadata.factory.manifest.IPackageManifestBuilder;
import com.drarirex.pt.e1.base.metadata.factory.manifest.ISpecManifestBuilder;
import com.drarirex.pt.e1.base.metadata.factory.manifest.IUpdatePackageBuilder;
import com.drarirex.pt.e1.base.metadata.manifest.IObjectRef;
import com.drarirex.pt.e1.base.metadata.manifest.IPackageManifest;
import com.drarirex.pt.e1.base.metadata.manifest.ISpecManifest;
import com.drarirex.pt.e1.base.metadata.manifest.IUpdatePackage;

/**
 * Castor implementation of ISpecManifestBuilder.
 */
public class SpecManifestBuilderCbImpl implements ISpecManifestBuilder
{
    /**
     * logger.
     */
    private final static E1Logger sE1Logger = JdeLog.getE1Logger( SpecManifestCbImpl.class.getName() );

    /**
     * the spec we're building.  In Castor implemention, 
     * same class for builder and final object.
     */
    private SpecManifestCbImpl mSpecManifestImpl;

    /** 
     * @see com.drarirex.pt.e1.base.metadata.factory.manifest.ISpecManifestBuilder#buildSpecManifest()
     * @return ISpecManifest
     * @param request ISpecManifest
     */
    public ISpecManifest buildSpecManifest( ISpecManifest request )
    {
        if ( sE1Logger.isDebug() )
        {
            sE1Logger.debug( JdeLogComponent.METADATA, "buildSpecManifest(src)", null, null, null ); //$NON-NLS-1$
        }

        // Replaces any root built earlier, and later add calls and fetchResult work on this new
        // one. Before the first call the field is null, so addPackageManifest throws
        // NullPointerException and fetchResult returns null.
        mSpecManifestImpl = new SpecManifestCbImpl();
        
        return mSpecManifestImpl;
    }
    
    /**
     * @see com.drarirex.pt.e1.base.metadata.factory.manifest.ISpecManifestBuilder#
     *          getPackageManifestBuilder()
     */
    public IPackageManifestBuilder getPackageManifestBuilder()
    {
        // Each call gives a new builder with no package manifest of its own, so
        // buildPackageManifest must run on it before addUpdatePackage.
        return new PackageManifestBuilderCbImpl();
    }
    
    /**
     * @see com.drarirex.pt.e1.base.metadata.factory.manifest.ISpecManifestBuilder#addPackageManifest( 
     *          IPackageManifest )
     */
    public void addPackageManifest( IPackageManifest pkgMan )
    {
        // The cast needs a PackageManifestCbImpl, such as one made by
        // PackageManifestBuilderCbImpl; any other IPackageManifest throws ClassCastException.
        PackageManifestCbImpl cbImpl = ( PackageManifestCbImpl ) pkgMan;
        
        // Sets rather than appends, so a second call replaces the root's package manifest.
        mSpecManifestImpl.addPackageManifest( cbImpl );
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.factory.BuilderBase#fetchResult()
     */
    public IMetaDataObject fetchResult()
    {
        return mSpecManifestImpl;
    }

    
//  ------- Inner Classes ------------
    
    class PackageManifestBuilderCbImpl implements IPackageManifestBuilder
    {
        /**
         * the Castor Package Manifest underneath this builder.  Sometimes attached
         * directly to mSpecManifestImpl and at other times a child of some other
         * package manifest obejct.
         */
        private PackageManifestCbImpl mPackageManifestImpl;
        
        /** 
         * @see com.drarirex.pt.e1.base.metadata.factory.manifest.IPackageManifestBuilder#
         *      buildPackageManifest(com.drarirex.pt.e1.base.metadata.manifest.IPackageManifest)
         * @return IPackageManifest
         * @param request IPackageManifest
         */
        public IPackageManifest buildPackageManifest( IPackageManifest request )
        {
            if ( sE1Logger.isDebug() )
            {
                sE1Logger.debug( JdeLogComponent.METADATA, "buildPackageManifest(src)", null, null, null ); //$NON-NLS-1$
            }

            // Replaces the builder's current package manifest, so later addUpdatePackage calls
            // attach only to this one.
            mPackageManifestImpl = new PackageManifestCbImpl();
            
            return mPackageManifestImpl;
        }
        
        /**
         * @see com.drarirex.pt.e1.base.metadata.factory.manifest.IPackageManifestBuilder
         *         #getUpdatePackageBuilder()
         */
        public IUpdatePackageBuilder getUpdatePackageBuilder()
        {
            return new UpdatePackageBuilderCbImpl();
        }
        
        /**
         * @see com.drarirex.pt.e1.base.metadata.factory.manifest.IPackageManifestBuilder
         *      #addUpdatePackage(com.drarirex.pt.e1.base.metadata.manifest.IUpdatePackage)
         */
        public void addUpdatePackage( IUpdatePackage updatePkg )
        {
            // Needs an UpdatePackageCbImpl, and throws NullPointerException if
            // buildPackageManifest has not yet run on this builder.
            UpdatePackageCbImpl cbImpl = ( UpdatePackageCbImpl ) updatePkg;
            mPackageManifestImpl.addUpdatePackage( cbImpl );
        }

    }
    
    /**
     * Holds the update package it built last and appends object references to it; one builder
     * serves one update package at a time.
     */
    class UpdatePackageBuilderCbImpl implements IUpdatePackageBuilder
    {
        /**
         * the Castor Update Package underneath this builder. 
         */
        private UpdatePackageCbImpl mUpdatePackageImpl;

        /**
         * @see com.drarirex.pt.e1.base.metadata.factory.manifest.IUpdatePackageBuilder
         *      #buildUpdatePackage(com.drarirex.pt.e1.base.metadata.manifest.IUpdatePackage)
         * @return IUpdatePackage
         * @param request IUpdatePackage
         */
        public IUpdatePackage buildUpdatePackage( IUpdatePackage request )
        {
            if ( sE1Logger.isDebug() )
            {
                sE1Logger.debug( JdeLogComponent.METADATA, "buildUpdatePackage(src)", null, null, null ); //$NON-NLS-1$
            }
            
            // Each call starts a new empty update package and drops the builder's hold on the
            // previous one.
            mUpdatePackageImpl = new UpdatePackageCbImpl();
            
            return mUpdatePackageImpl;
        }
        
        /**
         * @see com.drarirex.pt.e1.base.metadata.factory.manifest.IUpdatePackageBuilder
         *      #getObjectRefBuilder()
         */
        public IObjectRefBuilder getObjectRefBuilder()
        {
            // Object-reference builders keep no state, so a new one per call is enough.
            return new ObjectRefBuilderCbImpl();
        }

        /**
         * @see com.drarirex.pt.e1.base.metadata.factory.manifest.IUpdatePackageBuilder
         *      #addObjectRef(com.drarirex.pt.e1.base.metadata.manifest.IObjectRef)
         */
        public void addObjectRef( IObjectRef objectRef )
        {
            ObjectRefCbImpl cbImpl = ( ObjectRefCbImpl ) objectRef;
            // Needs an ObjectRefCbImpl and an earlier buildUpdatePackage call on this builder. The
            // reference's Castor object is added to the update package's Castor object.
            mUpdatePackageImpl.addObjectRef( cbImpl );
        }
    }
    
    /**
     * Stateless builder: buildObjectRef ignores its request and returns a new empty
     * ObjectRefCbImpl, which the caller fills before passing it to addObjectRef.
     */
    class ObjectRefBuilderCbImpl implements IObjectRefBuilder
    {
        /**
         * @see com.drarirex.pt.e1.base.metadata.factory.manifest.IObjectRefBuilder
         *     #buildObjectRef(com.drarirex.pt.e1.base.metadata.manifest.IObjectRef)
         * @return IObjectRef
         * @param request IObjectRef
         */
        public IObjectRef buildObjectRef( IObjectRef request )
        {
            if ( sE1Logger.isDebug() )
            {
                sE1Logger.debug( JdeLogComponent.METADATA, "buildObjectRef(src)", null, null, null ); //$NON-NLS-1$
            }
            
            return new ObjectRefCbImpl();
        }
        
    }
}
