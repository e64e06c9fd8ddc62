package com.drarirex.e1.js;

import com.drarirex.e1.container.MafletRenderRequest;
import com.drarirex.e1.container.MafletRenderResponse;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletResponse;
import com.drarirex.e1.container.MafletServiceRequest;
import com.drarirex.e1.container.MafletServiceResponse;

/**
 * HtmlEventModifier is used
 * to overwrite an existing event handler within the html.
 * 
 * 
 */

public class HtmlEventModifier implements HtmlEventModifiable
{
	private static Integer ZERO = new Integer(0);
	
	/**
	 * Request attribute key is this prefix, the event name and "Id", e.g.
	 * com.drarirex.e1.js.onloadId, so each event name keeps its own counter per request.
	 */
	private static String sEventIdNamespace = "com.drarirex.e1.js.";
	/**
	 * Generated names are namespace + "e1_" + event + "_Handler_" + id for the new handler and
	 * namespace + "e1_Old_" + event + "_" + id for the saved old one.
	 */
	private static String sNewMethodNameSpace = "e1_";
	private static String sOldMethodNameSpace = "e1_Old_";

	public static final String ON_LOAD = "onload";
	public static final String ON_BEFORE_UNLOAD = "onbeforeunload";
	public static final String ON_FOCUS = "onfocus";
	public static final String ON_RESIZE = "onresize";
    public static final String ON_UNLOAD = "onunload";
    
    public static final String ON_KEYDOWN = "onkeydown";
    
	public static final String EVENT_WIN_PARENT= "window";
	public static final String EVENT_DOCUMENT_PARENT = "document";
	
	
	/**
	 * Neither flag set means append: the old handler runs first, then the script. Replace wins
	 * over prepend, and the old handler is then never called.
	 */
	private boolean mReplace = false;
	private boolean mPrepend = false;
	private String mEvent = ON_LOAD;
	private String mEventParent = EVENT_WIN_PARENT; 
	/**
	 * Shown in the browser when no script body was supplied.
	 */
	private String mScriptBody = "alert('Script body not set in HtmlEventModifier');";
	
	/**
	 * Construct an instance of an HtmlEventModifier
	 * Default event is onload
	 * Default is to append to current event handler
	 * 
	 */
	public HtmlEventModifier()
	{
		// yes its a no op.
	}
	
	/**
	 * The event parent stays "window" unless setEventParent is called.
	 */
	public HtmlEventModifier(String event, String scriptBody, boolean prepend, boolean replace)
	{
		mEvent = event;
		mPrepend = prepend;
		mReplace = replace;
		mScriptBody = scriptBody;
	}
	
	/**
	 * Construct an instance of an HtmlEventModifier
	 * Default is to append to current event handler
	 * @param event
	 * @param scriptBody
	 */
	public HtmlEventModifier(String event, String scriptBody)
	{
		mEvent = event;
		mScriptBody = scriptBody;
	}
	
	/**
	 * Construct an instance of an HtmlEventModifier
	 * Default is to append to current event handler 
	 * @param event
	 */
	public HtmlEventModifier(String event)
	{
		mEvent = event;
	}
	
	/**
	 * Render requests use the response namespace.
	 */
	public void getScript(StringBuffer buffer, MafletRenderRequest request, MafletRenderResponse response)
	{
		getScript(buffer, mScriptBody,request, response);
	}
	
	/**
	 * Service requests use the parent namespace.
	 */
	public void getScript(StringBuffer buffer, MafletServiceRequest request, MafletServiceResponse response)
	{
		getScript(buffer, mScriptBody, request,response);
	}

    /**
     * Get a script that overrides an event in the specified
     * style. If replace is set, then the existing handler won't receive control.  
     * If prepend is set, then the overriding script will get control first.  
     * Otherwise, the script will run after existing code
     * 
     * @param buffer
     * @param scriptBody the script to run in the new handler
     * @param request
     * @param response
     */
    public void getScript(StringBuffer buffer, String scriptBody, MafletRenderRequest request, MafletRenderResponse response)
    {
        // Start and end must be written as a pair around the body, in this order. Start advances
        // the id and end reads it back. The body ends up inside the handler function, so it can
        // use its `event` parameter.
        getStartScript(buffer, this, request,response);
        buffer.append(scriptBody);
        getEndScript(buffer, this, request,response);
    }

    /**
     * Get a script that overrides an event in the specified
     * style. If replace is set, then the existing handler won't receive control.  
     * If prepend is set, then the overriding script will get control first.  
     * Otherwise, the script will run after existing code
     * 
     * @param buffer
     * @param scriptBody the script to run in the new handler
     * @param request
     * @param response
     */
    public void getScript(StringBuffer buffer, String scriptBody, MafletServiceRequest request, MafletServiceResponse response)
    {
        getStartScript(buffer, this, request,response);
        buffer.append(scriptBody);
        getEndScript(buffer, this, request,response);
    }

    /**
     * Lets a caller wrap its own body. getEndScript must follow with the same event and request
     * before another start for the same event name.
     */
    public static void getStartScript(StringBuffer buffer, HtmlEventModifiable event, MafletRenderRequest request, MafletRenderResponse response)
    {
        String eventName = event.getEvent();
        boolean prepend = event.isPrepend();
        boolean replace = event.isReplace();
        getStartScript(buffer,eventName,event.getEventParent(), request, response, prepend, replace);
    }

    public static void getStartScript(StringBuffer buffer, HtmlEventModifiable event, MafletServiceRequest request, MafletServiceResponse response)
    {
        String eventName = event.getEvent();
        boolean prepend = event.isPrepend();
        boolean replace = event.isReplace();
        getStartScript(buffer,eventName,event.getEventParent(), request, response, prepend, replace);
    }
    		
	public static void getStartScript(StringBuffer buffer, String eventName, String eventParent, MafletRenderRequest request, MafletRenderResponse response, boolean prepend, boolean replace)
	{
	    getStartScript(buffer, eventName, eventParent, request, response, prepend, replace, response.getNamespace());
	}

    public static void getStartScript(StringBuffer buffer, String eventName, String eventParent, MafletServiceRequest request, MafletServiceResponse response, boolean prepend, boolean replace)
    {
        getStartScript(buffer, eventName, eventParent, request, response, prepend, replace, response.getParentNamespace());
    }
    
	/**
	 * Opens a script element and a handler function that only getEndScript closes, so the output
	 * is not valid on its own.
	 */
	private static void getStartScript(StringBuffer buffer, String eventName, String eventParent, MafletRequest request, MafletResponse response, boolean prepend, boolean replace, String namespace)
	{
	    // The first call for onload on a request stores 0 in getId, then stores and returns 1. The
	    // next call gives 2, so each override saves its predecessor in its own slot and chains to
	    // it.
	    Integer eventId = getNextId(eventName,request);
		
		buffer.append("<script type='text/javascript'>\n");
		
		// Sizes are recorded when the script runs, so the handler can ignore resize events where
		// the size did not change.
		if (eventName.equals(ON_RESIZE))
		{
			buffer.append("function getWindowHeight() { \n");
			buffer.append("var windowHeight=0; \n");
			buffer.append(" if (typeof(window.innerHeight)=='number') { \n ");
			buffer.append("   windowHeight=window.innerHeight; \n");
			buffer.append("  } \n");
			buffer.append("  else if (document.documentElement && document.documentElement.clientHeight) {\n");
			buffer.append("     windowHeight = document.documentElement.clientHeight;\n");
			buffer.append("  } \n");
			buffer.append("   else if (document.documentElement && document.documentElement.offsetHeight) {\n");
			buffer.append("    windowHeight = document.documentElement.offsetHeight;\n");
			buffer.append("  }\n");
			buffer.append("  else if (document.body&&document.body.clientHeight) {\n");
			buffer.append("     windowHeight=document.body.clientHeight;\n");
			buffer.append("  }\n");
			buffer.append(" return windowHeight;\n");
			buffer.append(" }\n");
			buffer.append("function getWindowWidth() {\n");
			buffer.append("  var windowWidth=0;\n");
			buffer.append("  if (typeof(window.innerWidth)=='number') { \n");
			buffer.append("   windowWidth=window.innerWidth;\n");
			buffer.append("  }\n");
			buffer.append("  else if (document.documentElement && document.documentElement.clientWidth) {\n");
			buffer.append("     windowWidth = document.documentElement.clientWidth;\n");
			buffer.append("  } else if (document.documentElement && document.documentElement.offsetWidth) { \n");
			buffer.append("    windowWidth = document.documentElement.offsetWidth;\n");
			buffer.append("  }  \n");
			buffer.append("  else if (document.body&&document.body.clientWidth) {\n");
			buffer.append("     windowWidth=document.body.clientWidth;\n");
			buffer.append("  }\n");
			buffer.append(" return windowWidth;\n");
			buffer.append(" }\n");
			buffer.append("var ").append(namespace).append("origWidth_").append(eventId).append(" = getWindowWidth();\n");
			buffer.append("var ").append(namespace).append("origHeight_").append(eventId).append(" = getWindowHeight();\n");
		
		}
		
		// Reading parent.event can throw, e.g. if the parent object is undefined. The error is
		// swallowed so the new handler is still defined. Storing on self lets the handler call it
		// by bare name.
		buffer.append("try{\n");
		buffer.append("self.").append(namespace).append(sOldMethodNameSpace).append(eventName).append("_").append(eventId)
			.append(" = ").append(eventParent).append(".").append(eventName).append(";");
		
		buffer.append("} ");
		buffer.append("catch(problem){}\n");
		// Uses the same id as the saved handler, e.g. namespace + "e1_onload_Handler_1".
		buffer.append("var ").append(namespace).append(sNewMethodNameSpace).append(eventName).append("_Handler_").append(eventId).append(" = function(event){\n");
		// Append mode calls the old handler before the body. When there was no previous handler
		// the saved value is not a function and the call throws, which is swallowed.
		if (!replace && !prepend)
		{
			buffer.append("try{");
			buffer.append(namespace).append(sOldMethodNameSpace).append(eventName).append("_").append(eventId).append("(event);");
			buffer.append("}");
			buffer.append(" catch(problem){}\n");
		}
		if (eventName.equals(ON_RESIZE))
		{
		buffer.append("  var innerWidth = getWindowWidth();\n");
		buffer.append("  var innerHeight = getWindowHeight();\n");
		// This block is left open. getEndScript closes it with an extra brace, so the body runs
		// only when width or height changed, after the new size is stored.
		buffer.append("  if (innerWidth != ").append(namespace).append("origWidth_").append(eventId)
			.append(" || innerHeight != ").append(namespace).append("origHeight_").append(eventId).append(") { \n ");
		buffer.append("    ").append(namespace).append("origWidth_").append(eventId).append(" =innerWidth; \n");
		buffer.append("    ").append(namespace).append("origHeight_").append(eventId).append("= innerHeight; \n");
		}
		
	}

	public static void getEndScript(StringBuffer buffer, HtmlEventModifiable event, MafletRenderRequest request, MafletRenderResponse response)
    {
	    String eventName = event.getEvent();
        boolean prepend = event.isPrepend();
        boolean replace = event.isReplace();
		getEndScript(buffer,eventName,event.getEventParent(),request, response, prepend, replace);
	}
	
    public static void getEndScript(StringBuffer buffer, HtmlEventModifiable event, MafletServiceRequest request, MafletServiceResponse response)
    {
        String eventName = event.getEvent();
        boolean prepend = event.isPrepend();
        boolean replace = event.isReplace();
        getEndScript(buffer,eventName,event.getEventParent(),request, response, prepend, replace);
    }

	public static void getEndScript(StringBuffer buffer, String eventName,  String eventParent,  MafletRenderRequest request, MafletRenderResponse response, boolean prepend, boolean replace)
	{
	    getEndScript(buffer, eventName, eventParent, request, response, prepend, replace, response.getNamespace());
	
	}
	
    public static void getEndScript(StringBuffer buffer, String eventName,  String eventParent,  MafletServiceRequest request, MafletServiceResponse response, boolean prepend, boolean replace)
    {
        getEndScript(buffer, eventName, eventParent, request, response, prepend, replace, response.getParentNamespace());
    
    }
    
	/**
	 * Closes what getStartScript opened, then installs the new handler on the parent.
	 */
	private static void getEndScript(StringBuffer buffer, String eventName,  String eventParent,  MafletRequest request, MafletResponse response, boolean prepend, boolean replace, String namespace)
	{
	    // getId, not getNextId, so this sees the id the matching start used. A start for the same
	    // event in between would make this close under the wrong id.
	    Integer eventId = getId(eventName,request);

	    // Prepend mode calls the old handler after the body.
	    if (!replace && prepend)
		{
			buffer.append("try{\n");
			buffer.append(namespace).append(sOldMethodNameSpace).append(eventName).append("_").append(eventId).append("(event);\n");
			buffer.append("}\n");
			buffer.append("catch(problem){}");
		}

		if (eventName.equals(ON_RESIZE))
		{
			// The extra brace closes the size-change check opened in getStartScript.
			buffer.append("\n } };\n");
		}
		else
		{
			buffer.append("\n  };\n");
		}
		// The assignment runs after the old handler was saved, so the saved slot holds the
		// previous handler, not this one.
		buffer.append(eventParent).append(".").append(eventName).append(" = ").append(namespace).append(sNewMethodNameSpace).append(eventName).append("_Handler_").append(eventId).append(";\n\n");

		buffer.append("</script>\n");
	}
	
	
	/**
	 * Increments and stores the per-request counter for this event name.
	 */
	private static Integer getNextId(String eventName, MafletRequest request)
	{
	    Integer currId = getId(eventName, request);
	    Integer nextId = new Integer(currId.intValue()+1);
	    request.setAttribute(sEventIdNamespace+eventName+"Id",nextId);	    
	    return nextId;
	}
	
	/**
	 * Creates the counter at 0 on first use for an event name in a request.
	 */
	private static Integer getId(String eventName, MafletRequest request)
	{
	    Integer eventId = (Integer) request.getAttribute(sEventIdNamespace+eventName+"Id");
	    if (eventId==null)
	    {
	        eventId = new Integer(0);
	    	request.setAttribute(sEventIdNamespace+eventName+"Id",eventId);
	    }
	    return eventId;
	}

	private static void setId(String eventName, MafletRequest request, Integer eventId)
	{
		request.setAttribute(sEventIdNamespace+eventName+"Id", eventId);
	}

    /**
     * @return Returns the event.
     */
    public String getEvent()
    {
        return mEvent;
    }

    /**
     * @param event The event to set.
     */
    public void setEvent(String event)
    {
        mEvent = event;
    }

    /**
     * @return Returns the scriptBody.
     */
    public String getScriptBody()
    {
        return mScriptBody;
    }

    /**
     * @param scriptBody The scriptBody to set.
     */
    public void setScriptBody(String scriptBody)
    {
        mScriptBody = scriptBody;
    }
    

	/**
	 * Sets whether this script is prepended (before) to the existing handler
	 * @param prepend true if the script should be run before the existing script
	 */
    public void setPrepend(boolean prepend)
    {
        mPrepend = prepend;
    }

	/**
	 * Sets whether this script will replace the existing script
	 * @param replace true if this script will replace the existing script
	 */
    public void setReplace(boolean replace)
    {
        mReplace = replace;
    }

    /* (non-Javadoc)
     * @see com.drarirex.e1.js.HtmlEventModifiable#isPrepend()
     */
    public boolean isPrepend()
    {
        return mPrepend;
    }

    /* (non-Javadoc)
     * @see com.drarirex.e1.js.HtmlEventModifiable#isReplace()
     */
    public boolean isReplace()
    {
        return mReplace;
    }

    /* (non-Javadoc)
     * @see com.drarirex.e1.js.HtmlEventModifiable#getEventParent()
     */
    public String getEventParent()
    {
        return mEventParent;
    }

    /**
     * Used to set whether script modifies (event model 0) events on the window or
     * the documents specified, to do standard (model 2) javascript events.
     * 
     * @param eventParent The eventParent to set.
     */
    public void setEventParent(String eventParent)
    {
        mEventParent = eventParent;
    }

}
