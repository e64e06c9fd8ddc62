/*
 * Captures seven processing option permissions from strings at construction and returns them by
 * flag type. Four of them are true only for "Y". Full access, can add and can modify use the
 * reverse rule and are true for anything but "N". Flag types not handled here go to the parent's
 * getFlag.
 */
package com.brivoza.database.services.security;

public class SecurityEntryProcOpt
    extends SecurityEntry {

    private boolean mChange;
    private boolean mPromptForVersion;
    private boolean mSelect;
    private boolean mView;
    private boolean mHasFullAccess;
    private boolean mCanAdd;
    private boolean mCanModify;
    
    
    SecurityEntryProcOpt(String change,
                         String promptForVersion,
                         String select,
                         String view,
						 String activity,
						 String canAdd,
						 String canModify) {

        if (change.equals(SecurityEntryFlags.YES_VALUE)) {
            mChange = true;
        } else {
            mChange = false;
        }

        if (promptForVersion.equals(SecurityEntryFlags.YES_VALUE)) {
            mPromptForVersion = true;
        } else {
            mPromptForVersion = false;
        }

        if (select.equals(SecurityEntryFlags.YES_VALUE)) {
            mSelect = true;
        } else {
            mSelect = false;
        }

        if (view.equals(SecurityEntryFlags.YES_VALUE)) {
            mView = true;
        } else {
            mView = false;
        }

		// From here on the default flips: a blank or unexpected string grants the permission, and
		// only an exact "N" withholds it. For example, "" gives true and "N" gives false.
		if (activity.equals(SecurityEntryFlags.NO_VALUE)) {
			mHasFullAccess = false;
		}
		else {
			mHasFullAccess = true;
		}

		if (canAdd.equals(SecurityEntryFlags.NO_VALUE)) {
			mCanAdd = false;
		}
		else {
			mCanAdd = true;
		}

		if (canModify.equals(SecurityEntryFlags.NO_VALUE)) {
			mCanModify = false;
		}
		else {
			mCanModify = true;
		}


    }

    /**
     * Each check is an identity comparison against the shared constants, so the order of branches
     * does not change the outcome.
     */
    public boolean getFlag(SecurityEntryFlagType type) {
        if (type == SecurityEntryFlagType.CHANGE) {
            return mChange;
        }

        else if (type == SecurityEntryFlagType.PROMPT_FOR_VERSION) {
            return mPromptForVersion;
        }

        else if (type == SecurityEntryFlagType.SELECT) {
            return mSelect;
        }

        else if (type == SecurityEntryFlagType.VIEW) {
            return mView;
        }
		else if (type == SecurityEntryFlagType.FULLACCESS) {
			return mHasFullAccess;
        }

		else if (type == SecurityEntryFlagType.CANADD) {
			return mCanAdd;
        }

		else if (type == SecurityEntryFlagType.CANMODIFY) {
			return mCanModify;
        }

        else {
            return super.getFlag(type);
        }

    }
}
