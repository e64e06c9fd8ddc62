package com.drarirex.pt.e1.metadata.cstructAccess;

import java.nio.CharBuffer;

/**
 * Package protected so that it can only be used by internal clients.
 * Basic utility class for displaying information pertaining to CharBuffers
 * when doing logging, where logging strings should be generated only when
 * debug logging is on.
 * 
 *
 */
class CharBufferUtilities
{

    /**
     * Creates a description of the CharBuffer, containing the position,
     * limit and capacity.
     * 
     * @param bufferToReport CharBuffer for which to generate description.
     * @return String description describing the position, limit and capacity
     * of the passed in CharBuffer.
     */
    static String getBufferState(CharBuffer bufferToReport)
    {
        // Example: "{Pos = 3, Lim = 10, Cap = 10}".
        String bufferDesc = "{Pos = " + bufferToReport.position() + 
                           ", Lim = " + bufferToReport.limit() + 
                           ", Cap = " + bufferToReport.capacity() +  "}";
        return bufferDesc;
    }
    
    /**
     * Trivial method for displaying an array in a nice form.
     * 
     * @param array Character array to be displayed as a String
     * @return Formatted string.
     */
    static String arrayToString(char[] array)
    {
        // Example: {'a','b'} gives "{a, b}". An empty array gives "{}".
        StringBuffer buffer = new StringBuffer("{");
        for(int i = 0; i < array.length; i++)
        {
            buffer.append(array[i]);
            if(i < (array.length -1))
                buffer.append(", ");
        }
        buffer.append("}");
        
        return buffer.toString();
    }
}
