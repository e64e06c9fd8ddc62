/*
 * Stores a String in slot 0 and fifteen MathNumeric amounts in slots 1 through 15 of the inherited
 * CanonicalDataStructure for D1100005. Only the slot-0 setter validates: a value over 6 characters
 * throws IllegalArgumentException and nothing is stored. The amount setters pass any MathNumeric
 * straight to setPropertyValue. Each numbered accessor maps its suffix directly to the slot index,
 * so getMnDomesticAmount07 reads slot 7. No method here relates one amount to another or totals
 * them.
 */
package com.drarirex.e1.datastructures.internal.base;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructure;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;
import com.drarirex.e1.datastructures.D1100005;
import com.drarirex.e1.datastructures.D1100005Factory;
import com.drarirex.e1.datastructures.D1100005Metadata;

/**
 * Runtime implementation class for data structure D1100005.
 *
 */
public  class D1100005Impl extends CanonicalDataStructure implements D1100005 {

    /**
     * Hands D1100005Metadata and D1100005Factory, each from getInstance, to the base constructor.
     */
    public D1100005Impl() {
        super(D1100005Metadata.getInstance(), D1100005Factory.getInstance());
    }

    public String getSzCompany() {
        return (String)this.getPropertyValue(0);
    }

    public void setSzCompany(String value) {

        // Six characters pass and seven throw; null passes because the null test short-circuits
        // the length call.
        if (value != null && value.length() > 6 ) {

            throw new IllegalArgumentException("szCompany property value cannot exceed 6 characters.");
        }

        this.setPropertyValue(0, value);
    }

    /**
     * Suffix 01 maps to slot 1 because slot 0 holds szCompany, and the numbering continues
     * one-to-one up to suffix 15 and slot 15.
     */
    public MathNumeric getMnDomesticAmount01() {
        return (MathNumeric)this.getPropertyValue(1);
    }

    /**
     * Amounts are stored exactly as given, with no sign, scale or null check made here.
     */
    public void setMnDomesticAmount01(MathNumeric value) {

        this.setPropertyValue(1, value);
    }

    public MathNumeric getMnDomesticAmount02() {
        return (MathNumeric)this.getPropertyValue(2);
    }

    public void setMnDomesticAmount02(MathNumeric value) {

        this.setPropertyValue(2, value);
    }

    public MathNumeric getMnDomesticAmount03() {
        return (MathNumeric)this.getPropertyValue(3);
    }

    public void setMnDomesticAmount03(MathNumeric value) {

        this.setPropertyValue(3, value);
    }

    public MathNumeric getMnDomesticAmount04() {
        return (MathNumeric)this.getPropertyValue(4);
    }

    public void setMnDomesticAmount04(MathNumeric value) {

        this.setPropertyValue(4, value);
    }

    public MathNumeric getMnDomesticAmount05() {
        return (MathNumeric)this.getPropertyValue(5);
    }

    public void setMnDomesticAmount05(MathNumeric value) {

        this.setPropertyValue(5, value);
    }

    public MathNumeric getMnDomesticAmount06() {
        return (MathNumeric)this.getPropertyValue(6);
    }

    public void setMnDomesticAmount06(MathNumeric value) {

        this.setPropertyValue(6, value);
    }

    public MathNumeric getMnDomesticAmount07() {
        return (MathNumeric)this.getPropertyValue(7);
    }

    public void setMnDomesticAmount07(MathNumeric value) {

        this.setPropertyValue(7, value);
    }

    public MathNumeric getMnDomesticAmount08() {
        return (MathNumeric)this.getPropertyValue(8);
    }

    public void setMnDomesticAmount08(MathNumeric value) {

        this.setPropertyValue(8, value);
    }

    /**
     * Reads slot 9, which only setMnDomesticAmount09 writes in this class; renumbering a slot
     * means changing both methods of the pair together.
     */
    public MathNumeric getMnDomesticAmount09() {
        return (MathNumeric)this.getPropertyValue(9);
    }

    public void setMnDomesticAmount09(MathNumeric value) {

        this.setPropertyValue(9, value);
    }

    public MathNumeric getMnDomesticAmount10() {
        return (MathNumeric)this.getPropertyValue(10);
    }

    public void setMnDomesticAmount10(MathNumeric value) {

        this.setPropertyValue(10, value);
    }

    public MathNumeric getMnDomesticAmount11() {
        return (MathNumeric)this.getPropertyValue(11);
    }

    public void setMnDomesticAmount11(MathNumeric value) {

        this.setPropertyValue(11, value);
    }

    public MathNumeric getMnDomesticAmount12() {
        return (MathNumeric)this.getPropertyValue(12);
    }

    public void setMnDomesticAmount12(MathNumeric value) {

        this.setPropertyValue(12, value);
    }

    public MathNumeric getMnDomesticAmount13() {
        return (MathNumeric)this.getPropertyValue(13);
    }

    public void setMnDomesticAmount13(MathNumeric value) {

        this.setPropertyValue(13, value);
    }

    public MathNumeric getMnDomesticAmount14() {
        return (MathNumeric)this.getPropertyValue(14);
    }

    public void setMnDomesticAmount14(MathNumeric value) {

        this.setPropertyValue(14, value);
    }

    /**
     * Slot 15 is the highest index this class reads or writes.
     */
    public MathNumeric getMnDomesticAmount15() {
        return (MathNumeric)this.getPropertyValue(15);
    }

    /**
     * As with every amount setter above, nothing is validated before the store.
     */
    public void setMnDomesticAmount15(MathNumeric value) {

        this.setPropertyValue(15, value);
    }
}
