/*
 * Declares a table key with one field, the table name, under the alias OBNM and the number 1.
 */
package com.drarirex.pt.e1.base.metadata.dataAccess.tble;

import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKey;
import com.drarirex.pt.e1.base.metadata.types.NID;

public interface DDTABLPrimarySpecKey extends JDESpecKey
{
    public static final String ALIAS_1 = "OBNM";

    public static final int SPEC_INDEX = 1;

    public static final String[] ALIASES = { ALIAS_1 };

    public String getTableName();

    public void setTableName(NID tableName);
}
