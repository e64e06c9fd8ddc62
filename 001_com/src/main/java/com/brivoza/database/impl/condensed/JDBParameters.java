package com.brivoza.database.impl.condensed;

import com.brivoza.database.base.JDBDatabaseObject;

/**
 * The parameters of one database operation, handed down through the access layers.
 */
public interface JDBParameters
{
    /**
     * The table or view the operation acts on.
     */
    public JDBDatabaseObject getDatabaseObject();

    /**
     * @return the SQL verb of the operation, such as SELECT.
     */
    public String getOperationName();

    /**
     * @return the audit status the audit layers attach to the operation.
     */
    public int getAuditStatus();

    /**
     * Set by the audit layers as the operation passes down.
     */
    public void setAuditStatus(int status);
}
