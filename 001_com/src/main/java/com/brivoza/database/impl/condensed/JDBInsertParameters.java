package com.brivoza.database.impl.condensed;

import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldMap;

/**
 * Parameters of an insert: one or more rows of values, or the rows of a subquery (insert from
 * select) into the given fields.
 */
public class JDBInsertParameters extends JDBBaseParameters
{
    /**
     * Each map is one row of values for an insert of values.
     */
    private JDBFieldMap[] mFieldAssignment;
    /**
     * Non-null makes this an insert from select; JDBDataValidateAccess then finds no rows to
     * check.
     */
    private JDBSelectParameters mSubquery;
    private JDBField[] mFields;

    public JDBInsertParameters(JDBDatabaseObject databaseObject)
    {
        super(databaseObject, "INSERT");
    }

    public JDBFieldMap[] getFieldAssignment()
    {
        return mFieldAssignment;
    }

    public void setFieldAssignment(JDBFieldMap[] fieldAssignment)
    {
        mFieldAssignment = fieldAssignment;
    }

    /**
     * Wraps the single row in a one-element array, replacing any rows set before.
     */
    public void setFieldAssignment(JDBFieldMap fieldAssignment)
    {
        mFieldAssignment = new JDBFieldMap[] { fieldAssignment };
    }

    /**
     * @return the select whose rows are inserted, or null for an insert of values.
     */
    public JDBSelectParameters getSubquery()
    {
        return mSubquery;
    }

    public void setSubquery(JDBSelectParameters subquery)
    {
        mSubquery = subquery;
    }

    /**
     * @return the fields that the rows of the subquery fill.
     */
    public JDBField[] getFields()
    {
        return mFields;
    }

    public void setFields(JDBField[] fields)
    {
        mFields = fields;
    }
}
