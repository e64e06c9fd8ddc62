package com.brivoza.runtime.generator;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.sql.Timestamp;

/**
 * A utility class to write out logging information to either the
 * console, or another alternate logging solution
 */
public final class Logger {

    /**
     * Shared by every static method; status messages go to it only when not in stand-alone GUI
     * mode, error messages always.
     */
    private static E1Logger sE1Logger = JdeLog.getE1Logger("com.brivoza.runtime.generator");

    private Logger() {
    }

    // Internal Class constants
    private final static byte ERROR_LOG = 1;
    private final static byte STATUS_LOG = 2;

    // Internal Class variables
    private static PrintStream sStatusLogOutputStream = null;
    private static PrintStream sErrorLogOutputStream = null;

    /**
     * The streams that were active before redirection, put back by closeLogFileStream.
     */
    private static PrintStream sOldOut;
    private static PrintStream sOldErr;

    private static File sStatusLog = null;
    private static File sErrorLog = null;
    private static boolean sStandAloneGUIGen = false;


    /**
     * If a file title is sent, it will redirect status
     * messages logged using
     * Logger.writeStatusLog(). If the title is null, Logger will close
     * the stream and stop sending logging messages to it.
     * @param title No leading path information should be included.
     */
    public static void setStatusLogName(String title) {
        // With a null title, new File(null) throws; the catch below prints the message, so the old
        // stream is closed but no new one is opened.
        setLogFileName(title, STATUS_LOG);
    }

    /**
     * Get the status log file.
     */
    public static File getStatusLogFile() {
        return sStatusLog;
    }


    /**
     * If a file title is sent, it will redirect error
     * messages logged using
     * Logger.writeErrorLog(). If the title is null, Logger will close
     * the stream and stop sending logging messages to it.
     * @param title No leading path information should be included.
     */
    public static void setErrorLogName(String title) {
        setLogFileName(title, ERROR_LOG);
    }

    /**
     * Get the error log file.
     */
    public static File getErrorLogFile() {
        return sErrorLog;
    }


    /**
     * Closes the status log streams if they exist.
     */
    public static void closeStatusLogFiles() {
        closeLogFileStream(STATUS_LOG);
    }

    /**
     * Closes the error log streams if they exist.
     */
    public static void closeErrorLogFiles() {
        closeLogFileStream(ERROR_LOG);
    }

    /**
     * Returns a flag indicating if logging to a file has been set
     * for status messages.
     *
     * @return Flag indicating if logging is setup to go to a file.
     */
    public static boolean usingStatusLogFile() {
        return null != sStatusLogOutputStream;
    }

    /**
     * Returns a flag indicating if logging to a file has been set
     * for error messages.
     *
     * @return Flag indicating if logging is setup to go to a file.
     */
    public static boolean usingErrorLogFile() {
        return null != sErrorLogOutputStream;
    }


    /**
     * Writes a generic message to the status log file if enabled, and to
     * the E1 logger unless running in stand alone GUI mode.
     * @param message The status message
     */
    public static void writeStatusLog(String message) {
        if (null != sStatusLogOutputStream) {
            Timestamp timeStamp = new Timestamp(System.currentTimeMillis());
            // The timestamp goes only into the file copy; the E1 logger is given the bare message.
            String statusLogMessage = "[ " + timeStamp.toString() + " ]  " + message;
            writeLogFile(statusLogMessage, STATUS_LOG);
        }
        if (!isStandAloneGUIGen()) {
            sE1Logger.debug(JdeLogComponent.RUNTIME, message, null, null, null);
        }
    }

    /**
     * Writes a generic message to the error log file if enabled and to
     * the E1 logger.
     * @param errorMessage The error message
     */
    public static void writeErrorLog(String errorMessage) {
        Timestamp timeStamp = new Timestamp(System.currentTimeMillis());
        String logErrorMessage = "[ " + timeStamp.toString() + " ]  " + errorMessage;

        if (null != sErrorLogOutputStream) {
            writeLogFile(logErrorMessage, ERROR_LOG);
        }
        // This single-argument form logs with no throwable, so writeErrorLog(String, Throwable)
        // writes the message to E1 twice, once without the exception and once with it.
        sE1Logger.warn(JdeLogComponent.RUNTIME, errorMessage, null, null, null);
    }

    /**
     * Writes a generic error message and the stack trace to the error log
     * file if enabled, and to the E1 logger.
     *
     * @param errorMessage The error message
     * @param e The exception to use for the logging
     */
    public static void writeErrorLog(String errorMessage, Throwable e) {
        writeErrorLog(errorMessage);
        if (null != sErrorLogOutputStream) {
            // When an error file is set, System.err has been redirected to the same stream, so the
            // trace lands in the log file.
            e.printStackTrace(sErrorLogOutputStream);
        }
        sE1Logger.warn(JdeLogComponent.RUNTIME, errorMessage, null, null, e);
    }

    /**
     * Writes an exception onto the error log file and/or the E1 logger.
     *
     * @param e The exception
     */
    public static void writeErrorLog(Throwable e) {
        // e.getMessage() may be null, and the text is then "null".
        writeErrorLog(e.getMessage(), e);
    }

    // writes the message out to the logging stream

    private static void writeLogFile(String message, byte logType) {
        PrintStream outputStream = null;

        if (logType == STATUS_LOG)
            outputStream = sStatusLogOutputStream;
        else
            outputStream = sErrorLogOutputStream;

        if (null != outputStream) {
            outputStream.println(message);
        }
    }

    /**
     * Main method for redirecting logging to a file.
     * @param title Name of the file
     * @param logType Flag indicating whether new log name
     * is for a status or error log
     */
    private static void setLogFileName(String title, byte logType) {
        // The compare uses the absolute path against the title as given, so a relative title never
        // matches and the same file is closed and reopened, which truncates it.
        try {
            if (logType == STATUS_LOG) {
                // if they are the same, do nothing
                if (sStatusLog != null && sStatusLogOutputStream != null &&
                        sStatusLog.getAbsolutePath().equals(title)) {
                    return;
                }

                // close any previous files up
                closeLogFileStream(STATUS_LOG);

                // open a new one
                sStatusLog = new File(title);
                // FileOutputStream opened without append clears any existing file with the same
                // name.
                sStatusLogOutputStream = new PrintStream(new FileOutputStream(sStatusLog));

                // redirect output to logfile
                sOldOut = System.out;
                System.setOut(sStatusLogOutputStream);
            } else { // do the error stream
                // if they are the same, do nothing
                if (sErrorLog != null && sErrorLogOutputStream != null &&
                        sErrorLog.getAbsolutePath().equals(title)) {
                    return;
                }

                // close any previous files up
                closeLogFileStream(ERROR_LOG);

                // open a new one
                sErrorLog = new File(title);
                sErrorLogOutputStream = new PrintStream(new FileOutputStream(sErrorLog));

                // redirect output to logfile
                sOldErr = System.err;
                System.setErr(sErrorLogOutputStream);
            }
        } catch (IOException ex) {
            // notify user of problem
            System.err.println(ex.getMessage());
        } catch (Exception ex) {
            // notify user of problem
            System.err.println(ex.getMessage());
        }
    }

    private static void closeLogFileStream(byte logType) {
        try {
            if (logType == STATUS_LOG) {
                if (sStatusLogOutputStream != null) {
                    sStatusLogOutputStream.flush();
                    sStatusLogOutputStream.close();
                    sStatusLogOutputStream = null;
                    // Put the original console stream back before clearing the saved copy; the
                    // order matters, because sOldOut is set to null right after.
                    System.setOut(sOldOut);
                    sOldOut = null;
                }
            } else { // do the error stream
                if (sErrorLogOutputStream != null) {
                    sErrorLogOutputStream.flush();
                    sErrorLogOutputStream.close();
                    sErrorLogOutputStream = null;
                    System.setErr(sOldErr);
                    sOldErr = null;
                }
            }
        } catch (Exception ex) {
            System.err.println("File not closed properly\n" +
                    ex.toString());
        }
    }

    /**
     * Returns true if the application is running in Stand Alone GUI mode.
     * In stand alone mode
     * status messages are NOT published to the E1 loggers
     * @return true if running in stand alone GUI mode
     */
    public static boolean isStandAloneGUIGen() {
        return sStandAloneGUIGen;
    }

    /**
     * Flag method to set the application to the stand Alone GUI
     * mode. In stand alone mode status messages are NOT published to
     * the E1 loggers
     *
     * @param aStandAloneGUIGen true for stand alone GUI mode
     */
    public static void setStandAloneGUIGen(boolean aStandAloneGUIGen) {
        sStandAloneGUIGen = aStandAloneGUIGen;
    }
}
