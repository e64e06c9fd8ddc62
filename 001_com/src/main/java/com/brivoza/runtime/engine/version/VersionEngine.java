/*
 * Creates, copies, deletes and inspects report versions on the server, using the F983051 version
 * rows, the F983052 list tag rows, the F98305V XML rows and the selection, sequence, print-info
 * and job-queue specs reached through NetManager. addVersion and copyVersion first create the
 * F983051 row, the first through POEngine and the second by a direct insert. They then branch on
 * Util.supportsRegularVersionsOnWeb: when it is true, the shared OMWVersion instance stores the
 * version; otherwise addXMLObjectstoF98305V copies the source version's specs to the new key and
 * writes their XML into F98305V. When either path reports failure, deleteVersion removes the
 * F983052 rows, the F98305V rows or the OMW version, then the three specs and the F983051 row, all
 * inside one transaction. The remaining public methods are read-only lookups against the same
 * tables. Their failures are logged and turned into false, null or "" instead of being thrown.
 */
package com.brivoza.runtime.engine.version;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.owsecurity.OWWebSecurity;
import com.brivoza.base.spec.CDataSelectionInfo;
import com.brivoza.base.spec.CSequenceSpec;
import com.brivoza.base.spec.PObject;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.base.util.ObjectID;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.services.bootstrap.JDBBootstrapCaches;
import com.brivoza.database.services.omw.OLDetailLookupService;
import com.brivoza.database.services.pathcode.PathcodeLookupService;
import com.brivoza.jas.UserSession;
import com.brivoza.jas.net.BadResponseDataException;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.STemplate;
import com.brivoza.jas.transaction.JASTransactionException;
import com.brivoza.jas.transaction.Transaction;
import com.brivoza.jas.transaction.TransactionID;
import com.brivoza.omwbase.OMWVersion;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.UserRTSecurity;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.engine.SecurityEngine;
import com.brivoza.system.kernel.PrtInfo;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/*
 * VersionEngine - Version related calls to the server for UBE versions:
 * adding, copying and deleting versions and their F983051, F983052 and
 * F98305V records.
 */
public class VersionEngine {
	private static E1Logger sE1Logger = JdeLog.getE1Logger(VersionEngine.class.getName());
	/**
	 * Shared by every caller of the static methods. The add, copy and delete paths use it only
	 * when regular versions are supported on the web. setOMWVersion replaces it and refuses null.
	 */
	private static OMWVersion sOMWVersion = new OMWVersion();

	private static final String F983052 = "F983052";
	/**
	 * Passed as the third argument of OLDetailLookupService.isOMWTable in isF983052inOMW.
	 */
	private static final String STATUSCODE_VALUE = "1";

	/**
	 * Its value 0 is what writeXMLRecordtoDatabaseTable tests for insert mode. Any other value of
	 * that argument selects the update branch.
	 */
	public static final int DSSOPERATION_INSERT = 0;
	public static final int DSSOPERATION_UPDATE = 1;

	/**
	 * Copies the selection, sequence and print info of the given version to the
	 * version of the report key and adds their XML representations to F98305V.
	 */
	public static boolean addReportObjectsToF98305V(OWClient client, AppObjKey reportKey, String version)
			throws JASServiceException {

		// Starts true so that the sequence and print stages still run when the user is not
		// authorized for data selection and that block is skipped. Each stage sets retval false
		// once its spec is found, and sets it back to true only when an XML write succeeds. The
		// next stage runs only while retval is true. For example, if the selection spec is found
		// but both XML writes fail, the method returns false without touching sequence or print
		// info.
		boolean retval = true;
		String key = null;
		String userLang = null;

		// The source version must already have a print-info spec; otherwise nothing is copied. The
		// check uses a key made of the report's app ID, a null form ID and the source version.
		if ( !isVersionGenerated(client, new AppObjKey(reportKey.getAppID(), null, version)) ) {
			return false;
		}

		NetManager nm = client.getNetManager();
		// This one language preference is used for every getSpec and putSpec call below.
		userLang = nm.getNetConnection().getUserPreference().getLanguagePreference();

		// Get dataselection info for UBE
		/* Get it from the server */
		if ( DataSelSeqEngine.isAuthorizedDSLUser(reportKey, client) ) {
			// Spec keys are the app ID and the version joined by an underscore, so app R1 with
			// version V1 gives the key R1_V1. Reads use the source version and writes use the
			// key's own version.
			key = reportKey.getAppID() + "_" + version;
			PObject spec = null;
			// A failed read is only logged. spec stays null, so this stage is skipped and retval
			// keeps its value.
			try {
				spec = nm.getSpec(new SpecReference(key, SpecType.REPORT_SELECTION), null, userLang);
			} catch (JASServiceException ex) {
				StringBuffer sb = new StringBuffer(286);
				sb.append("VersionEngine.addReportObjectsToF98305V(): ");
				sb.append("An error occurred trying to get selection information to ");
				sb.append("add into F98305V table.");
				sb.append(" key = ");
				sb.append(key);
				sb.append(" | Report : ");
				sb.append(reportKey.getOID());
				sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, ex);
			}
			if ( spec != null ) {
				// A spec whose object is null also ends this stage with false, because retval is
				// cleared before dsInfo is tested.
				retval = false;
				CDataSelectionInfo dsInfo = (CDataSelectionInfo)spec.getObject();
				// if dsInfo is not null add to f98305V
				if ( dsInfo != null ) {
					// The selection info of a copied report still points to the
					// original report, so the selection's id is set to the report id.
					dsInfo.getSelectionSpec().setID(reportKey);

					// The key is switched to the target version, so the copied selection is stored
					// under the new version's key.
					key = reportKey.getAppID() + "_" + reportKey.getVersion();
					spec = new PObject("DEFAULT", key, userLang, 13, dsInfo);

					// A failed putSpec is only logged; the F98305V writes below still run.
					try {
						nm.putSpec(new SpecReference(key, SpecType.REPORT_SELECTION), "DEFAULT", userLang, spec);
					} catch (JASServiceException ex) {
						StringBuffer sb = new StringBuffer(286);
						sb.append("VersionEngine.addReportObjectsToF98305V(): ");
						sb.append("Error Saving Selection Info into serialized database");
						sb.append(" | Report : ");
						sb.append(reportKey.getOID());
						sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, ex);
					}

					ByteArrayOutputStream xmlStream;
					// Add the XML representations to F98305V
					xmlStream = dsInfo.toXML(0);
					// The toXML(0) form is inserted with record type 0, the value of
					// DSSOPERATION_INSERT passed as the record type. Because either of the two
					// writes can set retval back to true, one success is enough for the stage.
					if ( (xmlStream != null)
							&& writeXMLRecordtoDatabaseTable(reportKey, version, xmlStream, DSSOPERATION_INSERT, 0, nm) ) {
						retval = true;
					}
					// The toXML(2) form is inserted as record type 2 for the same target key and
					// source version.
					xmlStream = dsInfo.toXML(2);
					if ( (xmlStream != null)
							&& writeXMLRecordtoDatabaseTable(reportKey, version, xmlStream, 2, 0, nm) ) {
						retval = true;
					}
				}
			}
		}

		// Get sequencing info for UBE
		if ( retval ) {
			/* Get it from the server */
			key = reportKey.getAppID() + "_" + version;
			// The sequence spec is read under the source version's key, like the selection spec.
			PObject spec = null;
			try {
				spec = nm.getSpec(new SpecReference(key, SpecType.REPORT_SEQUENCE), null, userLang);
			} catch (JASServiceException ex) {
				StringBuffer sb = new StringBuffer(286);
				sb.append("VersionEngine.addReportObjectsToF98305V():");
				sb.append("An error occurred trying to get sequence information to add into F98305V table.");
				sb.append(" key = ");
				sb.append(key);
				sb.append(" | Report : ");
				sb.append(reportKey.getOID());
				sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, ex);
			}
			if ( spec != null ) {
				// As in the selection stage, a found spec with a null object leaves retval false.
				retval = false;
				CSequenceSpec seqspec = (CSequenceSpec)spec.getObject();
				// if ubeSeq is not null
				if ( seqspec != null ) {
					// The version inside the sequence spec is changed to the target before it is
					// stored and serialized, so both copies refer to the new version.
					seqspec.setVersion(reportKey.getVersion());
					ByteArrayOutputStream seqXmlStream;
					key = reportKey.getAppID() + "_" + reportKey.getVersion();
					spec = new PObject("DEFAULT", key, userLang, 14, seqspec);
					try {
						nm.putSpec(new SpecReference(key, SpecType.REPORT_SEQUENCE), "DEFAULT", userLang, spec);
					} catch (JASServiceException ex) {
						StringBuffer sb = new StringBuffer(286);
						sb.append("VersionEngine.addReportObjectsToF98305V(): ");
						sb.append("Error Saving Selection sequence Info into serialized database");
						sb.append(" | Report : ");
						sb.append(reportKey.getOID());
						sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, ex);
					}

					// Add the XML representation to F98305V
					seqXmlStream = seqspec.toXML();
					// The sequence XML is inserted as F98305V record type 1.
					if ( (seqXmlStream != null)
							&& writeXMLRecordtoDatabaseTable(reportKey, version, seqXmlStream, 1, 0, nm) ) {
						retval = true;
					}
				}
			}
		}

		/* Find Report PrintInfo - Orientation */
		if ( retval ) {

			// The print-info spec is looked up again here, so this stage does not rely on the
			// earlier isVersionGenerated lookup.
			String prtSpecID = reportKey.getAppID() + "_" + version;
			PrtInfo prtInfo = null;
			PObject printerSpec = null;

			try {
				printerSpec = nm.getSpec(new SpecReference(prtSpecID, SpecType.PRINT_INFO), null, userLang);
			} catch (JASServiceException ex) {
				StringBuffer sb = new StringBuffer(286);
				sb.append("VersionEngine.addReportObjectsToF98305V(): ");
				sb.append("Unable to fetch PrintInfo = ");
				sb.append(prtSpecID);
				sb.append(" | App : ");
				sb.append(reportKey.getOID());

				sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, ex);
			}

			if ( printerSpec != null ) {
				/* PrintInfo Found */
				prtInfo = (PrtInfo)printerSpec.getObject();
				// A missing PrintInfo is not treated as a failure.
				if ( prtInfo != null ) {
					// Unlike the other stages, retval is cleared only after a non-null PrtInfo is
					// confirmed.
					retval = false;
					printerSpec = new PObject("DEFAULT", reportKey.getAppID() + "_" + reportKey.getVersion(),
							userLang, 19, prtInfo);
					try {
						nm.putSpec(new SpecReference(reportKey.getAppID() + "_" + reportKey.getVersion(),
								SpecType.PRINT_INFO), "DEFAULT", userLang, printerSpec);
					} catch (JASServiceException ex) {
						StringBuffer sb = new StringBuffer(286);
						sb.append("VersionEngine.addReportObjectsToF98305V(): ");
						sb.append("Error Saving Print Selection Info into serialized database");
						sb.append(" | Report : ");
						sb.append(reportKey.getOID());
						sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, ex);
					}

					// The XML is built with the target app and version and inserted as record type
					// 4, the type that getPrintInfoFromF98305V reads back.
					ByteArrayOutputStream xmlStream = prtInfo.toXML(reportKey.getAppID(), reportKey.getVersion());
					if ( (xmlStream != null)
							&& writeXMLRecordtoDatabaseTable(reportKey, version, xmlStream, 4, 0, nm) ) {
						retval = true;
					}
				}
			}
		}
		return retval;
	}

	/**
	 * Returns true only when the PRINT_INFO spec for appID_version exists and holds a non-null
	 * object. A getSpec exception is logged as a warning and gives false, so an unreachable server
	 * and a missing version look the same to callers.
	 */
	public static boolean isVersionGenerated(OWClient client, AppObjKey key) {
		String printSpecID = key.getAppID() + "_" + key.getVersion();
		NetManager nm = client.getNetManager();
		String userLang = nm.getNetConnection().getUserPreference().getLanguagePreference();

		PObject printerSpec = null;
		PrtInfo prtInfo = null;

		try {
			printerSpec = nm.getSpec(new SpecReference(printSpecID, SpecType.PRINT_INFO), null, userLang);
		} catch (JASServiceException ex) {
			StringBuffer sb = new StringBuffer(286);
			sb.append("VersionEngine.isVersionGenerated(): ");
			sb.append("Error Loading printer Info. key = ");
			sb.append(printSpecID);
			sb.append(" | App : ");
			sb.append(key.getOID());
			sE1Logger.warn(JdeLogComponent.RUNTIME, sb.toString(), null, null, ex);
			return false;
		}

		if ( printerSpec != null ) {
			prtInfo = (PrtInfo)printerSpec.getObject();
			if ( prtInfo == null ) {
				return false;
			} else {
				return true;
			}
		} else {
			return false;
		}
	}

	/*
	 * Adds the report objects and the job queue of the given version to F98305V.
	 * On failure the version is deleted.
	 */
	public static boolean addXMLObjectstoF98305V(OWClient client, AppObjKey key, String version_) {
		boolean bSuccess = false;
		try {
			// An exception here is logged and leaves bSuccess false, which sends control to the
			// deleteVersion call below.
			bSuccess = addReportObjectsToF98305V(client, key, version_);
		} catch (JASServiceException jasse) {
			StringBuffer sb = new StringBuffer(286);
			sb.append("VersionEngine.addXMLObjectstoF98305V() : JASServiceException");
			sb.append(" An error occurred while adding an XML representation of");
			sb.append(" data selection and data sequencing info into F98305V table");
			sb.append(" | App : ");
			sb.append(key.getAppID());
			sb.append("_");
			sb.append(version_);
			sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, jasse);
		}

		if ( bSuccess ) {
			try {
				// The job queue is copied only after the report objects succeed. An exception is
				// logged and leaves bSuccess false, but no delete is done here. addVersion and
				// copyVersion call deleteVersion themselves whenever this method returns false.
				bSuccess = addJobQueuetoF98305V(key, version_, client.getNetManager());
			} catch (JASServiceException jasse) {
				StringBuffer sb = new StringBuffer(286);
				sb.append("VersionEngine.addXMLObjectstoF98305V(): JASServiceException");
				sb.append("An error occurred trying to add job queue to F98305V");
				sb.append(" | App : ");
				sb.append(key.getAppID());
				sb.append("_");
				sb.append(version_);
				sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, jasse);
			}
		} else {
			// Removes the partly written target version. Callers that see the false result call
			// deleteVersion again.
			deleteVersion(client, key);
		}

		return bSuccess;
	}

	/**
	 * Deletes the records and specs of the current version.
	 * @return - Return a status indicating if the version was deleted or not.
	 */
	public static boolean deleteVersion(OWClient client, AppObjKey reportKey) {
		// Stays false on every early exit that happens before the OMW delete or the final commit
		// step sets it to true.
		boolean retval = false;
		boolean supportsRegularVersionsOnWeb;

		try {
			// If the release level cannot be determined, the method returns false before anything
			// is deleted.
			supportsRegularVersionsOnWeb = Util.supportsRegularVersionsOnWeb(client);
		} catch (JDBException jde) {
			sE1Logger.severe(JdeLogComponent.RUNTIME, "Failed to deterimine users\' release level.  Error: "
					+ jde.getMessage(), null, null, jde);
			return retval;
		}
		NetManager nm = client.getNetManager();

		OWWebSecurity owsecure = null;
		// The security lookup is keyed by the report's app, form and version.
		ObjectID objID = new ObjectID();
		objID.setAppID(reportKey.getAppID());
		objID.setFormID(reportKey.getFormID());
		objID.setVersionID(reportKey.getVersion());

		try {
			// A failed lookup is only logged; owsecure then stays null and is passed as is to
			// UserRTSecurity for the canChangePO check.
			owsecure = (OWWebSecurity)nm.getOWWebSecurity(objID, 5);
		} catch (JASServiceException jasse) {
			StringBuffer sb = new StringBuffer(286);
			sb.append("VersionEngine.deleteVersion(): get OWWebSecurity.");
			sb.append(" An error occurred trying to delete a version");
			sb.append(" | App : ");
			sb.append(reportKey.getOID());
			sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, jasse);
		}
		if ( !SecurityEngine.canChangePO(new UserRTSecurity(owsecure)) ) {

			// Without permission, an error is shown to the user and false is returned with nothing
			// deleted.
			client.showError(client.getBundle().getString("JH_INFO"),
					Util.getBundleString(client.getBundle(), "JH_NOAUTHPO",
							"You are not authorized to Delete a version."));
		} else {

			Transaction deleteTran;

			try {
				deleteTran = new Transaction("deleteVersion", true, nm);
			} catch (JASTransactionException jte) {
				sE1Logger.severe(JdeLogComponent.RUNTIME, "VersionEngine:deleteVersion() Couldn't initiate a new Transaction",
						null, null, jte);
				return false;
			}
			// The PID and VERS where columns select every F983052 row of this app and version.
			STemplate st = new STemplate("F983052", 67108864);
			st.addWhereColumn("PID", reportKey.getAppID(), "=");
			st.addWhereColumn("VERS", reportKey.getVersion(), "=");
			st.setIPSPerf(client.getPerfMonAgent().getIPSPerf());
			try {
				// The F983052 rows are deleted only when that table is in object librarian for the
				// user's pathcode. A failure rolls the transaction back and returns false.
				if ( isF983052inOMW(nm.getUserSession(), reportKey.getOID()) ) {
					nm.callTableIO("F983052", 7, 0L, st, null, -1, null, deleteTran.getID());
				}
			} catch (JASServiceException jasse) {
				StringBuffer sb = new StringBuffer(286);
				sb.append("VersionEngine.deleteVerion(): caught JASServiceException 1.");
				sb.append("An error occurred trying to delete a version from F983052 table");
				sb.append(" | App : ");
				sb.append(reportKey.getOID());
				sE1Logger.warn(JdeLogComponent.RUNTIME, sb.toString(), null, null, jasse);

				try {
					deleteTran.rollback();
				} catch (JASTransactionException jte) {
					sE1Logger.severe(JdeLogComponent.RUNTIME,
							"VersionEngine:deleteVersion() Transaction Failed", null, null, jte);
				}
				return retval;
			}
			// With regular versions unsupported, the F98305V rows of every record type for this
			// app and version are deleted in the same transaction. Otherwise OMWVersion deletes
			// the version itself.
			if ( !supportsRegularVersionsOnWeb ) {
				st = new STemplate("F98305V", 67108864);
				st.addWhereColumn("OBNM", reportKey.getAppID(), "=");
				st.addWhereColumn("VERS", reportKey.getVersion(), "=");
				st.setIPSPerf(client.getPerfMonAgent().getIPSPerf());

				try {
					nm.callTableIO("F98305V", 7, 0L, st, null, -1, null, deleteTran.getID());
				} catch (JASServiceException jasse) {
					StringBuffer sb = new StringBuffer(286);
					sb.append("VersionEngine.deleteVerion(): caught JASServiceException 1.");
					sb.append("An error occurred trying to delete a version from F98305V table.");
					sb.append(" | App : ");
					sb.append(reportKey.getOID());
					sE1Logger.severe(JdeLogComponent.OET, sb.toString(), null, null, jasse);

					return retval;
				}

			} else {
				try {
					UserSession userSession = client.getNetManager().getUserSession();
					// Because retval becomes true here, any later early return on this branch,
					// such as a failed deleteSpec, reports true.
					sOMWVersion.deleteVersion(userSession, reportKey);
					retval = true;
				} catch (JDESpecException e) {
					StringBuffer sb = new StringBuffer(286);
					sb.append("OMWVersion.deleteVersion(): caught JDESpecException: ");
					sb.append(" Report : ");
					sb.append(reportKey.getAppID());
					sb.append("_");
					sb.append(reportKey.getVersion());
					sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, e);
					return retval;
				}
			}
			// The selection, sequence and print-info specs are deleted in that order under
			// appID_version. The first failure rolls back and returns the current retval.
			String key = reportKey.getAppID() + "_" + reportKey.getVersion();

			String userLang = nm.getNetConnection().getUserPreference().getLanguagePreference();
			try {
				nm.deleteSpec(new SpecReference(key, SpecType.REPORT_SELECTION), "DEFAULT", userLang, -1, null);
			} catch (JASServiceException jasse) {
				StringBuffer sb = new StringBuffer(286);
				sb.append("VersionEngine.deleteVerion(): ");
				sb.append("delete _DSEL object in JSOT caught JASServiceException 1.");
				sb.append(" An error occurred trying to delete a report selection meta data object.");
				sb.append(" | App : ");
				sb.append(reportKey.getOID());
				sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, jasse);

				try {
					deleteTran.rollback();
				} catch (JASTransactionException jte) {
					sE1Logger.severe(JdeLogComponent.RUNTIME,
							"VersionEngine:deleteVersion() Roleback Failed", null, null, jte);
				}
				return retval;
			}

			try {
				nm.deleteSpec(new SpecReference(key, SpecType.REPORT_SEQUENCE), "DEFAULT", userLang, -1, null);
			} catch (JASServiceException jasse) {
				StringBuffer sb = new StringBuffer(286);
				sb.append("VersionEngine.deleteVerion(): ");
				sb.append("delete _DSEQ object in JSOT caught JASServiceException 1 .");
				sb.append(" An error occurred trying to delete a report sequence meta data object.");
				sb.append(" | App : ");
				sb.append(reportKey.getOID());
				sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, jasse);

				try {
					deleteTran.rollback();
				} catch (JASTransactionException jte) {
					sE1Logger.severe(JdeLogComponent.RUNTIME,
							"VersionEngine:deleteVersion() Roleback Failed", null, null, jte);
				}
				return retval;
			}

			try {
				nm.deleteSpec(new SpecReference(key, SpecType.PRINT_INFO), "DEFAULT", userLang, -1, null);
			} catch (JASServiceException jasse) {
				StringBuffer sb = new StringBuffer(286);
				sb.append("VersionEngine.deleteVerion(): ");
				sb.append("delete _PRTINFO object in JSOT caught JASServiceException 1 .");
				sb.append(" An error occurred trying to delete a Printer meta data object.");
				sb.append(" | Report : ");
				sb.append(reportKey.getOID());
				sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, jasse);

				try {
					deleteTran.rollback();
				} catch (JASTransactionException jte) {
					sE1Logger.severe(JdeLogComponent.RUNTIME,
							"VersionEngine:deleteVersion() Roleback Failed", null, null, jte);
				}
				return retval;
			}
			// Delete the records from F983051
			STemplate stdelete_version = new STemplate("F983051", 67108864);
			stdelete_version.addWhereColumn("PID", reportKey.getAppID(), "=");
			stdelete_version.addWhereColumn("VERS", reportKey.getVersion(), "=");
			stdelete_version.setIPSPerf(client.getPerfMonAgent().getIPSPerf());

			try {
				// The F983051 row is deleted last, after the specs, and still inside the delete
				// transaction.
				nm.callTableIO("F983051", 7, 0L, stdelete_version, null, -1, null, deleteTran.getID());
			} catch (JASServiceException jasse) {
				StringBuffer sb = new StringBuffer(286);
				sb.append("VersionEngine.deleteVerion(): caught JASServiceException 1.");
				sb.append("An error occurred trying to delete a version from F983051 table");
				sb.append(" | App : ");
				sb.append(reportKey.getOID());
				sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, jasse);
				return retval;
			}

			try {
				// A commit failure is only logged; the method still sets retval to true and
				// reports success.
				deleteTran.commit();
			} catch (JASTransactionException ex) {
				sE1Logger.severe(JdeLogComponent.RUNTIME,
						"VersionEngine:deleteVersion() commit Failed", null, null, ex);
			}
			retval = true;
		}
		return retval;
	} // End of deleteVersion

	/**
	 * Fetches the VCC2 column from F983051 table in order to figure out if the
	 * report version is marked web only.
	 * @return - Return true if the version is marked web only, otherwise false
	 */

	public static boolean isVersionWebOnly(NetManager nm, AppObjKey rptObj) {
		String appId = rptObj.getAppID();
		String version = rptObj.getVersion();
		boolean bReturn = false;
		// Only VCC2 is selected for the version's F983051 row.
		STemplate stVer = new STemplate("F983051", 8388608);
		stVer.addWhereColumn("PID", appId, "=");
		stVer.addWhereColumn("VERS", version, "=");
		stVer.addSelectColumn("VCC2");

		JASResultSet jasResultSet = null;
		Object oresultSet = null;
		try {
			oresultSet = nm.callTableIO("F983051", 8,
					0L,
					stVer,
					null,
					-1,
					null
					);
		} catch (JASServiceException jse) {
			StringBuffer sb = new StringBuffer(286);
			sb.append("VersionEngine.isVersionWebOnly(): caught JASServiceException, callTableIO Failed.\n");
			sb.append("An error occurred trying to get version information to check ");
			sb.append("if a particular version is marked webonly.");
			sb.append(" | App : ");
			sb.append(rptObj.getOID());
			sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, jse);
			return false;
		}
		// A result that is not a DBResponse, or one with no rows, leaves the answer false.
		if ( oresultSet instanceof DBResponse ) {
			try {
				jasResultSet = ((DBResponse)oresultSet).getJASResultSet();

			} catch (BadResponseDataException bre) {
				StringBuffer sb = new StringBuffer(286);
				sb.append("VersionEngine.isVersionWebOnly():");
				sb.append(" caught BadResponseDataException in getJASResultSet .");
				sb.append("An error occurred trying to check if a particular version is marked webonly.");
				sb.append(" | App : ");
				sb.append(rptObj.getOID());
				sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, bre);
				return false;
			}
			// Only the first row is examined. Its trimmed VCC2 must equal "1", so "1 " gives true
			// while "0" or blank gives false. copyVersion writes "1" there when regular versions
			// are not supported on the web.
			if ( jasResultSet != null && jasResultSet.getRows() > 0 ) {
				String version09 = jasResultSet.getValue(0, "VCC2").toString().trim();
				if ( version09.equals("1") ) {
					bReturn = true;
				}
			}
		}
		return bReturn;
	} // End of isVersionWebOnly

	/**
	 * Using F983051 table this method checks if the report version is
	 * available on server or not.
	 * @return - return true if the version is available on the server,
	 * otherwise return the false
	 */
	public static boolean isVersionInF983051(NetManager nm, AppObjKey avfobj) {
		String appId = avfobj.getAppID();
		String version = avfobj.getVersion();
		boolean bReturn = false;
		// Uses the same query as isVersionWebOnly but ignores the value; any row at all means the
		// version exists.
		STemplate stVer = new STemplate("F983051", 8388608);
		stVer.addWhereColumn("PID", appId, "=");
		stVer.addWhereColumn("VERS", version, "=");
		stVer.addSelectColumn("VCC2");

		JASResultSet jasResultSet = null;
		Object oresultSet = null;
		try {
			oresultSet = nm.callTableIO("F983051", 8,
					0L,
					stVer,
					null,
					-1,
					null
					);
		} catch (JASServiceException jse) {
			StringBuffer sb = new StringBuffer(286);
			sb.append("VersionEngine.isVersionInF983051(): caught JASServiceException, callTableIO Failed.");
			sb.append("An error occurred trying to get version information to ");
			sb.append("check if a version is exists in F983051.");
			sb.append(" | App : ");
			sb.append(avfobj.getOID());
			sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, jse);
			// A query failure also returns false, so a false result cannot tell a missing version
			// from a failed lookup.
			return false;
		}
		if ( oresultSet instanceof DBResponse ) {
			try {
				jasResultSet = ((DBResponse)oresultSet).getJASResultSet();

			} catch (BadResponseDataException bre) {
				StringBuffer sb = new StringBuffer(286);
				sb.append("VersionEngine.isVersionInF983051():");
				sb.append(" caught BadResponseDataException in getJASResultSet.");
				sb.append("An error occurred trying to check a version is exists in F983051.");
				sb.append(" | App : ");
				sb.append(avfobj.getOID());
				sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, bre);
				return false;
			}
			if ( jasResultSet != null && jasResultSet.getRows() > 0 ) {
				bReturn = true;
			}
		}
		return bReturn;
	} // End of isVersionInF983051

	/**
	 * Using F98305V table this method get the Job Queue used in UBE version
	 * @return - return Job Queue name. If there is no Job Queue defined returns ""
	 */

	public static String getJobQueuefromF98305V(AppObjKey key, NetManager nm) {
		// Stays "" when no type-3 row exists, when the response is not a DBResponse, or when
		// either exception is caught.
		String bFKJobQueue = "";
		JASResultSet jasResultSet = null;
		STemplate st = new STemplate("F98305V", 8388608);
		st.addWhereColumn("OBNM", key.getAppID(), "=");
		st.addWhereColumn("VERS", key.getVersion(), "=");
		// OMW Record type 3 in F98305V identifies Job Queue
		st.addWhereColumn("OMWRCTYP", "3", "=");

		try {
			Object response = nm.callTableIO("F98305V", 8,
					0L,
					st,
					null,
					-1,
					null
					);
			if ( response instanceof DBResponse ) {
				jasResultSet = ((DBResponse)response).getJASResultSet();
				if ( jasResultSet.getRows() > 0 ) {
					// WVFUS1 of the first row is returned untrimmed. It is the column
					// addJobQueuetoF98305V writes the job queue into.
					bFKJobQueue = (jasResultSet.getValue(0, "WVFUS1")).toString();
				}
			}
		} catch (JASServiceException jasse) {
			StringBuffer sb = new StringBuffer(286);
			sb.append("VersionEngine.getJobQueuefromF98305V(): caught JASServiceException in callTableIO.");
			sb.append("An error occurred trying to get Job Queue from F98305V table.");
			sb.append(" | App : ");
			sb.append(key.getOID());
			sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, jasse);
		} catch (BadResponseDataException bardata) {
			StringBuffer sb = new StringBuffer(286);
			sb.append("VersionEngine.getJobQueuefromF98305V():");
			sb.append(" caught BadResponseDataException in callTableIO.");
			sb.append("An error occurred trying to get Job Queue from F98305V table.");
			sb.append(" | App : ");
			sb.append(key.getOID());
			sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, bardata);
		}
		return bFKJobQueue;
	} // End of getJobQueuefromF98305V

	/**
	 * Adds the UBE Job Queue associated with the specified application ID
	 * and specified version to F98305V table.
	 */
	private static boolean addJobQueuetoF98305V(AppObjKey reportKey, String version, NetManager nm)
			throws JASServiceException {
		// Never changes, so the method either returns true or throws. A missing job queue also
		// returns true.
		boolean retVal = true;
		// Without a source version, read the job queue of the report key's version
		String srcVersion = reportKey.getVersion();
		// For example, an empty version with key version V2 reads R1_V2. A null version is not
		// equal to "" and is used as given.
		if ( !"".equals(version) ) {
			srcVersion = version;
		}
		String key = reportKey.getAppID() + "_" + srcVersion;
		PObject spec = null;
		String jobQueueID = "";
		try {
			spec = nm.getSpec(new SpecReference(key, SpecType.REPORT_JOBQUEUE), null, null);
		} catch (JASServiceException ex) {
			StringBuffer sb = new StringBuffer(286);
			sb.append("VersionEngine.addJobQueuetoF98305V(): ");
			sb.append(". An error occurred trying to add Job Queue of a UBE to F98305V table.");
			sb.append(" key = ");
			sb.append(key);
			sb.append(" | App : ");
			sb.append(reportKey.getOID());
			sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, ex);
		}
		// If the spec is missing or could not be read, jobQueueID stays "" and no F98305V row is
		// written. Otherwise it is stored again under the target version's key.
		if ( spec != null ) {
			// If the spec holds a null object, jobQueueID becomes null, which still passes the
			// non-empty test below and is inserted as given.
			jobQueueID = (String)spec.getObject();
			String userLang = nm.getNetConnection().getUserPreference().getLanguagePreference();
			String keyName = "DEFAULT";
			key = reportKey.getAppID() + "_" + reportKey.getVersion();
			spec = new PObject(keyName, key, userLang, 23, jobQueueID);
			try {
				nm.putSpec(new SpecReference(key, SpecType.REPORT_JOBQUEUE), keyName, userLang, spec);
			} catch (JASServiceException ex) {
				StringBuffer sb = new StringBuffer(286);
				sb.append("VersionEngine.addJobQueuetoF98305V(): ");
				sb.append("Error Saving job queue Info into serialized database");
				sb.append(" | Report : ");
				sb.append(reportKey.getOID());
				sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, ex);
			}
		}
		//add the record to the F98305V table now
		STemplate st = null;

		if ( !"".equals(jobQueueID) ) {
			// The row is keyed by the target app and version, with OVERS set to the version
			// argument exactly as passed, which may be empty.
			st = new STemplate("F98305V", 16777216);
			st.addUpdateColumn("OBNM", reportKey.getAppID());
			st.addUpdateColumn("VERS", reportKey.getVersion());
			st.addUpdateColumn("OVERS", version);
			// OMW Record type 3 in F98305V identifies Job Queue
			st.addUpdateColumn("OMWRCTYP", "3");
			// Add Job Queue
			st.addUpdateColumn("WVFUS1", jobQueueID);
			// UPMJ is today's date and UPMT is the time as HHmmss; 14:05:09 gives "140509".
			st.addUpdateColumn("UPMJ", new SqlDate(new java.sql.Date(System.currentTimeMillis())));
			st.addUpdateColumn("UPMT", (new SimpleDateFormat("HHmmss")).format(new Date()));
			// BINDTA is null because a job-queue row carries its value in WVFUS1.
			st.addUpdateColumn("BINDTA", null);

			try {
				// Runs outside any transaction. A failure is logged and rethrown to
				// addXMLObjectstoF98305V.
				nm.callTableIO("F98305V", 5, -1L, 1, st, NetManager.SYNC,
						null
						//Non-Transactional
						);

			} catch (JASServiceException ex) {
				StringBuffer sb = new StringBuffer(286);
				sb.append("VersionEngine.addJobQueuetoF98305V(): ");
				sb.append("Error inserting Job Queue record");
				sb.append(" | Report : ");
				sb.append(reportKey.getOID());
				sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, ex);
				throw ex;
			}
		}
		return retVal;
	}

	/**
	 * Reads the Print Information of the specified application/Version
	 * combination from F98305V table.
	 */
	public static PrtInfo getPrintInfoFromF98305V(AppObjKey key, NetManager nm) throws JASServiceException {
		PrtInfo prtInfo = null;
		ByteArrayInputStream stream = null;

		// Call a local method
		try {
			// Reads record type 4, the print-info XML written by addReportObjectsToF98305V.
			stream = readXMLRecordfromDatabaseTable(key, 4, nm);
		} catch (BadResponseDataException bardata) {
			StringBuffer sb = new StringBuffer(286);
			sb.append("VersionEngine.getPrintInfoFromF98305V(): caught BadResponseDataException 1.");
			sb.append("An error occurred trying to get print information from F98305V table");
			sb.append(" | App : ");
			sb.append(key.getOID());
			sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, bardata);
		} catch (JASServiceException jssexc) {
			StringBuffer sb = new StringBuffer(286);
			sb.append("VersionEngine.getPrintInfoFromF98305V(): caught JASServiceException.");
			sb.append("An error occurred trying to get print information from F98305V table");
			sb.append(" | App : ");
			sb.append(key.getOID());
			sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, jssexc);
		}
		if ( stream != null ) {
			// The PrtInfo is built straight from the stored bytes. A blob padded to 257 bytes on
			// write comes back with its trailing zero byte.
			prtInfo = new PrtInfo(stream);
		}
		return prtInfo;
	}

	/**
	 * Using F983052 table this method returns the default Report Definition of
	 * the specified application
	 */
	public static String getDefaultReportDefinition(NetManager nm, AppObjKey avfobj) {

		// Returns null without querying when F983052 is not an object librarian table for the
		// user's pathcode.
		if ( false == isF983052inOMW(nm.getUserSession(), avfobj.getOID()) ) {
			return null;
		}

		String appId = avfobj.getAppID();
		String version = avfobj.getVersion();
		String rptDefinition = null;
		STemplate stVer = new STemplate(F983052, 8388608);
		stVer.addWhereColumn("PID", appId, "=");
		stVer.addWhereColumn("VERS", version, "=");
		// Only rows whose RISFLG is "2" are considered, and the trimmed RISFUSS2 of the first such
		// row is the result.
		stVer.addWhereColumn("RISFLG", "2", "=");
		stVer.addSelectColumn("RISFUSS2");

		JASResultSet jasResultSet = null;
		Object oresultSet = null;
		try {
			oresultSet = nm.callTableIO(F983052, 8,
					0L,
					stVer,
					null,
					-1,
					null
					);
		} catch (JASServiceException jse) {
			StringBuffer sb = new StringBuffer(286);
			sb.append("VersionEngine.getDefaultReportDefinition(): ");
			sb.append("caught JASServiceException, callTableIO Failed.");
			sb.append("An error occurred trying to retrieve default ");
			sb.append("report definition from F983052.");
			sb.append(" | App : ");
			sb.append(avfobj.getOID());
			sE1Logger.warn(JdeLogComponent.RUNTIME, sb.toString(), null, null, jse);
			return null;
		}
		if ( oresultSet instanceof DBResponse ) {
			try {
				jasResultSet = ((DBResponse)oresultSet).getJASResultSet();
			} catch (BadResponseDataException bre) {
				StringBuffer sb = new StringBuffer(286);
				sb.append("VersionEngine.getDefaultReportDefinition():");
				sb.append(" caught BadResponseDataException in getJASResultSet.");
				sb.append("An error occurred trying to retrieve default ");
				sb.append("report definition from F983051.");
				sb.append(" | App : ");
				sb.append(avfobj.getOID());
				sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, bre);
				return null;
			}

			if ( jasResultSet != null && jasResultSet.getRows() > 0 ) {
				rptDefinition = ((String)jasResultSet.getValue(0, "RISFUSS2")).trim();
			}
		}
		return rptDefinition;
	}

	/**
	 * Checks run permission, lets POEngine create the version, then stores its specs through
	 * OMWVersion or F98305V depending on the release level. A security lookup failure returns
	 * false before anything is created. Any later failure after POEngine succeeds leads to
	 * deleteVersion.
	 */
	public static boolean addVersion(OWClient client, AppObjKey reportKey, String version, char excl,
			char rtp, int vlistmode) {
		boolean addVersionStatus = false;

		NetManager nm = client.getNetManager();

		OWWebSecurity owsecure = null;
		ObjectID objID = new ObjectID();
		objID.setAppID(reportKey.getAppID());
		objID.setFormID(reportKey.getFormID());
		objID.setVersionID(reportKey.getVersion());
		try {
			owsecure = (OWWebSecurity)nm.getOWWebSecurity(objID, 5);
		} catch (JASServiceException jasse) {
			StringBuffer sb = new StringBuffer(286);
			sb.append("VersionEngine.addVersion(): get OWWebSecurity, promptForValue ");
			sb.append("An error occurred trying to get OWWebSecurity while adding a web only version");
			sb.append(" | App : ");
			sb.append(reportKey.getOID());
			sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, jasse);
			return false;
		}
		if ( !SecurityEngine.canRunPO(new UserRTSecurity(owsecure)) ) {
			client.showError(client.getBundle().getString("JH_INFO"),
					Util.getBundleString(client.getBundle(), "JH_NOAUTHPO",
							"You are not authorized to add a version."));
		} else {
			if ( POEngine.addVersion(client, reportKey, version, excl, rtp, vlistmode) ) {
				boolean isF983052inOMW = false;
				try {
					// Holds the result of supportsRegularVersionsOnWeb, not of the isF983052inOMW
					// method.
					isF983052inOMW = Util.supportsRegularVersionsOnWeb( client );
				} catch (JDBException jde) {
					sE1Logger.severe(JdeLogComponent.RUNTIME, "Failed to deterimine users\' release level.  Error: "
							+ jde.getMessage(), null, null, jde);
					return addVersionStatus;
				}

				if ( isF983052inOMW ) {
					try {
						// Adding and then checking in the version must both succeed. A
						// JDESpecException from either leaves the status false, and the version is
						// then deleted.
						sOMWVersion.addVersion(client.getNetManager(), reportKey, excl);
						UserSession userSession = client.getNetManager().getUserSession();
						sOMWVersion.checkinVersionToUserPathCode(userSession, reportKey);
						addVersionStatus = true;
					} catch (JDESpecException e) {
						StringBuffer sb = new StringBuffer(286);
						sb.append("OMWVersion.addVersionToCentralObject(): caught JDESpecException: ");
						sb.append(" Report : ");
						sb.append(reportKey.getAppID());
						sb.append("_");
						sb.append(reportKey.getVersion());
						sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, e);
					}
				} else {
					// The version argument is passed on as the source whose specs are copied to
					// the report key's version.
					addVersionStatus = addXMLObjectstoF98305V(client, reportKey, version);
				}

				if ( !addVersionStatus ) {
					deleteVersion(client, reportKey);
				}
			}
		}
		return addVersionStatus;
	}

	/**
	 * Copies the given version of the report to the version of the report key.
	 * 
	 * @param client
	 * @param reportKey
	 * @param version
	 * @param julianDate
	 * @param excl
	 * @return
	 */
	public static boolean copyVersion(OWClient client, AppObjKey reportKey, String version, String julianDate, char excl) {
		// Stays false on every path except a successful OMW copy or F98305V copy.
		boolean supportsRegularVersionsOnWeb = false;
		boolean copyStatus = false;
		JASResultSet jResultSet = null;
		Object newRowInfo = null;
		Object oResult = null;
		try {
			// Check if the user can support Regular Web versions.
			supportsRegularVersionsOnWeb = Util.supportsRegularVersionsOnWeb( client );
			String envPathcode = getPathCode(client.getNetManager().getUserSession());
			oResult = selectVersion(client, reportKey.getAppID(), version);
			// Fetched before the new row is inserted. It is null when F983052 is not in object
			// librarian or the select fails.
			JASResultSet jResultSetTLT = getVersionListTagTableRecord(client, reportKey.getAppID(), version);

			if ( oResult instanceof DBResponse ) {
				try {
					jResultSet = ((DBResponse)oResult).getJASResultSet();
				} catch (BadResponseDataException bardata) {
					StringBuffer sb = new StringBuffer(286);
					sb.append("VersionEngine.copyVersion(): caught BadResponseDataException 1");
					sb.append("An error occurred trying to get result set");
					sb.append(" | App: ");
					sb.append(reportKey.getOID());
					sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, bardata);
					return false;
				}
			}

			// A null result set goes to the log at the end. Zero rows skip the F983051 insert but
			// still run the spec copy below.
			if ( jResultSet != null ) {
				if ( jResultSet.getRows() > 0 ) {
					// The new F983051 row takes the target app and version, the given Julian date
					// and EXCL, CHKOUTSTS N and VRSAVAIL Y, and copies most other columns from the
					// source row.
					STemplate st = new STemplate("F983051", 16777216);
					st.addUpdateColumn("PID", reportKey.getAppID());
					st.addUpdateColumn("VERS", reportKey.getVersion());
					st.addUpdateColumn("JD", julianDate);
					st.addUpdateColumn("EXCL", new Character(excl));
					st.addUpdateColumn("CHKOUTSTS", new Character('N'));
					st.addUpdateColumn("VRSAVAIL", new Character('Y'));
					st.addUpdateColumn("MKEY", client.getNetManager().getNetConnection().getUserPreference().getMachinekey());
					st.addUpdateColumn("ENHV", envPathcode);
					st.addUpdateColumn("USER", client.getNetManager().getNetConnection().getUsername());

					// Web-only versions check
					if ( !supportsRegularVersionsOnWeb ) {
						// VCC2 is written only for web-only versions. With regular versions
						// supported, VCC2 is left unset rather than copied from the source.
						st.addUpdateColumn("VCC2", "1");
					}
					st.addUpdateColumn("USR0", client.getNetManager().getNetConnection().getUsername());
					GregorianCalendar date = new GregorianCalendar();
					// Calendar months count from zero, so March gives 2 + 1 = 3 for the SQL date.
					st.addUpdateColumn("VCD", new SqlDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH)+1, date.get(Calendar.DAY_OF_MONTH)));
					String opcr = jResultSet.getValue(0, "OPCR").toString();
					st.addUpdateColumn("PODATA", jResultSet.getValue(0, "PODATA"));
					st.addUpdateColumn("OPCR", opcr);
					st.addUpdateColumn("VED", jResultSet.getValue(0, "VED"));
					st.addUpdateColumn("CHKOUTDAT", jResultSet.getValue(0, "CHKOUTDAT"));
					// The merge mode of the new row is always A, whatever the source row holds.
					st.addUpdateColumn("MRGMOD", "A");
					st.addUpdateColumn("VLISTMODE", jResultSet.getValue(0, "VLISTMODE"));
					st.addUpdateColumn("VERTXTID", jResultSet.getValue(0, "VERTXTID"));
					st.addUpdateColumn("DSTNM", jResultSet.getValue(0, "DSTNM"));
					st.addUpdateColumn("FRMTSTR", jResultSet.getValue(0, "FRMTSTR"));
					st.addUpdateColumn("VCC1", jResultSet.getValue(0, "VCC1"));
					st.addUpdateColumn("VCC3", jResultSet.getValue(0, "VCC3"));
					st.addUpdateColumn("VCC4", jResultSet.getValue(0, "VCC4"));
					st.addUpdateColumn("VCC5", jResultSet.getValue(0, "VCC5"));
					st.setIPSPerf(client.getPerfMonAgent().getIPSPerf());

					Transaction add_tran = null;
					try {
						// One transaction covers the F983051 insert and the F983052 list tag
						// inserts.
						add_tran = new Transaction("copyVersion", true, client.getNetManager());
					} catch (JASTransactionException jde) {
						sE1Logger.severe(JdeLogComponent.RUNTIME, "VersionEngine:copyVersion() Couldn't initiate a new Transaction", null, null, jde);
						return false;
					}

					try {
						// An insert failure cancels the transaction and returns false without
						// calling deleteVersion.
						newRowInfo = client.getNetManager().callTableIO("F983051", 5,
								-1L, 1, st, null, -1, null,
								add_tran.getID());
					} catch (JASServiceException jasse) {
						StringBuffer sb = new StringBuffer(286);
						sb.append("VersionEngine.copyVersion(): caught JASServiceException 1");
						sb.append("An error occurred trying to copy a version and add a ");
						sb.append("new record in F983051 table.");
						sb.append(" | App : ");
						sb.append(reportKey.getOID());
						sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, jasse);
						add_tran.cancel();
						return false;
					}

					// Any result other than a DBResponse is treated as a failed insert and returns
					// false.
					if ( !(newRowInfo instanceof DBResponse) ) {
						StringBuffer sb = new StringBuffer(286);
						sb.append("VersionEngine.copyVersion(): ");
						sb.append("Insert to F983051 table failed");
						sb.append(" | App : ");
						sb.append(reportKey.getOID());
						sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, null);
						return false;
					}

					// The source's list tag rows are inserted under the new app and version, with
					// OVERS set to the source version. A null or empty set counts as success.
					copyStatus = insertRecordToVersionListTagTable(client, reportKey.getAppID(), reportKey.getVersion(), version, jResultSetTLT, add_tran.getID());
					// After a failed tag copy the transaction is cancelled. The method still
					// reaches the commit step and then returns false, without deleteVersion.
					if ( !copyStatus ) {
						add_tran.cancel();
					}

					try {
						add_tran.commit();
					} catch (JASTransactionException jde) {
						sE1Logger.severe(JdeLogComponent.RUNTIME, "VersionEngine:CopyVersion() Transaction Failed", null, null, jde);
						// A commit failure returns the current status, which is true when the tag
						// copy succeeded.
						return copyStatus;
					}
					if ( !copyStatus ) {
						return false;
					}
				}

				// Copies the specs the same way addVersion does after its own insert.
				if ( supportsRegularVersionsOnWeb ) {
					try {
						UserSession userSession = client.getNetManager().getUserSession();
						sOMWVersion.copyVersion(userSession, reportKey, version);
						sOMWVersion.checkinVersionToUserPathCode(userSession, reportKey);
						copyStatus = true;
					} catch (JDESpecException e) {
						StringBuffer sb = new StringBuffer(286);
						sb.append("OMWVersion.copyVersionToCentralObject(): caught JDESpecException: ");
						sb.append(" Report : ");
						sb.append(reportKey.getAppID());
						sb.append("_");
						sb.append(reportKey.getVersion());
						sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, e);
					}
				} else {
					copyStatus = addXMLObjectstoF98305V(client, reportKey, version);
				}

				// Removes everything already written for the target version, including the F983051
				// row inserted above.
				if ( !copyStatus ) {
					deleteVersion( client, reportKey );
				}
			} else {
				StringBuffer sb = new StringBuffer(286);
				sb.append("VersionEngine.copyVersion(): ");
				sb.append("Failed to fetch the original version from the F983051");
				sb.append(" | App : ");
				sb.append(reportKey.getAppFormOID());
				sb.append("_");
				sb.append(version);
				sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, null);
			}
		} catch (JDBException jdbe) {
			StringBuffer sb = new StringBuffer(286);
			sb.append("VersionEngine.copyVersion(): caught JDBException");
			sb.append("An error occured initializing data to copy a version.  Error : ");
			sb.append(jdbe.getMessage());
			sb.append(" | App: ");
			sb.append(reportKey.getOID());
			sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, jdbe);
		}

		return copyStatus;
	}

	/*
	 * Inserts (dsORdsl 0) or updates an XML record of the given record type
	 * in the F98305V table.
	 */
	public static boolean writeXMLRecordtoDatabaseTable(AppObjKey reportKey, String version, ByteArrayOutputStream xmlStream, int recordType, int dsORdsl, NetManager nm) {
		byte[] datain = null;

		// Callers check xmlStream for null first, because it is dereferenced here.
		datain = xmlStream.toByteArray();

		// F98305V table has a condition where 256 bytes blob cannot be added, to workaround it, we are supplying it with one byte extra
		if ( datain.length == 256 ) {
			byte[] datain_temp = new byte[257];
			System.arraycopy(datain, 0, datain_temp, 0, datain.length);
			datain_temp[256] = 0x00;
			datain = datain_temp;
		}

		boolean bReturn = true;
		STemplate st_temp;
		// Insert mode puts OBNM, VERS and OMWRCTYP into the new row. Update mode uses the same
		// three as where columns to find the existing row.
		if (dsORdsl == 0) { //insert request
			st_temp = new STemplate("F98305V", 16777216);
			st_temp.addUpdateColumn("OBNM", reportKey.getAppID());
			st_temp.addUpdateColumn("VERS", reportKey.getVersion());
			// The record type is stored as text, so 4 becomes "4".
			st_temp.addUpdateColumn("OMWRCTYP", "" + recordType);
		} else { //update request
			st_temp = new STemplate("F98305V", 6);
			st_temp.addWhereColumn("OBNM", reportKey.getAppID(), "=");
			st_temp.addWhereColumn("VERS", reportKey.getVersion(), "=");
			st_temp.addWhereColumn("OMWRCTYP", "" + recordType, "=");
		}
		if (dsORdsl == 0)//insert request
		{
			// OVERS is set only on insert, so an update keeps the row's original source version.
			st_temp.addUpdateColumn("OVERS", version);
		}
		// MKEY, USER, the timestamp and BINDTA are written in both modes.
		st_temp.addUpdateColumn("MKEY", nm.getNetConnection().getUserPreference().getMachinekey());
		st_temp.addUpdateColumn("USER", nm.getNetConnection().getUsername());
		st_temp.addUpdateColumn("UPMJ", new SqlDate(new java.sql.Date(System.currentTimeMillis())));
		st_temp.addUpdateColumn("UPMT", (new SimpleDateFormat("HHmmss")).format(new Date()));
		st_temp.addUpdateColumn("BINDTA", datain);
		// Both calls run outside any transaction, so a write that succeeds stays even when the
		// surrounding add or copy later fails.
		try {
			if (dsORdsl == 0) {
				nm.callTableIO("F98305V", 5, -1L, 1, st_temp, NetManager.SYNC,
						null //Non-transactional
						);
			} else {
				nm.callTableIO("F98305V", 6, -1L, 1, st_temp, NetManager.SYNC,
						null //Non-transactional
						);
			}
		} catch (JASServiceException ex) {
			StringBuffer sb = new StringBuffer(286);
			sb.append("VersionEngine.writeXMLRecordtoDatabaseTable(): ");
			sb.append("Error inserting/updating DataSelection/Sequencing record");
			sb.append(" | Report : ");
			sb.append(reportKey.getOID());
			sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, ex);
			// Failures are logged and reported only through the false return; nothing is thrown.
			bReturn = false;
		}
		return bReturn;
	}

	/**
	 * Queries the F98305V table and returns a stream of the data of the
	 * record type specified for the application specified.
	 */
	private static ByteArrayInputStream readXMLRecordfromDatabaseTable(AppObjKey key, int omwrectyp, NetManager nm)
			throws JASServiceException, BadResponseDataException {

		ByteArrayInputStream byte_stream = null;

		// Selects BINDTA for one app, version and record type. Only the first returned row is
		// used.
		STemplate st = new STemplate("F98305V", 3);
		st.addWhereColumn("OBNM", key.getAppID(), "=");
		st.addWhereColumn("VERS", key.getVersion(), "=");
		st.addWhereColumn("OMWRCTYP", "" + omwrectyp, "=");
		st.addSelectColumn("BINDTA");

		JASResultSet resultset = null;

		Object oResult = nm.callTableIO("F98305V", 3,
				-1L,
				100,
				st,
				NetManager.SYNC,
				null);
		// Returns null when the response is not a DBResponse, has no rows, or its BINDTA is null.
		// Server and response exceptions propagate to the caller.
		if ( oResult instanceof DBResponse ) {
			resultset = ((DBResponse)oResult).getJASResultSet();
			if ( resultset.getRows() > 0 ) {
				byte[] datain = (byte[])resultset.getValue(0, "BINDTA");
				if ( datain != null ) {
					byte_stream = new ByteArrayInputStream(datain);
				}
			}
		}

		return byte_stream;
	}

	private static String getPathCode(UserSession userSession) throws JDBException {
		// Get pathcode of user from his environment
		PathcodeLookupService lookupService = new PathcodeLookupService(userSession.getDatabaseAccess(), JDBBootstrapCaches.getBootstrapServiceCache());
		// Finds the pathcode from the user's environment through the bootstrap service cache.
		// JDBException propagates to the caller.
		return lookupService.getPathcodeInformation(userSession.getUserEnvironment()).getPathcode();
	}

	/**
	 * Answers whether F983052 is an object librarian table for the user's pathcode. Either lookup
	 * failure is logged as a warning and gives false, so callers then skip all F983052 reads and
	 * deletes. appName is used only in log messages.
	 */
	private static boolean isF983052inOMW(UserSession session, String appName) {
		String pathCode = null;

		try {
			pathCode = getPathCode(session);
		} catch (JDBException e) {
			StringBuffer sb = new StringBuffer(286);
			sb.append("VersionEngine.isF983052inOMW(): ");
			sb.append("caught JDBException, PathcodeLookupService Failed.");
			sb.append("An error occurred trying to retrieve the pathcode from the user session");
			sb.append(" | App : ");
			sb.append(appName);
			sE1Logger.warn(JdeLogComponent.RUNTIME, sb.toString(), null, null, e);
			return false;
		}

		try {
			OLDetailLookupService service = new OLDetailLookupService(session.getDatabaseAccess(), JDBBootstrapCaches.getBootstrapServiceCache(),
					session.getJDBSession(), session.getObjectLookupService());

			return service.isOMWTable(F983052, pathCode, STATUSCODE_VALUE);
		} catch (JDBException e) {
			StringBuffer sb = new StringBuffer(286);
			sb.append("VersionEngine.isF983052inOMW(): ");
			sb.append("caught JDBException, OLDetailLookupService Failed.");
			sb.append("An error occurred trying to lookup and entry in object librarian.");
			sb.append(" | App : ");
			sb.append(appName);
			sE1Logger.warn(JdeLogComponent.RUNTIME, sb.toString(), null, null, e);
			return false;
		}
	}

	/**
	 * 
	 * @param client - OWClient
	 * @param appID - Application ID
	 * @param versionID - Version ID
	 * @return - Returns the result set, null if the select throws any exception
	 */
	static Object selectVersion(OWClient client, String appID, String versionID) {
		// Selects the columns that copyVersion copies into the new row, plus VCC2, which
		// copyVersion does not copy.
		STemplate st = new STemplate("F983051", 8388608);

		st.addWhereColumn("PID", appID, "=");
		st.addWhereColumn("VERS", versionID, "=");

		st.addSelectColumn("OPCR");
		st.addSelectColumn("PODATA");
		st.addSelectColumn("VED");
		st.addSelectColumn("CHKOUTDAT");
		st.addSelectColumn("VLISTMODE");
		st.addSelectColumn("VERTXTID");
		st.addSelectColumn("DSTNM");
		st.addSelectColumn("FRMTSTR");
		st.addSelectColumn("VCC1");
		st.addSelectColumn("VCC2");
		st.addSelectColumn("VCC3");
		st.addSelectColumn("VCC4");
		st.addSelectColumn("VCC5");

		Object oResult = null;

		try {
			oResult = client.getNetManager().callTableIO("F983051", 8, 0L, st, null, -1,
					null
					);
			// Returns the raw callTableIO result, which callers must test for DBResponse
			// themselves.
			return oResult;
		} catch (JASServiceException jasse) {
			StringBuffer sb = new StringBuffer(286);
			sb.append("VersionEngine.selectVersion(): caught JASServiceException 1 : ");
			sb.append("An error occurred trying to select a version  from table F983051");
			sb.append(" | Report : ");
			sb.append(appID);
			sb.append("_");
			sb.append(versionID);
			sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, jasse);
			return null;
		}
	}

	/**
	 * This method is responsible for inserting the extracted recrods into the
	 * version list tag table.
	 * 
	 * @param client - OWClient
	 * @param newAppID - ApplicationID of the newly created record
	 * @param newVersionID - VersionID of the newly created record
	 * @param oldVersion - Specified ID
	 * @param jRSetIn - result set containing records to be inserted or updated
	 * @param id - Transaction id
	 */
	static boolean insertRecordToVersionListTagTable(OWClient client, String newAppID, String newVersionID, String oldVersion, JASResultSet jRSetIn, TransactionID id) {
		// A null or empty result set inserts nothing and returns true.
		if ( jRSetIn != null ) {
			int rowsCount = jRSetIn.getRows();
			STemplate stJLTT = null;
			if ( rowsCount > 0 ) {
				// The time is taken once, so every inserted row shares the same UPMJ and UPMT.
				long currentMillis = System.currentTimeMillis();
				String currentTime = (new SimpleDateFormat("HHmmss")).format(new Date(currentMillis));
				// Each source row becomes one insert in the caller's transaction. The first
				// failure returns false, and rows already inserted are left for the caller's
				// cancel.
				for (int iloop = 0; iloop < rowsCount; iloop++) {
					stJLTT = new STemplate(F983052, 16777216);
					stJLTT.addUpdateColumn("PID", newAppID);
					stJLTT.addUpdateColumn("VERS", newVersionID);
					// OVERS comes from oldVersion, not from the OVERS value selected from the
					// source row.
					stJLTT.addUpdateColumn("OVERS", oldVersion);
					stJLTT.addUpdateColumn("RISFLG", (jRSetIn.getValue(iloop, "RISFLG")).toString().trim());
					stJLTT.addUpdateColumn("RISRGN", (jRSetIn.getValue(iloop, "RISRGN")).toString().trim());
					stJLTT.addUpdateColumn("RISINDST", (jRSetIn.getValue(iloop, "RISINDST")).toString().trim());
					stJLTT.addUpdateColumn("SYS", (jRSetIn.getValue(iloop, "SYS")).toString().trim());
					stJLTT.addUpdateColumn("RISFUSC1", (jRSetIn.getValue(iloop, "RISFUSC1")).toString().trim());
					stJLTT.addUpdateColumn("RISFUSC2", (jRSetIn.getValue(iloop, "RISFUSC2")).toString().trim());
					stJLTT.addUpdateColumn("RISFUSS1", (jRSetIn.getValue(iloop, "RISFUSS1")).toString().trim());
					stJLTT.addUpdateColumn("RISFUSS2", (jRSetIn.getValue(iloop, "RISFUSS2")).toString().trim());
					stJLTT.addUpdateColumn("RISFUSM1", (jRSetIn.getValue(iloop, "RISFUSM1")).toString().trim());
					stJLTT.addUpdateColumn("RISFUSM2", (jRSetIn.getValue(iloop, "RISFUSM2")).toString().trim());
					stJLTT.addUpdateColumn("USER", client.getNetManager().getNetConnection().getUsername());
					stJLTT.addUpdateColumn("MKEY", client.getNetManager().getNetConnection().getUserPreference().getMachinekey());
					stJLTT.addUpdateColumn("UPMJ", new java.sql.Date(currentMillis));
					stJLTT.addUpdateColumn("UPMT", currentTime);
					try {
						client.getNetManager().callTableIO(F983052, 5, 0L, stJLTT, null, -1, null, id);
					} catch (JASServiceException jasse) {
						StringBuffer sb = new StringBuffer(286);
						sb.append("VersionEngine.getVersionListTagTableRecord(): caught JASServiceException 1 : ");
						sb.append("An error occurred trying to select from table F983052");
						sb.append(" | Report : ");
						sb.append(newAppID);
						sb.append("_");
						sb.append(newVersionID);
						sE1Logger.warn(JdeLogComponent.RUNTIME, sb.toString(), null, null, jasse);
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * Fetches the version list tag records of the version from the F983052
	 * table, if that table is in object librarian.
	 *
	 * @param client - OWClient
	 * @param appID - ApplicationID of the record in the table
	 * @param version - VersionID of the record in the table
	 * @return a JASResultSet object
	 */
	static JASResultSet getVersionListTagTableRecord(OWClient client, String appID, String version) {
		Object oResultSet = null;
		JASResultSet jAResultSet = null;
		// Selects the same columns that insertRecordToVersionListTagTable copies.
		STemplate st = new STemplate(F983052, 3);
		st.addWhereColumn("PID", appID, "=");
		st.addWhereColumn("VERS", version, "=");

		st.addSelectColumn("RISFLG");
		st.addSelectColumn("RISRGN");
		st.addSelectColumn("RISINDST");
		st.addSelectColumn("OVERS");
		st.addSelectColumn("SYS");
		st.addSelectColumn("RISFUSM1");
		st.addSelectColumn("RISFUSM2");
		st.addSelectColumn("RISFUSC1");
		st.addSelectColumn("RISFUSC2");
		st.addSelectColumn("RISFUSS1");
		st.addSelectColumn("RISFUSS2");
		try {
			// When F983052 is not in object librarian, no query runs and oResultSet stays null, so
			// the method returns null.
			if ( isF983052inOMW( client.getNetManager().getUserSession(), appID) ) {
				oResultSet = client.getNetManager().callTableIO(F983052, 3, -1L, 99999, st, null, -1,
						null
						);
			}
		} catch (JASServiceException jasse) {
			StringBuffer sb = new StringBuffer(286);
			sb.append("VersionEngine.getVersionListTagTableRecord(): caught JASServiceException 1 : ");
			sb.append("An error occurred trying to select from table F983052");
			sb.append(" | Report : ");
			sb.append(appID);
			sb.append("_");
			sb.append(version);
			sE1Logger.warn(JdeLogComponent.RUNTIME, sb.toString(), null, null, jasse);
			return null;
		}
		if ( oResultSet instanceof DBResponse ) {
			try {
				jAResultSet = ((DBResponse)oResultSet).getJASResultSet();
			} catch (BadResponseDataException bardata) {
				sE1Logger.warn(JdeLogComponent.RUNTIME, "VersionEngine.getVersionListTagTableRecord caught BadResponseDataException 1 ", null, null, bardata);
				return null;
			}
		}
		return jAResultSet;
	}


	/**
	 * Replaces the OMWVersion used by all later add, copy and delete calls. A null argument throws
	 * NullPointerException and keeps the current instance.
	 */
	public static void setOMWVersion(OMWVersion version) {
		if ( version == null ) {
			throw new NullPointerException( "VersionEngine");
		}
		sOMWVersion = version;
	}

	public static OMWVersion getOMWVersion() {
		return sOMWVersion;
	}
}
