/*
 * Sets up the DumpJSO dump for report sequence specs, using the file name RSEQ, the
 * REPORT_SEQUENCE prefix and the reports subdirectory.
 */
package com.brivoza.runtime.generator.validation;

class DumpRSeq extends com.brivoza.runtime.generator.validation.DumpJSO {

    protected String getFileName() {
        return "RSEQ";
    }

    protected String getPrefix() {
        return com.brivoza.base.spec.SpecType.REPORT_SEQUENCE.getPrefix(false);
    }

    protected String getBlockingSubdirName()
    {
        return "reports";
    }

}
