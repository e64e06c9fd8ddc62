package com.drarirex.e1.container;

import com.brivoza.services.login.LoginEnvironment;

/**
 * The user's menu preferences of the web client, read from the user preferences store
 * "E1_WEB_APP". A preference that is not stored, or cannot be read, is on.
 */
public class MenuPreferencesOptions {

    public static final String STORE_NAME = "E1_WEB_APP";
    public static final String ENABLE_RIGHT_CLICK = "EnableRightClick";
    public static final String RELATED_INFO_VISIBLE = "RelatedInfoVisible";
    public static final String ENABLE_AUTO_SUGGEST = "EnableAutoSuggest";

    private final LoginEnvironment mLoginEnv;

    public MenuPreferencesOptions(LoginEnvironment env) {
        mLoginEnv = env;
    }

    private boolean isOn(String name) {
        try {
            // The store is looked up on every call, and the file store reads the user's file each
            // time.
            String value = UserPreferencesStoreFactory.getUserPreferencesStore(mLoginEnv, STORE_NAME).getPreference(mLoginEnv, name);
            // Boolean.valueOf is true only for "true" in any case, so a stored "yes" or "1" turns
            // the preference off. An absent value leaves it on.
            return value == null || Boolean.valueOf(value).booleanValue();
        } catch (Exception e) {
            // Any exception, including a store that cannot be read, counts as on.
            return true;
        }
    }

    /** Whether the right mouse button opens the row and form menus */
    public boolean getEnableRightClick() {
        return isOn(ENABLE_RIGHT_CLICK);
    }

    /** Whether related information is shown with the forms */
    public boolean getRelatedInfoVisible() {
        return isOn(RELATED_INFO_VISIBLE);
    }

    /** Whether fields suggest values while the user types */
    public boolean getEnableAutoSuggest() {
        return isOn(ENABLE_AUTO_SUGGEST);
    }
}
