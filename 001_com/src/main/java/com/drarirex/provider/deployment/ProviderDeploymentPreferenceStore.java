package com.drarirex.provider.deployment;

/**
 * This class manages the XML output of the Preferences Store information.
 */
public class ProviderDeploymentPreferenceStore implements ProviderPortletNode {
    //Has hashing?
    private boolean     mUseHashing;
    
    //Preference store name
    private String      mName;
    
    //Name of Preference Store Class
    private String      mClassName;

    /**
     * Returns property value as XML and it's children.
     */
    public String toXML() {
        // Starting capacity of 150 matches the per-store estimate in
        // ProviderApplicationDeployment.
        StringBuffer xml = new StringBuffer(150)
                                .append("\t<preferenceStore");
        // The class attribute is written only when a class name is set. Otherwise the tag closes
        // bare.
        if (mClassName != null) {
            xml.append(" class=\"")
                            .append(mClassName)
                            .append("\">\n");
        } else
            xml.append(">\n");
        // A null name prints as "null", and useHashing prints "true" or "false", defaulting to
        // false. The closing tag is followed by a newline, so the next store or portlet starts on
        // its own line.
        xml.append("\t\t<name>")
                        .append(mName)
                        .append("</name>\n")
                        .append("\t\t<useHashing>")
                        .append(mUseHashing)
                        .append("</useHashing>\n")
                        .append("</preferenceStore>\n");
        return xml.toString();
    }

    /**
     * Retrieve "use hashing" boolean value.
     * @return <code>boolean</code>
     */
    public boolean isHashingUsed() {
        // Reports the value written as useHashing.
        return mUseHashing;
    }

    /**
     * Return name of preference store.
     * @return <code>String</code>
     */
    public String getName() {
        return mName;
    }

    /**
     * Return class name of preference store.
     * @return <code>String</code>
     */
    public String getClassName() {
        return mClassName;
    }

    /**
     * Boolean value for use hashing.
     * @param pUseHashing boolean value <code>boolean</code>
     */
    public void setUseHashing(boolean pUseHashing) {
        mUseHashing = pUseHashing;
    }

    /**
     * Set the name of the preferences store.
     * @param pName <code>String</code>
     */
    public void setName(String pName) {
        mName = pName;
    }

    /**
     * Set the name of the preferences store class.
     * @param pClassName <code>String</code>
     */
    public void setClassName(String pClassName) {
        mClassName = pClassName;
    }
}
