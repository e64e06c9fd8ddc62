package com.brivoza.system.softcoding.database.f954002;

import com.brivoza.base.util.Prototype;
import com.brivoza.database.services.base.JDBBaseServiceKey;
import com.brivoza.database.services.base.JDBServiceKey;

/**
 * Lookup key made of user or role, environment and template name. Equality and hash cover all
 * three, and a null part equals only another null.
 */
public class SoftCodingMaskFieldKey extends JDBBaseServiceKey implements JDBServiceKey, Prototype {


    /**
     * The user or role name
     */
    private String mUserOrRole;

    /**
     * The environment name
     */
    private String mEnvironment;

    /**
     * The template name
     */
    private String mTemplateName;

    /**
     * A value of -1 means the hash has not been computed yet. A real hash of -1 is just recomputed
     * on each call, with the same result.
     */
    private int hashCode = -1;

    /**
     * package private constructor for prototype
     */
     SoftCodingMaskFieldKey()
    {

    }

    /**
     * Creates a new <code>SoftCodingMaskFieldKey</code> instance.
     *
     * @param aUserOrRole    the user or role name
     * @param aEnvironment   the environment name
     * @param aTemplateName  the template name
     */
    SoftCodingMaskFieldKey(String aUserOrRole, String aEnvironment, String aTemplateName)
    {
        mUserOrRole = aUserOrRole;
        mEnvironment = aEnvironment;
        mTemplateName = aTemplateName;
    }

    /**
     * Returns the environment.
     * @return the environment
     */
     String getEnvironment() {
        return mEnvironment;
    }

    /**
     * Returns the template.
     * @return the template
     */
     String getTemplateName() {
        return mTemplateName;
    }

    /**
     * Returns the userOrRole.
     * @return the userOrRole
     */
     String getUserOrRole() {
        return mUserOrRole;
    }

    /**
     * Sets the mEnvironment.
     * @param aEnvironment the mEnvironment
     */
    public void setEnvironment(String aEnvironment) {
        mEnvironment = aEnvironment;
    }

    /**
     * Sets the mTemplateName.
     * @param aTemplateName the mTemplateName
     */
    public void setTemplateName(String aTemplateName) {
        mTemplateName = aTemplateName;
    }

    /**
     * Sets the mUserOrRole.
     * @param aUserOrRole the mUserOrRole
     */
    public void setUserOrRole(String aUserOrRole) {
        mUserOrRole = aUserOrRole;
    }

    /**
     * Returns an independent key with the same three values and its hash not yet computed.
     */
    public Object newCopy() {
        return new SoftCodingMaskFieldKey(mUserOrRole, mEnvironment, mTemplateName);
    }

    public boolean equals(Object anObject) {
        if (this == anObject)
            return true;
        // Requires the exact class, not instanceof, so an instance of a subclass never equals this
        // key.
        if (anObject == null || anObject.getClass() != this.getClass())
            return false;
        SoftCodingMaskFieldKey otherKey = (SoftCodingMaskFieldKey) anObject;
        return
        nullSensitiveCompare(mUserOrRole, otherKey.mUserOrRole) &&
        nullSensitiveCompare(mEnvironment, otherKey.mEnvironment) &&
        nullSensitiveCompare(mTemplateName, otherKey.mTemplateName);
    }

    /**
     * Returns the hashCode value for the instance.
     *
     * @return the hashCode value for the instance.
     */
    public int hashCode() {
        if (hashCode == -1) {
            hashCode = calculateHashCode();
        }
        return hashCode;
    }

    /**
     * Calculates hashCode.
     *
     * @return int the calculated hash code.
     */
    private int calculateHashCode() {
        // Null parts are skipped rather than mixed in as a constant. For example, (null, "A",
        // null) and ("A", null, null) both hash to 37*17 + "A".hashCode().
        int result = 17;
        if (mUserOrRole != null) {
            result = 37 * result + mUserOrRole.hashCode();
        }
        if (mEnvironment != null) {
            result = 37 * result + mEnvironment.hashCode();
        }
        if (mTemplateName != null) {
            result = 37 * result + mTemplateName.hashCode();
        }
        return result;
    }

    /**
     *  Null-sensitive String compare.
     * @param anObjOne First string to be compared
     * @param anObjTwo Second string to be compared
     */
    private static final boolean nullSensitiveCompare(String anObjOne, String anObjTwo) {
        // True when both are null or both are equal. A null first argument paired with a non-null
        // second gives false.
        return (anObjOne == anObjTwo || (anObjOne != null && anObjOne.equals(anObjTwo)));
    }
}
