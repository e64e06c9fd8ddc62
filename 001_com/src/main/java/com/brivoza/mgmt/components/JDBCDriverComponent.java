package com.brivoza.mgmt.components;

import com.brivoza.mgmt.agent.E1Agent;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Represents a JDBC driver, and the files that it requires to execute. <br>
 * It includes a table of required files to complete the driver for each
 * driver type.
 * 
 */
public class JDBCDriverComponent extends ManagedComponent {

	private static final Logger logger = Logger
			.getLogger(JDBCDriverComponent.class.getName());

	/** The value of the targetType tag for JDBC drivers */
	public static final String TARGET_TYPE = "jdbc_component";

	/** An Oracle driver for jdk 12 or 13 */
	public static final String DRIVER_TYPE_ORACLE_JDK_12_13 = "oracle12_13";

	/** An Oracle driver for jdk 14 */
	public static final String DRIVER_TYPE_ORACLE_JDK_14 = "oracle14";

	/** An Oracle driver for jdk 15 */
	public static final String DRIVER_TYPE_ORACLE_JDK_15 = "oracle15";

	/** An Oracle driver for jdk 16 */
	public static final String DRIVER_TYPE_ORACLE_JDK_16 = "oracle16";

	/** A SQL driver from jdk 14 or 15 */
	public static final String DRIVER_TYPE_SQL_JDK_14_15 = "sql14_15";

	/** An SQL driver from jdk 16 */
	public static final String DRIVER_TYPE_SQL_JDK_16 = "sql16";

	/** A UDB2 Driver from jdk 14 or 15 */
	public static final String DRIVER_TYPE_UDB2_JDK_14_15 = "udb214_15";
	
	/** A UDB4 Driver from jdk 14 or 15 */
	public static final String DRIVER_TYPE_UDB4_JDK_14_15 = "udb414_15";	

	/** A UDB Driver from jdk 16 */
	public static final String DRIVER_TYPE_UDB_JDK_16 = "udb16";

	/** An AS400 DB2 Driver from jdk 14 or 15 */
	public static final String DRIVER_TYPE_AS400_DB2_JDK_14_15 = "as400.db214_15";

	/** An AS400 DB2 Driver from jdk 16 */
	public static final String DRIVER_TYPE_AS400_DB2_JDK_16 = "as400.db216";

	/** The Oracle driver implementation class */
	public static final String ORACLE_IMPLEMENTATION_CLASS = "oracle.jdbc.driver.OracleDriver";

	/** The AS400 driver implementation class */
	public static final String AS400_IMPLEMENTATION_CLASS = "com.ibm.as400.access.AS400JDBCDriver";

	/** The SQL Server driver implementation class */
	public static final String SQL_IMPLEMENTATION_CLASS = "com.microsoft.sqlserver.jdbc.SQLServerDriver";

	/** The IBM DB2 type 2 JDBC driver implementation class */
	public static final String DB2_TYPE2_IMPLEMENTATION_CLASS = "COM.ibm.db2.jdbc.app.DB2Driver";
	
	/** The IBM DB2 type 4 JDBC driver implementation class */
	public static final String DB2_TYPE4_IMPLEMENTATION_CLASS = "com.ibm.db2.jcc.DB2Driver";	

	/** The valid driver types recognized by the agent */
	public static final String[] DRIVER_TYPES = {
			DRIVER_TYPE_ORACLE_JDK_12_13, DRIVER_TYPE_ORACLE_JDK_14,
			DRIVER_TYPE_ORACLE_JDK_15, DRIVER_TYPE_ORACLE_JDK_16,
			DRIVER_TYPE_SQL_JDK_14_15, DRIVER_TYPE_SQL_JDK_16,
			DRIVER_TYPE_UDB2_JDK_14_15, DRIVER_TYPE_UDB4_JDK_14_15, 
			DRIVER_TYPE_UDB_JDK_16,
			DRIVER_TYPE_AS400_DB2_JDK_14_15, DRIVER_TYPE_AS400_DB2_JDK_16 };

	/**
	 * This always holds one of DRIVER_TYPES once construction succeeds.
	 */
	private String driverType = null;

	/** Constructs a new driver component for the specified driver type */
	public JDBCDriverComponent(String type) throws FileNotFoundException {

		// the packageID is the type of the driver.
		super(TARGET_TYPE, type, type, null, null, null, null);

		// Unknown types are rejected only after the superclass is built. The component name and
		// description are both the type string.
		setDriverType(type);

		// Check to make sure that a JDBC Driver with the specified type exists
		boolean driverOK = true;
		// Every required file must exist and be readable. The &= operator keeps checking the rest,
		// but any single miss fails the type. For example, udb414_15 needs both db2jcc.jar and
		// db2jcc_license_cu.jar.
		for (int count = 0; count < getRequiredDriverFiles().length; count++) {

			File file = new File(E1Agent.getAgent().getComponentsDir(),
					getRequiredDriverFiles()[count]);

			driverOK &= (file.exists() && file.canRead());
		}
		if (!driverOK) {
			throw new FileNotFoundException(
					"The required files for driver type '"
							+ type
							+ "' could not be found in the components directory.");
		}

	}

	/**
	 * Changes the JDBC driver type. Note that changing the driver type can have
	 * non-intended consequences if a different JDBC driver is already loaded,
	 * as many JDBC drivers are only loaded into the classloader once.
	 * 
	 * @param type The new type of the JDBC Driver 
	 * 
	 * @throws IllegalArgumentException 
	 *            If the specified driver type is not a recognized type.
	 */
	public void setDriverType(String type) {

		// A null type raises NullPointerException, not the IllegalArgumentException that unknown
		// types get.
		if (type == null) {

			throw new NullPointerException(
					"Invalid driver type specified to setDriverType");

		}

		boolean isValidType = false;

		// The match is exact and case-sensitive.
		for (int count = 0; count < DRIVER_TYPES.length; count++) {

			if (type.equals(DRIVER_TYPES[count])) {

				isValidType = true;
				break;

			}

		}

		if (!isValidType) {

			String msg = "Invalid driver type '" + type
					+ "' specified to setDriverType.";

			logger.log(Level.WARNING, msg);

			throw new IllegalArgumentException(msg);

		}

		driverType = type;

	}

	/**
	 * Returns the driver type, one of {@link #DRIVER_TYPES}.
	 */
	public String getDriverType() {

		return this.driverType;

	}

	/** Returns an array containing the required files for the driver type */
	public String[] getRequiredDriverFiles() {

		return getRequiredDriverFiles(driverType);

	}

	/**
	 * Returns an array containing the required files for the specified driver
	 * type.
	 * 
	 * @param type
	 *            The type of the driver.
	 * @return An array containing the required files.
	 * @throws NullPointerException
	 *             If type is null
	 */
	public static String[] getRequiredDriverFiles(String type) {

		// All names must stay lowercase. Discovery compares them against the lowercased file name,
		// so an entry with uppercase letters would never match.
		if (type == null) {

			throw new NullPointerException("Invalid driver type:  'null'");

		}

		if (DRIVER_TYPE_ORACLE_JDK_12_13.equals(type)) {

			return new String[] { "classes12.jar" };

		}

		if (DRIVER_TYPE_ORACLE_JDK_14.equals(type)) {

			return new String[] { "ojdbc14.jar" };

		}

		if (DRIVER_TYPE_ORACLE_JDK_15.equals(type)) {

			return new String[] { "ojdbc5.jar" };

		}

		if (DRIVER_TYPE_ORACLE_JDK_16.equals(type)) {

			return new String[] { "ojdbc6.jar" };

		}

		if (DRIVER_TYPE_AS400_DB2_JDK_14_15.equals(type)) {

			return new String[] { "jt400.jar" };

		}

		if (DRIVER_TYPE_AS400_DB2_JDK_16.equals(type)) {

			return new String[] { "jt40016.jar" };

		}

		if (DRIVER_TYPE_SQL_JDK_14_15.equals(type)) {

			return new String[] { "sqljdbc.jar" };

		}

		if (DRIVER_TYPE_SQL_JDK_16.equals(type)) {

			return new String[] { "sqljdbc4.jar" };

		}

		if (DRIVER_TYPE_UDB2_JDK_14_15.equals(type)) {

			return new String[] { "db2java.zip" };

		}
		
		
			if (DRIVER_TYPE_UDB4_JDK_14_15.equals(type)) {

				return new String[] { "db2jcc.jar", "db2jcc_license_cu.jar"  };

			}		

		if (DRIVER_TYPE_UDB_JDK_16.equals(type)) {

			return new String[] { "db2jcc4.jar" };

		}

		// An unknown type gets an empty array, not an exception.
		return new String[] {};

	}

	/** Returns a String containing the required file mapping for the driver type. */
	public static String getDriverFileMapping(String type) {
		String mapping = "";
		if (type == null) {
			throw new NullPointerException("Invalid driver type:  'null'");
		}
		// Only as400.db216 has a mapping, in the form "first:second". Every other type gets "".
		if (DRIVER_TYPE_AS400_DB2_JDK_16.equals(type)) {
			mapping = "jt400.jar:jt40016.jar";
		}
		return mapping;
	}

	/** Returns the implementation class for the specified driver type */
	public static String getImplementationClass(String type) {

		if (type == null) {

			throw new NullPointerException("Invalid driver type:  'null'");

		}

		if (DRIVER_TYPE_ORACLE_JDK_12_13.equals(type)
				|| DRIVER_TYPE_ORACLE_JDK_14.equals(type)
				|| DRIVER_TYPE_ORACLE_JDK_15.equals(type)
				|| DRIVER_TYPE_ORACLE_JDK_16.equals(type)) {

			return ORACLE_IMPLEMENTATION_CLASS;

		}

		if (DRIVER_TYPE_AS400_DB2_JDK_14_15.equals(type)
				|| DRIVER_TYPE_AS400_DB2_JDK_16.equals(type)) {

			return AS400_IMPLEMENTATION_CLASS;

		}

		if (DRIVER_TYPE_SQL_JDK_14_15.equals(type)
				|| DRIVER_TYPE_SQL_JDK_16.equals(type)) {

			return SQL_IMPLEMENTATION_CLASS;

		}

		if (DRIVER_TYPE_UDB2_JDK_14_15.equals(type)) {

			return DB2_TYPE2_IMPLEMENTATION_CLASS;
		}
		
		if (DRIVER_TYPE_UDB4_JDK_14_15.equals(type)   
					|| DRIVER_TYPE_UDB_JDK_16.equals(type)) {
						return DB2_TYPE4_IMPLEMENTATION_CLASS;
					}		

		// An unknown type gets an empty class name.
		return "";

	}

	/**
	 * Returns an array of suitable driver types for the specified database
	 * code.
	 * 
	 * @param codeValue
	 *            The database code, one of
	 *            <ul>
	 *            <li>I - AS400</li>
	 *            <li>O - Oracle</li>
	 *            <li>S - SQL Server</li>
	 *            <li>W - DB2/UDB</li>
	 *            </ul>
	 * 
	 * @throws NullPointerException
	 *             If the code is null.
	 * @return The driver types
	 */
	public static String[] getSuitableDriverTypes(String codeValue) {

		// A null code throws NullPointerException at toUpperCase. Codes match in either case, and
		// an unknown code gets an empty array.
		if ("O".equals(codeValue.toUpperCase())) {

			// all existing drivers are supported for oracle
			return new String[] { DRIVER_TYPE_ORACLE_JDK_12_13,
					DRIVER_TYPE_ORACLE_JDK_14, DRIVER_TYPE_ORACLE_JDK_15,
					DRIVER_TYPE_ORACLE_JDK_16 };

		}

		if ("I".equals(codeValue.toUpperCase())) {

			// all existing drivers are supported for AS400
			return new String[] { DRIVER_TYPE_AS400_DB2_JDK_14_15,
					DRIVER_TYPE_AS400_DB2_JDK_16 };

		}

		if ("S".equals(codeValue.toUpperCase())) {

			// all existing drivers are supported for SQL Server
			return new String[] { DRIVER_TYPE_SQL_JDK_14_15,
					DRIVER_TYPE_SQL_JDK_16 };
		}

		if ("W".equals(codeValue.toUpperCase())) {

			// all existing drivers are supported for DB2/UDB
			return new String[] { DRIVER_TYPE_UDB2_JDK_14_15,
			                              DRIVER_TYPE_UDB4_JDK_14_15,
			                              DRIVER_TYPE_UDB_JDK_16	};
		}

		return new String[] {};

	}
	
	/**
	 * Returns an array of suitable driver types  that can run with JDK16
	 * 
	 * @param codeValue
	 *            The database code, one of
	 *            <ul>
	 *            <li>I - AS400</li>
	 *            <li>O - Oracle</li>
	 *            <li>S - SQL Server</li>
	 *            <li>W - DB2/UDB</li>
	 *            </ul>
	 * 
	 * @throws NullPointerException
	 *             If the code is null.
	 * @return The driver types
	 */
	public static String[] getSuitableJDK16DriverTypes(String codeValue) {

		// Each code returns only its single 16 driver type. Unknown codes get an empty array, and
		// null throws.
		if ("O".equals(codeValue.toUpperCase())) {
			// only the JDK 1.6 Oracle driver
			return new String[] {DRIVER_TYPE_ORACLE_JDK_16 };
		}

		if ("I".equals(codeValue.toUpperCase())) {
			// only the JDK 1.6 AS400 driver
			return new String[] {DRIVER_TYPE_AS400_DB2_JDK_16 };
		}

		if ("S".equals(codeValue.toUpperCase())) {

			// only the JDK 1.6 SQL Server driver
			return new String[] {DRIVER_TYPE_SQL_JDK_16 };
		}

		if ("W".equals(codeValue.toUpperCase())) {
			// only the JDK 1.6 DB2/UDB driver
			return new String[] {DRIVER_TYPE_UDB_JDK_16 };
		}

		return new String[] {};

	}	
}
