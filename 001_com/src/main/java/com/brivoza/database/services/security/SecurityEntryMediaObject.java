/*
 * Holds add, change, delete and view permissions for a media object, each decided once at
 * construction and then served through getFlag. Any other flag type falls through to the parent
 * class.
 */
package com.brivoza.database.services.security;

public class SecurityEntryMediaObject
    extends SecurityEntry {

    private boolean mAdd, mChange, mDelete, mView;

    SecurityEntryMediaObject(String add,
                             String change,
                             String delete,
                             String view) {

        // Each flag is true only for exactly "Y". Case matters, so "y" yields false, and a null
        // argument throws.
        if (add.equals(SecurityEntryFlags.YES_VALUE)) {
            mAdd = true;
        }
        else {
            mAdd = false;
        }
        if (change.equals(SecurityEntryFlags.YES_VALUE)) {
            mChange = true;
        }
        else {
            mChange = false;
        }
        if (delete.equals(SecurityEntryFlags.YES_VALUE)) {
            mDelete = true;
        }
        else {
            mDelete = false;
        }
        if (view.equals(SecurityEntryFlags.YES_VALUE)) {
            mView = true;
        }
        else {
            mView = false;
        }
    }


    /**
     * Flags are matched by identity, which works because SecurityEntryFlagType keeps one instance
     * per name.
     */
    public boolean getFlag(SecurityEntryFlagType type) {
        if (type == SecurityEntryFlagType.ADD) {
            return mAdd;
        }
        else if (type == SecurityEntryFlagType.CHANGE) {
            return mChange;
        }
        else if (type == SecurityEntryFlagType.DELETE) {
            return mDelete;
        }
        else if (type == SecurityEntryFlagType.VIEW) {
            return mView;
        }
        else {
            return super.getFlag(type);
        }
    }
}
