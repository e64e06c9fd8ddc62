package com.drarirex.pt.e1.metadata.cstructAccess;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

import java.io.Reader;
import java.nio.BufferUnderflowException;
import java.nio.CharBuffer;
import java.nio.InvalidMarkException;
import java.util.Arrays;

/**
 * Reader over a CharBuffer.
 * 
 * When asked to read more characters than remain in the buffer, the requested part of the
 * array is filled with blanks, the remaining characters are copied in, and the number of
 * characters copied is returned, or -1 if none were left.
 * 
 */
public class CharBufferReader extends Reader
{
    /*
     * Static logger 
     */
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(CharBufferReader.class.getName());
    
    /*
     * Container for our buffer.
     */
    private CharBuffer data;
    
    /**
     * Constructs a new CharBufferReader that will start reading data at the current position of the buffer passed
     * in.
     * 
     * The CharBuffer is sliced, so reading does not move the position of the buffer passed in.
     * 
     * @param theData The data that will be read from.
     */
    public CharBufferReader(CharBuffer theData)
    {
        // Position 0 of the slice is the caller's current position. Reads, mark and reset are all
        // relative to that point, and the caller's position and limit are left unchanged.
        data = theData.slice();
        if(sE1Logger.isDebug())
            sE1Logger.debug(JdeLogComponent.METADATA, "CharBufferReader constructed.  CharBuffer state = " + CharBufferUtilities.getBufferState(data), null, null, null);
    }
    
    /**
     * Since this class needs to return -1 if there are no characters available to put in the
     * cbuf parameter, but still need to do some work to figure out the number of characters remaining,
     * this method has been created.
     * 
     * This is to be the ONLY method that may return -1 any time, indicating that there
     * are no more characters available to read.
     * 
     * 
     * @param cbuf Character buffer that is not large enough to fill requested parameters.
     * @return The number of characters remaining in the buffer.  Will return -1 if no more characters are available.
     */
    private int handleUnderflow(int off, int len, char[] cbuf)
    {

        //Not enough remaining to handle the request.  
        //Return the number remaining.  If there are no thing left to read, return -1. 
        int rem = data.remaining();
        
        if(sE1Logger.isDebug())
        {
            StringBuffer str = new StringBuffer(286);
            str.append("Charbuffer not large enough (");
            str.append(rem);
            str.append(") to fill requested cbuf positions (");
            str.append(len);
            str.append(").  Will now attempt to fill as much as possible.");
            sE1Logger.debug(JdeLogComponent.METADATA, str.toString(), null, null, null);
        }
        
        // Reached only after a bulk get underflowed. That get transfers nothing, so all rem
        // characters are still available and fit in the len requested.
        if(rem > 0)
        {
            //Fill as much of the cbuf as possible.  Safe.  Number lower than that
            //requested.
            data.get(cbuf, off, rem);
        }
        else
        {
            if(sE1Logger.isDebug())
                sE1Logger.debug(JdeLogComponent.METADATA, "No more characters to read.", null, null, null);

            //Will return -1.
            rem = -1;
        }
        
        
        return rem;
    }
    
    
    public int read(char[] cbuf, int off, int len)
    {
        if(sE1Logger.isDebug())
        {
            StringBuffer str = new StringBuffer(286);
            str.append("Attempting to fill ");
            str.append(len);
            str.append(" chars from position ");
            str.append(off);
            str.append(" in character array : ");
            str.append(String.valueOf(cbuf));
            sE1Logger.debug(JdeLogComponent.METADATA, str.toString(), null, null, null);
        }
        
        //Default to returning length of charbuffer requested.
        int charactersRead = len;
        
        try
        {
            // Either copies exactly len characters or throws without moving the position.
            data.get(cbuf, off, len);
        }
        catch (BufferUnderflowException e)
        {
            //Not enough remaining to handle the request.  Fill the requested part of the
            //array, from off for len characters, with blanks.
            for(int i = off; i < off + len; i++)
                cbuf[i] = ' ';
            
            //Handle underflow will return the number left in the charbuffer, if it is over zero.  If
            //nothing left, returns -1
            charactersRead = handleUnderflow(off, len, cbuf);
        }
        
        if(sE1Logger.isDebug())
        {
            sE1Logger.debug(JdeLogComponent.METADATA, "CharBuffer state at end of read(char[], off, len) = " + CharBufferUtilities.getBufferState(data), null, null, null);
            StringBuffer str = new StringBuffer(286);
            str.append(charactersRead);
            str.append(" characters read.  Array = ");
            str.append(String.valueOf(cbuf));
            sE1Logger.debug(JdeLogComponent.METADATA, str.toString(), null, null, null);
        }
       
        return charactersRead;
    }

    
    public int read() 
    {
        
        // Holds a char value from 0 to 65535, or -1 at the end of the buffer.
        int i;
        
        /*
         * CharBuffer.get() throws a BufferUnderflowException when nothing remains;
         * turn that into a -1.
         */
        try
        {
            if(sE1Logger.isDebug())
                sE1Logger.debug(JdeLogComponent.METADATA, "CharBuffer state at end of read() = " + CharBufferUtilities.getBufferState(data), null, null, null);
            
                i = data.get();
        }
        catch(BufferUnderflowException e)
        {
            if(sE1Logger.isDebug())
                sE1Logger.debug(JdeLogComponent.METADATA, "Charbuffer at end of buffer.  Will return -1.", null, null, e);
            
            i = -1;
        }
        
        return i;
    }

    public int read(char[] cbuf) 
    {
        // Same as the ranged read over the whole array. Example: an array of 4 with 2 chars left
        // becomes "xy  " and 2 is returned. With 0 chars left it is all blanks and -1 is returned.
        int tot = cbuf.length;

        try
        {
            data.get(cbuf);
        }
        catch (BufferUnderflowException e)
        {
            
            Arrays.fill(cbuf, ' ');
            //Handle underflow will return the number left in the charbuffer, if it is over zero.  If
            //nothing left, returns -1
            tot = handleUnderflow(0, cbuf.length, cbuf);
        }
        
        if(sE1Logger.isDebug())
        {
            sE1Logger.debug(JdeLogComponent.METADATA, "CharBuffer state at end of read(char[]) = " + CharBufferUtilities.getBufferState(data), null, null, null);
            StringBuffer str = new StringBuffer(286);
            str.append(tot);
            str.append(" characters read.  Array = ");
            str.append(String.valueOf(cbuf));
            sE1Logger.debug(JdeLogComponent.METADATA, str.toString(), null, null, null);
        }
        
        return tot;
    }

    
    /**
     * Moves forward the CharBuffer position.
     * 
     * If n less than zero, the position will not be changed, and an IllegalArgumentException
     * will be thrown.
     * 
     * If n greater than Integer.MAX_VALUE, then integer max value will be used instead
     * and CharBuffer position will be incremented by that amount (if there are that many
     * characters left in the buffer).
     * 
     * Finally, if fewer characters remain than are to be skipped, the buffer position is moved
     * to the end of the buffer.
     * 
     * Note, CharBuffers implicitly start at a given offset of the full buffer that they back.  Thus position == 0
     * does not necessarily indicate that we are at the beginning of the buffer.
     * 
     * @param n The number of chars to skip.
     * @return The number of chars to be skipped.
     */
    public long skip(long n)
    {
        int count = (int)n;
        // The long is narrowed to int before this check, so values above Integer.MAX_VALUE are
        // replaced here.
        if(n > Integer.MAX_VALUE)
        {
            if(sE1Logger.isDebug())
            {
                StringBuffer str = new StringBuffer(286);
                str.append(".skip() was passed ");
                str.append(n);
                str.append(".  Enclosed buffer can only handle up to ");
                str.append(Integer.MAX_VALUE);
                str.append(" (Integer.MAX_VALUE).  Setting to max value.");
                sE1Logger.debug(JdeLogComponent.METADATA, str.toString(), null, null, null);
            }
            
            count = Integer.MAX_VALUE;
        }

        if(count < 0)
        {
            StringBuffer str = new StringBuffer(286);
            str.append(".skip() was passed the value, ");
            str.append(count);
            str.append(".  The value must be positive.");
            sE1Logger.severe(JdeLogComponent.METADATA, str.toString(), null, null, null);
            throw new IllegalArgumentException(".skip() does not accept a negative parameter.");
        }
        
        try
        {
            // Example: position 5, limit 8 and n = 10 gives 15. That is past the limit, so
            // position() throws. count then becomes 3 and the position moves to 8. A sum that
            // overflows to a negative number takes the same path.
            data.position(data.position() + count);
        }
        catch (IllegalArgumentException e)
        {
            //Not enough remaining to handle the request.
            //Limit skip to however many left in the remainder of data.
            count = data.remaining();
            if(sE1Logger.isDebug())
                sE1Logger.debug(JdeLogComponent.METADATA, "Requested to skip past end of buffer.  Will move position to end.", null, null, e);

            //Move the position to the end.
            data.position(data.limit());
        }
        
        
        if(sE1Logger.isDebug())
        {
            StringBuffer str = new StringBuffer(286);
            str.append("Charbuffer state after .skip() = ");
            str.append(CharBufferUtilities.getBufferState(data));
            str.append(".  Skipped ");
            str.append(count);
            str.append(" chars.");
            sE1Logger.debug(JdeLogComponent.METADATA, str.toString(), null, null, null);
        }
        
        return count;
    }
    
    public boolean ready() 
    {
        // All data is already in memory, so a read never blocks.
        return true;

    }

    public boolean markSupported()
    {
        return true;
    }

    /**
     * readAheadLimit is ignored, because the whole buffer stays available to reset() to.
     */
    public void mark(int readAheadLimit) 
    {
        data.mark();
        if(sE1Logger.isDebug())
            sE1Logger.debug(JdeLogComponent.METADATA, "Charbuffer marked at position, " + data.position(), null, null, null);
    }

    public void reset() 
    {
        try
        {
            data.reset();
        }
        catch (InvalidMarkException e)
        {
            if(sE1Logger.isDebug())
                sE1Logger.debug(JdeLogComponent.METADATA, "Mark not set on CharBuffer.  Position set to zero.", null, null, e);
            // With no mark, reset returns to where this reader started, which is the slice's
            // position 0.
            data.rewind();
        }
        if(sE1Logger.isDebug())
            sE1Logger.debug(JdeLogComponent.METADATA, "Charbuffer reset to position, " + data.position(), null, null, null);
    }

    /**
     * Does nothing. Reads keep working after close.
     */
    public void close() 
    {
        if(sE1Logger.isDebug())
        {
            sE1Logger.debug(JdeLogComponent.METADATA, ".close() called.  Nothing happens - unnecessary call.", null, null, null);
        }
    }

}
