package com.brivoza.database.impl.condensed;

import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBSelection;

/**
 * Parameters of a delete: the selection of the rows to remove; null removes every row.
 */
public class JDBDeleteParameters extends JDBBaseParameters
{
    /**
     * Null removes every row of the table, so leave it unset only when that is meant.
     */
    private JDBSelection mSelection;

    public JDBDeleteParameters(JDBDatabaseObject databaseObject)
    {
        // The verb given here is what getOperationName returns for a delete.
        super(databaseObject, "DELETE");
    }

    public JDBSelection getSelection()
    {
        return mSelection;
    }

    public void setSelection(JDBSelection selection)
    {
        mSelection = selection;
    }
}
