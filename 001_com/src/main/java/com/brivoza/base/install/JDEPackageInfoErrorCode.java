/*
 * Defines the two error codes for package info failures as shared constant instances; each code's
 * toString() is the key JDEPackageInfoResourceBundle uses to look up its message text.
 */
package com.brivoza.base.install;

import com.brivoza.base.util.EnumBase;

/**
 * Error codes for JDEPackageInfo.
 *
 */
public final class JDEPackageInfoErrorCode extends EnumBase {
    public static final JDEPackageInfoErrorCode PACKAGE_INFO_ACCESS_LOAD_FAILED = new JDEPackageInfoErrorCode("PACKAGE_INFO_ACCESS_LOAD_FAILED");
    public static final JDEPackageInfoErrorCode PACKAGE_INFO_FAILED_BAD_INI     = new JDEPackageInfoErrorCode("PACKAGE_INFO_FAILED_BAD_INI");
    
    /**
     * Private, so the two constants above are the only instances.
     */
    private JDEPackageInfoErrorCode(String aName) {
        super(aName, JDEPackageInfoErrorCode.class);
    }
    
    public static JDEPackageInfoErrorCode getEnumFromNum(short errorCode) {
        return (JDEPackageInfoErrorCode) EnumBase.getEnumFromNum(JDEPackageInfoErrorCode.class, errorCode);
    }
}
