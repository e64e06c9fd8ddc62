/*
 * Response wrapper that gives servlet code a gzip stream in place of the real output stream and
 * defers sending until finishResponse. getOutputStream and getWriter share one GZIPResponseStream.
 * finishResponse closes the writer or the stream, and closing the stream compresses the buffer,
 * sets Content-Length and writes to the original response.
 */
package com.brivoza.util.filters;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * Wraps up response flow so we can GZIP
 */
public class GZIPResponseWrapper extends HttpServletResponseWrapper
{
	protected HttpServletResponse pOrigResponse = null;
	protected ServletOutputStream pStream = null;
	protected PrintWriter pWriter = null;

	public GZIPResponseWrapper(HttpServletResponse response) 
	{
	    super(response);
	    pOrigResponse = response;
	}

	public ServletOutputStream createOutputStream() throws IOException 
	{
	    // Each new stream takes the original response's output stream as its destination.
	    return (new GZIPResponseStream(pOrigResponse));
	}

	public void finishResponse() 
	{
	    try 
	    {
	        // The writer is closed first when present, because that flushes its buffered
	        // characters into the gzip stream before the stream closes.
	        if (pWriter != null && isCommitted() == false) 
	        {
	            pWriter.flush();
	            pWriter.close();
	        } 
	        else if( pStream != null && isCommitted() == false) 
	        {
	        	pStream.flush();
	            pStream.close();
	        }
	    } 
	    catch( IOException e ) 
	    {
	    	System.out.println("Exception in GZIP Filter: " + e.toString() );
	    } 
	}

	public void flushBuffer() throws IOException 
	{
	    try 
	    {
	    	// Only the gzip stream is flushed, and IO errors are printed and swallowed.
	    	if( pStream != null && isCommitted() == false )
	    	    pStream.flush();
	    } 
	    catch( IOException e ) 
	    {
	    	System.out.println("Exception in GZIP Filter: " + e.toString() );
	    }
	}
	
	// The length is set from the compressed data when the stream is closed
	public void setContentLength(int length)
	{
	}	

	public ServletOutputStream getOutputStream() throws IOException 
	{
	    if (pStream != null)
	        return pStream;

	    if (pWriter != null)
	    {
	        throw new IllegalStateException("getWriter() has already been called!");
	    }
	
	    if (pStream == null)	   
	        pStream = createOutputStream();
	    
	    return pStream;
	}

	public PrintWriter getWriter() throws IOException 
	{
	    if (pWriter != null) 
	    {
	    	return pWriter;
	    }
	
	    if (pStream != null) 
	    {
	    	// When the stream already exists, the writer uses PrintWriter's default charset rather
	    	// than UTF-8.
	    	pWriter = new PrintWriter(getOutputStream());
	        return pWriter;
	    }
	    
	    pStream = createOutputStream();
	    
	    // Characters are encoded as UTF-8 before compression.
	    pWriter = new PrintWriter(new OutputStreamWriter(pStream, "UTF-8"));
	    return pWriter;
	}
}
