package com.drarirex.pt.e1.metadata.cstructAccess.types;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.metadata.cstructAccess.ByteBufferInfo;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;

/**
 * A string of 2-byte characters at an aligned offset of the spec buffer: room for a given number
 * of characters plus, unless a subclass says otherwise, a null terminator. The size varies with
 * the length, so there is no SIZE_BYTES; the wrappers size such fields in getUnknownFieldSize as
 * (length + 1) * 2.
 */
public class SpecFieldString
{
	public static final int BYTE_ALIGNMENT_SIZE = TypeUtilities.getByteAlignmentSize(2);

	private static final E1Logger sE1Logger = JdeLog
			.getE1Logger(SpecFieldString.class.getName());

	private CharBuffer charBuff;

	/**
	 * The number of characters the field holds, without the terminator.
	 */
	private int maxLength;

	private boolean scrubIllegalXMLChars = false;

	/**
	 * Constructor wraps a string of aLength characters at the position given by aByteBuffer,
	 * after aligning it, and moves the position past the string and its terminator.
	 * 
	 * @param aLength - number of characters, without the terminator
	 * @param aByteBuffer
	 */
	public SpecFieldString(int aLength, ByteBuffer aByteBuffer)
	{
		TypeUtilities.adjustForByteAlignment(aByteBuffer, BYTE_ALIGNMENT_SIZE);
		initialize(aLength, aByteBuffer);
	}

	protected SpecFieldString()
	{
	}

	protected void initialize(int aLength, ByteBuffer aByteBuffer)
	{
		// Clamping to 0 makes setString and toString treat a negative length as an empty field.
		maxLength = Math.max(aLength, 0);
		// A negative length (-1) stands for an empty field that takes no bytes at all.
		int numChars = Math.max(aLength + (isNullTerminated() ? 1 : 0), 0);
		// The char view starts at the current, already aligned, position and takes the buffer's
		// byte order.
		charBuff = aByteBuffer.asCharBuffer();
		try
		{
			// Both calls throw IllegalArgumentException when too few bytes remain. That is
			// reported as AtEndOfBufferException.
			charBuff.limit(numChars);
			aByteBuffer.position(aByteBuffer.position() + numChars * 2);
		}
		catch (IllegalArgumentException iae)
		{
			throw new AtEndOfBufferException(
					"Hit end of the byte buffer at position = "
							+ aByteBuffer.limit()
							+ ".  Need to position the buffer to = "
							+ (aByteBuffer.position() + numChars * 2), iae);
		}
	}

	/**
	 * @return true when the field reserves a null terminator after its characters.
	 */
	protected boolean isNullTerminated()
	{
		return true;
	}

	/**
	 * From now on characters that are illegal in XML read back as blanks.
	 */
	public void enableIllegalXMLCharacterScrubber()
	{
		scrubIllegalXMLChars = true;
	}

	/**
	 * Writes the string, cut to the length of the field, and fills the rest with nulls. Null
	 * writes an empty string.
	 * 
	 * @param aString
	 */
	public void setString(String aString)
	{
		String value = (null == aString) ? "" : aString;
		if (value.length() > maxLength)
		{
			if (sE1Logger.isDebug())
			{
				sE1Logger.debug(JdeLogComponent.METADATA, "String \"" + value + "\" truncated to " + maxLength
						+ " characters.", null, null, null);
			}
			// For example, "ABCDEFGH" in a SpecFieldString4 is stored as "ABCD".
			value = value.substring(0, maxLength);
		}
		int i = 0;
		for (; i < value.length(); i++)
		{
			charBuff.put(i, value.charAt(i));
		}
		// Padding runs to the limit, which includes the terminator slot. Writing 4 characters into
		// a 4-character field leaves a null at index 4.
		for (int j = charBuff.limit(); i < j; i++)
		{
			charBuff.put(i, '\0');
		}
	}

	/**
	 * @return the characters up to the first null or the end of the field.
	 */
	public String toString()
	{
		// The minimum keeps the terminator slot out of the result. It also keeps a non-terminated
		// field from reading past its own characters.
		int end = Math.min(maxLength, charBuff.limit());
		StringBuffer buff = new StringBuffer(end);
		for (int i = 0; i < end; i++)
		{
			char c = charBuff.get(i);
			if ('\0' == c)
			{
				break;
			}
			if (scrubIllegalXMLChars && !isLegalXMLChar(c))
			{
				c = ' ';
			}
			buff.append(c);
		}
		return buff.toString();
	}

	/**
	 * XML 1.0 allows tab, line feed, carriage return, 0x20-0xD7FF and 0xE000-0xFFFD; surrogates
	 * pass, as they form characters above 0xFFFF.
	 */
	private static boolean isLegalXMLChar(char c)
	{
		return c == 0x9 || c == 0xA || c == 0xD || (c >= 0x20 && c <= 0xFFFD);
	}

	/**
	 * @return the number of bytes the field takes in the buffer, terminator included.
	 */
	protected int getFieldSize()
	{
		return charBuff.limit() * 2;
	}

	/**
	 * String field that also remembers the aligned start position of its data in the buffer.
	 */
	public static class SpecFieldStringEx extends SpecFieldString implements ByteBufferInfo
	{
		private int alignedStartPos;

		public SpecFieldStringEx(int aLength, ByteBuffer aByteBuffer)
		{
			TypeUtilities.adjustForByteAlignment(aByteBuffer, BYTE_ALIGNMENT_SIZE);
			// The start is taken after alignment, so it points at the first data byte and not at
			// padding.
			alignedStartPos = aByteBuffer.position();
			initialize(aLength, aByteBuffer);
		}

		public int getByteBufferStartPos()
		{
			return alignedStartPos;
		}

		public int getDataSize()
		{
			return getFieldSize();
		}
	}
}
