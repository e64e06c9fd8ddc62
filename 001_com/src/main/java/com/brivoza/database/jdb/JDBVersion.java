package com.brivoza.database.jdb;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

/**
 * The version of JDBj, logged once when the JDB system starts; it is the implementation version
 * of the package in the jar manifest, or "unknown" when running from classes.
 */
class JDBVersion
{
    private static E1Logger sE1Logger = JdeLog.getE1Logger(JDBVersion.class);

    private static String sVersion = null;

    private JDBVersion()
    {
    }

    static synchronized void initialize()
    {
        if (sVersion != null)
            return;
        // Synchronized, so callers starting at the same time still log the version only once.
        Package jdbPackage = JDBVersion.class.getPackage();
        // getPackage can be null and the manifest may have no version entry; either case gives
        // "unknown".
        sVersion = (jdbPackage != null && jdbPackage.getImplementationVersion() != null)
            ? jdbPackage.getImplementationVersion() : "unknown";
        sE1Logger.app(JdeLogComponent.JDBJ, "JDBj version " + sVersion + ".", null, null, null);
    }
}
