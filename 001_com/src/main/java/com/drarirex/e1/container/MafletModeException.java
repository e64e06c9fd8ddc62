package com.drarirex.e1.container;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * A MafletModeException indicates that a requested mode change has failed.
 */
public class MafletModeException extends MafletException {
  /** The mode target for this exception */
  private MafletMode mMode;
  
  /**
   * Constructor without a message or a root cause.
   */
  public MafletModeException(){
    super();
  }
  
  /**
   * @param pMode The mode target for this exception.
   * The mode target is helpful information for error message generation.
   */
  public MafletModeException(MafletMode pMode){
    super();
    mMode = pMode;
  }
  
  /**
   * @param pMessage Message for this exception.
   */
  public MafletModeException(String pMessage) {
    super(pMessage);
  }
  
  /**
   * @param pMessage Message for this exception.
   * @param pMode The mode target for this exception.
   */
  public MafletModeException(String pMessage, MafletMode pMode) {
    super(pMessage);
    mMode = pMode;
  }
  
  /**
   * @param pMessage Message for this exception.
   * @param pCause Throwable that caused this exception.
   */
  public MafletModeException(String pMessage, Throwable pCause) {
    super(pMessage, pCause);
  }
  
  /**
   * @param pMessage Message for this exception.
   * @param pMode The mode target for this exception.
   * @param pCause Throwable that caused this exception.
   */
  public MafletModeException(String pMessage, MafletMode pMode, Throwable pCause) {
    super(pMessage, pCause);
    mMode = pMode;
  }
  
  /**
   * @param pCause Throwable that caused this exception.
   */
  public MafletModeException(Throwable pCause) {
    super(pCause);
  }
  
  /**
   * @param pMode The mode target for this exception.
   * @param pCause Throwable that caused this exception.
   */
  public MafletModeException(MafletMode pMode, Throwable pCause) {
    super(pCause);
    mMode = pMode;
  }
  
  /**
   * Returns the mode target for this MafletModeException.
   * The mode target is helpful information for error message generation.
   */
  public MafletMode getMode(){
    return mMode;
  }
  
  /**
   * @see java.lang.Throwable#printStackTrace()
   */
  public void printStackTrace() {
    // Routed through the overloads so every printStackTrace form writes the mode header.
    printStackTrace(System.err);
  }
  
  /**
   * @see java.lang.Throwable#printStackTrace(java.io.PrintStream)
   */
  public void printStackTrace(PrintStream pStream) {    
      // Wraps the stream so the PrintWriter overload writes the mode line and the trace together.
      PrintWriter writer = new PrintWriter(pStream);
      printStackTrace(writer);
      writer.flush();
  }
  
  /**
   * @see java.lang.Throwable#printStackTrace(java.io.PrintWriter)
   */
  public void printStackTrace(PrintWriter pWriter) {
    // The header appears only when a mode was given. Constructors without a mode leave it null.
    if (mMode != null)
      pWriter.println("Following exception occured when using maflet mode \"" +
                        mMode.toString() + "\":");
    
    // The standard trace follows the mode line, or stands alone when no mode was set.
    super.printStackTrace(pWriter);
  }
}
