package com.brivoza.base;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.HTMLFilter;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

/**
 * Servlet filter that forces UTF-8 and scans every request parameter value with
 * HTMLFilter.processInput. A flagged value gets an error page, a severe log entry and an
 * invalidated session, and the request is not passed on.
 */
public final class JDEFilter implements Filter {

  // ----------------------------------------------------- Instance Variables

  /**
   * This is the name of the request attribute under which a reference to this
   * filter will be stored.
   */
  private String attribute = null;

  private boolean flag = false;

  /**
   * The <code>FilterConfig</code> object with which we were initialized.
   */
  private FilterConfig filterConfig = null;

  /**
   * E1 Logger
   */
  private static E1Logger sE1Logger = JdeLog.getE1Logger(JDEFilter.class);

  // --------------------------------------------------------- Public Methods

  /**
   * Take this filter out of service.  The container can make this call
   * when it decides to take the filter out of service.
   */
  public void destroy () {
    this.attribute = null;
    this.filterConfig = null;
  }

  /**
   * Set the specific attribute for each server call.
   * Check for the parameters for attack and cancel the session
   * Call the filter chain and proceed.
   *
   * @param request  The servlet request to process
   * @param response The servlet response to create
   * @param chain    The filter chain that identifies the next
                     request handler
   *
   * @exception IOException   if an input/output error occurs
   * @exception ServletException if a servlet error occurs
   */
  public void doFilter( ServletRequest request, ServletResponse response, FilterChain chain )
              throws IOException, ServletException {

    // This runs before the scan, so rejected requests also carry this content type.
    response.setContentType("text/html; charset=UTF-8");

    // This must come before getParameterMap below. Once the parameters have been read, the servlet
    // API ignores a new request encoding.
    request.setCharacterEncoding("UTF-8");

    // If this filter is attached to a specific request attribute key,
    // store our associated Filter instance.

    if (this.attribute != null) {
      request.setAttribute(this.attribute, this);
    }

    //
    // Only check for string inputs for HttpServletRequest Requests only
    //
    String servletPath = ((HttpServletRequest)request).getServletPath();

    //
    // Requests to ServletProxy are not checked; SupportAssistant requests are not rejected.
    //
    if (servletPath != null &&
        (servletPath.indexOf("ServletProxy") == -1)) {

      Map temp = null;
      // If getParameterMap throws NullPointerException, temp stays null and the request goes down
      // the chain without any check.
      try { temp = request.getParameterMap(); } catch (NullPointerException npe) { }

      if (temp != null && !temp.isEmpty()) {

        Set paramKeys = temp.keySet();

        for ( Iterator iterator = paramKeys.iterator(); iterator.hasNext(); ) {
          String key = (String)iterator.next();
          String[] values = (String[])temp.get(key);
          // Every value of a multi-valued parameter is checked. The first flagged value ends the
          // request.
          for (int j = 0; j < values.length; j++) {
            String value = values[j];
            // Any result other than -1 counts as a hit.
            if (HTMLFilter.processInput(value) != -1) {
              if (request instanceof HttpServletRequest) {
                // On SupportAssistant paths a hit is ignored, scanning goes on, and the request
                // still reaches the chain.
                if ((servletPath.indexOf("SupportAssistant") == -1)) {
                  // display Error message
                  PrintWriter out = response.getWriter();
                  // The body is written before the session is invalidated, while the response is
                  // still usable.
                  out.println( displayErrorHTML( value, temp ) );
                  
                  logInfo(temp, key, value);

                  //
                  // Invalidate users session
                  //
                  ((HttpServletRequest)request).getSession().invalidate();

                  // Returning here skips chain.doFilter, so the target never sees the request.
                  return;
                }
              }
            }
          }
        }
      }
    }

    //
    // Allow the client request to continue
    //
    chain.doFilter( request, response );
    return;
  }
  
  /**
   * Writes one severe entry holding the parameter name and the raw flagged value. The form id is
   * included only when a non-blank formOID parameter exists.
   */
  private void logInfo(Map temp, String key, String value){
	  StringBuffer sb = new StringBuffer(286);
	  sb.append("***Security Alert***");
	  
	  String formOID=getFormOID(temp);
	  if(formOID!=null && !formOID.trim().equalsIgnoreCase(""))
		  sb.append("  On form : "+ getFormOID(temp) +"\r\n");
	  else
		  sb.append("\r\n");
	  
	  
	  sb.append("Malicious script attack has been detected. The user session will be invalidated.\r\n");
	  sb.append("The parameter Name is:"+key);
	  sb.append(". The scripts are:"+value);
	  sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(),null, null, null);
  }
  
  /**
   * Finds the first key equal to "formOID", ignoring case, and returns its first value. Returns ""
   * when there is no such key.
   */
  private String getFormOID(Map temp){
	  Iterator keys = (temp.keySet()).iterator();

      String formOID = "";
      while(keys.hasNext()){
    	  String value = (String)keys.next();    	
    	  //The parameter of interest is formOID    
    	  if(value.equalsIgnoreCase("formOID")){
    		  String[] paramValue = (String[])temp.get(value);

    		  formOID = paramValue[0];
    		  break;
    	  }
      }
      return formOID;
  }

  /**
   * Place this filter into service.
   *
   * @param filterConfig The filter configuration object
   */
  public void init(FilterConfig filterConfig) throws ServletException {

    this.filterConfig = filterConfig;
    // If the init parameter is absent, attribute is null and doFilter stores no request attribute.
    this.attribute = filterConfig.getInitParameter("attribute");

  }

  /**
   * Return a String rendering of this object.
   */
  public String toString() {

    // This is the bare form before init and after destroy.
    if (this.filterConfig == null) {
      return ("InvokerFilter()");
    }
    StringBuffer sb = new StringBuffer("InvokerFilter(");
    sb.append(this.filterConfig);
    sb.append(")");
    return (sb.toString());
  }

  /**
   * This method will display a simple error page.
   *
   * @param malScript the offending input
   * @param temp the request parameters
   * @return String
   */
  private String displayErrorHTML( String malScript, Map temp ) {
	  
	  //
	  // If this script is called from framework code the form data will be
	  // incosistant data that should be formatted to inquire only mode
	  //
      boolean inquire = false;
      
      // The key's presence alone, whatever its value, selects the event-style reply instead of the
      // HTML page.
      for ( Iterator iterator = temp.keySet().iterator(); iterator.hasNext(); ) {
          String key = (String)iterator.next();
          if( "guiChangeOnly".equals( key ) ) {
        	  inquire = true;
        	  break;
          }
      }
      
      if( inquire ) {
    	  StringBuffer sb = new StringBuffer(500);
	      sb.append("{EVTS:[{VAL:\"Security Violation.\",MSG:\"A Script injection has been dectected.\\n\\n" +
	              "A malacious tag was detected as an input from the client.\\n\\n" +
	              "** Your session will be disabled. **\",EVT:9,ID:\"\"}]}");    
		  return sb.toString();
      }
      
	  //
	  // Display normal security violation html page.
	  //
      StringBuffer sb = new StringBuffer(1024);
      ResourceBundle.getBundle("com.brivoza.jas.res.OWResource", Locale.getDefault());

      sb.append("<html lang=\"en\"> \n");
      sb.append("<head><title> Security Violation</title></head>\n");
      sb.append(" <script type=\"text/javascript\"> alert('Security Violation\\nA Script injection has been dectected.\\n\\nA malacious tag was detected as an input from the client\\n\\n** Your session will be disabled. ** '); \n");
      sb.append("</script>\n");
      sb.append("<noscript>");
      sb.append("A script enabled browser is required for this page to function properly");
      sb.append("</noscript>");
      sb.append("</html>\n");
      
      return sb.toString();
  }
  
}
