package com.drarirex.e1.datastructures.internal.base;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructure;
import com.drarirex.e1.datastructures.D1100011;
import com.drarirex.e1.datastructures.D1100011Factory;
import com.drarirex.e1.datastructures.D1100011Metadata;

/**
 * Impl class for canonical data structure D1100011.
 *
 *
 */
public class D1100011Impl extends CanonicalDataStructure implements D1100011 {

    /**
     *  Constructor to initiate the metadata (D1100011Metadata) and implementation factory (D1100011Factory) for
     * this canonical data structure.
     */
    public D1100011Impl() {
        // The metadata and factory singletons are handed to the base class, which holds all
        // property values. Every accessor below reads and writes through that base class by slot
        // index, not through fields of this class.
        super(D1100011Metadata.getInstance(), D1100011Factory.getInstance());
    }
    /**
     *  Getter for szBranchPlant property. 
     * @return szBranchPlant property type java.lang.String, idx = 0
     *
     */
    public java.lang.String getSzBranchPlant() {
        // Slot 0 is shared with setSzBranchPlant. The cast throws ClassCastException if something
        // other than a String was stored in slot 0 through the base class.
        return (java.lang.String) getPropertyValue(0);
    }

    /**
     *  Setter for szBranchPlant property.
     * @param value
     *            is property type java.lang.String, idx = 0
     *
     */
    public void setSzBranchPlant(java.lang.String value) {
        // A null value skips the length check and is stored as is. An empty string also passes, so
        // only non-null values over the limit are rejected.
        if (value != null) {
            // The limit counts Java chars, which are UTF-16 code units. A 13-character value is
            // stored and a 14-character one is rejected. A character outside the Basic
            // Multilingual Plane counts as two toward the limit.
            if (value.length() > 13) {
                // The exception is thrown before setPropertyValue runs, so a rejected value leaves
                // the previous contents of slot 0 unchanged.
                throw new IllegalArgumentException("szBranchPlant property value cannot exceed 13 characters.");
            }
        }
        // Only null or a value of at most 13 characters reaches this store.
        setPropertyValue(0, value);
    }

    /**
     *  Getter for mnDomesticAmount01 property. 
     * @return mnDomesticAmount01 property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 1
     *
     */
    public com.drarirex.e1.appsdk.datatypes.MathNumeric getMnDomesticAmount01() {
        // The amount slots follow the single string slot, so mnDomesticAmountNN sits at index NN:
        // 01 is at 1 and 15 is at 15.
        return (com.drarirex.e1.appsdk.datatypes.MathNumeric) getPropertyValue(1);
    }

    /**
     *  Setter for mnDomesticAmount01 property.
     * @param value
     *            is property type com.drarirex.e1.appsdk.datatypes.MathNumeric, idx = 1
     *
     */
    public void setMnDomesticAmount01(com.drarirex.e1.appsdk.datatypes.MathNumeric value) {
        // MathNumeric values, including null, are stored with no range, scale or null check here.
        // Any bound is left to the base class or to callers.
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
        // Each getter must use the same index as its setter. If the two drift apart, a read
        // returns another amount's value without any error unless the types differ.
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
        // Index 15 is the highest slot this class uses, so slots 0 to 15 give sixteen properties
        // in all.
        setPropertyValue(15, value);
    }

}
