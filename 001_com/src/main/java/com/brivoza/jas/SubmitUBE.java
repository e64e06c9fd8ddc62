/*
 * Builds and submits a batch report (UBE) job from the request data map, and returns the server,
 * data source and job number in an OWResponse, or a system error. launchUBE is a template method.
 * It first validates the report and version, then resolves the execution server, job queue, log
 * flags, report flags and printer, storing these in protected fields. It then calls the subclass
 * hooks enteringLog, setDistinctAdditionalData, packageSpecsAndSubmit and exitingLog, in that
 * order. The private helpers query three tables through the session's database access and throw
 * JASException on database failure, which launchUBE's catch block turns into an error response.
 */
package com.brivoza.jas;

import com.brivoza.base.ErrorItem;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBCompositeSelection;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBResultSet;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.base.JDBTable;
import com.brivoza.jas.net.JASResponse;
import com.brivoza.jas.net.OWRequest;
import com.brivoza.jas.net.OWResponse;
import com.brivoza.system.kernel.BSFNData;
import com.brivoza.system.kernel.LaunchUBE;
import com.brivoza.system.kernel.LaunchUBEException;
import com.brivoza.system.kernel.PrtInfo;
import com.brivoza.system.kernel.UBEVar;
import com.brivoza.system.lib.JdeProperty;

import java.util.Hashtable;

/**
 * Abstract super class to hold and manage the 
 * common state used to submit a UBE.  
 * 
 */
abstract class SubmitUBE
{

	/**
	 * Logger 
	 */
	private static E1Logger sE1Logger = JdeLog.getE1Logger(SubmitUBE.class);
	
	/**
	 * Table handles used by the helpers: F0092 gives the per-user job queue, F986130 a per-server
	 * default queue, and F986163 the printer-simplification check.
	 */
	private static final JDBTable F0092_TABLE = new JDBTable("F0092");
	private static final JDBTable F986130_TABLE = new JDBTable("F986130");
	private static final JDBTable F986163_TABLE = new JDBTable("F986163");
	/**
	 * Static cache of the F986163 check, shared by every instance: -1 means not yet queried, 0
	 * means no matching row (or the query failed), 1 means a row exists. After the first lookup,
	 * every later submission reuses the value without querying.
	 */
	private static int iPrinterSimplified = -1;
	
	// Set when the constructor is called.
	private final JDEOWDirect mJDEOWDirect;
	// The following values are set for each submission in launchUBE().
	protected UserSession userSession = null;
	/**
	 * These fields are filled in during launchUBE before each hook runs, so the subclass hooks may
	 * only read them from within that call.
	 */
	protected OWRequest owRequest = null;
	protected OWResponse response = null;
	protected String host = null;
	protected String poTmplName = null;
	protected String poValue = null;
	protected String poFormat = null;
	protected BSFNData riData = null;
	protected Hashtable querydata = null;
	protected UBEVar ubeVar = null;
	protected String report = null;
	protected String repDefSubmitUid = null;

	/**
	 * Constructs a new SubmitUBE.  Package-private; used by 
	 * its subclasses.
	 * 
	 * @param aOWDirect
	 */
	SubmitUBE(JDEOWDirect aOWDirect) {
		mJDEOWDirect = aOWDirect;
	}

	/**
	 * Holds the shared submission behavior to avoid
	 * code replication in the subclasses.
	 * 
	 * Submit an interactive UBE to the system.
	 *
	 * @return       JASResponse - response
	 * @param        OWRequest - request
	 **/
	protected JASResponse launchUBE(UserSession session, OWRequest request)
	{
		// The request and session are stored first because the hooks and the catch block read them
		// through the fields.
		this.owRequest = request;
		this.userSession = session;
		response = new OWResponse();

		querydata = owRequest.getRequestData();

		//logging
		if (sE1Logger.isDebug())
		{
			enteringLog();
		}
		
		try 
		{
			// Any exception from here on, including a failed cast of a request value, ends in the
			// catch block below.
			report = (String)querydata.get("REPORT_NAME");
			if ((report == null) || (report.length() == 0))
			{
				if (sE1Logger.isApp())
				{
					sE1Logger.app(
							JdeLogComponent.JAS,
							"SubmitUBE.launchUBE(): Report name is null. Launch UBE failed. ",
							"Report name should not be null",
							null,
							null);
				}
				// Early returns skip exitingLog, which only runs on the success path.
				return response.addSystemError((ErrorItem) null);
			}

			String version = (String)querydata.get("VERSION_NAME");

			if ((version == null) || (version.length() == 0))
			{
				if(sE1Logger.isDebug())
				{
					StringBuffer messageBuf = new StringBuffer(286);
		

					messageBuf.append("SubmitUBE.launchUBE(): ");
					messageBuf.append(" Version is null. Launch UBE failed.");
					messageBuf.append(" | Report Name : ");
					messageBuf.append(report);

					sE1Logger.debug(
						JdeLogComponent.JAS,
						messageBuf.toString(),
						"Version name should not be null",
						null,
						null);
				}
				return response.addSystemError((ErrorItem) null);
			}

			// Not validated here; a null format is passed through to the binary submission
			// unchanged.
			poFormat = (String)querydata.get("PO_FORMAT");
			
			//logic controls: an OVERRIDED DATA SOURCE name 
			//(excepted actual data source name) will be sent from JAS.
			String dataSource = "OVERRIDED DATA SOURCE"; 
			
			// Only a null server triggers the lookup below; an empty string is kept as the host.
			host = (String)querydata.get("EXECUTION_SERVER");
			
			// If CALL middleware was not used, resort to using OCM.
			if (host == null) 
			{
				//Get an executive server host name from JDE Open CallMethod for UBE or BSFN and connection.
				host = (String) mJDEOWDirect.getServerHostName(
					session,
					"UBE",
					report);
				if (sE1Logger.isDebug())
				{
					sE1Logger.debug(
							JdeLogComponent.JAS,
							"SubmitUBE.launchUBE(): Use OCM for UBE, server name: " + host,
							null,
							null,
							null);
				}
			}
			else 
			{
				if (sE1Logger.isDebug())
					{
					sE1Logger.debug(
							JdeLogComponent.JAS,
							"SubmitUBE.launchUBE(): UBE override data source to server: " + host,
							null, null, null);
					}
			}

			// The launcher uses the session's language preference as its code page for this
			// submission.
			LaunchUBE launcher = new LaunchUBE(session.getUserEnv());
			launcher.setCodePage(session.getUserPreference().getLanguagePreference());

			ubeVar = new UBEVar();
			ubeVar.setReport(report);
			ubeVar.setVersion(version);
			// The machine key takes the host before the LOCAL-to-LOCALHOST rewrite further down,
			// so it keeps the original spelling.
			ubeVar.setMachineKey( host  );
			ubeVar.setUser(session.getUserName());
			ubeVar.setEnhv(session.getUserEnvironment());
			ubeVar.setRole(session.getUserRole());
			
			// The job queue is resolved in order: the request value, then the user profile row,
			// then the F986130 default for this host, then the queue name configured on
			// mJDEOWDirect.
			String jobQueue = (String)querydata.get("JOB_QUEUE_NAME");
			// The blank test uses the trimmed value, but the untrimmed string is what gets stored.
			if ((jobQueue != null) && (jobQueue.trim().length() > 0))
			{
				if (sE1Logger.isDebug())
				{
					sE1Logger.debug(
							JdeLogComponent.JAS,
							"SubmitUBE.launchUBE(): Job queue passed in: " + jobQueue,
							null, null, null);
				}
				ubeVar.setJobQueue(jobQueue);
			}
			else
			{
				// Returns null when the profile has no row or only a blank JOBQ, which moves
				// resolution to the next source.
				jobQueue = getQueueNameFromUserProfile(session);
				if (jobQueue != null)
				{
					if (sE1Logger.isDebug())
					{
						sE1Logger.debug(
								JdeLogComponent.JAS,
								"SubmitUBE.launchUBE(): Job queue from user profile (F0092): " + jobQueue,
								null, null, null);
					}
					ubeVar.setJobQueue(jobQueue);
				}
				else
				{
					jobQueue = getDefaultQueueF986130(session, host);
					// Only null falls through to the configured queue; a found row with a blank
					// JOBQUE yields an empty string, which is then used as the queue.
					if (jobQueue != null)
					{
						if (sE1Logger.isDebug())
						{
							sE1Logger.debug(
									JdeLogComponent.JAS,
									"SubmitUBE.launchUBE(): Job queue from F986130: " + jobQueue,
									null, null, null);
						}
						ubeVar.setJobQueue(jobQueue);
					}
					else
					{
						if (sE1Logger.isDebug())
						{
							sE1Logger.debug(
									JdeLogComponent.JAS,
									"SubmitUBE.launchUBE(): Job queue from JAS.INI: " + mJDEOWDirect.getUBEQueueName(),
									null, null, null);
						}
						
						ubeVar.setJobQueue(mJDEOWDirect.getUBEQueueName());
					}
				}
			}
						
			
			if (querydata.get("MENU_SYSTEMCODE") != null)
			{
				ubeVar.setMenuSysCode( (String) querydata.get("MENU_SYSTEMCODE"));
			}

			//possible NULL value from JAS client
			poTmplName = (String) querydata.get("PO_TMPL_ID");
			// Both values may be null; the subclass hook decides how to use them.
			poValue = (String) querydata.get("PO_VALUE");
			
			// third subclass distinct step 
			JASResponse maybeResponse = setDistinctAdditionalData();		
			// The hook runs after the queue and menu code are set, but before the log and report
			// flags. A non-null result stops the submission, and the method returns the shared
			// response field, so a hook reports failure by adding its error to that field.
			if (null != maybeResponse) {
				return response;
			}


			// A missing JDE_LOG entry counts as false, which gives 0; only Boolean.TRUE gives 1.
			// JDEDEBUG_LOG below follows the same rule.
			if ( !(((Boolean) querydata.get("JDE_LOG")) == null? false: ((Boolean) querydata.get("JDE_LOG")).booleanValue()))
			{
				ubeVar.setJDELog((short) 0);
			}
			else
			{
				ubeVar.setJDELog((short) 1);
			}
			
			if ( !(((Boolean) querydata.get("JDEDEBUG_LOG")) == null? false:((Boolean)querydata.get("JDEDEBUG_LOG")).booleanValue()))	
			{
				ubeVar.setJDEDebugLog((short) 0);
			}
			else
			{
				ubeVar.setJDEDebugLog((short) 1);
			}
			
			Integer nJASDebug = (Integer)querydata.get("UBE_LOG_LEVEL");
			short logLevel = 0;
			if (nJASDebug != null)
			{
				// shortValue keeps the low 16 bits, so 70000 would become 4464; a missing entry
				// gives 0.
				logLevel = nJASDebug.shortValue();
			}
			ubeVar.setDebugLevel(logLevel);
			

			// If SubmitUBE is called with PROCESS_TYPE = 5 meaning 
			// UBE is being submitted from the queue. 
			if( ((String)querydata.get("PROCESS_TYPE")).equals("5") )
			{
				// Reached only when PROCESS_TYPE is "5". A missing PROCESS_TYPE throws in the test
				// above and is reported by the catch block. This ORs in bit 1, so flags 0 become
				// 1.
				int iFlags = ubeVar.getReportFlags();
				iFlags = iFlags | 1;
				ubeVar.setReportFlags(iFlags);
			}

			
			// Runs before the printer defaults are applied and may OR in 0x0100; for example,
			// flags 1 from a queued run become 0x101.
			getPrinterSimplificationFlag(session, ubeVar);
			
			// If no printer specified, default at JAS level
			
			if ((ubeVar.getPrinter() == null) || (ubeVar.getPrinter().equals("")))
			{
				// Fills only an empty printer. A PRINT_INFORMATION entry below still overrides it,
				// including this "Default".
				ubeVar.setPrinter("Default");
			}
			
			PrtInfo printerInfo = null;
			
			printerInfo = (PrtInfo)querydata.get("PRINT_INFORMATION");
			
			if (printerInfo == null)
			{
				// An empty PrtInfo is created so the launcher always gets a non-null printer-info
				// object.
				printerInfo = new PrtInfo();						
			}
			 else {
					ubeVar.setPrinter(printerInfo.getPrinterName());
				 }				
			
			// This rewrite reaches the response map and the binary subclass's host argument, but
			// not the machine key already set on ubeVar.
			if ( host.equalsIgnoreCase("LOCAL") )
					host = "LOCALHOST";

			// May be null; it is passed unchanged to both launcher calls.
			repDefSubmitUid = (String) querydata.get("REPORT_DEFINITION_SUBMIT_UID");
			
			// first subclass distinct step
			int nJobNumber = packageSpecsAndSubmit(launcher, printerInfo); 
					
			// DATA_SOURCE is always the fixed placeholder string set above, not a resolved data
			// source name.
			Hashtable ubeResponse = new Hashtable();
			ubeResponse.put("DATA_SOURCE", dataSource);
			ubeResponse.put("EXECUTION_SERVER", host);
			ubeResponse.put("UBE_JOB_NUMBER", new Integer(nJobNumber));
			response.setUBEResponse(ubeResponse);

		}
		catch (Exception e)
		{
			// The message reads the raw request map rather than the fields, so it shows what the
			// caller sent even when the failure came before those fields were set.
			StringBuffer messageBuf = new StringBuffer(286);
		

			messageBuf.append("SubmitUBE.launchUBE() : Exception thrown during UBE submission!");
			messageBuf.append(" | Report Name : ");
			messageBuf.append((String)querydata.get("REPORT_NAME"));
			messageBuf.append(", Version Name : ");
			messageBuf.append((String)querydata.get("VERSION_NAME"));
			messageBuf.append(", Server Name : ");
			messageBuf.append((String)querydata.get("EXECUTION_SERVER"));
			messageBuf.append(", User Name : ");
			messageBuf.append(session.getUserName());

			sE1Logger.severe(
				JdeLogComponent.JAS,
				messageBuf.toString(),
				null,
				null,
				e);

			// The exception and the session's resource bundle are passed to build the error item
			// that is returned to the caller.
			return response.addSystemError(
						JASOneWorldError.getErrorItem(
							"352",
							e, 
							session.getResourceBundle()));
		}

		if (sE1Logger.isDebug())
		{
			// Only reached when the submission succeeds; every error return above bypasses it.
			exitingLog();
		}
		
		return response;
	}

	// Holds shared behavior as a template method pattern:
	// Next, either send the Object Spec (binary) 
	// or DSTR (report interconnect)
	// to the ERP backend.
	protected abstract int packageSpecsAndSubmit(LaunchUBE launcher, PrtInfo printerInfo) throws LaunchUBEException;
	

	// Logs a short message before shared behavior gets handed over to a subclass
	protected abstract void enteringLog();

	// Logs a short message after shared behavior gets handed over to a subclass
	protected abstract void exitingLog();

	// Can set up: poTmplID, UBEVar
	protected abstract JASResponse setDistinctAdditionalData();

	/**
	 * Looks up the user's job queue name from the user profile (F0092).
	 *
	 * @return Job queue name, or null if none is set.
	 * @param aSession - user session
	 * @exception JASException - JAS exception
	 **/
	private String getQueueNameFromUserProfile(UserSession aSession)
	throws JASException
	{
		String strQueueName = null;
		String strUserName = aSession.getUserName();

		JDBDatabaseAccess databaseAccess = aSession.getDatabaseAccess();

		try
		{
			String[] aColHdrs = { "JOBQ" };
			// Matches the USER column against the session user name; only the JOBQ column is
			// fetched.
			JDBFieldComparison jdbEqualsComparison = new JDBFieldComparison("USER", JDBComparisonOp.EQ, strUserName);
			JDBResultSet results = databaseAccess.select(F0092_TABLE, aColHdrs, jdbEqualsComparison, null);
			// Only the first matching row is read; any further rows are ignored.
			JDBFieldMap row = results.fetchNext();
			if (row != null)
			{
				String frommfs = row.getString(aColHdrs[0]);
				if (frommfs != null)
				{
					// The value is trimmed before use, so a JOBQ of only spaces is treated the
					// same as an unset JOBQ and becomes null.
					strQueueName = frommfs.trim();
					if( strQueueName.length() > 0 )
					{
						if (sE1Logger.isDebug())
						{
							StringBuffer messageBuf = new StringBuffer(286);
							
							messageBuf.append("SubmitUBE.getQueueNameFromUserProfile() : Job Queue '" );
							messageBuf.append(strQueueName);
							messageBuf.append("' for User ");
							messageBuf.append(strUserName);

							sE1Logger.debug(
								JdeLogComponent.JAS,
								messageBuf.toString(),
								null,
								null,
								null);
						}
					}
					else
					{
						strQueueName = null;
						if (sE1Logger.isDebug())
						{
							sE1Logger.debug(
								JdeLogComponent.JAS,
								"SubmitUBE.getQueueNameFromUserProfile() : JOBQ not set for user " + strUserName,
								null,
								null,
								null);
						}
					}
					
				}
				else
				{
					strQueueName = null;
					if (sE1Logger.isDebug())
					{
						sE1Logger.debug(
							JdeLogComponent.JAS,
							"SubmitUBE.getQueueNameFromUserProfile() : JOBQ not set for user " + strUserName,
							null,
							null,
							null);
					}
				}
			}
			else
			{
				if (sE1Logger.isDebug())
				{
					sE1Logger.debug(
							JdeLogComponent.JAS,
							"SubmitUBE.getQueueNameFromUserProfile(): No entry in F0092 for User " + strUserName,
							null,
							null,
							null);
				}
			}
			// Every outcome without an exception, whether a queue, a blank or no row, reaches this
			// close and return; a blank or missing value returns null.
			results.close();
			return strQueueName;
		}
		catch (JDBException ex)
		{
			StringBuffer messageBuf = new StringBuffer(286);
			
			messageBuf.append("SubmitUBE.getQueueNameFromUserProfile(): ");
			messageBuf.append("Exception thrown in etQueueNameFromUserProfile() ");
			messageBuf.append(ex.getMessage());
			
			messageBuf.append("An error occurred trying to get queue name from user profile.");
			messageBuf.append(" | User Name : ");
			messageBuf.append(aSession.getUserName());
			messageBuf.append(", Environment : ");
			messageBuf.append(aSession.getUserEnvironment());
			messageBuf.append(", User Role : ");
			messageBuf.append(aSession.getUserRole());

			sE1Logger.warn(
				JdeLogComponent.JAS,
				messageBuf.toString(),
				null,
				null,
				ex);

			// The database failure is logged with its cause and rethrown as JASException, which
			// launchUBE's catch block turns into a system error.
			throw new JASException("JAS_MSG346", 1);

		}
	}
	
	/**
	 * Looks into F986130 to determine the default job queue for a user having no print queue name in F0092
	 *
	 * @return Default job queue name.
	 * @param  aSession
	 * @exception JASException - JAS exception
	 **/
	private String getDefaultQueueF986130(UserSession aSession, String pOServerConnect)
	throws JASException
	{
		String defaultQueue = null;
		// The port value is read from the JDENET serviceNameConnect property, with the literal
		// shown used when the property is absent.
		String serviceNumber = JdeProperty.getProperty("JDENET", "serviceNameConnect", "6003");
		JDBDatabaseAccess databaseAccess = aSession.getDatabaseAccess();

		try
		{
			String[] sColHdrs = { "JOBQUE" };
			// The three field comparisons (host, QPF4 and port) are passed together as the
			// children of one composite selection.
			JDBSelection[] jdbCompositeChildren = new JDBSelection[3];
			jdbCompositeChildren[0] = new JDBFieldComparison("EXEHOST", JDBComparisonOp.EQ, pOServerConnect);
			jdbCompositeChildren[1] = new JDBFieldComparison("QPF4", JDBComparisonOp.EQ, "01");
			jdbCompositeChildren[2] = new JDBFieldComparison("PORTNM", JDBComparisonOp.EQ, serviceNumber);
			JDBCompositeSelection jdbComposite = new JDBCompositeSelection(jdbCompositeChildren);

			JDBResultSet results = databaseAccess.select(F986130_TABLE, sColHdrs, jdbComposite, null);
			JDBFieldMap row = results.fetchNext();
			if (row != null)
			{
				// The first matching row decides the queue. The value is trimmed but not checked
				// for blank, so it may come back as an empty string.
				defaultQueue = row.getString(sColHdrs[0]).trim();
			}
			else
			{
				if (sE1Logger.isDebug())
				{
					StringBuffer messageBuf = new StringBuffer(286);
					
					messageBuf.append("SubmitUBE.getDefaultQueueF986130(): ");
					messageBuf.append("Failed to find default queue from F986130 for ");
					messageBuf.append(pOServerConnect);
					messageBuf.append(" port ");
					messageBuf.append(serviceNumber);

					sE1Logger.debug(
						JdeLogComponent.JAS,
						messageBuf.toString(),
						null,
						null,
						null);
				}
			}
			results.close();
		}
		catch (JDBException ex)
		{
			StringBuffer messageBuf = new StringBuffer(286);
			
			messageBuf.append("SubmitUBE.getDefaultQueueF986130(): ");
			messageBuf.append("JDBj exception obtained while executing JDEOWDirect.getDefaultQueueF986130");
			messageBuf.append(" | User Name : ");
			messageBuf.append(aSession.getUserName());
			messageBuf.append(", Environment : ");
			messageBuf.append(aSession.getUserEnvironment());
			messageBuf.append(", User Role : ");
			messageBuf.append(aSession.getUserRole());

			sE1Logger.warn(
				JdeLogComponent.JAS,
				messageBuf.toString(),
				null,
				null,
				ex);
			// Thrown after logging the user, environment and role, so launchUBE reports it through
			// its generic error path.
			throw new JASException("JAS_MSG346", 1);
		}

		return defaultQueue;
	}
	
	/**
	 * To check for the simplification of GRID printer
	 * the presence of records in F986163
	 * is used to test. The result is cached and, if set,
	 * applied to the report flags.
	 *
	 * @param		session - user session
	 * @param		ubeVar - UBE variables to update
	 **/
	private void getPrinterSimplificationFlag(UserSession session, UBEVar ubeVar) 
	throws JASException
	{
		// Served from the static cache once it is set, so the table is queried at most once per
		// loaded class.
		if (iPrinterSimplified != -1)
		{
			if (iPrinterSimplified == 1)
			{	
				ubeVar.setReportFlags(ubeVar.getReportFlags() | 0x0100);	
			}
		}
		else
		{
			JDBDatabaseAccess databaseAccess = session.getDatabaseAccess();
			
			// Set to 0 before the query, so a failed query is cached as "not simplified" and is
			// not retried.
			iPrinterSimplified = 0;
			try 
			{
				//create the "on pairs" that define the where clause.
				JDBFieldComparison equalsComparison = new JDBFieldComparison("PTOC", JDBComparisonOp.EQ, "DP");
				
				JDBResultSet results = databaseAccess.select(F986163_TABLE, equalsComparison, null);
				
				// Only whether a row exists matters; none of its columns are read.
				if (results.fetchNext() != null)
				{
					ubeVar.setReportFlags(ubeVar.getReportFlags() | 0x0100);	
					iPrinterSimplified = 1;
				}
				results.close();				

			}
			catch(Exception expObj)
			{
				StringBuffer messageBuf = new StringBuffer(286);
			
				messageBuf.append("SubmitUBE.getPrinterSimplificationFlag(): ");
				messageBuf.append(" trying select statement(F986163) ");
				messageBuf.append(expObj);
				
				messageBuf.append(" | JobQueue: ");
				messageBuf.append(ubeVar.getJobQueue());
				messageBuf.append(", Report: ");
				messageBuf.append(ubeVar.getReport());
				messageBuf.append(", Version: ");
				messageBuf.append(ubeVar.getVersion());
				messageBuf.append(", User Name : ");
				messageBuf.append(session.getUserName());
				messageBuf.append(", Environment : ");
				messageBuf.append(session.getUserEnvironment());
				messageBuf.append(", User Role : ");
				messageBuf.append(session.getUserRole());
				
				sE1Logger.severe(
					JdeLogComponent.JAS,
					messageBuf.toString(),
					null,
					null,
					expObj);	

				// Any exception, not only JDBException, is logged with the report, version and
				// queue, then rethrown as JASException.
				throw new JASException("JAS_MSG346", 1);
			}
		}
		return;
	}	//end of getPrinterSimplificationFlag()
	
	// A method can set the template Id to be supplied by the caller
	protected void setTmplValue (String poTmplID, 
			UBEVar ubevar_stuff, 
			String poValueSUPEDIT )
	{
		// A null template id leaves ubevar_stuff unchanged; poValueSUPEDIT is only logged and
		// never stored on it.
		if (poTmplID != null)
			{
			ubevar_stuff.setPOTemplateName(poTmplID);
			if (sE1Logger.isDebug())
				{
				sE1Logger.debug(
						JdeLogComponent.JAS,
						"SubmitUBE.setTmplValue(): poTmplID: " + poTmplID,
						null, null, null);
				}	
			if (poValueSUPEDIT != null && sE1Logger.isDebug())
				{
				sE1Logger.debug(
						JdeLogComponent.JAS,
						"SubmitUBE.setTmplValue(): poValue: " + poValueSUPEDIT,
						null, null, null);
				}			
			}
	}

	// Provides subclasses access to the JDEOWDirect instance
	protected JDEOWDirect getOWDirect() 
	{
		return mJDEOWDirect;
	}


}
