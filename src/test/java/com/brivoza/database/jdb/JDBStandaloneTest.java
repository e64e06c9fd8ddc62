/*
 * Connects through JDBStandalone with the bootstrap spec map, checks the known "System - Local"
 * row, then inserts a uniquely named row, reads its port back and deletes it. Next, it opens a
 * transaction, inserts the row again, and provokes a JDBException from a select. It then commits
 * and deletes, so the transaction is shown still usable after the failure.
 */
package com.brivoza.database.jdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldAssignment;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.services.bootstrap.JDBBootstrapSpecMap;
import com.brivoza.database.services.serviceobj.F98611;
import com.brivoza.services.objectlookup.BaseDatabaseDataSource;
import com.brivoza.services.objectlookup.DatabaseType;

import org.junit.Test;

/**
 * Reads and writes the data source master F98611 through a standalone connection with the
 * bootstrap specs (as the security server connects for its role lookup), on the UDB path to the
 * PostgreSQL server of .ci/start-postgres (port from -Djdb.pg.port or JDB_PG_PORT, 55432 by default).
 */
public class JDBStandaloneTest
{
    /**
     * The order here must match the Object[] values inserted below: name, server, database, owner,
     * type, port.
     */
    private static final JDBField[] FIELDS = { F98611.DATA_SOURCE_FIELD, F98611.SERVER_FIELD, F98611.DATABASE_FIELD,
        F98611.OWNER_FIELD, F98611.DATA_SOURCE_TYPE_FIELD, F98611.SERVER_PORT_FIELD };

    @Test(timeout = 60000)
    public void selectsTheBootstrapRowAndReadsBackAnInsertedOne() throws Exception
    {
        // The system property wins over JDB_PG_PORT, which wins over the default 55432.
        String port = System.getProperty("jdb.pg.port", System.getenv("JDB_PG_PORT") != null
                                                        ? System.getenv("JDB_PG_PORT") : "55432");
        JDBDatabaseAccess access = JDBStandalone.connect("jde", "jde",
            new BaseDatabaseDataSource("System - Local", DatabaseType.UDB, "127.0.0.1", port, "jde", true, "JDE", null),
            JDBBootstrapSpecMap.getInstance());
        try
        {
            F98611 table = F98611.getInstance();
            JDBFieldMap row = access.selectSingleRow(table, FIELDS,
                new JDBFieldComparison(F98611.DATA_SOURCE_FIELD, JDBComparisonOp.EQ, "System - Local"), null);
            assertNotNull(row);
            assertEquals("W", row.getString(F98611.DATA_SOURCE_TYPE_FIELD).trim());
            assertEquals("JDE", row.getString(F98611.OWNER_FIELD).trim());

            // The nanoTime suffix keeps the name unique, so a row left by an earlier failed run
            // cannot collide with this insert.
            String name = "Test " + System.nanoTime();
            access.insert(table, new JDBFieldAssignment(FIELDS,
                new Object[] { name, "127.0.0.1", "jde", "JDE", "W", port }));
            JDBFieldComparison byName = new JDBFieldComparison(F98611.DATA_SOURCE_FIELD, JDBComparisonOp.EQ, name);
            assertEquals(port,
                         access.selectSingleRow(table, FIELDS, byName, null).getString(F98611.SERVER_PORT_FIELD).trim());
            // delete returns the number of rows removed, so 1 proves exactly the inserted row
            // matched.
            assertEquals(1, access.delete(table, byName));

            // a select that fails inside a transaction leaves the transaction its connection
            access.getTransaction().begin();
            access.insert(table, new JDBFieldAssignment(FIELDS, new Object[] { name, "127.0.0.1", "jde", "JDE", "W", port }));
            try
            {
                // Comparing the UPMT field with the string "x" must throw JDBException; reaching
                // fail means the check did not happen.
                access.select(table, FIELDS, new JDBFieldComparison(F98611.UPMT_FIELD, JDBComparisonOp.EQ, "x"), null);
                fail("a time compared with a word");
            }
            catch (JDBException expected)
            {
                // refused before it reached the database
            }
            // The commit works on the transaction the failed select left open; the delete below
            // returning 1 proves the insert made inside it was committed.
            access.getTransaction().commit();
            assertEquals(1, access.delete(table, byName));
        }
        finally
        {
            // In finally, so the connection is closed even when an assertion fails.
            access.close();
        }
    }
}
