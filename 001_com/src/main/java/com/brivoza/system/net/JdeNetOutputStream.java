/*
 * Encodes values in the network message format onto a wrapped output stream: shorts, ints, longs,
 * floats and doubles in the byte order set by setByteOrder, strings in the configured encoding
 * with fixed-size padding, dates and timestamps as fixed runs of shorts, and numerics through
 * MathNumericImpl. Writes go straight to the wrapped stream without buffering. The no-argument
 * constructor targets an in-memory ByteArrayOutputStream, which getBytes drains and resets, so a
 * message can be built and then taken as one array. Byte order and encoding are read at each
 * write, so they should be set before writing.
 */
package com.brivoza.system.net;

import com.brivoza.base.datatypes.JDECalendar;
import com.brivoza.base.datatypes.UnsignedInt;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.system.lib.JdeOutputStream;
import com.brivoza.system.lib.MathNumeric;
import com.brivoza.system.lib.MathNumericImpl;

import java.io.ByteArrayOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/*
 *  This implementation does NOT buffer writes. Callers
 * should buffer accordingly all streams that are passed to this filter.
 */
public class JdeNetOutputStream extends FilterOutputStream implements JdeOutputStream {
    private static E1Logger sE1Logger = JdeLog.getE1Logger(JdeNetOutputStream.class.getName());

    /**
     * 1024 zero bytes that fill copies in chunks when padding with NullByte.
     */
    static final byte []NULL_PAD = new byte[1024];
    static final byte NullByte = 0;
    /**
     * 1 means big endian, 0 little endian; the field starts at 0, so output is little endian until
     * setByteOrder(1) is called.
     */
    short byteOrder;
    /**
     * Null makes String.getBytes use the platform default charset.
     */
    String encoding;
    ByteArrayOutputStream byteStream;
    /**
     * Saturates at Integer.MAX_VALUE instead of wrapping; see incCount.
     */
    protected int bytesWritten;
    private byte [] perfBuff = new byte[512];
    //Shared between several operations to supress the creation of new instances.
    //Invoking methods must set the calendar's time before use.
    private GregorianCalendar calendar;

    public JdeNetOutputStream(OutputStream out, String encoding) {
	super(out);
	this.encoding = encoding;
    }
    
    /**
     * Encoding stays null here, and the in-memory target is what makes getBytes usable.
     */
    public JdeNetOutputStream() {
	this(new ByteArrayOutputStream(1024));
    }
    public JdeNetOutputStream(OutputStream out) {
	super(out);
    }
    public void setEncoding(String encoding) {
	this.encoding = encoding;
    }
    /**
     *  Use 1 for big endian or 0 for little endian
     */
    public void setByteOrder(int order) {
	// Any value other than 0 or 1 throws an Error, not an IOException, so callers catching
	// IOException will not see it.
	if(order != 1 && order != 0)
	    throw new Error("Specified byte order not supported");

	byteOrder = (short)order;
    }
    public String getEncoding() {
	return encoding;
    }
    public long getBytesWritten() {
 	return bytesWritten;
    }
    private final void incCount(int value) {
	// Example: bytesWritten at Integer.MAX_VALUE - 1 plus 4 wraps to a negative int, so the count
	// is pinned at Integer.MAX_VALUE.
	int temp = bytesWritten + value;
	if (temp < 0) {
	    temp=Integer.MAX_VALUE;
	}
	bytesWritten = temp;
    }
    /**
     * Passes the whole range to the wrapped stream in one call, rather than the byte-at-a-time
     * default of FilterOutputStream, and counts length bytes.
     */
    public void write(byte [] buffer, int offset, int length) throws IOException {
	out.write(buffer, offset, length);
	incCount(length);
    }
    public void write(byte [] buffer) throws IOException {
	write(buffer, 0, buffer.length);
    }
    public void flush() throws IOException {
	out.flush();
    }
    public void writeByte(int valueIn) throws IOException
    {
	int value = valueIn;
	// Only the low 8 bits of value are written.
	out.write(value);
	incCount(1);
    }
    public void writeByte(Byte valueIn) throws IOException
    {
	int value = valueIn.byteValue();
	out.write(value);
	incCount(1);
    }
    private void writeChar(int valueIn) throws IOException
    {
	int value = valueIn;
	OutputStream tmpOut = out;
	// Always big endian, whatever byteOrder says.
	tmpOut.write((value >>> 8) & 0xFF);
	tmpOut.write((value >>> 0) & 0xFF);
	incCount(2);
    }
    private void writeChar(Character valueIn) throws IOException
    {
	writeChar(valueIn.charValue());
    }
    public void writeShort(int valueIn) throws IOException
    {
	int value = valueIn;
	OutputStream tmpOut = out;
	// Example: 0x1234 is written as 12 34 when byteOrder is 1 and as 34 12 otherwise; only the low
	// 16 bits of the int are used.
	if(byteOrder == 1)
	{
	    tmpOut.write((value >>> 8) & 0xFF);
	    tmpOut.write((value >>> 0) & 0xFF);
	}
	else
	{
	    tmpOut.write((value >>> 0) & 0xFF);
	    tmpOut.write((value >>> 8) & 0xFF);
	}
	incCount(2);
    }
    public void writeShort(Short valueIn) throws IOException
    {
	writeShort(valueIn.shortValue());
    }
    public void writeInt(int valueIn) throws IOException
    {
	int value = valueIn;
	OutputStream tmpOut = out;
	// Example: 0x01020304 goes out as 01 02 03 04 in big endian and 04 03 02 01 otherwise.
	if(byteOrder == 1)
	{
	    tmpOut.write((value >>> 24) & 0xFF);
	    tmpOut.write((value >>> 16) & 0xFF);
	    tmpOut.write((value >>>  8) & 0xFF);
	    tmpOut.write((value >>>  0) & 0xFF);
	}
	else
	{
	    tmpOut.write((value >>>  0) & 0xFF);
	    tmpOut.write((value >>>  8) & 0xFF);
	    tmpOut.write((value >>> 16) & 0xFF);
	    tmpOut.write((value >>> 24) & 0xFF);
	}
	incCount(4);
    }
    public void writeInt(Integer valueIn) throws IOException
    {
	writeInt(valueIn.intValue());
    }
    public void writeInt(UnsignedInt valueIn) throws IOException
    {
	writeInt(valueIn.intValue());
    }
    public int writeString(String valueIn, int offsetIn, int lenIn) throws IOException
    {
	String value = valueIn;
	int offset = offsetIn;
	int len = lenIn;
	// A substring is taken only when a slice is asked for; e.g. ("abcd", 1, 2) writes "bc".
	if(offset != 0 || valueIn.length() != len)
	{
	    // The second substring argument is the end index, offsetIn plus lenIn.
	    value = value.substring(offsetIn, offsetIn + lenIn);
	}
	byte []buffer;
	if(encoding == null)
	{
	    buffer = value.getBytes();
	}
	else
	{
	    // An unknown encoding name raises UnsupportedEncodingException, an IOException, before
	    // anything is written.
	    buffer = value.getBytes(encoding);
	}
	// Returns the encoded byte count, which can exceed the character count with a multibyte
	// encoding.
	len = buffer.length;
	write(buffer);
	return len;
    }
    public int writeString(String valueIn) throws IOException
    {
	return writeString(valueIn, 0, valueIn.length());
    }
    public void writeStringPad(String value, int size, byte padByte) throws IOException
    {
	int written = 0;
	int valueLen = value.length();
	if (valueLen > 0) {
		// size is in bytes and the cap of size/2 characters leaves room for two bytes each; e.g.
		// size 10 and a 7-character value truncate to 5 characters, and if those encode to 10
		// bytes no padding follows.
		if (valueLen > (size/2)) {
			if (sE1Logger.isDebug()) {
				StringBuffer logString = new StringBuffer(286);
				logString.append("RUNTIME BUG: String is too big, value will be truncated. String size is ");
				logString.append(valueLen);
	            logString.append(". Maximum size should be ");
	            logString.append(size);
	            logString.append(" bytes. Value sent from runtime:[");
	            logString.append(value);
	            logString.append("]");
		        sE1Logger.debug(JdeLogComponent.NET, logString.toString(), null, null, null );
			}
  	        // Truncation happens whether or not debug logging is on.
  	        value = value.substring(0,size/2);  // truncate string to what fits
		}
	    written = writeString(value); 
	}
	// If the encoding produced more than size bytes, remaining is negative and no padding is
	// written; an empty value gives size pad bytes.
	int remaining = (size - written);
	for(;remaining>0;remaining--)
	{
	    writeByte(padByte);
	}
    }
    public void writeStringPad(String value, int len) throws IOException
    {
	writeStringPad(value, len, NullByte);
    }
    public void writeUnicodeStringPad(String valueIn, int lenIn, byte padByteIn) throws IOException
    {
	String value = valueIn;
	int len = lenIn;
	byte padByte = padByteIn;
	// lenIn counts characters and is doubled to bytes, e.g. 11 becomes 22.
	len = len * 2;
	writeStringPad(value, len, padByte);
    }
    public void writeUnicodeStringPad(String valueIn, int lenIn) throws IOException
    {
	String value = valueIn;
	int len = lenIn;
	writeUnicodeStringPad(value, len, NullByte);
    }
    public void writeUnicodeChar(char valueIn) throws IOException
    {
	char value = valueIn;
	Character charObject = new Character(value);
	String tempString = charObject.toString();
	// The character goes through writeString, so its byte width follows the current encoding.
	int size = writeString(tempString);
    }
    public void writeMathNumeric(BigDecimal value) throws IOException
    {
	writeMathNumeric(new MathNumericImpl(value));
    }
    public void writeMathNumeric(MathNumeric value) throws IOException
    {
	// Passes this stream to MathNumericImpl.write, which decides the layout of the numeric.
	MathNumericImpl.write(this, value);
    }
    /**
     * Returns the data written so far to the underlying ByteArrayOutputStream
     * and resets that stream.
     */
    public byte[] getBytes() throws IOException
    {
	byte []rb;
	OutputStream o = out; 
	// Works only when the wrapped stream is a ByteArrayOutputStream, as with the no-argument
	// constructor.
	if(!(o instanceof ByteArrayOutputStream))
	throw new IOException("Underlaying stream not of type ByteArrayOutputStream");
	ByteArrayOutputStream b = (ByteArrayOutputStream)o;
	b.flush();
	rb = b.toByteArray();
	// Reset makes the next call return only bytes written after this one; bytesWritten is not
	// reset.
	b.reset();
	return rb;
    }
    private String stripNonNumeric(String value)
    {
	int stLen = value.length();
	int nChar = 0;
	char[] chars = new char[stLen];
	value.getChars(0,stLen, chars, 0);
	// Digits are moved to the front of chars in their original order, with nChar counting them.
	for(int i=0;i<stLen; i++)
	{
	    char c = chars[i];
	    switch(c)
	    {
		case '0':
		case '1':
		case '2':
		case '3':
		case '4':
		case '5':
		case '6':
		case '7':
		case '8':
		case '9':
		    chars[nChar] = c;
		    ++nChar;
	    }
	}
	return new String(chars);
    }
    public void writeMathNumeric(double value) throws IOException
    {
	// new BigDecimal(double) keeps the exact binary value, so 0.1 arrives as
	// 0.1000000000000000055511151231257827021181583404541015625.
	BigDecimal dec = new BigDecimal(value);
	writeMathNumeric(dec);
    }
    public void writeMathNumeric(Double value) throws IOException
    {
	double val = value.doubleValue();
	writeMathNumeric(val);
    }
    public void writeDate(Date value) throws IOException
    {
	GregorianCalendar calendar;
	// Null becomes three zero shorts, six bytes in all.
	if(value == null)
	{
	    writeShort((short) 0);
	    writeShort((short) 0);
	    writeShort((short) 0);
	}
	else
	{
	    // The shared calendar is created once, in the default time zone, and its time is set
	    // before every use.
	    if(this.calendar == null)
		this.calendar = new GregorianCalendar();
	    calendar = this.calendar;
	    calendar.setTime(value);
	    writeShort((short)calendar.get(Calendar.YEAR));
	    // Calendar months start at 0, so January is written as 1.
	    writeShort(((short)calendar.get(Calendar.MONTH)) + 1);
	    writeShort((short)calendar.get(Calendar.DATE));
	}
    }
    public void writeUTime(JDECalendar value) throws IOException
    {
	// Null becomes eight shorts of -1, 16 bytes, the same length as a real value.
	if(value == null)
	{
		writeShort((short)-1); // -1;
		writeShort((short)-1);
		writeShort((short)-1);
		writeShort((short)-1);
		writeShort((short)-1);
		writeShort((short)-1);
		writeShort((short)-1);
		writeShort((short)-1);
	}
	else
	{
	      // Write as normal Utime
	      writeShort((short) (-920)); // 0xFC68
	      // Each field after the marker is written as its bitwise complement, ~x being -x-1; e.g.
	      // a day of 5 goes out as -6, 0xFFFA. Order is day, hour, minute, month, second, year,
	      // display offset.
	      writeShort(~(short) value.get(Calendar.DAY_OF_MONTH));
	      writeShort(~(short) value.get(Calendar.HOUR_OF_DAY));
	      writeShort(~(short) value.get(Calendar.MINUTE));
	      writeShort(~(short) (value.get(Calendar.MONTH) + 1));
	      writeShort(~(short) value.get(Calendar.SECOND));
	      writeShort(~(short) value.get(Calendar.YEAR));
	      writeShort(~(short) value.getDisplayOffset());
	}
    }
    public void writeNID(String value) throws IOException
    {
	// Writes up to 11 characters, padded with null bytes to 22 bytes.
	writeUnicodeStringPad(value, 11);	
    }

    private void writeBoolean(boolean valueIn) throws IOException
    {
	boolean value = valueIn;
	// One byte, 1 for true and 0 for false.
	out.write(value ? 1 : 0);
	incCount(1);
    }

    /**
    *  Writes a java long to the underlying output stream as eight bytes in the configured byte order.
    */
    private void writeLong(long valueIn) throws IOException
    {
	long value = valueIn;
	OutputStream tmpOut = out;
	if(byteOrder == 1)
	{
	    // Example: 0x0102030405060708 is written 01 through 08 in big endian and 08 down to 01
	    // otherwise.
	    tmpOut.write(((int) (value >>> 56)) & 0xFF);
	    tmpOut.write((int) ((value >>> 48) & 0xFF));
	    tmpOut.write((int) ((value >>> 40) & 0xFF));
	    tmpOut.write((int) ((value >>> 32) & 0xFF));
	    tmpOut.write((int) ((value >>> 24) & 0xFF));
	    tmpOut.write((int) ((value >>> 16) & 0xFF));
	    tmpOut.write((int) ((value >>>  8) & 0xFF));
	    tmpOut.write((int) ((value >>>  0) & 0xFF));
	}
	else
	{
	    tmpOut.write((int) (value >>>  0) & 0xFF);
	    tmpOut.write((int) (value >>>  8) & 0xFF);
	    tmpOut.write((int) (value >>> 16) & 0xFF);
	    tmpOut.write((int) (value >>> 24) & 0xFF);
	    tmpOut.write((int) (value >>> 32) & 0xFF);
	    tmpOut.write(((int) (value >>> 40)) & 0xFF);
	    tmpOut.write((int) ((value >>> 48) & 0xFF));
	    tmpOut.write((int) ((value >>> 56) & 0xFF));
	}
	incCount(8);
    }

    private void writeLong(Long value) throws IOException
    {
	writeLong(value.longValue());
    }

    /**
    *   Writes a java float to stream as a java int (see writeInt)
    */
    private void writeFloat(float value) throws IOException
    {
	// floatToIntBits collapses every NaN to one canonical bit pattern before the four bytes are
	// written.
	writeInt(Float.floatToIntBits(value));
    }

    /**
    *   Writes a java.lang.Float to stream as a java int (see writeInt)
    */
    private void writeFloat(Float valueIn) throws IOException
    {
	float value = valueIn.floatValue();
	writeFloat(value);
    }

    /**
    *   Writes a Java double to the stream
    */
    private void writeDouble(double value) throws IOException
    {
	// doubleToLongBits collapses every NaN to one canonical pattern; the eight bytes follow
	// byteOrder.
	writeLong(Double.doubleToLongBits(value));
    }
    /**
    *   Writes a java.lang.Double to stream as a java double (see writeDouble)
    */
    private void writeDouble(Double valueIn) throws IOException
    {
	double value = valueIn.doubleValue();
	writeLong(Double.doubleToLongBits(value));
    }

    private void fill(int cnt, byte val) throws IOException {
	    if(val == NullByte) {
		    int len = NULL_PAD.length;
		    // Zero padding goes out in NULL_PAD-sized chunks; e.g. cnt 2500 writes 1024, 1024 and
		    // then 452 bytes.
		    while(cnt >= len) {
			    write(NULL_PAD, 0, len);
			    cnt -= len;
		    }
		    if(cnt > 0)
			write(NULL_PAD, 0, cnt);
	    } else {
		    // Other pad values are written one byte per call.
		    for(int i = 0; i < cnt; i++)
			write(val);
	    }
    }

}
