package com.brivoza.runtime.vtcomponent.form;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.base.DDInfoException;
import com.brivoza.runtime.base.FormInfo;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.base.VTFormEvent;
import com.brivoza.runtime.base.VirtualEventException;
import com.brivoza.runtime.engine.form.FormEngine;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.interfac.IApplicationStackObject;
import com.brivoza.runtime.interfac.IDebuggable;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.model.form.FormModel;
import com.brivoza.runtime.virtual.ErrorViewServlet;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.vtcomponent.VTComponent;
import com.brivoza.runtime.vtcomponent.VTContainer;
import com.brivoza.runtime.vtcomponent.VTFocusManager;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletRequest;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Vector;

public class VTForm extends VTContainer implements IForm, IDebuggable, IApplicationStackObject, Serializable {

	protected FormModel 	mModel;
	protected transient FormEngine mEngine;
	protected transient VTFocusManager mFocusManager;
	protected ArrayList mControlsAboveGrid = new ArrayList();
	protected ArrayList mControlsBelowGrid = new ArrayList();
	protected transient VTFormRenderAdaptee mRenderer = null;
	protected String mFooterMenu = null;
	// flag used for exporting values
	private transient int mIsExport = 0;

	// flag used for importing values
	private transient boolean mIsImport = false;

	//controls below the grid collected during change event processing
	protected transient ArrayList mEffectedControlsBelow;
	// member varible to hold the footermenu items
	protected Vector  mFooterMenuItems;

	private transient boolean mRecordingStarted = false;
	/**
	 * Starts suppressed, so recording needs both startRecording() and suppressRecording(false).
	 * Deserialized forms start unsuppressed, since the initializer does not run.
	 */
	private transient boolean mRecordingSuppressed = true;

	private transient Vector mGuiChangeRecords = null;

	protected transient boolean mRenderingInDTAMode = false;

	private transient ArrayList[] mDeferJavaScripts= null;

	private transient int mERRowForChildMappingLink = -1;

	private transient StringBuffer mSFAffectedString = null;



	public Object getEventScopeVariables() {
		return mModel.getEventScopeVariables();
	}

	public void setEventScopeVariables(Object parm1) {
		mModel.setEventScopeVariables(parm1);
	}

	public void refreshEventScopeVariables() {
		mModel.refreshEventScopeVariables();
	}

	public boolean getAndResetDataChangedFlagForSLBF() {
		return mModel.getAndResetDataChangedFlagForSLBF();
	}

	public void setDataChangedFlagForSLBF() {
		mModel.setDataChangedFlagForSLBF();
	}

	public AppObjKey getAppObjKey() {
		return mModel.getAppObjKey();
	}

	public boolean hasEventRules(Object caller, int controlIndex) {

		// A form without an ER module reports no event rules for any control.
		if (mModel.getERModule() == null) return false;

		return mModel.getERModule().hasEventRules(caller, controlIndex);
	}

	public boolean isDetailRecordFetched() {
		return mModel.isDetailRecordFetched();
	}


	public ArrayList getControlsAboveGrid() {
		return mControlsAboveGrid;
	}

	public void addControlsAboveGrid (VTComponent control) {
		addControlInOrder(mControlsAboveGrid, control);
	}

	public ArrayList getControlsBelowGrid() {
		return mControlsBelowGrid;
	}

	/**
	 * Despite its name this replaces the list, keeping the caller's list by reference.
	 */
	public void getControlsBelowGrid (ArrayList controls) {
		mControlsBelowGrid = controls;
	}

	public void addControlsBelowGrid (VTComponent control) {
		addControlInOrder(mControlsBelowGrid, control);
	}

	public void renderSilentApp(MafletRequest request, PrintWriter out) {
		// Render the Form using Silent User Client
		mRenderer = new VTFormRenderAdaptee();
		mRenderer.renderFormSilent(out, request,this);
	}

	public void renderEURApp(MafletRequest request, PrintWriter out) {
		mRenderer = new VTFormRenderAdaptee();
		mRenderer.renderFormForEUR(out, request,this);

	}

	public void renderHTML4(MafletRequest request, PrintWriter out)	{
		String modalformindex = request.getParameter("formonlyindex");
		if(isModalDisplay()) {
			if(modalformindex != null) {
				mRenderer = new VTFormRenderAdaptee();
			}
			else {
				mRenderer = new VTModalFormRenderAdaptee();
			}
		}

		if(mRenderer == null) {
			mRenderer = new VTFormRenderAdaptee();
		}
		// Leaving import mode on render turns recording back on before the page is produced.
		if (getIsImport()) {
			suppressRecording (false);
			setIsImport(false);
		}

		// render the form at the given index of the application stack
		if(isModalDisplay() && modalformindex != null && !"top".equals(modalformindex)) {
      // A non-numeric formonlyindex throws NumberFormatException, and an index outside the stack
      // throws. "top" renders this form instead.
      int formindex = new Integer(modalformindex).intValue();
			VTForm childform = (VTForm)((OWVirtual)getOwClient()).copyApplicationStack().elementAt(formindex);
			mRenderer.renderFormHTML4(out, request, childform);
		}
		else {
			mRenderer.renderFormHTML4(out, request, this);
		}
		// After rendering a modal form the renderer is swapped to the modal adaptee, so later
		// GUI-change renders reuse it.
		if(this.isModalDisplay()) {
			mRenderer = new VTModalFormRenderAdaptee();
		}
    if(mSFAffectedString != null) {
        mSFAffectedString = new StringBuffer(286);
    }
	}
	public void renderHTML4GUIChange(MafletRequest request, PrintWriter out)
	{
		if(mRenderer == null) {
			mRenderer = new VTFormRenderAdaptee();
		}
		mRenderer.renderFormHTML4GUIChange(out, request, this);
		if(mSFAffectedString != null) {
			mSFAffectedString = new StringBuffer(286);
	    }
	}

	public void renderHTML32(MafletRequest request, PrintWriter out) {
		if(mRenderer == null) {
			mRenderer = new VTFormRenderAdaptee();
		}
		mRenderer.renderFormHTML32(out, request, this);
	}

	public void renderHTML4(MafletRequest request, LoginEnvironment env, PrintWriter out)
	{
		// IMPLEMENTATION NOT ADDED DUE TO EXISTANCE OF MAFBEAN
	}
	public void renderHTML32(MafletRequest request, LoginEnvironment env, PrintWriter out)
	{
		// IMPLEMENTATION NOT ADDED DUE TO EXISTANCE OF MAFBEAN
	}
	public void renderXML(LoginEnvironment env, PrintWriter out)
	{
		// IMPLEMENTATION NOT ADDED DUE TO EXISTANCE OF MAFBEAN
	}
	public void renderXML(MafletRequest request, PrintWriter out)
	{
		// IMPLEMENTATION NOT ADDED DUE TO EXISTANCE OF MAFBEAN
	}

	/**
	 * getExceptionText
	 *
	 * Gets the message text for an exception message id from the client's bundle
	 *
	 * @param javaId String
	 * @return String
	 */
	public String getExceptionText(String javaId)
	{
		String message = "";
		// A null id gives an empty string and skips the bundle lookup; a missing key also falls
		// back to "".
		if (javaId != null)
    {
			message = Util.getBundleString(this.getOwClient().getBundle(), javaId, "");
    }
		return message;
	}

	/**
	 * Returns whether exceptions thrown by ERs should be displayed to the user.
	 * It calls a static method in the OWClient.
	 */
	public boolean showExceptions()
	{
		return OWClient.showERExceptions();
	}

	/**
	 * If we caught a DDInfoException, disable the components so that the user cannot perform any
	 * operation until the form is closed; if that fails, close the window
	 */
	public void handleVirtualEventException(VirtualEventException e)
	{
		// Only DDInfoException is acted on; other VirtualEventExceptions are ignored here. If
		// disabling the controls fails, the window is closed instead.
		if (e instanceof DDInfoException) {
			try	{
				mEngine.disableControlsUntilClose(mModel);
			}
			catch (Exception ex) {
				closeWindow();
			}
		}
	}

	public void closeFormLater()
	{
		VTFormEvent command = new VTFormEvent(601, getName());
		// Queued through the client rather than closing directly, so the close happens after the
		// current processing.
		getOwClient().performCommandLater(command, true);
	}

	public FormInfo getFormInfo() {
		return mModel.getFormInfo();
	}

	/**
	 * Setter for footermenu
	 */
	 public void setFooterMenu(String menu) {
		// set the footermenu
		mFooterMenu = menu;
	 }

	 /**
	 * Getter  for footermenu
	 */
	 public String getFooterMenu() {
		 return mFooterMenu;
	 }
	 // accessors for member variable mFooterMenuItems
	 public void setFooterMenuItems(Vector items) {
	  mFooterMenuItems = items;
	 }

	 public Vector getFooterMenuItems() {
		return mFooterMenuItems;
	 }

    /**
     * Transient fields come back with Java defaults, not their initializers: mRecordingSuppressed
     * is false, mEngine, mRenderer and mGuiChangeRecords are null. setUp() must run after
     * defaultReadObject so the focus manager is rebuilt and mERRowForChildMappingLink is -1 rather
     * than 0.
     */
    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException
    {
        stream.defaultReadObject();
        setUp();
    }

    public void createFocusManager() {
	mFocusManager = new VTFocusManager();
	}

	 protected void setUp()
	 {
		createFocusManager();
		mERRowForChildMappingLink = -1;
		setErrorSummaryExpanded(true);
	 }
	 // Returns the background image url, or null if the form has none
	 public String getBackgroundImage ()
	 {
		 String backgroundImage = mModel.getBackGroundImage();

		 String bkimage = null;
		 // A null or empty image name gives null rather than a bare directory URL.
		 if (null != backgroundImage && backgroundImage.length() > 0) {

			 bkimage = (getResourceUrlBuilder().createUrl("/owjava/images/"+backgroundImage)).toString();
		 }
		 return bkimage;
	 }

	/**
	 * setIsExport
	 * A setter for the isExport of a form
	 * */
	public void setIsExport(int isExport){
		mIsExport = isExport;
	}

	/**
	 * getIsExport
	 * A getter for the isExport of a form
	 * */
	public int getIsExport(){
		return mIsExport;
	}

	/**
	 * setIsImport
	 * A setter for the isImport of a form.
	 * Recording is no longer suppressed when the flag is turned off.
	 * */
	public void setIsImport(boolean flag){
		// Only the change from true to false un-suppresses recording; setting the same value again
		// has no effect.
		if (mIsImport && !flag)
			suppressRecording (false);
		mIsImport = flag;
	}

	/**
	 * getIsImport
	 * A getter for the isImport of a form
	 * */
	public boolean getIsImport(){
		return mIsImport;
	}

	/**
	 * resetExportParams
	 * Reset form parameters associated with
	 * exporting. Currently there is only one such
	 * parameter, namely isExport.
	 * */
	public void resetExportParams(){
		setIsExport(0);
	}

	/**
	 * resetImportParams
	 * Reset form parameters associated with
	 * importing.
	 * */
	public void resetImportParams(){
		setIsImport(false);
	}

	/**
	 * Returns whether the form model has a subscribe event
	 */
	public boolean hasSubscribeEvent()
	{
		return mModel.hasSubscribeEvent();
	}

	/**
	 * Returns Form Name for eur applications
	 * @return form name
	 */
	public String getFormId() {
		return getName();
	}

	/**
	 * Returns Menu Title for eur applications
	 * @return menu title
	 */
	public String getMenuTitle()
	{
		return mModel.getMenuTitle();
	}

    public void determineMethodCallForTest( String calledMethod, Object[] params )  {
        // Takes effect only when Statics.getCallingMethod() starts with "runtime.test."; other
        // callers get a console line and nothing changes.
        if (!Statics.getCallingMethod().startsWith( "runtime.test." )) {
            System.out.println( "Calling method not JDEGridRowTest. is: " + Statics.getCallingMethod());
            return;
        }

        // Only "setEngine" is handled. params[0] must be a FormEngine or a ClassCastException is
        // thrown.
        if (calledMethod.equals("setEngine")) {
            mEngine = (FormEngine)params[0];
        }
    }

    public ArrayList getEffectedControlsBelow() {
    return mEffectedControlsBelow;
  }

  public void clearEffectedControlsBelow() {
    // Set to null rather than emptied, so the getter can return null until controls are added
    // again.
    mEffectedControlsBelow = null;
  }

  public String getFormTitle()
	{
		return mModel.getFormTitle();
	}

  public void addToEffectedControlsBelow(ArrayList controls) {
		if (mEffectedControlsBelow == null) {
      // Created lazily; every entry of the given list is appended, duplicates included.
      mEffectedControlsBelow = new ArrayList();
		}
    mEffectedControlsBelow.addAll(controls);
  }

    /**
    * @return Returns the renderingInDTAMode.
    */
    public boolean isRenderingInDTAMode() {
        return mRenderingInDTAMode;
    }

    /**
     * @param inDTAMode The renderingInDTAMode to set.
     */
    private void setRenderingInDTAMode(boolean inDTAMode) {
        this.mRenderingInDTAMode = inDTAMode;
    }

    public void registerDeferJavascript(String javaScript, String javaScriptLabel)
    {
        if(mDeferJavaScripts == null)
        {
            // The two lists run in parallel: index 0 holds scripts and index 1 the labels, at
            // matching positions.
            mDeferJavaScripts = new ArrayList[2];
            mDeferJavaScripts[0] = new ArrayList();
            mDeferJavaScripts[1] = new ArrayList();
        }
        mDeferJavaScripts[0].add(javaScript);
        mDeferJavaScripts[1].add(javaScriptLabel);
    }

    ArrayList getRegisteredDeferJavascript()
    {
        if(mDeferJavaScripts != null)
        {
            // Returns the label list, not the scripts. It is null until something is registered or
            // after a clear.
            return mDeferJavaScripts[1];
        }
        return null;
    }

    void clearRegisteredDeferJavascripts()
    {
        mDeferJavaScripts = null;
    }


	/**
	 * Start capturing GUI change information into a repository
	 * Will record if recording has been started, and recording is not suspended
	 */
	public void startRecording() {
		mRecordingStarted = true;
		//clear the repository before each recording session
		if (mGuiChangeRecords != null)
		{
			// Clears in place rather than allocating a new Vector. A reference obtained earlier
			// from getGUIChangeEvents sees the emptied list.
			mGuiChangeRecords.clear();
		}
		else {
			mGuiChangeRecords = new Vector();
		}
	}

	/**
	 * Stop capturing GUI change information into a repository
	 * Will record if recording has been started, and recording is not suspended
	 */
	public void stopRecording() {
		mRecordingStarted = false;
	}

	/**
	 * Suspend recording, usually to perform an update that the change capturing agent should ignore
	 */
	public void suppressRecording(boolean flag) {
		mRecordingSuppressed = flag;
	}

	public Vector getGUIChangeEvents() {
		return mGuiChangeRecords;
	}

	public void clearGUIChangeEvents() {
		if (mGuiChangeRecords != null) {
			mGuiChangeRecords.clear();
		}
	}

	/**
	 * Record a GUI change event into a repository.
	 *
	 * @param eventType the type of event
	 * @param idObject the grid or component name
	 * @param rowObject the event rule row or grid row from which the event occured
	 * @param column the column from which the event occurred, or -2 if none
	 * @param rowNumber the rowNumber associated with the event
	 */
	public GUIChangeEvent recordGUIChangeEvent (int eventType, Object idObject, Object rowObject,
								 int column, int rowNumber) {
		GUIChangeEvent guiChangeEvent = null;
		// Only records while started and not suppressed. Every branch below assumes
		// mGuiChangeRecords is non-null, which startRecording ensures.
		if (isRecording()) {
			switch (eventType) {
				case 1:
					// Type 1 clears everything recorded so far and starts the list with a
					// form-level event (column -2, row -100).
					mGuiChangeRecords.clear();

					//rec form name
					guiChangeEvent = new GUIChangeEvent (eventType,
									  // this will get the full name assoc with form
									  this.getFullyQualifiedId(),  //ID Object
									  null,          //Row Object
									  -2 , //Column Number
									  -100);           //Row Number
					mGuiChangeRecords.add(guiChangeEvent);
					break;
				case 12:
				case 13:
				// These are also form-level events, but they are appended without a duplicate
				// check.
				case 15:
					// recorded against the form itself
					guiChangeEvent = new GUIChangeEvent (eventType, this.getFullyQualifiedId(), null, -2, -100);
					mGuiChangeRecords.add(guiChangeEvent);
					break;
				case 202:
					if (lookupEvent(203, idObject, rowObject, column, rowNumber) == null) {
					//deletes a previous move of the row, and adds an add row at the end
						removeGUIChangeRecordsForRow(idObject, rowObject);
						guiChangeEvent = new GUIChangeEvent (eventType,
											   idObject,  //ID Object
											   rowObject,          //Row Object
											   column, //Column Number
											   rowNumber);           //Row Number
						mGuiChangeRecords.add(guiChangeEvent);
						// This break is reached only when no event of type 203 matches. Otherwise
						// control falls through to the removal below, and the 202 event is never
						// recorded.
						break;
					}
				/* if an insert row is found, eat this
				   GUIChangeEvent
				*/
					removeGUIChangeRecordsForRow(idObject, rowObject);
					break;
				case 122:
				case 129:
				case 130:
					recordNodeShowHideChangeEvent (eventType,
															idObject,  //ID Object
															rowObject,          //Row Object
															column, //Column Number
															rowNumber);           //Row Number
					break;
				case 217:
					guiChangeEvent = recordClearSelectionEvent (eventType,
									 idObject,  //ID Object
									 rowObject,          //Row Object
									 column, //Column Number
									 rowNumber);           //Row Number
					break;
				case 224:
					guiChangeEvent = recordEditRowEvent (eventType,
									 idObject,  //ID Object
									 rowObject,          //Row Object
									 column, //Column Number
									 rowNumber);           //Row Number
					break;

				// removes all records pertaining to this grid
				case 223:
				case 1223:
              			recordDeleteAllRowsEvent (eventType,
																idObject,
																rowObject,
																column,
																rowNumber);
																break;
				case 235:
					replaceVirtualRow(idObject, rowObject, rowNumber);
					break;
				case 705:
				//add these events without any condition
					guiChangeEvent = new GUIChangeEvent (eventType, idObject, rowObject, column, rowNumber);

					mGuiChangeRecords.add(guiChangeEvent);
					break;
				case 4:
					// Type 4 is recorded only when the form model or ErrorViewServlet enables the
					// in-your-face error display. Otherwise nothing is stored and null is
					// returned.
					if(mModel.getDisplayInYourFaceError() || ErrorViewServlet.isInYourFaceEnabledForAllApps())
						guiChangeEvent = recordEvent (eventType, idObject,  //ID Object
					   	 rowObject,          //Row Object
					     	 column, //Column Number
							 rowNumber);           //Row Number
					break;
				case 220:
					guiChangeEvent = recordCellErrorEvent(eventType, idObject,  //ID Object
												  rowObject,          //Row Object
												  column, //Column Number
												  rowNumber);           //Row Number
					break;
				default:
					guiChangeEvent = recordEvent (eventType, idObject,  //ID Object
										rowObject,          //Row Object
										column, //Column Number
										rowNumber);           //Row Number
			}
		}
	  // Returns null when not recording, when type 4 is filtered out, and for the show/hide,
	  // delete-all and 235 branches, which do not assign the result.
	  return guiChangeEvent;
	}

	private GUIChangeEvent recordEvent(int eventType, Object idObject,
					 Object rowObject, int column, int rowNumber) {
		// The match ignores rowNumber. A repeat with the same type, id, row object and column
		// returns the earlier event, which keeps its old rowNumber and list position.
		GUIChangeEvent guiChangeEvent = lookupEvent(eventType, idObject, rowObject, column, rowNumber);
		if (guiChangeEvent == null) {
			guiChangeEvent = new GUIChangeEvent (eventType, idObject, rowObject, column, rowNumber);
			mGuiChangeRecords.add(guiChangeEvent);
		}

	  return guiChangeEvent;
	}

	 private GUIChangeEvent recordCellErrorEvent(int eventType, Object idObject,
					 Object rowObject, int column, int rowNumber) {

		GUIChangeEvent currentGUIChangeEvent = null;

		/* Cell Error Events can be superseded by other Cell Error Events
			for the same cell. Remove the latest matching event
		*/
		for (int i=mGuiChangeRecords.size() -1; i >= 0; i--) {
				currentGUIChangeEvent = (GUIChangeEvent) mGuiChangeRecords.get(i);
				if (isMatchedEvent (currentGUIChangeEvent, eventType,
							idObject, rowObject, column)) {
				//remove the old event and then chuck it on the end of the events posted list.
					mGuiChangeRecords.remove(i);
					break;
				}
		}
		GUIChangeEvent guiChangeEvent = new GUIChangeEvent (eventType, idObject, rowObject, column, rowNumber);
		mGuiChangeRecords.add(guiChangeEvent);

	  return guiChangeEvent;
	}



	/**
	 *  Check to see if an old event is equivalent to a new event or not
	 */
	private boolean isMatchedEvent(GUIChangeEvent currentEvent,
					   int oldEventType,
					   Object oldIDObject,
					   Object oldRowObject,
					   int oldColumn
					   ) {

		int currentEventType;
		Object currentIdObject;
		Object currentRowObject;
		int currentColumn;
		boolean identical = false;

		currentEventType = currentEvent.getEventType();

		currentIdObject = currentEvent.getIdObject();

		currentRowObject = currentEvent.getRowObject();

		currentColumn = currentEvent.getColumn();

		//the event types, ids, row objects and columns must all match
		if (currentEventType == oldEventType &&
			currentIdObject.equals(oldIDObject) &&

			((
			//if they are not bound events, check to see if they are the same.
			currentRowObject == null && oldRowObject == null)
			||
			(
			// if they are bound, then check to see that they are equal.
			currentRowObject != null && currentRowObject.equals(oldRowObject)))&&

			currentColumn == oldColumn)
		{
			identical = true;
		}
		return identical;
	}

	/**
	 *  Allows a change event to be associated with a form, even if was not created
	 *  by the form's normal recording mechanism.
	 */
	public void recordManualEvent (GUIChangeEvent manualEvent)
	{
		// Bypasses isRecording() and duplicate checks; the event is always appended, creating the
		// list if needed.
		if (mGuiChangeRecords == null)
			mGuiChangeRecords = new Vector ();

		mGuiChangeRecords.add (manualEvent);
	}


	private GUIChangeEvent recordNodeShowHideChangeEvent(int eventType, Object idObject,
					 Object rowObject, int column, int rowNumber) {
		GUIChangeEvent guiChangeEvent = null;
		int i = 0;
		boolean addEvent = true;
		GUIChangeEvent genericTempGUIChangeEvent = null;

		for (i=0; i < mGuiChangeRecords.size(); i++) {
			//eat this event if an event of type 120 already exists on the same node
			genericTempGUIChangeEvent = (GUIChangeEvent) mGuiChangeRecords.get(i);
			// Any type 120 record with an equal row object suppresses the event, whatever its id
			// object. Every type 120 record must carry a non-null row object.
			if (genericTempGUIChangeEvent.getEventType() == 120 && genericTempGUIChangeEvent.getRowObject().equals(rowObject)) {
					addEvent = false;
					break;
			}
		}
  		if (addEvent) {
		recordEvent (eventType, idObject, rowObject, column, rowNumber);

      }
	  return guiChangeEvent;
	}

	/**
		*	perform clear selection event logic (on a double list box)
		*/
	private GUIChangeEvent recordClearSelectionEvent(int eventType, Object idObject,
								 Object rowObject, int column, int rowNumber) {

			GUIChangeEvent currentGUIChangeEvent = null;

			/* Remove all earlier selection events of the same
			 * control, then add the clear selection event.
			 */
          	for (int i=mGuiChangeRecords.size() -1; i >= 0; i--) {
							currentGUIChangeEvent = (GUIChangeEvent) mGuiChangeRecords.get(i);
							//make sure that events from different controls don't get cancelled out
							if (currentGUIChangeEvent.getIdObject().equals(idObject)
								&&
								(currentGUIChangeEvent.getEventType() == 218
								||
								currentGUIChangeEvent.getEventType() == 219
								||
								currentGUIChangeEvent.getEventType() == 218 )) {
								mGuiChangeRecords.remove(i);
							}
					}
      			GUIChangeEvent guiChangeEvent = new GUIChangeEvent (eventType, idObject, rowObject, column, rowNumber);
				mGuiChangeRecords.add(guiChangeEvent);

			return guiChangeEvent;
    }

	/**
	 * Perform edit grid row event logic for the grid whose id is idObject
	 */
	private GUIChangeEvent recordEditRowEvent (int eventType, Object idObject,
								 Object rowObject, int column, int rowNumber) {
		GUIChangeEvent currentGUIChangeEvent = null;

      	// Every earlier 224 event on this grid is dropped, whatever its row, so only the newest
      	// edit-row event per grid remains.
      	for (int i=mGuiChangeRecords.size() -1; i >= 0; i--) {
					currentGUIChangeEvent = (GUIChangeEvent) mGuiChangeRecords.get(i);
					if (currentGUIChangeEvent.getIdObject().equals(idObject)
						&&
						currentGUIChangeEvent.getEventType() == 224) {

							mGuiChangeRecords.remove(i);
					}
			}

			GUIChangeEvent guiChangeEvent = null;
	        guiChangeEvent = new GUIChangeEvent (eventType, idObject, rowObject, column, rowNumber);
            mGuiChangeRecords.add(guiChangeEvent);

			return guiChangeEvent;
	}



    /**
     * Perform event list recording functions when a delete all
     * or delete all unretrieved event is recorded.
     * Eats all outstanding bound grid row events that are tied to the
     * idobject, and adds the delete event unless one is already recorded.
     */
    private GUIChangeEvent recordDeleteAllRowsEvent(int eventType, Object idObject,
                     Object rowObject, int column, int rowNumber) {
		GUIChangeEvent guiChangeEvent = null;
		boolean deleteAllEventFoundAlready = false;

                // Iterates from the end so that remove(i) does not shift entries still to be
                // visited.
                for (int i=mGuiChangeRecords.size() -1; i >= 0; i--) {
                                guiChangeEvent = (GUIChangeEvent) mGuiChangeRecords.get(i);
                                if (guiChangeEvent.getIdObject().equals(idObject)
                                	&&
                                	guiChangeEvent.getEventType() == eventType) {
					deleteAllEventFoundAlready = true;
				}
				//remove the GUIChangeEvents in the list that are
				//intended to operate on the gridrows of the grid being cleaned
                                if (guiChangeEvent.getIdObject().equals(idObject)
                                	&&
                                	guiChangeEvent.getEventType() >= 200
                                	&&
                                	guiChangeEvent.getEventType() <= 299
                                	&&
					//make sure we remove bound gridrow events only!
					guiChangeEvent.getRowNumber() != -100) {
                                        mGuiChangeRecords.remove(i);
                                }
                        }

		// Any earlier delete of the same type and grid makes this call add nothing. The removals
		// above still happen.
		if (!deleteAllEventFoundAlready) {
			guiChangeEvent = new GUIChangeEvent (eventType, idObject, rowObject, column, rowNumber);
			mGuiChangeRecords.add(guiChangeEvent);
		}

                return guiChangeEvent;
    }

	public boolean isRecording() {
		// Both flags are needed: a stop and a suppression each turn recording off independently.
		return (mRecordingStarted && !mRecordingSuppressed);
	}

	/**
	 * When a EUR Thin Client Application is called, the recorded changes
	 * are reduced to a single event: an error event if the client has an
	 * error set, else the recorded exit event of the form, if any.
	 */
	public void prepareEURGUIChange (MafletRequest request)
	{
		/* check if any components on the form has reported an error; it needs to be shown to user
		 hence replace the rest of the list with an error event
		*/
		if(((OWVirtual)getOwClient()).isErrorSet())
		{
              // With an error set, the whole list becomes one form-level event of type 3 and no
              // DTA preparation is done.
              GUIChangeEvent exitEvent = new GUIChangeEvent
                        (3,
                                        getFullyQualifiedId(),  //ID Object
                                        null,          //Row Object
                                        -2 , //Column Number
                                        -100);           //Row Number
                mGuiChangeRecords.clear();
                mGuiChangeRecords.add(exitEvent);
		}
		else if (mGuiChangeRecords != null) {
			// Without an error, the list is reduced to the form's 807 event only when one exists.
			// Otherwise it is left unchanged.
			GUIChangeEvent exitEvent = lookupEvent(807, getFullyQualifiedId(), null, -2, -100);
			if (exitEvent != null) {
				mGuiChangeRecords.clear();
				mGuiChangeRecords.add(exitEvent);
				//exit event is expected to be the single event to be replayed in runtime
				prepareGUIChangeEventDataForDTA(request, exitEvent);
			}
			}
		}
	 	/**
	 * Prepares the recorded change events for rendering. If the form's event of type 1
	 * (or, as the only record, of type 605) is found, only that event is kept.
	 */
	public void prepareGUIChangeEventDataForDTA (MafletRequest request) {
	    try {
	        setRenderingInDTAMode(true);

	        if (mGuiChangeRecords == null) {
	            return;
	        }

	        checkRecentReportStatus();

	        GUIChangeEvent guiChgEvent = lookupEvent(1, getFullyQualifiedId(), null, -2, -100);
	        // Type 605 is accepted only when it is the sole record; type 1 wins whenever present.
	        if (guiChgEvent == null  && mGuiChangeRecords.size() == 1) {
	            guiChgEvent = lookupEvent(605, getFullyQualifiedId(), null, -2, -100);
	        }

	        if (guiChgEvent != null) {
	            mGuiChangeRecords.clear();
	            mGuiChangeRecords.add(guiChgEvent);
	            prepareGUIChangeEventDataForDTA(request, guiChgEvent);
	        }
	        else {
	            checkCtrlVisibleEvents();

	            Vector originalGuiEvents = new Vector();

	            String formName = getFullyQualifiedId();

	            for (int i = 0; i < mGuiChangeRecords.size(); i++) {
	                GUIChangeEvent guiEvent = (GUIChangeEvent) mGuiChangeRecords.get(i);
	                if (guiEvent != null) {
	                    originalGuiEvents.add(guiEvent);
	                    if (guiEvent.getIdObject().equals(formName)) {
	                        prepareGUIChangeEventDataForDTA(request, guiEvent);
	                    }
	                    else {
	                        // Each non-form event is handed to the listener the model returns for
	                        // its id object. Events on the form itself are handled by this form.
	                        mModel.getComponentChangeListener(guiEvent.getIdObject()).prepareGUIChangeEventDataForDTA(request, guiEvent);
	                    }
	                    // Runs after each event is added to the copy, so inserted events land
	                    // right after the event that caused them.
	                    insertJavaScriptEvalEvent(originalGuiEvents);
	                }
	            }
	            // The copy replaces the list, which drops any null entries from the original.
	            mGuiChangeRecords = originalGuiEvents;

	            // The insertions run in this order after all events have been prepared. Later
	            // steps see the events added by earlier ones.
	            insertAggregationEvents(request);

	            consolidateAndRemoveSupercededEvents();

	            insertTabPageErrorEvents();

	            insertSystemErrorEvents();

	            insertSystemWarningEvents();

	            insertGotoURLEvents();
	        }
	    }
	    finally {
	        setRenderingInDTAMode(false);
	        clearRegisteredDeferJavascripts();
	    }
	}


	  public GUIChangeEvent lookupEvent(int eventType, Object idObject, Object rowObject, int column,
                       int rowNumber) {
				GUIChangeEvent currentGUIChangeEvent = null;
				GUIChangeEvent returnEvent = null;
				int i = 0;

				// search from the latest to the earliest recorded event
				for (i = mGuiChangeRecords.size() - 1; i >= 0; i--)
				{
					currentGUIChangeEvent = (GUIChangeEvent)mGuiChangeRecords.get(i);

					if (isMatchedEvent(currentGUIChangeEvent, eventType, idObject, rowObject, column))
					{
						returnEvent = currentGUIChangeEvent;
						break;
					}
				}

				return returnEvent;
	}

	private void removeGUIChangeRecordsForRow (Object idObject, Object rowObject)
	{
		GUIChangeEvent currentGUIChangeEvent = null;
		int i = 0;


		for (i = mGuiChangeRecords.size() - 1; i >= 0; i--)
		{
			currentGUIChangeEvent = (GUIChangeEvent) mGuiChangeRecords.get(i);
			// Row objects are compared by reference here, while isMatchedEvent compares them with
			// equals(). An equal but distinct row object is therefore not removed.
			if (currentGUIChangeEvent.getRowObject() == rowObject
					&& currentGUIChangeEvent.getIdObject().equals(idObject))
			{
				mGuiChangeRecords.remove(i);
			}
		}

	}

}
