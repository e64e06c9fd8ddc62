package com.brivoza.runtime.generator.webjiti;

/**
 * Error type codes passed to WebJITIException; each one is attached to the message after an
 * underscore.
 */
public class WebJITIErrorType {

    /*
     *   JNI DLL loading error
     */
    public static final int JNIDLLLOADERROR=1;


    /*
     *   Spec files connection failure
     */
    public static final int SPECCONNECTIONERROR=2;

    /*
     *   Version mismatch error between the EO API and generator JNI DLL
     */

    public static final int VERSIONMISMATCHERROR=3;

    /*
     *   JNI method call failure
     */

    public static final int JNIMETHODCALLFAILURE=4;

    /*
     *   Spec file initialization error
     */

        public static final int SPECFILEINITIALIZATIONERROR=5;

    /*
     *   UserLoginInfo object incomplete
     */
    public static final int INCOMPLETEUSERINFO=6;

    /*
    *   Initalization of environment override
    * */
    public static final int INITENVOVRFAILURE=7;
}
