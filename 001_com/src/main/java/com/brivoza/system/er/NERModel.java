/*
 * Holds the rule state for one NER run: data structure values, event-scope variables and reported
 * errors live here, while system values, table IO info, user preference, transaction contexts and
 * similar lookups are passed on to the owning state object. NERStatement builds it from the input
 * hash and runs the NER module against it. It then reads outputs back with getDSValue and hands
 * each collected NERError to its own owner's handleError.
 */
package com.brivoza.system.er;

import com.brivoza.base.ErrorItem;
import com.brivoza.base.audit.AuditInfo;
import com.brivoza.base.resource.UserPreference;
import com.brivoza.base.spec.SpecMap;
import com.brivoza.base.util.LongPool;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.system.er.base.Util;
import com.brivoza.system.er.erobjects.DSERObject;
import com.brivoza.system.er.interfaces.IERStateBase;
import com.brivoza.system.kernel.RemoteTranContext;
import com.brivoza.system.kernel.UserEnv;

import java.util.ArrayList;
import java.util.HashMap;

public class NERModel implements IERStateBase {
    /**
     * Data structure values keyed by item id; a map passed to the constructor is used as is, not
     * copied, so the caller sees every write.
     */
    private HashMap nerDS = null;
    /**
     * Event-scope variables by name; getVAValue and setVAValue ignore their data type argument.
     */
    private HashMap nerVA = new HashMap();
    /**
     * NERError entries in the order they were reported; nothing in this class clears them.
     */
    private ArrayList nerErrors = new ArrayList();
    private int centuryCutOff = 0;

    private RemoteTranContext manualTranContext;
    private RemoteTranContext autoTranContext;
    private IERStateBase owner = null;

    /**
     * A null dsValues starts an empty map. erStateObj must not be null, since the delegating
     * methods call it without a check.
     */
    public NERModel(HashMap dsValues, IERStateBase erStateObj) {
        if (dsValues == null) {
            nerDS = new HashMap();
        } else {
            nerDS = dsValues;
        }
        owner = erStateObj;
    }

    public Object getDSValue(Object dsKey) {
        return nerDS.get(dsKey);
    }

    public void setDSValue(Object dsKey, Object dsValue) {
        nerDS.put(dsKey, dsValue);
    }

    public Object getSLValue(Object idItem) {
        return owner.getSLValue(idItem);
    }

    public Object getSVValue(Object svKey) {
        return owner.getSVValue(svKey);
    }

    public void setSVValue(Object svKey, Object svValue) {
        owner.setSVValue(svKey, svValue);
    }

    public Object getEventScopeVariables() {
        return nerVA;
    }

    public void setEventScopeVariables(Object eventVAHash) {
        // The argument must be a HashMap; any other type throws ClassCastException.
        nerVA = (HashMap) eventVAHash;
    }

    public void refreshEventScopeVariables() {
        // Replaces the map rather than clearing it, so a map earlier returned by
        // getEventScopeVariables keeps its entries.
        nerVA = new HashMap();
    }

    public Object getVAValue(Object vaName, short dataType) {
        return nerVA.get(vaName);
    }

    public void setVAValue(Object vaName, Object vaValue, short dataType) {
        nerVA.put(vaName, vaValue);
    }

    public void setNERError(String errorMsg, Object idItem) {
        NERError nerError = new NERError(errorMsg, idItem);
        nerErrors.add(nerError);
    }

    public void setNERError(ErrorItem errItem) {
        NERError nerError = new NERError(errItem);
        nerErrors.add(nerError);
    }

    /**
     * Keeps the error only when obj is a DSERObject, or when obj is null and objID equals
     * LongPool.getLong(0L); any other error is dropped. When kept, a non-null ErrorItem is
     * recorded in place of the message and id.
     */
    public void handleError(Object obj, ErrorItem errItem, String errMsg, Object objID) {
        if ((obj instanceof DSERObject)
         || ((obj == null) && (LongPool.getLong(0L).equals(objID)))) {
            if (errItem != null) {
                setNERError(errItem);
            } else {
                setNERError(errMsg, objID);
            }
        }
    }

    public ArrayList getNERErrors() {
        return nerErrors;
    }

    public int getErrorCount() {
        return 0;
    }

    public int getWarningCount() {
        return 0;
    }

    public void removeTableIOInfo(String tableName, short dataServerType, long cycleID) {
        owner.removeTableIOInfo(tableName, dataServerType, cycleID);
    }

    public long putTableIOInfo(short dataServertype, TableIOInfo _ioinfo) {
        return owner.putTableIOInfo(dataServertype, _ioinfo);
    }

    public TableIOInfo getTableIOInfo(String iOinformationkey, short dataServerType, long cycleID) {
        return owner.getTableIOInfo(iOinformationkey, dataServerType, cycleID);
    }

    public String getExceptionText(String sMKey) {
        // A null key returns "" without reading the user preference; otherwise the key is looked
        // up in the user's message bundle, with "" passed as the default.
        String sMessage = "";

        if (sMKey != null) {
            sMessage = Util.getBundleString(getUserPreference().getMessageResourceBundle(), sMKey, "");
        }

        return sMessage;
    }

    /**
     * Always true, so a caller that checks it, as NERStatement does, rethrows expression failures
     * as ERException.
     */
    public boolean showExceptions() {
        return true;
    }

    public AuditInfo getAuditInfo() {
        return owner.getAuditInfo();
    }

    public void setAuditInfo(AuditInfo auditInfoObj)
    {
    }

    public UserPreference getUserPreference() {
        return owner.getUserPreference();
    }

    public int getScopeID() {
        return owner.getScopeID();
    }

    public int getCenturyCutOff() {
        return owner.getCenturyCutOff();
    }

    /**
     * set the autoTrxnContext
     */
    public void setAutoTrxnContext(RemoteTranContext ttx) {
        autoTranContext = ttx;
    }

    /**
     * set the manualTrxnContext
     */
    public void setManualTrxnContext(RemoteTranContext ttx) {
        manualTranContext = ttx;
    }

    /**
     * set the CenturyCutOff
     */
    public void setCenturyCutoff(int ctyCutOff) {
        centuryCutOff = ctyCutOff;
    }

    public RemoteTranContext getAutoTrxnContext() {
        return owner.getAutoTrxnContext();
    }

    public RemoteTranContext getManualTrxnContext() {
        return owner.getManualTrxnContext();
    }

    public UserEnv getUserEnv() {
        return owner.getUserEnv();
    }

    public JDBDatabaseAccess getDatabaseAccess() {
        return owner.getDatabaseAccess();
    }

    public SpecMap getSpecMap() {
        return owner.getSpecMap();
    }
}
