/*
 * Declares the typed accessors of a data structure holding one currency code string and thirty
 * MathNumeric amounts numbered 01 to 30. Instances come from D1100006Factory, which builds a
 * D1100006Impl and casts it to this type. D1100006Metadata lists the same thirty-one properties by
 * name, index and item id, together with their defaults. Adding or renaming an accessor here
 * therefore needs a matching entry in that metadata.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.DataStructure;
import com.drarirex.e1.appsdk.dataobject.DataObject;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;

/**
 * Extending both DataObject and DataStructure lets one instance act as either kind of object. The
 * factory's cast to this type needs D1100006Impl to implement it.
 */
public interface D1100006 extends DataObject, DataStructure {
    /**
     * The currency code is property index 0, named szCurrencyCode, with item id 1, and its
     * metadata default is an empty string.
     */
    public String getSzCurrencyCode();

    public void setSzCurrencyCode(String ps);

    /**
     * Amount NN sits at property index NN. Item ids run from 2 to 9 for amounts 01 to 08, then
     * skip 10, so amount 09 has id 11 and amount 30 has id 32.
     */
    public MathNumeric getMnDomOrFornAmount01();

    public void setMnDomOrFornAmount01(MathNumeric pn);

    public MathNumeric getMnDomOrFornAmount02();

    public void setMnDomOrFornAmount02(MathNumeric pn);

    public MathNumeric getMnDomOrFornAmount03();

    public void setMnDomOrFornAmount03(MathNumeric pn);

    public MathNumeric getMnDomOrFornAmount04();

    public void setMnDomOrFornAmount04(MathNumeric pn);

    public MathNumeric getMnDomOrFornAmount05();

    public void setMnDomOrFornAmount05(MathNumeric pn);

    public MathNumeric getMnDomOrFornAmount06();

    public void setMnDomOrFornAmount06(MathNumeric pn);

    public MathNumeric getMnDomOrFornAmount07();

    public void setMnDomOrFornAmount07(MathNumeric pn);

    public MathNumeric getMnDomOrFornAmount08();

    public void setMnDomOrFornAmount08(MathNumeric pn);

    public MathNumeric getMnDomOrFornAmount09();

    public void setMnDomOrFornAmount09(MathNumeric pn);

    public MathNumeric getMnDomOrFornAmount10();

    public void setMnDomOrFornAmount10(MathNumeric pn);

    public MathNumeric getMnDomOrFornAmount11();

    public void setMnDomOrFornAmount11(MathNumeric pn);

    public MathNumeric getMnDomOrFornAmount12();

    public void setMnDomOrFornAmount12(MathNumeric pn);

    public MathNumeric getMnDomOrFornAmount13();

    public void setMnDomOrFornAmount13(MathNumeric pn);

    public MathNumeric getMnDomOrFornAmount14();

    public void setMnDomOrFornAmount14(MathNumeric pn);

    public MathNumeric getMnDomOrFornAmount15();

    public void setMnDomOrFornAmount15(MathNumeric pn);

    public MathNumeric getMnDomOrFornAmount16();

    public void setMnDomOrFornAmount16(MathNumeric pn);

    public MathNumeric getMnDomOrFornAmount17();

    public void setMnDomOrFornAmount17(MathNumeric pn);

    public MathNumeric getMnDomOrFornAmount18();

    public void setMnDomOrFornAmount18(MathNumeric pn);

    public MathNumeric getMnDomOrFornAmount19();

    public void setMnDomOrFornAmount19(MathNumeric pn);

    public MathNumeric getMnDomOrFornAmount20();

    public void setMnDomOrFornAmount20(MathNumeric pn);

    public MathNumeric getMnDomOrFornAmount21();

    public void setMnDomOrFornAmount21(MathNumeric pn);

    public MathNumeric getMnDomOrFornAmount22();

    public void setMnDomOrFornAmount22(MathNumeric pn);

    public MathNumeric getMnDomOrFornAmount23();

    public void setMnDomOrFornAmount23(MathNumeric pn);

    public MathNumeric getMnDomOrFornAmount24();

    public void setMnDomOrFornAmount24(MathNumeric pn);

    public MathNumeric getMnDomOrFornAmount25();

    public void setMnDomOrFornAmount25(MathNumeric pn);

    public MathNumeric getMnDomOrFornAmount26();

    public void setMnDomOrFornAmount26(MathNumeric pn);

    public MathNumeric getMnDomOrFornAmount27();

    public void setMnDomOrFornAmount27(MathNumeric pn);

    public MathNumeric getMnDomOrFornAmount28();

    public void setMnDomOrFornAmount28(MathNumeric pn);

    public MathNumeric getMnDomOrFornAmount29();

    public void setMnDomOrFornAmount29(MathNumeric pn);

    /**
     * Amount 30 is the last property, at index 30 with item id 32. Each amount's metadata default
     * is its own new MathNumeric.
     */
    public MathNumeric getMnDomOrFornAmount30();

    public void setMnDomOrFornAmount30(MathNumeric pn);
}
