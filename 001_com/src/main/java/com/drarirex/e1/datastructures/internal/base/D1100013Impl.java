package com.drarirex.e1.datastructures.internal.base;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructure;
import com.drarirex.e1.datastructures.D1100013;
import com.drarirex.e1.datastructures.D1100013Factory;
import com.drarirex.e1.datastructures.D1100013Metadata;

/**
 * Impl class for canonical data structure D1100013.
 *
 *
 */
public class D1100013Impl extends CanonicalDataStructure implements D1100013 {

    /**
     *  Constructor to initiate the metadata (D1100013Metadata) and implementation factory (D1100013Factory) for
     * this canonical data structure.
     */
    public D1100013Impl() {
        // Construction wires this structure to its own metadata and factory singletons. Property
        // storage and lookup by index live in the base class, and the accessors here only map
        // names to slots.
        super(D1100013Metadata.getInstance(), D1100013Factory.getInstance());
    }
    /**
     *  Getter for szAccountID property. 
     * @return szAccountID property type java.lang.String, idx = 0
     *
     */
    public java.lang.String getSzAccountID() {
        // Slot 0 pairs with setSzAccountID. The cast fails with ClassCastException if a non-String
        // value reached slot 0 through the base class.
        return (java.lang.String) getPropertyValue(0);
    }

    /**
     *  Setter for szAccountID property.
     * @param value
     *            is property type java.lang.String, idx = 0
     *
     */
    public void setSzAccountID(java.lang.String value) {
        // Null bypasses the length check and is stored unchanged. Empty strings also pass, so the
        // limit only applies to non-null input.
        if (value != null) {
            // The limit is 9 UTF-16 code units as counted by String.length(). A 9-character value
            // is accepted and a 10-character one throws. A supplementary character uses two of the
            // nine.
            if (value.length() > 9) {
                // This throws before anything is written, so a rejected value leaves slot 0
                // holding whatever it held before.
                throw new IllegalArgumentException("szAccountID property value cannot exceed 9 characters.");
            }
        }
        // Only null or a value of at most 9 characters reaches this store.
        setPropertyValue(0, value);
    }

    /**
     *  Getter for mnDomesticAmount01 property. 
     * @return mnDomesticAmount01 property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 1
     *
     */
    public com.drarirex.e1.appsdk.datatypes.MathNumeric getMnDomesticAmount01() {
        // With one string slot first, mnDomesticAmountNN maps to index NN: 01 is at 1 and 15 is at
        // 15. This is the same layout as the other single-string structures.
        return (com.drarirex.e1.appsdk.datatypes.MathNumeric) getPropertyValue(1);
    }

    /**
     *  Setter for mnDomesticAmount01 property.
     * @param value
     *            is property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 1
     *
     */
    public void setMnDomesticAmount01(com.drarirex.e1.appsdk.datatypes.MathNumeric value) {
        // MathNumeric values go in without any null, range or precision check at this level. Null
        // is passed straight to the base class.
        setPropertyValue(1, value);
    }

    /**
     *  Getter for mnDomesticAmount02 property. 
     * @return mnDomesticAmount02 property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 2
     *
     */
    public com.drarirex.e1.appsdk.datatypes.MathNumeric getMnDomesticAmount02() {
        return (com.drarirex.e1.appsdk.datatypes.MathNumeric) getPropertyValue(2);
    }

    /**
     *  Setter for mnDomesticAmount02 property.
     * @param value
     *            is property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 2
     *
     */
    public void setMnDomesticAmount02(com.drarirex.e1.appsdk.datatypes.MathNumeric value) {
        setPropertyValue(2, value);
    }

    /**
     *  Getter for mnDomesticAmount03 property. 
     * @return mnDomesticAmount03 property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 3
     *
     */
    public com.drarirex.e1.appsdk.datatypes.MathNumeric getMnDomesticAmount03() {
        return (com.drarirex.e1.appsdk.datatypes.MathNumeric) getPropertyValue(3);
    }

    /**
     *  Setter for mnDomesticAmount03 property.
     * @param value
     *            is property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 3
     *
     */
    public void setMnDomesticAmount03(com.drarirex.e1.appsdk.datatypes.MathNumeric value) {
        setPropertyValue(3, value);
    }

    /**
     *  Getter for mnDomesticAmount04 property. 
     * @return mnDomesticAmount04 property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 4
     *
     */
    public com.drarirex.e1.appsdk.datatypes.MathNumeric getMnDomesticAmount04() {
        return (com.drarirex.e1.appsdk.datatypes.MathNumeric) getPropertyValue(4);
    }

    /**
     *  Setter for mnDomesticAmount04 property.
     * @param value
     *            is property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 4
     *
     */
    public void setMnDomesticAmount04(com.drarirex.e1.appsdk.datatypes.MathNumeric value) {
        setPropertyValue(4, value);
    }

    /**
     *  Getter for mnDomesticAmount05 property. 
     * @return mnDomesticAmount05 property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 5
     *
     */
    public com.drarirex.e1.appsdk.datatypes.MathNumeric getMnDomesticAmount05() {
        return (com.drarirex.e1.appsdk.datatypes.MathNumeric) getPropertyValue(5);
    }

    /**
     *  Setter for mnDomesticAmount05 property.
     * @param value
     *            is property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 5
     *
     */
    public void setMnDomesticAmount05(com.drarirex.e1.appsdk.datatypes.MathNumeric value) {
        setPropertyValue(5, value);
    }

    /**
     *  Getter for mnDomesticAmount06 property. 
     * @return mnDomesticAmount06 property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 6
     *
     */
    public com.drarirex.e1.appsdk.datatypes.MathNumeric getMnDomesticAmount06() {
        return (com.drarirex.e1.appsdk.datatypes.MathNumeric) getPropertyValue(6);
    }

    /**
     *  Setter for mnDomesticAmount06 property.
     * @param value
     *            is property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 6
     *
     */
    public void setMnDomesticAmount06(com.drarirex.e1.appsdk.datatypes.MathNumeric value) {
        setPropertyValue(6, value);
    }

    /**
     *  Getter for mnDomesticAmount07 property. 
     * @return mnDomesticAmount07 property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 7
     *
     */
    public com.drarirex.e1.appsdk.datatypes.MathNumeric getMnDomesticAmount07() {
        return (com.drarirex.e1.appsdk.datatypes.MathNumeric) getPropertyValue(7);
    }

    /**
     *  Setter for mnDomesticAmount07 property.
     * @param value
     *            is property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 7
     *
     */
    public void setMnDomesticAmount07(com.drarirex.e1.appsdk.datatypes.MathNumeric value) {
        setPropertyValue(7, value);
    }

    /**
     *  Getter for mnDomesticAmount08 property. 
     * @return mnDomesticAmount08 property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 8
     *
     */
    public com.drarirex.e1.appsdk.datatypes.MathNumeric getMnDomesticAmount08() {
        return (com.drarirex.e1.appsdk.datatypes.MathNumeric) getPropertyValue(8);
    }

    /**
     *  Setter for mnDomesticAmount08 property.
     * @param value
     *            is property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 8
     *
     */
    public void setMnDomesticAmount08(com.drarirex.e1.appsdk.datatypes.MathNumeric value) {
        setPropertyValue(8, value);
    }

    /**
     *  Getter for mnDomesticAmount09 property. 
     * @return mnDomesticAmount09 property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 9
     *
     */
    public com.drarirex.e1.appsdk.datatypes.MathNumeric getMnDomesticAmount09() {
        return (com.drarirex.e1.appsdk.datatypes.MathNumeric) getPropertyValue(9);
    }

    /**
     *  Setter for mnDomesticAmount09 property.
     * @param value
     *            is property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 9
     *
     */
    public void setMnDomesticAmount09(com.drarirex.e1.appsdk.datatypes.MathNumeric value) {
        setPropertyValue(9, value);
    }

    /**
     *  Getter for mnDomesticAmount10 property. 
     * @return mnDomesticAmount10 property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 10
     *
     */
    public com.drarirex.e1.appsdk.datatypes.MathNumeric getMnDomesticAmount10() {
        // Getter and setter for the same amount must name the same index. A mismatch would read
        // another amount's value without error, because every amount slot has the same type.
        return (com.drarirex.e1.appsdk.datatypes.MathNumeric) getPropertyValue(10);
    }

    /**
     *  Setter for mnDomesticAmount10 property.
     * @param value
     *            is property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 10
     *
     */
    public void setMnDomesticAmount10(com.drarirex.e1.appsdk.datatypes.MathNumeric value) {
        setPropertyValue(10, value);
    }

    /**
     *  Getter for mnDomesticAmount11 property. 
     * @return mnDomesticAmount11 property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 11
     *
     */
    public com.drarirex.e1.appsdk.datatypes.MathNumeric getMnDomesticAmount11() {
        return (com.drarirex.e1.appsdk.datatypes.MathNumeric) getPropertyValue(11);
    }

    /**
     *  Setter for mnDomesticAmount11 property.
     * @param value
     *            is property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 11
     *
     */
    public void setMnDomesticAmount11(com.drarirex.e1.appsdk.datatypes.MathNumeric value) {
        setPropertyValue(11, value);
    }

    /**
     *  Getter for mnDomesticAmount12 property. 
     * @return mnDomesticAmount12 property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 12
     *
     */
    public com.drarirex.e1.appsdk.datatypes.MathNumeric getMnDomesticAmount12() {
        return (com.drarirex.e1.appsdk.datatypes.MathNumeric) getPropertyValue(12);
    }

    /**
     *  Setter for mnDomesticAmount12 property.
     * @param value
     *            is property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 12
     *
     */
    public void setMnDomesticAmount12(com.drarirex.e1.appsdk.datatypes.MathNumeric value) {
        setPropertyValue(12, value);
    }

    /**
     *  Getter for mnDomesticAmount13 property. 
     * @return mnDomesticAmount13 property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 13
     *
     */
    public com.drarirex.e1.appsdk.datatypes.MathNumeric getMnDomesticAmount13() {
        return (com.drarirex.e1.appsdk.datatypes.MathNumeric) getPropertyValue(13);
    }

    /**
     *  Setter for mnDomesticAmount13 property.
     * @param value
     *            is property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 13
     *
     */
    public void setMnDomesticAmount13(com.drarirex.e1.appsdk.datatypes.MathNumeric value) {
        setPropertyValue(13, value);
    }

    /**
     *  Getter for mnDomesticAmount14 property. 
     * @return mnDomesticAmount14 property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 14
     *
     */
    public com.drarirex.e1.appsdk.datatypes.MathNumeric getMnDomesticAmount14() {
        return (com.drarirex.e1.appsdk.datatypes.MathNumeric) getPropertyValue(14);
    }

    /**
     *  Setter for mnDomesticAmount14 property.
     * @param value
     *            is property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 14
     *
     */
    public void setMnDomesticAmount14(com.drarirex.e1.appsdk.datatypes.MathNumeric value) {
        setPropertyValue(14, value);
    }

    /**
     *  Getter for mnDomesticAmount15 property. 
     * @return mnDomesticAmount15 property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 15
     *
     */
    public com.drarirex.e1.appsdk.datatypes.MathNumeric getMnDomesticAmount15() {
        return (com.drarirex.e1.appsdk.datatypes.MathNumeric) getPropertyValue(15);
    }

    /**
     *  Setter for mnDomesticAmount15 property.
     * @param value
     *            is property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 15
     *
     */
    public void setMnDomesticAmount15(com.drarirex.e1.appsdk.datatypes.MathNumeric value) {
        // Index 15 is the last slot this class uses, so slots 0 to 15 give sixteen properties in
        // all.
        setPropertyValue(15, value);
    }

}
