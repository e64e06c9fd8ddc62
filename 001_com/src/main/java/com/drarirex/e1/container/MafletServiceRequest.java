/*
 * Request view for maflet services that adds body access (encoding, content type, length, input
 * stream) and request-level data to MafletRequest; the container stores the active instance as a
 * servlet request attribute under ATTRIBUTE_STRING.
 */
package com.drarirex.e1.container;

import java.io.IOException;
import java.io.InputStream;

public interface MafletServiceRequest
  extends MafletRequest
{
  public static final String ATTRIBUTE_STRING = "com.drarirex.e1.maflet.servicerequest";

  public abstract String getCharacterEncoding();

  public abstract String getContentType();

  public abstract String getAcceptLanguage();

  public abstract int getContentLength();

  public abstract InputStream getInputStream()
    throws IOException;

  public abstract MafletPreferences getPreferences();
  public abstract StringBuffer getRequestURL();

  public abstract String getContextPath();

  public abstract boolean isJSONOutputFormat();

}
