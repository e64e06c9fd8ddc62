package com.brivoza.runtime.lcmugc.tables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.NetConnection;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.ServerRequestListener;

import org.junit.Test;

/** A user or role looked up in the user profiles (F0092), as the LCM user info request reads it. */
public class F0092_LCMTest
{
    /** A NetManager whose F0092 select answers one row with address number 1 and the given user group. */
    private static NetManager answering(final String userGroup)
    {
        return new NetManager(new NetConnection(null)) {
            public Object callTableIO(String tableName, int type, long nextPage, Object data, Object properties,
                int timeout, ServerRequestListener listener, String dataSource)
            {
                return new DBResponse(0, new JASResultSet() {
                    public int getRows() {
                        return 1;
                    }
                    public Object getValue(int row, Object key) {
                        return "UGRP".equals(key) ? userGroup : "1";
                    }
                });
            }
        };
    }

    /** Another thread's lookup of a plain user does not change the role flag of this thread's role. */
    @Test
    public void roleFlagIsTheLookingUpThreadsOwn() throws Exception
    {
        assertEquals("1", F0092_LCM.getAddressBookNumber(answering("*GROUP"), "SALESROLE"));
        Thread other = new Thread(() -> F0092_LCM.getAddressBookNumber(answering(" "), "JDE"));
        other.start();
        other.join();
        assertTrue(F0092_LCM.isRoleID());
    }
}
