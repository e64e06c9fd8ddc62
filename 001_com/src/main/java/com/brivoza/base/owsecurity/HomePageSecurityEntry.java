/*
 * Holds one home page security entry: the level, user role, object name and type, language code,
 * URL, product code and a viewable flag. Every member is a plain getter or setter except
 * setViewable, which turns a text flag into a boolean.
 */
package com.brivoza.base.owsecurity;

import java.io.Serializable;

/**
 * Object for writing results of a VCARU request into the cache.
 *
 * This entry pertains to the global (all environments) security cache.
 *
 */
public class HomePageSecurityEntry implements Serializable {
    private int mLevel = 0;
    private String mUserRole = null;
    /**
     * Stays false until setViewable receives a value that starts with an accepted character.
     */
    private boolean mIsViewable = false;
    private String mObjName = null;
    private String mLangCode = null;
    private boolean isActivePage = false;
    private int mDisplaySeq = 0;
    private String mURL = null;
    private String mObjType = null;
    private String mProdCode = null;

    public int getLevel() { return mLevel; }

    public void setLevel( int lvl ) {
        mLevel = lvl;
    }

    public boolean isViewable() { return mIsViewable; }

    /**
     * Only the first character is checked, and the trim is applied only to the blank test. For
     * example, "yes" and "1" give true; "N", null and "   " give false; and " Y" also gives false,
     * because its first character is a space.
     */
    public void setViewable( String view ) {
        if (view == null || view.trim().length() <= 0) {
            mIsViewable = false;
            return;
        }

        char c = view.charAt(0);

        if ((c == 'Y') || (c == 'y') || (c == '1')) {
            mIsViewable = true;
        }
        else {
            mIsViewable = false;
        }
    }

    public String getObjectName() { return mObjName; }

    public void setObjectName( String objName ) {
        mObjName = objName;
    }

    public String getLanguageCode() { return mLangCode; }

    public void setLanguageCode( String langCode ) {
        mLangCode = langCode;
    }

    public String getUserRole() { return mUserRole; }

    public void setUserRole( String userRoleStr ) {
        mUserRole = userRoleStr;
    }

    public void setObjectType (String objectType) {
        mObjType = objectType;
    }

    public String getObjectType() {
        return mObjType;
    }

    public void setURL (String url) {
        mURL = url;
    }

    public String getURL() {
        return mURL;
    }

    public void setProductCode(String productCode) {
        mProdCode = productCode;
    }

    public String getProductCode() {
        return mProdCode;
    }
}
