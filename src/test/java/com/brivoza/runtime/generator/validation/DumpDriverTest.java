/*
 * Runs only against the local test database. It stores a one-field TABLE spec through
 * SerializedSpecMap, has DumpTable write that table's specs into a temporary folder, and checks
 * the written file's first line. In a finally block it then deletes the spec, closes the
 * connection and signs off.
 */
package com.brivoza.runtime.generator.validation;

import static org.junit.Assert.assertTrue;

import com.brivoza.base.spec.PObject;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.impl.signon.JDBSignon;
import com.brivoza.database.jdb.JDBSystem;
import com.brivoza.database.services.base.JDBTableSpec;
import com.brivoza.database.services.bootstrap.JDBBootstrapCaches;
import com.brivoza.database.services.spec.SerializedSpecMap;
import com.brivoza.services.objectlookup.ObjectLookupServiceLoader;
import com.brivoza.system.security.Session;

import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * DumpDriver's job with the spec data source ($SPECDS$): signed on as JDE (jdbj-schema.sql on the
 * PostgreSQL server of .ci/start-postgres, port 55432 of jdbj.ini), its table dumper writes the
 * TABLE spec that F989999 holds (stored for the test as the generator stores specs) to
 * tables/&lt;name&gt;/TBL.txt.
 */
public class DumpDriverTest
{
    /**
     * JUnit creates a new folder for each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A stuck connection fails the test after 60 seconds instead of blocking the build.
     */
    @Test(timeout = 60000)
    public void dumpsTheSpecsThatF989999Holds() throws Exception
    {
        // The port comes from the system property, then the environment variable, then the
        // default.
        String port = System.getProperty("jdb.pg.port", System.getenv("JDB_PG_PORT") != null
                                                        ? System.getenv("JDB_PG_PORT") : "55432");
        // Any other port skips the test rather than failing it, since the configuration the
        // sign-on reads names only this one.
        Assume.assumeTrue("jdbj.ini and F98611 name port 55432", "55432".equals(port));

        Session session = JDBSignon.signon("JDE", "jdetest1", "JDEOPT32", "*ALL");
        Properties p = new Properties();
        p.put("user", "JDE");
        p.put("password", "jdetest1");
        p.put("environment", "JDEOPT32");
        p.put("role", "*ALL");
        JDBDatabaseAccess db = JDBSystem.getSpecConnection(session, ObjectLookupServiceLoader.findService(p));
        SerializedSpecMap stored = new SerializedSpecMap(session, db, JDBBootstrapCaches.getBootstrapSpecCache());
        SpecReference ref = new SpecReference("F5516DMP", SpecType.TABLE);
        try
        {
            // The spec is stored under ref.toString() as id, with no user and null flags.
            stored.putSpec(ref, new PObject(null, ref.toString(), null, 3, new JDBTableSpec("F5516DMP", "DM",
                new JDBField[] { new JDBField(new JDBTable("F5516DMP"), "NAME") })), null, null);
            // Writes tables/<name>/TBL.txt under the folder root for each named table.
            new DumpTable().dump(db, folder.getRoot().getPath(), new String[] { "F5516DMP" });
            String text = new String(Files.readAllBytes(
                new File(folder.getRoot(), "tables/F5516DMP/TBL.txt").toPath()), "UTF-8");
            // The expected prefix is the spec key, the table name twice and the prefix DM given to
            // the table spec.
            assertTrue(text, text.startsWith("TABLE-F5516DMP : F5516DMP | F5516DMP | DM"));
        }
        finally
        {
            // Runs even when an assertion fails, so no test spec stays in the table.
            stored.deleteSpec(ref);
            db.close();
            session.signoff();
        }
    }
}
