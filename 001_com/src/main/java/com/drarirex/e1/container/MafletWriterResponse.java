package com.drarirex.e1.container;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

/**
 * Defines an object to assist a portlet in sending a text response to 
 * the client.
 * <P>
 * This interface extends the MafletResponse interface.
 */
public interface MafletWriterResponse extends MafletResponse
{

	/**
	 * Returns a PrintWriter object that can send character text to the client.
	 * 
	 * @return PrintWriter for writing formatted text responses
	 * @throws IOException if an input or output exception occurred.
	 */
	public PrintWriter getWriter()
		throws IOException;

    /**
     * Returns a output stream object. 
     * It is used to set contents on this response. 
     * 
     * @return OutputStream
     * @throws IOException
     */
    public OutputStream getOutputStream() throws IOException;

    /**
     * Sets the Content-Type response header.
     * 
     * @param contentType
     */
    public void setContentType(String contentType);
    
	/**
	 * Set the header with given name to given value
	 * 
	 * @param name
	 * @param value
	 */
	public void setHeader (String name, String value);
	
}
