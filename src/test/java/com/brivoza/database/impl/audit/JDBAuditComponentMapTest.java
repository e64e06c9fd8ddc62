/*
 * Checks that JDBAuditComponentMap.isTableExist throws JDBException when the metadata lookup
 * fails. It must throw again on a second call rather than answer from a cached result.
 */
package com.brivoza.database.impl.audit;

import static org.junit.Assert.assertThrows;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;

import org.junit.Test;

import com.brivoza.database.base.JDBException;
import com.brivoza.services.objectlookup.BaseDatabaseDataSource;
import com.brivoza.services.objectlookup.DatabaseType;

public class JDBAuditComponentMapTest
{
    @Test
    public void aMetadataLookupThatFailsIsThrownAndNotCachedAsAbsent() throws Exception
    {
        BaseDatabaseDataSource dataSource = new BaseDatabaseDataSource("Business Data - TEST",
            DatabaseType.UDB, "127.0.0.1", "55432", "jde", true, "JDE", null);
        // A Connection proxy that throws SQLException from every method.
        Connection broken = (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(),
            new Class[] { Connection.class }, (p, m, a) -> {
                throw new SQLException("connection reset");
            });

        assertThrows(JDBException.class, () -> JDBAuditComponentMap.isTableExist(dataSource, broken, "F9500001"));
        // The repeated call must fail too; a cached "absent" answer would return without touching
        // the broken connection.
        assertThrows(JDBException.class, () -> JDBAuditComponentMap.isTableExist(dataSource, broken, "F9500001"));
    }
}
