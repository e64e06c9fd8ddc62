/*
 * Gives typed access to a business function spec record held in a ByteBuffer.
 * setupStructureAttributes builds one spec-field view per record field over the same buffer, and
 * each getter and setter reads or writes through its view. One constructor wraps a buffer that
 * already holds a record; the other takes a buffer of the needed size from a ByteBufferAccess,
 * clears it, writes the record length and sets the location. getUnknownFieldSize gives the byte
 * sizes of the two string fields, and getOLInfo looks up object librarian data by module and
 * function name.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.bsfn;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.UserLoginInfo;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.bsfn.IBSFN;
import com.drarirex.pt.e1.base.metadata.bsfn.IBSFNOLInfo;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.factory.TypeUtils;
import com.drarirex.pt.e1.base.metadata.types.FunctionName;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.SourceFileName;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.castorAccess.DbAccessFactory;
import com.drarirex.pt.e1.metadata.cstructAccess.IByteBufferSpecTypeFactory;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldChar;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldLVARLEN;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;
import com.drarirex.pt.e1.metadata.serializer.ByteBufferAccess;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * ByteBuffer based implementation of IBSFN, the business function spec record.
 * 
 * <pre>
 *   LVARLEN   lVarLen;                  // length of the record
 *   JCHAR     szFcnName[33];            // function name
 *   JCHAR     szSourceFileName[81];     // source file (library) name
 *   NID       szAuthor;                 // module name
 *   NID       szDsTmplName;             // data structure template name
 *   JCHAR     cSibflocn;                // location, '1' to '3' (IBSFN.Types)
 *   WORD      wOrdinal;                 // sequence number
 * </pre>
 */
public class BSFNBbImpl extends MDObjBbImpl implements IBSFN
{
	/** ByteBuffer specific implementation of the IByteBufferSpecTypeFactory */
	public static final IByteBufferSpecTypeFactory MY_FACTORY = new IByteBufferSpecTypeFactory()
	{
		// Wraps the given buffer as an existing record, without clearing it.
		public IMetaDataObject createMetadataObject(ByteBuffer data)
		{
			return new BSFNBbImpl(data);
		}

		public Builder createMetadataBuilder(ByteBufferAccess byteBufferAccess)
		{
			return new BSFNBuilderBbImpl(byteBufferAccess);
		}
	};

	private static final E1Logger sE1Logger = JdeLog.getE1Logger(BSFNBbImpl.class.getName());

	private SpecFieldLVARLEN mLVarLen;

	private SpecFieldString mSzFcnName;

	private SpecFieldString mSzSourceFileName;

	private SpecFieldNID mSzAuthor;

	private SpecFieldNID mSzDsTmplName;

	private SpecFieldChar mCSibflocn;

	private SpecFieldUShort mWOrdinal;

	/**
	 * Wraps a buffer that already holds a record.
	 */
	public BSFNBbImpl(ByteBuffer data)
	{
		super(data);
		// Built after super so the views cover the buffer the superclass now holds.
		setupStructureAttributes();
		if (sE1Logger.isDebug())
		{
			sE1Logger.debug(JdeLogComponent.METADATA, "new BSFNBbImpl(ByteBuffer data) is called", null, null, null);
		}
	}

	/**
	 * Creates an empty record in a buffer from dataAccess, running locally.
	 */
	public BSFNBbImpl(ByteBufferAccess dataAccess)
	{
		// The size is worked out for this class before the buffer is taken, as super must be the
		// first call.
		super(dataAccess.getByteBuffer(getNeededBufferSize(BSFNBbImpl.class)));
		// Cleared before the views are built, so every field of the new record starts blank.
		clearBuffer();
		setupStructureAttributes();
		// The length field is set to the buffer limit, which is the full record size.
		mLVarLen.setValue(getSpecData().limit());
		setBSFNLocation(Types.LOCAL_ONLY);
		if (sE1Logger.isDebug())
		{
			sE1Logger.debug(JdeLogComponent.METADATA, "new BSFNBbImpl(ByteBufferAccess dataAccess) is called", null, null, null);
		}
	}

	/**
	 * Sizes the two strings that have no fixed-length type: characters plus terminator, two
	 * bytes each.
	 */
	public static int getUnknownFieldSize(Field field)
	{
		try
		{
			// Each string holds its limit plus a terminator, two bytes per character; a limit of
			// 32 gives 32 * 2 + 2 = 66 bytes.
			if (field.equals(BSFNBbImpl.class.getDeclaredField("mSzFcnName")))
			{
				return FunctionName.MAX_LENGTH * 2 + 2;
			}
			else if (field.equals(BSFNBbImpl.class.getDeclaredField("mSzSourceFileName")))
			{
				return SourceFileName.MAX_LENGTH * 2 + 2;
			}
		}
		catch (NoSuchFieldException e)
		{
			// Happens only if a field named here no longer exists in the class; it is logged as
			// severe and then thrown.
			AssertionError ae = new AssertionError("Could not find known attribute name!  Name of attribute could have changed.");
			sE1Logger.severe(JdeLogComponent.METADATA, null, null, null, ae);
			throw ae;
		}
		// Any field other than the two strings is rejected, so a new field with no fixed size must
		// be added here.
		throw new AssertionError(field.getName() + " attribute needs to be supported by getUnknownFieldSize().");
	}

	protected void setupStructureAttributes()
	{
		// The views are created in the same order as the record layout in the class comment;
		// reordering them would break that match.
		ByteBuffer bb = getSpecData();
		mLVarLen = new SpecFieldLVARLEN(bb);
		mSzFcnName = new SpecFieldString(FunctionName.MAX_LENGTH, bb);
		mSzSourceFileName = new SpecFieldString(SourceFileName.MAX_LENGTH, bb);
		mSzAuthor = new SpecFieldNID(bb);
		mSzDsTmplName = new SpecFieldNID(bb);
		mCSibflocn = new SpecFieldChar(bb);
		mWOrdinal = new SpecFieldUShort(bb);
	}

	protected Object getFieldValue(Field f) throws IllegalAccessException
	{
		// Reads a field of this object by reflection, which lets the superclass reach these
		// private fields.
		return f.get(this);
	}

	public JdeSpecType getSpecType()
	{
		return JdeSpecType.BUSFUNC;
	}

	public String getID()
	{
		return TypeUtils.getObjectID(this);
	}

	public FunctionName getFunctionName()
	{
		// The function name is trimmed, but getLibraryName returns the source file name as stored.
		return new FunctionName(mSzFcnName.toString().trim());
	}

	public void setFunctionName(FunctionName pFunctionName)
	{
		mSzFcnName.setString(pFunctionName.toString());
	}

	public SourceFileName getLibraryName()
	{
		return new SourceFileName(mSzSourceFileName.toString());
	}

	public void setLibraryName(SourceFileName pLibraryName)
	{
		mSzSourceFileName.setString(pLibraryName.toString());
	}

	public NID getModuleName()
	{
		// Trimmed before the NID is made, so padding in the field is not part of the name.
		return NID.createNIDNoThrow(mSzAuthor.toString().trim());
	}

	public void setModuleName(NID moduleName)
	{
		mSzAuthor.setNID(moduleName);
	}

	public NID getDsTemplateName()
	{
		return NID.createNIDNoThrow(mSzDsTmplName.toString().trim());
	}

	public void setDsTemplateName(NID dsTemplateName)
	{
		mSzDsTmplName.setNID(dsTemplateName);
	}

	/**
	 * The location is stored as the digit of its code, '1' to '3'.
	 */
	public Types getBSFNLocation()
	{
		// The character is turned into a number; for example, a stored '2' gives digit 2, which is
		// looked up with getEnumFromNum.
		return Types.getEnumFromNum((short) Character.digit(mCSibflocn.getChar(), 10));
	}

	public void setBSFNLocation(Types pBSFNLocation)
	{
		// Written as one decimal digit, which fits codes from 0 to 9; a location with code 3 is
		// stored as '3'.
		mCSibflocn.setChar(Character.forDigit(pBSFNLocation.toShort(), 10));
	}

	public UnsignedShort getWOrdinal()
	{
		// The two-byte field is read as an unsigned value.
		return new UnsignedShort(mWOrdinal.getValue());
	}

	public void setWOrdinal(UnsignedShort pWOrdinal)
	{
		mWOrdinal.setValue(pWOrdinal.toInt());
	}

	public IBSFNOLInfo getOLInfo(UserLoginInfo userLoginInfo, String pLoaderVersion)
	{
		// Uses the module and function names read from the buffer, so both should be set before
		// this is called.
		return DbAccessFactory.createBSFNOLInfo(getModuleName().toString(), getFunctionName().toString(),
				userLoginInfo, pLoaderVersion);
	}
}
