package com.brivoza.system.lib;

import com.brivoza.base.datatypes.JDECalendar;

import java.io.IOException;
import java.util.Date;

/**
 * A JdeInputStream is an extension of a stream that reads in JDE data types.
 * 
 * 
 */
public interface JdeInputStream
{
    /**
     * Return the name of the Character Encoding Scheme for reading
     * the stream.
     * 
     * @return Encoding Scheme
     */
    String getEncoding();
    
	/**
	 * read subset of stream 
	 * @param argB out byte [] to write to
	 * @param argOffset offset within argB
	 * @param argLength lenght of input data
	 * @return number of byte actually read
	 */
	int read(byte[] argB, int argOffset, int argLength) throws IOException;
	
	/**
	 * read the whole stream to argB
	 * @param argB out byte [] to write to
	 * @return length of bytes read 
	 */
	int read(byte[] argB) throws IOException;
	
	/**
	 * Read bytes from the code stream <B>exactly</B> and stores them in the buffer 
	 * array <CODE>b</CODE>.  The number of bytes read is equal 
	 * to the length of <CODE>b</CODE>.
	 *       
	 * @param b the buffer into which the data is read.
	 * @exception IOException if an I/O error occurs.
	 */
	public void readFully(byte b[]) throws IOException;

	/**
	 * Reads <CODE>len</CODE> bytes from the code stream <B>exactly</B>
	 * and stores them into the buffer array <CODE>b</CODE> starting at <CODE>off</CODE>
	 * offset.
	 * 
	 * @param b the buffer into which the data is read.
	 * @param off the start offset of the data.
	 * @param len the number of bytes to read.
	 * @exception IOException if an I/O error occurs.
	 */
	void readFully(byte b[], int off, int len) throws IOException;

	/**
	 * Makes an attempt to skip over <CODE>n</CODE> bytes of data from the 
	 * input stream, discarding the skipped bytes.  It may skip 
	 * over some smaller number of bytes, possibly zero.
	 * 
	 * @param n the number of bytes to be skipped.
	 * @return the actual number of bytes skipped.
	 * @exception IOException if an I/O error occurs.
	 */
	int skipBytes(int n) throws IOException;

	/**
	 * Reads 1 byte, returning an <CODE>int</CODE>.
	 * 
     * @return  the unsigned byte value
     * @exception  IOException  if an I/O error occurs.
	 */
    int readUnsignedByte() throws IOException;
    
    /**
     * Reads 1 signed byte from the stream.
     * 
     * @return   the next byte of this stream.
     * @exception IOException if an I/O error occurs.
     */
    byte readByte() throws IOException;
    
    /**
	 * Reads 2 bytes, returning a <CODE>char</CODE>.
	 * 
	 * @return a Unicode char
	 * @exception IOException if an I/O error occurs.
	 */
	char readUnicodeChar() throws IOException;
 
	/**
	 * Reads 2 bytes, returning an <CODE>int</CODE>.
	 * 
	 * @return an int
	 * @throws IOException
	 */
	int readUnsignedShort() throws IOException;

	/**
	 * @return a short
	 */
	short readShort() throws IOException;

	/**
	 * @return an unsigned int
	 */
	public long readUnsignedInt() throws IOException;

	/**
	 * @return an int
	 */
	int readInt() throws IOException;
    
	/**
	 * @return read in a Unicode string
	 */
	String readUnicodeString(int argLen) throws IOException;

	/**
	 * @return the string read
	 * @throws IOException
	 */
	String readString(int numOfBytes) throws IOException;

	/**
	 * Read in a NUMBERIC data item
	 * @return the MathNumeric read
	 */
	MathNumeric readMathNumeric() throws IOException;

    /**
     * Read in a NUMBERIC data item based on a custom currency code
     * 
     * @param currencyCode for Math Numeric's secondary currency
     * 
     * @return the MathNumeric read
     */
    MathNumeric readMathNumeric(String currencyCode) throws IOException;

	/**
	 * Read in a Date data item
	 * @return the Date read
	 */
	Date readDate() throws IOException;

	/**
	 * Read in a Time data item
	 * @return the JDECalendar read
	 */
	JDECalendar readUTime() throws IOException;

	/**
	 * Read in a New Instance ID 
	 * @return the ID read
	 */
	String readNID() throws IOException;
	
    /**
     * Closes this input stream and releases any system resources associated
     * with the stream.
     *
     * @exception  IOException  if an I/O error occurs.
     */
    void close() throws IOException;
    
    /**
     * Reposition <code>this</code> stream to the position it had at the
     * time its <code>mark</code> method was last called on it.
     *
     * @exception  IOException  if the stream has not been marked or if the
     *               mark has been invalidated.
     */	
    void reset() throws IOException;

    /**
     * Tests if this stream supports <code>mark</code> and <code>reset</code>.
     */
    boolean markSupported();

    /**
     * Marks the current position of this input stream. A subsequent call to
     * the <code>reset</code> method repositions the stream at the last marked
     * position so that subsequent reads re-read the same bytes.
     *
     * @param   readlimit   read limit for the mark.
     */
    void mark(int readlimit);
}
