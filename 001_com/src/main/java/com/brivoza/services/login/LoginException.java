/*
 * Carries a numeric login error code together with a display message, thrown from the login flow
 * so callers can switch on the code. The message either comes from a resource bundle keyed by the
 * code, plus an optional suffix, or is passed in directly. Both fields also have setters, so a
 * caught exception can be relabelled before it is shown or rethrown.
 */
package com.brivoza.services.login;

import java.util.ResourceBundle;

/**
 * A way to handle login errors
 *
 */
public class LoginException extends Exception
{
   /**
    * The codes run from 1 to 51 with no gaps. The 0 left by the no-argument constructor matches
    * none of them, so a caller switching on the code only sees it through a default branch.
    */
   public static final int PASSWORD_BAD = 1;
   public static final int ENVIRONMENT_IS_NULL = 2;
   public static final int USERID_IS_NULL = 3;
   public static final int ENVROLE_RETURNED = 4;
   public static final int PASSWORD_EXPIRED_CHANGE_PASSWORD = 5;
   public static final int JAS_ERROR_BUT_NO_ERRORCODE = 6;
   public static final int ROLE_IS_BLANK = 7;
   public static final int CHANGE_PASSWORD_FAILED = 8;
   public static final int INVALID_SECURITY_VERSION = 9;
   public static final int LOGIN_DISABLED = 10;
   public static final int PASSWORD_USED_BEFORE = 11;
   public static final int INCOMPATIBLE_SECURITY_MODE = 12;
   public static final int UNKNOWN_USER = 13; 
   public static final int FATAL_SECURITY_SERVER = 14;
   public static final int PASSWORD_ABOUT_TO_EXPIRE = 15;
   public static final int DEFAULT_LOGIN_FAILED = 16;
   public static final int ANON_ACCESS_OFF = 17;
   public static final int CREATE_AN8_FAILED = 18;
   public static final int CREATE_USER_FAILED = 19;
   public static final int SEND_EMAIL_FAILED = 20;
   public static final int ROLE_INVALID = 21;
   public static final int ENVIRONMENT_INVALID = 22;
   public static final int UNCAUGHT_JAS_ERROR = 23;
   public static final int PW_CHANGE_6_CHARACTERS = 24;
   public static final int NEW_PW_EQUALS_OLD_PW = 25;
   public static final int NEW_PW_EQUALS_USERID = 26;
   public static final int NEW_PW_NOT_EQUAL_CONFIRM_PW = 27;
   public static final int JAS_ERROR_SERVICE_EXCEPTION = 28;
   public static final int CHANGE_OLD_PASSWORD_BAD = 29;
   public static final int TOO_MANY_USERS = 30;
   public static final int TOKEN_NULL = 31;
   public static final int DRARIREX_APPSERVER_CONNECT_ERROR = 32;
   public static final int DRARIREX_COMPONENT_INTERFACE_ERROR = 33;
   public static final int DRARIREX_GET_ERROR = 34;
   public static final int TOKEN_NOT_VALID = 35;
   public static final int DRARIREX_ERROR = 36;
   public static final int PASSWORD_EXPIRED_LDAP_WARNING = 37;   
   public static final int LDAP_CONFIG_ERROR = 38;   
   public static final int TOKEN_EXPIRED = 39;   
   public static final int NO_ENVIRONMENT = 40;   
   public static final int INVALID_PWD_LEN = 41; 
   public static final int INVALID_NUM_OF_CHAR_IN_PWD = 42;   
   public static final int INVALID_NUM_OF_NUMERIC_CHAR_IN_PWD = 43;   
   public static final int NO_SPECIAL_CHAR_IN_PWD = 44; 
   public static final int INVALID_NUM_OF_CONSECUTIVE_CHAR_IN_PWD = 45; 
   public static final int EXCEEDED_ALLOWED_NUM_OF_DAILY_PWD_CHANGES = 46;   
   public static final int TOKEN_GENERATION_ERROR = 47;   
   public static final int PACKAGE_BUILD_IN_PROGRESS_ERROR = 48; 
   public static final int LOGINS_DISABLED = 49; 
   public static final int ENVANDROLEHIDDEN_AND_BAD_DEFAULT_ENV_OR_ROLE = 50; 
   public static final int ROLE_CHOOSER_OFF_AND_STAR_ALL_INVALID = 51; 

   private String errorMessage;
   private int errorCode;

   
   /**
    * Leaves errorCode at 0 and errorMessage null. Login.processLogin throws this form when the
    * context's send-exception flag is set, so those callers get no message to display.
    */
   public LoginException()
   {
      super();
   }
 
   public LoginException(int anErrorCode, ResourceBundle aResourceBundle, String aAdditionalErrorMessage)
   {
      super();
      errorCode = anErrorCode;
      // The bundle key is built from the code, so code 4 looks up JH_LOGIN_ERROR_4, and the suffix
      // is appended with no separator. A missing key makes ResourceBundle.getString throw
      // MissingResourceException, and a null bundle throws NullPointerException, so in either case
      // no exception object is produced.
      errorMessage = aResourceBundle.getString( "JH_LOGIN_ERROR_" + errorCode )+aAdditionalErrorMessage; 
   }
  
   public LoginException(int anErrorCode, ResourceBundle aResourceBundle)
   {
      // Passes an empty suffix, so the message is exactly the bundle text for the code.
      this(anErrorCode, aResourceBundle, "");
   }
  
   /** Concstructor for when the error code and error message are already available*/ 
   public LoginException(int anErrorCode, String anErrorMessage)
   {
      super();
      // The message is stored as given and no bundle is consulted, so it may be null and is in
      // whatever language the caller supplied.
      errorCode = anErrorCode;
      errorMessage = anErrorMessage; 
   }
  

   public String getErrorMessage()
   {
      return errorMessage;
   }
   
   public void setErrorMessage(String aValue)
   {
      errorMessage = aValue;
   }
   
   public int getErrorCode()
   {
      return errorCode;
   }
   
   public void setErrorCode(int aValue)
   {
      errorCode = aValue;
   }
   
   /**
    * Returns the class name and path as well as the error code and error message.
    */
   public String toString()
   {
      // For example, code 15 with message M gives the full class name followed by :15:M, and a
      // no-argument instance ends in :0:null.
      return(getClass().getName() + ":" + getErrorCode() + ":" + getErrorMessage());
   }
}
