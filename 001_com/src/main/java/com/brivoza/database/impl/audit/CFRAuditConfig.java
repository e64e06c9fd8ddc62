package com.brivoza.database.impl.audit;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.SpecException;
import com.brivoza.base.spec.SpecMap;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.impl.condensed.JDBCondensedAccessHandle;
import com.brivoza.database.impl.config.JDBSystemProperties;
import com.brivoza.database.impl.physical.JDBConnectionManager;
import com.brivoza.database.services.bootstrap.JDBBootstrapCaches;
import com.brivoza.database.services.cfrconfig.CFRConfigEntry;
import com.brivoza.database.services.cfrconfig.CFRConfigLookupService;
import com.brivoza.database.services.omw.OLDetailLookupService;
import com.brivoza.database.services.pathcode.PathcodeEntry;
import com.brivoza.database.services.pathcode.PathcodeLookupService;
import com.brivoza.database.services.spec.SerializedSpecMap;
import com.brivoza.services.objectlookup.DataSourceNotFoundException;
import com.brivoza.services.objectlookup.DatabaseDataSource;
import com.brivoza.services.objectlookup.ObjectLookupService;
import com.brivoza.services.objectlookup.ObjectType;
import com.brivoza.system.security.Session;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class CFRAuditConfig {

	private static E1Logger sE1Logger = JdeLog
		.getE1Logger(CFRAuditConfig.class);

	private JDBCondensedAccessHandle mHandle;

	private Session mUserSession;

	private String mEnvironment;

	private SpecMap mSpecMap;

	private CFRConfigLookupService mCfrConfigLookupService;

	private PathcodeLookupService mPathcodeLookupService;

	private OLDetailLookupService mOldetailLookupService;

	/**
	 * Toggle caches are static, so they are shared by every instance and keyed by environment
	 * name. Once an environment has a value, the F9500001 toggle is never read again for it.
	 */
	private static Map sEnvironmentAuditToggleMap = new HashMap();

	private static Map sEnvironmentSignatureToggleMap = new HashMap();

	private static Map sEnvironmentRealTimeToggleMap = new HashMap();

	private static Map sEnvironmentPrePopulateToggleMap = new HashMap();

	private static Map sEnvironmentPassThruToggleMap = new HashMap();

	private ObjectLookupService mObjectLookupService;

	private JDBDatabaseAccess mServiceDatabaseAccess;

	private DatabaseDataSource mDataSource;

	private Connection mConnection;

	private JDBDatabaseAccess mSpecConnection;

	/**
	 * @param pHandle
	 * @param pServiceDatabaseAccess
	 * @param pSession
	 * @param pSpecMap
	 * @param pDataSource
	 * @param pConnection
	 * @param pObjectLookupService
	 * @throws JDBException
	 */
	CFRAuditConfig(JDBCondensedAccessHandle pHandle,
		JDBDatabaseAccess pServiceDatabaseAccess, Session pSession,
		SpecMap pSpecMap, DatabaseDataSource pDataSource,
		Connection pConnection, ObjectLookupService pObjectLookupService)
		throws JDBException {
		super();
		mEnvironment = pSession.getEnvironment();
		mSpecMap = pSpecMap;
		mHandle = pHandle;
		mUserSession = pSession;
		// Data source and connection are kept only by this constructor; getAuditStatus reads both.
		mDataSource = pDataSource;
		mConnection = pConnection;
		mServiceDatabaseAccess = pServiceDatabaseAccess;
		mObjectLookupService = pObjectLookupService;
		initializeTableLookupSerice(pServiceDatabaseAccess, pSession,
			pObjectLookupService);
	}

	/**
	 * @param pUserSession
	 * @param pServiceDatabaseAccess
	 * @param pObjectLookupService
	 * @param pSpecDatabaseAccess
	 * @throws JDBException
	 */
	public CFRAuditConfig(Session pUserSession,
		JDBDatabaseAccess pServiceDatabaseAccess,
		ObjectLookupService pObjectLookupService,
		JDBDatabaseAccess pSpecDatabaseAccess) throws JDBException {
		mEnvironment = pUserSession.getEnvironment();
		mObjectLookupService = pObjectLookupService;
		mSpecConnection = pSpecDatabaseAccess;
		// This constructor builds its own spec map over the given spec access and its own handle
		// from the system properties, and leaves mDataSource and mConnection unset.
		mSpecMap = new SerializedSpecMap(pUserSession,
			pSpecDatabaseAccess, JDBBootstrapCaches
				.getBootstrapSpecCache());
		mHandle = new JDBCondensedAccessHandle(JDBSystemProperties
			.getInstance());
		mUserSession = pUserSession;
		mServiceDatabaseAccess = pServiceDatabaseAccess;
		initializeTableLookupSerice(pServiceDatabaseAccess,
			pUserSession, pObjectLookupService);

	}

	/**
	 * Instantiates all of the tables lookup service
	 * 
	 * @param pDatabaseAccess
	 * @throws JDBException
	 */
	private void initializeTableLookupSerice(
		JDBDatabaseAccess pDatabaseAccess, Session pSession,
		ObjectLookupService pObjectLookupService) throws JDBException {
		// All three lookup services share the bootstrap service cache and the caller's session and
		// object lookup service.
		mCfrConfigLookupService = new CFRConfigLookupService(
			pDatabaseAccess, JDBBootstrapCaches
				.getBootstrapServiceCache(),	pSession, pObjectLookupService);
		mPathcodeLookupService = new PathcodeLookupService(pDatabaseAccess,
			JDBBootstrapCaches.getBootstrapServiceCache(), pSession, pObjectLookupService);
		mOldetailLookupService = new OLDetailLookupService(pDatabaseAccess, JDBBootstrapCaches
			.getBootstrapServiceCache(), pSession, pObjectLookupService);
	}

	/**
	 * <p>
	 * This method retrieves the audit status of a table in the current
	 * environment.
	 * </p>
	 * 
	 * <p>
	 * The following algorithm is used:
	 * 
	 * <ol>
	 * <li>If audit processing is turned off overall, no audit is returned.
	 * <li>Retrieve the F9500001 records for the table in this environment
	 * and the records for the table with other data sources.
	 * <li>If records exist for this environment, the first record's data
	 * source and table auditing flag are checked together with the
	 * existence of the audit component and the records for the other
	 * data sources.
	 * <li>If only records for other data sources exist, auditing must be
	 * off in all of them and the audit component must not exist.
	 * <li>If no record exists, auditing is off.
	 * </ol>
	 * 
	 * @param pTable -
	 *            the table whose audit status is checked.
	 * @return 1 if the table is not audited, 2 if the table is audited,
	 *         3 if the configuration is conflicting.
	 * @throws JDBException -
	 *             if the pathcode for the environment cannot be found
	 */
	
	int getAuditStatus(JDBTable pTable) throws JDBException {
		// default to no audit (1 = no audit, 2 = audit, 3 = bad config)
		int auditStatus = 1;

		// first check to see if auditing is on ("2" is the audit code)
		// this toggle only checks the main signoff table, not the components
		boolean auditStatusToggle = readOverallConfigValue("2");
		// When the overall audit toggle is off, no pathcode or F9500001 lookup is made for the
		// table.
		if (!auditStatusToggle) {
			return (1);
		}

		// Requires mDataSource and mConnection, which only the package-level constructor sets.
		String tableName = pTable.getName();
		String dataSourceName = mDataSource.getName();
		CFRConfigEntry[] cfrConfigRecordsInOtherEnv = null;

		// First, we get the pathcode for this environment
		String pathcode = null;
		CFRConfigEntry[] allRecords = null; // all CFRConfig records for this sign off and pathcode
		PathcodeEntry pathcodeObj = mPathcodeLookupService
			.getPathcodeInformation(mEnvironment);
		// Reaching this point means the audit toggle was found on, so a missing pathcode here is
		// logged as severe and thrown; nothing is cached on this path.
		if (pathcodeObj != null) {
			pathcode = pathcodeObj.getPathcode();
			allRecords = mCfrConfigLookupService.get(
					"5", mEnvironment, tableName, pathcode);
			cfrConfigRecordsInOtherEnv = mCfrConfigLookupService.get(
					"5", mEnvironment, tableName, pathcode, dataSourceName, false);
		} else {
			StringBuffer message = new StringBuffer(130);
			message
				.append("CFRAuditConfig.getAuditStatus(): ");
			message
				.append("Unable to retrieve pathcode for environment ");
			message.append(mEnvironment);
			message.append(" from F00941 for auditing.");
			sE1Logger.severe(JdeLogComponent.JDBJ, message
				.toString(), null, null, null);
			throw new JDBException(
				JDBErrorCode.NO_PATHCODE_IN_F00941, mEnvironment);
		}

		// allRecords is all the records in F9500001 for the table
		// for this environment
		// cfrConfigRecordsInOtherEnv are the records with data sources
		// other than the one passed in

		// first case - at least one record is returned from F9500001
		// with
		// the environment and data source
		if (allRecords != null && allRecords.length != 0) {
			// Only the first record for this environment is examined; later records in allRecords
			// do not affect the result.
			String datasourceReturned = allRecords[0].getDataSource();
			int auditValue = allRecords[0].getTableAuditingFlag();
			// A record whose data source differs from this handle's data source is a conflict. A
			// null data source on the record also fails this test.
			if (!dataSourceName.equalsIgnoreCase(datasourceReturned)) {
				auditStatus = 3;
			}
			// the table auditing flag must be 1 (on) or 0 (off)
			else if (auditValue != 1
				&& auditValue != 0) {
				auditStatus = 3;

			} else if (auditValue == 1
				&& JDBAuditComponentMap.isAuditComponentExist(
					mDataSource, mConnection, tableName)) {
				auditStatus = 2;

				// Records in other data sources that disagree are only logged here; the status
				// stays 2. For example, flag 1 here and others {1, 0} gives retVal 2, a severe log
				// and audited.
				int retVal = isAllSameAuditValue(
					cfrConfigRecordsInOtherEnv, auditValue);

				// conflicting records elsewhere are only logged here
				if (retVal == 2) {
					StringBuffer message = new StringBuffer(286);
					message
						.append("CFRAuditConfig.getAuditStatus(): ");
					message
						.append("Audit is turned on. It is valid case , but there is conflicting configuration at ");
					message.append("F9500001 table for table ");
					message.append(tableName);
					message.append(" in other environment than ");
					message.append(mEnvironment);
					message.append(".");
					sE1Logger
						.severe(JdeLogComponent.JDBJ,
							message.toString(), null, null,
							null);

				}
			} else if (auditValue == 0
				&& !JDBAuditComponentMap.isAuditComponentExist(
					mDataSource, mConnection, tableName)) {
				auditStatus = 1;

				// With auditing off here, any other data source that has auditing on makes the
				// whole configuration conflicting. Others {0, 0} gives 1 and others {0, 1} gives
				// 3. No other records (retVal 3) leaves the status at 1.
				int retVal = isAllSameAuditValue(
					cfrConfigRecordsInOtherEnv, auditValue);

				if (retVal == 2) {
					auditStatus = 3;
				}

			} else {
				auditStatus = 3;
			}
		} else if ((cfrConfigRecordsInOtherEnv != null)
			&& (cfrConfigRecordsInOtherEnv.length != 0)) {
			// The array is non-empty here, so retVal is 1 or 2. Every other record must be off and
			// the audit component must not exist, or the result is conflicting.
			int retVal = isAllSameAuditValue(
				cfrConfigRecordsInOtherEnv,
				0);
			if (retVal == 1
				&& !JDBAuditComponentMap.isAuditComponentExist(
					mDataSource, mConnection, tableName)) {
				auditStatus = 1;
			} else {
				auditStatus = 3;
			}
		} else { // it is a valid case , auditing is turned off
			auditStatus = 1;
		}

		if (auditStatus == 1) {
			if (sE1Logger.isDebug()) {
				StringBuffer message = new StringBuffer(80);
				message.append("Auditing is turned off for table ");
				message.append(tableName);
				message.append(" in environment ");
				message.append(mEnvironment);
				sE1Logger.debug(JdeLogComponent.JDBJ, message
					.toString(), null, null, null);
			}
		} else if (auditStatus == 2) {
			if (sE1Logger.isDebug()) {
				StringBuffer message = new StringBuffer(80);
				message.append("Auditing is turned on for table ");
				message.append(tableName);
				message.append(" in environment ");
				message.append(mEnvironment);
				sE1Logger.debug(JdeLogComponent.JDBJ, message
					.toString(), null, null, null);
			}
		} else if (auditStatus == 3) {
			StringBuffer message = new StringBuffer(286);
			message.append("CFRAuditConfig.getAuditStatus(): ");
			message
				.append("There is conflicting configuration at F9500001 table for table ");
			message.append(tableName);
			message.append(" in environment ");
			message.append(mEnvironment);
			message.append(".");
			sE1Logger.severe(JdeLogComponent.JDBJ, message
				.toString(), null, null, null);

		}
		return auditStatus;
	}

	/**
	 * <p>
	 * This method checks to see if all CFR_APP records return from
	 * F9500001 have the same value for the <code>auditValue</code>
	 * </p>
	 * <p>
	 * If the CFR_APP records passed are null, or zero length, then
	 * 3 is returned.
	 * </p>
	 * 
	 * @param pCfrConfigRecords -
	 *            array of CFRConfigEntry objects
	 * @param pAuditValue -
	 *            the value of auditValue
	 * @return value indicating if all audit values are same.
	 *         1 if all F9500001 (CFR_APP) records
	 *         contain the same value for <code>auditValue</code>
	 *         passed
	 *         in. 2 if the F9500001
	 *         records do not contain all the same value for
	 *         <code>auditValue</code>. 3 if
	 *         the result passed in is null or zero length.
	 */
	private int isAllSameAuditValue(CFRConfigEntry[] pCfrConfigRecords,
		int pAuditValue) {
		int returnVal = 1;

		// Null or empty input returns 3, which callers treat differently from a match (1) and a
		// mismatch (2).
		if ((pCfrConfigRecords == null) || (pCfrConfigRecords.length == 0)) {
			returnVal = 3;
		} else {
			// The loop stops at the first record whose flag differs, so 2 is returned without
			// scanning the rest.
			for (int i = 0; i < pCfrConfigRecords.length
				&& returnVal == 1; i++) {
				if (pCfrConfigRecords[i].getTableAuditingFlag() != pAuditValue) {
					returnVal = 2;
				}
			}
		}
		return returnVal;
	}

	/**
	 * 
	 * @param pConfigCode
	 * @return whether configuration is turned on or off.
	 * @throws JDBException
	 */
	public boolean readOverallConfigValue(String pConfigCode)
		throws JDBException {
		String configDescription = " ";
		Map executionMap = null;
		// Each config code has its own cache map, so codes are cached independently for the same
		// environment. An unknown code throws before any lookup is made.
		if ("2".equals(pConfigCode)) {
			configDescription = "Audit";
			executionMap = sEnvironmentAuditToggleMap;
		} else if ("1".equals(pConfigCode)) {
			configDescription = "Signature";
			executionMap = sEnvironmentSignatureToggleMap;
		} else if ("3".equals(pConfigCode)) {
			configDescription = "Real Time Reporting";
			executionMap = sEnvironmentRealTimeToggleMap;
		} else if ("4".equals(pConfigCode)) {
			configDescription = "Pre Populate User";
			executionMap = sEnvironmentPrePopulateToggleMap;
		} else if ("7".equals(pConfigCode)) {
			configDescription = "Pass Through";
			executionMap = sEnvironmentPassThruToggleMap;
		} else {
			throw new JDBException(
				JDBErrorCode.INVALID_21CFR_CONFIG_CODE, pConfigCode);
		}

		return readOverallConfigValue(pConfigCode,
			configDescription, executionMap);
	}

	/**
	 * 
	 * @param pConfigCode
	 * @param pConfigDescription
	 * @param pExecutionMap
	 * @return <code>true</code> if the configuration is turned on.
	 *         <code>false</code> if the configuration is turned off.
	 * @throws JDBException
	 */
	private boolean readOverallConfigValue(String pConfigCode,
		String pConfigDescription, Map pExecutionMap)
		throws JDBException {
		CFRConfigEntry cfrConfigEntry = null;
		DatabaseDataSource datasource = null;
		int toggleValue = 0;

		Connection connection = null;

		try {
			// the toggle value is cached per environment
			Integer executionValueObj = (Integer) pExecutionMap
				.get(mEnvironment);
			// Cache miss. Every path below either stores a value for this environment or throws,
			// so this lookup runs at most until the first success.
			if (executionValueObj == null) { // we need to determine if
				// we do or don't do
				// the processing
				String pathcode = null;
				PathcodeEntry pathcodeObj = mPathcodeLookupService
					.getPathcodeInformation(mEnvironment);
				if (pathcodeObj != null) {
					pathcode = pathcodeObj.getPathcode();
				} else {
					// log the error when the pathcode can't be found
					StringBuffer message = new StringBuffer(286);
					message
						.append("CFRAuditConfig.readOverallConfigValue(): ");
					message
						.append("Unable to retrieve pathcode for environment ");
					message.append(mEnvironment);
					message.append(" from F00941 for ");
					message.append(pConfigDescription);
					sE1Logger.severe(JdeLogComponent.JDBJ,
						message.toString(), null, null, null);
					// default it away
					pExecutionMap.put(mEnvironment, new Integer(0));
					throw new JDBException(
						JDBErrorCode.NO_PATHCODE_IN_F00941,
						mEnvironment);
				}
				boolean omwTableExists = false;
				if (pathcode != null) {
					omwTableExists = mOldetailLookupService
						.isOMWTable("F9500001", pathcode, "1");
				}
				if (!omwTableExists) {
					if (sE1Logger.isDebug()) {
						StringBuffer message = new StringBuffer(80);
						message
							.append("F9500001 table does not exist in OMW. ");
						message.append(pConfigDescription);
						message.append(" processing is off.");
						sE1Logger.debug(
							JdeLogComponent.JDBJ, message
								.toString(), null, null, null);
					}
					// default it away
					pExecutionMap.put(mEnvironment, new Integer(0));
				} else {
					// A SpecException is treated like a missing spec, so processing is off rather
					// than failing.
					Object spec = null;
					try {
						spec = this.mSpecMap
							.getSpec(new SpecReference(
								"F9500001",
								SpecType.TABLE));
					} catch (SpecException e) {
						// swallow
					}
					if (spec == null) {
						// there is no table spec for F9500001 and
						// the processing is off
						if (sE1Logger.isDebug()) {
							StringBuffer message = new StringBuffer(
								100);
							message
								.append("There is no table spec for F9500001 for pathcode ");
							message.append(pathcode);
							message.append(" . ");
							message.append(pConfigDescription);
							message.append(" is off.");
							sE1Logger.debug(
								JdeLogComponent.JDBJ, message
									.toString(), null, null,
								null);
						}
						pExecutionMap
							.put(mEnvironment, new Integer(0));
					} else {
						try {
							datasource = mObjectLookupService
								.getDatabaseDataSource("F9500001",
									ObjectType.TABLE);
						} catch (DataSourceNotFoundException e) {
							// As with a missing pathcode, the cached 0 makes later calls return
							// false instead of raising DATA_SOURCE_NOT_FOUND again.
							pExecutionMap.put(mEnvironment,
								new Integer(0)); // default it away
							throw new JDBException(
								JDBErrorCode.DATA_SOURCE_NOT_FOUND,
								e);
						}

						// The connection is opened only on this path; the finally block closes it
						// only when it is non-null.
						connection = JDBConnectionManager
							.getInstance().getConnection(mHandle,	datasource,
								mUserSession.getDatabaseSignon(datasource)).getConnection();

						if (!JDBAuditComponentMap.isTableExist(
							datasource, connection, "F9500001")) {
							if (sE1Logger.isDebug()) {
								StringBuffer message = new StringBuffer(
									80);
								message
									.append("F9500001 physical table does not exist. ");
								message
									.append(pConfigDescription);
								message
									.append(" processing is off.");
								sE1Logger.debug(
									JdeLogComponent.JDBJ, message
										.toString(), null,
									null, null);
							}
							pExecutionMap.put(mEnvironment,
								new Integer(0)); // default it away
						} else {
							// The toggle is read from the record for this config code and
							// pathcode, and it is cached even when it is neither 0 nor 1.
							cfrConfigEntry = mCfrConfigLookupService
								.get(pConfigCode, pathcode);
							if (cfrConfigEntry != null) {
								toggleValue = cfrConfigEntry.getToggle();
								pExecutionMap.put(mEnvironment,
									new Integer(toggleValue));
							} else {
								if (sE1Logger.isDebug()) {
									StringBuffer message = new StringBuffer(
										286);
									message
										.append("Unable to retrieve ");
									message
										.append(
											pConfigDescription);
									message
										.append(
											" record from F9500001 for pathcode ");
									message.append(pathcode);
									message.append(" . ");
									message
										.append(
											pConfigDescription);
									message
										.append(
											pConfigDescription);
									sE1Logger.debug(
										JdeLogComponent.JDBJ,
										message
											.toString(),
										null, null,
										null);
								}
								pExecutionMap.put(mEnvironment,
									new Integer(0)); // default it away
							}
						}
					}

				}
			} else {
				toggleValue = executionValueObj.intValue();
			}

			// Only a toggle of exactly 1 turns processing on; 0, a missing record and any other
			// stored value all mean off.
			if (toggleValue == 1) {
				if (sE1Logger.isDebug()) {
					StringBuffer message = new StringBuffer(80);
					message.append(pConfigDescription);
					message
						.append(" processing is turned on for environment ");
					message.append(this.mEnvironment);
					sE1Logger.debug(JdeLogComponent.JDBJ, message
						.toString(), null, null, null);
				}
				return true;
			} else {
				if (sE1Logger.isDebug()) {
					StringBuffer message = new StringBuffer(80);
					message.append(pConfigDescription);
					message
						.append(" processing is turned off for environment ");
					message.append(this.mEnvironment);
					sE1Logger.debug(JdeLogComponent.JDBJ, message
						.toString(), null, null, null);
				}
				return false;
			}
		} finally {
			// close the connection if it's not null
			if (connection != null) {
				try {
					connection.close();
				} catch (SQLException sqle) {
					throw new JDBException(sqle);
				}
			}
		}
	}
}
