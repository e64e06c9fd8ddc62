/*
 * Wraps an HttpServletResponse for maflet code: URL encoding, response headers exposed as
 * properties, and access to the raw response for this package.
 */
package com.drarirex.e1.container;

import javax.servlet.http.HttpServletResponse;

class JpdkMafletResponse implements MafletResponse
{

  //------------------------------------------------------------------------
  // CONSTRUCTORS
  //------------------------------------------------------------------------

  /**
   * Creates a <code>JpdkMafletResponse</code> object.
   * 
   *  @param res The HttpServletResponse to wrap
   */
  JpdkMafletResponse(HttpServletResponse res)
  {
    super();
    mResponse = res;
  }

  //------------------------------------------------------------------------
  // METHODS
  //------------------------------------------------------------------------

  public String encodeURL(String URL)
  {
    return mResponse.encodeURL(URL);
  }
  
  public HttpServletResponse getResponse()
  {
    return mResponse;
  }

  
  public void setProperty(String key, String value)
  {
    // setProperty replaces any existing values of the header, while addProperty appends another
    // value.
    mResponse.setHeader(key, value);
  }
  
  public void addProperty(String key, String value)
  {
    mResponse.addHeader(key, value);
  }
  
  public void release()
  {
    // After release, every method except getResponse throws NullPointerException; getResponse
    // returns null.
    mResponse = null;
  }


  //------------------------------------------------------------------------
  // INSTANCE VARIABLES
  //------------------------------------------------------------------------

  private HttpServletResponse mResponse;

}
