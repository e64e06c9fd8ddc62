/*
 * Builds a link to a named maflet service as a resource URL. Parameters set through the MafletUrl
 * setters collect in one map. toString turns the name into "/<name>.mafService", asks the
 * request's resource URL builder for a URL and hands it a copy of that map. The builder is taken
 * from the request at construction, so each toString call produces a fresh resource URL from the
 * current parameters.
 */
package com.brivoza.runtime.virtual;

import com.drarirex.e1.container.MafletMode;
import com.drarirex.e1.container.MafletModeException;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletResourceUrl;
import com.drarirex.e1.container.MafletResourceUrlBuilder;
import com.drarirex.e1.container.MafletUrl;
import com.drarirex.e1.container.MafletWindowState;
import com.drarirex.e1.container.MafletWindowStateException;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class StandaloneMafletUrl implements MafletUrl {

    private String mMafletName;
    /**
     * Maps a parameter name to its String[] values; a later set for the same name replaces the
     * earlier values rather than adding to them.
     */
    private Map mAddedParameters = new HashMap();
    private MafletResourceUrlBuilder mMafletResourceUrlBuilder;

    StandaloneMafletUrl(MafletRequest mafletRequest, MafletMode mafletMode, MafletWindowState windowState,
            boolean aPortletOnly, String mafletName) {
        mMafletName = mafletName;
        mMafletResourceUrlBuilder = mafletRequest.getResourceUrlBuilder();

        // The name must be non-null because endsWith is called on it. A name already ending in
        // ".mafService" only gets a stack trace on standard error, and construction goes on.
        if (mMafletName.endsWith(".mafService")) {
            Exception e = new Exception("recieved .mafService extension.  Investigate");
            e.printStackTrace(System.err);
        }
    }

    @Override
    public void setMafletWindowState(MafletWindowState state) throws MafletWindowStateException {
    }

    @Override
    public void setParameter(String name, String value) {
        // Wraps the single value in a one-element array, so both overloads store the same shape.
        String[] values = { value };
        setParameter(name, values);
    }

    @Override
    public void setParameter(String name, String[] values) {
        mAddedParameters.put(name, values);
    }

    @Override
    public void setParameters(Map parameters) {
        mAddedParameters.putAll(parameters);
    }

    private String getParameterString(Map parameterMap) {
        StringBuffer parameterString = new StringBuffer(100);
        boolean useAmpersand = false;
        for(Iterator keyIterator = parameterMap.keySet().iterator(); keyIterator.hasNext();) {
            String key = (String) keyIterator.next();
            String[] values = (String[]) parameterMap.get(key);
            for(int i = 0; i < values.length; i++) {
                if(useAmpersand) {
                    parameterString.append("&");
                } else {
                    useAmpersand = true;
                }
                parameterString.append(key).append("=").append(URLEncoder.encode(values[i]));
            }
        }
        return parameterString.toString();
    }

    @Override
    public void setMafletMode(MafletMode mode) throws MafletModeException {
    }

    @Override
    public String toString() {

        StringBuffer resourceName = new StringBuffer(150);
        // For mMafletName "Foo" the resource name is "/Foo.mafService".
        resourceName.append("/").append(mMafletName).append(".mafService");
        MafletResourceUrl resourceUrl = mMafletResourceUrlBuilder.createUrl(resourceName.toString());

        // A fresh copy, so the resource URL never holds mAddedParameters itself and later setter
        // calls do not change a URL already built.
        Map parameters = new HashMap(100);
        parameters.putAll(mAddedParameters);

        resourceUrl.setParameters(parameters);
        return resourceUrl.toString();
    }

    @Override
    public String toInternalString() {
        return toString();
    }

}
