/*
 * Wraps a generated Castor SmartTemplateDetail and exposes its fields through ISmartTemplateDetail
 * as typed values. Castor's default values are read once in a static block from a fresh instance.
 * When the sequence number, system value or either flag is set to its default, the setter calls
 * the matching delete method instead of storing the value. A default or null smart template type
 * is stored as null, and the getter maps null back to that default. Strings, including empty
 * Literal and DataItem values, are normalised to null. One constructor creates an empty detail,
 * the other wraps an existing one, and getCastorObject hands the wrapped object back to callers.
 */
package com.drarirex.pt.e1.metadata.castorAccess.smarttemplate;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.smarttemplate.ISmartTemplateDetail;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.SmartTemplateDetail;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.SmartTemplateDetailSmartTemplateTypeType;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

/**
 * WrapperImplementation class for the ISmartTemplateDetail interface and
 * its associated types.
 */
public class SmartTemplateDetailCbImpl implements ISmartTemplateDetail, ICastorWrapper {

	private static final E1Logger sE1Logger = JdeLog.getE1Logger(SmartTemplateDetailCbImpl.class.getName());

	/* Instance of the underlying castor object. */
	private SmartTemplateDetail theSmartTemplateDetail;
	
	/* These are used to verify default values.  This is more efficient than instantiating
       a new object each time. */
	private static final UnsignedInt defaultSequenceNumber;
	private static final boolean defaultRequiredParameterFieldFlag;
	private static final boolean defaultReturnValue;
	private static final SmartFieldsParamType defaultSmartTemplateType;
	private static final UnsignedInt defaultSystemValue;
	static
	{
		// Runs once at class load. All five defaults come from this single throwaway instance, so
		// no wrapper creates one per comparison.
		SmartTemplateDetail temp = new SmartTemplateDetail();
		defaultSequenceNumber = new UnsignedInt(temp.getSequenceNumber());
		defaultRequiredParameterFieldFlag = temp.getRequiredParameterFieldFlag();
		defaultReturnValue = temp.getReturnValueFlag();
		// Calls toString on the fresh instance's type, so class initialisation depends on the
		// generated class having a non-null default type.
		defaultSmartTemplateType = SmartFieldsParamType.getEnumFromLabel(temp.getSmartTemplateType().toString());
		defaultSystemValue = new UnsignedInt(temp.getSystemValue());
	}
	
	public SmartTemplateDetailCbImpl()
	{
		if (sE1Logger.isDebug()) {
			sE1Logger.debug(
				JdeLogComponent.METADATA,
				"new SmartTemplateDetailCbImpl",
				null,
				null,
				null);
		}
		theSmartTemplateDetail = new SmartTemplateDetail();
	}

	/**
	 * Keeps the given object itself, so every setter call writes into orig.
	 */
	public SmartTemplateDetailCbImpl(SmartTemplateDetail orig)
	{
		if (sE1Logger.isDebug()) {
			sE1Logger.debug(
				JdeLogComponent.METADATA,
				"new SmartTemplateDetailCbImpl",
				null,
				null,
				null);
		}
		theSmartTemplateDetail = orig;
	}

    public void setSequenceNumber(UnsignedInt uSequenceNumber) {
    	if (null != uSequenceNumber)
    	{
			// Example: setting a value equal to defaultSequenceNumber calls deleteSequenceNumber;
			// any other value is stored through toLong.
			if (!defaultSequenceNumber.equals(uSequenceNumber))
			{
				theSmartTemplateDetail.setSequenceNumber(uSequenceNumber.toLong());
			}
			else
			{
				theSmartTemplateDetail.deleteSequenceNumber();
			}
    	}
    	else
    	{
 			// Null is refused because the field is handled like a primitive that always has a
 			// value.
 			throw new IllegalArgumentException("null is invalid for uSequenceNumber - we treat this attribute as primitive type");
    	}
    }
    
    public UnsignedInt getSequenceNumber() {
    	return new UnsignedInt(theSmartTemplateDetail.getSequenceNumber());
    }    

    public void setRequiredParameterFieldFlag(boolean required) {
		// Only a value that differs from the default is written; the default triggers
		// deleteRequiredParameterFieldFlag.
		if (required != defaultRequiredParameterFieldFlag)
		{
			theSmartTemplateDetail.setRequiredParameterFieldFlag(required);
		}
		else
		{
			theSmartTemplateDetail.deleteRequiredParameterFieldFlag();
		}
    }
    
    public boolean getRequiredParameterFieldFlag() {
		return theSmartTemplateDetail.getRequiredParameterFieldFlag();
    }

    public void setDataDictionaryAlias(NID szDDAlias) {
    	if (szDDAlias != null)
    	{
			// The alias is required: null is refused, and non-null values are stored as their
			// string form.
			theSmartTemplateDetail.setDataDictionaryAlias(szDDAlias.toString());
 		}
    	else
    	{
 			throw new IllegalArgumentException("szDDAlias should not be null");
    	}
    }
    
    public NID getDataDictionaryAlias() {
		return NID.createNIDNoThrow(theSmartTemplateDetail.getDataDictionaryAlias().toString());
    }

    public void setReturnValueFlag(boolean flag) {
		if (flag != defaultReturnValue)
		{
			theSmartTemplateDetail.setReturnValueFlag(flag);
		}
		else
		{
			theSmartTemplateDetail.deleteReturnValueFlag();
		}
    }
    
    public boolean getReturnValueFlag() {
		return theSmartTemplateDetail.getReturnValueFlag();
    }

    public void setSmartTemplateType(SmartFieldsParamType eSmartTemplateType) {
		// A null or default type is stored as null, and getSmartTemplateType then returns
		// defaultSmartTemplateType, so a set followed by a get yields the default.
		if (eSmartTemplateType == defaultSmartTemplateType || eSmartTemplateType == null)
		{
			theSmartTemplateDetail.setSmartTemplateType(null);
		}
		else
		{
			// Converts through the label string, so every SmartFieldsParamType passed here needs a
			// generated enum value with the same name.
			theSmartTemplateDetail.setSmartTemplateType(
				SmartTemplateDetailSmartTemplateTypeType.valueOf(eSmartTemplateType.toString()));
		}
    }
    
    public SmartFieldsParamType getSmartTemplateType() {
		if (theSmartTemplateDetail.getSmartTemplateType() == null)
		{
			return defaultSmartTemplateType;
		}
		return SmartFieldsParamType.getEnumFromLabel(theSmartTemplateDetail.getSmartTemplateType().toString());
    }	

    public void setLiteral(Literal szLiteral) {
    	// A null or empty literal is stored as null, and getLiteral then returns null rather than
    	// an empty Literal.
    	if (null != szLiteral && szLiteral.toString().length() > 0)
    	{
    		theSmartTemplateDetail.setLiteral(szLiteral.toString());
    	}
    	else
		{
			theSmartTemplateDetail.setLiteral(null);
		}
    }

    public Literal getLiteral() {
		if (theSmartTemplateDetail.getLiteral() != null)
		{
			return new Literal(theSmartTemplateDetail.getLiteral().toString());
		}
    	else
		{
 			return null;
		}
    }		
	
    public void setTableName(NID tableName) {
		if (null != tableName)
		{
			theSmartTemplateDetail.setTableName(tableName.toString());
		}
		else
		{
			// Null clears the table name; getTableName then passes the stored null to
			// createNIDNoThrow.
			theSmartTemplateDetail.setTableName(null);
		}
    }

    public NID getTableName() {
       return NID.createNIDNoThrow(theSmartTemplateDetail.getTableName());
    }		
	
    public void setNamedMappingDDAlias(NID alias) {
		if (null != alias)
		{
			theSmartTemplateDetail.setNamedMappingDDAlias(alias.toString());
		}
		else
		{
			theSmartTemplateDetail.setNamedMappingDDAlias(null);
		}
    }

    public NID getNamedMappingDDAlias() {
       return NID.createNIDNoThrow(theSmartTemplateDetail.getNamedMappingDDAlias());
    }

    public void setDataStructureDDAliasOrComment(DataItem AliasOrComment) {
    	// Empty input is stored as null, but getDataStructureDDAliasOrComment always returns a new
    	// DataItem, even over a stored null.
    	if (null != AliasOrComment && AliasOrComment.toString().length() > 0)
    	{
    		theSmartTemplateDetail.setDataStructureDDAliasOrComment(AliasOrComment.toString());
    	}
    	else
		{
			theSmartTemplateDetail.setDataStructureDDAliasOrComment(null);
		}
    }

    public DataItem getDataStructureDDAliasOrComment() {
		return new DataItem(theSmartTemplateDetail.getDataStructureDDAliasOrComment());
    }	
	
    public void setSystemValue(UnsignedInt uSystemValue) {
    	if (null != uSystemValue)
    	{
			// Follows the same rule as the sequence number: the default value calls
			// deleteSystemValue, anything else is stored as a long.
			if (!defaultSystemValue.equals(uSystemValue))
			{
				theSmartTemplateDetail.setSystemValue(uSystemValue.toLong());
			}
			else
			{
				theSmartTemplateDetail.deleteSystemValue();
			}
    	}
    	else
    	{
 			throw new IllegalArgumentException("null is invalid for uSystemValue - we treat this attribute as primitive type");
    	}
    }
    
    public UnsignedInt getSystemValue() {
    	return new UnsignedInt(theSmartTemplateDetail.getSystemValue());
    }    

    public Object getCastorObject() {
    	// Returns the live wrapped object, not a copy, so changes to it show through this wrapper.
    	return theSmartTemplateDetail;
    }
	
	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// The reflection-based helper labels the output "ISmartTemplateDetail".
		return ReflectionBasedToStringHelper.toString("ISmartTemplateDetail", this);
	}
}
