package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.DataStructure;
import com.drarirex.e1.appsdk.dataobject.DataObject;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;

/**
 * Data Structure: D1100017
 */
public interface D1100017 extends DataObject, DataStructure
{
    /**
     * Get szLedgerType.
     *
     * @return The szLedgerType value.
     */
    String getSzLedgerType();

    /**
     * Set szLedgerType.
     *
     * @param value The value to set.
     */
    void setSzLedgerType(String value);
    /**
     * Get szCompany.
     *
     * @return The szCompany value.
     */
    String getSzCompany();

    /**
     * Set szCompany.
     *
     * @param value The value to set.
     */
    void setSzCompany(String value);
    /**
     * Get mnDomesticAmount01.
     *
     * @return The mnDomesticAmount01 value.
     */
    MathNumeric getMnDomesticAmount01();

    /**
     * Set mnDomesticAmount01.
     *
     * @param value The value to set.
     */
    void setMnDomesticAmount01(MathNumeric value);
    /**
     * Get mnDomesticAmount02.
     *
     * @return The mnDomesticAmount02 value.
     */
    MathNumeric getMnDomesticAmount02();

    /**
     * Set mnDomesticAmount02.
     *
     * @param value The value to set.
     */
    void setMnDomesticAmount02(MathNumeric value);
    /**
     * Get mnDomesticAmount03.
     *
     * @return The mnDomesticAmount03 value.
     */
    MathNumeric getMnDomesticAmount03();

    /**
     * Set mnDomesticAmount03.
     *
     * @param value The value to set.
     */
    void setMnDomesticAmount03(MathNumeric value);
    /**
     * Get mnDomesticAmount04.
     *
     * @return The mnDomesticAmount04 value.
     */
    MathNumeric getMnDomesticAmount04();

    /**
     * Set mnDomesticAmount04.
     *
     * @param value The value to set.
     */
    void setMnDomesticAmount04(MathNumeric value);
    /**
     * Get mnDomesticAmount05.
     *
     * @return The mnDomesticAmount05 value.
     */
    MathNumeric getMnDomesticAmount05();

    /**
     * Set mnDomesticAmount05.
     *
     * @param value The value to set.
     */
    void setMnDomesticAmount05(MathNumeric value);
    /**
     * Get mnDomesticAmount06.
     *
     * @return The mnDomesticAmount06 value.
     */
    MathNumeric getMnDomesticAmount06();

    /**
     * Set mnDomesticAmount06.
     *
     * @param value The value to set.
     */
    void setMnDomesticAmount06(MathNumeric value);
    /**
     * Get mnDomesticAmount07.
     *
     * @return The mnDomesticAmount07 value.
     */
    MathNumeric getMnDomesticAmount07();

    /**
     * Set mnDomesticAmount07.
     *
     * @param value The value to set.
     */
    void setMnDomesticAmount07(MathNumeric value);
    /**
     * Get mnDomesticAmount08.
     *
     * @return The mnDomesticAmount08 value.
     */
    MathNumeric getMnDomesticAmount08();

    /**
     * Set mnDomesticAmount08.
     *
     * @param value The value to set.
     */
    void setMnDomesticAmount08(MathNumeric value);
    /**
     * Get mnDomesticAmount09.
     *
     * @return The mnDomesticAmount09 value.
     */
    MathNumeric getMnDomesticAmount09();

    /**
     * Set mnDomesticAmount09.
     *
     * @param value The value to set.
     */
    void setMnDomesticAmount09(MathNumeric value);
    /**
     * Get mnDomesticAmount10.
     *
     * @return The mnDomesticAmount10 value.
     */
    MathNumeric getMnDomesticAmount10();

    /**
     * Set mnDomesticAmount10.
     *
     * @param value The value to set.
     */
    void setMnDomesticAmount10(MathNumeric value);
}
