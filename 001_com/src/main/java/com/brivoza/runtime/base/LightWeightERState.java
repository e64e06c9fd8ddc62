package com.brivoza.runtime.base;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.audit.AuditInfo;
import com.brivoza.base.resource.UserPreference;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.transaction.Transaction;
import com.brivoza.jas.transaction.TransactionID;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.ITableIOInfo;
import com.brivoza.system.kernel.IActionHandler;
import com.brivoza.util.exception.FatalError;

import java.util.HashMap;

/**
 * IERState that holds only VA variables, an app key and a cloned user preference. Every other
 * getter returns null, 0 or false, and every other setter does nothing.
 */
public class LightWeightERState implements IERState
{

        private NetManager mNetManager;
        private OWClient mOwClient;
        /**
         * One map for all levels. The level argument is ignored, so setting a name at one level
         * replaces it at every other level.
         */
        private HashMap mVariables = new HashMap();
        private UserPreference mUserPreferenceClone;
        private AppObjKey mAok = null;

        public LightWeightERState(NetManager nm, OWClient oc)
        {
                mNetManager = nm;
                mOwClient = oc;
        }


        // getFCValue is interface compatibility only - never called inside this class
        public Object getFCValue(Object fctag)
        {
            return null;
        }

        // setFCValue is interface compatibility only - never called inside this class
        public void setFCValue(Object fctag, Object value)
        {
            return;
        }

        // getSLValue is interface compatibility only - never called inside this class
        public Object getSLValue(Object fctag)
        {
            return null;
        }

        // getSVValue is interface compatibility only - never called inside this class
        public Object getSVValue(Object name)
        {
            return null;
        }

        // setSVValue is interface compatibility only - never called inside this class
        public void setSVValue(Object name, Object value)
        {
            return;
        }

        /**
         * Null for a name that was never set.
         */
        public Object getVAValue(Object name, short level)
        {
                return mVariables.get(name);
        }

        public void setVAValue(Object name, Object value, short level)
        {
                mVariables.put(name, value);
        }

        // setPOValue is interface compatibility only - never called inside this class
        public void setPOValue(Object name, Object value)
        {
            return;
        }

        // getPOValue is interface compatibility only - never called inside this class
        public Object getPOValue(Object name)
        {
            return null;
        }

        /**
        * Returns the main O/W client
        */
        public OWClient getOwClient()
        {
                return mOwClient;
        }

        /**
        * Returns the net manager
        */
        public NetManager getNetManager()
        {
                return mNetManager;
        }

        // getExceptionText is interface compatibility only - never called inside this class
        public String getExceptionText(String tag)
        {
            return null;
        }

        // showExceptions is interface compatibility only - never called inside this class
        public boolean showExceptions()
        {
            return false;
        }

        /**
         * Returns the transaction ID associated with a manual mode transaction.
         *
         * @return the transaction ID associated with a manual mode transaction
         */
        public TransactionID getManualTrxnID()
        {
                // Always null, because this state carries no transaction. The other transaction
                // getters below return null too.
                return null;
        }

        /**
         * Returns the transaction ID associated with the automatic mode transaction.
         *
         * @return the transaction ID associated with the automatic mode transaction
         */
        public TransactionID getAutoTrxnID()
        {
                return null;
        }

        public Transaction getManualTrxn()
        {
                return null;
        }

        public Transaction getAutoTrxn()
        {
                return null;
        }

        /**
         * Modes and counts are always zero here, because this state never records errors or
         * warnings.
         */
        public int getFormMode()
        {
                return 0;
        }

        public short getFormLFMode()
        {
                return 0;
        }

        public int getErrorCount()
        {
                return 0;
        }

        public int getWarningCount()
        {
                return 0;
        }

        public void disableControlsUntilClose()
        {
        }

        public boolean getExAppSecurity()
        {
                return false;
        }

        public void removeTableIOInfo(String tableName, short level, long formId)
        {
        }

        public long putTableIOInfo(short moScope, ITableIOInfo info)
        {
                return 0;
        }

        public ITableIOInfo getTableIOInfo(String tableName, short level, long formId)
        {
                return null;
        }

        public Object getEventScopeVariables()
        {
                return null;
        }

        public void setEventScopeVariables(Object xmlObj)
        {
        }

        public void refreshEventScopeVariables()
        {
        }

        public boolean hasSubscribeEvent()
        {
                return false;
        }

        public String getFormId()
        {
            // Null until setAppObjkey is called.
            if (mAok == null)
                return null;

            return mAok.getFormID();
        }

        public void setAppObjkey(AppObjKey aok)
        {
                mAok = aok;
        }

    public com.brivoza.base.AppObjKey getAppObjKey()
        {
            return mAok;
        }

        public boolean doVersionPassIntoChild()
        {
                return false;
        }

        public com.brivoza.base.audit.AuditInfo getAuditInfo()
        {
                return null;
        }

    public void setAuditInfo(AuditInfo info)
        {
        return;
        }

        public void removeAuditInfo()
        {
        return;
        }

        public boolean willVersionPassedIntoChild()
        {
                return false;
        }

        public IActionHandler getActionHandler()
        {
            return null;
        }

        public DDInfo getFCDDInfo(Object fctag)
        {
            return null;
        }

        public UserPreference getUserPreference()
        {
                // Cloned on first use and cached. Later changes to the net manager's preference
                // are not seen here, and changes made through this copy stay local.
                if (mUserPreferenceClone == null)
                {
                        try
                        {
                                mUserPreferenceClone = (UserPreference) getNetManager().getUserPreference().clone();
                        }
                        catch (CloneNotSupportedException ex)
                        {
                                // A failed clone cannot be recovered from here, so it is rethrown
                                // unchecked as FatalError.
                                throw new FatalError(ex);
                        }
                }
                return mUserPreferenceClone;
         }

         public int getScopeID()
         {
                 return 0;
         }

         public void resetImportParams() { }

         public int getSaveBehavior () { return 0; }

         public void setSaveBehavior (int newSaveBehavior) { return; }
}
