/*
 * Collects report versions into the model's report set and then generates and saves the specs for
 * each report version and language. buildGenSet fills the set from one of three choices: all
 * reports, one report name (optionally with one version), or one system code. It then fetches POD
 * strings for the chosen reports. generate walks the set in sorted key order, can resume part way
 * through a generate-all run, and clears the set when it ends. Per-report version lists are cached
 * in mVersionList, and web-only versions are tracked in mWebVersions; both are shared by the
 * lookup and spec-building methods.
 */
package com.brivoza.runtime.generator.engine;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.spec.AppReportInfo;
import com.brivoza.base.spec.CDataSelectionInfo;
import com.brivoza.base.spec.CSequenceSpec;
import com.brivoza.base.spec.SpecType;
import com.brivoza.base.util.Statics;
import com.brivoza.jas.net.BadResponseDataException;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.runtime.engine.version.DataSelSeqEngine;
import com.brivoza.runtime.engine.version.VersionEngine;
import com.brivoza.runtime.generator.GenConstants;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.JavaGenErrorCode;
import com.brivoza.runtime.generator.JavaGenException;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.generator.ReportObject;
import com.brivoza.runtime.generator.model.GeneratorModel;
import com.brivoza.system.kernel.PrtInfo;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

//
//
// Report generation engine.
//
//

public abstract class ReportGenEngine extends BaseGenEngine
{
	//////////////////////////////////////////////////////
	// FIELDS
	//////////////////////////////////////////////////////

	private int 			mTotalVersions = 0;
	/**
	 * Used as the dialog title and as the suffix of the status-bar error when canRunonWebReport
	 * rejects a version.
	 */
	private static final String	TEXT_WOR = "Windows-Only Report";

	// Hashtable of < String report name = Vector versions> entries :
	private Hashtable 	mVersionList = new Hashtable(5003);
	/**
	 * Passed to every spec save in generate. It stays true unless the generate-all bulk delete of
	 * the report spec types succeeds, and then later saves need not delete first.
	 */
	private boolean		mDelBeforeInsert = true;
	/**
	 * Running progress count for generate-all. It starts at the resume point and goes up by one
	 * for each version and language generated without an exception.
	 */
	private int			mGenProg = 0;

	// release types passed to releaseSpecs
	protected static final int JNI_RELEASE = 1;
	/**
	 * JNI_RELEASE is passed after each version and language's print info is saved; MD_RELEASE is
	 * passed once per report, after all its versions.
	 */
	protected static final int MD_RELEASE = 2;

	

	//
	// Web-enabled report versions, populated by ReportGenHelper
	private Hashtable		mWebVersions = new Hashtable(5003);

	//////////////////////////////////////////////////////
	// ABSTRACT METHODS
	//////////////////////////////////////////////////////

	/////////////////////////////////////////////////////////
	//used in this class
	/////////////////////////////////////////////////////////
	abstract protected String [] getReportList( Generator primaryFrame) throws JavaGenException;
	/**
	 * The result's length is read at once by addReportsForSystemCode, so implementations must
	 * return an array, even an empty one.
	 */
	abstract protected String [] getReportList( Generator primaryFrame, String systemCode) throws JavaGenException;
	/**
	 * Called only through getVersionList, which caches the result per report name, so each report
	 * is fetched at most once per engine instance.
	 */
	abstract protected Vector fetchVersionList(Generator primaryFrame, String reportName) throws JavaGenException;
	/**
	 * Receives the sorted-free key array of the report set, after the status bar's maximum is set
	 * to its length.
	 */
	abstract protected void fetchPODSs (Object [] reportKeys, GeneratorModel model) throws JavaGenException;
	abstract protected PrtInfo getPrintInfo(String reportName, String versionName) throws JavaGenException;
	abstract protected String getQueueName (String reportName, String versionName) throws JavaGenException;
	abstract protected void fetchSpecs(String reportName, String versionName, String language) throws JavaGenException;
	abstract protected CDataSelectionInfo getSelectionInfo(Generator primaryFrame, GeneratorModel model, String reportName, String versionName, String language, boolean isTableConversion) throws JavaGenException;
	abstract protected CSequenceSpec getSequenceSpecs(Generator primaryFrame, String reportName, String versionName, String language) throws JavaGenException;
	/**
	 * Takes JNI_RELEASE or MD_RELEASE.
	 */
	abstract protected void releaseSpecs(int type);

	/**
	 * Fills repInfo in place; generate saves repInfo only when this returns true.
	 */
	abstract protected boolean getReportPOTemplateID(String reportName, AppReportInfo repInfo) throws JavaGenException;
	/**
	 * Decides, per report, whether doVersions builds versions through createTC or createReport.
	 */
	abstract protected boolean isTblCnvrsn(String reportName, Generator primaryFrame) throws JavaGenException;
	/**
	 * fetchTCSpecs and releaseTCSpecs bracket the table-conversion work in createTC, in the same
	 * way fetchSpecs and releaseSpecs bracket createReport.
	 */
	abstract protected void fetchTCSpecs(String reportName, String versionName) throws JavaGenException;
	abstract protected void releaseTCSpecs();


	//////////////////////////////////////////////////////
	// METHODS
	//////////////////////////////////////////////////////


	/**
	 * populate interested report(s)/ver(s) based on user selection
	 */
	public void buildGenSet (Generator primaryFrame, GeneratorModel model) throws JavaGenException {
		//
		// Get all of the reports requested.
		// Add the report version objects to the model
		//

		if( !isThreadTerminated() ) {

			// Cleared by any branch that finds nothing to generate or a rejected version. Early
			// returns skip the POD fetch as well.
			boolean continueFetchPOD = true;
			// The action string selects the branch. Any other value adds nothing and only runs the
			// POD fetch over whatever the set already holds.
			String currentAction = model.getCurrentAction();

			// 0x20 is the report option of "generate all"
			if (currentAction.equals("All Objects") && ((model.getGenAllOption() & GenConstants.GEN_ALL_REPORTS)>0)) {

				// Get all the report names
				//
				String []reportList = getReportList(primaryFrame);
				// A null list ends the call before the POD fetch; the status bar is still cleared.
				if ( null == reportList ) {
					Generator.clearStatusBar ();
					return;
				}
				GenerateAllHelper.clearMessageBoxes();

				Generator.setMessage("Fetching all report names ...");
				// Progress is reported by the report index, so the bar reaches reportList.length -
				// 1 on the last report.
				Generator.setMaxProgress (reportList.length);

				Logger.writeStatusLog(reportList.length + " reports have been found");

				// Refreshes the web-only table once before the loop; addAllVersionsForReport also
				// refreshes it for every report.
				buildWebVrsnList(model);
				// Reset here because addAllVersionsForReport only adds to it. For 3 reports with
				// 2, 5 and 1 versions, the model gets 8.
				mTotalVersions = 0;
				for ( int ii=0; ii<reportList.length; ii++ ) {
					if ( reportList[ii] != null ) {
						// Stopping mid-list empties the report set, so the POD fetch and a later
						// generate see nothing half built.
						if( isThreadTerminated() ) {
							model.getReportSet().clear();
							break;
						}
						// the total versions are counted inside of addAllVersionsForReport
						addAllVersionsForReport(primaryFrame, model, reportList[ii]);
						Generator.setProgress (ii);
					}
				}
				model.setTotalVersions(mTotalVersions);
				Generator.clearStatusBar ();

			} else if (currentAction.equals("Reports")) {

				// Clear the list of version/report objects in the model
				model.getReportSet().clear();

				// Retrieve the current type of action...
				// 1 = by report name, 2 = by system code
				//
				if (model.getGenerateReportBy() == GenConstants.GENERATE_REPORT_BY_NAME) {

					String reportName = model.getReportName();

					// Blank or null names are rejected before any lookup; this return also skips
					// the final status-bar clear.
					if( Statics.isNullOrBlank(reportName) ) {
						primaryFrame.showMessage ("Please enter a valid report name", "No Report Name Entered", 0);
						return;
					}

					String versionName = model.getVersionName();
					// With an explicit version, only that one version goes into the report set,
					// and it is not checked against the cached list unless the web-only rules
					// below require it.
					if( ! Statics.isNullOrBlank(versionName) ) {

						buildWebVrsnList(model);
						ReportObject ro = new ReportObject();
						ro.setReportName( reportName );
						ro.addVersionName( versionName );
						// Computed before the existence check so that both branches below can use
						// it.
						boolean versionWebOnly = ReportGenHelper.isVersionWebOnly(reportName, versionName, mWebVersions);
						// Missing from the regular list: the version is rejected unless it is
						// web-only and not dirty. A clean web-only version goes on even though the
						// list lacks it.
						if( !versionExists(primaryFrame, reportName, versionName) ) {
							if( !versionWebOnly || ReportGenHelper.isVersionDirty(model, reportName, versionName) ) {
								Logger.writeErrorLog("Version " + versionName + " is not found for report name " + reportName + " in TAM.");
								Generator.setError("Version " + versionName + " is not found for this report: "+reportName);
								primaryFrame.showMessage ("Version " + versionName + " is not found for this report: " + reportName, "No Version for Report found in TAM", 0);
								return;
							}
						} else if( versionWebOnly ) {
							// Found in the regular list but also marked web-only: the helper
							// converts it before it is added.
							ReportGenHelper.convertToRegularVersion(primaryFrame, model, reportName, versionName, mWebVersions);
						}
						// Runs the web check for every version except a web-only one that is
						// absent from the regular list. If the check fails, no object is added and
						// the POD fetch is skipped. If it passes, canRunonWebReport has already
						// emptied the set, so ro becomes its only entry.
						if ((!versionWebOnly || versionExists(primaryFrame, reportName, versionName)) && !canRunonWebReport(reportName, versionName, model, primaryFrame)) {
							continueFetchPOD = false;
						} else {
							model.addItemIntoReportSet( ro );
						}
					}
					// A version wasn't explicitly given - get all versions names
					// under this report name.
					else {
						// Without a version, every cached version of the report is added, and a
						// count of zero is reported to the user.
						int numberOfVersions = addAllVersionsForReport(primaryFrame, model, reportName);
						if (numberOfVersions == 0) {
							Logger.writeErrorLog("No version is found for report name " + reportName + ".");
							Generator.setError("No version is found for report: " + reportName);
							primaryFrame.showMessage ("No version is found for report: " + reportName, "No Version for Report found", 0);
							continueFetchPOD = false;
						}
					}
				}
				else if (model.getGenerateReportBy() == GenConstants.GENERATE_REPORT_BY_SYSTEMCODE) {

					String systemCode = model.getSystemCode();
					// The system-code path treats a count of zero reports and a blank code alike:
					// a message is shown and no POD fetch follows.
					if( !Statics.isNullOrBlank(systemCode) ) {

						// Get all the reports in a system code
						int numReports = addReportsForSystemCode(primaryFrame, model, systemCode);
						if (numReports == 0) {
							primaryFrame.showMessage ("No reports found for system code: " + systemCode, "No Reports Found", 0);
							continueFetchPOD = false;
						}
					}
					else {
						primaryFrame.showMessage ("Please enter a valid report system code", "No System Code Entered", 0);
						continueFetchPOD = false;
					}
				}
			}
			if (continueFetchPOD)
				fetchReportPODstr(model);

		}

		Generator.clearStatusBar ();
	}


	/**
	 * Fetches the POD strings for the reports in the model.
	 */
	private void fetchReportPODstr (GeneratorModel model) throws JavaGenException {
		// The keys are the report names now in the set, in hashtable order.
		Object [] reportKeys = model.getReportSet().keySet().toArray();

		Generator.clearStatusBar ();
		Generator.setMessage("Fetching all PODstr for Reports ...");
		Generator.setMaxProgress (reportKeys.length);

		fetchPODSs (reportKeys, model);

		Generator.clearStatusBar ();
	}


	/**
	 * Creates a ReportObject for each version of this report and adds it
	 * to the model's reportSet.
	 * @param reportName The name of the report to add by version.
	 * @return the number of versions added
	 */
	public int addAllVersionsForReport(Generator primaryFrame, GeneratorModel model, String reportName) throws JavaGenException {
		//
		// Compute/populate any web-enabled versions for this report
		// so that a combination of regular and web-only versiosn can be
		// populated without performing a potentially expensive computation
		// one at a time.
		//
		// NOTE that the thread termination check inside of this method
		// will only work if one report is populated at a time.  
		//
		if (model.getCurrentAction().equals("Reports")) {
			// The message and the later status-bar clear happen only in the interactive "Reports"
			// action, so generate-all keeps its own display.
			Generator.setMessage("Fetching version count under report " + reportName + " ...");
		}

		buildWebVrsnList(model);

		// Progress reporting is on here; addReportsForSystemCode calls addVersions with it off.
		int pendingVersions = addVersions(primaryFrame, model, reportName, true);

		if (model.getCurrentAction().equals("Reports")) {
			Generator.clearStatusBar ();
		}
		// Only this entry point adds to the running total; buildGenSet copies it into the model in
		// the generate-all path.
		mTotalVersions += pendingVersions;
		return pendingVersions;
	}


	private int addVersions(Generator primaryFrame, GeneratorModel model, String reportName, boolean reportProgress) throws JavaGenException {
		ReportObject reportObject = new ReportObject();
		// Served from the per-report cache, so versionExists and canRunonWebReport see the same
		// list.
		Vector versionList = getVersionList(primaryFrame, reportName);

		// An empty list adds nothing to the model and returns the count of a fresh, empty
		// ReportObject.
		if( versionList.size() > 0 ) {
			reportObject.setReportName(reportName);
			// Sized to the full list. If the loop stops early on thread termination, the trailing
			// entries stay null.
			String[] versions = new String[versionList.size()];

			if( reportProgress && model.getCurrentAction().equals("Reports") )
				Generator.setMaxProgress (versionList.size());

			// The termination check is made before each element, so a stop leaves a partial report
			// object. That object is still added below.
			for( int ii=0; ii < versionList.size() && !isThreadTerminated(); ii++) {
				versions[ii] = (String)versionList.elementAt(ii);
				if( versions[ii] != null ) {
					reportObject.addVersionName(versions[ii]);
					if( reportProgress && model.getCurrentAction().equals("Reports") ) {
						// ii+1 so the bar reads 1..n rather than 0..n-1.
						Generator.setProgress (ii+1);
					}
				}
			}

			// A "+" name is appended after the fetched versions and before the helper adds any
			// web-only versions.
			reportObject.addVersionName("+");
			// Gets the fetched names, so the helper can add web-only versions not already among
			// them.
			ReportGenHelper.addWebOnlyVersion(primaryFrame, model, reportName, versions, reportObject, mWebVersions);

			model.addItemIntoReportSet( reportObject );
		}
		return reportObject.getNumberOfVersions();
	}


	/**
	 * Process all reports belonging to a specified system code.
	 */
	private int addReportsForSystemCode(Generator primaryFrame, GeneratorModel model, String systemCode) throws JavaGenException {
		Generator.setMessage("Fetching report count under system code " + systemCode + " ..");
		// Returns the number of reports found, not versions, and adds nothing to mTotalVersions.
		String[] reports = getReportList(primaryFrame, systemCode);

		if( reports.length > 0 ) {
			Generator.setMessage("Fetching all report names ..");
			Generator.setMaxProgress (reports.length);

			buildWebVrsnList(model);
			// Each report is added with progress reporting off. The bar's maximum is set above,
			// but this loop never moves it.
			for( int ii=0; ii < reports.length; ii++) {
				addVersions(primaryFrame, model, reports[ii], false);
			}
		}

		Generator.clearStatusBar ();

		return reports.length;
	}


	/**
	 * Generates the specs of all reports in the model's report set and
	 * updates the progress display.
	 */
	public void generate (Generator generator, GeneratorModel model) {

		// Used for the elapsed-time log at the end. Integer division truncates, so 2500 ms logs as
		// 2 seconds.
		long startT = System.currentTimeMillis();

		Generator.clearStatusBar ();
		Object [] reportKeys = model.getReportSet().keySet().toArray();
		boolean isAllOption = false;

		// Sort according to report name ...
		Arrays.sort (reportKeys);
		int totalProgress = reportKeys.length;

		int maxVersions = model.getTotalVersions();

		// Check if resumption is necessary ...
		int startIndex = 0;
		// The resume point, counted in generated report versions. It seeds mGenProg in
		// generate-all.
		int startRep = model.getStartRep();
		int progress = 0;
		// Reset on each run so a failed bulk delete from an earlier run does not carry over.
		mDelBeforeInsert = true;
		mGenProg = 0;

		if (model.getCurrentAction().equals("Reports")) {
			String reportName = null;
			String statusMessage = null;
			if (model.getGenerateReportBy() == GenConstants.GENERATE_REPORT_BY_NAME) {
				// By name, the set holds a single report, so the first sorted key is that report.
				// The bar then counts its versions.
				reportName = (String) reportKeys[0];
				statusMessage = "Generating report " + reportName + " ...";
				Generator.setMaxProgress(((ReportObject)model.getReportSet().get(reportName)).getNumberOfVersions());
			} else {
				statusMessage = "Generating " + reportKeys.length + " reports ... ";
				Generator.setMaxProgress (totalProgress);
			}

			Logger.writeStatusLog(statusMessage);
			Generator.setMessage(statusMessage);

		} else if ( ((model.getGenAllOption() & GenConstants.GEN_ALL_REPORTS)>0) || model.getIsBulkCoreGen()) {

			// Generate-all or bulk core generation: progress is counted in versions times
			// languages, not in reports.
			Logger.writeStatusLog("Generating " + reportKeys.length + " report ... ");
			GenerateAllHelper.setMessage( (reportKeys.length + " Reports"), 32, INFO );
			
			setReportGen(true);
			setMaxReportCount( maxVersions );
			Logger.writeStatusLog("Total number of report versions are : " + getMaxReportCount());

			int noOfLangSelected = model.getLanguages().size();
			if( noOfLangSelected > 1 ) {
				// For example, 100 versions and 3 languages give a maximum of 300 progress steps.
				setMaxReportCount( getMaxReportCount() * noOfLangSelected );
				Logger.writeStatusLog("Total number of report versions for all chosen languages are : " + getMaxReportCount());
			}
			isAllOption = true;
			mGenProg = startRep;

			GenerateAllHelper.setMinMaxProgress(mGenProg, getMaxReportCount(), 32);

			//if resume go with the rest
			if (!model.getIsResume() && !model.getIsBulkCoreGen()) {

				// delete all report objects
				try {
					deleteSpecsOfType(SpecType.REPORT_INFO, model, true);
					deleteSpecsOfType(SpecType.REPORT_SELECTION, model, true);
					deleteSpecsOfType(SpecType.REPORT_SEQUENCE, model, true);
					deleteSpecsOfType(SpecType.REPORT_JOBQUEUE, model, true);
					deleteSpecsOfType(SpecType.PRINT_INFO, model, true);

					// Set only after all five deletes succeed. Any exception leaves per-save
					// deletes on.
					mDelBeforeInsert = false;
				} catch (Exception e1) {
					mDelBeforeInsert = true;
					Logger.writeErrorLog("Deleting all Reports failed !\n " + e1.getMessage());
				}

			}
			
			// find the report to resume with
			for (int ii=0; ii<reportKeys.length; ii++) {
				progress += ((ReportObject)model.getReportSet().get((String)reportKeys[ii])).getNumberOfVersions();
				if (progress >= startRep) {
					startIndex = ii;
					break;
				}
			}
			getGSB().setisReportPending( true );
		}


		// Get all the versions ...
		//
		try {
			ReportObject ro = null;
			Hashtable theReportSet = model.getReportSet();

			// Each report is checked for termination before it starts; doVersions also checks
			// before each version.
			for (int ii=startIndex; ii<reportKeys.length && !isThreadTerminated(); ii++) {
				String thisReportName = (String)reportKeys[ii];
				ro = (ReportObject)theReportSet.get(thisReportName);

				Generator.setMessage("Generating report " + thisReportName);

				// Generate the report POTemplateID immediately.
				AppReportInfo repInfo = new AppReportInfo();
				// The report-level info is saved once per report, before its versions, and only if
				// the template lookup fills it.
				if (findAndSetReportPOTemplateID(thisReportName, repInfo)) {
					saveObject(model, thisReportName, repInfo, 22, mDelBeforeInsert);
				}

				repInfo = null;

				// Each failure in a version is logged inside doVersions, so one bad version does
				// not stop the other reports.
				doVersions( generator,  model, ro, isAllOption, ii, totalProgress );

			}
			// Runs only if the loop ends without an exception, stopped or not. It writes the end
			// marker only when generation was not stopped.
			finishReportGen(model);
		}
		catch (Exception e)
		{	
			Generator.setError("Exception in report generation");
			Logger.writeErrorLog(e);
		} finally{			
			// Always runs, so buildGenSet must fill the set again before the next generate.
			model.getReportSet().clear();
		}

		long endT = System.currentTimeMillis();
		endT = (endT-startT)/1000;
		Logger.writeStatusLog("Total time for report generation is: " + endT + " seconds.");
	}


	/**
	 * ii and totalProgress are used only to choose what the progress bar shows for reports that
	 * are not in generate-all.
	 */
	private void doVersions( Generator generator, GeneratorModel model, ReportObject ro, boolean isAllOption, int ii, int totalProgress ) {
		
		
		String currentVersion;
		boolean isTableConv;
		String reportName = ro.getReportName();

		int versionIte = 0;
		// table conversions are generated by createTC instead of createReport
		try {
			// The table-conversion test is made once per report. If it fails, the expected count
			// drops by one and no version of the report is generated.
			isTableConv = isTableConversion(reportName, generator);
		} catch (JavaGenException javagenex) {
			Logger.writeErrorLog(
			"It could not be determined if report " + reportName +
			" is a TC or not.  No selection or sequencing serialized object " +
			"will be generated.  Error: " + javagenex.getMessage());

			setMaxReportCount ( getMaxReportCount() -1 );
			return;
		}

		String language = null;
		Vector versions = ro.getVersionNames();
		Vector languages = model.getLanguages();
		String thisReportVersion=null;

		for( int ver=0; ( ver < ro.getNumberOfVersions() ) && !isThreadTerminated(); ver++ ) {

			// Incremented before the name check, so skipped names still move the single-report
			// progress value.
			versionIte++;
			thisReportVersion = (String)versions.elementAt(ver);
			// Names that are blank or not all upper case are logged and skipped, with no count
			// change.
			if (! isVersionNameValid(thisReportVersion) ) {
				Logger.writeStatusLog("Invalid report name " + buildRptVrsnName(reportName, thisReportVersion));
				continue;
			}
			currentVersion = thisReportVersion;


			try {
				// Each language is generated in turn. An exception in one language leaves the rest
				// of that version's languages ungenerated, because the catch sits outside this
				// loop.
				for( int ll = 0; ll < languages.size(); ll++ ) {
					language = (String) languages.elementAt(ll);
					Logger.writeStatusLog("Attempting to generate: " + buildRptVrsnName(reportName, currentVersion));

					if (isTableConv) {
						createTC(generator, model, reportName, currentVersion, language);
					} else {
						createReport(generator, model, reportName, currentVersion, language);
					}

					//
					// set progress
					//
					if (isAllOption) {
						// Advanced only after a successful create, so failed versions are counted
						// by lowering the maximum instead.
						GenerateAllHelper.setProgressGen(mGenProg++, 32);
					} else if( 1 == totalProgress ) {
						// A single report shows versions done; several reports show the report
						// index.
						Generator.setProgress (versionIte);
					} else {
						Generator.setProgress (ii);
					}   

				}

			} catch (JavaGenException jpepex) {
				String errMsg = buildRptVrsnName(reportName, currentVersion);
				// Missing metadata gets a one-line log. Other generation errors also log the
				// exception itself.
				if( JavaGenErrorCode.METADATA_NOT_FOUND == jpepex.getErrorCode() ) {
					Logger.writeErrorLog(errMsg + " failed due to : " + jpepex.getMessage());
				} else {
					printExceptionDataFromGeneration( jpepex, errMsg + " has following JavaGenException error:\n" + jpepex.getMessage() );
				}

				// Shrinking the expected total lets generate-all progress still reach its maximum
				// when some versions fail.
				setMaxReportCount ( getMaxReportCount() -1 );

			} catch (Exception ge) {

				printExceptionDataFromGeneration(ge, buildRptVrsnName(reportName, currentVersion) + " has following error:\n" + ge.getMessage());
				setMaxReportCount ( getMaxReportCount() -1 );
			}
		}

		// Runs only after the version loop ends normally; the early return above skips it.
		releaseSpecs(MD_RELEASE);
	}


	private void finishReportGen(GeneratorModel model) {

		String msg = null;

		if( !isThreadTerminated() ) {
			// end-of-reports marker
			saveObject(model, "AAA END OF REPS", "dummy", 19, true);
			msg = "Report generation finished";
			Logger.writeStatusLog( msg ); 
		} else {
			msg = "Report generation stopped";
			Logger.writeStatusLog( msg ); 
		}

		// Generate-all reports through GenerateAllHelper; other actions use the main status bar
		// and show the finish message only if not stopped.
		if (model.getCurrentAction().equals("All Objects")) {
			GenerateAllHelper.clearProgressBarGEN(32);
			if( !isThreadTerminated() )
				GenerateAllHelper.setMessage("Finished Gen", 32, FINISH );

		} else {
			Generator.clearStatusBar ();
			if( !isThreadTerminated() )
				Generator.setMessage (msg);
		}

		Generator.clearStatusBar ();
	}


	private void printExceptionDataFromGeneration (java.lang.Exception e, String message) {
		Logger.writeErrorLog( message );
		Logger.writeErrorLog(e);
	}

	/**
	 * Creates data selection, job queue, print info and data sequencing specs
	 * based on whether a version is web-only.
	 */
	public void createReport(Generator generator, GeneratorModel model, String reportName, String versionName, String language  ) throws JavaGenException {
		CDataSelectionInfo dataSelection = null;
		CSequenceSpec dataSequencing = null;
		PrtInfo printerInfo = null;
		String jobQueue = null;
		// rvname keys the saved objects, for example report "R1" and version "V2" give "R1_V2".
		// logMsg adds the language for the per-language steps.
		String rvname = buildRptVrsnName(reportName, versionName);
		String logMsg = buildRptVrsnLangName(reportName, versionName, language);
		boolean dbinreverse = true;

			// Loads the version's specs before the selection, sequencing and print-info lookups
			// run. releaseSpecs(JNI_RELEASE) follows the print-info save.
			fetchSpecs(reportName, versionName, language);

			//
			// Generate the dataselection.
			//
			dataSelection = createDataSelection(generator, model, reportName, versionName, language, false );
			if( null != dataSelection ) {
				Logger.writeStatusLog("Generated Data Selection for: " + logMsg);
			} else {
				Logger.writeStatusLog("Could not generate Data Selection for: " + logMsg);
			}
			// The result is saved even when it is null. Selection and sequencing are saved per
			// language; print info and job queue are saved without a language.
			saveObject(model, rvname, dataSelection, 13, language, mDelBeforeInsert);


			//
			// Generate the sequencing.
			//
			dataSequencing = createDataSequencing(generator, model, reportName, versionName, language);
			if( null != dataSequencing ) {
				Logger.writeStatusLog("Generated Data Sequencing for: " + logMsg);
			} else {
				Logger.writeStatusLog("Could not generate Data Sequencing for: " + logMsg);
			}
			saveObject(model, rvname, dataSequencing, 14, language, mDelBeforeInsert);

			// Get print info object
			//
			printerInfo = createPrintInfo(model, reportName, versionName);
			if ( null != printerInfo ) {
				Logger.writeStatusLog("Generated PrintInfo for: " + rvname);
			} else {
				Logger.writeStatusLog("Could not generate PrintInfo for: " + rvname);
			}
			// Print info and the job queue are saved with the delete flag always true, unlike the
			// per-language specs, which follow mDelBeforeInsert.
			saveObject(model, rvname, printerInfo, 19, dbinreverse );

			releaseSpecs(JNI_RELEASE);

			//
			// Get job queue.

			if (!ReportGenHelper.isVersionWebOnly(reportName, versionName, mWebVersions)) {
				jobQueue = getQueueName(reportName, versionName);
			}	else {
				AppObjKey appObjKey = new AppObjKey(reportName, null, versionName);
				jobQueue = ReportGenHelper.getJobQueuefromF98305V(appObjKey, model.getNetManager());
				ReportGenHelper.getPOTemplateName(model.getNetManager(), appObjKey);
			}
			// A missing queue is stored as an empty string, not as null.
			if ( null == jobQueue) jobQueue = "";

			saveObject  (model, rvname, jobQueue, 23, dbinreverse);
	}

	/**
	 * Creates a CSequenceSpec object for the given report version.
	 * @param primaryFrame The primary Generator.
	 * @param versionName The name of the version.
	 * @param language The language to fetch.
	 */
	private CSequenceSpec createDataSequencing(Generator primaryFrame, GeneratorModel model, String reportName, String versionName, String language) throws JavaGenException{
		CSequenceSpec seqSpec = null;

		// Web-only versions read sequencing from the version table with no language, so each
		// language gets the same spec. Both service failures are rethrown as one JavaGenException
		// code carrying the key and message.
		if( ReportGenHelper.isVersionWebOnly(reportName, versionName, mWebVersions) ) {
			AppObjKey appkey = new AppObjKey(reportName, null, versionName);
			try {
				seqSpec = DataSelSeqEngine.getDataSequecingSpecFromF98305V(appkey, model.getNetManager());
				Logger.writeStatusLog("Using F98305V data for DataSeq for " + buildRptVrsnName(reportName, versionName) +" without language");
			} catch (JASServiceException e) {
				String message = "Can not retrieve data sequencing information from F98305V."; 
				Logger.writeErrorLog(message);
				throw new JavaGenException(JavaGenErrorCode.ERRORS_ACCESSING_F983051V,e,new Object[] {appkey, message});
			} catch (BadResponseDataException e) {
				String message = "Bad data sequencing information in F98305V.";
				Logger.writeErrorLog(message);
				throw new JavaGenException(JavaGenErrorCode.ERRORS_ACCESSING_F983051V,e,new Object[] {appkey, message});
			}
		} else {
			seqSpec = getSequenceSpecs(primaryFrame, reportName, versionName, language);

		}
		return seqSpec;
	}

	/**
	 * Creates a CDataSelection object for the given report version.
	 * @param primaryFrame The primary Generator.
	 * @param versionName The name of the version.
	 * @param language The language to fetch.
	 * @param isTC Is the object a table conversion?
	 */
	private CDataSelectionInfo createDataSelection(Generator primaryFrame, GeneratorModel model,
		String reportName, String versionName, String language, boolean isTC ) throws JavaGenException {
		
		CDataSelectionInfo selection = null;
		// Same split as createDataSequencing. The isTC flag reaches only the subclass path, and
		// web-only versions ignore it.
		if( ReportGenHelper.isVersionWebOnly(reportName, versionName, mWebVersions) ) {
			AppObjKey appkey = new AppObjKey(reportName, null, versionName);
			try {
				selection = DataSelSeqEngine.getDataSelectionInfoFromF98305V(appkey, model.getNetManager());
				Logger.writeStatusLog("Using F98305V data for DataSel for " + buildRptVrsnName(reportName, versionName) +" without language");
			} catch (JASServiceException e) {
				String message = "Can not retrieve data selection information from F98305V." ;
				Logger.writeErrorLog(message);
				throw new JavaGenException(JavaGenErrorCode.ERRORS_ACCESSING_F983051V,e,new Object[] {appkey, message});
			} catch (BadResponseDataException e) {
				String message = "Bad data selection information in F98305V.";
				Logger.writeErrorLog(message);
				throw new JavaGenException(JavaGenErrorCode.ERRORS_ACCESSING_F983051V,e,new Object[] {appkey, message});
			}
		} else {
			
			selection = getSelectionInfo(primaryFrame, model, reportName, versionName, language, isTC );
		}
		return selection;
	}


	/**
	 * Creates a PrtInfo object for the specified report.
	 *
	 */
	private PrtInfo createPrintInfo(GeneratorModel model, String reportName, String versionName) throws JavaGenException {
		PrtInfo pDlgObj = null;
		// Only the service exception is wrapped here; the web-only print lookup declares no
		// bad-response case.
		if( ReportGenHelper.isVersionWebOnly(reportName, versionName, mWebVersions) ) {
			AppObjKey appkey = new AppObjKey(reportName, null, versionName);
			try {
				pDlgObj = VersionEngine.getPrintInfoFromF98305V(appkey, model.getNetManager());
				Logger.writeStatusLog("Using F98305V data for PrintInfo for " + buildRptVrsnName(reportName, versionName));
			} catch (JASServiceException e) {
				String message = "Can not retrieve printer selection information from F98305V.";
				Logger.writeErrorLog(message);
				throw new JavaGenException(JavaGenErrorCode.ERRORS_ACCESSING_F983051V,e,new Object[] {appkey, message});
			}
		} else
			pDlgObj = getPrintInfo(reportName, versionName);

		return pDlgObj;
	}


	/**
	 * Checks to see if this report version can run on the web and
	 * displays appropriate message if the response is negative.
	 */
	private boolean canRunonWebReport(String reportName, String versionName, GeneratorModel model, Generator primaryFrame) throws JavaGenException{
		boolean isOk = false;

		// Checks the version against the same cached list used by versionExists.
		Vector webreports = getVersionList(primaryFrame, reportName);

		if( webreports.contains(versionName) ) {
			// On success the report set is emptied, so the caller's single version object becomes
			// its only entry.
			model.getReportSet().clear();
			isOk = true;
		} else {
			String errMsg = buildRptVrsnName(reportName, versionName);
			String error2 = "Windows-Only report. Can not generate application " + errMsg;
			error2 +="\nTo web-enable it , change the VCC1 column of F983051 Table to <Blank>";
			// The log gets both web-enable hints; the status bar gets only the short form. The
			// dialog appears only in the interactive "Reports" action.
			String error3=error2 +"\nTo web-enable it , modify this report in OMW";
			Generator.setError(errMsg + " -" + TEXT_WOR);
			Logger.writeErrorLog(error3);
			if( model.getCurrentAction().equals("Reports") )
				primaryFrame.showMessage ( error3, TEXT_WOR, 0);
			isOk = false;
		}

		return isOk;
	}


	public boolean findAndSetReportPOTemplateID( String reportName, AppReportInfo repInfo ) throws JavaGenException {
		return getReportPOTemplateID(reportName, repInfo);
	}


	public Vector getVersionList( Generator primaryFrame, String reportName ) throws JavaGenException {
		// Lazily fills the cache by report name. The first call per report goes to
		// fetchVersionList, and later calls reuse that same Vector.
		Vector vv = (Vector)mVersionList.get(reportName);
		if( null == vv ) {
			vv = fetchVersionList(primaryFrame, reportName);
			mVersionList.put( reportName, vv);
		}
		return vv;
	}

	protected String buildRptVrsnName( String reportName, String versionName ) {
		return reportName + "_" + versionName;
	}

	protected String buildRptVrsnLangName( String reportName, String versionName, String language ) {
		// Adds the language form from GenEngineUtil, used only in log lines.
		return reportName + "_" + versionName + "_" + GenEngineUtil.getLogLangStr(language);
	}

	public void createTC(Generator generator, GeneratorModel model, String reportName, String versionName, String language) throws Exception{
		CDataSelectionInfo dataSelection = null;
		String rvname = buildRptVrsnName(reportName, versionName);
		String logMsg = buildRptVrsnLangName(reportName, versionName, language);

		// delete all the tc objects before the insert
		deleteSpecForAllUsers(rvname, 13,  model, true, language);
			

		fetchTCSpecs(reportName, versionName);
     
		dataSelection = createDataSelection(generator, model, reportName, versionName, language, true);
			if( null != dataSelection ) {
				Logger.writeStatusLog("Generated Data Selection for: " + logMsg);
			} else {
				Logger.writeStatusLog("Could not generate Data Selection for: " + logMsg);
			}
			// Saved even if null. A table conversion produces only a data selection and a job
			// queue, with no sequencing or print info.
			saveObject(model, rvname, dataSelection, 13, language, mDelBeforeInsert );

		String jobQname = getQueueName(reportName, versionName);
		// Saved before the empty-name check, so an empty or blank name is still stored and only
		// the log line differs.
		saveObject(model, rvname, jobQname, 23, true);
		if( jobQname.trim().length() != 0 ) {
			Logger.writeStatusLog("Generated Job Queue Name for: " + rvname);
		} else {
			Logger.writeStatusLog("Report " + rvname + " has an empty job queue name.");
		}
		releaseTCSpecs();
	}

	public boolean isTableConversion(String reportName, Generator primaryFrame) throws JavaGenException {
		return isTblCnvrsn(reportName, primaryFrame);
	}

	/**
	 * Checks to see if the report version name is valid.  For now, assume
	 * that only upcase string names are valid.
	 */
	private boolean isVersionNameValid(String versionName) {

		boolean isValid = false;
		// Accepted only if not blank and unchanged by upper-casing: "ABC1" passes, while "Abc1"
		// and "" fail.
		if( !Statics.isNullOrBlank(versionName) && versionName.equals(versionName.toUpperCase()) ) {
			isValid = true;
		}

		return isValid;
	}	

	//
	// Populates mWebVersions with the web-only report versions.
	//
	public void buildWebVrsnList(GeneratorModel model) {
		// The same table is filled from several entry points before versions are read, so web-only
		// lookups see current model data.
		ReportGenHelper.populateWebVersionTable(model, mWebVersions);
	}

	/**
	 * Returns the live table, not a copy, so callers share its changes.
	 */
	public Hashtable getWebVrsnList() {
		return mWebVersions;
	}

	public boolean versionExists(Generator primaryFrame, String reportName, String versionName) throws JavaGenException {
	 	boolean isOk = false;
		Vector versions = getVersionList(primaryFrame, reportName);
		int size = versions.size();
		// Linear scan that stops at the first match. versionName must not be null, while null list
		// entries simply fail to match.
		for( int ii=0; !isOk && ii < size; ii++ ) {
			if( versionName.equals( (String)versions.elementAt(ii) ) ) {
				isOk = true;
			}
		}
		return isOk;
	}


}
