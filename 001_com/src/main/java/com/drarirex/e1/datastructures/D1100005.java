/*
 * Accessors for the "D1100005" structure: one company code as a String and fifteen numbered
 * domestic amounts, each read and written as a MathNumeric. The amount number equals the property
 * index in D1100005Metadata, so mnDomesticAmount07 sits at index 7 with item id 8.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.DataStructure;
import com.drarirex.e1.appsdk.dataobject.DataObject;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;

public interface D1100005 extends DataObject, DataStructure {

    public String getSzCompany();

    public void setSzCompany(String szCompany);

    /**
     * Amounts run from 01 to 15 with two-digit suffixes. Adding a sixteenth would also need new
     * constants and array slots in D1100005Metadata so that the index, item id and default stay
     * aligned.
     */
    public MathNumeric getMnDomesticAmount01();

    public void setMnDomesticAmount01(MathNumeric mnDomesticAmount01);

    public MathNumeric getMnDomesticAmount02();

    public void setMnDomesticAmount02(MathNumeric mnDomesticAmount02);

    public MathNumeric getMnDomesticAmount03();

    public void setMnDomesticAmount03(MathNumeric mnDomesticAmount03);

    public MathNumeric getMnDomesticAmount04();

    public void setMnDomesticAmount04(MathNumeric mnDomesticAmount04);

    public MathNumeric getMnDomesticAmount05();

    public void setMnDomesticAmount05(MathNumeric mnDomesticAmount05);

    public MathNumeric getMnDomesticAmount06();

    public void setMnDomesticAmount06(MathNumeric mnDomesticAmount06);

    public MathNumeric getMnDomesticAmount07();

    public void setMnDomesticAmount07(MathNumeric mnDomesticAmount07);

    public MathNumeric getMnDomesticAmount08();

    public void setMnDomesticAmount08(MathNumeric mnDomesticAmount08);

    public MathNumeric getMnDomesticAmount09();

    public void setMnDomesticAmount09(MathNumeric mnDomesticAmount09);

    public MathNumeric getMnDomesticAmount10();

    public void setMnDomesticAmount10(MathNumeric mnDomesticAmount10);

    public MathNumeric getMnDomesticAmount11();

    public void setMnDomesticAmount11(MathNumeric mnDomesticAmount11);

    public MathNumeric getMnDomesticAmount12();

    public void setMnDomesticAmount12(MathNumeric mnDomesticAmount12);

    public MathNumeric getMnDomesticAmount13();

    public void setMnDomesticAmount13(MathNumeric mnDomesticAmount13);

    public MathNumeric getMnDomesticAmount14();

    public void setMnDomesticAmount14(MathNumeric mnDomesticAmount14);

    /**
     * mnDomesticAmount15 is the last property, at index 15 with item id 16 in the metadata.
     */
    public MathNumeric getMnDomesticAmount15();

    public void setMnDomesticAmount15(MathNumeric mnDomesticAmount15);

}
