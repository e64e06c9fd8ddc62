/*
 * Runs grid fetches either through the form grid's customFetchN or through a BusinessView, in
 * "fetch all" or "fetch one visible page" form. The entry points customFetch, runtimeFetch and
 * runtimeNextPage first reset the shared state and then fetch in the background. If rows remain
 * and the client is interactive, they store a mode and show this object as a window. The rendered
 * page posts CONTINUE after a delay, and processVirtualEvent fetches one more block per post,
 * records a row-count update, and closes the window when done or when STOP is posted. At
 * interactivity level 0 the fetch loops run to the end with no window; GUI change events are kept
 * only between startRecording and stopRecording.
 */
package com.brivoza.runtime.vtcomponent.form;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.DBRef;
import com.brivoza.base.util.JdeDtaEventFormatter;
import com.brivoza.base.util.MafletRequestUtils;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.base.VirtualEventException;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.interfac.IFetchManager;
import com.brivoza.runtime.interfac.IFormGrid;
import com.brivoza.runtime.interfac.IGrid;
import com.brivoza.runtime.interfac.IVTEventListener;
import com.brivoza.runtime.model.BusinessView;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.virtual.OutputRenderer;
import com.brivoza.runtime.virtual.output.EURAppOutputRenderer;
import com.brivoza.runtime.vtcomponent.ApplicationStackObject;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.system.lib.JdeProperty;
import com.drarirex.e1.container.MafletRequest;

import java.io.PrintWriter;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Fetch progress update dialog.  The user may hit the Stop button to stop the fetch; otherwise the
 * page automatically posts a continue command.
 * 
 * Fetches are done in one of two modes:  1) 'fetch all', or 2) 'fetch one page'.
 * 
 * In 'fetch one page' mode, fetches will be done up to a 'suppress limit' (defaults to 2000 rows) in the
 * background before the progress update dialog is displayed.
 */
public class VTFetchManager extends ApplicationStackObject implements IVTEventListener, IFetchManager {

	/**
	 * Used only to log a failure while formatting recorded GUI change events.
	 */
	private static E1Logger sE1Logger = JdeLog.getE1Logger(VTFetchManager.class.getName());
	
	/**
	 * Source of runtime fetches; the custom fetch entry points pass null to resetVariables, so it
	 * is null in custom modes.
	 */
	private BusinessView mView = null;
	/**
	 * Set by resetVariables from each entry point; the name and description methods allow null,
	 * but the render and event methods dereference it directly and so rely on an entry point
	 * having run.
	 */
	private IFormGrid mFormGrid = null;
	/**
	 * Sum of requested page sizes, not of rows actually returned; shown in the dialog for the
	 * runtime modes.
	 */
	private int mRuntimeFetchRecordCount = 0;
	/**
	 * Sum of requested page sizes for the custom modes, shown in the dialog and in row-count
	 * update events.
	 */
	private int mCustomFetchRecordCount = 0;
	/**
	 * Accumulated from the view after each runtime fetch and reported when the performance
	 * transaction is stopped.
	 */
	private int mNumRecordsProcessed = 0;
	/**
	 * Result of the most recent customFetchN in CUSTOM_FETCH_PAGE mode; false ends that mode on
	 * the next post.
	 */
	private boolean mContinueCustomFetch = false;
	/**
	 * Visible row count before a one-page fetch began; one-page fetching ends once the grid has
	 * grown by a full page beyond it.
	 */
	private int mOriginalRowCount = 0;
	/**
	 * Either this or mFetchStopped being set makes the rendered page stop its automatic CONTINUE
	 * post.
	 */
	private boolean mFetchCompleted = false;
	private boolean mFetchStopped = false;
	/**
	 * Modes select both the fetch done on each CONTINUE post and which counter is displayed.
	 */
	private static final byte NO_MODE = -1;
	private static final byte CUSTOM_FETCH_ALL = 0;
	private static final byte RUNTIME_FETCH_ALL = 1;
	private static final byte CUSTOM_FETCH_PAGE = 2;
	private static final byte RUNTIME_FETCH_PAGE = 3;
	
	/**
	 * Stays NO_MODE unless an entry point decides to show the window; processVirtualEvent then
	 * does nothing on CONTINUE.
	 */
	private byte mMode = NO_MODE;
	
	/**
	 * Form id checked against the posted formOID in isDTAEventFetchManagerContinueRequest.
	 */
	public static final String FORMNAME = "JDEFETCHUPDATE";
	/**
	 * Used as the name and id of the stop button and as the command that button posts.
	 */
	public static final String STOP_COMMAND  = "STOP";
	public static final String CONTINUE_COMMAND = "CONTINUE";
	
	private static final String BUTTON_CLASS = "button";

	/**
	 * Created on the first startRecording and reused afterwards; transient, so these recording
	 * fields are not serialized with the object.
	 */
	private transient Vector mGuiChangeRecords = null;
	private transient boolean mRecordGuiChangeEvents = false;
	
	private static final String NUMRECORDS_SPAN_ID = "NUMBEROFROWS";
	
    /**
     * Delay handed to startPostDefault before the page posts CONTINUE.
     */
    private static int sAutoResumeInterval 	= 100;
    /**
     * Once the requested row total reaches this in one-page mode with rows left and a page still
     * not filled, the progress window is shown.
     */
    private static int sSuppressLimit 		= 2000;
    /**
     * Floor for the page size in RUNTIME_FETCH_ALL posts: a grid page of 100 becomes 500, while
     * 800 stays 800.
     */
    private static int sFetchMaxSize 		= 500;

    
    /**
     * Set on the first render; after that renderHTML4GUIChange passes modal as false without
     * asking the form.
     */
    private boolean pageRendered = false;
    
	static {
		// Each property is read in its own try, so one failure keeps only that field's default and
		// leaves the others loaded.
		try {
			sAutoResumeInterval = JdeProperty.getProperty("OWWEB", "TimeWaitBeforeAutoResume", 100);
		} catch (Exception e) { System.err.println("VTFetchManager:Error loading TimeWaitBeforeAutoResume from JAS.ini"); }
		try {
			sSuppressLimit = JdeProperty.getProperty("ERPINTERACTIVITY", "DBFetchLimitBeforeWarning", 2000);
		} catch (Exception e) { System.err.println("VTFetchManager:Error loading DBFetchLimitBeforeWarning from JAS.ini"); }
		try {
			sFetchMaxSize = JdeProperty.getProperty("OWWEB", "FetchAllPageSize", 500);
		} catch (Exception e) { System.err.println("VTFetchManager:Error loading FetchAllPageSize from JAS.ini"); }
	}	
            
    
	/**
	 * Works before any fetch: without a grid it returns only the fixed prefix.
	 */
	public String getName() {
		// The name is "Fetch Progress Dialog for <form name>"
		String staticString = "Fetch Progress Dialog for ";
		
		if (mFormGrid == null)
			return staticString;
		
		staticString += mFormGrid.getFormOwner().getName();
		
		return staticString;
	}

	/**
	 * Delegates to the owning form, or returns null when no fetch has set a grid.
	 */
	public String getRuntimeApplicationInfo() {
		if (mFormGrid == null)
			return null;
		
		return mFormGrid.getFormOwner().getRuntimeApplicationInfo();
	}

	/**
	 * Without a grid this falls back to the untranslated fixed text.
	 */
	public String getDescription(Locale inLocal) {
		if (mFormGrid == null)
			return "Fetch Progress Update Dialog";
		
		VTForm form = (VTForm) mFormGrid.getFormOwner();
		
		// For EU reports the fetch update dialog's description is the same as the parent's
		boolean upgrade = ((OWVirtual) form.getOwClient()).isEUReport();
		// EU reports reuse the form's description unchanged instead of adding the translated
		// prefix.
		if (upgrade) {
			return form.getDescription(inLocal);
		}
		
		String s = "Fetch Progress Update Dialog";
		// The bundle key is looked up with the English text as fallback, and the result is joined
		// with a space to the form's description.
		String translation = Util.getBundleString(mFormGrid.getFormOwner().getOwClient().getBundle(),"JH_FETCH_PROGRESS",s);
		String winDesc = form.getDescription(inLocal);
		return translation + " " + winDesc;
	}

	public String getOpenAppHoverText(Locale inLocal) {
		if (mFormGrid == null)
			return "Fetch Progress Update Dialog";
		
		return ((VTForm) mFormGrid.getFormOwner()).getOpenAppHoverText(inLocal);
	}

	public int getInputProcessorType() {
		return 10;
	}

	/**
	 * Builds the EUR-style processing page and its onload script into one buffer, then writes it
	 * in one println.
	 */
	public void renderEURApp(MafletRequest request, PrintWriter out) {
		OWVirtual client = (OWVirtual) mFormGrid.getFormOwner().getOwClient();
		String namespace = client.getNamespace();
		LoginEnvironment loginEnv = client.getLoginEnvironment();
		// Set before output so later GUI-change rendering knows a page already exists.
		pageRendered = true;
		StringBuffer html = new StringBuffer(4606);

		EURAppOutputRenderer.renderEURProcessingPage(loginEnv, request, html, client, ((VTForm) mFormGrid.getFormOwner()).getDescription(Locale.US), 2, FORMNAME, true);
		// In execution mode 1 the onload call is registered with the portal component; in mode 0
		// window.onload is assigned in the script below.
		if (client.getExecutionMode() == 1)
			client.getHTMLClientPortalComponent().insertOnLoadScript("OnLoadMethods()");

		EURAppOutputRenderer.renderEURProcessingPageFooter(request, html, client);

		OutputRenderer.renderGenericFormHeader(loginEnv, request, html, client, FORMNAME);

		OutputRenderer.renderGenericFormBottom(loginEnv, request, html, client);

		html.append("<SCRIPT>");

	    //Onload script that starts or stops the automatic continue post.
	    html.append("function ").append(namespace).append("OnLoadMethods()\n");
	    html.append("{\n");

	    html.append("JSCompMgr.positionE1FormDiv();\n");

	    // A completed or stopped fetch renders a script that cancels the automatic post; otherwise
	    // CONTINUE is scheduled and leads to the next processVirtualEvent call.
	    if (mFetchCompleted  || mFetchStopped) {
	        html.append("JDEDTAFactory.getInstance('");
	        html.append(namespace);
	        html.append("').stopPostDefault();\n");
	    } else 
	        {
	        //Schedule the automatic continue post.
	        html.append("JDEDTAFactory.getInstance('");
	        html.append(namespace);
	        html.append("').startPostDefault(\"");
	        html.append(CONTINUE_COMMAND);
	        html.append("\", ");
	        html.append(sAutoResumeInterval);
	        html.append(");\n");
	    }

	    html.append("}\n");

	    if (client.getExecutionMode() == 0) 
	       html.append("window.onload=").append(namespace).append("OnLoadMethods;\n");

	    html.append("</SCRIPT>\n");

	    html.append(client.scriptMessages().toString());

		renderPageBottom(loginEnv, request, html, client);
		out.println(html);
	}

	/**
	 * Renders the progress dialog: title, current row counter, animation, a stop button and the
	 * auto-continue script.
	 */
	public void renderHTML4(MafletRequest request, PrintWriter out) {
		OWVirtual client = (OWVirtual) mFormGrid.getFormOwner().getOwClient();
		LoginEnvironment loginEnv = client.getLoginEnvironment();
		String namespace = client.getNamespace();
		pageRendered = true;
		StringBuffer html = new StringBuffer(4606);
		String title = mFormGrid.getFormOwner().getTitle() + " - ";
		// The title suffix depends on the mode; for example CUSTOM_FETCH_ALL during a reporting
		// find gets the "Fetching Report Data" text.
		switch (mMode) {
			case CUSTOM_FETCH_ALL :
			case RUNTIME_FETCH_ALL :
				if (mFormGrid.getGrid().performingReportingFind()) {
					title += Util.getBundleString(client.getBundle(),"EUR_FETCHDATA","Fetching Report Data");
				}
				else {
					title += Util.getBundleString(client.getBundle(),"JH_FETCHALL","Fetching All Rows");
				}
				break;
			default :
				title += Util.getBundleString(client.getBundle(),"JH_FETCHPAGE","Fetching Data Rows");
				break;
		}

		OutputRenderer.renderGenericPageHeader(loginEnv, request, html, client, title, 2, FORMNAME, true);
		if (client.getExecutionMode() == 1)
			client.getHTMLClientPortalComponent().insertOnLoadScript("OnLoadMethods()");

		OutputRenderer.renderGenericFormHeader(loginEnv, request, html, client, FORMNAME);
		html.append("<table border=0 cellpadding=10 cellspacing=10>");		

		html.append("<tr><td>");

		String searched = Util.getBundleString(client.getBundle(),"JH_SEARCHEDROWS","Searching through record number ");

		html.append("<p>").append(searched).append("&nbsp&nbsp");
		// This span id equals the sender of the NUMBER_RECORDS_UPDATE events, so later updates
		// target this counter.
		html.append("<span ID='").append(getNumRecordsSpanId()).append("' NAME='").append(getNumRecordsSpanId()).append("'>");
		// Shows the counter matching the mode; NO_MODE falls back to the custom count.
		switch (mMode) {
			case CUSTOM_FETCH_ALL :
			case CUSTOM_FETCH_PAGE :
				html.append(mCustomFetchRecordCount);
				break;
			case RUNTIME_FETCH_ALL :
			case RUNTIME_FETCH_PAGE :
				html.append(mRuntimeFetchRecordCount);
				break;
			default :
				html.append(mCustomFetchRecordCount);
				break;
		}
		html.append("</span>").append("<br><p>");

		html.append("<img src='").append(request.createResourceUrl("/img/fetch_animation.gif")).append("' ");
		html.append("alt=\"").append(Util.getBundleString(client.getBundle(),"FETCH_ANIMATION_ALT_DESC","Fetch Animation")).append("\">");

		html.append("<br><p>");

		// stopClicked disables the button, cancels the pending CONTINUE post and posts STOP, which
		// processVirtualEvent answers by closing the window.
		html.append("<script>");
	    html.append("function stopClicked() {");
	    html.append("document.getElementById('").append(STOP_COMMAND).append("').className='buttondis';");
	    html.append("JDEDTAFactory.getInstance('");
	    html.append(namespace);
	    html.append("').stopPostDefault();");
		html.append("JDEDTAFactory.getInstance('");
		html.append(namespace);
		html.append("').doAsynPostWithoutProcIndicator('");
		html.append(STOP_COMMAND);
		html.append("', null); }</script>");

	    html.append("<INPUT TYPE=button ");
	    html.append(" NAME='").append(STOP_COMMAND).append("' ");
	    String label = Util.getBundleString(client.getBundle(),"JH_STOPANDVIEWRESULTS","Stop and view results");
	    html.append(" VALUE=\"  ").append(label).append("  \"");
	    html.append(" ID=").append(STOP_COMMAND).append(" ");
	    html.append(" CLASS=").append(BUTTON_CLASS);
	    html.append(" onClick=stopClicked()").append(">&nbsp&nbsp&nbsp");

		html.append("</td></tr>");		
		html.append("</table>");

		OutputRenderer.renderGenericFormBottom(loginEnv, request, html, client);

		html.append("<SCRIPT>");

	    //Onload script that starts or stops the automatic continue post.
	    html.append("function ").append(namespace).append("OnLoadMethods()\n");
	    html.append("{\n");

	    html.append("JSCompMgr.positionE1FormDiv();\n");

	    // Same scheduling rule as in renderEURApp, so both page styles stop or continue alike.
	    if (mFetchCompleted  || mFetchStopped) {
	        html.append("JDEDTAFactory.getInstance('");
	        html.append(namespace);
	        html.append("').stopPostDefault();\n");
	    } else {
	        //Schedule the automatic continue post.
	        html.append("JDEDTAFactory.getInstance('");
	        html.append(namespace);
	        html.append("').startPostDefault(\"");
	        html.append(CONTINUE_COMMAND);
	        html.append("\", ");
	        html.append(sAutoResumeInterval);
	        html.append(");\n");
	    }

	    html.append("}\n");

	    if (client.getExecutionMode() == 0) 
	       html.append("window.onload=").append(namespace).append("OnLoadMethods;\n");

	    html.append("</SCRIPT>\n");

	    html.append(client.scriptMessages().toString());

		renderPageBottom(loginEnv, request, html, client);
		out.println(html);
	}

	/**
	 * Shared by both renderers; the body tag is closed only in execution mode 0.
	 */
	public static void renderPageBottom(LoginEnvironment loginEnv, MafletRequest request, StringBuffer html, OWVirtual owClient) {
		// Output the noscript message
		ResourceBundle bundle = owClient.getBundle();
		html.append("<noscript>").append(bundle.getString("NOSCRIPT_ACCESSIBILITY")).append("</noscript>");

		// Close the body only in execution mode 0
		if (owClient.getExecutionMode() == 0) {
			html.append("</BODY>");
		}		
	}

	public void renderHTML32(MafletRequest request, PrintWriter out) {

	}

	public void renderXML(MafletRequest request, PrintWriter out) {

	}

	public void windowDidShow() {

	}

	public void windowDidClose() {

	}

	public void cancelWindow() {

	}

	public void handleVirtualEventException(VirtualEventException inException) {

	}

	
	/**
	 * Turns recording on and starts from an empty list, creating it on first use.
	 */
	public void startRecording() {
		mRecordGuiChangeEvents = true;
		if( mGuiChangeRecords == null ) {
			mGuiChangeRecords = new Vector();
		}
		else {
			mGuiChangeRecords.clear();
		}
	}

	public void stopRecording() {
		mRecordGuiChangeEvents = false;
	}
	
	public void suppressRecording(boolean inVal) {
	}
	
	/**
	 * Returns null if recording has never been started.
	 */
	public Vector getGUIChangeEvents() {
		return mGuiChangeRecords;
	}

	public void clearGUIChangeEvents() {
		if( mGuiChangeRecords != null ) {
			mGuiChangeRecords.clear();
		}
	}

	/**
	 * Returns null and stores nothing unless recording is on. REFRESH and REFRESH_MODAL discard
	 * earlier records and use this object's id as sender; other types keep the caller's sender.
	 */
	public GUIChangeEvent recordGUIChangeEvent(int inType, Object inSender, Object inEventData, int inArg1, int inArg2) {
		GUIChangeEvent event = null;
		if(mRecordGuiChangeEvents) {
			if (inType == GUIChangeEvent.REFRESH) {
				//A refresh event erases the records of all the other events.
				mGuiChangeRecords.clear();
				event = new GUIChangeEvent(inType, getFullyQualifiedId(), inEventData, 
					inArg1, inArg2);
			}
			else if (inType == GUIChangeEvent.REFRESH_MODAL)
			{
				mGuiChangeRecords.clear();
				event = new GUIChangeEvent(inType, getFullyQualifiedId(), inEventData, 
					inArg1, inArg2);
			}
			else {
				event = new GUIChangeEvent(inType, inSender, inEventData, 
					inArg1, inArg2);
			}
			mGuiChangeRecords.add(event);
		}
		return event;
	}

	public boolean isRecording() {
		return mRecordGuiChangeEvents;
	}

	/**
	 * A list that is empty or does not start with REFRESH is sent as DTA event text; a leading
	 * REFRESH instead renders a full refresh. A leading REFRESH_MODAL takes the first branch.
	 */
	public void renderHTML4GUIChange(MafletRequest request, PrintWriter out) {
	    
		//If the first record is a refresh event, render a refresh instead of the recorded events.
		if ( mGuiChangeRecords.size() < 1 || ( ( (GUIChangeEvent) mGuiChangeRecords.elementAt(0)).getEventType() != GUIChangeEvent.REFRESH)) {
			// Counters are written into the events now, so the response carries the latest count
			// and not the count at recording time.
			prepareGUIChange();
			String namespace = ((OWVirtual) mFormGrid.getFormOwner().getOwClient()).getNamespace();
			boolean rendered = false;
			// The return in catch still runs finally; since rendered is false there, an empty DTA
			// event is written after the error is logged.
			try
			{
				String dtaEventStatus = JdeDtaEventFormatter.formatDTAEvent(mGuiChangeRecords, namespace);
				out.print(dtaEventStatus);			
				out.flush();
				rendered = true;
			}
			catch( Exception e )
			{
				String error = "Exception VTFetchManager.renderHTML4GUIChange ";
				sE1Logger.severe(JdeLogComponent.RUNTIME, error, null, null, e);
				return;
			}
			finally
			{
				if( rendered == false )
				{
					//We haven't handled this request with data, render an empty response.
					out.print(JdeDtaEventFormatter.formatEmptyDtaEvent(namespace));
					out.flush();
				}
			}
			
		} else {
			//Determine if this is a modal or non-modal app.
			boolean modal = false;
			// Modal display is looked up only before the first render; afterwards false is passed.
			if(!pageRendered) {
				VTForm thisForm = (VTForm) mFormGrid.getFormOwner();
				modal = thisForm.isModalDisplay();
			}
			((OWVirtual) mFormGrid.getFormOwner().getOwClient()).renderRefreshEvent(out, request, modal);
		}
	}

	/**
	 * Fills the HTML value of every NUMBER_RECORDS_UPDATE event with the counter that matches the
	 * mode, so the update shows the current value.
	 */
	private void prepareGUIChange() {
		GUIChangeEvent eachRecord;
    	if (mGuiChangeRecords != null) {
			int recordSize = mGuiChangeRecords.size();
			for (int i =0; i < recordSize; i++) {
				eachRecord = (GUIChangeEvent) mGuiChangeRecords.elementAt(i);
				switch (eachRecord.getEventType()) {
					case GUIChangeEvent.NUMBER_RECORDS_UPDATE: {
						int numrecs =0;
						switch(mMode) {
							case CUSTOM_FETCH_ALL:
							case CUSTOM_FETCH_PAGE:
								numrecs = mCustomFetchRecordCount;
								break;
							case RUNTIME_FETCH_ALL:
							case RUNTIME_FETCH_PAGE:
								numrecs = mRuntimeFetchRecordCount;
								break;
							default:
								numrecs = mCustomFetchRecordCount;
								break;
						}
						eachRecord.setHTMLValue(String.valueOf(numrecs));
						break;
					}
				}
			}
    	}
	}
	

	/**
	 * Handles each post from the dialog and always returns true. STOP ends the fetch; any other
	 * non-null value runs one fetch step for the current mode.
	 */
	public boolean processVirtualEvent(VTEvent inEvent) {
		if (inEvent == null)
			return true;

		// The event value carries the posted command
		if (inEvent.getValue() == null)
			return true;

		// STOP leaves mFetchCompleted false, so a stop and a completion can be told apart.
		if (inEvent.getValue().equals(STOP_COMMAND)) {
			mFetchStopped = true;
			mFormGrid.getFormOwner().getOwClient().closeWindow(this);
		}
		else {
	        switch (mMode) {
	            case CUSTOM_FETCH_ALL:
	                // One grid page per post; the counter adds the requested size even if fewer
	                // rows came back.
	                int customFetchAllSize = mFormGrid.getGrid().getFetchPageSize();
	                boolean fetchMoreRows = mFormGrid.customFetchN(customFetchAllSize);
	                mCustomFetchRecordCount += customFetchAllSize;
	                recordGUIChangeEvent(GUIChangeEvent.NUMBER_RECORDS_UPDATE, getNumRecordsSpanId(), null, -2, -100);
	                
	                //Check to see if we reached the end of the result set.
	                if (!fetchMoreRows) {
	                    mFetchStopped = false;
	                    mFetchCompleted = true;
	                    mFormGrid.getFormOwner().getOwClient().closeWindow(this);
	                }
					break;
	            case RUNTIME_FETCH_ALL:
	                IGrid grid = mFormGrid.getGrid();
	                int fetchPageSize = grid.getFetchPageSize();
	                // Small page sizes are raised so each automatic post fetches at least
	                // sFetchMaxSize rows.
	                if (fetchPageSize <= sFetchMaxSize)
	                	fetchPageSize = sFetchMaxSize;
	                
	                mView.fetchNextPage(fetchPageSize);
	
	                mNumRecordsProcessed += mView.getNumRecordsProcessed();
	
	                // During a reporting find with rows still left, reaching the max reporting
	                // rows cleans the result set instead of recording a count update; the window
	                // closes only when the view reports last fetched or closed.
	                mRuntimeFetchRecordCount += fetchPageSize;
	                
                    //If this a reporting find and 'Fetch All' of fetch update dialog, we should clean the result set
                    //when max reporting rows limit is reached and it is not last fetched
                    if (grid.performingReportingFind() && !mView.isLastFetchedOrClosed() && mRuntimeFetchRecordCount >= grid.getMaxReportingRows())
                    	mView.cleanResultSet();
                    else
	                	recordGUIChangeEvent(GUIChangeEvent.NUMBER_RECORDS_UPDATE, getNumRecordsSpanId(), null, -2, -100);
	                
	                // Close the dialog once the result set is exhausted
	                if (mView.isLastFetchedOrClosed()) {
	                    mFetchStopped = false;
	                    mFetchCompleted = true;
	                    mFormGrid.getFormOwner().getOwClient().closeWindow(this);
	                }
					break;
	            case CUSTOM_FETCH_PAGE:
			        fetchPageSize = mFormGrid.getGrid().getFetchPageSize();
					mContinueCustomFetch = mFormGrid.customFetchN(fetchPageSize);
					
	                mCustomFetchRecordCount += fetchPageSize;
	                recordGUIChangeEvent(GUIChangeEvent.NUMBER_RECORDS_UPDATE, getNumRecordsSpanId(), null, -2, -100);
	
					int currentRowCount = mFormGrid.getGrid().getVisibleRowCount();
					
					// Closes when no rows remain or the grid has grown by a page; for example,
					// original 10 visible rows, page 100, now 115 visible gives 105, which is at
					// least 100, so it closes.
					if (!mContinueCustomFetch || currentRowCount - mOriginalRowCount >= fetchPageSize) {
	                    mFetchStopped = false;
	                    mFetchCompleted = true;
	                    mFormGrid.getFormOwner().getOwClient().closeWindow(this);						
					}
					break;
	            case RUNTIME_FETCH_PAGE:
	                fetchPageSize = mFormGrid.getGrid().getFetchPageSize();
	                
	                mView.fetchNextPage(fetchPageSize);
	
	                mRuntimeFetchRecordCount += fetchPageSize;
	                recordGUIChangeEvent(GUIChangeEvent.NUMBER_RECORDS_UPDATE, getNumRecordsSpanId(), null, -2, -100);
	                
	                currentRowCount = mFormGrid.getGrid().getVisibleRowCount();
					
					// The same page-growth rule as the custom page mode, with the view's end state
					// in place of customFetchN's result.
					if (mView.isLastFetchedOrClosed() || currentRowCount - mOriginalRowCount >= fetchPageSize) {
	                    mFetchStopped = false;
	                    mFetchCompleted = true;
	                    mFormGrid.getFormOwner().getOwClient().closeWindow(this);
					}
					break;
	            default:
	                break;
	        }
		}
		
		return true;
	}

	/////////////////////////////////////////////////////////////////////////
	// Fetch managers
	/////////////////////////////////////////////////////////////////////////

	// Fetches the detail data and continues with further pages until the result set is exhausted.
	private boolean runtimeFetchAll(BusinessView inView, IFormGrid inFormGrid, DBRef inRef, char inDetailState) {
		// The first page comes from fetchDetailData; later pages come from fetchNextPage, either
		// in the silent loop here or one per CONTINUE post.
		resetVariables(inView, inFormGrid);
		
		mView.fetchDetailData(mFormGrid.getGrid().getFetchPageSize(), inRef, inDetailState);
		mNumRecordsProcessed = mView.getNumRecordsProcessed();

		if (!mView.isLastFetchedOrClosed()) {
			// Determine if the form's grid is in 'silent' mode.
			if ( inFormGrid.getFormOwner().getOwClient().getInteractivityLevel()==0) {

				// Silent mode drains the whole result set in this call and returns true without a
				// window.
				while (!mView.isLastFetchedOrClosed()) {
					mView.fetchNextPage(mFormGrid.getGrid().getFetchPageSize());
					mNumRecordsProcessed += mView.getNumRecordsProcessed();
				}
				return true;
			}
			
			// The counter starts at one page, since that page is already loaded.
			mRuntimeFetchRecordCount = mFormGrid.getGrid().getFetchPageSize();
			mFetchStopped = false;
			mMode = RUNTIME_FETCH_ALL;
			inFormGrid.getFormOwner().getOwClient().showWindow(this, true);
		} else {
			mFetchCompleted = true;
		}

		// True when the first fetch ended the result set; after the window is shown it returns the
		// flag as it stands then.
		return mFetchCompleted;
	}
	
	/**
	 * Returns false when the first call or the silent loop fetched everything; otherwise shows the
	 * window and returns mFetchStopped.
	 */
	public boolean customFetchAll(IFormGrid inFormGrid) {
		resetVariables(null, inFormGrid);
		
		// customFetchN's result is treated as "more rows remain", so completion is its negation.
		mFetchCompleted = !inFormGrid.customFetchN(mFormGrid.getGrid().getFetchPageSize());

		if (!mFetchCompleted) {
			// Determine if the form's grid is in 'silent' mode.
			if ( inFormGrid.getFormOwner().getOwClient().getInteractivityLevel()==0) {
				// Local variable to store fetch page size
		        int fetchPageSize = mFormGrid.getGrid().getFetchPageSize();

				boolean more = inFormGrid.customFetchN(fetchPageSize);
				while (more) {
					more = inFormGrid.customFetchN(fetchPageSize);
				}
				return false;
			}
			
			// The counter starts at one page to account for the first fetch.
			mCustomFetchRecordCount = mFormGrid.getGrid().getFetchPageSize();
			mMode = CUSTOM_FETCH_ALL;
			inFormGrid.getFormOwner().getOwClient().showWindow(this, true);
		}
		return mFetchStopped;
	}

	/**
	 * Fetches until the grid shows one more full page or rows run out, and returns whether rows
	 * remain.
	 */
	public boolean customFetchOnePage(IFormGrid inFormGrid) {
		resetVariables(null, inFormGrid);
		
   		IGrid grid = mFormGrid.getGrid();
		mOriginalRowCount = grid.getVisibleRowCount();

   		// Local variable to store fetch page size
        int fetchPageSize = grid.getFetchPageSize();
        
		boolean more = mFormGrid.customFetchN(fetchPageSize);
		if (!more) {
			// Simple case -- no more rows exist
			mFetchCompleted = true;
			return false;
		}
		
		// An exact page gain from the first fetch is taken as done; rows may remain, so the grid
		// is flagged as having unfetched siblings.
		if (grid.getVisibleRowCount() - mOriginalRowCount==fetchPageSize) {
			mFetchCompleted = true;
			grid.setHasFirstLevelUnfetchedSibling();
			return more;
		}

		boolean showWindow = false;
		int recordCount = fetchPageSize;
		
		// Determine if the form's grid is in 'silent' mode.
		boolean silentMode = 
			mFormGrid.getFormOwner().getOwClient().getInteractivityLevel()==0;
		
		// Each pass adds one requested page to recordCount. With page size 100 and the default
		// limit of 2000, recordCount starts at 100 and reaches 2000 after the 19th pass; if rows
		// remain and fewer than 100 new rows are visible, a non-silent client gets the window.
		do {
			more = mFormGrid.customFetchN(fetchPageSize);
			recordCount += fetchPageSize;
			if (recordCount >= sSuppressLimit && more && grid.getVisibleRowCount() - mOriginalRowCount < fetchPageSize && !silentMode) {
				showWindow = true;
				break;
			}
 		} while (more && (grid.getVisibleRowCount() - mOriginalRowCount < fetchPageSize));
		
		// In window mode the counter continues from the rows already requested, and
		// processVirtualEvent carries on.
		if (showWindow) {
			mCustomFetchRecordCount = recordCount;
			mFetchStopped = false;
			mMode = CUSTOM_FETCH_PAGE;
			mContinueCustomFetch = more;
			if (mContinueCustomFetch) {
				grid.setHasFirstLevelUnfetchedSibling();
			}			
			mFormGrid.getFormOwner().getOwClient().showWindow(this, true);
		} else {
			mFetchCompleted = true;
			if (more) {
				grid.setHasFirstLevelUnfetchedSibling();
			}			
		}
		
		return more;
	}
	
	/**
	 * Starts a one-page runtime fetch with fetchDetailData, then pages on only when rows remain
	 * and the first page did not fill the grid.
	 */
	private void runtimeFetchStartPage(BusinessView inView, IFormGrid inFormGrid, DBRef inRef, char inDetailState) {
		resetVariables(inView, inFormGrid);
		
   		IGrid grid = mFormGrid.getGrid();

        int fetchPageSize = grid.getFetchPageSize();
		mOriginalRowCount = grid.getVisibleRowCount();
        
		mRuntimeFetchRecordCount = 0;
		mFetchCompleted = false;
		
		mView.fetchDetailData(fetchPageSize, inRef, inDetailState);
		mNumRecordsProcessed = mView.getNumRecordsProcessed();
		
		mRuntimeFetchRecordCount += fetchPageSize;
        
		int currentRowCount = grid.getVisibleRowCount();
		
		// Pages are added by rtFetchOnePage only when the view is not exhausted and the grid
		// gained less than a page.
		if (!mView.isLastFetchedOrClosed() &&  currentRowCount - mOriginalRowCount < fetchPageSize) {
			rtFetchOnePage();
		} else {
			mFetchCompleted = true;
		}
	}
	
	/**
	 * Relies on the caller having set mOriginalRowCount and the runtime counter; silent apps and
	 * interactivity level 0 keep the window from opening.
	 */
	private void rtFetchOnePage() {

		 int fetchPageSize = mFormGrid.getGrid().getFetchPageSize();
		
		boolean showWindow = false;
		
		// Determine if the form's grid is in 'silent' mode.
		boolean silentMode = 
			mFormGrid.getFormOwner().getOwClient().getInteractivityLevel()==0;
		int currentRowCount = 0;
		
		do {
			mView.fetchNextPage(fetchPageSize);
			mNumRecordsProcessed += mView.getNumRecordsProcessed();
			mRuntimeFetchRecordCount += fetchPageSize;
			currentRowCount = mFormGrid.getGrid().getVisibleRowCount();

			// With the counter at 100 after the detail fetch and page size 100, the 19th extra
			// page brings it to 2000; if rows remain and the grid is still short of a page, the
			// window opens.
			if (mRuntimeFetchRecordCount >= sSuppressLimit 
				&& !mView.isLastFetchedOrClosed() 
				&& currentRowCount - mOriginalRowCount < fetchPageSize 
				&& !silentMode
				&& !((OWVirtual) mFormGrid.getFormOwner().getOwClient()).isSilentApp()) {
				
				showWindow = true;
				break;
			}
		} while (!mView.isLastFetchedOrClosed() && currentRowCount - mOriginalRowCount < fetchPageSize);
		
		if (showWindow) {
			mFetchStopped = false;
			mMode = RUNTIME_FETCH_PAGE;
			mFormGrid.getFormOwner().getOwClient().showWindow(this, true);
		}
	}

    /**
     * With control option bit 8 unset and inNightWatchman false it fetches one page; otherwise it
     * fetches everything, silently or through the window.
     */
    public void runtimeNextPage(BusinessView inView, IFormGrid inFormGrid, boolean inNightWatchman) {
    	resetVariables(inView, inFormGrid);
        
    	OWClient client = mFormGrid.getFormOwner().getOwClient();
        // The transaction opened here is closed at the end with the records processed during this
        // call.
        if (client.getPerfMonAgent().isActive()) {
			String[] detailedSources = {inView.getName()};
			int[] counts = {0};
			client.getPerfMonAgent().startTransaction(302, 0L, detailedSources, counts, null);
        }
        
        mOriginalRowCount = mFormGrid.getGrid().getVisibleRowCount();
    
        if (!Util.BitTest(mFormGrid.getControlOption(),
				8)
				&& !inNightWatchman){
        	rtFetchOnePage();
        } else {
           	int fetchPageSize = mFormGrid.getGrid().getFetchPageSize();
            
        	mView.fetchNextPage(fetchPageSize);
        	mNumRecordsProcessed += mView.getNumRecordsProcessed();
        	
        	if (!mView.isLastFetchedOrClosed()) {
				// Determine if the form's grid is in 'silent' mode.
				if ( client.getInteractivityLevel()==0) {

				    while (!mView.isLastFetchedOrClosed()) {
						mView.fetchNextPage(fetchPageSize);
						mNumRecordsProcessed += mView.getNumRecordsProcessed();
					}
				} else {
					// Unlike runtimeFetchAll, the counter starts from the rows already shown plus
					// the page just fetched.
					mRuntimeFetchRecordCount = mOriginalRowCount + fetchPageSize;
					mFetchStopped = false;
					mMode = RUNTIME_FETCH_ALL;
					client.showWindow(this, true);
				}
        	}
        }
        if (client.getPerfMonAgent().isActive()) {
			int[] counts = {mNumRecordsProcessed};
			client.getPerfMonAgent().stopTransaction(302, null, counts, null);
        }

    }
    
	/**
	 * Without a grid only the prefix is returned; this id is the sender of REFRESH events.
	 */
	public String getFullyQualifiedId() {
		String id = "fetchUpdateFor_";
		
		if (mFormGrid == null)
			return id;
		
		return id + mFormGrid.getFormOwner().getFullyQualifiedId();
	}
	
	/**
	 * The span id is the fully qualified id plus an underscore and NUMBEROFROWS, shared by the
	 * rendered span and the update events.
	 */
	private String getNumRecordsSpanId() {
		return getFullyQualifiedId() + "_" + NUMRECORDS_SPAN_ID;
	}

	// IFetchManager methods
	
	public boolean customFetch(IFormGrid formgrid)
	{
		return customFetch (formgrid, false);
	}
	
	/**
	 * || binds tighter than ?:, so bit 8 of the control option or inFetchAll selects
	 * customFetchAll, and otherwise customFetchOnePage runs.
	 */
	public boolean customFetch(IFormGrid inFormGrid, boolean inFetchAll) {
		return 	Util.BitTest(inFormGrid.getControlOption(), 8) 
			|| inFetchAll 
			? customFetchAll(inFormGrid) 
			: customFetchOnePage(inFormGrid);
	}
	
	/**
	 * Wraps the chosen runtime fetch in performance transaction 302 when the agent is active,
	 * reporting mNumRecordsProcessed at the end.
	 */
	public void runtimeFetch(BusinessView inView, IFormGrid inFormGrid, DBRef inRef, char inDetailState, boolean inFetchAll) {
    	OWClient client = inFormGrid.getFormOwner().getOwClient();
        if (client.getPerfMonAgent().isActive()) {
			String[] detailedSources = {inView.getName()};
			int[] counts = {0};
			client.getPerfMonAgent().startTransaction(302, 0L, detailedSources, counts, null);
        }
		
		if (Util.BitTest(inFormGrid.getControlOption(),
				8) || inFetchAll) {
			runtimeFetchAll(inView, inFormGrid, inRef, inDetailState);
		} else {
			runtimeFetchStartPage(inView, inFormGrid, inRef, inDetailState);
		}
		
		if (client.getPerfMonAgent().isActive()) {
			int[] counts = {mNumRecordsProcessed};
			client.getPerfMonAgent().stopTransaction(302, null, counts, null);
        }
	}
	
	/**
	 * Called first by every fetch entry point so that no counter, flag or mode from an earlier
	 * fetch remains; the recording flag is kept but recorded events are cleared.
	 */
	private void resetVariables(BusinessView inView, IFormGrid inFormGrid) {
		mView = inView;
		mFormGrid = inFormGrid;
		mRuntimeFetchRecordCount = 0;
		mCustomFetchRecordCount = 0;
		mNumRecordsProcessed = 0;
		mContinueCustomFetch = false;
		mOriginalRowCount = 0;
		mFetchCompleted = false;
		mFetchStopped = false;
		mMode = NO_MODE;
		if (mGuiChangeRecords != null) mGuiChangeRecords.clear();
	}
	public IFormGrid getFormGrid() {
		return mFormGrid;
	}
	
	/**
	 * Check whether this request is posting continuation to
	 * Fetch Update Dialog.
	 * 
	 * @param inRequest the incoming request
	 * @return true if the request posts the continue command to the fetch update form
	 */
	public static boolean isDTAEventFetchManagerContinueRequest(MafletRequest inRequest) {
		// The form id is read from the namespace-prefixed formOID parameter and the command from
		// 0_cmd; both must match for true.
		String formID = MafletRequestUtils.getParameter(inRequest, inRequest.getNamespace() + "formOID");
		if (formID != null && formID.equals(VTFetchManager.FORMNAME)) {
			String cmd = inRequest.getParameter("0_cmd");
			if (cmd != null && cmd.equals(VTFetchManager.CONTINUE_COMMAND)) {
				return true;
			}
		}
		
		return false;
	}
}
