/*
 * Describes a running form to the engines, event rules, models and controls, with its members
 * grouped by the section comments. Because it extends IERState, a form can be passed straight to
 * system function handlers, which test for IForm with instanceof before reaching for its grid.
 * Some values are only readable through IERState and become writable here: SL values through
 * setSLValue and the form mode through setFormMode. Beyond that, the interface fixes no call order
 * except for setter and getter pairs that share form state, such as the child mapping row and the
 * SLBF data changed flag.
 */
package com.brivoza.runtime.interfac;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.owsecurity.OWWebSecurity;
import com.brivoza.base.spec.DBRef;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.util.ObjectID;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.STemplate;
import com.brivoza.runtime.base.BCItem;
import com.brivoza.runtime.base.CommitStatement;
import com.brivoza.runtime.base.ExpressionException;
import com.brivoza.runtime.base.UserRTSecurity;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.model.FormDS;
import com.brivoza.runtime.model.MOCharCache;
import com.brivoza.runtime.model.form.ModelessInterconnect;
import com.brivoza.runtime.vtcomponent.VTFocusManager;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.drarirex.e1.container.MafletRequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * A running form as the engines, the event rules, the models and the controls see it: its values
 * (BC, DBC, GB, GC, FI, QC, SL, SV, TV, GV), its grid, transactions, errors and the actions of its
 * standard buttons. It is also the state its event rules run against. VTForm implements it.
 */
public interface IForm extends IERState {

	// identity

	String getName();

	String getRuntimeApplicationInfo();

	String getTitle();

	/**
	 * The setter is setFormTitle while the matching getter is getTitle.
	 */
	void setFormTitle(String formTitle);

	String getMenuTitle();

	String getOID();

	Object getIDObject();

	String getFullyQualifiedId();

	String getAppSystemCode();

	String getProductCode();

	void loadProductCode();

	IForm getParent();

	IForm getTopLevelForm();

	ArrayList getRelatives();

	void addRelative(IForm relative);

	void removeRelative(IForm relative);

	void setParentConnection(boolean aFlag);

	void childClosing(IForm child);

	boolean isUnderForm();

	String getEncodedTitle();

	// session and environment

	UserRTSecurity getUserRTSecurity();

	void setUserRTSecurity(UserRTSecurity userRTSecurity);

	/**
	 * Security is looked up per ObjectID here, separately from the UserRTSecurity getter and
	 * setter above.
	 */
	OWWebSecurity getUserSecurity(ObjectID id);

	// events and standard actions

	boolean doEvent(Object IDObject, int iPassObj, int iEventType);

	boolean doEventAsynch(Object IDObject, int iPassObj, int iEventType);

	void processOK(Object IDObject, int iPassObj);

	void processDelete(Object IDObject, int iPassObj);

	void processFind(Object IDObject, int iPassObj);

	void processAdd(Object IDObject, int iPassObj);

	void processCancel(Object IDObject, int iPassObj);

	void processCopy(Object IDObject, int iPassObj);

	void processClear(Object IDObject, int iPassObj);

	void processSave(Object IDObject, int iPassObj);

	void processNext();

	void processPrevious();

	void processAutomaticMOExit(Object IDObject, int iEventType, boolean bNew);

	void processAutomaticMOExitWithAction(Object IDObject, int iEventType, boolean bNew, char c);

	void cancelWindow();

	void closeWindow();

	void closeFormLater();

	boolean formIsInitializing();

	boolean formIsClearing();

	boolean writingToGrid();

	/**
	 * The mode is read through IERState.getFormMode; only a form can change it.
	 */
	void setFormMode(int iMode);

	int getInteractivityLevel();

	boolean isLowInteractivity();

	boolean isModeless();

	boolean isModalDisplay();

	boolean isBrowseForm();

	boolean isSearchSelectForm();

	boolean hasUpdateGrid();

	String getVCardOnPopup();

	// transactions

	void initializeTransaction();

	void commitTransaction();

	void cancelTransaction();

	/**
	 * Together with initializeTransaction, commitTransaction and cancelTransaction, this is
	 * separate from the manual and auto transaction getters inherited from IERState.
	 */
	boolean isTransactionBoundary();

	CommitStatement getCommitStatement();

	void setAsyncBsfnFlag(boolean value);

	// controls, grid and fetch

	IControl getControl(Object IDObject);

	ISubForm getSubForm(Object IDObject);

	IControl getDefaultFocusedControl();

	VTFocusManager getFocusManager();

	/**
	 * The grid system function handlers treat null as a form without a grid and stop there, so
	 * callers must check before use.
	 */
	IFormGrid getFormGrid();

	IBusinessView getBusinessView();

	IFetchManager getFetchManager();

	ITextSearch getTextSearch();

	IHyperMenuExit getRootMenuExit();

	FormDS getFormDataStructure();

	Collection getFilterFields();

	void clearSQFilters();

	void setSelectedQueryId(String queryId);

	void setOverrideGridPageSize(int pageSize);

	Long getMenuFindButtonControlID();

	void buildFormWhereClause();

	boolean hasHeaderField(DBRef dbRef);

	void getHeaderQuery(STemplate sTemplate);

	void populateGridFromResultSet(JASResultSet jasResultSet, IBusinessView bizView);

	void fetchDetailData();

	void nextPage(boolean bDir);

	boolean getContinueCustomFetch();

	/**
	 * Writes the flag that getContinueCustomFetch returns.
	 */
	void setContinueCustomFetch(boolean stButton);

	void saveMOs();

	boolean diskCacheEnabled();

	boolean getSuppressVisualAssist();

	void setSuppressVisualAssist(boolean b);

	void setSuppressGridLine(boolean suppressGridLine);

	/**
	 * The setter stores a row on the form for a later read by the getter, so the value is shared
	 * state that stays until the next set.
	 */
	int getERRowForChildMappingLink();

	void setERRowForChildMappingLink(int row);

	// errors

	IErrorQueue getErrorQueue();

	// event rule values

	Object getBCValue(Object IDObject);

	void setBCValue(Object IDObject, Object value);

	BCItem getBCItem(Object IDObject);

	DDInfo getBCItemDDInfo(Object dictName);

	Object getDBCValue(Object IDObject);

	void setDBCValue(Object IDObject, Object value);

	DDInfo getDBCItemDDInfo(Object dictName);

	DDInfo getPODDInfo(Object IDObject);

	DDInfo getDDInfo(String dictName);

	Object getGBValue(Object IDObject);

	void setGBValue(Object IDObject, Object value);

	/**
	 * Unlike IFormGrid.getGCValue, which has no row, this takes the row explicitly.
	 */
	Object getGCValue(Object IDObject, int rownumber);

	/**
	 * Takes the row last, while IFormGrid.setGVValue takes it second; keep the order in mind when
	 * moving code between the two.
	 */
	void setGCValue(Object IDObject, Object value, int row);

	/**
	 * GV access can fail with ExpressionException, unlike the other value getters and setters
	 * here, so callers must handle it.
	 */
	Object getGVValue(Object key, int row) throws ExpressionException;

	void setGVValue(Object key, Object val, int row) throws ExpressionException;

	Object getFIValue(Object key);

	/**
	 * Overload keyed by a feature name and an int state instead of an ID object.
	 */
	Object getFIValue(String feature, int state);

	void setFIValue(Object key, Object value);

	Object getQCValue(Object IDObject);

	void setQCValue(Object IDObject, Object value);

	Object getTVValue(Object key);

	void setTVValue(Object key, Object value);

	/**
	 * Completes the SL pair, since IERState offers only getSLValue.
	 */
	void setSLValue(Object IDObject, Object value);

	IMediaObject getMO(Object IDObject);

	IMediaObject getDefaultMO();

	MOCharCache getMOCharCache(String moDDKey);

	void setMOCharCache(MOCharCache pMOCharCache);

	void clearMOCharCache(String moDDKey);

	// change confirmation and dirty state

	void setChangeConfEnabledForm(VTForm enabledForm);

	boolean isChangeConfEnabledForm();

	void setOKConf(boolean value);

	boolean isOKConf();

	void setFindConf(boolean value);

	boolean isFindConf();

	void setCancelConf(boolean value);

	boolean isCancelConf();

	void setDirtyForm(boolean value);

	boolean isDirtyForm();

	void setDirtyGrid(boolean value);

	boolean isDirtyGrid();

	/**
	 * Sets the flag that getAndResetDataChangedFlagForSLBF reads.
	 */
	void setDataChangedFlagForSLBF();

	boolean getAndResetDataChangedFlagForSLBF();

	/**
	 * The three suppress setters take flags only; this interface offers no getters for them.
	 */
	void setSuppressFind(boolean b);

	void setSuppressRecAdd(boolean b);

	void setSuppressRecUpdate(boolean b);

	void setProcOptions(HashMap param);

	void initializeControlsAfterPostDialog();

	// auto suggest

	boolean isAutoSuggestDisabledByUser();

	void loadGlobalAutoSuggestEnabledByUser();

	void loadFormAutoSuggestFlag();

	void updateFormAutoSuggestFlag();

	// rendering and GUI changes

	GUIChangeEvent recordGUIChangeEvent(int eventType, Object idObject, Object rowObject, int column, int rowNumber);

	void recordManualEvent(GUIChangeEvent manualEvent);

	void registerDeferJavascript(String javaScript, String javaScriptLabel);

	void prepareGUIChangeEventDataForDTA(MafletRequest mr, GUIChangeEvent view);

	/**
	 * The column group box IDs, states and heights are set and read as three separate arrays, and
	 * nothing in this interface ties their lengths or order together.
	 */
	void setColGroupBoxIDs(String[] list);

	String[] getColGroupBoxIDs();

	void setColGroupBoxState(boolean[] list);

	boolean[] getColGroupBoxState();

	void setColGroupBoxHeights(double[] list);

	double[] getColGroupBoxHeights();

	// modeless interconnects

	void resetModelessForm();

	void initializeOpenModelessForm();

	void childOpening(ModelessInterconnect interconnect);

	void updateChildData(int modelessIndex);

	IForm updateModelessInterconnect(AppObjKey view, HashMap parameters, HashMap returns, int form);

	void updateFormFromChangedObject(HashMap aChangedObject, IForm remoteForm);
}
