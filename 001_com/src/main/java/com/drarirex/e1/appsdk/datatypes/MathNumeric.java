/*
 * Wraps a tagMathNumeric that holds a numeric value together with a currency code and currency
 * decimals, and exposes it as a java.lang.Number. Each public constructor checks its arguments,
 * builds the tagMathNumeric with DEFAULT_FLAGS or a given separator, and sets the currency fields.
 * Conversions, comparison, equality, hashing and formatting all delegate to that wrapped object.
 * The createCopy methods build a second tagMathNumeric from the current one and wrap it through
 * the private constructor with new currency settings.
 */
package com.drarirex.e1.appsdk.datatypes;

import com.brivoza.base.datatypes.tagMathNumeric;

public class MathNumeric extends java.lang.Number implements java.lang.Comparable, java.io.Serializable {
    private static final int DEFAULT_FLAGS = 5;
    private static final int MAX_STRING_LENGTH = 31;

    private static final java.lang.String NO_CURRENCY_CODE = "";

    /**
     * Only these two values are accepted as the decimalSeparator argument of the String, int
     * constructor, which passes the value to tagMathNumeric in place of DEFAULT_FLAGS.
     */
    public static final int DECIMAL_SEPARATOR_DEFAULT = 4;
    public static final int DECIMAL_SEPARATOR_COMMA = 8;

    private tagMathNumeric mValue;
    /**
     * True only for instances made by the no-argument constructor; every other constructor and
     * each createCopy result leaves it false, and equals and hashCode ignore it.
     */
    private boolean mDefault = false;

    public MathNumeric() {
        this(0);
        // Set after this(0), so the value is built exactly as MathNumeric(0) would build it and
        // only this flag tells the two apart.
        mDefault = true;
        return;
    }

    public MathNumeric(java.math.BigDecimal value) {
        if (null == value) {
            throw new java.lang.NullPointerException("value");
        }
        mValue = new tagMathNumeric(value, DEFAULT_FLAGS);
        mValue.setCurrencyCode(NO_CURRENCY_CODE);
        return;
    }

    public MathNumeric(java.math.BigDecimal value, java.lang.String currencyCode, int currencyDecimals) {
        if (null == value) {
            throw new java.lang.NullPointerException("value");
        }
        if (null == currencyCode) {
            throw new java.lang.NullPointerException("currencyCode");
        }
        mValue = new tagMathNumeric(value, DEFAULT_FLAGS);
        mValue.setCurrencyCode(currencyCode);
        mValue.setCurrencyDecimals(currencyDecimals);
        return;
    }

    public MathNumeric(java.lang.String value) {
        if (null == value) {
            throw new java.lang.NullPointerException("value");
        }
        mValue = new tagMathNumeric(value, DEFAULT_FLAGS);
        mValue.setCurrencyCode(NO_CURRENCY_CODE);
        return;
    }

    public MathNumeric(java.lang.String value, int decimalSeparator) {
        if (null == value) {
            throw new java.lang.NullPointerException("value");
        }
        if (decimalSeparator != DECIMAL_SEPARATOR_DEFAULT && decimalSeparator != DECIMAL_SEPARATOR_COMMA) {
            throw new java.lang.IllegalArgumentException("'" + decimalSeparator + "' is not a valid decimal separator value");
        }
        mValue = new tagMathNumeric(value, decimalSeparator);
        mValue.setCurrencyCode(NO_CURRENCY_CODE);
        return;
    }

    public MathNumeric(double value) {
        // new BigDecimal(double) keeps the exact binary value, so 0.1 arrives as a long expansion
        // slightly above 0.1 rather than as 0.1.
        this(new java.math.BigDecimal(value));
        return;
    }

    public MathNumeric(int value) {
        // Builds from an Integer rather than a BigDecimal, and needs no null check because an int
        // cannot be null.
        mValue = new tagMathNumeric(new java.lang.Integer(value), DEFAULT_FLAGS);
        mValue.setCurrencyCode(NO_CURRENCY_CODE);
        return;
    }

    /**
     * Used by createCopy to wrap an already configured tagMathNumeric without setting any currency
     * field again; mDefault stays false.
     */
    private MathNumeric(tagMathNumeric value) {
        mValue = value;
        return;
    }

    public java.lang.String getCurrencyCode() {
        return mValue.getCurrencyCode();
    }

    public int getCurrencyDecimals() {
        return mValue.getCurrencyDecimals();
    }

    public java.math.BigDecimal bigDecimalValue() {
        return mValue.asBigDecimal();
    }

    public int intValue() {
        // Reads getIntValue directly, while the long, float and double conversions go through
        // asBigDecimal and its standard narrowing.
        return mValue.getIntValue();
    }

    public long longValue() {
        return mValue.asBigDecimal().longValue();
    }

    public float floatValue() {
        return mValue.asBigDecimal().floatValue();
    }

    public double doubleValue() {
        return mValue.asBigDecimal().doubleValue();
    }

    public int compareTo(java.lang.Object o) {
        // A non-MathNumeric argument throws ClassCastException, and null throws
        // NullPointerException on the field read.
        com.drarirex.e1.appsdk.datatypes.MathNumeric other = ((com.drarirex.e1.appsdk.datatypes.MathNumeric) o);
        return mValue.compareTo(other.mValue);
    }

    public java.lang.String toString() {
        java.lang.String value = mValue.toDefaultFormatString();
        // Longer text is cut, not rounded: a 40-character string keeps only its first 31
        // characters.
        if (value.length() > MAX_STRING_LENGTH) {
            value = value.substring(0, MAX_STRING_LENGTH);
        }
        return value;
    }

    public boolean equals(java.lang.Object o) {
        boolean result = false;
        if (o != null) {
            if (o == this) {
                result = true;
            } else if (o instanceof com.drarirex.e1.appsdk.datatypes.MathNumeric) {
                com.drarirex.e1.appsdk.datatypes.MathNumeric other = (com.drarirex.e1.appsdk.datatypes.MathNumeric) o;
                // Equality is decided wholly by the wrapped tagMathNumeric, and hashCode delegates
                // to it the same way.
                result = mValue.equals(other.mValue);
            }
        }
        return result;
    }

    public int hashCode() {
        return mValue.hashCode();
    }

    public boolean isZero() {
        return mValue.isZero();
    }

    public boolean isDefault() {
        return mDefault;
    }

    public com.drarirex.e1.appsdk.datatypes.MathNumeric createCopy(java.lang.String currencyCode, int currencyDecimals) {
        if (null == currencyCode) {
            throw new java.lang.NullPointerException("currencyCode");
        }
        if (currencyDecimals < 0) {
            throw new java.lang.IllegalArgumentException("Currency decimals must be greater than or equal to 0.");
        }
        tagMathNumeric newValue = new tagMathNumeric(mValue, DEFAULT_FLAGS);
        newValue.setCurrencyCode(currencyCode);
        newValue.setCurrencyDecimals(currencyDecimals);
        return new com.drarirex.e1.appsdk.datatypes.MathNumeric(newValue);
    }

    public com.drarirex.e1.appsdk.datatypes.MathNumeric createCopy(int decimals,
                                                              java.lang.String currencyCode, int currencyDecimals) {
        if (null == currencyCode) {
            throw new java.lang.NullPointerException("currencyCode");
        }
        if (currencyDecimals < 0) {
            throw new java.lang.IllegalArgumentException("Currency decimals must be greater than or equal to 0.");
        }
        tagMathNumeric newValue = new tagMathNumeric(mValue, DEFAULT_FLAGS);
        // A positive decimals shifts right by that count and anything else shifts left by its
        // negation: 3 calls movePointRight(3), -2 calls movePointLeft(2), and 0 calls
        // movePointLeft(0).
        if (decimals > 0) {
            newValue.movePointRight(decimals);
        } else {
            newValue.movePointLeft(-decimals);
        }
        newValue.setCurrencyCode(currencyCode);
        newValue.setCurrencyDecimals(currencyDecimals);
        return new com.drarirex.e1.appsdk.datatypes.MathNumeric(newValue);
    }
}
