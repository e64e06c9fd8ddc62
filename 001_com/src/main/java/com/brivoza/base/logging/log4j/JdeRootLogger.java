package com.brivoza.base.logging.log4j;

import com.brivoza.base.logging.LogLevel;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Provides a default root logger.
 *
 * <P>Unlike all other loggers, the root logger
 * cannot have a <code>null</code> level. In other words, the
 * <code>logger.setLevel(null)</code> method call has no effect on
 * the root logger.
 */
final class JdeRootLogger extends JdeLogger {
  
    /**
     * The root logger is created with the given level.
     */
    public JdeRootLogger(java.util.logging.Level level) {
        // The empty name marks the root of the logger hierarchy.
        super("");
        // Resolves to java.util.logging setLevel(Level), not the LogLevel overload below.
        setLevel(level);
    }

    public final Level getEffectiveLevel() {
        return getLevel();
    }

    /* (non-Javadoc)
     * @see com.brivoza.base.logging.log4j.JdeLogger#setLevel(com.brivoza.base.logging.LogLevel)
     */
    public final void setLevel(LogLevel ilevel) {
        // A null level is reported with a stack trace on the global logger, and the current level
        // is kept.
        if (ilevel == null)
            {
            Logger.global.log(Level.SEVERE, "You have tried to set a null level to root.", new Throwable());
        }
        else {
            super.setLevel(ilevel);
            }
    }
}
