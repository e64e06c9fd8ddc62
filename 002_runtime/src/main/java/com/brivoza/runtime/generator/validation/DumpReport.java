/*
 * Sets up the DumpJSO dump for report info specs, written as RPT under the reports subdirectory.
 */
package com.brivoza.runtime.generator.validation;

class DumpReport extends com.brivoza.runtime.generator.validation.DumpJSO {

    protected String getFileName() {
        return "RPT";
    }

    /**
     * The object name is the source name unchanged, and the source type is ignored.
     */
    protected String getObjectName(String sourceName, String sourceType) {
        return sourceName;
    }

    protected String getPrefix() {
        return com.brivoza.base.spec.SpecType.REPORT_INFO.getPrefix(false);
    }

    protected String getBlockingSubdirName()
    {
        return "reports";
    }
}
