/*
 * Writes through the JPDK servlet response but leaves every URL to the paired render request, so
 * the two must be built together, as JpdkMafletRenderFactory does.
 */
package com.drarirex.e1.container;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletResponse;

/**
 * The render response of a maflet in the JPDK container; its URLs are made by the request.
 */
class JpdkMafletRenderResponse extends JpdkMafletResponse implements MafletRenderResponse
{
  /**
   * The request that supplies this response's namespace and all of its URLs; it is set once, at
   * construction.
   */
  private final JpdkMafletRenderRequest mReq;

  JpdkMafletRenderResponse(HttpServletResponse res, JpdkMafletRenderRequest req)
  {
    super(res);
    mReq = req;
  }

  JpdkMafletRenderRequest getMafletRequest() { return mReq; }

  public String getNamespace() { return mReq.getNamespace(); }

  /**
   * Rendering always answers 200 (OK).
   */
  public int getStatus() { return HttpServletResponse.SC_OK; }

  public PrintWriter getWriter() throws IOException { return getResponse().getWriter(); }

  public OutputStream getOutputStream() throws IOException { return getResponse().getOutputStream(); }

  public void setContentType(String type) { getResponse().setContentType(type); }

  /**
   * Headers are passed on as response properties through setProperty.
   */
  public void setHeader(String name, String value) { setProperty(name, value); }

  public MafletUrl createActionUrl() { return mReq.createActionUrl(); }

  public MafletUrl createExternalActionUrl() { return mReq.createExternalActionUrl(); }

  public MafletUrl createExternalActionUrl(String mafletName) { return mReq.createExternalActionUrl(mafletName); }

  public MafletUrl createRenderUrl() { return mReq.createRenderUrl(); }

  public MafletUrl createExternalRenderUrl() { return mReq.createExternalRenderUrl(); }

  /**
   * Service URLs are also built by the request, the same as the action and render URLs.
   */
  public MafletServiceUrl createServiceUrl(String name) { return mReq.createServiceUrl(name); }
}
