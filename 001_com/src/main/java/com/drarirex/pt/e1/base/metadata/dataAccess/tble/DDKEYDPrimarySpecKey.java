/*
 * Declares a table index detail key of three fields: table name, dictionary alias and index
 * identifier.
 */
package com.drarirex.pt.e1.base.metadata.dataAccess.tble;

import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKey;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

public interface DDKEYDPrimarySpecKey extends JDESpecKey
{
    public static final String ALIAS_1 = "OBNM";

    public static final String ALIAS_2 = "INID";

    public static final String ALIAS_3 = "OBND";

    /**
     * INID sits second in this array even though the index getter comes last, so the array order
     * does not follow the getter order.
     */
    public static final String[] ALIASES = { ALIAS_1, ALIAS_2, ALIAS_3 };

    public static final int SPEC_INDEX = 1;

    public String getTableName();

    public void setTableName(NID tableName);

    public String getDataDictionaryAlias();

    public void setDataDictionaryAlias(NID alias);

    /**
     * Returns long, while the setter takes an UnsignedInt.
     */
    public long getIndexIdentifier();

    public void setIndexIdentifier(UnsignedInt indexId);
}
