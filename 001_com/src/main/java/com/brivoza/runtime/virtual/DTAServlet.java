/*
 * Answers every render with an empty HTML document, and reports a last-modified time of 0.
 */
package com.brivoza.runtime.virtual;

import com.drarirex.e1.container.MafletException;
import com.drarirex.e1.container.MafletService;
import com.drarirex.e1.container.MafletServiceRequest;
import com.drarirex.e1.container.MafletServiceResponse;

import java.io.IOException;
import java.io.PrintWriter;

public class DTAServlet extends MafletService
{
    public long getLastModified(MafletServiceRequest req)
    {
        return 0;
    }

    public void render(MafletServiceRequest req, MafletServiceResponse res)
                                              throws MafletException,
                                                     IOException
    {
        // The language parameter is read, but its value is dropped and changes nothing in the
        // output.
        req.getParameter("language");
        PrintWriter writer = res.getWriter();
        // The writer is flushed straight away, and no content type is set here.
        writer.println("<html></html>");
        writer.flush();
        return;
    }
}
