package com.drarirex.webgui.taglib;

/**
 * Interface to be implemented by any tag where a WebGUI prop tag is expected to
 * be encapsulated by (see the PropertiesTag and PropsListLoopTag)
 */
public interface PropActionable
{
    /**
     * Called by an enclosed prop tag; value is null when that tag has no body.
     */
    public void setProperty(String key, String value);
    public String getProperty(String key);
}
