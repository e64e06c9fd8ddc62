/*
 * Wraps a fixed URL string as a MafletUrl. The mode and window-state setters always throw a Not
 * Supported exception, the parameter setters do nothing, and both string forms return the URL
 * exactly as passed to the constructor.
 */
package com.brivoza.runtime.virtual;

import com.drarirex.e1.container.MafletMode;
import com.drarirex.e1.container.MafletModeException;
import com.drarirex.e1.container.MafletUrl;
import com.drarirex.e1.container.MafletWindowState;
import com.drarirex.e1.container.MafletWindowStateException;

import java.util.Map;

public class MafMafletUrl implements MafletUrl {

    private String mUrl;
    
    MafMafletUrl(String url) {
        mUrl = url;
    }
    
    public void setMafletMode(MafletMode pMafletMode) throws MafletModeException {
        throw new MafletModeException("Not Supported");
    }

    public void setMafletWindowState(MafletWindowState pMafletWindowState) throws MafletWindowStateException {
        throw new MafletWindowStateException("Not Supported");
    }

    /**
     * Parameters are discarded, so they never appear in toString.
     */
    public void setParameter(String pKey, String pValue) {
    }

    public void setParameter(String pKey, String[] pValues) {
    }

    public void setParameters(Map pParameters) {
    }

    public String toString() {
        return mUrl;
    }

    public String toInternalString() {
        return toString();
    }
}
