package com.brivoza.portal.standalonewebgui;

import com.brivoza.webgui.GUIEnvironment;
import com.brivoza.webgui.WebGroupBox;
import com.drarirex.e1.container.Maflet;
import com.drarirex.e1.container.MafletException;
import com.drarirex.e1.container.MafletRenderRequest;
import com.drarirex.e1.container.MafletRenderResponse;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Stand-Alone WebGUI maflet to display the version of the API. Most of the work is done through {@link com.brivoza.portal.standalonewebgui.Util#getStandAloneVersion()}
 * (and related methods). This maflet mostly displays it in the container.
 * 
 */
public class InfoServlet extends Maflet
{
    /**
     * Sets up the stand-alone WebGUI before render uses Util and the environment.
     */
    public void init() throws MafletException
    {
    	Util.initStandAloneWebGUI();
    }

	/* (non-Javadoc)
	 * @see com.drarirex.e1.container.Maflet#render(com.drarirex.e1.container.MafletRenderRequest, com.drarirex.e1.container.MafletRenderResponse)
	 */
	public void render( MafletRenderRequest aMafletRenderRequest, MafletRenderResponse aMafletRenderResponse ) throws MafletException, IOException
	{
		PrintWriter out = aMafletRenderResponse.getWriter();
		GUIEnvironment ge = GUIEnvironment.getInstance( aMafletRenderRequest );
		
		// A session can hold a GUIEnvironment of another type under this attribute. After it is
		// removed, getInstance is asked again for this request.
		if ( ! ( ge instanceof StandAloneGUIEnvironment ) )
		{
			// Drop the cached environment of another type from the session
			aMafletRenderRequest.getSession().removeAttribute( "COM_BRIVOZA_WEBGUI_ENV" );
			
			// Bring it back:
			ge = GUIEnvironment.getInstance( aMafletRenderRequest );
		}
		
		// Start HTML HEAD content
		out.println( "<html>" );
		out.println( "<head>" );
		
		String sInfoTitle = "Stand-Alone WebGUI Info";
        out.println( "<title>" + sInfoTitle + "</title>" );
		
		out.println( ge.getStyleSheetLink() );
		
		out.println( ge.getJavaScriptLink() );
		
		out.println( "</head>" );
		
		// Start HTML BODY content
		out.println( "<body>" );
		
		// The HEAD is already written, so even when this block fails the page still gets its
		// closing body and html tags. XMP shows the stack trace as literal text.
		try
		{
			// put it all in a WebGroupBox
			StringBuffer sbInfoBody = new StringBuffer( 100 );
			sbInfoBody.append( "\nStand-Alone WebGUI Version = " );
			sbInfoBody.append( Util.getStandAloneVersion() );
			
			sbInfoBody.append( "<BR>\n" );
			sbInfoBody.append( "User Agent = " );
			sbInfoBody.append( ge.getUserAgent() );
			
			// Dump the GUIEnvironment inside an HTML comment
			sbInfoBody.append( "\n<!--\n" );
			sbInfoBody.append( ge.toString() );
			sbInfoBody.append( "\n-->\n" );
			
			WebGroupBox gb = new WebGroupBox( WebGroupBox.TYPE_DEFAULT, sInfoTitle, sbInfoBody );
			
			// Finally, write out our content
			out.println( gb.toStringBuffer( ge ) );
		} catch ( Throwable T )
		{
			out.println( "There was a problem getting the version information:<BR>" );
			out.println( "<XMP>" );
			T.printStackTrace( out );
			out.println( "</XMP>" );
		}
		
		// Finish HTML BODY and HTML content
		out.println( "</body>" );
		out.println( "</html>" );
	}
}
