/*
 * Declares typed get and set pairs for data structure D1100008: a base currency code, a
 * transaction currency code, and 15 domestic and 15 foreign MathNumeric amounts. It extends
 * DataObject and DataStructure, so one object can be handled through those types and through these
 * accessors. Instances come from D1100008Factory, whose createD1100008 returns a new D1100008Impl
 * cast to this interface.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.DataStructure;
import com.drarirex.e1.appsdk.dataobject.DataObject;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;

/**
 * Every member is an abstract getter or setter, with no default methods or constants. Each
 * implementation must therefore supply the storage behind all 32 pairs.
 */
public abstract interface D1100008
  extends DataObject, DataStructure
{
  /**
   * The two text fields come first. Where D1100007Metadata begins with szCompany, this structure
   * begins with a base currency code and then has the same transaction currency code.
   */
  public abstract String getSzBaseCurrencyCode();
  
  public abstract void setSzBaseCurrencyCode(String paramString);
  
  public abstract String getSzTransactionCurrencyCode();
  
  public abstract void setSzTransactionCurrencyCode(String paramString);
  
  /**
   * Covers domestic amounts 01 to 15 only. Unlike D1100007Metadata, which describes slots up to
   * 25, this structure has no domestic or foreign slots 16 to 25.
   */
  public abstract MathNumeric getMnDomesticAmount01();
  
  public abstract void setMnDomesticAmount01(MathNumeric paramMathNumeric);
  
  public abstract MathNumeric getMnDomesticAmount02();
  
  public abstract void setMnDomesticAmount02(MathNumeric paramMathNumeric);
  
  public abstract MathNumeric getMnDomesticAmount03();
  
  public abstract void setMnDomesticAmount03(MathNumeric paramMathNumeric);
  
  public abstract MathNumeric getMnDomesticAmount04();
  
  public abstract void setMnDomesticAmount04(MathNumeric paramMathNumeric);
  
  public abstract MathNumeric getMnDomesticAmount05();
  
  public abstract void setMnDomesticAmount05(MathNumeric paramMathNumeric);
  
  public abstract MathNumeric getMnDomesticAmount06();
  
  public abstract void setMnDomesticAmount06(MathNumeric paramMathNumeric);
  
  public abstract MathNumeric getMnDomesticAmount07();
  
  public abstract void setMnDomesticAmount07(MathNumeric paramMathNumeric);
  
  public abstract MathNumeric getMnDomesticAmount08();
  
  public abstract void setMnDomesticAmount08(MathNumeric paramMathNumeric);
  
  public abstract MathNumeric getMnDomesticAmount09();
  
  public abstract void setMnDomesticAmount09(MathNumeric paramMathNumeric);
  
  public abstract MathNumeric getMnDomesticAmount10();
  
  public abstract void setMnDomesticAmount10(MathNumeric paramMathNumeric);
  
  public abstract MathNumeric getMnDomesticAmount11();
  
  public abstract void setMnDomesticAmount11(MathNumeric paramMathNumeric);
  
  public abstract MathNumeric getMnDomesticAmount12();
  
  public abstract void setMnDomesticAmount12(MathNumeric paramMathNumeric);
  
  public abstract MathNumeric getMnDomesticAmount13();
  
  public abstract void setMnDomesticAmount13(MathNumeric paramMathNumeric);
  
  public abstract MathNumeric getMnDomesticAmount14();
  
  public abstract void setMnDomesticAmount14(MathNumeric paramMathNumeric);
  
  public abstract MathNumeric getMnDomesticAmount15();
  
  public abstract void setMnDomesticAmount15(MathNumeric paramMathNumeric);
  
  /**
   * Foreign amounts 01 to 15 carry the same numbers as the domestic amounts above. Each slot has
   * its own setter, and nothing in this interface keeps a foreign value in step with the domestic
   * one of the same number.
   */
  public abstract MathNumeric getMnForeignAmount01();
  
  public abstract void setMnForeignAmount01(MathNumeric paramMathNumeric);
  
  public abstract MathNumeric getMnForeignAmount02();
  
  public abstract void setMnForeignAmount02(MathNumeric paramMathNumeric);
  
  public abstract MathNumeric getMnForeignAmount03();
  
  public abstract void setMnForeignAmount03(MathNumeric paramMathNumeric);
  
  public abstract MathNumeric getMnForeignAmount04();
  
  public abstract void setMnForeignAmount04(MathNumeric paramMathNumeric);
  
  public abstract MathNumeric getMnForeignAmount05();
  
  public abstract void setMnForeignAmount05(MathNumeric paramMathNumeric);
  
  public abstract MathNumeric getMnForeignAmount06();
  
  public abstract void setMnForeignAmount06(MathNumeric paramMathNumeric);
  
  public abstract MathNumeric getMnForeignAmount07();
  
  public abstract void setMnForeignAmount07(MathNumeric paramMathNumeric);
  
  public abstract MathNumeric getMnForeignAmount08();
  
  public abstract void setMnForeignAmount08(MathNumeric paramMathNumeric);
  
  public abstract MathNumeric getMnForeignAmount09();
  
  public abstract void setMnForeignAmount09(MathNumeric paramMathNumeric);
  
  public abstract MathNumeric getMnForeignAmount10();
  
  public abstract void setMnForeignAmount10(MathNumeric paramMathNumeric);
  
  public abstract MathNumeric getMnForeignAmount11();
  
  public abstract void setMnForeignAmount11(MathNumeric paramMathNumeric);
  
  public abstract MathNumeric getMnForeignAmount12();
  
  public abstract void setMnForeignAmount12(MathNumeric paramMathNumeric);
  
  public abstract MathNumeric getMnForeignAmount13();
  
  public abstract void setMnForeignAmount13(MathNumeric paramMathNumeric);
  
  public abstract MathNumeric getMnForeignAmount14();
  
  public abstract void setMnForeignAmount14(MathNumeric paramMathNumeric);
  
  public abstract MathNumeric getMnForeignAmount15();
  
  public abstract void setMnForeignAmount15(MathNumeric paramMathNumeric);
}
