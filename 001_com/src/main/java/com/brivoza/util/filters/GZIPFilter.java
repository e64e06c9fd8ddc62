/*
 * Servlet filter that gzip-compresses responses when the OWWEB property EnableCompression is true
 * and the client accepts gzip; otherwise the request passes through unchanged. Compressed output
 * goes through GZIPResponseWrapper, which buffers the body and sends it when finishResponse runs
 * after the chain returns.
 */
package com.brivoza.util.filters;

import com.brivoza.system.lib.JdeProperty;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class GZIPFilter implements Filter 
{
	private boolean mEnableCompression = false;	
	
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) 
		throws IOException, ServletException 
	{
		if (request instanceof HttpServletRequest) 
		{
			
			HttpServletRequest req = (HttpServletRequest)request;
			HttpServletResponse res = (HttpServletResponse)response;		
			// A substring test, so any accept-encoding value containing "gzip" qualifies.
			String s = req.getHeader("accept-encoding");
	
			// Also if compression disabled, send through filter
			if ((mEnableCompression == false) || (s == null) || (s.indexOf("gzip") == -1) ) 
			{
				chain.doFilter(request, response);
				return;
			}
			
			GZIPResponseWrapper wrapper = new GZIPResponseWrapper(res);				
			try 
			{
				// Set before the chain runs, so it is in place before anything can commit the
				// response.
				wrapper.addHeader("Content-Encoding", "gzip");
				chain.doFilter(request, wrapper);	
				// Compresses and writes the buffered body; skipped when the chain throws.
				wrapper.finishResponse();
			}
			catch (Exception exp)
			{
				// Exceptions from the chain are logged here and rethrown to the container.
				System.out.println("Exception in GZIP Filter: " + exp.toString() );
				if (exp instanceof IOException) throw (IOException) exp;
				if (exp instanceof ServletException) throw (ServletException) exp;
				// The chain declares only IOException and ServletException, so any other caught
				// exception is unchecked and this cast holds.
				throw (RuntimeException) exp;
			}
		}
	}
	
	public void init(FilterConfig config) 
	{        
		// Check if the configuration file indicates that compression is "on"
		if (JdeProperty.getProperty("OWWEB","EnableCompression", true) == true)
		{
			mEnableCompression = true;
			System.out.println("GZIP compression filter enabled" );		
		}
	}

    public void destroy() 
    {
        mEnableCompression = false;
    }
}
