/*
 * Wraps a process id and an OWVirtual so that closing that process's form can run as an async
 * task: executeAsync asks the held OWVirtual to close the form, and logError logs a warning that
 * names the process.
 */
package com.brivoza.runtime.virtual;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.jas.transaction.TransactionID;
import com.brivoza.runtime.interfac.IExecuteAsync;

/**
 * Closes a form of an OWVirtual asynchronously.
 */
public class CloseFormAsync implements IExecuteAsync {
    private static E1Logger sE1Logger = JdeLog.getE1Logger(CloseFormAsync.class.getName());
    int mProcessId;
    OWVirtual mOwVirtual;
    
    public CloseFormAsync(int processId, OWVirtual owVirtual){
        mProcessId = processId;
        mOwVirtual = owVirtual;
    }
    public void executeAsync() {
        mOwVirtual.closeFormAsync(mProcessId);
    }

    public void logError(Exception e) {   
        sE1Logger.warn(JdeLogComponent.RUNTIME, "AsyncBSFN thread had an exception caused by the close of process " + mProcessId, null, null, e);
    }
	/**
	 * The task never reports a rollback and never supplies a manual transaction id.
	 */
	public boolean isTransactionRolledBack() {
		return false;
	}
	public TransactionID getManualTransactionID(){
		return null;
	}
}
