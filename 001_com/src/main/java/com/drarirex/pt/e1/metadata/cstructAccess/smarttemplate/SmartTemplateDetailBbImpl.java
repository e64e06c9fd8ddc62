package com.drarirex.pt.e1.metadata.cstructAccess.smarttemplate;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.smarttemplate.ISmartTemplateDetail;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.JdeNativeAlignmentMember;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * An implementation of an {@link ISmartTemplateDetail}. It supports the ability to parse an existing {@link MDObjBbImpl}
 * or it supports the ability to be constructed fresh and have values assigned.
 */
public class SmartTemplateDetailBbImpl extends MDObjBbImpl implements ISmartTemplateDetail
{
	/**
	 * Logger for this class.
	 */
	private static final E1Logger sE1Logger = JdeLog.getE1Logger(SmartTemplateDetailBbImpl.class.getName());

	/**
	 * The actual size an NID field occupies in the detail structure.
	 */
	private static final int actualNIDSize = 30;

	/*
	 * All of the Spec Fields.
	 */
	private SpecFieldUInt uFormatNum = null;
	private SpecFieldUInt uParam = null;
	private SpecFieldInt bReqParam = null;
	private SpecFieldString szDataItem = null;
	private SpecFieldInt bReturnVal = null;
	private SpecFieldInt eOrigOfParam = null;
	private SpecFieldString szLiteral = null;
	private SpecFieldNID szTable = null;
	private SpecFieldString szNMDataItem = null;
	private SpecFieldString szDSDataItem = null;
	private SpecFieldUInt uSystemValue = null;
	private JdeNativeAlignmentMember nativeAlignMember;

	/**
	 * 
	 * Parse an existing ByteBuffer to construct an Smart Template Detail.
	 * 
	 * @param newSpecData
	 */
	public SmartTemplateDetailBbImpl(ByteBuffer newSpecData)
	{
		super(newSpecData);

		setupStructureAttributes();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl#setupStructureAttributes()
	 */
	@Override
	protected void setupStructureAttributes()
	{
		/*
		 * Get a reference to the data buffer.
		 */
		ByteBuffer dataBuffer = getSpecData();

		/*
		 * Setup the attributes using the current buffer.
		 */
		uFormatNum = new SpecFieldUInt(dataBuffer);
		// The layout continues in structure order after uFormatNum. Each field takes the next
		// bytes of dataBuffer, so moving or resizing a field shifts all later ones.
		uParam = new SpecFieldUInt(dataBuffer);
		bReqParam = new SpecFieldInt(dataBuffer);
		// Holds 30 characters. getUnknownFieldSize reports 62 bytes for it, which is (30 + 1) * 2
		// for double-byte text plus a terminator.
		szDataItem = new SpecFieldString(actualNIDSize, dataBuffer);
		bReturnVal = new SpecFieldInt(dataBuffer);
		eOrigOfParam = new SpecFieldInt(dataBuffer);
		// Holds 99 characters; reported as 200 bytes, which is (99 + 1) * 2.
		szLiteral = new SpecFieldString(99,dataBuffer);
		szTable = new SpecFieldNID(dataBuffer);
		szNMDataItem = new SpecFieldString(actualNIDSize, dataBuffer);
		szDSDataItem = new SpecFieldString(actualNIDSize, dataBuffer);
		uSystemValue = new SpecFieldUInt(dataBuffer);
		nativeAlignMember=new JdeNativeAlignmentMember(dataBuffer);

		dumpFieldValues();

	}

	/**
	 * Returns an NID associated with the input text.
	 * 
	 * A valid NID has a maximum of 10 Characters
	 * 
	 * @param szTable2
	 * @return the NID built from at most the first 10 characters of the text
	 */
	private NID convertStringToNID(String szTable2)
	{
		NID ret = null;

		String str = null;

		// Text longer than 10 characters is cut to its first 10; for example, a 12-character value
		// keeps only characters 0 to 9.
		if (szTable2.toString().length() > 10)
		{
			str = szTable2.toString().substring(0, 10);
		}
		else
		{
			str = szTable2.toString();
		}

		ret = NID.createNIDNoThrow(str);
		return ret;
	}

	/**
	 * 
	 * Called only from Super class.
	 * 
	 * @param field
	 * @return
	 * @throws IllegalAccessException
	 */
	@Override
	protected Object getFieldValue(Field field) throws IllegalAccessException
	{
		return field.get(this);
	}

	/**
	 * @see ISmartTemplateDetail#setSequenceNumber(UnsignedInt)
	 */
	public void setSequenceNumber(UnsignedInt sequenceNumber)
	{
		uParam.setValue(sequenceNumber.toLong());
	}

	/**
	 * @see ISmartTemplateDetail#getSequenceNumber()
	 */
	public UnsignedInt getSequenceNumber()
	{
		return new UnsignedInt(uParam.getValue());
	}

	/**
	 * @see ISmartTemplateDetail#setRequiredParameterFieldFlag(boolean)
	 */
	public void setRequiredParameterFieldFlag(boolean reqParmFlag)
	{
		if (true == reqParmFlag)
		{
			bReqParam.setValue(1);
		}
		else
		{
			bReqParam.setValue(0);
		}

	}

	/**
	 * @see ISmartTemplateDetail#getRequiredParameterFieldFlag()
	 */
	public boolean getRequiredParameterFieldFlag()
	{
		boolean ret = false;

		// Any stored value of 1 or more reads as true, while 0 and negatives read as false. The
		// setter writes only 0 or 1.
		if (bReqParam.getValue() >= 1)
		{
			ret = true;
		}

		return ret;
	}

	/**
	 * @see ISmartTemplateDetail#setDataDictionaryAlias(NID)
	 */
	public void setDataDictionaryAlias(NID ddalias)
	{
		if (null != ddalias)
		{
			szDataItem.setString(ddalias.toString());
		}
		else
		{
			// A null alias is rejected here, whereas the named-mapping and data-structure setters
			// write null through instead.
			throw new IllegalArgumentException("DataDictionaryAlias must not be null");
		}

	}

	/**
	 * @see ISmartTemplateDetail#getDataDictionaryAlias()
	 */
	public NID getDataDictionaryAlias()
	{
		return convertStringToNID(szDataItem.toString());
	}

	/**
	 * @see ISmartTemplateDetail#setReturnValueFlag(boolean)
	 */
	public void setReturnValueFlag(boolean retFlag)
	{
		if (true == retFlag)
		{
			bReturnVal.setValue(1);
		}
		else
		{
			bReturnVal.setValue(0);
		}

	}

	/**
	 * @see ISmartTemplateDetail#getReturnValueFlag()
	 */
	public boolean getReturnValueFlag()
	{
		boolean ret = false;

		// Same rule as the required-parameter flag: any value of 1 or more means true.
		if (bReturnVal.getValue() >= 1)
		{
			ret = true;
		}

		return ret;
	}

	/**
	 * @see ISmartTemplateDetail#setSmartTemplateType(SmartFieldsParamType)
	 */
	public void setSmartTemplateType(SmartFieldsParamType smrtType)
	{
		if (smrtType != null)
		{
			eOrigOfParam.setValue(smrtType.toInt());
		}
		else
		{
			throw new IllegalArgumentException("SmartTemplate type should not be null");
		}
	}

	/**
	 * @see ISmartTemplateDetail#getSmartTemplateType()
	 */
	public SmartFieldsParamType getSmartTemplateType()
	{
		// The stored int is narrowed to short before the enum lookup.
		return SmartFieldsParamType.getEnumFromNum((short) (eOrigOfParam.getValue()));
	}

	/**
	 * @see ISmartTemplateDetail#setLiteral(Literal)
	 */
	public void setLiteral(Literal szLiteral)
	{
		if (null != szLiteral)
		{
			this.szLiteral.setString(szLiteral.toString());
		}
		else
		{
			this.szLiteral.setString(null);
		}
	}

	/**
	 * @see ISmartTemplateDetail#getLiteral()
	 */
	public Literal getLiteral()
	{
		return new Literal(szLiteral.toString());
	}

	/**
	 * @see ISmartTemplateDetail#setTableName(NID)
	 */
	public void setTableName(NID tableName)
	{
		szTable.setNID(tableName);
	}

	/**
	 * @see ISmartTemplateDetail#getTableName()
	 */
	public NID getTableName()
	{
		// Returns the stored NID directly, without the 10-character cut the alias getters apply.
		return szTable.getNID();
	}

	/**
	 * @see ISmartTemplateDetail#setNamedMappingDDAlias(NID)
	 */
	public void setNamedMappingDDAlias(NID namedMappingDDAlias)
	{
		if (null != namedMappingDDAlias)
		{
			this.szNMDataItem.setString(namedMappingDDAlias.toString());
		}
		else
		{
			this.szNMDataItem.setString(null);
		}
	}

	

	/**
	 * @see ISmartTemplateDetail#getNamedMappingDDAlias()
	 */
	public NID getNamedMappingDDAlias()
	{
		return convertStringToNID(szNMDataItem.toString());
	}

	/**
	 * @see ISmartTemplateDetail#setDataStructureDDAliasOrComment(DataItem)
	 */
	public void setDataStructureDDAliasOrComment(DataItem dataStructDDAliasOrComment)
	{
		if (null != dataStructDDAliasOrComment)
		{
			this.szDSDataItem.setString(dataStructDDAliasOrComment.toString());
		}
		else
		{
			this.szDSDataItem.setString(null);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public DataItem getDataStructureDDAliasOrComment()
	{
		return new DataItem(this.szDSDataItem.toString());
	}

	/**
	 * @see ISmartTemplateDetail#setSystemValue(UnsignedInt)
	 */
	public void setSystemValue(UnsignedInt uSystemValue)
	{
		this.uSystemValue.setValue(uSystemValue.toLong());

	}

	/**
	 * @see ISmartTemplateDetail#getSystemValue()
	 */
	public UnsignedInt getSystemValue()
	{
		return new UnsignedInt(this.uSystemValue.getValue());
	}

	/**
	 * Returns the number of bytes accorded the provided field.
	 * 
	 * @param aField
	 *            - the field for which length is desired
	 * @return - an integer representing the number of bytes of data represented by the field
	 */
	public static int getUnknownFieldSize(Field aField)
	{
		try
		{
			// Byte sizes for double-byte strings that include the terminator. Any unlisted field
			// throws AssertionError, and a renamed field is logged and then throws too.
			if (aField.equals(SmartTemplateDetailBbImpl.class.getDeclaredField("szLiteral")))
				return 200; // 100 double-byte characters
			if (aField.equals(SmartTemplateDetailBbImpl.class.getDeclaredField("szDSDataItem")))
				return 62; // up to 31 characters in an NID
			if (aField.equals(SmartTemplateDetailBbImpl.class.getDeclaredField("szDataItem")))
				return 62; // up to 31 characters in an NID
			if (aField.equals(SmartTemplateDetailBbImpl.class.getDeclaredField("szNMDataItem")))
				return 62; // up to 31 characters in an NID
		}
		catch (NoSuchFieldException exc)
		{
			AssertionError ae = new AssertionError(
					"Could not find known attribute name!  Name of attribute could have changed.");
			sE1Logger.severe(JdeLogComponent.METADATA, null, null, null, ae);
			throw ae;
		}

		throw new AssertionError(aField.getName() + " attribute needs to be supported by getUnknownFieldSize().");
	}

	/**
	 * Returns an array of integer where first value is byte size of field and second value is byte alignment value.
	 * 
	 * @param field
	 *            - the field for which alignment and size values are required
	 * @return - an array of integer where first value is byte size of field and second value is byte alignment value
	 */
	public static int[] getComplexTypeFieldAndAlignmentSize(Field field)
	{
		return null;
	}

}
