/*
 * Wraps a literal range, meaning a start string and an end string, that lives in ByteBuffers,
 * either by reading an existing layout or by laying out a new one from a template literal. Both
 * public constructors end up in the five-argument constructor, which checks its arguments and then
 * calls setupLiteralValue. With no template, the two values are read from the literal data buffer
 * as null-terminated strings. With a template, two fixed-size strings are written into the body
 * buffer, and the header length, count, offset, literal type and EVDT are set to describe them.
 * The getters and setters go straight to those two string fields, and calcNeededBufferSizeForBody
 * predicts how many body bytes the serialization path will use.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOLiteral;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOLiteralRange;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;
import com.drarirex.pt.e1.metadata.cstructAccess.ByteBufferInfo;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNullTermString;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString;

import java.nio.ByteBuffer;

/**
 * <code>DSOLiteralRangeBbImpl</code> controls access to a
 * literal range held in a ByteBuffer.
 * 
 */
public class DSOLiteralRangeBbImpl extends DSOLiteralBbImplBase implements
        DSOLiteralRange
{
	/**
	 * Start of the range; bound in setupLiteralValue, which runs from the constructor, so it is
	 * set before any getter or setter can be called.
	 */
	private SpecFieldString mStartValue;
	private SpecFieldString mEndValue;

	/**
	 * Shared factory: createDSOBbImpl builds a new range from a template into a body buffer, and
	 * wrapDataStructObjectBbImpl wraps a range that is already stored.
	 */
	public static final IBbLiteralDSOFactory myFactory = new IBbLiteralDSOFactory()
	{
		public DataStructObject createDSOBbImpl( ByteBuffer data,
				DSOLiteral template, ByteBuffer bodyData, LiteralContext context,
				int bodyBufferStartPos ) throws SerializationException
		{
			return new DSOLiteralRangeBbImpl( data, context, bodyData, template, bodyBufferStartPos );
		}

		@Override
		public DataStructObject wrapDataStructObjectBbImpl( ByteBuffer data,
				LiteralContext context, int bodyBufferStartPos )
				throws SerializationException
		{
			return new DSOLiteralRangeBbImpl( data, context, bodyBufferStartPos );
		}
	};

	/**
	 * Wrap only constructor. If this constructor is used for a ByteBuffer, the
	 * Buffer is assumed to point to the correct location for spec and body.
	 * 
	 * @param literalDataBuffer -
	 *            A literal data buffer.
	 * @param context -
	 *            The contextual information for this wrapper.
	 * 
	 * @param offset -
	 *            The 0 based location for this MDObjBbImpl within the Byte
	 *            Buffer.
	 * 
	 * @throws SerializationException
	 */
	public DSOLiteralRangeBbImpl( ByteBuffer literalDataBuffer,
			LiteralContext context, int offset ) throws SerializationException
	{
		// Passing a null body buffer and a null template sends setupLiteralValue down its
		// wrap-only branch.
		this( literalDataBuffer, context, null, null, offset );
	}

	public DSOLiteralRangeBbImpl( ByteBuffer literalDataBuffer,
			LiteralContext context, ByteBuffer bodyBuffer,
			DSOLiteral literalTemplate, int offset ) throws SerializationException
	{
		super( literalDataBuffer, context, offset );
		if ( (literalDataBuffer == null) || (context == null) )
		{
			throw new IllegalArgumentException( "data and context must be non null." );
		}
		// The serialization branch writes both strings into the body buffer, so a template without
		// a body buffer is rejected here.
		if ( (literalTemplate != null) && (bodyBuffer == null) )
		{
			throw new IllegalArgumentException( "If template is non-null, "
					+ "bodyData must be non-null." );
		}
		setupLiteralValue( bodyBuffer, literalTemplate );

	}

	@Override
	protected void setupLiteralValue( ByteBuffer bodyBuffer,
			DSOLiteral literalTemplate ) throws SerializationException
	{
		SpecFieldString s1;
		SpecFieldString s2;

		/** ------------------- */
		/** Wrap-only */
		/** ------------------- */
		if ( literalTemplate == null )
		{
			ByteBuffer literalDataBuffer = getLiteralDataBuffer();
			// Start and end are built one after the other on the same buffer, start first, so this
			// order must match the order in which the two strings are stored.
			s1 = new SpecFieldNullTermString( literalDataBuffer );
			mStartValue = s1;
			s2 = new SpecFieldNullTermString( literalDataBuffer );
			mEndValue = s2;
		}
		/** ------------------------ */
		/** Serialization */
		/** ------------------------ */
		else
		{
			ByteBuffer extData = bodyBuffer;
			// Each field is sized in characters from the template's own value, so the new fields
			// hold exactly the template's start and end text.
			int size = ((DSOLiteralRange) literalTemplate).getStartValue()
					.length();
			s1 = new SpecFieldString.SpecFieldStringEx( size, extData );
			mStartValue = s1;
			size = ((DSOLiteralRange) literalTemplate).getEndValue().length();
			s2 = new SpecFieldString.SpecFieldStringEx( size, extData );
			mEndValue = s2;

			// The body buffer's position now sits past the end string, so subtracting the start
			// string's first byte gives the bytes both strings use, padding between them included.
			int literalAlignedSize = extData.position()
					- ((ByteBufferInfo) s1).getByteBufferStartPos();
			this.setUlLen( literalAlignedSize );

			// A range always stores two values, and the offset points to where the start string
			// begins in the body buffer.
			this.setNCount( (short) 2 );
			this.setUlOffset( ((ByteBufferInfo) s1).getByteBufferStartPos() );
			setELitType( literalTemplate );
			// The EVDT is always set to the string type, whatever the template held.
			this.setIdEVDT( JdeEVDT.StringType.toInt() );
		}
	}

	public String getStartValue()
	{
		return mStartValue.toString();
	}

	public void setStartValue( String value )
	{
		mStartValue.setString( value );
	}

	public String getEndValue()
	{
		return mEndValue.toString();
	}

	public void setEndValue( String value )
	{
		mEndValue.setString( value );
	}

	/**
	 * Computes the aligned body size for a range whose strings start at nextItemOffset; for a
	 * start value of "AB" the unaligned size is (2 + 1) * 2 = 6 bytes before calcAlignedSize pads
	 * it.
	 */
	public static int calcNeededBufferSizeForBody( DSOLiteralRange ddo,
			int nextItemOffset )
	{
		int size = 0;
		// two bytes per character, including the terminator
		size += MDObjBbImpl.calcAlignedSize( nextItemOffset + size,
				(ddo.getStartValue().length() + 1)
						* 2,
				SpecFieldString.BYTE_ALIGNMENT_SIZE );
		// The end string is aligned from the offset where the start string ends, so its padding
		// depends on the start value's length.
		size += MDObjBbImpl.calcAlignedSize( nextItemOffset + size,
				(ddo.getEndValue().length() + 1)
						* 2,
				SpecFieldString.BYTE_ALIGNMENT_SIZE );

		return size;
	}
}
