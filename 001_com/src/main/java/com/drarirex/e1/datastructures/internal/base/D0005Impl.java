/*
 * Holds fourteen values for D0005 in indexed slots 0 to 13 of the inherited
 * CanonicalDataStructure, each reached by a getter and setter pair that use the same index. String
 * setters check the value's length before anything is stored, so a rejected call leaves the
 * earlier value in place, and null or an empty string always passes. The only MathNumeric slot,
 * index 4, is stored without any check. The constructor hands the D0005 metadata and factory to
 * the base class, and every accessor then goes through the base class's getPropertyValue and
 * setPropertyValue.
 */
package com.drarirex.e1.datastructures.internal.base;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructure;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;
import com.drarirex.e1.datastructures.D0005;
import com.drarirex.e1.datastructures.D0005Factory;
import com.drarirex.e1.datastructures.D0005Metadata;

/**
 * Runtime implementation class for data structure D0005.
 *
 */
public  class D0005Impl extends CanonicalDataStructure implements D0005 {

    /**
     * Passes D0005Metadata and D0005Factory, each obtained through getInstance, to the base
     * constructor; no slot is set here.
     */
    public D0005Impl() {
        super(D0005Metadata.getInstance(), D0005Factory.getInstance());
    }

    /**
     * Casts slot 0 to String, which matches setSzDataDictionaryItem, the only method in this class
     * that writes slot 0.
     */
    public String getSzDataDictionaryItem() {
        return (String)this.getPropertyValue(0);
    }

    public void setSzDataDictionaryItem(String value) {

        // The limit counts String.length: a 12-character value such as "ABCDEFGHIJKL" throws,
        // while an 11-character one is stored. Null skips the check because the null test
        // short-circuits the length call.
        if (value != null && value.length() > 11 ) {

            throw new IllegalArgumentException("szDataDictionaryItem property value cannot exceed 11 characters.");
        }

        // This is reached only after the length check, so an oversized value never replaces what
        // slot 0 already holds.
        this.setPropertyValue(0, value);
    }

    public String getSzSystemCode() {
        return (String)this.getPropertyValue(1);
    }

    public void setSzSystemCode(String value) {

        if (value != null && value.length() > 5 ) {

            throw new IllegalArgumentException("szSystemCode property value cannot exceed 5 characters.");
        }

        this.setPropertyValue(1, value);
    }

    public String getSzRecordTypeCode() {
        return (String)this.getPropertyValue(2);
    }

    public void setSzRecordTypeCode(String value) {

        // Slots 2 and 5 share the 3-character cap, so "ABCD" throws and "ABC" is stored.
        if (value != null && value.length() > 3 ) {

            throw new IllegalArgumentException("szRecordTypeCode property value cannot exceed 3 characters.");
        }

        this.setPropertyValue(2, value);
    }

    public String getSzUserDefinedCode() {
        return (String)this.getPropertyValue(3);
    }

    public void setSzUserDefinedCode(String value) {

        if (value != null && value.length() > 11 ) {

            throw new IllegalArgumentException("szUserDefinedCode property value cannot exceed 11 characters.");
        }

        this.setPropertyValue(3, value);
    }

    /**
     * Slot 4 is the only numeric slot in this structure, and the cast matches the MathNumeric that
     * setMnKeyFieldLength stores.
     */
    public MathNumeric getMnKeyFieldLength() {
        return (MathNumeric)this.getPropertyValue(4);
    }

    /**
     * No range or null check is made here; any MathNumeric argument, null included, goes straight
     * to setPropertyValue.
     */
    public void setMnKeyFieldLength(MathNumeric value) {

        this.setPropertyValue(4, value);
    }

    public String getSzLanguagePreference() {
        return (String)this.getPropertyValue(5);
    }

    public void setSzLanguagePreference(String value) {

        if (value != null && value.length() > 3 ) {

            throw new IllegalArgumentException("szLanguagePreference property value cannot exceed 3 characters.");
        }

        this.setPropertyValue(5, value);
    }

    public String getSzDescription001() {
        return (String)this.getPropertyValue(6);
    }

    public void setSzDescription001(String value) {

        // Both description slots, 6 and 7, allow up to 31 characters, the widest limit in this
        // class; a 32-character value throws.
        if (value != null && value.length() > 31 ) {

            throw new IllegalArgumentException("szDescription001 property value cannot exceed 31 characters.");
        }

        this.setPropertyValue(6, value);
    }

    public String getSzDescription002() {
        return (String)this.getPropertyValue(7);
    }

    public void setSzDescription002(String value) {

        if (value != null && value.length() > 31 ) {

            throw new IllegalArgumentException("szDescription002 property value cannot exceed 31 characters.");
        }

        this.setPropertyValue(7, value);
    }

    public String getSzSpecialHandlingCode() {
        return (String)this.getPropertyValue(8);
    }

    public void setSzSpecialHandlingCode(String value) {

        if (value != null && value.length() > 11 ) {

            throw new IllegalArgumentException("szSpecialHandlingCode property value cannot exceed 11 characters.");
        }

        this.setPropertyValue(8, value);
    }

    public String getCUdcOwnershipFlag() {
        return (String)this.getPropertyValue(9);
    }

    public void setCUdcOwnershipFlag(String value) {

        // The one-character slots (9, 10, 11 and 13) accept only null, "" or a single character,
        // so "YN" throws before the store.
        if (value != null && value.length() > 1 ) {

            throw new IllegalArgumentException("cUdcOwnershipFlag property value cannot exceed 1 characters.");
        }

        this.setPropertyValue(9, value);
    }

    public String getCHardCodedYn() {
        return (String)this.getPropertyValue(10);
    }

    public void setCHardCodedYn(String value) {

        if (value != null && value.length() > 1 ) {

            throw new IllegalArgumentException("cHardCodedYn property value cannot exceed 1 characters.");
        }

        this.setPropertyValue(10, value);
    }

    public String getCSuppressErrorMessage() {
        return (String)this.getPropertyValue(11);
    }

    public void setCSuppressErrorMessage(String value) {

        if (value != null && value.length() > 1 ) {

            throw new IllegalArgumentException("cSuppressErrorMessage property value cannot exceed 1 characters.");
        }

        this.setPropertyValue(11, value);
    }

    public String getSzErrorMessageId() {
        return (String)this.getPropertyValue(12);
    }

    public void setSzErrorMessageId(String value) {

        if (value != null && value.length() > 11 ) {

            throw new IllegalArgumentException("szErrorMessageId property value cannot exceed 11 characters.");
        }

        this.setPropertyValue(12, value);
    }

    public String getCUDCOne() {
        return (String)this.getPropertyValue(13);
    }

    /**
     * Writes slot 13, the highest index used here. getCUDCOne reads the same slot, so the two
     * numbers must change together.
     */
    public void setCUDCOne(String value) {

        if (value != null && value.length() > 1 ) {

            throw new IllegalArgumentException("cUDCOne property value cannot exceed 1 characters.");
        }

        this.setPropertyValue(13, value);
    }
}
