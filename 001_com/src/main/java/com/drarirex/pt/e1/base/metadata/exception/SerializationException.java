/*
 * Carries a serialization error as an ErrorCode plus an optional cause, with its message text
 * taken from a built-in resource bundle. Each constructor passes the code's toString() value as
 * the bundle key to FormattedException, optionally with format arguments. It then records the code
 * and cause. The nested SerializationResourceBundle supplies the key-to-text table, and the stack
 * trace methods print the recorded cause before this exception.
 */
package com.drarirex.pt.e1.base.metadata.exception;

import com.brivoza.base.util.ChainedThrowable;
import com.brivoza.base.util.EnumBase;
import com.brivoza.base.util.FormattedException;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Exception for reporting errors during metadata marshalling and unmarshalling.
 *
 */
public class SerializationException extends FormattedException implements ChainedThrowable
{
  /**
   * Loaded once at class initialization. This triggers the nested bundle class, whose
   * ResourceBundle.getBundle call finds that same ListResourceBundle subclass by its class name.
   */
  private static final ResourceBundle RESOURCE_BUNDLE = SerializationResourceBundle.getBundle();
  /**
   * Kept in this field and returned by getCause(); it stays null when a constructor without a
   * cause was used.
   */
  private Throwable mCause;
  private ErrorCode mErrorCode;

  public SerializationException(final ErrorCode errorCode)
  {
    super( RESOURCE_BUNDLE, errorCode.toString() );
    // Runs after super because the superclass constructor must come first; the cause is left null.
    setInternalParams( errorCode, null );
  }

  public SerializationException(final ErrorCode errorCode, final Throwable cause)
  {
    super( RESOURCE_BUNDLE, errorCode.toString() );
    setInternalParams( errorCode, cause );
  }

  public SerializationException(final ErrorCode errorCode, final Object messageFormatArguments)
  {
    // The single argument is wrapped in a one-element array, so it reaches the superclass the same
    // way as in the array form, matching the single {0} placeholder that some messages contain.
    super( RESOURCE_BUNDLE, errorCode.toString(), new Object[] { messageFormatArguments } );
    setInternalParams( errorCode, null );
  }

  public SerializationException(final ErrorCode errorCode, final Object[] messageFormatArguments)
  {
    super( RESOURCE_BUNDLE, errorCode.toString(), messageFormatArguments );
    setInternalParams( errorCode, null );
  }

  public SerializationException(final ErrorCode errorCode, final Throwable cause, final Object messageFormatArguments)
  {
    super( RESOURCE_BUNDLE, errorCode.toString(), new Object[] { messageFormatArguments } );
    setInternalParams( errorCode, cause );
  }

  public SerializationException(final ErrorCode errorCode, final Throwable cause, final Object[] messageFormatArguments)
  {
    super( RESOURCE_BUNDLE, errorCode.toString(),messageFormatArguments );
    setInternalParams( errorCode, cause );
  }

  /**
   * Get the error that caused this exception.
   *
   * @return code of the error that caused this exception
   */
  public ErrorCode getError ()
  {
    return mErrorCode;
  }

  public Throwable getCause() {
    return mCause;
  }

  public void printStackTrace ()
  {
    // The cause's trace is printed first, then this exception's own trace through the superclass.
    if ( mCause != null )
    {
      mCause.printStackTrace();
    }

    super.printStackTrace ();
  }

  public void printStackTrace ( final PrintStream s )
  {
    // Same cause-first order as the no-argument form, with both traces written to the given
    // stream.
    if ( mCause != null )
      mCause.printStackTrace ( s );

    super.printStackTrace(s);
  }

  public void printStackTrace ( final PrintWriter w )
  {
    if ( mCause != null )
      mCause.printStackTrace( w );

    super.printStackTrace( w );
  }

  /**
   * Sets the attributes of this serialization exception.
   *
   * @param errorCode code that uniquely identifies this error
   * @param cause Throwable that lead to this exception being thrown
   */
  private void setInternalParams(final ErrorCode errorCode, final Throwable cause)
  {
    mErrorCode = errorCode;
    mCause = cause;
  }

  /**
   * Error codes, each built from its name string. Each constant needs a CONTENTS row keyed by its
   * toString(), since the constructors look messages up by that value; adding a code means adding
   * a row there too.
   */
  public static final class ErrorCode extends EnumBase
  {
    public static final ErrorCode VALIDATION_EXCEPTION = new ErrorCode("VALIDATION_EXCEPTION"); 
    public static final ErrorCode MARSHAL_EXCEPTION = new ErrorCode("MARSHAL_EXCEPTION"); 
    public static final ErrorCode IO_EXCEPTION = new ErrorCode("IO_EXCEPTION"); 
    public static final ErrorCode BYTE_BUFF_IS_NULL = new ErrorCode("BYTE_BUFF_IS_NULL");
    public static final ErrorCode BAD_LIT_OFFSET = new ErrorCode("BAD_LIT_OFFSET");
    public static final ErrorCode UNKNOWN_TC_REF = new ErrorCode("UNKNOWN_TC_REF");
    public static final ErrorCode BAD_DBREF = new ErrorCode("BAD_DBREF");
    public static final ErrorCode BAD_TABLE_IO_OPERATION = new ErrorCode("BAD_TABLE_IO_OPERATION");
    public static final ErrorCode GBR_BF_DOES_NOT_HAVE_DSTR = new ErrorCode("GBR_BF_DOES_NOT_HAVE_DSTR");
    public static final ErrorCode JDB_XML_ERROR = new ErrorCode("JDB_XML_ERROR");

    private ErrorCode ( final String errorDescription)
    {
      super( errorDescription, ErrorCode.class );
    }

    /**
     * Looks up a code by number through EnumBase, keyed on ErrorCode.class, and casts the result.
     */
    public static ErrorCode getEnumFromNum(final short errorCode )
    {
      return (ErrorCode) EnumBase.getEnumFromNum( ErrorCode.class, errorCode );
    }
  }

  /**
   * ListResourceBundle holding the message text for each error code; getContents hands the
   * CONTENTS table to the ResourceBundle machinery.
   */
  public static class SerializationResourceBundle extends ListResourceBundle
  {
    /**
     * Loaded through ResourceBundle.getBundle with this class's own name, so the lookup resolves
     * to this class unless a locale-specific variant exists.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle( SerializationResourceBundle.class.getName() );

    /**
     * Keys are the codes' toString() values, the same strings the outer constructors pass.
     * Messages containing {0} expect one format argument, such as the detail error or function
     * name.
     */
    private static final Object[][] CONTENTS = {
      {ErrorCode.VALIDATION_EXCEPTION.toString(), "CastorAccess_ValidationException."},
      {ErrorCode.MARSHAL_EXCEPTION.toString(),  "CastorAccess_MarshalException."},
      {ErrorCode.IO_EXCEPTION.toString(),  "CastorAccess_IOException."},
      {ErrorCode.BYTE_BUFF_IS_NULL.toString(),  "ByteBuffer_ByteBufferAccess is null.  .setBuffAccess() must be called first."},
      {ErrorCode.BAD_LIT_OFFSET.toString(),  "DOSBJ literal object has a bad literal offset.  Spec record cannot be read."},
      {ErrorCode.UNKNOWN_TC_REF.toString(),  "A reference to an object within a Table Conversion object is unknown."},
      {ErrorCode.BAD_DBREF.toString(),  "The DBREF is bad.  A DBREF must have at least a valid szDict member."},
      {ErrorCode.BAD_TABLE_IO_OPERATION.toString(),  "TableIO Operation stored in binary (old c-struct data) is not valid.  Detail Error: {0}"},
      {ErrorCode.GBR_BF_DOES_NOT_HAVE_DSTR.toString(),  "ER Business Function call stored in binary (old c-struct data) does not have a DSTR defined.  Function Name: {0}"},
      {ErrorCode.JDB_XML_ERROR.toString(),  "Error reading or writing using the JDB/XML binding system.  Detail Error: {0}"}
    };

    public static ResourceBundle getBundle()
    {
      return BUNDLE;
    }

    public Object[][] getContents()
    {
      return CONTENTS;
    }
  }
}
