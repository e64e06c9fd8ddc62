/*
 * Builds the report and TC data-selection, sequencing and print information that the generator
 * needs, reading report specs and the F983051/F9860 tables. getReportList caches every RDAREPORT
 * record in mReportRecords under a report/version key, collects the names of reports that have a
 * "+" record, and reads all of F983051 into mF983051, a map from each report to its checked
 * version names. fetchSpecs loads every spec record of one report into tables keyed by version and
 * section, then findDriverSection picks a driver section for the requested version.
 * getSelectionInfo, getSequenceSpecs, getPrintInfo and getQueueName read those tables and the
 * driver ID. TC objects take a separate path through fetchTCSpecs, which caches the "+" header per
 * template name. initialize must run before any spec read, and the shared key mKeyRDASPEC1 is
 * reset field by field before each lookup.
 */
package com.brivoza.runtime.generator.engine.MD;

import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.spec.AppReportInfo;
import com.brivoza.base.spec.CBCObject;
import com.brivoza.base.spec.CCriterionNode;
import com.brivoza.base.spec.CDSMemberObject;
import com.brivoza.base.spec.CDataSelectionInfo;
import com.brivoza.base.spec.CGenericDSObject;
import com.brivoza.base.spec.CICObject;
import com.brivoza.base.spec.CLiteralObject;
import com.brivoza.base.spec.COrderByCols;
import com.brivoza.base.spec.CReportVarObject;
import com.brivoza.base.spec.CSelectionSpec;
import com.brivoza.base.spec.CSequenceSpec;
import com.brivoza.base.spec.CSpecialValueObject;
import com.brivoza.base.spec.CSystemValueObject;
import com.brivoza.base.spec.DBRef;
import com.brivoza.base.util.BitFlags;
import com.brivoza.base.util.Statics;
import com.brivoza.database.base.JDBCompositeSort;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldAssignment;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBKeySelection;
import com.brivoza.database.base.JDBResultSet;
import com.brivoza.database.base.JDBSortDirection;
import com.brivoza.database.base.JDBSortField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.serviceobj.F983051;
import com.brivoza.database.services.serviceobj.F9860;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.GeneratorSpecAccess;
import com.brivoza.runtime.generator.JavaGenErrorCode;
import com.brivoza.runtime.generator.JavaGenException;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.generator.engine.DDGenEngine;
import com.brivoza.runtime.generator.engine.ReportGenEngine;
import com.brivoza.runtime.generator.model.GeneratorModel;
import com.brivoza.system.kernel.PrtInfo;
import com.drarirex.pt.e1.base.metadata.ICriteriaHeader;
import com.drarirex.pt.e1.base.metadata.ICriteriaNode;
import com.drarirex.pt.e1.base.metadata.IDBREF;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecAccess;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecData;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecErrorCode;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKeyFactory;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecResultSet;
import com.drarirex.pt.e1.base.metadata.dataAccess.report.RDASPECPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.dataAccess.report.RDASpecKey2;
import com.drarirex.pt.e1.base.metadata.dataAccess.report.RDATEXTPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOBusViewTableColumn;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOInputColumn;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOLiteral;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOLiteralItem;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOLiteralList;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOLiteralRange;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOMember;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOReportVariable;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOSystemValue;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.dsobj.IllegalCallException;
import com.drarirex.pt.e1.base.metadata.rda.IRDA;
import com.drarirex.pt.e1.base.metadata.rda.IRDACriterion;
import com.drarirex.pt.e1.base.metadata.rda.IRDAObject;
import com.drarirex.pt.e1.base.metadata.rda.IRDAPrintInfo;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDAReport;
import com.drarirex.pt.e1.base.metadata.rda.IRDASection;
import com.drarirex.pt.e1.base.metadata.rda.IRDASelect;
import com.drarirex.pt.e1.base.metadata.rda.IRDASort;
import com.drarirex.pt.e1.base.metadata.rda.IRDAText;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCHeader;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCInputTable;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCProperty;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.Language;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * Report Generation MetaData based Engine
 */
public class ReportGenEngineMD extends ReportGenEngine {

	// Table F983051 and supporting constants.

	private static final JDBTable TABLEF983051 = new JDBTable("F983051");
	/**
	 * Columns fetched from F983051; doAllF983051 and doF983051Record read only these three fields
	 * from each row.
	 */
	private static final JDBField [] FIELDSF983051 = {
		F983051.REPORT_NAME_FIELD,
		F983051.VERSION_NAME_FIELD,
		F983051.VCC1_FIELD
	};
	/**
	 * Matched against F9860.FUNO_FIELD, alongside the system code, when listing reports by system
	 * code.
	 */
	private static final String FUNO_UBE = "UBE";
	
	// Table F9860 and supporting constants.
	private static final JDBTable TABLEF9860 = new JDBTable("F9860");
	/**
	 * The system-code report query needs only the object name; isTblCnvrsn instead uses
	 * TC_FIELDSF9860, which carries just the OLCD04 column it tests.
	 */
	private static final JDBField [] FIELDSF9860 = {F9860.OBNM_FIELD};
	private static final JDBField [] TC_FIELDSF9860 = {F9860.OLCD04_FIELD};
	
	/**
	 * Text that is both logged and used as the Error message when the constructor cannot create
	 * the RDASPEC key.
	 */
	private static final String ERR_CONSTRUCTOR = "Failed to create key for RDASPEC!";
	
	/**
	 * Zero-length array passed to toArray so the array it returns has the element type
	 * ICriteriaNode[] that getCritNodesFromHeader casts to.
	 */
	private static final ICriteriaNode[] CRIT_NODE_ARRAY_TYPE = new ICriteriaNode[0];
	/**
	 * Zero-length array passed to toArray so getReportList can cast the result to String[].
	 */
	private static final String[] STRING_NODE_ARRAY_TYPE = new String[0];
	
	// Internal Constants
	private static final int NON_PRIME_SECTS = 14;
	/**
	 * Appended to every report-variable display string in addToList, so each entry reads as its
	 * text, a space, and the REPORTVAR prefix in brackets.
	 */
	private static final String RV_POSTFIX = " [" + DataStructObject.DataStructObjectRecordType.REPORTVAR.getPrefix() + "]";
	
	// Instance Data /////////////////////////////////////////////////////////////////////////////////////
	
	// Map of report specs
	private Hashtable mReportRecords = new Hashtable(15013);
	// Map of F983051 lists.
	private Hashtable mF983051 = new Hashtable(5003);

	// Section records
	private Hashtable mSectionRecords = new Hashtable();
	
	// Access to report related specs.
	private JDESpecAccess mRdaSpecAccess;
	/**
	 * Used only by getRDAObjectText; like mRdaSpecAccess it stays null until initialize runs.
	 */
	private JDESpecAccess mRdaTextAccess;
	
	// RDAREPORT Key
	private RDASPECPrimarySpecKey mKeyRDASPEC1;
	
	/**
	 * Section ID picked by findDriverSection for the current version; null when no section
	 * qualifies or after releaseSpecs, and each reader checks for null and falls back to section 0
	 * or to no driver data.
	 */
	private UnsignedInt mRptDriverSectionID;

	/**
	 * Filled once by the first successful getReportList; null means not yet loaded, or that the
	 * last load failed, so the next call tries again.
	 */
	private Vector mReportNames = null;
	
	// TC Info
	private ITCHeader  mTCRecord = null, mTCTemplateRecord = null; 
	/**
	 * Names the template whose "+" header sits in mTCTemplateRecord; the empty string means
	 * nothing is cached.
	 */
	private String     mLastTCTemplateName = "";
	
	/**
	 * Name of the report whose records fill the section, criteria, object and sort tables;
	 * fetchSpecs compares against it to skip reloading, and releaseSpecs resets it to "".
	 */
	private String mCurrentReportName = "";
	/**
	 * Version name mapped to a Vector of section IDs, in the order parseRecord read them.
	 */
	private Hashtable mSectionList = new Hashtable();
	/**
	 * Key "version_sectionID" from buildVsName mapped to one criterion record; a later record with
	 * the same key replaces the earlier one.
	 */
	private Hashtable mCritRecords = new Hashtable();
	/**
	 * Version name mapped to the section IDs that have criterion records, built in step with
	 * mCritRecords.
	 */
	private Hashtable mCritList = new Hashtable();
	/**
	 * Section ID mapped to the section record for the current version, merged from the "+"
	 * sections and the version's own; see findDriverSection for which one wins on equal IDs.
	 */
	private Hashtable mSectionsInVersion = new Hashtable();
	/**
	 * Version for which the driver section was last computed; fetchSpecs resets it to "" whenever
	 * it loads a new report.
	 */
	private String mCurrentVersionName = "";
	/**
	 * Key "version_sectionID" mapped to a Hashtable of object ID to object record for that
	 * section.
	 */
	private Hashtable mObjRecords = new Hashtable();
	/**
	 * Key "version_sectionID" mapped to a Vector of that section's sort records, in read order.
	 */
	private Hashtable mSortRecords = new Hashtable();
	
	/**
	 * Constructor
	 */
	public ReportGenEngineMD() {
		// The one RDASPEC key made here is reused by isValidVersion, getRptSpecRecord, fetchSpecs
		// and fetchTCSpecsX, each of which overwrites its fields before selecting.
		try {
			mKeyRDASPEC1 = (RDASPECPrimarySpecKey)JDESpecKeyFactory.create(JdeSpecType.RDASPEC, 1);
		}
		catch (com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException ese) {
			Logger.writeErrorLog(ese.getMessage());
			Logger.writeErrorLog(ERR_CONSTRUCTOR);
			// A constructor cannot throw the checked JavaGenException, and the engine cannot look
			// up any report without this key, so creation fails with an Error.
			throw new java.lang.Error(ERR_CONSTRUCTOR);
		}
	}
	
	/**
	 * Return an array containing only the report names.
	 */
	protected String[] getReportList(com.brivoza.runtime.generator.Generator gen) throws com.brivoza.runtime.generator.JavaGenException {
		
		// The spec scan runs only while mReportNames is null; later calls skip straight to the
		// F983051 step.
		if (null == this.mReportNames) {
			RDASpecKey2 key = null;
			JDESpecResultSet sRS = null;
			this.mReportNames = new Vector();
			// Create the key.
			Generator.setMessage("Fetching report count ...");
			try {
				// Key type 2 restricted to RDAREPORT records, so the count and the select see only
				// one header record per report version.
				key = (RDASpecKey2)JDESpecKeyFactory.create(JdeSpecType.RDASPEC, 2);
				// We only want report part of the spec
				key.setRecordType(IRDARecord.RDARecordType.RDAREPORT);
				// The count only sets the progress maximum, cast to int; the loop below ends on
				// hasNext, not on this number.
				long count = this.mRdaSpecAccess.count(key, 1);
				Generator.setMessage("Fetching " + count + " report spec records");
				Generator.setMaxProgress((int) count);
				int progress = 0;
				sRS = this.mRdaSpecAccess.select(key, 1);
				while (sRS.hasNext()) {
					try {
						Generator.setProgress(++progress);
						JDESpecData data = sRS.fetchNext();
						IRDA rdaSpec = (IRDA)data.getMetaDataObject();
						String rptName = rdaSpec.getReportName().toString();
						String vrsnName = rdaSpec.getVersionName().toString();
						// Each header record is cached whatever its version, so isValidVersion and
						// getRptSpecRecord later find it without another spec read.
						this.mReportRecords.put(buildRptVrsnName(rptName, vrsnName), rdaSpec);
						// Only rows whose version is "+" add a name, so the list holds report
						// names rather than one entry per version.
						if ("+".equals(vrsnName)) {
							this.mReportNames.add(rptName);
						}
					}
					catch (JDESpecException ese) {
						// logg the problem.  Keep going.
						Logger.writeErrorLog("ERROR reading RDASPEC ");
						// A record that fails to load is logged and skipped, and the loop goes on
						// with the next record.
						Logger.writeErrorLog(ese);
					}
				}
				
			}
			catch (com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException ese) {
				// The partial list is dropped and set to null so the next call starts the scan
				// over instead of returning incomplete names.
				this.mReportNames.clear();
				this.mReportNames = null;
				throw new com.brivoza.runtime.generator.JavaGenException(com.brivoza.runtime.generator.JavaGenErrorCode.SPEC_ACCESS_ERROR, ese, ese.getMessage());
			}
			finally {
				if (null != sRS) {
					// The spec result set is closed in finally, whether the scan ended normally or
					// by exception.
					sRS.close();
				}
			}
		}
		
		// Generate all F983051 Records so we have list of all versions.
		this.buildF983051List (gen); 

		String[] reportList = null;
		// mReportNames is non-null here on every path that reaches this line, since a failed scan
		// throws above.
		if (null != this.mReportNames) {	
			reportList = (String[])this.mReportNames.toArray(STRING_NODE_ARRAY_TYPE);
		}
		return reportList;
	}

	/**
	 * Return an array of reports for a system code.
	 */
	protected String[] getReportList (Generator gen, String reportTypeFilter)
		throws JavaGenException {
		String[] rtnObj = null;
		JDBResultSet rs = null;
		try {
			// Selects on system code equal to the filter and FUNO equal to "UBE", using key index
			// 4 with both fields.
			JDBFieldAssignment fa = new JDBFieldAssignment(F9860.SY_FIELD, reportTypeFilter);
			fa.addField(F9860.FUNO_FIELD, FUNO_UBE);
			JDBKeySelection ks = new JDBKeySelection(4, fa);
			// -1 is passed as the row count, the same value the other bulk fetches in this class
			// pass to read the whole result.
			int fetchCount = -1;
			rs = gen.getEnv().getDBConnection().select (TABLEF9860, FIELDSF9860, ks, null);
			JDBFieldMap fm[] = rs.fetchNext(fetchCount);
			rtnObj = new String [fm.length];
			for (int iCtr = 0; iCtr < fm.length; iCtr++) {
				// Each row gives one trimmed object name, so an empty result yields an empty
				// array, not null.
				rtnObj[iCtr] = fm[iCtr].getString (F9860.OBNM_FIELD).trim();
			}
		}
		catch (JDBException je) {
			Logger.writeErrorLog ("F9860 error for fetching reports by system code");
			// Database failures surface as JavaGenException with DATABASE_ACCESS_FAILURE and the
			// table name.
			throw new JavaGenException (JavaGenErrorCode.DATABASE_ACCESS_FAILURE, je, "F9860");
		}
		finally {
			try {
				if (null != rs) {
					rs.close();
				}
			} 
			catch (JDBException e) {
				// A failure to close is only logged, so it cannot replace the returned array or an
				// exception already thrown.
				Logger.writeErrorLog(
					"ReportGenEngineMD.getReportList() - Error closing JDBj result set.  Error : " + e.getMessage(),
					e);
			}
		}
		return rtnObj;
	}
	
	/**
	 * Returns a vector of versions for the passed reportName.
	 * @param gen
	 * @param reportName
	 * @return A vector of version names.
	 * @throws com.brivoza.runtime.generator.JavaGenException
	 */
	protected Vector fetchVersionList(com.brivoza.runtime.generator.Generator gen, String reportName) throws com.brivoza.runtime.generator.JavaGenException {
		// A hit returns the vector that buildF983051List filled; on a miss only this report is
		// queried, and the result is not stored in mF983051, so each later miss queries again.
		Vector vl = (Vector)this.mF983051.get(reportName);
		if (null == vl) {
			vl = this.fetchVrsnList(gen, reportName);
		}
		return vl;
	}

	/**
	 * Gets a vector full of the version names for a report.
	 * @param gen
	 * @param reportName
	 * @return A vector of version names.
	 * @throws JavaGenException
	 */
	private Vector fetchVrsnList(Generator gen, String reportName) throws JavaGenException {
		Vector vl = new Vector();

		JDBResultSet rs = null;
		JDBFieldMap fm[] = null;
		try {
			JDBFieldAssignment fa = new JDBFieldAssignment(F983051.REPORT_NAME_FIELD, reportName);
			// Key index 1 with the report name selects only that report's F983051 rows.
			JDBKeySelection ks = new JDBKeySelection(1, fa);
			rs = gen.getEnv().getDBConnection().select (TABLEF983051, FIELDSF983051, ks, null);
			fm = rs.fetchNext (-1);
			// Rows go through the same doF983051Record check as the bulk load, so skip and
			// validity rules match.
			this.processF983051Records(fm, reportName, vl);
		}
		catch (com.brivoza.database.base.JDBException e) {
			// The partial list is cleared before the exception is thrown.
			vl.clear();
			Logger.writeErrorLog ("F983051 error for " + reportName);
			throw new com.brivoza.runtime.generator.JavaGenException (
				com.brivoza.runtime.generator.JavaGenErrorCode.DATABASE_ACCESS_FAILURE,
				e, "F983051");
		}
		finally {
			try {
				if (null != rs) {
					rs.close();
				}
			}
			catch (JDBException je) {
				Logger.writeErrorLog("ReportGenEngineMD.fetchVersionList() - Error closing JDBj result set.  Error : " + je.getMessage(), je);
			}
		}
		return vl;
	}

	/**
	 * Builds the list of Version info off F983051 file
	 */
	private void buildF983051List (Generator gen) throws JavaGenException {
		// Sorting by report name then version keeps each report's rows together, which
		// doAllF983051 relies on to switch its target list only when the name changes.
		JDBSortField sf = new JDBSortField (F983051.REPORT_NAME_FIELD, JDBSortDirection.ASCENDING);
		JDBSortField sf1 = new JDBSortField (F983051.VERSION_NAME_FIELD, JDBSortDirection.ASCENDING);
		JDBCompositeSort cs = new JDBCompositeSort(sf);
		cs.addSort(sf1);

		Generator.setMessage("Fetching F983051 data");

		JDBResultSet rs = null;
		try {
			// A null key selection reads every F983051 row.
			rs = gen.getEnv().getDBConnection().select (TABLEF983051, FIELDSF983051, null, cs);
			JDBFieldMap fm[] = rs.fetchNext(-1);
			this.doAllF983051(fm);
		}
		catch (JDBException e) {
			throw new JavaGenException (JavaGenErrorCode.DATABASE_ACCESS_FAILURE, e, "F983051");
		}
		finally {
			try {
				if (null != rs) {
					rs.close();
				}
			}
			catch (JDBException je) {
				Logger.writeErrorLog("ReportGenEngineMD.buildF983051List() - Error closing JDBj result set.  Error : " + je.getMessage(), je);
			}
		}
	}

	/**
	 * Processes all F983051 Records. For each report the matching vector of versions is looked up
	 * or created, and every valid version is added to it.
	 * @param fm
	 * @throws com.brivoza.runtime.generator.JavaGenException
	 */
	private void doAllF983051(com.brivoza.database.base.JDBFieldMap[] fm) throws com.brivoza.runtime.generator.JavaGenException {
		// Starts as "", which no processed row can match because rows with an empty report name
		// are logged and skipped before the comparison.
		String currentRptName = "";
		Generator.setMaxProgress(fm.length);
		Generator.setMessage("Processing " + fm.length + " F983051 records");
		String currentVrsnName = null;
		Vector  cullList = null;
		for (int i=0; i < fm.length; i++) {
			// Progress is reported with the zero-based index, so it ends one short of the maximum.
			Generator.setProgress(i);
			try {
				String reportName = fm[i].getString(F983051.REPORT_NAME_FIELD).trim();

				// A row with a blank report name cannot be filed under any report, so it is logged
				// and dropped.
				if (reportName.length() < 1) {
					logBadF983051Record(reportName, fm[i].getString(F983051.VERSION_NAME_FIELD).trim());
				} 
				else {
					// Example: rows (R1,V1), (R1,V2), (R2,+) look up or create R1's list once, add
					// both R1 versions to it, then switch to a new list for R2.
					if (! currentRptName.equals(reportName)) {
						currentRptName = reportName;
						cullList = (Vector)this.mF983051.get(reportName);
						if (null == cullList) {
							cullList= new Vector();
							this.mF983051.put(reportName, cullList);
						}
					}
					// A null return means the row was skipped or its version has no readable
					// header, so nothing is added.
					currentVrsnName = this.doF983051Record(fm[i], reportName);
					if (null != currentVrsnName) {
						cullList.add(currentVrsnName);
					}
				}
			}
			catch (JDBException jeee) {
				// Field read errors end the whole load rather than skipping one row.
				throw new JavaGenException(JavaGenErrorCode.DATABASE_ACCESS_FAILURE, jeee, "F983051");
			}
		} // Do all records.			
	}	

	/**
	 * Processes the F983051 records of one report, adding each valid version name to the list.
	 */
	private void processF983051Records(JDBFieldMap[] fm, String reportName, Vector versions) throws JavaGenException {
		// A null fm array is treated as empty.
		for (int i = 0; null != fm && i < fm.length; i++) {
			String versionName = this.doF983051Record(fm[i], reportName);
			if (null != versionName) {
				versions.add(versionName);
			}
		}
	}

	/**
	 * Processes F983051 records.  Records with VCC1 "C" are skipped; otherwise we veryify that a valid RDASPEC record exists.
	 * Returns the versionName string if ok and null if not ok.
	 */
	private String doF983051Record (JDBFieldMap fm, String reportName) throws com.brivoza.runtime.generator.JavaGenException {
		String retval = null;
		try {
			// Rows with VCC1 equal to "C" return null without being logged.
			String vcc = fm.getString(F983051.VCC1_FIELD).trim();
			if (! vcc.equals("C")) {
				String vrsnName = fm.getString(F983051.VERSION_NAME_FIELD).trim();
				// A blank version name is logged as a bad record and returns null.
				if (vrsnName.length() < 1) {
					this.logBadF983051Record(reportName, vrsnName);
				}
				else {
					// Only versions that have a readable header record are returned.
					if (this.isValidVersion(reportName, vrsnName)) {
						retval = vrsnName;
					}
				}
			} 
		}
		catch (com.brivoza.database.base.JDBException je) {
			throw new com.brivoza.runtime.generator.JavaGenException(
				com.brivoza.runtime.generator.JavaGenErrorCode.DATABASE_ACCESS_FAILURE,
				je, "F983051");
		}
		return retval;
	}
	
	/**
	 * drop the bad record as invalid.  Log something.
	 * @param rpt
	 * @param vrsn
	 */
	private void logBadF983051Record(String rpt, String vrsn) {
		Logger.writeErrorLog("Ignoring invalid F983051 record. report|version = " + rpt + "|" + vrsn);
	}
	
	/**
	 * Checks RDASPEC to see whether a version is pointing to garbage
	 * @param reportName  - Name of Report
	 * @param versionName - Name of version
	 * @return true if valid and false if not.
	 * @throws JavaGenException
	 */
	private boolean isValidVersion (String reportName, String versionName) 
		throws JavaGenException {
		
		boolean retval = false;
		// The cache is checked first; a cached header counts as valid with no spec read.
		String recID = buildRptVrsnName(reportName, versionName); 
		Object o = this.mReportRecords.get(recID);
		if (null == o) {
			IRDA rdaSpec = null;
			JDESpecData data = null;
			// All three key fields are set because the shared key still holds values from the
			// previous lookup.
			this.mKeyRDASPEC1.setReportName(new NID(reportName));
			this.mKeyRDASPEC1.setVersionName(new NID(versionName));
			this.mKeyRDASPEC1.setRecordType(IRDARecord.RDARecordType.RDAREPORT);
			try {
				// selectSingle returns null when no record matches, which leaves the result false.
				data = this.mRdaSpecAccess.selectSingle(this.mKeyRDASPEC1, 3);
				if (null != data) {
					rdaSpec = (IRDA)data.getMetaDataObject();
					String vrsnName = rdaSpec.getVersionName().toString();
					// Caching here lets later getRptSpecRecord calls for the same report and
					// version skip the read.
					this.mReportRecords.put(this.buildRptVrsnName(reportName, vrsnName), rdaSpec);
					retval = true;
				} 
			}
			catch (JDESpecException ese) {
				// Only SPEC_DATA_CREATE_FAILURE is turned into a log entry with result false; any
				// other spec error aborts with SPEC_ACCESS_ERROR.
				if (JDESpecErrorCode.SPEC_DATA_CREATE_FAILURE != ese.getErrorCode()) {
					throw new JavaGenException(JavaGenErrorCode.SPEC_ACCESS_ERROR, ese, ese.getMessage());
				} 
				else {
					Logger.writeErrorLog("Ignoring invalid RDAREPORT record in RDASPEC for " + recID);
				}
			}
		} else {
			retval = true;
		}
		return retval;
	}

	/* (non-Javadoc)
	 * @see com.brivoza.runtime.generator.engine.ReportGenEngine#fetchPODSs(java.lang.Object[], com.brivoza.runtime.generator.model.GeneratorModel)
	 */
	protected void fetchPODSs (Object[] reportList, GeneratorModel model) throws JavaGenException {
		String ds = null;
		for (int iCtr=0; iCtr < reportList.length; iCtr++) {
			ds = this.getPOTemplateID((String)reportList[iCtr]);
			// Reports with no template, or a blank one, add nothing; others add the trimmed name.
			if (! Statics.isNullOrBlank(ds)) {
				model.addItemIntoPODataStructureSet(ds.trim());
			}
		}
	}
	
	/**
	 * Return the Processing Option Data Structure ID.
	 * @param reportName
	 * @return The processing option template name, or null if there is none.
	 * @throws com.brivoza.runtime.generator.JavaGenException
	 */
	private String getPOTemplateID(String reportName) throws JavaGenException {
		String retVal = null;
		// The processing option template is always read from the "+" record, whatever version is
		// being generated.
		IRDA rdaSpec = this.getRptSpecRecord(reportName, "+");
		if (null == rdaSpec) {
			// A missing header is reported through Generator.setError and gives null, not an
			// exception.
			Generator.setError("Retrieving DR_REPORT record for report " + reportName + " failed");
		} 
		else {
			IRDAReport rptSpec = (IRDAReport)rdaSpec.getRDARecord();
			NID o = rptSpec.getPOTemplateName();
			if (null != o) {
				retVal = o.toString();
			}
		}
		return retVal;	
	}

	/**
	 * Returns the report specification data structure or Null if the specification cannot be found.
	 * Table Name : DR_REPORT
	 * @param reportName
	 * @param versionName
	 * @return The report specification data structure or Null if the specification cannot be found.
	 * @throws com.brivoza.runtime.generator.JavaGenException
	 */
	private IRDA getRptSpecRecord(String reportName, String versionName) 
		throws JavaGenException {
		
		String versionKey = this.buildRptVrsnName(reportName, versionName);
		// Cache lookup first; a miss reads the header with the shared key and caches it on
		// success, and a record that does not exist gives null.
		IRDA rs = (IRDA)this.mReportRecords.get(versionKey);
		if (null == rs) {
			JDESpecData      data = null;
			IRDA      rdaSpec = null;
			this.mKeyRDASPEC1.setReportName(new NID(reportName));
			this.mKeyRDASPEC1.setVersionName(new NID(versionName));
			this.mKeyRDASPEC1.setRecordType(IRDARecord.RDARecordType.RDAREPORT);
			try {
				data = this.mRdaSpecAccess.selectSingle(mKeyRDASPEC1, 3);
				if (null != data) {
					rdaSpec = (IRDA)data.getMetaDataObject();
					rs = rdaSpec;
					this.mReportRecords.put(versionKey, rdaSpec);
				}
			} catch (JDESpecException ese) {
				// Spec errors are logged with the report/version key, then rethrown as
				// SPEC_ACCESS_ERROR.
				Logger.writeErrorLog("RDASPEC error for " + versionKey);
				throw new com.brivoza.runtime.generator.JavaGenException(
					com.brivoza.runtime.generator.JavaGenErrorCode.SPEC_ACCESS_ERROR,
					ese, ese.getMessage());
			}
		}
		return rs;
	}
	
	/**
	 * @param reportName
	 * @param versionName
	 * @return May return the template ("+") spec if a version spec cannot be found.
	 * @throws com.brivoza.runtime.generator.JavaGenException
	 */
	private IRDA getRptSpecRcrdOrTmplt(String reportName, String versionName)  
		throws JavaGenException {
		
		IRDA rdaSpec = this.getRptSpecRecord(reportName, versionName);
		if (null == rdaSpec) {
			// Example: ("R1","V2") with no V2 header falls back to ("R1","+"); a request for "+"
			// itself makes no second lookup.
			if (! "+".equals(versionName)) {
				rdaSpec = this.getRptSpecRecord(reportName, "+");
			} 

			if (null == rdaSpec) {
				// The error names the requested version, not "+", even when the fallback was
				// tried.
				throw new JavaGenException(JavaGenErrorCode.METADATA_NOT_FOUND,
					new Object[] { "DR_REPORT", 
						this.buildRptVrsnName(reportName, versionName) });
			} 
		} 

		return rdaSpec;	
	}


	/* (non-Javadoc)
	 * @see com.brivoza.runtime.generator.engine.ReportGenEngine#getPrintInfo(java.lang.String, java.lang.String)
	 */
	protected com.brivoza.system.kernel.PrtInfo  getPrintInfo (String reportName, String versionName)
			 throws com.brivoza.runtime.generator.JavaGenException  {
		
		IRDA      rdaSpec = getRptSpecRcrdOrTmplt(reportName, versionName);
		IRDAReport recData = (IRDAReport)rdaSpec.getRDARecord();
		IRDAPrintInfo printInfo = recData.getPrintInfo();
		
		String   outQ = null, printerName = null;
		// Only printer type 0 takes the output queue and printer name from the two server strings;
		// any other type passes null for both.
		if (0 == printInfo.getPrinterType().toLong()) {
			outQ = printInfo.getServerString1().toString();
			printerName = printInfo.getServerString2().toString();
		}
		
		PrtInfo printInfoObj = new PrtInfo (
				outQ, 
				recData.getReportFlags(),
				printInfo.getPageSize().toInt(),
				(int)printInfo.getPageWidth().toLong(),
				(int)printInfo.getPageHeight().toLong(),
				1,
				printInfo.getPageOrientation().toInt(),
				printInfo.getPageSource().toInt(),
				printerName);
		// Paper type is set only when the header has one; otherwise the PrtInfo keeps its default.
		if (null != recData && null != recData.getPaperType()) {
			printInfoObj.setPrinterPaperType(recData.getPaperType().toString());
		}
		return printInfoObj;
	}
	
	/* (non-Javadoc)
	 * @see com.brivoza.runtime.generator.engine.ReportGenEngine#getQueueName(java.lang.String, java.lang.String)
	 */
	protected String getQueueName(String reportName, String versionName)  throws JavaGenException {
		
		IRDA      rdaSpec = getRptSpecRcrdOrTmplt(reportName, versionName);
		IRDAReport recData = (IRDAReport)rdaSpec.getRDARecord();
		IRDAPrintInfo printInfo = recData.getPrintInfo();
		// The queue name is trimmed, so padding in the spec field does not reach the caller.
		return printInfo.getQueueName().toString().trim();
	}
	
	/* (non-Javadoc)
	 * @see com.brivoza.runtime.generator.engine.ReportGenEngine#fetchSpecs(java.lang.String, java.lang.String, java.lang.String)
	 */
	protected void fetchSpecs(String reportName, String vrsnName, String systemCode) throws com.brivoza.runtime.generator.JavaGenException {
		JDESpecResultSet rs = null;
		// Specs are reloaded only when the report changes. releaseSpecs(MD_RELEASE) must run first, or
		// sections from the previous report would stay mixed into the tables.
		if (! this.mCurrentReportName.equals(reportName)) {
			releaseSpecs(MD_RELEASE);
			this.mCurrentReportName = reportName;
			// Resetting the version forces the driver search below to run for the new report, even
			// if the version name is the same as before.
			this.mCurrentVersionName = "";
			// Only the report name is set before selecting with index 1, and parseRecord files
			// each returned record by its own version, so records of several versions can share
			// the tables.
			this.mKeyRDASPEC1.setReportName(new NID(reportName));
			IRDA rdaSpec = null;
			JDESpecException ese = null;
			try {
				rs = this.mRdaSpecAccess.select(mKeyRDASPEC1, 1);
				while (rs.hasNext()) {
					JDESpecData data = rs.fetchNext();
					rdaSpec = (IRDA)data.getMetaDataObject();
					this.parseRecord(rdaSpec);
				}
			} catch (JDESpecException e) {
				ese = e;
				// Tables partly filled before the error are released, and mCurrentReportName goes
				// back to "", so the next call reloads from the start.
				releaseSpecs(MD_RELEASE);
				Logger.writeErrorLog("RDASPEC error for sections of " + 
					this.buildRptVrsnName(reportName, vrsnName));
				throw new JavaGenException(JavaGenErrorCode.SPEC_ACCESS_ERROR,	ese, ese.getMessage());
			} 
			finally {
				if (null != rs) {
					rs.close();
				}
			}
		}
	
		// Example: fetchSpecs("R1","V1") then fetchSpecs("R1","V2") reuses the loaded records and
		// reruns only findDriverSection.
		if (! this.mCurrentVersionName.equals(vrsnName)) {
			this.mCurrentVersionName = vrsnName;
			this.findDriverSection(reportName, vrsnName);
		}

	}
	
	/**
	 * Parses a RDA spec record for all the possible record types and stores it in the
	 * tables keyed by version and section.
	 * @param rdaSpec
	 */
	private void parseRecord (IRDA rdaSpec) {
		
		UnsignedInt uID = null;
		IRDARecord o = null;
		o = rdaSpec.getRDARecord();
		String vrsn = rdaSpec.getVersionName().toString();
		String vkey = null;
		// Each record is filed by its kind; section, criterion, object and sort records each go to
		// their own table, and any other record type is ignored.
		if (o instanceof IRDASection) {
			IRDASection sectRec = (IRDASection) o;
			uID = sectRec.getSectionID();
			// Example: version "V1" with section ID 3 gives the key "V1_3".
			vkey = this.buildVsName(vrsn, uID);
			this.mSectionRecords.put(vkey, sectRec);
			Vector v = (Vector) this.mSectionList.get(vrsn);
			if (null == v) {
				v = new Vector();
				this.mSectionList.put(vrsn, v);
			}
			// The ID list keeps read order, and getSectionList walks it to fill
			// mSectionsInVersion.
			v.add(uID);
		} else if (o instanceof IRDASelect) {
			IRDACriterion critRec = (IRDACriterion) o;
			uID = critRec.getSectionID();
			vkey = this.buildVsName(vrsn, uID);
			this.mCritRecords.put(vkey , critRec);
			Vector v = (Vector) this.mCritList.get(vrsn);
			if (null == v) {
				v = new Vector();
				this.mCritList.put(vrsn, v);
			}
			v.add(uID);
		} else if (o instanceof IRDAObject) {
			IRDAObject ObjRec = (IRDAObject) o;
			vkey = this.buildVsName(vrsn, ObjRec.getSectionID());
			Hashtable h = (Hashtable) this.mObjRecords.get(vkey);
			if (null == h) {
				h = new Hashtable();
				this.mObjRecords.put(vkey, h);
			}
			// Within a section, objects are keyed by object ID, so a later record with the same ID
			// replaces the earlier one.
			h.put(ObjRec.getObjectID(), ObjRec);
		} 
		else if (o instanceof IRDASort) {
			IRDASort SortRec = (IRDASort) o;
			vkey = this.buildVsName(vrsn, SortRec.getSectionID());
			Vector sortVect = (Vector) this.mSortRecords.get(vkey);
			if (null == sortVect) {
				sortVect = new Vector();
				this.mSortRecords.put(vkey, sortVect);
			}
			// Sort records are kept in read order, which fetchSortList copies into its array.
			sortVect.add(SortRec);
		} 
	}
	
	/**
	 * releases tables with non-constant data.  Typically after a version is processed.
	 * @param code Tells system what to release. Only the report release code (2) clears the tables.
	 */
	protected void releaseSpecs(int code) {
		
		// Any other code leaves the tables as they are; mReportRecords, mF983051, mReportNames and
		// the TC caches are never cleared here and survive from report to report.
		if (MD_RELEASE == code) {
			this.mSectionRecords.clear();
			this.mSectionList.clear();
			this.mSectionsInVersion.clear();
			this.mCritRecords.clear();
			this.mCritList.clear();
			this.mObjRecords.clear();
			this.mSortRecords.clear();
			this.mRptDriverSectionID = null;
			this.mCurrentReportName = "";
		}
	}

	/**
	 * Examines the report to find the section ID of the driver section.
	 * Since, there is no way the system could "figure out" the version flag, it basically
	 * uses a heuristic approach to finding the section.
	 * 
	 * Collects the sections of the template and the version, then takes the upper most
	 * non-conditional top level section of a valid type that has a view.  If there is none,
	 * conditional sections are allowed as well.
	 */
	private void findDriverSection(String reportName, String versionName) {
		// Both are reset so a failed search leaves no driver from the previous version.
		this.mRptDriverSectionID = null;
		this.mSectionsInVersion.clear();

		// "+" sections are loaded first and the version's sections second, so a version section
		// with the same ID overwrites the template one.
		this.getSectionList("+"); 
		this.getSectionList(versionName);
		Object[] keys = this.mSectionsInVersion.keySet().toArray();
		// Sorting the section IDs ascending fixes the scan order; getConditionalDriver's pick and
		// tie-breaking in getLevelOneDriver both depend on it.
		Arrays.sort(keys);
		IRDASection driver = this.getLevelOneDriver(keys);

		// Firewall.  Using more liberal algorithm.
		if (null == driver) {
			driver = this.getConditionalDriver(keys);
		}

		if (null != driver) {
			this.mRptDriverSectionID = driver.getSectionID();
		} 
		else { // we got a problem
			// With no driver, mRptDriverSectionID stays null; selection then uses section 0 and no
			// criteria, and the sequence spec gets no order-by columns.
			Logger.writeStatusLog(buildRptVrsnName(reportName, versionName) + " has NO driver section.");
		}
	}

	/**
	 * Loads sections into the hashtable for possible
	 * driver section info.
	 * @param versionName
	 */
	private void getSectionList(String versionName) {
		String uid = null;
		UnsignedInt idNo = null;
		IRDASection section = null;
		// A version with no section records adds nothing.
		Vector vec = (Vector) this.mSectionList.get(versionName);
		if (null != vec) {
			for (Iterator i=vec.iterator(); i.hasNext(); ) {
				idNo = (UnsignedInt) i.next();
				uid = this.buildVsName(versionName, idNo);
				section = (IRDASection) this.mSectionRecords.get(uid);
				// IDs whose record is missing from mSectionRecords are skipped.
				if (null != section) {
					this.mSectionsInVersion.put(idNo, section);
				} 
			}
		}
	}

	/**
	 * Find the upper most of all non-conditional sections that can be the driver.
	 * @return The section found, or null.
	 */
	private IRDASection getLevelOneDriver(Object[] keys) {
		IRDASection sect = null;
		IRDASection retVal = null;
		for (int i=0; i < keys.length; i++) {
			sect = (IRDASection) this.mSectionsInVersion.get(keys[i]); 
			// A candidate needs a view, one of the four accepted types, to be top level and not
			// excluded, and here it must also not be conditional.
			if  (this.hasView(sect) && this.isValidKahunaSectionType(sect) && this.canBePrimarySection(sect)  && 
					! this.isConditional(sect)) { 
				if (null == retVal) {
					retVal = sect;
				} else if (this.isMoreTopish(retVal, sect)) {
					retVal = sect;
				}
			} 
		}
		return retVal;
	}

	/**
	 * Get the first section, in key order, that can be the driver, conditional ones included.
	 */
	private IRDASection getConditionalDriver(Object[] keys) {
		IRDASection sect = null;
		IRDASection retVal = null;
		for (int i=0; i < keys.length; i++) {
			sect = (IRDASection) this.mSectionsInVersion.get(keys[i]); 
			if  (this.hasView(sect) && this.isValidKahunaSectionType(sect) && this.canBePrimarySection(sect)) {
				retVal = sect; 
				// Setting i to keys.length ends the loop, so the candidate with the lowest section
				// ID wins, not the topmost one.
				i = keys.length;
			}
		}
		return retVal;
	}

	/**
	 * Should only be used with valid product sections.
	 */
	private boolean isMoreTopish(IRDASection left, IRDASection right) {
		boolean retVal = false;
		// True only when right is strictly higher on the page, that is, has a smaller top
		// coordinate.
		if (right.getTopCoordinate().toLong() < left.getTopCoordinate().toLong()) {
			retVal = true;
		}
		return retVal;
	}

	/**
	 * Check to see that the name is not null and the name is greater that zero. 
	 * @param sect
	 * @return if the section has a view
	 */
	private boolean hasView(IRDASection sect) {
		boolean rtnVal = false;
		NID nid = sect.getViewName();
		// A view name made only of spaces counts as no view.
		if (null != nid && nid.toString().trim().length() > 0) {
			rtnVal = true;
		}
		return rtnVal;
	}

	/**
	 * Tests bit 1 of the section style flags with Util.BitTest.
	 */
	private boolean isConditional (IRDASection sect) {
		return Util.BitTest(sect.getSectionStyleFlags(), 1);
	}
	
	/**
	 * Only GROUP, COLUMNAR, TABULAR and LABELS sections can be chosen as driver.
	 */
	private boolean isValidKahunaSectionType (IRDASection sect) {
		boolean result = false;
		IRDASection.RDASectionType type = sect.getSectionType();
		if ( IRDASection.RDASectionType.GROUP == type || IRDASection.RDASectionType.COLUMNAR == type ||
			 IRDASection.RDASectionType.TABULAR == type || IRDASection.RDASectionType.LABELS == type ) {
			result = true;
		}
		return result;		
	}

	private boolean canBePrimarySection (IRDASection sect) {
		// A section is rejected when its property flags have the NON_PRIME_SECTS bit set or when
		// it has a parent, that is, a parent section ID other than 0.
		boolean exclude = Util.BitTest((int)sect.getSectionPropertyFlags().toLong(), NON_PRIME_SECTS);
		boolean topLevel = (0L == sect.getParentSectionID().toLong());
		return (!exclude && topLevel);
	}

	/**
	 * Returns the available objects.
	 */
	private Vector createAvailableObjects(Generator gen, String reportName, String versionName, String currentLanguage)
		throws  JavaGenException {
		
		NID driverViewName = null;
		NID poTemplateName = null;
		NID reportDSName = null;
		
		// PO template and report data structure names come from the "+" header; when it is missing
		// both stay null.
		IRDA rptSpec = this.getRptSpecRecord(reportName, "+"); 
		if (null != rptSpec) {

			IRDAReport recData = (IRDAReport)rptSpec.getRDARecord();
			poTemplateName = recData.getPOTemplateName();
			reportDSName = recData.getReportDSName();
		}
			
		// Driver view name stays null when no driver section was found.
		if (null != this.mRptDriverSectionID) {
			IRDASection drvSection = (IRDASection)this.mSectionsInVersion.get(this.mRptDriverSectionID);
			driverViewName = drvSection.getViewName();
		} 
		
		// Report variables and the system value are gathered first, then passed with the three
		// names to AvailObjs.fetchAOList4Report, whose result is cleaned and sorted.
		Vector retVal = this.addGlobalVariableObjects(gen, reportName, versionName, currentLanguage);
		this.addSystemValues(retVal);
		return sortAvailableObjectList( 
				AvailObjs.fetchAOList4Report(
					gen, 
					poTemplateName, 
					reportDSName, 
					driverViewName, 
					retVal, 
					currentLanguage));
	}


	/**
	 * Sorts all available objects.
	 */
	private static Vector sortAvailableObjectList (Vector AOs) {
		
		CGenericDSObject obj = null;
		// Display strings are cleaned before sorting so the order reflects the cleaned text.
		for (Iterator i=AOs.iterator(); i.hasNext(); ) {
			obj = (CGenericDSObject)i.next();
			fixGenObjDisplayString(obj);
		}
		Collections.sort(AOs, new AOComparator());
		return AOs; 		
		
	}

	private static class AOComparator implements Comparator {
		public int compare(Object o1, Object o2) {
			// Plain String.compareTo, so ordering is case-sensitive and by character code.
			return ((CGenericDSObject)o1).getDisplayString().compareTo(((CGenericDSObject)o2).getDisplayString());
		}
	}

	/**
	 * Example: ("V1", 3) gives "V1_3" and ("+", 3) gives "+_3"; every version- and section-keyed
	 * table uses this form.
	 */
	private String buildVsName(String vrsnName, UnsignedInt uidSectID) {
		StringBuffer sb = new StringBuffer(vrsnName);
		sb.append("_");
		sb.append(uidSectID.toString());
		return sb.toString();
	}
	
	/**
	 * @param nodes
	 * @param i
	 * @return The offset of the or operator.  0 if the or operator does not exist.
	 */
	private int findOrOffsetValue(ICriteriaNode[] nodes, int i) {
		int retVal = 0;
		// The last node's operator is never checked, since it links to nothing.
		int check = nodes.length - 1;
		if (i < check) {
			// Example: nodes A AND B OR C with i=1 gives 1 because B itself is followed by OR.
			if (ICriteriaNode.LOGICAL_OP.OR == nodes[i].getNextOperator()) {
				retVal = 1;
			} else {
				// Otherwise the first later node followed by OR, before the last one, is found;
				// with i=0 in the same example, ii=1 matches and the result is 1-0+1 = 2.
				for (int ii=i+1; 0 == retVal && ii < check; ii++) {
					if (ICriteriaNode.LOGICAL_OP.OR == nodes[ii].getNextOperator()) {
						retVal = ii;
					} 
				}
				if (0 != retVal) {
					retVal = retVal - i + 1;
				}
			}
		}
		return retVal;
	}

	/**
	 * @param node
	 * @param i
	 * @param end
	 * @return 1 if the node is followed by an and operator, otherwise 0.
	 */
	private int findAndOffsetValue(ICriteriaNode node, int i, int end) {
		int retVal = 0;
		// The last node gets 0 even when its stored operator is AND.
		if (i < end - 1 && ICriteriaNode.LOGICAL_OP.AND == node.getNextOperator()) {
			retVal = 1;
		}
		return retVal;
	}

	/**
	 * Returns the data selection for a table conversion or a report.
	 * @param gen
	 * @param model
	 * @param reportName
	 * @param vrsnName
	 * @param currentLanguage
	 * @param isTemplate
	 */
	protected CDataSelectionInfo getSelectionInfo(Generator gen, GeneratorModel model, String reportName, String vrsnName, 
				String currentLanguage, boolean isTemplate) 
				throws JavaGenException {
		
		CDataSelectionInfo result = null;
		// isTemplate sends the request down the TC path; otherwise the report path uses the driver
		// section loaded by fetchSpecs.
		if (isTemplate) {
			result = this.getTCSelection(gen, model, reportName, vrsnName, currentLanguage);
		} else {
			result = this.getReportSelection(gen, reportName, vrsnName,currentLanguage);
		}
		return result;
	}

	/**
	 * Builds TC selection from its criteria and available objects; the available objects come only
	 * when a TC header is present, and an empty vector stands in otherwise.
	 */
	private CDataSelectionInfo getTCSelection(Generator gen, GeneratorModel model, String templateName, String vrsnName, String currentLanguage) 
	throws JavaGenException {
		
		// Specs are read only if no TC header is current; releaseTCSpecs clears it so the next
		// call reads again.
		if (null == this.mTCRecord) {
			this.fetchTCSpecs(templateName, vrsnName);
		}

	
		CSelectionSpec selSpec = this.getTCSelectionSpec(templateName, vrsnName);
		Vector AOs = null;
		
		if (null != this.mTCRecord) {
			try {
				AOs = getTCAvailableObjects(gen, model, templateName, currentLanguage);
			}
			catch (JavaGenException jge) {
				JavaGenException ex = jge;
				// INTERNAL_ERROR is rewrapped as INVALID_TC_OBJECT carrying template, version and
				// the original message; other codes are rethrown unchanged.
				if (jge.getErrorCode() == JavaGenErrorCode.INTERNAL_ERROR) {
					ex = new JavaGenException(JavaGenErrorCode.INVALID_TC_OBJECT, jge, new Object[] { templateName, vrsnName, jge.getMessage() });
				}
				throw ex;
			}
			// Available objects get the same display cleanup and sort as the report path.
			AOs = this.sortAvailableObjectList(AOs);
		}	
		
		if (null == AOs) {
			AOs = new Vector();
		}
		return new CDataSelectionInfo(selSpec, AOs);
	}

	/**
	 * Returns the data columns of the table conversion, or those of its template
	 * if the table conversion has none.
	 * @param templateName
	 * @return The data columns.
	 * @throws JavaGenException
	 */
	private Collection getTCColumns(String templateName) throws JavaGenException {
		// A TC header with no data columns falls back to the "+" template's columns.
		Collection cols = mTCRecord.getDataColumns();
		if (cols.isEmpty()) {
			ITCHeader template = this.fetchTCTemplate(templateName);
			cols = template.getDataColumns();
		}
		return cols;
	}


	/**
	 * A header with no input tables takes tables, columns, interconnect template and PO template
	 * from the "+" template; otherwise its own tables and templates are used, with columns from
	 * getTCColumns.
	 */
	private Vector getTCAvailableObjects(Generator gen, GeneratorModel model, String templateName, String currentLanguage)
			throws JavaGenException {
	
		Vector AOs = null;
		Collection itBases = mTCRecord.getInputTables();
		if (itBases.isEmpty()) {
			AOs = this.getTCTemplateAOs(templateName, gen, model, currentLanguage);
		}
		else {
			AOs = this.buildTCAOList(itBases, getTCColumns(templateName), gen, model, mTCRecord.getInterconnectTemplate(), mTCRecord.getPOTemplate(), currentLanguage);	
		}
		return AOs;
	}

	/**
	 * Used to get AOs from a Template, and not the interconnect itself
	 * @param templateName
	 * @param gen
	 * @return The available objects of the template.
	 * @throws com.brivoza.runtime.generator.JavaGenException
	 */
	private Vector getTCTemplateAOs(String templateName, Generator gen, GeneratorModel model, String currentLanguage)
				throws JavaGenException {
		ITCHeader template = this.fetchTCTemplate(templateName);
		return this.buildTCAOList(template.getInputTables(), getTCColumns(templateName), 
								  gen, model, template.getInterconnectTemplate(), template.getPOTemplate(), currentLanguage);
	}


	/**
	 * Every input table appends into one shared vector, and the standard objects for the
	 * interconnect and PO templates are added once after all tables.
	 */
	private Vector buildTCAOList(Collection inputTables, Collection dataColumns, Generator gen, GeneratorModel model, 
											   NID interconnectTemplate, NID poTemplate, String currentLanguage) throws JavaGenException{
		Vector AOs = new Vector();
		for (Iterator i=inputTables.iterator(); i.hasNext();  ) {
			AvailObjs.getTCAvailableObjects(gen, model, AOs, (ITCInputTable)i.next(), dataColumns, currentLanguage);
		}
		AvailObjs.getStandardTCAOs(gen, AOs, interconnectTemplate, poTemplate);
		return AOs;
	}

	/**
	 * @param templateName
	 * @param vrsnName
	 * @return The selection spec, never null.
	 */
	private CSelectionSpec getTCSelectionSpec(String templateName, String vrsnName) 
		throws JavaGenException {
		
		CSelectionSpec selSpec = null;
		// For "+", criteria come straight from the template's input tables.
		if (vrsnName.equals("+")) {
			selSpec = this.getTCSelectionSpecFromTemplate(templateName, "+");
		}
		else {
			// we look at TC spec first.
			Iterator i = mTCRecord.getProperties().iterator();
			ITCProperty property = null;
			boolean found = false;	
			Vector critNodes = null;	
			while (! found && i.hasNext()) {
				property = (ITCProperty)i.next();
				// The first criterion property that has nodes wins; any later criterion properties
				// are ignored.
				if (ITCProperty.TCPropertyType.eTCPropCritObj == property.getType()) {
					ICriteriaHeader header = property.getCriteriaHeaderPropertyValue();
					if (header.getNodes().size() > 0) {
						found = true;
						critNodes = this.getCritNodesFromHeader(header);
						selSpec = new CSelectionSpec(templateName, vrsnName, 0);
						selSpec.setCritNodes(critNodes);
					}
				}
			}
			
			if (! found) {
				// No usable criterion property on the version means the template's input-table
				// criteria are used.
				selSpec = this.getTCSelectionSpecFromTemplate(templateName, vrsnName);
			}
			
		}

		// When nothing is found, an empty node list is set so callers get a spec, never null.
		if (null == selSpec) {
			selSpec = new CSelectionSpec(templateName, vrsnName, 0);
			selSpec.setCritNodes(new Vector());
		}
		return selSpec;
	}
	
	/**
	 * @param templateName
	 * @param vrsn
	 * @return The selection spec of the first input table of the template that has criteria.
	 */
	private CSelectionSpec getTCSelectionSpecFromTemplate(String templateName, String vrsn) 
		throws JavaGenException {
		
		// Only the first input table with non-empty criteria is used; an empty list results when
		// none has any.
		CSelectionSpec selSpec = new CSelectionSpec(templateName, vrsn, 0);
		ITCHeader template = this.fetchTCTemplate(templateName);
		Collection itCol = template.getInputTables();
		boolean found = false;
		Vector nodes = null;
		// Get First one.  Don't bother trying to join
		Iterator i = itCol.iterator();
		ICriteriaHeader  header = null;
		ITCInputTable  table = null;
		while (! found && i.hasNext() ) {
			table = (ITCInputTable)i.next();
			header = table.getCriteriaHeader();
			if (null != header && header.getNodes().size() > 0) { 
				nodes = this.getCritNodesFromHeader(header);
				found = true;
			}
		} 
		if (null == nodes) {
			nodes = new Vector();
		}
		selSpec.setCritNodes(nodes);
		return selSpec;
	}

	
	/**
	 * @param gen
	 * @param reportName
	 * @param vrsnName
	 * @return CDataSelectionInfo
	 */
	private CDataSelectionInfo getReportSelection(Generator gen, String reportName, String vrsnName, String currentLanguage) 
		throws JavaGenException {
		
		// Without a driver, the selection is built for section 0 with no criteria.
		int driverSectionID = 0;
		if (null != this.mRptDriverSectionID) {
			driverSectionID = (int)this.mRptDriverSectionID.toLong();
		}
		CSelectionSpec selSpec = new CSelectionSpec(reportName, vrsnName, driverSectionID);
		Vector nodes = null;
		// fetchCriteria returns null for a null section ID, so no driver also means no criteria.
		IRDACriterion drCritSpec = this.fetchCriteria(vrsnName, this.mRptDriverSectionID);
		if (null != drCritSpec) {
			ICriteriaHeader header = drCritSpec.getCriteriaSpec();
			if (header.getNodes().size() > 0) {
				nodes = this.getCritNodesFromHeader(header);
			}
		}
		if (null == nodes) {
			nodes = new Vector();
		}
		selSpec.setCritNodes(nodes);
		// Available objects are built from the same tables and driver section, so fetchSpecs for
		// this report and version must have run first.
		Vector availableDSs = this.createAvailableObjects(gen, reportName, vrsnName, currentLanguage);
		return new CDataSelectionInfo(selSpec, availableDSs);
				
	}

	/**
	 * @param header
	 * @return The criterion nodes of the header.
	 */
	private Vector getCritNodesFromHeader(ICriteriaHeader header) 
		throws JavaGenException {
		
		// Get Criteria
		ICriteriaNode[] nodes = (ICriteriaNode[])header.getNodes().toArray(CRIT_NODE_ARRAY_TYPE);
		Vector nVect = new Vector();
		int nextOp = 0, orOffset = 0;
		ICriteriaNode criterion = null;
		for (int i=0, last = nodes.length; i < last; i++) {
			criterion = nodes[i];
			// Example: A AND B OR C gives (nextOp, orOffset) of (1, 2) for A, (0, 1) for B and (0,
			// 0) for C.
			nextOp = this.findAndOffsetValue(criterion, i, last);
			orOffset = this.findOrOffsetValue(nodes, i);
			// Subject and predicate both use the criterion's data type; only the predicate flag
			// lets a literal replace it.
			nVect.addElement(new CCriterionNode(
				this.allocGenericSubject(criterion.getSubject(), criterion.getDataType()),
				this.allocGenericPredicate(criterion.getPredicate(), criterion.getDataType()),
				criterion.getCompType().toInt(),
				nextOp,
				orOffset, 
				criterion.isProtected()
				)
			);
		}
		return nVect;
	}

	/**
	 * Gets the Criterion from the hashtable by first looking for a matching record based on
	 * the version.  If that fails, it looks wild card as a fall back.
	 * @param vrsnName
	 * @param uidSectionID
	 * @return The found record, or null if it cant be located.
	 */
	private IRDACriterion fetchCriteria(String vrsnName, UnsignedInt uidSectionID) {
		IRDACriterion record = null;
		if (null != uidSectionID) {

			String uid = this.buildVsName(vrsnName, uidSectionID);
			record = (IRDACriterion) this.mCritRecords.get(uid);
			// A version without its own criterion for the section falls back to the "+" record.
			if (null == record) {
				uid = this.buildVsName("+", uidSectionID);
				record = (IRDACriterion) this.mCritRecords.get(uid);
			}
		}
		return record;
	}

	
	/**
	 * @param obj
	 * @param VALTYPE
	 * @return The subject object.
	 */
	private CGenericDSObject allocGenericSubject(DataStructObject obj, JdeEVDT VALTYPE) throws JavaGenException {
		return this.allocGenericObject(obj, VALTYPE, false);
	}

	/**
	 * @param obj
	 * @param VALTYPE
	 * @return The predicate object.
	 */
	private CGenericDSObject allocGenericPredicate(DataStructObject obj, JdeEVDT VALTYPE) throws JavaGenException {
		return this.allocGenericObject(obj, VALTYPE, true);
	}
	
	/**
	 * @param obj
	 * @param VALTYPE
	 * @return The new created object.
	 */
	private CGenericDSObject allocGenericObject(DataStructObject obj, JdeEVDT VALTYPE, boolean boolPredicate) throws JavaGenException {
		
		Object retVal = null;
		// Starts from the criterion's data type; only a literal can replace it.
		int EVDT = VALTYPE.toInt();
		switch (obj.getDSOType().toInt()) {
			// Type codes 6, 9 and 26 all become a member object built from item ID and template
			// name.
			case 6:
			case 9:
			case 26:
				retVal = new CDSMemberObject(
					(int)((DSOMember)obj).getItemID().toLong(), 
					((DSOMember)obj).getTemplateName().toString()
				);
			break;
			
			case 12:
				GenLitObj gObj = buildGenLit((DSOLiteral)obj, boolPredicate);
				// For a literal subject, buildGenLit leaves the EVDT at 0, so the object gets 0
				// instead of the criterion's type.
				EVDT = gObj.getEVDT();
				retVal = gObj.getObj();
			break;
			
			case 5:
				retVal = buildGenCol((DSOBusViewTableColumn)obj);
			break;
			
			case 34:
				retVal = buildGenImpCol((DSOInputColumn)obj);
			break;

			case 16:
				retVal = new CReportVarObject(
					(int)((DSOReportVariable)obj).getSectionID().toLong(), 
					(int)((DSOReportVariable)obj).getVariableID().toLong() 
				);
			break;

			// Code 21 gives an object only for JDEDateType; any other data type leaves it null.
			case 21:
				if (JdeEVDT.JDEDateType == VALTYPE) {
					// JDEDateType
					retVal = new CSystemValueObject ( 
						(int)((DSOSystemValue)obj).getValueID().toLong() );
				}
			break;
			
			case 37:
				// Code 37 maps JDEDateType to special value 6 and JDEUTimeType to 7; other data
				// types leave it null.
				if ((JdeEVDT.JDEDateType == VALTYPE) || (JdeEVDT.JDEUTimeType == VALTYPE)) {
					if (JdeEVDT.JDEDateType == VALTYPE) {
						retVal = new CSpecialValueObject(6);
					}
					if (JdeEVDT.JDEUTimeType == VALTYPE) {
						retVal = new CSpecialValueObject(7);
					}
				}
			break;
		}
		
		// Type codes not listed above, and the data-type cases that build nothing, return null
		// with no common fields set.
		if (null != retVal) { // set common information.
			((CGenericDSObject)retVal).setType(obj.getDSOType().toInt());
			((CGenericDSObject)retVal).setIdEVDT(EVDT);
			fixGenObjDisplayString((CGenericDSObject)retVal);
		}
		return (CGenericDSObject)retVal;
	}

	/**
	 * Cleans the display strings of non-literal objects; this runs both when a criterion object is
	 * built and again before the available-object list is sorted.
	 */
	private static void fixGenObjDisplayString (CGenericDSObject obj) {
		if (obj.getType() != 12) { // literals keep their display
			String display = obj.getDisplayString();
			if (display != null) {
				// We need to replace all double quotes because the database files
				// use them as separators :-(
				
				// Since also the database has a problem
				// with newline and return characters too, we remove those.
				display = Statics.replace(display.replace('"', '\''), "\r", "");
				display = Statics.replace(display, "\n", "");
				obj.setDisplayString(display);
			}
		}		
	}

	/**
	 * A null dictionary or table name becomes "", so CICObject never gets null for either.
	 */
	private CICObject buildGenImpCol(DSOInputColumn obj) {
		
		int tableSeq = obj.getTableSequence();
		int dataSeq = obj.getDataItemSequence();
		IDBREF dbref = obj.getDBREF();
		String dict = null, table = null;
		NID dictID = dbref.getSzDict();
		if (null != dictID) {
			dict= dictID.toString();
		} else {
			dict = "";
		}
		NID nTable = dbref.getSzTable();
		if (null != nTable) {
			table= nTable.toString();
		} else {
			table = "";
		}
		
		
		return new CICObject(tableSeq, dataSeq, dict, table);
	}
	
	/**
	 * @param col
	 * @return The business view column object.
	 */
	private CBCObject buildGenCol(DSOBusViewTableColumn col) {

		String bvwName = null;
		String tblName = null;
		IDBREF dbref = col.getDbref();
		NID view = col.getView();
		// View and table names stay null when absent; the dictionary name is read directly.
		if (null != view) {
			bvwName = view.toString();
		}
		NID nTbl = dbref.getSzTable();
		if (null != nTbl) {
			tblName= nTbl.toString();
		}
		
		CBCObject retVal = new CBCObject(bvwName, dbref.getSzDict().toString(), tblName);
		// The DBREF instance number is copied so columns of repeated tables stay distinct.
		retVal.setInstance((int)dbref.getIdInstance());
		return retVal;
	}
		
	/**
	 * @param objLit
	 * @param boolPredicate
	 * @return GenLitObj
	 */
	private GenLitObj buildGenLit(DSOLiteral objLit, boolean boolPredicate) 
		throws JavaGenException {
		
		GenLitObj retObj = new GenLitObj();
		String temp = null;
		Vector  datum = new Vector();
		int litType = 0;
		
		// Determine the type.
		DSOLiteral.LiteralType type = DSOLiteral.LiteralType.getTypeOfLiteral(objLit);
		// Item literals are type 1 with one value, lists type 2 with each value, ranges type 3
		// with start then end.
		if (DSOLiteral.LiteralType.LITERALTYPE_ITEM == type) {
			litType = 1;
			DSOLiteralItem item = (DSOLiteralItem)objLit;
			// EVDT is set only for predicates: items take their own data type, lists and ranges
			// take StringType.
			if (boolPredicate) {
				retObj.setEVDT(item.getDataType().toInt());
			}
			try {
					// Char and string give the literal text, long and int give decimal text, and
					// ID gives its long value as decimal.
					switch (item.getDataType().toInt()) {
						case DataTypes.EVDT_CHAR:	  
						case DataTypes.EVDT_STRING:
							temp = item.getStringLiteral();
							break;
						case DataTypes.EVDT_LONG:
						case DataTypes.EVDT_INT:
							temp = Integer.toString(item.getIntLiteral());
							break;
						case DataTypes.EVDT_ID:
							temp = Long.toString(item.getIDLiteral().toLong());
							break;
						// Struct literals log a warning and fall through into the default case,
						// which throws.
						case DataTypes.EVDT_STRUCT:
							Logger.writeStatusLog("Warning - Struct Literal found in ER line that does not support Struct literals.  Ignoring literal.");
							// struct literals are still reported as corrupt
						default:
							throw new JavaGenException(JavaGenErrorCode.CORRUPT_ER_LITERAL, 
									new Object[] { item.getDataType(), "Report Object CRENODE Literal"});
					}			
			} catch (IllegalCallException ice) {
				temp = null;
				Logger.writeErrorLog("Error getting string literal from DSOLiteral, " + item + 
									 ".  CLiteralObject object being created with null String.  Error : " + ice.getMessage());
				// The failed read is logged with the item, then rethrown as SPEC_ACCESS_ERROR.
				throw new JavaGenException(JavaGenErrorCode.SPEC_ACCESS_ERROR, ice);		
			}	
			datum.addElement(temp);
		}
		else if (DSOLiteral.LiteralType.LITERALTYPE_RANGE == type) {
			litType = 3;
			if (boolPredicate) {
				retObj.setEVDT(JdeEVDT.StringType.toInt());
			}
			DSOLiteralRange range = (DSOLiteralRange)objLit;
			datum.addElement(range.getStartValue());
			datum.addElement(range.getEndValue());
		} 
		else if (DSOLiteral.LiteralType.LITERALTYPE_LIST == type) {
			litType = 2;
			if (boolPredicate) {
				retObj.setEVDT(JdeEVDT.StringType.toInt());
			}
			DSOLiteralList dList = (DSOLiteralList)objLit;
			String[] lits = dList.getLiteralValues();
			for (int i=0; i < lits.length; i++) {
				datum.addElement(lits[i]);
			}
		}

		// A literal that is neither item, range nor list leaves the object null, so
		// allocGenericObject returns null for it.
		if (0 !=  litType) {
			retObj.setObj(new CLiteralObject(litType, datum));
		}
		return retObj; 
	}

	/**
	 * Object used for returning the AO and EVDT.
	 */
	private class GenLitObj {
		/**
		 * Stays 0 unless buildGenLit sets it, which it does only for predicates.
		 */
		private int mEVDT = 0;
		private CGenericDSObject mObject = null;
		public GenLitObj() {}
		public void setEVDT(int EVDT) {	mEVDT = EVDT; }
		public int getEVDT() {	return mEVDT; }
		public void setObj(CGenericDSObject obj) {	mObject = obj; }
		public CGenericDSObject getObj() { return mObject; }
	}
	
	/**
	 * Gets the SequenceSpec
	 * Sets the records up.
	 */
	protected CSequenceSpec getSequenceSpecs(com.brivoza.runtime.generator.Generator gen, 
										  String reportName, String vrsnName, 
										  String currentLanguage)  
		throws JavaGenException {
		long sortFlags = 0;
		int indexNo =  0;
		String table = null;
		byte dir = (byte) 'A';
		String dict = null;
		String ctrlText = null;
		COrderByCols order = null;
		CSequenceSpec rs = null;
		Vector orderByCols = new Vector();
		// Columns of the driver's business view; null when there is no driver or view, giving an
		// empty order-by list.
		Vector cols = this.getDriverBSVWCols(gen);
		if (null != cols) {
			Iterator i = cols.iterator();
			// Version sort records are used when the version has any; otherwise the "+" ones.
			IRDASort[] sortAry = this.fetchRDASortFromSection(vrsnName, this.mRptDriverSectionID );
			IDBREF parent = null;
			DBRef col = null; 
			IRDASort sort = null;
			
			DDGenEngine dde = gen.getDDGenEngine();
			// Decides once for all columns whether sort object IDs are shifted down by one.
			boolean rts = hasBadIndex(cols, sortAry);
			while (i.hasNext()) {
				col = (DBRef)i.next();
				dict = String.valueOf(col.getDict());
				table = String.valueOf(col.getTable());
				order = null;
				// Control text for the column's dictionary item in the current language, passed
				// along in each order-by entry.
				ctrlText = dde.getDDDictWithControlText(gen, dict).getControlText(currentLanguage, null, 1, true);
				if (sortAry.length > 0) {
					sort = null;
					// The first sort record whose parent dictionary and table both equal the
					// column's is used.
					for (int ii=0; null == sort && ii < sortAry.length; ii++) {
						parent = sortAry[ii].getParentDBRef();
						if (null != parent 
								&& null != parent.getSzDict()
								&& dict.equals(parent.getSzDict().toString()) 
								&& null != parent.getSzTable()
								&& table.equals(parent.getSzTable().toString()))  
						{
							sort = sortAry[ii];
						}
					}
					
					if (null != sort) {
						sortFlags = sort.getSortPropertyFlags().toLong();
						int descending = 0;
						// Flag value 2 marks descending and 1 marks prefetch; each becomes a 0/1
						// short.
						if (BitFlags.test(sortFlags, 2)) {
							descending = 1;
						} 
						int preFetch = 0;
						if (BitFlags.test(sortFlags, 1)) {
							preFetch = 1;
						}
						// The direction byte is the first character of the sort order string.
						dir = (byte)sort.getSortOrder().toString().charAt(0);
						indexNo = (int) sort.getObjectID().toLong();
						// Example: if any matched sort has object ID 1, IDs are used as they
						// stand; otherwise object ID 3 becomes index 2.
						int offSet = (rts) ? 0 : 1;
						order = new COrderByCols(
								(short)descending,
								(short)preFetch,
								dir,
								(indexNo - offSet),
								table,
								dict,
								ctrlText);
					}
				}
				
				if (null == order) {
					// Columns with no matching sort record still appear, ascending, no prefetch,
					// index 0.
					order = new COrderByCols((short)0, (short)0, (byte)'A', 0, table, dict, ctrlText);
				}
				orderByCols.add(order);
			}
		}
		
		int section = 0;
		if (null != this.mRptDriverSectionID) {
			section  = (int)this.mRptDriverSectionID.toLong();
		}
		// Section is 0 when no driver section was found.
		rs = new CSequenceSpec(reportName, vrsnName, section, orderByCols);
		return rs;
	}

	/**
	 * Returns true as soon as a column matches a sort record whose object ID is 1, and false
	 * otherwise.
	 */
	private boolean hasBadIndex(Vector bsvColumns, IRDASort[] records) {
		boolean retVal = false;
		IDBREF parent = null;
		DBRef col = null; 
		IRDASort sort = null;
		String    dict = null, table = null;
		for (Iterator i=bsvColumns.iterator(); i.hasNext(); ) {
			col = (DBRef)i.next();
			dict = String.valueOf(col.getDict());
			table = String.valueOf(col.getTable());
			sort = null;
			
			if (records.length > 0) {
				for (int ii=0; null == sort && ii < records.length; ii++) {
					parent = records[ii].getParentDBRef();
					if (null != parent && null != parent.getSzDict()
							&& dict.equals(parent.getSzDict().toString()) 
							&& null != parent.getSzTable()
							&& table.equals(parent.getSzTable().toString())) 
					{
						sort = records[ii];
						if (null != sort) {
							if ((int)sort.getObjectID().toLong() == 1) {
								return true;
							}
						}
					}
				}
			}
		}
		return retVal;
	}

	/**
	 * @param gen
	 * @return BSVW Columns
	 */
	private Vector getDriverBSVWCols(Generator gen) 
		throws JavaGenException {

		Vector cols = null;
		if (null != this.mRptDriverSectionID) {
			// The driver is looked up in mSectionsInVersion, filled by the last findDriverSection.
			IRDASection data = (IRDASection)this.mSectionsInVersion.get(this.mRptDriverSectionID);
			NID view = data.getViewName();
			if (null != view) {
				// The business view is built through the BSVW engine on each call.
				cols = gen.getBSVWGenEngine().createBSVW(gen, gen.getModel(), view.toString()).getColumns();
			}
		}
		return cols;
	}

	/**
	 * @param templateName
	 * @param appRptInfo
	 * @return Always true.
	 * @throws com.brivoza.runtime.generator.JavaGenException
	 */
	protected boolean getReportPOTemplateID(String templateName, AppReportInfo appRptInfo) throws JavaGenException {
		// A missing template is stored as null; the result is true in every case that does not
		// throw.
		String temp = getPOTemplateID(templateName);
		appRptInfo.setPOTemplateID(temp);
		return true;
	}

	/**
	 * Fetches the RDA objects from a section and returns a vector. Uses the sectionID in Hash
	 * This function should be called with either a version name or +.  Passing in wild-card 
	 * will cause really bad things.  Vect can contain 0 or more values.
	 * Vect will never be null.
	 * @param vrsnName
	 * @param sectID
	 */
	private Vector fetchRDAObjectFromSection (String vrsnName, UnsignedInt sectID) 
		throws JavaGenException {

		Vector vect = new Vector();
		Hashtable hash = null;
		// The version's object table is used if present; otherwise the "+" one, with no merge
		// between them.
		String key = buildVsName(vrsnName, sectID);
		hash = (Hashtable) this.mObjRecords.get(key);
		if (null == hash) {
			key = buildVsName("+", sectID);
			hash = (Hashtable) this.mObjRecords.get(key);
		}
		if (null != hash) {			
			// Order follows Hashtable iteration, not object ID.
			for(Iterator i= hash.keySet().iterator(); i.hasNext(); ) {
				vect.add((IRDAObject)hash.get((UnsignedInt)i.next()));
			}
		}
		return vect;
	}

	/**
	 * Fetches the RDA sort records from a section or section template. Uses the sectionID in Hash
	 * This function should be called with either a version name or +.  Passing in wild-card 
	 * will cause really bad things.  The array can contain 0 or more values.
	 * It will never be null.
	 * @param vrsnName
	 * @param sectID
	 */
	private IRDASort[] fetchRDASortFromSection (String vrsnName, UnsignedInt sectID) {

		IRDASort[] recs = null;
		recs = fetchSortList(vrsnName, sectID);
		// The "+" sorts are used only when the version has none of its own.
		if (0 == recs.length) {
			recs = fetchSortList("+", sectID);
		}
		return recs;
	}


	/**
	 * Copies the section's sort records, in read order, into an array; a missing or empty list
	 * gives a zero-length array.
	 */
	private IRDASort[] fetchSortList (String vrsnName, UnsignedInt sectID) {
		IRDASort[] recs = null;
		int ii = 0;
		int size = 0;
		String key = buildVsName(vrsnName, sectID);
		Vector sortVec = (Vector)this.mSortRecords.get(key);
		if (null != sortVec) {
			size = sortVec.size();
		} 
		if (size > 0) {
			recs = new IRDASort[size];
			for (Iterator i=sortVec.iterator(); i.hasNext(); ) {
				recs[ii++] = (IRDASort)i.next();
			}
		} else {
			recs = new IRDASort[0];
		}
		return recs;
	}
	
	/**
	 * addGlobalVariableObjects adds report global and sectional variables to the available objects vector,
	 * AO
	 * 
	 */
	private Vector addGlobalVariableObjects(Generator gen, String reportName, String versionName, String currentLanguage)
		throws JavaGenException {
		
		Vector vObj = null;
		Vector retVect = new Vector();

		UnsignedInt sectID = null;
		IRDAObject  obj = null;
		// Every section merged for the current version is scanned.
		for (Iterator i=this.mSectionsInVersion.keySet().iterator(); i.hasNext(); ) {
			sectID = (UnsignedInt)i.next();
			vObj = this.fetchRDAObjectFromSection(versionName, sectID);
			
			// For the driver section only objects whose DBREF has no table qualify; for other
			// sections every object is offered to addToList.
			if (null != this.mRptDriverSectionID && 
				this.mRptDriverSectionID.toLong() == sectID.toLong()) 
			{
				for (Iterator ii=vObj.iterator(); ii.hasNext(); ) {
					obj = (IRDAObject)ii.next();
					IDBREF ref = obj.getDBRef();
					NID table = null;
					if (null != ref) {
						table = ref.getSzTable();
					}
					if (null == table) {
						this.addToList(obj, sectID, reportName, versionName, currentLanguage, gen, retVect);						
					}
				}								
			} 
			else {
				for (Iterator ii=vObj.iterator(); ii.hasNext(); ) {
					obj = (IRDAObject)ii.next();
					this.addToList(obj, sectID, reportName, versionName, currentLanguage,gen, retVect);						
				}
			}
		}
		
		return retVect;
	}
	
	/**
	 * Adds the object to the list if it is a report variable.
	 * @param ObjRec
	 * @param sectID
	 * @param retVect
	 */
	private void addToList (IRDAObject ObjRec, UnsignedInt sectID, String reportName, String vrsnName, 
			String currentLanguage, Generator gen, Vector retVect  ) 
		throws JavaGenException {

		long flags = ObjRec.getObjectPropertyFlags().toLong();
		IRDASection data = null;
		// Only VARIABLE objects with property flag 32768 are added.
		if (BitFlags.test(flags, 32768) && ObjRec.getObjectType().equals(IRDAObject.RDAObjectType.VARIABLE) ) {
			data = (IRDASection)this.mSectionsInVersion.get(sectID);
			// Uses the section's object ID, not its section ID, together with the object ID.
			CReportVarObject genObj = new CReportVarObject(
										(int)data.getSectionObjectID().toLong(),
										(int)ObjRec.getObjectID().toLong());
			genObj.setIdEVDT(ObjRec.getDataType().toInt());
			//DisplayString
			String displayString = null;
			// With flag 4096 the text comes from RDATEXT; otherwise, if there is a DBREF, the data
			// dictionary description of its item is used.
			if (BitFlags.test(flags, 4096)) {
				displayString = this.getRDAObjectText(reportName, vrsnName, ObjRec.getTextID(), currentLanguage);
			} else if (null != ObjRec.getDBRef()) {
				String dict = ObjRec.getDBRef().getSzDict().toString();
				displayString = gen.getDDGenEngine().getDDDict(gen, dict).getDescription(currentLanguage);
			}
			genObj.setDisplayString(displayString + RV_POSTFIX);
			genObj.setType(16);
			retVect.add(genObj);
		}
	}

	/**
	 * Adds the system value object to the vector.
	 * @param write2Vect
	 */
	private void addSystemValues(Vector write2Vect) throws JavaGenException {
		// One fixed system value object is appended to every report's list.
		CSystemValueObject sysVal = new CSystemValueObject(71);
		write2Vect.add(sysVal);
	}
	
	/**
	 * Return the text for the report object.
	 * @param rptName
	 * @param vrsnName
	 * @param textID
	 * @param language
	 * @return The text, or null if none was found.
	 */
	private String getRDAObjectText(String rptName, String vrsnName, UnsignedInt textID, String language) 
		throws JavaGenException {
		
		String text = null;
		try {
			// A fresh text key is made per call, so the shared RDASPEC key is not touched.
			RDATEXTPrimarySpecKey DR_Text_Spec_Key = 
				(RDATEXTPrimarySpecKey)JDESpecKeyFactory.create(JdeSpecType.RDATEXT, 0);
	
			DR_Text_Spec_Key.setReportName(new NID(rptName));
			DR_Text_Spec_Key.setVersionName(new NID(vrsnName));
			DR_Text_Spec_Key.setTextID(textID);
	
			Language specLang = new Language(language);
			// The blank language is two spaces.
			Language blankLang = new Language("  ");
			DR_Text_Spec_Key.setLanguage(specLang);
			// Tries (version, language), (version, blank), ("+", language), then ("+", blank); the
			// first hit wins, and all four misses give null.
			JDESpecData data = this.mRdaTextAccess.selectSingle(DR_Text_Spec_Key, 4);
			if (null == data) {
				DR_Text_Spec_Key.setLanguage(blankLang);
				data = this.mRdaTextAccess.selectSingle(DR_Text_Spec_Key, 4);
			}
	
			if (null == data) {
				DR_Text_Spec_Key.setVersionName(new NID("+"));
				DR_Text_Spec_Key.setLanguage(specLang);
				data = this.mRdaTextAccess.selectSingle(DR_Text_Spec_Key, 4);
			}
			
			if (null == data) {
				DR_Text_Spec_Key.setLanguage(blankLang);
				data = this.mRdaTextAccess.selectSingle(DR_Text_Spec_Key, 4);
			}
	
			if (null != data) {	
				IRDAText mTextObj = (IRDAText)data.getMetaDataObject();
				text = mTextObj.getText();
			}
		} catch (JDESpecException e) {
			Logger.writeErrorLog("RDAText error ");
			throw new JavaGenException(JavaGenErrorCode.SPEC_ACCESS_ERROR, e, e.getMessage());
		}		
		
		return text;
	}


	/* (non-Javadoc)
	 * @see com.brivoza.runtime.generator.engine.ReportGenEngine#initialize(com.brivoza.runtime.generator.GeneratorSpecAccess)
	 */
	public void initialize(GeneratorSpecAccess specAccess) throws JavaGenException {
		try {
			// Both accessors must be set before any other method reads specs.
			this.mRdaSpecAccess = specAccess.getJavaSpecAccess(JdeSpecType.RDASPEC);
			this.mRdaTextAccess = specAccess.getJavaSpecAccess(JdeSpecType.RDATEXT);
		} catch (JDESpecException ese) {
			throw new JavaGenException(JavaGenErrorCode.SPEC_ACCESS_ERROR, ese, ese.getMessage());	
		}
	}

	/* (non-Javadoc)
	 * @see com.brivoza.runtime.generator.engine.ReportGenEngine#isTblCnvrsn(java.lang.String, com.brivoza.runtime.generator.Generator)
	 */
	protected boolean isTblCnvrsn (String objName, Generator generator) throws JavaGenException {
		boolean result = false;
		JDBResultSet rs = null;
		try {
			JDBFieldAssignment fa = new JDBFieldAssignment(F9860.OBNM_FIELD, objName);
			// Key index 1 on object name; only the first row is read.
			JDBKeySelection ks = new JDBKeySelection(1, fa);
			rs = generator.getEnv().getDBConnection().select (TABLEF9860, TC_FIELDSF9860, ks, null);
			JDBFieldMap fm = rs.fetchNext();
			if (null != fm) {
				// True only when the trimmed OLCD04 value equals "5"; no row gives false.
				result = fm.getString(F9860.OLCD04_FIELD).trim().equals ("5");
			}
		}
		catch (JDBException je) {
			throw new JavaGenException(JavaGenErrorCode.DATABASE_ACCESS_FAILURE, je, "F9860");
		}
		finally {
			if (null != rs) {
				try {
					rs.close();
				} 
				catch (JDBException je) {}
			}
		}
	
		return result;
	}
	
	/**
	 * Fetches the table conversion specs, caching the template record.
	 * @throws JavaGenException
	 */
	protected void fetchTCSpecs (String templateName, String vrsnName) 
		throws JavaGenException {

		// Cleared first so a failed fetch leaves no stale TC header.
		this.mTCRecord = null;
		if (templateName.equals(this.mLastTCTemplateName)) {
			// Example: ("T1","+") reads and caches; ("T1","+") again reuses the cache; ("T1","V1")
			// reads V1 and keeps the cache; ("T2","+") drops T1's cache and reads.
			if (vrsnName.equals ("+")) {
				this.mTCRecord = this.mTCTemplateRecord;
			}
		}	
		else {
			// A different template invalidates the cached "+" header.
			mTCTemplateRecord = null;
			this.mLastTCTemplateName = "";
		}
		
		if (null == this.mTCRecord) {
			this.mTCRecord = this.fetchTCSpecsX(templateName, vrsnName);
			// Any "+" fetch refreshes the template cache.
			if (vrsnName.equals("+")) {
				this.mTCTemplateRecord = this.mTCRecord;
				this.mLastTCTemplateName = templateName;
			}
		}
	}
	
	private ITCHeader fetchTCSpecsX(String templateName, String vrsnName) 
		throws JavaGenException {
		ITCHeader rs = null;
		JDESpecData data = null;
		try {
			// All three fields are set on the shared key, including record type TCSPEC, since
			// other lookups leave their own values.
			mKeyRDASPEC1.setReportName(new NID(templateName));
			mKeyRDASPEC1.setVersionName(new NID(vrsnName));
			mKeyRDASPEC1.setRecordType(IRDARecord.RDARecordType.TCSPEC);
			data = this.mRdaSpecAccess.selectSingle(mKeyRDASPEC1, 3);
		} catch (JDESpecException ese) {
			Logger.writeErrorLog("RDASPEC error for " + 
				buildRptVrsnName(templateName, vrsnName));
			throw new JavaGenException(JavaGenErrorCode.SPEC_ACCESS_ERROR,
				ese, ese.getMessage());
		}

		// A missing version record falls back to the "+" record; when "+" was requested, the same
		// key is read twice.
		if (null != data) {
			rs = (ITCHeader) ((IRDA) data.getMetaDataObject()).getRDARecord();
		} else {
			try {
				mKeyRDASPEC1.setReportName(new NID(templateName));
				mKeyRDASPEC1.setVersionName(new NID("+"));
				mKeyRDASPEC1.setRecordType(IRDARecord.RDARecordType.TCSPEC);
				data = this.mRdaSpecAccess.selectSingle(mKeyRDASPEC1, 3);
			} catch (JDESpecException ese) {
				Logger.writeErrorLog("RDASPEC error for " + 
						buildRptVrsnName(templateName, vrsnName));
				throw new JavaGenException(
					JavaGenErrorCode.SPEC_ACCESS_ERROR, ese, ese.getMessage());
			}

			if (null != data) {
				rs = (ITCHeader) ((IRDA) data.getMetaDataObject()).getRDARecord();
			} else {
				// Neither record found means METADATA_NOT_FOUND naming the requested template and
				// version.
				throw new JavaGenException(JavaGenErrorCode.METADATA_NOT_FOUND,
					new Object[] { "TC SPEC", buildRptVrsnName(templateName, vrsnName) });
			}
		}
		return rs;
	}
	
	/**
	 * Fetches the TC Header Data Structure for the template ("+") version of the table conversion object
	 * 
	 * @param templateName
	 * @return The template header.
	 * @throws JavaGenException
	 */
	private ITCHeader fetchTCTemplate (String templateName) 
		throws JavaGenException {
		ITCHeader rec = null;
		// A cache hit avoids the read; otherwise the "+" header is fetched and becomes the cached
		// one.
		if (templateName.equals(this.mLastTCTemplateName)) {
			rec = this.mTCTemplateRecord;
		} else {
			rec = fetchTCSpecsX(templateName, "+");
			this.mTCTemplateRecord = rec;
			this.mLastTCTemplateName = templateName;
		}
		return rec;
	}

	/**
	 * Releases the current table conversion record.
	 */
	protected void releaseTCSpecs () {
		// Only the current header is dropped; the template cache survives, so the next
		// getTCSelection re-reads the header but can reuse the template.
		mTCRecord = null;
	}

}
