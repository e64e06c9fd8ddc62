package com.brivoza.system.lib;

import com.brivoza.base.datatypes.JDECalendar;
import com.brivoza.base.datatypes.UnsignedInt;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A JdeOutputStream is an extension of a stream that writes out JDE data types.
 * 
 *
 */
public interface JdeOutputStream
{
    /**
     * Return the name of the Character Encoding Scheme for writing
     * the stream.
     * 
     * @return Encoding Scheme
     */
    String getEncoding();

    /**
     * Write subset of stream
     * 
     * @param argB Buffer to write
     * @param argOffset offset within buffer
     * @param argLength length of data to write to stream
     */
    void write(byte[] argB, int argOffset, int argLength) throws IOException;

    /**
     * Write the whole thing.
     * 
     * @param argB Buffer to write
     */
    void write(byte[] argB) throws IOException;

    /**
     * Flushes this output stream
     * 
     */
    void flush() throws IOException;
    
    /**
     * Write a byte to the output stream 
     * @param byte1
     */
    void writeByte(int byte1) throws IOException;

    /**
     * Write a Byte object to the output stream 
     * @param byte1
     */
    void writeByte(Byte byte1) throws IOException;

    /**
     * Write a short to the output stream 
     * @param short1
     */    
    void writeShort(int short1) throws IOException;

    /**
     * Write a Short object to the output stream 
     * @param short1
     */    
    void writeShort(Short short1) throws IOException;

    /**
     * Write an int to the output stream 
     * @param int1
     */    
    void writeInt(int int1) throws IOException;
    
    /**
     * Write an Integer object to the output stream 
     * @param int1
     */    
    void writeInt(Integer int1) throws IOException;
    
    /**
     * Write an UnsignedInt object to the output stream 
     * @param int1
     */    
    void writeInt(UnsignedInt int1) throws IOException;
    
    /**
     * Write a string to the output stream.
     *  
     * @param str String to be encoded
     * @param offset Location in str to start
     * @param length Number of characters to use in str
     * @return number of byte written to stream
     */
    int writeString(String str, int offset, int length) throws IOException;

    /**
     * Write a string to the output stream.
     *
     * @param str String to be encoded
     * @return number of byte written to stream
     */
    int writeString(String str) throws IOException;
    
    /**
     * Write a string to the output stream. If the string is larger then len
     * the string is truncated or if shortly the string is padded with pad.
     * 
     * @param str String to be encoded
     * @param len length
     * @param pad Pad byte used if needed
     */
    void writeStringPad(String str, int len, byte pad) throws IOException;

    /**
     * Write a string to the output stream, truncated or padded to len.
     * 
     * @param str String to be encoded
     * @param len length
     */
    void writeStringPad(String str, int len) throws IOException;

    /**
     * Write a Unicode string to the output stream. If the string is larger then len
     * the string is truncated or if shortly the string is padded with pad.
     * 
     * @param str String to be encoded
     * @param len length
     * @param pad Pad byte used if needed
     */
    void writeUnicodeStringPad(String str, int len, byte pad) throws IOException;

    /**
     * Write a Unicode string to the output stream, truncated or padded to len.
     * 
     * @param str String to be encoded
     * @param len length
     */
    void writeUnicodeStringPad(String str, int len) throws IOException;

    /**
     * Write a Unicode char to the stream.
     * 
     * @param c Unicode char to write
     */
    void writeUnicodeChar(char c) throws IOException;

    /**
     * Write a NUMBERIC data item based on a MathNumeric
     * 
     * @param mathNumeric
     */
    void writeMathNumeric(MathNumeric mathNumeric) throws IOException;

    /**
     * Write a NUMBERIC data item based on a BigDecimal
     * 
     * @param bigDecimal
     */
    void writeMathNumeric(BigDecimal bigDecimal) throws IOException;

    /**
     * Write a NUMBERIC data item based on a double
     * 
     * @param mathNumeric
     */
    void writeMathNumeric(double mathNumeric) throws IOException;

    /**
     * Write a NUMBERIC data item based on a Double
     * 
     * @param mathNumeric
     */
    void writeMathNumeric(Double mathNumeric) throws IOException;
    
    /**
     * Write a Date data item
     * 
     * @param date
     */
    void writeDate(Date date) throws IOException;
    
    /**
     * Write a Time data item
     * 
     * @param cal
     */
    void writeUTime(JDECalendar cal) throws IOException;
    
    /**
     * Write a New Instance ID 
     * 
     * @param nid
     */
    void writeNID(String nid) throws IOException;
    
    /**
     * Closes this output stream. 
     * 
     */
    void close() throws IOException;
}
