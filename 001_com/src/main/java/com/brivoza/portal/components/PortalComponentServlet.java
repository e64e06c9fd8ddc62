/*
 * Base for portal component servlets: myService optionally runs a OneWorld login and then passes
 * the login environment, response writer, request and response to the subclass's service method.
 * portalService is a second entry point that calls service between registerServletInfo and
 * unregisterServletInfo and writes most failures into the page as HTML comments. loadTemplate
 * reads a template stream and, when asked to parse it, fills script blocks and the portalurl and
 * componentname keys through a ComponentTemplateParser. The three getOwp methods return JavaScript
 * source whose {#componentname} markers are replaced with the request's component name once those
 * blocks are in the template.
 */
package com.brivoza.portal.components;

import com.brivoza.jas.BaseServlet;
import com.brivoza.portal.beans.ComponentTopBar;
import com.brivoza.services.login.Login;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.services.login.LoginException;
import com.drarirex.e1.container.MafletException;
import com.drarirex.e1.container.MafletRenderable;
import com.drarirex.e1.container.MafletRenderableFactoryHome;
import com.drarirex.e1.container.MafletRenderableFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Base class for performing all Portal Component processing. All Portal
 * component servlets should be derived from this class.
 * 
 */
public abstract class PortalComponentServlet extends BaseServlet
{
    /**
     * 
     * The topBar member gets set to contain the component's top bar.
     * 
     */
    private ComponentTopBar topBar;

    /**
     * Subclasses can set this to something else, and it will
     * get used in the response (generated via getWriter()).
     */
    protected String contentType = "text/html";

    // ************************************************************

    /**
     * Handles the request. This method performs the following tasks:
     * - Processes the login to get the LoginEnvironment when OneWorld is
     * required - Passes handling over to the subclass's version of
     * service( LoginEnvironment, writer, request, response )
     */
    protected void myService( HttpServletRequest request, HttpServletResponse response ) throws ServletException, IOException
    {
    	// le stays null unless a login is required and succeeds, so subclasses receive null
    	// whenever requiresOneWorld returns false.
    	LoginEnvironment le = null;
    	try
    	{
	    	// requiresOneWorld is asked on every request, so a subclass may decide per call
	    	// whether a login is processed.
	    	if ( requiresOneWorld() )
	    	{
	    		MafletRenderable mr = null;
	    		try
	    		{
	    			// When the factory throws MafletException, only a message is printed; mr keeps
	    			// its null value and is still passed to Login.processLogin below.
	    			MafletRenderableFactory mrfh = MafletRenderableFactoryHome.create();
	    			mr = mrfh.newInstance( request, response );
	    		} catch ( MafletException e )
	    		{
	    			System.err.println( "MafletException " + e.getMessage() + " received.  This usually indicates a missing MAF jar file, possibly Maf2Base_JAR.jar" );
	    		}
		    	// Only a LoginException from this call reaches the outer catch; the method then
		    	// returns without setting a content type or writing anything.
		    	le = Login.processLogin( mr ).getLoginEnvironment();
	    	}
    	} catch ( LoginException le2 )
    	{
    		// Login failed; the request is not serviced
    		return;
    	}
    	
        // Now we have the necessary stuff, call the component
        response.setContentType( contentType );
        // The content type is set before getWriter is called, so the writer is obtained with that
        // type in place. service is called directly rather than through portalService, so no
        // servlet info is registered and exceptions from the subclass propagate to the container.
        service( le, response.getWriter(), request, response );
    }

    // ************************************************************

    /**
     * Portal Component servlets implement this method to provide logic
     * specific to the servlet.
     * 
     * @param aLoginEnvironment --
     *        the LoginEnvironment obtained from the login, or null if none is required
     * @param aWriter --
     *        the writer for the servlet
     * @param aRequest --
     *        the HttpServletRequest object that was passed in
     * @param aResponse --
     *        the HttpServletResponse object that was passed in
     */
    public abstract void service( LoginEnvironment aLoginEnvironment, PrintWriter aWriter, HttpServletRequest aRequest, HttpServletResponse aResponse ) throws ServletException, IOException;

    // ************************************************************

    /**
     * Converts all exceptions to info comments in the output. The only
     * exception we allow to propagate is NoComponentDataException.
     * 
     */
    public void portalService( LoginEnvironment aLoginEnvironment, PrintWriter aWriter, HttpServletRequest aRequest, HttpServletResponse aResponse ) throws ServletException, IOException
    {
        // Registration is done before the try so that the finally block always pairs it with
        // unregisterServletInfo, including the rethrow path.
        registerServletInfo( aRequest );

        try
        {
            // NoComponentDataException is caught first because the catch (Exception) below would
            // otherwise absorb it before the rethrow could happen.
            service( aLoginEnvironment, aWriter, aRequest, aResponse );
        } catch ( NoComponentDataException e )
        {
            // Let this one propagate to the caller
            throw e;
        } catch ( ServletException se )
        {
            // Each handler logs to standard error, writes the stack trace into the page and then
            // returns normally, so the caller cannot tell that the component failed.
            System.err.println( "ServletException while executing a PortalComponentServlet " + se );
            logExceptionInTheOutput( aLoginEnvironment, aWriter, se );
        } catch ( IOException ioe )
        {
            System.err.println( "IOException while executing a PortalComponentServlet " + ioe );
            logExceptionInTheOutput( aLoginEnvironment, aWriter, ioe );
        } catch ( Exception e )
        {
            // Runtime exceptions from the subclass end up here; Errors are not Exceptions, so they
            // propagate after the finally block runs.
            System.err.println( "Unknown exception occurred while executing a PortalComponentServlet " + e );
            logExceptionInTheOutput( aLoginEnvironment, aWriter, e );
        } finally
        {
            // Also runs when NoComponentDataException is rethrown, so the registration never
            // outlives the call.
            unregisterServletInfo();
        }
    }

    // ************************************************************

    private void logExceptionInTheOutput( LoginEnvironment aLoginEnvironment, PrintWriter aWriter, Exception e )
    {
        // The trace sits inside an HTML comment, so it appears in the page source without being
        // rendered, after whatever service had already written.
        aWriter.println( "\n<!-- This component caused an exception:\n" );
        e.printStackTrace( aWriter );
        aWriter.println( "-->" );
    }

    // ************************************************************

    // Whether a OneWorld login must be processed before calling service
    public abstract boolean requiresOneWorld();

    // ************************************************************

    /**
     * 
     * Sets the Component TopBar object in the Component
     * 
     */
    public void setTopBar( ComponentTopBar aTopBar )
    {
        // topBar is a plain holder; nothing else in this class reads it except getTopBar.
        topBar = aTopBar;
    }

    // ************************************************************

    /**
     * 
     * Gets the Component TopBar object in this Component
     * 
     */
    public ComponentTopBar getTopBar()
    {
        return topBar;
    }

    // ************************************************************

    /**
     * 
     * Retrieves the COMPNAME parameter
     * 
     * @param request
     *            the HttpServletRequest object that was passed in
     */
    public String getComponentName( HttpServletRequest request )
    {
        // getParameterValues returns null when the parameter is absent. With duplicates the first
        // value wins: COMPNAME=a&COMPNAME=b gives "a".
        String[] nameArray = request.getParameterValues( "COMPNAME" );
        if ( null != nameArray && nameArray.length >= 1 )
        {
            return nameArray[0];
        }
        return null;
    }

    // ************************************************************

    /**
     * 
     * Retrieves the PBSURL parameter
     * 
     * @param request
     *            the HttpServletRequest object that was passed in
     */
    public String getPbsUrl( HttpServletRequest request )
    {
        // An empty PBSURL value is returned as "" here, while loadTemplate treats empty and
        // missing the same way.
        String[] urlArray = request.getParameterValues( "PBSURL" );
        if ( null != urlArray && urlArray.length >= 1 )
        {
            return urlArray[0];
        }
        return null;
    }
    
    // *********************************************************

    /**
     * Loads a template from an InputStream, and calls the other loadTemplate
     * with a value of true for parse
     *
     * @param stream
     *            InputStream that contains the template
     * @param request
     *            HttpServletRequest object that was passed in
     */
    protected String loadTemplate( InputStream stream, HttpServletRequest request )
    {
        // Passing true means the script blocks and the portalurl and componentname keys are
        // substituted.
        return this.loadTemplate( stream, request, true );
    }

    // *********************************************************
    
    /**
     * Loads a template from an InputStream
     *
     * @param stream
     *            InputStream that contains the template
     * @param request
     *            HttpServletRequest object that was passed in
     * @param parse
     *            boolean containing an indicator to parse the template
     */
    protected String loadTemplate( InputStream stream, HttpServletRequest request, boolean parse )
    {
        String sTemplate = "";

        byte[] arrByteTemp = null;
        try
        {
            // The buffer is sized from available() and filled with one read. The stream is closed
            // here, so callers must not use it again.
            arrByteTemp = new byte[stream.available()];
            stream.read( arrByteTemp );
            stream.close();
        } catch ( Throwable T )
        {
            // Any Throwable, including a null stream, turns into this message, which the caller
            // receives in place of the template text.
            sTemplate = "Unable to load template: " + T;
            return sTemplate;
        }

        // The bytes are decoded with the platform default charset.
        sTemplate = new String( arrByteTemp );

        if (parse)
        {
	        ComponentTemplateParser tp  = new ComponentTemplateParser( sTemplate );
	        // common.scripts.all receives all three functions inside a single SCRIPT element,
	        // while each of the other keys receives only its own function.
	        this.parseScriptText( "common.scripts.all",            this.getOwpWrapForm() + this.getOwpWrapPage() + this.getOwpTargetedPage(), tp );
	        this.parseScriptText( "common.scripts.owpWrapForm",    this.getOwpWrapForm(), tp );
	        this.parseScriptText( "common.scripts.owpWrapPage",    this.getOwpWrapPage(), tp );
	        this.parseScriptText( "common.scripts.owpTargetedPage",this.getOwpTargetedPage(), tp );
            
            // A missing PBSURL and an empty one both set portalurl to "".
            String sPbsUrl = request.getParameter( "PBSURL" );
            if ( sPbsUrl != null && sPbsUrl.length() > 0 )
            {
                tp.parseKey( "portalurl", sPbsUrl );
            }
            else
            {
                tp.parseKey( "portalurl", "" );
            }        
    
            // componentname is handled after the scripts are inserted, so their {#componentname}
            // markers are already in the template. For example, COMPNAME=news produces a function
            // named newsOwpWrapPage.
            String sComponentName = request.getParameter( "COMPNAME" );
            if ( sComponentName != null )
            {
                tp.parseKey( "componentname", sComponentName );
            }
            else
            {
                tp.parseKey( "componentname", "" );
            }
            
            // When parse is false, this step is skipped and the raw text is returned with its
            // markers intact.
            sTemplate = tp.toString();
        }
        
        return sTemplate;
    }

    // ************************************************************

    protected void parseScriptText( String aKey, String aScript, ComponentTemplateParser aTemplateParser )
    {
        // Whatever text the key already held is placed after the generated script inside the same
        // SCRIPT element. For example, a key holding "init();" becomes <SCRIPT ...> + aScript +
        // "init();" + </SCRIPT>.
        String tempStr = aTemplateParser.retrieve( aKey );
        aTemplateParser.replace( aKey, "<SCRIPT language=\"JavaScript\">" + aScript + tempStr + "</SCRIPT>" );
    }

    // ************************************************************

    protected String getOwpWrapForm()
    {
        // Outside the portal (document.ActivEraPortal is null), the generated function submits the
        // form normally. Inside the portal it appends each named element to the url as escaped
        // name=value; unchecked checkboxes and radios contribute "name=" with no value. For
        // example, "p.jsp?a=1" with field x=5 becomes "p.jsp?a=1&x=5". The upper-cased type then
        // selects the show function to call, and any other type does nothing.
        return "\n" +
        "function {#componentname}OwpWrapForm(url, myForm, addextra, type)\n" +
        "{\n" +
        "\tif(myForm != null)\n" +
        "\t{\n" +
        "\t\tif(document.ActivEraPortal==null)\n" +
        "\t\t{\n" +
        "\t\t\tmyForm.submit();\n" +
        "\t\t}\n" +
        "\t\telse\n" +
        "\t\t{\n" +
        "\t\t\tif (url.indexOf(\"?\")!=(-1))\n" +
        "\t\t\t{\n" +
        "\t\t\t\turl += \"&\";\n" +
        "\t\t\t}\n" +
        "\t\t\telse\n" +
        "\t\t\t{\n" +
        "\t\t\t\turl += \"?\";\n" +
        "\t\t\t}\n" +
        "\t\t\tfirst = true;\n" +
        "\t\t\tfor (i=0; i < myForm.elements.length; i++)\n" +
        "\t\t\t{\n" +
        "\t\t\t\tif (myForm.elements[i].name != null)\n" +
        "\t\t\t\t{\n" +
        "\t\t\t\t\tif (!first)\n" +
        "\t\t\t\t\t\turl += \"&\";\n" +
        "\t\t\t\t\telse\n" +
        "\t\t\t\t\t\tfirst = false;\n" +
        "\t\t\t\t\turl += escape(myForm.elements[i].name);\n" +
        "\t\t\t\t\turl += \"=\";\n" +
        "\t\t\t\t\tif ((myForm.elements[i].type==\"checkbox\") || (myForm.elements[i].type==\"radio\"))\n" +
        "\t\t\t\t\t{\n" +
        "\t\t\t\t\t\tif (myForm.elements[i].checked)\n" +
        "\t\t\t\t\t\t\turl += escape(myForm.elements[i].value);\n" +
        "\t\t\t\t\t}\n" +
        "\t\t\t\t\telse\n" +
        "\t\t\t\t\t\turl += escape(myForm.elements[i].value);\n" +
        "\t\t\t\t}\n" +
        "\t\t\t}\n" +
        "\t\t\tvar mytype = type.toUpperCase();\n" +
        "\t\t\tif (mytype==\"PERSONALIZE\")\n" +
        "\t\t\t{\n" +
        "\t\t\t\tshowPersonalizationPage(\"{#componentname}\", url, addextra);\n" +
        "\t\t\t}\n" +
        "\t\t\telse if (mytype==\"MAXIMIZE\")\n" +
        "\t\t\t{\n" +
        "\t\t\t\tshowMaxPage(\"{#componentname}\", url, addextra);\n" +
        "\t\t\t}\n" +
        "\t\t\telse if (mytype==\"HELP\")\n" +
        "\t\t\t{\n" +
        "\t\t\t\tshowHelpPage(\"{#componentname}\", url, addextra);\n" +
        "\t\t\t}\n" +
        "\t\t\telse if (mytype==\"LINK\")\n" +
        "\t\t\t{\n" +
        "\t\t\t\tshowLinkPage(\"{#componentname}\", url, addextra);\n" +
        "\t\t\t}\n" +
        "\t\t\telse if (mytype==\"OWPERSONALIZE\")\n" +
        "\t\t\t{\n" +
        "\t\t\t\tshowOWPersonalizationPage(\"{#componentname}\", url, addextra);\n" +
        "\t\t\t}\n" +
        "\t\t\telse if (mytype==\"OWMAXIMIZE\")\n" +
        "\t\t\t{\n" +
        "\t\t\t\tshowOWMaxPage(\"{#componentname}\", url, addextra);\n" +
        "\t\t\t}\n" +
        "\t\t\telse if (mytype==\"OWHELP\")\n" +
        "\t\t\t{\n" +
        "\t\t\t\tshowOWHelpPage(\"{#componentname}\", url, addextra);\n" +
        "\t\t\t}\n" +
        "\t\t\telse if (mytype==\"OWLINK\")\n" +
        "\t\t\t{\n" +
        "\t\t\t\tshowOWLinkPage(\"{#componentname}\", url, addextra);\n" +
        "\t\t\t}\n" +
        "\t\t}\n" +
        "\t}\n" +
        "\telse\n" +
        "\t{\n" +
        "\t\talert(\"This form does not exist\");\n" +
        "\t}\n" +
        "}\n";
    }

    // ************************************************************

    protected String getOwpWrapPage()
    {
        // The generated function navigates to url directly outside the portal. Inside the portal
        // it dispatches on the upper-cased type in the same way as the form wrapper, so an unknown
        // type does nothing.
        return "\n" +
        "function {#componentname}OwpWrapPage(url, addextra, type)\n" +
        "{\n" +
        "\tif (document.ActivEraPortal != null)\n" +
        "\t{\n" +
        "\t\tvar mytype = type.toUpperCase();\n" +
        "\t\tif (mytype==\"PERSONALIZE\")\n" +
        "\t\t{\n" +
        "\t\t\tshowPersonalizationPage(\"{#componentname}\", url, addextra);\n" +
        "\t\t}\n" +
        "\t\telse if (mytype==\"MAXIMIZE\")\n" +
        "\t\t{\n" +
        "\t\t\tshowMaxPage(\"{#componentname}\", url, addextra);\n" +
        "\t\t}\n" +
        "\t\telse if (mytype==\"HELP\")\n" +
        "\t\t{\n" +
        "\t\t\tshowHelpPage(\"{#componentname}\", url, addextra);\n" +
        "\t\t}\n" +
        "\t\telse if (mytype==\"LINK\")\n" +
        "\t\t{\n" +
        "\t\t\tshowLinkPage(\"{#componentname}\", url, addextra);\n" +
        "\t\t}\n" +
        "\t\telse if (mytype==\"OWPERSONALIZE\")\n" +
        "\t\t{\n" +
        "\t\t\tshowOWPersonalizationPage(\"{#componentname}\", url, addextra);\n" +
        "\t\t}\n" +
        "\t\telse if (mytype==\"OWMAXIMIZE\")\n" +
        "\t\t{\n" +
        "\t\t\tshowOWMaxPage(\"{#componentname}\", url, addextra);\n" +
        "\t\t}\n" +
        "\t\telse if (mytype==\"OWHELP\")\n" +
        "\t\t{\n" +
        "\t\t\tshowOWHelpPage(\"{#componentname}\", url, addextra);\n" +
        "\t\t}\n" +
        "\t\telse if (mytype==\"OWLINK\")\n" +
        "\t\t{\n" +
        "\t\t\tshowOWLinkPage(\"{#componentname}\", url, addextra);\n" +
        "\t\t}\n" +
        "\t}\n" +
        "\telse\n" +
        "\t{\n" +
        "\t\twindow.location = url;\n" +
        "\t}\n" +
        "}\n";
    }

    // ************************************************************

    protected String getOwpTargetedPage()
    {
        // Inside the portal, links whose target is one of the four _portal variants get their href
        // rewritten to a javascript: call and their target set to _top. The last argument is true
        // for _portal and _portalinframe and false for the nostuff variants. The function always
        // returns true, so the click goes ahead.
        return "\n" +
        "function {#componentname}OwpTargetedPage (mylink)\n" +
        "{\n" +
        "\tif( mylink.target==\"_portalnostuff\")\n" +
        "\t{\n" +
        "\t\tif (document.ActivEraPortal != null)\n" +
        "\t\t{\n" +
        "\t\t\tmylink.href = \"javascript: showLinkPage('{#componentname}','\"+ mylink.href+\"', false);\";\n" +
        "\t\t\tmylink.target = \"_top\";\n" +
        "\t\t}\n" +
        "\t}\n" +
        "\telse if (mylink.target == \"_portal\")\n" +
        "\t{\n" +
        "\t\tif (document.ActivEraPortal != null)\n" +
        "\t\t{\n" +
        "\t\t\tmylink.href = \"javascript: showLinkPage('{#componentname}','\"+ mylink.href+\"', true);\";\n" +
        "\t\t\tmylink.target = \"_top\";\n" +
        "\t\t}\n" +
        "\t}\n" +
        "\telse if (mylink.target == \"_portalnostuffinframe\")\n" +
        "\t{\n" +
        "\t\tif (document.ActivEraPortal != null)\n" +
        "\t\t{\n" +
        "\t\t\tmylink.href = \"javascript: showFrameLinkPage('{#componentname}','\"+ mylink.href+\"', false);\";\n" +
        "\t\t\tmylink.target = \"_top\";\n" +
        "\t\t}\n" +
        "\t}\n" +
        "\telse if (mylink.target == \"_portalinframe\")\n" +
        "\t{\n" +
        "\t\tif (document.ActivEraPortal != null)\n" +
        "\t\t{\n" +
        "\t\t\tmylink.href = \"javascript: showFrameLinkPage('{#componentname}','\"+ mylink.href+\"', true);\";\n" +
        "\t\t\tmylink.target = \"_top\";\n" +
        "\t\t}\n" +
        "\t}\n" +
        "\treturn true;\n" +
        "}\n";
    }
}
