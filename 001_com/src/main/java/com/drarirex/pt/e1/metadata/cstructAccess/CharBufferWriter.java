package com.drarirex.pt.e1.metadata.cstructAccess;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

import java.io.Writer;
import java.nio.CharBuffer;

/**
 * Writer whose write methods put their data into a CharBuffer instead of an output.
 * 
 * A slice of the CharBuffer passed in is used, so writing does not change the position
 * or limit of the buffer passed in.
 * 
 */
public class CharBufferWriter extends Writer
{
    /*
     * Static logger 
     */
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(CharBufferWriter.class.getName());
    
    /*
     * Container for our buffer.
     */
    private CharBuffer data;
    
    /**
     * Constructs a CharBufferWriter, with the CharBuffer specified in the parameter being the buffer
     * into which all operations put their data (e.g. where all the write operations data will go.)
     * 
     * The CharBuffer is sliced, so writing starts at its current position.
     * 
     * @param theData The buffer to be used.
     */
    public CharBufferWriter(CharBuffer theData)
    {
        // Writing starts at the caller's position, and the caller's position and limit are not
        // moved. Capacity ends at the caller's limit.
        data = theData.slice();
        
        if(sE1Logger.isDebug())
            sE1Logger.debug(JdeLogComponent.METADATA, "CharBufferWriter constructed.  CharBuffer state = " + CharBufferUtilities.getBufferState(data), null, null, null);
    }
    
    public void write(char[] cbuf, int off, int len)
    {
        if(sE1Logger.isDebug())
        {
            StringBuffer str = new StringBuffer(286);
            str.append("About to write part of the array, ");
            str.append(CharBufferUtilities.arrayToString(cbuf));
            str.append(" to the CharBuffer.  Offset = ");
            str.append(off);
            str.append(" Length = ");
            str.append(len);
            sE1Logger.debug(JdeLogComponent.METADATA, str.toString(), null, null, null);
        }
        
        // Throws BufferOverflowException when fewer than len chars of room remain. In that case
        // nothing is written.
        data.put(cbuf, off, len);
        
        if(sE1Logger.isDebug())
            sE1Logger.debug(JdeLogComponent.METADATA, "CharBuffer state at end of write(char[],off,len) = " + CharBufferUtilities.getBufferState(data), null, null, null);
        
    }
    
    public void write(int c) 
    {
        if(sE1Logger.isDebug())
        {
            StringBuffer str = new StringBuffer(286);
            str.append("About to write the char, ");
            str.append((char)c);
            str.append(" to the CharBuffer.");
            sE1Logger.debug(JdeLogComponent.METADATA, str.toString(), null, null, null);
        }
        
        // The int is cast to char, so only its low 16 bits are stored.
        data.put((char)c);
        
        if(sE1Logger.isDebug())
            sE1Logger.debug(JdeLogComponent.METADATA, "CharBuffer state at end of write(char) = " + CharBufferUtilities.getBufferState(data), null, null, null);
    }
    
    public void write(char[] cbuf) 
    {
        if(sE1Logger.isDebug())
        {
            StringBuffer str = new StringBuffer(286);
            str.append("About to write the array, ");
            str.append(CharBufferUtilities.arrayToString(cbuf));
            str.append(" to the CharBuffer.");
            sE1Logger.debug(JdeLogComponent.METADATA, str.toString(), null, null, null);
        }
        
        data.put(cbuf);
        
        if(sE1Logger.isDebug())
            sE1Logger.debug(JdeLogComponent.METADATA, "CharBuffer state at end of write(char[]) = " + CharBufferUtilities.getBufferState(data), null, null, null);
        
    }
    
    public void write(String str)
    {
        if(sE1Logger.isDebug())
        {
            StringBuffer stringBuf = new StringBuffer(286);
            stringBuf.append("About to write the string, ");
            stringBuf.append(str);
            stringBuf.append(" to the CharBuffer.");
            sE1Logger.debug(JdeLogComponent.METADATA, stringBuf.toString(), null, null, null);
        }
        
        data.put(str);
        
        if(sE1Logger.isDebug())
            sE1Logger.debug(JdeLogComponent.METADATA, "CharBuffer state at end of write(String) = " + CharBufferUtilities.getBufferState(data), null, null, null);
    }
    
    public void write(String str, int off, int len)
    {
        if(sE1Logger.isDebug())
        {
            StringBuffer stringBuf = new StringBuffer(286);
            stringBuf.append("About to write part of the string, ");
            stringBuf.append(str);
            stringBuf.append(" to the CharBuffer.  Offset = ");
            stringBuf.append(off);
            stringBuf.append(" Length = ");
            stringBuf.append(len);
            sE1Logger.debug(JdeLogComponent.METADATA, stringBuf.toString(), null, null, null);
        }
        
        // CharBuffer.put(String, start, end) takes an end index, not a length. Example: off 2 and
        // len 3 writes characters 2 through 4.
        data.put(str, off, off + len);
        
        if(sE1Logger.isDebug())
            sE1Logger.debug(JdeLogComponent.METADATA, "CharBuffer state at end of write(String,off,len) = " + CharBufferUtilities.getBufferState(data), null, null, null);
    }
    
    /**
     * Data goes straight into the buffer, so there is nothing to flush.
     */
    public void flush() 
    {
        
        //No flushing going on here.
        if(sE1Logger.isDebug())
            sE1Logger.debug(JdeLogComponent.METADATA, ".flush() called.  Nothing happens - unnecessary call.", null, null, null);
    }

    /**
     * Does nothing. Writes keep working after close.
     */
    public void close() 
    {
        
        if(sE1Logger.isDebug())
            sE1Logger.debug(JdeLogComponent.METADATA, ".close() called.  Nothing happens - unnecessary call.", null, null, null);
    }
    
    
    /**
     * Retrieves a duplicate of the underlying charbuffer, where the enhancement is that
     * the duplicate is already set at 0 for position and the limit is set to where the
     * writer left off.  This makes it a properly formed record for subsequent reads.
     * 
     * @return A duplicate of this writer's underlying CharBuffer.
     */
    public CharBuffer getBuffer()
    {
        if(sE1Logger.isDebug())
        {
            StringBuffer buff = new StringBuffer(286);
            buff.append(".getBuffer() called.  Current buffer position/limit = ");
            buff.append(data.position());
            buff.append("/");
            buff.append(data.limit());
            sE1Logger.debug(JdeLogComponent.METADATA, buff.toString(), null, null, null);
        }
        // The duplicate shares content with this writer but has its own position, limit and mark.
        // Example: after 4 chars are written, the result has position 0 and limit 4. Later writes
        // do not change that limit.
        return (CharBuffer)data.duplicate().rewind().limit(data.position());
    }

}
