/*
 * Holds one config record in one of three shapes, each filled by its own package-private
 * constructor: config code with toggle and message, signature settings, or data source with shadow
 * table and auditing flag. Fields a constructor does not set keep the Java defaults of 0, false or
 * null, and the getters return them as they are. equals and hashCode combine the stored fields, so
 * entries built from the same values compare equal and hash alike.
 */
package com.brivoza.database.services.cfrconfig;

/**
 * There are no setters: each field is written only by a constructor, so an entry does not change
 * after it is built.
 */
public class CFRConfigEntry
{
    // Fields that indicates number of Signature and whether it is passthrough
    // etc
    private int mNumberOfSignature;

    /**
     * Set only by the signature constructor; the factory passes true only when the stored
     * pass-through value was exactly 1.
     */
    private boolean mPassThroughEnabled;

    private int mExcludeSignature;

    private int mReasonCode1;

    private int mReasonCode2;

    private String mTextMsg;

    private int mPrepopulatedUser;

    /**
     * Set only by the first constructor, so it stays 0 in signature and auditing entries.
     */
    private int mToggle;

    // Fields that indicates Data Source for the File.
    private String mDataSource;

    /**
     * Comes from the data-source constructor and stays 0 in the other two shapes.
     */
    private int mTableAuditingFlag;

    private String mShadowTable;

    private String mApproverRole1;

    private String mApproverRole2;

    /**
     * Receives the real-time report string the factory reads, passed in under the name realUser.
     */
    private String mRealUser;

    // Constructor for configs that carry a toggle and a text message
    CFRConfigEntry(String configCode, int toggle, String txtMessage)
    {
        // Only this constructor sets the config code, so entries from the other two constructors
        // have a null code.
        mConfigCode = configCode;
        mToggle = toggle;
        mTextMsg = txtMessage;
    }

    // Constructor for Signature type configs
    CFRConfigEntry(int numberOfSignature, boolean isPassThroughEnabled, int excludeSignature, int reasonCode1, int reasonCode2, String txtMessage, int prepopulatedData, String approverRole1,
            String approverRole2, String realUser)
    {
        mNumberOfSignature = numberOfSignature;
        mPassThroughEnabled = isPassThroughEnabled;
        mExcludeSignature = excludeSignature;
        mReasonCode1 = reasonCode1;
        mReasonCode2 = reasonCode2;
        mTextMsg = txtMessage;
        mPrepopulatedUser = prepopulatedData;
        mApproverRole1 = approverRole1;
        mApproverRole2 = approverRole2;
        mRealUser = realUser;

    }

    // Constructor for table auditing configs
    CFRConfigEntry(String dataSource, String shadowTable, int tableAuditingFlag)
    {
        mDataSource = dataSource;
        mShadowTable = shadowTable;
        mTableAuditingFlag = tableAuditingFlag;

    }

    public int getNumberOfSignature()
    {

        return mNumberOfSignature;
    }

    public boolean getPassThroughStatus()
    {

        return mPassThroughEnabled;
    }

    public int getExcludeSignature()
    {

        return mExcludeSignature;
    }

    public int getReasonCode1()
    {

        return mReasonCode1;
    }

    public int getReasonCode2()
    {

        return mReasonCode2;
    }

    public String getTextMessage()
    {

        return mTextMsg;
    }

    public int getPrepopulatedUserStatus()
    {
        return mPrepopulatedUser;
    }

    public int getToggle()
    {
        return mToggle;
    }

    public String getDataSource()
    {

        return mDataSource;
    }

    public String getShadowTable()
    {

        return mShadowTable;
    }

    public int getTableAuditingFlag()
    {

        return mTableAuditingFlag;
    }

    public String getApproverRole1()
    {
        return mApproverRole1;
    }

    public String getApproverRole2()
    {
        return mApproverRole2;
    }

    public String getRealUser()
    {
        return mRealUser;
    }


    public boolean equals(Object obj)
    {
        if (obj instanceof CFRConfigEntry)
        {
            CFRConfigEntry entry = (CFRConfigEntry) obj;
            // Primitive fields compare by value. Despite its name, this local holds the
            // signature-count match; the config code itself is compared as cfrConfigCd.
            boolean cfrConfigCode = (mNumberOfSignature == entry.mNumberOfSignature);
            boolean cfrPassThrough = (mPassThroughEnabled == entry.mPassThroughEnabled);
            boolean cfrExclSign = (mExcludeSignature == entry.mExcludeSignature);
            boolean cfrReasonCode1 = (mReasonCode1 == entry.mReasonCode1);
            boolean cfrReasonCode2 = (mReasonCode2 == entry.mReasonCode2);
            // A null string field on this entry matches only a null field in the other entry.
            boolean cfrMessage = (mTextMsg == null) ? entry.mTextMsg == null: mTextMsg.equals(entry.mTextMsg);
            boolean cfrPrepopulatedUser = (mPrepopulatedUser == entry.mPrepopulatedUser);              
            boolean cfrConfigToggle = (mToggle == entry.mToggle);            
            boolean tableAuditFlag  = (mTableAuditingFlag == entry.mTableAuditingFlag);
            boolean cfrDataSource = (mDataSource == null) ? entry.mDataSource == null: mDataSource.equals(entry.mDataSource);
            boolean cfrConfigCd= (mConfigCode == null) ? entry.mConfigCode == null: mConfigCode.equals(entry.mConfigCode);
            boolean cfrShdwTable = (mShadowTable == null) ? entry.mShadowTable == null: mShadowTable.equals(entry.mShadowTable);
            boolean cfrAppvrRole1 = (mApproverRole1 == null) ? entry.mApproverRole1 == null: mApproverRole1.equals(entry.mApproverRole1);
            boolean cfrAppvrRole2 = (mApproverRole2 == null) ? entry.mApproverRole2 == null: mApproverRole2.equals(entry.mApproverRole2);
            return cfrConfigCode && cfrPassThrough && cfrExclSign && cfrReasonCode1 && cfrReasonCode2 && cfrMessage && cfrPrepopulatedUser && cfrConfigToggle && tableAuditFlag
                            && cfrDataSource && cfrConfigCd && cfrShdwTable && cfrAppvrRole1 && cfrAppvrRole2;
        }
        return false;
    }
    
    public int hashCode()
    {
       // Each step multiplies the running hash by 37 and adds the next field, e.g. starting from
       // 17, a signature count of 2 gives 37*17+2 = 631. Overflow simply wraps, as int arithmetic
       // does.
       int hash = 17;
       hash = 37 * hash + mNumberOfSignature;
       hash = 37 * hash + mExcludeSignature;
       hash = 37 * hash + mReasonCode1;
       hash = 37 * hash + mReasonCode2;
       hash = 37 * hash + mPrepopulatedUser;
       hash = 37 * hash + mToggle;
       hash = 37 * hash + mTableAuditingFlag;
       
       // Null strings are skipped rather than mixed in. Equal entries still hash alike, because
       // equals treats a null string as matching only null.
       if (mConfigCode != null)
           hash = 37 * hash + mConfigCode.hashCode();
       if (mTextMsg != null)
           hash = 37 * hash + mTextMsg.hashCode();
       if (mDataSource != null)
           hash = 37 * hash + mDataSource.hashCode();
       if (mShadowTable != null)
           hash = 37 * hash + mShadowTable.hashCode();
       if (mApproverRole1 != null)
           hash = 37 * hash + mApproverRole1.hashCode();
       if (mApproverRole2 != null)
           hash = 37 * hash + mApproverRole2.hashCode();
       // The boolean is folded in last, as 1 or 0.
       hash = 37 * hash + (mPassThroughEnabled ? 1 : 0);
       return hash;
    }

    // Identifies which config code this entry holds.
    private String mConfigCode;
    
        
}
