/*
 * Declares a report text key of five fields: report name, version name, text ID, language and
 * system code. Each setter takes a typed wrapper while its getter hands back a String or a long.
 * The five alias constants go into ALIASES in numbering order, and SPEC_INDEX is 1.
 */
package com.drarirex.pt.e1.base.metadata.dataAccess.report;

import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKey;
import com.drarirex.pt.e1.base.metadata.types.Language;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.SystemCode;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

public interface RDATEXTPrimarySpecKey extends JDESpecKey
{
    public static final String ALIAS_1 = "OBNM";

    public static final String ALIAS_2 = "VERS";

    public static final String ALIAS_3 = "TEXTID";

    public static final String ALIAS_4 = "LNGP";

    public static final String ALIAS_5 = "SY";

    /**
     * Five entries, with OBNM at position 0 and SY at position 4.
     */
    public static final String[] ALIASES = { ALIAS_1, ALIAS_2, ALIAS_3,
            ALIAS_4, ALIAS_5 };

    public static final int SPEC_INDEX = 1;

    public String getReportName();

    public void setReportName(NID reportName);

    public String getVersionName();

    public void setVersionName(NID versionName);

    /**
     * Returns long, while the setter takes an UnsignedInt.
     */
    public long getTextID();

    public void setTextID(UnsignedInt textID);

    /**
     * Language and system code come back as String but are set through the Language and SystemCode
     * types.
     */
    public String getLanguage();

    public void setLanguage(Language language);

    public String getSystemCode();

    public void setSystemCode(SystemCode systemCode);
}
