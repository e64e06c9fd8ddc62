package com.brivoza.runtime.vtcomponent.version;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.resource.UserPreference;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.spec.POControl;
import com.brivoza.base.spec.POPrompt;
import com.brivoza.base.spec.POStruct;
import com.brivoza.base.spec.POTabPage;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.base.VTPOEvent;
import com.brivoza.runtime.base.VirtualEventException;
import com.brivoza.runtime.engine.version.POEngine;
import com.brivoza.runtime.interfac.IPO;
import com.brivoza.runtime.interfac.IVTEventListener;
import com.brivoza.runtime.model.JDEPOModel;
import com.brivoza.runtime.model.JDETextFieldModel;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.vtcomponent.ApplicationStackObject;
import com.brivoza.runtime.vtcomponent.VTSimpleTextField;
import com.brivoza.system.lib.dataformat.OWFormatValidator;
import com.drarirex.e1.container.MafletRequest;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This class implements a generic processing options virtual type for version
 * processing options, work with version processing options and report
 * processing options. <br>
 * This object loads the processing options serialized object, the processing
 * options prompt serialized object, and processing options instance data. The
 * model is then used to build the processing options virtual object.
 */
public class VTPO
		extends ApplicationStackObject
		implements IPO, IVTEventListener
{
	/** Logger for VTPO. */
	private static E1Logger sE1Logger = JdeLog.getE1Logger(VTPO.class.getName());
	/** The maximum number of tab pages for processing options. */
	public static final int MAX_TABPAGES = 25;
	/** the serialized object model. */
	protected JDEPOModel mModel;
	/**
	 * A boolean determining if forms should be launched. This is used
	 * specifically for form launching and application launching.
	 */
	protected boolean mBLaunch;
	/**
	 * The number of the selected tab page. On the first tab page this value is
	 * equal to 0.
	 */
	protected int mTabSelected;
	/** mapping of text fields. */
	protected HashMap mTextFields;
	/** Reference back to the instance of OWVirtual that created the version. */
	protected OWVirtual mOwVirtual;
	/** A boolean indicating of the OK button was clicked. */
	protected boolean mIsOKButtonClicked;
	/**
	 * This keeps track of what tab pages have validation errors.
	 */
	protected Vector mErroredTabPages;

	/**
	 * Protected no-arg constructor.
	 */
	protected VTPO()
	{
		// Text fields stay null until init() builds them; getControl logs and returns null before
		// then.
		mModel = null;
		mBLaunch = true;
		mTabSelected = 0;
		mOwVirtual = null;
		mIsOKButtonClicked = false;
		mErroredTabPages = new Vector();
	}

	/**
	 * Protected copy constructor.
	 * 
	 * @param iVTPO
	 *            The VTPO to copy.
	 */
	protected VTPO(VTPO iVTPO)
	{
		// Model, text field map and error list are shared references, not copies, so changes made
		// through either object show in both.
		mModel = iVTPO.mModel;
		mBLaunch = iVTPO.mBLaunch;
		mTabSelected = iVTPO.mTabSelected;
		mTextFields = iVTPO.mTextFields;
		mOwVirtual = iVTPO.mOwVirtual;
		mIsOKButtonClicked = iVTPO.mIsOKButtonClicked;
		mErroredTabPages = iVTPO.mErroredTabPages;
	}

	/**
	 * Protected constructor that initializes the model and the virtual object.
	 * 
	 * @param iModel
	 *            The JDEPOModel generically containing the template data
	 *            structures, the itemization of data structure members, and the
	 *            data items.
	 * @param iOwVirtual
	 *            The instance of OWVirtual that created this object.
	 */
	protected VTPO(JDEPOModel iModel, OWVirtual iOwVirtual)
	{
		mModel = iModel;
		mBLaunch = true;
		mTabSelected = 0;
		mErroredTabPages = new Vector();
		mTextFields = null;
		mOwVirtual = iOwVirtual;
		mIsOKButtonClicked = false;
	}

	/**
	 * This method sets the mBLaunch field.
	 * 
	 * @param iBLaunch
	 *            A boolean indicating whether the application should be
	 *            launched.
	 */
	public void setLaunchFlag(boolean iBLaunch)
	{
		mBLaunch = iBLaunch;
	}

	/**
	 * This method loads POSPEC object for supplied application id.
	 * 
	 * @param iAppOBJKey
	 *            AppObjKey
	 * @param iVirtual
	 *            : OWVirtual
	 * @return boolean : True = POPREData exist
	 */
	public static boolean isPODATAExist(AppObjKey iAppOBJKey, OWVirtual iVirtual)
	{
		// Only the POStruct is checked; loadPO also needs the POPrompt, so it can still return
		// null when this returns true.
		POStruct postructData = POEngine.loadPOSPecFromSerializedObjects(iAppOBJKey, iVirtual);

		if (postructData == null) { return false; }
		return true;
	}

	/**
	 * This method loads the PO for the supplied application AppObjKey . Can
	 * either be instantaneous loading, or lazy loading.
	 * 
	 * @param iVirtual
	 *            The instance of OWVirtual that owns this object.
	 * @param iAokVersion
	 *            The AppObjKey of the
	 * @param isEditable
	 *            A boolean indicating whether or not the processing options
	 *            will be in 'edit' mode or 'view' mode.
	 * @param iTaskName
	 *            The name of the task that will load the version object.
	 * @param iBlanguageCode
	 *            The 3-char language code to use for the processing options.
	 * @return The newly minted VTPO that is ready to be rolled onto the stack,
	 *         or null if the PO could not be created.
	 */
	public static VTPO loadPO(OWVirtual iVirtual, AppObjKey iAokVersion, boolean isEditable, String iTaskName,
			String iBlanguageCode)
	{
		// Assumes App No and Vers is set in AppOBJKey.
		// can check if object serialized, if not return null
		// (used by Version to omit launching PO)
		POStruct poStruct = POEngine.loadPOSPecFromSerializedObjects(iAokVersion, iVirtual);
		// Both the POStruct and the POPrompt must load, otherwise the failure is logged and null
		// is returned.
		if (poStruct != null) {
			// retreive POStruct and PopromptDefinition from serialized objects
			if (sE1Logger.isDebug()) {
				StringBuffer msgSB = new StringBuffer(286);
				msgSB.append("VTPO.loadPO() - Loading POPrompt from S.O. for application ");
				msgSB.append(iAokVersion.getAppID());
				msgSB.append(".");
				sE1Logger.debug(JdeLogComponent.RUNTIME, msgSB.toString(), null, null, null);
			}
			POPrompt poPrompt = POEngine.loadPOPromptFromSerializedObjects(iAokVersion, iVirtual, iBlanguageCode);

			if (poPrompt != null) {
				JDEPOModel model = new JDEPOModel(iAokVersion, poPrompt, poStruct);
				model.setEditable(isEditable);
				model.setTaskName(iTaskName);
				// The VTPO is returned whatever loadPOData does; a null data map is only detected
				// later, in populateValues during init().
				VTPO versionPO = new VTPO(model, iVirtual);
				POEngine.loadPOData(model, iVirtual.getNetManager(), iVirtual.getUserPreference());
				return versionPO;
			} else {
				StringBuffer valueSB = new StringBuffer(286);
				valueSB.append("VTPO.loadPO() - failed to fetch POPrompt object from ");
				valueSB.append("Serialized Objects for application, ");
				valueSB.append(iAokVersion.getAppID());
				valueSB.append("Unable to launch procesing options for ");
				valueSB.append(iAokVersion.getAppID());
				sE1Logger.severe(JdeLogComponent.RUNTIME, valueSB.toString(), null, null, null);
			}
		} else {
			StringBuffer valueSB = new StringBuffer(286);
			valueSB.append("VTPO.loadPO() - failed to fetch POStruct object from ");
			valueSB.append("Serialized Objects for application, ");
			valueSB.append(iAokVersion.getAppID());
			valueSB.append("Unable to launch procesing options for ");
			valueSB.append(iAokVersion.getAppID());
			sE1Logger.severe(JdeLogComponent.RUNTIME, valueSB.toString(), null, null, null);
		}
		return null;
	}

	/**
	 * This method initializes the controls on the tab pages and populates the
	 * data for the parent window. The csv string are values set by previous
	 * runs of the program; view models section for initial prePopulated values.
	 * 
	 * @return boolean True: processing options successfully launched Flase:
	 *         processing options failed to launch
	 */
	public boolean init()
	{
		// Error marks from an earlier showing are dropped, so a re-initialized window starts with
		// no errored tabs.
		mErroredTabPages.clear();

		boolean result = false;
		if (mModel == null) {
			StringBuffer msgSB = new StringBuffer(286);
			msgSB.append("VTPO.init() - model is null!  ");
			msgSB.append("Unable to launch processing options for  ");
			msgSB.append(getName());
			sE1Logger.severe(JdeLogComponent.RUNTIME, msgSB.toString(), null, null, null);
		} else {
			// Must run before populateValues, which looks up each text field in mTextFields and
			// would fail on a missing map.
			layoutEditFields();
			result = populateValues();
		}

		return result;
	}

	/**
	 * This method uses the information in the PODefs objects to create a text
	 * field for each editable control.
	 */
	private void layoutEditFields()
	{
		Iterator tabPagesItr = mModel.getPoPromptData().getTabPages().iterator();
		POTabPage page = null;

		VTSimpleTextField textField = null;
		POControl control = null;

		// The map is rebuilt on every init, so fields from an earlier showing are discarded. If
		// two controls share an ID object, the later one replaces the earlier.
		mTextFields = new HashMap();

		while (tabPagesItr.hasNext()) {
			page = (POTabPage) tabPagesItr.next();
			Iterator controlItr = page.getControls().iterator();

			while (controlItr.hasNext()) {
				control = (POControl) controlItr.next();

				// only control types 4 and 10 get a text field
				if (control.getType() == 4 || control.getType() == 10) {
					textField = new VTSimpleTextField();
					JDETextFieldModel fldm = new JDETextFieldModel(
							control.getDDInfo().getDDict(),
							control.getDDInfo(),
							0,
							control.getIdObject(),
							null,
							null,
							null);

					fldm.setTextLength(OWFormatValidator.CalculateDisplayLength(control.getDDInfo(), false));

					textField.setModel(fldm);
					textField.setTabNo(page.getPageNumber());
					// getControl looks fields up with a Long key, so the ID object key must box to
					// Long for lookups to match.
					mTextFields.put(control.getIdObject(), textField);
				}
			}
		}
	}

	/**
	 * This method populates the parent frame with initial values set by
	 * previous runs. These values can be obtained from the modelContent section
	 * from the POEngine.
	 * 
	 * @return boolean true if populated successfully, otherwise return false.
	 */
	protected boolean populateValues()
	{
		boolean result = false;
		if (mModel.getPoData() == null) {
			StringBuffer msgSB = new StringBuffer(286);
			msgSB.append("VTPO.populateValues() -");
			msgSB.append(" Failed to load PO data from F983051 table!  ");
			msgSB.append("Unable to launch processing options for  ");
			msgSB.append(getName());
			sE1Logger.severe(JdeLogComponent.RUNTIME, msgSB.toString(), null, null, null);
		} else {
			String value = null;
			Iterator itPoPrompt = mModel.getPoPromptData().getTabPages().iterator();
			Vector<POControl> controls = null;
			Iterator controlItr;
			// The loop ends only through the break once every tab page is done, so true is
			// returned only after all pages are filled.
			do {
				if (!itPoPrompt.hasNext()) {
					result = true;
					break;
				}
				POTabPage page = (POTabPage) itPoPrompt.next();
				controls = page.getControls();
				controlItr = controls.iterator();
				POControl control;
				while (controlItr.hasNext()) {
					control = (POControl) controlItr.next();
					if (control.getType() == 4 || control.getType() == 10) {
						// initialize values
						VTSimpleTextField textField =
								(VTSimpleTextField) mTextFields.get(control.getIdObject());
						// A control with no stored value gives null here; formatDate turns null
						// into "", and the other branches receive it unchanged.
						value = (String) mModel.getPoData().get(control.getIdObject());

						// date
						if (control.getDDInfo().getType() == DataTypes.EVDT_JDEDATE) {
							// Stored dates are YYYYMMDD and are shown in the user's date format.
							value = formatDate(value);
						}
						// universal time
						if (control.getDDInfo().getType() == DataTypes.EVDT_JDEUTIME) {
							value =
									OWFormatValidator.convertUTimeFromUniversalFormat(
											value,
											mOwVirtual.getUserPreference(),
											mOwVirtual.getCenturyCutOff());
						}
						// numeric
						if (control.getDDInfo().getType() == DataTypes.EVDT_MATH_NUMERIC) {
							// A stored value that cannot be parsed is shown as "0".
							value = formatMath(value, control.getDDInfo());
						}
						textField.setDisplayValue(value);
						// In view mode every text field is disabled.
						if (!mModel.isEditable()) textField.setDisabledForSecurity();
					}
				}
			} while (true);
		}
		return result;
	}

	/**
	 * This method retrieves the instance data for this processing options
	 * virtual object.
	 * 
	 * @return HashMap The instance data from the virtual model. The keys are
	 *         the ID objects, and the values are the result.
	 */
	public HashMap getPOResult()
	{
		return mModel.getPoData();
	}

	/**
	 * This method retrieves the instance data for this processing options
	 * virtual object, serializing the HashMap into a CSV list.
	 * 
	 * @return String The instance data from the virtual model as a CSV list.
	 */
	public String getPOResultInString()
	{
		return POEngine.buildValueString(mModel);
	}

	/**
	 * This method processes the various PO events
	 * 
	 * @param iVTEvent
	 *            The VTEvent to process.
	 * @return true if the event was processed, otherwise false.
	 */
	public boolean processVirtualEvent(VTEvent iVTEvent)
	{
		boolean result = false;
		VTEvent event = iVTEvent;
		if (event instanceof VTPOEvent) {
			// Events that are not VTPOEvents return false without being logged.
			switch (event.getOperation()) {
				case 716: // OK
					result = processOKEvent((VTPOEvent) event);
					break;
				case 717: // Cancel
					result = processCancelEvent((VTPOEvent) event);
					break;
				case 719: // tab change
					result = processTabChangeEvent((VTPOEvent) event);
					break;
				case 518: // mask value
					result = processMaskValueEvent((VTPOEvent) event);
					break;
				case 718: // Visual Assist
					result = processVAEvent((VTPOEvent) event);
					break;
				default:
					sE1Logger.severe(
							JdeLogComponent.RUNTIME,
							"VTPO.processVirtualEvent() - Invalid PO event operation, " + event.getOperation(),
							null,
							null,
							null);
					result = false;
			}

		}

		return result;
	}

	/**
	 * This method populates processes the model with data from the active tab
	 * page and then validates the data on the active page. If the data is valid
	 * then the window is closed and the serialized data for the model is saved
	 * to F983051
	 * 
	 * @param iOkEvent
	 *            The event.
	 * @return always true.
	 */
	private boolean processOKEvent(VTPOEvent iOkEvent)
	{
		// all transfer data from this current popage only.
		if (sE1Logger.isDebug()) {
			StringBuffer msgSB = new StringBuffer(286);
			msgSB.append("VTPO.processOKEvent() - ");
			msgSB.append("Attempting to process OK event for ");
			msgSB.append(getName());
			msgSB.append(".");
			sE1Logger.debug(JdeLogComponent.RUNTIME, msgSB.toString(), null, null, null);
		}

		// Only the active page is transferred and validated here; leaving a page by tab change
		// requires that page to be valid first.
		POTabPage activePage = mModel.getPoPromptData().getTabPage(mTabSelected);

		transferDataTotabPage(activePage, iOkEvent);

		// On a validation failure the window stays open and the page is marked in error, but true
		// is still returned.
		if (this.validateTabPage(activePage)) {
			// Set before saving; windowDidClose reads this flag together with mBLaunch.
			mIsOKButtonClicked = true;
			if (sE1Logger.isApp()) {
				sE1Logger.app(JdeLogComponent.RUNTIME, toString(), null, null, null);
			}

			// save to F983051 if !ReadOnly
			if (mModel.isEditable()) {
				// A failed save is only logged; the window is still closed.
				if (!POEngine.savePOData(mModel, mOwVirtual.getNetManager(), mOwVirtual.getUserPreference())) {
					StringBuffer msgSB = new StringBuffer(286);
					msgSB.append("VTPO.processOKEvent -");
					msgSB.append(" Failed to save processing options for ");
					msgSB.append(getName());
					msgSB.append(".");
					sE1Logger.severe(JdeLogComponent.RUNTIME, msgSB.toString(), null, null, null);
				}

			} // end if editable

			mOwVirtual.closeWindow(this);
		}
		return true;
	}

	/**
	 * This method saves updated model with data from active TabPage.
	 * 
	 * @param iEvent
	 *            The event to process.
	 * @return true.
	 */
	private boolean processMaskValueEvent(VTPOEvent iEvent)
	{
		transferDataTotabPage(mModel.getPoPromptData().getTabPage(mTabSelected), iEvent);
		return true;
	}

	/**
	 * This method validates the single instance data item on the active page.
	 * 
	 * @param iTabPage
	 *            The tab page to be validated.
	 * @return boolean True if all the data is valid.
	 */
	private boolean validateTabPage(POTabPage iTabPage)
	{
		boolean flagValidation = false;

		// The page's error mark is cleared first and set again at the end only if some field
		// fails.
		this.clearPageError(iTabPage); // clear error for this page.

		Iterator controlItr = null;
		Vector<POControl> controls = iTabPage.getControls();

		VTSimpleTextField textField = null;

		POControl control = null;
		Object textValue = null;

		for (controlItr = controls.iterator(); controlItr.hasNext();) {
			control = (POControl) controlItr.next();
			textField = getControl(String.valueOf(control.getIdObject()));

			if (textField == null) {
				// Do not validate If text field were not created for
				// control.
				continue;
			}
			textField.setError(false);

			// An invalid field's value is not written to the data map, and the loop continues so
			// every invalid field gets flagged.
			if (!textField.validate(mOwVirtual)) {
				flagValidation = true;
				textField.setError(true);
				continue;
			}

			// Values are converted to their stored forms: dates to YYYYMMDD, universal time
			// through convertUTimeToUniversalFormat, numerics to the default format with a blank
			// value stored as "0", and anything else null stored as "".
			if (mModel.getPoData() != null) {

				textValue = textField.getDisplayValue();

				// date
				if (control.getDDInfo().getType() == DataTypes.EVDT_JDEDATE) {
					// convert date to 'common format'
					if (textValue == null) textValue = new String("");
					else textValue = convertDateStringToCommonFormat((String) textField.getDisplayValue());

				} else if (control.getDDInfo().getType() == DataTypes.EVDT_JDEUTIME) {
					// universal time
					if (textValue == null) textValue = new String("");
					else textValue =
							OWFormatValidator.convertUTimeToUniversalFormat(
									(String) textField.getDisplayValue(),
									mOwVirtual.getUserPreference(),
									mOwVirtual.getCenturyCutOff());
				} else if (control.getDDInfo().getType() == DataTypes.EVDT_MATH_NUMERIC) {
					// numeric
					if (Statics.isNullOrBlank(textValue)) textValue = new String("0");
					else textValue = convertMathStringToDefaultFormat((String) textField.getDisplayValue());
				} else {

					if (textValue == null) textValue = new String("");
				}

				// first check to see if a left-justified mask
				// for numeric values exists; if so,
				// check to see if the value has the mask applied;
				// if so, don't bother storing
				if (!control.getDDInfo().getAS400DisplayRule().startsWith("LMASK")) {
					mModel.getPoData().put(control.getIdObject(), textValue);
				} else {
					// only type 2 values with a left justify mask are
					// stored, and only when not showing the masked value
					if (control.getDDInfo().getType() == DataTypes.EVDT_STRING
							&& control.getDDInfo().getAS400DisplayRule().startsWith("LMASK")) {
						if (textField.getDisplayValue() == null ? textField.getMaskedValue() != null
								: !textField.getDisplayValue().equals(textField.getMaskedValue())) {
							mModel.getPoData().put(control.getIdObject(), textValue);
						}
					}

				}
			}
		}

		// flagValidation is true when at least one field failed.
		if (flagValidation == true) {
			this.setPageError(iTabPage);
		}

		return flagValidation == false; // valid if we didn't see an error
	}

	/**
	 * When Cancel is clicked, the entered values are discarded and the window
	 * is closed.
	 * 
	 * @param iCancelEvent
	 *            The Cancel event.
	 * @return true
	 */
	private boolean processCancelEvent(VTPOEvent iCancelEvent)
	{
		// Do not keep any values from Cancel'd input
		mModel.setPoData(null);
		// The event argument is never read, so cancelWindow can pass null.
		mOwVirtual.closeWindow(this);
		return true;
	}

	/**
	 * This processes the Visual Assist events.
	 * 
	 * @param vAEvent
	 *            The VTPOEvent to be process.
	 * @return true if the text field was found, otherwise false.
	 */
	private boolean processVAEvent(VTPOEvent vAEvent)
	{
		// transfer data from page.
		transferDataTotabPage(mModel.getPoPromptData().getTabPage(mTabSelected), vAEvent);

		// Ask field to show VA window and report results.
		VTSimpleTextField textField = this.getControl(String.valueOf(vAEvent.getIdObject()));
		// A control without a text field, such as one not of type 4 or 10, cannot take a Visual
		// Assist.
		if (textField != null) {
			textField.onClick(mOwVirtual);
			return true;
		} else {
			// Failed to find text field to process.
			StringBuffer msgSB = new StringBuffer(286);
			msgSB.append("VTPO.processVAEvent() - Failed to find text field to process ");
			msgSB.append("Visual Assist event for ");
			msgSB.append(getName());
			msgSB.append(".");
			sE1Logger.severe(JdeLogComponent.RUNTIME, msgSB.toString(), null, null, null);
			return false;
		}
	}

	/**
	 * This method processes the tab change event.
	 * 
	 * @param iVTPOEvent
	 *            The VTPOEvent to be process.
	 * @return true
	 */
	private boolean processTabChangeEvent(VTPOEvent iVTPOEvent)
	{
		// update data from previous page.
		POTabPage activePage = mModel.getPoPromptData().getTabPage(mTabSelected);

		// update parent model with data from
		transferDataTotabPage(activePage, iVTPOEvent);

		// check if previous active page is save for switching
		if (validateTabPage(activePage)) {
			// The tab switches only when the current page is valid; otherwise the user stays on it
			// with errors marked. The selected-tab parameter must be a numeric string, or parseInt
			// throws.
			mTabSelected = Integer.parseInt((String) iVTPOEvent.getParams().get(VTPOEvent.EV_KEY_SELECTED_TAB));
		}
		return true;
	}

	/**
	 * This method transfers the updates data from active tab page to model.
	 * 
	 * @param iTabToUpdate
	 *            The active Tab page with data changed by user.
	 * @param iVTEvent
	 *            The VTPOEvent.
	 */
	private void transferDataTotabPage(POTabPage iTabToUpdate, VTPOEvent iVTEvent)
	{
		// Keys use mTabSelected, not the page's own number, so callers must pass the page for the
		// selected tab.
		Iterator iPage = iTabToUpdate.getControls().iterator();
		POControl control = null;
		VTSimpleTextField textField = null;
		StringBuffer key = new StringBuffer(16); // will grow if needed
		Object paramValue = null;

		while (iPage.hasNext()) {

			control = (POControl) iPage.next();
			textField = this.getControl(String.valueOf(control.getIdObject()));

			/*
			 * Construct key T<TabNumber>ID<ID Object>; eg. "T0ID11",
			 * "T1ID41", Value from the key(view or hidden field)
			 */

			key.append("T");
			// Keys take the form T<tab>ID<id>; for example, tab 1 and ID object 41 give "T1ID41".
			key.append(String.valueOf(mTabSelected));
			key.append("ID");
			key.append(String.valueOf(control.getIdObject()));

			paramValue = iVTEvent.getParams().get(key.toString());

			// A missing parameter leaves the field's current value unchanged.
			if (paramValue != null && textField != null) {
				textField.setDisplayValue((String) paramValue);
			}
			// Clear key
			key.delete(0, key.length());
		} // end of while (iPage.hasNext())
	}

	/**
	 * This method returns the VTPO name. For PO, the name is simply composed of
	 * the abbreviation PO and the POKey contained in the AppObjKey.
	 * 
	 * @return The name of the PO.
	 */
	public String getName()
	{
		// Needs a non-null model; init() and the log messages call this even when the model is
		// null.
		return "PO_" + mModel.getAok().getPOKey();
	}

	/**
	 * This method returns the description of the VTPO.
	 * 
	 * @param iLocale
	 *            The locale used to create the description.
	 */
	public String getDescription(Locale iLocale)
	{
		ResourceBundle bundle =
				ResourceBundle.getBundle("com.brivoza.jas.res.OWResource", iLocale);
		return Util.getBundleString(bundle, "JH_PROCESSINGOPTION", "Processing Options");
	}

	/**
	 * This method returns the input processor type.
	 * 
	 * @return The input processor type.
	 */
	public int getInputProcessorType()
	{
		return 2;
	}

	/**
	 * A utility method to return the control with the given ID object value.
	 * 
	 * @param iID
	 *            The textfield ID.
	 * @return The VTSimpleTextField that has the given ID object.
	 */
	VTSimpleTextField getControl(String iID)
	{
		// iID must parse as a long, or NumberFormatException is thrown; callers pass
		// String.valueOf of the ID object.
		Long id = new Long(Long.parseLong(iID));
		VTSimpleTextField vt = null;
		if (mTextFields != null) {
			vt = (VTSimpleTextField) mTextFields.get(id);
		} else {
			// if mTextFields is null - log an error.
			StringBuffer msgSB = new StringBuffer(286);
			msgSB.append("VTPO.getControl() - Data for text fields do not exist!  ");
			msgSB.append("Unable to get control with ID, ");
			msgSB.append(iID);
			sE1Logger.severe(JdeLogComponent.RUNTIME, msgSB.toString(), null, null, null);
		}
		return vt;
	}

	/**
	 * Renders the processing options in HTML version 4.0.
	 * 
	 * @param ioRequest
	 *            MafletRequest
	 * @param ioWriter
	 *            The PrintWriter to which the generated HTML will be written.
	 */
	public void renderHTML4(MafletRequest ioRequest, PrintWriter ioWriter)
	{
		VTPORenderAdaptee.renderHTML4(ioRequest, ioWriter, this, mOwVirtual);
	}

	/**
	 * Renders the processing options in HTML version 3.2.
	 * 
	 * @param ioRequest
	 *            MafletRequest
	 * @param ioWriter
	 *            The PrintWriter to which the generated HTML will be written.
	 */
	public void renderHTML32(MafletRequest ioRequest, PrintWriter ioWriter)
	{
		VTPORenderAdaptee.renderHTML32(ioRequest, ioWriter, this, mOwVirtual);
	}

	/**
	 * Renders the processing options in XML.
	 * 
	 * @param ioRequest
	 *            MafletRequest
	 * @param ioWriter
	 *            The PrintWriter to which the generated XML will be written.
	 */
	public void renderXML(MafletRequest ioRequest, PrintWriter ioWriter)
	{
	}

	public String toString()
	{
		StringBuffer buff = new StringBuffer(4606);
		Long[] ids;
		int i, len;
		buff.append("Processing Options \n");
		buff.append("Name - ").append(this.getName()).append("\n");
		buff.append("Template Name - ").append(mModel.getDsName()).append("\n");
		buff.append("Values - \n");

		// Iterates the structure's IDs, not the data map, so an ID with no stored value prints as
		// null.
		ids = mModel.getPoStructData().getIdItems();
		len = ids.length;

		// Print Out ids and values.
		if (mModel.getPoData() != null) {

			for (i = 0; i < len; i++) {
				buff.append("ID : ").append(ids[i] + "; Value : ").append(mModel.getPoData().get(ids[i])).append(
						"\n");
			}

		} else {
			buff.append("PO Data is empty\n");
		}
		buff.append("--------------------------\n");
		return buff.toString();
	}

	/**
	 * This method initializes the processing options when the window is shown.
	 */
	public void windowDidShow()
	{
		this.init();
	}

	/**
	 * This method either launches the application represented by the version,
	 * or the report if the version is currently active.
	 */
	public void windowDidClose()
	{
		// Launching happens only after a successful OK and when the launch flag is set; Cancel
		// leaves mIsOKButtonClicked false.
		if (mIsOKButtonClicked && mBLaunch) {

			AppObjKey targetAOK = mModel.getAok();
			if (targetAOK == null) { return; }
			// type 7 is submitted as a report
			if (targetAOK.getType() == 7) {
				String values = POEngine.buildValueString(mModel);
				String formats = POEngine.buildFormatString(mModel, targetAOK, mOwVirtual);
				targetAOK.setPOTemplateName(mModel.getPoStructData().getDataStructureName());
				mOwVirtual.reportSubmission(targetAOK, values, formats);
			} else {
				// Any other type starts a form with the internal values map and the model's task
				// name.
				java.util.HashMap intVals = POEngine.buildInternalValuesHashMap(mModel);
				mOwVirtual.startForm(targetAOK, intVals, null, false, mModel.getTaskName(), null);

			}
		}
	}

	/**
	 * This method cancels the window.
	 */
	public void cancelWindow()
	{
		// processCancelEvent never reads its event, so null is accepted.
		processCancelEvent(null);
	}

	/**
	 * This method handles a virtual event exception by logging it.
	 * 
	 * @param e
	 *            The virtual event exception thrown from the handleEvent method.
	 */
	public void handleVirtualEventException(VirtualEventException e)
	{
		sE1Logger.severe(JdeLogComponent.RUNTIME, "VTPO.handleVirtualEventException() - Handling exception.", null, null, e);
	}

	/**
	 * This method indicates if the OK button was clicked.
	 * 
	 * @return boolean True if the OK button was clicked.
	 */
	public boolean isOKButtonClicked()
	{

		return mIsOKButtonClicked;
	}

	/**
     * This method returns the tab selected.
     * @return tab index for selected tab
     */
    public int getTabSelected()
    {
        return mTabSelected;
    }

	/**
	 * Returns the model associated with this object.
	 */
	public JDEPOModel getModel()
	{
		return mModel;
	}

	/**
	 * Given a date in internal JDE format, return a localized display format
	 * date
	 * 
	 * @param iDateString
	 *            the internal representation of the JDE date string (YYYYMMDD)
	 * @return formatted date string, per user preferences, otherwise blank
	 */
	private String formatDate(String iDateString)
	{
		SqlDate oDate = null;
		if (!Statics.isNullOrBlank(iDateString)) {
			try {
				// Expects YYYYMMDD: the year comes from characters 0-3, the month from 4-5, and
				// the day from everything after, so a longer string gives a larger day value. Any
				// parse error is printed and the display value is "".
				int yearPart = Integer.valueOf(iDateString.substring(0, 4)).intValue();
				int monthPart = Integer.valueOf(iDateString.substring(4, 6)).intValue();
				int dayPart = Integer.valueOf(iDateString.substring(6)).intValue();
				oDate = new SqlDate(yearPart, monthPart, dayPart);
			} catch (Exception x) {
				System.err.println("Unable to parse date string; expecting 'YYYYMMDD', got '" + iDateString + "'");
				x.printStackTrace();
			}
		}
		String display = "";
		if (oDate != null) {
			display = OWFormatValidator.formatDate(oDate, mOwVirtual.getUserPreference(), true);
		}
		return display;
	}

	/**
	 * Given a date string using current JDE format settings, convert to a
	 * 'common' format date string, where 'common format' is defined as
	 * YYYYMMDD.
	 */
	public String convertDateStringToCommonFormat(String iDateString)
	{
		// Null or blank input is returned unchanged, so a blank date is stored blank.
		if (Statics.isNullOrBlank(iDateString)) { return iDateString; }
		SqlDate tempDate =
				OWFormatValidator.string2Date(
						iDateString,
						mOwVirtual.getUserPreference(),
						mOwVirtual.getCenturyCutOff());
		StringBuffer oSB = new StringBuffer();
		oSB.append(tempDate.getOfYear());
		int monthPart = tempDate.getOfMonth();
		// Month and day are zero-padded to two digits, so month 3 becomes "03". The year is not
		// padded, so a year below 1000 gives fewer than 8 characters.
		if (monthPart < 10) oSB.append("0");
		oSB.append(monthPart);
		int dayPart = tempDate.getOfDay();
		if (dayPart < 10) oSB.append("0");
		oSB.append(dayPart);
		return oSB.toString();
	}

	/**
	 * Determine if the passed parameter has a validation error
	 * 
	 * @param iTabPage
	 * @return true if there's a validation error, false otherwise
	 */
	public boolean isPageInError(POTabPage iTabPage)
	{
		return mErroredTabPages.contains(iTabPage);
	}

	/**
	 * Clear the error state. We do this when the user clicks OK and we are
	 * validating the controls
	 * 
	 * @param iTabPage
	 */
	private void clearPageError(POTabPage iTabPage)
	{
		mErroredTabPages.remove(iTabPage);
	}

	/**
	 * Sets the error state. We do this when the user clicks OK and we are
	 * validating the controls
	 * 
	 * @param iTabPage
	 */
	private void setPageError(POTabPage iTabPage)
	{
		// Keeps each page in the list at most once, so a single remove in clearPageError fully
		// clears it.
		if (!mErroredTabPages.contains(iTabPage)) {
			mErroredTabPages.add(iTabPage);
		}
	}

	/**
	 * Given a numeric string using current JDE format settings, convert to a
	 * 'common' format numeric string, where 'common format' is defined as
	 * <number>.<number>-<EXP> e.g. -123.456E+78
	 */
	public String convertMathStringToDefaultFormat(String iNumberString)
	{
		// Blank input becomes "0", matching validateTabPage's handling of blank numerics.
		if (Statics.isNullOrBlank(iNumberString)) { return "0"; }
		String dilim = ".";
		char decimal = '.';
		char grouping = ',';

		// if decimal is defined to be comma, then change decimal/grouping chars
		UserPreference userPref = mOwVirtual.getUserPreference();
		// With a comma decimal preference the roles swap: "1.234,5" becomes "1234.5". With the
		// default, "1,234.5" becomes "1234.5". Signs, digits and any other characters pass through
		// unchanged.
		if (userPref != null && ",".equals(userPref.getDecimalFormat())) {
			decimal = ',';
			grouping = '.';
		}

		StringBuffer buffer = new StringBuffer(iNumberString.length());
		for (int i = 0; i < iNumberString.length(); i++) {
			if (iNumberString.charAt(i) == decimal) {
				buffer.append(dilim);
			} else if (iNumberString.charAt(i) == grouping) {
				// toss out the 'thousands' separator
				continue;
			} else {
				buffer.append(iNumberString.charAt(i));
			}
		}
		return buffer.toString();
	}

	/**
	 * Given a numeric string converts to corrrect JDE format.
	 * 
	 * @param iValue
	 *            given number string
	 * @param iDDInfo
	 *            component's DDInfo
	 * @return formated string according to JDE format
	 */
	private String formatMath(String iValue, DDInfo iDDInfo)
	{
		// Without data dictionary info the raw value is returned unformatted.
		if (iDDInfo == null) return iValue;
		tagMathNumeric mathNum = null;
		try {
			mathNum = new tagMathNumeric(iValue, 4);
		} catch (Exception ex) {
			sE1Logger.severe(JdeLogComponent.RUNTIME, "VTPO::formatMath caught exception", null, null, ex);
		}
		// A value that tagMathNumeric rejects is logged and shown as "0".
		if (mathNum == null) return "0"; // value could not be parsed
		OWFormatValidator formatter = new OWFormatValidator();
		formatter.init(
				"",
				mathNum,
				iDDInfo,
				mOwVirtual.getUserPreference(),
				mOwVirtual.getNetManager(),
				mOwVirtual.getCenturyCutOff(),
				false,
				0,
				mOwVirtual.getPerfMonAgent().getIPSPerf());
		formatter.formatMathNumericWithMask(false);

		return formatter.getDisplayValue();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brivoza.runtime.vtcomponent.VTAbstractManagedComp#
	 * renderHTML4GUIChange (com.drarirex.e1.container.MafletRequest,
	 * java.io.PrintWriter)
	 */
	public void renderHTML4GUIChange(MafletRequest ioRequest, PrintWriter ioWriter)
	{
		mOwVirtual.renderRefreshEvent(ioWriter, ioRequest, false);
	}

}
