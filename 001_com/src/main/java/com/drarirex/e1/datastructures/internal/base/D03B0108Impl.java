/*
 * Exposes two slots of the inherited CanonicalDataStructure for D03B0108: slot 0 holds a String
 * capped at 31 characters, and slot 1 holds a MathNumeric stored unchecked. Each getter casts the
 * slot that its matching setter writes.
 */
package com.drarirex.e1.datastructures.internal.base;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructure;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;
import com.drarirex.e1.datastructures.D03B0108;
import com.drarirex.e1.datastructures.D03B0108Factory;
import com.drarirex.e1.datastructures.D03B0108Metadata;

/**
 * Runtime implementation class for data structure D03B0108.
 *
 */
public  class D03B0108Impl extends CanonicalDataStructure implements D03B0108 {

    public D03B0108Impl() {
        super(D03B0108Metadata.getInstance(), D03B0108Factory.getInstance());
    }

    public String getSzDescription02() {
        return (String)this.getPropertyValue(0);
    }

    public void setSzDescription02(String value) {

        // A 32-character value throws before the store, so slot 0 keeps its previous value;
        // exactly 31 characters is accepted.
        if (value != null && value.length() > 31 ) {

            throw new IllegalArgumentException("szDescription02 property value cannot exceed 31 characters.");
        }

        this.setPropertyValue(0, value);
    }

    public MathNumeric getMnAddressNumber() {
        return (MathNumeric)this.getPropertyValue(1);
    }

    /**
     * Any MathNumeric, null included, is stored in slot 1 with no validation.
     */
    public void setMnAddressNumber(MathNumeric value) {

        this.setPropertyValue(1, value);
    }
}
