/*
 * Response view for maflet services that adds raw output (writer, stream, content length, headers,
 * status) and service-URL creation to MafletWriterResponse; the container stores the active
 * instance as a servlet request attribute under ATTRIBUTE_STRING, alongside the request.
 */
package com.drarirex.e1.container;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

public interface MafletServiceResponse
  extends MafletWriterResponse
{
  public static final String ATTRIBUTE_STRING = "com.drarirex.e1.maflet.serviceresponse";

  public abstract String getParentNamespace();

  public abstract PrintWriter getWriter()
    throws IOException;

  public abstract MafletServiceUrl createServiceUrl(String urlserviceName);

  public abstract MafletServiceUrl createServiceUrl();

  public abstract void setContentLength(int len);

  public abstract OutputStream getOutputStream()
    throws IOException;

  public abstract void setHeader(String name, String value);
  public abstract void setStatus(int status);
}
