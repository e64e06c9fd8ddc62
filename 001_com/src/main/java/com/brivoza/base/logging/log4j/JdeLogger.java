package com.brivoza.base.logging.log4j;

import com.brivoza.base.logging.ComponentFilter;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogContext;
import com.brivoza.base.logging.LogLevel;
import com.brivoza.base.logging.LogMessage;
import com.brivoza.base.logging.LogOutputHandler;

import java.util.Vector;
import java.util.logging.Filter;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * This class provides the implementation for the E1Logger interface.
 */
public class JdeLogger extends Logger implements E1Logger {
    // An enable disable flag on the logger itself.
    private boolean mIsEnabled = true;
    
    // List of all the appenders only for maintenance.
    protected Vector mAppenderList = new Vector();
    
    /**
     * The fatal_mark signifies the number of appenders that can output the
     * fatal iLogLevel
     */
    private int fatal_mark;

    /**
     * The error_mark signifies the number of appenders that can output the
     * error iLogLevel
     */
    private int error_mark;

    /**
     * The warn_mark is a marker that signifies the number of appenders
     * that can output the warn iLogLevel
     */
    private int warn_mark;

    /**
     * The info_mark signifies the number of appenders that can output the
     * info iLogLevel
     */
    private int info_mark;

    // The canonical FQCN of this class which is used to identify some internal calls
    private static final String FQCN = JdeLogger.class.getName();

    /**
     * No resource bundle is given, so messages are passed to handlers as built.
     */
    protected JdeLogger(String name) {
        super(name, null);
    }
    
    /**
     * Being a little typesafe here.
     * We don't really need this.
     */
    public void setLevel(LogLevel level) {
        // Converts to the java.util.logging level. Only that level is set; no handler band
        // changes.
        setLevel(LogUtils.getLevel(level));
    }
    
    /**
     * add a new appender to handle the message.
     * 
     * @param logOutputHandler appender to be added
     */
    public synchronized void addLogOutputHandler(LogOutputHandler logOutputHandler) {
        // Only java.util.logging Handlers can be registered. Anything else is reported on stderr
        // and dropped. Accepted handlers are registered at DEBUG.
        if (Handler.class.isInstance(logOutputHandler)) {
            addHandler(logOutputHandler, LogLevel.DEBUG);
        }
        else {
            System.err.println("LogOutputHandler currently only accepts java util logging Handler.");
        }
    }
    
    /**
     * add a new appender to handle the message based on the Ilog level.
     * 
     * @param logOutputHandler appender to be added
     */
    public synchronized void addLogOutputHandler(LogOutputHandler logOutputHandler, LogLevel level) {
        if (Handler.class.isInstance(logOutputHandler)) {
            addHandler(logOutputHandler, level);
        }
        else {
            System.err.println("LogOutputHandler currently only accepts java util logging Handler.");
        }
    }

    /**
     * Walks up to the nearest logger with an explicit level and registers the handler at that
     * level. If no logger in the chain has one, the handler is not added.
     */
    public synchronized void addHandler(LogOutputHandler handler) {
        Logger logger = this;
        while (logger.getLevel() == null && logger.getParent() != null) {
            logger = logger.getParent();
        }
        LogLevel logLevel = (logger.getLevel() == null) ? null : LogUtils.getLogLevel(logger.getLevel().intValue());
        if (logLevel != null) {
            addHandler(handler, logLevel);
        }
    }

    /**
    * add a new appender to handle the message based on the Ilog level.
    * 
    * @param handler appender to be added
    */
    public synchronized void addHandler(LogOutputHandler handler, LogLevel logLevel) {
        // The handler's own level is set even when the switch below matches no case.
        if (Handler.class.isInstance(handler)) {
            ((Handler) handler).setLevel(LogUtils.getLevel(logLevel));
        }
        // mAppenderList is kept in level bands. Indexes below info_mark hold INFO handlers, then
        // WARN up to warn_mark, ERROR up to error_mark, FATAL up to fatal_mark, and ALWAYS after
        // that. A handler is inserted at the end of its band, and that mark and every higher mark
        // move up by one. This keeps info_mark <= warn_mark <= error_mark <= fatal_mark <= size.
        // Example: with marks 1, 2, 2, 3 and size 4, an ERROR handler goes in at index 2 and the
        // marks become 1, 2, 3, 4. Values other than 500, 800, 900, 1000 and 1100 add nothing to
        // the list.
        switch (logLevel.intValue()) {
            // Level = INFO
            case 500:
                mAppenderList.add(info_mark, handler);
                info_mark++;
                warn_mark++;
                error_mark++;
                fatal_mark++;
                break;
            
            // Level = WARN
            case 800:
                mAppenderList.add(warn_mark, handler);
                warn_mark++;
                error_mark++;
                fatal_mark++;
                break;
            
            // Level = ERROR
            case 900:
                mAppenderList.add(error_mark, handler);
                error_mark++;
                fatal_mark++;
                break;
            
            // Level = FATAL
            case 1000:
                mAppenderList.add(fatal_mark, handler);
                fatal_mark++;
                break;
            
            // Level = ALWAYS
            case 1100:
                mAppenderList.add(handler);
                break;
        }
    }
    
    /**
     * remove all the user appenders from a logger.
     * @param context for which the user appender has to be removed
     */

    public synchronized void removeUserHandler(String context)
   {
        LogOutputHandler tempAppender;
        for (int i = 0; i < mAppenderList.size(); i++) {
            tempAppender = (LogOutputHandler) mAppenderList.elementAt(i);
            if (context.equals(tempAppender.getName())) {
                // Reads the handler's level back to find its band, then lowers the same marks
                // addHandler raised. ALWAYS handlers sit past fatal_mark and lower none. context
                // must not be null, and each matching entry must be a Handler.
                int intLevel = LogUtils.getLogLevel(((Handler)tempAppender).getLevel()).intValue();
                switch (intLevel) {
                    case 500:
                        info_mark--;
                        warn_mark--;
                        error_mark--;
                        fatal_mark--;
                        break;

                    case 800:
                        warn_mark--;
                        error_mark--;
                        fatal_mark--;
                        break;

                    case 900:
                        error_mark--;
                        fatal_mark--;
                        break;

                    case 1000:
                        fatal_mark--;
                        break;
                }
                mAppenderList.removeElementAt(i);
                // Removal shifts the next element into slot i, so i is re-checked. Every handler
                // with this name is removed, not just the first.
                i--;
            }
        }
    }

    public synchronized void removeAllHandlers()
    {
        LogOutputHandler tempAppender;
        for (int i = 0; i < mAppenderList.size(); i++) {
            tempAppender = (LogOutputHandler) mAppenderList.elementAt(i);
            // Handlers of other types are not closed but are still dropped from the list below.
            if (tempAppender instanceof FileHandler) {
                ((FileHandler)tempAppender).closeHandler();
                
            } else if (tempAppender instanceof ConsoleHandler) {
                ((ConsoleHandler)tempAppender).closeHandler();
            } else if (tempAppender instanceof RemoteHandler) {
                ((RemoteHandler)tempAppender).closeHandler();
            } else if (tempAppender instanceof GenericHandler) {
                ((GenericHandler)tempAppender).closeHandler();
            } else {
                System.out.println("Handler to be closed not found");
            }
        }
        
        // Reset the list and the level markers.
        mAppenderList.removeAllElements();
        // The list is now empty, so every band boundary is 0.
        fatal_mark = 0;
        error_mark = 0;
        warn_mark = 0;
        info_mark = 0;
    }

    /**
     * Set the logoutputformat on all the categories associated with the logger.
     */
    public void setLogOutputFormatPattern(String format)
    {
        // A null or empty pattern leaves every formatter unchanged.
        if ((null == format) ||
            (0 == format.length())) {
            return;
        }

        // Traverse through the list of appenders and set the conversion pattern.
        //
        Formatter formatter;
        // Handlers added through java.util.logging addHandler live apart from mAppenderList, so
        // both sets are updated. Only DefaultFormat formatters take the pattern.
        Handler[] handlers = getHandlers();
        for (int i = 0; i < handlers.length; i++) {
            formatter = handlers[i].getFormatter();
            if(DefaultFormat.class.isInstance(formatter)) {
                ((DefaultFormat) formatter).setConversionPattern(format);
            }
        }
        // This method is not synchronized, so it iterates over an array copy of the list.
        Object[] appenders = mAppenderList.toArray();
        for (int i = 0; i < appenders.length; i++) {
            if (appenders[i] instanceof Handler) {
                formatter = ((Handler) appenders[i]).getFormatter();
                if (DefaultFormat.class.isInstance(formatter)) {
                    ((DefaultFormat) formatter).setConversionPattern(format);
                }
            }
        }
    }


    /**
     * This method checks if the logger can log the particular iLog level request.
     * This is actually quite similar to the java.util.logging.Logger.isLoggable() method.
     * 
     * @param level The level that is to be checked.
     * @return True if the supplied level is higher than or equal to
     * the current level.
     */
    public boolean isEnabledFor(LogLevel level)
    {
        // Both the java.util.logging level and the enable flag must allow the level.
        return (isLoggable(LogUtils.getLevel(level)) && mIsEnabled);
    }

    /**
     *  Check whether this category is enabled for the INFO Level.
     *  See {@link #isEnabledFor} for more detail.
     *
     * @return boolean - true if this category is enabled for INFO, false otherwise.
     */
    public boolean isInfoEnabled() {
        if (!isEnabledFor(LogLevel.INFO) || !mIsEnabled) {
            return false;
        }

        // Only the handlers whose bands receive INFO records are checked.
        int loopStart = getHandlersForLevel(LogLevel.INFO);
        Handler h;
        for (int i = 0; i < loopStart; i++) {
            h = (Handler) mAppenderList.elementAt(i);
            LogOutputHandler logOutputHandler = null;
            if (h instanceof LogOutputHandler) {
                logOutputHandler = (LogOutputHandler) h;
            }
            Filter filter = h.getFilter();
            // A handler with no filter, or with a ComponentFilter without a user id, serves every
            // user. Any other handler counts only if its name equals the current context.
            if (filter == null ||
                (filter != null &&
                 filter instanceof ComponentFilter &&
                 // Check for base handler
                 ((ComponentFilter) filter).getUserId() == null)) {
                return true;
            } else if (logOutputHandler != null &&
                       logOutputHandler.getName() != null &&
                       logOutputHandler.getName().equals(JdeLogContext.get())) {
                // Handler registered for the current context
                return true;
            }
        }

        // Go through parent appenders if necessary
        if (getUseParentHandlers() && getParent() != null) {
            // Check the parents appenders list.
            return ((JdeLogger) getParent()).isInfoEnabled();
        }

        return false;
    }
    
    /**
     *  Check whether this category is enabled for the DEBUG Level.
     *  See {@link #isEnabledFor} for more detail.
     *
     * @return boolean - true if this category is enabled for DEBUG, false otherwise.
     */
    public boolean isDebugEnabled() {
        if (!isEnabledFor(LogLevel.DEBUG) || !mIsEnabled) {
            return false;
        }
        // Same checks as isInfoEnabled, using the bands that receive DEBUG records.
        int loopStart = getHandlersForLevel(LogLevel.DEBUG);
        
        Handler h;
        for(int i = 0; i < loopStart; i++) {
            h = (Handler) mAppenderList.elementAt(i);
            LogOutputHandler logOutputHandler = null;
            if (h instanceof LogOutputHandler) {
                logOutputHandler = (LogOutputHandler) h;
            }
            Filter filter = h.getFilter();
            if (filter == null ||
                (filter != null &&
                 filter instanceof ComponentFilter &&
                 // Check for base handler
                 ((ComponentFilter) filter).getUserId() == null)) {
                return true;
            } else if (logOutputHandler != null &&
                       logOutputHandler.getName() != null &&
                       logOutputHandler.getName().equals(JdeLogContext.get())) {
                // Handler registered for the current context
                return true;
            }
        }

        // Go through parent appenders if necessary
        if (getUseParentHandlers() && getParent() != null) {
            // Check the parents appenders list.
            return ((JdeLogger) getParent()).isDebugEnabled();
        }

        return false;
    }

    /**
     * Enable the logger.
     */
    public void enable() {
        mIsEnabled = true;
    }
  
    /**
     * Disable the logger.
     */
    public void disable() {
        mIsEnabled = false;
    }

    /**
     * Generic method to implement the properties required for
     * logging.
     */
    private void forcedLog(String cname,
                           LogLevel level,
                           LogMessage record,
                           Throwable throwable) {
        // The message text is replaced by the LogMessage's own rendering. The context name is
        // stored so that UserHandlerFilter can match on it.
        record.setLevel(LogUtils.getLevel(level));
        record.setMessage(record.toString());
        record.setSourceClassName(cname);
        record.setLoggerName(getName());
        record.setThrown(throwable);
        record.setContextName(JdeLogContext.get());
        callHandlers(record, level);
    }

    private int getHandlersForLevel(LogLevel level)
    {
        // Returns how many leading handlers receive this level. WARN returns warn_mark, which
        // covers the INFO and WARN bands. A value matching no case returns 0, so no local handler
        // publishes.
        int handlerCount = 0;
        switch (level.intValue()) {
            case 500:
                handlerCount = info_mark;
                break;
            case 800:
                handlerCount = warn_mark;
                break;
            case 900:
                handlerCount = error_mark;
                break;
            case 1000:
                handlerCount = fatal_mark;
                break;
            case 1100:
                handlerCount = mAppenderList.size();
                break;
        }
        return handlerCount;
    }

    /**
     * Pass the logrecord to the relevant handlers.
     *
     * @param record Description of the Parameter
     * @param level Description of the Parameter
     */
    protected synchronized void callHandlers(LogRecord record, LogLevel level)
    {
        // Publishes locally, then hands the record to the parent, which picks its own bands. The
        // lock on this logger is held while the parent's lock is taken.
        int loopStart = getHandlersForLevel(level);

        Handler h;
        for (int i = 0; i < loopStart; i++) {
            h = (Handler) mAppenderList.elementAt(i);
            h.publish(record);
        }

        if (getUseParentHandlers() && getParent() != null) {
            // Check the parents appenders list.
            ((JdeLogger) getParent()).callHandlers(record, level);
        }
        return;
    }
  
    /**
     * Log a message at debug level.  This method is intended to be
     * used in cases where the payload should not be referenced unless
     * debug logging is enabled.
     *
     * @param msg the message to be logged at debug level.
     */
    public void debug(Object msg)
    {
        // The message has no key. Its component number comes from the logger name.
        if (mIsEnabled) {
            // The component number is derived from the logger name.
            debug(new LogMessage(LogUtils.getComponentNum(getName()), null, msg, null, getName()));
        }
    }

    public void debug(Object msg, Throwable throwable)
    {
        if (mIsEnabled) {
            // The component number is derived from the logger name.
            debug(new LogMessage(LogUtils.getComponentNum(getName()), null, msg, throwable, getName()));
        }
    }


    private void debug(LogMessage record)
    {
        if (isDebugEnabled()) {
            forcedLog(FQCN, LogLevel.DEBUG, record, null);
        }
    }

    private void app(LogMessage record)
    {
        if (isInfoEnabled()) {
            forcedLog(FQCN, LogLevel.INFO, record, null);
        }
    }

    private void warn(LogMessage record)
    {
        // Only the enable flag is checked; the bands in callHandlers still limit which handlers
        // publish.
        if (mIsEnabled) {
            forcedLog(FQCN, LogLevel.WARN, record, null);
        }
    }

    private void severe(LogMessage record)
    {
        // Unlike the public severe overloads, this one logs at FATAL.
        if (mIsEnabled) {
            forcedLog(FQCN, LogLevel.FATAL, record, null);
        }
    }

    public void debug(int iMsgNum, String strMsgKey, Object symPsnKey, Throwable exception) {
        // The exception goes both into the LogMessage and into the record's thrown field.
        if (isDebugEnabled()) {
            forcedLog(FQCN, LogLevel.DEBUG, new LogMessage(iMsgNum, strMsgKey, symPsnKey, exception, getName()), exception);
        }
    }
    
     public void debug(int iMsgNum, String strMsgKey, String strMID, Object symPsnKey, Throwable exception) {
        if (isDebugEnabled()) {
            forcedLog(FQCN, LogLevel.DEBUG, new LogMessage(iMsgNum, strMsgKey, strMID, symPsnKey, exception, getName()), exception);
        }
    }
     
    public void app(int iMsgNum, String strMsgKey, Object symPsnKey, Throwable exception) {
        if (isInfoEnabled()) {
            forcedLog(FQCN, LogLevel.INFO, new LogMessage(iMsgNum, strMsgKey, symPsnKey, exception, getName()), exception);
        }
    }

    public void app(int iMsgNum, String strMsgKey, String strMID, Object symPsnKey, Throwable exception) {
        if (isInfoEnabled()) {
            forcedLog(FQCN, LogLevel.INFO, new LogMessage(iMsgNum, strMsgKey, strMID, symPsnKey, exception, getName()), exception);
        }
    }
    
    /**
     * No level or context check is made; only the enable flag is tested.
     */
    public void warn(int iMsgNum, String strMsgKey, Object symPsnKey, Throwable exception) {
        if (mIsEnabled) {
            forcedLog(FQCN, LogLevel.WARN, new LogMessage(iMsgNum, strMsgKey, symPsnKey, exception, getName()), exception);
        }
    }
    
    public void warn(int iMsgNum, String strMsgKey, String strMID, Object symPsnKey, Throwable exception) {
        if (mIsEnabled) {
            forcedLog(FQCN, LogLevel.WARN, new LogMessage(iMsgNum, strMsgKey, strMID, symPsnKey, exception, getName()), exception);
        }
    }
    
    
    
    public void severe(int iMsgNum, String strMsgKey, Object symPsnKey, Throwable exception) {
        if (mIsEnabled) {
            // Map severe to the ERROR level
            forcedLog(FQCN, LogLevel.ERROR, new LogMessage(iMsgNum, strMsgKey, symPsnKey, exception, getName()), exception);
        }
    }

    public void severe(int iMsgNum, String strMsgKey, String strMID, Object symPsnKey, Throwable exception) {
        if (mIsEnabled) {
            // Map severe to the ERROR level
            forcedLog(FQCN, LogLevel.ERROR, new LogMessage(iMsgNum, strMsgKey, strMID, symPsnKey, exception, getName()), exception);
        }
    }

    
    /**
     * Ignores the enable flag and every level check, and always publishes at FATAL.
     */
    public void mandatory(int iMsgNum, String strMsgKey, String strMID, Object symPsnKey, Throwable exception) {
        forcedLog(FQCN, LogLevel.FATAL, new LogMessage(iMsgNum, strMsgKey, strMID, symPsnKey, exception, getName()), exception);
    }

    public boolean isApp() {
        return isInfoEnabled();
    }
    
    public boolean isDebug() {
        return isDebugEnabled();
    }
    
    public String toString() {
        return getName();
    }    
}
