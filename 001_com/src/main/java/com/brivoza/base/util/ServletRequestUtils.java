/*
 * Reads servlet request parameters and, when the configured request and response encodings differ,
 * re-decodes each value by encoding it to bytes with the request encoding and decoding those bytes
 * with the response encoding. Both encodings come from system properties, defaulting to UTF-8;
 * when they match, values pass through unchanged. A value whose conversion names an unsupported
 * encoding becomes an empty string and the error is logged.
 */
package com.brivoza.base.util;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

import java.io.UnsupportedEncodingException;

import javax.servlet.ServletRequest;

public class ServletRequestUtils
{
    private static E1Logger sE1Logger = JdeLog.getE1Logger(ServletRequestUtils.class.getName());
    /**
     * Both encodings are read once when the class loads, so changing the properties later has no
     * effect.
     */
    public static final String resEncoding = System.getProperty("com.brivoza.response.encoding", "UTF-8");
    public static final String reqEncoding = System.getProperty("com.brivoza.request.encoding", "UTF-8");

    public static String[] getParameterValues(ServletRequest request, String pName)
    {
        String strParams[] = request.getParameterValues(pName);
        // A missing parameter gives null, not an empty array.
        if (strParams == null)
        {
            return null;
        }
        else
            if (resEncoding.equals(reqEncoding))
            {
                return strParams;
            }
            else
            {
                String strTmpParams[] = new String[strParams.length];
                for (int i = 0; i < strParams.length; i++)
                {
                    try
                    {
                        // Example: with request encoding ISO-8859-1 and response encoding UTF-8, a
                        // value that arrived as the two characters Ã and © becomes é again.
                        strTmpParams[i] = new String(strParams[i].getBytes(reqEncoding), resEncoding);
                    }
                    catch (UnsupportedEncodingException e)
                    {
                        // A failed conversion does not stop the loop; only that slot is left
                        // empty.
                        strTmpParams[i] = new String("");
                        sE1Logger.severe(JdeLogComponent.RUNTIME, "ServletRequestUtils.getParameterValues : " + e.getMessage(), null, null, e);
                    }
                }
                return strTmpParams;
            }
    }

    public static String getParameter(ServletRequest request, String pName)
    {
        String strParam = request.getParameter(pName);
        if (strParam == null)
        {
            return null;
        }
        else
            if (resEncoding.equals(reqEncoding))
            {
                return strParam;
            }
            else
            {
                try
                {
                    strParam = new String(strParam.getBytes(reqEncoding), resEncoding);
                }
                catch (UnsupportedEncodingException e)
                {
                    strParam = new String("");
                    sE1Logger.severe(JdeLogComponent.RUNTIME, "ServletRequestUtils.getParameter : " + e.getMessage(), null, null, e);
                }
                return strParam;
            }
    }

}
