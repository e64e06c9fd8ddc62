/*
 * Declares a flat record of properties, each exposed as a getter with a matching setter, and joins
 * the DataObject and DataStructure contracts so one implementation can serve both. Two String
 * properties, company and currency code, head the record. Fifteen numbered domestic slots and
 * fifteen numbered foreign slots follow them. Each slot pairs a MathNumeric amount with a String
 * data item that shares its two-digit suffix, so slot 07 is getMnDomesticAmount07 with
 * getSzDomesticDataItem07. Instances come from D0000399Factory, and no order of calls is declared.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.DataStructure;
import com.drarirex.e1.appsdk.dataobject.DataObject;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;

/**
 * An implementation must satisfy both inherited contracts as well as every method below. The
 * factory casts D0000399Impl to this type, so a property added here needs its getter and setter
 * added there too.
 */
public interface D0000399
  extends DataObject, DataStructure
{
  /**
   * Company is a plain String, and this interface declares no format, length or null rule for it.
   */
  String getSzCompany();
  
  void setSzCompany(String paramString);
  
  /**
   * Currency code is also an unchecked String. No method here ties it to either the domestic or
   * the foreign amounts.
   */
  String getSzCurrencyCode();
  
  void setSzCurrencyCode(String paramString);
  
  /**
   * Domestic slot 01 starts the run 01 to 15. Amounts are MathNumeric objects rather than
   * primitives, so setters take a reference and getters return one.
   */
  MathNumeric getMnDomesticAmount01();
  
  void setMnDomesticAmount01(MathNumeric paramMathNumeric);
  
  /**
   * A data item is paired with the amount above it only through the shared suffix. Nothing
   * declared here links the two values.
   */
  String getSzDomesticDataItem01();
  
  void setSzDomesticDataItem01(String paramString);
  
  /**
   * Slots 02 to 15 repeat the slot 01 pattern, with each suffix zero-padded to two digits, so slot
   * 9 is written 09.
   */
  MathNumeric getMnDomesticAmount02();
  
  void setMnDomesticAmount02(MathNumeric paramMathNumeric);
  
  String getSzDomesticDataItem02();
  
  void setSzDomesticDataItem02(String paramString);
  
  MathNumeric getMnDomesticAmount03();
  
  void setMnDomesticAmount03(MathNumeric paramMathNumeric);
  
  String getSzDomesticDataItem03();
  
  void setSzDomesticDataItem03(String paramString);
  
  MathNumeric getMnDomesticAmount04();
  
  void setMnDomesticAmount04(MathNumeric paramMathNumeric);
  
  String getSzDomesticDataItem04();
  
  void setSzDomesticDataItem04(String paramString);
  
  MathNumeric getMnDomesticAmount05();
  
  void setMnDomesticAmount05(MathNumeric paramMathNumeric);
  
  String getSzDomesticDataItem05();
  
  void setSzDomesticDataItem05(String paramString);
  
  MathNumeric getMnDomesticAmount06();
  
  void setMnDomesticAmount06(MathNumeric paramMathNumeric);
  
  String getSzDomesticDataItem06();
  
  void setSzDomesticDataItem06(String paramString);
  
  MathNumeric getMnDomesticAmount07();
  
  void setMnDomesticAmount07(MathNumeric paramMathNumeric);
  
  String getSzDomesticDataItem07();
  
  void setSzDomesticDataItem07(String paramString);
  
  MathNumeric getMnDomesticAmount08();
  
  void setMnDomesticAmount08(MathNumeric paramMathNumeric);
  
  String getSzDomesticDataItem08();
  
  void setSzDomesticDataItem08(String paramString);
  
  MathNumeric getMnDomesticAmount09();
  
  void setMnDomesticAmount09(MathNumeric paramMathNumeric);
  
  String getSzDomesticDataItem09();
  
  void setSzDomesticDataItem09(String paramString);
  
  MathNumeric getMnDomesticAmount10();
  
  void setMnDomesticAmount10(MathNumeric paramMathNumeric);
  
  String getSzDomesticDataItem10();
  
  void setSzDomesticDataItem10(String paramString);
  
  MathNumeric getMnDomesticAmount11();
  
  void setMnDomesticAmount11(MathNumeric paramMathNumeric);
  
  String getSzDomesticDataItem11();
  
  void setSzDomesticDataItem11(String paramString);
  
  MathNumeric getMnDomesticAmount12();
  
  void setMnDomesticAmount12(MathNumeric paramMathNumeric);
  
  String getSzDomesticDataItem12();
  
  void setSzDomesticDataItem12(String paramString);
  
  MathNumeric getMnDomesticAmount13();
  
  void setMnDomesticAmount13(MathNumeric paramMathNumeric);
  
  String getSzDomesticDataItem13();
  
  void setSzDomesticDataItem13(String paramString);
  
  MathNumeric getMnDomesticAmount14();
  
  void setMnDomesticAmount14(MathNumeric paramMathNumeric);
  
  String getSzDomesticDataItem14();
  
  void setSzDomesticDataItem14(String paramString);
  
  MathNumeric getMnDomesticAmount15();
  
  void setMnDomesticAmount15(MathNumeric paramMathNumeric);
  
  String getSzDomesticDataItem15();
  
  void setSzDomesticDataItem15(String paramString);
  
  /**
   * The foreign group mirrors the domestic one exactly: fifteen amounts and fifteen data items
   * with the same suffixes, so foreign slot 05 matches domestic slot 05 in position.
   */
  MathNumeric getMnForeignAmount01();
  
  void setMnForeignAmount01(MathNumeric paramMathNumeric);
  
  /**
   * As on the domestic side, the foreign data item is linked to its amount by suffix alone.
   */
  String getSzForeignDataItem01();
  
  void setSzForeignDataItem01(String paramString);
  
  MathNumeric getMnForeignAmount02();
  
  void setMnForeignAmount02(MathNumeric paramMathNumeric);
  
  String getSzForeignDataItem02();
  
  void setSzForeignDataItem02(String paramString);
  
  MathNumeric getMnForeignAmount03();
  
  void setMnForeignAmount03(MathNumeric paramMathNumeric);
  
  String getSzForeignDataItem03();
  
  void setSzForeignDataItem03(String paramString);
  
  MathNumeric getMnForeignAmount04();
  
  void setMnForeignAmount04(MathNumeric paramMathNumeric);
  
  String getSzForeignDataItem04();
  
  void setSzForeignDataItem04(String paramString);
  
  MathNumeric getMnForeignAmount05();
  
  void setMnForeignAmount05(MathNumeric paramMathNumeric);
  
  String getSzForeignDataItem05();
  
  void setSzForeignDataItem05(String paramString);
  
  MathNumeric getMnForeignAmount06();
  
  void setMnForeignAmount06(MathNumeric paramMathNumeric);
  
  String getSzForeignDataItem06();
  
  void setSzForeignDataItem06(String paramString);
  
  MathNumeric getMnForeignAmount07();
  
  void setMnForeignAmount07(MathNumeric paramMathNumeric);
  
  String getSzForeignDataItem07();
  
  void setSzForeignDataItem07(String paramString);
  
  MathNumeric getMnForeignAmount08();
  
  void setMnForeignAmount08(MathNumeric paramMathNumeric);
  
  String getSzForeignDataItem08();
  
  void setSzForeignDataItem08(String paramString);
  
  MathNumeric getMnForeignAmount09();
  
  void setMnForeignAmount09(MathNumeric paramMathNumeric);
  
  String getSzForeignDataItem09();
  
  void setSzForeignDataItem09(String paramString);
  
  MathNumeric getMnForeignAmount10();
  
  void setMnForeignAmount10(MathNumeric paramMathNumeric);
  
  String getSzForeignDataItem10();
  
  void setSzForeignDataItem10(String paramString);
  
  MathNumeric getMnForeignAmount11();
  
  void setMnForeignAmount11(MathNumeric paramMathNumeric);
  
  String getSzForeignDataItem11();
  
  void setSzForeignDataItem11(String paramString);
  
  MathNumeric getMnForeignAmount12();
  
  void setMnForeignAmount12(MathNumeric paramMathNumeric);
  
  String getSzForeignDataItem12();
  
  void setSzForeignDataItem12(String paramString);
  
  MathNumeric getMnForeignAmount13();
  
  void setMnForeignAmount13(MathNumeric paramMathNumeric);
  
  String getSzForeignDataItem13();
  
  void setSzForeignDataItem13(String paramString);
  
  MathNumeric getMnForeignAmount14();
  
  void setMnForeignAmount14(MathNumeric paramMathNumeric);
  
  String getSzForeignDataItem14();
  
  void setSzForeignDataItem14(String paramString);
  
  /**
   * Slot 15 closes both groups. A slot 16 would need eight new methods, a getter and setter for
   * the amount and the item in each group.
   */
  MathNumeric getMnForeignAmount15();
  
  void setMnForeignAmount15(MathNumeric paramMathNumeric);
  
  /**
   * Adding or removing a slot here must be matched in D0000399Impl, or the factory's cast fails at
   * runtime.
   */
  String getSzForeignDataItem15();
  
  void setSzForeignDataItem15(String paramString);
}
