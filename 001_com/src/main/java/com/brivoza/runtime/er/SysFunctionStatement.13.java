package com.brivoza.runtime.er;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.datatypes.JDECalendar;
import com.brivoza.base.datatypes.JDECalendarException;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.owsecurity.OWWebSecurity;
import com.brivoza.base.util.ObjectID;
import com.brivoza.base.util.Statics;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetConnection;
import com.brivoza.runtime.base.ERException;
import com.brivoza.runtime.base.ExpressionException;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.UserRTSecurity;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.engine.SecurityEngine;
import com.brivoza.runtime.engine.XmlpEngine;
import com.brivoza.runtime.engine.version.ReportDefinitionEngine;
import com.brivoza.runtime.er.erobjects.ERObject;
import com.brivoza.runtime.er.erobjects.LIERObject;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.IExpression;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IPCControl;
import com.brivoza.system.kernel.PrtInfo;
import com.brivoza.system.lib.dataformat.OWFormatValidator;
import com.brivoza.xmlp.base.XmlpObjectType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.MissingResourceException;
import java.util.Vector;

/**
 * SysFunctionStatement is derived from ERStatement. It holds the data for
 * sys functions used in ER
 * 
 */
public class SysFunctionStatement extends ERStatement implements Serializable {
	/**
	 * Logging
	 */
	private static E1Logger sE1Logger = JdeLog
			.getE1Logger(SysFunctionStatement.class);
	
	/** The system function type */
	private short mType = -1; // System Function Type
	
	/** The system function parameters */
	private Vector mParams; // Parameters
	
	/**
	 * Set by each XMLP branch and used in its log text; it keeps its last value, which
	 * processComboBoxException also logs.
	 */
	private String msysFuncName = null;
	
	/**
	 * Set only when the web security lookup in the report definition branch throws; nothing shown
	 * resets it.
	 */
	private boolean merrorOccured = false;
	
	/**
	 * Runs one XMLP system function selected by mType. Each branch writes a return code into its
	 * return-code parameter: 1 when a required input is blank, -1 when the calling application is
	 * not permitted, otherwise the code from the XmlpModel. Inputs are appended to
	 * arrSysFuncParams, and the return code follows only on the paths that reach the engine or
	 * reject the application.
	 */
	private void executeXmlpSysFunction(IERState ier, int rule_line_no,
			ArrayList arrSysFuncParams) throws ERException,
			ExpressionException {
		String currentApp = ier.getAppObjKey().getAppID();
		OWClient owClient = ier.getOwClient();
		owClient.getXmlpModel();
		int param_count = mParams.size();
		switch (mType) {
			// Types 456 and 478 share this branch; only the logged name differs.
			case 456:
			case 478:
			{
				msysFuncName = "Upload Object";
				if (mType == 478) {
					msysFuncName = "Upload Object Extened";
				}
				
				// Only P95600 may run the upload; any other application gets -1 and no inputs are
				// appended.
				if (currentApp.equalsIgnoreCase("P95600")) {
					//*************************
					// getting values of parameters
					//************************
					String objectId = getExprString(ier, rule_line_no, 0);
					String objectDescription = getExprString(ier, rule_line_no, 1);
					String objectType = getExprString(ier, rule_line_no, 2);
					String system = getExprString(ier, rule_line_no, 3);
					String systemReporting = getExprString(ier, rule_line_no, 4);
					String language = getExprString(ier, rule_line_no, 5);
					String region = getExprString(ier, rule_line_no, 6);
					String fileDirectory = "";
					String fileName = "";
					String shortDescription = "";
					arrSysFuncParams.add(objectId);
					arrSysFuncParams.add(objectDescription);
					arrSysFuncParams.add(objectType);
					arrSysFuncParams.add(system);
					arrSysFuncParams.add(systemReporting);
					arrSysFuncParams.add(language);
					arrSysFuncParams.add(region);
	
					// More than 8 parameters means the extended layout: 8 is the file name, 9 the
					// directory and 10 the short description. Parameter 8 is read here as input
					// and later overwritten with the uploaded object UID, or with "" on a
					// validation failure.
					if (param_count > 8) {
						fileName = getExprString(ier, rule_line_no, 8);
						fileDirectory = getExprString(ier, rule_line_no, 9);
						shortDescription = getExprString(ier, rule_line_no, 10);
					}
					// Each blank-input check sets parameter 7 to "1", clears parameter 8 in the
					// extended layout, and stops. At that point arrSysFuncParams holds only the
					// seven inputs and no return code.
					if (Statics.isNullOrBlank(objectId)) {
						sE1Logger
								.severe(
										5, "sys function "
												+ msysFuncName
												+ ": Object Id is blank, stop running ", null, null, null);
						getExpr(7).setValue(ier, rule_line_no, String.valueOf(1));
						if (param_count > 8) {
							getExpr(8).setValue(ier, rule_line_no, "");
						}
	
						break;
					}
					if (Statics.isNullOrBlank(objectDescription)) {
						sE1Logger
								.severe(
										5, "sys function "
												+ msysFuncName
												+ ": Object Description is blank, stop running ",
										null, null, null);
						getExpr(7).setValue(ier, rule_line_no, String.valueOf(1));
						if (param_count > 8) {
							getExpr(8).setValue(ier, rule_line_no, "");
						}
						break;
					}
					if (Statics.isNullOrBlank(objectType)) {
						sE1Logger
								.severe(
										5, "sys function "
												+ msysFuncName
												+ ": Object Type is blank, stop running ",
										null, null, null);
						getExpr(7).setValue(ier, rule_line_no, String.valueOf(1));
						if (param_count > 8) {
							getExpr(8).setValue(ier, rule_line_no, "");
						}
						break;
					}
					if (Statics.isNullOrBlank(system)) {
						sE1Logger
								.severe(
										5, "sys function " + msysFuncName
												+ ": System is blank, stop running ", null, null, null);
						getExpr(7).setValue(ier, rule_line_no, String.valueOf(1));
						if (param_count > 8) {
							getExpr(8).setValue(ier, rule_line_no, "");
						}
						break;
					}
					if (Statics.isNullOrBlank(systemReporting)) {
						sE1Logger
								.severe(
										5, "sys function "
												+ msysFuncName
												+ ": System Reporting is blank, stop running ",
										null, null, null);
						getExpr(7).setValue(ier, rule_line_no, String.valueOf(1));
						if (param_count > 8) {
							getExpr(8).setValue(ier, rule_line_no, "");
						}
						break;
					}
		
					// Language and region are required only when the object type is not
					// TRANSFORMATION.
					if (!(objectType.trim()
							.equalsIgnoreCase(XmlpObjectType.TRANSFORMATION.getObjType()))) {
						if (Statics.isNullOrBlank(language)) {
							sE1Logger
									.severe(
											5, "sys function "
													+ msysFuncName
													+ ": Language is blank, stop running ",
											null, null, null);
							getExpr(7).setValue(ier, rule_line_no, String
									.valueOf(1));
							if (param_count > 8) {
								getExpr(8).setValue(ier, rule_line_no, "");
							}
	
							break;
						}
						if (Statics.isNullOrBlank(region)) {
							sE1Logger
									.severe(
											5, "sys function "
													+ msysFuncName
													+ ": Region is blank, stop running ",
											null, null, null);
							getExpr(7).setValue(ier, rule_line_no, String
									.valueOf(1));
							if (param_count > 8) {
								getExpr(8).setValue(ier, rule_line_no, "");
							}
	
							break;
						}
					}
					
					//**********************************
					// calling the XmlpEngine method
					//**********************************
					XmlpEngine.sysUploadObject(ier, // IERState state
							fileDirectory, // String fileDirectory
							fileName, // String fileName 
							objectId, // String objectId
							objectDescription, //String objectDescription
							objectType, // String objectType
							shortDescription, // String shortDescription 
							system, // String system
							systemReporting, // String systemReporting
							language, // String language
							region); // String region
					
					getExpr(7).setValue(ier, rule_line_no,
							ier.getOwClient().getXmlpModel().getReturnCodeInteger());
					
					if (param_count > 8) {
						getExpr(8).setValue(ier, rule_line_no,
								ier.getOwClient().getXmlpModel().getUploadedObjUid());
					}
					
					// The list order after the seven inputs is: return code, short description,
					// directory, file name. This is not the parameter order 8, 9, 10.
					arrSysFuncParams.add(ier.getOwClient().getXmlpModel()
									.getReturnCodeInteger());
					if (param_count > 8) {
						arrSysFuncParams.add(shortDescription);
						arrSysFuncParams.add(fileDirectory);
						arrSysFuncParams.add(fileName);
					}
	
				} else { // not called from P95600 (not allowed to run this
							// system function)
					StringBuffer sb = new StringBuffer(286);
					sb.append("Invalid Application ID.");
					sb.append(" App Id: ");
					sb.append(currentApp);
					sb.append(" | Form: ");
					sb.append(ier.getAppObjKey().getFormID());
	
					StringBuffer sbAdvice = new StringBuffer(286);
					sbAdvice.append("You may ONLY use \"");
					sbAdvice.append(msysFuncName);
					sbAdvice.append("\" system function from ");
					sbAdvice.append("P95600");
	
					sE1Logger.warn(5, sb.toString(), sbAdvice.toString(), null,
							null);
	
					getExpr(7).setValue(ier, rule_line_no, String.valueOf(-1));
					arrSysFuncParams.add(String.valueOf(-1));
	
				}
				break;
			}
			case 477:
			{
				msysFuncName = "View Report Definition Output";
				// Either P95630 or P986110B may run this function. Parameter 2 receives the return
				// code.
				if (currentApp.equalsIgnoreCase("P95630")
						| currentApp.equalsIgnoreCase("P986110B")) {
					String guid = getExprString(ier, rule_line_no, 0);
					String downloadTo = getExprString(ier, rule_line_no, 1);
					arrSysFuncParams.add(guid);
					arrSysFuncParams.add(downloadTo);
					
					// On a blank input, arrSysFuncParams already holds the GUID and the download
					// type but gets no return code.
					if (Statics.isNullOrBlank(guid)) {
						sE1Logger.severe(5, "sys function " + msysFuncName
							+ ": Report Definition Output GUID is blank, stop running ",	null, null, null);
						getExpr(2).setValue(ier, rule_line_no, new Integer(1));
						break;
					}
					
					if (Statics.isNullOrBlank(downloadTo)) {
						sE1Logger.severe(5, "sys function " + msysFuncName
							+ ": Report Definition Output Type is blank, stop running ", null, null, null);
						getExpr(2).setValue(ier, rule_line_no, new Integer(1));
						break;
					}
					//calling the XmlpEngine method
					XmlpEngine.sysRetrieveReportOutput(ier, guid, downloadTo);
					//whether we have Return code parameter or not we need to get the return
					//code from xmlpModel and add it at end of ArrayList for the return code
					getExpr(2).setValue(ier, rule_line_no,
							ier.getOwClient().getXmlpModel().getReturnCodeInteger());
					arrSysFuncParams.add(ier.getOwClient().getXmlpModel().getReturnCodeInteger());
				} else { // not called from P95630 or P986110B (not allowed to run this
							// system function)
					StringBuffer sb = new StringBuffer(286);
					sb.append("Invalid Application ID.");
					sb.append(" App Id : ");
					sb.append(currentApp);
					sb.append(" | Form Name : ");
					sb.append(ier.getAppObjKey().getAppFormOID());
					StringBuffer sbAdvice = new StringBuffer(286);
					sbAdvice.append("You may ONLY use \"");
					sbAdvice.append(msysFuncName);
					sbAdvice.append("\" system function from ");
					sbAdvice.append("P95630");
					sbAdvice.append(" or ");
					sbAdvice.append("P986110B");
					sE1Logger.severe(5, sb.toString(), sbAdvice.toString(),
							null, null);
					getExpr(2).setValue(ier, rule_line_no, String.valueOf(-1));
					arrSysFuncParams.add(String.valueOf(-1));
				}
				break;
			}
			case 458:
			{
				msysFuncName = "Download Object";
				// Parameter 0 is the object id and parameter 1 receives the return code; only
				// P95600 is accepted.
				if (currentApp.equalsIgnoreCase("P95600")) {
					// first getting parameter value per this sysfunction
					String objectId = getExprString(ier, rule_line_no, 0);
					arrSysFuncParams.add(objectId);

					if (Statics.isNullOrBlank(objectId)) {
						sE1Logger
								.severe(
										5, "sys function " + msysFuncName
												+ ": Object id is blank, stop running ", null, null, null);
						getExpr(1).setValue(ier, rule_line_no, new Integer(1));
						break;
					}
					// calling the XmlpEngine method
					XmlpEngine.sysDownloadObject(ier, objectId);
					//whether we have Return code parameter or not we need to get the return
					// code from xmlpModel and add it at end of
					// ArrayList for the return code
					getExpr(1).setValue(ier, rule_line_no,
							ier.getOwClient().getXmlpModel().getReturnCodeInteger());
					arrSysFuncParams
							.add(ier.getOwClient().getXmlpModel().getReturnCodeInteger());
				} else { // not called from P95600 (not allowed to run this
							// system function)
					StringBuffer sb = new StringBuffer(286);
					sb.append("Invalid Application ID.");
					sb.append(" App Id : ");
					sb.append(currentApp);
					sb.append(" | Form Name : ");
					sb.append(ier.getAppObjKey().getAppFormOID());
					StringBuffer sbAdvice = new StringBuffer(286);
					sbAdvice.append("You may ONLY use \"");
					sbAdvice.append(msysFuncName);
					sbAdvice.append("\" system function from ");
					sbAdvice.append("P95600");
					sE1Logger.severe(5, sb.toString(), sbAdvice.toString(),
							null, null);
					getExpr(1).setValue(ier, rule_line_no, String.valueOf(-1));
					arrSysFuncParams.add(String.valueOf(-1));
				}
				break;
			}
			// There is no application restriction here. Parameter 3 receives the return code,
			// except on the early returns below, which leave it and the list unset.
			case 476:
			{			
				msysFuncName = "Publish XML Output with Report Definition";
				
				String xmlOutputGuid = getExprString(ier, rule_line_no, 0);
				String reportDescription = getExprString(ier, rule_line_no, 1);
				String reportDefinition = getExprString(ier, rule_line_no, 2);
				
				arrSysFuncParams.add(xmlOutputGuid);
				
				// A blank description is normalised to "" before it is recorded and passed on.
				if (Statics.isNullOrBlank(reportDescription)) {
					reportDescription = "";
				}
				
				arrSysFuncParams.add(reportDescription);
				arrSysFuncParams.add(reportDefinition);
				
				if (Statics.isNullOrBlank(xmlOutputGuid)) {
					sE1Logger.severe(5, "sys function " + msysFuncName + 
							": XML Output GUID is blank, stop running ", null, null, null);
					getExpr(3).setValue(ier, rule_line_no, new Integer(1));
					break;
				}
				if (Statics.isNullOrBlank(reportDefinition)) {
					sE1Logger.severe(5,	"sys function " + msysFuncName + 
							": Report Definition name is blank, stop running ", null, null, null);
					getExpr(3).setValue(ier, rule_line_no, new Integer(1));
					break;
				}
				
				Object returnValue = null;
				
				// Get the user version
				AppObjKey aokUser = ReportDefinitionEngine.getUbeVersionFromF95630(owClient, xmlOutputGuid);
				
				OWWebSecurity owWebSecurity = null;
				
				// Get Security
				ObjectID oid = new ObjectID();
				oid.setAppID(aokUser.getAppID());
				oid.setVersionID(aokUser.getVersion());
				// If the lookup throws, owWebSecurity stays null and execution still goes on to
				// the canRun check.
				try {
					owWebSecurity = (OWWebSecurity) ier.getNetManager().getOWWebSecurity(oid, 3);
				} catch (JASServiceException ex) {
					merrorOccured = true;
					sE1Logger.warn(5, "JASServiceException occured in the " +
							"SysFunctionStatement.executeXmlpSysFunction():" +
							"While getting the webSecurity from the " +
							"NetManager.getOWWebSecurity method.", null, null, ex);
				}
				UserRTSecurity userRTSecurity = new UserRTSecurity(owWebSecurity);
				if (!SecurityEngine.canRun(userRTSecurity)) {
					try {
						// Falls back to fixed English text when the bundle lacks either key.
						owClient.showError(owClient.getBundle().getString(
								"JH_INFO"), owClient.getBundle().getString(
								"JH_NOAUTHREP"));
					} catch (MissingResourceException ex) {
						owClient.showError("" + "Information", "You are not authorized to run this report.");
					}
					// Returns without a return code in parameter 3 and without one in
					// arrSysFuncParams.
					return;
				}
				
				String submitUniqueId = null; // stays null unless the submit form supplies one
				Boolean showSubmitForm = new Boolean(true); // whether to prompt for a printer
				boolean allowSubmitForm = false; // whether a prompt is allowed at all
				// This is always true here, because a blank report definition already stopped at
				// the check above. So allowSubmitForm is always true when this point is reached.
				if(!Statics.isNullOrBlank(reportDefinition)) {
					allowSubmitForm = true;
					// a report definition may come with a submit form
					HashMap hRDSettings = null;
					
					hRDSettings = ReportDefinitionEngine.loadSubmitReportDefinitionForm(ier, aokUser, reportDefinition, xmlOutputGuid);
					// With no settings map, showSubmitForm stays true and the printer prompt below
					// is shown.
					if(!Statics.isNullOrBlank(hRDSettings)) {
						//parse out cancelClick
						if(((Boolean)hRDSettings.get("CancelButtonClicked")).booleanValue()) {
							//clicked cancel
							return;
						}
						//we have a unique key here, must use to run ube
						submitUniqueId = (String)hRDSettings.get("RDSubmitUniqueID");
						
						int iReportFormSetting = 48;
						// '1' in RDPrinterSelected keeps the printer prompt; any other character
						// skips it.
						if (((Character)hRDSettings.get("RDPrinterSelected")).charValue() == '1') {
							showSubmitForm = new Boolean(true);
						} else {
							showSubmitForm = new Boolean(false);
						}
					}
				}
				
				//Below code will only run the Printer Setup if we have to
				//Cancelling the printer dialog stops the system function
				PrtInfo prtInfo = null;
				// Single-element arrays act as out-parameters for promptForPrinterSelection.
				boolean bCancelClicked[] = new boolean[1];
				char cPDFPrinter [] = new char[1];
				bCancelClicked[0] = false;
				// Without a prompt, the engine receives this default PrtInfo.
				prtInfo = new PrtInfo();
				
				// showSubmitForm is unboxed from Boolean here.
				if( allowSubmitForm && showSubmitForm){
					prtInfo = owClient.promptForPrinterSelection(aokUser, reportDescription, bCancelClicked, cPDFPrinter, allowSubmitForm);
					
					if( bCancelClicked[0] )
						return;
				}

				XmlpEngine.sysRepublishXmlOutput(ier, aokUser, submitUniqueId, reportDefinition, xmlOutputGuid, reportDescription, prtInfo);
				getExpr(3).setValue(ier, rule_line_no,
						ier.getOwClient().getXmlpModel().getReturnCodeInteger());
				arrSysFuncParams.add(ier.getOwClient().getXmlpModel().getReturnCodeInteger());		
				break;
			}
			// Types 457 and 479 share this branch; parameter 6 receives the return code.
			case 457:
			case 479:
			{
				msysFuncName = "Process UBE XML Output";
				if (mType == 479) {
					msysFuncName = "Processs UBE XML Output with Language";
				}
				//first getting the parameter value per this sysfunction
				String ubeName = getExprString(ier, rule_line_no, 0);
				String otherSystemCode = getExprString(ier, rule_line_no, 1);
				String dataStructureFileName = getExprString(ier, rule_line_no, 2);
				String ubeInputParameter = getExprString(ier, rule_line_no, 3);
				String ubeReportVariation = getExprString(ier, rule_line_no, 4);
				String ubeReportDescription = getExprString(ier, rule_line_no, 5);
				String ubeReportLanguage = null;

				arrSysFuncParams.add(ubeName);
				arrSysFuncParams.add(otherSystemCode);
				arrSysFuncParams.add(dataStructureFileName);
				arrSysFuncParams.add(ubeInputParameter);
				arrSysFuncParams.add(ubeReportVariation);
				arrSysFuncParams.add(ubeReportDescription);

				// Parameter 7, the language, is read only when more than 7 parameters exist.
				// Otherwise null is passed to the engine.
				if (param_count > 7) {
					ubeReportLanguage = getExprString(ier, rule_line_no, 7);
				}
				// Inputs 3 and 4 are not checked and may be blank when passed to the engine.
				if (Statics.isNullOrBlank(ubeName)) {
					sE1Logger.severe(5, "sys function " + msysFuncName
									+ ": UBE job number is blank, stop running ",
							null, null, null);
					getExpr(6).setValue(ier, rule_line_no, new Integer(1));
					break;
				}
				if (Statics.isNullOrBlank(otherSystemCode)) {
					sE1Logger.severe(5, "sys function " + msysFuncName
									+ ": UBE host is blank, stop running ",
							null, null, null);
					getExpr(6).setValue(ier, rule_line_no, new Integer(1));
					break;
				}
				if (Statics.isNullOrBlank(dataStructureFileName)) {
					sE1Logger.severe(5, "sys function " + msysFuncName
									+ ": Template id is blank, stop running ",
							null, null, null);
					getExpr(6).setValue(ier, rule_line_no, new Integer(1));
					break;
				}
				if (Statics.isNullOrBlank(ubeReportDescription)) {
					sE1Logger.severe(5, "sys function " + msysFuncName
									+ ": Output format is blank, stop running ",
							null, null, null);
					getExpr(6).setValue(ier, rule_line_no, new Integer(1));
					break;
				}
				//calling the XmlpEngine method
				XmlpEngine.sysExecuteReport(ier, ubeName,
						otherSystemCode,
						dataStructureFileName,
						ubeInputParameter,
						ubeReportVariation,
						ubeReportDescription,
						ubeReportLanguage);						
				
				//whether we have Return code parameter or not we need to get
				//the return code from xmlpModel and add it at end of
				//the ArrayList for the return code
				getExpr(6).setValue(ier, rule_line_no,
						ier.getOwClient().getXmlpModel()
								.getReturnCodeInteger());
				arrSysFuncParams.add(ier.getOwClient().getXmlpModel()
						.getReturnCodeInteger());
				// The language is appended after the return code, not with the other inputs.
				if (param_count > 7) {
					arrSysFuncParams.add(ubeReportLanguage);
				}
				break;
			}
			// Unknown types do nothing: no return code is set and the list is unchanged.
			default:
			{
				break;
			}
		}// end of Switch Statement
	}// end of executeXmlpSysFunction Method

	/**
	 * MOSF info
	 * 
	 * @return to be added into logging info related to MO operations
	 */
	private String getMOContextInfo(IERState ier) {
		StringBuffer sb = new StringBuffer(50);
		NetConnection conn = ier.getOwClient().getNetManager()
				.getNetConnection();
		sb.append("User: ");
		sb.append(conn.getUsername());
		sb.append("AppObjID: ");
		sb.append(ier.getAppObjKey().getOID());
		return sb.toString();
	}

	/**
	 * Prints the ER statement in its form
	 * 
	 * @return The ER statement in String form
	 */
	public String toString() {
		// Same text as print with no indentation.
		return print(0);
	}

	/**
	 * Prints the ER statement in its form
	 * 
	 * @param tabCount Starting location
	 * @return The ER statement in String form
	 */
	public String print(int tabCount) {
		// Prints as tabs, "SLBF: " and the type, then " | " and the parameters only when there is
		// at least one. For example, type 12 with no parameters and tabCount 1 gives "\tSLBF: 12".
		StringBuffer sb = new StringBuffer(Util
				.createPad('\t', tabCount));
		sb.append("SLBF: ");
		sb.append(mType);

		if (null != mParams && mParams.size() > 0) {
			sb.append(" | ");
			sb.append(Statics.toBarredString(mParams));
		}

		return sb.toString();
	}

	/**
	 * ER interface to set MO to fill the field AutomaticMO (only for MOSF)
	 * 
	 * @param ier
	 *            IERState
	 * @param rule_line_no
	 *            the rule line number
	 * @param moIndicator
	 *            the character to fill the field with
	 */
	public void setAutomaticMO(IERState ier, int rule_line_no, char moIndicator) {
 		// Acts only for type 30000; every other type is left untouched.
 		if (30000 == mType) {
			IExpression opt1, opt2, opt3, opt4;
			opt1 = getExpr(0);
			opt2 = getExpr(2);
			opt3 = getExpr(3);
			opt4 = getExpr(4);
			// Builds a one-character string of moIndicator, so 'Y' gives "Y".
			String sTemp = new String(" ");
			sTemp = sTemp.replace(' ', moIndicator);
			// With more than 6 parameters and parameters 2, 3 and 4 as LIERObjects, parameter 0 is
			// marked MO_CONVERTED, 2 and 4 get "-3", and 3 gets the indicator. This branch casts
			// parameter 0 to LIERObject without checking its type.
			if (mParams.size() > 6 && opt2 instanceof LIERObject
					&& opt3 instanceof LIERObject && opt4 instanceof LIERObject) {
				String CONVERTED = "MO_CONVERTED";
				((LIERObject) opt1).setValue(ier, rule_line_no, CONVERTED);
				((LIERObject) opt2).setValue(ier, rule_line_no, "-3");
				((LIERObject) opt3).setValue(ier, rule_line_no, sTemp);
				((LIERObject) opt4).setValue(ier, rule_line_no, "-3");
			} else if (opt1 instanceof LIERObject
					&& (((LIERObject) opt1).getValue(ier, rule_line_no) instanceof String)) {
				// Once parameter 0 holds MO_CONVERTED, later calls put the indicator in parameter
				// 3 instead of parameter 2.
				if (((String) ((LIERObject) opt1).getValue(ier, rule_line_no))
						.equals("MO_CONVERTED")) {
					((LIERObject) opt3).setValue(ier, rule_line_no, sTemp);
				} else {
					((LIERObject) opt2).setValue(ier, rule_line_no, sTemp);
				}
			} else {
				((LIERObject) opt2).setValue(ier, rule_line_no, sTemp);
			}
		}
	}

	/**
	 * Returns the JDECalendar Object from the ExprValue
	 * 
	 * @param ds IERState
	 * @param expr value Object
	 * @return JDECalendar Object
	 */
	private static JDECalendar getJDECal(IERState ds, Object expr)
			throws JDECalendarException {
		// Null stays null, and a JDECalendar is returned as is. Anything else is parsed from its
		// string form using the user preference and the client century cutoff.
		if (expr == null) {
			return null;
		}
		if (expr instanceof JDECalendar) {
			return (JDECalendar) expr;
		}
		String date = expr.toString();
		return OWFormatValidator.string2JDECalendar(date, ds
				.getUserPreference(), ds.getOwClient().getCenturyCutOff());
	}

	private void verifyNodeIDColumn(IERState state,
			IPCControl parentChildControl, IExpression nodeIDExpr,
			String pSystemFunctionName) throws ERException {
		String em = "Parent/Child node ID column not defined when it is required \n";
		String procedureName = pSystemFunctionName;

		// Each check logs only when app logging is on and throws only when showExceptions is true.
		// Otherwise execution falls through, so both checks can log on one call.
		if (!(parentChildControl.IDColumnExists())) {
			if (sE1Logger.isApp()) {
				StringBuffer sb = new StringBuffer();
				sb.append(em).append("aok = " + state.getAppObjKey().toString())
						.append("\n");
				sb.append("system function: " + procedureName).append("\n");
				sE1Logger.app(5, sb.toString(), null, null, null);
			}
			if (state.showExceptions()) {
				throw new ERException(mErLineNumber, state
						.getExceptionText("JH_PC_ID_COLUMN"), "JH_PC_ID_COLUMN");
			}
		}
		// Compares the control's ID column type with the node ID expression type.
		if (parentChildControl.getIDColumnDataType() != nodeIDExpr
				.getDataType()) {
			em = "Error: Parent Child Control Node ID column data type does not match the Node ID parameter data type in \n";
			if (sE1Logger.isApp()) {
				StringBuffer sb = new StringBuffer(286);
				sb.append(em).append(procedureName + " system function.\n")
						.append("aok = " + state.getAppObjKey().toString())
						.append("\n");
				sE1Logger.app(5, sb.toString(), null, null, null);
			}
			if (state.showExceptions()) {
				throw new ERException(mErLineNumber, state
						.getExceptionText("JH_PC_ID_MISTYPE"),
						"JH_NO_PC_ID_COlUMN");
			}
		}
	}

	/**
	 * Handles the Exceptions thrown by the vb control objects like ComboBox, 
	 * ListView and TreeView.
	 * @param ds IERState
	 * @param erLine the ER line
	 * @param ex Exception
	 */
	public void processComboBoxException(IERState ds, int erLine, Exception ex) {
		if (sE1Logger.isApp()) {
			sE1Logger.app(5,				
					"Exception has occurred in processing Application Name:"
					+ ds.getAppObjKey().getAppID() + 
					"Form Name :" + ds.getAppObjKey().getFormID() +
					"ER Line Number :" + erLine +
					"Sys function Name :" + msysFuncName,null, null, ex);
		}
		// Assumes ds is an IForm whenever exceptions are shown; the casts throw ClassCastException
		// otherwise.
		if (ds.showExceptions()) {
			String errdesc = new String(
					"An ERException has occurred in processing a ComboBox system function.");
			String errcode = new StringBuilder().append(
					Util.getEventText(erLine)).append(" ").append(
					"Line number: ").append(this.mErLineNumber).append("\\n")
					.append("Reference: ").append(
							((IForm) ds).getName()).append(
							"\\n").append(ex.getMessage()).toString();
			((IForm) ds).getOwClient().showError(errdesc, errcode);
		}
	}

	/**
	 * Helper Method to get first Letter of the Character Parameter from ER
	 * 
	 * @param state IERState
	 * @param erline the ER line
	 * @param parm_number parameter number
	 * @return the first character of the parameter value
	 * @throws ExpressionException
	 */
	public char getExprChar(IERState state, int erline, int parm_number)
			throws ExpressionException {
		IExpression Expr = (IExpression) getExpr(parm_number);
		Object obj = Expr.getValue(state, erline);
		// A null value is rejected rather than defaulted.
		if (obj == null) {
			throw new ExpressionException("Character value at Param Number"
					+ parm_number + " is not set");
		}
		// A String yields its first character, so "Yes" gives 'Y'. An empty string makes substring
		// throw StringIndexOutOfBoundsException, and any other non-null type must be a Character
		// or the cast fails.
		if (obj instanceof String) {
			String strValue = (((String) obj).substring(0, 1));
			return strValue.charAt(0);
		} else {
			return ((Character) obj).charValue();
		}
	}

	/**
	 * Gets the type of the system function
	 * 
	 * @return type of system function
	 */
	public short getType() {
		return mType;
	}

	/**
	 * Gets the er line number
	 * 
	 * @return The er line number to aid exceptions about
	 */
	public int getErLineNumber() {
		return mErLineNumber;
	}
	
	/**
	 * Returns null when the element is not an ERObject or its evaluation throws
	 * ExpressionException. An index out of range still throws from Vector.get.
	 */
	private String getPopupParam(IERState ds, int erline, Vector params, int index) {
		String parm = null;
		try {
			Object obj = params.get(index);
			if (obj instanceof ERObject) {
				ERObject erobj = (ERObject) obj;
				parm = erobj.getValue(ds, erline).toString();
			}
		} catch (ExpressionException exp) {
			sE1Logger.warn(5, "Error evaluating expression for params in ShowPopup.", null, null, exp);
			parm = null;
		}
		
		return parm;
	}
	
	private boolean isNullOrBlank(Object p) {
		// Whitespace-only counts as blank: "  " gives true, and null gives true without calling
		// toString.
		return (null == p || p.toString().trim().length() == 0);
	}
}
