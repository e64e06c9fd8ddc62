/*
 * Backs the D0200098 accessors with four indexed slots of the inherited CanonicalDataStructure:
 * szUserId and szErrorMessageId are Strings of up to 11 characters, mnAddressNumber is a
 * MathNumeric, and cSuppressErrorMessage is at most one character. String setters throw
 * IllegalArgumentException on an over-length value before storing, which leaves the slot
 * unchanged. The MathNumeric setter stores without any check.
 */
package com.drarirex.e1.datastructures.internal.base;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructure;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;
import com.drarirex.e1.datastructures.D0200098;
import com.drarirex.e1.datastructures.D0200098Factory;
import com.drarirex.e1.datastructures.D0200098Metadata;

/**
 * Runtime implementation class for data structure D0200098.
 *
 */
public  class D0200098Impl extends CanonicalDataStructure implements D0200098 {

    public D0200098Impl() {
        super(D0200098Metadata.getInstance(), D0200098Factory.getInstance());
    }

    public String getSzUserId() {
        return (String)this.getPropertyValue(0);
    }

    public void setSzUserId(String value) {

        // A 12-character id throws; null, "" or up to 11 characters reach slot 0.
        if (value != null && value.length() > 11 ) {

            throw new IllegalArgumentException("szUserId property value cannot exceed 11 characters.");
        }

        this.setPropertyValue(0, value);
    }

    public MathNumeric getMnAddressNumber() {
        return (MathNumeric)this.getPropertyValue(1);
    }

    /**
     * Slot 1 is not guarded; any MathNumeric, including null, is handed to setPropertyValue.
     */
    public void setMnAddressNumber(MathNumeric value) {

        this.setPropertyValue(1, value);
    }

    public String getSzErrorMessageId() {
        return (String)this.getPropertyValue(2);
    }

    public void setSzErrorMessageId(String value) {

        if (value != null && value.length() > 11 ) {

            throw new IllegalArgumentException("szErrorMessageId property value cannot exceed 11 characters.");
        }

        this.setPropertyValue(2, value);
    }

    public String getCSuppressErrorMessage() {
        return (String)this.getPropertyValue(3);
    }

    public void setCSuppressErrorMessage(String value) {

        // A value of two or more characters throws, while null, "" or one character is stored in
        // slot 3.
        if (value != null && value.length() > 1 ) {

            throw new IllegalArgumentException("cSuppressErrorMessage property value cannot exceed 1 characters.");
        }

        this.setPropertyValue(3, value);
    }
}
