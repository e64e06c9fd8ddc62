package com.brivoza.database.services.security;

/**
 * The <font color="FF0000"><b>INTERNAL USE ONLY</b></font> definition of an
 * object which defines a security entry for data browser.
 *
 * @see SecurityType
 */
public class SecurityEntryDataBrowser extends SecurityEntry
{
    /**
     * The security value for run authority.
     */
    private char mRun;


    /**
     * The security value for select authority.
     */
    private char mSelect;


    /**
     * The constructor for a data browser level security entry.
     *
     * @param runFlag Run authority value.
     * @param selectFlag Select authority value.
     */
    SecurityEntryDataBrowser(final String runFlag,
                             final String selectFlag)
    {
        // Set the run security value.
        if (runFlag.length() == 1)
        {
            // Run and select keep the raw character rather than a boolean, so callers read them
            // with getFlagValue, not getFlag. A flag of any other length, empty or padded
            // included, throws IllegalStateException.
            mRun = runFlag.charAt(0);
        }
        else
        {
            throw new IllegalStateException("SecurityEntryDataBrowser run flag (" +
                                            runFlag + ")" +
                                            "is not 1 character.");
        }

        // Set the select security value.
        if (selectFlag.length() == 1)
        {
            mSelect = selectFlag.charAt(0);
        }
        else
        {
            throw new IllegalStateException("SecurityEntryDataBrowser select flag (" +
                                            selectFlag + ")" +
                                            "is not 1 character.");
        }
    }


    /**
     * @see SecurityEntry#getFlagValue(SecurityEntryFlagType)
     */

    public String getFlagValue(final SecurityEntryFlagType flagType)
    {
        if (flagType == SecurityEntryFlagType.RUN)
        {
            return String.valueOf(mRun);
        }
        else if (flagType == SecurityEntryFlagType.SELECT)
        {
            return String.valueOf(mSelect);
        }

        // Only RUN and SELECT are held. Other types throw from the base method.
        return super.getFlagValue(flagType);
    }
}
