package com.brivoza.base.logging.log4j;

import com.brivoza.base.logging.JdeLogManager;
import com.brivoza.base.logging.JdeLogManagerFactory;

/**
 * This class creates the log manager for java logging.
 */
public class JdeLog4jManagerFactory implements JdeLogManagerFactory
{
    /**
     * Creates and returns the log manager for java logging.
     * @return JdeLogManager
     */
    public JdeLogManager create()
    {
        // Each call returns a new manager with its own root logger at ERROR level.
        return new JdeLogManagerImpl();
    }
}
