/*
 * Parses two numeric settings from strings, using 2 and 1 when a string is blank, and exposes the
 * run value as getWorkflow and the install value as getReadOnlyReports.
 */
package com.brivoza.database.services.security;

public class SecurityEntryMisc
    extends SecurityEntry {

    private int mRun;
    private int mInstall;

    SecurityEntryMisc(String run, String install) {

        // Non-blank input is parsed untrimmed, so a padded number throws NumberFormatException.
        if (run.trim().length() > 0) {
            mRun = Integer.parseInt(run);
        } else {
            mRun = 2;
        }
        if (install.trim().length() > 0) {
            mInstall = Integer.parseInt(install);
        } else {
            mInstall = 1;
        }
    }

    public int getWorkflow() {
        return mRun;
    }

    public int getReadOnlyReports() {
        return mInstall;
    }

}
