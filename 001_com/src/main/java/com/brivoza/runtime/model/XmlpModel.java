package com.brivoza.runtime.model;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.ErrorItem;
import com.brivoza.base.datatypes.JDECalendar;
import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.Statics;
import com.brivoza.base.util.UniqueKeyGenerator;
import com.brivoza.jas.JASProperty;
import com.brivoza.jas.net.BadResponseDataException;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.OWResponse;
import com.brivoza.jas.net.STemplate;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.engine.version.ReportDefinitionEngine;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.system.kernel.PrtInfo;
import com.brivoza.system.lib.JdeUtil;
import com.brivoza.system.net.JdeConnectionManager;
import com.brivoza.system.net.JdeDataPacket;
import com.brivoza.system.net.JdeFilePacket;
import com.brivoza.system.net.JdeMsg;
import com.brivoza.system.net.JdeNetException;
import com.brivoza.system.net.JdeSocket;
import com.brivoza.xmlp.base.IXmlpObject;
import com.brivoza.xmlp.base.XmlpFileType;
import com.brivoza.xmlp.base.XmlpObjectFactory;
import com.brivoza.xmlp.base.XmlpObjectType;
import com.brivoza.xmlp.base.XmlpProcessor;
import com.brivoza.xmlp.exceptions.FileTypeNotSupportedException;
import com.brivoza.xmlp.exceptions.ObjectTypeNotSupportedException;
import com.brivoza.xmlp.exceptions.XmlpRuntimeException;
import com.brivoza.xmlp.inputs.IXmlpInput;
import com.brivoza.xmlp.outputs.IXmlpOutput;
import com.brivoza.xmlp.templates.IXmlpTemplate;
import com.brivoza.xmlp.transformations.IXmlpTransformation;
import com.brivoza.xmlp.translations.IXmlpTranslation;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.text.SimpleDateFormat;
import java.util.Hashtable;

/**
 * The model has three major functionalities: Upload a XMLP object, download a XMLP object
 * and execute a report.  If an error occurs while performing any of the above functions, 
 * the return code is set and the Model logs the errors.
 */
public class XmlpModel {
	// E1 Logging
	private static E1Logger sE1Logger = JdeLog.getE1Logger(XmlpModel.class);	
	
	// Application names
	public static final String APP_OBJECT_REPOSITORY = "P95600";
	public static final String APP_OUTPUT_REPOSITORY = "P95630";
	public static final String APP_JOB_CONTROL_MASTER = "P986110B";	
	
	// Table and Column names
	public static final String TBL_OBJ_REP = "F95600";
	public static final String TBL_RPT_DEF_REP = "F95620";
	public static final String TBL_RPT_DEF_DLVY = "F95624";
	public static final String TBL_DATA_OUTPUT_REP = "F95630";
	public static final String TBL_RPT_OUTPUT_REP = "F95631";
	public static final String TBL_RD_JOB_CTRL = "F9563110";
	public static final String TBL_RPT_DEF_SMT_OPT = "F95640";	
	public static final String COL_OMRUID = "OMRUID";
	public static final String COL_OMROBJID = "OMROBJID";
	public static final String COL_OMRDESC = "OMRDESC";
	public static final String COL_OMRTYP = "OMRTYP";
	public static final String COL_SY = "SY";
	public static final String COL_SYR = "SYR";
	public static final String COL_OMRVER = "OMRVER";
	public static final String COL_OMRMNVER = "OMRMNVER";
	public static final String COL_OMRLCLE = "OMRLCLE";
	public static final String COL_OMRLANG = "OMRLANG";	
	public static final String COL_OMRFTYP = "OMRFTYP";
	public static final String COL_OMRFLNM = "OMRFLNM";	
	public static final String COL_FRPSUBT = "FRPSUBT";	
	public static final String COL_FRPSDAT = "FRPSDAT";
	public static final String COL_FRPEDAT = "FRPEDAT";
	public static final String COL_OMRFUS1 = "OMRFUS1";
	public static final String COL_OMRFUS2 = "OMRFUS2";
	public static final String COL_OMRFUC1 = "OMRFUC1";
	public static final String COL_OMRFUC2 = "OMRFUC2";
	public static final String COL_FRPFUC3 = "FRPFUC3";
	public static final String COL_FRPFUC4 = "FRPFUC4";
	public static final String COL_FRPFUC5 = "FRPFUC5";
	public static final String COL_OMRFUM1 = "OMRFUM1";
	public static final String COL_OMRFUM2 = "OMRFUM2";
	public static final String COL_OMRFUD1 = "OMRFUD1";
	public static final String COL_OMRFUD2 = "OMRFUD2";
	public static final String COL_OMRBLOB = "OMRBLOB";
	public static final String COL_PID = "PID";
	public static final String COL_MKEY = "MKEY";
	public static final String COL_USER = "USER";
	public static final String COL_UPMJ = "UPMJ";
	public static final String COL_UPMT = "UPMT";	
	public static final String COL_RPDNM = "RPDNM";
	public static final String COL_RPDDESC = "RPDDESC";
	public static final String COL_RPDSRCTP = "RPDSRCTP";
	public static final String COL_RPDSRC = "RPDSRC";
	public static final String COL_RPDSRCV = "RPDSRCV";
	public static final String COL_RPDSRCFM = "RPDSRCFM";
	public static final String COL_RPDSRCSF = "RPDSRCSF";
	public static final String COL_RPDSRCFU = "RPDSRCFU";
	public static final String COL_RPDSMOPT = "RPDSMOPT";
	public static final String COL_RPDDVTYP = "RPDDVTYP";
	public static final String COL_RPDBRSTF = "RPDBRSTF";
	public static final String COL_RPDBRST = "RPDBRST";
	public static final String COL_RPDFUSC1 = "RPDFUSC1";
	public static final String COL_RPDFUSC2 = "RPDFUSC2";
	public static final String COL_RPDFUSC3 = "RPDFUSC3";
	public static final String COL_RPDFUSD1 = "RPDFUSD1";
	public static final String COL_RPDFUSD2 = "RPDFUSD2";
	public static final String COL_RPDFUSM1 = "RPDFUSM1";
	public static final String COL_RPDFUSM2 = "RPDFUSM2";
	public static final String COL_RPDFUSN1 = "RPDFUSN1";
	public static final String COL_RPDFUSN2 = "RPDFUSN2";
	public static final String COL_RPDFUSS1 = "RPDFUSS1";
	public static final String COL_RPDFUSS2 = "RPDFUSS2";
	public static final String COL_RPDFUSS3 = "RPDFUSS3";
	public static final String COL_RPDFUSS4 = "RPDFUSS4";
	public static final String COL_RPDFUSS5 = "RPDFUSS5";
	public static final String COL_RPDFUSS6 = "RPDFUSS6";
	public static final String COL_RPDFUSS7 = "RPDFUSS7";
	public static final String COL_RPDFUSS8 = "RPDFUSS8";
	public static final String COL_RPDFUSS9 = "RPDFUSS9";
	public static final String COL_RPDFUSU1 = "RPDFUSU1";
	public static final String COL_RPDFUSU2 = "RPDFUSU2";
	public static final String COL_RPDFUSU3 = "RPDFUSU3";
	public static final String COL_RPDGUID = "RPDGUID";
	public static final String COL_RPDDVTYD = "RPDDVTYD";
	public static final String COL_RPDAN8 = "RPDAN8";
	public static final String COL_RPDEMAIL = "RPDEMAIL";
	
	public static final String COL_JOBNBR = "JOBNBR";
	public static final String COL_EXEHOST = "EXEHOST";
	public static final String COL_RPDUOGUD = "RPDUOGUD";
	public static final String COL_RPDUBBLB = "RPDUBBLB";
	public static final String COL_UTIME = "UTIME";
	public static final String COL_RPDKEY = "RPDKEY";
	public static final String COL_RPDVALU = "RPDVALU";
	public static final String COL_RPDORGUD = "RPDORGUD";
	public static final String COL_RPDOUGUD = "RPDOUGUD";
	public static final String COL_FRPTMPL = "FRPTMPL";
	public static final String COL_FRPTRNSF = "FRPTRNSF";
	public static final String COL_FRPOUTYP = "FRPOUTYP";
	public static final String COL_RPDXPBLB = "RPDXPBLB";	
	public static final String COL_RPDEXHST = "RPDEXHST";
	public static final String COL_RPDJBNBR = "RPDJBNBR";
	public static final String COL_RPDJBSTS = "RPDJBSTS";
	public static final String COL_RPDSBTUT = "RPDSBTUT";
	public static final String COL_RPDORGHT = "RPDORGHT";
	public static final String COL_RPDDLVTG = "RPDDLVTG";	
	
	// Default return code for return code initialization and testing
	public static final int INVALID_APPLICATION_ID = -1;

	// Upload transaction return codes
	public static final int UPLOAD_SUCCESS = 0;
	/**
	 * Upload, download and execution codes share values, so the same number means different things
	 * in each family.
	 */
	public static final int UPLOAD_FAILED = 1;
	public static final int UPLOAD_CANCEL = 2;
	public static final int UPLOAD_FAILED_NOFILE = 3;
	public static final int UPLOAD_FAILED_NON_XMLP_FILE = 4;
	public static final int UPLOAD_FAILED_FILE_SIZE_EXCEEDS_LIMIT = 5;
	
	// Download transaction return codes
	public static final int DOWNLOAD_SUCCESS = 0;
	public static final int DOWNLOAD_FAILED = 1;
	public static final int DOWNLOAD_FAILED_NOREC = 2;
	
	// Report execution transaction return codes
	public static final int EXECUTION_SUCCESS = 0;
	public static final int EXECUTION_FAILED = 1;
	public static final int EXECUTION_FAILED_NULL_XML_INPUT_DATA = 2;
	public static final int EXECUTION_FAILED_FILE_NOT_IN_REPOSITORY = 3;
	public static final int EXECUTION_FAILED_FILE_TYPE_NOT_SUPPORTED = 4;
	public static final int EXECUTION_FAILED_OBJECT_TYPE_NOT_SUPPORTED = 5;
	
	/**
	 * REPORT_OUTPUT_TYPE and XML_DATA_OUTPUT_TYPE are compared case-insensitively, so "r" and "d"
	 * are accepted too.
	 */
	public static final String REPORT_OUTPUT_TYPE = "R";	
	public static final String XML_DATA_OUTPUT_TYPE = "D";
	
	// JDENet message Ids
	private static final int JDEMSGSENDOSAFILE = 379;
	
	// Member variables
	private int mReturnCode = INVALID_APPLICATION_ID;
	/**
	 * Set by uploadObject and copyObject, and read through getUploadedObjUid.
	 */
	private String mUploadedObjUid = "";
	private XmlpProcessor mXmlpProcessor = null;
	private OWClient mOwClient;
	private IXmlpObject mXmlpUploadObj = null;
	
	/* CONSTRUCTORS
	 * ============
	 */
	
	/**
	 * Constructor
	 * @param owClient JDE Web Client.
	 */
	public XmlpModel(OWClient owClient){
		// owClient must be an OWVirtual, or republishXmlOutput and insertUpdateFileInObjRep fail
		// on their casts.
		mOwClient = owClient;
		mXmlpProcessor = new XmlpProcessor();
	}

	/* PUBLIC METHODS
	 * ==============
	 */

	/**
	 * Downloads XMLP Object from F95600 - Application Repository.
	 * @param uid uid of the object.
	 * @return IXmlpObject of downloaded file with information from F95600 - Application Repository.
	 */	
	public IXmlpObject downloadObject(String uid){
		// The return code is set by the fetch: 0 on success, DOWNLOAD_FAILED_NOREC when the UID is
		// absent, and DOWNLOAD_FAILED otherwise.
		return fetchObjectFromObjRep(uid);	
	}	
	
	/**
	 * Re-publish report output
	 * @param reportAppObjKey report application object key.
	 * @param submissionOption report definition submission option.
	 * @param reportDefName report definition name.
	 * @param xmlGuid guid of the xml output to republish.
	 * @param executionServer execution server for the report.
	 * @param printInfo recipient of the report re-publish.
	 */
	public void republishXmlOutput(AppObjKey reportAppObjKey, String submissionOption, 
			String reportDefName, String xmlGuid, String executionServer, PrtInfo printInfo) {
		
		// Intialize return code
		mReturnCode = XmlpModel.DOWNLOAD_FAILED;
		
		// Get the user session from the view and type cast as OWVirtual.
		OWVirtual owClient = (OWVirtual) mOwClient;
		
		// mOwClient must be an OWVirtual, or the cast above throws. If the call throws
		// JASServiceException, the code stays at the DOWNLOAD_FAILED set on entry.
		NetManager netManager = mOwClient.getNetManager();		
		String language = owClient.getUserPreference().getLanguagePreference();
		Hashtable paramTable = new Hashtable();
		// The request parameters are keyed by name, so their order in the table does not matter.
		paramTable.put("REQUEST_TYPE", new Integer(112));
		paramTable.put("REPORT_NAME", reportAppObjKey.getAppID());
		paramTable.put("RD_SUBMITION_OPTION_GUID", submissionOption);
		paramTable.put("RD_NAME", reportDefName);
		paramTable.put("XML_OUTPUT_GUID", xmlGuid);
		paramTable.put("EXECUTION_SERVER", executionServer);
		paramTable.put("LANGUAGE", language);
		paramTable.put("PRINT_INFORMATION", printInfo);
		
		try {
			// Send request using JDENet
			OWResponse owResponse = (OWResponse) netManager.callXmlpRequestSubmission(paramTable, 
															-1, null);
			
			// Check if there is an error
			if (owResponse.hasError()) {
				mReturnCode = XmlpModel.DOWNLOAD_FAILED;

				// Logging error
				StringBuffer sb = new StringBuffer(286);			
				sb.append("XmlpModel.republishXmlOutput(): ");
				sb.append("A runtime exception has occured. ");
				sb.append("Return Code = ").append(mReturnCode);

				sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, null);
				
				
			}
			else {
				Hashtable responseTable = (Hashtable) owResponse.getData();
				
				// When the server returns a RETURN_CODE, that value becomes the return code as-is.
				// When it returns none, the republish counts as success.
				if (responseTable != null
						&& responseTable.get("RETURN_CODE") != null) {
				
					mReturnCode = ( (Integer) 
							responseTable.get("RETURN_CODE")).intValue();
					StringBuffer sb = new StringBuffer(286);			
					sb.append("XmlpModel.republishXmlOutput(): ");
					sb.append("Return Code = ").append(mReturnCode);
					
					if (sE1Logger.isDebug()) {
						sE1Logger.debug(JdeLogComponent.RUNTIME, sb.toString(), null, null, null);
					}

				} else {
					mReturnCode = DOWNLOAD_SUCCESS;					
				}
			}
		} catch (JASServiceException e) {
			sE1Logger.severe(JdeLogComponent.RUNTIME, "XmlpModel.republishXmlOutput(): Report republish failed.", 
					   null, null, e);
		}
	}

	/**
	 * Retrieve a stored XMLP output through the execution server
	 * @param xmlGuid The guid of the stored record
	 * @param objectType The type of the stored object
 	 * @return XmlpObject of generated XML file.
	 */
	public IXmlpObject retrieveReportOutput(String xmlGuid, String objectType) {			
		
		// Initialize return code
		mReturnCode = XmlpModel.EXECUTION_FAILED;
		
		// Create output object
		IXmlpObject xmlpObject = null;
		
		// Get the execution host of the output
		String execEndpoint = 
			ReportDefinitionEngine.getRepDefExecHost(mOwClient, xmlGuid, 
					objectType);
		
		// Without an execution host recorded for the GUID, no server call is made.
		if (Statics.isNullOrBlank(execEndpoint)) {
			mReturnCode = XmlpModel.EXECUTION_FAILED;
			return null;
		}
		
		// Call enterprise server to retrieve the output
		NetManager netManager = mOwClient.getNetManager();
		Hashtable paramTable = new Hashtable();
		paramTable.put("REQUEST_TYPE", 
				new Integer(128));
		paramTable.put("EXECUTION_SERVER", execEndpoint);
		// The GUID and object type are passed unchanged to the host found above.
		paramTable.put("GUID", xmlGuid);
		paramTable.put("OBJECT_TYPE", objectType);
		
		try {
					
			// Send request using JDENet
			OWResponse owResponse = (OWResponse) netManager.callXmlpRequestSubmission(paramTable, 
																-1, null);
				
			// Check if there is an error
			if (owResponse.hasError()) {
				StringBuffer sb = new StringBuffer(286);			
				sb.append("XmlpModel.retrieveReportOutput(): ");
				sb.append("A runtime exception has occured. ");
				sb.append("Return Code = ").append(mReturnCode);
				
				sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, null);
				
			} else {
				Hashtable responseTable = (Hashtable) owResponse.getData();
				
				if (responseTable != null) {
						
					if (responseTable.get("EXECUTION_ERROR") != null) { 						
						// The server's EXECUTION_ERROR is logged here, but the final block
						// replaces it with EXECUTION_FAILED because no object was created.
						mReturnCode = ( (Integer) 
								responseTable.get("EXECUTION_ERROR")).intValue();
						StringBuffer sb = new StringBuffer(286);			
						sb.append("XmlpModel.retrieveReportOutput(): ");
						sb.append("XMLP object retrieval failed. ");
						sb.append("Return Code = ").append(mReturnCode);
						
						sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, null);
					
					} else {
						String filename = (String) responseTable.get("FILENAME");
						
						// The file type is derived from the extension of the returned name, and
						// the object points at that path rather than holding data.
						if (filename != null) {
							// Get file type from file name extension
							XmlpFileType outputFileType = 
									XmlpFileType.getFileType(filename);							
							// Set file type
							xmlpObject = XmlpObjectFactory.createEntity(
									XmlpObjectType.OUTPUT_GENERIC,outputFileType);	
							xmlpObject.setAbsolutePath(filename);	
						} else {
							sE1Logger.severe(JdeLogComponent.RUNTIME, 
									"XmlpModel.retrieveReportOutput(): Retrieved filename was null.", 
									null, null, null);
						}
					}
				}
			}
		} catch (Exception e) {
			sE1Logger.severe(JdeLogComponent.RUNTIME, 
					"XmlpModel.retrieveReportOutput(): XMLP object retrieval failed.", 
					null, null, e);
		}
				
		// If output object is created, set return code to zero, else execution failed
		if (xmlpObject != null) {
			// The result depends only on whether an object was created. Any earlier code set in
			// this method is overwritten.
			mReturnCode = XmlpModel.EXECUTION_SUCCESS;
			return xmlpObject;
		} else {
			mReturnCode = XmlpModel.EXECUTION_FAILED;
			return null;
		}
	}	
	
	/**
	 * Retrieve XMLP output from Report Output Repository (F95630) for Report Runtime application
	 * @param uid The UID for the XmlpObject
	 * @param outputType The type of record to retrieve (report or XML data)
 	 * @return XmlpObject of generated output file.
	 */
	public IXmlpObject retrieveReportOutputRuntime(String uid, String outputType) {			
		
		// Initialize return code
		mReturnCode = XmlpModel.EXECUTION_FAILED;
		
		// Determine output type; the fetch sets the return code
		if (outputType.equalsIgnoreCase(XML_DATA_OUTPUT_TYPE)) {
			// outputType must be non-null, or equalsIgnoreCase throws. The fetch methods set the
			// download-family codes, so success is 0 either way.
			return fetchXmlDataOutput(uid);
		} else if(outputType.equalsIgnoreCase(REPORT_OUTPUT_TYPE)) {
			return fetchReportOutput(uid);
		} else {
			mReturnCode = XmlpModel.EXECUTION_FAILED;	
			StringBuffer sb = new StringBuffer(286);			
			sb.append("XmlpModel.retrieveReportOutputRuntime(): ");
			sb.append("Output type not supported.  ");
			sb.append("Output Type = ").append(outputType);
			sb.append(" | Return Code = ").append(mReturnCode);
			
			sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, null);
			
			return null;
		}
	}
	
	/**
	 * Execute Report
	 * @param jobnum - Job number of the UBE.
	 * @param executionServer - Execution server from where the UBE was run.
	 * @param templateId - XMLP template Id to generate output.
	 * @param transformationId - XMLP transformation Id to generate output.
	 * @param translationId - XMLP translation Id to generate output.
	 * @param outputFormat - XMLP output format (PDF, XLS, HTML in IE).
	 * @param language - Language of the output, may be null.
 	 * @return XmlpOutput of generated output file.
	 */
	public IXmlpObject executeReport(String jobnum, String executionServer, String templateId, 
									 String transformationId, String translationId, String outputFormat,
									 String language) {
		
		// Initialize return code
		mReturnCode = XmlpModel.EXECUTION_FAILED;
		
		// Create output object
		IXmlpObject xmlpOutput = null;
		
		// Create the output object first, so an unsupported format returns before the server runs
		// the report.
		try {
			// Get output file type and create XMLP output object
			XmlpObjectType outputFileType = XmlpObjectType.getMapping(outputFormat);
			xmlpOutput = XmlpObjectFactory.createOutput(outputFileType);
			
			// If HTML, set output file type extension to MHT						
			if (outputFileType == XmlpObjectType.OUTPUT_HTML) {
				// HTML output is stored with the MHT extension, and the generated filename below
				// uses that extension.
				xmlpOutput.setFileType(XmlpFileType.MHT.getFileExtention());
			}
		} catch (FileTypeNotSupportedException ex) {
			// The output format is checked before any server call, so an unsupported format costs
			// no round trip.
			mReturnCode = XmlpModel.EXECUTION_FAILED_FILE_TYPE_NOT_SUPPORTED;
			sE1Logger.severe(JdeLogComponent.RUNTIME, "XmlpModel.executeReport(): ", null, null, ex);
			
			return null;
		} catch (ObjectTypeNotSupportedException obtex) {
			mReturnCode = XmlpModel.EXECUTION_FAILED_OBJECT_TYPE_NOT_SUPPORTED;
			sE1Logger.severe(JdeLogComponent.RUNTIME, "XmlpModel.executeReport(): ", null, null, obtex);
			
			return null;		
		} catch (XmlpRuntimeException e) {			
			sE1Logger.severe(JdeLogComponent.RUNTIME, 
					"XmlpModel.executeReport(): Report execution failed.", 
					null, null, e);
			
			return null;
		}
		
		// Call enterprise server to run report
		NetManager netManager = mOwClient.getNetManager();
		Hashtable paramTable = new Hashtable();
		paramTable.put("REQUEST_TYPE", 
				new Integer(96));
		paramTable.put("UBE_JOB_NUMBER", jobnum);
		paramTable.put("EXECUTION_SERVER", executionServer);
		paramTable.put("TEMPLATE_ID", templateId);
		paramTable.put("TRANSFORMATION_ID", transformationId);
		paramTable.put("TRANLSATION_ID", translationId);
		paramTable.put("OUTPUT_FORMAT", outputFormat);
		// The language is sent only when given, and the server then falls back to its own choice.
		if (language != null) {
			paramTable.put("LANGUAGE", language);
		}
		
		try {
					
			// Send request using JDENet
			OWResponse owResponse = (OWResponse) netManager.callXmlpRequestSubmission(paramTable, 
																-1, null);
				
			// Check if there is an error
			if (owResponse.hasError()) {
				mReturnCode = XmlpModel.EXECUTION_FAILED;

				StringBuffer sb = new StringBuffer(286);			
				sb.append("XmlpModel.executeReport(): ");
				sb.append("A runtime exception has occured. ");
				sb.append("Return Code = ").append(mReturnCode);
				sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, null);
				
				return null;
			} else {
				Hashtable responseTable = (Hashtable) owResponse.getData();
				
				if (responseTable != null) {
						
					if (responseTable.get("EXECUTION_ERROR") != null) { 						
						mReturnCode = ( (Integer) 
								responseTable.get("EXECUTION_ERROR")).intValue();
						StringBuffer sb = new StringBuffer(286);			
						sb.append("XmlpModel.executeReport(): ");
						sb.append("Report execution failed. ");
						sb.append("Return Code = ").append(mReturnCode);
						sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, null);
						
						return null;
					} else {
						byte[] outputFileData = null;
						outputFileData = (byte[]) responseTable.get("OUTPUT_DATA");						
						// The name is the lower-cased template ID, an underscore, the current
						// millis and the file type. For example, template "TMPL1" with PDF output
						// gives "tmpl1_<millis>.pdf". templateId must be non-null for this.
						if (outputFileData != null) {
							// set output file data
							try {
								xmlpOutput.setFileData(outputFileData, true);
							} catch (IOException e) {
								mReturnCode = XmlpModel.EXECUTION_FAILED;
								sE1Logger.severe(JdeLogComponent.RUNTIME, "XmlpModel.executeReport(): ", null, 
										null, e);
								
								return null;
							}		
							// set output file name
							xmlpOutput.setFilename(templateId.toLowerCase() + "_" +
									System.currentTimeMillis() + "." + xmlpOutput.getFileType());
						} else {
							sE1Logger.severe(JdeLogComponent.RUNTIME, 
									"XmlpModel.executeReport(): Generated output file byte array was null.", 
									null, null, null);
							
							return null;
						}						
					}
				}	
			
			}
		} catch (JASServiceException e) {
			sE1Logger.severe(JdeLogComponent.RUNTIME, "XmlpModel.executeReport(): Report execution failed.", null, null, e);		
			
			return null;
		}		
				
		// If output object is created, set return code to zero, else execution failed
		if (xmlpOutput != null) {
			mReturnCode = XmlpModel.EXECUTION_SUCCESS;
			return xmlpOutput;
		} else {
			mReturnCode = XmlpModel.EXECUTION_FAILED;
			return null;
		}
	}	
	
	/**
	 * Execute Report Runtime application
	 * @param jobnum - Job number of the UBE.
	 * @param executionServer - Execution server from where the UBE was run.
	 * @param templateId - XMLP template Id to generate output.
	 * @param transformationId - XMLP transformation Id to generate output.
	 * @param translationId - XMLP translation Id to generate output.
	 * @param outputFormat - XMLP output format (PDF, XLS, HTML in IE).
 	 * @return XmlpOutput of generated output file.
	 */
	public IXmlpObject executeReportRuntime(String jobnum, String executionServer, String templateId, 
			 								String transformationId, String translationId, 
			 								String outputFormat) {
		
		// Initialize return code
		mReturnCode = XmlpModel.EXECUTION_FAILED;
		
		// Create output object
		IXmlpOutput xmlpOutput = null;
		long jobnumber = 0;
		
		// Parse job number
		try {
			// A non-numeric job number, such as "12a", fails here before any network call is made.
			jobnumber = Long.parseLong(jobnum);
		} catch (NumberFormatException nfe) {
			sE1Logger.severe(JdeLogComponent.RUNTIME, "XmlpModel.executeReportRuntime(): ", null, null, nfe);
			
			mReturnCode = XmlpModel.EXECUTION_FAILED;
			
			return null;
		}	
		
		// Get UBE XML data
		IXmlpInput xmlData = getUbeXmlOutput(jobnumber, executionServer);		 
		
		// Check if XML data was retrieved
		if (mReturnCode != XmlpModel.DOWNLOAD_SUCCESS || xmlData == null) {
			// This is reached when getUbeXmlOutput set anything other than DOWNLOAD_SUCCESS or
			// returned null. The UBE job number must parse as a long before this point.
			sE1Logger.severe(JdeLogComponent.RUNTIME, "XmlpModel.executeReportRuntime(): " +
												"UBE XML output could not be retrieved.", 
												null, null, null);

			mReturnCode = XmlpModel.EXECUTION_FAILED;
			
			return null;
		} else {
			// Set the xml data in the XMLP processor
			mXmlpProcessor.setXmlData(xmlData);
		}
		
		// Fetch template uid from the object id
		String templateUid = null;
		// The template is required: a null UID, a failed fetch or a failed set all end with
		// EXECUTION_FAILED.
		templateUid = fetchUidFromObjRep(templateId);
		
		// Fetch template based on uid
		if (templateUid != null) {
			IXmlpObject templateObj = fetchObjectFromObjRep(templateUid);
			
			// The return code must be checked right after fetchObjectFromObjRep, because that call
			// is what sets it.
			if (mReturnCode == XmlpModel.DOWNLOAD_SUCCESS && templateObj != null) {
				// Set the XMLP template in the processor
				try {
					mXmlpProcessor.setTemplate((IXmlpTemplate) templateObj);
				} catch (XmlpRuntimeException e) {
					StringBuffer sb = new StringBuffer(286);
					sb.append("XmlpModel.executeReportRuntime(): ");
					sb.append("Template not found.");
					sb.append(" Object Id = ").append(templateId);
					
					sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, e);
					
					mReturnCode = XmlpModel.EXECUTION_FAILED;
					
					return null;
				}
			} else {
				mReturnCode = XmlpModel.EXECUTION_FAILED;
				
				return null;
			}
		} else {
			mReturnCode = XmlpModel.EXECUTION_FAILED;

			return null;
		}	

		// Fetch transformation if specified
		if (transformationId != null && 
				!transformationId.trim().equals("")) {
		    // Get object uid
			String transUid = null;
			// Fetch uid from table
			transUid = fetchUidFromObjRep(transformationId);			
			
			// A transformation ID that is null or blank is skipped. One that is given but has no
			// UID fails the whole run rather than being ignored.
			if (transUid == null) {
				mReturnCode = XmlpModel.EXECUTION_FAILED;
				return null;
			}
    
			// Get transformation from object uid
			IXmlpObject transformation = fetchObjectFromObjRep(transUid);
			
			// Set transformation in processor
			if (mReturnCode == XmlpModel.DOWNLOAD_SUCCESS && transformation != null) {
				// Set the XMLP transformation in the processor
					try {
						mXmlpProcessor.setTransformation((IXmlpTransformation) transformation);
					}
					catch (XmlpRuntimeException e) {
						sE1Logger.severe(JdeLogComponent.RUNTIME, "XmlpModel.executeReportRuntime(): ", null, null, e);
						
						mReturnCode = XmlpModel.EXECUTION_FAILED;
						return null;
					}
				} 
			else {
					StringBuffer sb = new StringBuffer(286);
					sb.append("XmlpModel.executeReportRuntime(): ");
					sb.append("Transformation not found.");
					sb.append(" Object Id = ").append(transformationId);
					
					sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, null);
					
					mReturnCode = XmlpModel.EXECUTION_FAILED;
					
					return null;
				}
			}
		
		// Fetch translation if specified
		if (translationId != null && 
				!translationId.trim().equals("")) {
		    // Get object uid
			String transUid = null;
			// Fetch uid from table
			transUid = fetchUidFromObjRep(translationId);			
			
			// Translation follows the same rule as transformation: optional when blank, fatal when
			// given but not found.
			if (transUid == null) {
				mReturnCode = XmlpModel.EXECUTION_FAILED;
				
				return null;
			}
   
			// Get translation from object uid
			IXmlpObject translation = fetchObjectFromObjRep(transUid);
					
			// Set translation in processor
			if (mReturnCode == XmlpModel.DOWNLOAD_SUCCESS && translation != null) {
				// Set the XMLP translation in the processor
					try {
						mXmlpProcessor.setTranslation((IXmlpTranslation) translation);
					}
					catch (XmlpRuntimeException e) {
						sE1Logger.severe(JdeLogComponent.RUNTIME, "XmlpModel.executeReportRuntime(): ", null, null, e);
						mReturnCode = XmlpModel.EXECUTION_FAILED;
						
						return null;
					}
				} 
			else {
					StringBuffer sb = new StringBuffer(286);
					sb.append("XmlpModel.executeReportRuntime(): ");
					sb.append("Translation not found.");
					sb.append(" Object Id = ").append(translationId);
					
					sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, null);
					
					mReturnCode = XmlpModel.EXECUTION_FAILED;
					
					return null;
				}
			}
		
		// Generate report
		try {
			// The output format string is mapped to an object type only at this point, after all
			// inputs have been loaded.
			xmlpOutput =
				mXmlpProcessor.generateReport(
					XmlpObjectType.getMapping(outputFormat));
		}
		catch (XmlpRuntimeException e) {
			sE1Logger.severe(JdeLogComponent.RUNTIME, 
					"XmlpModel.executeReportRuntime(): Report execution failed.", 
													   null, null, e);
			
			mReturnCode = XmlpModel.EXECUTION_FAILED;
			
			return null;
		}
					
		// If output object is created, set return code to zero, else execution failed
		if (xmlpOutput != null) {
			mReturnCode = XmlpModel.EXECUTION_SUCCESS;
			return xmlpOutput;
		} else {
			mReturnCode = XmlpModel.EXECUTION_FAILED;
			return null;
		}
	}	
	
	/**
	 * Copy an XMLP object already uploaded into F95600 - Application Repository
	 */	
	public void copyObject(){		
		// Precondition: setXmlpUploadObj must have supplied an object whose UID is an existing
		// repository row. Every path clears mXmlpUploadObj afterwards, so each copy needs a fresh
		// set.
		IXmlpObject sourceObj = null;		
		// Retrieve source object details
		sourceObj = fetchObjectFromObjRep(mXmlpUploadObj.getUid());
		
		// Only insert into repository if source is retrieved correctly from repository
		// i.e., obj in the view are filled with values from the repository
		if (mReturnCode == XmlpModel.DOWNLOAD_SUCCESS) {			
			// Clear the UID so that the copy is stored as a new record
			mXmlpUploadObj.setUid("");	
			// The file name, file type and data come from the stored source. Descriptive fields
			// already on the upload object are kept as the caller set them.
			mXmlpUploadObj.setFilename(sourceObj.getFilename());
			mXmlpUploadObj.setFileType(sourceObj.getFileType());
			// Set file data
			try {
				mXmlpUploadObj.setFileData(sourceObj.getFileData(true), true);
			} catch (IOException e) {
				mReturnCode = XmlpModel.DOWNLOAD_FAILED;
				sE1Logger.severe(JdeLogComponent.RUNTIME, "XmlpModel.copyObject(): ", null, null, e);
				
				// Set object to null
				mXmlpUploadObj = null;
				
				return;
			}		
			// Call method to insert into F95600 - Application Repository
			boolean updateResult = insertUpdateFileInObjRep();
			// insertUpdateFileInObjRep saw a blank UID and so generated a new key. That new key is
			// what gets reported here.
			if (updateResult == true) {
				mUploadedObjUid = mXmlpUploadObj.getUid();
				
				// Set object to null
				mXmlpUploadObj = null;
				
				mReturnCode = XmlpModel.UPLOAD_SUCCESS;
			} else {
				mUploadedObjUid = "";
				
				// Set object to null
				mXmlpUploadObj = null;
				
				mReturnCode = XmlpModel.UPLOAD_FAILED;				
			}			
		
		// An error occurred trying to fetch an XMLP object from the repository
		} else {
			mUploadedObjUid = "";
			
			// Set object to null
			mXmlpUploadObj = null;
			
			mReturnCode = XmlpModel.UPLOAD_FAILED;			
		}		
	}
	
	/**
	 * Uploads the XMLP upload object, whose file was previously uploaded to the
	 * server's temp directory
	 */
	public void uploadObject(){		
		// Get the server root
		String root = JdeUtil.gettempFileDir();
		
		// Get the file name
		String filename = mXmlpUploadObj.getFilename();
					
		// If the UID is blank, then the file is being uploaded to the repository for the
		// first time, so assign an empty string. If the UID was not blank, then the object
		// is being updated so reuse the same UID
		mUploadedObjUid = Statics.isNullOrBlank(mXmlpUploadObj.getUid()) ? "" : mXmlpUploadObj.getUid();
		
		// If filename is not null
		if (filename != null) {
			// Get the file type from the extension
			String fileTypeStr = filename.substring(filename.lastIndexOf(".") + 1);
								
			// Set the file extension, or reset it in case the user specified an invalid file type 
			mXmlpUploadObj.setFileType(fileTypeStr.toUpperCase());
			
			// If the filename is longer than 255 characters, upload is failed
			if (filename.length() > 255) {
				
				// Set return code
				mReturnCode = XmlpModel.UPLOAD_FAILED;			
				
				// Error message buffer
				StringBuffer sb = new StringBuffer(286);
				// Names over 255 characters fail with the generic UPLOAD_FAILED code. The file
				// type has already been reset from the text after the last dot, e.g. "a.rtf" ->
				// "RTF". A name with no dot yields the whole name upper-cased.
				sb.append("XmlpModel.uploadObject(): ");
				sb.append("File name length, including the extention");
				sb.append(", should not exceed 255 charactors");
				sb.append(" | Uploaded Filename : ").append(filename);	    		
	    		
				// Log a severe error message
				sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, null);
				
				// Set object to null
				mXmlpUploadObj = null;
																	
				return;
			}
			
			// If the file is not a valid XMLP file
			if (!mXmlpUploadObj.isValid()) {

				// Error message buffer
				StringBuffer sb = new StringBuffer(286);
				
				// Set return code
				mReturnCode = XmlpModel.UPLOAD_FAILED_NON_XMLP_FILE;
          		
				// Log a warning message
				sb.append("XmlpModel.uploadObject(): ");
	    		sb.append("Tried to upload invalid XMLP file. ");
	    		sb.append("Uploaded Filename : ").append(filename);
	    		sb.append("| File type = " + mXmlpUploadObj.getFileType());
	    		
	    		sE1Logger.warn(JdeLogComponent.RUNTIME, sb.toString(), null, null, null);
				
	    		
	    		// Set object to null
				mXmlpUploadObj = null;	    		
				
				// Dont update the database
				return;
			}

	    	// The user wants to upload a file that exists on a server's local file system
	    	else {
	    		// Create the file to be uploaded
	    		File f = new File(root, filename);
	    		// Precondition: mXmlpUploadObj was set and its file already sits in the temp
	    		// directory under this name. Every exit path clears mXmlpUploadObj.
	    		FileInputStream is = null;
	    		
	    		// Convert file to IXmlpObject 
	    		try{
	    			// Both paths are resolved canonically before the check, so a filename such as
	    			// "../x.rtf" or a symbolic link leading out of the temp directory fails here.
	    			// The file is never opened in that case.
	    			if (!isInDirectory(new File(root, ""), f)) {
	    				throw new IOException("Upload file is not located in the temp directory.");
	    			}
	    			is = new FileInputStream(f);
					// Any failure while checking, opening or reading ends as UPLOAD_FAILED. The
					// temp file is left in place on that path.
					mXmlpUploadObj.read(is, false);
				} catch (Exception e) {
					// Set return code
					mReturnCode = XmlpModel.UPLOAD_FAILED;

					// Log severe error message
					sE1Logger.severe(JdeLogComponent.RUNTIME, "XmlpModel.uploadObject(): ", null, null, e);
					
					// Set object to null
					mXmlpUploadObj = null;
					
					return;
				}
				
				try {
					// is is non-null here because every failure above returns. The temp file is
					// deleted even if close fails.
					is.close();
				} catch (IOException e) {
					// Error message buffer
					StringBuffer sb = new StringBuffer(286);
					sb.append("XmlpModel.uploadObject(): ");
					sb.append("IOException, close inputStream");
					sb.append("An error occurred while reading the uploaded file");
					sb.append(" or updating a existing record in database.");
        			sb.append(" | Uploaded Filename: ").append(filename);
        			
        			// Log a severe error message
        			sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, e);
		    	}
				
				// delete the file being uploaded
				f.delete();
				
				// Call method to insert into F95600 - Application Repository
				boolean updateResult = insertUpdateFileInObjRep();
				// The UID comes from insertUpdateFileInObjRep. It is either the existing UID that
				// was updated or a newly generated one.
				if (updateResult == true) {
					mUploadedObjUid = mXmlpUploadObj.getUid();
					mReturnCode = XmlpModel.UPLOAD_SUCCESS; 	        			
					
					// Set object to null
					mXmlpUploadObj = null;	    			
				} else {
					// On a failed save, mUploadedObjUid keeps the value set at the start of this
					// method: blank for a new object, or the UID being updated.
					mReturnCode = XmlpModel.UPLOAD_FAILED;	    
					
					// Set object to null
					mXmlpUploadObj = null;
				}
			}
	    }
	    else{
	    	// Set return code
	    	mReturnCode = XmlpModel.UPLOAD_FAILED;
			
	    	// Log a warning message
			sE1Logger.warn(JdeLogComponent.RUNTIME, "XmlpModel.uploadObject(): " +
											"Upload filename was null.", null, null, null);
			
			// Set object to null
			mXmlpUploadObj = null;
			
			// A null filename fails before the file type, UID or file system is touched.
			return;
		}
	}
	
	/* PRIVATE METHODS
	 * ===============
	 */

	/**
	 * Checks whether a file lies within the given directory
	 * @param dir the directory
	 * @param file the file
	 * @return true if the file is located below the directory; else false.
	 */
	private static boolean isInDirectory(File dir, File file) throws IOException {
		String dirPath = dir.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		// Append the separator so a sibling that shares the prefix does not match. For example,
		// "/tmp/up/" must not accept "/tmp/upload/a.rtf", but a bare "/tmp/up" would.
		if (!dirPath.endsWith(File.separator)) {
			dirPath = dirPath + File.separator;
		}
		// Both sides are canonical, so the prefix test runs on resolved paths. The directory
		// itself does not count as being inside itself.
		return filePath.startsWith(dirPath);
	}

	
	/**
	 * Inserts or updates a record in the given table
	 * @param stmtObj - SQL statement to be inserted or updated, containing
	 * 					a list of column names and values
	 * @param tableName - Name of the table
	 * @return true on success; else false.
	 */
	private boolean insertOrUpdateRecord(STemplate stmtObj, String tableName){
		if (sE1Logger.isApp()) {
			sE1Logger.app(JdeLogComponent.RUNTIME, stmtObj.toString(), null, null, null);
		}
		
		try {
			Object objResponse = null;
			// Send request to TableIO
			if(stmtObj.getOperation() == 16777216){
				// The insert operation value is matched here as well as in
				// insertUpdateFileInObjRep. Any other operation value, including the update one,
				// takes the second TableIO call.
				objResponse = mOwClient.getNetManager().callTableIO(tableName,
						5, (long) -1, 1, stmtObj, NetManager.SYNC, null);
			}
			else {
				objResponse = mOwClient.getNetManager().callTableIO(tableName,
						6, (long) -1, 1, stmtObj, NetManager.SYNC, null);			
			}
			
			// A response that is not a DBResponse counts as success. Database errors are logged
			// only at debug level, while a transport failure is logged as severe.
			if(objResponse instanceof DBResponse && ((DBResponse)objResponse).hasError()){
				StringBuffer sb = new StringBuffer(286);
				sb.append("XmlpModel.insertOrUpdateRecord(): ");
				sb.append("An error occurred trying to Insert a record to database ");
				sb.append("or update a existing record in database.");
				sb.append(" | Table Name : ").append(tableName);
				
				if (sE1Logger.isDebug()) {
					sE1Logger.debug(JdeLogComponent.RUNTIME, sb.toString(), null, null, null);
				}				
				
				return false;
			}
		} catch (JASServiceException e) {
			// Error message buffer
			StringBuffer sb = new StringBuffer(286);
			sb.append("XmlpModel.insertOrUpdateRecord(): Table IO failed. ");			
			sb.append("An error occurred trying to Insert a record to database ");
			sb.append("or update a existing record in database.");
			sb.append(" | Table Name : ").append(tableName);
			
			sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, e);
			
			return false;
		}		
		
		return true;
	}
	
	
	
	/**
	 * Checks if a record exists in F95600 - Application Object Repository 
	 * @param uid UID of the XMLP object
	 * @return true if record exists; else false.
	 */
	private boolean isRecordInObjRep(String uid){
		// Create a STemplate object
		STemplate st = new STemplate(TBL_OBJ_REP, 
									 8388608);
		// Add where column
		st.addWhereColumn(COL_OMRUID, uid, "=");						 
		
		// Add result columns		
		st.addSelectColumn(COL_OMRUID);
		st.addSelectColumn(COL_OMROBJID);
		
		// Call Table IO with STemplate
		DBResponse dbResponse = null;
		// A single TableIO select is made and only the row count is used. Any row for the UID
		// counts as existing.
		try {
			// Make a JDENet call
			dbResponse = (DBResponse) mOwClient
					.getNetManager().callTableIO(
											TBL_OBJ_REP, 
											3,
											(long) -1, 100, st, 
											NetManager.SYNC, null);
		} catch (JASServiceException e) {
			// Error message buffer
			StringBuffer sb = new StringBuffer(286);
			sb.append("XmlpModel.isRecordInObjRep(): ");
			sb.append("Table IO failed. ");
			sb.append(" | Table Name : ").append(TBL_OBJ_REP);
			// Log severe message
			sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, e);
		}
	
		// Every failure returns false, the same as "not found". The caller then generates a new
		// key and inserts rather than updates.
		if (dbResponse == null) {
			return false;
		} else{
			// Check for errors in DB response
			try {
				if (dbResponse.hasError()) {
					// Error message buffer
					StringBuffer sb = new StringBuffer(286);
					sb.append("XmlpModel.isRecordInObjRep(): ");
					sb.append("An error occurred trying to select.");
					sb.append(" | Table Name : ").append(TBL_OBJ_REP);
					
					// Add errors to message buffer
					ErrorItem[] errors = dbResponse.getErrors();	
					for (int i = 0; i < errors.length; i++) {
						sb.append(errors[i].getAlphaDescription());
					}
					
					if (sE1Logger.isApp()) 
					{
						sE1Logger.app(JdeLogComponent.RUNTIME, sb.toString(), null, null, null);
					}
					
					return false;
				} else {
					JASResultSet jasResultSet = dbResponse.getJASResultSet();
					int numRows = jasResultSet.getRows();
					
					if (numRows > 0) {
						return true;
					} else{
						return false;
					}	
				}
			} catch (BadResponseDataException e) {
				// Error message buffer
				StringBuffer sb = new StringBuffer(286);
				sb.append("XmlpModel.isRecordInObjRep(): ");
				sb.append("An error occurred trying to select.");
				sb.append(" | Table Name : ").append(TBL_OBJ_REP);
				
				sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, e);

				return false;
			}		
		}	
	}
	
	/**
	 * Inserts or updates the upload object in F95600 - Application Repository 
	 * @return true for success of insertion/update
	 */	
	private boolean insertUpdateFileInObjRep() {		
		// Get the user session from the view and type cast as OWVirtual.
		OWVirtual owClient = (OWVirtual) mOwClient;
		
		// Set CPU Id, User Name, Date and Time
        mXmlpUploadObj.setServer(owClient.getNetManager().getNetConnection().getUserPreference().getMachinekey());
        // mOwClient must be an OWVirtual, or the cast above throws ClassCastException. The machine
        // key and user name are taken from the live net connection on every save.
        mXmlpUploadObj.setUser(owClient.getNetManager().getNetConnection().getUsername());        
        
		//Get system Date
        long systemTime = System.currentTimeMillis();
		// The same millisecond value also feeds the HHmmss time below.
		SqlDate date = new SqlDate(systemTime);
		
		//Get system Time
		SimpleDateFormat timeFormat = new SimpleDateFormat("HHmmss");
		// The date and the time come from the same millisecond value, so UPMJ and UPMT describe
		// one instant.
		String timeInString = timeFormat.format(date);
		
		boolean recordInObjRep = false;
		// A blank UID skips the lookup entirely, so copies and first-time uploads always become
		// inserts.
		if (mXmlpUploadObj.getUid() != null && 
				!mXmlpUploadObj.getUid().trim().equals("")) {
			recordInObjRep = isRecordInObjRep(mXmlpUploadObj.getUid());
		}

		// A non-blank UID that is not in the table still gets a fresh key. The caller's UID is
		// replaced, never reused for the insert.
		if (!recordInObjRep) {
			try {
				// Generate unique id using RunTime Unique key generator
				// for the new file inserted into the db
				mXmlpUploadObj.setUid(UniqueKeyGenerator.getNextKey());
			} catch (Exception e) {
				sE1Logger.severe(JdeLogComponent.RUNTIME, "XmlpModel.insertUpdateFileInObjRep(): " +
						"An error occurred trying to generate a unique key.", null, null, e);
				
				// return false
				return false;
			}
		}
		
		// Create a STemplate object (insert or update)
		int operation = 16777216;
		if (recordInObjRep) {
			// Switch to the update operation only when the record exists. insertOrUpdateRecord
			// relies on the insert value to choose its TableIO call.
			operation = 33554432;
		}
		STemplate st = new STemplate(TBL_OBJ_REP, operation);
		
		// Add update or where columns based on update or insert		
		if (recordInObjRep) {
			// On update, the UID is the row key only. It goes into the WHERE clause and is not
			// rewritten.
			st.addWhereColumn(COL_OMRUID, mXmlpUploadObj.getUid(), "=");
		}
		else {
			// On insert, the newly generated UID is written as a column value.
			st.addUpdateColumn(COL_OMRUID, mXmlpUploadObj.getUid());
		}

		// Add columns in F95600
		st.addUpdateColumn(COL_OMROBJID, mXmlpUploadObj.getObjId());		
		st.addUpdateColumn(COL_OMRDESC, mXmlpUploadObj.getObjDescription());
		st.addUpdateColumn(COL_OMRTYP, mXmlpUploadObj.getObjectType());
		st.addUpdateColumn(COL_SY, mXmlpUploadObj.getSysCode());
		st.addUpdateColumn(COL_SYR, mXmlpUploadObj.getSysReporting());
		// Both version columns are written as zero on every insert and every update.
		st.addUpdateColumn(COL_OMRVER, tagMathNumeric.MATH_NUM_ZERO);
		st.addUpdateColumn(COL_OMRMNVER, tagMathNumeric.MATH_NUM_ZERO);
		st.addUpdateColumn(COL_OMRLANG, mXmlpUploadObj.getLanguage());
		st.addUpdateColumn(COL_OMRLCLE, mXmlpUploadObj.getRegion());		
		st.addUpdateColumn(COL_OMRFTYP, mXmlpUploadObj.getFileType());
		st.addUpdateColumn(COL_OMRFLNM, mXmlpUploadObj.getFilename());
		st.addUpdateColumn(COL_OMRFUC1,mXmlpUploadObj.getLocalized());
		// processResultFromObjRep reads "1" back as binary storage. Blank or "0" means non-binary,
		// and any other value makes the download fail.
		st.addUpdateColumn(COL_OMRFUC2, "1"); 	// 1 - binary storage of file 
		st.addUpdateColumn(COL_PID, mXmlpUploadObj.getPid());
		st.addUpdateColumn(COL_MKEY, mXmlpUploadObj.getServer());
		st.addUpdateColumn(COL_USER, mXmlpUploadObj.getUser());
		st.addUpdateColumn(COL_UPMJ, date);
		// The time is stored as a number built from HHmmss in the JVM default time zone. For
		// example, 14:05:09 gives "140509", stored as 140509.0.
		st.addUpdateColumn(COL_UPMT, new Double(timeInString));
	
		try {
					
			// Add update column for file data (BLOB)
			st.addUpdateColumn(COL_OMRBLOB, Util.fixByteStream(mXmlpUploadObj.getFileData(true)));				
			
		} catch (IOException e1) {
			// Error message buffer
			StringBuffer sb = new StringBuffer(286);
			sb.append("XmlpModel.insertUpdateFileInObjRep(): ");
			sb.append("File Data compression failed.");
			sb.append("An error occurred trying to Insert a record to");
			sb.append("database or update a existing record in database.\n");
			sb.append("The record is the file to be inserted in column ");
			sb.append(COL_OMRBLOB).append(".");
			sb.append(" | Table Name : ").append(TBL_OBJ_REP);
			// Logging severe message
			sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, e1);
			
			// Return false
			return false;
		}
		
		// The result is returned without changing mReturnCode; callers set the upload code
		// themselves.
		return insertOrUpdateRecord(st, TBL_OBJ_REP);
	}
	
	/**
	 * Send a JDENet call (JDEMsgSendOSAFile) to download the UBE XML file to a temp file
	 * @param jobnum job number of the UBE
	 * @param server server the UBE was run on
	 * @return the UBE XML data, or null on failure
	 */	
	private IXmlpInput getUbeXmlOutput(long jobnum, String server) {
		JdeMsg msg = null;
		JdeSocket socket = null;
		
		String filename = null;
		
		// Create a JDE message of type JDEMsgSendOSAFile
		msg = new JdeMsg(JDEMSGSENDOSAFILE, 2, 0);
		
		// Append data to the message.  The data added is the server machine key
		// job number, and the maximum file read size
		msg.addUnicodeData("1");
		// The data is appended in a fixed order: the two leading values, then the server, the job
		// number and the size limit. The receiving side reads it positionally.
		msg.addUnicodeData("1252");
		msg.addUnicodeData(server);
		msg.addUnicodeData(Long.toString(jobnum));
		msg.addUnicodeData("1000000000");	// Maximum file read size
	
		// Get timeout, port number
		boolean isOkay = true;
		long timeout = JdeUtil.getDefaultTimeout();
		// The port comes from the JDENET serviceNameConnect property, with 6003 used when it is
		// not set.
		int port = JASProperty.getProperty("JDENET", 
				"serviceNameConnect", 6003);
		
		// Get a socket for the JDENet call
		try {
			JdeConnectionManager connectionManager = JdeConnectionManager.getManager();
			socket = connectionManager.checkout(server, port, timeout);
			// The same default timeout bounds both the checkout and the call itself.
			socket.setTimeout(timeout);
		} catch (JdeNetException e) {
			sE1Logger.severe(JdeLogComponent.RUNTIME, "XmlpModel.getUbeXmlOutput(): " +
												"Timout retrieving UBE XML file.",
												null, null, e);
			
			// A failure to get a socket is reported as DOWNLOAD_FAILED_NOREC, the same code as a
			// missing file.
			mReturnCode = XmlpModel.DOWNLOAD_FAILED_NOREC;
			return null;
		}

		try {				
			// Execute the JDENet call

			msg.execute(socket);
		} catch (InterruptedIOException ex) {
			// This catch must stay ahead of the IOException catch, because InterruptedIOException
			// is a subclass of it. A timeout leaves a reply unread, so the socket is checked back
			// in as bad.
			isOkay = false;
			sE1Logger.severe(JdeLogComponent.RUNTIME, "XmlpModel.getUbeXmlOutput(): " +
												"Timout retrieving UBE XML file.",
												null, null, ex);
			
			mReturnCode = XmlpModel.DOWNLOAD_FAILED_NOREC;
			return null;
		} catch (IOException e) {
			// The finally block then returns the socket with checkinBad instead of checkin.
			isOkay = false;
			
			// Logging severe error message
			sE1Logger.severe(JdeLogComponent.RUNTIME, "XmlpModel.getUbeXmlOutput(): ", null, null, e);
			
			mReturnCode = XmlpModel.DOWNLOAD_FAILED_NOREC;
			return null;
		} finally {
			if (socket != null) {
				// The socket is returned on every path out of execute, including the early
				// returns. It is never null here, because a checkout failure returns before this
				// try.
				if(isOkay)
					JdeConnectionManager.getManager().checkin(socket);
				else
					JdeConnectionManager.getManager().checkinBad(socket);
			}
		}

		// Packet 0 carries the status bytes and packet 1 names the downloaded temp file. Status
		// must be checked first, because on error packet 1 is not read.
		byte data[] = ((JdeDataPacket) msg.getPacket(0)).getData();

		// Any non-zero byte in the data packet means the server reported an error
		int i = 0;
		// Scan for the first non-zero byte. An empty or all-zero packet means the server reported
		// no error, and the file packet is read next.
		for (i = 0 ; i < data.length && data[i] == 0 ; i++)
			;
		if (i < data.length) {
			
			// The switch looks only at data[0], not at the byte the scan stopped on. Data such as
			// {0, 5} therefore lands in the default branch.
			switch (data[0]) {
				
				case -1: {
					// Log severe error message
					sE1Logger.severe(JdeLogComponent.RUNTIME, "XmlpModel.getUbeXmlOutput(): " +
														"Retrieve of UBE XML file failed. " +
														" The file may not exist on Enterprise Server.", 
														null, null, null);
					
					// Every server error byte maps to DOWNLOAD_FAILED_NOREC, and only the log text
					// differs.
					mReturnCode = XmlpModel.DOWNLOAD_FAILED_NOREC;
					
					return null;
				}
				
				case 85 : {		 	
					// Log severe error message
					sE1Logger.severe(JdeLogComponent.RUNTIME, "XmlpModel.getUbeXmlOutput(): " +
														"UBE XML file size greater than " +
														"available disk space.", 
														null, null, null);
					
					mReturnCode = XmlpModel.DOWNLOAD_FAILED_NOREC;
					
					return null;
				}
				
				default: {
					// Log severe error message
					sE1Logger.severe(JdeLogComponent.RUNTIME, "XmlpModel.getUbeXmlOutput(): " +
														"Unknown server error code.", 
														null, null, null);
					
					mReturnCode = XmlpModel.DOWNLOAD_FAILED_NOREC;
					
					return null;
				}
			}
		}
		// Reaching here means the status bytes were all zero, so packet 1 holds the file.
		JdeFilePacket jdefilepacket = (JdeFilePacket) msg.getPacket(1);
		// The file is whatever the server wrote for this job. It is read fully into memory and
		// then deleted.
		filename = jdefilepacket.getDiskFileName();
		
		// Convert file to IXmlpObject 

		IXmlpInput xmlpObject = XmlpObjectFactory.createInput();
	
		// The temp file is deleted only after a successful read. If reading fails, the method
		// returns before the delete.
		File f = new File(filename);
		FileInputStream is = null;		
		
		try{
			is = new FileInputStream(f);
			xmlpObject.read(is, false);			
		} catch (Exception e) {
			// A read failure reports DOWNLOAD_FAILED, unlike the network and server errors above,
			// which report NOREC.
			mReturnCode = XmlpModel.DOWNLOAD_FAILED;

			// Log severe error message
			sE1Logger.severe(JdeLogComponent.RUNTIME, "XmlpModel.getUbeXmlOutput(): ", null, null, e);
			return null;
		}
		
		try {
			// is is non-null here because any failure to open or read returns above. A close
			// failure is logged but still counts as success.
			is.close();
		} catch (IOException e) {
			// Error message buffer
			StringBuffer sb = new StringBuffer(286);
			sb.append("XmlpModel.getUbeXmlOutput(): ");
			sb.append("IOException, close inputStream");
			sb.append("An error occurred while reading the UBE XML file.");
			sb.append(" | UBE XML Filename: ").append(f.getAbsolutePath());
			
			// Log a severe error message
			sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, e);
		}
		
		// delete the downloaded file
		f.delete();

		// Set return code 
		mReturnCode = XmlpModel.DOWNLOAD_SUCCESS;
		
		return xmlpObject;
	}
	
	/**
	 * Read UID from F95600 from table, which correspond to the specified Object Id (OBJID)
	 * @param objId XMLP object Id 
	 * @return XMLP object GUID
	 */
	private String fetchUidFromObjRep(String objId) {
		// UID returned from database
		String uId = null;
		
		// Create a STemplate object
		STemplate st = new STemplate(TBL_OBJ_REP, 
									 8388608);		
		// Add WHERE column
		st.addWhereColumn(COL_OMROBJID, objId, "=");		
		
		// Add result columns		
		st.addSelectColumn(COL_OMRUID);
		// The select returns at most one row because of the one-record limit passed to TableIO.
		st.addSelectColumn(COL_OMROBJID);
		
		// The statement is logged before it is sent, so a failed call still shows what was asked.
		if (sE1Logger.isApp()) {
			sE1Logger.app(JdeLogComponent.RUNTIME, st.toString(), null, null, null);
		}
		
		// Call Table IO with STemplate
		DBResponse dbResponse = null;			
		try {
			// Make a JDENet call
			dbResponse = (DBResponse) mOwClient.getNetManager().callTableIO(
											TBL_OBJ_REP, 
											3,
									        (long) -1, 1, st, 
									        NetManager.SYNC, null);
		} catch (JASServiceException e) {
			sE1Logger.severe(JdeLogComponent.RUNTIME, 
							"XmlpModel.fetchUidFromObjRep(): " +
								"Fetch UID from F95600 failed", 
							null, null, e);
		}
			
		// A null response means the TableIO call threw and the exception was logged above.
		if (dbResponse == null) {
			// Set return code
			mReturnCode = this.DOWNLOAD_FAILED;
			return null;
		}
		
		// Check for errors in DB response
		try {
			if (dbResponse.hasError()) {
				// Error message buffer
				StringBuffer sb = new StringBuffer(286);
				sb.append("XmlpModel.fetchUidFromObjRep(): ");
				sb.append("Failed ");
				// Add errors to message
				ErrorItem[] errors = dbResponse.getErrors();	
				for (int i = 0; i < errors.length; i++) {
					sb.append(errors[i].getAlphaDescription());
				}
				
				if (sE1Logger.isApp()) {
					sE1Logger.app(JdeLogComponent.RUNTIME, sb.toString(), null, null, null);
				}
				
				// Set return code
				mReturnCode = XmlpModel.DOWNLOAD_FAILED;							
			}
			
			JASResultSet jasResultset = dbResponse.getJASResultSet();
			
				int numRows = jasResultset.getRows();
				// Only the first row is used; further matches are ignored.
				if (numRows > 0) {
					uId = (String) jasResultset.getValue(0, COL_OMRUID);
				} else {
					if (sE1Logger.isApp()) {
						sE1Logger.app(JdeLogComponent.RUNTIME, "XmlpModel.fetchUidFromObjRep(): " +
								"No record found for " + objId + " in database.", 
								null, null, null);
					}

					// Set return code
					mReturnCode = XmlpModel.DOWNLOAD_FAILED_NOREC;
				}
			} catch (BadResponseDataException e) {
				sE1Logger.severe(JdeLogComponent.RUNTIME, "XmlpModel.fetchUidFromObjRep(): " +
												"Failed.", 
												null, null, e);
			}
		
		// The UID is trimmed before return. A miss sets DOWNLOAD_FAILED_NOREC, but a hit does not
		// set a return code, so callers test for null instead.
		return uId == null ? null : uId.trim();
	}
	
	/**
	 * Read XMLP report output from Report Output Repository
	 * @param guid		guid of the XMLP report output
	 * @return XmlpObject the output as object
	 */
	private IXmlpObject fetchReportOutput(String guid) {
		// Create a STemplate object
		STemplate st = new STemplate(TBL_RPT_OUTPUT_REP, 
									 8388608);		
		// Add WHERE column
		st.addWhereColumn(COL_RPDORGUD, guid, "=");
		
		// Add result columns		
		st.addSelectColumn(COL_RPDORGUD);	// guid
		// The columns are selected by name, so their order here does not affect getValue lookups.
		st.addSelectColumn(COL_RPDOUGUD);	// ouguid
		st.addSelectColumn(COL_RPDNM);	// report output name
		st.addSelectColumn(COL_FRPTMPL);	// template id
		st.addSelectColumn(COL_FRPTRNSF);	// transformation id
		st.addSelectColumn(COL_OMRLANG);	// language
		st.addSelectColumn(COL_FRPOUTYP);	// output type
		st.addSelectColumn(COL_RPDBRSTF);	// burst flag
		st.addSelectColumn(COL_RPDBRST);	// burst key
		st.addSelectColumn(COL_RPDXPBLB);	// report binary data
		st.addSelectColumn(COL_MKEY);	// cpu id
		st.addSelectColumn(COL_USER);	// user name
		st.addSelectColumn(COL_UTIME);	// update time
		
		// Attach the client's performance agent so this TableIO call is measured with the session.
		st.setIPSPerf(mOwClient.getPerfMonAgent().getIPSPerf());
		
		if (sE1Logger.isApp()) {
			sE1Logger.app(JdeLogComponent.RUNTIME, st.toString(), null, null, null);
		}
		
		// Call Table IO with STemplate
		DBResponse response = null;
		try {
			// Make a JDENet call
			response = (DBResponse) mOwClient.getNetManager().callTableIO(
											TBL_RPT_OUTPUT_REP, 
											3,
									        (long) -1, 1, st, 
									        NetManager.SYNC, null);
		} catch (JASServiceException e) {
			sE1Logger.severe(JdeLogComponent.RUNTIME, 
							"XmlpModel.fetchXmlDataOutput(): " +
								"Load file from F95630 failed", 
							null, null, e);
			
			// Set return code
			mReturnCode = XmlpModel.DOWNLOAD_FAILED;
			
			return null;
		}
			
		// The response may be null, and processResultFromReportOutputRep reports that as
		// DOWNLOAD_FAILED.
		return processResultFromReportOutputRep(response);		
	}
	
	/**
	 * Process data returned from the report output repository
	 * (F95631)
	 * @param response
	 * @return the report output, or null on failure
	 */
	private IXmlpObject processResultFromReportOutputRep(DBResponse response) {
		// Check for connection errors
		if (response == null) {
			// Set return code
			mReturnCode = XmlpModel.DOWNLOAD_FAILED;
			return null;
		}

		// Check for data errors		
		try {
			if (response.hasError()) {
				// Error message buffer
				StringBuffer sb = new StringBuffer(286);
				sb.append("XmlpModel.processResultFromReportOutputRep(): ");
				sb.append("Read file failed ");
				// Add errors to message
				ErrorItem[] errors = response.getErrors();	
				for (int i = 0; i < errors.length; i++) {
					sb.append(errors[i].getAlphaDescription());
				}
				
				if (sE1Logger.isApp()) {
					sE1Logger.app(JdeLogComponent.RUNTIME, sb.toString(), null, null, null);
				}
				
				// Set return code
				mReturnCode = XmlpModel.DOWNLOAD_FAILED;
				
				return null;
			}
			
			JASResultSet resultset = response.getJASResultSet();
			
			int numRows = resultset.getRows();
			// Only the first row is read, since the select asks for one record.
			if (numRows > 0) {
				// Create generic XMLP object
				XmlpObjectType outputObjType = XmlpObjectType.getMapping(
												((String) resultset.
														getValue(0, COL_FRPOUTYP)).trim());				
				
				IXmlpObject xmlpObject = null;
				
				try {
					// Create generic XMLP output object
					xmlpObject = XmlpObjectFactory.createOutput(outputObjType);
				} catch (XmlpRuntimeException e) {
					sE1Logger.severe(JdeLogComponent.RUNTIME, "XmlpModel.processResultFromReportOutputRep(): ", 
										null, null, e);
					
					mReturnCode = XmlpModel.DOWNLOAD_FAILED;
					
					return null;
				}				

				// The UID comes from RPDORGUD, the same column used in the WHERE clause of
				// fetchReportOutput.
				xmlpObject.setUid(((String) resultset.
						getValue(0, COL_RPDORGUD)).trim());
				xmlpObject.setObjId(((String) resultset.
						getValue(0, COL_RPDNM)).trim());
				
				try {
					xmlpObject.setFileData((byte[]) resultset.
							getValue(0, COL_RPDXPBLB), true);
				} catch (IOException e) {
					sE1Logger.severe(JdeLogComponent.RUNTIME, "XmlpModel.processResultFromReportOutputRep(): ", 
										null, null, e);
					
					// Set return code
					mReturnCode = XmlpModel.DOWNLOAD_FAILED;
					
					return null;				
				}
				
				// Determine filename to be output -- Set the name of the downloaded file
				// if burst specified
				String filename = ((String) resultset.getValue(0, COL_RPDNM)).trim();
				String xmlKey = ((String) resultset.getValue(0, COL_RPDOUGUD)).trim();
				// If no job control record exists, jobNum is null and string concatenation renders
				// it as "null". For example, "RD1_E_null.pdf".
				Integer jobNum = getRepDefJobNumber(xmlKey);
				String language = ((String) resultset.getValue(0, COL_OMRLANG)).trim();						
				String burst = ((String) resultset.getValue(0, COL_RPDBRSTF)).trim();
				// Only a burst flag of "1" adds the timestamp. For example, name "RD1", language
				// "E", job 42 and type pdf give "RD1_E_42.pdf", or "RD1_E_42_<millis>.pdf" when
				// burst. The millis keep burst outputs for one job distinct.
				if (burst.equalsIgnoreCase("1")) {
					filename = filename + "_" + language + "_" + jobNum + "_" +
								System.currentTimeMillis() + "." + xmlpObject.getFileType();
				} else {
					filename = filename + "_" + language + "_" + jobNum + 
								"." + xmlpObject.getFileType();	
				}
				xmlpObject.setFilename(filename);
				
				// Server, user and update time are carried over so the caller can show who
				// produced the output.
				xmlpObject.setServer(((String) resultset.getValue(0, COL_MKEY)).trim());
				xmlpObject.setUser(((String) resultset.getValue(0, COL_USER)).trim());
				// The update time is passed on as a calendar value.
				xmlpObject.setLastModifiedDate((JDECalendar) resultset.getValue(0, COL_UTIME));
				
				// Set return code
				mReturnCode = XmlpModel.DOWNLOAD_SUCCESS;

				return xmlpObject;
			} else {
				if (sE1Logger.isApp()) {
					sE1Logger.app(JdeLogComponent.RUNTIME, "XmlpModel.processResultFromReportOutputRep(): " +
							"No file is loaded from Database", 
							null, null, null);
				}

				// Set return code
				mReturnCode = XmlpModel.DOWNLOAD_FAILED_NOREC;
				
				return null;
			}
		} catch (BadResponseDataException e) {
			sE1Logger.severe(JdeLogComponent.RUNTIME, "XmlpModel.proces" +
											"sResultFromReportOutputRep(): " +
											"Load file from Database failed", 
											null, null, e);
			// Set return code
			mReturnCode = XmlpModel.DOWNLOAD_FAILED;

			return null;
		}
	}
	
	/**
	 * Fetch job number for the XMLP output record
	 * @param guid guid of the XML output
	 * @return jobnum
	 */
	private Integer getRepDefJobNumber(String guid) {
		tagMathNumeric jobnum = null;
		
		// Call Table IO with STemplate
		DBResponse response = null;			
		// A null response means the TableIO call threw, and the caller receives a null job number.
		response = fetchRepDefJobControlRecord(guid);
		
		// Check for connection errors
		if (response == null) {
			return null;
		}

		// Check for data errors		
		try {
			if (response.hasError()) {
				// Error message buffer
				StringBuffer sb = new StringBuffer(286);
				sb.append("XmlpModel.getRepDefJobNumber(): ");
				sb.append("Job number retrieval failed.");
				// Add errors to message
				ErrorItem[] errors = response.getErrors();	
				for (int i = 0; i < errors.length; i++) {
					sb.append(errors[i].getAlphaDescription());
				}
				
				if (sE1Logger.isApp()) {
					sE1Logger.app(JdeLogComponent.RUNTIME, sb.toString(), null, null, null);
				}
				
				return null;
			}
			
			JASResultSet resultset = response.getJASResultSet();
			
			int numRows = resultset.getRows();
			// The job number is read as a numeric value and narrowed to an Integer below.
			if (numRows > 0) {
				jobnum = (tagMathNumeric) resultset.getValue(0, COL_RPDJBNBR);
								
			} else {
				if (sE1Logger.isApp()) {
					sE1Logger.app(JdeLogComponent.RUNTIME, "XmlpModel.getRepDefJobNumber(): " +
							"No job record found", 
							null, null, null);
				}

				return null;
			}
		} catch (BadResponseDataException e) {
			sE1Logger.severe(JdeLogComponent.RUNTIME, "XmlpModel.getRepDefJobNumber(): " +
					"Job number retrieval failed", 
					null, null, e);
			return null;
		}
		
		// jobnum is non-null here only when a row was read; every other branch returns null
		// earlier.
		return new Integer(jobnum.getIntValue());
	}
	
	/**
	 * Fetch job control record for the report definition
	 * @param guid
	 */
	private DBResponse fetchRepDefJobControlRecord(String guid) {
		// Call Table IO with STemplate
		DBResponse response = null;
		
		// Create a STemplate object
		STemplate st = new STemplate(TBL_RD_JOB_CTRL, 
									 8388608);		
		// Add WHERE column
		st.addWhereColumn(COL_RPDOUGUD, guid, "=");
		
		// Add result columns		
		st.addSelectColumn(COL_RPDOUGUD);	// guid
		st.addSelectColumn(COL_RPDUOGUD);	// ugid
		st.addSelectColumn(COL_RPDEXHST);	// execution host
		st.addSelectColumn(COL_RPDJBNBR);	// job number
		st.addSelectColumn(COL_RPDNM);	// report name
		st.addSelectColumn(COL_RPDJBSTS);	// job status
		st.addSelectColumn(COL_RPDSBTUT);	// submission time
		st.addSelectColumn(COL_RPDORGHT);	// report host
		st.addSelectColumn(COL_MKEY);	// cpu id
		st.addSelectColumn(COL_USER);	// user name
		st.addSelectColumn(COL_UTIME);	// update time
		
		st.setIPSPerf(mOwClient.getPerfMonAgent().getIPSPerf());
		
		if (sE1Logger.isApp()) {
			sE1Logger.app(JdeLogComponent.RUNTIME, st.toString(), null, null, null);
		}		
		
		try {
			// Make a JDENet call
			response = (DBResponse) mOwClient.getNetManager()
					.callTableIO(TBL_RD_JOB_CTRL, 
							3,
							(long) -1, 1, st, 
							NetManager.SYNC, null);
		} catch (JASServiceException e) {
			sE1Logger.severe(JdeLogComponent.RUNTIME, 
					"XmlpModel.fetchRepDefJobControlRecord(): " +
					"Load file from F9563110 failed", 
					null, null, e);
		}	
		
		// This returns null when the TableIO call threw. The caller treats that as no job number.
		return response;
	}
	
	/**
	 * Read XML data for UBE retrieved from the Report Output Repository (F95630)
	 * @param guid	guid of the XML data record
	 * @return XmlpObject the output as object
	 */
	private IXmlpObject fetchXmlDataOutput(String guid) {
		// Create a STemplate object
		STemplate st = new STemplate(TBL_DATA_OUTPUT_REP, 
									 8388608);		
		// Add WHERE column
		st.addWhereColumn(COL_RPDUOGUD, guid, "=");
		
		// Add result columns
		st.addSelectColumn(COL_JOBNBR);
		st.addSelectColumn(COL_EXEHOST);
		st.addSelectColumn(COL_RPDUOGUD);
		st.addSelectColumn(COL_RPDNM);
		st.addSelectColumn(COL_RPDSRCTP);
		st.addSelectColumn(COL_RPDSRC);
		st.addSelectColumn(COL_RPDSRCV);
		st.addSelectColumn(COL_RPDSRCFM);
		st.addSelectColumn(COL_RPDSRCSF);
		st.addSelectColumn(COL_RPDBRSTF);
		st.addSelectColumn(COL_RPDBRST);
		st.addSelectColumn(COL_RPDUBBLB);
		st.addSelectColumn(COL_MKEY);
		st.addSelectColumn(COL_USER);
		st.addSelectColumn(COL_UTIME);
		
		st.setIPSPerf(mOwClient.getPerfMonAgent().getIPSPerf());
		
		if (sE1Logger.isApp()) {
			sE1Logger.app(JdeLogComponent.RUNTIME, st.toString(), null, null, null);
		}
		
		// Call Table IO with STemplate
		DBResponse response = null;
		try {
			// Make a JDENet call
			response = (DBResponse) mOwClient.getNetManager().callTableIO(
											TBL_DATA_OUTPUT_REP, 
											3,
									        (long) -1, 1, st, 
									        NetManager.SYNC, null);
		} catch (JASServiceException e) {
			sE1Logger.severe(JdeLogComponent.RUNTIME, 
							"XmlpModel.fetchXmlDataOutput(): " +
								"Load file from F95630 failed", 
							null, null, e);
			
			// Set return code
			mReturnCode = XmlpModel.DOWNLOAD_FAILED;
			
			return null;
		}
			
		// The response is non-null here, since a thrown call returns DOWNLOAD_FAILED above.
		return processResultFromXmlDataOutputRep(response);		
	}
	
	/**
	 * Process data returned from the Output Repository database table (F95630)
	 * @param response
	 * @return the UBE XML data, or null on failure
	 */
	private IXmlpObject processResultFromXmlDataOutputRep(DBResponse response) {
		// Check for connection errors
		if (response == null) {
			// Set return code
			mReturnCode = XmlpModel.DOWNLOAD_FAILED;
			return null;
		}

		// Check for data errors		
		try {
			if (response.hasError()) {
				// Error message buffer
				StringBuffer sb = new StringBuffer(286);
				sb.append("XmlpModel.processResultFromXmlDataOutputRep(): ");
				sb.append("Read file failed ");
				// Add errors to message
				ErrorItem[] errors = response.getErrors();	
				for (int i = 0; i < errors.length; i++) {
					sb.append(errors[i].getAlphaDescription());
				}
				
				if (sE1Logger.isApp()) {
					sE1Logger.app(JdeLogComponent.RUNTIME, sb.toString(), null, null, null);
				}
				
				// Set return code
				mReturnCode = XmlpModel.DOWNLOAD_FAILED;
				
				return null;
			}
			
			JASResultSet resultset = response.getJASResultSet();
			
			int numRows = resultset.getRows();
			// A missing row gives DOWNLOAD_FAILED_NOREC, which is distinct from a read error.
			if (numRows > 0) {
				// Create generic XMLP object
				
				IXmlpInput ubeXmlData = XmlpObjectFactory.createInput();				
				ubeXmlData.setUid(((String) resultset.
						getValue(0, COL_RPDUOGUD)).trim());
				// The object ID is taken from the report name column.
				ubeXmlData.setObjId(((String) resultset.
						getValue(0, COL_RPDNM)).trim());				
				try {
					ubeXmlData.setFileData((byte[]) resultset.
							getValue(0, COL_RPDUBBLB), true);
				} catch (IOException e) {
					sE1Logger.severe(JdeLogComponent.RUNTIME, 
										"XmlpModel.processResultFromXmlDataOutputRep(): ", 
										null, null, e);
					
					// Set return code
					mReturnCode = XmlpModel.DOWNLOAD_FAILED;
					
					return null;				
				}
				// Determine filename to be output:
				// output source name + output source version + job number
				String sourceName = ((String) resultset.
						getValue(0, COL_RPDSRC)).trim();
				String sourceVersion = ((String) resultset.
						getValue(0, COL_RPDSRCV)).trim();
				tagMathNumeric jobNum = (tagMathNumeric) resultset.getValue(0, COL_JOBNBR);
				// Name the file from source name, source version and job number. For example,
				// "SRC_V1_42.xml".
				String filename = new String(sourceName + "_" + sourceVersion + "_" + 
						jobNum.getIntValue() + ".xml");
				ubeXmlData.setFilename(filename);				
				// Server, user and update time are carried over from the stored record.
				ubeXmlData.setServer(((String) resultset.getValue(0, COL_MKEY)).trim());
				ubeXmlData.setUser(((String) resultset.getValue(0, COL_USER)).trim());
				// The update time is passed on as a calendar value.
				ubeXmlData.setLastModifiedDate((JDECalendar) resultset.getValue(0, COL_UTIME));
				
				// Set return code
				mReturnCode = XmlpModel.DOWNLOAD_SUCCESS;

				return ubeXmlData;
			} else {
				if (sE1Logger.isApp()) {
					sE1Logger.app(JdeLogComponent.RUNTIME, "XmlpModel.processResultFromXmlDataOutputRep(): " +
							"No file is loaded from Database", 
							null, null, null);
				}

				// Set return code
				mReturnCode = XmlpModel.DOWNLOAD_FAILED_NOREC;
				
				return null;
			}
		} catch (BadResponseDataException e) {
			sE1Logger.severe(JdeLogComponent.RUNTIME, 
					"XmlpModel.processResultFromXmlDataOutputRep(): " +
					"Load file from Database failed", 
					null, null, e);
			// Set return code
			mReturnCode = XmlpModel.DOWNLOAD_FAILED;

			return null;
		}
	}
	
	/**
	 * Read XMLP object from F95600 - Application Repository
	 * @param uid guid of the XMLP object
	 * @return XmlpObject the output as object
	 */
	private IXmlpObject fetchObjectFromObjRep(String uid) {
		// Create a STemplate object
		STemplate st = new STemplate(TBL_OBJ_REP, 
									 8388608);		
		// Add WHERE column
		st.addWhereColumn(COL_OMRUID, uid, "=");
		
		// Add result columns
		st.addSelectColumn(COL_OMRUID);	
		st.addSelectColumn(COL_OMROBJID);
		st.addSelectColumn(COL_OMRDESC);
		st.addSelectColumn(COL_OMRTYP);
		st.addSelectColumn(COL_SY);
		st.addSelectColumn(COL_SYR);
		st.addSelectColumn(COL_OMRLANG);
		st.addSelectColumn(COL_OMRLCLE);
		st.addSelectColumn(COL_OMRFTYP);
		st.addSelectColumn(COL_OMRFLNM);
		st.addSelectColumn(COL_OMRFUC1);
		st.addSelectColumn(COL_OMRFUC2);		
		st.addSelectColumn(COL_OMRBLOB);
		st.addSelectColumn(COL_PID);
		st.addSelectColumn(COL_MKEY);
		st.addSelectColumn(COL_USER);
		st.addSelectColumn(COL_UPMJ);
		st.addSelectColumn(COL_UPMT);
		
		st.setIPSPerf(mOwClient.getPerfMonAgent().getIPSPerf());
		
		if (sE1Logger.isApp()) {
			sE1Logger.app(JdeLogComponent.RUNTIME, st.toString(), null, null, null);
		}
		
		// Call Table IO with STemplate
		DBResponse response = null;
		try {
			// Make a JDENet call
			response = (DBResponse) mOwClient.getNetManager().callTableIO(
											TBL_OBJ_REP, 
											3,
									        (long) -1, 1, st, 
									        NetManager.SYNC, null);
		} catch (JASServiceException e) {
			sE1Logger.severe(JdeLogComponent.RUNTIME, 
							"XmlpModel.fetchObjectFromObjRep(): " +
								"Load file from F95600 failed", 
							null, null, e);			
		}
			
		// A null response here means the TableIO call threw. processResultFromObjRep turns that
		// into DOWNLOAD_FAILED.
		return processResultFromObjRep(response);		
	}
	
	/**
	 * Process File data loaded from the Application Object
	 * Repository (F95600)
	 * @param response
	 * @return the XMLP object, or null on failure
	 */
	private IXmlpObject processResultFromObjRep(DBResponse response) {
		// Check for connection errors
		if (response == null) {
			// Set return code
			mReturnCode = XmlpModel.DOWNLOAD_FAILED;
			return null;
		}

		// Check for data errors		
		try {
			if (response.hasError()) {
				// Error message buffer
				StringBuffer sb = new StringBuffer(286);
				sb.append("XmlpModel.processResultFromObjRep(): ");
				sb.append("Read file failed ");
				// Add errors to message
				ErrorItem[] errors = response.getErrors();	
				for (int i = 0; i < errors.length; i++) {
					sb.append(errors[i].getAlphaDescription());
				}
				
				if (sE1Logger.isApp()) {
					sE1Logger.app(JdeLogComponent.RUNTIME, sb.toString(), null, null, null);
				}
				
				// Set return code
				mReturnCode = XmlpModel.DOWNLOAD_FAILED;
				
				return null;
			}
			
			JASResultSet resultset = response.getJASResultSet();
			
			int numRows = resultset.getRows();
			// A missing row gives DOWNLOAD_FAILED_NOREC, which callers can tell apart from a read
			// error.
			if (numRows > 0) {
				// Create generic XMLP object
				XmlpObjectType templateObjType = null;
				
				String templateTypeStr = ((String) resultset.
											getValue(0, COL_OMRTYP)).trim();
				
				// The object type decides which factory method is used. The file type is used only
				// for translations.
				templateObjType = XmlpObjectType.getMapping(templateTypeStr);			
				
				// Create generic XMLP output object based on the extension
				XmlpFileType fileType = XmlpFileType.getFileTypeExtentionMapping(
										( (String) resultset.
										getValue(0, COL_OMRFTYP)).trim());
				
				IXmlpObject xmlpObject = null;
				
				try {
					
					// Any type other than translation or transformation is handed to
					// createTemplate. An unsupported type surfaces as XmlpRuntimeException and
					// ends with DOWNLOAD_FAILED.
					if (templateObjType == XmlpObjectType.TRANSLATION) {
						xmlpObject = XmlpObjectFactory.createTranslation(fileType);
					} else if (templateObjType == XmlpObjectType.TRANSFORMATION) {
						xmlpObject = XmlpObjectFactory.createTransformation();
					} else {
						xmlpObject = XmlpObjectFactory.createTemplate(templateObjType);					
					}
					
				} catch (XmlpRuntimeException e) {
					sE1Logger.severe(JdeLogComponent.RUNTIME, 
										"XmlpModel.processResultFromObjRep(): ", 
										null, null, e);
					
					mReturnCode = XmlpModel.DOWNLOAD_FAILED;
					
					return null;
				}				

				// Every string column is trimmed, since fixed-width values come back padded.
				xmlpObject.setUid(((String) resultset.
						getValue(0, COL_OMRUID)).trim());
				xmlpObject.setObjId(((String) resultset.
						getValue(0, COL_OMROBJID)).trim());
				xmlpObject.setObjDescription(((String) resultset.
						getValue(0, COL_OMRDESC)).trim());
				xmlpObject.setLocalized(((String) resultset.
						getValue(0, COL_OMRFUC1)).trim());
				xmlpObject.setSysCode(((String) resultset.
						getValue(0, COL_SY)).trim());
				xmlpObject.setSysReporting(((String) resultset.
						getValue(0, COL_SYR)).trim());
				xmlpObject.setLanguage(((String) resultset.
						getValue(0, COL_OMRLANG)).trim());
				xmlpObject.setRegion(((String) resultset.
						getValue(0, COL_OMRLCLE)).trim());
				xmlpObject.setPid(((String) resultset.
						getValue(0, COL_PID)).trim());
				
				/* Check if the storage of the stored binary file content is done
				   differently */
				boolean isBinary = false;
				String storeMethod = ((String) resultset.
						getValue(0, COL_OMRFUC2)).trim();
				
				// A blank or "0" storage flag leaves isBinary false; only "1" sets it true. Any
				// other value aborts before the file data is set.
				if (storeMethod != null &&
					!storeMethod.equalsIgnoreCase("") &&
					!storeMethod.equalsIgnoreCase("0")) {
					if (storeMethod.equalsIgnoreCase("1")) {
						isBinary = true;
					} else {
						// Set return code   
						mReturnCode = XmlpModel.DOWNLOAD_FAILED;
						sE1Logger.severe(JdeLogComponent.RUNTIME, 
								"XmlpModel.processResultFromObjRep(): " +
								"State of the stored file binary is unknown.", 
								null, null, null);
						
						// An unknown storage flag leaves the object unfilled and returns null.
						return null;
					}
				}
				try {
					// The storage flag read above is passed through, so data saved with OMRFUC2
					// "1" is read back the same way it was written.
					xmlpObject.setFileData((byte[]) resultset.
							getValue(0, COL_OMRBLOB), isBinary);					
				} catch (IOException e) {
					// Set return code   
					mReturnCode = XmlpModel.DOWNLOAD_FAILED;
					sE1Logger.severe(JdeLogComponent.RUNTIME, "XmlpModel.processResultFromObjRep(): ", null, null, e);
					
					return null;
				}
								
				// The stored filename is used unchanged, apart from trimming.
				xmlpObject.setFilename(((String) resultset.
						getValue(0, COL_OMRFLNM)).trim());
				xmlpObject.setServer(((String) resultset.getValue(0, COL_MKEY)).trim());
				xmlpObject.setUser(((String) resultset.getValue(0, COL_USER)).trim());

				// UPMJ is converted to a calendar date, and UPMT comes back as the integer HHmmss
				// value written by insertUpdateFileInObjRep.
				xmlpObject.setLastModifiedDate(((SqlDate) resultset.
										getValue(0, COL_UPMJ)).convertToJDECalendar());
				xmlpObject.setLastModifiedTime(((tagMathNumeric) resultset.
										getValue(0, COL_UPMT)).getIntValue());
				
				// Set return code
				mReturnCode = XmlpModel.DOWNLOAD_SUCCESS;

				return xmlpObject;
			} else {
				if (sE1Logger.isApp()) {
					sE1Logger.app(JdeLogComponent.RUNTIME, "XmlpModel.processResultFromObjRep(): " +
							"No file is loaded from Database", 
							null, null, null);
				}

				// Set return code
				mReturnCode = XmlpModel.DOWNLOAD_FAILED_NOREC;
				
				return null;
			}
		} catch (BadResponseDataException e) {
			sE1Logger.severe(JdeLogComponent.RUNTIME, 
					"XmlpModel.processResultFromObjRep(): " +
					"Load file from Database failed", 
					null, null, e);

			// Set return code
			mReturnCode = XmlpModel.DOWNLOAD_FAILED;
			
			return null;
		}
	}
	
	/**
	 * Returns return code for the transaction
	 */
	public int getReturnCode(){
		// The upload, download and execution families reuse the same small integers, e.g. 0 is
		// success in all three and 1 is failure. Interpret the value by the last operation called.
		// It is -1 until one has run.
		return mReturnCode;
	}
	
	/**
	 * Returns return code for the transaction
	 */
	public Integer getReturnCodeInteger(){
		// This is the same value as getReturnCode, boxed.
		return new Integer(mReturnCode);
	}

	/**
	 * Sets return code
	 * @param rCode Return code
	 */
	public void setReturnCode(int rCode){
		// The value is overwritten by the next operation, since each public method initialises it.
		mReturnCode = rCode;
	}
	
	/**
	 * Gets XMLP upload object
	 * @return IXmlpObject
	 */
	public IXmlpObject getXmlpUploadObj() {
		// This returns null after any uploadObject or copyObject call, since both always clear it.
		return mXmlpUploadObj;
	}
	
	/**
	 * Sets XMLP upload object
	 * @param uploadObj XMLP object being uploaded
	 */
	public void setXmlpUploadObj(IXmlpObject uploadObj) {
		// This must be set before uploadObject or copyObject, which dereference it without a null
		// check.
		this.mXmlpUploadObj = uploadObj;
	}

	/**
	 * Returns UID of the LAST uploaded object
	 * @return String
	 */
	public String getUploadedObjUid() {
		// This is blank after a failed copy. After a failed upload it keeps the value set at the
		// start of uploadObject.
		return mUploadedObjUid;
	}
}
