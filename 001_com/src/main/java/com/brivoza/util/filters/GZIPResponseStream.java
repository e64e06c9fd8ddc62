package com.brivoza.util.filters;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletResponse;

/**
 * Simple Class to wrap content in the GZIP 'stream'
 */
public class GZIPResponseStream extends ServletOutputStream 
{
	// the actual output stream
	protected ByteArrayOutputStream pBaos = null;
	/**
	 * The whole compressed body is held in memory and reaches the client only on close.
	 */
	protected GZIPOutputStream pGzipStream = null;
	protected boolean pClosed = false;
	protected HttpServletResponse pRes = null;
	protected ServletOutputStream pOutput = null;

	public GZIPResponseStream(HttpServletResponse response) throws IOException
	{
	    super();
	    pClosed = false;
	    pRes = response;
	    pOutput = response.getOutputStream();
	    pBaos = new ByteArrayOutputStream();
	    pGzipStream = new GZIPOutputStream(pBaos);
	}

	/**
	 * Close the GZIP stream and write the compressed bytes to the response
	 * @exception IOException
	 */
	public void close() throws IOException 
	{
	    // A second close throws rather than sending the body twice.
	    if (pClosed) 
	    {
	    	throw new IOException("The output stream has already been closed");
	    }
	    
	    // finish writes the gzip trailer. It must run before toByteArray, or the body is cut
	    // short.
	    pGzipStream.finish();
	    pGzipStream.flush();
	    pGzipStream.close();
	    byte[] bytes = pBaos.toByteArray();
	
	    // Content-Length is set to the compressed size, and only while headers can still change.
	    if( pRes.isCommitted() == false )
	    	pRes.setContentLength(bytes.length);
	    
	    pOutput.write(bytes);
	    pOutput.flush();
	    pOutput.close();
	    pClosed = true;
	}

	public void flush() throws IOException {
	    if (pClosed) {
	        throw new IOException("Cannot flush a closed output stream");
	    }
	
	    pGzipStream.flush();
	}

	public void write(int b) throws IOException {
	    if (pClosed) {
	        throw new IOException("Cannot write to a closed output stream");
	    }
	
	    // Only the low 8 bits of b are written.
	    pGzipStream.write((byte)b);
	}

	public void write(byte b[]) throws IOException {
	    write(b, 0, b.length);
	}

	public void write(byte b[], int off, int len) throws IOException {
	    if (pClosed) {
	        throw new IOException("Cannot write to a closed output stream");
	    }
	
	    pGzipStream.write(b, off, len);
	}

	public boolean closed(){
	    return pClosed;
	}

	/**
	 * Bytes already compressed are kept; nothing is discarded.
	 */
	public void reset() {
	//noop
	}

	/**
	 * Writes never block: the body is buffered until close.
	 */
	public boolean isReady() {
	    return true;
	}

	/**
	 * Non-blocking output is not used; the listener is told at once that it may write.
	 */
	public void setWriteListener(WriteListener listener) {
	    try {
	        listener.onWritePossible();
	    } catch (IOException e) {
	        listener.onError(e);
	    }
	}
}
