/*
 * Response for a service call, bound to the JpdkMafletServiceRequest it serves. Service URLs built
 * here reuse that request's mode, window state, namespace and RENDER_MAFLET parameter. Status
 * codes are ignored and content length cannot be set.
 */
package com.drarirex.e1.container;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletResponse;

import oracle.portal.provider.v2.render.PortletRenderRequest;

class JpdkMafletServiceResponse extends JpdkMafletResponse implements MafletServiceResponse
{
 
 public JpdkMafletServiceResponse(HttpServletResponse res, MafletServiceRequest req)
 {
   super(res);
   // Precondition: req must be a JpdkMafletServiceRequest, or this cast throws ClassCastException.
   mReq = (JpdkMafletServiceRequest)req;
 }
 
  public void setContentType(String ctype)
 {
   getResponse().setContentType(ctype); 
 }
  
 public String getParentNamespace()
 {
   return mReq.getNamespace();
 }
 
 public PrintWriter getWriter() throws IOException
 {
   // Each getWriter call forces HTML in UTF-8, which overrides any content type set earlier.
   setContentType("text/html; charset=UTF-8");
   return getResponse().getWriter();
 }
 
 public MafletServiceUrl createServiceUrl()
 {
   // With no name given, the URL targets the service named in the incoming request, which may be
   // null if that parameter was absent.
   return createServiceUrl(mReq.getServiceName());
 }
 
 public MafletServiceUrl createServiceUrl(String name)
 {
   PortletRenderRequest pReq = mReq.getRequest();

   // The window state is always MAXIMIZED. The namespace is the one taken from the incoming
   // service parameters.
   return  new JpdkMafletServiceUrl(pReq, name, mReq.getMode(), mReq.getWindowState(), mReq.getNamespace(), getRenderMafletName());
 }
 
 public void setContentLength(int length)
 {
  throw new UnsupportedOperationException("setContentLength() is not supported in the JPDK Container");
 }
 
 public OutputStream getOutputStream() throws IOException
 {
   return getResponse().getOutputStream();
 }
 
 public void setHeader(String key, String value)
 {
   super.setProperty(key, value);
 }
 
 /**
  * Any status code passed in is discarded.
  */
 public void setStatus(int sc)
 {
   //Intentionally does nothing
 }
 
 private String getRenderMafletName()
 {
   return  mReq.getParameter("RENDER_MAFLET");
 }
 
 
 //----------
 //Data Members
 JpdkMafletServiceRequest mReq;
 
 
}
