package com.brivoza.runtime.vtcomponent.form;
import com.brivoza.base.util.HTMLEncoder;
import com.brivoza.base.util.JdeDtaEventFormatter;
import com.brivoza.jas.RecentReportsInfo;
import com.brivoza.legacy.WebApp;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.engine.form.FormEngine;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.interfac.IApplicationStackObject;
import com.brivoza.runtime.interfac.IDebuggable;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.ITabPane;
import com.brivoza.runtime.model.ErrorSummary;
import com.brivoza.runtime.model.form.FormModel;
import com.brivoza.runtime.virtual.ErrorViewServlet;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.vtcomponent.VTComponent;
import com.brivoza.runtime.vtcomponent.VTContainer;
import com.drarirex.e1.container.MafletRequest;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * A form component that contains sub-components.
 */

public class VTForm extends VTContainer
						 implements IForm, IDebuggable, IApplicationStackObject, Serializable     {

	/** The model for the form. */
	protected 		FormModel	mModel;

	/** Engine for the form. */
	protected	 	transient	FormEngine mEngine;

	/** GUI change events collected for the client. */
	private transient Vector mGuiChangeRecords = null;

	// deferred scripts: [0] and [1] hold the paired values sent in one JavaScript event
	private transient ArrayList[] mDeferJavaScripts = null;

	// appended to the last "controls below" script
	private transient StringBuffer mSFAffectedString = null;



	public void removeGUIChangeEventOfSubFormControls(Object aID)
	{
		GUIChangeEvent myEvent = null;
		String tempString = null;
		int startPrefix;

		// Walks backward so removals don't shift entries still to be visited. Only IDs containing
		// '_' can match. With aID "F1", an ID "F1_C5" is removed because the part before its last
		// '_' is "F1", while "F1" alone is kept.
		for( int ii=mGuiChangeRecords.size()-1; ii >= 0; ii--){
			myEvent = (GUIChangeEvent) mGuiChangeRecords.get(ii);
			tempString = myEvent.getIdObject().toString();
			startPrefix = tempString.lastIndexOf("_");
			if (startPrefix >= 0 ){
				tempString = tempString.substring(0,startPrefix);
				if (aID.toString().equals(tempString) ){
						mGuiChangeRecords.remove(ii);
					}
			}
		}
	}

	private void removeGUIChangeEventsOfControl(Object aID){
		GUIChangeEvent myEvent = null;

		for( int ii=mGuiChangeRecords.size()-1; ii >= 0; ii--){
			myEvent = (GUIChangeEvent) mGuiChangeRecords.get(ii);
			// Types 108, 4 and 105 of the control are kept.
			if ( (myEvent.getIdObject().equals(aID)) &&  //keeps the events of types 108, 4 and 105
				 (myEvent.getEventType() != 108) &&
				 (myEvent.getEventType() != 4) &&
				 (myEvent.getEventType() != 105))
				mGuiChangeRecords.remove(ii);
		}
	}

	private void removeLastGUIEventOfControl(Object aID, int eventType){
		GUIChangeEvent myEvent = null;

		// Scanning from the end makes the first match the latest event of that type.
		for( int ii=mGuiChangeRecords.size()-1; ii >= 0; ii--){
			myEvent = (GUIChangeEvent) mGuiChangeRecords.get(ii);
			if ( (myEvent.getIdObject().equals(aID)) &&
				 (myEvent.getEventType() == eventType) ) {
				mGuiChangeRecords.remove(ii);
				break;       // only the last one
			}
		}
	}

	//for every event of type 108, removes the other events of that control except types 108, 4 and 105.
	private void checkCtrlVisibleEvents() {
		GUIChangeEvent myEvent = null;
		Vector involatileVector = (Vector) mGuiChangeRecords.clone(); //clone it since the original is modified
		int eventType;

		// Type 108 events survive removal, so every 108 in the copy is still in the list. A
		// control with several 108 events is cleaned once per event, with the same result.
		for (int ii=0; ii <involatileVector.size();ii++){
			myEvent = (GUIChangeEvent) involatileVector.get(ii);
			eventType = myEvent.getEventType();
			if(eventType == 108){
				removeGUIChangeEventsOfControl(myEvent.getIdObject());
			}
		}
	}

	/*
	*  Adds an aggregate event before the first load/unload/update event of a control
	*  and a closing event after its last one.
	*/
	private void insertAggregationEvents(MafletRequest mr) {
		int eventType;
		GUIChangeEvent myEvent = null, newEvent = null;
		Object controlID;

		HashMap controlMap = new HashMap();    // Map of controls that already have an aggregate event.
		ArrayList datagridMap = new ArrayList();    // List of datagrid column events.

		// Wrapping types are 202, 203, 204, 205, 223, 120 and 121. The first event of each such
		// control gets an opening event inserted in its place: 125 for 120 and 121, and 226,
		// filled with the control's data, for the others.
		for (int ii=0; ii < mGuiChangeRecords.size(); ii++) {
			myEvent = (GUIChangeEvent) mGuiChangeRecords.get(ii);
			eventType = myEvent.getEventType();
			controlID = myEvent.getIdObject();

			if (eventType != 203 &&
			    eventType != 202 &&
			    eventType != 204 &&
			    eventType != 205 &&
			    eventType != 223 &&
			    eventType != 120 &&
			    eventType != 121 ) {

				if (eventType == 223) {
					// Only the first occurrence of a control name is added.
					if (!datagridMap.contains(controlID)) {
						GUIChangeEvent newECEvent = new GUIChangeEvent(234, controlID);
						mModel.getComponentChangeListener(controlID).prepareGUIChangeEventDataForDTA(mr, newECEvent);
						mGuiChangeRecords.add(newECEvent);
						datagridMap.add(controlID);
					}
				} else if (eventType == 0 && myEvent.getParams() != null
						&& myEvent.getParams().containsKey("NOSCROLL")
						&& controlMap.containsKey(myEvent.getIdObject())) {
					// A type 0 event carrying NOSCROLL marks the control's 226 opening event with
					// NOSCROLL. controlMap only holds controls whose opening event came earlier in
					// the list.
					newEvent = (GUIChangeEvent) controlMap.get(myEvent.getIdObject());
					if(newEvent.getEventType() == 226)
						newEvent.setExtraParameter("NOSCROLL", new Boolean(true));
				}
			}
			else if (!controlMap.containsKey(controlID)) {

				if (eventType != 203 &&
				    eventType != 202 &&
				    eventType != 205 &&
				    eventType != 204 &&
				    eventType != 223) {

					newEvent = new GUIChangeEvent(125, controlID, null, -2, -100);
				}
				else {

					newEvent = new GUIChangeEvent(226, controlID, null, -2, -100);

					// Now add the data to the aggregate event
					mModel.getComponentChangeListener(newEvent.getIdObject()).prepareGUIChangeEventDataForDTA(mr, newEvent);
				}

				// Add the aggregate event before the control's first event and put it into the map.
				mGuiChangeRecords.add(ii, newEvent);
				controlMap.put(controlID, newEvent);
			}
		}       // End for loop



		// Now add the closing events after the last event of each control.
		controlMap.clear();
		// Walks backward so that inserting at ii+1 never shifts an index still to be visited. The
		// last event of each wrapping control gets a closing event right after it: 126 for 120 and
		// 121, 227 for the others.
		for (int ii=mGuiChangeRecords.size()-1; ii > 0; ii--) {
			myEvent = (GUIChangeEvent) mGuiChangeRecords.get(ii);
			eventType = myEvent.getEventType();
			controlID = myEvent.getIdObject();
            newEvent = null;
            if (!controlMap.containsKey(controlID)) {
				if ( (eventType == 203)||
					 (eventType == 202)||
					 (eventType == 204)||
					 (eventType == 205)||
					 (eventType == 223) ||
					 (eventType == 120) ||
					 (eventType == 121))
				 {

					if (eventType != 203 && eventType != 202 && eventType != 205 && eventType != 204 && eventType != 223)
						newEvent = new GUIChangeEvent(126,controlID, null, -2, -100);
					else
						newEvent = new GUIChangeEvent(227,controlID, null, -2, -100);

					mModel.getComponentChangeListener(controlID).prepareGUIChangeEventDataForDTA(mr, newEvent);


					if (newEvent != null){
						// Add the closing event to the list and put into the map.
						mGuiChangeRecords.add(ii+1, newEvent);
						controlMap.put(controlID, newEvent);
						if (newEvent.getEventType() == 227) {
							// A 227 closing drops the control's latest 234 event.
							removeLastGUIEventOfControl(controlID,234);
						}

					}
				}
			}
		}
	}

	/*
	*  The table row changes will be consolidated and superceded ones will be removed
	*
	*/
	private void consolidateAndRemoveSupercededEvents() {
		// Walks the events from last to first. Consecutive 200 or 225 events of the same control,
		// row object and row number form one run. Each run is rewritten as a single event of type
		// 1000 plus the run type, stored in the slot of the run's latest event. Every other event
		// of the run becomes a no-op (type 0), which removeNoOpEvents then drops.
		int currentType = 0, currentRow = 0, tempType, startPosition = 0;
		StringBuffer buff = new StringBuffer(500);
		String currentId = null;
		Object currentRo = null;
		GUIChangeEvent myEvent;
		boolean firstInSet = true;

		Collection bouncerControls = new ArrayList();  //controls that get an event of type 404 at the end

		//walk the events in reverse order

		for (int ii=mGuiChangeRecords.size()-1;ii>=0;ii--) {

			myEvent = (GUIChangeEvent) mGuiChangeRecords.get(ii);
			if (myEvent != null){
				tempType = myEvent.getEventType();

				switch (tempType) {
					case 200:
					case 216:{
						// A 200 or 216 event for which lookupEvent finds a matching 203 event is
						// turned into a no-op.
						if(lookupEvent(203,myEvent.getIdObject(),myEvent.getRowObject(),-2,myEvent.getRowNumber()) != null)
							myEvent.setEventType(0);
					}
					break;
					default:
						break;
				}

				switch  (myEvent.getEventType()) {
					// No-ops are skipped without closing the open run, so they never split it.
					case 0: {
						continue;
					}
					case 200:
					case 225: {
						// A switch between 200 and 225 closes the open run before a new one
						// starts.
						if (currentType != tempType &&
							currentType != 0) {
							createRowValuesEvent(currentId, currentRow, currentRo, buff, startPosition, currentType);
							currentType = 0;
							currentId = null;
						}
						if (null == currentId) {
							buff = new StringBuffer(500);
							buff.append("[");
							firstInSet = true;
							currentId = myEvent.getIdObject().toString();
							currentRo = myEvent.getRowObject();
							currentRow = myEvent.getRowNumber();
							startPosition = ii;
							currentType = tempType;
						}

						// Row objects are compared by identity, not by equals.
						if (currentId.equals(myEvent.getIdObject().toString()) &&
							currentRo == myEvent.getRowObject() &&
							currentRow == myEvent.getRowNumber()) {

							if (firstInSet == false)
								buff.append(",");
							else
								firstInSet = false;

							buff.append("{C:").append(myEvent.getColumn()).append(",");
							// Each column adds {C:column,V:"value"}. Take "x" on column 2 followed
							// by "y" on column 5 of one row: the walk gives
							// [{C:5,V:"y"},{C:2,V:"x"}] once the bracket is closed, newest column
							// first.
							buff.append("V:\"").append(JdeDtaEventFormatter.escapeForDta(myEvent.getHTMLValue())).append("\"}");
							//mark the event as a no-op.
							myEvent.setEventType(0);
							continue;
						} else {
							// A different control or row closes the open run.
							createRowValuesEvent(currentId, currentRow, currentRo, buff, startPosition, currentType);
						}
						currentType = 0;
						currentId= null;
						continue;
				   }
				   case 400:
				   case 401:
				   case 402:
				   case 403:
				   case 405:
				   case 406:
				   case 407: {
					   // Each control is recorded once, in reverse list order.
					   if ( ! bouncerControls.contains(myEvent.getIdObject()) )
							bouncerControls.add(myEvent.getIdObject());
					   break;
				   }
				   default:
					   break;
				}
				// Any other event type closes the open run.
				if (currentType != 0) {
					createRowValuesEvent(currentId, currentRow, currentRo, buff, startPosition, currentType);
					currentType = 0;
					currentId= null;
				}
			}
		}
		// Flushes a run that reaches the start of the list.
		if (currentType != 0)
			createRowValuesEvent(currentId, currentRow, currentRo, buff, startPosition, currentType);

		Iterator iter = bouncerControls.iterator();
		while (iter.hasNext()) {
			// One 404 event per recorded control is appended at the end of the list.
			mGuiChangeRecords.add(new GUIChangeEvent(404, iter.next()));
		}
	} //end of consolidateAndRemoveSupercededEvents


	/*
	*  No-op events are removed.
	*/
	private void removeNoOpEvents(){
		GUIChangeEvent myEvent = null;

		for (int ii=mGuiChangeRecords.size()-1;ii>=0;ii--) {
			myEvent = (GUIChangeEvent) mGuiChangeRecords.get(ii);
			if (myEvent != null){
				if (0 == myEvent.getEventType() )
					mGuiChangeRecords.remove(ii);
			}
		}

	}

	/**
	 * Adds the tab page error events that the form's tab panes create.
	 */
	private void insertTabPageErrorEvents() {

		// instanceof is false for null, so a null model also returns here.
		if ( ! ( mModel instanceof FormModel ) )
			return;

		Collection tabPanes = mModel.getTabPanes();

		if ( tabPanes != null )
		{
			GUIChangeEvent event;
			Iterator iter = tabPanes.iterator();
			ITabPane pane;

			while ( iter.hasNext() )
			{
				pane = ( ITabPane ) iter.next();

				event = pane.createTabPageErrorEvent();
				if ( event != null )
					mGuiChangeRecords.add( event );
			}
		}
	}


	private void insertSystemErrorEvents() {

		if(((OWVirtual) getOwClient()).isErrorSet()) {
			GUIChangeEvent sysErrorEvent = new GUIChangeEvent(3,
															 getFullyQualifiedId(),
															 null,
															 -2,
															 -100);
			sysErrorEvent.setHTMLValue(((OWVirtual) getOwClient()).getSysErrorMessagesBuffer().toString());
			mGuiChangeRecords.add(sysErrorEvent);
		}
	}

	private void insertSystemWarningEvents() {

		if(((OWVirtual) getOwClient()).isWarningSet()) {

			GUIChangeEvent sysWarningEvent = new GUIChangeEvent(11,
																getFullyQualifiedId(),
																null,
																-2,
																-100);
			sysWarningEvent.setHTMLValue(((OWVirtual) getOwClient()).getSysWarningMessagesBuffer().toString());
			mGuiChangeRecords.add(sysWarningEvent);
		}
	}

	private void insertGotoURLEvents() {
		ArrayList urlSet = ((OWVirtual) getOwClient()).getURLs();

		if ((urlSet != null) && (urlSet.size() > 0)) {
			// One type 6 event is added per URL, in list order. The list is then cleared so each
			// URL is sent once.
			for (int ii=0; ii < urlSet.size();ii++) {
				GUIChangeEvent urlEvent = new GUIChangeEvent(6,
												   getFullyQualifiedId(),
												   null,
												   -2,
												   -100);
				// URLEncoder.encode turns spaces into '+' and a literal '+' into %2B, so every '+'
				// left comes from a space. conformEncodedURLSpaces changes those to %20. For
				// example, "a b+c" becomes "a+b%2Bc", then "a%20b%2Bc".
				String tempString = URLEncoder.encode(urlSet.get(ii).toString());

				tempString = conformEncodedURLSpaces(tempString);
				urlEvent.setURLValue(tempString);
				mGuiChangeRecords.add(urlEvent);
			}
			((OWVirtual) getOwClient()).clearURLs();
		}
	}

	private void checkRecentReportStatus() {
		// Any exception, including a missing session, is swallowed, so report status never stops
		// the event list from being built.
		try
		{
			RecentReportsInfo rrci =
					getNetManager().getUserSession().getRecentReportsInfo();

			if (!isDataBrowser())
			{
				if (rrci.isNewDataWaiting())
				{
					// The flag is cleared before queuing so the update goes out once. Data browser
					// forms leave the flag set.
					rrci.clearNewDataWaitingFlag();

					GUIChangeEvent sendReportUpdateEvent =
							new GUIChangeEvent(14, getFullyQualifiedId(), null, -2, -100);

					mGuiChangeRecords.add(sendReportUpdateEvent);
				}
			}
		} catch (Exception ex)
		{
				// failures are ignored
		}
	}

	private void createRowValuesEvent(String aControlString,
										   int aRow,
										   Object aObjectRef,
										   StringBuffer aBuff,
										   int index,
										   int aEventType) {
		// 200 becomes 1200 and 225 becomes 1225.
		GUIChangeEvent newEvent = new GUIChangeEvent( 1000 + aEventType, aControlString);
		newEvent.setRowNumber(aRow);
		newEvent.setRowObject(aObjectRef);
		newEvent.setExtraParameter("COLS", aBuff.toString()+"]");

		// Replaces rather than inserts, so indices taken during the reverse walk stay valid.
		mGuiChangeRecords.setElementAt(newEvent, index);
	}

	private String conformEncodedURLSpaces(String aString){
		StringBuffer buff = new StringBuffer(aString.length() + 10);

		for (int ii=0; ii< aString.length();ii++) {
			if (aString.charAt(ii) != '+')
				buff.append(aString.charAt(ii));
			else
				buff.append("%20");
		}
		return buff.toString();

	}

	private void insertJavaScriptEvalEvent(Vector eventVector) {
		GUIChangeEvent newEvent = null;

    // [0] and [1] must be the same length, because each index i adds its pair in order. Two pairs
    // give new Array("a0","b0","a1","b1"). Values are appended as they stand, so they must already
    // fit inside a double-quoted script string.
    if ((mDeferJavaScripts != null) &&
        (mDeferJavaScripts[0].size() > 0)) {
      StringBuffer scriptsBuffer = new StringBuffer(100).append("new Array(");
      for (int i = 0; i < mDeferJavaScripts[0].size(); i++) {
        if (i != 0) {
          scriptsBuffer.append(',');
        }
        scriptsBuffer.append('"').append(mDeferJavaScripts[0].get(i)).append('"');
        scriptsBuffer.append(',');
        scriptsBuffer.append('"').append(mDeferJavaScripts[1].get(i)).append('"');
      }
      scriptsBuffer.append(")");

      newEvent = new GUIChangeEvent(7,
                                    getFullyQualifiedId(), null, -2, -100);
      newEvent.setHTMLValue(scriptsBuffer.toString());
      eventVector.add(newEvent);

      // Cleared so each deferred script is sent once.
      mDeferJavaScripts[0].clear();
      mDeferJavaScripts[1].clear();
    }

		ArrayList effectedControls = getEffectedControlsBelow();
		if (effectedControls != null){
			StringBuffer buf = new StringBuffer(286);
			ArrayList elist;
			VTComponent ctrl;
			buf.append("var controlsEffected;");
			HashMap controlData;

			for (int ii = 0; ii < effectedControls.size(); ii++){
				controlData = (HashMap) effectedControls.get(ii);
				// Each entry is a map whose key is the control and whose value lists the IDs below
				// it; only the first key is read.
				ctrl =  (VTComponent) controlData.keySet().iterator().next();
				elist = (ArrayList) controlData.get(ctrl);
				if (elist.size() > 0){
					// An entry with IDs a and b gives "controlsEffected = new Array('a','b');"
					// followed by a setControlsBelow call with the control's ID and height.
					buf.append("controlsEffected = ");
					buf.append("new Array(");
					for (int ii2=0;ii2 < elist.size();ii2++){
						if (ii2 > 0)
							buf.append(',');
						buf.append("\'");
						buf.append(elist.get(ii2));
						buf.append("\'");
					}
					buf.append(");\n");
					buf.append("FCHandler.setControlsBelow('");
					buf.append(ctrl.getFullyQualifiedId());
					buf.append("',");
					buf.append(ctrl.getBounds().getHeight());
					buf.append(",controlsEffected");
					buf.append(");\n");
				}
				// mSFAffectedString is appended only for the last entry.
				if (ii == effectedControls.size()-1)
					buf.append(mSFAffectedString);
				newEvent =  new GUIChangeEvent(8,
							getFullyQualifiedId(), null, -2, -100);
				newEvent.setHTMLValue(buf.toString());
				eventVector.add(newEvent);
			}
			clearEffectedControlsBelow();
		}
	}

	/**
	* Fills in the event data based on the event type; other types are handled by the superclass.
	*/
	@Override
	public void prepareGUIChangeEventDataForDTA(MafletRequest mr, GUIChangeEvent view) {
		switch(view.getEventType()){

				case 1:
				case 605: {
					OWVirtual owClient = (OWVirtual) getOwClient();
					String url = owClient.getRefreshURL();

					// Any mode but 2 sends only the parameters. Mode 1 with type 605 also prefixes
					// the portal builder servlet path.
					if (owClient.getExecutionMode() != 2) {
						view.setExtraParameter("URLTYPE", "PARAMS_ONLY");
						if (owClient.getExecutionMode() == 1 && view.getEventType() == 605) {
							StringBuffer buf = new StringBuffer(286);
							buf.append(WebApp.getWebApp()).append("/servlet/com.brivoza.portal.PortalBuilderServlet?");
							buf.append(url);
							url = buf.toString();
						}
					}
					else if (owClient.getRedirectClose() &&
					   owClient.getApplicationStackSize() == owClient.getStackSizeForNormalPortletState() &&
					   getControlType().equals("VTPortlet"))
					{
	    			// Mode 2 closes through the MAF close URL only with redirect close set, a
	    			// stack size equal to the normal portlet state size and a VTPortlet control.
	    			// It also stores "normal" as the runtime state under the request namespace.
	    			url = owClient.getMAFCloseURL();
	    			mr.getSession().setAttribute(mr.getNamespace()+"PortletRuntimeState", "normal");
          }
					else {
						view.setExtraParameter("REFRESHFORM", owClient.getRefreshForm(mr));
					}

					view.setHTMLValue(url);
					break;
				}
				case 2:{
						//populate errors and warnings into RowNumber and column of event...
						ErrorSummary errorSummary = getErrorSummary();

						int errorCount = errorSummary.getErrorCount();
						int warningCount = errorSummary.getWarningCount();

						// The error count goes in the row number and the warning count in the
						// column.
						view.setRowNumber(errorCount);
						view.setColumn(warningCount);
						break;
				}
				case 3:{
						view.setHTMLValue(((OWVirtual) getOwClient()).getSysErrorMessagesBuffer().toString());
						break;
				}
				case 4: {
						//call ErrorViewServlet here directly...
						StringWriter messageBuffer = new StringWriter();
						PrintWriter out = new PrintWriter (messageBuffer);

						ErrorViewServlet.service(((OWVirtual) getOwClient()).getLoginEnvironment(),
													out,
													this,
													true,
													((OWVirtual) getOwClient()).getNamespace());
						// Closing flushes the PrintWriter before the buffer is read.
						out.close();
						String actionHTML = messageBuffer.toString();
						view.setHTMLValue(actionHTML);
						break;
				}
				case 5: {
						view.setHTMLValue (HTMLEncoder.encode(getTitle()));
						break;
				}
				case 11: {
						view.setHTMLValue(((OWVirtual) getOwClient()).getSysWarningMessagesBuffer().toString());
						break;
				}
				case 12: {

					OWVirtual owClient = (OWVirtual) getOwClient();
          String url;
					if(owClient.getExecutionMode() == 1)
          {
						// The random dummyparam makes each URL differ, so a cached page is not
						// reused.
						url = mr.createResourceUrl("/servlet/com.brivoza.portal.PortalBuilderServlet?") +
					 	owClient.getRefreshURL() + "&formonlyindex=top&dummyparam=" + new Random().nextInt();
          }
          else {
						url = owClient.getRefreshURL() + "&formonlyindex=top&dummyparam="
						+ new Random().nextInt();
					}

					view.setHTMLValue(url);
					// Adds 13 to the width and 90 to the height of the form bounds.
					view.setExtraParameter("width", new Integer(getBounds().width+13));
					view.setExtraParameter("height", new Integer(getBounds().height+90));
					view.setExtraParameter("titleText", getEncodedTitle());

          ResourceBundle bundle = getOwClient().getBundle() ;
          view.setExtraParameter("about", Util.getBundleString(bundle, "JH_ABOUTTOOLTIP", "About (Ctrl + Shift + J)"));
          view.setExtraParameter("help", Util.getBundleString(bundle, "JAVA_HELP", "Help"));

					view.setExtraParameter("contextID", getAppObjKey().getFormID());
					view.setExtraParameter("wideContextID", getAppObjKey().getAppID());

					// The modal close flag is reset once the URL is built, as for type 13.
					if(owClient.isModalCloseRecorded())
						owClient.resetModalCloseRecorded();

					break;
				}
				case 13: {

					OWVirtual owClient = (OWVirtual) getOwClient();

					String url = owClient.getRefreshURL();
					view.setHTMLValue(url);

					if(owClient.isModalCloseRecorded())
						owClient.resetModalCloseRecorded();

					break;
				 }
				default:
						super.prepareGUIChangeEventDataForDTA(mr, view);
		}
	}

	/**
	* Replaces the virtual row object of the control's row events with the real row
	* and its row number.
	**/
	private void replaceVirtualRow(Object aID, Object hashObject, int realRowNumber) {
		GUIChangeEvent myEvent = null;

		// Anything but a HashMap leaves the events unchanged.
		if (!(hashObject instanceof HashMap))
			return;

		Object virtualRow = ((HashMap) hashObject).get("VIRTUALROW");
		Object realRow = ((HashMap) hashObject).get("ROBJ");
		int eventType;

		for( int ii=mGuiChangeRecords.size()-1; ii >= 0; ii--){
			myEvent = (GUIChangeEvent) mGuiChangeRecords.get(ii);
			if (myEvent != null){
				eventType = myEvent.getEventType();
				// Only the listed row event types of this control whose row object is the virtual
				// row itself (identity) move to the real row.
				if ( (myEvent.getIdObject().equals(aID)) &&
					 (myEvent.getRowObject() == virtualRow) &&
					 ((eventType == 221) ||
					  (eventType == 228) ||
					  (eventType == 222) ||
					  (eventType == 229) ||
					  (eventType == 225) ||
					  (eventType == 230))){
						myEvent.setRowObject(realRow);
						myEvent.setRowNumber(realRowNumber);
				}
			}
		}
	}

	/**
	 * Answers the list of relative forms
	 *
	 * @return ArrayList of other relative IForm
	 */
	@Override
	public ArrayList getRelatives() {
		// Only modeless forms answer, with their parent form's relatives; all others return null.
		if ( mModel.isModeless() )
			return mModel.getParentForm().getRelatives();

		return null;
	}

	/**
	* Does nothing.
	**/
	@Override
	public void addRelative(IForm relative) {
	}

	/**
	* Does nothing.
	**/
	@Override
	public void removeRelative(IForm relative) {
	}

	/**
	* Answers whether the model has a parent connection.
	**/
	public boolean hasParentConnection() {
		return mModel.hasParentConnection();
	}

	@Override
	public void setParentConnection(boolean aFlag) {
		mModel.setParentConnection(aFlag);
	}

	/**
	* Calls the engine to do the update from the Changed Object.
	*/
	@Override
	public void updateFormFromChangedObject(HashMap aChangedObject, IForm remoteForm ){
		mEngine.updateFormFromChangedObject(this, mModel, aChangedObject, remoteForm);
	}
}
