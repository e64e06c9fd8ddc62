/*
 * Holds a String in slot 0 and thirty MathNumeric values in slots 1 through 30 of the inherited
 * CanonicalDataStructure for D1100006, each with a getter and a setter on the same index. Only
 * setSzCurrencyCode validates: it rejects anything over 4 characters with IllegalArgumentException
 * before the store. Numbered accessors map their suffix to the slot one-to-one, so
 * getMnDomOrFornAmount22 reads slot 22. The amount slots are independent, since no method here
 * reads one slot to compute or check another.
 */
package com.drarirex.e1.datastructures.internal.base;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructure;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;
import com.drarirex.e1.datastructures.D1100006;
import com.drarirex.e1.datastructures.D1100006Factory;
import com.drarirex.e1.datastructures.D1100006Metadata;

/**
 * Runtime implementation class for data structure D1100006.
 *
 */
public  class D1100006Impl extends CanonicalDataStructure implements D1100006 {

    /**
     * Passes D1100006Metadata and D1100006Factory, each from getInstance, to the base constructor
     * before any accessor can run.
     */
    public D1100006Impl() {
        super(D1100006Metadata.getInstance(), D1100006Factory.getInstance());
    }

    /**
     * Casts slot 0 to String, which matches setSzCurrencyCode, the only method in this class that
     * writes that slot.
     */
    public String getSzCurrencyCode() {
        return (String)this.getPropertyValue(0);
    }

    public void setSzCurrencyCode(String value) {

        // Four characters pass and five throw, for example "ABCDE"; null and "" pass because only
        // a non-null value is measured.
        if (value != null && value.length() > 4 ) {

            throw new IllegalArgumentException("szCurrencyCode property value cannot exceed 4 characters.");
        }

        // This is reached only when the check passes, so a rejected code leaves slot 0 unchanged.
        this.setPropertyValue(0, value);
    }

    /**
     * Slot 1 rather than 0, because slot 0 holds the currency String; from here each suffix equals
     * its slot index.
     */
    public MathNumeric getMnDomOrFornAmount01() {
        return (MathNumeric)this.getPropertyValue(1);
    }

    /**
     * No null, sign or scale check is made; the argument reaches setPropertyValue unchanged.
     */
    public void setMnDomOrFornAmount01(MathNumeric value) {

        this.setPropertyValue(1, value);
    }

    public MathNumeric getMnDomOrFornAmount02() {
        return (MathNumeric)this.getPropertyValue(2);
    }

    public void setMnDomOrFornAmount02(MathNumeric value) {

        this.setPropertyValue(2, value);
    }

    public MathNumeric getMnDomOrFornAmount03() {
        return (MathNumeric)this.getPropertyValue(3);
    }

    public void setMnDomOrFornAmount03(MathNumeric value) {

        this.setPropertyValue(3, value);
    }

    public MathNumeric getMnDomOrFornAmount04() {
        return (MathNumeric)this.getPropertyValue(4);
    }

    public void setMnDomOrFornAmount04(MathNumeric value) {

        this.setPropertyValue(4, value);
    }

    public MathNumeric getMnDomOrFornAmount05() {
        return (MathNumeric)this.getPropertyValue(5);
    }

    public void setMnDomOrFornAmount05(MathNumeric value) {

        this.setPropertyValue(5, value);
    }

    public MathNumeric getMnDomOrFornAmount06() {
        return (MathNumeric)this.getPropertyValue(6);
    }

    public void setMnDomOrFornAmount06(MathNumeric value) {

        this.setPropertyValue(6, value);
    }

    public MathNumeric getMnDomOrFornAmount07() {
        return (MathNumeric)this.getPropertyValue(7);
    }

    public void setMnDomOrFornAmount07(MathNumeric value) {

        this.setPropertyValue(7, value);
    }

    public MathNumeric getMnDomOrFornAmount08() {
        return (MathNumeric)this.getPropertyValue(8);
    }

    public void setMnDomOrFornAmount08(MathNumeric value) {

        this.setPropertyValue(8, value);
    }

    public MathNumeric getMnDomOrFornAmount09() {
        return (MathNumeric)this.getPropertyValue(9);
    }

    public void setMnDomOrFornAmount09(MathNumeric value) {

        this.setPropertyValue(9, value);
    }

    /**
     * Two-digit suffixes keep the same rule: suffix 10 reads and writes slot 10.
     */
    public MathNumeric getMnDomOrFornAmount10() {
        return (MathNumeric)this.getPropertyValue(10);
    }

    public void setMnDomOrFornAmount10(MathNumeric value) {

        this.setPropertyValue(10, value);
    }

    public MathNumeric getMnDomOrFornAmount11() {
        return (MathNumeric)this.getPropertyValue(11);
    }

    public void setMnDomOrFornAmount11(MathNumeric value) {

        this.setPropertyValue(11, value);
    }

    public MathNumeric getMnDomOrFornAmount12() {
        return (MathNumeric)this.getPropertyValue(12);
    }

    public void setMnDomOrFornAmount12(MathNumeric value) {

        this.setPropertyValue(12, value);
    }

    public MathNumeric getMnDomOrFornAmount13() {
        return (MathNumeric)this.getPropertyValue(13);
    }

    public void setMnDomOrFornAmount13(MathNumeric value) {

        this.setPropertyValue(13, value);
    }

    public MathNumeric getMnDomOrFornAmount14() {
        return (MathNumeric)this.getPropertyValue(14);
    }

    public void setMnDomOrFornAmount14(MathNumeric value) {

        this.setPropertyValue(14, value);
    }

    /**
     * Slot 15 ends the first half of the series; slots 16 to 30 below follow the identical
     * pattern.
     */
    public MathNumeric getMnDomOrFornAmount15() {
        return (MathNumeric)this.getPropertyValue(15);
    }

    public void setMnDomOrFornAmount15(MathNumeric value) {

        this.setPropertyValue(15, value);
    }

    public MathNumeric getMnDomOrFornAmount16() {
        return (MathNumeric)this.getPropertyValue(16);
    }

    public void setMnDomOrFornAmount16(MathNumeric value) {

        this.setPropertyValue(16, value);
    }

    public MathNumeric getMnDomOrFornAmount17() {
        return (MathNumeric)this.getPropertyValue(17);
    }

    public void setMnDomOrFornAmount17(MathNumeric value) {

        this.setPropertyValue(17, value);
    }

    public MathNumeric getMnDomOrFornAmount18() {
        return (MathNumeric)this.getPropertyValue(18);
    }

    public void setMnDomOrFornAmount18(MathNumeric value) {

        this.setPropertyValue(18, value);
    }

    public MathNumeric getMnDomOrFornAmount19() {
        return (MathNumeric)this.getPropertyValue(19);
    }

    public void setMnDomOrFornAmount19(MathNumeric value) {

        this.setPropertyValue(19, value);
    }

    /**
     * Returns whatever setMnDomOrFornAmount20 last stored. The cast matches because the only
     * method here that writes slot 20 accepts only MathNumeric.
     */
    public MathNumeric getMnDomOrFornAmount20() {
        return (MathNumeric)this.getPropertyValue(20);
    }

    public void setMnDomOrFornAmount20(MathNumeric value) {

        this.setPropertyValue(20, value);
    }

    public MathNumeric getMnDomOrFornAmount21() {
        return (MathNumeric)this.getPropertyValue(21);
    }

    public void setMnDomOrFornAmount21(MathNumeric value) {

        this.setPropertyValue(21, value);
    }

    public MathNumeric getMnDomOrFornAmount22() {
        return (MathNumeric)this.getPropertyValue(22);
    }

    public void setMnDomOrFornAmount22(MathNumeric value) {

        this.setPropertyValue(22, value);
    }

    public MathNumeric getMnDomOrFornAmount23() {
        return (MathNumeric)this.getPropertyValue(23);
    }

    public void setMnDomOrFornAmount23(MathNumeric value) {

        this.setPropertyValue(23, value);
    }

    public MathNumeric getMnDomOrFornAmount24() {
        return (MathNumeric)this.getPropertyValue(24);
    }

    public void setMnDomOrFornAmount24(MathNumeric value) {

        this.setPropertyValue(24, value);
    }

    /**
     * Reads slot 25; its setter directly below uses the same index, and the two must stay in step
     * if slots are renumbered.
     */
    public MathNumeric getMnDomOrFornAmount25() {
        return (MathNumeric)this.getPropertyValue(25);
    }

    public void setMnDomOrFornAmount25(MathNumeric value) {

        this.setPropertyValue(25, value);
    }

    public MathNumeric getMnDomOrFornAmount26() {
        return (MathNumeric)this.getPropertyValue(26);
    }

    public void setMnDomOrFornAmount26(MathNumeric value) {

        this.setPropertyValue(26, value);
    }

    public MathNumeric getMnDomOrFornAmount27() {
        return (MathNumeric)this.getPropertyValue(27);
    }

    public void setMnDomOrFornAmount27(MathNumeric value) {

        this.setPropertyValue(27, value);
    }

    public MathNumeric getMnDomOrFornAmount28() {
        return (MathNumeric)this.getPropertyValue(28);
    }

    public void setMnDomOrFornAmount28(MathNumeric value) {

        this.setPropertyValue(28, value);
    }

    public MathNumeric getMnDomOrFornAmount29() {
        return (MathNumeric)this.getPropertyValue(29);
    }

    public void setMnDomOrFornAmount29(MathNumeric value) {

        this.setPropertyValue(29, value);
    }

    /**
     * Slot 30 is the highest index this class uses.
     */
    public MathNumeric getMnDomOrFornAmount30() {
        return (MathNumeric)this.getPropertyValue(30);
    }

    /**
     * Writes the last slot; as with every amount setter in this class, no check comes before the
     * store.
     */
    public void setMnDomOrFornAmount30(MathNumeric value) {

        this.setPropertyValue(30, value);
    }
}
