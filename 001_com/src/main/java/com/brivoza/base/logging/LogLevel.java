/*
 * Defines five log levels on top of java.util.logging.Level. Each display name differs from its
 * field name: for example, INFO (800) shows as APP.
 */
package com.brivoza.base.logging;

import java.util.logging.Level;

/**
 * Define the Log Level.
 * 
 */
public class LogLevel extends Level {
    public static final int WARN_INT = 900;
    public static final LogLevel WARN = new LogLevel(WARN_INT, "WARN"); 

    public static final int INFO_INT = 800;
    public static final LogLevel INFO = new LogLevel(INFO_INT, "APP");

    public static final int DEBUG_INT = 500;
    public static final LogLevel DEBUG = new LogLevel(DEBUG_INT, "DEBUG");

    public static final int FATAL_INT = 1100;
    public static final LogLevel FATAL = new LogLevel(FATAL_INT, "MANDATORY");

    public static final int ERROR_INT = 1000;
    public static final LogLevel ERROR = new LogLevel(ERROR_INT, "SEVERE");

    /**
     * Level's constructor takes the name first, so the arguments are passed in reverse order.
     */
    protected LogLevel(int level, String name) {
        super(name, level);
    }
}
