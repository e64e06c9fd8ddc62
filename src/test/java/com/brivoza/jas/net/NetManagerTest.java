/*
 * Tests how NetManager turns table I/O and spec calls into requests sent through a NetConnection
 * to a dispatcher that records what it gets. Each call reaches the dispatcher as a
 * NetRequestCarrier whose second argument is the DBRequest. A select goes to JDEQueries and an
 * insert to JDEUpdates, both through processServerRequest. A SYNC call returns the dispatcher's
 * answer. An ASYNC call returns null and hands the answer to a listener. A response carrying
 * system errors is thrown as JASServiceException.
 */
package com.brivoza.jas.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.brivoza.jas.JASSession;
import com.brivoza.jas.ServerComponent;

import java.net.URL;

import org.junit.Test;

public class NetManagerTest
{
    /** Records the last request and answers with a fixed response. */
    static class RecordingDispatcher implements JASServiceDispatcher
    {
        /**
         * Holds only the first carrier of the latest batch, and each dispatch overwrites it, so a
         * test reads the request from its most recent call.
         */
        NetRequestCarrier last;
        /**
         * Defaults to an empty DBResponse. The error test replaces it with one that carries system
         * errors.
         */
        Object answer = new DBResponse();

        public URL getHostURL() { return null; }
        public long getLatencyMillis() { return 0; }
        public JASSession getJASSession(Long sessionId) { return null; }
        public ServerComponent getServerComponent(String componentName) { return null; }
        /**
         * Ignores the id and answers a one-element array holding the answer, so the tests rely on
         * NetManager taking element 0 as the call's result.
         */
        public Object[] dispatch(long id, NetRequestCarrier[] list)
        {
            last = list[0];
            return new Object[] { answer };
        }
    }

    /**
     * The carrier's args[1] is the DBRequest. If the argument layout changes, this cast throws
     * ClassCastException in every test that uses it.
     */
    private static DBRequest request(RecordingDispatcher d)
    {
        return (DBRequest) d.last.args[1];
    }

    @Test
    public void tableSelectGoesToQueriesWithTemplateNamedForTable() throws Exception
    {
        RecordingDispatcher d = new RecordingDispatcher();
        NetManager nm = new NetManager(new NetConnection(d));
        STemplate template = new STemplate();
        // A SYNC call with no listener returns the answer itself: assertSame below shows the
        // answer object reaches the caller unchanged.
        Object response = nm.callTableIO("F0101", NetConstants.TABLESELECT, 0L, template, null, NetManager.SYNC, null);

        assertSame(d.answer, response);
        assertEquals("com.brivoza.jas.JDEQueries", d.last.className);
        assertEquals("processServerRequest", d.last.methodName);
        assertTrue(request(d).isTableSelect());
        // The template is named after the table, "F0101", and given the SELECT operation, although
        // the test built it empty.
        assertEquals("F0101", request(d).getSTemplate().getOid());
        assertEquals(NetConstants.SELECT, request(d).getSTemplate().getOperation());
    }

    @Test
    public void updatesGoToUpdatesAndViewFlagSelectsView() throws Exception
    {
        RecordingDispatcher d = new RecordingDispatcher();
        NetManager nm = new NetManager(new NetConnection(d));
        // The flags are ORed together: INSERTTABLE routes the call to JDEUpdates, and VIEWIO marks
        // the request as a view.
        nm.callTableIO("V0101", NetConstants.INSERTTABLE | NetConstants.VIEWIO, 0L, new STemplate(), null, NetManager.SYNC, null);

        assertEquals("com.brivoza.jas.JDEUpdates", d.last.className);
        assertTrue(request(d).isView());
        assertTrue(request(d).isUpdate());
    }

    @Test
    public void fetchNextCarriesThePageKey() throws Exception
    {
        RecordingDispatcher d = new RecordingDispatcher();
        NetManager nm = new NetManager(new NetConnection(d));
        // The page key 42 passed here reappears as getNextpagekey on the request.
        nm.callTableIO("F0101", NetConstants.TABLEFETCHNEXT, 42L, null, -1, null);

        assertTrue(request(d).isTableFetchNext());
        assertEquals(42L, request(d).getNextpagekey());
    }

    @Test(expected = JASServiceException.class)
    public void systemErrorsOfTheResponseAreThrown() throws Exception
    {
        RecordingDispatcher d = new RecordingDispatcher();
        // The response carries two system errors, the first of them null. With these, getSpec
        // throws instead of returning.
        d.answer = new DBResponse().addSystemError(null).addSystemError(new com.brivoza.base.ErrorItem());
        new NetManager(new NetConnection(d)).getSpec(null, "USER", null);
    }

    @Test
    public void asyncCallHandsTheResultToTheListener() throws Exception
    {
        final RecordingDispatcher d = new RecordingDispatcher();
        NetManager nm = new NetManager(new NetConnection(d), 2, 10, 5);
        final Object[] seen = new Object[1];
        ServerRequestListener listener = new ServerRequestListener() {
            public void serverRequestPerformed(ServerRequestEvent evt)
            {
                synchronized (seen)
                {
                    seen[0] = evt.getData();
                    seen.notifyAll();
                }
            }
        };
        // An ASYNC call returns null at once. The answer arrives later on the listener's thread.
        Object returned = nm.callTableIO("F0101", NetConstants.TABLESELECT, 0L, new STemplate(), null, NetManager.ASYNC, listener);
        assertNull(returned);
        synchronized (seen)
        {
            // Checking before waiting keeps a notify that fired before this lock was taken from
            // being missed. The wait is capped at 5000 ms, after which assertSame fails.
            if (seen[0] == null)
                seen.wait(5000);
        }
        assertSame(d.answer, seen[0]);
    }

    /**
     * The generator's engines put specs asynchronously while they hold their own lock, which
     * their listener needs too: with every worker busy the caller still returns at once, and the
     * answers arrive once it lets go of the lock.
     */
    @Test(timeout = 20000)
    public void asyncCallsDoNotWaitForAWorkerInTheCaller() throws Exception
    {
        NetManager nm = new NetManager(new NetConnection(new RecordingDispatcher()), 1, 1000, 100);
        final Object lock = new Object();
        final int[] answered = new int[1];
        ServerRequestListener listener = new ServerRequestListener() {
            public void serverRequestPerformed(ServerRequestEvent evt)
            {
                synchronized (lock)
                {
                    answered[0]++;
                    lock.notifyAll();
                }
            }
        };
        // The test holds the lock the listener needs through all three calls. If callTableIO
        // waited for a listener, the test would stall until its 20000 ms timeout.
        synchronized (lock)
        {
            long start = System.currentTimeMillis();
            for (int i = 0; i < 3; i++)
                nm.callTableIO("F0101", NetConstants.TABLESELECT, 0L, new STemplate(), null, NetManager.ASYNC, listener);
            assertTrue(System.currentTimeMillis() - start < 1000);
            // lock.wait releases the lock so the listeners can run. The loop repeats until all
            // three answers are counted.
            while (answered[0] < 3)
                lock.wait();
        }
    }
}
