/*
 * Declares the typed accessors of a data structure with two strings, a company and a transaction
 * currency code, plus fifty MathNumeric amounts: twenty-five domestic and twenty-five foreign.
 * D1100007Factory creates instances by building a D1100007Impl and casting it to this type, so any
 * accessor added here must also be implemented there. The amounts are declared in four blocks
 * rather than by number: domestic 01 to 15, foreign 01 to 15, domestic 16 to 25, then foreign 16
 * to 25.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.DataStructure;
import com.drarirex.e1.appsdk.dataobject.DataObject;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;

/**
 * As with D1100006, extending DataObject and DataStructure lets one instance act as either kind of
 * object.
 */
public interface D1100007 extends DataObject, DataStructure {
    /**
     * D1100006 carries a single currency code, while this structure carries a company value beside
     * the transaction currency code.
     */
    public String getSzCompany();

    public void setSzCompany(String ps);

    public String getSzTransactionCurrencyCode();

    public void setSzTransactionCurrencyCode(String ps);

    /**
     * Domestic amounts 01 to 15 form the first block. Domestic numbering continues at 16 only
     * after all fifteen foreign amounts have been declared.
     */
    public MathNumeric getMnDomesticAmount01();

    public void setMnDomesticAmount01(MathNumeric pn);

    public MathNumeric getMnDomesticAmount02();

    public void setMnDomesticAmount02(MathNumeric pn);

    public MathNumeric getMnDomesticAmount03();

    public void setMnDomesticAmount03(MathNumeric pn);

    public MathNumeric getMnDomesticAmount04();

    public void setMnDomesticAmount04(MathNumeric pn);

    public MathNumeric getMnDomesticAmount05();

    public void setMnDomesticAmount05(MathNumeric pn);

    public MathNumeric getMnDomesticAmount06();

    public void setMnDomesticAmount06(MathNumeric pn);

    public MathNumeric getMnDomesticAmount07();

    public void setMnDomesticAmount07(MathNumeric pn);

    public MathNumeric getMnDomesticAmount08();

    public void setMnDomesticAmount08(MathNumeric pn);

    public MathNumeric getMnDomesticAmount09();

    public void setMnDomesticAmount09(MathNumeric pn);

    public MathNumeric getMnDomesticAmount10();

    public void setMnDomesticAmount10(MathNumeric pn);

    public MathNumeric getMnDomesticAmount11();

    public void setMnDomesticAmount11(MathNumeric pn);

    public MathNumeric getMnDomesticAmount12();

    public void setMnDomesticAmount12(MathNumeric pn);

    public MathNumeric getMnDomesticAmount13();

    public void setMnDomesticAmount13(MathNumeric pn);

    public MathNumeric getMnDomesticAmount14();

    public void setMnDomesticAmount14(MathNumeric pn);

    public MathNumeric getMnDomesticAmount15();

    public void setMnDomesticAmount15(MathNumeric pn);

    /**
     * Foreign amounts 01 to 15 follow domestic 15. As a result, a domestic amount and the foreign
     * amount with the same number are declared fifteen accessor pairs apart.
     */
    public MathNumeric getMnForeignAmount01();

    public void setMnForeignAmount01(MathNumeric pn);

    public MathNumeric getMnForeignAmount02();

    public void setMnForeignAmount02(MathNumeric pn);

    public MathNumeric getMnForeignAmount03();

    public void setMnForeignAmount03(MathNumeric pn);

    public MathNumeric getMnForeignAmount04();

    public void setMnForeignAmount04(MathNumeric pn);

    public MathNumeric getMnForeignAmount05();

    public void setMnForeignAmount05(MathNumeric pn);

    public MathNumeric getMnForeignAmount06();

    public void setMnForeignAmount06(MathNumeric pn);

    public MathNumeric getMnForeignAmount07();

    public void setMnForeignAmount07(MathNumeric pn);

    public MathNumeric getMnForeignAmount08();

    public void setMnForeignAmount08(MathNumeric pn);

    public MathNumeric getMnForeignAmount09();

    public void setMnForeignAmount09(MathNumeric pn);

    public MathNumeric getMnForeignAmount10();

    public void setMnForeignAmount10(MathNumeric pn);

    public MathNumeric getMnForeignAmount11();

    public void setMnForeignAmount11(MathNumeric pn);

    public MathNumeric getMnForeignAmount12();

    public void setMnForeignAmount12(MathNumeric pn);

    public MathNumeric getMnForeignAmount13();

    public void setMnForeignAmount13(MathNumeric pn);

    public MathNumeric getMnForeignAmount14();

    public void setMnForeignAmount14(MathNumeric pn);

    public MathNumeric getMnForeignAmount15();

    public void setMnForeignAmount15(MathNumeric pn);

    /**
     * Domestic numbering resumes at 16 after foreign 15. Code that walks the amounts by number
     * must look across both domestic blocks rather than follow declaration order.
     */
    public MathNumeric getMnDomesticAmount16();

    public void setMnDomesticAmount16(MathNumeric pn);

    public MathNumeric getMnDomesticAmount17();

    public void setMnDomesticAmount17(MathNumeric pn);

    public MathNumeric getMnDomesticAmount18();

    public void setMnDomesticAmount18(MathNumeric pn);

    public MathNumeric getMnDomesticAmount19();

    public void setMnDomesticAmount19(MathNumeric pn);

    public MathNumeric getMnDomesticAmount20();

    public void setMnDomesticAmount20(MathNumeric pn);

    public MathNumeric getMnDomesticAmount21();

    public void setMnDomesticAmount21(MathNumeric pn);

    public MathNumeric getMnDomesticAmount22();

    public void setMnDomesticAmount22(MathNumeric pn);

    public MathNumeric getMnDomesticAmount23();

    public void setMnDomesticAmount23(MathNumeric pn);

    public MathNumeric getMnDomesticAmount24();

    public void setMnDomesticAmount24(MathNumeric pn);

    public MathNumeric getMnDomesticAmount25();

    public void setMnDomesticAmount25(MathNumeric pn);

    /**
     * Foreign amounts 16 to 25 close the structure, declared ten pairs after domestic 16, which
     * matches the ten domestic amounts of the second block.
     */
    public MathNumeric getMnForeignAmount16();

    public void setMnForeignAmount16(MathNumeric pn);

    public MathNumeric getMnForeignAmount17();

    public void setMnForeignAmount17(MathNumeric pn);

    public MathNumeric getMnForeignAmount18();

    public void setMnForeignAmount18(MathNumeric pn);

    public MathNumeric getMnForeignAmount19();

    public void setMnForeignAmount19(MathNumeric pn);

    public MathNumeric getMnForeignAmount20();

    public void setMnForeignAmount20(MathNumeric pn);

    public MathNumeric getMnForeignAmount21();

    public void setMnForeignAmount21(MathNumeric pn);

    public MathNumeric getMnForeignAmount22();

    public void setMnForeignAmount22(MathNumeric pn);

    public MathNumeric getMnForeignAmount23();

    public void setMnForeignAmount23(MathNumeric pn);

    public MathNumeric getMnForeignAmount24();

    public void setMnForeignAmount24(MathNumeric pn);

    /**
     * Foreign 25 is the last accessor. Both amount series stop at 25, whereas D1100006's amounts
     * run to 30.
     */
    public MathNumeric getMnForeignAmount25();

    public void setMnForeignAmount25(MathNumeric pn);
}
