package com.brivoza.runtime.interfac;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.audit.AuditInfo;
import com.brivoza.base.resource.UserPreference;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.transaction.Transaction;
import com.brivoza.jas.transaction.TransactionID;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.system.kernel.IActionHandler;

/**
 * What the event rules can read and change in the application or process they run in: the
 * FC/SV/SL/VA/PO values, the transactions, the error counts and the table IO handles. A form
 * (NERModel), a light weight state and an asynchronous form state implement it.
 */
public interface IERState {

	Object getFCValue(Object id);

	void setFCValue(Object id, Object value);

	DDInfo getFCDDInfo(Object id);

	Object getSLValue(Object id);

	Object getSVValue(Object id);

	void setSVValue(Object id, Object value);

	/**
	 * varScope tells form, event and global variables apart.
	 */
	Object getVAValue(Object id, short varScope);

	void setVAValue(Object id, Object value, short varScope);

	Object getPOValue(Object id);

	void setPOValue(Object id, Object value);

	OWClient getOwClient();

	NetManager getNetManager();

	String getExceptionText(String exception);

	/**
	 * The system function handlers use this flag to decide whether a bad argument is thrown as an
	 * ERException or only logged.
	 */
	boolean showExceptions();

	TransactionID getManualTrxnID();

	TransactionID getAutoTrxnID();

	Transaction getManualTrxn();

	Transaction getAutoTrxn();

	int getFormMode();

	short getFormLFMode();

	int getErrorCount();

	int getWarningCount();

	void disableControlsUntilClose();

	boolean getExAppSecurity();

	/**
	 * The long id here is the value putTableIOInfo returns. It is used together with the table
	 * name and the table use.
	 */
	void removeTableIOInfo(String table, short tableUse, long id);

	long putTableIOInfo(short tableUse, ITableIOInfo tableIOInfo);

	ITableIOInfo getTableIOInfo(String table, short tableUse, long id);

	Object getEventScopeVariables();

	void setEventScopeVariables(Object eventScopeVariables);

	/**
	 * Reloads the event scope variables that setEventScopeVariables installed.
	 */
	void refreshEventScopeVariables();

	boolean hasSubscribeEvent();

	String getFormId();

	AppObjKey getAppObjKey();

	AuditInfo getAuditInfo();

	void setAuditInfo(AuditInfo auditInfo);

	void removeAuditInfo();

	boolean willVersionPassedIntoChild();

	IActionHandler getActionHandler();

	UserPreference getUserPreference();

	int getScopeID();

	int getSaveBehavior();

	void setSaveBehavior(int saveBehavior);

	void resetImportParams();
}
