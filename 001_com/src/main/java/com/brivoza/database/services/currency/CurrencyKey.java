/*
 * Pooled lookup key for the currency table, carrying one currency code and a lazily cached hash;
 * CurrencyLookup sets its code with setCurrencyCode before each lookup.
 */
package com.brivoza.database.services.currency;

import com.brivoza.base.util.Prototype;
import com.brivoza.database.services.base.JDBBaseServiceKey;
import com.brivoza.database.services.base.JDBServiceKey;

class CurrencyKey extends JDBBaseServiceKey implements JDBServiceKey, Prototype {
    private String mCurrencyCode;

    private int mHashCode = -1;

    CurrencyKey() {
    }

    CurrencyKey(String aCurrency) {
        this.mCurrencyCode = aCurrency;
    }

    String getCurrencyCode() {
        return this.mCurrencyCode;
    }

    public boolean equals(Object otherObj) {
        if (otherObj == this) {
            return true;
        }

        if (!(otherObj instanceof CurrencyKey)) {
            return false;
        }

        CurrencyKey other = (CurrencyKey) otherObj;

        // Compares the cached hashes first, so differing codes are usually rejected without a
        // string comparison.
        if (other.hashCode() != hashCode()) {
            return false;
        }

        return mCurrencyCode.equals(other.mCurrencyCode);

    }

    public int hashCode() {
        if (mHashCode == -1) {
            mHashCode = calculateHashCode();
        }
        return mHashCode;
    }

    private int calculateHashCode() {
        int result = 17;
        result = 37 * result + mCurrencyCode.hashCode();
        return result;
    }

    public Object newCopy() {
        return new CurrencyKey(mCurrencyCode);
    }

    void setCurrencyCode(String currencyCode) {
        this.mCurrencyCode = currencyCode;
        // Clears the cached hash so the key, when reused for another code, hashes by the new code
        // rather than the old one.
        mHashCode = -1;
    }

    public String toString() {
        return mCurrencyCode;
    }
}
