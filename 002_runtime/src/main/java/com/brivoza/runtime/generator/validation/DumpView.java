/*
 * Sets up the DumpJSO dump for view specs, written as VIEW under the views subdirectory.
 */
package com.brivoza.runtime.generator.validation;

class DumpView extends com.brivoza.runtime.generator.validation.DumpJSO {

    protected String getFileName() {
        return "VIEW";
    }

    protected String getObjectName(String sourceName, String sourceType) {
        return sourceName;
    }

    protected String getPrefix() {
        return com.brivoza.base.spec.SpecType.VIEW.getPrefix(false);
    }

    protected String getBlockingSubdirName()
    {
        return "views";
    }

    /**
     * Replaces the inherited makeFile with makeSimpleFile, the same helper DumpRSel uses for its
     * driver file.
     */
    protected String makeFile(String sDir, String sFileName) {
        return makeSimpleFile(sDir, sFileName);
    }
}
