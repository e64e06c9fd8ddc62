/*
 * Records, for one path code, the package manifest it was derived from and the audit tracks for
 * its creation and last update, and writes them to a versioned Externalizable stream. The stream
 * holds a format string, then the path code, the package, the created track and the updated track.
 * Each nested object uses its own writeExternal or readExternal, so all of them share one stream
 * in a fixed order. A default-constructed instance is unusable until readExternal marks it valid.
 * SOManifestFactory builds these with the three-argument constructor, and when syncing it
 * deep-clones one before adding updates and replacing its updated track.
 */
package com.brivoza.base.spec.manifest;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.StreamCorruptedException;

/**
 * Serialized representation of the ObjectManifest description.  Contains
 * information about the state of the objects contained in a package.
 */
public class SerializedObjectManifest
implements Externalizable, Cloneable
{
    private static E1Logger sE1Logger = JdeLog.getE1Logger(SerializedObjectManifest.class.getName());
    
    /** Serial Version UID */
    private static final long serialVersionUID = 20051007;
    
    /**
     * Written first and compared on read, so any stream whose leading string differs is refused; a
     * changed layout needs a new value here.
     */
    private static final String FORMAT_VERSION = 
    "com.brivoza.base.spec.manifest.SerializedObjectManifest/2005-10-07";
    
    private String mPathcode;
    private SerializedPackageManifest mPackage;
    private SerializedAuditTrack mCreated;
    private SerializedAuditTrack mUpdated;
    
    /**
     * Never written by writeExternal; readExternal sets it back to true on the instance being
     * filled.
     */
    private transient boolean mValid = true;
    
    /**
     * For the serialization framework only.
     */
    public SerializedObjectManifest()
    {
        mValid = false;
    }
    
    /**
     * Create a serialized object manifest.
     */
    public SerializedObjectManifest( String pathcode, 
                                     SerializedPackageManifest manifest,
                                     SerializedAuditTrack created )
    {    
        // Whitespace-only path codes are rejected, but an accepted one is stored untrimmed.
        if( pathcode == null
        ||  pathcode.trim().length() == 0 )
        {
            throw new IllegalArgumentException( "pathcode is null or empty." );
        }
        
        if( created == null
        || manifest == null )
        {
            throw new IllegalArgumentException( "created audit track or the package manifest is null." );
        }
        
        mPathcode = pathcode;
        mPackage = manifest;
        mCreated = created;
        // Created and updated start as the same instance, so a new manifest reports one audit
        // track for both until setUpdated replaces the updated one.
        mUpdated = mCreated;
    }
    
    /**
     * Create a serialized object manifest.
     */
    public SerializedObjectManifest( String pathcode, 
                                     SerializedPackageManifest manifest,
                                     SerializedAuditTrack created,
                                     SerializedAuditTrack updated )
    {    
        if( pathcode == null
        ||  pathcode.trim().length() == 0 )
        {
            throw new IllegalArgumentException( "pathcode is null or empty." );
        }
        
        if( created == null
        || manifest == null
        || updated == null )
        {
            throw new IllegalArgumentException( "created/updated audit track or the package manifest is null." );
        }
        
        mPathcode = pathcode;
        mPackage = manifest;
        mCreated = created;
        mUpdated = updated;
    }
    
    /**
     * @param input
     * @exception java.io.IOException
     */
    public void readExternal( ObjectInput input )
    throws IOException
    {
        if( sE1Logger.isDebug() )
        {
            sE1Logger.debug( JdeLogComponent.SPEC, "begin readExternal()" , null, null, null );
        }
    
        mValid = true;
        
        // A stream whose first string differs from FORMAT_VERSION by even one character fails here
        // with StreamCorruptedException carrying the string read, before any other field is read.
        final String VERSION = input.readUTF( );
        if( !VERSION.equals( FORMAT_VERSION ) )
        {
            throw new StreamCorruptedException( VERSION );
        }
        
        mPathcode = input.readUTF( );
        
        // Each nested object is built with its no-argument constructor and then filled from the
        // same stream, in the order writeExternal emitted them; each marks itself valid in its own
        // readExternal.
        mPackage = new SerializedPackageManifest( );
        mPackage.readExternal( input );
        
        mCreated = new SerializedAuditTrack( );
        mCreated.readExternal( input );
        
        mUpdated = new SerializedAuditTrack( );
        // The updated track is read into its own instance, so after a round trip created and
        // updated are distinct objects even if one instance was written for both, though they
        // compare equal.
        mUpdated.readExternal( input );
        
        if( sE1Logger.isDebug() )
        {
            sE1Logger.debug( JdeLogComponent.SPEC, "end readExternal()" , null, null, null );
        }
    }

    /**
     * @param output
     * @exception java.io.IOException
     */
    public void writeExternal( ObjectOutput output )
    throws IOException
    {
        if( sE1Logger.isDebug() )
        {
            sE1Logger.debug( JdeLogComponent.SPEC, "begin writeExternal()" , null, null, null );
        }

        // validate state
        validateState();
        
        // The version must come before everything else because readExternal checks it before
        // reading any other field.
        output.writeUTF( FORMAT_VERSION );
        
        output.writeUTF( mPathcode );
        
        mPackage.writeExternal( output );
        
        mCreated.writeExternal( output );
        
        mUpdated.writeExternal( output );
        
        if( sE1Logger.isDebug() )
        {
            sE1Logger.debug( JdeLogComponent.SPEC, "End writeExternal()" , null, null, null );
        }
    }

    /**
     * @exception java.lang.IllegalStateException
     */
    private void validateState()
    {
        if ( mValid == false )
            throw new IllegalStateException( "Object constructed using default constructor.  Default constructor should only be called by serialization framework.  Please use other constructor." );
    }

    /**
     * Gets the pathcode associated with this manifest.
     */
    public String getPathCode()
    {
        return mPathcode;
    }
    
    public SerializedPackageManifest getPackage()
    {
        return mPackage;
    }
    
    public SerializedAuditTrack getCreated()
    {
        return mCreated;
    }
    
    /**
     * synchSOManifest calls this on its clone when the specification has an update package the
     * stored manifest lacks.
     */
    public void setUpdated( SerializedAuditTrack updated )
    {
        
        if( updated == null )
        {
            throw new IllegalArgumentException( "udpated is null." );
        }

        mUpdated = updated;
    }
    
    public SerializedAuditTrack getUpdated()
    {
        return mUpdated;
    }
    
    public boolean equals( Object obj )
    {
        boolean ret = false;
        
        if( obj != null && obj.getClass() == getClass() )
        {
            // validate state
            validateState();
            
            SerializedObjectManifest another = ( SerializedObjectManifest ) obj;
        
            // Compares path code, both audit tracks and the package; the package comparison
            // ignores the order of update packages.
            ret = getPathCode().equals( another.getPathCode() )
            && getCreated().equals( another.getCreated() )
            && getUpdated().equals( another.getUpdated() )
            && getPackage().equals( another.getPackage() );
        }

        return ret;
    }
    
    public int hashCode()
    {
        // validate state
        validateState();
        
        // The package is left out of the hash. Every hashed part is also compared in equals, so
        // equal manifests still hash alike. The path code, created and updated hashes are weighted
        // 7, 17 and 27, and the sum wraps on int overflow.
        final int RET =
        23 
        +
        ( 7 * getPathCode().hashCode() )
        +
        ( 17 * getCreated().hashCode() )
        +
        ( 27 * getUpdated().hashCode() )
        ;
        
        return RET;
    }
    
    /**
     * Gets a string representation
     *
     * @return java.lang.String
     */
    public String toString()
    {
        // validate state
        validateState();
        
        StringBuffer sb = new StringBuffer( 200 );
        
        sb.append( "SO Manifest. Pathcode: " );
        sb.append( getPathCode() );
        sb.append( ", derived from base package: " );
        // Only the package name and the updated track appear; the created track and the update
        // packages are left out.
        sb.append( getPackage().getName() );
        sb.append( ", last updated: (" );
        sb.append( getUpdated().toString() );
        sb.append( ")" ); 
        
        return sb.toString();
    }
    
    /**
     * Deep clone this manifest.
     */
    public Object clone()
    {
        try
        {
            SerializedObjectManifest ret = ( SerializedObjectManifest ) super.clone();
            
            ret.mPathcode = mPathcode;
            
            // Every mutable part is cloned, so synchSOManifest can add updates and replace the
            // updated track on the copy without changing the manifest it was given.
            ret.mPackage = ( SerializedPackageManifest ) mPackage.clone();
            
            ret.mCreated = ( SerializedAuditTrack ) mCreated.clone();
            
            // Created and updated are cloned separately, so a manifest whose two tracks were one
            // instance gets two distinct copies.
            ret.mUpdated = ( SerializedAuditTrack ) mUpdated.clone();
            
            ret.mValid = mValid;
            
            return ret;
        }
        catch( CloneNotSupportedException e )
        {
            throw new IllegalStateException( "SerializedObjectManifest.clone()" );
        }
    }
}
