package com.brivoza.runtime.vtcomponent;

import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.interfac.IApplicationStackObject;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletRequest;

import java.io.PrintWriter;
import java.util.Locale;
import java.util.Vector;

/**
 *   An ApplicationStackObject is a generic object stored on the runtime application stack.
 *   This class provides do-nothing defaults for the IApplicationStackObject methods that
 *   subclasses may override.
 */
public abstract class ApplicationStackObject implements IApplicationStackObject
{
    /**
     *  This method must be overridden if the form supports JSR 168.
     */
    public void processJSR168Edit(OWClient ow)
    {
 
    	// Default for forms without JSR 168 support: show an error built from bundle strings, each
    	// given with a literal fallback text.
    	ow.showError(Util.getBundleString( ow.getBundle(), "JH_EDIT_PORTLET_TITLE", "Preferencs" ), Util.getBundleString( ow.getBundle(), "JH_EDIT_PORTLET_MSG", "Preferences for this form are not available." )) ;
    	// The container is flagged for refresh after the error is shown.
    	ow.setRefreshContainer(true) ;
    }


    /**
     *  Start Recording Form Manipulation. Override if appropriate
     *    - default behavior is do-nothing
     */
    public void startRecording()
    {
    }

    /**
     *  Stop Recording Form Manipulation. Override if appropriate
     *    - default behavior is do-nothing
     */
    public void stopRecording()
    {
    }

    /**
     *  Toggle Suppress recording mode for an ASO
     *    - default behavior is do-nothing
     */
    public void suppressRecording( boolean suppress )
    {
    }        
    
    //
    // returns null, unless overridden by a recording subclass
    //
    public Vector getGUIChangeEvents()
    {
        // Callers must handle null, because non-recording objects have no event list.
        return null;
    }

    //
    // Clear the GUIChangeEvent record associated with a Form if appropriate
    //  default behavior is do-nothing
    //
    public void clearGUIChangeEvents()
    {
    }

    //
    // Method that records an entry for a Forward/Backward Form.
    //  default behavior returns null
    //
    public GUIChangeEvent recordGUIChangeEvent( int msg, Object target,  Object data, int param1, int param2 )
    {
        return null;
    }
        
    public boolean isRecording()
    {
        return false;
    }

        /*
         *	Function to return the Application Hovertext. 
         */
    public String getOpenAppHoverText(Locale defLoc)
    {
        // By default the hover text is the description for the given locale.
        return getDescription(defLoc);
    }
        
    public static boolean isActiveXSupported(LoginEnvironment env)
    {
    	// When support is turned off, the false value is written back to env. Later calls then
    	// read false straight from env, whatever the form factor.
    	boolean _isActiveXSupported = env.isActiveXSupported();
    	// Support is turned off unless browser type is 2 and platform is 1.
		if ((_isActiveXSupported == true) &&
				(!((env.getFormFactor().getBrowserType() == 2) && (env.getFormFactor().getPlatform() == 1)))
			){
			_isActiveXSupported = false;
			env.setActiveXSupported(_isActiveXSupported);
		}    		
        return _isActiveXSupported;
    }
    
    public static boolean isOLESupported(LoginEnvironment env)
    {
    	boolean _isOLESupported = env.isOLESupported();
    	// Support is turned off unless browser type is 2 and platform is 1.
		if ((_isOLESupported == true) &&
				(!((env.getFormFactor().getBrowserType() == 2) && (env.getFormFactor().getPlatform() == 1)))
			){
			_isOLESupported = false;
			// Same write-back as for ActiveX, so OLE stays off for this environment from here on.
			env.setIsOLESupported(_isOLESupported);
		}    		
        return _isOLESupported;
    }
    
    //  Override in subclasses as needed.

    public String getRuntimeApplicationInfo()
    {
        // Null means no runtime information, unless a subclass supplies it.
        return null;
    }

    public void renderSilentApp(MafletRequest request, PrintWriter out)
    {
    }

	public void renderEURApp(MafletRequest request, PrintWriter out)
	{
		
	}
    
    public void performPostRenderActions(MafletRequest request)
    {
    	
    }

	public void prepareEURGUIChange(MafletRequest request)
	{
		
	}
	
}
