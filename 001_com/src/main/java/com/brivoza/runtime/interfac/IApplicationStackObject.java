/*
 * Contract for an entry on the application stack: something that has a name and description,
 * renders itself to a client in several formats and receives window callbacks. It can also record
 * GUI change events. Each implementation reports, through getInputProcessorType, which kind of
 * input processor handles it, using one of the integer codes declared here. The interface fixes
 * signatures only; behaviour lives in the implementations.
 */
package com.brivoza.runtime.interfac;

import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.VirtualEventException;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.drarirex.e1.container.MafletRequest;

import java.io.PrintWriter;
import java.util.Locale;
import java.util.Vector;

public interface IApplicationStackObject {

	/**
	 * Input processor type codes run from 0 to 20 without gaps or repeats. A new type needs an
	 * unused number so getInputProcessorType results stay distinct.
	 */
	public static final int SYSTEM_INPUTPROCESSOR	= 0;

	public static final int FORM_INPUTPROCESSOR	= 1;

	public static final int PO_INPUTPROCESSOR	= 2;

	public static final int DSEL_INPUTPROCESSOR	= 3;

	public static final int DSEQ_INPUTPROCESSOR	= 4;

	public static final int MO_INPUTPROCESSOR			= 5;

	public static final int LITERAL_INPUTPROCESSOR		= 6;

	public static final int CUSTOMIZEGRID_INPUTPROCESSOR	= 7;
	
	public static final int EXPORTGRID_INPUTPROCESSOR	= 8;
	
	public static final int IMPORTGRID_INPUTPROCESSOR	= 9;
	
	public static final int FETCHUPDATE_INPUTPROCESSOR	= 10;
	
	public static final int PREVIWFORM_INPUTPROCESSOR	= 11;
        
        public static final int PREVIEWPO_INPUTPROCESSOR    	  = 12;
	
	public static final int SAVEQUERY_INPUTPROCESSOR = 13;
        	
	public static final int PORTLETPREF_INPUTPROCESSOR = 14;
	
	public static final int UPLOADDOWNLOADTEMPLATE_INPUTPROCESSOR = 15;
        
        public static final int APPREC_INPUTPROCESSOR = 16;
		
	public static final int FILEUPLOADDOWNLOAD_INPUTPROCESSOR = 17;
	
	public static final int SELECTSEARCH_INPUTPROCESSOR	= 18;
	
	public static final int CONFIGFAVORITES_INPUTPROCESSOR	= 19;
	
	public static final int RTFTOHTML_INPUTPROCESSOR = 20;

	public abstract String getName();
	
	/**
	 * runtime OW App Info: app name, version, ecn for OWObject
	 */
	public abstract String getRuntimeApplicationInfo();

	public abstract String getDescription(Locale locale);

	public abstract String getOpenAppHoverText(Locale locale);

	/**
	 * Returns one of the *_INPUTPROCESSOR codes declared above.
	 */
	public abstract int getInputProcessorType();

	// render the silent mode
	public void renderSilentApp(MafletRequest request, PrintWriter out);

	// render the EUR xml
	public void renderEURApp(MafletRequest request, PrintWriter out);
	
	/**
	 * render to HTML
	 *
	 */
	public abstract void renderHTML4(MafletRequest request, PrintWriter out);
	
	/**
	 * render in HTML 3.2 stylesheet
	 */
	public abstract void renderHTML32(MafletRequest request, PrintWriter out);

	/**
	 * render to XML
	 */
	public abstract void renderXML(MafletRequest request, PrintWriter out);

	/**
	 * callback to perform any "after" display window operation
	 */
	public abstract void windowDidShow();

	/**
	 * callback to perform any "after" close window operation
	 */
	public abstract void windowDidClose();

	public abstract void cancelWindow();

	public abstract void handleVirtualEventException(VirtualEventException veex);

	/**
	 * Recording methods work as a group: start and stop bracket a recording session, isRecording
	 * reports whether one is active, and suppressRecording takes a flag to pause it.
	 */
	public void startRecording();

	public void stopRecording();

	public void suppressRecording( boolean suppress);

	/**
	 * The recorded events come back in a raw Vector; clearGUIChangeEvents empties that collection.
	 */
	public Vector getGUIChangeEvents();
	
	public void clearGUIChangeEvents();

	/**
	 * Records one change on a control, identified by owID and the control object. It keeps the old
	 * value plus a subtype and a tab-click value, and returns the created event.
	 */
	public GUIChangeEvent recordGUIChangeEvent( int owID, Object ctl,
		Object oldValue, int subType, int tabClick);

	public boolean isRecording();

	/**
	 * Renders recorded GUI changes as HTML 4, the change-only counterpart to renderHTML4.
	 */
	public void renderHTML4GUIChange( MafletRequest request, PrintWriter out);

	public void processJSR168Edit( OWClient owClient);
	
	/**
	 * Called with the request once rendering has happened, for any follow-up work.
	 */
	public void performPostRenderActions(MafletRequest mafletRequest);

	public void prepareEURGUIChange(MafletRequest mafletRequest);
	
}
