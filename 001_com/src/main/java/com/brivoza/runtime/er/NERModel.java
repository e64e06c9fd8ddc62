package com.brivoza.runtime.er;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.PropertyItem;
import com.brivoza.base.audit.AuditInfo;
import com.brivoza.base.resource.UserPreference;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.transaction.Transaction;
import com.brivoza.jas.transaction.TransactionID;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.ITableIOInfo;
import com.brivoza.system.kernel.IActionHandler;
import com.brivoza.util.exception.FatalError;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * NERModel This class is used to track the data for the NER model.
 */
public class NERModel implements IERState {
    // The container for data source (DSxxxx) data
    private HashMap mNerDS = null;

    // The container for VA
    private HashMap mNerVA = new HashMap();

    // The container for NER errors
    private ArrayList mNerErrors = new ArrayList();

    // The manual transaction
    private Transaction mManualTrxn = null;

    // The owning state
    private IERState mOwner = null;

    // The originating control
    private Object mOriginalControl = null;

    /**
     * Created on the first setDataPrivacyItem call. getDataPrivacyItems returns null until then.
     */
    private ArrayList mDataPrivacyItems = null;
    
    /**
     * Per-model copy of the user preference, built on the first getUserPreference call and then
     * reused.
     */
    private UserPreference mUserPreferenceClone;
    /**
     * Constructor. Creates an instance of this class.
     * 
     * @param aDS
     *            the container for data source data
     * @param aState
     *            the owner of this model
     * @param aManualTrxn
     *            a manual transaction
     */
    public NERModel(HashMap aDS, IERState aState, Transaction aManualTrxn) {
        // we should always have data source data
        if (aDS == null) {
            // A null map is replaced by an empty one so lookups need no null check. A non-null map
            // is used as given, so writes here change the caller's map.
            mNerDS = new HashMap();
        } else {
            mNerDS = aDS;
        }
        // set the owner
        mOwner = aState;
        // set the manual transaction
        mManualTrxn = aManualTrxn;
    }

    /**
     * Gets a data source data
     * 
     * @param aKey
     *            the key to get the data on
     * @return the data result
     */
    public Object getDSValue(Object aKey) {
        return mNerDS.get(aKey);
    }

    /**
     * Sets data source data
     * 
     * @param aKey
     *            the key
     * @param aValue
     *            the value
     */
    public void setDSValue(Object aKey, Object aValue) {
        mNerDS.put(aKey, aValue);
    }

    /**
     * Gets form control data
     * 
     * @param aKey
     *            the key
     * @return the data
     */
    public Object getFCValue(Object aKey) {
        // We don't currently get form data from the ER
        return null;
    }

    /**
     * Sets form control data
     * 
     * @param aKey
     *            the key
     * @param aValue
     *            the value
     */
    public void setFCValue(Object aKey, Object aValue) {
        // We don't currently set form data from the ER
        return;
    }

    /**
     * Gets service level data
     * 
     * @param aKey
     *            the key
     * @return the data
     */
    public Object getSLValue(Object aKey) {
        // We are duped over to the parent objects State object
        // to get SL data
        return mOwner.getSLValue(aKey);
    }

    /**
     * Gets the state variable value
     * 
     * @param aKey
     *            the key
     * @return the value
     */
    public Object getSVValue(Object aKey) {
        // We are duped over to the parent objects State object
        // to get SV data
        return mOwner.getSVValue(aKey);
    }

    /**
     * Sets state variable data
     * 
     * @param aKey
     *            the key
     * @param aValue
     *            the value
     */
    public void setSVValue(Object aKey, Object aValue) {
        // We are duped over to the parent objects State object
        // to set SV data
        mOwner.setSVValue(aKey, aValue);
    }

    /**
     * Sets property object data
     * 
     * @param aKey
     *            the key
     * @param aValue
     *            the value
     */
    public void setPOValue(Object aKey, Object aValue) {
        // We don't currently hold the PO in NER EventScope
        return;
    }

    /**
     * Gets the property object value
     * 
     * @param aKey
     *            the key
     * @return the value
     */
    public Object getPOValue(Object aKey) {
        // We don't currently use PO in the NER
        return null;
    }

    /**
     * Returns the event scope variables for this ER instance.
     * 
     * @return the event scope variables
     */
    public Object getEventScopeVariables() {
        // Event scope variables and VA values share one map, so setVAValue writes show through
        // this object.
        return mNerVA;
    }

    /**
     * Sets the event scope variables
     * 
     * @param aEventScopeVariables
     *            the event scope variables
     */
    public void setEventScopeVariables(Object aEventScopeVariables) {
        // The argument must be a HashMap, or a ClassCastException is thrown. The map is held, not
        // copied.
        mNerVA = (HashMap) aEventScopeVariables;
    }

    /**
     * Refresh the event scope variables
     */
    public void refreshEventScopeVariables() {
        // The map is replaced rather than cleared, so a map obtained earlier from
        // getEventScopeVariables keeps its entries.
        mNerVA = new HashMap();
    }

    /**
     * Retrieve variable association object data
     * 
     * @param aKey
     *            the key
     * @param aVa
     *            the variable association object type
     * @return the value
     */
    public Object getVAValue(Object aKey, short aVa) {
        // The VA type is ignored, so the same key under different types reads and writes one
        // entry.
        return mNerVA.get(aKey);
    }

    /**
     * Sets variable association object data
     * 
     * @param aKey
     *            the key
     * @param aValue
     *            the value
     * @param aVa
     *            the variable association object type
     */
    public void setVAValue(Object aKey, Object aValue, short aVa) {
        mNerVA.put(aKey, aValue);
    }

    /**
     * Sets NER data
     * 
     * @param aNERErrors
     *            NER errors
     */
    public void setNERError(NERError aNERErrors) {
        // Errors accumulate in arrival order. Nothing in this class removes them.
        mNerErrors.add(aNERErrors);
    }

    /**
     * Gets NER data
     * 
     * @return NER errors
     */
    public ArrayList getNERErrors() {
        // Returns the live list, so callers see later additions.
        return mNerErrors;
    }

    /**
     * Gets the OWClient
     * 
     * @return OWClient
     */
    public OWClient getOwClient() {
        // Delegating methods assume a non-null owner. A model built with a null state throws
        // NullPointerException on these calls.
        return mOwner.getOwClient();
    }

    /**
     * Gets the manual transaction ID
     * 
     * @return the transaction ID
     */
    public TransactionID getManualTrxnID() {
        // Null when the model was created without a manual transaction.
        if (mManualTrxn != null)
            return mManualTrxn.getID();
        else
            return null;
    }

    /**
     * Gets the auto-transaction ID
     *
     * @return the transaction ID
     */
    public TransactionID getAutoTrxnID() {
        return mOwner.getAutoTrxnID();
    }

    /**
     * Gets the manual transaction
     * 
     * @return the manual transaction
     */
    public Transaction getManualTrxn() {
        return mManualTrxn;
    }

    /**
     * Gets the auto-transaction
     * 
     * @return the auto-transaction
     */
    public Transaction getAutoTrxn() {
        return mOwner.getAutoTrxn();
    }

    /**
     * Gets the form mode
     * 
     * @return the form mode
     */
    public int getFormMode() {
        return mOwner.getFormMode();
    }

    /**
     * Gets the form lifecycle mode
     * 
     * @return the form lifecycle mode
     */
    public short getFormLFMode() {
        return mOwner.getFormLFMode();
    }

    /**
     * Gets the error count for the state
     * 
     * @return the error count
     */
    public int getErrorCount() {
        // Always 0, whatever has been recorded through setNERError.
        return 0;
    }

    /**
     * Gets the warning count of the state
     * 
     * @return the warning count
     */
    public int getWarningCount() {
        // Always 0.
        return 0;
    }

    public void disableControlsUntilClose() {
    }
    /**
     * @param pFormName
     */
    public void removeTableIOInfo(String pFormName, short pDataTypeCode, long pDataId) {
        mOwner.removeTableIOInfo(pFormName, pDataTypeCode, pDataId);
    }

    /**
     * @param pTableIOINfo
     * @return
     */
    public long putTableIOInfo(short pDataTypeCode, ITableIOInfo pTableIOInfo) {
        return mOwner.putTableIOInfo(pDataTypeCode, pTableIOInfo);
    }

    /**
     * @param pFormName
     * @return Object
     */
    public ITableIOInfo getTableIOInfo(String pFormName, short pDataTypeCode, long pDataId) {
        return mOwner.getTableIOInfo(pFormName, pDataTypeCode, pDataId);
    }

    /**
     * @see com.brivoza.runtime.interfac.IERState#getExAppSecurity()
     */
    public boolean getExAppSecurity() {
        return (mOwner.getExAppSecurity());
    }

    public String getExceptionText(String pKey) {

        String lRtn = "";
        // A null key returns an empty string without a bundle lookup.
        if (pKey != null) {

            // The bundle comes from the owner's net manager user preference, not from the copy
            // returned by getUserPreference.
            lRtn = Util.getBundleString(mOwner.getNetManager().getNetConnection().getUserPreference()
                    .getMessageResourceBundle(), pKey, "");
        }
        return lRtn;

    }

    /**
     * see if we're supposed to show the exceptions in the ERs.
     * 
     * @return
     */
    public boolean showExceptions() {
        return OWClient.showERExceptions();
    }

    /**
     * @return
     */
    public NetManager getNetManager() {
        // Reached through the owner's OWClient, not the owner's own getNetManager.
        return mOwner.getOwClient().getNetManager();
    }

    /**
     * @return
     */
    public boolean hasSubscribeEvent() {
        return mOwner.hasSubscribeEvent();
    }

    /**
     * @return
     */
    public String getFormId() {
        return mOwner.getFormId();
    }

    /**
     * @return
     */
    public AppObjKey getAppObjKey() {
        return mOwner.getAppObjKey();
    }

    /**
     * @return Returns the User Overide Audit Information.
     */
    public AuditInfo getAuditInfo() {
        return mOwner.getAuditInfo();
    }

    /**
     * Allows the user to override the default Audit for the transaction.
     * 
     * @param pAuditInfo -
     *            The Audit Information that is associated with the transaction.
     */
    public void setAuditInfo(AuditInfo pAuditInfo) {

    }

    /**
     * Removes user overide for the data controller.
     */
    public void removeAuditInfo() {

    }

    /**
     * 
     * @see com.brivoza.runtime.interfac.IERState#willVersionPassedIntoChild()
     */
    public boolean willVersionPassedIntoChild() {
        // Always false for this model.
        return false;
    }

    /**
     * @see com.brivoza.runtime.interfac.IERState#getActionHandler()
     */
    public IActionHandler getActionHandler() {
        // No action handler exists at this level, so callers get null.
        return null;
    }

    /**
     * @see com.brivoza.runtime.interfac.IERState#getFCDDInfo(java.lang.Object)
     */
    public  DDInfo getFCDDInfo(Object pWidget) {
        // Always null.
        return null;
    }
    
    public void setDataPrivacyItem(PropertyItem propItem) {
        if (mDataPrivacyItems == null) {
            mDataPrivacyItems = new ArrayList();
        }

        mDataPrivacyItems.add(propItem);
    }

    public ArrayList getDataPrivacyItems() {
        return mDataPrivacyItems;
    }

    public UserPreference getUserPreference() {
        // lazily create a cloned copy of the user preference for the ER

        if (mUserPreferenceClone == null) {
            try {
                // The copy is made once and cached. Later calls return the same object.
                mUserPreferenceClone = (UserPreference) getNetManager().getUserPreference().clone();
            } catch (CloneNotSupportedException ex) {
                // A preference that cannot be cloned is treated as a fatal error rather than
                // falling back to the shared object.
                throw new FatalError(ex);
            }
        }

        return mUserPreferenceClone;
    }


    public int getScopeID() {
        return mOwner.getScopeID();
    }

    public int getSaveBehavior() {
        // Always 0, and setSaveBehavior ignores its argument, so a value set there is never
        // returned.
        return 0;
    }

    public void setSaveBehavior(int aSaveBehavior) {     
    }

    
    public void setOriginatingControl(Object aObj) {
        // Only stored here and returned by getOriginatingControl. Nothing else in this class reads
        // it.
        mOriginalControl = aObj;

    }
    
    
    public Object getOriginatingControl() {
        return mOriginalControl;
    }

    
    public IERState getOwner() {
        return mOwner;
    }

    /**
     * Resets the Import params to blank so that new values can be set.
     */
    public void resetImportParams() {
        // The reset acts on the owner's import parameters, since this model holds none of its own.
        mOwner.resetImportParams();
    }
}
