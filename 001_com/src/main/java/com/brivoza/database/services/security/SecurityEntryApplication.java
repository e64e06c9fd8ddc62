package com.brivoza.database.services.security;

/**
 * The <font color="FF0000"><b>INTERNAL USE ONLY</b></font> definition of an
 * object which defines a security entry for an application.
 *
 * @see SecurityType
 */
public class SecurityEntryApplication extends SecurityEntry
{
    /**
     * The security value for run authority.
     */
    private boolean mRun;


    /**
     * The constructor for a application/menu level security entry.
     *
     * @param runFlag Run authority value.
     */
    SecurityEntryApplication(final String runFlag)
    {
        // Set the run security value.
        if (runFlag.equals("Y"))
        {
            // Only an exact "Y" grants run. A null flag throws NullPointerException.
            mRun = true;
        }
        else
        {
            mRun = false;
        }
    }


    /**
     * @see SecurityEntry#getFlag(SecurityEntryFlagType)
     */
    public boolean getFlag(final SecurityEntryFlagType flagType)
    {
        if (flagType == SecurityEntryFlagType.RUN)
        {
            return mRun;
        }

        // Every flag type other than RUN goes to the base method, which throws.
        return super.getFlag(flagType);
    }
}
