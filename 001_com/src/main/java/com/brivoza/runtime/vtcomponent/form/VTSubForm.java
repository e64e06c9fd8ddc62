/*
 * Represents a nested subform inside an owning form: it keeps its state in a SubFormModel held in
 * the inherited mModel, runs its behaviour through the shared SubFormEngine, and runs operations
 * on child subforms through static ParentSubFormEngine calls. Context such as the net manager,
 * focus manager, transaction, interactivity level and recording flag is taken from the owning
 * form, while GUI change events and audit info go to the top-level form found by climbing owners.
 * The owner and model must be set before initRunTime, which applies security and initializes every
 * control and the grid. Rendering writes a title table, a boundary table and the controls above
 * the grid. readObject rebuilds the transient engine reference and listener list after
 * deserialization.
 */
package com.brivoza.runtime.vtcomponent.form;

import com.brivoza.base.audit.AuditInfo;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.Constants;
import com.brivoza.base.util.HTMLEncoder;
import com.brivoza.base.util.Statics;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.transaction.Transaction;
import com.brivoza.jas.transaction.TransactionID;
import com.brivoza.runtime.base.CommitStatement;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.UserRTSecurity;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.base.VTControlEvent;
import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.engine.SecurityEngine;
import com.brivoza.runtime.engine.form.ParentSubFormEngine;
import com.brivoza.runtime.engine.form.SubFormEngine;
import com.brivoza.runtime.event.ComponentChangeListener;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;
import com.brivoza.runtime.interfac.IButton;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.interfac.IDebuggable;
import com.brivoza.runtime.interfac.IERModule;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IFormGrid;
import com.brivoza.runtime.interfac.IGrid;
import com.brivoza.runtime.interfac.IMediaObject;
import com.brivoza.runtime.interfac.IParentSubForm;
import com.brivoza.runtime.interfac.ISubForm;
import com.brivoza.runtime.interfac.IVTEventListener;
import com.brivoza.runtime.model.BusinessView;
import com.brivoza.runtime.model.MappingLink;
import com.brivoza.runtime.model.form.SubFormModel;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.vtcomponent.VTComponent;
import com.brivoza.runtime.vtcomponent.VTContainerRenderAdaptee;
import com.brivoza.runtime.vtcomponent.VTFocusManager;
import com.brivoza.runtime.vtcomponent.VTMediaObject;
import com.brivoza.runtime.vtcomponent.grid.VTFormGrid;
import com.brivoza.runtime.vtcomponent.grid.VTGrid;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.system.kernel.IActionHandler;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletResourceUrlBuilder;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Most methods cast mModel to SubFormModel and mEngine to SubFormEngine, so both fields must hold
 * those types whenever this object is used.
 */
public class VTSubForm extends VTForm implements ISubForm, IParentSubForm, IDebuggable {
	/**
	 * Used only by the two listener lookup methods, which log at severe level when called on a
	 * subform.
	 */
	private static E1Logger sE1Logger =
		JdeLog.getE1Logger(VTSubForm.class.getName());
	/**
	 * Transient and created lazily by the first render call, so it is null after construction and
	 * after deserialization until the next render.
	 */
	transient private VTContainerRenderAdaptee mContainerRenderer = null;
	/**
	 * Transient: readObject replaces it with an empty list, so listeners registered before
	 * serialization are not restored and must be added again.
	 */
	transient private ArrayList mComponentChangeListeners = new ArrayList();

	/**
	 * Prefixed to the fully qualified id to form the title table's element id; for id "S1" the
	 * title table gets id "TblS1".
	 */
	private static final String PREFIX_TABLE = "Tbl";
	/**
	 * Prefixed to the fully qualified id to form the body cell's element id, so id "S1" gives
	 * "TDS1".
	 */
	private static final String PREFIX_TD = "TD";

	/**
	 * Passed to the engine by sysProcessDefaultAction.
	 */
	public static final int SUBFORM_BODY_ADJ = -2;
	/**
	 * Subtracted from the bounds height by adjustSize when the subform has title space.
	 */
	public static final int TITLE_HEIGHT = 15;

	/**
	 * Null means the subform has no grid; hasGrid and hasUpdateGrid both test only this field.
	 */
	private IFormGrid mGrid;

	/**
	 * The engine comes from the same static getter that readObject uses, so every construction
	 * path and deserialization set mEngine the same way.
	 */
	public VTSubForm() {
		mEngine = SubFormEngine.getSubFormEngine();
	}

	public VTSubForm(ControlSpec spec) {
		super(spec);
		mEngine = SubFormEngine.getSubFormEngine();
	}

	/**
	 * Accepts only a SubFormModel, which keeps the casts elsewhere in this class valid.
	 */
	public void setFormModel(SubFormModel model) {
		mModel = model;
	}

	public IFormGrid getFormGrid() {
		return mGrid;
	}

	/**
	 * The model must already be set, because a non-null grid whose control option has bit 1 set
	 * turns on find-on-entry in mModel; passing null clears the grid but leaves that flag as it
	 * was.
	 */
	public void setFormGrid(IFormGrid grid) {
		mGrid = grid;
		if (grid != null && Util.BitTest(grid.getControlOption(), 1))
			mModel.setFindOnEntry(true);
	}
	public boolean hasGrid() {
		return mGrid != null;
	}

	/**
	 * Needs the owning form and the model to be set, because the auto transaction, the form mode
	 * and the "N" test below are all read from the owner.
	 */
	public void initRunTime() {
		// Runs first so the bounds height is already reduced by the title height before any
		// control or grid initializes.
		adjustSize();
		boolean bHideFormControls = false;
		// Looks up key 2 through the owner's SL values; only the exact string "N" turns hiding on,
		// and a null value leaves controls visible.
		if ("N".equals(getSLValue(new Long(2L))))
			bHideFormControls = true;

		mModel.setAutoTrxn(getFormOwner().getAutoTrxn());
		if (mModel.getControls() != null) {
			Iterator itrControls = mModel.getControls().iterator();
			while (itrControls.hasNext()) {
				IControl control = (IControl) itrControls.next();
				// Nested subforms receive the security object and apply it themselves during their
				// own initRunTime; media objects are cast to VTMediaObject for their own security
				// setter; every other control goes through SecurityEngine with this subform as
				// context.
				if (control instanceof ISubForm) {
					((ISubForm) control).setUserRTSecurity(mModel.getUserRTSecurity());
				} else if (control instanceof IMediaObject) {
					((VTMediaObject) control).setMediaObjectSecurity(mModel.getUserRTSecurity());
				} else 
					SecurityEngine.applySecurity(mModel.getUserRTSecurity(), this, control);
				
				(control).initRunTime();
				// Hiding happens after the control's own initRunTime and only for non-subform
				// controls whose option has bit 16384 set, so nested subforms stay visible even
				// when bHideFormControls is true.
				if (bHideFormControls && !(control instanceof ISubForm) && Util.BitTest(control.getControlOption(), 16384)) {
					control.setVisible(false);
				}
			}
		}

		// The model reports component changes to this subform only when the owner is not in
		// low-interactivity mode.
		if (!isLowInteractivity())
			((SubFormModel) mModel).setComponentChangeListener(this);

		// For a browse form the grid is made non-editable and every column is also marked
		// uneditable; the grid is then initialized with the model's security, and only after that
		// does the engine load the prevent-open-find setting.
		if (mGrid != null) {
			IGrid grid = mGrid.getGrid();
			grid.setEditable(!isBrowseForm());
			if (isBrowseForm())
				grid.setAllColumnsUneditable();

			mGrid.initializeGrid(((SubFormModel) mModel).getUserRTSecurity());
			((SubFormEngine) mEngine).loadPreventOpenFind(this, mModel);
		}

		// Form mode and net manager are copied from the owner at this point, so a later change on
		// the owner is not seen until initRunTime runs again.
		mModel.setFormMode(getFormOwner().getFormMode());
		((SubFormModel) mModel).setNetManager(getNetManager());
		mModel.getErrorQueue().setErrorChangeListener(this);
	}

	public void clearControl() {
		((SubFormEngine) mEngine).clearForm(this, mModel);
	}

	public void buildFormWhereClause() {
		((SubFormEngine) mEngine).buildFormWhereClause(this, mModel);
	}
	/**
	 * Returns the same result as hasGrid.
	 */
	public boolean hasUpdateGrid() {
		boolean hasGrid = false;
		if (mGrid != null) {
			hasGrid = true;
		}

		return hasGrid;
	}

	/**
	 * Nested subforms are skipped, and so are buttons flagged for a default or customized action
	 * on the subform, so those keep their enabled state when the subform is disabled.
	 */
	public void setEnabled(boolean bIsEnabled) {
		super.setEnabled(bIsEnabled);

		Iterator itrControls = getSubFormControls();
		if (itrControls != null) {
			while (itrControls.hasNext()) {
				IControl control = (IControl) itrControls.next();
				if (control instanceof ISubForm)
					continue;

				if ((control instanceof IButton)
					&& (((IButton) control).isDefaultActionOnSubForm()
						|| ((IButton) control).isCustomizedActionOnSubForm()))
					continue;

				control.setEnabled(bIsEnabled);
			}
		}
	}
	/**
	 * Unlike setEnabled, every control, nested subforms included, gets the security disable.
	 */
	public void setDisabledForSecurity() {
		super.setDisabledForSecurity();

		Iterator itrControls = getSubFormControls();
		if (itrControls != null)
			while (itrControls.hasNext()) {
				IControl control = (IControl) itrControls.next();
				control.setDisabledForSecurity();
			}
	}

	public void setIDObject(Object id) {
		((SubFormModel) mModel).setIDObject(id);
	}

	public Object getIDObject() {
		return (((SubFormModel) mModel).getIDObject());
	}
	public String getAppSubForm0ID() {
		return ((SubFormModel) mModel).getAppSubFormOID();
	}

	/**
	 * getSubForm
	 * Allows communication from any ISubForm to another ISubForm.
	 * This method will perform the formatting of the ID so that it is 
	 * extremely straightforward to get data from various subforms and
	 * access them.
	 *
	 * @param id the id of the subform to look up
	 * @return the subform with the formatted fully qualified id
	 */
	public ISubForm getSubForm(Object id) {
		// Reusable subforms and wizard pages qualify the id relative to their own fully qualified
		// id; any other subform drops everything from the last underscore of its own id and
		// qualifies against the rest, so own id "A_B_C" uses prefix "A_B".
		String qualifiedID = null;

		if (((SubFormModel) mModel).isReusable() || ((SubFormModel) mModel).isWizardPage()) {
			qualifiedID = Util.constructFullyQualifiedID(getFullyQualifiedId(), id.toString());
		} else {
			//if we are not in a reusable subform then our parent will be of the form
			//fullyID "_{id}.actualId". therefore, we want to get "_{id}." and then put
			//on actualId.
			int lastIndex = getFullyQualifiedId().lastIndexOf("_");
			qualifiedID = Util.constructFullyQualifiedID(getFullyQualifiedId().substring(0, lastIndex), id.toString());
		}
		return (mModel.getSubForm(qualifiedID));
	}

	/**
	 * Returns an iterator on the controls of the subform
	 * 
	 * @return An iterator on the controls of the subform, or null if there are none
	 */
	public Iterator getSubFormControls() {
		// Returns null, not an empty iterator, when the model has no control collection, so
		// callers must test for null.
		final Collection col = mModel.getControls();
		if (col == null)
			return null;
		return col.iterator();
	}

	public Object getCLValue(Object key) {
		return ((SubFormModel) mModel).getCLValue(key);
	}

	public void setCLValue(Object key, Object owner) {
		((SubFormModel) mModel).setCLValue(key, owner);
	}

	public HashMap getCLERObjects() {
		return ((SubFormModel) mModel).getCLERObjects();
	}

	public void setCLERObjects(HashMap objs) {
		((SubFormModel) mModel).setCLERObjects(objs);
	}

	public void processSave(Object source, int source_id) {
		((SubFormEngine) mEngine).processSave(this, mModel, source, source_id);
	}

	public void processFind(Object source, int source_id) {
		((SubFormEngine) mEngine).processFind(this, mModel, source, source_id);
	}

	public void processOK(Object source, int source_id) {
		((SubFormEngine) mEngine).processSelect(this, mModel, source, source_id);
	}

	public void processSelect(Object source, int source_id) {
		((SubFormEngine) mEngine).processSelect(this, mModel, source, source_id);
	}

	public void processClear(Object source, int source_id) {
		((SubFormEngine) mEngine).processClear(this, mModel, source, source_id);
	}

	public void processDelete(Object source, int source_id) {
		((SubFormEngine) mEngine).processDelete(this, mModel, source, source_id);
	}

	/**
	 * sysUpdateParent
	 * Lets the subform engine update this subform's parent.
	 */
	public void sysUpdateParent() {
		((SubFormEngine) mEngine).sysUpdateParent(this, (SubFormModel) mModel);
	}

	/**
	 * Sends the selected row of the owner's grid, or -1 when the owner has no grid, with event
	 * 1593 to the owner; the owner must not be null.
	 */
	public void sysNotifyParent() {
		int row = -1;
		IForm form = getFormOwner();
		if (form.getFormGrid() != null) {
			row = form.getFormGrid().getGrid().getSelectedRow();
		}

		form.doEvent(Constants.LONG_ZERO, 1593, row);
	}

	public boolean sysNotifyChild(Long controlID, int source_id) {
		return ParentSubFormEngine.sysNotifyChild(controlID, this, mModel, source_id);
	}
	
	public boolean sysTriggerDefaultChildAction(Long controlID, int action, int source_id) {
		return ParentSubFormEngine.sysTriggerDefaultChildAction(controlID, action, source_id,this, mModel);
	}

	public void sysProcessDefaultAction(int action, int source_id) {
		((SubFormEngine) mEngine).sysProcessDefaultAction(this, (SubFormModel) mModel, action, SUBFORM_BODY_ADJ);
	}

	public boolean sysHideSubform(Long controlID) {
		return ParentSubFormEngine.sysHideSubform(controlID, this, mModel);
	}

	public boolean sysShowSubform(Long controlID) {
		return ParentSubFormEngine.sysShowSubform(controlID, this, mModel);
	}
	public boolean sysEnableSubform(Long controlID) {
		return ParentSubFormEngine.sysEnableSubform(controlID, this, mModel);
	}
	public boolean sysDisableSubform(Long controlID) {
		return ParentSubFormEngine.sysDisableSubform(controlID, this, mModel);
	}
	public boolean sysExpandSubform(Long controlID) {
		return ParentSubFormEngine.sysExpandSubform(controlID, this, mModel);
	}

	public boolean sysCollapseSubform(Long controlID) {
		return ParentSubFormEngine.sysCollapseSubform(controlID, this, mModel);
	}

	public boolean sysGetSubformWarningCount(Long controlId, int[] count) {
		return ParentSubFormEngine.sysGetSubformWarningCount(controlId, count, this, mModel);
	}
	
	public boolean sysGetSubformErrorCount(Long controlId, int[] count) {
		return ParentSubFormEngine.sysGetSubformErrorCount(controlId, count, this, mModel);
	}

	/**
	 * Recurses through the owners until a form answers for itself; a subform with no owner returns
	 * null, and the callers below that cast or dereference the result need a non-null owner.
	 */
	public IForm getTopLevelForm() {
		if (getFormOwner() != null) {
			return getFormOwner().getTopLevelForm();
		} else {
			return null;
		}
	}

	/**
	 * Lets the subform engine move this subform to its next page.
	 * 
	 * @param IsRecursive passed on to the engine
	 */
	public void nextPage(boolean IsRecursive) {
		((SubFormEngine) mEngine).nextPage(this, mModel, IsRecursive);
	}

	/**
	 * This accessor and the next five read from the owning form, so they fail when no owner is
	 * set.
	 */
	public VTFocusManager getFocusManager() {
		return getFormOwner().getFocusManager();
	}

	public NetManager getNetManager() {
		return getFormOwner().getNetManager();
	}

	public OWClient getOwClient() {
		return getFormOwner().getOwClient();
	}

	public TransactionID getAutoTrxnID() {
		return getFormOwner().getAutoTrxnID();
	}
    
	public boolean isLowInteractivity() {
		return getFormOwner().isLowInteractivity();
	}

	public int getInteractivityLevel() {
		return getFormOwner().getInteractivityLevel();
	}

	/**
	 * A reusable subform decides browse mode from its own edit flag (browse when not editing); any
	 * other subform inherits the owner's answer.
	 */
	public boolean isBrowseForm() {
		if (((SubFormModel) mModel).isReusable()) {
			return !((SubFormModel) mModel).isEdit();
		}
		return getFormOwner().isBrowseForm();
	}

	public Object getSLValue(Object sourceKey) {
		return getFormOwner().getSLValue(sourceKey);
	}

	public void setHasTitleSpace(boolean bHasName) {
		((SubFormModel) mModel).setHasTitleSpace(bHasName);
	}

	public boolean hasTitleSpace() {
		return ((SubFormModel) mModel).hasTitleSpace();
	}
	public boolean isCollapsible() {
		return ((SubFormModel) mModel).isCollapsible();
	}
	
	public void setCollapsible(boolean b) {
		((SubFormModel) mModel).setCollapsible(b);	
	}
	
	public boolean isCollapsed() {
		return ((SubFormModel) mModel).isCollapsed();	
	}
	
	/**
	 * The expand/collapse GUI event is recorded only when includeGUIEvent is true;
	 * processVirtualEvent toggles with false so no event is recorded there.
	 */
	public void setIsCollapsed(boolean bIsCollapsed, boolean includeGUIEvent) {
		((SubFormModel) mModel).setIsCollapsed(bIsCollapsed);
		if (includeGUIEvent) {
			componentGUIChanged(GUIChangeEvent.EXPANDCOLLAPSE_SUBFORM, null, -2, -100);
		}
	}
	
	/**
	 * Events are kept on the top-level form, which must be a VTForm.
	 */
	public Vector getGUIChangeEvents() {
		VTForm topFormParent = (VTForm) getTopLevelForm();
		return topFormParent.getGUIChangeEvents();
	}

	
	public boolean isLeaf() {
		return ((SubFormModel) mModel).isLeaf();
	}
	
	public void setIsLeaf(boolean b) {
		((SubFormModel) mModel).setIsLeaf(b);	
	}
		
	/**
	 * Focus gain and loss fire events 1594 and 1595 with row -1 on this subform itself, not on the
	 * owner.
	 */
	public void onGetFocus() {
		doEvent(Constants.LONG_ZERO, 1594, -1);
	}

	public void onLoseFocus() {
		doEvent(Constants.LONG_ZERO, 1595, -1);
	}
	public void setSubFormERModule(IERModule module) {
		((SubFormModel) mModel).setERModule(module);
	}
	public void setUserRTSecurity(UserRTSecurity sec) {
		((SubFormModel) mModel).setUserRTSecurity(sec);
	}

	/**
	 * Returns null when the model has no business view.
	 */
	public String getBsvwName() {
		BusinessView bsvw = mModel.getBusinessView();
		if (bsvw == null)
			return null;
		else
			return bsvw.getName();
	}
	     
	/**
	 * Restores the fields that serialization does not carry: the engine comes from the static
	 * getter and the listener list starts empty; the renderer stays null until the next render.
	 */
	private void readObject(ObjectInputStream in) 
			throws IOException, ClassNotFoundException {
		// Always call this to read in the parts we don't declare as transient
		// in the order that we wrote them out
		in.defaultReadObject();
		mEngine = SubFormEngine.getSubFormEngine();
		mComponentChangeListeners = new ArrayList();
	}

	/**
	* Notifies the registered listeners of a change on a contained component.
	* Insert events are passed to the owning form; all other events except
	* 508 are recorded.
	*/	
	public GUIChangeEvent componentGUIChanged(int action, Object source_id, int isSubformFunction, int sourceType) {
		GUIChangeEvent aEvent = null;
		notifyComponentChangeListeners(action, source_id, isSubformFunction, sourceType);
		switch (action) {
			case GUIChangeEvent.IYFE_TEXT :
			case GUIChangeEvent.ERROR_IMAGE :
				{
					ComponentChangeListener aListener = (ComponentChangeListener) getFormOwner();
					aEvent = aListener.componentGUIChanged(action, source_id, isSubformFunction, sourceType);
					return aEvent;
				}	
			case GUIChangeEvent.PAGE_STATUS :
				{
					// not recorded
					break;
				}
			default :
				{
					 aEvent = recordGUIChangeEvent(action, getFullyQualifiedId(), source_id, isSubformFunction, sourceType); 
				}
		}
		return aEvent;
	}
    	
	/**
	 * Listeners are called in registration order; null entries and listeners whose isListening
	 * returns false are skipped.
	 */
	private void notifyComponentChangeListeners(int action, Object source_id, int isSubformFunction, int sourceType) {
		ComponentChangeListener aListener = null;
		if (mComponentChangeListeners != null) {
			for (int i = 0; i < mComponentChangeListeners.size(); i++) {
				aListener = (ComponentChangeListener) mComponentChangeListeners.get(i);
				if (aListener != null) {
					if (aListener.isListening()) {
						aListener.componentGUIChanged(action, source_id, isSubformFunction, sourceType);
					}
				}
			}
		}
	}

	/**
	 * Records only when there is a top-level form, it is recording, and this subform's id is not
	 * in its suppress set. Action 108 raised by this subform itself first drops earlier events of
	 * its controls, then records. Other actions are recorded only when the top form has no
	 * CTRL_VISIBLE event for this subform and the subform is visible or the action is IYFE_TEXT;
	 * otherwise null.
	 */
	public GUIChangeEvent recordGUIChangeEvent(int action, Object fullyQualifiedSourceId, Object source_id, int isSubformFunction, int sourceType) {
		VTForm parent = (VTForm) getTopLevelForm();
		GUIChangeEvent aEvent = null;
		if (parent != null && parent.isRecording() && !parent.isCoveredByGUISupressSet(getFullyQualifiedId())) {
			if (action == 108 && getFullyQualifiedId().equals(fullyQualifiedSourceId)) {
				parent.removeGUIChangeEventOfSubFormControls(fullyQualifiedSourceId);
				aEvent = parent.recordGUIChangeEvent(action, fullyQualifiedSourceId, source_id, isSubformFunction, sourceType);
				return aEvent;
			} else if ((parent.lookupEvent(GUIChangeEvent.CTRL_VISIBLE, getFullyQualifiedId(), null, -2, -100) == null) && (isVisible() || action == GUIChangeEvent.IYFE_TEXT)) {
				aEvent = parent.recordGUIChangeEvent(action, fullyQualifiedSourceId, source_id, isSubformFunction, sourceType);
				return aEvent;
			} else
				return null;
		}
		return null;
	}

	/**
	 * The control type is set on every event first; subform enter and leave events carry an empty
	 * HTML value, and all other types are prepared by the superclass.
	 */
	public void prepareGUIChangeEventDataForDTA(MafletRequest request, GUIChangeEvent anEvent) {
		if (anEvent == null)
			return;

		anEvent.setControlType(getControlType());
		
		// Each GUI event type has its own specifications for computing the value.
		switch (anEvent.getEventType()) {
			case GUIChangeEvent.ENTER_SUBFORM :
				anEvent.setHTMLValue("");
				break;
			case GUIChangeEvent.LEAVE_SUBFORM :
				anEvent.setHTMLValue("");
				break;
			default :
				super.prepareGUIChangeEventDataForDTA(request, anEvent);
		}
	}

	/**
	 * Subforms do not resolve listeners: the call is logged at severe level and null is returned;
	 * the same holds for getComponentChangeListener.
	 */
	public IVTEventListener getVTEventListener(Object listenerId) {
		sE1Logger.severe(
			JdeLogComponent.RUNTIME,
			"VTSubForm should not call getVTEventListener, only form can call this method.",
			null, null, null);
		return null;
	}

	public ComponentChangeListener getComponentChangeListener(Object listenerId) {
		sE1Logger.severe(
			JdeLogComponent.RUNTIME,
			"VTSubForm should not call getComponentChangeListener, only form can call this method.",
			null, null, null);
		return null;
	}

	/**
	 * Set on every GUI change event by prepareGUIChangeEventDataForDTA.
	 */
	public String getControlType() {
		return "VTSubForm";
	}

	/**
	 * An imported subform turns recording back on through the owner and clears its import flag
	 * before anything is written.
	 */
	public void renderHTML4(MafletRequest request, LoginEnvironment env, PrintWriter out) {
		if(getIsImport()){
			suppressRecording(false);
    		setIsImport(false);
		}
		
		// The output order is fixed: optional title table, boundary start, the controls above the
		// grid, then boundary end, so the controls land inside the body cell that
		// getBoundaryHTMLStart opens.
		if (mContainerRenderer == null)
			mContainerRenderer = new VTContainerRenderAdaptee();

		if (hasTitleSpace()) {
			out.println(getTitleHTML(env.getNetManager().getUserPreference().getRtlLayout(), env.getBundle()).toString());
		}

		out.println(getBoundaryHTMLStart().toString());
		mContainerRenderer.renderContainer(request, env, out, this, this.getControlsAboveGrid(), getFullyQualifiedId());
		out.println(getBoundaryHTMLEnd().toString());

		// For a collapsed subform, a client script call with the subform id and the title-space
		// flag is queued through appendOnLoadScript.
		if (isCollapsed())
			appendOnLoadScript("FCHandler.adjustSFEffectedControls('" + getFullyQualifiedId() + "',"+ hasTitleSpace() +");");

		// A non-zero export flag adds the export script through the form render helper after the
		// subform markup.
		if (getIsExport() != 0)
			VTFormRenderAdaptee.insertActiveXScriptForExport(request, out, this, env);
	}

	/**
	 * Builds a full-width header table whose id is "Tbl" plus the fully qualified id; the cell
	 * carries the subform keyboard handler, and a collapsible subform also gets a click handler
	 * and an expand/collapse image link.
	 */
	private StringBuffer getTitleHTML(boolean isRTL, ResourceBundle bundle) {
		final StringBuffer buf = new StringBuffer(500);
		
		// Accessibility mode is read from the owner's client, which must be an OWVirtual.
		boolean bAccessibilityMode = ((OWVirtual)mFormOwner.getOwClient()).getUserPreference().isAccessibilityMode();

		buf.append("<TABLE ");

		buf.append("id='").append(PREFIX_TABLE).append(getFullyQualifiedId()).append("'");
		buf.append(" class=SubFormHeader WIDTH=100%");
		
		buf.append(" CELLSPACING=0 CELLPADDING=0 BORDER=0>");
		buf.append("<TR>");
		
// TD START
		buf.append("<TD VALIGN=middle");
		buf.append(" CLASS=componenttitle");
		
		buf.append(" onkeydown=\"FormKeyboardHandler.OnKeyDownInSubForm('").append(getOwClient().getNamespace()).append("', '").append(getFullyQualifiedId()).append("', event)\"");
		buf.append(" onmousedown=\"return true;\"");

		// With a resource bundle the click first updates the tooltip, and in accessibility mode
		// the alt text, and then calls ExpandCollapseSF; without a bundle the click only calls
		// ExpandCollapseSF.
		if (isCollapsible()) {
			if (bundle != null){
				buf.append(" onclick=\"setCollapsibleSubformTooltip(document.getElementById('").append("SFHdrBmp").append(getFullyQualifiedId()).append("')); ");
				if (bAccessibilityMode) {
 					buf.append("setCollapsibleSubformAlt(document.getElementById('").append("SFHdrBmp").append(getFullyQualifiedId()).append("')); ");
				}				
			} else {
				buf.append(" onclick=\"");
			}		
					
			buf.append("FCHandler.ExpandCollapseSF('").append(this.getOwClient().getNamespace()).append("','").append(getFullyQualifiedId()).append("');\"");
		}
			
		buf.append(">");
		
		
		if (isCollapsible()) {
			buf.append("<A ");
			
			// For accessibility mode don't want the href since this will be focused by TAB navigation and we don't want to stomp on the onFocus handler
			if(!bAccessibilityMode){
				buf.append("HRef='javascript:void(0)' ");
			}
			
			buf.append("ID='").append("SFHdrHref").append(getFullyQualifiedId()).append("' ");
			buf.append("onblur=\"FCHandler.removeGroupJumpIndicatorById('").append(getFullyQualifiedId()).append("')\">");
			buf.append("<img BORDER=0 ").append("id='").append("SFHdrBmp").append(getFullyQualifiedId()).append("'");
			buf.append(" src='");

			// The expand image and the mouse-over and mouse-out functions switch to their "_rtl"
			// variants for right-to-left layout; the collapse image has no RTL variant.
			String uriImage = "/img/expand.gif";
			String strOnMouseOverFunc = "showMotion";
			String strOnMouseOutFunc = "removeMotion";

			// Check for RTL
			if (isRTL) {
				uriImage = "/img/expand_rtl.gif";
				strOnMouseOverFunc = "showMotion_rtl";
				strOnMouseOutFunc = "removeMotion_rtl";
			}

			// A collapsed subform shows the expand image and an expanded one shows the collapse
			// image; in accessibility mode the alt text is the matching bundle string, or its
			// English default, followed by ": " and the form title.
			if (((SubFormModel) mModel).isCollapsed()) {
				buf.append(getResourceUrlBuilder().createUrl(uriImage).toString()).append("' ");
				if (bAccessibilityMode) {
					buf.append("alt=\"");
					String alt = Util.getBundleString(bundle, "JH_RESTORE_SUBFORM_TOOLTIP", "Restore (Alt+K)");
					buf.append(alt + ": " + mModel.getFormTitle());
					buf.append("\"");
				}
			} else {
				buf.append(getResourceUrlBuilder().createUrl("/img/collapse.gif").toString()).append("' ");
				if (bAccessibilityMode) {
					buf.append("alt=\"");
					String alt = Util.getBundleString(bundle, "JH_COLLAPSE_SUBFORM_TOOLTIP", "Collapse (Alt+K)");
					buf.append(alt + ": " + mModel.getFormTitle());
					buf.append("\"");
				}
			}

			buf.append(" onmouseover=\"").append(strOnMouseOverFunc).append("(this);this.style.cursor='hand'\" onmouseout=\"").append(strOnMouseOutFunc).append("(this);this.style.cursor=''\"");			

			// The tooltip matches the image state and is written only when a bundle is given; in
			// accessibility mode the form title is appended to it.
			if (bundle != null) {
				String tooltip = null;
				if (!isCollapsed())
					tooltip = Util.getBundleString(bundle, "JH_COLLAPSE_SUBFORM_TOOLTIP", "Collapse (Alt+K)");
				else
					tooltip = Util.getBundleString(bundle, "JH_RESTORE_SUBFORM_TOOLTIP", "Restore (Alt+K)");

				buf.append(" TITLE=\"").append(tooltip);
				
				if(bAccessibilityMode){
					buf.append(": ").append(mModel.getFormTitle());
				}
				
				buf.append("\"");
			}

			buf.append(" align=absmiddle></A>&nbsp;&nbsp;");
		}
			
		// Output the SPAN START
		buf.append("<SPAN id=jdeFormTitle");
		buf.append(getFullyQualifiedId()).append(">");

		// Inserting the title
		String title = mModel.getFormTitle();
		// The title must not be null. It is HTML-encoded and then every backslash is doubled, so
		// "A\B" is written as "A\\B"; an empty title is written unchanged.
		if (title.length() > 0)
			title = Statics.replace(HTMLEncoder.encode(title), "\\", "\\\\");
		buf.append(title + "</SPAN>");

		// SPAN END
		buf.append("</TD>");
		buf.append("</TR>");
		buf.append("</TABLE>");
		return buf;
	}
	
	/**
	 * Opens the container table with id "SFContainer" plus the fully qualified id; a collapsed
	 * subform starts hidden and marked state='collapsed'.
	 */
	private StringBuffer getBoundaryHTMLStart() {
		final StringBuffer buf = new StringBuffer(286);
	
		buf.append("<TABLE id=SFContainer").append(getFullyQualifiedId());
		if (isCollapsed()) {
			buf.append(" style='display:none'").append(" state='collapsed'");
		}
		
		buf.append(" onkeydown=\"FormKeyboardHandler.OnKeyDownInSubForm('").append(getOwClient().getNamespace()).append("', '").append(getFullyQualifiedId()).append("', event)\"");
		buf.append(" onmousedown=return true;");

		// Only collapsible subforms that have a grid get the gridId attribute holding the grid's
		// fully qualified id.
		if (isCollapsible() && getFormGrid() != null) {
			// add the collapse/expand logic for grid subforms
			buf.append(" gridId='").append(getFormGrid().getGrid().getFullyQualifiedId()).append("'");
		}
				
		// A subform with title space gets a full-width bordered table with the CollaspableSubForm
		// class; otherwise a borderless table with no width.
		if (hasTitleSpace()) {
			buf.append(" CLASS=CollaspableSubForm ");
			buf.append(" CELLSPACING=0 CELLPADDING=0 BORDER=1 WIDTH=100%>");
		} else {
			buf.append(" CELLSPACING=0 CELLPADDING=0 BORDER=0>");
		}		
		buf.append("<TR>");

		buf.append("<TD ");
		buf.append("id='").append(PREFIX_TD).append(getFullyQualifiedId()).append("'");
		// The body cell height comes from the bounds, which adjustSize has already reduced by the
		// title height.
		buf.append(" HEIGHT=").append(getBounds().height);
		buf.append(" VALIGN=TOP");
		buf.append(" CLASS=ClearBorders>"); 
		
		return buf;
	}
	
	/**
	 * Closes exactly the cell, row and table that getBoundaryHTMLStart leaves open, so the two
	 * must change together.
	 */
	private String getBoundaryHTMLEnd() {
		return "</TD></TR></TABLE>";
	}

	/**
	 * Simpler rendering: the title, if any, goes in a small NOWRAP table with the same encoding as
	 * getTitleHTML, there is no boundary table, and the container is rendered with a null id.
	 */
	public void renderHTML32(MafletRequest request, LoginEnvironment env, PrintWriter out) {
		if (mContainerRenderer == null)
			mContainerRenderer = new VTContainerRenderAdaptee();

		String title = mModel.getFormTitle();
		if (hasTitleSpace()) {
			out.print("<TABLE NOWRAP CELLSPACING=0 CELLPADDING=0>");
			out.println("<TR><TD NOWRAP><FONT size=1>&nbsp;");
			if (title.length() > 0)
				title = Statics.replace(HTMLEncoder.encode(title), "\\", "\\\\");
			out.print(title);
			out.print("</FONT></TD></TR></TABLE>");
		}

		mContainerRenderer.renderContainer(request, env, out, this, this.getControlsAboveGrid(), null);
	}
	/**
	 * Recording state belongs to the owning form; suppressRecording needs an owner, while
	 * isRecording returns false when there is none.
	 */
	public void suppressRecording(boolean bSuppressRecording) {
		mFormOwner.suppressRecording(bSuppressRecording);
	}

	public boolean isRecording() {
		return (mFormOwner != null && mFormOwner.isRecording());
	}

	public boolean isRenderingInDTAMode() {
		return mFormOwner.isRenderingInDTAMode();
	}
	public void registerDeferJavascript(String exportURL, String strJavaScript) {
		mFormOwner.registerDeferJavascript(exportURL, strJavaScript);
	}

	/**
	 * A non-null control must be a VTForm; its title, and its text variables when this subform
	 * already has some, are copied here. Then the grid column titles and the form controls load
	 * their text from the same control, which may be null.
	 */
	public void setJargonAndLanguageTextOnControl(IControl control) {
		//if control is null means this is the root form so take it's values which 
		//should be already set. otherwise for subforms the defaults might not have 
		// been set in init since the subforms may not be complete by the time init on the parent 
		//form is called so we reset it be the values from the control passed
		if( control != null ){
			this.setFormTitle( ((VTForm)control).getFormTitle() );
			if( this.getTextVariables() != null )
				this.setTextVariables( ((VTForm)control).getTextVariables() );
		}
		if (getFormGrid() != null)
		   this.getFormGrid().getGrid().loadJargonAndLanguageTextOnColumnTitles((IForm)control);

		loadJargonAndLanguageTextOnFormControls((VTForm)control);
	}

	/*
	 * Takes the specified param and sets on subform model
	 * @param mapping Mapping object from subform model
	 */
	public void setMappingLink(MappingLink mapping) {
		((SubFormModel) mModel).setMappingLink(mapping);
	}
	/*
	 * Returns the mapping link stored in the subform model. Allows determination of
	 * if a mapping is present
	 */
	public MappingLink getMappingLink() {
		return ((SubFormModel) mModel).getMappingLink();
	}
	/**
	 * Setting this subform as the child's owner lets the child's owner-based lookups, such as net
	 * manager and top-level form, reach through this subform.
	 */
	public void setChildSubForm(Object compID, VTSubForm value) {
		mModel.addControl(compID, value);
		value.setFormOwner(this);
	}
	public Collection getControls(){
		return mModel.getControls();
	}

	/**
	 * Sets up subform controls for preview mode
	 */	
	public void initForPreview() {
		adjustSize();

		Iterator itrControls = null;

		Collection controls = getControls();
		if (controls == null)
			return;
		else
			itrControls = controls.iterator();
	
		while (itrControls.hasNext()) {
			VTComponent control = (VTComponent) itrControls.next();
			control.initForPreview();
		}
	}

	/**
	 * Walks nested subforms depth first, letting each record its own grid unregistration; a
	 * VTFormGrid control at this level records UNREGISTER_GRID.
	 */
	public void recordUnregisterGridEvent() {
		Iterator itrControls = null;

		Collection controls = getControls();
		if (controls == null)
			return;
		else
			itrControls = controls.iterator();
	
		while (itrControls.hasNext()) {
			IControl control = (IControl) itrControls.next();
			//unregister grid in nested sub form first
			if( control instanceof ISubForm )
				((ISubForm)control).recordUnregisterGridEvent();
			//unregister current form
			else if( control instanceof VTFormGrid)
				((VTFormGrid)control).componentGUIChanged(GUIChangeEvent.UNREGISTER_GRID, null, -2,-100);
		}
	}
	
	/**
	 * Each call subtracts the title height again: a height of 200 becomes 185 after one call when
	 * the subform has title space.
	 */
	private void adjustSize() {
		if (hasTitleSpace())
			super.getBounds().height -= TITLE_HEIGHT;
	}

	/**
	 * The model's own commit statement wins; otherwise the owner's is used, and null when there is
	 * no owner.
	 */
	public CommitStatement getCommitStatement() {
		if (mModel.getCommitStatement() != null)
			return mModel.getCommitStatement();
			
		if (getFormOwner() != null) {
			return getFormOwner().getCommitStatement();
		}
		return null;
	}
	
	/**
	 * Operation 607 on a control event toggles the collapsed state without recording a GUI event
	 * and returns true; when the subform is collapsed and about to expand, focus first moves to
	 * the default focused control if there is one. Everything else goes to the superclass.
	 */
	public boolean processVirtualEvent(VTEvent evt) {
		if (evt instanceof VTControlEvent) {
			if (evt.getOperation() == 607) {
				if (isCollapsed()) {
					// set focus on next (enabled, visible) focusable control in any sub subform
					IControl control = getDefaultFocusedControl();
					if (control != null) {
						((VTComponent)control).setFocusAndFireGUIEvent(true);
					}
				}

				setIsCollapsed(!isCollapsed(), false);
				return true;
			}
		}		
		return super.processVirtualEvent(evt);
	}

	/**
	 * Appends script to the owning form's onload script and to its
	 * subform affected string.
	 * @param strScript
	 */
	public void  appendOnLoadScript(String strScript){
		((VTForm)getFormOwner()).appendOnLoadScript(strScript);
		((VTForm)getFormOwner()).appendSFAffectedString(strScript);
	}

	/**
	 * The debug process id lives on the owner, which must implement IDebuggable; setProcessId
	 * writes there too.
	 */
	public int getProcessId() {
		return ((IDebuggable)getFormOwner()).getProcessId();
	}

	public void setProcessId(int processId) {
		((IDebuggable) getFormOwner()).setProcessId(processId);		
	}

	/**
	 * Created once and reused on later calls.
	 */
	public IActionHandler getActionHandler() {
		if( mFormActionHandler == null )
			mFormActionHandler = new FormActionHandler(this);
		return mFormActionHandler;
	}

	
	/**
	 * Engine cleanup runs before the controls are destroyed; each control, nested subforms
	 * included, then runs its own destroyRunTime.
	 */
	public void destroyRunTime(){
		( (SubFormEngine)mEngine ).cleanupResources(this, mModel);

		// the subform may have no controls
		if( mModel.getControls() != null )
		{
			Iterator controls = mModel.getControls().iterator();
			while( controls.hasNext() )
			{
				IControl control = (IControl)controls.next();
				control.destroyRunTime();
			}
		}
	}
	
	public boolean isRecoverable() {
		return true;
	}
	
    public void setIsInRecoveryMode(boolean rm) {
    	mModel.setRecoveryMode(rm);
    }
    
    public boolean isInRecoveryMode() {
    	return mModel.getRecoveryMode();
    }
    
	 /**
	 * Namespaces the controls of this subform through the engine.
	 *
	 *@param	strNamespace	The new namespace
	 *@param	lComponentID	The new component id
	 */
	public void namespaceEncode(String strNamespace, short lComponentID) {
		((SubFormEngine) mEngine).namespaceEncode(this, mModel, strNamespace, lComponentID);
	}
	
	/**
	 * Child functional-interface calls go through the static parent engine with this subform and
	 * its model.
	 */
	public boolean sysCallFunctionalInterface(Long functionId, Object functionArguments) {
		return ParentSubFormEngine.sysCallFunctionalInterface(functionId, functionArguments, this, mModel);
	}
	
	public void setIsWizardPage(boolean isWizPage) {
		((SubFormModel) mModel).setIsWizardPage(isWizPage);	
	}
	public boolean isWizardPage() {
		return ((SubFormModel)mModel).isWizardPage();
	}
	   
	public void setWizardPageStatus(int status) {
		((SubFormModel)mModel).setWizardPageStatus(status);	
	}
	
	public int getWizardPageStatus() {
		return ((SubFormModel)mModel).getWizardPageStatus();
	}
		
	public void setSuppressWizardProcessing(boolean suppress) {
		((SubFormModel)mModel).setSuppressWizardProcessing(suppress);	
	}
	
	/**
	 * Needs a mapping link on the model, because it is dereferenced without a null test.
	 */
	public void loadMappingLinksFromParent() {
		((SubFormModel)mModel).getMappingLink().loadMappingValuetoChild(this);
	}
	
	public void processAutoFindOnEntry() {
		((SubFormEngine)mEngine).processAutoFindOnEntry(this, mModel);
	}

	public void initializeWizardPage() {
		((SubFormEngine)mEngine).initializeWizardPage(this, mModel);		
	}
	
	/**
	 * The model's save button id goes to the engine only when saveBtnSpecified is true; otherwise
	 * the engine receives null.
	 */
	public boolean validate(boolean isValidatingAllRows, boolean saveBtnSpecified) {
		Object buttonId = null;
		if(saveBtnSpecified) {
			buttonId = ((SubFormModel)mModel).getSaveButtonIDObject();
		}
		return ((SubFormEngine)mEngine).validate(this, mModel, isValidatingAllRows, buttonId);
	}
	
	public boolean hasErrorOrFirstTimeWarnings(){
		return mModel.getErrorQueue().ifErrorOrFirstTimeWarning();
	}
	
	public boolean saveToBusinessView() {
		return ((SubFormEngine)mEngine).saveToBusinessView(this, mModel);		
	}
		
	public void executePostSaveEvents() {	
		((SubFormEngine)mEngine).executePostSaveEvents(this, mModel);		
	}	
	
	public boolean sysSetWizardPageStatus(Long compId, int status) {
		return ParentSubFormEngine.sysSetWizardPageStatus(compId, status, this, mModel);		
	}
	
	public boolean sysSuppressWizardProcessing(Long compId, boolean suppress) {
		return ParentSubFormEngine.sysSuppressWizardProcessing(compId, suppress, this, mModel);		
	}
	
	public boolean suppressWizardProcessing() {
		return ((SubFormModel)mModel).suppressWizardProcessing();	
	}

	/**
	* Registers a listener for changes on the components of this subform;
	* a listener is added only once.
	*/
	public void addComponentChangeListener(ComponentChangeListener listener) {
		if (!mComponentChangeListeners.contains(listener))
			mComponentChangeListeners.add(listener);
	}
	
	/**
	 * The owner's scope id is used unless it is 0, in which case the inherited scope id is
	 * returned.
	 */
	public int getScopeID() {
		int scopeID = getFormOwner().getScopeID();
		if (scopeID == 0) {
			scopeID = super.getScopeID();
		}
		return scopeID;
	}

	public void clearFirstTimeWarnings(){
		mModel.getErrorQueue().clearFirstTimeWarnings();		
	}
	
	public StringBuffer getJSComponentScriptBuffer(){
		return ((VTForm)getFormOwner()).getJSComponentScriptBuffer();
	}
	
	public void clearJSComponentScriptBuffer(){
		((VTForm)getFormOwner()).clearJSComponentScriptBuffer();
	}
	
	/**
	 * A subform takes focus in a tab switch only when it is enabled, visible and collapsible.
	 */
	public boolean isFocusableInTabSwitch() {
		return isEnabled() && isVisible() && isCollapsible();
	}

	/**
	 * Does not look downwards in the subform hierarchy if the subform is collapsed.
	 */
	protected VTComponent getFirstFocusableDescendentForTabSwitch() {
		VTComponent comp = null;
		if (!isCollapsed()) {
			comp = super.getFirstFocusableDescendentForTabSwitch();
		}
		if (comp == null && isFocusableInTabSwitch()) {
			// no children need focus, need to focus self
			comp = this;
		}
		return comp;
	}
	
	/**
	 * Controls above the grid come before those below it, in a new list, so changing the result
	 * does not touch the subform.
	 */
	protected Collection getChildControlsForRendering() {
		ArrayList controls = new ArrayList();
		controls.addAll(getControlsAboveGrid());
		controls.addAll(getControlsBelowGrid());
		return controls;
	}
	
	/**
	 * Audit info is kept on the top-level form, so this and the next two methods fail when there
	 * is none.
	 */
	public AuditInfo getAuditInfo() {
		IForm parent = getTopLevelForm();
		return parent.getAuditInfo();
	}
	
	public void setAuditInfo(AuditInfo info) {
		IForm parent = getTopLevelForm();
		parent.setAuditInfo(info);
	}
	
	public void removeAuditInfo() {
		IForm parent = getTopLevelForm();
		parent.removeAuditInfo();
	}
	
	public short getTabIndex() {
		return ((SubFormModel) mModel).getTabIndex();
	}
	
	/**
	 * The model title is always set; a GUI change event is recorded only while recording, under
	 * the owner's id when the owner is a VTPortlet and under this subform's id otherwise.
	 */
	public void setFormTitle(String title){
		mModel.setFormTitle(title);
		if(isRecording()){
			String fullyQualifiedId = null;
			//the title only can be updated to portals, not to its subforms
			if(getFormOwner() instanceof VTPortlet)
				fullyQualifiedId = getFormOwner().getFullyQualifiedId();
			else
				fullyQualifiedId = getFullyQualifiedId();
				
			recordGUIChangeEvent(GUIChangeEvent.FORM_TITLE,
					 fullyQualifiedId, null, -2, -100);
		}
	}

	public void addToEffectedControlsBelow(ArrayList list) {
		((VTForm) getTopLevelForm()).addToEffectedControlsBelow(list);
	}
	
	/**
	 * Supplies the image URLs in the title HTML from the owner's client.
	 */
	private MafletResourceUrlBuilder getResourceUrlBuilder() {
		return getFormOwner().getOwClient().getResourceUrlBuilder();
	}
	
	/**
	 * Stores the manual transaction on this subform's own model, not on the owner.
	 */
	public void setSubformManualTrxn(Transaction manualTrxn) {
		super.mModel.setManualTrxn(manualTrxn);
	}
}
