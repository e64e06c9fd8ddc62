/*
 * Progress callbacks; WebJITI calls initialize before generating and complete in its finally
 * block.
 */
package com.brivoza.runtime.generator.webjiti;

public interface IWebJITIProgress
{
    public void initialize();
    public void setMessageText(String messageText);
    public void setMinMaxProgress(int min, int max);
    public void setProgress(int progress);
    public void complete();
}
