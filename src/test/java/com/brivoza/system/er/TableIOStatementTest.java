package com.brivoza.system.er;

import static org.junit.Assert.assertEquals;

import com.brivoza.base.util.Constants;
import com.brivoza.database.impl.signon.JDBSignon;
import com.brivoza.system.er.erobjects.LIERObject;
import com.brivoza.system.er.interfaces.IERStateBase;
import com.brivoza.system.kernel.UserEnv;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Assume;
import org.junit.Test;

/**
 * Event rule table I/O of the user JDE of jdbj-schema.sql, signed on to JDEOPT32 in the PostgreSQL
 * server of .ci/start-postgres (port 55432, as in JDBSignonTest).
 */
public class TableIOStatementTest
{
    /** A handle for an environment the OCM does not hold is refused, not opened on JDEOPT32. */
    @Test(timeout = 60000)
    public void openHandleConnectsToTheNamedEnvironment() throws Exception
    {
        Assume.assumeTrue("55432".equals(System.getProperty("jdb.pg.port", "55432")));
        final UserEnv userEnv = JDBSignon.signon("JDE", "jdetest1", "JDEOPT32", "*ALL").getUserEnv();
        final Map<Object, Object> values = new HashMap<Object, Object>();
        IERStateBase base = (IERStateBase) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {IERStateBase.class}, (proxy, method, args) -> {
                switch (method.getName())
                {
                    case "getUserEnv": return userEnv;
                    case "setSVValue": return values.put(args[0], args[1]);
                    case "putTableIOInfo": return values.put("handle", args[1]) == null ? 1L : 0L;
                    default: return null;
                }
            });
        TableIOStatement open = new TableIOStatement(1, "F0092", TableIOStatement.OPENHANDLE, (short) 2);
        LIERObject env = new LIERObject(null);
        env.setValue(base, 0, "NOSUCHENV");
        open.setEnvName(env);
        open.setHandle(new LIERObject(null));
        open.execute(base, null, 0, 0);
        assertEquals(2, values.get(Constants.File_IO_Status));
        assertEquals(null, values.get("handle"));
    }
}
