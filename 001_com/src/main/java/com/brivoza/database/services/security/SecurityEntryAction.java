package com.brivoza.database.services.security;

/**
 * The <font color="FF0000"><b>INTERNAL USE ONLY</b></font> definition of an
 * object which defines a security entry for an object / action.
 *
 * @see SecurityType
 */
public class SecurityEntryAction extends SecurityEntry
{
    /**
     * The security value for add authority.
     */
    private boolean mAdd;


    /**
     * The security value for change authority.
     */
    private boolean mChange;


    /**
     * The security value for copy authority.
     */
    private boolean mCopy;


    /**
     * The security value for delete authority.
     */
    private boolean mDelete;


    /**
     * The security value for scroll authority.
     */
    private boolean mScroll;


    /**
     * The security value for select authority.
     */
    private boolean mSelect;


    /**
     * The constructor for an action level security entry.
     *
     * @param addFlag Add authority value.
     * @param changeFlag Change authority value.
     * @param copyFlag Copy authority value.
     * @param deleteFlag Delete authority value.
     * @param scrollFlag Scroll authority value.
     * @param selectFlag Select authority value.
     */
    SecurityEntryAction(final String addFlag,
                        final String changeFlag,
                        final String copyFlag,
                        final String deleteFlag,
                        final String scrollFlag,
                        final String selectFlag)
    {
        // Set the add security value.
        if (addFlag.equals("Y"))
        {
            // Only an exact, case-sensitive "Y" grants authority. "y", "N", blank or any other
            // value denies it. A null flag throws NullPointerException, so the factory must supply
            // every column.
            mAdd = true;
        }
        else
        {
            mAdd = false;
        }

        // Set the change security value.
        if (changeFlag.equals("Y"))
        {
            mChange = true;
        }
        else
        {
            mChange = false;
        }

        // Set the copy security value.
        if (copyFlag.equals("Y"))
        {
            mCopy = true;
        }
        else
        {
            mCopy = false;
        }

        // Set the delete security value.
        if (deleteFlag.equals("Y"))
        {
            mDelete = true;
        }
        else
        {
            mDelete = false;
        }

        // Set the scroll security value.
        if (scrollFlag.equals("Y"))
        {
            mScroll = true;
        }
        else
        {
            mScroll = false;
        }


        // Set the select security value.
        if (selectFlag.equals("Y"))
        {
            mSelect = true;
        }
        else
        {
            mSelect = false;
        }
    }


    /**
     * @see SecurityEntry#getFlag(SecurityEntryFlagType)
     */
    public boolean getFlag(final SecurityEntryFlagType flagType)
    {
        // Flag types are compared by identity, so each SecurityEntryFlagType must be a single
        // shared instance.
        if (flagType == SecurityEntryFlagType.ADD)
        {
            return mAdd;
        }
        else if (flagType == SecurityEntryFlagType.CHANGE)
        {
            return mChange;
        }
        else if (flagType == SecurityEntryFlagType.COPY)
        {
            return mCopy;
        }
        else if (flagType == SecurityEntryFlagType.DELETE)
        {
            return mDelete;
        }
        else if (flagType == SecurityEntryFlagType.SCROLL)
        {
            return mScroll;
        }
        else if (flagType == SecurityEntryFlagType.SELECT)
        {
            return mSelect;
        }

        // Any other flag type, such as RUN or VIEW, is not held by an action entry. It falls to
        // the base method, which throws IllegalStateException.
        return super.getFlag(flagType);
    }

}
