/*
 * Holds one currency row's code, description and decimal count, built by CurrencyDataFactory and
 * read by CurrencyLookup for the decimals. The fields are set only in the constructor, which lets
 * equals and hashCode rely on a hash computed once and cached.
 */
package com.brivoza.database.services.currency;

/**
 * Provides information about currency from Table F0013.
 */
public class CurrencyInformation implements ICurrencyInformation {
    private String mCurrencyCode;

    private String mDescription;

    private int mCurrencyDecimals;

    /**
     * -1 means the hash has not been computed yet; since no field changes after construction, the
     * first value is kept.
     */
    private int mHashCode = -1;

    CurrencyInformation(String currencyCode, String description, int currencyDecimals) {
        this.mCurrencyCode = currencyCode;
        this.mDescription = description;
        this.mCurrencyDecimals = currencyDecimals;
    }

    /**
     * Returns the Currency code.
     * 
     * @return the Currency code.
     */
    public String getCurrencyCode() {
        return mCurrencyCode;
    }

    /**
     * Returns the Description for the currency.
     * 
     * @return the Description for the currency.
     */
    public String getDescription() {
        return mDescription;
    }

    /**
     * Returns the Number Decimals.
     * 
     * @return the Number Decimals.
     */
    public int getCurrencyDecimals() {
        return mCurrencyDecimals;
    }

    public boolean equals(Object otherObj) {
        if (otherObj == this) {
            return true;
        }

        if (!(otherObj instanceof CurrencyInformation)) {
            return false;
        }

        CurrencyInformation other = (CurrencyInformation) otherObj;
        // Objects with different hashes cannot be equal, so this skips the field comparisons for
        // most mismatches.
        if (other.hashCode() != hashCode()) {
            return false;
        }

        return nullSensitiveCompare(this.mCurrencyCode, other.mCurrencyCode)
                && nullSensitiveCompare(this.mDescription, other.mDescription)
                && this.mCurrencyDecimals == other.mCurrencyDecimals;
    }

    private static final boolean nullSensitiveCompare(Object o1, Object o2) {
        if (o1 == null) {
            return (o2 == null);
        } else if (o2 == null) {
            return false;
        }
        return (o1.equals(o2));
    }

    public int hashCode() {
        if (this.mHashCode == -1) {
            this.mHashCode = calculateHashCode();
        }
        return this.mHashCode;
    }

    private int calculateHashCode() {
        int result = 17;
        // Null fields add no term: with code and description null and 2 decimals the result is 37
        // * 17 + 2 = 631. A null code with description "X" hashes like code "X" with a null
        // description, and equals still tells them apart.
        if (this.mCurrencyCode != null) {
            result = 37 * result + mCurrencyCode.hashCode();
        }
        if (this.mDescription != null) {
            result = 37 * result + mDescription.hashCode();
        }
        result = 37 * result + mCurrencyDecimals;
        return result;
    }
}
