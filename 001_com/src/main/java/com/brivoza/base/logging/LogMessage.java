/*
 * Carries one log entry as a LogRecord subclass. It holds a component id, an error id or a free
 * description with a corrective action, debug data and a throwable, and toString renders them as
 * one line. Both constructors set the record level to DEBUG through LogUtils with an empty
 * message, then capture the calling thread's name and line number. When an error id is present,
 * toString fills a missing description and corrective action from JdeLog's bundle and keeps them
 * in the fields.
 */
package com.brivoza.base.logging;

import com.brivoza.base.logging.log4j.LogUtils;

import java.util.logging.LogRecord;

public class LogMessage extends LogRecord {

    private int mComponentId = 0;
    private String mErrorId = null;
    private String mBaseDesc = null;
    private String mCorrectiveAction = null;
    private Object mDebugInfo = null;
    private String mLoggerName = null;
    private Throwable mErr;
    private String mThreadName = "";
    private int mLineNum = 0;
    private String mContextName = "";
      
    public LogMessage(int compId, String errorId, Object debugInfo, Throwable err,String loggerName) {
        super(LogUtils.getLevel(LogLevel.DEBUG), "");
        mComponentId = compId;
        mErrorId = errorId;
        mDebugInfo = debugInfo;
        mErr = err;
        mLoggerName = loggerName;
        setCallerInfo();
    }

    public LogMessage(int compId, String baseDesc, String CorrAction, Object debugInfo, Throwable err,String loggerName) {
        super(LogUtils.getLevel(LogLevel.DEBUG), "");
        mComponentId = compId;
        mBaseDesc = baseDesc;
        mCorrectiveAction = CorrAction;
        mDebugInfo = debugInfo;
        mErr = err;
        mLoggerName = loggerName;
        setCallerInfo();
    }

    public String toString() {
        // 4606 is only the initial capacity; the buffer grows if the assembled text is longer.
        StringBuffer message = new StringBuffer(4606);

        // The clone id comes from JdeLog, which reads it from the cloneId system property. When
        // present it prefixes every line in brackets.
        if (null != JdeLog.sCloneId) {
            message.append("[" + JdeLog.sCloneId + "]");
        }
        message.append(LogUtils.getComponentName(mComponentId, mLoggerName));

        if (mErrorId != null) {
            message.append(mErrorId);
            message.append(" ");

            if (mBaseDesc == null) {
                // The bundle key is the error id itself, and the corrective action uses the key
                // MAJ_ plus the id. An id of X1 reads keys X1 and MAJ_X1.
                mBaseDesc = getBaseDesc(mErrorId);
            }
            if (mBaseDesc != null) {
                message.append(mBaseDesc);
                message.append(" ");
            }

            // A found value is cached, so later toString calls skip the bundle. A value that was
            // not found stays null and is looked up again on each call.
            if (mCorrectiveAction == null) {
                mCorrectiveAction = getCorrectiveAction(mErrorId);
            }
            if (mCorrectiveAction != null) {
                message.append("Corrective Action :");
                message.append(mCorrectiveAction);
                message.append(" ");
            }

        } else {
            if (mBaseDesc != null) {
                message.append(mBaseDesc);
                message.append(" ");
            }
            if (mCorrectiveAction != null) {
                message.append("Corrective Action :");
                message.append(mCorrectiveAction);
                message.append(" ");
            }
        }

        if (mDebugInfo != null) {
            message.append(mDebugInfo);
            message.append(" ");
        }

        if (mErr != null) {
            message.append(mErr);
        }

        return message.toString();
    }

    private String getCorrectiveAction(String errorId) {
        String retAction = null;
        try {
            // Every exception is swallowed, including a missing key and the null bundle that
            // getBundle returns when it fails, so the caller just gets null.
            retAction = JdeLog.getBundle().getString("MAJ_" + errorId);
        } catch (Exception e) {

            //ignore
        }
        return retAction;
    }

    private String getBaseDesc(String errorId) {
        String retBaseDesc = null;
        try {
            retBaseDesc = JdeLog.getBundle().getString(errorId);
        } catch (Exception e) {

            //ignore
        }
        return retBaseDesc;
    }

    /**
     * @return Returns the mComponentId.
     */
    public int getMComponentId() {
        return mComponentId;
    }

    /**
     * @param componentId The mComponentId to set.
     */
    public void setMComponentId(int componentId) {
        mComponentId = componentId;
    }

    /**
     * @return Returns the mLoggerName.
     */
    public String getMLoggerName() {
        return mLoggerName;
    }

    /**
     * @param loggerName The mLoggerName to set.
     */
    public void setMLoggerName(String loggerName) {
        mLoggerName = loggerName;
    }

    /**
     * @return Returns the mContextName.
     */
    public String getContextName() {
        return mContextName;
    }

    /**
     * @param contextName The mContextName to set.
     */
    public void setContextName(String contextName) {
        // Null is stored as an empty string, so getContextName never returns null.
        if (contextName != null) {
            mContextName = contextName;
        } else {
            mContextName = "";
        }
    }

    /**
     * @return Returns the mThreadName.
     */
    public String getThreadName() {
        return mThreadName;
    }

    /**
     * @return Returns the mLineNum.
     */
    public int getLineNum() {
        return mLineNum;
    }

    /**
     * The line number comes from the first frame outside com.brivoza.base.logging. If every
     * frame is inside that package, mLineNum stays 0.
     */
    private void setCallerInfo() {
        mThreadName = Thread.currentThread().getName();
        // The trace starts at this method, so frames in the logging package, including this
        // constructor's own, are skipped to reach the caller.
        StackTraceElement[] stack = new Throwable().getStackTrace();
        for (int i = 0; i < stack.length; i++) {
            if (stack[i].getClassName().startsWith("com.brivoza.base.logging")) {
                continue;
            }
            // StackTraceElement reports a negative number when no line information is available.
            mLineNum = stack[i].getLineNumber();
            break;
        }
    }
}
