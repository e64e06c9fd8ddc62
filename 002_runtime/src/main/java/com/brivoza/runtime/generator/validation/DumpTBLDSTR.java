/*
 * Sets up the DumpJSO dump for TABLE_DSTR specs, written as TBLDSTR under the tables subdirectory.
 */
package com.brivoza.runtime.generator.validation;

class DumpTBLDSTR extends com.brivoza.runtime.generator.validation.DumpJSO {

    protected String getFileName() {
        return "TBLDSTR";
    }

    /**
     * The object name is the source name as given, whatever the source type.
     */
    protected String getObjectName(String sourceName, String sourceType) {
        return sourceName;
    }

    protected String getPrefix() {
        return com.brivoza.base.spec.SpecType.TABLE_DSTR.getPrefix(false);
    }

    protected String getBlockingSubdirName()
    {
        return "tables";
    }
}
