/*
 * Backs the D1100001 accessors with four indexed slots of the inherited CanonicalDataStructure: an
 * Integer in slot 0 and Strings in slots 1 to 3, capped at 51, 31 and 4 characters. Only the
 * String setters validate, and they throw IllegalArgumentException before storing. This is the
 * only class in the set without a MathNumeric slot.
 */
package com.drarirex.e1.datastructures.internal.base;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructure;
import com.drarirex.e1.datastructures.D1100001;
import com.drarirex.e1.datastructures.D1100001Factory;
import com.drarirex.e1.datastructures.D1100001Metadata;

/**
 * Runtime implementation class for data structure D1100001.
 *
 */
public  class D1100001Impl extends CanonicalDataStructure implements D1100001 {

    public D1100001Impl() {
        super(D1100001Metadata.getInstance(), D1100001Factory.getInstance());
    }

    public Integer getIdBhvrErrorId() {
        return (Integer)this.getPropertyValue(0);
    }

    /**
     * Slot 0 takes any Integer, null included, with no range check.
     */
    public void setIdBhvrErrorId(Integer value) {

        this.setPropertyValue(0, value);
    }

    public String getSzBehaviorEditString() {
        return (String)this.getPropertyValue(1);
    }

    public void setSzBehaviorEditString(String value) {

        // At 51 characters this is the largest cap in these classes; a 52-character value throws
        // and slot 1 is left as it was.
        if (value != null && value.length() > 51 ) {

            throw new IllegalArgumentException("szBehaviorEditString property value cannot exceed 51 characters.");
        }

        this.setPropertyValue(1, value);
    }

    public String getSzDescription() {
        return (String)this.getPropertyValue(2);
    }

    public void setSzDescription(String value) {

        if (value != null && value.length() > 31 ) {

            throw new IllegalArgumentException("szDescription property value cannot exceed 31 characters.");
        }

        this.setPropertyValue(2, value);
    }

    public String getSzCurrencyCode() {
        return (String)this.getPropertyValue(3);
    }

    public void setSzCurrencyCode(String value) {

        // Up to 4 characters are allowed; "ABCDE" is rejected and slot 3 keeps its prior content.
        if (value != null && value.length() > 4 ) {

            throw new IllegalArgumentException("szCurrencyCode property value cannot exceed 4 characters.");
        }

        this.setPropertyValue(3, value);
    }
}
