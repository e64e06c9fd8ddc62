package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.DataStructure;
import com.drarirex.e1.appsdk.dataobject.DataObject;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;

/**
 * Typed accessors for data structure D0000580: szInputString, mnOutputMathNumeric and
 * cReturnedErrorCode. Build instances with D0000580Factory rather than instantiating the
 * implementation.
 */
public interface D0000580 extends DataObject, DataStructure {

	/**
	 * @return the property <code>szInputString</code>
	 */
	String getSzInputString();

	/**
	 * Sets the property <code>szInputString</code>.
	 * 
	 * @param szInputString the property 
	 */
	void setSzInputString(String szInputString);

	/**
	 * @return the property <code>mnOutputMathNumeric</code>
	 */
	MathNumeric getMnOutputMathNumeric();

	/**
	 * Sets the property <code>mnOutputMathNumeric</code>.
	 * 
	 * @param mnOutputMathNumeric the property 
	 */
	void setMnOutputMathNumeric(MathNumeric mnOutputMathNumeric);

	/**
	 * @return the property <code>cReturnedErrorCode</code>
	 */
	String getCReturnedErrorCode();

	/**
	 * Sets the property <code>cReturnedErrorCode</code>.
	 * 
	 * @param cReturnedErrorCode the property 
	 */
	void setCReturnedErrorCode(String cReturnedErrorCode);


}
