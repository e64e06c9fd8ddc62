/*
 * Keeps a single run permission, true only when the given string is exactly "Y", and answers the
 * RUN flag from it while passing other flag types to the parent class.
 */
package com.brivoza.database.services.security;

public class SecurityEntryPSBF
    extends SecurityEntry {

    private boolean mRun;

    SecurityEntryPSBF(String run) {

        if (run.equals(SecurityEntryFlags.YES_VALUE)) {
            mRun = true;
        } else {
            mRun = false;
        }
    }

    public boolean getFlag(SecurityEntryFlagType type) {
        if (type == SecurityEntryFlagType.RUN) {
            return mRun;

        } else {
            return super.getFlag(type);
        }
    }

}
