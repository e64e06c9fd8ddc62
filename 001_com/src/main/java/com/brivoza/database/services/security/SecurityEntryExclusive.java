package com.brivoza.database.services.security;

/**
 * The <font color="FF0000"><b>INTERNAL USE ONLY</b></font> definition of an
 * object which defines a security entry for row exclusive.
 *
 * @see SecurityType
 */
public class SecurityEntryExclusive extends SecurityEntry
{
    /**
     * The security value for exclusive row security.
     */
    private char mExclusive;


    /**
     * The constructor for a exclusive level security entry.
     *
     * @param exclusiveFlag security flag value.
     */
    SecurityEntryExclusive( final String exclusiveFlag )
    {
        // Set the exclusive security value.
        if ( exclusiveFlag.trim().length() == 1 )
        {
            // After trimming, the flag must be exactly one character. An empty or all-space flag
            // throws IllegalStateException. The character is kept raw and read only through
            // getFlagValue(EXCLUSIVE).
            mExclusive = exclusiveFlag.charAt(0);
        }
        else
        {
            throw new IllegalStateException("SecurityEntryExclusive exclusive flag (" +
                                            exclusiveFlag + ")" +
                                            "is not 1 character.");
        }
    }


    /**
     * @see SecurityEntry#getFlagValue(SecurityEntryFlagType)
     */
    public String getFlagValue(final SecurityEntryFlagType flagType)
    {
        if (flagType == SecurityEntryFlagType.EXCLUSIVE)
        {
            return String.valueOf(mExclusive);
        }

        // Any flag type other than EXCLUSIVE throws from the base method.
        return super.getFlagValue(flagType);
    }
}
