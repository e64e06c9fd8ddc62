/*
 * Declares a second index detail key under the number 2, made of the table name, the index
 * identifier and a column sequence.
 */
package com.drarirex.pt.e1.base.metadata.dataAccess.tble;

import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKey;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

public interface DDKEYDSpecKey2 extends JDESpecKey
{
    public static final String ALIAS_1 = "OBNM";

    public static final String ALIAS_2 = "INID";

    public static final String ALIAS_3 = "CMPI";

    public static final int SPEC_INDEX = 2;

    public static final String[] ALIASES = { ALIAS_1, ALIAS_2, ALIAS_3 };

    public String getTableName();

    public void setTableName(NID tableName);

    public long getIndexIdentifier();

    public void setIndexIdentifier(UnsignedInt indexId);

    /**
     * A plain int in both directions, whereas the index identifier above is set through
     * UnsignedInt and read as long.
     */
    public int getColumnSequence();

    public void setColumnSequence(int colSeq);
}
