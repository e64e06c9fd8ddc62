/*
 * Calls business function B1100005 DecimalTriggerGetByCompany through JavaBsfnService. It passes a
 * data structure backed by a 16-slot array, with the company in slot 0 and an amount of 12.5 in
 * slot 1, plus a proxied user session. The session's company lookup answers USD to every call and
 * its currency lookup returns null. When failure is asked for, getCompanyLookup throws a
 * JDBException instead. One test checks the amount comes back unchanged; the other checks the
 * failure reaches the caller as a CallObjectException naming the user session.
 */
package com.brivoza.system.bsfn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;

import org.junit.Test;

import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.services.company.ICompanyLookup;
import com.brivoza.database.services.currency.ICurrencyLookup;
import com.brivoza.system.kernel.CallObjectException;
import com.brivoza.system.kernel.CallObjectRequest;
import com.brivoza.system.kernel.DSInterface;
import com.brivoza.system.kernel.UserEnv;

/**
 * A Java business function called as a program calls it, through the service and the container:
 * B1100005 DecimalTriggerGetByCompany for company 00001, whose currency is USD.
 */
public class JavaBsfnServiceTest
{
    /**
     * Builds a dynamic proxy of a single interface, loaded by that interface's own class loader,
     * that sends every call to the handler.
     */
    private static Object proxy(Class type, java.lang.reflect.InvocationHandler handler)
    {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, handler);
    }

    /** A user session whose companies have currency USD, unknown in its currency table, or fail. */
    private static IUserSession session(final boolean servicesFail)
    {
        final ICompanyLookup companies = (ICompanyLookup) proxy(ICompanyLookup.class, (p, m, a) -> "USD");
        // A lambda works here because ICurrencyLookup has a single abstract method. Returning null
        // for every code is the currency that is unknown in its table.
        final ICurrencyLookup currencies = code -> null;
        return (IUserSession) proxy(IUserSession.class, (p, m, a) -> {
            if (m.getName().equals("getCompanyLookup") && servicesFail)
                throw new JDBException(JDBErrorCode.DATA_SOURCE_NOT_FOUND);
            return m.getName().equals("getCompanyLookup") ? companies
                : m.getName().equals("getCurrencyLookup") ? currencies : null;
        });
    }

    private static Object[] call(boolean servicesFail) throws CallObjectException
    {
        final Object[] items = new Object[16];
        items[0] = "00001";
        tagMathNumeric amount = new tagMathNumeric();
        amount.setBigDecimalValue(new BigDecimal("12.5"));
        items[1] = amount;
        DSInterface data = (DSInterface) proxy(DSInterface.class, (p, m, a) -> {
            if (m.getName().equals("setItem"))
                items[(Integer) a[0]] = a[1];
            // getItem and setItem both use the same array, so anything the function stores comes
            // back in the array that call returns. Every other method returns null.
            return m.getName().equals("getItem") ? items[(Integer) a[0]] : null;
        });
        // The session is the last UserEnv argument, and it is the only route by which the lookups
        // above can reach the call.
        UserEnv user = new UserEnv("JDE", "JDE", "JDV920", "*ALL", null, null, session(servicesFail));
        JavaBsfnService.getInstance().execute(new CallObjectRequest("B1100005",
            "DecimalTriggerGetByCompany", data, user, null, null, null, null, 0));
        return items;
    }

    @Test
    public void aCurrencyWithoutDecimalsLeavesTheAmountsAsTheyWere() throws Exception
    {
        assertEquals(new BigDecimal("12.5"), ((tagMathNumeric) call(false)[1]).asBigDecimal());
    }

    @Test
    public void aBusinessMethodExceptionFailsTheCall()
    {
        try
        {
            call(true);
            fail("the call succeeded");
        }
        catch (CallObjectException e)
        {
            assertTrue(e.getMessage(), e.getMessage().contains("user session"));
        }
    }
}
