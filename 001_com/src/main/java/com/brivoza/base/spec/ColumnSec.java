/*
 * Carries a column's view, change and add permissions plus an optional table name. The table name
 * matters only by being present: isTable is true whenever it is non-null. The flags are exposed
 * only through read methods.
 */
package com.brivoza.base.spec;

import java.io.Serializable;

/**
 * Object representing column security information.
 */
public class ColumnSec implements Serializable
{
    static final long serialVersionUID = 991833678260L;

    boolean canView = true;
    boolean canChange = true;
    boolean canAdd = true;
    String szTable = null;
    
    /**
     * Package-private, so only code in this package can create instances; the field defaults of
     * true are always replaced here by the arguments.
     */
    ColumnSec(boolean canView, boolean canChange, boolean canAdd, String szTable)
    {
        this.canView = canView;
        this.canChange = canChange;
        this.canAdd = canAdd;
        this.szTable = szTable;
    }

    public boolean canView() { return canView; }
    public boolean canChange() { return canChange; }
    public boolean canAdd() { return canAdd; }
    
    /** @return true if this column has table security */
    public boolean isTable() { return szTable != null; }
}
