package com.brivoza.database.impl.condensed;

import com.brivoza.database.base.JDBDatabaseObject;

/**
 * Holds what the insert, update and delete parameters share: the target object, the operation
 * name and the audit status.
 */
abstract class JDBBaseParameters implements JDBParameters
{
    private JDBDatabaseObject mDatabaseObject;
    private String mOperationName;
    /**
     * Callers read and set this value directly; this class never interprets it.
     */
    private int mAuditStatus = 1;

    /**
     * Neither argument is checked, so a null object or name prints as null in toString.
     */
    JDBBaseParameters(JDBDatabaseObject databaseObject, String operationName)
    {
        mDatabaseObject = databaseObject;
        mOperationName = operationName;
    }

    public JDBDatabaseObject getDatabaseObject()
    {
        return mDatabaseObject;
    }

    public String getOperationName()
    {
        return mOperationName;
    }

    public int getAuditStatus()
    {
        return mAuditStatus;
    }

    public void setAuditStatus(int status)
    {
        mAuditStatus = status;
    }

    public String toString()
    {
        // Operation name, a space, then the object, so a log line names both what ran and where.
        return mOperationName + " " + mDatabaseObject;
    }
}
