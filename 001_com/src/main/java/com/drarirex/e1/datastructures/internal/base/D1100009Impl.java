/*
 * Exposes a fixed set of typed, named properties on top of the indexed property store inherited
 * from CanonicalDataStructure. Two string fields sit in slots 0 and 1, and forty-five MathNumeric
 * amounts sit in slots 2 through 46. Each getter reads its slot with getPropertyValue and casts
 * the result, and each setter writes the same slot with setPropertyValue, so a getter and its
 * setter share one slot and the class keeps no other state. The two string setters check length
 * before storing, while the amount setters store whatever they are given.
 */
package com.drarirex.e1.datastructures.internal.base;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructure;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;
import com.drarirex.e1.datastructures.D1100009;
import com.drarirex.e1.datastructures.D1100009Factory;
import com.drarirex.e1.datastructures.D1100009Metadata;

/**
 * Implements D1100009 purely through inherited indexed storage; the class declares no fields of
 * its own.
 */
public class D1100009Impl
    extends CanonicalDataStructure
    implements D1100009
{
  /**
   * The base class receives the metadata and factory objects from their getInstance calls, and
   * every accessor below works only through the slots the base class provides.
   */
  public D1100009Impl()
  {
    super(D1100009Metadata.getInstance(), D1100009Factory.getInstance());
  }

  /**
   * Returns whatever slot 0 holds, cast to String. A null slot yields null, and a non-String value
   * in that slot would fail the cast with ClassCastException.
   */
  public String getSzLedgerType()
  {
    return (String) getPropertyValue(0);
  }

  /**
   * Rejects values longer than 3 characters before anything is stored, so a failed call leaves
   * slot 0 as it was. For example "AB" and "ABC" are stored, while "ABCD" (length 4) throws
   * IllegalArgumentException. Null skips the check and is stored as null.
   */
  public void setSzLedgerType(String value)
  {
    // Length is String.length(), counted in UTF-16 code units, and the test is strictly greater
    // than, so a value of exactly 3 is allowed.
    if (value != null && value.length() > 3)
    {
      throw new IllegalArgumentException("szLedgerType property value cannot exceed 3 characters.");
    }

    setPropertyValue(0, value);
  }

  /**
   * Reads slot 1 with the same cast behavior as the ledger type getter: null comes back as null.
   */
  public String getSzDenominatedCurrencyCode()
  {
    return (String) getPropertyValue(1);
  }

  /**
   * Same pattern as setSzLedgerType with a limit of 4. A 4-character code is stored, while a
   * 5-character one throws and leaves slot 1 unchanged; null is stored without a check.
   */
  public void setSzDenominatedCurrencyCode(String value)
  {
    if (value != null && value.length() > 4)
    {
      throw new IllegalArgumentException("szDenominatedCurrencyCode property value cannot exceed 4 characters.");
    }

    setPropertyValue(1, value);
  }

  /**
   * Amount getters follow one rule: MnAmountNN lives in slot NN + 1, because slots 0 and 1 are
   * taken by the two strings, so 01 maps to slot 2. Renumbering any index moves that accessor onto
   * another property's slot.
   */
  public MathNumeric getMnAmount01()
  {
    return (MathNumeric) getPropertyValue(2);
  }

  /**
   * Amount setters perform no validation, so any MathNumeric, including null, goes straight into
   * the slot.
   */
  public void setMnAmount01(MathNumeric value)
  {
    setPropertyValue(2, value);
  }

  public MathNumeric getMnAmount02()
  {
    return (MathNumeric) getPropertyValue(3);
  }

  public void setMnAmount02(MathNumeric value)
  {
    setPropertyValue(3, value);
  }

  public MathNumeric getMnAmount03()
  {
    return (MathNumeric) getPropertyValue(4);
  }

  public void setMnAmount03(MathNumeric value)
  {
    setPropertyValue(4, value);
  }

  public MathNumeric getMnAmount04()
  {
    return (MathNumeric) getPropertyValue(5);
  }

  public void setMnAmount04(MathNumeric value)
  {
    setPropertyValue(5, value);
  }

  public MathNumeric getMnAmount05()
  {
    return (MathNumeric) getPropertyValue(6);
  }

  public void setMnAmount05(MathNumeric value)
  {
    setPropertyValue(6, value);
  }

  public MathNumeric getMnAmount06()
  {
    return (MathNumeric) getPropertyValue(7);
  }

  public void setMnAmount06(MathNumeric value)
  {
    setPropertyValue(7, value);
  }

  public MathNumeric getMnAmount07()
  {
    return (MathNumeric) getPropertyValue(8);
  }

  public void setMnAmount07(MathNumeric value)
  {
    setPropertyValue(8, value);
  }

  public MathNumeric getMnAmount08()
  {
    return (MathNumeric) getPropertyValue(9);
  }

  public void setMnAmount08(MathNumeric value)
  {
    setPropertyValue(9, value);
  }

  /**
   * Worked check of the offset: Amount09 plus one gives slot 10.
   */
  public MathNumeric getMnAmount09()
  {
    return (MathNumeric) getPropertyValue(10);
  }

  public void setMnAmount09(MathNumeric value)
  {
    setPropertyValue(10, value);
  }

  public MathNumeric getMnAmount10()
  {
    return (MathNumeric) getPropertyValue(11);
  }

  public void setMnAmount10(MathNumeric value)
  {
    setPropertyValue(11, value);
  }

  public MathNumeric getMnAmount11()
  {
    return (MathNumeric) getPropertyValue(12);
  }

  public void setMnAmount11(MathNumeric value)
  {
    setPropertyValue(12, value);
  }

  public MathNumeric getMnAmount12()
  {
    return (MathNumeric) getPropertyValue(13);
  }

  public void setMnAmount12(MathNumeric value)
  {
    setPropertyValue(13, value);
  }

  public MathNumeric getMnAmount13()
  {
    return (MathNumeric) getPropertyValue(14);
  }

  public void setMnAmount13(MathNumeric value)
  {
    setPropertyValue(14, value);
  }

  public MathNumeric getMnAmount14()
  {
    return (MathNumeric) getPropertyValue(15);
  }

  public void setMnAmount14(MathNumeric value)
  {
    setPropertyValue(15, value);
  }

  public MathNumeric getMnAmount15()
  {
    return (MathNumeric) getPropertyValue(16);
  }

  public void setMnAmount15(MathNumeric value)
  {
    setPropertyValue(16, value);
  }

  public MathNumeric getMnAmount16()
  {
    return (MathNumeric) getPropertyValue(17);
  }

  public void setMnAmount16(MathNumeric value)
  {
    setPropertyValue(17, value);
  }

  public MathNumeric getMnAmount17()
  {
    return (MathNumeric) getPropertyValue(18);
  }

  public void setMnAmount17(MathNumeric value)
  {
    setPropertyValue(18, value);
  }

  public MathNumeric getMnAmount18()
  {
    return (MathNumeric) getPropertyValue(19);
  }

  public void setMnAmount18(MathNumeric value)
  {
    setPropertyValue(19, value);
  }

  public MathNumeric getMnAmount19()
  {
    return (MathNumeric) getPropertyValue(20);
  }

  public void setMnAmount19(MathNumeric value)
  {
    setPropertyValue(20, value);
  }

  /**
   * Amount20 reads slot 21 under the same NN + 1 rule.
   */
  public MathNumeric getMnAmount20()
  {
    return (MathNumeric) getPropertyValue(21);
  }

  public void setMnAmount20(MathNumeric value)
  {
    setPropertyValue(21, value);
  }

  public MathNumeric getMnAmount21()
  {
    return (MathNumeric) getPropertyValue(22);
  }

  public void setMnAmount21(MathNumeric value)
  {
    setPropertyValue(22, value);
  }

  public MathNumeric getMnAmount22()
  {
    return (MathNumeric) getPropertyValue(23);
  }

  public void setMnAmount22(MathNumeric value)
  {
    setPropertyValue(23, value);
  }

  public MathNumeric getMnAmount23()
  {
    return (MathNumeric) getPropertyValue(24);
  }

  public void setMnAmount23(MathNumeric value)
  {
    setPropertyValue(24, value);
  }

  public MathNumeric getMnAmount24()
  {
    return (MathNumeric) getPropertyValue(25);
  }

  public void setMnAmount24(MathNumeric value)
  {
    setPropertyValue(25, value);
  }

  public MathNumeric getMnAmount25()
  {
    return (MathNumeric) getPropertyValue(26);
  }

  public void setMnAmount25(MathNumeric value)
  {
    setPropertyValue(26, value);
  }

  public MathNumeric getMnAmount26()
  {
    return (MathNumeric) getPropertyValue(27);
  }

  public void setMnAmount26(MathNumeric value)
  {
    setPropertyValue(27, value);
  }

  public MathNumeric getMnAmount27()
  {
    return (MathNumeric) getPropertyValue(28);
  }

  public void setMnAmount27(MathNumeric value)
  {
    setPropertyValue(28, value);
  }

  public MathNumeric getMnAmount28()
  {
    return (MathNumeric) getPropertyValue(29);
  }

  public void setMnAmount28(MathNumeric value)
  {
    setPropertyValue(29, value);
  }

  public MathNumeric getMnAmount29()
  {
    return (MathNumeric) getPropertyValue(30);
  }

  public void setMnAmount29(MathNumeric value)
  {
    setPropertyValue(30, value);
  }

  public MathNumeric getMnAmount30()
  {
    return (MathNumeric) getPropertyValue(31);
  }

  public void setMnAmount30(MathNumeric value)
  {
    setPropertyValue(31, value);
  }

  public MathNumeric getMnAmount31()
  {
    return (MathNumeric) getPropertyValue(32);
  }

  public void setMnAmount31(MathNumeric value)
  {
    setPropertyValue(32, value);
  }

  public MathNumeric getMnAmount32()
  {
    return (MathNumeric) getPropertyValue(33);
  }

  public void setMnAmount32(MathNumeric value)
  {
    setPropertyValue(33, value);
  }

  public MathNumeric getMnAmount33()
  {
    return (MathNumeric) getPropertyValue(34);
  }

  public void setMnAmount33(MathNumeric value)
  {
    setPropertyValue(34, value);
  }

  public MathNumeric getMnAmount34()
  {
    return (MathNumeric) getPropertyValue(35);
  }

  public void setMnAmount34(MathNumeric value)
  {
    setPropertyValue(35, value);
  }

  public MathNumeric getMnAmount35()
  {
    return (MathNumeric) getPropertyValue(36);
  }

  public void setMnAmount35(MathNumeric value)
  {
    setPropertyValue(36, value);
  }

  public MathNumeric getMnAmount36()
  {
    return (MathNumeric) getPropertyValue(37);
  }

  public void setMnAmount36(MathNumeric value)
  {
    setPropertyValue(37, value);
  }

  public MathNumeric getMnAmount37()
  {
    return (MathNumeric) getPropertyValue(38);
  }

  public void setMnAmount37(MathNumeric value)
  {
    setPropertyValue(38, value);
  }

  public MathNumeric getMnAmount38()
  {
    return (MathNumeric) getPropertyValue(39);
  }

  public void setMnAmount38(MathNumeric value)
  {
    setPropertyValue(39, value);
  }

  public MathNumeric getMnAmount39()
  {
    return (MathNumeric) getPropertyValue(40);
  }

  public void setMnAmount39(MathNumeric value)
  {
    setPropertyValue(40, value);
  }

  public MathNumeric getMnAmount40()
  {
    return (MathNumeric) getPropertyValue(41);
  }

  public void setMnAmount40(MathNumeric value)
  {
    setPropertyValue(41, value);
  }

  public MathNumeric getMnAmount41()
  {
    return (MathNumeric) getPropertyValue(42);
  }

  public void setMnAmount41(MathNumeric value)
  {
    setPropertyValue(42, value);
  }

  public MathNumeric getMnAmount42()
  {
    return (MathNumeric) getPropertyValue(43);
  }

  public void setMnAmount42(MathNumeric value)
  {
    setPropertyValue(43, value);
  }

  public MathNumeric getMnAmount43()
  {
    return (MathNumeric) getPropertyValue(44);
  }

  public void setMnAmount43(MathNumeric value)
  {
    setPropertyValue(44, value);
  }

  public MathNumeric getMnAmount44()
  {
    return (MathNumeric) getPropertyValue(45);
  }

  public void setMnAmount44(MathNumeric value)
  {
    setPropertyValue(45, value);
  }

  /**
   * Last amount: 45 + 1 gives slot 46, the highest index this class touches, so the class uses 47
   * slots in total (0 through 46).
   */
  public MathNumeric getMnAmount45()
  {
    return (MathNumeric) getPropertyValue(46);
  }

  /**
   * Writes the last slot and, like the other amount setters, stores the value unchecked.
   */
  public void setMnAmount45(MathNumeric value)
  {
    setPropertyValue(46, value);
  }
}
