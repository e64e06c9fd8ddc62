/*
 * Serves three report-publishing request types: running a report for a batch job number with
 * template, transformation, translation and format settings; republishing a report; and retrieving
 * a stored object. execute reads the request type and hands the request to one handler. Each
 * handler reads string keys from the request data and builds an XmlpReportProcessor with the
 * user's language preference as its code page. It then makes one processor call and returns an
 * OWResponse whose Hashtable holds either the result or an execution error code. An exception is
 * logged at severe level and answered with system error 353 instead of a result.
 */
package com.brivoza.jas;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.jas.net.JASResponse;
import com.brivoza.jas.net.OWRequest;
import com.brivoza.jas.net.OWResponse;
import com.brivoza.system.kernel.PrtInfo;
import com.brivoza.system.kernel.XmlpReportProcessor;

import java.util.Hashtable;

public class SubmitXmlpReport
{
  private static E1Logger sE1Logger = JdeLog.getE1Logger(SubmitXmlpReport.class);

  
  private final JDEOWDirect mJDEOWDirect;

  SubmitXmlpReport(JDEOWDirect c)
  {
    mJDEOWDirect = c;
  }

  
  /**
   * Types other than 96, 112 and 128 get a severe log line and system error 353, and their request
   * data is never read. For the known types, the handler's own response replaces the one created
   * here.
   */
  public JASResponse execute(UserSession userSession, OWRequest owRequest)
  {
    /**
     * Initialize our return object
     */
    OWResponse owResponse = new OWResponse();

    int type = owRequest.getType();
    
    switch (type)
    {
      case 96: // execute report
      {
        owResponse = (OWResponse) executeReport(userSession, owRequest);
      }
    	break;
      case 112: // republish report
      {
        owResponse = (OWResponse) republishReport(userSession, owRequest);  
      }
    	break;
      case 128: // retrieve object
      {
        owResponse = (OWResponse) retrieveObject(userSession, owRequest);
      }
      break;
      
      
      default:
      {
        StringBuffer logMessage = new StringBuffer(286);
        String trace = "SubmitXmlpReport.execute() : ";

        logMessage.append(trace);
        logMessage.append("Exception thrown during XMLP request submission!");
        logMessage.append(" XMLP request type is not supported:");
        logMessage.append(", Request Type : ");
        logMessage.append(type);

        sE1Logger.severe(JdeLogComponent.JAS, logMessage.toString(), null, null, null);
        owResponse.addSystemError(JASOneWorldError.getErrorItem("353", userSession.getResourceBundle()));    
      }
    }
    
    return owResponse;
  }

  
  private JASResponse executeReport(UserSession userSession, OWRequest owRequest)
  {
    OWResponse owResponse = new OWResponse();
    // Each input is read from this Hashtable as a String. An absent key leaves the value null, and
    // the null is passed to the processor as is.
    Hashtable requestData = owRequest.getRequestData();
    
    XmlpReportProcessor processor = null;

    Hashtable htResponse = new Hashtable();
    
    String ubeJobNumber = null;
    String server = null;
    String tmplId = null;
    String tranformationId = null;
    String translationId = null;
    String ouputFormat = null;
    String language = null;

    ubeJobNumber = (String) requestData.get("UBE_JOB_NUMBER");
    server = (String) requestData.get("EXECUTION_SERVER");
    tmplId = (String) requestData.get("TEMPLATE_ID");
    tranformationId = (String) requestData.get("TRANSFORMATION_ID");
    translationId = (String) requestData.get("TRANLSATION_ID");
    ouputFormat = (String) requestData.get("OUTPUT_FORMAT");
    
    // LANGUAGE is optional; when it is absent, language stays null.
    if (requestData.get("LANGUAGE") != null)
    {
      language = (String)requestData.get("LANGUAGE");
    }

    try
    {
      processor = new XmlpReportProcessor(userSession.getUserEnv());
      
      // The user's language preference is set as the processor's code page before the report call.
      String codePage = userSession.getUserPreference().getLanguagePreference();
      processor.setCodePage(codePage);

      byte[] encodedOuputData = processor.executeReport(ubeJobNumber, server, tmplId, tranformationId,
          translationId, ouputFormat, language);

      // A single byte holds an error code instead of output data
      if (encodedOuputData.length == 1)
      {
        // The byte is decoded with the platform default charset and parsed, so a single byte for
        // the digit 7 gives EXECUTION_ERROR 7. A non-digit byte throws NumberFormatException, and
        // a null array fails at the length check; both end in the catch below.
        Integer executionError = new Integer(new String(encodedOuputData));
        
        htResponse.put("EXECUTION_ERROR", executionError);
      }
      else
      {  
        // Any other length, including an empty array, is returned unchanged under OUTPUT_DATA.
        htResponse.put("OUTPUT_DATA", encodedOuputData);
      }  
    }
    catch (Exception e)
    {
      StringBuffer logMessage = new StringBuffer(286);
      String trace = "SubmitXmlpReport.executerReport() : ";

      logMessage.append(trace);
      logMessage.append("Exception thrown during XMLP Report submission!");
      logMessage.append(" UBE Job Number : ");
      logMessage.append(ubeJobNumber);
      logMessage.append("| UBE Server : ");
      logMessage.append(server);
      logMessage.append("| User Name : ");
      logMessage.append(userSession.getUserName());

      sE1Logger.severe(JdeLogComponent.JAS, logMessage.toString(), null, null, e);
      // setXmlpResponse is skipped on this path, and the response carries only the system error.
      return owResponse.addSystemError(JASOneWorldError.getErrorItem("353", e, userSession.getResourceBundle()));    
    }  
    
    owResponse.setXmlpResponse(htResponse);
    
    return owResponse;
  }
  
  
  private JASResponse republishReport(UserSession userSession, OWRequest owRequest)
  {
    OWResponse owResponse = new OWResponse();
    Hashtable requestData = owRequest.getRequestData();
    
    XmlpReportProcessor processor = null;

    Hashtable htResponse = new Hashtable();

    String reportName = null;
    String reportDefName = null;
    String publishOption = null;
    String xmlOutputGuid = null;
    String server = null;
    String language = null;
    PrtInfo printInformation = null;
    
    reportName = (String) requestData.get("REPORT_NAME");
    // The publish option is read from RD_SUBMITION_OPTION_GUID. reportDefName is used only in the
    // failure log.
    publishOption = (String) requestData.get("RD_SUBMITION_OPTION_GUID");
    reportDefName = (String) requestData.get("RD_NAME");
    xmlOutputGuid = (String) requestData.get("XML_OUTPUT_GUID");
    server = (String) requestData.get("EXECUTION_SERVER");
    language = (String)requestData.get("LANGUAGE");
    printInformation = (PrtInfo)requestData.get("PRINT_INFORMATION");

    try
    {
      processor = new XmlpReportProcessor(userSession.getUserEnv());
      
      String codePage = userSession.getUserPreference().getLanguagePreference();
      processor.setCodePage(codePage);

      // The processor's Integer is stored as RETURN_CODE whatever its value. A null return makes
      // Hashtable.put throw NullPointerException, which lands in the catch.
      Integer executionError = processor.republishReport(reportName, publishOption, xmlOutputGuid, server, language, printInformation);
      htResponse.put("RETURN_CODE", executionError);
    }
    catch (Exception e)
    {
      StringBuffer logMessage = new StringBuffer(286);
      String trace = "SubmitXmlpReport.republishReport() : ";

      logMessage.append(trace);
      logMessage.append("Exception thrown during XMLP Report republish!");
      logMessage.append(" Report Definition Name : ");
      logMessage.append(reportDefName);
      logMessage.append("| XML Output GUID : ");
      logMessage.append(xmlOutputGuid);
      logMessage.append("| Execution Server : ");
      logMessage.append(server);
      logMessage.append("| User Name : ");
      logMessage.append(userSession.getUserName());

      sE1Logger.severe(JdeLogComponent.JAS, logMessage.toString(), null, null, e);
      return owResponse.addSystemError(JASOneWorldError.getErrorItem("353", e, userSession.getResourceBundle())); 
    }  
    
    owResponse.setXmlpResponse(htResponse);
    
    return owResponse;
  }
  
  
  private JASResponse retrieveObject(UserSession userSession, OWRequest owRequest)
  {
    OWResponse owResponse = new OWResponse();
    Hashtable requestData = owRequest.getRequestData();
    
    XmlpReportProcessor processor = null;

    Hashtable htResponse = new Hashtable();

    String server = null;
    String guidObject = null;
    String objectType = null;
    String outputFileName = null;
    
    server = (String) requestData.get("EXECUTION_SERVER");
    guidObject = (String) requestData.get("GUID");
    objectType = (String) requestData.get("OBJECT_TYPE");
    outputFileName = (String) requestData.get("FILENAME");
    
    try
    {
      processor = new XmlpReportProcessor(userSession.getUserEnv());
      
      String codePage = userSession.getUserPreference().getLanguagePreference();
      processor.setCodePage(codePage);

      // If execution fails, the returned file name will be a number.
      String fileName = processor.retrieveObject(server, guidObject, objectType);

      if (fileName.length() <= 2)
      {
        // A result of at most two characters is read as an error code, so "12" gives
        // EXECUTION_ERROR 12. A short non-numeric result, including an empty string, throws
        // NumberFormatException and is reported through the catch. Longer results are returned as
        // the file name.
        Integer executionError = new Integer(fileName);
        
        htResponse.put("EXECUTION_ERROR", executionError);
      }
      else
      {  
        htResponse.put("FILENAME", fileName);
      } 
    }
    catch (Exception e)
    {
      StringBuffer logMessage = new StringBuffer(286);
      String trace = "SubmitXmlpReport.retrieveObject() : ";

      logMessage.append(trace);
      logMessage.append("Exception thrown during Retrieve Object!");
      logMessage.append(" GUID : ");
      logMessage.append(guidObject);
      logMessage.append("| Server : ");
      logMessage.append(server);
      logMessage.append("| User Name : ");
      logMessage.append(userSession.getUserName());

      sE1Logger.severe(JdeLogComponent.JAS, logMessage.toString(), null, null, e);
      return owResponse.addSystemError(JASOneWorldError.getErrorItem("353", e, userSession.getResourceBundle()));   
    }  
    
    owResponse.setXmlpResponse(htResponse);
    
    return owResponse;
  }
}
