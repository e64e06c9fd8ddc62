/*
 * Records whether a home page object may be viewed, along with its object name, product code and
 * language code, and answers the VIEW flag itself.
 */
package com.brivoza.database.services.security;

public class SecurityEntryHomePage
    extends SecurityEntry {

    private boolean mIsViewable = false;
    private String mObjName;
    private String mLangCode;
    private String mProdCode;
    
    public SecurityEntryHomePage(String view, String objName, 
                String prodCode, String langCode) {
        // Only an exact "Y" makes the page viewable. "N", blank or lowercase input leaves it
        // hidden, and a null view throws.
        if (view.equals(SecurityEntryFlags.YES_VALUE)) { 
            mIsViewable = true;
        } else {
            mIsViewable = false;
        }
        mObjName = objName;
        mLangCode = langCode;
        mProdCode = prodCode;
    }
    
    public boolean getFlag(SecurityEntryFlagType type) {
        if (type == SecurityEntryFlagType.VIEW) {
            return mIsViewable;
        }
        else {
            return super.getFlag(type);
        }
    }
    public String getObjectName() {
        return mObjName;
    }
    
    /**
     * The language code is what this entry reports as its data item.
     */
    public String getDataItem() {
        return mLangCode;
    }
    
    public String getProductCode() {
      return mProdCode;
    }

}
