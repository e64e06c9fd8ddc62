package com.brivoza.database.services.spec;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.jdb.JDBSystem;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.bootstrap.JDBBootstrapCaches;
import com.brivoza.database.services.pathcode.PathcodeLookupService;
import com.brivoza.database.services.pathcode.PathcodeMasterEntry;
import com.brivoza.database.services.pathcode.PathcodeMasterLookupService;
import com.brivoza.system.lib.JdeUtil;
import com.brivoza.system.security.Session;

/**
 * Provides a common decision point for whether spec Gen from DB is allowed.
 * It is allowed if the pathcode is at an XML release or if web development
 * is enabled. The value is evaluated once and then cached.
 */
public class SpecGenOnDemandFlag {
	
	/** Internal flag value */
	private static boolean sGenOnDemand = true;
	/** Whether the flag has already been evaluated */
	private static boolean sFlagEvaluated = false;
	/** Logger */
	private static E1Logger sE1Logger =
			JdeLog.getE1Logger(SpecGenOnDemandFlag.class.getName());

	/**
	 * Get the value of the Gen on demand flag.
	 * Evaluate the flag for XML pathcode
	 * @param s a Session     
	 * @return internal flag value
	 * @throws JDBException 
	 */
	public synchronized static boolean getFlag(Session s) throws JDBException {
		
		// The first caller's session decides the value for every later caller, whatever their
		// environment. If evaluateFlag throws, sFlagEvaluated stays false and the next call tries
		// again. The synchronized method keeps evaluation to one thread.
		if (!sFlagEvaluated) {
			sGenOnDemand = evaluateFlag(s);
			sFlagEvaluated = true;

			StringBuffer logMessage = new StringBuffer(286);
			logMessage.append("SpecGenOnDemandFlag: Setting value [").append(sGenOnDemand)
					.append("] in cache.");
			sE1Logger.debug(
					JdeLogComponent.JDBJ,
					logMessage.toString(),
					null,
					null);
		} else if(sE1Logger.isApp()){
			StringBuffer logMessage = new StringBuffer(286);
			logMessage.append("SpecGenOnDemandFlag: returning cached value [")
					.append(sGenOnDemand)	.append("].");
			sE1Logger.debug(
					JdeLogComponent.JDBJ,
					logMessage.toString(),
					null,
					null);
		}

		return sGenOnDemand;
	}

	/**
	 * This method checks for the Path Code release to determine whether the feature
	 * should be used. The Path Code release clause is OR'd with the setting in JdeUtil
	 *
	 * @param session
	 * @return true if spec Gen from DB is allowed
	 * @throws JDBException
	 */
	private static boolean evaluateFlag(Session session) throws JDBException {
		
		JDBDatabaseAccess databaseAccess = null;
		try {
			// A logical connection is opened for this one evaluation only.
			databaseAccess = JDBSystem.getLogicalConnection(session, null);
			JDBServiceCache bootstrapServiceCache =
				JDBBootstrapCaches.getBootstrapServiceCache();
			PathcodeLookupService pathcodeLookupService =
				new PathcodeLookupService(databaseAccess, bootstrapServiceCache);
			PathcodeMasterLookupService pathcodeMasterLookupService =
				new PathcodeMasterLookupService(
					databaseAccess,
					bootstrapServiceCache);
			String environment = session.getEnvironment();
			String pathCode =
				pathcodeLookupService.getPathcodeInformation(environment).getPathcode();
			PathcodeMasterEntry pathcodeMasterEntry =
				pathcodeMasterLookupService.getPathcodeInformation(pathCode);
			// The connection is closed and nulled once both lookups are done, so the finally block
			// does not close it a second time.
			databaseAccess.close();
			databaseAccess = null;

			boolean isXMLPathCode = pathcodeMasterEntry.isXML();
			boolean isWebDev = JdeUtil.getIsWebDevelopmentEnabled();

			if (sE1Logger.isApp()) {
				StringBuffer logMessage = new StringBuffer(286);
				logMessage
						.append("SpecGenOnDemandFlag: environment [").append(
								environment).append("] in pathcode [").append(
								pathCode).append("] is XML ? [").append(isXMLPathCode).append(
								"].");
				sE1Logger.debug(
						JdeLogComponent.JDBJ,
						logMessage.toString(),
						null,
						null);
				StringBuffer h4aLog = new StringBuffer(286);
				h4aLog.append("SpecGenOnDemandFlag: is H4A ? [").append(isWebDev).append("].");
				sE1Logger.debug(
						JdeLogComponent.JDBJ,
						h4aLog.toString(),
						null,
						null);
			} 

			// Either an XML pathcode or web development being enabled is enough to allow
			// generation.
			return isXMLPathCode || isWebDev;
		} finally {
			// The connection is still open here only if a step before the early close threw, or
			// that close itself failed. A close failure is logged and swallowed so any earlier
			// exception still propagates.
			if (databaseAccess != null) {
				try {
					databaseAccess.close();
				} catch (JDBException jdbe) {
					sE1Logger.severe(
						JdeLogComponent.JDBJ,
						"Failed to close a database connection, ignoring",
						null,
						null,
						jdbe);
				}
			}
		}
	}

}
