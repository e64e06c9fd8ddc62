package com.drarirex.e1.container;

/**
 * Interface to be implemented to log the Maflet container messages.
 */
public interface MafletLogger {

  /**
   * If this log is selected then the log routine will be passed directly to the
   * container.
   */
  public static final int TRACE_LOG = 0;

  /**
   * If this log level then all messages coming from the container will be
   * logged.
   */
  public static final int DEBUG_LOG = 1;

  /**
   * If this log method is called then only ERROR type messages will be logged.
   * If an ERROR type can not be inferred then DEBUG level will be assumed.
   */
  public static final int ERROR_LOG = 2;

  /**
   * If this value is used as the logLevel in the log() method, only messages
   * with the WARN level or more severe will get logged.  If a WARN level 
   * can not be inferred then DEBUG level will be assumed.
   */
  public static final int WARN_LOG = 3;

  /**
   * The containers call this method to report text information about an error.
   * @param pMsg The message to be logged. Must not be null.
   * @param pLogLevel The minimum log level to log the message at. pLogLevel
   * must fall between TRACE_LOG and WARN_LOG.
   */
  public void log(String pMsg, int pLogLevel);

  /**
   * The containers call this method to report an exception.
   * @param pMsg The message to be logged. Must not be null.
   * @param pThrowable The exception to be reported.
   * @param pLogLevel The minimum log level to log the message at. pLogLevel
   * must fall between TRACE_LOG and WARN_LOG.
   */
  public void log(String pMsg, Throwable pThrowable, int pLogLevel);

  /**
   * The containers call this method to report text information about an error.
   * @param pMsg The message to be logged. Must not be null.
   */
  public void log(String pMsg);

  /**
   * The containers call this method to report an exception.
   * @param pMsg The message to be logged. Must not be null.
   * @param pThrowable The exception to be reported.
   */
  public void log(String pMsg, Throwable pThrowable);

  /**
   * The containers call this method to report an exception.
   * @param pThrowable The exception to be reported.
   * @param pLogLevel The minimum log level to log the message at. pLogLevel
   * must fall between TRACE_LOG and WARN_LOG.
   */
  public void log(Throwable pThrowable, int pLogLevel);

  /**
   * The containers call this method to report an exception.
   * @param pThrowable The exception to be reported.
   */
  public void log(Throwable pThrowable);

  /**
   * Determine what logging level is enabled for this class.
   * @param pLogLevel The minimum log level to log the message at. pLogLevel
   * must fall between TRACE_LOG and WARN_LOG.
   * @return true if the pLogLevel is equal to or lower than this
   * logger's actual log level.
   * @see #TRACE_LOG
   * @see #DEBUG_LOG
   * @see #WARN_LOG
   * @see #ERROR_LOG
   */
  public boolean isLogEnabled(int pLogLevel);

}
