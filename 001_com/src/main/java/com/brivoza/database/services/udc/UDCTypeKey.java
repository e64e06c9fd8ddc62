/*
 * Key for a UDC type lookup, made of a system code and a user code; it is used to build selections
 * and, through equals and hashCode, to compare keys. The hash is cached, and either setter clears
 * it, so a pooled key can be refilled and reused. newCopy returns a separate key holding the same
 * two codes.
 */
package com.brivoza.database.services.udc;

import com.brivoza.base.util.Prototype;
import com.brivoza.database.services.base.JDBBaseServiceKey;
import com.brivoza.database.services.base.JDBServiceKey;

class UDCTypeKey extends JDBBaseServiceKey implements JDBServiceKey, Prototype {

    private String mSystemCode;
    private String mUserCode;
    /**
     * Cached hash; the value -1 means it has not been computed yet.
     */
    private int mHhashCode = -1;

    UDCTypeKey() {
    }

    UDCTypeKey(String systemCode, String userCode) {
        mSystemCode = systemCode;
        mUserCode = userCode;
    }

    String getSystemCode() {
        return mSystemCode;
    }

    String getUserCode() {
        return mUserCode;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof UDCTypeKey)) {
            return false;
        }

        UDCTypeKey key = (UDCTypeKey)obj;

        // Comparing cached hashes first rejects keys whose hashes differ, before any string
        // comparison.
        if (key.hashCode() != hashCode()) {
            return false;
        }

        return
            mSystemCode.equals(key.mSystemCode) &&
            mUserCode.equals(key.mUserCode);
    }

    public int hashCode() {
        if (mHhashCode == -1) {
            mHhashCode = calculateHashCode();
        }
        return mHhashCode;
    }

    public Object newCopy() {
        return new UDCTypeKey(mSystemCode, mUserCode);
    }

    void setSystemCode(String systemCode) {
        mSystemCode = systemCode;
        mHhashCode = -1;
    }

    void setUserCode(String userCode) {
        mUserCode = userCode;
        mHhashCode = -1;
    }

    private int calculateHashCode() {
		int hashCode = 17;
        // For a system code hash s and a user code hash u the result is 37 * (629 + s) + u, where
        // 629 is 37 * 17, and int overflow wraps.
        hashCode = 37 * hashCode + mSystemCode.hashCode();
        hashCode = 37 * hashCode + mUserCode.hashCode();
        return hashCode;
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer(20);
        buffer.append(mSystemCode);
        buffer.append('-');
        buffer.append(mUserCode);
        return buffer.toString();
    }

}
