/*
 * Holds one maflet's deployment settings in memory and writes them back as a "maflet" XML element.
 * Descriptions and init parameters keep insertion order, so output follows the order they were
 * added; adding a key again replaces its value but keeps its first position. Text is XML-escaped
 * on output, and elements with a null value are left out, except include and editable, which are
 * always written.
 */
package com.drarirex.e1.container.deployment;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The deployment of one maflet, an element "maflet" of maflet.xml: its name, class, type ("" for
 * a maflet, "service" for a maflet service), descriptions, init parameters and resource bundle.
 */
public class MafletDeployment {

    private String mName = null;
    private String mClassName = null;
    /**
     * Never null: setType maps null to "", and getXml relies on that when it tests the length and
     * escapes the value.
     */
    private String mType = "";
    private String mResourceBundle = null;
    private boolean mEditable = false;
    /**
     * Stays true when the file has no include element, since the parser then never calls the
     * setter.
     */
    private boolean mIncludedInProvider = true;
    private final Map mDescriptions = new LinkedHashMap();
    private final Map mInitParams = new LinkedHashMap();

    public MafletDeployment() {
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getClassName() {
        return mClassName;
    }

    public void setClassName(String className) {
        mClassName = className;
    }

    /**
     * "" for a maflet, "service" for a maflet service.
     */
    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = (type == null) ? "" : type;
    }

    public String getResourceBundle() {
        return mResourceBundle;
    }

    public void setResourceBundle(String resourceBundle) {
        mResourceBundle = resourceBundle;
    }

    public boolean isEditable() {
        return mEditable;
    }

    public void setEditable(boolean editable) {
        mEditable = editable;
    }

    /**
     * Whether the maflet is offered as a portlet of the portal provider.
     */
    public boolean isIncludedInProvider() {
        return mIncludedInProvider;
    }

    /**
     * @param included "true" or "false"
     */
    public void setIncludedInProvider(String included) {
        // Boolean.valueOf ignores case, so " TRUE " gives true, while null, "" or "yes" give
        // false; passing null therefore turns inclusion off instead of keeping the default.
        mIncludedInProvider = Boolean.valueOf(included == null ? null : included.trim()).booleanValue();
    }

    /**
     * Adds the description in a language; a null language is the default description.
     */
    public void addDescription(String language, String description) {
        mDescriptions.put(language, description);
    }

    /**
     * Returns the default description, else the first one, else null.
     */
    public String getDescription() {
        // The null-keyed default wins wherever it was added: after ("de","X") and then (null,"Y")
        // the result is "Y"; with only ("de","X") and ("fr","Z") it is "X".
        if (mDescriptions.containsKey(null))
            return (String)mDescriptions.get(null);
        return mDescriptions.isEmpty() ? null : (String)mDescriptions.values().iterator().next();
    }

    public void addInitParam(String name, String value) {
        mInitParams.put(name, value);
    }

    public String getInitParameter(String name) {
        return (String)mInitParams.get(name);
    }

    public Enumeration getInitParameterNames() {
        // The enumeration walks the live key set, so adding a parameter while enumerating makes
        // the next step throw ConcurrentModificationException.
        return java.util.Collections.enumeration(mInitParams.keySet());
    }

    private static String escape(String s) {
        // The ampersand is replaced first; otherwise the "&lt;" made for "<" would turn into
        // "&amp;lt;". For example "a<b & c" becomes "a&lt;b &amp; c".
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void element(StringBuffer sb, String name, String value) {
        // Skipping null keeps optional fields such as the resource bundle out of the output and
        // keeps escape from ever receiving null.
        if (value != null)
            sb.append("  <").append(name).append('>').append(escape(value)).append("</").append(name).append(">\n");
    }

    /**
     * Writes the element "maflet" of this deployment, UTF-8 encoded.
     */
    public void getXml(OutputStream out) throws IOException {
        StringBuffer sb = new StringBuffer(500);
        sb.append("<maflet");
        if (mType.length() > 0)
            sb.append(" type=\"").append(escape(mType)).append('"');
        sb.append(">\n");
        element(sb, "maflet-name", mName);
        for (Iterator it = mDescriptions.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry)it.next();
            sb.append("  <description");
            if (e.getKey() != null)
                sb.append(" xml:lang=\"").append(escape((String)e.getKey())).append('"');
            // String.valueOf writes a null description as the text "null".
            sb.append('>').append(escape(String.valueOf(e.getValue()))).append("</description>\n");
        }
        element(sb, "maflet-class", mClassName);
        element(sb, "include", String.valueOf(mIncludedInProvider));
        element(sb, "editable", String.valueOf(mEditable));
        element(sb, "resource-bundle", mResourceBundle);
        for (Iterator it = mInitParams.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry)it.next();
            // These two spaces plus the two that element writes indent name and value by four.
            sb.append("  <init-param>\n  ");
            element(sb, "name", String.valueOf(e.getKey()));
            sb.append("  ");
            element(sb, "value", String.valueOf(e.getValue()));
            sb.append("  </init-param>\n");
        }
        sb.append("</maflet>\n");
        // The bytes are UTF-8 whatever the platform default is, which matches the encoding
        // declared in the deployment file header.
        out.write(sb.toString().getBytes("UTF-8"));
    }
}
