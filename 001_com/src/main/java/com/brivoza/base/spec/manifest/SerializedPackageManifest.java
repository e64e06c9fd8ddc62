/*
 * Stores a base package's name, its built, deployed and detected dates, and a list of update
 * packages, and writes them all to an Externalizable stream. writeExternal emits the name, the
 * three dates as epoch milliseconds through DateHelper, a count, and then each update package's
 * own external form. readExternal reads them back in that order and appends to the update list.
 * Equality and hashing treat the updates as an unordered group. clone copies the dates and each
 * update, so a copy can be extended with addUpdate on its own. SOManifestFactory builds one from a
 * specification's package manifest and compares its name and dates to decide whether a stored
 * manifest still matches.
 */
package com.brivoza.base.spec.manifest;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

/**
 * A serializable version of IPackageManifest.
 */
public class SerializedPackageManifest
implements Externalizable, Cloneable
{
    private static E1Logger sE1Logger = JdeLog.getE1Logger(SerializedPackageManifest.class.getName());
    
    private String mName;
    private Date mBuilt;
    private Date mDeployed;
    private Date mDetected;
    /**
     * Starts empty for both constructors, so the checked constructor and readExternal only ever
     * add to it; writeExternal and clone cast each element to SerializedUpdatePackage.
     */
    private Collection mUpdates = new ArrayList( );
    
    private transient boolean mValid = true;

    /**
     * For the serialization framework only.
     */
    public SerializedPackageManifest( )
    {
        mValid = false;
    }
    
    /**
     * The update collection is copied element by element into this object's own list, so later
     * changes to the caller's collection have no effect; a null collection means no updates. The
     * dates are stored by reference.
     */
    public SerializedPackageManifest( String nm, Date b, Date d, Date det, Collection up )
    {
        super( );
        
        if( nm == null
        || nm.trim().length() == 0 )
        {
            throw new IllegalArgumentException( "name is null or empty." );
        }
        
        if( b == null
        || d == null
        || det == null )
        {
            throw new IllegalArgumentException( "built, deployed, and/or detected dates is null" );
        }
        
        if( up != null )
        {
            for( Iterator it = up.iterator(); it.hasNext(); )
            {
                Object obj = it.next();
                // Any element that is not a SerializedUpdatePackage makes construction fail, even
                // if earlier elements were already added to the list.
                if( !(obj instanceof SerializedUpdatePackage ) )
                {
                    throw new IllegalArgumentException( "Not all objects in the update collection are of type SerializedUpdatePackage." );
                }
                else
                {
                    mUpdates.add( obj );
                }
            }
        }
        
        mName = nm;
        mBuilt = b;
        mDeployed = d;
        mDetected = det;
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
        
        mName = input.readUTF( );
        
        mBuilt = DateHelper.readExternal( input );
        
        mDeployed = DateHelper.readExternal( input );
        
        mDetected = DateHelper.readExternal( input );
        
        // The count written by writeExternal tells how many update records follow.
        final int NUM_UPDATES = input.readInt( );
        
        // Counts down from the stored total, so a count of 3 runs with x at 2, 1 and 0; a count of
        // zero or below reads nothing.
        for( int x = NUM_UPDATES; --x >= 0; )
        {
            SerializedUpdatePackage supdate = new SerializedUpdatePackage( );
            
            supdate.readExternal( input );
            
            // Appended in stream order, which is the order in which writeExternal iterated them.
            mUpdates.add( supdate );
        }
        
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
        
        output.writeUTF( mName );
        
        DateHelper.writeExternal( mBuilt, output );
        
        DateHelper.writeExternal( mDeployed, output );
        
        DateHelper.writeExternal( mDetected, output );
        
        // The size is written before the elements because the stream has no end marker;
        // readExternal relies on it to know how many to read.
        final int NUM_UPDATES = mUpdates.size( );
        
        output.writeInt( NUM_UPDATES );
        
        for( Iterator it = mUpdates.iterator(); it.hasNext(); )
        {
            SerializedUpdatePackage supdate = ( SerializedUpdatePackage ) it.next();
            
            supdate.writeExternal( output );
        }
        
        if( sE1Logger.isDebug() )
        {
            sE1Logger.debug( JdeLogComponent.SPEC, "end writeExternal()" , null, null, null );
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

    public String getName( )
    {
        return mName;
    }

    public Date getBuilt( )
    {
        return mBuilt;
    }
    
    public Date getDeployed( )
    {
        return mDeployed;
    }
    
    public Date getDetected( )
    {
        return mDetected;
    }
    
    public SerializedUpdatePackage[] getUpdates( )
    {
        // Returns a new array on each call, so changing its slots leaves the list alone; the
        // elements themselves are shared. synchSOManifest iterates this snapshot while calling
        // addUpdate.
        return ( SerializedUpdatePackage[] ) mUpdates.toArray( new SerializedUpdatePackage[ 0 ] );
    }
    
    public void removeUpdate( SerializedUpdatePackage update )
    {
        // Removal depends on SerializedUpdatePackage's equals and drops at most one matching
        // entry.
        mUpdates.remove( update );
    }
    
    public void addUpdate( SerializedUpdatePackage update )
    {
        mUpdates.add( update );
    }

    public boolean equals( Object obj )
    {
        boolean ret = false;
        
        if( obj != null && obj.getClass() == getClass() )
        {
            // validate state
            validateState();
            
            final SerializedPackageManifest A = this;
            final SerializedPackageManifest B = ( SerializedPackageManifest ) obj;
    
            // The name and all three dates must match exactly here, unlike the one-second
            // tolerance in SOManifestFactory, and the two lists must have the same size.
            ret =
            A.getName().equals( B.getName() )
            &&
            A.getBuilt().equals( B.getBuilt() )
            &&
            A.getDeployed().equals( B.getDeployed() )
            &&
            A.getDetected().equals( B.getDetected() )
            &&
            A.mUpdates.size() == B.mUpdates.size();
    
            if( ret )
            {
                Iterator it = A.mUpdates.iterator( );
                while( ret && it.hasNext() )
                {
                    Object update = it.next();
                    
                    // Each update of this object must be found in the other by the update's
                    // equals, so order does not matter: a list of u1 then u2 equals a list of u2
                    // then u1.
                    ret = B.mUpdates.contains( update );
                }
            }
        }
        
        return ret;
    }
    
    public int hashCode( )
    {
        // validate state
        validateState();
        
        // Starts from 217 plus the name and date hashes, then adds each update's hash. Addition
        // makes the result independent of update order, which keeps it consistent with the
        // order-free equals.
        int ret =
        31 * 7
        +
        getName().hashCode()
        +
        getBuilt().hashCode()
        +
        getDeployed().hashCode()
        +
        getDetected().hashCode()
        ;
        
        for( Iterator it = mUpdates.iterator( ); it.hasNext( ); )
        {
            Object update = it.next();
            
            ret += update.hashCode();
        }
        
        return ret;
    }
    
    public String toString()
    {
        // validate state
        validateState();
        
        StringBuffer sb = new StringBuffer( 286 );
        
        sb.append( "SO Package Manifest. Name = " );
        sb.append( getName() );
        sb.append( ", Built = " );
        sb.append( getBuilt() );
        sb.append( ", Deployed = " );
        sb.append( getDeployed() );
        sb.append( ", Detected = " );
        sb.append( getDetected() );
        sb.append( ", # updates = " );
        // Only the number of updates is shown, not their contents.
        sb.append( mUpdates.size() );

        return sb.toString();
    }
    
    public Object clone()
    {
        try
        {
            SerializedPackageManifest ret = ( SerializedPackageManifest ) super.clone();
            
            ret.mName = mName;
            
            // Dates are mutable, so each is copied; the name string is immutable and shared.
            ret.mBuilt = ( Date ) mBuilt.clone();
            
            ret.mDeployed = ( Date ) mDeployed.clone();
            
            ret.mDetected = ( Date ) mDetected.clone();
            
            ret.mBuilt = ( Date ) mBuilt.clone();
            
            // Builds a fresh list of cloned updates, so adding to or removing from the copy, as
            // synchSOManifest does with addUpdate, leaves this object's list unchanged.
            ret.mUpdates = new ArrayList( mUpdates.size() );
            for( Iterator it = mUpdates.iterator(); it.hasNext(); )
            {
                SerializedUpdatePackage supdate = ( SerializedUpdatePackage ) it.next();
                
                ret.mUpdates.add( supdate.clone() );
            }
            
            // The copy is marked valid whatever this object's own flag holds.
            ret.mValid = true;
            
            return ret;
        }
        catch( CloneNotSupportedException e )
        {
            // Cannot occur while the class implements Cloneable; this only turns the checked
            // exception into an unchecked one.
            throw new IllegalStateException( "SerializedPackageManifest.clone()" );
        }
    }
}
