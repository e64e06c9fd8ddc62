/*
 * Wraps a servlet RequestDispatcher so maflet code can include another resource. Both include
 * overloads first unwrap the maflet request and response to the servlet objects. That only works
 * for JpdkMafletRequest and JpdkMafletResponse instances; any other type is rejected with
 * MafletException. The included output is captured in a TextResponseWrapper and then printed to
 * the real response writer. A ServletException becomes a MafletException, and IOException passes
 * through unchanged.
 */
package com.drarirex.e1.container;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.webdb.provider.v2.utils.http.TextResponseWrapper;

class JpdkMafletRequestDispatcher implements MafletRequestDispatcher
{

  //------------------------------------------------------------------------
  // CONSTRUCTORS
  //------------------------------------------------------------------------

  /**
   * Creates a <code>JpdkMafletRequestDispatcher</code> object.
   * 
   *  @param requestDispatcher The RequestDispatcher to wrap
   */
  JpdkMafletRequestDispatcher(RequestDispatcher requestDispatcher)
  {
    super();
    // The wrapped dispatcher is not checked here. A null value surfaces only as
    // NullPointerException on the first include.
    mRequestDispatcher = requestDispatcher;
  }

  //------------------------------------------------------------------------
  // METHODS
  //------------------------------------------------------------------------

  public void include(MafletRenderRequest renderRequest, MafletRenderResponse renderResponse) throws MafletException, IOException
  {
    // Both casts run before anything is dispatched, so a wrong argument type fails before any
    // output is produced.
    HttpServletRequest servletReq = getHttpRequest(renderRequest);
    HttpServletResponse servletResp = getHttpResponse(renderResponse);
    
    //Wrap Response so nothing gets written to Response yet.
    TextResponseWrapper respWrap = new TextResponseWrapper(servletResp);
    try
    {
      mRequestDispatcher.include(servletReq, respWrap);
      // The buffered text is written through getWriter(). Under the servlet API this fails with
      // IllegalStateException if the response's output stream has already been obtained.
      servletResp.getWriter().print(respWrap.getData());
    }
    catch (ServletException e)
    {
      // Unlike the service overload, this overload also prints the stack trace before wrapping the
      // exception.
      e.printStackTrace();
      throw new MafletException("An error occured in parent dispatcher.",e);
    }
  }

  public void include(MafletServiceRequest serviceRequest, MafletServiceResponse serviceResponse) throws MafletException, IOException
  {
    HttpServletRequest servletReq = getHttpRequest(serviceRequest);
    HttpServletResponse servletResp = getHttpResponse(serviceResponse);
    
    //Wrap Response so nothing gets written to Response yet.
    TextResponseWrapper respWrap = new TextResponseWrapper(servletResp);
    try
    {
      mRequestDispatcher.include(servletReq, respWrap);
      servletResp.getWriter().print(respWrap.getData());
    }
    catch (ServletException e)
    {
      throw new MafletException("An error occured in parent dispatcher.",e);
    }
  }


  //------------------------------------------------------------------------
  // PRIVATE METHODS
  //------------------------------------------------------------------------


  private HttpServletRequest getHttpRequest(MafletRequest mafletReq) throws MafletException
  {
    //Ensure right type of MafletRequest created and then return its HttpServletRequest
    try
    {
      // A null argument passes the cast and then throws NullPointerException on the method call;
      // only a wrong type becomes MafletException.
      JpdkMafletRequest jpReq = (JpdkMafletRequest)mafletReq;
      return jpReq.getHttpServletRequest();
    }
    catch (ClassCastException e)
    {
      throw new MafletException("MafletRequest was not the same type that was used to create this object",e);
    }
  }
  
  private HttpServletResponse getHttpResponse(MafletResponse mafletResp) throws MafletException
  {
    //Ensure right type of MafletResponse created and then return its HttpServletResponse
    try
    {
      // The same rule holds here: null leads to NullPointerException, and a non-Jpdk type leads to
      // MafletException.
      JpdkMafletResponse jpResp = (JpdkMafletResponse)mafletResp;
      return jpResp.getResponse();
    }
    catch (ClassCastException e)
    {
      throw new MafletException("MafletResponse was not the same type that was used to create this object",e);
    }
  }

  //------------------------------------------------------------------------
  // INSTANCE VARIABLES
  //------------------------------------------------------------------------

  private RequestDispatcher mRequestDispatcher;

}
