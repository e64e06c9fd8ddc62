package com.brivoza.system.net;

import com.brivoza.base.datatypes.JDECalendar;
import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.system.lib.JdeInputStream;
import com.brivoza.system.lib.MathNumeric;
import com.brivoza.system.lib.MathNumericImpl;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

/**
 * JdeNetInputStream is an extended data input stream that
 * supports byte ordering and the reading of JDE specific data types.
 *
 */
public class JdeNetInputStream extends FilterInputStream
		implements JdeInputStream
{
	
	/**
	 * The short and int readers follow byteOrder, which every constructor sets to little endian.
	 * readString shares interalBuffer, so one instance must not be read by several threads at
	 * once.
	 */
	private static E1Logger sE1Logger = JdeLog.getE1Logger(JdeNetInputStream.class.getName());
    /**
     * A pre-allocated, private byte array for the readString() methods
     */
    private byte interalBuffer[] = new byte[1024];

    /**
     * Shared instance of the blank string.
     */
    public static final String EMPTY_STRING = new String();

    /**
     * The number of bytes that have been read.
     */
    protected int bytesRead;
	
	/**
     * String encoding to interpret binary data into.
     */
    String encoding;

	/**
	 * Variable that contains the byte order
	 * for the input stream (1 = big endian, 0 = little endian)
	 */
	short byteOrder;


    /**
     * Creates a JdeNetInputStream stream.
     *
     * @param in         the base input stream.
     */
    public JdeNetInputStream(InputStream in)
    {
        // A null encoding makes readString decode bytes as ISO8859_1.
        this(in, null);
		setByteOrder(0);	// little endian

    }

    /**
     * Creates a JdeNetInputStream stream.
     *
     * @param in         the base input stream.
     * @param encoding   the string encoding to translate binary data into.
     *                   <b>null</b> maps to ISO8859_1.
     */
    public JdeNetInputStream(InputStream in, String encoding)
    {
        super(in);
        this.encoding = encoding;
		setByteOrder(0);	// little endian
    }

    /**
     * Creates a JdeNetInputStream that reads from a byte array.
     *
     * @param buf        the byte array.
     */
    public JdeNetInputStream(byte buf[])
    {
        // Byte array variants also start in little endian order.
        this(new ByteArrayInputStream(buf));
    }

    /**
     * Creates a JdeNetInputStream that reads from a byte array.
     *
     * @param buf        the byte array.
     * @param encoding   the string encoding to translate binary data into.
     */
    public JdeNetInputStream(byte buf[], String encoding)
    {
        this(new ByteArrayInputStream(buf), encoding);
    }

	/**
	 * Method that sets byte order.
	 *
	 * @param byteOrder  the byte order to be used (1 = big endian, 0 = little endian).
	 * @exception Error invalid byte order specified
	 */

	public void setByteOrder(int byteOrder)
	{
		// Only 0 and 1 are accepted. Anything else throws Error, which ordinary catch (Exception)
		// blocks do not stop.
		if ((byteOrder != 1) && (byteOrder != 0))
		{
			throw new Error ("Specified byte order not supported");	
		}
		// We could throw an IllegalArgumentException, but it would be
		// easily missed in the log files. 
		this.byteOrder = (short)byteOrder;
	}

	/**
	 * Method that returns byte order. Defaults to 
	 * little endian ordering.
	 */
	public int getByteOrder()
	{
		return byteOrder;
	}

    /**
     * Gets the number of bytes that have been read.
     *
     * @return  the total number of bytes read into the buffer.
     */
	public long getBytesRead()
    {
        return bytesRead;
    }

    /**
     * Increments the byte count.
     *
     * @param n         the count to add to the byte counter.
     */
    private final void incCount(int n)
    {
        // bytesRead is an int. Once a sum wraps negative it is pinned at Integer.MAX_VALUE, so the
        // count saturates instead of going negative.
        bytesRead += n;
        if (bytesRead < 0)
        {
            bytesRead = Integer.MAX_VALUE;
        }
    }



    /**
     * Reads some bytes from an input
     * stream and stores them into the buffer
     * array <code>b</code>. The number of bytes
     * actually read is returned as an integer. This
     * method blocks until input data is available, end
     * of file is detected, or an exception is thrown.
     *
     * @param      b   the buffer into which the data is read.
     * @return     the total number of bytes read into the buffer, or
     *             <code>-1</code> is there is no more data because the end of
     *             the stream has been reached.
     * @exception  IOException  if the first byte cannot be read for any reason
     * other than end of file, the stream has been closed and the underlying
     * input stream does not support reading after close, or another I/O
     * error occurs.
     * @see        java.io.FileInputStream#read(byte[])
     * @see        java.io.InputStream#read(byte[], int, int)
     */
    public final int read(byte[] b)
            throws IOException
    {
        // Goes through the three-argument read so the byte count is kept in one place.
        return this.read(b, 0, b.length);
    }

    /**
     * Reads up to <code>len</code> bytes of data from an input
     * stream into an array of bytes. An attempt is made to read
     * as many as <code>len</code> bytes, but a smaller number
     * may be read, possibly zero.
     *
     * @param      b   the buffer into which the data is read.
     * @param      off the offset in the buffer where the data will be placed.
     * @param      len the maximum number of bytes to read.
     * @return     the total number of bytes read into the buffer, or
     *             <code>-1</code> is there is no more data because the end of
     *             the stream has been reached.
     * @exception  IOException  if the first byte cannot be read for any reason
     * other than end of file, the stream has been closed and the underlying
     * input stream does not support reading after close, or another I/O
     * error occurs.
     * @see        java.io.FileInputStream#read(byte[], int, int)
     * @see        java.io.InputStream#read()
     */
    public final int read(byte[] b, int off, int len)
            throws IOException
    {
        int n = in.read(b, off, len);
        // End of stream (-1) and zero-length reads leave the count unchanged.
        if (n > 0)
        {
            this.incCount(n);
        }

        return n;
    }

    /**
     * Reads <code>b.length</code> bytes into buffer <code>b</code>.
     * This method blocks until the bytes have been read or an exception
     * is generated.
     *
     * @exception  EOFException if end of file is encountered before all
     * data has been read.
     * @exception  IOException  if the first byte cannot be read for any reason
     * other than end of file, the stream has been closed and the underlying
     * input stream does not support reading after close, or another I/O
     * error occurs.
     */
    public void readFully(byte b[]) throws IOException
    {
        readFully(b, 0, b.length);
    }

    /**
     * Reads <code>len</code> bytes of data into buffer <code>b</code>.
     * This method blocks until the bytes have been read or an exception
     * is generated.
     *
     * @param b    the buffer into which the data is read.
     * @param off   the start offset of the data.
     * @param len  the number of bytes to read.
     * @exception  EOFException if end of file is encountered before all
     * data has been read.
     * @exception  IOException  if the first byte cannot be read for any reason
     * other than end of file, the stream has been closed and the underlying
     * input stream does not support reading after close, or another I/O
     * error occurs.
     */
    public void readFully(byte b[], int off, int len) throws IOException
    {
        int n = 0;
        while (n < len)
        {
            // Each pass asks only for the remaining len - n bytes, at the advanced offset.
            int count = read(b, off + n, len - n);
            // Bytes already placed in b stay there and stay counted, but the call still fails.
            if (count < 0)
            {
                throw new EOFException();
            }
            n += count;
        }
    }

    /**
     * Make an attempt to skip over <code>n</code>
     * bytes of data from the input
     * stream, discarding the skipped bytes. However,
     * it may skip
     * over some smaller number of bytes, possibly zero.
     * This may result from any of
     * a number of conditions; reaching end of file, etc.
     *
     * @param      n   the number of bytes to be skipped.
     * @return     the number of bytes skipped.
     * @exception  IOException  if an I/O error occurs.
     */
    public final int skipBytes(int n) throws IOException
    {
        int total = 0;
        int skipSize = 0;
        InputStream tin = this.in;

        // Stops as soon as skip returns 0, so fewer than n bytes may be skipped. An n of 0 or less
        // skips nothing.
        while ((total < n) && ((skipSize = (int) tin.skip(n - total)) > 0))
        {
            total += skipSize;
        }

        // Only bytes actually skipped are counted.
        this.incCount(total);

        return total;

    }

    /**
     * Reads the next byte of data from an input
     * stream. The value byte is returned in as an
     * <code>byte</code>. This method blocks until input data
     * is available, the end of the stream is detected,
     * or an exception is thrown.
     *
     * @return the byte read.
     * @exception  IOException  if the stream has been closed and the
     * underlying input stream does not support reading after close
     * or another I/O error occurs.
     * @see        java.io.FileInputStream#read()
     * @see        java.io.InputStream#read()
     */
    public byte readByte() throws IOException
    {
        int ch = in.read();
        if (ch < 0)
        {
            throw new EOFException();
        }
        incCount(1);

        // Signed result: byte 0xFF comes back as -1, while readUnsignedByte gives 255.
        return (byte) ch;
    }

    /**
     * Read an unsigned byte of byte data from the
     * input stream. This method
     * blocks until the byte is read, the end of the
     * stream is detected,
     * or an exception is thrown.
     *
     * @return    the unsigned byte read.
     * @exception  EOFException  if this stream has reached the end.
     * @exception  IOException  if the stream has been closed and the
     * underlying input stream does not support reading after close
     * or another I/O error occurs.
     */
    @Override
	public final int readUnsignedByte()
            throws IOException
    {
        int ch = in.read();
        if (ch < 0)
        {
            throw new EOFException();
        }
        incCount(1);

        return ch;
    }

    /**
     * Reads a signed 16-bit number from this stream.
     * This method reads two
     * bytes from the stream.
     * Let <code>a</code>  be the first byte read,
     * and <code>b</code> be the second byte. If
     * <code>a|b</code> is negative, then an <code>EOFException</code>
     * is thrown. Otherwise the value will be:
     * <p><blockquote><pre>
     *     (short)((a &lt;&lt; 8) + (b &lt;&lt; 0))
     * </pre></blockquote>
     * <p>This method
     * blocks until the two bytes are read, the end of the
     * stream is detected,
     * or an exception is thrown.
     *
     * @return    the next two bytes of this stream, interpreting them
     * as a signed 16-bit number.
     * @exception  EOFException  if this stream reaches the end before reading
     * two bytes.
     * @exception  IOException  if the stream has been closed and the
     * underlying input stream does not support reading after close
     * or another I/O error occurs.
     */
    public final short readShort() throws IOException
    {
        InputStream tin = this.in;
        short s = 0;

        // Both bytes are read before the end check. The OR is negative only if either read
        // returned -1.
        int ch1 = tin.read();
        int ch2 = tin.read();

        if ((ch1 | ch2) < 0)
        {
            throw new EOFException();
        }

		if(byteOrder == 1)	// big endian
		{
            s = (short) ((ch1 << 8) + (ch2 << 0));
		}
		else
		{
            // Little endian: bytes 0x34 then 0x12 give 0x1234 (4660). The short cast turns 0xFF
            // 0xFF into -1.
            s = (short) ((ch1 << 0) + (ch2 << 8));
		}

        incCount(2);

        return s;
    }

    /**
     * Reads an unsigned 16-bit number from this stream.
     * This method reads
     * two bytes from the stream.
     * Let <code>a</code>  be the first byte read,
     * and <code>b</code> be the second byte. If
     * <code>a|b</code> is negative, then an <code>EOFException</code>
     * is thrown. Otherwise the value will be:
     * <p><blockquote><pre>
     *     (a &lt;&lt; 8) + (b &lt;&lt; 0)
     * </pre></blockquote>
     * <p>This method
     * blocks until the two bytes are read, the end of the
     * stream is detected,
     * or an exception is thrown.
     *
     * @return    the next two bytes of this stream, interpreted as an
     * unsigned 16-bit number.
     * @exception  EOFException  if this stream reaches the end before reading
     * two bytes.
     * @exception  IOException  if the stream has been closed and the
     * underlying input stream does not support reading after close
     * or another I/O error occurs.
     */
    @Override
	public final int readUnsignedShort() throws IOException
    {
        InputStream tin = this.in;
        int v = 0;

        int ch1 = tin.read();
        int ch2 = tin.read();

        if ((ch1 | ch2) < 0)
        {
            throw new EOFException();
        }

		if(byteOrder == 1)	// big endian
		{
			v = (ch1 << 8) + (ch2 << 0);

		}
		else
		{
			// Same layout as readShort but kept as an int, so 0xFF 0xFF gives 65535.
			v = (ch1 << 0) + (ch2 << 8);
		}

        incCount(2);

        return v;
    }

    /**
     * Reads a signed 32-bit number from this stream.
     * This method reads 4
     * bytes from the stream.
     * Let <code>a</code>  be the first byte read,
     * <code>b</code> be the second byte,
     * <code>c</code> be the third byte, and
     * <code>d</code> be the fourth byte. If
     * <code>a|b|c|d</code> is negative, then an <code>EOFException</code>
     * is thrown. Otherwise the value will be:
     * <p><blockquote><pre>
     *     (a &lt;&lt; 24) + (b &lt;&lt; 16) + (c &lt;&lt; 8) + (d &lt;&lt; 0)
     * </pre></blockquote>
     * <p>This method
     * blocks until the four bytes are read, the end of the
     * stream is detected,
     * or an exception is thrown.
     *
     * @return    the next four bytes of this stream, interpreted as a
     * signed 32-bit number.
     * @exception  EOFException  if this stream reaches the end before reading
     * four bytes.
     * @exception  IOException  if the stream has been closed and the
     * underlying input stream does not support reading after close
     * or another I/O error occurs.
     */

    @Override
	public final int readInt()
            throws IOException
    {
        InputStream tin = this.in;
        int i = 0;

        int ch1 = tin.read();
        int ch2 = tin.read();
        int ch3 = tin.read();
        int ch4 = tin.read();

        if ((ch1 | ch2 | ch3 | ch4) < 0)
        {
            throw new EOFException();
        }

		if(byteOrder == 1)	// big endian
		{
            i = (ch1 << 24) + (ch2 << 16) + (ch3 << 8) + (ch4 << 0);

		}
		else
		{
            // Little endian: 0x01 0x00 0x00 0x00 gives 1, while big endian needs 0x00 0x00 0x00
            // 0x01.
            i = (ch1 << 0) + (ch2 << 8) + (ch3 << 16) + (ch4 << 24);
		}

        incCount(4);

        return i;
    }

    @Override
	public long readUnsignedInt()
            throws IOException
    {
        InputStream tin = this.in;
        long i = 0;

        // Bytes are widened to long so a top byte of 0xFF shifts in without turning the result
        // negative. 0xFF 0xFF 0xFF 0xFF gives 4294967295, not -1.
        long ch1 = tin.read();
        long ch2 = tin.read();
        long ch3 = tin.read();
        long ch4 = tin.read();

        if ((ch1 | ch2 | ch3 | ch4) < 0)
        {
            throw new EOFException();
        }

		if(byteOrder == 1)	// big endian
		{
            i = (ch1 << 24) + (ch2 << 16) + (ch3 << 8) + (ch4 << 0);

		}
		else
		{
            i = (ch1 << 0) + (ch2 << 8) + (ch3 << 16) + (ch4 << 24);
		}

        incCount(4);

        return i;
    }


    /**
     * Reads a Unicode char data type from the data input stream.
     *
     * @return    the next two bytes of this stream as a Unicode character.
     * @exception  EOFException  if this stream reaches the end before reading
     * two bytes.
     * @exception  IOException  if the stream has been closed and the
     * underlying input stream does not support reading after close
     * or another I/O error occurs.
     */
    @Override
	public char readUnicodeChar()
            throws IOException
    {
        // Reads two bytes and returns the first decoded character. It returns 0 when the decoded
        // string is empty, as when the first byte is zero.
        String s = this.readString(2);

        if (s != null)
        {
            if (s.length() > 0)
            {
                return s.charAt(0);
            }
            else
            {
                return 0;
            }
        }
        else
        {
            return 0;
        }
    }

    /**
     * Reads a string of the specified length from the data input stream.
     *
     * @param bytes         the number of bytes to read.
     * @return              the next <i>length</i> bytes of this stream as a
     * string.
     * @exception  EOFException  if this stream reaches the end before reading
     * length bytes.
     * @exception  IOException  if the stream has been closed and the
     * underlying input stream does not support reading after close
     * or another I/O error occurs.
     */
    @Override
	public String readString(int bytes)
            throws IOException
    {
        String s = EMPTY_STRING;
        byte temp[];

        // Counts up to 1024 reuse the shared buffer, which later calls overwrite. Larger counts
        // get a fresh array.
        if (bytes > interalBuffer.length)
        {
            temp = new byte[bytes];
        }
        else
        {
            temp = interalBuffer;
        }

        // All requested bytes are consumed even when the text ends early at a zero byte.
        readFully(temp, 0, bytes);

        if (encoding != null)
        {
            int u;
            s = new String(temp, 0, bytes, encoding);
            u = s.indexOf(0);
            if (u >= 0)
            {
                s = s.substring(0, u);
            }
        }
        else
        {
            int i = 0;
            // Without an encoding the text ends at the first zero byte or after bytes bytes, so
            // "AB\0\0" gives "AB".
            for (i = 0; (i < bytes) && (temp[i] != 0); i++)
            {
                ;
            }

            if (i == 0)
            {
                s = EMPTY_STRING;
            }
            else
            {
                s = new String(temp, 0, i, "ISO8859_1");
            }
        }

        return s;
    }

    /**
     * Reads a string of the specified length from the data input stream.
     *
     * @param len         the number of characters to read.
     * @return              the next <i>length</i> characters of this stream
     * converted to a string.
     * @exception  EOFException  if this stream reaches the end before reading
     * length bytes.
     * @exception  IOException  if the stream has been closed and the
     * underlying input stream does not support reading after close
     * or another I/O error occurs.
     */
    @Override
	public String readUnicodeString(int len)
            throws IOException
    {
        // len counts characters of two bytes each: len 11 reads 22 bytes.
        return readString(len * 2);
    }

    /**
     * Reads a MathNumeric string of the specified length from the data input stream.
     *
     * @return              the next MathNumeric string of this stream converted
     *                      to a scalar.
     * @exception  EOFException  if this stream reaches the end before reading all
     * of the MathNumeric string.
     * @exception  IOException  if the stream has been closed and the
     * underlying input stream does not support reading after close
     * or another I/O error occurs.
     */
    @Override
	public MathNumeric readMathNumeric()
            throws IOException
    {
        // Parsing, and how many bytes are consumed, is left to MathNumericImpl, which reads from
        // this stream.
        return new MathNumericImpl(this);
    }

    /**
     * Reads a MathNumeric string of the specified length from the data input stream.
     *
     * @return              the next MathNumeric string of this stream converted
     *                      to a scalar.
     * @exception  EOFException  if this stream reaches the end before reading all
     * of the MathNumeric string.
     * @exception  IOException  if the stream has been closed and the
     * underlying input stream does not support reading after close
     * or another I/O error occurs.
     */
    @Override
	public MathNumeric readMathNumeric(String name)
            throws IOException
    {
        return new MathNumericImpl(this, name);
    }

    @Override
	public Date readDate() throws IOException
    {
        short DateYear;
        short DateMonth;
        short DateDay;
        Date date = null;

        // Always consumes three shorts (6 bytes) in byteOrder, even when the result is null.
        DateYear = readShort();
        DateMonth = readShort();
        DateDay = readShort();

        // Any zero field means no date, so the method returns null.
        if ((DateYear == 0) || (DateMonth == 0) || (DateDay == 0))
        {
            date = null;
        }
        else
        {
            date = new SqlDate(DateYear, DateMonth, DateDay);
        }

        return date;
    }
    /**
     * Reads a JDEUtime string.
     *
     * @return   if successful a JDECalendar ojbect, else null.
     * @exception  EOFException  if this stream reaches the end before reading all
     * of the JDEUtime string.
     */
    @Override
	public JDECalendar readUTime()
            throws IOException
    {
        // Each field is stored bitwise complemented
        int reserved = ~(this.readShort());
        // With reserved, eight shorts (16 bytes) are consumed in the order reserved, day, hour,
        // minute, month, second, year, datefill. Since ~s equals -s - 1, a stored -2026 gives 2025
        // and a stored 0 gives -1.
        int day = ~(this.readShort());
        int hour = ~(this.readShort());
        int minute = ~(this.readShort());
        int month = ~(this.readShort());
        int second = ~(this.readShort());
        int year = ~(this.readShort());
        int datefill = ~(this.readShort());

		// Only peform JDECalendar if we have valid time data
		if ((year > 0) && (month > 0) && (day > 0))
		{
			try
			{
				// The wire month is one-based, and one is subtracted before it is passed on, so
				// month 1 becomes 0.
				return new JDECalendar(year, month - 1, day, hour, minute, second);
			}
			catch (Exception lge)
			{
				// A failed construction is logged, never thrown, and the method falls through to
				// return null.
				StringBuffer sbLogger = new StringBuffer(200);
				sbLogger.append("JdeNetInputStream.readUTime: JDECALENDAR throws exception - ");
				sbLogger.append("Year(" + year + ") Month(" + month);
				sbLogger.append(") Day(" + day + ") Hours(" + hour);
				sbLogger.append(") Minutes(" + minute + ") Seconds(" + second + ") ");

				// In debug mode the exception and each stack frame are logged. Otherwise only a
				// severe summary is logged, without the exception.
				if (sE1Logger.isDebug())
				{
					sE1Logger.debug(JdeLogComponent.NET,sbLogger.toString(), null, null, lge);
					StackTraceElement[] stacktrace = lge.getStackTrace();
					for (int i=0; i < stacktrace.length; i++)
					{
						StackTraceElement ste = stacktrace[i];
						sE1Logger.debug(JdeLogComponent.NET,ste.toString(), null, null, null);

					}
				}
				else
				{
					sE1Logger.severe(JdeLogComponent.NET,sbLogger.toString(), null, null,null);
				}
			}
		}
		else
		{
			// Invalid date fields are logged only in debug mode, together with the caller's stack,
			// and the method returns null.
			StringBuffer sbLogger = new StringBuffer(200);
			sbLogger.append("JdeNetInputStream.readUTime: Not attempting to create JDECALENDAR object, Invalid data passed is - ");
			sbLogger.append("Year(" + year + ") Month(" + month);
			sbLogger.append(") Day(" + day + ") Hours(" + hour);
			sbLogger.append(") Minutes(" + minute + ") Seconds(" + second + ") ");

			if (sE1Logger.isDebug())
			{
				sE1Logger.debug(JdeLogComponent.NET,sbLogger.toString(), null, null, null);
				StackTraceElement[] stacktrace = Thread.currentThread().getStackTrace();
				for (int i=0; i < stacktrace.length; i++)
				{
					StackTraceElement ste = stacktrace[i];
					sE1Logger.debug(JdeLogComponent.NET,ste.toString(), null, null, null);

				}
			}
		}

        return null;
    }
    /**
     * Read NID string (11 Unicode characters).
     *
     * @return the next NID string.
     * @exception  IOException  if the stream has been closed and the
     * underlying input stream does not support reading after close
     * or another I/O error occurs.
     */
    @Override
	public String readNID() throws IOException
    {
        // An NID is 11 Unicode characters, so 22 bytes are consumed.
        return readUnicodeString(11);
    }

    /**
     * Returns the string encoding scheme.
     *
     * @return String encoding that is used to translate to strings.
     */
    @Override
	public String getEncoding()
    {
        return encoding;
    }

    /**
     * Reads a signed 64-bit number from this stream.
     * This method reads eight
     * bytes from the stream.
     * Let <code>a</code>  be the first byte read,
     * <code>b</code> be the second byte,
     * <code>c</code> be the third byte, and
     * <code>d</code> be the fourth byte. If
     * <code>a|b|c|d</code> is negative, then an <code>EOFException</code>
     * is thrown. Otherwise the value will be:
     * <p><blockquote><pre>
     *     (a &lt;&lt; 56) + (b &lt;&lt; 48) + (c &lt;&lt; 40) + (d &lt;&lt; 32) +
     *     (e &lt;&lt; 24) + (f &lt;&lt; 16) + (g &lt;&lt; 8) + (h &lt;&lt; 0)
     * </pre></blockquote>
     * <p>This method
     * blocks until the eight bytes are read, the end of the
     * stream is detected,
     * or an exception is thrown.
     *
     * @return    the next eight bytes of this stream, interpreted as a
     * signed 64-bit number.
     * @exception  IOException  if the stream has been closed and the
     * underlying input stream does not support reading after close
     * or another I/O error occurs.
     */
    private final long readLong() throws IOException
    {
        InputStream tin = this.in;
        long hi;
        long lo;

        hi = this.readInt();
        // The low word is masked to unsigned so a negative value does not subtract from the high
        // word. hi 1 with lo -1 gives 0x1FFFFFFFF.
        lo = this.readInt() &0xffffffffL;

        return (hi << 32) + lo;
    }

    /**
     * Reads a
     * <code>float</code>  value from this data input stream
     * This method reads an
     * <code>int</code> value as if by the <code>readInt</code>
     * method and then converts that <code>int</code> to a
     * <code>float</code> using the <code>intToFloatBits</code>
     * method in class
     * <code>Float</code>.
     * <p>This method blocks until four bytes are read, the end of the
     * stream is detected, or an exception is thrown.
     *
     * @return    the next four bytes of this stream, interpreted as a
     * <code>float</code>.
     * @exception  IOException  if the stream has been closed and the
     * underlying input stream does not support reading after close
     * or another I/O error occurs.
     *
     */
    private float readFloat() throws IOException
    {
        // The bits come from readInt, so they follow byteOrder.
        return Float.intBitsToFloat(this.readInt());
    }

    /**
     * Reads a
     * <code>double</code>  value from this data input stream
     * This method reads a
     * <code>long</code> value as if by the <code>readLong</code>
     * method and then converts that <code>long</code> to a
     * <code>double</code> using the <code>longBitsToDouble</code>
     * method in class
     * <code>Double</code>.
     * <p>This method blocks until eight  bytes are read, the end of the
     * stream is detected, or an exception is thrown.
     *
     * @return    the next eight bytes of this stream, interpreted as a
     * <code>double</code>.
     * @exception  IOException  if the stream has been closed and the
     * underlying input stream does not support reading after close
     * or another I/O error occurs.
     */
    private double readDouble() throws IOException
    {
        return Double.longBitsToDouble(this.readLong());
    }

    /**
     * Reads a
     * <code>char</code>  value from this data input stream
     * This method reads two
     * bytes from the stream.
     * Let <code>a</code>  be the first byte read,
     * and <code>b</code> be the second byte. If
     * <code>a|b</code> is negative, then an <code>EOFException</code>
     * is thrown. Otherwise the value will be:
     * <p><blockquote><pre>
     *     (char)((a &lt;&lt; 8) + (b &lt;&lt; 0))
     * </pre></blockquote>
     * <p>This method
     * blocks until the two bytes are read, the end of the
     * stream is detected,
     * or an exception is thrown.
     *
     * @return    the next two bytes of this stream as a
     * <code>char</code>.
     * @exception  EOFException  if this stream reaches the end before reading
     * two bytes.
     * @exception  IOException  if the stream has been closed and the
     * underlying input stream does not support reading after close
     * or another I/O error occurs.
     */
    private char readChar() throws IOException
    {
        InputStream tin = this.in;
        int s = 0;

        int ch1 = tin.read();
        int ch2 = tin.read();

        if ((ch1 | ch2) < 0)
        {
            throw new EOFException();
        }

        incCount(2);
        s = (ch1 << 8) + (ch2 << 0);
        return (char) s;
    }

    /**
     * Reads in a
     * <code>boolean</code>  from this stream.
     * This method reads a single
     * byte from the stream, with a value of
     * <code>0</code>  representing
     * <code>false</code>, and any
     * other value representing
     * <code>true</code> .
     * This method blocks
     * until the byte is read, the end of the stream is detected,
     * or an exception is thrown.
     *
     * @return    a
     * <code>boolean</code> value, <code>true</code> or
     * <code>false</code> depending on the value of the byte read.
     * @exception  EOFException  if this stream has reached the end.
     * @exception  IOException   if the stream has been closed and the
     * underlying input stream does not support reading after close
     * or another I/O error occurs.
     */
    private boolean readBoolean() throws IOException
    {
        int ch = in.read();
        if (ch < 0)
        {
            throw new EOFException();
        }

        incCount(1);
        // Any nonzero byte is true.
        return (ch != 0);
    }
	/**
	 * Repositions this stream to the position at the time
	 * the mark  method was last called on this input stream.
	 *
	 * @exception IOException if this stream has not been marked.
	 */
    @Override
	public void reset() throws IOException
	{
		// Delegates to the wrapped stream. bytesRead is not rolled back, so bytes re-read after
		// reset are counted again.
		in.reset();
	}
	
	/**
	 * Tests if the underlying input stream supports the mark and reset methods.
	 */
    @Override
	public boolean markSupported()
	{
		// Mark support depends only on the wrapped stream. The byte array constructors wrap a
		// ByteArrayInputStream, which supports it.
		return (in.markSupported());
	}

	/**
	 * Marks the current position in this input stream. 
	 * A subsequent call to the reset method repositions 
	 * this stream at the last marked position so that subsequent 
	 * reads re-read the same bytes.
	 */
    @Override
	public void mark(int readlimit)
	{
		in.mark(readlimit);
	}

}
