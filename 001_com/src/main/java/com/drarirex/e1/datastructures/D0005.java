package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.DataStructure;
import com.drarirex.e1.appsdk.dataobject.DataObject;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;

/**
 * Typed accessors for data structure D0005, built with D0005Factory. It has fourteen properties:
 * szDataDictionaryItem, szSystemCode, szRecordTypeCode, szUserDefinedCode, mnKeyFieldLength,
 * szLanguagePreference, szDescription001, szDescription002, szSpecialHandlingCode,
 * cUdcOwnershipFlag, cHardCodedYn, cSuppressErrorMessage, szErrorMessageId and cUDCOne. Only
 * mnKeyFieldLength is a MathNumeric. Every other property, including the c-prefixed ones, is typed
 * String, so callers set those with a String rather than a char. Getter and setter names
 * capitalize the prefix letter, as in getCUdcOwnershipFlag and getCUDCOne.
 */
public interface D0005 extends DataObject, DataStructure {

	/**
	 * @return the property <code>szDataDictionaryItem</code>
	 */
	String getSzDataDictionaryItem();

	/**
	 * Sets the property <code>szDataDictionaryItem</code>.
	 * 
	 * @param szDataDictionaryItem the property 
	 */
	void setSzDataDictionaryItem(String szDataDictionaryItem);

	/**
	 * @return the property <code>szSystemCode</code>
	 */
	String getSzSystemCode();

	/**
	 * Sets the property <code>szSystemCode</code>.
	 * 
	 * @param szSystemCode the property 
	 */
	void setSzSystemCode(String szSystemCode);

	/**
	 * @return the property <code>szRecordTypeCode</code>
	 */
	String getSzRecordTypeCode();

	/**
	 * Sets the property <code>szRecordTypeCode</code>.
	 * 
	 * @param szRecordTypeCode the property 
	 */
	void setSzRecordTypeCode(String szRecordTypeCode);

	/**
	 * @return the property <code>szUserDefinedCode</code>
	 */
	String getSzUserDefinedCode();

	/**
	 * Sets the property <code>szUserDefinedCode</code>.
	 * 
	 * @param szUserDefinedCode the property 
	 */
	void setSzUserDefinedCode(String szUserDefinedCode);

	/**
	 * @return the property <code>mnKeyFieldLength</code>
	 */
	MathNumeric getMnKeyFieldLength();

	/**
	 * Sets the property <code>mnKeyFieldLength</code>.
	 * 
	 * @param mnKeyFieldLength the property 
	 */
	void setMnKeyFieldLength(MathNumeric mnKeyFieldLength);

	/**
	 * @return the property <code>szLanguagePreference</code>
	 */
	String getSzLanguagePreference();

	/**
	 * Sets the property <code>szLanguagePreference</code>.
	 * 
	 * @param szLanguagePreference the property 
	 */
	void setSzLanguagePreference(String szLanguagePreference);

	/**
	 * @return the property <code>szDescription001</code>
	 */
	String getSzDescription001();

	/**
	 * Sets the property <code>szDescription001</code>.
	 * 
	 * @param szDescription001 the property 
	 */
	void setSzDescription001(String szDescription001);

	/**
	 * @return the property <code>szDescription002</code>
	 */
	String getSzDescription002();

	/**
	 * Sets the property <code>szDescription002</code>.
	 * 
	 * @param szDescription002 the property 
	 */
	void setSzDescription002(String szDescription002);

	/**
	 * @return the property <code>szSpecialHandlingCode</code>
	 */
	String getSzSpecialHandlingCode();

	/**
	 * Sets the property <code>szSpecialHandlingCode</code>.
	 * 
	 * @param szSpecialHandlingCode the property 
	 */
	void setSzSpecialHandlingCode(String szSpecialHandlingCode);

	/**
	 * @return the property <code>cUdcOwnershipFlag</code>
	 */
	String getCUdcOwnershipFlag();

	/**
	 * Sets the property <code>cUdcOwnershipFlag</code>.
	 * 
	 * @param cUdcOwnershipFlag the property 
	 */
	void setCUdcOwnershipFlag(String cUdcOwnershipFlag);

	/**
	 * @return the property <code>cHardCodedYn</code>
	 */
	String getCHardCodedYn();

	/**
	 * Sets the property <code>cHardCodedYn</code>.
	 * 
	 * @param cHardCodedYn the property 
	 */
	void setCHardCodedYn(String cHardCodedYn);

	/**
	 * @return the property <code>cSuppressErrorMessage</code>
	 */
	String getCSuppressErrorMessage();

	/**
	 * Sets the property <code>cSuppressErrorMessage</code>.
	 * 
	 * @param cSuppressErrorMessage the property 
	 */
	void setCSuppressErrorMessage(String cSuppressErrorMessage);

	/**
	 * @return the property <code>szErrorMessageId</code>
	 */
	String getSzErrorMessageId();

	/**
	 * Sets the property <code>szErrorMessageId</code>.
	 * 
	 * @param szErrorMessageId the property 
	 */
	void setSzErrorMessageId(String szErrorMessageId);

	/**
	 * @return the property <code>cUDCOne</code>
	 */
	String getCUDCOne();

	/**
	 * Sets the property <code>cUDCOne</code>.
	 * 
	 * @param cUDCOne the property 
	 */
	void setCUDCOne(String cUDCOne);


}
