package com.brivoza.runtime.generator.engine.JNI;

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
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.JavaGenException;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.generator.engine.ReportGenEngine;
import com.brivoza.runtime.generator.jniinclude.CriterionNode;
import com.brivoza.runtime.generator.jniinclude.GenericObject;
import com.brivoza.runtime.generator.jniinclude.JNI4Gen;
import com.brivoza.runtime.generator.jniinclude.JNIException;
import com.brivoza.runtime.generator.jniinclude.OrderByColSpec;
import com.brivoza.runtime.generator.jniinclude.PrtInfoSpec;
import com.brivoza.runtime.generator.model.GeneratorModel;
import com.brivoza.system.kernel.PrtInfo;

import java.util.Vector;

/**
 * <p>Title:  ReportGenEngineJNI </p>
 *
 * <p>Description: ReportGenEngine implementation that retrieves the report specs through JNI
 * and converts them into POJO instances.</p>
 *
 */

public class ReportGenEngineJNI extends ReportGenEngine
{
	//Object used to hold the number of reports returned from jni calls
	private int[] mNumOfReports = {0};
	
	/**
	 * Method used to fetch the names of reports to be generated
	 */
	protected String[] getReportList(Generator gen){
		// Shared count buffer, reset before each fetch so a failed call doesn't leave a stale
		// value.
		mNumOfReports[0] = 0;
		 Generator.setMessage("Fetching report count ...");
		
		 try {
			 //get number of reports
		   JNI4Gen.GetNumberOfReports (mNumOfReports);		
		 }
		 catch (JNIException e) {
			 Logger.writeErrorLog("Retrieving report count failed");
			 //Log error and return null.
			 return null;
		 }
		
	     // Names array is sized from the native count; GetReportIDs fills it in place.
	     String[] szReports = new String[mNumOfReports[0]]; //array for holding Report Names returned from the Jni call
		
		 try {
             JNI4Gen.GetReportIDs (mNumOfReports, szReports);
         } 
         catch (JNIException e) {
             Logger.writeErrorLog("Retrieving all report names failed");
             //Log error and return from this method immediately.
             return null;
         }
		 return szReports;
	}
	
	/**
	 * Method used to fetch the names of reports to be generated under given 
	 * system code.
	 */
	protected String[] getReportList(Generator gen, String sSystemCode) {
		mNumOfReports[0] = 0;
		//get all reports by system code
  	    try {
			JNI4Gen.GetNumberOfReportsBySystemCode (sSystemCode, mNumOfReports);
  	    }
  	    catch (JNIException e) {
  			Logger.writeErrorLog("Retrieving report count under system code " 
  							+ sSystemCode + " failed");
  			Generator.clearStatusBar();
			// On count failure, continue with zero so an empty array, not null, is returned.
			mNumOfReports[0] = 0;
  	    }
        String[] szReports = new String[mNumOfReports[0]]; //array for holding Report Names returned from the Jni call
		if (mNumOfReports[0] > 0) {
			try{
				JNI4Gen.GetReportIDsBySystemCode (sSystemCode, mNumOfReports, szReports);
			} catch (JNIException e) {
			    //Log error and continue
				Logger.writeErrorLog("JNI error accessing reports.");
				mNumOfReports[0] = 0;
				szReports = null;
				// On failure returns an empty array rather than a partly filled one.
				szReports = new String[mNumOfReports[0]];
			}
		}
		
		return szReports;
	}
				
	/**
	 * Method used to retrieve all of the versions that have for the specified report
	 * @param gen current generator instance used to interact with the user and control generation
	 * @param szReport the name of the report to have its versions retrieved
	 * @return A Vector containing the versions of the report specified by name.
	 */
	protected Vector fetchVersionList(Generator gen, String szReport){
		Vector vReportVersions = new Vector();
	    //get versions
        //get the number of report versions for the report
        int[] iNumOfVers={0}; //holds the number of versions

        try {
            JNI4Gen.GetNumberOfReportVersions (szReport, iNumOfVers);
        }
        catch (JNIException e) {
        	// A failed count is treated as zero versions, so an empty Vector is returned.
        	iNumOfVers[0] = 0;
		    Logger.writeErrorLog("Retrieving version count in report " + szReport + " failed");
			//Log error and continue
		    Generator.clearStatusBar();
		}
        
        if (iNumOfVers[0] > 0){
        String[] szReportVersions = new String[iNumOfVers[0]]; //array used to hold the versions names
        try {
        	JNI4Gen.GetReportVersions (szReport, szReportVersions);
        	//add the version names to the vector
        	for(int i=0; i<iNumOfVers[0]; i++) {
        		// Null or blank version names are dropped, so the Vector can be shorter than the
        		// count.
        		if (!Statics.isNullOrBlank(szReportVersions[i])) {
        			vReportVersions.add(szReportVersions[i]);
        		}
        	}       		           		   
        }
        catch (JNIException e) {
			Logger.writeErrorLog("JNI error accessing report versions.");
				//Log error and continue
        	szReportVersions = null;
        	// On failure any versions added so far are dropped.
        	vReportVersions = new Vector();
        }
	    }
	    return vReportVersions;
	}

	/**
	 * Fetches PO datastructures for the given reports.
	 * 
	 * @param reports report names
	 */
	protected void fetchPODSs( Object[] reports, GeneratorModel model) {
		String[] szPOTemplateName = null;

		for (int iLoop = 0; iLoop < reports.length; iLoop++) {
            // A fresh buffer each pass so a failed fetch can't reuse the last report's template
            // name.
            szPOTemplateName = new String[]{""}; //Reinstantiating the String array
            String reportName = (String)reports[iLoop];
			//get po template
			try {
				JNI4Gen.FetchPOTemplateName(reportName, szPOTemplateName);
				Generator.setProgress(iLoop);
			}
			catch (JNIException e) {
				Generator.setError("Retrieving PO template in report " + reportName + " failed");
				// A failed template fetch skips only that report.
				continue;
			}
			//now we got the template, we need to add it into model GenPODataStructureSet
			if(!(Statics.isNullOrBlank(szPOTemplateName[0])))
			{	//we have a internal data structure
				// Names are stored trimmed; blank names are not added.
				model.addItemIntoPODataStructureSet(szPOTemplateName[0].trim());
			}
		}	
	}	

	/**
	 * Get Print Info
	 * @param reportName
	 * @param version
	 * @return Print information
	 */
	protected	PrtInfo getPrintInfo(String reportName, String version) {
		PrtInfoSpec spec=null;
		spec=new PrtInfoSpec();
		JNI4Gen.FetchPrintInfo(reportName, version, spec);
		//set print info 
		PrtInfo pi = new PrtInfo(spec.szPrinter, spec.zPrinterFlags, spec.ulPageSize, spec.ulPageWidth,
							  spec.ulPageHeight, 1, spec.ulOrientation, 
							  spec.ulPaperSource, spec.szUnused);
		return pi;		
	}

	protected String getQueueName(String reportName, String version) {
		//get Job Queue Name for Report object
		String queue_name[] = new String[1];
		
		try
		{
			JNI4Gen.FetchJobQueue(reportName, version, queue_name);
		}
		catch (JNIException e)
		{
			// Empty on failure so the trim below always has a value.
			queue_name[0] = new String("");
		}
		return queue_name[0].trim();
	}
	
	/**
	 * Fetches the report specs 
	 * @param reportName
	 * @param version
	 * @throws JavaGenException
	 */
	protected void fetchSpecs(String reportName, String version, String context) throws JavaGenException {
		JNI4Gen.AllocFetchReport2(reportName, version, context);
	}
	
	/**
	 * Releases report specs 
	 */
	protected void releaseSpecs(int releaseType) {
		// Only release type 1 frees the report specs; other values do nothing.
		if (JNI_RELEASE == releaseType) {
			JNI4Gen.FreeReport();
		}		
	}
	
	/**
	 * Method used to retrieve the Selection information parsed from the input reportName
	 * @param gen current generator instance used to interact with the user and control generation
	 * @param reportName the name of the input report from which to retrieve the selection information
	 * @param version the version of the input report from which to retrieve the selection information
	 * @param apiBuffer string buffer containing api to provide environment context for calls
	 * @param bFetchTCSpecs whether to fetch the table conversion selection objects
	 * @return the parsed selection information
	 */
	protected CDataSelectionInfo getSelectionInfo(Generator gen, GeneratorModel model, String reportName, String version, 
			String apiBuffer, boolean bFetchTCSpecs){		
        CDataSelectionInfo dataSelectionInfo = null;
		int iNumOfObjects[] = {0};
		int iNumOfNodes[] = {0};
		int iNumOfSeq[] = {0};
		
		//-- fetch selection objects
		
		if (bFetchTCSpecs) {
			// Table conversion selection returns no sequence count, so iNumOfSeq stays 0 for it.
			JNI4Gen.FetchTCSelectionObjects(iNumOfObjects, iNumOfNodes);
		} else {
			JNI4Gen.FetchSelectionObjects(iNumOfObjects, iNumOfNodes, iNumOfSeq);
		}
		
	    CSelectionSpec selectionSpec=new CSelectionSpec(reportName,version,iNumOfSeq[0]);
		GenericObject jgo;
		Vector objects=new Vector();
		// Zero objects is logged as a status, not an error; criteria are still read and an info
		// object is always returned.
		if ( iNumOfObjects[0] == 0) {
			//log error and continue with empty parameters	
			Logger.writeStatusLog("Report " + reportName + "_" + version + ": Fetching selection objects failed");
		}
		else {
			//-- parse selection objects
			CGenericDSObject cgo=null;
			for (int i=0; i<iNumOfObjects[0]; i++) {
				jgo = new GenericObject();
				JNI4Gen.FetchAvailableObject(i, jgo);
				// Objects whose type isn't mapped return null and are left out, which shifts the
				// index of later objects in the Vector.
				cgo = allocGenericObject(jgo);
				if (cgo != null) {
					//add it into the vector of objects
					objects.addElement(cgo);
				}
				jgo=null;
			}
		}

		Vector criteria=new Vector();
		if (iNumOfNodes[0] > 0) {
			//-- parse criterion nodes
			CriterionNode criterionNode = null;
            GenericObject objHolding = null, 
                objAccessing = null;
			 CCriterionNode ccn=null;
			 
			for (int i=0;i<iNumOfNodes[0]; i++) {
				objHolding = new GenericObject();
				objAccessing = new GenericObject();
				criterionNode = new CriterionNode();
				JNI4Gen.FetchCriterionNode(i, criterionNode, objHolding, objAccessing);
				// Holding and accessing objects may come back null from allocGenericObject; the
				// node is still added.
				ccn = new CCriterionNode(allocGenericObject(objHolding), 
						                 allocGenericObject(objAccessing), 
									     criterionNode.iCompType, criterionNode.iNextAndOffset, criterionNode.iNextOrOffset,
									     (criterionNode.m_bProtected == 1)); 
				criteria.addElement(ccn); 
				
				objHolding = null;
				objAccessing = null;
				criterionNode = null;
				
			}
			
		}

		 selectionSpec.setCritNodes(criteria);
		 
         dataSelectionInfo = new CDataSelectionInfo(selectionSpec, objects); 
		 
		 return dataSelectionInfo;
	}//end method get report selction info
	
	/**
	 * 
	 * @param go GenericObject JNI structure to be used for translation to POJO generic object
	 * @return CGenericObject POJO representation of the generic object passed in. Possible types are CBCObject,
	 *         CDSMemberObject, CICObject, CLiteralObject, CReportVarObject, CSystemValueObject, CSpecialValueObject
	 */
	private CGenericDSObject allocGenericObject(GenericObject go) {
		CGenericDSObject cgo = null;
		// Maps native object type codes to model classes; unmapped codes give null.
		switch (go.nType) {
				//Literal
				case 12: cgo = getLiteral(go); break;
				//BCObject
				case 5: cgo = new CBCObject(go.szView, go.szDict, go.szTable); break;
				//DSObject or HiddenDSObject or DSTemplate
				case 6: 
				case 9: 
				case 26: cgo  = new CDSMemberObject(go.idItem, go.szTmplName); break;
				// Type 37 becomes a special value only for idEVDT 11 (value 6) or 55 (value 7);
				// otherwise null.
				case 37: if( (go.idEVDT == DataTypes.EVDT_JDEDATE) || (go.idEVDT == DataTypes.EVDT_JDEUTIME) )
					{
				            cgo = new CSpecialValueObject(( (go.idEVDT == DataTypes.EVDT_JDEDATE) ? 6 :
				            	(go.idEVDT == DataTypes.EVDT_JDEUTIME) ? 7 : 0)); 			            	
				            break;
					}
						break;
				case 34: cgo = new CICObject(go.nTableSeq, go.nDataItemSeq, go.szDict, go.szTable);break;
				//RVCustomizedObject
				case 16: cgo = new CReportVarObject(go.idSection, go.idItem); break;
				//SystemValueObject
				case 21:
					// Type 21 becomes a system value only when idEVDT is 11.
					if(go.idEVDT == DataTypes.EVDT_JDEDATE) {
						cgo = new CSystemValueObject(go.idItem);
					}
					break;
				  
			}

            if (cgo != null) {
                //set the type, always
                cgo.setType(go.nType);
                
                //set the display string for all types other than Literal
                if( go.nType !=  12 && go.szName != null) {
                    String szDisplayString = go.szName;
                    int iTabPosition = go.szName.indexOf("\t");
                    // "Alias\tName" becomes "Name [Alias]"; a tab at position 0 is not treated as
                    // an alias.
                    if (iTabPosition > 0){ //found a translated alias
                        //need to form the display string
                        String szTranslatedAlias = go.szName.substring(0,iTabPosition);
                        String szOriginalName = go.szName.substring(iTabPosition +1);
                        szDisplayString = szOriginalName + " [" + szTranslatedAlias +"]";
                    }
                    
                    // Double quotes become single quotes and line breaks are removed.
                    szDisplayString = szDisplayString.replace('"', '\'');
                    szDisplayString = Statics.replace(szDisplayString,"\r", "");
                    szDisplayString = Statics.replace(szDisplayString,"\n", "");
                    cgo.setDisplayString(szDisplayString);
                }
                cgo.setIdEVDT(go.idEVDT);
            }

		return cgo;
	}

	/**
	 * Method used to parse the go GenericObject into a CLiteralObject, method required as
	 * the Literal is handled differently due to it having multiple values, separated by tabs.
	 * @param go GenericObject to be parsed into the caller requested CLiteralObject type
	 * @return CLiteralObject containing a vector of literals.
	 */
	private CLiteralObject getLiteral(GenericObject go) {
		int iTabStartPos = 0,   //starting posititon of the literal field
		   iTabEndPos = 0; //ending position of the literal field
		CLiteralObject cgo = null; //Object to return;
		Vector literalVector = new Vector(); //vector used to hold the literals
		String substring = null; //string used to hold the literakl
		//loop thru the given string containing the values of the constant
		//pulling out the constants to add to to the vector
		for (int i = go.szName.indexOf('\t', iTabStartPos) ; i >= 0 ; 
		     i = go.szName.indexOf('\t', iTabStartPos)) {
			iTabEndPos  = i;
			substring = go.szName.substring(iTabStartPos,iTabEndPos);
			literalVector.addElement(substring);
			iTabStartPos = iTabEndPos +1;
		}

		substring = go.szName.substring(iTabStartPos);
		// substring never returns null, so the last piece, even when empty, is always added.
		if (substring != null) {
			literalVector.addElement(substring);
		}
		
		cgo = new CLiteralObject(go.nOper,literalVector);
		return cgo;
	}//end method getliteral
	
	/**
	 * Method used to retrieve the sequence information parsed from the input reportName
	 * @param gen current generator instance used to interact with the user and control generation
	 * @param reportName the name of the input report from which to retrieve the sequence information
	 * @param version the version of the input report from which to retrieve the sequence information
	 * @param apiBuffer string buffer containing api to provide environment context for calls
	 * @return the parsed sequence information
	 */
	protected CSequenceSpec getSequenceSpecs(Generator gen, String reportName, String version, 
			                                 String apiBuffer){
		CSequenceSpec jcs = null;  //object encapsulating the sequence information, returned by the method
		int iNumOfSeqObjects[] = {0},  //Array containing the number of sequence objects for the jni call
		    iLevelBreak[] = {0};  //Array containing the number of level breaks
        
		//fetch sequencing objects
		JNI4Gen.FetchSequencingObjects(iNumOfSeqObjects, iLevelBreak);
		Vector OrderBy = new Vector(); //hold the objects used in sorting
		OrderByColSpec oby; //Holds the object associated with the sort of the record
		//check for errors
		if (iNumOfSeqObjects[0] == 0){
			// Zero sequence objects is logged, and an empty OrderBy Vector is used.
			Logger.writeStatusLog("Report " + reportName + 
					              "_" + version + ": Fetching sequencing objects failed");
		}
		else {
			COrderByCols COrderByCols = null; //Object used to hold sorting information
			// One spec buffer is reused; each pass copies its fields into a new COrderByCols.
			oby = new OrderByColSpec();
			for (int i = 0; i < iNumOfSeqObjects[0]; i++) {
				JNI4Gen.FetchOrderByColumn(i, oby);
				//build the java sort object from the jni object
				COrderByCols =  new COrderByCols(oby.nPageBreak,
												 oby.nLevelBreak,
												 oby.cAscend,
												 oby.nSeq,
												 oby.szTable,
												 oby.szDict,
												 oby.szColText);
				OrderBy.addElement(COrderByCols);
			}//end for
		}//end else
		//build the COrderByCol
		jcs = new CSequenceSpec(reportName,version,iLevelBreak[0], OrderBy);
		return jcs;
	}//end method getSequence
	
	/**
	 * Get the PO Template attached to the specified report.
	 * 
	 * @param reportID name of the report
	 * @param report represents the report, might be AppReportInfo super class
	 */
  protected boolean getReportPOTemplateID(String reportID, AppReportInfo report ) {
		String[] templateName = { null };
		
		boolean bRet = false;
		
		try {
  		JNI4Gen.FetchPOTemplateName(reportID, templateName);
    	if ((null != templateName[0])&&(0 < templateName[0].length()))
        report.setPOTemplateID(templateName[0]);
        
      // True means the fetch succeeded, even when no template name was set.
      bRet = true;
		}
		catch (Exception e) {
  		Generator.clearStatusBar();
	  	String msg = "Error occured when trying to generate PO template ID information for " + reportID + ": " + e.getMessage();
      Generator.setMessage(msg);
      Logger.writeErrorLog(msg);
  	}        
        
    return bRet;
  }//end method getReportPOTTemplateID
    
    
  /**
   * Utility method used to determine if a given UBE is a Table Conversion
   * @param reportID the name of the report to check for Table conversion status
   * @param gen current generator instance
   */

    protected boolean  isTblCnvrsn(String reportID, Generator gen) throws JavaGenException {
        String[] szBuffer = {null}; //return value from the jni call
        
        try {
            JNI4Gen.GetUBEType(reportID, szBuffer);
        }
        catch (JNIException e) {
            throw new JavaGenException(e);
        }
        
        // UBE type "5" marks a table conversion; a null result would throw here.
        return (szBuffer[0].equals("5"));
    }
    
    /**
     * Fetches the report TC specs 
     * @param reportName
     * @param version
     * @throws JavaGenException
     */
    protected void fetchTCSpecs(String reportName, String version) throws JavaGenException {
        JNI4Gen.AllocFetchTC(reportName, version);
    }
    
    /**
     * Releases report TC specs 
     */
    protected void releaseTCSpecs() {
        JNI4Gen.FreeTC();
    }
    
}//end class ReportGenEngineJNI
