package com.brivoza.database.services.cfrconfig;

import com.brivoza.base.util.Prototype;
import com.brivoza.database.services.base.JDBBaseServiceKey;

/**
 * Table key for the service.
 */
class CFRConfigKey extends JDBBaseServiceKey implements Prototype {

    /**
     * Configuration code.
     */
    private String mConfigcd;

    /**
     * Path code.
     */
    private String mPathcode;

    /**
     * Environment.
     */
    private String mEnvironment;

    /**
     * Object name.
     */
    private String mObjectName;

    /**
     * Form or version.
     */
    private String mFormOrVersionOrPathcd;

    /**
     * Event.
     */
    private String mEvent;

    /**
     * Data source.
     */
    private String mDataSource;

    /**
     * Same environment.
     */
    private boolean mSameEnv;

    /**
     * The hash code for this object.
     */
    private int mHashCode = -1;

    /**
     * Struct-type sets key. No validation is performed here... the caller
     * is expected to know what they are doing... and if they don't, there will
     * likely be some SelectErrors issued by the database server.
     */
    CFRConfigKey (
        final String configcd,
        final String environment,
        final String objectname,
        final String formOrVersionOrPathcd,
        final String event)
    {
        // Path code and data source stay null, so selections built from this key do not filter on
        // them. Same environment defaults to true.
        mConfigcd = configcd;
        mEnvironment = environment;
        mObjectName = objectname;
        mFormOrVersionOrPathcd = formOrVersionOrPathcd;
        mEvent = event;
        mSameEnv = true;
    }

    /**
     * Path Code type sets key. No validation is performed here... the caller
     * is expected to know what they are doing... and if they don't, there will
     * likely be some SelectErrors issued by the database server.
     */
    CFRConfigKey (
        final String configcd,
        final String environment,
        final String objectname,
        final String pathcd
    )
    {
        // Form or version, event and data source stay null, so those columns are not filtered.
        mConfigcd = configcd;
        mEnvironment = environment;
        mObjectName = objectname;
        mPathcode = pathcd;
        mSameEnv = true;
    }
    
    /**
     * Path code, data source and same environment type sets key. No validation
     * is performed here... the caller is expected to know what they are
     * doing... and if they don't, there will likely be some SelectErrors
     * issued by the database server.
     */
    CFRConfigKey (
        final String configcd,
        final String environment,
        final String objectname,
        final String pathcd,
        final String datasrc,
        final boolean sameenv
    )
    {
        // This is the only constructor that lets the caller choose same environment. False turns
        // the environment match into a not-equal test.
        mConfigcd = configcd;
        mEnvironment = environment;
        mObjectName = objectname;
        mPathcode = pathcd;
        mDataSource = datasrc;
        mSameEnv = sameenv;
    }

    /**
     * Key with only the configuration code and path code set.
     */
    CFRConfigKey(final String configCode, final String pathCode) {
        // Every other field stays null, so only config code and path code are matched. Same
        // environment is true, but it has no effect without an environment.
        mConfigcd = configCode;
        mPathcode = pathCode;
        mSameEnv = true;
    }

    /**
     * Empty key otherwise.
     */
    CFRConfigKey() {
    }

    /**
     * Comparison override.
     * @return true if passed object is the same as this object.
     */
    /*
    * (non-Javadoc)
    * @see java.lang.Object#equals(java.lang.Object)
    */
    public boolean equals(final Object obj) {
       if (obj == this) {
            return true;
        }

        if (!(obj instanceof CFRConfigKey)) {
            return false;
        }

        final CFRConfigKey pk = (CFRConfigKey) obj;

        /*
         * Check the value of the hash code first.
         */
		if (pk.hashCode() != hashCode()) {
            // Equal keys always hash alike, because the hash uses only fields that equals also
            // compares. A hash mismatch can therefore reject early.
            return false;
        }

        // Matching hashes can still come from different keys. Same environment is left out of the
        // hash and null fields add nothing, so every field is compared here.
        return (
            nullSensitiveCompare(mConfigcd, pk.mConfigcd)
            && nullSensitiveCompare(mPathcode, pk.mPathcode)
            && nullSensitiveCompare(mEnvironment, pk.mEnvironment)
            && nullSensitiveCompare(mObjectName, pk.mObjectName)
            && nullSensitiveCompare(mFormOrVersionOrPathcd, pk.mFormOrVersionOrPathcd)
            && nullSensitiveCompare(mEvent, pk.mEvent)
            && nullSensitiveCompare(mDataSource, pk.mDataSource)
            && mSameEnv == pk.mSameEnv
        );
    }

    /**
     * The hashcode override.
     * @return the hash code.
     */
    /*
    * (non-Javadoc)
    * @see java.lang.Object#hashCode()
    */
    public int hashCode () {
        // -1 marks a hash not yet computed. A key whose real hash is -1 simply recomputes it on
        // each call.
        if( mHashCode == -1 )
        {
            mHashCode = calculateHashCode();
        }
        return mHashCode;
    }

    /**
     * Calculates the hash code for this object.
     * @return the hash code.
     */
    private int calculateHashCode() {

        // Null fields are skipped rather than counted as zero. For example, a key with only config
        // code "1" gives 37 * 17 + 49 = 678, and a key with only path code "1" also gives 678.
        // Only equals tells them apart.
        int result = 17;

        if (mConfigcd != null) {
            result = 37 * result + mConfigcd.hashCode();
        }

        if (mPathcode != null) {
            result = 37 * result + mPathcode.hashCode();
        }

        if (mEnvironment != null) {
            result = 37 * result + mEnvironment.hashCode();
        }

        if (mObjectName != null) {
            result = 37 * result + mObjectName.hashCode();
        }

        if (mFormOrVersionOrPathcd != null) {
            result = 37 * result + mFormOrVersionOrPathcd.hashCode();
        }

        if (mEvent != null) {
            result = 37 * result + mEvent.hashCode();
        }

        if (mDataSource != null) {
            result = 37 * result + mDataSource.hashCode();
        }

        return result;
    }

    /**
     * Value retriever.
     * @return value for this key's config code field.
     */
    public String getConfigcd() {
        return mConfigcd;
    }

    /**
     * Value retriever.
     * @return value for this key's path code field.
     */
    public String getPathcode() {
        return mPathcode;
    }

    /**
     * Value retriever.
     * @return value for this key's environment field.
     */
    public String getEnvironment() {
        return mEnvironment;
    }

    /**
     * Value retriever.
     * @return value for this key's object name field.
     */
    public String getObjectName() {
        return mObjectName;
    }

    /**
     * Value retriever.
     * @return value for this key's form or version field.
     */
    public String getFormOrVersion() {
        return mFormOrVersionOrPathcd;
    }

    /**
     * Value retriever.
     * @return value for this key's event field.
     */
    public String getEvent() {
        return mEvent;
    }
    
    /**
     * Value retriever.
     * @return value for this key's data source field.
     */
    public String getDataSource() {
        return mDataSource;
    }
    
    /**
     * Value retriever.
     * @return value for this key's same environment field.
     */
    public boolean getSameEnv() {
        return mSameEnv;
    }

    /* non javadoc.
     * @see com.brivoza.base.util.Prototype#newCopy()
     */
    public Object newCopy() {

        // The six-argument constructor takes neither form or version nor event, so they are set
        // afterwards. Their setters also clear the copy's cached hash.
        CFRConfigKey copy = new CFRConfigKey(
            mConfigcd,
            mEnvironment,
            mObjectName,
            mPathcode,
            mDataSource,
            mSameEnv
        );
        copy.setFormOrVersion(mFormOrVersionOrPathcd);
        copy.setEvent(mEvent);

        return copy;
    }

    /**
     * Value mutator.
     * @param a new value for the config code field.
     */
    public void setConfigcd(final String newConfigcd) {
         mConfigcd = newConfigcd;
         // Every mutator clears the cached hash. Do not change a key while it sits in a hashed
         // collection, because its hash changes with its fields.
         mHashCode = -1;
    }

    /**
     * Value mutator.
     * @param a new value for the pathcode field.
     */
    public void setPathcode(final String newPathcode) {
         mPathcode = newPathcode;
         mHashCode = -1;
    }

    /**
     * Value mutator.
     * @param a new value for the environment field.
     */
    public void setEnvironment(final String newEnvironment) {
         mEnvironment = newEnvironment;
         mHashCode = -1;
    }

    /**
     * Value mutator.
     * @param a new value for the object name field.
     */
    public void setObjectName(final String newObjectName) {
         mObjectName = newObjectName;
         mHashCode = -1;
    }

    /**
     * Value mutator.
     * @param a new value for the form or version field.
     */
    public void setFormOrVersion(final String newFormOrVersion) {
         mFormOrVersionOrPathcd = newFormOrVersion;
         mHashCode = -1;
    }

    /**
     * Value mutator.
     * @param a new value for the event field.
     */
    public void setEvent(final String newEvent) {
         mEvent = newEvent;
         mHashCode = -1;
    }
    
    /**
     * Value mutator.
     * @param a new value for the data source field.
     */
    public void setDataSource(final String newDataSource) {
         mDataSource = newDataSource;
         mHashCode = -1;
    }
    
    /**
     * Value mutator.
     * @param a new value for the same environment field.
     */
    public void setSameEnv(final boolean newSameEnv) {
         mSameEnv = newSameEnv;
         mHashCode = -1;
    }

    /**
     * Null sensitive comparison.
     * @param a first value to compare.
     * @param a second value to compare.
     * @return true if the two values are null and null, or both the same
     * non-null value.
     */
    private static boolean nullSensitiveCompare(
        final Object o1,
        final Object o2
    ) {
        // Two nulls compare equal. Null never equals a non-null value.
        if (o1 == null) {
            return (o2 == null);
        } else if (o2 == null) {
            return false;
        } else {
            return o1.equals(o2);
        }
    }
}
