/*
 * Declares a third table column key under the number 3, with only the dictionary alias field and
 * the single alias OBND.
 */
package com.drarirex.pt.e1.base.metadata.dataAccess.tble;

import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKey;
import com.drarirex.pt.e1.base.metadata.types.NID;

public interface DDCLMNSpecKey3 extends JDESpecKey
{
    public static final String ALIAS_1 = "OBND";

    public static final int SPEC_INDEX = 3;

    public static final String[] ALIASES = { ALIAS_1 };

    public String getDataDictionaryAlias();

    public void setDataDictionaryAlias(NID dictAlias);
}
