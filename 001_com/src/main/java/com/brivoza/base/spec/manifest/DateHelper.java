package com.brivoza.base.spec.manifest;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;

/**
 * Reads and writes dates using the Externalizable protocol.
 */
public final class DateHelper 
{
    /**
     * Read the state of a date using the readExternal protocol
     * 
     * @return date The new date
     * @param input The input object to read from
     * @exception java.io.IOException
     */
    public static Date readExternal( ObjectInput input ) throws IOException
    {
        Date date = new Date();
        
        // The date travels as one long of milliseconds since the epoch. This must read exactly
        // what writeExternal writes, so callers read dates back in the order they wrote them.
        final long MILLIS = input.readLong();
        
        date.setTime( MILLIS );
        
        return date;
    }
    
    /**
     * Writes the state of a date using the writeExternal protocol
     * 
     * @param date The date to write
     * @param output java.io.ObjectOutput
     * @exception java.io.IOException
     */
    public static void writeExternal( Date date, ObjectOutput output ) throws IOException
    {
        // A null date throws NullPointerException here, before anything is written.
        final long MILLIS = date.getTime();
        
        output.writeLong( MILLIS );
    }
}
