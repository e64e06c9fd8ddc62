package com.brivoza.util.exception;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.text.MessageFormat;

/**
 * Checked exception built from an error code whose message pattern is filled with substitution
 * values; the formatted text becomes the exception message.
 */
public class FoundationException extends Exception
{
  private static E1Logger sE1Logger = JdeLog.getE1Logger( FoundationException.class.getName() );

  /**
   * Shared empty argument array for codes that take no substitution values.
   */
  private static final Object[] s_noSubstitutionValues = new Object[0];

  // default message used when no error code is given
  private static final String s_nullErrorCodeMessage = "No error code was indicated";

  private       Throwable            m_cause;
  private       FoundationErrorCode  m_errorCode;
  private       Object[]             m_substitutionValues;

  
  /**
   * Default constuctor.
   */
  public FoundationException()
  {
    // No error code is set, so getErrorCodeName throws NullPointerException on an instance built
    // this way.
    super();
  } //FoundationException()

  /**
   * Construct the FoundationException using an ErrorCode instance.
   * @param errorCode The FoundationError code to be used with this exception
   */
  public FoundationException( FoundationErrorCode errorCode )
  {
    this( errorCode,
          null,
          s_noSubstitutionValues );
  } //FoundationException( FoundationErrorCode )
  
  /**
   * Construct the FoundationException using an ErrorCode instance and
   * a single substitution value.
   * @param errorCode The FoundationError code to be used with this exception
   * @param substitutionValue Value to be used as a substitution into the error pattern
   */
  public FoundationException( FoundationErrorCode errorCode, Object substitutionValue )
  {
    this( errorCode,
          null,
          new Object[] {substitutionValue} );
  } //FoundationException( FoundationErrorCode, Object )
    
  /**
   * Construct the FoundationException using an ErrorCode instance and
   * 2 substitution value.
   * @param errorCode The FoundationError code to be used with this exception
   * @param substitutionValue  Value to be used as a substitution into the error pattern
   * @param substitutionValue2 Value to be used as a substitution into the error pattern
   */
  public FoundationException( FoundationErrorCode errorCode, Object substitutionValue, Object substitutionValue2 )
  {
    this( errorCode,
          null,
          new Object[] {substitutionValue, substitutionValue2} );
  } //FoundationException( FoundationErrorCode, Object, Object )

  /**
   * Construct the FoundationException using an ErrorCode instance and
   * an array of substitution value.
   * @param errorCode The FoundationError code to be used with this exception
   * @param substitutionValue Values to be used as a substitution into the error pattern
   */
  public FoundationException( FoundationErrorCode errorCode, Object[] substitutionValue )
  {
    this( errorCode,
          null,
          substitutionValue );
  } //FoundationException( FoundationErrorCode, Object[] )

  /**
   * Use this constructor to indicate that the current exception was cause by an
   * underlying Java exception.
   * Note: The errorCode is defaulted to LINKED_EXCEPTION
   * @param javaException  Throwable to be linked as the cause
   */
  public FoundationException( Throwable javaException )
  {
    // javaException must not be null, since its message is read before delegation. A null message
    // is passed as the text "<null>".
    this( FoundationErrorCode.LINKED_EXCEPTION,
          javaException,
          (javaException.getMessage() == null) ? "<null>" : javaException.getMessage() );    
  } //FoundationException( Throwable )
  
  /**
   * Use this constructor to indicate that the current exception was cause by an
   * underlying Java exception.
   * @param errorCode The FoundationError code to be used with this exception
   * @param javaException  Throwable to be linked as the cause
   */
  public FoundationException( FoundationErrorCode errorCode, Throwable javaException )
  {
    this( errorCode,
          javaException,
          s_noSubstitutionValues );
  } //FoundationException( FoundationErrorCode, Throwable )
  
  /**
   * Use this constructor to indicate that the current exception was cause by an
   * underlying Java exception.
   * @param errorCode The FoundationError code to be used with this exception
   * @param javaException  Throwable to be linked as the cause
   * @param substitutionValue Value to be used as a substitution into the error pattern
   */
  public FoundationException( FoundationErrorCode errorCode, Throwable javaException, Object substitutionValue )
  {
    this( errorCode,
          javaException,
          new Object[] {substitutionValue} );
  } //FoundationException( FoundationErrorCode, Throwable, Object )

  /**
   * Use this constructor to indicate that the current exception was cause by an
   * underlying Java exception.
   * @param errorCode The FoundationError code to be used with this exception
   * @param javaException  Throwable to be linked as the cause
   * @param substitutionValue  Value to be used as a substitution into the error pattern
   * @param substitutionValue2 Value to be used as a substitution into the error pattern
   */
  public FoundationException( FoundationErrorCode errorCode,
                              Throwable           javaException,
                              Object              substitutionValue,
                              Object              substitutionValue2 )
  {
    this( errorCode,
          javaException,
          new Object[] {substitutionValue, substitutionValue2} );
  } //FoundationException( FoundationErrorCode, Throwable, Object, Object )
  
  /**
   * Use this constructor to indicate that the current exception was cause by an
   * underlying Java exception.
   * @param errorCode The FoundationError code to be used with this exception
   * @param javaException  Throwable to be linked as the cause
   * @param substitutionValues Values to be used as a substitution into the error pattern
   */
  public FoundationException( FoundationErrorCode errorCode,
                              Throwable           javaException,
                              Object[]            substitutionValues )
  {
    // The message is formatted once here; later changes to the substitution array do not alter
    // getMessage.
    super( formatMessage( errorCode,
                          substitutionValues ) );

    m_errorCode = errorCode ;
    m_cause = javaException ;
    // The caller's array is stored as is and handed back by getSubstitutionValues.
    m_substitutionValues = substitutionValues ;
    // Every construction logs twice at severe level, first with the linked cause, then with this
    // exception itself.
    sE1Logger.severe( JdeLogComponent.BASE, null, null, this, javaException );    
    sE1Logger.severe( JdeLogComponent.BASE, null, null, this, this );    
  } //FoundationException( FoundationErrorCode, Throwable, Object[] )

  /**
   * Builds "[NAME] " plus the pattern filled by MessageFormat. METHOD_NOT_SUPPORT with values
   * {"a", "b"} gives "[METHOD_NOT_SUPPORT] [b] method is not yet supported", since {1} takes index
   * 1.
   */
  private static String formatMessage( FoundationErrorCode errorCode,
                                       Object[]            substitutionValues )
  {
    // Check if the error code passed is null, if so return the error code was null
    //   message as the default.
    if (errorCode == null)
    {
       // A null code still yields a message rather than failing.
       return s_nullErrorCodeMessage;
    }
    
    StringBuffer sb = new StringBuffer( "[" );
    sb.append( errorCode.getName() );
    sb.append( "] " );
    sb.append( MessageFormat.format( errorCode.getMessage(),
                                     substitutionValues ) );
    return sb.toString();
  } //formatMessage( FoundationErrorCode, Object[] )

  /**
   * Provides the linked Java exception, if one exists.
   */
  public Throwable getCause( )
  {
    // Overrides Throwable.getCause to return the linked exception, which is never passed to super.
    return m_cause;
  } //getCause()

  /**
   * Access the FoundationErrorCode for this exception.
   * @return FoundationErrorCode for this exception
   */
  public FoundationErrorCode getErrorCode( )
  {
    return m_errorCode;
  } //getErrorCode()
  
  
  /**
   * Access the name of the FoundationErrorCode for this exeption.
   * This is the name of the error code before substitution values are added.
   * @return The name of the FoundationErrorCode for this exception
   */
  public String getErrorCodeName( )
  {
    // Throws NullPointerException when the exception was created without an error code.
    return m_errorCode.getName();
  } //getErrorCodeName()
  

  /**
   * Accsss the current substitution values that are used to calculate the message
   * text for the FoundationErrorCode.
   * @return Object[] array of the substitution objects.
   */
  public Object[] getSubstitutionValues( )
  {
    return m_substitutionValues;
  } //getSubstitutionValues()


  /**
   * Override on the stack trace method to print the cause (if exists)
   */
  public void printStackTrace( )
  {
    // The cause is printed before this exception, in all three overloads.
    if ( m_cause != null )
      m_cause.printStackTrace();
    
    super.printStackTrace();
  } //printStackTrace()


  /**
   * Override on the stack trace method to print the cause (if exists)
   * @param ps  PrintStream to which the stack trace should be sent
   */
  public void printStackTrace( PrintStream ps )
  {
    if ( m_cause != null )
      m_cause.printStackTrace(ps);
    
    super.printStackTrace( ps );
  } //printStackTrace( PrintStream )


  /**
   * Override on the stack trace method to print the cause (if exists)
   * @param pw  PrintWriter to which the stack trace should be sent
   */
  public void printStackTrace( PrintWriter pw )
  {
    if ( m_cause != null )
      m_cause.printStackTrace( pw );
    
    super.printStackTrace( pw );
  } //printStackTrace( PrintWriter )

  
} //FoundationException
