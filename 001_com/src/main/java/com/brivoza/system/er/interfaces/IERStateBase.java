package com.brivoza.system.er.interfaces;

import com.brivoza.base.ErrorItem;
import com.brivoza.base.audit.AuditInfo;
import com.brivoza.base.resource.UserPreference;
import com.brivoza.base.spec.SpecMap;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.system.er.TableIOInfo;
import com.brivoza.system.kernel.RemoteTranContext;
import com.brivoza.system.kernel.UserEnv;

/**
 * This interface defines the methods that dictate what information 
 * the executable rules can access about an application or process 
 * it's executing within.
 */
public interface IERStateBase
{
    /**
     * Obtain the SL data item
     */
    public Object getSLValue(Object id);

    /**
     * Obtain the SV data item
     */
    public Object getSVValue(Object id);

    /**
     * Assign the SV value for this ID
     */
    public void setSVValue(Object id, Object value);

    /**
     * Obtain the VA data item
     */
    public Object getVAValue(Object id, short varScope);

    /**
     * Assign the VA value for this ID
     */
    public void setVAValue(Object id, Object value, short varScope);

    public String getExceptionText(String exception);

    /*
     * Should we print exceptions?
     */
    public boolean showExceptions();

    public RemoteTranContext getManualTrxnContext();

    public RemoteTranContext getAutoTrxnContext();

    public int getErrorCount();

    public int getWarningCount();

    public SpecMap getSpecMap();

    /**
     * Table IO info is addressed by table name, table use and a long id. putTableIOInfo returns a
     * long, while lookup and removal also take the table name.
     */
    public void removeTableIOInfo(String table, short tableUse, long thisid);

    public long putTableIOInfo(short tableUse, TableIOInfo tioinfo);

    public TableIOInfo getTableIOInfo(String table, short tableUse, long thisid);

    /**
     * Event scope variables are passed as a plain Object, so callers and the implementation must
     * agree on its type.
     */
    public Object getEventScopeVariables();

    public void setEventScopeVariables(Object xbs);

    public void refreshEventScopeVariables();

    public AuditInfo getAuditInfo();

    public void setAuditInfo(AuditInfo AuditInfo);

    public UserPreference getUserPreference();

    public UserEnv getUserEnv();

    public JDBDatabaseAccess getDatabaseAccess();

    public int getCenturyCutOff();

    public int getScopeID();

    /**
     * Receives the error source, the error item, a dictionary name and a return value.
     */
    public void handleError(Object source, ErrorItem e, String dict, Object returnValue);
}
