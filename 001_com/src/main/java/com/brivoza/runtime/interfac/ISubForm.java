package com.brivoza.runtime.interfac;

import com.brivoza.runtime.base.UserRTSecurity;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Extends the form contract for a subform embedded in a parent form. It offers get and set for CL
 * values keyed by object and for a map of ER objects. It reports grid presence, collapse state and
 * leaf state, and can update or notify its parent. Wizard page status and suppression of wizard
 * processing are set here, matching the parent-side calls in IParentSubForm.
 */
public interface ISubForm extends IForm {

	Object getCLValue(Object key);

	void setCLValue(Object key, Object value);

	HashMap getCLERObjects();

	void setCLERObjects(HashMap ERObjList);

	boolean hasGrid();

	void sysUpdateParent();

	void sysNotifyParent();

	void sysProcessDefaultAction(int cid, int row);

	boolean isCollapsed();

	/**
	 * Besides the new state, the caller chooses whether a value change is sent.
	 */
	void setIsCollapsed(boolean isCollapsed, boolean sendValueChange);

	@Override
	Object getIDObject();

	IForm getFormOwner();

	String getFormTitle();

	String getAppSubForm0ID();

	Iterator getSubFormControls();

	void setSubFormERModule(IERModule erModule);

	boolean isLeaf();

	void setIsLeaf(boolean leaf);

	Collection getControls();

	@Override
	void setUserRTSecurity(UserRTSecurity userRTSecurityObj);

	String getBsvwName();

	void setEnabled(boolean enabled);

	void setVisible(boolean visible);

	void recordUnregisterGridEvent();

	void setWizardPageStatus(int status);

	void setSuppressWizardProcessing(boolean suppress);

	boolean suppressWizardProcessing();

	void loadMappingLinksFromParent();

	void processAutoFindOnEntry();

}
