/*
 * Holds one mask row: user or role, environment, template name, mask field and mask value, as read
 * and trimmed by the data factory.
 */
package com.brivoza.system.softcoding.database.f954002;

public class SoftCodingMaskFieldInformation {
    private String mUserOrRole;
    private String mEnvironment;
    private String mTemplateName;
    private String mMaskField;
    private String mMaskValue;

    public SoftCodingMaskFieldInformation(
            String aUserOrRole,
            String aEnvironment,
            String aTemplateName,
            String aMaskField,
            String aMaskValue)
    {
        mUserOrRole = aUserOrRole;
        mEnvironment = aEnvironment;
        mTemplateName = aTemplateName;
        mMaskField = aMaskField;
        mMaskValue = aMaskValue;
    }

    public String getUserOrRole () {
        return mUserOrRole;
    }

    public String getEnvironment () {
        return mEnvironment;
    }

    public String getTemplateName () {
        return mTemplateName;
    }

    public String getMaskField () {
        return mMaskField;
    }

    /**
     * The mask value is the only field that can change after construction; the other four keep the
     * values passed to the constructor.
     */
    public void setMaskValue (String aMaskValue) {
        mMaskValue = aMaskValue;
    }

    public String getMaskValue () {
        return mMaskValue;
    }
}
