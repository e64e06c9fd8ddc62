/*
 * Ends a transaction with a commit or a rollback as an asynchronous request, then tells the
 * interested form states how it ended. A caller builds the statement with a transaction and commit
 * flag, or sets them later, registers states through saveFormState and queues it with
 * addToAsyncQueue. executeAsync ends the transaction, writes the Commit_Status system value into
 * each saved state and runs it. After a rollback it saves the copied application stack for
 * recovery when the client's recovery setting is non-zero. In synchronous mode it first asks for a
 * label; otherwise it first shows an error message.
 */
package com.brivoza.runtime.base;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.Constants;
import com.brivoza.jas.net.NetConnection;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.transaction.JASTransactionException;
import com.brivoza.jas.transaction.Transaction;
import com.brivoza.jas.transaction.TransactionID;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.IExecuteAsync;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.virtual.OWVirtual;

import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.Stack;

public class CommitStatement implements IExecuteAsync
{
        private static E1Logger sE1Logger = JdeLog.getE1Logger(CommitStatement.class.getName());

        /**
         * True commits and false rolls back; setCommitStatus and setCommit both write it, and the
         * default false means an unset statement rolls back.
         */
        private boolean mCommit = false;
        /**
         * Must be set through the constructor or setTrxn before executeAsync or
         * getManualTransactionID run, since both use it without a null check.
         */
        private Transaction mTrxn = null;

        /**
         * Created on the first saveFormState call and null until then. Every entry is cast to
         * IERState in executeAsync, so it must implement that interface too.
         */
        private ArrayList mStateArray = null; // ArrayList of IExecuteASync;
        /**
         * Chooses the rollback branch: true prompts for a label before saving, false shows an
         * error and saves without a label.
         */
        private boolean mCommitSynchronously = true;
        /**
         * Holds the stack that is saved for recovery after a rollback; its first IForm from index
         * 0 supplies the application id for the label prompt.
         */
        private Stack mCopiedApplicationStack = new Stack();
        /**
         * Only ever set to true, when mCommit is false or ending the transaction throws, so a
         * reused instance keeps reporting a rollback.
         */
        private boolean mIsRolledBack = false;
        private OWClient mOwClient = null;

        /**
         * Leaves the transaction null, so setTrxn must be called before the statement runs.
         */
        public CommitStatement()
        {
                mCommit = false;
                mTrxn = null;
        }

        public CommitStatement(Transaction trxn, boolean commit, OWClient owClient)
        {
                mCommit = commit;
                mTrxn = trxn;
                mOwClient = owClient;
        }

        public void setCommitStatus(boolean commit)
        {
                mCommit = commit;
        }

    /**
     * Keeps the first client it is given and ignores later ones, then hands this statement to that
     * client's asynchronous request queue.
     */
    public void addToAsyncQueue(OWClient owClient)
        {
        if (mOwClient == null)
            mOwClient = owClient;
        owClient.requestAsynchBSFN(this);
    }

        public void executeAsync()
        {
                // If the variable mCommit is false (from setCommitStatus),
                // then we will be rolling back.  Set this new variable
                // as early as possible.
                if (!mCommit)
                     mIsRolledBack = true;
                
                try
                {
                        if (sE1Logger.isDebug())
                        {
                                StringBuffer data = null;

                                if (mCommit)
                                        data = new StringBuffer("Commit to the Database: ");
                                else
                                        data = new StringBuffer("Rollback Database: ");
                                sE1Logger.debug(JdeLogComponent.RUNTIME, data.toString(), null, null, null);
                        }

                        // A JASTransactionException here marks the statement rolled back even when
                        // a commit was asked for; the saved states are still run afterwards.
                        mTrxn.end(mCommit);

                }
                catch (JASTransactionException ex)
                {
                        sE1Logger.warn(JdeLogComponent.RUNTIME, "TransTest failed.  Reason: "+ex.getMessage(), (String) null, (String) null, ex);
                        mIsRolledBack = true;
                }


                // Runs after the transaction has ended, so each state sees the final outcome,
                // including a commit that failed and became a rollback.
                if (mStateArray != null)
                {
                        ArrayList lists = mStateArray;
                        for (int x = 0; x < lists.size(); x++)
                        {
                                IExecuteAsync currState = (IExecuteAsync) lists.get(x);
                                // commit status 2: committed, 1: rolled back
                                if (mIsRolledBack == false)
                                {
                                        ((IERState) currState).setSVValue(Constants.Commit_Status, new Integer(2));
                                }
                                else
                                {
                                                        ((IERState) currState).setSVValue(Constants.Commit_Status, new Integer(1));
                                }
                                // Each state runs only after its Commit_Status value is set, so it
                                // can branch on the result.
                                currState.executeAsync();

                        }
                }

                
                if (mIsRolledBack)
                {
                    if (mCommitSynchronously)
                    {
                        String jdeid = null;
                        // Index 0 is the bottom of the Stack, so the search starts from the oldest
                        // entry; jdeid stays null when no IForm is present.
                        for (int i = 0; i < mCopiedApplicationStack.size(); i++)
                        {
                             if (mCopiedApplicationStack.elementAt(i) instanceof IForm)
                             {
                                  jdeid = ((IForm)mCopiedApplicationStack.elementAt(i)).getAppObjKey().getAppID();
                                  break;
                             }
                        }

                        // The app recovery setting is 0 if no recovery is requested.
                        // In this case we go no further.
                        if (((OWVirtual)mOwClient).getAppRecoverySetting() != 0)
                        {
                            // ask for a label before saving the application stack
                            P95400W95400EOutputStructure outputStruct =
                                    ((OWVirtual)mOwClient).openP95400LabelForm(new Character('F'), jdeid, null);

                            // The stack is saved only when the user chooses save in the label
                            // form; cancelling it skips recovery.
                            if (outputStruct.isSave())
                            {
                                ((OWVirtual)mOwClient).saveApplicationStack( mCopiedApplicationStack,
                                                                                            'F',
                                                                                            outputStruct.getLabel(),
                                                                                            outputStruct.getDescription(),
                                                                                            "Transaction Failure");
                            }
                        }
                    }
                    else
                    {
                        // The title and message come from the user's message bundle, with the
                        // English defaults used when the keys are missing. The stack is then saved
                        // with no label or description and the message as its reason.
                        NetManager netMgr = mOwClient.getNetManager();
                        NetConnection nc = netMgr.getNetConnection();

                        ResourceBundle msgResources = nc.getUserPreference().getMessageResourceBundle();
                        String title = Util.getBundleString(msgResources, "JH_TRANSERROR", "Transaction Error");
                        String message =  Util.getBundleString(msgResources,
                                "JH_TRANSACTIONCANCELED",
                                "Transaction cannot be commited. It was canceled.");

                        mOwClient.showError(title, message);
                        
                        if ((((OWVirtual)mOwClient).getAppRecoverySetting()) != 0)
                            ((OWVirtual)mOwClient).saveApplicationStack(mCopiedApplicationStack,
                                                                        'F',
                                                                        null,
                                                                        null,
                                                                        message);
                    }
                }
        }

        /**
         * Logs at severe level any exception thrown while this statement ran on the asynchronous
         * thread.
         */
        public void logError( Exception ex )
        {
        sE1Logger.severe( JdeLogComponent.RUNTIME, "AsyncBSFN thread had an exception caused by Commit statement", (String)null, (String)null, ex );
        }

        /**
         * Same effect as setCommitStatus.
         */
        public void setCommit(boolean commit)
        {
                mCommit = commit;
        }

        public void setTrxn(Transaction trxn)
        {
                mTrxn = trxn;
        }

        /**
         * Null arguments are ignored. Duplicates are kept, so a state added twice is updated and
         * run twice.
         */
        public void saveFormState(IExecuteAsync obj)
        {
                if (obj != null)
                {
                        if (mStateArray == null)
                                mStateArray = new ArrayList();
                        mStateArray.add(obj);
                }
        }

        public Stack getCopiedApplicationStack()
        {
                return mCopiedApplicationStack;
        }

        /**
         * Stores the given stack reference itself and returns it.
         */
        public Stack setCopiedApplicationStack(Stack appStack)
        {
                mCopiedApplicationStack = appStack;
                return mCopiedApplicationStack;
        }

        public boolean isCommitSynchronously()
        {
                return mCommitSynchronously;
        }

        public void setCommitSynchronously(boolean newCommitSynchronously)
        {
                mCommitSynchronously = newCommitSynchronously;
        }

        /**
         * Meaningful only after executeAsync has run; before that it is false.
         */
        public boolean isTransactionRolledBack()
        {
                return mIsRolledBack;
        }

        /**
         * Returns the id of the transaction this statement ends.
         *
         * @return  The transaction id
         */

        public TransactionID getManualTransactionID()
        { return mTrxn.getID(); }
}
