package com.drarirex.e1.container;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

/**
 * The base of the responses of the Http maflet containers, over the HttpServletResponse.
 * Properties are HTTP headers; the writer defaults to HTML. The login code reaches its status,
 * redirect, error and cookies as a LoginResponse.
 */
abstract class HttpMafletResponse implements MafletWriterResponse, LoginResponse
{
  private HttpServletResponse mResp;
  /**
   * Tracks whether a caller chose a content type, so getWriter only applies the HTML default when
   * none was set.
   */
  private boolean mContentTypeSet = false;

  HttpMafletResponse(HttpServletResponse resp)
  {
    mResp = resp;
  }

  HttpServletResponse getResponse() { return mResp; }

  public String encodeURL(String url) { return mResp.encodeURL(url); }

  public void setProperty(String name, String value) { mResp.setHeader(name, value); }

  public void addProperty(String name, String value) { mResp.addHeader(name, value); }

  /**
   * Later calls that reach the servlet response throw NullPointerException.
   */
  public void release() { mResp = null; }

  public PrintWriter getWriter() throws IOException
  {
    // Must come before getWriter, since the Servlet API ignores a charset set after the writer is
    // obtained.
    if (!mContentTypeSet)
      setContentType("text/html; charset=UTF-8");
    return mResp.getWriter();
  }

  /**
   * No default content type is applied for the byte stream.
   */
  public OutputStream getOutputStream() throws IOException { return mResp.getOutputStream(); }

  public void setContentType(String type)
  {
    mResp.setContentType(type);
    mContentTypeSet = true;
  }

  public void setHeader(String name, String value) { mResp.setHeader(name, value); }

  public void setStatus(int status) { mResp.setStatus(status); }

  public void sendRedirect(String location) throws IOException { mResp.sendRedirect(location); }

  public void addCookie(Cookie cookie) { mResp.addCookie(cookie); }

  public void sendError(int status, String message) throws IOException { mResp.sendError(status, message); }
}
