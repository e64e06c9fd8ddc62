/*
 * Decides once, when the class is loaded, whether unit-test mode is on and which factory class
 * names to use for database access and call objects, in both test and normal mode. Each value
 * comes first from a system property, then from a system preferences node, then from a built-in
 * default class name. The getters only return these cached statics, so property or preference
 * changes made after loading are never seen.
 */
package com.brivoza.util.stub;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.util.prefs.Preferences;

public class StubConfig {

    public static final String CALL_OBJECT_UNIT_TEST_FACTORY_NAME = "com.brivoza.erp.callobject.unittest.factory";

    public static final String CALL_OBJECT_FACTORY_NAME = "com.brivoza.erp.callobject.factory";

    public static final String DATABASE_UNIT_TEST_FACTORY_NAME = "com.brivoza.erp.database.unittest.factory";

    public static final String DATABASE_FACTORY_NAME = "com.brivoza.erp.database.factory";

    public static final String UNIT_TEST_FLAG = "com.brivoza.erp.unittest";

    private static E1Logger sE1Logger = JdeLog.getE1Logger(StubConfig.class.getName());

    /**
     * Stays false unless the resolved flag is exactly "true".
     */
    private static boolean unittest = false;

    private static String db_unittestfactory = null;

    private static String db_factory = null;

    private static String co_unittestfactory = null;

    private static String co_factory = null;

    static {
        String flag = System.getProperty(UNIT_TEST_FLAG);
        // The node path comes from the flag name with dots turned into slashes, e.g.
        // "com.brivoza.erp.unittest" becomes "/com/brivoza/erp/unittest".
        Preferences pref = Preferences.systemRoot().node("/" + UNIT_TEST_FLAG.replace('.', '/'));
        // A system property wins over the "Flag" preference; since the preference defaults to
        // "false", flag is never null after this step.
        if (flag == null) {
            flag = pref.get("Flag", "false");
        }
        // only match for "true" - make sure nobody puts 1 or on
        if ("true".equals(flag)) {
            unittest = true;
        } else {
            unittest = false;
        }
        // Both test and normal names are always resolved, whatever the flag says; callers choose
        // between them using unittest().
        db_unittestfactory = System.getProperty(DATABASE_UNIT_TEST_FACTORY_NAME);
        if (db_unittestfactory == null) {
            db_unittestfactory = pref.get("DatabaseFactory", "com.brivoza.erp.impl.database.StubDatabaseAccessFactory");
        }
        co_unittestfactory = System.getProperty(CALL_OBJECT_UNIT_TEST_FACTORY_NAME);
        if (co_unittestfactory == null) {
            co_unittestfactory = pref.get("CallObjectFactory", "com.brivoza.erp.impl.callobject.stub.StubCallObjectFactory");
        }

        // The non-test factories are looked up under "/com/brivoza/erp", not under the unit-test
        // node.
        pref = Preferences.systemRoot().node("/com/brivoza/erp");
        // The preference keys here are the same as in the unit-test node, but they are read from a
        // different node, so the two settings stay separate.
        db_factory = System.getProperty(DATABASE_FACTORY_NAME);
        if (db_factory == null) {
            db_factory = pref.get("DatabaseFactory", "com.brivoza.erp.impl.database.DefaultDatabaseAccessFactory");
        }
        co_factory = System.getProperty(CALL_OBJECT_FACTORY_NAME);
        if (co_factory == null) {
            co_factory = pref.get("CallObjectFactory", "com.brivoza.erp.impl.jca.JCACallObjectFactory");
        }

    }

    /**
     * Fixed at class initialization.
     */
    public static boolean unittest() {
        return unittest;
    }

    public static String getDatabaseAccessFactoryName() {
        return db_factory;
    }

    public static String getDatabaseAccessUnitTestFactoryName() {
        return db_unittestfactory;
    }

    public static String getCallObjectFactoryName() {
        return co_factory;
    }

    public static String getCallObjectUnitTestFactoryName() {
        return co_unittestfactory;
    }
}
