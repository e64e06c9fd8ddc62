/*
 * Declares the typed contract for the data structure D1100010: three string fields (szLedgerType,
 * szCompany and szCurrencyCodeFrom), then fifteen domestic and fifteen foreign MathNumeric
 * amounts. Each field is a getter and setter pair added on top of the DataObject and DataStructure
 * interfaces. Callers obtain instances through D1100010Factory, whose createD1100010 casts the
 * object it builds to this interface. Any class that factory returns therefore has to implement
 * every method declared here.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.DataStructure;
import com.drarirex.e1.appsdk.dataobject.DataObject;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;

/**
 * Only accessors are declared here; any behaviour beyond getting and setting comes from the two
 * parent interfaces.
 */
public interface D1100010 extends DataObject, DataStructure {
    String getSzLedgerType();

    void setSzLedgerType(String val);

    String getSzCompany();

    void setSzCompany(String val);

    String getSzCurrencyCodeFrom();

    void setSzCurrencyCodeFrom(String val);

    /**
     * Domestic amounts 01 to 15 share numbers with foreign amounts 01 to 15 by name only; nothing
     * in the interface ties one value to the other.
     */
    MathNumeric getMnDomesticAmount01();

    void setMnDomesticAmount01(MathNumeric val);

    MathNumeric getMnDomesticAmount02();

    void setMnDomesticAmount02(MathNumeric val);

    MathNumeric getMnDomesticAmount03();

    void setMnDomesticAmount03(MathNumeric val);

    MathNumeric getMnDomesticAmount04();

    void setMnDomesticAmount04(MathNumeric val);

    MathNumeric getMnDomesticAmount05();

    void setMnDomesticAmount05(MathNumeric val);

    MathNumeric getMnDomesticAmount06();

    void setMnDomesticAmount06(MathNumeric val);

    MathNumeric getMnDomesticAmount07();

    void setMnDomesticAmount07(MathNumeric val);

    MathNumeric getMnDomesticAmount08();

    void setMnDomesticAmount08(MathNumeric val);

    MathNumeric getMnDomesticAmount09();

    void setMnDomesticAmount09(MathNumeric val);

    MathNumeric getMnDomesticAmount10();

    void setMnDomesticAmount10(MathNumeric val);

    MathNumeric getMnDomesticAmount11();

    void setMnDomesticAmount11(MathNumeric val);

    MathNumeric getMnDomesticAmount12();

    void setMnDomesticAmount12(MathNumeric val);

    MathNumeric getMnDomesticAmount13();

    void setMnDomesticAmount13(MathNumeric val);

    MathNumeric getMnDomesticAmount14();

    void setMnDomesticAmount14(MathNumeric val);

    MathNumeric getMnDomesticAmount15();

    void setMnDomesticAmount15(MathNumeric val);

    /**
     * The foreign block repeats the numbering 01 to 15, giving 33 fields in all with the three
     * strings.
     */
    MathNumeric getMnForeignAmount01();

    void setMnForeignAmount01(MathNumeric val);

    MathNumeric getMnForeignAmount02();

    void setMnForeignAmount02(MathNumeric val);

    MathNumeric getMnForeignAmount03();

    void setMnForeignAmount03(MathNumeric val);

    MathNumeric getMnForeignAmount04();

    void setMnForeignAmount04(MathNumeric val);

    MathNumeric getMnForeignAmount05();

    void setMnForeignAmount05(MathNumeric val);

    MathNumeric getMnForeignAmount06();

    void setMnForeignAmount06(MathNumeric val);

    MathNumeric getMnForeignAmount07();

    void setMnForeignAmount07(MathNumeric val);

    MathNumeric getMnForeignAmount08();

    void setMnForeignAmount08(MathNumeric val);

    MathNumeric getMnForeignAmount09();

    void setMnForeignAmount09(MathNumeric val);

    MathNumeric getMnForeignAmount10();

    void setMnForeignAmount10(MathNumeric val);

    MathNumeric getMnForeignAmount11();

    void setMnForeignAmount11(MathNumeric val);

    MathNumeric getMnForeignAmount12();

    void setMnForeignAmount12(MathNumeric val);

    MathNumeric getMnForeignAmount13();

    void setMnForeignAmount13(MathNumeric val);

    MathNumeric getMnForeignAmount14();

    void setMnForeignAmount14(MathNumeric val);

    /**
     * A new field after this one needs a getter and setter here, plus support in the
     * implementation class the factory creates.
     */
    MathNumeric getMnForeignAmount15();

    void setMnForeignAmount15(MathNumeric val);
}
