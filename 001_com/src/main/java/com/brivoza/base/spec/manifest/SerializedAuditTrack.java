/*
 * Holds who did something, from which host and port, and when, and writes these to an
 * Externalizable stream one field at a time. The four-argument constructor checks every value. The
 * no-argument constructor exists for deserialization and marks the object invalid until
 * readExternal fills it in. writeExternal, equals, hashCode and toString each call validateState
 * first, so using a default-constructed instance that was never read throws IllegalStateException.
 * SerializedObjectManifest holds two of these, its created and updated tracks, and writes them
 * inline in its own stream.
 */
package com.brivoza.base.spec.manifest;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;

/**
 * Simple serializable class that holds information identifying a user.
 */
public class SerializedAuditTrack
implements Externalizable, Cloneable
{
    private static E1Logger sE1Logger = JdeLog.getE1Logger(SerializedAuditTrack.class.getName());
    
    private String mHostname;
    private int mPort;
    private Date mTimestamp;
    private String mUsername;
    /**
     * Records whether the fields came from the checked constructor or from readExternal; the
     * initializer sets it true and only the no-argument constructor clears it.
     */
    private boolean mValid = true;
    
    /**
     * For the serialization framework only.
     */
    public SerializedAuditTrack()
    {
        mValid = false;
    }
    
    /**
     * Hostname and username must hold at least one non-space character but are stored untrimmed.
     * The port must be positive, with no upper bound checked here. The timestamp reference is kept
     * rather than copied, so later changes to the caller's Date show through.
     */
    public SerializedAuditTrack( Date timestamp, String hostname, int port, String username )
    {
        // validate timestamp
        if( timestamp == null )
            throw new IllegalArgumentException( "timestamp is null." );
        
        // validate hostname
        if( hostname == null
        ||  hostname.trim().length() == 0 )
        {
            throw new IllegalArgumentException( "hostname is null or empty." );
        }
        
        // validate username
        if ( username == null
        ||   username.trim().length() == 0 )
        {
            throw new IllegalArgumentException( "username is null or empty." );
        }
        
        // validate port
        if( port <= 0 )
        {
            throw new IllegalArgumentException( "port number is less than or equal to zero." );
        }
        
        
        mTimestamp = timestamp;
        mHostname = hostname;
        mPort = port;
        mUsername = username;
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
            sE1Logger.debug( JdeLogComponent.SPEC, "begin readExternal()" , null, null, null);
        }
    
        // Set before reading because the default constructor cleared it and this instance is now
        // being filled from the stream.
        mValid = true;
        
        // Fields are read in the order writeExternal writes them: timestamp as epoch milliseconds,
        // host name, port, user name. Changing the order on one side only misaligns the stream.
        mTimestamp = DateHelper.readExternal( input );
        
        mHostname = input.readUTF( );
        
        mPort = input.readInt( );
        
        mUsername = input.readUTF( );
        
        if( sE1Logger.isDebug() )
        {
            sE1Logger.debug( JdeLogComponent.SPEC, "end readExternal()" , null, null, null);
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
        
        // The timestamp goes out as one long of epoch milliseconds, so a reread Date equals the
        // written one.
        DateHelper.writeExternal( mTimestamp, output );
        
        // writeUTF uses modified UTF-8 and rejects a string whose encoded form exceeds 65535
        // bytes.
        output.writeUTF( mHostname );
        
        output.writeInt( mPort );
        
        output.writeUTF( mUsername );
        
        if( sE1Logger.isDebug() )
        {
            sE1Logger.debug( JdeLogComponent.SPEC, "end writeExternal()" , null, null, null);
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

    public boolean equals( Object obj )
    {
        boolean ret = false;
        
        // The class must match exactly, so a subclass instance never equals this one. Only this
        // object's state is validated; the other object's fields are read directly.
        if( obj != null && obj.getClass() == getClass() )
        {
            // validate state
            validateState();
            
            SerializedAuditTrack another = ( SerializedAuditTrack ) obj;
        
            ret = mHostname.equals( another.mHostname )
            &&    mPort == another.mPort
            &&    mTimestamp.equals( another.mTimestamp )
            &&    mUsername.equals( another.mUsername )
            ;
        }

        return ret;
    }
    
    public int hashCode()
    {
        // validate state
        validateState();
        
        // The constant 203 plus each field's hash, with int overflow wrapping silently. Every part
        // hashed here is also compared in equals, so equal tracks hash alike.
        final int RET =
        ( 29 * 7 )
        +
        mHostname.hashCode()
        +
        mPort
        +
        mUsername.hashCode()
        +
        mTimestamp.hashCode()
        ;
        
        return RET;
    }

    /**
     * Get a string representation of this object instance.
     * @return A String
     */
    public String toString()
    {
        // validate state
        validateState();

        final String RET =
        "Audit: user = " + mUsername
        +
        ", host = " + mHostname
        +
        ", port = " + mPort
        +
        ", Timestamp = " + mTimestamp;

        return RET;
    }

    public Object clone()
    {
        try
        {
            SerializedAuditTrack ret = ( SerializedAuditTrack ) super.clone( );

            ret.mHostname = mHostname;

            ret.mPort = mPort;

            // Strings are immutable and shared as is, but Date is mutable, so it is copied to keep
            // the clone's timestamp independent.
            ret.mTimestamp = ( Date ) mTimestamp.clone();

            ret.mUsername = mUsername;

            ret.mValid = mValid;

            return ret ;
        }
        catch( CloneNotSupportedException e )
        {
            // Cannot occur while the class implements Cloneable; this only turns the checked
            // exception into an unchecked one.
            throw new IllegalStateException( "SerializedAuditTrack.clone()" );
        }
    }
}
