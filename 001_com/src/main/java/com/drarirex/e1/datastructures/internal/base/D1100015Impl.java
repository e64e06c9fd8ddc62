package com.drarirex.e1.datastructures.internal.base;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructure;
import com.drarirex.e1.datastructures.D1100015;
import com.drarirex.e1.datastructures.D1100015Factory;
import com.drarirex.e1.datastructures.D1100015Metadata;

/**
 * Impl class for canonical data structure D1100015.
 *
 *
 */
public class D1100015Impl extends CanonicalDataStructure implements D1100015 {

    /**
     *  Constructor to initiate the metadata (D1100015Metadata) and implementation factory (D1100015Factory) for
     * this canonical data structure.
     */
    public D1100015Impl() {
        // The metadata and factory singletons go to the base class, which owns all property
        // values. Every accessor below addresses those values only by slot index.
        super(D1100015Metadata.getInstance(), D1100015Factory.getInstance());
    }
    /**
     *  Getter for szLedgerType property. 
     * @return szLedgerType property type java.lang.String, idx = 0
     *
     */
    public java.lang.String getSzLedgerType() {
        // Slot 0 pairs with setSzLedgerType. The cast throws ClassCastException if something other
        // than a String was placed in slot 0.
        return (java.lang.String) getPropertyValue(0);
    }

    /**
     *  Setter for szLedgerType property.
     * @param value
     *            is property type java.lang.String, idx = 0
     *
     */
    public void setSzLedgerType(java.lang.String value) {
        // Null skips the length check and is stored as given. An empty string passes as well.
        if (value != null) {
            // The limit is 3 UTF-16 code units. A 3-character value is stored and a 4-character
            // one throws. A character outside the Basic Multilingual Plane counts as two.
            if (value.length() > 3) {
                // Throwing before setPropertyValue leaves slot 0 unchanged when the value is
                // rejected.
                throw new IllegalArgumentException("szLedgerType property value cannot exceed 3 characters.");
            }
        }
        setPropertyValue(0, value);
    }

    /**
     *  Getter for szTransactionCurrencyCode property. 
     * @return szTransactionCurrencyCode property type java.lang.String, idx = 1
     *
     */
    public java.lang.String getSzTransactionCurrencyCode() {
        // Slot 1 pairs with setSzTransactionCurrencyCode. A non-String value stored in slot 1
        // makes this cast fail.
        return (java.lang.String) getPropertyValue(1);
    }

    /**
     *  Setter for szTransactionCurrencyCode property.
     * @param value
     *            is property type java.lang.String, idx = 1
     *
     */
    public void setSzTransactionCurrencyCode(java.lang.String value) {
        // Null is stored without a length check, and an empty string is accepted.
        if (value != null) {
            // The limit is 4 chars, so a 4-character code is stored and a 5-character one is
            // rejected. Length is String.length(), which counts code units rather than code
            // points.
            if (value.length() > 4) {
                // Nothing is written when this throws, so slot 1 keeps its previous value.
                throw new IllegalArgumentException("szTransactionCurrencyCode property value cannot exceed 4 characters.");
            }
        }
        setPropertyValue(1, value);
    }

    /**
     *  Getter for szCompany property. 
     * @return szCompany property type java.lang.String, idx = 2
     *
     */
    public java.lang.String getSzCompany() {
        // Slot 2 pairs with setSzCompany. The cast fails with ClassCastException if slot 2 holds a
        // non-String value.
        return (java.lang.String) getPropertyValue(2);
    }

    /**
     *  Setter for szCompany property.
     * @param value
     *            is property type java.lang.String, idx = 2
     *
     */
    public void setSzCompany(java.lang.String value) {
        // Null and the empty string both pass and are stored unchanged.
        if (value != null) {
            // The limit is 6 UTF-16 code units. A 6-character value is accepted and a 7-character
            // one is rejected.
            if (value.length() > 6) {
                // The exception precedes the store, so a rejected value leaves slot 2 as it was.
                throw new IllegalArgumentException("szCompany property value cannot exceed 6 characters.");
            }
        }
        setPropertyValue(2, value);
    }

    /**
     *  Getter for mnDomesticAmount01 property. 
     * @return mnDomesticAmount01 property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 3
     *
     */
    public com.drarirex.e1.appsdk.datatypes.MathNumeric getMnDomesticAmount01() {
        // Three string slots come first, so the domestic amounts are shifted by two:
        // mnDomesticAmountNN sits at index NN + 2. For example, 01 is at 3 and 15 is at 17. Adding
        // or removing a string slot before them would require renumbering every index that
        // follows.
        return (com.drarirex.e1.appsdk.datatypes.MathNumeric) getPropertyValue(3);
    }

    /**
     *  Setter for mnDomesticAmount01 property.
     * @param value
     *            is property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 3
     *
     */
    public void setMnDomesticAmount01(com.drarirex.e1.appsdk.datatypes.MathNumeric value) {
        // MathNumeric values, including null, are stored with no range, scale or null check here.
        // Any limit is left to the base class or to callers.
        setPropertyValue(3, value);
    }

    /**
     *  Getter for mnDomesticAmount02 property. 
     * @return mnDomesticAmount02 property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 4
     *
     */
    public com.drarirex.e1.appsdk.datatypes.MathNumeric getMnDomesticAmount02() {
        return (com.drarirex.e1.appsdk.datatypes.MathNumeric) getPropertyValue(4);
    }

    /**
     *  Setter for mnDomesticAmount02 property.
     * @param value
     *            is property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 4
     *
     */
    public void setMnDomesticAmount02(com.drarirex.e1.appsdk.datatypes.MathNumeric value) {
        setPropertyValue(4, value);
    }

    /**
     *  Getter for mnDomesticAmount03 property. 
     * @return mnDomesticAmount03 property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 5
     *
     */
    public com.drarirex.e1.appsdk.datatypes.MathNumeric getMnDomesticAmount03() {
        return (com.drarirex.e1.appsdk.datatypes.MathNumeric) getPropertyValue(5);
    }

    /**
     *  Setter for mnDomesticAmount03 property.
     * @param value
     *            is property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 5
     *
     */
    public void setMnDomesticAmount03(com.drarirex.e1.appsdk.datatypes.MathNumeric value) {
        setPropertyValue(5, value);
    }

    /**
     *  Getter for mnDomesticAmount04 property. 
     * @return mnDomesticAmount04 property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 6
     *
     */
    public com.drarirex.e1.appsdk.datatypes.MathNumeric getMnDomesticAmount04() {
        return (com.drarirex.e1.appsdk.datatypes.MathNumeric) getPropertyValue(6);
    }

    /**
     *  Setter for mnDomesticAmount04 property.
     * @param value
     *            is property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 6
     *
     */
    public void setMnDomesticAmount04(com.drarirex.e1.appsdk.datatypes.MathNumeric value) {
        setPropertyValue(6, value);
    }

    /**
     *  Getter for mnDomesticAmount05 property. 
     * @return mnDomesticAmount05 property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 7
     *
     */
    public com.drarirex.e1.appsdk.datatypes.MathNumeric getMnDomesticAmount05() {
        return (com.drarirex.e1.appsdk.datatypes.MathNumeric) getPropertyValue(7);
    }

    /**
     *  Setter for mnDomesticAmount05 property.
     * @param value
     *            is property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 7
     *
     */
    public void setMnDomesticAmount05(com.drarirex.e1.appsdk.datatypes.MathNumeric value) {
        setPropertyValue(7, value);
    }

    /**
     *  Getter for mnDomesticAmount06 property. 
     * @return mnDomesticAmount06 property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 8
     *
     */
    public com.drarirex.e1.appsdk.datatypes.MathNumeric getMnDomesticAmount06() {
        return (com.drarirex.e1.appsdk.datatypes.MathNumeric) getPropertyValue(8);
    }

    /**
     *  Setter for mnDomesticAmount06 property.
     * @param value
     *            is property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 8
     *
     */
    public void setMnDomesticAmount06(com.drarirex.e1.appsdk.datatypes.MathNumeric value) {
        setPropertyValue(8, value);
    }

    /**
     *  Getter for mnDomesticAmount07 property. 
     * @return mnDomesticAmount07 property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 9
     *
     */
    public com.drarirex.e1.appsdk.datatypes.MathNumeric getMnDomesticAmount07() {
        return (com.drarirex.e1.appsdk.datatypes.MathNumeric) getPropertyValue(9);
    }

    /**
     *  Setter for mnDomesticAmount07 property.
     * @param value
     *            is property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 9
     *
     */
    public void setMnDomesticAmount07(com.drarirex.e1.appsdk.datatypes.MathNumeric value) {
        setPropertyValue(9, value);
    }

    /**
     *  Getter for mnDomesticAmount08 property. 
     * @return mnDomesticAmount08 property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 10
     *
     */
    public com.drarirex.e1.appsdk.datatypes.MathNumeric getMnDomesticAmount08() {
        return (com.drarirex.e1.appsdk.datatypes.MathNumeric) getPropertyValue(10);
    }

    /**
     *  Setter for mnDomesticAmount08 property.
     * @param value
     *            is property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 10
     *
     */
    public void setMnDomesticAmount08(com.drarirex.e1.appsdk.datatypes.MathNumeric value) {
        setPropertyValue(10, value);
    }

    /**
     *  Getter for mnDomesticAmount09 property. 
     * @return mnDomesticAmount09 property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 11
     *
     */
    public com.drarirex.e1.appsdk.datatypes.MathNumeric getMnDomesticAmount09() {
        return (com.drarirex.e1.appsdk.datatypes.MathNumeric) getPropertyValue(11);
    }

    /**
     *  Setter for mnDomesticAmount09 property.
     * @param value
     *            is property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 11
     *
     */
    public void setMnDomesticAmount09(com.drarirex.e1.appsdk.datatypes.MathNumeric value) {
        setPropertyValue(11, value);
    }

    /**
     *  Getter for mnDomesticAmount10 property. 
     * @return mnDomesticAmount10 property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 12
     *
     */
    public com.drarirex.e1.appsdk.datatypes.MathNumeric getMnDomesticAmount10() {
        return (com.drarirex.e1.appsdk.datatypes.MathNumeric) getPropertyValue(12);
    }

    /**
     *  Setter for mnDomesticAmount10 property.
     * @param value
     *            is property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 12
     *
     */
    public void setMnDomesticAmount10(com.drarirex.e1.appsdk.datatypes.MathNumeric value) {
        setPropertyValue(12, value);
    }

    /**
     *  Getter for mnDomesticAmount11 property. 
     * @return mnDomesticAmount11 property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 13
     *
     */
    public com.drarirex.e1.appsdk.datatypes.MathNumeric getMnDomesticAmount11() {
        return (com.drarirex.e1.appsdk.datatypes.MathNumeric) getPropertyValue(13);
    }

    /**
     *  Setter for mnDomesticAmount11 property.
     * @param value
     *            is property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 13
     *
     */
    public void setMnDomesticAmount11(com.drarirex.e1.appsdk.datatypes.MathNumeric value) {
        setPropertyValue(13, value);
    }

    /**
     *  Getter for mnDomesticAmount12 property. 
     * @return mnDomesticAmount12 property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 14
     *
     */
    public com.drarirex.e1.appsdk.datatypes.MathNumeric getMnDomesticAmount12() {
        return (com.drarirex.e1.appsdk.datatypes.MathNumeric) getPropertyValue(14);
    }

    /**
     *  Setter for mnDomesticAmount12 property.
     * @param value
     *            is property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 14
     *
     */
    public void setMnDomesticAmount12(com.drarirex.e1.appsdk.datatypes.MathNumeric value) {
        setPropertyValue(14, value);
    }

    /**
     *  Getter for mnDomesticAmount13 property. 
     * @return mnDomesticAmount13 property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 15
     *
     */
    public com.drarirex.e1.appsdk.datatypes.MathNumeric getMnDomesticAmount13() {
        return (com.drarirex.e1.appsdk.datatypes.MathNumeric) getPropertyValue(15);
    }

    /**
     *  Setter for mnDomesticAmount13 property.
     * @param value
     *            is property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 15
     *
     */
    public void setMnDomesticAmount13(com.drarirex.e1.appsdk.datatypes.MathNumeric value) {
        setPropertyValue(15, value);
    }

    /**
     *  Getter for mnDomesticAmount14 property. 
     * @return mnDomesticAmount14 property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 16
     *
     */
    public com.drarirex.e1.appsdk.datatypes.MathNumeric getMnDomesticAmount14() {
        return (com.drarirex.e1.appsdk.datatypes.MathNumeric) getPropertyValue(16);
    }

    /**
     *  Setter for mnDomesticAmount14 property.
     * @param value
     *            is property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 16
     *
     */
    public void setMnDomesticAmount14(com.drarirex.e1.appsdk.datatypes.MathNumeric value) {
        setPropertyValue(16, value);
    }

    /**
     *  Getter for mnDomesticAmount15 property. 
     * @return mnDomesticAmount15 property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 17
     *
     */
    public com.drarirex.e1.appsdk.datatypes.MathNumeric getMnDomesticAmount15() {
        // Index 17 is the last domestic slot, and the foreign block starts right after it at 18.
        return (com.drarirex.e1.appsdk.datatypes.MathNumeric) getPropertyValue(17);
    }

    /**
     *  Setter for mnDomesticAmount15 property.
     * @param value
     *            is property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 17
     *
     */
    public void setMnDomesticAmount15(com.drarirex.e1.appsdk.datatypes.MathNumeric value) {
        // Domestic and foreign amounts share the MathNumeric type. An index off by one between the
        // two blocks would therefore swap values silently rather than fail on a cast.
        setPropertyValue(17, value);
    }

    /**
     *  Getter for mnForeignAmount01 property. 
     * @return mnForeignAmount01 property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 18
     *
     */
    public com.drarirex.e1.appsdk.datatypes.MathNumeric getMnForeignAmount01() {
        // Foreign amounts follow the fifteen domestic slots, so mnForeignAmountNN sits at index NN
        // + 17. For example, 01 is at 18 and 15 is at 32.
        return (com.drarirex.e1.appsdk.datatypes.MathNumeric) getPropertyValue(18);
    }

    /**
     *  Setter for mnForeignAmount01 property.
     * @param value
     *            is property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 18
     *
     */
    public void setMnForeignAmount01(com.drarirex.e1.appsdk.datatypes.MathNumeric value) {
        // As with the domestic amounts, the value is stored with no null or range check at this
        // level.
        setPropertyValue(18, value);
    }

    /**
     *  Getter for mnForeignAmount02 property. 
     * @return mnForeignAmount02 property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 19
     *
     */
    public com.drarirex.e1.appsdk.datatypes.MathNumeric getMnForeignAmount02() {
        return (com.drarirex.e1.appsdk.datatypes.MathNumeric) getPropertyValue(19);
    }

    /**
     *  Setter for mnForeignAmount02 property.
     * @param value
     *            is property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 19
     *
     */
    public void setMnForeignAmount02(com.drarirex.e1.appsdk.datatypes.MathNumeric value) {
        setPropertyValue(19, value);
    }

    /**
     *  Getter for mnForeignAmount03 property. 
     * @return mnForeignAmount03 property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 20
     *
     */
    public com.drarirex.e1.appsdk.datatypes.MathNumeric getMnForeignAmount03() {
        return (com.drarirex.e1.appsdk.datatypes.MathNumeric) getPropertyValue(20);
    }

    /**
     *  Setter for mnForeignAmount03 property.
     * @param value
     *            is property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 20
     *
     */
    public void setMnForeignAmount03(com.drarirex.e1.appsdk.datatypes.MathNumeric value) {
        setPropertyValue(20, value);
    }

    /**
     *  Getter for mnForeignAmount04 property. 
     * @return mnForeignAmount04 property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 21
     *
     */
    public com.drarirex.e1.appsdk.datatypes.MathNumeric getMnForeignAmount04() {
        return (com.drarirex.e1.appsdk.datatypes.MathNumeric) getPropertyValue(21);
    }

    /**
     *  Setter for mnForeignAmount04 property.
     * @param value
     *            is property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 21
     *
     */
    public void setMnForeignAmount04(com.drarirex.e1.appsdk.datatypes.MathNumeric value) {
        setPropertyValue(21, value);
    }

    /**
     *  Getter for mnForeignAmount05 property. 
     * @return mnForeignAmount05 property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 22
     *
     */
    public com.drarirex.e1.appsdk.datatypes.MathNumeric getMnForeignAmount05() {
        return (com.drarirex.e1.appsdk.datatypes.MathNumeric) getPropertyValue(22);
    }

    /**
     *  Setter for mnForeignAmount05 property.
     * @param value
     *            is property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 22
     *
     */
    public void setMnForeignAmount05(com.drarirex.e1.appsdk.datatypes.MathNumeric value) {
        setPropertyValue(22, value);
    }

    /**
     *  Getter for mnForeignAmount06 property. 
     * @return mnForeignAmount06 property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 23
     *
     */
    public com.drarirex.e1.appsdk.datatypes.MathNumeric getMnForeignAmount06() {
        return (com.drarirex.e1.appsdk.datatypes.MathNumeric) getPropertyValue(23);
    }

    /**
     *  Setter for mnForeignAmount06 property.
     * @param value
     *            is property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 23
     *
     */
    public void setMnForeignAmount06(com.drarirex.e1.appsdk.datatypes.MathNumeric value) {
        setPropertyValue(23, value);
    }

    /**
     *  Getter for mnForeignAmount07 property. 
     * @return mnForeignAmount07 property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 24
     *
     */
    public com.drarirex.e1.appsdk.datatypes.MathNumeric getMnForeignAmount07() {
        return (com.drarirex.e1.appsdk.datatypes.MathNumeric) getPropertyValue(24);
    }

    /**
     *  Setter for mnForeignAmount07 property.
     * @param value
     *            is property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 24
     *
     */
    public void setMnForeignAmount07(com.drarirex.e1.appsdk.datatypes.MathNumeric value) {
        setPropertyValue(24, value);
    }

    /**
     *  Getter for mnForeignAmount08 property. 
     * @return mnForeignAmount08 property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 25
     *
     */
    public com.drarirex.e1.appsdk.datatypes.MathNumeric getMnForeignAmount08() {
        return (com.drarirex.e1.appsdk.datatypes.MathNumeric) getPropertyValue(25);
    }

    /**
     *  Setter for mnForeignAmount08 property.
     * @param value
     *            is property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 25
     *
     */
    public void setMnForeignAmount08(com.drarirex.e1.appsdk.datatypes.MathNumeric value) {
        setPropertyValue(25, value);
    }

    /**
     *  Getter for mnForeignAmount09 property. 
     * @return mnForeignAmount09 property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 26
     *
     */
    public com.drarirex.e1.appsdk.datatypes.MathNumeric getMnForeignAmount09() {
        return (com.drarirex.e1.appsdk.datatypes.MathNumeric) getPropertyValue(26);
    }

    /**
     *  Setter for mnForeignAmount09 property.
     * @param value
     *            is property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 26
     *
     */
    public void setMnForeignAmount09(com.drarirex.e1.appsdk.datatypes.MathNumeric value) {
        setPropertyValue(26, value);
    }

    /**
     *  Getter for mnForeignAmount10 property. 
     * @return mnForeignAmount10 property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 27
     *
     */
    public com.drarirex.e1.appsdk.datatypes.MathNumeric getMnForeignAmount10() {
        // Getter and setter for each foreign amount must keep the same index. A mismatch reads
        // another period's amount without error.
        return (com.drarirex.e1.appsdk.datatypes.MathNumeric) getPropertyValue(27);
    }

    /**
     *  Setter for mnForeignAmount10 property.
     * @param value
     *            is property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 27
     *
     */
    public void setMnForeignAmount10(com.drarirex.e1.appsdk.datatypes.MathNumeric value) {
        setPropertyValue(27, value);
    }

    /**
     *  Getter for mnForeignAmount11 property. 
     * @return mnForeignAmount11 property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 28
     *
     */
    public com.drarirex.e1.appsdk.datatypes.MathNumeric getMnForeignAmount11() {
        return (com.drarirex.e1.appsdk.datatypes.MathNumeric) getPropertyValue(28);
    }

    /**
     *  Setter for mnForeignAmount11 property.
     * @param value
     *            is property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 28
     *
     */
    public void setMnForeignAmount11(com.drarirex.e1.appsdk.datatypes.MathNumeric value) {
        setPropertyValue(28, value);
    }

    /**
     *  Getter for mnForeignAmount12 property. 
     * @return mnForeignAmount12 property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 29
     *
     */
    public com.drarirex.e1.appsdk.datatypes.MathNumeric getMnForeignAmount12() {
        return (com.drarirex.e1.appsdk.datatypes.MathNumeric) getPropertyValue(29);
    }

    /**
     *  Setter for mnForeignAmount12 property.
     * @param value
     *            is property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 29
     *
     */
    public void setMnForeignAmount12(com.drarirex.e1.appsdk.datatypes.MathNumeric value) {
        setPropertyValue(29, value);
    }

    /**
     *  Getter for mnForeignAmount13 property. 
     * @return mnForeignAmount13 property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 30
     *
     */
    public com.drarirex.e1.appsdk.datatypes.MathNumeric getMnForeignAmount13() {
        return (com.drarirex.e1.appsdk.datatypes.MathNumeric) getPropertyValue(30);
    }

    /**
     *  Setter for mnForeignAmount13 property.
     * @param value
     *            is property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 30
     *
     */
    public void setMnForeignAmount13(com.drarirex.e1.appsdk.datatypes.MathNumeric value) {
        setPropertyValue(30, value);
    }

    /**
     *  Getter for mnForeignAmount14 property. 
     * @return mnForeignAmount14 property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 31
     *
     */
    public com.drarirex.e1.appsdk.datatypes.MathNumeric getMnForeignAmount14() {
        return (com.drarirex.e1.appsdk.datatypes.MathNumeric) getPropertyValue(31);
    }

    /**
     *  Setter for mnForeignAmount14 property.
     * @param value
     *            is property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 31
     *
     */
    public void setMnForeignAmount14(com.drarirex.e1.appsdk.datatypes.MathNumeric value) {
        setPropertyValue(31, value);
    }

    /**
     *  Getter for mnForeignAmount15 property. 
     * @return mnForeignAmount15 property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 32
     *
     */
    public com.drarirex.e1.appsdk.datatypes.MathNumeric getMnForeignAmount15() {
        return (com.drarirex.e1.appsdk.datatypes.MathNumeric) getPropertyValue(32);
    }

    /**
     *  Setter for mnForeignAmount15 property.
     * @param value
     *            is property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 32
     *
     */
    public void setMnForeignAmount15(com.drarirex.e1.appsdk.datatypes.MathNumeric value) {
        // Index 32 is the highest slot, so this structure spans slots 0 to 32: three strings,
        // fifteen domestic amounts and fifteen foreign amounts, thirty-three properties in all.
        setPropertyValue(32, value);
    }

}
