package com.brivoza.system.er;

import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBResultSet;

/**
 * This class provides information about a table IO used by event rules.
 * 
 * The isView  member is used to differentiate "views" from other table IO.
 */

public class TableIOInfo
{
    private String tableId;
    private boolean isView = false;
    private JDBDatabaseAccess databaseAccess;
    private JDBResultSet resultSet;
    /**
     * Checked by TableIO when a type 2 handle is removed, to decide whether to close
     * databaseAccess.
     */
    private boolean isEnvOverridden = false;
    
    /**
     * Only whether the type is 1 is kept. The handle type must still be passed to TableIO on every
     * lookup and removal.
     */
    public TableIOInfo(String _tableId, short handleType)        //handle type 1 marks a view
    {
        tableId = _tableId;
        if(handleType == 1)
        {
            isView = true;
        }
        // Stays null until setResultSet is called. TableIO skips the close while it is null.
        resultSet = null;
    }
    
    public void setResultSet(JDBResultSet _resultSet)
    {
        resultSet = _resultSet;
    }

    public JDBResultSet getResultSet()
    {
        return resultSet;
    }

    public boolean isView()
    {
        return isView;
    }

    public String getTableId()
    {
        return tableId;
    }

    /**
     * Set the databaseAccess for this table IO.
     * 
     * @param access
     */
    public void setDatabaseAccess(JDBDatabaseAccess access)
    {
        databaseAccess = access;
    }

    public JDBDatabaseAccess getDatabaseAccess()
    {
    	 return databaseAccess;
    }

	/**
	 * @param isEnvOverridden The isEnvOverridden to set.
	 */
	public void setEnvOverridden(boolean isEnvOverridden)
	{
		this.isEnvOverridden = isEnvOverridden;
	}
	/**
	 * @return Returns the isEnvOverridden.
	 */
	public boolean isEnvOverridden()
	{
		return isEnvOverridden;
	}
}
