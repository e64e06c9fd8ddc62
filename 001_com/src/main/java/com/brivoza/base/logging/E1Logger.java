/*
 * Declares the logging calls the other classes here make: debug, app, warn and severe each come in
 * two forms, one adding a String key before the data context, plus a mandatory call with its own
 * message id.
 */
package com.brivoza.base.logging;

public interface E1Logger {
  public void debug (int componentId, String message, Object dataContext,
                     Throwable thrown);
  public void debug (int componentId, String message, String key,
                     Object dataContext, Throwable thrown);
  public void app (int componentId, String message, Object dataContext,
                    Throwable thrown);
  public void app (int componentId, String message, String key, Object dataContext,
                   Throwable thrown);
  public void warn (int componentId, String message, Object dataContext,
                    Throwable thrown);
  public void warn (int componentId, String message, String key, Object dataContext,
                    Throwable thrown);
  public void severe (int componentId,String message, Object dataContext,
                      Throwable thrown);
  public void severe (int componentId,String message, String key, Object dataContext,
                      Throwable thrown);
  public void mandatory(int component, String msg, String mId, 
                        Object dataContext, Throwable thrown);
  /**
   * isDebug and isApp let a caller skip building a message that would not be logged, as
   * PackageInfoManager does with isApp before an app call.
   */
  public boolean isDebug();
  public boolean isApp();
}
