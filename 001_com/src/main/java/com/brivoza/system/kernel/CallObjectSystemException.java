/*
 * Carries an integer error code for a failed remote call and turns it into readable text. Codes
 * fall into bands: UNKNOWN (-1) and NOERROR (0), application codes such as SKIPRECORD (3), and
 * system codes 97 to 99 near SYS_ERROR_START_NUM (90). Above those come TIMEOUT (1000) and the
 * connection and server codes built as offsets from it. getMessage combines the code, the fixed
 * text from messageText and any message given at construction.
 */
package com.brivoza.system.kernel;

public class CallObjectSystemException extends com.brivoza.system.kernel.CallObjectException {

    /**
     * CallObjectStats treats 1 to 9 as application errors, counts TIMEOUT on its own, and treats
     * all other nonzero codes as system errors.
     */
    public static final int UNKNOWN = -1;
    public static final int NOERROR = 0;
    public static final int SYS_ERROR_START_NUM = 90;
    public static final int GENERIC_ERROR = 99;
    public static final int GETPROCADDRESS_FAILED = 98;
    public static final int LOADLIB_FAILED = 97;
    public static final int SKIPRECORD = 3;

    public static final int TIMEOUT = 1000;

    /**
     * Building each code as an offset keeps 1001 to 1017 clear of the lower bands, and every one
     * of the 17 has its own text in messageText.
     */
    public static final int ALREADY_EXECUTED = (TIMEOUT + 1);

    public static final int CONN_FAILED = (TIMEOUT + 2);
    public static final int HOST_NOT_FOUND = (TIMEOUT + 3);
    public static final int IO_FAILED = (TIMEOUT + 4);
    public static final int FAILOVER = (TIMEOUT + 5);

    public static final int TM_TRAN_CANCELLED = (TIMEOUT + 6);

    public static final int SERVER_DOWN =   (TIMEOUT + 7);

    public static final int RETRY_NEEDED =   (TIMEOUT + 8);
    public static final int BSFN_PROBLEM =   (TIMEOUT + 9);
    public static final int REMOTE_ENV_INIT_FAILED =  (TIMEOUT + 10);
    public static final int REMOTE_USER_INIT_FAILED =  (TIMEOUT + 11);
    public static final int BAD_ERRORPACKETS=  (TIMEOUT + 12);
    public static final int HANDLE_INVALID =  (TIMEOUT + 13);
    public static final int OCM_LOOKUP_FAILED =  (TIMEOUT + 14);
    public static final int CONN_CLOSED =  (TIMEOUT + 15);
    public static final int MSG_NOT_SUPPORTED =  (TIMEOUT + 16);
    public static final int ASSOC_KERNEL_NOT_FOUND =  (TIMEOUT + 17);

    int errorCode;

    public CallObjectSystemException(int errorCode) {
        super();
        this.errorCode = errorCode;
    }

    public CallObjectSystemException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    /**
     * A message without a code records UNKNOWN (-1), which has no text of its own and so reads as
     * an unknown error code.
     */
    public CallObjectSystemException(String message) {
        this(UNKNOWN, message);
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Method to determine if the exception describes a "GetProcAddress
     * Failure".
     *
     * @return True if the error code is GETPROCADDRESS_FAILED; false otherwise.
     **/
    public boolean isGetProcAddressFailed() {
        return (errorCode == GETPROCADDRESS_FAILED);
    }

    /**
     * Method to determine if the exception describes a "LoadLib Failure".
     *
     * @return True if the error code is LOADLIB_FAILED; false otherwise.
     **/
    public boolean isLoadLibFailed() {
        return (errorCode == LOADLIB_FAILED);
    }

    /**
     * Method to identify a generic (unknown) error condition as described by
     * an CallObjectSystemException.
     *
     * @return True if the error code is GENERIC_ERROR; false otherwise.
     **/
    public boolean isGenericError() {
        return (errorCode == GENERIC_ERROR);
    }

    /**
     * With a constructor message, code 1003 and message "x" give "COSE#1003 Host not found: x".
     * Without a message, only the fixed text is returned, with no code prefix.
     */
    public String getMessage() {
        String message = messageText();

        String superMsg = super.getMessage();
        if ( superMsg != null ) {
            message = "COSE#" + errorCode + " " + message + ": " + superMsg;
        }

        return message;
    }

    public String messageText() {
        return messageText(errorCode);
    }

    /**
     * Codes with no case, such as NOERROR, UNKNOWN, SKIPRECORD or 90, fall to the default text.
     * That text reports the errorCode field, and the only caller passes that same field.
     */
    private String messageText(int errorCode) {

        switch (errorCode) {

            case GETPROCADDRESS_FAILED:
                return "GetProcAddress failed. Please see Enterprise Server log for details. Business function cannot be found";

            case LOADLIB_FAILED:
                return "LoadLib failed.Please see Enterprise Server log for details. Library in which business funtion resides cannot be loaded";

            case GENERIC_ERROR:
                return "Generic (unknown) error. Please see Enterprise Server log for details";

            case TIMEOUT:
                return "Request timeout";

            case ALREADY_EXECUTED:
                return "The requested object has already been executed";

            case CONN_FAILED:
                return "Connection failed";

            case HOST_NOT_FOUND:
                return "Host not found";

            case IO_FAILED:
                return "I/O Failed";

            case FAILOVER:
                return "Orignal server has gone down, a failover is needed however there is either a cache or a manual commit tran is in progress";

            case HANDLE_INVALID:
                return "User handle invalid";

            case TM_TRAN_CANCELLED:
                return "TM_TRAN_CANCELLED was received from CallObject";

            case SERVER_DOWN:
                return "Unable to execute request because the primary server is down and either there is no secondary server defined, or secondary server is also down";

            case RETRY_NEEDED:
                return "Server problem. The server may still be available, but because of state information, the entire unit-of-work must be resubmitted";
            case BSFN_PROBLEM:
                return "The business function being executed is causing a problem";
            case REMOTE_ENV_INIT_FAILED:
                return "Remote environment initilization failed. Please see Enterprise Server log for details, env. maynot be supported by server";
            case REMOTE_USER_INIT_FAILED:
                return "Remote user initilization failed. Please see Enterprise Server log for details";
            case BAD_ERRORPACKETS:
                return "Bad error packet structure returned from CallObject";
            case OCM_LOOKUP_FAILED:
                return "OCM lookup failed";
            case CONN_CLOSED:
                return "Connection closed by server. Please see Enterprise Server log for details";
            case MSG_NOT_SUPPORTED:
                return "Message type not recognized by server Please see Enterprise Server log for details";
            case ASSOC_KERNEL_NOT_FOUND:
                return "Associated kernel not found. Please see Enterprise Server log for details";
            default:
                return "Unknown error code: " + this.errorCode;
        }
    }

}
