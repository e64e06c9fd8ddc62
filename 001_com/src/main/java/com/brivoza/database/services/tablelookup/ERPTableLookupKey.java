/*
 * Lookup key for ERPTableLookup that carries only an object name, which drives both equality and
 * the cached hash. The no-arg instance serves as the prototype for ERPTableLookup's pooled keys,
 * and each pooled key is renamed through setObjectName before a lookup.
 */
package com.brivoza.database.services.tablelookup;

import com.brivoza.base.util.Prototype;
import com.brivoza.database.services.base.JDBBaseServiceKey;
import com.brivoza.database.services.base.JDBServiceKey;

class ERPTableLookupKey extends JDBBaseServiceKey implements JDBServiceKey, Prototype {

    private String objectName;

    /**
     * The value -1 marks the hash as not yet computed.
     */
    private int    hashCode = -1;

    ERPTableLookupKey() {
        super();
    }

    /**
     * Constructor
     * 
     * @param tableName
     *            Object's name
     */
    ERPTableLookupKey(String tableName) {
        this();
        this.objectName = tableName;
    }

    /**
     * @return Returns the objectName.
     */
    String getObjectName() {
        return this.objectName;
    }

    /**
     * Return TRUE if the passed in object's name is the same as this one's
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object input) {
        if (input == this)
            return true;

        if (!(input instanceof ERPTableLookupKey))
            return false;

        ERPTableLookupKey key = (ERPTableLookupKey) input;
        // Comparing the cached hashes first rejects most mismatches before the string comparison
        // runs.
        if (key.hashCode() != hashCode())
            return false;

        return (objectName.equals(key.objectName));
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {

        // If the computed hash is itself -1, it is recalculated on every call, and the result is
        // still correct.
        if (hashCode == -1)
            hashCode = calculateHashCode();
        return hashCode;
    }

    public Object newCopy() {
        return new ERPTableLookupKey(objectName);
    }

    /**
     * The cache must be cleared here because pooled keys are reused with new names. A stale hash
     * would break equals and map lookups.
     */
    void setObjectName(String tableName) {
        this.objectName = tableName;
        //Reset the hash code
        hashCode = -1;
    }

    private int calculateHashCode() {
        // For example, a name whose String hash is 10 gives 629 + 10 = 639.
        return 37 * 17 + objectName.hashCode();
    }

    public String toString() {
        return objectName;
    }
}
