package com.brivoza.base.logging;

import java.util.Properties;

/**
 *  A factory for create the Logger.
 */
public interface JdeLogManager {

    /**
     * Configure the log environment with the pre defined properties. 
     * @param propertiesFileName, the log properties file name
     */
    public void configure(String propertiesFileName);

    /**
     * Configure the log environment with the pre defined properties. 
     * @param prop The predefined properties.
     */
    public void configure(Properties prop);

    /**
     * Configure the log environment with the pre defined properties 
     * and watch the modification of the properties file.
     * @param propertiesFileName, the log properties file name
     */
    public void configureAndWatch(String propertiesFileName);

    /**
     * Configure the log environment with the pre defined properties 
     * and watch the modification of the properties file.
     * @param propertiesFileName, the log properties file name
     */
    public void configureAndWatch(String propertiesFileName, long delay);

    /**
     * Add a user defined Log output handler.
     * @param name, The name of new handler. 
     * @param handler, The output handler. 
     */
    public void addUserLogOutputHandler(String name, LogOutputHandler handler);

    /**
     * Add a user defined Log output handler. 
     * @param name, The name of new handler. 
     * @param handler, The output handler. 
     * @param level, LogLevel. The log level to set.
     */
    public void addUserLogOutputHandler(String name, LogOutputHandler handler, LogLevel level);

    /**
     * Removes a user defined Log output handler. 
     * @param name, The name of the handler to be removed. 
     */
    public void removeUserLogOutputHandler(String name);

    /**
     * Check if the root loggers debug status.
     * @return True if debug is enabled.
     */
    public boolean isRootDebugEnabled();

    /**
     * Create/Retrieve a new E1Logger. 
     * @param name
     * @return E1Logger
     */
    public E1Logger getE1Logger(String name);

    /**
     * Returns Default E1 Logger
     */
    public E1Logger getE1RootLogger();
    
    /**
     * Adds/Updates Client handler
     * @param prop, handler properties
     * @param handlerName, handler name
     */
    public void configureUserHandler(Properties prop, String handlerName);
    
    /**
     * Adds/Updates Client handler
     * @param prop, handler properties
     */
    public void changeHandlerSetting(Properties prop);
}
