/*
 * Holds the I/O state for one table or view: its identifier, whether it is a view, the next page
 * id, a transaction ID and the NetManager used for requests. getNetManager returns null until
 * setNetManager succeeds, and the page id stays -1 until setNextPageId is called.
 */
package com.brivoza.runtime.er;

import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetConnection;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.transaction.TransactionID;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.ITableIOInfo;

public class TableIOInfo
    implements ITableIOInfo
{
        public TableIOInfo(String sFDN, short sTableType)
    {
        m_isView = false;
        m_nextPageId = -1L;
        mTableId = sFDN;
        // A table type of 1 marks a view; any other value leaves m_isView false.
        if(sTableType == 1)
            m_isView = true;
    }

        /**
         * With a token, creates a connection from the current connection's dispatcher and token
         * plus the given token, then copies the user session. Returns false if that throws or
         * yields no NetConnection, leaving m_netMan unchanged.
         */
        public boolean setNetManager(IERState ers, String token)
    {
        if(token != null)
        {
            Object obj = null;
            try
            {
                NetConnection nc = ers.getNetManager().getNetConnection();
                obj = NetConnection.createNetConnectionToken(nc.getJASServiceDispatcher(), nc.getToken(), token);
            }
            catch(JASServiceException jse)
            {
                return false;
            }
            if(!(obj instanceof NetConnection))
            {
                return false;
            } else
            {
                m_netMan = new NetManager((NetConnection)obj);
                m_netMan.setUserSession(ers.getNetManager().getUserSession());
                return true;
            }
        } else
        {
            // Without a token, the session's own NetManager is shared.
            m_netMan = ers.getNetManager();
            return true;
        }
    }

        public NetManager getNetManager()
    {
        return m_netMan;
    }

        public void setTransactionId(TransactionID tid)
    {
        m_transId = tid;
    }

        public TransactionID getTransactionId()
    {
        return m_transId;
    }

        public void setNextPageId(long nextPageId)
    {
        m_nextPageId = nextPageId;
    }

        public long getNextPageId()
    {
        return m_nextPageId;
    }

        public boolean isView()
    {
        return m_isView;
    }

        public String getTableId()
    {
        return mTableId;
    }

    private String mTableId;
    private boolean m_isView;
    private long m_nextPageId;
    private NetManager m_netMan;
    private TransactionID m_transId;
}
