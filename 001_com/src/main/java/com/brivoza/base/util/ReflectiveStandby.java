package com.brivoza.base.util;

import java.sql.Connection;

/**
 * An Standby that relies on a predefined Invokable to
 * determine its state.
 */
public class ReflectiveStandby implements Standby
{
    Invokable invokable;
    Object trueResult;

    // JDBC
    static ReflectiveStandby jdbcStandby;

    /**
     * Creates a new ReflectiveStandby.
     * @param aInvk An Invokable that returns a result.
     * @param aStandbyResult The result value when the object is in standby mode.
     */
    public ReflectiveStandby(Invokable aInvk, Object aStandbyResult)
    {
        // A null aInvk fails here with NullPointerException.
        if (aInvk.getReturnType() == null)
            throw new Error("Invokable object must return a value.");
        invokable = aInvk;
        trueResult = aStandbyResult;
    }

    /**
     * @see com.brivoza.base.util.Standby#isReadyAsStandby(Object)
     */
    public boolean isReadyAsStandby(Object aRef)
    {
        if (aRef == null)
            return false;
        try
        {
            // Standby only when the result equals trueResult. A null result or any exception
            // yields false.
            return invokable.invoke(aRef).equals(trueResult);
        }
        catch (Exception ignore)
        {
            ignore.printStackTrace();
            return false;
        }
    }

    // *** JDBC ***
    public static ReflectiveStandby getJDBCConnectionStandby()
    {
        // Built once on first use. If the lookup fails, it stays null and null is returned.
        if (jdbcStandby == null)
        {
            try
            {
                // A Connection counts as standby when isClosed() returns TRUE.
                jdbcStandby = new ReflectiveStandby(new Invokable(Connection.class.getMethod("isClosed", null), null), Boolean.TRUE);
            }
            catch (Exception ignore)
            {
                System.err.println("java.sql.Connection class has changed.");
                ignore.printStackTrace();
            }
        }
        return jdbcStandby;
    }
}
