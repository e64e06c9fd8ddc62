/*
 * Declares a second table column key under the number 2, made of the table name and a column
 * sequence.
 */
package com.drarirex.pt.e1.base.metadata.dataAccess.tble;

import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKey;
import com.drarirex.pt.e1.base.metadata.types.NID;

public interface DDCLMNSpecKey2 extends JDESpecKey
{
    public static final String ALIAS_1 = "OBNM";

    public static final String ALIAS_2 = "PSEQ";

    public static final int SPEC_INDEX = 2;

    public static final String[] ALIASES = { ALIAS_1, ALIAS_2 };

    public String getTableName();

    public void setTableName(NID tableName);

    /**
     * Unlike the other numeric fields in these keys, the sequence is a plain int in both
     * directions, with no UnsignedInt wrapper.
     */
    public int getColumnSequence();

    public void setColumnSequence(int tableSeq);
}
