/*
 * Sets up the DumpJSO dump for TER specs, written as TER under the tables subdirectory.
 */
package com.brivoza.runtime.generator.validation;

class DumpTER extends com.brivoza.runtime.generator.validation.DumpJSO {

    protected String getFileName() {
        return "TER";
    }

    protected String getPrefix() {
        return com.brivoza.base.spec.SpecType.TER.getPrefix(false);
    }

    /**
     * Text is simplified by the inherited simplifyERText instead of the inherited simplifyText.
     */
    protected String simplifyText(String text) {
        return simplifyERText(text);
    }
    
    protected String getBlockingSubdirName()
    {
        return "tables";
    }
}
