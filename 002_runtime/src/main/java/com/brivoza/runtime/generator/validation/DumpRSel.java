/*
 * Sets up the DumpJSO dump for report selection specs, using the RSEL file name, the
 * REPORT_SELECTION prefix and the reports subdirectory. It also writes a DRIVER file: setup2 opens
 * it, writeSecondary adds lines to it and cleanup2 closes it. If setup2 has not run,
 * writeSecondary silently drops its lines.
 */
package com.brivoza.runtime.generator.validation;

class DumpRSel extends com.brivoza.runtime.generator.validation.DumpJSO {

    /**
     * Null until setup2 opens the driver file, and null again after cleanup2, so a later setup2
     * reopens and overwrites it.
     */
    private java.io.PrintWriter mDrvrWriter = null;
    private static final String DRVR_NAME = "DRIVER";

    protected String getFileName() {
        return "RSEL";
    }

    protected String getPrefix() {
        return com.brivoza.base.spec.SpecType.REPORT_SELECTION.getPrefix(false);
    }

    protected String getBlockingSubdirName()
    {
        return "reports";
    }

    protected void setup2(String mDumpDirectory)
        throws java.io.UnsupportedEncodingException,
               java.io.FileNotFoundException
    {
        if (null == mDrvrWriter) {
            String strDriverFile = makeSimpleFile(mDumpDirectory,DRVR_NAME);
            java.io.File odFile = new java.io.File(strDriverFile);
            java.io.FileOutputStream odFileStream = new java.io.FileOutputStream(odFile);
            java.io.OutputStreamWriter odFileWriter = new java.io.OutputStreamWriter(odFileStream,"UTF-8");
            mDrvrWriter = new java.io.PrintWriter(odFileWriter);
        }
    }

    protected void writeSecondary(Object sourceObj) {
        //Conditionally write item to driver file
        if (sourceObj instanceof com.brivoza.base.spec.CDataSelectionInfo) {
            com.brivoza.base.spec.CDataSelectionInfo dsiInfo = (com.brivoza.base.spec.CDataSelectionInfo) sourceObj;
            if (null != mDrvrWriter) {
                com.brivoza.base.spec.CSelectionSpec csSpec = dsiInfo.getSelectionSpec();
                if (null != csSpec) {
                    // The line is the spec's report, version and section ID joined by underscores.
                    // Objects of other types, and specs that are null, write nothing.
                    StringBuffer sb = new StringBuffer(csSpec.getReport());
                    sb.append('_');
                    sb.append(csSpec.getVersion());
                    sb.append('_');
                    sb.append(csSpec.getSectionID());
                    mDrvrWriter.println(sb.toString());
                }
            }
        }
    }

    protected void cleanup2() {
        if (null != mDrvrWriter) {
            // The writer does not flush on its own, so closing it here is what pushes the buffered
            // driver lines to disk.
            mDrvrWriter.close();
            mDrvrWriter = null;
        }
    }
}
