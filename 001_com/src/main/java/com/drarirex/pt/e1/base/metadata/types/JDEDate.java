package com.drarirex.pt.e1.base.metadata.types;

/**
 * A representation of the JDE date.
 */
public class JDEDate {

    private short mYear;
    private short mMonth;
    private short mDay;

    /**
     * Construct.
     *
     * @param year  The year.
     * @param month The month.
     * @param day   The day.
     */
    public JDEDate(short year, short month, short day) {

        boolean invalid = false;
        if ((year <= 0) ||
            ((month <= 0) || (month > 12)) ||
            ((day <= 0) || (day > 31))) {
            invalid = true;
        }
        if (!invalid) {
            // All values are fine.
            mYear = year;
            mMonth = month;
            mDay = day;
        }
        else {
            throw new IllegalArgumentException("value is invalid");
        }
    }

    /**
     * @return The year.
     */
    public short getYear() {
        return mYear;
    }

    /**
     * @return The month.
     */
    public short getMonth() {
        return mMonth;
    }

    /**
     * @return The day.
     */
    public short getDay() {
        return mDay;
    }

    /**
     * Test for equality.
     *
     * @param obj The object to test.
     * @return Whether the two objects are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof JDEDate) {
            // All three fields must match. There is no normalisation, so each field is compared as
            // stored.
            return ((getYear() == ((JDEDate) obj).getYear()) &&
                    (getMonth() == ((JDEDate) obj).getMonth()) &&
                    (getDay() == ((JDEDate) obj).getDay()));
        }
        return false;
    }

    /**
     * @return The hash code.
     */
    @Override
    public int hashCode() {
        // Equal dates always give the same sum. Different dates can collide: 2000-01-02 and
        // 2000-02-01 both hash to 2003.
        return getYear() + getMonth() + getDay();
    }

}
