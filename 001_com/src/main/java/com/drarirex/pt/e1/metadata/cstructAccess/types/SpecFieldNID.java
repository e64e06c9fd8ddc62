package com.drarirex.pt.e1.metadata.cstructAccess.types;

import com.drarirex.pt.e1.base.metadata.types.NID;

import java.nio.ByteBuffer;

/**
 * A NID stored as text of at most 10 characters.
 */
public class SpecFieldNID extends SpecFieldString
{
	public static final int SIZE_BYTES = 22;

	/**
	 * Constructor parses string from spec at the position given by aByteBuffer.
	 * This constructor is properly byte aligned before reading/writing the
	 * data.
	 * 
	 * @param aByteBuffer
	 */
	public SpecFieldNID(ByteBuffer aByteBuffer)
	{
		super(10, aByteBuffer);
	}

	/**
	 * @return - NID representation of this field, or null if empty.
	 */
	public NID getNID()
	{
		String nidAsString = toString();

		// An empty field maps to null, matching setNID(null), which writes "".
		if (nidAsString.length() < 1)
		{
			return null;
		}
		else
		{
			return NID.createNIDNoThrow(nidAsString);
		}
	}

	/**
	 * @param aNid - NID object, null clears the field
	 */
	public void setNID(NID aNid)
	{
		if (null != aNid)
		{
			setString(aNid.toString());
		}
		else
		{
			setString("");
		}
	}
}
