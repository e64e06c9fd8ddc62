/*
 * Turns five portal setting strings into booleans at construction and exposes them through
 * portal-specific getters rather than getFlag. Each field is matched against its own fixed code.
 * The getter names do not follow the field names: getPortalView reads the install value and
 * getPortalRelationships reads the add value.
 */
package com.brivoza.database.services.security;

public class SecurityEntryPortal
    extends SecurityEntry {

    private boolean mAdd, mChange, mInstall, mRun, mView;

    SecurityEntryPortal(String add,
                        String change,
                        String install,
                        String run,
                        String view) {

        // Add, change, run and view are each true only for their one exact code, so "Y" or a blank
        // gives false.
        if (add.equals("4")) {
            mAdd = true;
        } else {
            mAdd = false;
        }
        if (change.equals("5")) {
            mChange = true;
        } else {
            mChange = false;
        }
        // Unlike the others, install is true for anything except "0", so a blank string counts as
        // true.
        if (!install.equals(SecurityEntryFlags.NOT_VALUE)) {
            mInstall = true;
        } else {
            mInstall = false;
        }
        if (run.equals("2")) {
            mRun = true;
        } else {
            mRun = false;
        }
        if (view.equals("3")) {
            mView = true;
        } else {
            mView = false;
        }
    }

    public boolean getPortalView() {
        return mInstall;
    }

    public boolean getPortalPersonalize() {
        return mRun;
    }

    public boolean getPortalComponents() {
        return mView;
    }

    public boolean getPortalRelationships() {
        return mAdd;
    }

    public boolean getPortalToolbars() {
        return mChange;
    }

}
