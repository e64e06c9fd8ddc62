/*
 * Records change and view permissions for a tab, each true only for an exact "Y", and keeps the
 * tab's numeric ID. getFlag answers CHANGE and VIEW and passes every other flag type to the parent
 * class.
 */
package com.brivoza.database.services.security;

public class SecurityEntryTab
    extends SecurityEntry {

    private boolean mChange;
    private boolean mView;
    private long mTabID;

    SecurityEntryTab(String change, String view, long tabID) {

        if (change.equals(SecurityEntryFlags.YES_VALUE)) {
            mChange = true;
        } else {
            mChange = false;
        }
        if (view.equals(SecurityEntryFlags.YES_VALUE)) {
            mView = true;

        } else {
            mView = false;
        }

        mTabID = tabID;
    }


    public boolean getFlag(SecurityEntryFlagType type) {
        if (type == SecurityEntryFlagType.CHANGE) {
            return mChange;
        } else if (type == SecurityEntryFlagType.VIEW) {
            return mView;

        } else {
            return super.getFlag(type);
        }
    }

    public long getTabID() {
        return mTabID;
    }

}
