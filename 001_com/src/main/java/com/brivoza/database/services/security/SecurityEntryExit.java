package com.brivoza.database.services.security;

/**
 * The definition of an
 * object which defines a security entry for an exit.
 *
 * @see SecurityType
 */
public class SecurityEntryExit extends SecurityEntry
{
    /**
     * The security value for run authority.
     */
    private boolean mRun;


    /**
     * The exitID.
     */
    private long mExitID;


    /**
     * The constructor for an exit level security entry.
     *
     * @param runFlag Run authority value.
     * @param exitID The exit ID, or -1 if none is known.
     */
    SecurityEntryExit(final String runFlag,
                      final long exitID)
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

        // Set the exit ID.
        mExitID = exitID;

        return;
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

        return super.getFlag(flagType);
    }


    /**
     * @see SecurityEntry#getExitID()
     */
    public long getExitID()
    {
        // -1 means the row had no exit ID, because the factory passes -1 when that column is null.
        return mExitID;
    }
}
