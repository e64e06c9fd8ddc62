/*
 * Declares how a child process is configured and run: setters supply the command (as an array or a
 * single string), its environment, working directory and timeout; spawnChildProcess executes it;
 * three getters return its output, errors and exit value, each as a String.
 */
package com.brivoza.mgmt.targets.entserver.utils.iseries;

public interface IspawnChildProcess
{
  /**
   * Execute the defined process.
   */
  public abstract void spawnChildProcess()
    throws Exception;

  public abstract void setCommandArray( String[] command_array )
    throws Exception;

  public abstract void setCommandString( String command_string )
    throws Exception;

  public abstract void setCommandEnvironment( String[] command_environment )
    throws Exception;

  public abstract void setCommandWorkingDir( String s )
    throws Exception;

  public abstract void setProcessTimeout( long l )
    throws Exception;

  public abstract String getOutputFromProcess()
    throws Exception;

  public abstract String getErrorsFromProcess()
    throws Exception;

  public abstract String getExitValueFromProcess()
    throws Exception;

}
