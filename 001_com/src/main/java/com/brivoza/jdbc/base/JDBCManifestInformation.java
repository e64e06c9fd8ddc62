package com.brivoza.jdbc.base;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

/**
 * Utility functions for reading manifest information.
 *
 */
public class JDBCManifestInformation {
  
  /**
   * The E1Logger.
   *
   */
  private static final E1Logger sE1Logger =
    JdeLog.getE1Logger(JDBCManifestInformation.class.getName());
  
  /**
   * The name of the database.
   *
   */
  private static final String DATABASE_PRODUCT_NAME;

  /**
   * The version of the database.
   *
   */
  private static final String DATABASE_VERSION;

  /**
   * Gets the name of the driver.
   *
   */
  private static final String DRIVER_NAME;

  /**
   * Gets the major version of the JDBC driver.
   *
   */
  private static final int DRIVER_MAJOR_VERSION;

  /**
   * Gets the minor version of the JDBC driver.
   *
   */
  private static final int DRIVER_MINOR_VERSION;

  /**
   * Gets the version of the JDBC driver.
   *
   */
  private static final String DRIVER_VERSION;

  /**
   * Default title to use if driver manifest cannot be read.
   *
   */
  private static String DEFAULT_IMPL_TITLE =
    "[implementation title not available]";

  /**
   * Default version to use if driver manifest cannot be read.
   *
   */
  private static String DEFAULT_IMPL_VERSION =
    "[implementation version not available]";

  /*
   * Static block to load manifest information.
   */
  static {
    // Defaults and -1 versions are kept whenever the package, its manifest entries, or the version
    // pattern is missing.
    String implTitle = DEFAULT_IMPL_TITLE;
    String implVersion = DEFAULT_IMPL_VERSION;
    int driverMajorVersion = -1;
    int driverMinorVersion = -1;

    try {
      Package pkg = Package.getPackage("com.brivoza.jdbc.base");

      if (pkg != null) {
        implTitle = pkg.getImplementationTitle();
        implTitle = (implTitle != null) ? implTitle : DEFAULT_IMPL_TITLE;
        implVersion = pkg.getImplementationVersion();
        implVersion =
          (implVersion != null) ? implVersion : DEFAULT_IMPL_VERSION;

        // Expects a version containing "[major.minor]". For example "x [10.2]" gives major 10 and
        // minor 2.
        int bracketIndex = implVersion.indexOf('[');

        if (bracketIndex >= 0) {
          int dotIndex = implVersion.indexOf('.', bracketIndex);

          if (dotIndex >= 0) {
            driverMajorVersion =
              Integer.parseInt(implVersion.substring(bracketIndex + 1,
                                                     dotIndex));

            // Reuses bracketIndex to hold the position of the closing bracket, searched from the
            // dot onward.
            bracketIndex = implVersion.indexOf(']', dotIndex);

            if (bracketIndex >= 0) {
              driverMinorVersion =
                Integer.parseInt(implVersion.substring(dotIndex + 1,
                                                       bracketIndex));
            }
            else {
              // With no closing bracket, everything after the dot is parsed as the minor version,
              // so "[3.7" gives minor 7.
              driverMinorVersion =
                Integer.parseInt(implVersion.substring(dotIndex + 1));
            }
          }
        }
      }
    }
    catch (Throwable t) {
      // A non-numeric part throws here. Any major version already parsed is kept, and the minor
      // version stays -1.
      sE1Logger.severe(JdeLogComponent.JDBC, "Error while reading manifest.", null, null, t);
    }

    // The blank finals are assigned after the try, so each is assigned exactly once on both the
    // normal and the failure path.
    DATABASE_PRODUCT_NAME = implTitle;
    DATABASE_VERSION = implVersion;
    // The implementation title is reported as both the database product name and the driver name,
    // and the implementation version as both versions.
    DRIVER_NAME = implTitle;
    DRIVER_MAJOR_VERSION = driverMajorVersion;
    DRIVER_MINOR_VERSION = driverMinorVersion;
    DRIVER_VERSION = implVersion;

    if (sE1Logger.isApp()) {
      StringBuffer buffer = new StringBuffer(286);
      buffer.append("JDBC driver [");
      buffer.append(DRIVER_NAME);
      buffer.append("] is loaded.");
      sE1Logger.app(JdeLogComponent.JDBC, buffer.toString(), null, null, null);

      buffer = new StringBuffer(286);
      buffer.append("JDBC driver information: major version = [");
      buffer.append(DRIVER_MAJOR_VERSION);
      buffer.append("], minor version = [");
      buffer.append(DRIVER_MINOR_VERSION);
      buffer.append("], version = [");
      buffer.append(DRIVER_VERSION);
      buffer.append("].");
      sE1Logger.app(JdeLogComponent.JDBC, buffer.toString(), null, null, null);
    }
  }


  /**
   * Gets the name of the database.
   *
   * @return Database product name.
   */
  public static String getDatabaseProductName() {
    return DATABASE_PRODUCT_NAME;
  }


  /**
   * Gets the version of the database.
   *
   * @return Database version.
   */
  public static String getDatabaseVersion() {
    return DATABASE_VERSION;
  }


  /**
   * Gets the name of the driver.
   *
   * @return Driver name.
   */
  public static String getDriverName() {
    return DRIVER_NAME;
  }


  /**
   * Gets the major version of the JDBC driver.
   *
   * @return Major version.
   */
  public static int getDriverMajorVersion() {
    return DRIVER_MAJOR_VERSION;
  }


  /**
   * Gets the minor version of the JDBC driver.
   *
   * @return Minor version.
   */
  public static int getDriverMinorVersion() {
    return DRIVER_MINOR_VERSION;
  }


  /**
   * Gets the version of the JDBC driver.
   *
   * @return Driver version.
   */
  public static String getDriverVersion() {
    return DRIVER_VERSION;
  }
}
