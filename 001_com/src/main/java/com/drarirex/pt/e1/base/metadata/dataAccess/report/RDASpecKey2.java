/*
 * Declares a second report key with one field, the record type, under the single alias RCRDTP and
 * the number 2.
 */
package com.drarirex.pt.e1.base.metadata.dataAccess.report;

import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKey;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;

public interface RDASpecKey2 extends JDESpecKey
{
    public static final String ALIAS_1 = "RCRDTP";

    public static final String[] ALIASES = { ALIAS_1 };

    /**
     * This differs from the value 1 on RDASPECPrimarySpecKey.
     */
    public static final int SPEC_INDEX = 2;

    public IRDARecord.RDARecordType getRecordType();

    public void setRecordType(IRDARecord.RDARecordType recordType);
}
