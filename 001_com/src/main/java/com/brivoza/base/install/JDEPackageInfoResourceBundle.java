package com.brivoza.base.install;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * ListResourceBundle for JDEPackageInfo and its supporting classes.
 *
 */
public class JDEPackageInfoResourceBundle extends ListResourceBundle {
    /** The ResourceBundle for the class. **/
    private static ResourceBundle sBundle = ResourceBundle.getBundle("com.brivoza.base.install.JDEPackageInfoResourceBundle");
    
    /**
     * Get the ResourceBundle.
     *
     * @return The ResourceBundle
     */
    public static ResourceBundle getBundle() {
        // Returns the bundle that was loaded once when this class initialised, not a fresh lookup.
        return sBundle;
    }
    
    /**
     * The contents of the ResourceBundle.
     **/
    private static final Object[][] CONTENTS = {
        { JDEPackageInfoErrorCode.PACKAGE_INFO_ACCESS_LOAD_FAILED.toString(), "PackgeInfoAccess loading fails." },
        { JDEPackageInfoErrorCode.PACKAGE_INFO_FAILED_BAD_INI.toString(), "The key, {0}, of section [{1}] in {2} must have value !" },
    };
    
    /**
     * Get the contents of the ResourceBundle.
     *
     * @return The contents of the ResourceBundle.
     */
    public Object[][] getContents() {
        // The keys are error code names. The BAD_INI message takes three arguments (key {0},
        // section {1}, file {2}), so callers pass a three-element array.
        return CONTENTS;
    }
}
