/*
 * Sets up the DumpJSO dump for table specs, written as TBL under the tables subdirectory.
 */
package com.brivoza.runtime.generator.validation;

class DumpTable extends com.brivoza.runtime.generator.validation.DumpJSO {

    protected String getFileName() {
        return "TBL";
    }

    /**
     * The object name is the source name unchanged, whatever the source type.
     */
    protected String getObjectName(String sourceName, String sourceType) {
        return sourceName;
    }

    protected String getPrefix() {
        return com.brivoza.base.spec.SpecType.TABLE.getPrefix(false);
    }

    protected String getBlockingSubdirName()
    {
        return "tables";
    }
}
