package com.brivoza.base.spec.manifest;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.manifest.IObjectRef;
import com.drarirex.pt.e1.base.metadata.manifest.IPackageManifest;
import com.drarirex.pt.e1.base.metadata.manifest.ISpecManifest;
import com.drarirex.pt.e1.base.metadata.manifest.IUpdatePackage;
import com.drarirex.pt.e1.base.metadata.manifest.PackageObjectType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Instructions on how to serialize an object manifest.
 * This factory only deals with object manifests.
 */
public final class SOManifestFactory
{
    /**
     * Placeholder reference that synchSOManifest puts alone into the caller's list when the whole
     * manifest is rebuilt. Its setters do nothing, so name and type stay fixed.
     */
    public static final IObjectRef ALL_OBJECTS = new IObjectRef()
    {
        public String getObjectName() { return "*ALL OBJECTS"; }
        public void setObjectName(String objectName) { }
        
        public PackageObjectType getObjectType()
        {
            return PackageObjectType.APPL;
        }
        public void setObjectType(PackageObjectType objectType) { }
    };
    
    private static E1Logger sE1Logger = JdeLog.getE1Logger(SOManifestFactory.class.getName());
    
    /**
     * Created eagerly. The factory keeps no per-call state, so one shared instance serves every
     * caller.
     */
    private static final SOManifestFactory SINGLETON = new SOManifestFactory();
    
    private SOManifestFactory()
    {
    }
    
    /**
     * Get the factory.
     * @return the shared SOManifestFactory instance
     */
    public static SOManifestFactory getInstance()
    {
        return SINGLETON;
    }
    
    /**
     * Create a serialized object manifest based on the passed in specification manifest.
     * This new object manifest will have created and updated set to the same audit track.
     * This new object manifest will have its package set to the package from the specification manifest.
     */
    public SerializedObjectManifest createSOManifest( String pathcode, 
                                                     ISpecManifest specManifest,
                                                     SerializedAuditTrack auditTrack )
    {
        if( sE1Logger.isDebug() )
        {
            StringBuffer buff = new StringBuffer( 286 );
    
            buff.append( "Entering createSOManifest.  Pathcode = " );
            buff.append( pathcode );
            buff.append( "; specManifest = " );
            buff.append( specManifest );
            buff.append( "; audit track = " );
            buff.append( auditTrack );
        
            sE1Logger.debug( JdeLogComponent.SPEC, buff.toString( ) , null, null, null);
        }

        // The trim check means a whitespace-only pathcode is rejected as well as null and empty.
        if( pathcode == null
        ||  pathcode.trim().length() == 0 )
            throw new IllegalArgumentException( "pathCode is null, blank, or empty." );
            
        if( specManifest == null )
        {
            throw new IllegalArgumentException( "specManifest is null." );
        }
        
        if( auditTrack == null )
        {
            throw new IllegalArgumentException( "auditTrack is null." );
        }
        
        // Lookup the date for the audit track
        Date now = Calendar.getInstance().getTime(); 
        
        // Create the package portion of the SO Manifest
        IPackageManifest pkgManifest = specManifest.getPackageManifest();
        // One timestamp is used as the detected date of the base package and of every update
        // package. A fresh manifest therefore has identical detected dates throughout. Updates
        // start empty and are added below.
        SerializedPackageManifest soPkgManifest = new SerializedPackageManifest( pkgManifest.getPackageName(),
                                                                                pkgManifest.getBuiltDate(),
                                                                                pkgManifest.getDeployedDate(), 
                                                                                now,      // Detected Date
                                                                                null );
                                                                                    
        // Must not be null. An empty collection gives a manifest with no update packages.
        Collection updates = pkgManifest.getUpdatePackages();
        Iterator it = updates.iterator();
        while( it.hasNext() )
        {
            IUpdatePackage upPkg = (IUpdatePackage) it.next();
            
            SerializedUpdatePackage auPkg =
            new SerializedUpdatePackage( upPkg.getPackageName(),
                                         upPkg.getBuiltDate(),
                                         upPkg.getDeployedDate(),
                                         now ); // detected date
            
            soPkgManifest.addUpdate( auPkg );
        }
        
        // Create new SO Manifest
        SerializedObjectManifest soManifest =
        new SerializedObjectManifest( pathcode, soPkgManifest, auditTrack );
        
        if( sE1Logger.isDebug() )
        {
            sE1Logger.debug( JdeLogComponent.SPEC, "Exiting createSOManifest. Serialized Object Manifest = " + soManifest , null, null, null);
        }

        return soManifest;
    }
    
    /**
     * Synch a serialized object manifest against a specification manifest.
     * Returns a new serialized object manifest.  If the passed in serialized object manifests
     * have all the same update packages as the specification manifest, then the passed in object
     * is not touched.
     * If the serialized obj manifest has extra update packages then the specification manfest
     * then a new serialized object manifest is created via the createSOManifest( ... ) method.<br> 
     * If the serialized obj manifest are missing update packages that the specification manfest has
     * then the serialized object manifest is updated, returned and the first parameter is not touched. 
     */
    public SerializedObjectManifest synchSOManifest( SerializedObjectManifest soManifest,
                                                    ISpecManifest specManifest,
                                                    SerializedAuditTrack auditTrack,
                                                    List objectRefs )
    {
        if( sE1Logger.isDebug() )
        {
            StringBuffer buff = new StringBuffer( 286 );
    
            buff.append( "Entering synchSOManifest.  specManifest = " );
            buff.append( specManifest );
            buff.append( "; soManifest = " );
            buff.append( soManifest );
            buff.append( "; audit track = " );
            buff.append( auditTrack );
        
            sE1Logger.debug( JdeLogComponent.SPEC, buff.toString() , null, null, null);
        }
        

        if( soManifest == null )
            throw new IllegalArgumentException( "specManifest is null." );
            
        if( specManifest == null )
            throw new IllegalArgumentException( "specManifest is null." );
        
        if( auditTrack == null )
            throw new IllegalArgumentException( "auditTrack is null." );
            
        SerializedObjectManifest ret = null;
        
        // First compare the names and dates of the base packages
        SerializedPackageManifest soPackage = soManifest.getPackage();
        IPackageManifest fullPackage = specManifest.getPackageManifest();
        
        // Names must match exactly. Built and deployed dates only need to be within one second of
        // each other (see almostEqualDates).
        if ( ( soPackage.getName().equals(fullPackage.getPackageName()) )
        && ( almostEqualDates( soPackage.getBuilt(), fullPackage.getBuiltDate() ) )
        && ( almostEqualDates( soPackage.getDeployed(), fullPackage.getDeployedDate() ) ) ) 
        {
            // The base packages 'appear' to be the same, compare the Update Packages
            ret = (SerializedObjectManifest) soManifest.clone();
            // This package belongs to the clone, so updates added below never change the
            // soManifest passed in.
            SerializedPackageManifest newPkg = ret.getPackage();
            Date now = Calendar.getInstance().getTime();
            
            Iterator itUpdates = fullPackage.getUpdatePackages().iterator();
            // Snapshot taken before any additions, so packages added in this loop are never
            // matched. If the spec lists the same package twice, both entries match the same
            // stored update.
            SerializedUpdatePackage[] soUpdates = newPkg.getUpdates();
            
            // Holds the stored updates that no spec update has matched yet. Whatever remains after
            // the loop is no longer deployed.
            List soUpdateList = new ArrayList();
            for( int x = 0; x < soUpdates.length; x++ )
            {
                soUpdateList.add( soUpdates[x] );
            }
            
            while( itUpdates.hasNext() )
            {
                IUpdatePackage nextFull = (IUpdatePackage) itUpdates.next();

                boolean bLookingForMatch = true;
                // Stops at the first stored update with the same name and near-equal dates.
                for( int x = 0; bLookingForMatch && x < soUpdates.length; x++ )
                {
                    if ( (soUpdates[x].getName().equals(nextFull.getPackageName()))
                    &&   (almostEqualDates(soUpdates[x].getBuilt(), nextFull.getBuiltDate() ) )
                    &&   (almostEqualDates(soUpdates[x].getDeployed(), nextFull.getDeployedDate() ) ) )
                    {
                        // We found a match, stop looking
                        bLookingForMatch = false;
                        // Drops the matched entry so only unmatched entries remain in the list.
                        soUpdateList.remove( soUpdates[x] );
                    }
                }
                
                if( bLookingForMatch )
                {
                    // We didn't find the update package, add the package
                    String warnMsg = "A new update package has been found: " + nextFull.toString();
                    sE1Logger.warn( JdeLogComponent.SPEC, warnMsg , null, null, null);
                    newPkg.addUpdate( new SerializedUpdatePackage(nextFull.getPackageName(),
                                                                  nextFull.getBuiltDate(),
                                                                  nextFull.getDeployedDate(),
                                                                  now ) );
                    
                    // The updated audit track changes only when something was added. If every
                    // update matched, the returned clone keeps the original audit tracks.
                    ret.setUpdated( auditTrack );
                    
                    // objectRefs is an output list and must be mutable. The refs of each new
                    // update package are appended to whatever it already holds.
                    Iterator itObjectRefs = nextFull.getObjectRefs().iterator();
                    while (itObjectRefs.hasNext() ) 
                    {
                        Object objRef = itObjectRefs.next();    
                        objectRefs.add( objRef );
                    }
                }
            }
        
            // Any stale stored update discards the clone, including updates just added to it, and
            // rebuilds from the spec.
            if( soUpdateList.size() > 0 )
            {
                Iterator soUpdateListIt = soUpdateList.iterator();
                while( soUpdateListIt.hasNext() )
                {
                    StringBuffer warnMsg = new StringBuffer( 286 );
                    warnMsg.append( "The update package " );
                    warnMsg.append( soUpdateListIt.next().toString() );
                    warnMsg.append( " is not part of the deployment anymore." );
                    sE1Logger.warn( JdeLogComponent.SPEC, warnMsg.toString() , null, null, null);
                }
            
                // There were some update packages in the SO Manifest that
                // weren't in the full package.  Create a new SO Manifest
                if( sE1Logger.isDebug() )
                    sE1Logger.debug( JdeLogComponent.SPEC, "Creating new SO Manifest." , null, null, null);
                
                // The refs appended above are dropped. ALL_OBJECTS alone tells the caller that
                // everything must be treated as changed.
                objectRefs.clear();
                objectRefs.add( ALL_OBJECTS );
                // The rebuilt manifest uses auditTrack for both created and updated, so the
                // original created audit track is not carried over.
                ret =
                createSOManifest( soManifest.getPathCode(),
                                  specManifest,
                                  auditTrack );
            }
                        
        }
        else 
        {
            // The base packages don't match, create a new SO Manifest 
            if( sE1Logger.isDebug() )
                sE1Logger.debug( JdeLogComponent.SPEC, "Full Package is detected as different. Creating new SO Manifest." , null, null, null);

            // Same reset as for stale updates: any prior contents of objectRefs are discarded.
            objectRefs.clear();
            objectRefs.add( ALL_OBJECTS );
            ret =
            createSOManifest( soManifest.getPathCode(),
                              specManifest,
                              auditTrack );
        }
        
        if( sE1Logger.isDebug() )
            sE1Logger.debug( JdeLogComponent.SPEC, "Exiting synchSOManifest. soRet = " + ret , null, null, null);
        return ret;
    }
    /**
     * Test if two dates are almost equal, i.e. at most one second apart.
     * @param date the first date
     * @param date2 the second date
     * @return true if the dates differ by no more than 1000 milliseconds
     */
    private boolean almostEqualDates( Date date, Date date2 ) {
        boolean ret = false;
        // For example, 10:00:00.000 and 10:00:00.999 differ by 999 ms and count as equal, while a
        // 1001 ms gap does not. Null dates throw NullPointerException.
        if (Math.abs(date.getTime() - date2.getTime()) <= 1000L ) {
            ret = true;
        }
        return ret;
    }
}
