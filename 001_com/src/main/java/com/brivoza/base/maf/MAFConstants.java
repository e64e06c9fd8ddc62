package com.brivoza.base.maf;

/**
 * Constants for use with MAF.
 */
public class MAFConstants {

    /**
     * Parameter name for the 'target' of the MafletComponentLauncher.
     */
    public static final String PARAM_LAUNCHER_TARGET = "jdeMAFComponentTarget";

    /**
     * Attribute name for the JdeMAFComponentInfo bean.
     */
    public static final String ATTRIB_COMPONENT_INFO = "jdeMAFComponentInfo";



    /**
     * MAFConstants can not be instantiated directly.
     */
    private MAFConstants() {
    }
}
