package com.brivoza.database.impl.trigger;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.impl.condensed.JDBCondensedAccessHandle;
import com.brivoza.system.kernel.RemoteTranContext;
import com.brivoza.system.kernel.UserEnv;
import com.brivoza.system.security.Session;

/**
 * This class contains the session, user environment and remote transaction
 * context for use in JDBTrigger instances.
 */
class JDBTriggerContext {

    private static E1Logger sE1Logger = JdeLog.getE1Logger(JDBTriggerContext.class);

    private RemoteTranContext mAutoRTC = null;
    private RemoteTranContext mManualRTC = null;

    private UserEnv mUserEnv;
    private Session mSession;
    private JDBCondensedAccessHandle mHandle; //used to get the connection passed to the remote tran contexts

    private RemoteTranContext mExternalManualRTC = null;

    /**
     * The JDBTriggerContext constructor will initialize the class' fields from
     * passed in values.
     *
     * @exception JDBException is declared but never thrown here.
     */
    JDBTriggerContext(Session pSession, JDBCondensedAccessHandle e1Handle)
            throws JDBException {
        mSession = pSession;
        mHandle = e1Handle;
    }

    /**
     * @return the current user environment
     */
    UserEnv getUserEnv() {
        // Cached after the first lookup. setExternalManualRTC replaces it.
        if (mUserEnv == null) {
            mUserEnv = mSession.getUserEnv();
        }
        return mUserEnv;
    }

    /**
     * If the mManualRTC is non-null, free it.
     */
    void freeRemoteTranContext() {
        if (mManualRTC != null) {
            mManualRTC.free();
            // Cleared after free so that a second call does nothing.
            mManualRTC = null;
        }
    }

    /**
     * Returns the appropriate RemoteTranContext for trigger invocations.
     * @return the external remote tran context if one is set, otherwise the
     *         manual RemoteTranContext if one exists, otherwise the automatic
     *         RemoteTranContext of the session.
     */
    RemoteTranContext getRemoteTranContext() {
        // Precedence is the external context, then the manual context, then the session's auto
        // context.
        if (mExternalManualRTC != null) {
            if (sE1Logger.isDebug()) {
                StringBuffer msg = new StringBuffer(80);
                msg.append("Using external manual commit remote ");
                msg.append("transaction context for JDBj triggers");
                sE1Logger.debug(JdeLogComponent.JDBJ, msg.toString(),
						null, null, null);
            }
            return mExternalManualRTC;
        }
        if (mManualRTC != null) {
            return mManualRTC;
        }
        // The auto context is fetched and bound to the public connection only once, then reused.
        if (mAutoRTC == null) {
            mAutoRTC = mSession.getAutoRemoteTranContext();
            mAutoRTC.setConnection(mHandle.getPublicLogicalConnection()); //set the public connection
        }
        return mAutoRTC;
    }

    /**
     * Resets the RemoteTranContext based on JDBj's commit mode and whether an
     * external remote tran context is present.
     * The manual RemoteTranContext is always freed first.
     * If an external remote tran context is set, it is dropped when
     * pCommitMode is true or the external context is not in manual commit mode.
     * Otherwise, if pCommitMode is false, a new manual RemoteTranContext
     * is created.
     * @param pCommitMode indicates auto commit
     */
    void resetRemoteTranContext(boolean pCommitMode) {
        // The old manual context is always freed first, even when an external context will be
        // used.
        freeRemoteTranContext();
        // If we have an external Manual Commit Remote Tran Context,
        // then use it for triggers
        if (mExternalManualRTC != null) {
            // Drop the external context when JDBj commit mode is auto
            // or the external context itself is autocommit
            if (pCommitMode || !mExternalManualRTC.getManualCommit()) {
                if (sE1Logger.isDebug()) {
                    sE1Logger.debug(JdeLogComponent.JDBJ,
                            "Ignoring external remote trancontext "
                            + "as either the context is "
                            + "autocommit or the JDBj "
                            + "commit mode is auto.",
                            null, null, null);
                }
                // Clearing the external context also resets mUserEnv to the session's user
                // environment.
                setExternalManualRTC(null);
            }
        } else if (!pCommitMode) {
            // This is always true here, because this branch runs only in manual commit mode.
            boolean manualCommit = !pCommitMode;
            mManualRTC = new RemoteTranContext(getUserEnv(), "DEFAULT", manualCommit);
            mManualRTC.setConnection(mHandle.getPublicLogicalConnection()); //set the public connection
        }
    }

    /**
     * Sets the external remote tran context.
     * @param pRTC Object RemoteTranContext external remote tran context
     */
    void setExternalManualRTC(RemoteTranContext pRTC) {
        mExternalManualRTC = pRTC;
        if(mExternalManualRTC != null) {
            // The trigger user environment follows the external context while one is set, and
            // reverts to the session's when it is cleared.
            mUserEnv = mExternalManualRTC.getUserEnv();
            //Also, set the Public Connection Object on the RTC
            mExternalManualRTC.setConnection(mHandle.getPublicLogicalConnection());
        } else {
            mUserEnv = mSession.getUserEnv();
        }
    }
}
