package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.DataStructure;
import com.drarirex.e1.appsdk.dataobject.DataObject;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;

/**
 * The structure that contains a ledger type, currency code, company and lists of domestic and foreign amounts.
 */
public interface D1100015 extends DataObject, DataStructure
{
	/**
	 * Gets the String value of the szLedgerType property.
	 */
	String getSzLedgerType();

	/**
	 * Sets the String value of the szLedgerType property.
	 *
	 * @param szLedgerType
	 *		The String value of szLedgerType property.
	 */
	void setSzLedgerType(String szLedgerType);

	/**
	 * Gets the String value of the szTransactionCurrencyCode property.
	 */
	String getSzTransactionCurrencyCode();

	/**
	 * Sets the String value of the szTransactionCurrencyCode property.
	 *
	 * @param szTransactionCurrencyCode
	 *		The String value of szTransactionCurrencyCode property.
	 */
	void setSzTransactionCurrencyCode(String szTransactionCurrencyCode);

	/**
	 * Gets the String value of the szCompany property.
	 */
	String getSzCompany();

	/**
	 * Sets the String value of the szCompany property.
	 *
	 * @param szCompany
	 *		The String value of szCompany property.
	 */
	void setSzCompany(String szCompany);

	/**
	 * Gets the MathNumeric value of the mnDomesticAmount01 property.
	 */
	MathNumeric getMnDomesticAmount01();

	/**
	 * Sets the MathNumeric value of the mnDomesticAmount01 property.
	 *
	 * @param mnDomesticAmount01
	 *		The MathNumeric value of mnDomesticAmount01 property.
	 */
	void setMnDomesticAmount01(MathNumeric mnDomesticAmount01);

	/**
	 * Gets the MathNumeric value of the mnDomesticAmount02 property.
	 */
	MathNumeric getMnDomesticAmount02();

	/**
	 * Sets the MathNumeric value of the mnDomesticAmount02 property.
	 *
	 * @param mnDomesticAmount02
	 *		The MathNumeric value of mnDomesticAmount02 property.
	 */
	void setMnDomesticAmount02(MathNumeric mnDomesticAmount02);

	/**
	 * Gets the MathNumeric value of the mnDomesticAmount03 property.
	 */
	MathNumeric getMnDomesticAmount03();

	/**
	 * Sets the MathNumeric value of the mnDomesticAmount03 property.
	 *
	 * @param mnDomesticAmount03
	 *		The MathNumeric value of mnDomesticAmount03 property.
	 */
	void setMnDomesticAmount03(MathNumeric mnDomesticAmount03);

	/**
	 * Gets the MathNumeric value of the mnDomesticAmount04 property.
	 */
	MathNumeric getMnDomesticAmount04();

	/**
	 * Sets the MathNumeric value of the mnDomesticAmount04 property.
	 *
	 * @param mnDomesticAmount04
	 *		The MathNumeric value of mnDomesticAmount04 property.
	 */
	void setMnDomesticAmount04(MathNumeric mnDomesticAmount04);

	/**
	 * Gets the MathNumeric value of the mnDomesticAmount05 property.
	 */
	MathNumeric getMnDomesticAmount05();

	/**
	 * Sets the MathNumeric value of the mnDomesticAmount05 property.
	 *
	 * @param mnDomesticAmount05
	 *		The MathNumeric value of mnDomesticAmount05 property.
	 */
	void setMnDomesticAmount05(MathNumeric mnDomesticAmount05);

	/**
	 * Gets the MathNumeric value of the mnDomesticAmount06 property.
	 */
	MathNumeric getMnDomesticAmount06();

	/**
	 * Sets the MathNumeric value of the mnDomesticAmount06 property.
	 *
	 * @param mnDomesticAmount06
	 *		The MathNumeric value of mnDomesticAmount06 property.
	 */
	void setMnDomesticAmount06(MathNumeric mnDomesticAmount06);

	/**
	 * Gets the MathNumeric value of the mnDomesticAmount07 property.
	 */
	MathNumeric getMnDomesticAmount07();

	/**
	 * Sets the MathNumeric value of the mnDomesticAmount07 property.
	 *
	 * @param mnDomesticAmount07
	 *		The MathNumeric value of mnDomesticAmount07 property.
	 */
	void setMnDomesticAmount07(MathNumeric mnDomesticAmount07);

	/**
	 * Gets the MathNumeric value of the mnDomesticAmount08 property.
	 */
	MathNumeric getMnDomesticAmount08();

	/**
	 * Sets the MathNumeric value of the mnDomesticAmount08 property.
	 *
	 * @param mnDomesticAmount08
	 *		The MathNumeric value of mnDomesticAmount08 property.
	 */
	void setMnDomesticAmount08(MathNumeric mnDomesticAmount08);

	/**
	 * Gets the MathNumeric value of the mnDomesticAmount09 property.
	 */
	MathNumeric getMnDomesticAmount09();

	/**
	 * Sets the MathNumeric value of the mnDomesticAmount09 property.
	 *
	 * @param mnDomesticAmount09
	 *		The MathNumeric value of mnDomesticAmount09 property.
	 */
	void setMnDomesticAmount09(MathNumeric mnDomesticAmount09);

	/**
	 * Gets the MathNumeric value of the mnDomesticAmount10 property.
	 */
	MathNumeric getMnDomesticAmount10();

	/**
	 * Sets the MathNumeric value of the mnDomesticAmount10 property.
	 *
	 * @param mnDomesticAmount10
	 *		The MathNumeric value of mnDomesticAmount10 property.
	 */
	void setMnDomesticAmount10(MathNumeric mnDomesticAmount10);

	/**
	 * Gets the MathNumeric value of the mnDomesticAmount11 property.
	 */
	MathNumeric getMnDomesticAmount11();

	/**
	 * Sets the MathNumeric value of the mnDomesticAmount11 property.
	 *
	 * @param mnDomesticAmount11
	 *		The MathNumeric value of mnDomesticAmount11 property.
	 */
	void setMnDomesticAmount11(MathNumeric mnDomesticAmount11);

	/**
	 * Gets the MathNumeric value of the mnDomesticAmount12 property.
	 */
	MathNumeric getMnDomesticAmount12();

	/**
	 * Sets the MathNumeric value of the mnDomesticAmount12 property.
	 *
	 * @param mnDomesticAmount12
	 *		The MathNumeric value of mnDomesticAmount12 property.
	 */
	void setMnDomesticAmount12(MathNumeric mnDomesticAmount12);

	/**
	 * Gets the MathNumeric value of the mnDomesticAmount13 property.
	 */
	MathNumeric getMnDomesticAmount13();

	/**
	 * Sets the MathNumeric value of the mnDomesticAmount13 property.
	 *
	 * @param mnDomesticAmount13
	 *		The MathNumeric value of mnDomesticAmount13 property.
	 */
	void setMnDomesticAmount13(MathNumeric mnDomesticAmount13);

	/**
	 * Gets the MathNumeric value of the mnDomesticAmount14 property.
	 */
	MathNumeric getMnDomesticAmount14();

	/**
	 * Sets the MathNumeric value of the mnDomesticAmount14 property.
	 *
	 * @param mnDomesticAmount14
	 *		The MathNumeric value of mnDomesticAmount14 property.
	 */
	void setMnDomesticAmount14(MathNumeric mnDomesticAmount14);

	/**
	 * Gets the MathNumeric value of the mnDomesticAmount15 property.
	 */
	MathNumeric getMnDomesticAmount15();

	/**
	 * Sets the MathNumeric value of the mnDomesticAmount15 property.
	 *
	 * @param mnDomesticAmount15
	 *		The MathNumeric value of mnDomesticAmount15 property.
	 */
	void setMnDomesticAmount15(MathNumeric mnDomesticAmount15);

	/**
	 * Gets the MathNumeric value of the mnForeignAmount01 property.
	 */
	MathNumeric getMnForeignAmount01();

	/**
	 * Sets the MathNumeric value of the mnForeignAmount01 property.
	 *
	 * @param mnForeignAmount01
	 *		The MathNumeric value of mnForeignAmount01 property.
	 */
	void setMnForeignAmount01(MathNumeric mnForeignAmount01);

	/**
	 * Gets the MathNumeric value of the mnForeignAmount02 property.
	 */
	MathNumeric getMnForeignAmount02();

	/**
	 * Sets the MathNumeric value of the mnForeignAmount02 property.
	 *
	 * @param mnForeignAmount02
	 *		The MathNumeric value of mnForeignAmount02 property.
	 */
	void setMnForeignAmount02(MathNumeric mnForeignAmount02);

	/**
	 * Gets the MathNumeric value of the mnForeignAmount03 property.
	 */
	MathNumeric getMnForeignAmount03();

	/**
	 * Sets the MathNumeric value of the mnForeignAmount03 property.
	 *
	 * @param mnForeignAmount03
	 *		The MathNumeric value of mnForeignAmount03 property.
	 */
	void setMnForeignAmount03(MathNumeric mnForeignAmount03);

	/**
	 * Gets the MathNumeric value of the mnForeignAmount04 property.
	 */
	MathNumeric getMnForeignAmount04();

	/**
	 * Sets the MathNumeric value of the mnForeignAmount04 property.
	 *
	 * @param mnForeignAmount04
	 *		The MathNumeric value of mnForeignAmount04 property.
	 */
	void setMnForeignAmount04(MathNumeric mnForeignAmount04);

	/**
	 * Gets the MathNumeric value of the mnForeignAmount05 property.
	 */
	MathNumeric getMnForeignAmount05();

	/**
	 * Sets the MathNumeric value of the mnForeignAmount05 property.
	 *
	 * @param mnForeignAmount05
	 *		The MathNumeric value of mnForeignAmount05 property.
	 */
	void setMnForeignAmount05(MathNumeric mnForeignAmount05);

	/**
	 * Gets the MathNumeric value of the mnForeignAmount06 property.
	 */
	MathNumeric getMnForeignAmount06();

	/**
	 * Sets the MathNumeric value of the mnForeignAmount06 property.
	 *
	 * @param mnForeignAmount06
	 *		The MathNumeric value of mnForeignAmount06 property.
	 */
	void setMnForeignAmount06(MathNumeric mnForeignAmount06);

	/**
	 * Gets the MathNumeric value of the mnForeignAmount07 property.
	 */
	MathNumeric getMnForeignAmount07();

	/**
	 * Sets the MathNumeric value of the mnForeignAmount07 property.
	 *
	 * @param mnForeignAmount07
	 *		The MathNumeric value of mnForeignAmount07 property.
	 */
	void setMnForeignAmount07(MathNumeric mnForeignAmount07);

	/**
	 * Gets the MathNumeric value of the mnForeignAmount08 property.
	 */
	MathNumeric getMnForeignAmount08();

	/**
	 * Sets the MathNumeric value of the mnForeignAmount08 property.
	 *
	 * @param mnForeignAmount08
	 *		The MathNumeric value of mnForeignAmount08 property.
	 */
	void setMnForeignAmount08(MathNumeric mnForeignAmount08);

	/**
	 * Gets the MathNumeric value of the mnForeignAmount09 property.
	 */
	MathNumeric getMnForeignAmount09();

	/**
	 * Sets the MathNumeric value of the mnForeignAmount09 property.
	 *
	 * @param mnForeignAmount09
	 *		The MathNumeric value of mnForeignAmount09 property.
	 */
	void setMnForeignAmount09(MathNumeric mnForeignAmount09);

	/**
	 * Gets the MathNumeric value of the mnForeignAmount10 property.
	 */
	MathNumeric getMnForeignAmount10();

	/**
	 * Sets the MathNumeric value of the mnForeignAmount10 property.
	 *
	 * @param mnForeignAmount10
	 *		The MathNumeric value of mnForeignAmount10 property.
	 */
	void setMnForeignAmount10(MathNumeric mnForeignAmount10);

	/**
	 * Gets the MathNumeric value of the mnForeignAmount11 property.
	 */
	MathNumeric getMnForeignAmount11();

	/**
	 * Sets the MathNumeric value of the mnForeignAmount11 property.
	 *
	 * @param mnForeignAmount11
	 *		The MathNumeric value of mnForeignAmount11 property.
	 */
	void setMnForeignAmount11(MathNumeric mnForeignAmount11);

	/**
	 * Gets the MathNumeric value of the mnForeignAmount12 property.
	 */
	MathNumeric getMnForeignAmount12();

	/**
	 * Sets the MathNumeric value of the mnForeignAmount12 property.
	 *
	 * @param mnForeignAmount12
	 *		The MathNumeric value of mnForeignAmount12 property.
	 */
	void setMnForeignAmount12(MathNumeric mnForeignAmount12);

	/**
	 * Gets the MathNumeric value of the mnForeignAmount13 property.
	 */
	MathNumeric getMnForeignAmount13();

	/**
	 * Sets the MathNumeric value of the mnForeignAmount13 property.
	 *
	 * @param mnForeignAmount13
	 *		The MathNumeric value of mnForeignAmount13 property.
	 */
	void setMnForeignAmount13(MathNumeric mnForeignAmount13);

	/**
	 * Gets the MathNumeric value of the mnForeignAmount14 property.
	 */
	MathNumeric getMnForeignAmount14();

	/**
	 * Sets the MathNumeric value of the mnForeignAmount14 property.
	 *
	 * @param mnForeignAmount14
	 *		The MathNumeric value of mnForeignAmount14 property.
	 */
	void setMnForeignAmount14(MathNumeric mnForeignAmount14);

	/**
	 * Gets the MathNumeric value of the mnForeignAmount15 property.
	 */
	MathNumeric getMnForeignAmount15();

	/**
	 * Sets the MathNumeric value of the mnForeignAmount15 property.
	 *
	 * @param mnForeignAmount15
	 *		The MathNumeric value of mnForeignAmount15 property.
	 */
	void setMnForeignAmount15(MathNumeric mnForeignAmount15);
}
