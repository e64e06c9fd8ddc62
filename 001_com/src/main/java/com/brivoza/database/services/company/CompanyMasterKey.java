/*
 * Lookup key for the company master table that holds one company ID and a lazily cached hash, so a
 * single object can be pooled and reused. newCopy yields an independent key carrying the same ID.
 */
package com.brivoza.database.services.company;

import com.brivoza.base.util.Prototype;
import com.brivoza.database.services.base.JDBBaseServiceKey;
import com.brivoza.database.services.base.JDBServiceKey;

class CompanyMasterKey extends JDBBaseServiceKey implements JDBServiceKey, Prototype {

    private String companyID;

    /**
     * -1 marks the hash as not yet computed; setCompanyID puts it back to -1 so a reused key never
     * keeps the previous ID's hash.
     */
    private int hashCode = -1;

    CompanyMasterKey() {
    }

    CompanyMasterKey(String aCompanyID) {
        this.companyID = aCompanyID;
    }

    String getCompanyID() {
        return this.companyID;
    }

    @Override
    public boolean equals(Object otherObj) {
        if (otherObj == this) {
            return true;
        }

        if (!(otherObj instanceof CompanyMasterKey)) {
            return false;
        }

        CompanyMasterKey other = (CompanyMasterKey) otherObj;

        // Rejects on the cached hashes before the string comparison.
        if (other.hashCode() != hashCode()) {
            return false;
        }

        return (this.companyID.equals(other.companyID));

    }

    @Override
    public int hashCode() {
        if (this.hashCode == -1) {
            this.hashCode = calculateHashCode();
        }
        return this.hashCode;
    }

    private int calculateHashCode() {
        int result = 17;
        // For ID "00000" this is 37 * 17 + "00000".hashCode(), that is 629 plus the string's hash.
        result = 37 * result + companyID.hashCode();
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.brivoza.base.util.Prototype#newCopy()
     */
    public Object newCopy() {
        return new CompanyMasterKey(this.companyID);
    }

    void setCompanyID(String aCompanyID) {
        this.companyID = aCompanyID;
        this.hashCode = -1;
    }

    @Override
    public String toString() {

        return this.companyID;
    }

}
