/*
 * Carries what an update needs to the physical access layers: the map of new field values, the
 * selection of rows and the computed SET terms. Each field starts null and the setters store what
 * they are given without checks, so a layer reading them must allow for null.
 */
package com.brivoza.database.impl.condensed;

import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.impl.math.JDBMathFieldAssignment;

/**
 * Parameters of an update: the new values, the selection of the rows to change and any
 * computed assignments such as SEQ = SEQ + 1.
 */
public class JDBUpdateParameters extends JDBBaseParameters
{
    /**
     * JDBDataValidateAccess.update checks only this map, and a null map passes its check.
     */
    private JDBFieldMap mFieldAssignment;
    private JDBSelection mSelection;
    private JDBMathFieldAssignment[] mMathFieldAssignment;

    public JDBUpdateParameters(JDBDatabaseObject databaseObject)
    {
        super(databaseObject, "UPDATE");
    }

    public JDBFieldMap getFieldAssignment()
    {
        return mFieldAssignment;
    }

    public void setFieldAssignment(JDBFieldMap fieldAssignment)
    {
        mFieldAssignment = fieldAssignment;
    }

    public JDBSelection getSelection()
    {
        return mSelection;
    }

    public void setSelection(JDBSelection selection)
    {
        mSelection = selection;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller that changes an element changes
     * these parameters; each element's getFinalExpression gives one SET term.
     */
    public JDBMathFieldAssignment[] getMathFieldAssignmentForSetClause()
    {
        return mMathFieldAssignment;
    }

    public void setMathFieldAssignmentForSetClause(JDBMathFieldAssignment[] assignments)
    {
        mMathFieldAssignment = assignments;
    }
}
