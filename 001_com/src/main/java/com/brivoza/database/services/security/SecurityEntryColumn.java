package com.brivoza.database.services.security;

/**
 * The <font color="FF0000"><b>INTERNAL USE ONLY</b></font> definition of an
 * object which defines a security entry for a column.
 *
 * @see SecurityType
 */
public class SecurityEntryColumn extends SecurityEntry
{
    /**
     * The data item.
     */
    private String mDataItem;


    /**
     * The object name.
     */
    private String mObjectName;


    /**
     * The security value for add authority.
     */
    private boolean mAdd;


    /**
     * The security value for change authority.
     */
    private boolean mChange;


    /**
     * The security value for view authority.
     */
    private boolean mView;


    /**
     * The constructor for a column level security entry.
     *
     * @param addFlag Add authority value.
     * @param changeFlag Change authority value.
     * @param viewFlag View authority value.
     * @param dataItem The data item for this entry.
     * @param objectName The object name for this entry.
     */
    SecurityEntryColumn(final String addFlag,
                        final String changeFlag,
                        final String viewFlag,
                        final String dataItem,
                        final String objectName)
    {
        // Set the add security value.
        if (addFlag.equals("Y"))
        {
            // Only an exact "Y" grants each authority. A null flag, data item or object name
            // throws NullPointerException.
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

        // Set the view security value.
        if (viewFlag.equals("Y"))
        {
            mView = true;
        }
        else
        {
            mView = false;
        }

        // Set the data item for this entry.
        mDataItem = new String(dataItem);

        // Set the object name for this entry.
        mObjectName = new String(objectName);
    }


    /**
     * @see SecurityEntry#getFlag(SecurityEntryFlagType)
     */
    public boolean getFlag(final SecurityEntryFlagType flagType)
    {
        // Column entries hold ADD, CHANGE and VIEW only. Any other type throws from the base
        // method.
        if (flagType == SecurityEntryFlagType.ADD)
        {
            return mAdd;
        }
        else if (flagType == SecurityEntryFlagType.CHANGE)
        {
            return mChange;
        }
        else if (flagType == SecurityEntryFlagType.VIEW)
        {
            return mView;
        }

        return super.getFlag(flagType);
    }


    /**
     * @see SecurityEntry#getObjectName()
     */
    public String getObjectName()
    {
        // Returned as the factory passed it, already trimmed. Comparisons should therefore use
        // trimmed names.
        return mObjectName;
    }


    /**
     * @see SecurityEntry#getDataItem()
     */
    public String getDataItem()
    {
        return mDataItem;
    }
}
