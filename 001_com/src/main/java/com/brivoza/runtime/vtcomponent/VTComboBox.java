/*
 * A server-side combo box that keeps its state in a JDEComboBoxModel and hands value, selection,
 * item list and focus work to static ComboBoxEngine methods, passing the owning form and the
 * model. initRunTime needs the form owner to be set. It records the containing app, fetches data
 * dictionary info when only a dictionary name is known, initializes the engine, and registers this
 * control as the model's change listener unless the form is low interactivity. Client actions
 * arrive in processVirtualEvent as numeric operations. generateHTML4 turns the model's item
 * descriptions into a select element through WebSelect, and the same markup is sent again inside
 * COMBOBOX_UPDATE change events. A cache load mutes change events while it runs and then emits one
 * update event.
 */
package com.brivoza.runtime.vtcomponent;

import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.util.HTMLEncoder;
import com.brivoza.base.util.Statics;
import com.brivoza.base.webgui.GUIEnvironment;
import com.brivoza.base.webgui.WebSelect;
import com.brivoza.runtime.base.ComboBoxException;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.engine.ComboBoxEngine;
import com.brivoza.runtime.engine.CommonControlEngine;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;
import com.brivoza.runtime.interfac.IComboBox;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.model.JDEComboBoxModel;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletRequest;

import java.io.PrintWriter;
import java.util.ArrayList;

public class VTComboBox extends VTPopupComponent
		implements IComboBox {

	/**
	 * Holds all of the control's state and is used by nearly every method, so a control built with
	 * the no-argument constructor needs setModel before any other call.
	 */
	JDEComboBoxModel mModel = null;

	/**
	 * While set, componentGUIChanged() fires no change events (used during CBLoadFromCache).
	 */
	private boolean mSuppressComponentChangeEvent = false;
	

	public VTComboBox() {
	}

	public VTComboBox(ControlSpec cs, DDInfo ddInfo) {
		super(cs);

		// The transient members are initialized here and again in initRunTime, after any data
		// dictionary fetch.
		mModel = new JDEComboBoxModel(cs, ddInfo);
		mModel.initTransientMemberVars();
	}

	public JDEComboBoxModel getModel() {
		return mModel;
	}

	public void setModel(JDEComboBoxModel model) {
		mModel = model;
	}

	/**
	 * Convenience function for outside caller, use ComboBoxEngine to most
	 * efficiently set value
	 */
	public void setValue(Object object) {
		ComboBoxEngine.setValue(this.getFormOwner(), mModel, object);
	}
	
	public Object getValue() {
		return getValue(getFormOwner(), mModel);
	}
	
	public Object getValue(IForm form, JDEComboBoxModel model) {
		return ComboBoxEngine.getValue(form, model);
	}

	public void setDDInfo(DDInfo ddInfo) {
		mModel.setDDInfo(ddInfo);
	}
	public DDInfo getDDInfo() {
		return(mModel.getDDInfo());
	}

	public void setSzDict(String szDict) {
		mModel.setSzDict(szDict);
	}

	public String getSzDict() {
		return(mModel.getSzDict());
	}
	
	public Object getDisplayValue() {
		return getValue().toString();
	}

	public void setIDObject(Object id) {
		mModel.setIDObject(id);
	}
	public Object getIDObject() {
		return(mModel.getIDObject());
	}

	public void setControlOption(int controlOption) {
		mModel.setControlOption(controlOption);
	}
	public int getControlOption() {
		return(mModel.getControlOption());
	}

	public void initRunTime() {
		// getFormOwner() must already return the owning form, or this dereference fails.
		mModel.setMContainingApp(this.getFormOwner().getAppObjKey());

		// The dictionary is fetched only when the spec supplied no DDInfo and a non-blank
		// dictionary name exists; an existing DDInfo is kept.
		if(mModel.getDDInfo() == null && !Statics.isNullOrBlank(mModel.getSzDict())) {
			// no DDInfo in the spec, fetch the data dictionary item
			DDInfo ddInfo = CommonControlEngine.fetchDDInfo(
				this, mModel.getSzDict(), mFormOwner.getNetManager());

			mModel.setDDInfo(ddInfo);
		}

		mModel.initTransientMemberVars();

		// Any engine failure is rethrown unchecked with only its message carried over.
		try {
			ComboBoxEngine.initRunTime(this.getFormOwner(), mModel);
		} catch(Exception ex) {
			throw new RuntimeException(ex.getMessage());
		}

		//low interactivity forms do not register this control as change listener
		if(!this.getFormOwner().isLowInteractivity()) {
			// Only registered forms get this control's componentGUIChanged calls from the model,
			// which cache loads rely on to mute events.
			mModel.setComponentChangeListener(this);
		}

	}

	/**
	 * Returns the model's flag and clears it, so a second call returns false until the flag is set
	 * again.
	 */
	public boolean getAndResetDataChangedFlagForSLBF() {
		return (mModel.getAndResetDataChangedFlagForSLBF());
	}
	public void setDataChangedFlagForSLBF() {
		// The model flag and the form flag are both set, so the form sees a change made in this
		// control.
		mModel.setDataChangedFlagForSLBF(true);
		mFormOwner.setDataChangedFlagForSLBF();
	}
	public void sysSelectItemByKey(Object key) throws ComboBoxException {
		ComboBoxEngine.selectItemByKey(this.getFormOwner(), mModel, key);
	}

	/**
	 * Unlike initRunTime, this refetches DDInfo whenever a dictionary name exists, even if DDInfo
	 * is already set, and then resets the model through the engine.
	 */
	public void clearControl() {
		// refetch the data dictionary item
		if(!Statics.isNullOrBlank(mModel.getSzDict())) {
			mModel.setDDInfo( CommonControlEngine.fetchDDInfo(
					this, mModel.getSzDict(), mFormOwner.getNetManager()));
		}
		ComboBoxEngine.reset(this.getFormOwner(), mModel);
	}

	public String sysGetSelectedDescription() {
		return(ComboBoxEngine.getSelectedDescription(mModel));
	}

	public void onGetFocus() {
		ComboBoxEngine.onGetFocus(getFormOwner(), mModel);
	}

	public void onLoseFocus() {
		// Losing focus maps to the engine's exit handling, which is also given this component.
		ComboBoxEngine.onExit(getFormOwner(), this, mModel);
	}

	//////////////////////////////////////////////////////////////////////////
	//
	// VIRTUAL COMPONENT METHODS
	//
	/////////////////////////////////////////////////////////////////////////

	public boolean processVirtualEvent(VTEvent vcEvent) {

		// Operations not listed here are ignored, and the method still returns true.
		switch(vcEvent.getOperation()) {
			case 1:
				// The event value carries the row as decimal text, and a non-numeric value makes
				// parseInt throw NumberFormatException. The row is a list position, matching the
				// index keys written by generateHTML4.
				int newRow = Integer.parseInt(vcEvent.getValue());
				// Change processing runs only when setSelectedRow reports a changed selection, so
				// selecting the current row again does nothing further.
				if(mModel.setSelectedRow(newRow, true)) {
					//selection changed processing
					ComboBoxEngine.onPreSelectionChanged( getFormOwner(), mModel, this);
				}
				break;
			case 1001:
				super.onMouseIsHovered(this);
				break;
			case 1002:
				super.prepareVCard(vcEvent.getValue());
				break;				
			case 3:
				mFormOwner.setFocused();
				break;
			case 7:
				// Unlike operation 1, this focuses the control before selecting and passes false
				// as setSelectedRow's second flag.
				setFocused();
				int row = Integer.parseInt(vcEvent.getValue());

				if(mModel.setSelectedRow(row,false)) {
					//selection changed processing
					ComboBoxEngine.onPreSelectionChanged(getFormOwner(), mModel, this);
				}
				break;
			case 8:
				// Focus is taken only when the focus manager does not report a focus override by a
				// system function.
				if(mFormOwner.getFocusManager().getFocusOverrideBySysFunc() == false) {
					setFocused();
				}
				break;
			case 10:
				 this.setFocused();
				break;
		}
		return(true);
	}
	//////////////////////////////////////////////////////////////////////////
	//
	// RENDERING METHODS
	//
	/////////////////////////////////////////////////////////////////////////

	public void renderHTML4(
			MafletRequest request,
			LoginEnvironment sessionEnv,
			PrintWriter out) {
		String namespace = ((OWVirtual) mFormOwner.getOwClient()).getNamespace();
		// The popup indicator wrapper is drawn only when the form is not modal, the model has an
		// associated popup, the user has not disabled popups and the system has them enabled;
		// otherwise only the select is written.
		if( !mFormOwner.isModalDisplay() && mModel.isPopupAssociated()
				&& !sessionEnv.isUserPopupDisabled() && sessionEnv.isSysPopupEnabled()) {
			out.print("<SPAN id=popup");
			out.print(getFullyQualifiedId());
			out.print(" >");
			out.print("<table><tr><td valign='top'>");
			out.print("<SPAN id=popupImg");
			out.print(getFullyQualifiedId());
			out.print(" style=\"vertical-align:top;\">");
			out.print("<img src=\"");
			// The indicator image swaps to the hover image on mouse over, and its click and
			// mouse-out handlers take the control id and the form namespace.
			out.print(getFormOwner().getOwClient().getResourceUrlBuilder().createUrl("/img/popup_indicator.png").toString());
			out.print("\" style=\"position:absolute; left: ");
			out.print("0");
			out.print(" \" ");
			out.print(" onMouseOver=\"this.src='");
			out.print(getFormOwner().getOwClient().getResourceUrlBuilder().createUrl("/img/popup_indicator_ovr.png").toString());
			out.print("';\" ");
			out.print(" onclick=\"FCHandler.onMouseIsHoveredOnLabel('");
			out.print(this.getFullyQualifiedId());
			out.print("','");
			out.print(namespace);
			out.print("', event)\"");
			out.print(" onmouseout=\"FCHandler.onMouseOutLabel('");
			out.print(this.getFullyQualifiedId());
			out.print("','");
			out.print(namespace);
			out.print("', event)\";");
			out.print(" alt='");
			// The alt text comes from the session bundle, with "More..." as the default.
			out.print(Util.getBundleString(sessionEnv.getBundle(),"JH_MORE","More..."));
			out.print("'/>");
			out.print("</SPAN>");
			out.print("</td>");
			out.print("<td>");
			out.print(generateHTML4(sessionEnv).toString());
			out.print("</td>");
			out.print("</tr></table>");
			out.print("</SPAN>");
		} else {
			out.print(generateHTML4(sessionEnv).toString());
		}
		// The composite node is created after the markup in both branches.
		renderCreateCompositeNode();
	}

	private StringBuffer generateHTML4(LoginEnvironment sessionEnv) {

		// -1 is passed to WebSelect unless the FDA tab stop flag is set, in which case the model's
		// tab index is used.
		short tabIndex = -1;

		/**
		 * Is this a mobile platform (phone or tablet)?
		 */
		boolean isMobile = ( sessionEnv.getFormFactor().getPlatform() == 4
			|| sessionEnv.getFormFactor().getPlatform() == 3)
			? true : false;
		boolean isScreenReaderMode = ((OWVirtual) mFormOwner.getOwClient()).getUserPreference().isAccessibilityMode();
		StringBuffer sb = new StringBuffer(400);

		String title = getTitle().trim();
		if( mModel.getTabStopFlagFromFDA()) {
			tabIndex = mModel.getTabIndex();
		}

		// The model's selected position is passed to WebSelect, matching the index keys built
		// below.
		int selectedInterimIndex = mModel.getSelectedRow();

		Object mCurrentSelectedItem = null; //VT Object
		String description;

		//Key/Value rep for rendering on client
		ArrayList al_key = null;
		ArrayList al_value = null;

		GUIEnvironment guiEnv = (GUIEnvironment)sessionEnv.getAttribute("COM_BRIVOZA_GUI_ENV");

		String uninitializedMsg = null;

		// The option list has one of three shapes. Without DDInfo it is a single "Uninitialized"
		// entry with key 0. For private data it is a single asterisk entry with key 0. Otherwise
		// there is one entry per model item.
		if(mModel.getDDInfo() == null) {
			uninitializedMsg =  Util.getBundleString(
					getFormOwner().getOwClient().getUserPreference().getMessageResourceBundle(), "HTML_UNINITIALIZED", "Uninitialized");

			//set dummy combo box when uninitialized

			al_key = new ArrayList(1);
			al_value = new ArrayList(1);

			//key 0
			al_key.add(new Integer(0));
			al_value.add(uninitializedMsg);
		} else if (isDataPrivate()) {
			al_key = new ArrayList(1);
			al_value = new ArrayList(1);
			al_key.add(new Integer(0));

			// The masking text's length comes from the data dictionary item's length, not from any
			// item value.
			al_value.add(Statics.getAsterisk(mModel.getDDInfo().getLength()));

		} else {
			al_value = new ArrayList(mModel.getSize());
			al_key = new ArrayList(mModel.getSize());

			// Keys are list positions 0 to size-1 rather than the model's own keys, so the client
			// reports a row index back. With three items the keys are 0, 1 and 2.
			for(int i = 0; i < mModel.getSize(); i++) {
				try {
					mCurrentSelectedItem = mModel.getItemDescrAtIndex(i);
					description = (String)mCurrentSelectedItem;

					if(description != null) {
						// Descriptions are HTML-encoded before rendering, and a null description
						// is added as null.
						description = HTMLEncoder.encode(description);
					}

					al_value.add(description);
				} catch(ComboBoxException cbe) {
				}

				//rendering a non-negative integer value as key
				al_key.add(new Integer(i));
			}
		}

		StringBuffer classAttr = new StringBuffer(286);
		classAttr.append("RCUXComboBox");
		
		// isRenderedEnabled is false for the placeholder and masked lists, so both always take
		// this disabled branch.
		if(isRenderedEnabled() == false) {
			classAttr.append(' ').append("RCUXComboBoxDisabled");
			sb.append(
					WebSelect.toStringBufferStaticDisabled(
							guiEnv,
							getHTMLName(), 
							"C" + this.getFullyQualifiedId(), 
							isScreenReaderMode,
							title,
							this.getBounds().width,  
							selectedInterimIndex,
							al_key, 
							al_value,
							1,
							classAttr.toString()));
		} else {
			String namespace = ((OWVirtual) mFormOwner.getOwClient()).getNamespace();

			StringBuffer otherAttributes = new StringBuffer(400);

			if(isMobile == false) {
				//setFocusIfNotAlready should precede onFocus event
				otherAttributes.append(" onmousedown=\"FCHandler.setFocusIfNotAlready_ComboBox(this)\" ");
				otherAttributes.append(" onkeydown=\"FCHandler.setFocusIfNotAlready_ComboBox(this)\" ");
				otherAttributes.append(" onfocus=\"FCHandler.onFocusCombo(this,'").append(namespace).append("'" + ",true)\" ");
				// In screen reader mode no onChange handler is added and onExitCombo gets true, so
				// the selection goes to the server only on exit.
				if(isScreenReaderMode) {
					otherAttributes.append("onblur=\"FCHandler.onExitCombo(this," + mPostOnControl + ",'" + namespace + "',true)\"");
				} else {
					otherAttributes.append("onblur=\"FCHandler.onExitCombo(this," + mPostOnControl + ",'" + namespace + "',false)\"");
					otherAttributes.append(" onChange=\"FCHandler.onSelectionChangedCombo(this," + mPostOnControl + ",'").append(namespace).append("')\"");
				}
			} else {
				//mobile callbacks
				if(mPostOnControl) {
					otherAttributes.append("onblur=\"ocCheck(this)\"");
				} else {
					otherAttributes.append("onblur=\"markExited(this)\"");
				}
				if(mPostOnControl) {
					otherAttributes.append(" onchange=\"ocCheck(this)\"");
				} else {
					otherAttributes.append(" onchange=\"markExited(this)\"");
				}
				otherAttributes.append(" onfocus=\"setActiveElement(this)\"");
			}

			// Only for browser type 2 are a help cursor and a namespace-prefixed help handler
			// added.
			if (sessionEnv.getFormFactor().getBrowserType() == 2) {
			    otherAttributes.append(" onMouseOver=\"updateHelpCursor()\"");
			    otherAttributes.append(" onHelp=\"").append(namespace).append("hp(\'");
			    otherAttributes.append(getHTMLName());
			    otherAttributes.append("\')\"");
			} 
	
			String backgroundColor =  Statics.convertColorToHexString(this.getBackground());

			sb.append(
					WebSelect.toStringBufferStaticEnabled(
							guiEnv, 
							tabIndex,
							getHTMLName(), 
							isScreenReaderMode,
							title,
							"C" + this.getFullyQualifiedId(), 
							this.getBounds().width,  
							selectedInterimIndex,
							al_key, 
							al_value,
							otherAttributes.toString(),
							1,
							backgroundColor,
							classAttr.toString()));
		}
		return sb;
	}

	public void renderHTML32(
		MafletRequest request,
		LoginEnvironment sessionEnv,
		PrintWriter out) {
		// HTML 3.2 rendering writes exactly the HTML4 markup.
		renderHTML4(request, sessionEnv, out);
	}

	/**
	 * Render the virtual component as XML and send the result back to the client
	 */
	public void renderXML(LoginEnvironment sessionEnv, PrintWriter out) {

		/**
		 * Not implemented
		 */
	}

	public String getHTMLName() {
		// The select's name is the fully qualified id, while its id is the same value prefixed
		// with "C".
		return(this.getFullyQualifiedId());
	}

	public short getTabIndex() {
		return (mModel.getTabIndex());
	}

	public void setTabIndex(short tabIndex) {
		mModel.setTabIndex(tabIndex);
	}

	/**
	 * All four conditions must hold. For example, an enabled control with a single item still
	 * renders disabled.
	 */
	protected boolean isRenderedEnabled() {
		//disable if data private or if size <= 1 or no DDInfo
		return  isEnabled() && !isDataPrivate() && mModel.getSize() > 1 && mModel.getDDInfo() != null;
	}

	/**
	 * Prepares abstract UI Change event for DTA
	 *
	 * @param vcEvent Abstract UI Change event to be prepared for DTA
	 */
	public void prepareGUIChangeEventDataForDTA(MafletRequest request, GUIChangeEvent vcEvent) {
		//set first, call super call to this method
		vcEvent.setControlType(this.getControlType());

		// The event type is captured before the superclass call, and the switch below uses this
		// captured value.
		int eventType = vcEvent.getEventType();

		super.prepareGUIChangeEventDataForDTA(request, vcEvent);

		switch(eventType) {
		case GUIChangeEvent.CTRL_DISPLAY_VALUE:
			// set the index of the selected object
			vcEvent.setHTMLValue(Integer.toString(this.getModel().getSelectedRow()));
			break;
		case GUIChangeEvent.COMBOBOX_UPDATE:
			// An update event carries the complete regenerated select markup, so the client
			// replaces the whole list.
			vcEvent.setHTMLValue(generateHTML4(((OWVirtual) mFormOwner.getOwClient()).getLoginEnvironment()).toString());
			break;
		}
	}

	public String getControlType() {
		return "VTComboBox";
	}


	/**
	 *  Removes all values from the list.  Along
	 * with clearing all stored values the ComboBox twin on the client should also be cleared.
	 */
	public void removeAllValues()
		throws ComboBoxException {
		mModel.clearComboBox(getFormOwner());

		if(!isDataPrivate()) {
			// The client copy is refreshed only for non-private data, using the same -2 and -100
			// row and column values as generateComboBoxUpdateEvent.
			mModel.updateComboBoxGUI(GUIChangeEvent.COMBOBOX_UPDATE, null, -2, -100);
		}
	}


	public void updateComboBoxUDC() throws ComboBoxException {
		ComboBoxEngine.updateComboBoxUDC(getFormOwner(), mModel);
	}

	public int sysGetItemCount() {
		return ComboBoxEngine.sysGetItemCount(mModel);
	}
	public String sysGetItemAtIndex(int index)
		throws ComboBoxException {
		return ComboBoxEngine.sysGetItemAtIndex(mModel, index);
	}
	public Object sysGetKeyAtIndex(int index)
		throws ComboBoxException {
		return ComboBoxEngine.sysGetKeyAtIndex(mModel, index);
	}
	public void sysAddItem(Object key, Object stringVal, int index)
		throws ComboBoxException {
		ComboBoxEngine.sysAddItem(getFormOwner(), mModel, key, stringVal, index);
	}
	public void sysRemoveItemByKey(Object key, int dupeIndicator)
		throws ComboBoxException {
		ComboBoxEngine.sysRemoveItemByKey(getFormOwner(), mModel, key, dupeIndicator);
	}
	public void sysRemoveItemByIndex(int index, int dupeIndicator)
		throws ComboBoxException {
		ComboBoxEngine.sysRemoveItemByIndex(getFormOwner(), mModel, index, dupeIndicator);
	}
	public int sysGetIndexOfKey(Object key)
		throws ComboBoxException {
		return ComboBoxEngine.sysGetIndexOfKey(mModel, key);
	}
	public void sysCBLoadFromCache(
		IForm form,
		String cacheName,
		String columnName,
		int flags,
		int rowStartAt,
		int rowsToFetch,
		int mapColumnNumberForKey,
		Object mapColumnNumberForValue)
		throws ComboBoxException {

		// While this is set, change events raised during the load are dropped by
		// componentGUIChanged.
		mSuppressComponentChangeEvent = true;
		
		//try/finally for cleanup and rethrow
		try{
			ComboBoxEngine.sysCBLoadFromCache(
				mModel,
				form,
				cacheName,
				columnName,
				flags,
				rowStartAt,
				rowsToFetch,
				mapColumnNumberForKey,
				mapColumnNumberForValue);
		}catch(ComboBoxException cbe){
			// The rethrown exception keeps only the message.
			throw new ComboBoxException(cbe.getMessage());
		}finally {
			// The flag is cleared before the update is generated, so the update itself is not
			// dropped; it is sent whether the load succeeds or throws.
			mSuppressComponentChangeEvent = false;
			this.generateComboBoxUpdateEvent();
		}
	}

	/**
	 * Used by CBLoadFromCache to generate an update event.  we want to make sure that
	 * this event is generated AFTER the path changed events
	 */
	private void generateComboBoxUpdateEvent() {
		this.componentGUIChanged( GUIChangeEvent.COMBOBOX_UPDATE, null, -2, -100);
	}
	
	 /*
	 * Suppresses change events while mSuppressComponentChangeEvent is set,
	 * so that CBLoadFromCache fires its update event only afterwards.
	 */
	 public GUIChangeEvent componentGUIChanged(int eventType, Object changedObject, int rowNum, int colNum) {
		 // Callers get null instead of an event while suppression is on.
		 if(mSuppressComponentChangeEvent)
			 return null;
		 else
			 return super.componentGUIChanged(eventType, changedObject, rowNum, colNum);
	 }
	 
	 public boolean isRecoverable() {
		 return true;
	 }
	/**
	 * Set the data privacy flag.
	 *
	 * @param isPrivate <code>true</code>if data considered private, <code>false</code> if not considered private.
	 */
	public void setDataPrivacy(boolean isPrivate) {
		mModel.setDataPrivacy(isPrivate);
	}

	/**
	 * Return the data privacy flag.
	 *
	 * @return <code>true</code>if data considered private, <code>false</code> if not considered private.
	 */
	public boolean isDataPrivate() {
		return mModel.isDataPrivate();
	}
	
	public String toString() {
		StringBuffer m = new StringBuffer(40);
		m.append("ComboBox: ");
		m.append(this.getTitle());
		
		m.append(" | ");
		// The model's own string form follows the title, separated by " | ".
		m.append(mModel);
		return m.toString();		
	}
	
	public Object getIdStaticText() {
		return mModel.getIdStaticText();
	}
	
	//return true if the control does NOT have an empty space as an option in components LOV
	public boolean isRequiredEntry(){
		// Returns the model's FDA required flag unchanged.
		return mModel.getRequiredFlagFromFDA();
	}
	
	/**
	 * Focusable when enabled, visible and a tab stop.
	 */
	public boolean isFocusableInTabSwitch() {
		// VTContainer calls this when it looks for the first tab-focusable control.
		return isEnabled() && isVisible() && mModel.getTabStopFlagFromFDA();
	}
	
	
}
