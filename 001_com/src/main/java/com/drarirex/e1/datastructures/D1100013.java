/*
 * Declares typed get and set pairs for a D1100013 structure: the string szAccountID followed by
 * fifteen MathNumeric domestic amounts. As a DataObject and DataStructure, it is the type that
 * D1100013Factory creates.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.DataStructure;
import com.drarirex.e1.appsdk.dataobject.DataObject;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;

/**
 * Structure name: D1100013
 */
public interface D1100013 extends DataObject, DataStructure {
	/**
	 * This structure has the same shape as D1100011 except for this first string field, so code
	 * handling the fifteen amounts reads alike for both structures while the leading string
	 * differs.
	 */
	String getSzAccountID();
	void setSzAccountID(String inValue);

	/**
	 * Domestic amounts 01 to 15 are each read and written as a MathNumeric object rather than as a
	 * primitive number.
	 */
	MathNumeric getMnDomesticAmount01();
	void setMnDomesticAmount01(MathNumeric inValue);

	MathNumeric getMnDomesticAmount02();
	void setMnDomesticAmount02(MathNumeric inValue);

	MathNumeric getMnDomesticAmount03();
	void setMnDomesticAmount03(MathNumeric inValue);

	MathNumeric getMnDomesticAmount04();
	void setMnDomesticAmount04(MathNumeric inValue);

	MathNumeric getMnDomesticAmount05();
	void setMnDomesticAmount05(MathNumeric inValue);

	MathNumeric getMnDomesticAmount06();
	void setMnDomesticAmount06(MathNumeric inValue);

	MathNumeric getMnDomesticAmount07();
	void setMnDomesticAmount07(MathNumeric inValue);

	MathNumeric getMnDomesticAmount08();
	void setMnDomesticAmount08(MathNumeric inValue);

	MathNumeric getMnDomesticAmount09();
	void setMnDomesticAmount09(MathNumeric inValue);

	MathNumeric getMnDomesticAmount10();
	void setMnDomesticAmount10(MathNumeric inValue);

	MathNumeric getMnDomesticAmount11();
	void setMnDomesticAmount11(MathNumeric inValue);

	MathNumeric getMnDomesticAmount12();
	void setMnDomesticAmount12(MathNumeric inValue);

	MathNumeric getMnDomesticAmount13();
	void setMnDomesticAmount13(MathNumeric inValue);

	MathNumeric getMnDomesticAmount14();
	void setMnDomesticAmount14(MathNumeric inValue);

	MathNumeric getMnDomesticAmount15();
	void setMnDomesticAmount15(MathNumeric inValue);

}
