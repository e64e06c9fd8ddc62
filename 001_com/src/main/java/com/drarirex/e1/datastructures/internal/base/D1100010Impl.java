/*
 * Maps named, typed accessors onto the indexed property store inherited from
 * CanonicalDataStructure. Three length-limited strings occupy slots 0 to 2, fifteen domestic
 * amounts occupy slots 3 to 17, and fifteen foreign amounts occupy slots 18 to 32. Getters read a
 * slot and cast it to String or MathNumeric, and setters write the same slot, so each getter and
 * setter pair shares exactly one slot and the class keeps no other state. String setters validate
 * length before storing; amount setters do not.
 */
package com.drarirex.e1.datastructures.internal.base;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructure;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;
import com.drarirex.e1.datastructures.D1100010;
import com.drarirex.e1.datastructures.D1100010Factory;
import com.drarirex.e1.datastructures.D1100010Metadata;

/**
 * Like D1100009Impl, it holds nothing in fields of its own and relies entirely on the inherited
 * slots.
 */
public class D1100010Impl
    extends CanonicalDataStructure
    implements D1100010
{
  /**
   * Supplies the base class with this structure's metadata and factory objects from their
   * getInstance calls.
   */
  public D1100010Impl()
  {
    super(D1100010Metadata.getInstance(), D1100010Factory.getInstance());
  }

  /**
   * Reads slot 0 and casts it to String; a null slot comes back as null.
   */
  public String getSzLedgerType()
  {
    return (String) getPropertyValue(0);
  }

  /**
   * Limit 3, checked before storing: "ABC" is kept, while "ABCD" throws IllegalArgumentException
   * and slot 0 keeps its earlier value. Null is stored unchecked.
   */
  public void setSzLedgerType(String value)
  {
    if (value != null && value.length() > 3)
    {
      throw new IllegalArgumentException("szLedgerType property value cannot exceed 3 characters.");
    }

    setPropertyValue(0, value);
  }

  public String getSzCompany()
  {
    return (String) getPropertyValue(1);
  }

  /**
   * Limit 6: a 6-character value is stored, while a 7-character one throws before slot 1 changes.
   * The check counts String.length() units and allows exactly the limit.
   */
  public void setSzCompany(String value)
  {
    if (value != null && value.length() > 6)
    {
      throw new IllegalArgumentException("szCompany property value cannot exceed 6 characters.");
    }

    setPropertyValue(1, value);
  }

  public String getSzCurrencyCodeFrom()
  {
    return (String) getPropertyValue(2);
  }

  /**
   * Limit 4 on slot 2, same pattern as the other string setters; null bypasses the check.
   */
  public void setSzCurrencyCodeFrom(String value)
  {
    if (value != null && value.length() > 4)
    {
      throw new IllegalArgumentException("szCurrencyCodeFrom property value cannot exceed 4 characters.");
    }

    setPropertyValue(2, value);
  }

  /**
   * Domestic amounts use slot NN + 2 because three string slots come first, so 01 maps to slot 3
   * and 15 to slot 17.
   */
  public MathNumeric getMnDomesticAmount01()
  {
    return (MathNumeric) getPropertyValue(3);
  }

  /**
   * No validation is done; the MathNumeric, or null, is stored as passed.
   */
  public void setMnDomesticAmount01(MathNumeric value)
  {
    setPropertyValue(3, value);
  }

  public MathNumeric getMnDomesticAmount02()
  {
    return (MathNumeric) getPropertyValue(4);
  }

  public void setMnDomesticAmount02(MathNumeric value)
  {
    setPropertyValue(4, value);
  }

  public MathNumeric getMnDomesticAmount03()
  {
    return (MathNumeric) getPropertyValue(5);
  }

  public void setMnDomesticAmount03(MathNumeric value)
  {
    setPropertyValue(5, value);
  }

  public MathNumeric getMnDomesticAmount04()
  {
    return (MathNumeric) getPropertyValue(6);
  }

  public void setMnDomesticAmount04(MathNumeric value)
  {
    setPropertyValue(6, value);
  }

  public MathNumeric getMnDomesticAmount05()
  {
    return (MathNumeric) getPropertyValue(7);
  }

  public void setMnDomesticAmount05(MathNumeric value)
  {
    setPropertyValue(7, value);
  }

  public MathNumeric getMnDomesticAmount06()
  {
    return (MathNumeric) getPropertyValue(8);
  }

  public void setMnDomesticAmount06(MathNumeric value)
  {
    setPropertyValue(8, value);
  }

  public MathNumeric getMnDomesticAmount07()
  {
    return (MathNumeric) getPropertyValue(9);
  }

  public void setMnDomesticAmount07(MathNumeric value)
  {
    setPropertyValue(9, value);
  }

  public MathNumeric getMnDomesticAmount08()
  {
    return (MathNumeric) getPropertyValue(10);
  }

  public void setMnDomesticAmount08(MathNumeric value)
  {
    setPropertyValue(10, value);
  }

  public MathNumeric getMnDomesticAmount09()
  {
    return (MathNumeric) getPropertyValue(11);
  }

  public void setMnDomesticAmount09(MathNumeric value)
  {
    setPropertyValue(11, value);
  }

  public MathNumeric getMnDomesticAmount10()
  {
    return (MathNumeric) getPropertyValue(12);
  }

  public void setMnDomesticAmount10(MathNumeric value)
  {
    setPropertyValue(12, value);
  }

  public MathNumeric getMnDomesticAmount11()
  {
    return (MathNumeric) getPropertyValue(13);
  }

  public void setMnDomesticAmount11(MathNumeric value)
  {
    setPropertyValue(13, value);
  }

  public MathNumeric getMnDomesticAmount12()
  {
    return (MathNumeric) getPropertyValue(14);
  }

  public void setMnDomesticAmount12(MathNumeric value)
  {
    setPropertyValue(14, value);
  }

  public MathNumeric getMnDomesticAmount13()
  {
    return (MathNumeric) getPropertyValue(15);
  }

  public void setMnDomesticAmount13(MathNumeric value)
  {
    setPropertyValue(15, value);
  }

  public MathNumeric getMnDomesticAmount14()
  {
    return (MathNumeric) getPropertyValue(16);
  }

  public void setMnDomesticAmount14(MathNumeric value)
  {
    setPropertyValue(16, value);
  }

  public MathNumeric getMnDomesticAmount15()
  {
    return (MathNumeric) getPropertyValue(17);
  }

  public void setMnDomesticAmount15(MathNumeric value)
  {
    setPropertyValue(17, value);
  }

  /**
   * Foreign amounts start right after the last domestic slot, so ForeignAmountNN uses slot NN + 17
   * and 01 maps to slot 18. Changing an index here would make it share a slot with another
   * accessor.
   */
  public MathNumeric getMnForeignAmount01()
  {
    return (MathNumeric) getPropertyValue(18);
  }

  public void setMnForeignAmount01(MathNumeric value)
  {
    setPropertyValue(18, value);
  }

  public MathNumeric getMnForeignAmount02()
  {
    return (MathNumeric) getPropertyValue(19);
  }

  public void setMnForeignAmount02(MathNumeric value)
  {
    setPropertyValue(19, value);
  }

  public MathNumeric getMnForeignAmount03()
  {
    return (MathNumeric) getPropertyValue(20);
  }

  public void setMnForeignAmount03(MathNumeric value)
  {
    setPropertyValue(20, value);
  }

  public MathNumeric getMnForeignAmount04()
  {
    return (MathNumeric) getPropertyValue(21);
  }

  public void setMnForeignAmount04(MathNumeric value)
  {
    setPropertyValue(21, value);
  }

  /**
   * Check of the offset: 5 + 17 gives slot 22.
   */
  public MathNumeric getMnForeignAmount05()
  {
    return (MathNumeric) getPropertyValue(22);
  }

  public void setMnForeignAmount05(MathNumeric value)
  {
    setPropertyValue(22, value);
  }

  public MathNumeric getMnForeignAmount06()
  {
    return (MathNumeric) getPropertyValue(23);
  }

  public void setMnForeignAmount06(MathNumeric value)
  {
    setPropertyValue(23, value);
  }

  public MathNumeric getMnForeignAmount07()
  {
    return (MathNumeric) getPropertyValue(24);
  }

  public void setMnForeignAmount07(MathNumeric value)
  {
    setPropertyValue(24, value);
  }

  public MathNumeric getMnForeignAmount08()
  {
    return (MathNumeric) getPropertyValue(25);
  }

  public void setMnForeignAmount08(MathNumeric value)
  {
    setPropertyValue(25, value);
  }

  public MathNumeric getMnForeignAmount09()
  {
    return (MathNumeric) getPropertyValue(26);
  }

  public void setMnForeignAmount09(MathNumeric value)
  {
    setPropertyValue(26, value);
  }

  public MathNumeric getMnForeignAmount10()
  {
    return (MathNumeric) getPropertyValue(27);
  }

  public void setMnForeignAmount10(MathNumeric value)
  {
    setPropertyValue(27, value);
  }

  public MathNumeric getMnForeignAmount11()
  {
    return (MathNumeric) getPropertyValue(28);
  }

  public void setMnForeignAmount11(MathNumeric value)
  {
    setPropertyValue(28, value);
  }

  public MathNumeric getMnForeignAmount12()
  {
    return (MathNumeric) getPropertyValue(29);
  }

  public void setMnForeignAmount12(MathNumeric value)
  {
    setPropertyValue(29, value);
  }

  public MathNumeric getMnForeignAmount13()
  {
    return (MathNumeric) getPropertyValue(30);
  }

  public void setMnForeignAmount13(MathNumeric value)
  {
    setPropertyValue(30, value);
  }

  public MathNumeric getMnForeignAmount14()
  {
    return (MathNumeric) getPropertyValue(31);
  }

  public void setMnForeignAmount14(MathNumeric value)
  {
    setPropertyValue(31, value);
  }

  /**
   * Final property: 15 + 17 gives slot 32, the highest index used, for 33 slots in all.
   */
  public MathNumeric getMnForeignAmount15()
  {
    return (MathNumeric) getPropertyValue(32);
  }

  /**
   * Last setter; stores the value into slot 32 without any check.
   */
  public void setMnForeignAmount15(MathNumeric value)
  {
    setPropertyValue(32, value);
  }
}
