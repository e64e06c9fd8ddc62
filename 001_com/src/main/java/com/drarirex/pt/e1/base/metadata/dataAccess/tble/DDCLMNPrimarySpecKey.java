/*
 * Declares a table column key of two fields, table name and dictionary alias, each set from an NID
 * and read back as a String.
 */
package com.drarirex.pt.e1.base.metadata.dataAccess.tble;

import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKey;
import com.drarirex.pt.e1.base.metadata.types.NID;

public interface DDCLMNPrimarySpecKey extends JDESpecKey
{
    public static final String ALIAS_1 = "OBNM";

    public static final String ALIAS_2 = "OBND";

    public static final int SPEC_INDEX = 1;

    /**
     * Two entries, OBNM then OBND, and that order matches the order of the getters below.
     */
    public static final String[] ALIASES = { ALIAS_1, ALIAS_2 };

    public String getTableName();

    public void setTableName(NID tableName);

    public String getDataDictionaryAlias();

    public void setDataDictionaryAlias(NID dictAlias);
}
