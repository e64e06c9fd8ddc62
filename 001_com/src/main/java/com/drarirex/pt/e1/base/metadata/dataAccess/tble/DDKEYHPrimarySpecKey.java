/*
 * Declares an index header key under the number 1, made of the table name and the index
 * identifier, with aliases OBNM and INID.
 */
package com.drarirex.pt.e1.base.metadata.dataAccess.tble;

import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKey;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

public interface DDKEYHPrimarySpecKey extends JDESpecKey
{
    public static final String ALIAS_1 = "OBNM";

    public static final String ALIAS_2 = "INID";

    public static final int SPEC_INDEX = 1;

    /**
     * Two entries, matching the order of the getters below.
     */
    public static final String[] ALIASES = { ALIAS_1, ALIAS_2 };

    public String getTableName();

    public void setTableName(NID tableName);

    public long getIndexIdentifier();

    public void setIndexIdentifier(UnsignedInt indexId);
}
