package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.DataStructure;
import com.drarirex.e1.appsdk.dataobject.DataObject;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;

/**
 * Interface for the D1100009 data structure.
 */
public interface D1100009 extends DataObject, DataStructure {
	/**
	 * @return a OLTP Escape < Ledger Type >
	 */
	public String getSzLedgerType();

	/**
	 * Set a OLTP Escape <br>
	 * @param szLedgerType The value of a OLTP Escape to set.
	 */
	public void setSzLedgerType(String szLedgerType);

	/**
	 * @return a OLTP Escape < Denominated Currency Code >
	 */
	public String getSzDenominatedCurrencyCode();

	/**
	 * Set a OLTP Escape <br>
	 * @param szDenominatedCurrencyCode The value of a OLTP Escape to set.
	 */
	public void setSzDenominatedCurrencyCode(String szDenominatedCurrencyCode);

	/**
	 * @return a OLTP Escape < Amount 01 >
	 */
	public MathNumeric getMnAmount01();

	/**
	 * Set a OLTP Escape <br>
	 * @param mnAmount01 The value of a OLTP Escape to set.
	 */
	public void setMnAmount01(MathNumeric mnAmount01);

	/**
	 * @return a OLTP Escape < Amount 02 >
	 */
	public MathNumeric getMnAmount02();

	/**
	 * Set a OLTP Escape <br>
	 * @param mnAmount02 The value of a OLTP Escape to set.
	 */
	public void setMnAmount02(MathNumeric mnAmount02);

	/**
	 * @return a OLTP Escape < Amount 03 >
	 */
	public MathNumeric getMnAmount03();

	/**
	 * Set a OLTP Escape <br>
	 * @param mnAmount03 The value of a OLTP Escape to set.
	 */
	public void setMnAmount03(MathNumeric mnAmount03);

	/**
	 * @return a OLTP Escape < Amount 04 >
	 */
	public MathNumeric getMnAmount04();

	/**
	 * Set a OLTP Escape <br>
	 * @param mnAmount04 The value of a OLTP Escape to set.
	 */
	public void setMnAmount04(MathNumeric mnAmount04);

	/**
	 * @return a OLTP Escape < Amount 05 >
	 */
	public MathNumeric getMnAmount05();

	/**
	 * Set a OLTP Escape <br>
	 * @param mnAmount05 The value of a OLTP Escape to set.
	 */
	public void setMnAmount05(MathNumeric mnAmount05);

	/**
	 * @return a OLTP Escape < Amount 06 >
	 */
	public MathNumeric getMnAmount06();

	/**
	 * Set a OLTP Escape <br>
	 * @param mnAmount06 The value of a OLTP Escape to set.
	 */
	public void setMnAmount06(MathNumeric mnAmount06);

	/**
	 * @return a OLTP Escape < Amount 07 >
	 */
	public MathNumeric getMnAmount07();

	/**
	 * Set a OLTP Escape <br>
	 * @param mnAmount07 The value of a OLTP Escape to set.
	 */
	public void setMnAmount07(MathNumeric mnAmount07);

	/**
	 * @return a OLTP Escape < Amount 08 >
	 */
	public MathNumeric getMnAmount08();

	/**
	 * Set a OLTP Escape <br>
	 * @param mnAmount08 The value of a OLTP Escape to set.
	 */
	public void setMnAmount08(MathNumeric mnAmount08);

	/**
	 * @return a OLTP Escape < Amount 09 >
	 */
	public MathNumeric getMnAmount09();

	/**
	 * Set a OLTP Escape <br>
	 * @param mnAmount09 The value of a OLTP Escape to set.
	 */
	public void setMnAmount09(MathNumeric mnAmount09);

	/**
	 * @return a OLTP Escape < Amount 10 >
	 */
	public MathNumeric getMnAmount10();

	/**
	 * Set a OLTP Escape <br>
	 * @param mnAmount10 The value of a OLTP Escape to set.
	 */
	public void setMnAmount10(MathNumeric mnAmount10);

	/**
	 * @return a OLTP Escape < Amount 11 >
	 */
	public MathNumeric getMnAmount11();

	/**
	 * Set a OLTP Escape <br>
	 * @param mnAmount11 The value of a OLTP Escape to set.
	 */
	public void setMnAmount11(MathNumeric mnAmount11);

	/**
	 * @return a OLTP Escape < Amount 12 >
	 */
	public MathNumeric getMnAmount12();

	/**
	 * Set a OLTP Escape <br>
	 * @param mnAmount12 The value of a OLTP Escape to set.
	 */
	public void setMnAmount12(MathNumeric mnAmount12);

	/**
	 * @return a OLTP Escape < Amount 13 >
	 */
	public MathNumeric getMnAmount13();

	/**
	 * Set a OLTP Escape <br>
	 * @param mnAmount13 The value of a OLTP Escape to set.
	 */
	public void setMnAmount13(MathNumeric mnAmount13);

	/**
	 * @return a OLTP Escape < Amount 14 >
	 */
	public MathNumeric getMnAmount14();

	/**
	 * Set a OLTP Escape <br>
	 * @param mnAmount14 The value of a OLTP Escape to set.
	 */
	public void setMnAmount14(MathNumeric mnAmount14);

	/**
	 * @return a OLTP Escape < Amount 15 >
	 */
	public MathNumeric getMnAmount15();

	/**
	 * Set a OLTP Escape <br>
	 * @param mnAmount15 The value of a OLTP Escape to set.
	 */
	public void setMnAmount15(MathNumeric mnAmount15);

	/**
	 * @return a OLTP Escape < Amount 16 >
	 */
	public MathNumeric getMnAmount16();

	/**
	 * Set a OLTP Escape <br>
	 * @param mnAmount16 The value of a OLTP Escape to set.
	 */
	public void setMnAmount16(MathNumeric mnAmount16);

	/**
	 * @return a OLTP Escape < Amount 17 >
	 */
	public MathNumeric getMnAmount17();

	/**
	 * Set a OLTP Escape <br>
	 * @param mnAmount17 The value of a OLTP Escape to set.
	 */
	public void setMnAmount17(MathNumeric mnAmount17);

	/**
	 * @return a OLTP Escape < Amount 18 >
	 */
	public MathNumeric getMnAmount18();

	/**
	 * Set a OLTP Escape <br>
	 * @param mnAmount18 The value of a OLTP Escape to set.
	 */
	public void setMnAmount18(MathNumeric mnAmount18);

	/**
	 * @return a OLTP Escape < Amount 19 >
	 */
	public MathNumeric getMnAmount19();

	/**
	 * Set a OLTP Escape <br>
	 * @param mnAmount19 The value of a OLTP Escape to set.
	 */
	public void setMnAmount19(MathNumeric mnAmount19);

	/**
	 * @return a OLTP Escape < Amount 20 >
	 */
	public MathNumeric getMnAmount20();

	/**
	 * Set a OLTP Escape <br>
	 * @param mnAmount20 The value of a OLTP Escape to set.
	 */
	public void setMnAmount20(MathNumeric mnAmount20);

	/**
	 * @return a OLTP Escape < Amount 21 >
	 */
	public MathNumeric getMnAmount21();

	/**
	 * Set a OLTP Escape <br>
	 * @param mnAmount21 The value of a OLTP Escape to set.
	 */
	public void setMnAmount21(MathNumeric mnAmount21);

	/**
	 * @return a OLTP Escape < Amount 22 >
	 */
	public MathNumeric getMnAmount22();

	/**
	 * Set a OLTP Escape <br>
	 * @param mnAmount22 The value of a OLTP Escape to set.
	 */
	public void setMnAmount22(MathNumeric mnAmount22);

	/**
	 * @return a OLTP Escape < Amount 23 >
	 */
	public MathNumeric getMnAmount23();

	/**
	 * Set a OLTP Escape <br>
	 * @param mnAmount23 The value of a OLTP Escape to set.
	 */
	public void setMnAmount23(MathNumeric mnAmount23);

	/**
	 * @return a OLTP Escape < Amount 24 >
	 */
	public MathNumeric getMnAmount24();

	/**
	 * Set a OLTP Escape <br>
	 * @param mnAmount24 The value of a OLTP Escape to set.
	 */
	public void setMnAmount24(MathNumeric mnAmount24);

	/**
	 * @return a OLTP Escape < Amount 25 >
	 */
	public MathNumeric getMnAmount25();

	/**
	 * Set a OLTP Escape <br>
	 * @param mnAmount25 The value of a OLTP Escape to set.
	 */
	public void setMnAmount25(MathNumeric mnAmount25);

	/**
	 * @return a OLTP Escape < Amount 26 >
	 */
	public MathNumeric getMnAmount26();

	/**
	 * Set a OLTP Escape <br>
	 * @param mnAmount26 The value of a OLTP Escape to set.
	 */
	public void setMnAmount26(MathNumeric mnAmount26);

	/**
	 * @return a OLTP Escape < Amount 27 >
	 */
	public MathNumeric getMnAmount27();

	/**
	 * Set a OLTP Escape <br>
	 * @param mnAmount27 The value of a OLTP Escape to set.
	 */
	public void setMnAmount27(MathNumeric mnAmount27);

	/**
	 * @return a OLTP Escape < Amount 28 >
	 */
	public MathNumeric getMnAmount28();

	/**
	 * Set a OLTP Escape <br>
	 * @param mnAmount28 The value of a OLTP Escape to set.
	 */
	public void setMnAmount28(MathNumeric mnAmount28);

	/**
	 * @return a OLTP Escape < Amount 29 >
	 */
	public MathNumeric getMnAmount29();

	/**
	 * Set a OLTP Escape <br>
	 * @param mnAmount29 The value of a OLTP Escape to set.
	 */
	public void setMnAmount29(MathNumeric mnAmount29);

	/**
	 * @return a OLTP Escape < Amount 30 >
	 */
	public MathNumeric getMnAmount30();

	/**
	 * Set a OLTP Escape <br>
	 * @param mnAmount30 The value of a OLTP Escape to set.
	 */
	public void setMnAmount30(MathNumeric mnAmount30);

	/**
	 * @return a OLTP Escape < Amount 31 >
	 */
	public MathNumeric getMnAmount31();

	/**
	 * Set a OLTP Escape <br>
	 * @param mnAmount31 The value of a OLTP Escape to set.
	 */
	public void setMnAmount31(MathNumeric mnAmount31);

	/**
	 * @return a OLTP Escape < Amount 32 >
	 */
	public MathNumeric getMnAmount32();

	/**
	 * Set a OLTP Escape <br>
	 * @param mnAmount32 The value of a OLTP Escape to set.
	 */
	public void setMnAmount32(MathNumeric mnAmount32);

	/**
	 * @return a OLTP Escape < Amount 33 >
	 */
	public MathNumeric getMnAmount33();

	/**
	 * Set a OLTP Escape <br>
	 * @param mnAmount33 The value of a OLTP Escape to set.
	 */
	public void setMnAmount33(MathNumeric mnAmount33);

	/**
	 * @return a OLTP Escape < Amount 34 >
	 */
	public MathNumeric getMnAmount34();

	/**
	 * Set a OLTP Escape <br>
	 * @param mnAmount34 The value of a OLTP Escape to set.
	 */
	public void setMnAmount34(MathNumeric mnAmount34);

	/**
	 * @return a OLTP Escape < Amount 35 >
	 */
	public MathNumeric getMnAmount35();

	/**
	 * Set a OLTP Escape <br>
	 * @param mnAmount35 The value of a OLTP Escape to set.
	 */
	public void setMnAmount35(MathNumeric mnAmount35);

	/**
	 * @return a OLTP Escape < Amount 36 >
	 */
	public MathNumeric getMnAmount36();

	/**
	 * Set a OLTP Escape <br>
	 * @param mnAmount36 The value of a OLTP Escape to set.
	 */
	public void setMnAmount36(MathNumeric mnAmount36);

	/**
	 * @return a OLTP Escape < Amount 37 >
	 */
	public MathNumeric getMnAmount37();

	/**
	 * Set a OLTP Escape <br>
	 * @param mnAmount37 The value of a OLTP Escape to set.
	 */
	public void setMnAmount37(MathNumeric mnAmount37);

	/**
	 * @return a OLTP Escape < Amount 38 >
	 */
	public MathNumeric getMnAmount38();

	/**
	 * Set a OLTP Escape <br>
	 * @param mnAmount38 The value of a OLTP Escape to set.
	 */
	public void setMnAmount38(MathNumeric mnAmount38);

	/**
	 * @return a OLTP Escape < Amount 39 >
	 */
	public MathNumeric getMnAmount39();

	/**
	 * Set a OLTP Escape <br>
	 * @param mnAmount39 The value of a OLTP Escape to set.
	 */
	public void setMnAmount39(MathNumeric mnAmount39);

	/**
	 * @return a OLTP Escape < Amount 40 >
	 */
	public MathNumeric getMnAmount40();

	/**
	 * Set a OLTP Escape <br>
	 * @param mnAmount40 The value of a OLTP Escape to set.
	 */
	public void setMnAmount40(MathNumeric mnAmount40);

	/**
	 * @return a OLTP Escape < Amount 41 >
	 */
	public MathNumeric getMnAmount41();

	/**
	 * Set a OLTP Escape <br>
	 * @param mnAmount41 The value of a OLTP Escape to set.
	 */
	public void setMnAmount41(MathNumeric mnAmount41);

	/**
	 * @return a OLTP Escape < Amount 42 >
	 */
	public MathNumeric getMnAmount42();

	/**
	 * Set a OLTP Escape <br>
	 * @param mnAmount42 The value of a OLTP Escape to set.
	 */
	public void setMnAmount42(MathNumeric mnAmount42);

	/**
	 * @return a OLTP Escape < Amount 43 >
	 */
	public MathNumeric getMnAmount43();

	/**
	 * Set a OLTP Escape <br>
	 * @param mnAmount43 The value of a OLTP Escape to set.
	 */
	public void setMnAmount43(MathNumeric mnAmount43);

	/**
	 * @return a OLTP Escape < Amount 44 >
	 */
	public MathNumeric getMnAmount44();

	/**
	 * Set a OLTP Escape <br>
	 * @param mnAmount44 The value of a OLTP Escape to set.
	 */
	public void setMnAmount44(MathNumeric mnAmount44);

	/**
	 * @return a OLTP Escape < Amount 45 >
	 */
	public MathNumeric getMnAmount45();

	/**
	 * Set a OLTP Escape <br>
	 * @param mnAmount45 The value of a OLTP Escape to set.
	 */
	public void setMnAmount45(MathNumeric mnAmount45);

}
