package com.brivoza.runtime.vtcomponent.form;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.spec.DBRef;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.spec.POStruct;
import com.brivoza.base.util.Statics;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.STemplate;
import com.brivoza.jas.transaction.Transaction;
import com.brivoza.jas.transaction.TransactionID;
import com.brivoza.runtime.base.BCItem;
import com.brivoza.runtime.base.CommitStatement;
import com.brivoza.runtime.base.ExpressionException;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.engine.form.FormEngine;
import com.brivoza.runtime.engine.version.POEngine;
import com.brivoza.runtime.event.ComponentChangeListener;
import com.brivoza.runtime.interfac.IApplicationStackObject;
import com.brivoza.runtime.interfac.IBusinessView;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.interfac.IDebuggable;
import com.brivoza.runtime.interfac.IErrorQueue;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IFormGrid;
import com.brivoza.runtime.interfac.IHyperMenuExit;
import com.brivoza.runtime.interfac.IMediaObject;
import com.brivoza.runtime.interfac.ISubForm;
import com.brivoza.runtime.interfac.ITableIOInfo;
import com.brivoza.runtime.interfac.IVTEventListener;
import com.brivoza.runtime.model.FormDS;
import com.brivoza.runtime.model.form.FormModel;
import com.brivoza.runtime.vtcomponent.VTContainer;
import com.brivoza.runtime.vtcomponent.VTFocusManager;
import com.brivoza.runtime.vtcomponent.VTHyperMenuExit;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class VTForm extends VTContainer implements IForm, IDebuggable, IApplicationStackObject, Serializable
{
    /**
     * Builds a CRLF-separated block of Key=value lines in a fixed order: Application, Form,
     * Version, DataFormat, Data, PODataFormat and POData. Every key is always written, even with
     * an empty value, so the block always has seven lines.
     */
    private static String buildFormSendShortcut
        (VTForm form, HashMap poValue, HashMap dataValue,
        OWClient owClient, boolean isPOSepc)
    {
        AppObjKey appObjKey = form.mModel.getAppObjKey();

        // 286 is only the starting capacity; the buffer grows as needed.
        StringBuffer ss = new StringBuffer(286);

        // application
        ss.append("Application=");

        ss.append(appObjKey.getAppID());
        ss.append("\r\n");


        // form
        ss.append("Form=");
        ss.append(appObjKey.getFormID());
        ss.append("\r\n");


        // version
        ss.append("Version=");
        String version = appObjKey.getVersion();
        if (version != null) {
            ss.append(version);
        } else {
            // A null version still yields a "Version=" line, so the line count does not change.
            ss.append("");
        }
        ss.append("\r\n");

        ///// DS data /////
        Long[] ids = null;
        if (form.mModel.getFormDataStructure() != null) {
            ids = form.mModel.getFormDataStructure().getOrderedIds();
        }

        // Format is "1|<formID>|id1|id2...". With no form data structure the line still ends in
        // "|", as in "1|F|".
        ss.append("DataFormat=");
        ss.append("1");
        ss.append("|");
        ss.append(form.getAppObjKey().getFormID());
        ss.append("|");

        if (ids != null) {
            for (int i = 0; i < ids.length; i++) {
                if (i > 0) {
                    ss.append("|");
                }
                ss.append(ids[i]);
            }
        }
        ss.append("\r\n");

        // Data values are written in the same order as the ids in DataFormat, with one "|" between
        // slots. A missing value leaves its slot empty so positions stay aligned. For example, ids
        // [3, 7] with only 3 -> "A" mapped gives "Data=A|".
        ss.append("Data=");
        if (ids != null) {
            for (int i = 0; i < ids.length; i++) {
                if (i > 0) {
                    ss.append("|");
                }

                if (dataValue != null) {
                    Object value = dataValue.get(ids[i]);
                    if (value != null) {
                        ss.append(value);
                    }
                }
            }
        }
        ss.append("\r\n");

        ///// PO /////
        POStruct poStruct = null;
        // Processing option specs are loaded only for a non-blank version and when isPOSepc is
        // false. Otherwise PODataFormat and POData are written with empty values.
        if (!Statics.isNullOrBlank(appObjKey.getVersion()) && !isPOSepc) {
            poStruct = POEngine.loadPOSPecFromSerializedObjects(form.mModel.getAppObjKey(), owClient);
        }

        Long[] poIDs = null;
        if (poStruct != null) {
            poIDs = poStruct.getIdItems();
        }

        ss.append("PODataFormat=");
        if (poIDs != null) {
            for (int i = 0; i < poIDs.length; i++) {
                if (i > 0) {
                    ss.append("|");
                }
                ss.append(poIDs[i]);
            }
        }
        ss.append("\r\n");

        // POData follows the same slot rule as Data. Each position matches the id at the same
        // index in PODataFormat, and a missing value leaves the slot empty.
        ss.append("POData=");
        if (poIDs != null) {
            for (int i = 0; i < poIDs.length; i++) {
                if (i > 0) {
                    ss.append("|");
                }

                if (poValue != null) {
                    Object value = poValue.get(poIDs[i]);
                    if (value != null) {
                        ss.append(value);
                    }
                }
            }
        }
        ss.append("\r\n");

        return ss.toString();
    }

    protected FormModel mModel;
    /**
     * Transient fields are not serialized. After deserialization they are null or false until set
     * again, while mModel and mRootMenuExit are carried over.
     */
    protected transient FormEngine mEngine;
    protected transient VTFocusManager mFocusManager;
    protected VTHyperMenuExit mRootMenuExit;
    protected transient VTFormRenderAdaptee mRenderer = null;    //    to have the render available at runtime!!

    protected transient boolean mHasTree = false;
    private transient StringBuffer mSFAffectedString = null;

    ////////////////////////////////
    // PROTECTED METHODS
    ////////////////////////////////

    /**
     * Recursively set hyper menu title language text to the match HyperMenu's display text
     *
     */
    protected void setLanguageTextToMenuItemTitle(VTHyperMenuExit myMenuExit, VTHyperMenuExit compareMenuExit)
    {
        // Walks both trees in parallel by child index. compareMenuExit must have at least as many
        // children at every level, and all children must be VTHyperMenuExit, or getChildAt or the
        // cast fails.
        for (int i = 0; i < myMenuExit.getChildCount(); i++) {
            VTHyperMenuExit childLevel1 = (VTHyperMenuExit) myMenuExit.getChildAt(i);
            VTHyperMenuExit compareChildLevel1 = (VTHyperMenuExit) compareMenuExit.getChildAt(i);

            childLevel1.setLanguageText(compareChildLevel1);

            if (childLevel1.getChildCount() != 0) {
                setLanguageTextToMenuItemTitle(childLevel1, compareChildLevel1);
            }
        }
    }

    /**
     * Copies jargon and language text from the matching control in feedbackForm onto each control
     * of this form. With no feedbackForm, or no match, null is passed as the source control.
     */
    protected void loadJargonAndLanguageTextOnFormControls(VTForm feedbackForm)
    {
        Collection controlsCollection = mModel.getControls();
        Object iterator = null;
        IControl formControl = null;

        if (controlsCollection != null) {
            for (iterator = controlsCollection.iterator(); ((Iterator) iterator).hasNext(); ) {
                IControl control = 
                    (IControl) ((Iterator) iterator).next();

                // formControl is declared outside the loop, but it is reassigned on every pass
                // whenever feedbackForm is non-null.
                if (feedbackForm != null) {
                    // sub form controls are looked up in the feedback form's model
                    // by their fully qualified id
                    if (control instanceof VTSubForm) {
                        // Sub form controls are found by their full id in the feedback model.
                        // Other controls go through getControl, which qualifies the id against the
                        // feedback form's own id.
                        formControl = feedbackForm.mModel.
                                getControl(control.getFullyQualifiedId());
                    } else {
                        formControl = feedbackForm.getControl(control.getIDObject());
                    }
                }

                control.setJargonAndLanguageTextOnControl((IControl) formControl);
            }
        }

    }

    ////////////////////////////////////////////////
    //
    //------------   IForm Implementation  -----------
    //
    ////////////////////////////////////////////////

    public void closeWindow()
    {
        // Only modeless forms notify the parent form, and that happens before the client closes
        // the window.
        if (mModel.isModeless()) {
            mModel.getParentForm().childClosing(this);
        }
        getOwClient().closeWindow(this);
    }

    public void buildFormWhereClause()
    {
    }

    public boolean hasKeySubstitution(DBRef dbRef)
    {
        // getFormGrid always returns null in this class, so this returns false unless getFormGrid
        // is overridden.
        if (getFormGrid() != null) {
            return getFormGrid().hasKeySubstitution(dbRef);
        } else {
            return false;
        }
    }

    public boolean hasHeaderField(DBRef dbRef)
    {
        // Uses the header view to determine if the field exists
        return mModel.getBusinessView().hasHeaderField(dbRef);
    }

    public void nextPage(boolean bDir)
    {
        mEngine.nextPage(this, mModel, bDir);
    }

    public boolean doEventAsynch(Object IDObject, int iPassObj, int iEventType)
    {
        // Runs synchronously here; this is the same call as doEvent.
        return doEvent(IDObject, iPassObj, iEventType);
    }

    public boolean doEvent(Object IDObject, int iPassObj, int iEventType)
    {
        return mEngine.doEvent(this, mModel, IDObject, iPassObj, iEventType);
    }

    public void processAdd(Object IDObject, int iPassObj)
    {
        mEngine.processAdd(this, mModel, IDObject, iPassObj);
    }

    public void processCancel(Object IDObject, int iPassObj)
    {
        mEngine.processCancel(this, mModel, IDObject, iPassObj, false);
    }

    public void processCopy(Object IDObject, int iPassObj)
    {
        mEngine.processCopy(this, mModel, IDObject, iPassObj);
    }

    public void processDelete(Object IDObject, int iPassObj)
    {
        mEngine.processDelete(this, mModel, IDObject, iPassObj);
    }

    public void processOK(Object IDObject, int iPassObj)
    {
        mEngine.processOK(this, mModel, IDObject, iPassObj);
    }

    public void processFind(Object IDObject, int iPassObj)
    {
        mEngine.processFind(this, mModel, IDObject, iPassObj);
    }

    public void processSave(Object IDObject, int iPassObj)
    {
        mEngine.processSave(this, mModel, IDObject, iPassObj);
    }

    public void processClear(Object IDObject, int iPassObj)
    {
        mEngine.processClear(this, mModel, IDObject, iPassObj);
    }

    public void processNext()
    {
        mEngine.processNext(this, mModel);
    }

    public void processPrevious()
    {
        mEngine.processPrevious(this, mModel);
    }

    public void processJSR168Edit(OWClient owClient)
    {
        owClient.showError(Util.getBundleString(owClient.getBundle(), "JH_EDIT_PORTLET_TITLE", "Preferencs"),
                           Util.getBundleString(owClient.getBundle(), "JH_EDIT_PORTLET_MSG", "Preferences for this form are not available."));

        owClient.setRefreshContainer(true);
    }

    public void processAutomaticMOExit(Object IDObject, int iEventType, boolean bNew)
    {
        mEngine.processAutomaticMOExit(this, mModel, IDObject, iEventType, bNew);
    }

    public void processAutomaticMOExitWithAction(Object IDObject, int iEventType, boolean bNew, char c)
    {
        mEngine.processAutomaticMOExitWithAction(this, mModel, IDObject, iEventType, bNew, c);
    }

    public void populateGridFromResultSet(JASResultSet jasResultSet, IBusinessView bizView)
    {
        mEngine.populateGridFromResultSet(this, mModel, jasResultSet, bizView);
    }

    public void disableControlsUntilClose()
    {
        mEngine.disableControlsUntilClose(mModel);
    }

    public void fetchDetailData()
    {
        // Defaults to no DBRef and key substitution 'A'.
        mEngine.fetchDetailData(this, mModel, null, 'A');
    }

    public void fetchDetailData(DBRef dr, char keySub)
    {
        mEngine.fetchDetailData(this, mModel, dr, keySub);
    }

    public VTFocusManager getFocusManager()
    {
        return mFocusManager;
    }

    public void setRootMenuExit(VTHyperMenuExit parm1)
    {
        mRootMenuExit = parm1;
    }

    public IHyperMenuExit getRootMenuExit()
    {
        return mRootMenuExit;
    }

    public void setFormModel(FormModel parm1)
    {
        mModel = parm1;
    }

    public IFormGrid getFormGrid()
    {
        return null;
    }

    public boolean getHasTree()
    {
        return mHasTree;
    }

    public void setHasTree(boolean b)
    {
        mHasTree = b;
    }

    public IControl getControl(Object IDObject)
    {
        // A null id yields null rather than a failed lookup.
        if (IDObject == null) {
            return null;
        }

        String s = IDObject.toString();

        String s1 = s;

        // The id is qualified against this form's id, so callers can pass the local control id.
        s1 = Util.constructFullyQualifiedID(getFullyQualifiedId(), s1);

        return mModel.getControl(s1);
    }

    public ISubForm getSubForm(Object IDObject)
    {
        // Unlike getControl, there is no null guard here; a null IDObject throws
        // NullPointerException.
        String s = IDObject.toString();
        String s1 =
            Util.constructFullyQualifiedID(getFullyQualifiedId(), s);

        ISubForm subFormInfo = mModel.getSubForm(s1);
        return subFormInfo;
    }

    public Collection getControls()
    {
        return mModel.getControls();
    }

    public IVTEventListener getVTEventListener(Object IDObject)
    {
        return mModel.getVTEventListener(IDObject);
    }

    public HashMap getVTEventListeners()
    {
        return mModel.getVTEventListeners();
    }

    public ComponentChangeListener getComponentChangeListener(Object IDObject)
    {
        return mModel.getComponentChangeListener(IDObject);
    }

    public Object getBCValue(Object IDObject)
    {
        return mModel.getBusinessView().getValue(IDObject);
    }

    public void setBCValue(Object IDObject, Object value)
    {
        mModel.getBusinessView().setValue(IDObject, value);
    }

    public BCItem getBCItem(Object IDObject)
    {
        return mModel.getBusinessView().getBCItem(IDObject);
    }

    public DDInfo getDBCItemDDInfo(Object dictName)
    {

        return null;
    }

    public DDInfo getBCItemDDInfo(Object dictName)
    {
        // The dictionary info is fetched once through the net manager and cached on the BCItem, so
        // later calls reuse it. The BC item must exist.
        BCItem bcItem = mModel.getBusinessView().getBCItem(dictName);
        DDInfo ddi = bcItem.getDDInfo();
        if (ddi == null) {

            ddi = getDDInfo(bcItem.getDictName());
            bcItem.setDDInfo(ddi);
        }

        return ddi;
    }

    public Object getDBCValue(Object IDObject)
    {

        return null;
    }

    public void setDBCValue(Object IDObject, Object value)
    {

    }

    public Object getFCValue(Object IDObject)
    {
        // An unknown control gives null. The control is looked up twice.
        if ((getControl(IDObject)) != null) {
            return (Object) (getControl(IDObject)).getValue();
        } else {
            return null;
        }
    }

    /**
     * The control must exist; there is no null check as in getFCValue.
     */
    public void setFCValue(Object IDObject, Object value)
    {
        (getControl(IDObject)).setValue(value);
    }

    public DDInfo getFCDDInfo(Object IDObject)
    {
        DDInfo ddi = null;
        IControl fc = getControl(IDObject);
        if (fc != null) {
            ddi = fc.getDDInfo();
        }
        return ddi;
    }

    public Object getFIValue(Object key)
    {
        return (Object) mModel.getFormDataStructure().getValue(key);
    }

    public Object getFIValue(String feature, int state)
    {
        return mModel.getFormDataStructure().getValue(feature, state);
    }

    public void setFIValue(Object key, Object value)
    {
        mModel.getFormDataStructure().setValue(key, value);
    }

    public FormDS getFormDataStructure()
    {
        return mModel.getFormDataStructure();
    }

    public Object getGBValue(Object IDObject)
    {
        return getFormGrid().getGBValue(IDObject);
    }

    public void setGBValue(Object IDObject, Object value)
    {
        getFormGrid().setGBValue(IDObject, value, true);
    }

    public Object getGCValue(Object IDObject, int rownumber)
    {
        // The column index is resolved from the id, then the cell is read at that row.
        int columnNumber =
            getFormGrid().getGrid().getColumnIndexByIDObject(IDObject);
        return getFormGrid().getValueAt(rownumber, columnNumber);
    }

    public void setGCValue(Object IDObject, Object value, int row)
    {
        int columnNumber =
            getFormGrid().getGrid().getColumnIndexByIDObject(IDObject);
        getFormGrid().setValueAt(value, row, columnNumber, true);

    }

    DDInfo getGCDDInfo(Object IDObject)
    {
        int columnNumber =
            getFormGrid().getGrid().getColumnIndexByIDObject(IDObject);
        DDInfo ddi = getFormGrid().getGrid().getColumnDDInfo(columnNumber);

        return ddi;
    }

    public Object getGVValue(Object key, int row) throws ExpressionException
    {
        Object val = null;

        // With no grid this throws only when ER exceptions are shown; otherwise it returns null.
        if (getFormGrid() == null) {
            if (OWClient.showERExceptions()) {
                throw new ExpressionException(this.getExceptionText
                                              ("JH_GVNOGRID"),
                                              "JH_GVNOGRID");
            } else {

                return null;
            }
        } else {

            val = getFormGrid().getGVValue(key, row);
        }

        return val;
    }

    public void setGVValue(Object key, Object val, int row) throws
        ExpressionException
    {
        // With no grid and ER exceptions not shown, the write is ignored.
        if (getFormGrid() == null) {
            if (OWClient.showERExceptions()) {
                throw new ExpressionException(this.getExceptionText
                                              ("JH_GVNOGRID"),
                                              "JH_GVNOGRID");
            }

        } else {

            // Note the grid's argument order is key, row, value.
            getFormGrid().setGVValue(key, row, val);

        }
    }

    public Object getPOValue(Object IDObject)
    {
        return mModel.getProcOptions().get(IDObject);
    }

    public void setPOValue(Object key, Object value)
    {
        mModel.getProcOptions().put(key, value);
    }

    public DDInfo getPODDInfo(Object IDObject)
    {
        return (DDInfo) mModel.getPODDInfos().get(IDObject);
    }

    public Object getQCValue(Object IDObject)
    {
        int columnNumber =
            getFormGrid().getGrid().getColumnIndexByIDObject(IDObject);
        Object o = getFormGrid().getGrid().getQBEInternalValue(columnNumber);
        return o;
    }

    public void setQCValue(Object IDObject, Object value)
    {
        int columnNumber =
            getFormGrid().getGrid().getColumnIndexByIDObject(IDObject);
        getFormGrid().getGrid().setQBEInternalValue(value, columnNumber);

    }

    public Object getSLValue(Object key)
    {
        // Only a Long key equal to 58 is answered from the app object key's version. Any other
        // key, including an Integer 58, goes to the client's system values.
        if ((new Long(58L)).equals(key)) {
            return mModel.getAppObjKey().getVersion();
        } else {
            return getOwClient().getSystemValue(key);
        }
    }

    public void setSLValue(Object IDObject, Object value)
    {
        //
        // You can't set verion value on the client.
        //
        if ((new Long(58L)).equals(IDObject)) {} else {
            getOwClient().setSystemValue(IDObject, value);
        }
    }

    public Object getSVValue(Object key)
    {
        return mModel.getSystemVariableValue(key);
    }

    public void setSVValue(Object key, Object value)
    {
        mModel.setSystemVariableValue(key, value);
    }

    public Object getTVValue(Object key)
    {
        return mModel.getTextVariableValue(key);
    }

    public void setTVValue(Object key, Object value)
    {
        mModel.setTextVariableValue(key, value);
    }

    public Object getVAValue(Object IDObject, short serviceType)
    {
        return mModel.getERVariableValue(IDObject, serviceType);
    }

    public void setVAValue(Object IDObject, Object value, short serviceType)
    {
        mModel.setERVariableValue(IDObject, value, serviceType);
    }

    public DDInfo getDDInfo(String dictName)
    {
        DDInfo ddi = Util.getDDInfo(getNetManager(), dictName);
        return ddi;
    }

    public void setAsyncBsfnFlag(boolean value)
    {
        mModel.setAsyncBsfnFlag(value);

    }

    public HashMap getFormDSValues()
    {
        return mModel.getFormDSValues();
    }

    public void setFormDSValues(HashMap formDSValues)
    {
        mModel.setFormDSValues(formDSValues);
    }

    public IControl getDefaultFocusedControl()
    {
        return mEngine.getDefaultFocusedControl(this, mModel);
    }

    public OWClient getOwClient()
    {
        return mModel.getOwClient();
    }

    public TransactionID getManualTrxnID()
    {
        return mModel.getManualTrxnID();
    }

    public TransactionID getAutoTrxnID()
    {
        return mModel.getAutoTrxnID();
    }

    public Transaction getManualTrxn()
    {
        return mModel.getManualTrxn();
    }

    public Transaction getAutoTrxn()
    {
        return mModel.getAutoTrxn();
    }

    public NetManager getNetManager()
    {
        return mModel.getNetManager();
    }

    public void cancelTransaction()
    {
        // Only the manual transaction is cancelled; the auto transaction is left alone.
        if (mModel.getManualTrxn() != null) {
            mModel.getManualTrxn().cancel();
        }
    }

    public void initializeTransaction()
    {
        mEngine.initializeTrxn(this, mModel);
    }

    public void commitTransaction()
    {
        mEngine.commitManualTrxn(this, mModel, 0);
    }

    public boolean isTransactionBoundary()
    {
        return mModel.isTransactionBoundary();
    }

    public CommitStatement getCommitStatement()
    {
        // A statement on this form takes priority. Otherwise the parent chain is walked, and null
        // is returned when no ancestor has one.
        if (mModel.getCommitStatement() != null) {
            return mModel.getCommitStatement();
        }

        // Else look up the parent chain.
        if (getParent() != null) {
            return getParent().getCommitStatement();
        }

        return null;
    }

    public void saveMOs()
    {
        mModel.saveMOs();
    }

    public IMediaObject getMO(Object IDObject)
    {
        // The control found must be a media object, or the cast fails. An unknown id gives null.
        return (IMediaObject) getControl(IDObject);
    }

    public IMediaObject getDefaultMO()
    {
        ArrayList formMOs = mModel.getFormMOs();
        if (formMOs != null) {
            // get(0) assumes a non-null list holds at least one entry; an empty list throws
            // IndexOutOfBoundsException.
            return (IMediaObject) formMOs.get(0);
        }

        return null;
    }

    public boolean formIsInitializing()
    {
        return mModel.formIsInitializing();
    }

    public boolean formIsClearing()
    {
        return mModel.formIsClearing();
    }

    public boolean writingToGrid()
    {
        return mModel.writingToGrid();
    }

    public boolean getSuppressGridLine()
    {
        return mModel.getSuppressGridLine();
    }

    public void setSuppressGridLine(boolean suppressGridLine)
    {
        mModel.setSuppressGridLine(suppressGridLine);
    }

    public void setSuppressFind(boolean b)
    {
        mModel.setSuppressFind(b);
    }

    public void setSuppressRecAdd(boolean b)
    {
        mModel.getBusinessView().setSuppressRecAdd(b);
    }

    public void setSuppressRecUpdate(boolean b)
    {
        mModel.getBusinessView().setSuppressRecUpdate(b);
    }

    public void getHeaderQuery(STemplate sTemplate)
    {
        mModel.getBusinessView().buildBCWhere(sTemplate, true, false);
    }

    public IErrorQueue getErrorQueue()
    {
        return mModel.getErrorQueue();
    }

    public void setSuppressVisualAssist(boolean b)
    {
        mModel.setSuppressVisualAssist(b);
    }

    public boolean getSuppressVisualAssist()
    {
        return mModel.getSuppressVisualAssist();
    }

    public void appendOnLoadScript(String script)
    {
        // With no renderer attached the script is dropped without error.
        if (mRenderer != null) {
            mRenderer.appendOnLoadScript(script);
        }
    }

    public void appendSFAffectedString(String s)
    {
        // Created on first use. Each entry is followed by '\n'. The buffer is transient, so
        // pending entries do not survive serialization.
        if (mSFAffectedString == null) {
            mSFAffectedString = new StringBuffer(286);
        }
        mSFAffectedString.append(s).append('\n');
    }

    public void appendStaticOnLoadScript(String script)
    {
        if (mRenderer != null) {
            mRenderer.appendStaticOnLoadScript(script);
        }
    }

    /**
     * Does nothing; titles are changed through setFormTitle.
     */
    public void setTitle(String title)
    {
    }

    public String getTitle()
    {
        return mModel.getTitle();
    }

    public String getEscapedTitle()
    {
        return mModel.getEscapedTitle();
    }

    public String getEncodedTitle()
    {
        return mModel.getEncodedTitle();
    }

    public int getFormMode()
    {
        return mModel.getFormMode();
    }

    public void setFormMode(int iMode)
    {
        mModel.setFormMode(iMode);
    }

    /**
     * The mode comes from the app object key, not from getFormMode.
     */
    public short getFormLFMode()
    {
        return mModel.getAppObjKey().getMode();
    }

    public final int getErrorCount()
    {
        return getErrorSummary().getErrorCount();
    }

    public final int getWarningCount()
    {
        return getErrorSummary().getWarningCount();
    }

    public boolean getExAppSecurity()
    {
        return mModel.getBusinessView().getExAppSecurity();
    }

    public IBusinessView getBusinessView()
    {
        return mModel.getBusinessView();
    }

    /////////////////////////////////////////////////////////////
    //
    //---------   Table IO  --------------
    //
    /////////////////////////////////////////////////////////////

    /**
     * Remove the table IO info.
     */
    public void removeTableIOInfo(String action, short mode, long id)
    {
        mModel.removeTableIOInfo(action, mode, id);
    }

    /**
     * Add the table IO info.
     */
    public long putTableIOInfo(short mode, ITableIOInfo tIO)
    {
        return mModel.putTableIOInfo(mode, tIO);
    }

    /**
     * Get the table IO info.
     */
    public ITableIOInfo getTableIOInfo(String action, short mode, long id)
    {
        return mModel.getTableIOInfo(action, mode, id);
    }

    public void setFormTitle(String formTitle)
    {
        // The model is updated first. The change is recorded only while recording is on.
        mModel.setFormTitle(formTitle);
        if (isRecording()) {
            recordGUIChangeEvent(5, getFullyQualifiedId(),
                                 null, -2, -100);
        }
    }
}
