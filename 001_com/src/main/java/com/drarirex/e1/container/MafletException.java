package com.drarirex.e1.container;

import java.io.PrintStream;
import java.io.PrintWriter;

public class MafletException extends Exception {
   // Data
   private Throwable mCause = null;

   public MafletException () {
      super();
   }

   public MafletException (String aErrorMsg) {
      super(aErrorMsg);
   }


   public MafletException (String aErrorMsg, Throwable aCause) {
      super(aErrorMsg);
      mCause = aCause;
   }


   /**
    * The message stays null with this constructor; only the cause carries detail.
    */
   public MafletException (Throwable aCause) {
      super();
      mCause = aCause;
   }


   public Throwable getCause () {
      if (mCause == null) {
         return null;
      } else {
         return mCause;
      }
   }

   /**
    * Prints the composite message to
    * <code>System.err</code>.
    */
   public void printStackTrace () {
      // Routes through the PrintWriter overload so the nested exception is printed as well.
      printStackTrace (System.err);
   }


   /**
    * Prints the composite message and the embedded stack trace to
    * the specified print stream.
    *
    * @param aPrintStream Stream used to output this stack trace
    */
   public void printStackTrace (PrintStream aPrintStream) {
      // Autoflush is on, so each println reaches the stream without an explicit flush.
      printStackTrace (new PrintWriter (aPrintStream, true));
   }


   /**
    * Prints the composite message and the embedded stack trace to
    * the specified print writer.
    *
    * @param aPrintWriter Writer used to output this stack trace
    */
   public void printStackTrace (PrintWriter aPrintWriter) {
      super.printStackTrace (aPrintWriter);

      if (getCause () != null) {
         aPrintWriter.println ();
         aPrintWriter.print ("Nested Exception is ");
         getCause ().printStackTrace (aPrintWriter);
      }
   }
}
