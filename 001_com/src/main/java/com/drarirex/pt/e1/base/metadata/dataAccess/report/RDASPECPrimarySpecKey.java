/*
 * Declares a report lookup key with seven fields, each read through a getter and written through a
 * setter. The seven alias constants go into ALIASES in the order ALIAS_1 to ALIAS_7, and
 * SPEC_INDEX gives this key the number 1.
 */
package com.drarirex.pt.e1.base.metadata.dataAccess.report;

import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKey;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

public interface RDASPECPrimarySpecKey extends JDESpecKey
{
    public static final String ALIAS_1 = "OBNM";

    public static final String ALIAS_2 = "VERS";

    public static final String ALIAS_3 = "RCRDTP";

    public static final String ALIAS_4 = "GNCID1";

    public static final String ALIAS_5 = "GNCID2";

    public static final String ALIAS_6 = "WEVENT";

    public static final String ALIAS_7 = "GNCID3";

    /**
     * Keeps the numbering order, so ALIASES[0] is OBNM and ALIASES[6] is GNCID3, for seven
     * entries.
     */
    public static final String[] ALIASES = { ALIAS_1, ALIAS_2, ALIAS_3,
            ALIAS_4, ALIAS_5, ALIAS_6, ALIAS_7 };

    /**
     * RDASpecKey2 in this package uses 2, so each key interface here carries its own number.
     */
    public static final int SPEC_INDEX = 1;

    public String getReportName();

    public void setReportName(NID reportName);

    public String getVersionName();

    public void setVersionName(NID versionName);

    public IRDARecord.RDARecordType getRecordType();

    public void setRecordType(IRDARecord.RDARecordType recordType);

    /**
     * Like the two getters that follow, this returns long, while its setter takes an UnsignedInt.
     */
    public long getSectionID();

    public void setSectionID(UnsignedInt sectionID);

    public long getObjectID();

    public void setObjectID(UnsignedInt objectID);

    public long getObjectSequence();

    public void setObjectSequence(UnsignedInt objectSequence);

    public long getSequenceNumber();

    public void setSequenceNumber(UnsignedInt sequenceNumber);
}
