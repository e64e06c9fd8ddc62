/*
 * Identifies one group of security entries by security type, object name, data item, user or role,
 * and version, for use as a service lookup key. Equality and hashing cover all five fields with
 * nulls allowed. The hash and the text form are both cached, and every setter clears them. A key
 * therefore must not be changed while it sits in a hash-based collection. isPartialOf treats null
 * fields as wildcards, so a partly filled key matches fuller ones.
 */
package com.brivoza.database.services.security;

import com.brivoza.base.util.Prototype;
import com.brivoza.database.services.base.JDBServiceKey;

class SecurityKey
    implements JDBServiceKey, Prototype {

    private String asString = null;

    private String dataItem;
    private String objectName;
    private SecurityType securityType;
    private String userOrRole;
    private String secVersion;

    /**
     * -1 marks the hash as not yet computed. A real hash equal to -1 is recomputed on each call.
     */
    private int hashCode = -1;


    SecurityKey() {
    }

    SecurityKey(SecurityType securityType,
                String objectName,
                String dataItem,
                String userOrRole,
                String version) {
        this.securityType = securityType;
        this.objectName = objectName;
        this.dataItem = dataItem;
        this.userOrRole = userOrRole;
        this.secVersion = version;
    }

    String getDataItem() {
        return dataItem;
    }

    String getObjectName() {
        return objectName;
    }

    SecurityType getSecurityType() {
        return securityType;
    }

    String getUserOrRole() {
        return userOrRole;
    }

    String getSecurityVersion() {
        return secVersion;
    }

    public boolean equals(Object obj) {

        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SecurityKey)) {
            return false;
        }

        SecurityKey other = (SecurityKey) obj;

        // Comparing cached hashes first rejects most unequal keys cheaply; equal keys always share
        // a hash because both use the same fields.
        if (other.hashCode() != hashCode()) {
            return false;
        }
        else {
            // The type is compared by identity, and the strings with nullSensitiveCompare so two
            // nulls count as equal.
            return (securityType == other.securityType &&
                    nullSensitiveCompare(objectName, other.objectName) &&
                    nullSensitiveCompare(dataItem, other.dataItem) &&
                    nullSensitiveCompare(userOrRole, other.userOrRole) &&
                    nullSensitiveCompare(secVersion, other.secVersion));
        }
    }

    public int hashCode() {
        if (hashCode == -1) {
            hashCode = calculateHashCode();
        }
        return hashCode;
    }

    /**
     * Starts at 17 and folds in each non-null field as 37 times the running code plus the field's
     * hash. Null fields are skipped, so a key with only a type gives 629 plus that type's hash.
     */
    private int calculateHashCode() {
        int code = 17;
        if (securityType != null) {
            code = 37*code + securityType.hashCode();
        }
        if (objectName != null) {
            code = 37*code + objectName.hashCode();
        }
        if (dataItem != null) {
            code = 37*code + dataItem.hashCode();
        }
        if (userOrRole != null) {
            code = 37*code + userOrRole.hashCode();
        }
        if (secVersion != null) {
            code = 37*code + secVersion.hashCode();
        }
        return code;
    }

    public boolean isPrimable() {
        return true;
    }

    /**
     * True when every non-null field here equals the matching field of the other key. For example,
     * a key with only userOrRole set is a partial of any key for that user or role, and an
     * all-null key is a partial of every SecurityKey.
     */
    public boolean isPartialOf(JDBServiceKey other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SecurityKey)) {
            return false;
        }

        SecurityKey otherKey = (SecurityKey) other;
        if (this.userOrRole != null &&
            !this.userOrRole.equals(otherKey.userOrRole)) {
            return false;
        }

        if (this.objectName != null &&
            !this.objectName.equals(otherKey.objectName)) {
            return false;
        }

        if (this.dataItem != null &&
            !this.dataItem.equals(otherKey.dataItem)) {
            return false;
        }

        if (this.securityType != null &&
            this.securityType != otherKey.securityType) {
            return false;
        }

        if (this.secVersion != null &&
            !this.secVersion.equals(otherKey.secVersion)) {
            return false;
        }

        return true;
    }

    /**
     * No partial keys are derived from this one.
     */
    public JDBServiceKey[] getPartials() {
        return new JDBServiceKey[0];
    }

    /**
     * The copy starts with its hash and text uncached, so they are recomputed from the same
     * fields.
     */
    public Object newCopy() {
        return new SecurityKey(securityType,
                               objectName,
                               dataItem,
                               userOrRole,
                               secVersion);
    }

    void setDataItem(String string) {
        this.dataItem = string;
        this.hashCode = -1;
        this.asString = null;
    }

    void setObjectName(String string) {
        this.objectName = string;
        this.hashCode = -1;
        this.asString = null;
    }

    void setSecurityType(SecurityType type) {
        this.securityType = type;
        this.hashCode = -1;
        this.asString = null;
    }

    void setUserOrRole(String string) {
        this.userOrRole = string;
        this.hashCode = -1;
        this.asString = null;
    }

    void setSecurityVersion(String version) {
        this.secVersion = version;
    	this.hashCode = -1;
    	this.asString = null;
    }


    private static boolean nullSensitiveCompare(Object o1, Object o2) {
        if (o1 == null) {
            return (o2 == null);

        }
        else if (o2 == null) {
            return false;

        }
        else {
            return (o1.equals(o2));
        }
    }


    /**
     * Joins the fields as type_object-dataItem-userOrRole_version, printing null for unset fields,
     * and keeps the result until a setter clears it.
     */
    public String toString() {
        if (this.asString == null) {
            StringBuffer buf = new StringBuffer(70);
            buf.append(this.securityType);
            buf.append('_');
            buf.append(this.objectName);
            buf.append('-');
            buf.append(this.dataItem);
            buf.append('-');
            buf.append(this.userOrRole);
            buf.append('_');
            buf.append(this.secVersion);
            this.asString = buf.toString();
        }
        return this.asString;
    }

}
