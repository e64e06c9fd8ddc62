/*
 * Installs E1PAGE objects from a copy-table XML file into F952400 and its companion LCM tables,
 * and prepares one row for viewing as a page or external link. Each XML row arrives as a flat
 * array that alternates column name and value, and is split into parallel cols/vals lists. The
 * install path looks up the object in its development form (UGCLNTYP "1") and production form
 * ("0"), then inserts or updates the F952400 record through installF952400Rec. It re-fetches that
 * record to write F982400, then does a checkout or a packaging entry, and finally records status
 * in F982403 and log entries in F98211. One XML reader per instance is shared through
 * mXmlReader/mXmlFile: initalizeXMLFile opens it and each public method closes it in its finally
 * block, while getTotalRowsInXML opens and closes its own pass before the caller reopens the file.
 */
package com.brivoza.runtime.lcmugc.install;

import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.UniqueKeyGenerator;
import com.brivoza.jas.LCMOrderActivityRules;
import com.brivoza.jas.homepage.HomePageUtilities;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.NetManager;
import com.brivoza.runtime.lcmugc.tables.F00941_LCM;
import com.brivoza.runtime.lcmugc.tables.F952400;
import com.brivoza.runtime.lcmugc.tables.F952411_UGC;
import com.brivoza.runtime.lcmugc.tables.F98211_LCM;
import com.brivoza.runtime.lcmugc.tables.F982400;
import com.brivoza.runtime.lcmugc.tables.F982403_LCM;
import com.brivoza.runtime.lcmugc.util.LCMConstants;
import com.brivoza.runtime.lcmugc.util.LCMUtilities;
import com.brivoza.runtime.lcmugc.util.LCMZipFileUtilities;

import java.io.File;
import java.util.ArrayList;

import oracle.e1.database.copytablexml.Base64;
import oracle.e1.database.copytablexml.BaseCopyTableXML;
import oracle.e1.database.copytablexml.XMLStreamReaderWrapper;

/**
 * Implements IInstallBuilder for the E1PAGE object type; instances hold one open XML reader at a
 * time, so a single instance should not run two public methods at once.
 */
public class InstallE1Page implements IInstallBuilder
{
	private static E1Logger sE1Logger = null;
	static 
		{
	      sE1Logger = JdeLog.getE1Logger(InstallE1Page.class);
		}
	 
	 //Key to identify the records in F952400
	 //OMWOT,UGCLNTYP,OBNM,LNGP,EAP,UGCRPTNM,UGCOWNER,VER,IDLST,SY
	 private static String[] uniqKeys = {"OMWOT","UGCLNTYP","OBNM","LNGP","EAP","UGCRPTNM","UGCOWNER","VER","IDLST","SY"};
	 //Columns need to be inserted to F952400
	 private static String[] insertDDCols = {"OMWOT", "UGCLNTYP", "OBNM","LNGP","EAP","UGCRPTNM","UGCOWNER","VER","TABNAME","IDLST","FMNM","SY","OMRDESC","MOCPYLINK","MMFEXT"};
	 //Columns need to store recreate key in F982403
	 private static String[] installDDCols = {"OBNM","LNGP","EAP","UGCRPTNM","UGCOWNER","VER","IDLST","FMNM","SY"};
	 
	 /**
	  * Object type passed to the activity-rule lookup, to the page paths and test-page
	  * registration, and written as the first field of OV005 log keys.
	  */
	 private static final String mObjType = "E1PAGE";
	 /**
	  * These statics are shared by every instance. The status rule and release are fetched by the
	  * first construction that finds them null. mUserID is reassigned by every construction, so
	  * it holds the most recently constructed user.
	  */
	 private static String mApprvStatusRule = null;
	 private static String mRelease = null;
	 private static String mUserID = null;
	 
	 //XML file data
	 private XMLStreamReaderWrapper mXmlReader = null;
	 /**
	  * Name of the XML file last opened; it is kept after close so that exception messages can
	  * name the file.
	  */
	 private String mXmlFile = null;

	 /**
	  * Loads the static status rule and release on the first construction that finds them null;
	  * later constructions reuse them, so a rule that was empty on the first lookup stays empty
	  * for the JVM and production installs then fail with OV005.
	  */
	 public InstallE1Page(NetManager nmgr)
	 {
		 if(mApprvStatusRule == null)
			 mApprvStatusRule = LCMOrderActivityRules.getInstance().getFinalOrderActivity(nmgr, mObjType);
		 
			// A null source release is replaced by a single space, so F982400 rows always receive
			// a non-null release value.
			if (mRelease == null)
			{
				String releaseTmp = new F00941_LCM().getSourceRelease(nmgr, null);
				if (releaseTmp != null)
					mRelease = releaseTmp;
				else
					mRelease = " ";
			}
			// Reassigned on every construction, so this static holds the most recently constructed
			// session's user rather than this instance's.
			mUserID = nmgr.getUserSession().getUserName();
	 }
	 
	/**
	 * @param xmlPath
	 */
	private void initalizeXMLFile(String xmlPath,  String xmlFile) throws Exception
	{
		// The name is stored before the open is attempted, so an exception thrown by openXMLFile
		// can still be logged with the right file name.
		mXmlFile = xmlFile;
		
		// Open XML file for reading
		mXmlReader =  (XMLStreamReaderWrapper)BaseCopyTableXML.openXMLFile(xmlPath, xmlFile, "R");
	}

	/**
	 * Close failures are swallowed and logged only when debug is on, so the finally blocks that
	 * call this never raise a second exception over the first.
	 */
	private void closeXMLFile()
	{
		try
		{
			if(mXmlReader != null)
				BaseCopyTableXML.closeXMLFile(mXmlReader);			
		}
		catch (Exception e)
		{
			if (sE1Logger.isDebug())
			{
				StringBuffer buf = new StringBuffer(286);
				buf.append("closeXMLFile(): ");
				buf.append("An exception occurred when trying to close intall XML file: ");
				buf.append(mXmlFile);
				sE1Logger.debug(JdeLogComponent.RUNTIME, buf.toString(), null, null, e);
			}
		}
	}
	
	/**
	 * Opens the file, counts its rows and closes it again; on any exception it logs at debug and
	 * returns 0, so callers see an empty file (for example installFromSelectedRecord then returns
	 * false for any xmlRow of 1 or more).
	 */
	private long getTotalRowsInXML(String xmlPath,  String xmlFile)
	{
		long totalRow = 0;
		try
		{
			initalizeXMLFile(xmlPath, xmlFile);
			totalRow = BaseCopyTableXML.getNumOfRowInXML(mXmlReader);
		}
		catch (Exception e)
		{
			StringBuffer buf = new StringBuffer(286);
			buf.append("getTotalRowsInXML(): ");
			buf.append("An exception occurred when trying to get total number of rows from E1PAGE XML file: ");
			buf.append(mXmlFile);
			sE1Logger.debug(JdeLogComponent.RUNTIME, buf.toString(), null, null, e);
		}
		finally
		{
			closeXMLFile();
		}
		return totalRow;
	}
	
	/**
	 * Builds the F952400 lookup key as "COLUMN|value" strings in uniqKeys order, taking every
	 * value from the row except UGCLNTYP, which is replaced by the uglntype argument. Example:
	 * OMWOT=E1PAGE, UGCLNTYP=1, OBNM=P1 with uglntype "0" yields "OMWOT|E1PAGE", "UGCLNTYP|0",
	 * "OBNM|P1" and so on. Every one of the ten key columns must be present in cols, because a
	 * missing one gives index -1 and cols.get(-1) throws.
	 */
	private ArrayList setF952400Keys(ArrayList cols, ArrayList vals, String uglntype)
	{
		int uglntypeIdx = cols.indexOf("UGCLNTYP");
		//Set keys
		ArrayList keys = new ArrayList();
		int iLen = uniqKeys.length;
		int colIdx = 0;
		String colVal = null;
		StringBuffer buf = null;
		for(int i = 0; i<iLen; i++)
		{
			int idx = cols.indexOf(uniqKeys[i]);
			if(idx == uglntypeIdx)
			{
				colVal = (String)cols.get(idx)+"|"+uglntype;
			}
			else
				colVal = (String)cols.get(idx)+"|"+(String)vals.get(idx);

			keys.add(colVal);
		}
		return keys;
	}
	/**
	 * @see com.brivoza.runtime.lcmugc.install.IInstallBuilder#installFromSelectedRecord(com.brivoza.jas.net.NetManager,
	 * java.lang.String, com.brivoza.jas.net.JASResultSet, java.lang.String,
	 * int, boolean)
	 */
	@Override
	public boolean installFromSelectedRecord(NetManager nmgr, String batchNo, JASResultSet rs, 
											 String xmlPath, int xmlRow, boolean devMode)		
	{
		// Installs the single row numbered xmlRow (1-based) from the file named in OMWPRJID;
		// success is reported through the return value and through the F982403 status (03 ok, 98
		// failed).
		boolean bSuccess = true;
		String ugcobtyp = (String)rs.getValue(0, "UGCOBTYP");
		String jobName = (String)rs.getValue(0, "JOBNAME");
		String rec_id = (String)rs.getValue(0, "OID");
		String xmlFile =((String)rs.getValue(0, "OMWPRJID")).trim();
        // The file is read once here only to count rows; the reader opened by this count is
        // already closed, so the file is opened again below.
        long xmlRows = getTotalRowsInXML(xmlPath, xmlFile);
        String msgID = "03";
        
        //Is xmlRow in the range?
        if(xmlRow > xmlRows)
        	return false;
        
        // E1PAGE data will be set in the ArrayLists
        String [] xmlrow = null;
		ArrayList cols = new ArrayList();		
		ArrayList vals = new ArrayList();
		ArrayList keys = new ArrayList();
		try
		{
			// The file is opened by its given name, while log keys use the upper-cased name
			// plus ".XML".
			String pathTmp = xmlFile.toLowerCase();
	        // Rows are read in sequence from index 0, and the loop breaks when i+1 equals xmlRow,
	        // so xmlrow ends up holding the requested row; reading earlier rows keeps the reader
	        // advancing in order.
	        initalizeXMLFile(xmlPath, xmlFile);
	        // Go through XML file to get data
	        for (int i=0; i<xmlRows; i++)
	        {
	        	// Read row from XML file
	        	xmlrow = BaseCopyTableXML.extractXMLRowToStringArray(mXmlReader, i);
	        	
	        	//Is this the row requested? (1-based)
	        	if(i+1 == xmlRow)
	        	{
	        		break;
	        	}
	        }
	        
	        int iLen = 0;
	        //Parse data
			for (int j=0; j<xmlrow.length; j++,j++)
			{
				// Even positions are column names (trimmed) and odd positions are their raw
				// values; for example {"OBNM ","P1","LNGP"," "} gives cols [OBNM, LNGP] and vals
				// [P1, " "]. The array must have an even length or xmlrow[j+1] throws.
				cols.add(xmlrow[j].trim());
				vals.add(xmlrow[j+1]);
			}
			
			//Set UGCLNTYP by mode: 1 development, 0 production
			int idx = cols.indexOf("UGCLNTYP");
			// The file's own UGCLNTYP is overwritten by the install mode, so both the lookup keys
			// and the inserted row carry 1 for development or 0 for production; the column must
			// exist in the row.
			if(devMode)
				vals.set(idx, "1");
			else
				vals.set(idx, "0");
			
			F982403_LCM f982403 = new F982403_LCM();
			F98211_LCM f98211 = new F98211_LCM();
			// The process type is set before any F982403 call so that this object writes its rows
			// as install entries.
			f982403.setProcessType(LCMConstants.PROC_TYPE_INSTALL);
			
			StringBuffer sbKey = new StringBuffer(286);
			F952400 f952400 = new F952400();
			//Check the pre-condition for the flat file installation
			boolean bFlag = true;
			String msgdi = "";
			String rowID = null;
			//0 = not found, 1 = found in production mode, 2 = found in development mode
			int existed = 0;
	        JASResultSet fResult = null;
			
			//Check pre-recorded in F952400 table
	        keys = setF952400Keys(cols, vals, "1");
	        // The development-form record is checked first: if one already exists the install
	        // stops with 163C in either mode, and no production lookup is made.
	        f952400.setUniqueKeySet(keys);
	        fResult = f952400.fetchSingleRecord(nmgr, null);
			if(fResult != null && fResult.getRows() > 0)
			{
				msgdi = "163C";
				bFlag = false;
				bSuccess = false;
			}
			else
			{
		        // In production mode a found record (existed 1) is later updated in place; in
		        // development mode it becomes existed 2, and its OID is kept so the production
		        // copy can be checked out after a new development record is inserted.
		        keys = setF952400Keys(cols, vals, "0");
		        f952400.setUniqueKeySet(keys);
		        fResult = f952400.fetchSingleRecord(nmgr, null);
				if (fResult != null && fResult.getRows() >= 1)
				{
					existed = 1;
					//In development mode a new record is inserted and the existing one is checked out
					if(devMode)
					{
						existed = 2;
						rowID = (String)fResult.getValue(0, "OID");
					}
				}
				//Neither UAT nor PROD exists
				else
				{
					existed = 0;
				}
			}
			
			// A production install needs the final or approved status from the LCM activity rule,
			// because installF952400Rec writes it as UGCACTST; without it the row fails with OV005
			// and a log key of the form E1PAGE|job-FILE.XML|F982405|.
			if(!devMode && bFlag && (mApprvStatusRule == null || mApprvStatusRule.trim().length() < 1))
			{
				sbKey.append(mObjType);
				sbKey.append("|");
				sbKey.append(jobName);
				sbKey.append("-");
				sbKey.append(pathTmp.trim().toUpperCase());
				sbKey.append(".XML|");
				sbKey.append("F982405");
				sbKey.append("|");
				
				msgdi = "OV005";
				bFlag = false;
				bSuccess = false;
				
				// Insert failure information of the record
				f98211.insertF98211Reocord(nmgr,
										   rec_id,
										   batchNo, 
										   msgdi,
										   sbKey.toString());
				//Error message
				StringBuffer sbMsg = new StringBuffer(286);
				sbMsg.append("Error Code: Data Item = ");
				sbMsg.append(msgdi);
				sbMsg.append(" - Unknown Error for Log Data -  ");
				sbMsg.append(sbKey.toString());
				sE1Logger.severe(JdeLogComponent.RUNTIME, sbMsg.toString(), null, null, null);

				sbMsg.delete(0, sbMsg.length());
				sbMsg.append("installFromSelectedRecord(): ");
				sbMsg.append("Import E1Page Record fails - Final or Approved status are not set in F982405 LCM Activity Rule. ");
				sbMsg.append(mXmlFile);
				sE1Logger.severe(JdeLogComponent.RUNTIME, sbMsg.toString(), null, null, null);

			}
			
			//Insert Record into F952400
			String tbl_id = null;
			if (bFlag)
			{
				// insert is true unless existed is 1, so a new row is inserted when nothing was
				// found or when a development copy is made of a production record, and the
				// existing row is updated only in production. The job name and batch number are
				// passed into the pathTmp and recKey parameters.
				tbl_id = installF952400Rec(nmgr, fResult, batchNo, jobName, cols, vals, (existed != 1),devMode);
				f952400.setUniqueKeyID(tbl_id);
				fResult = null;
				// The record is fetched again by the ID returned from installF952400Rec, both to
				// confirm the write and to supply the full row that F982400 and the packaging
				// table copy their columns from.
				fResult = f952400.fetchSingleRecord(nmgr, null);
				if(fResult != null && fResult.getRows() >= 1)
				{
	  				//Write F982400 Record
					F982400 f982400 = new F982400();
					
					// Development installs are written with development status and the author line
					// type; production installs are written with the approved status rule and the
					// publish line type.
					String status = LCMConstants.STATUS_DEVELOPMENT;
					char activity = LCMConstants.LINETYPE_AUTHOR;
					if(!devMode)
					{
						status = mApprvStatusRule;
						activity = LCMConstants.LINETYPE_PUBLISH;
					}
					
					f982400.updateDataColumnWithF952400(fResult, activity, mRelease, status, nmgr.getUserSession().getUserName());
  					
  					//******Write information into F982400 table
  					f982400.insertF982400Record(nmgr, null, tbl_id, jobName, jobName);
  					
  					//****Special treatment for development mode
  					if(devMode)
  					{
  						// The existing production record (rowID) is marked checked out (CHOT 1) by
  						// the current user in update mode, so that the development copy just
  						// inserted is paired with a reserved original.
  						if(existed == 2)
  						{
							f952400.setUniqueKeyID(rowID);
							ArrayList lst = new ArrayList();
							lst.add("CHOT|"+"1");
							lst.add("RSVUSER|"+nmgr.getUserSession().getUserName());
							lst.add("RSVUTIME|"+"DDTYPE_UTIME");
							f952400.insertOrUpdateRecord(nmgr, null, batchNo, lst, false);
  						}
  					}
  					else
  					{
  				  		//**--Write into UGC Packaging Table in production mode--**Add into Packing Table
  						if(existed == 0)
  						{
			            	// Only production objects that did not exist before get a packaging
			            	// entry with code 10 here; updated production objects get their code
			            	// 09 entry inside installF952400Rec instead.
			            	F952411_UGC tUGC = new F952411_UGC();
			            	tUGC.updateDataColumns(fResult, jobName, "10");
			            	tUGC.insertF95411Record(nmgr, null, batchNo, null);
  						}
  					}
				}
				else
				{
					bFlag = false;
					bSuccess = false;
					// OV029 is used when the data dictionary knows it; otherwise the older item
					// 130C is logged.
					msgdi = "OV029";
					if(LCMUtilities.getDDInfo(nmgr, msgdi) == null)
						msgdi = "130C";
				}
			}
			// msgID 98 marks the parent F982403 record as failed; it stays 03 when the install
			// went through.
			if(!bFlag)
				msgID = "98";
			
			//Update F982403 data columns
			f982403.updateF982403Record(nmgr, null,batchNo, rec_id, msgID);
			
			//log
			boolean bHasRec = (fResult != null && fResult.getRows() > 0);
			// The log object name is built from the stored F952400 row when one was fetched, and
			// otherwise from the XML values, so failures before any insert can still be logged.
			String pk_objName = bHasRec ? LCMUtilities.buildLogObjName((String)fResult.getValue(0, "OBNM"), (String)fResult.getValue(0, "SY"), (String)fResult.getValue(0, "LNGP"))
					: LCMUtilities.buildLogObjName((String)vals.get(cols.indexOf("OBNM")), (String)vals.get(cols.indexOf("SY")), (String)vals.get(cols.indexOf("LNGP")));
			//Exit if failed

			if(!bFlag)
			{
				//Error message
				sbKey.append((bHasRec ? (String)fResult.getValue(0, "OMWOT") : (String)vals.get(cols.indexOf("OMWOT"))).trim());
				sbKey.append("|");
				sbKey.append(pk_objName);
				// A failure is logged twice under the parent record: once with the specific item
				// (163C, OV005, OV029/130C) and once with the generic 130C.
				f98211.insertF98211Reocord(nmgr,
											   rec_id,
											   batchNo, 
											   msgdi,
											   sbKey.toString());

				f98211.insertF98211Reocord(nmgr,
												rec_id,
												batchNo, 
												"130C",
												sbKey.toString());
				return bSuccess;
			}
			
			// The success key has the form OMWOT-objectName|job-FILE.XML|F952400|OMWFPE, where the
			// file name is upper-cased with ".XML" appended and OMWFPE comes from the selected
			// parent row.
			sbKey.append(((String)fResult.getValue(0, "OMWOT")).trim());
			sbKey.append("-");
			sbKey.append(pk_objName);
			sbKey.append("|");
			sbKey.append(jobName.trim());
			sbKey.append("-");
			sbKey.append(pathTmp.trim().toUpperCase());
			sbKey.append(".XML|");
			sbKey.append("F952400");
			sbKey.append("|");
			if(rs != null && rs.getRows() > 0)
				sbKey.append(((String)rs.getValue(0, "OMWFPE")).trim());
			
			msgdi = "OV027";
			if(LCMUtilities.getDDInfo(nmgr, msgdi) == null)
				msgdi = "123Z";
			
			// The same success entry is written under the new F952400 ID and under the parent
			// record, so it is found from either side.
			f98211.insertF98211Reocord(nmgr, tbl_id, batchNo, msgdi, sbKey.toString());
      		f98211.insertF98211Reocord(nmgr, rec_id, batchNo,msgdi, sbKey.toString());
      		
      		//Additional 129X/OV028 log entry
      		sbKey.delete(0, sbKey.length());
      		// The second success entry uses a shorter key, OMWOT|objectName|job-FILE.XML| | , and
      		// is logged as OV028, or as 129X when OV028 is not in the data dictionary.
      		sbKey.append(((String)fResult.getValue(0, "OMWOT")).trim());
      		sbKey.append("|");
      		sbKey.append(pk_objName);
      		sbKey.append("|");
      		sbKey.append(jobName.trim());
      		sbKey.append("-");
      		sbKey.append(pathTmp.trim().toUpperCase());
      		sbKey.append(".XML");
      		sbKey.append("| | ");

      		msgdi = "OV028";
      		if(LCMUtilities.getDDInfo(nmgr, msgdi) == null)
      			msgdi = "129X";
			
			f98211.insertF98211Reocord(nmgr, tbl_id, batchNo, msgdi, sbKey.toString());
      		f98211.insertF98211Reocord(nmgr, rec_id, batchNo, msgdi, sbKey.toString());
      		
		}
		catch (Exception e)
		{
			// Any exception, including one from missing columns, makes the method return false; it
			// is logged only at debug level, and F982403 may already have been updated.
			StringBuffer buf = new StringBuffer(286);
			buf.append("installFromSelectedRecord(): ");
			buf.append("An exception occurred when trying to intall E1PAGE objects from XML file: ");
			buf.append(mXmlFile);
			sE1Logger.debug(JdeLogComponent.RUNTIME, buf.toString(), null, null, e);
			bSuccess = false;
		}
		finally
		{
			vals.clear();
			cols.clear();
			keys.clear();
			closeXMLFile();
		}
		
		return bSuccess;
	}

	/**
	 * Installs every row of the file, recording each row's outcome in F982403 and F98211 instead
	 * of stopping on failure; it returns true on every path, exceptions included. With bStatusOnly
	 * the existence and status checks run and F982403 gets status 06 or 98, but F952400 is not
	 * written.
	 */
	@Override
	public boolean installFromXMLFile(NetManager nmgr, String batchNo, JASResultSet rs, String xmlPath, String xmlFile, boolean devMode, boolean bStatusOnly)		
	{
		try
		{
			//Get total rows in XML
			long xmlRows = getTotalRowsInXML(xmlPath,xmlFile);
			
			//Retrieve job data from the parent record
			String jobName = (String)rs.getValue(0, "JOBNAME");
			String rec_id = (String)rs.getValue(0, "OID");
			
			// The reader is reopened after the row count closed it; rows are then read in order
			// from index 0 up to xmlRows-1.
			initalizeXMLFile(xmlPath, xmlFile);
			
			F952400 f952400 = new F952400();
			F982403_LCM f982403 = new F982403_LCM();
			F98211_LCM f98211 = new F98211_LCM();
			StringBuffer sbKey = new StringBuffer(286);
			//Set once a missing status rule was reported; all following rows fail with OV005
			boolean bNoStatusRule = false;
			// The process type must be set before the first fetchF982403SingleRecord call below.
			f982403.setProcessType(LCMConstants.PROC_TYPE_INSTALL);

			// E1PAGE data will be set in the ArrayLists
			ArrayList cols = new ArrayList();		
			ArrayList vals = new ArrayList();
			ArrayList keys = new ArrayList();
			// Declared outside the loop, so it keeps the last row's value, but it is only read
			// when existed is 2, and the same row sets it.
			String rowID = null;
			
	        // Go through XML file and populate E1PAGE tables
	        for (int i=0; i<xmlRows; i++)
	        {
				//Read row from XML file
	        	String[] xmlrow = BaseCopyTableXML.extractXMLRowToStringArray(mXmlReader, i);
		
				//Parse data
				for (int j=0; j<xmlrow.length; j++,j++)
				{
					cols.add(xmlrow[j].trim());
					vals.add(xmlrow[j+1]);
				}
				
				//Set UGCLNTYP by mode: 1 development, 0 production
				int idx = cols.indexOf("UGCLNTYP");
				if(devMode)
					vals.set(idx, "1");
				else
					vals.set(idx, "0");
				
				boolean bFlag = true;
				String msgdi = "";
				//0 = not found, 1 = found in production mode, 2 = found in development mode
				int existed = 0;
		        int iLen = 0;
		        JASResultSet fResult = null;
				
				//check the flat file status
				JASResultSet status4FlatFile = f982403.fetchF982403SingleRecord(nmgr, null, buildF982403ObjectKeys(cols,vals, rec_id));
				// Rows whose F982403 entry for this parent already shows the complete status are
				// skipped, so rerunning a partly installed file does not install them twice.
				if (status4FlatFile != null && status4FlatFile.getRows() > 0)
				{
					String state = (String) status4FlatFile.getValue(0, "UGCSTATUS");
					if (state.equals(LCMConstants.PK_STATUS_COMPLETE))
					{
				  		cols.clear();
				  		vals.clear();
				  		continue;
					}
				}               				
				
				//Start a new log entry for this row
				sbKey.delete(0, sbKey.length());
				
				//Check pre-recorded in F952400 table
		        keys = setF952400Keys(cols, vals, "1");
		        // As in the single-row path, an existing development-form record fails the row
		        // with 163C; otherwise the production form decides between insert (existed 0 or 2)
		        // and update (existed 1).
		        f952400.setUniqueKeySet(keys);
				fResult = f952400.fetchSingleRecord(nmgr, null);
				if (fResult != null && fResult.getRows() > 0)
				{
					msgdi = "163C";
					bFlag = false;
				}
				else
				{
			        keys = setF952400Keys(cols, vals, "0");
			        f952400.setUniqueKeySet(keys);
					fResult = f952400.fetchSingleRecord(nmgr, null);
					if (fResult != null && fResult.getRows() >= 1)
					{
						existed = 1;
						//In development mode a new record is inserted and the existing one is checked out
						if(devMode)
						{
							existed = 2;
							rowID = (String)fResult.getValue(0, "OID");
						}
					}
					//Neither UAT nor PROD exists
					else
					{
						existed = 0;
					}
				}
				
				//Check the final or approved status rule
				if(!devMode && bFlag && !bNoStatusRule)
				{
					// Only the first production row that reaches this check writes the OV005 log
					// entry and severe messages; bNoStatusRule then makes each later row fail with
					// OV005 through the else branch without repeating them.
					if (mApprvStatusRule == null || mApprvStatusRule.trim().length() < 1)
					{
						sbKey.append(mObjType);
						sbKey.append("|");
						sbKey.append(jobName);
						sbKey.append("-");
						sbKey.append(xmlFile.trim().toUpperCase());
						sbKey.append(".XML|");
						sbKey.append("F982405");
						sbKey.append("|");
						
						msgdi = "OV005";
						bFlag = false;
						bNoStatusRule = true;
						
						// Insert failure information of the record
						f98211.insertF98211Reocord(nmgr,
												   rec_id,
												   batchNo, 
												   msgdi,
												   sbKey.toString());
						//Error message
						StringBuffer sbErrMsg = new StringBuffer(286);
						sbErrMsg.append("Error Code: Data Item = ");
						sbErrMsg.append(msgdi);
						sbErrMsg.append(" - Unknown Error for Log Data -  ");
						sbErrMsg.append(sbKey.toString());
						sE1Logger.severe(JdeLogComponent.RUNTIME, sbErrMsg.toString(), null, null, null);
	
						sbErrMsg.delete(0, sbErrMsg.length());
						sbErrMsg.append("installFromXMLFile(): ");
						sbErrMsg.append("Import E1Page Record fails - Final or Approved status are not set in F982405 LCM Activity Rule. ");
						sbErrMsg.append("  JobName - ");
						sbErrMsg.append(jobName);
						sE1Logger.severe(JdeLogComponent.RUNTIME, sbErrMsg.toString(), null, null, null);
					}
				}
				else
				{
					if (bNoStatusRule)
					{
						bFlag = false;
						msgdi = "OV005";
					}
				}

				//Insert a Record into F952400
				String tbl_id = null;
				String uName = nmgr.getUserSession().getUserName();
				// In status-only mode nothing is written to F952400, so fResult still holds the
				// lookup result (the existing record or empty) when F982403 is written below.
				if (bFlag && !bStatusOnly)
				{
					//Insert into F952400;
					tbl_id = installF952400Rec(nmgr, fResult, batchNo, jobName,cols,vals, (existed != 1),devMode);
					f952400.setUniqueKeyID(tbl_id);
					fResult = null;
					fResult = f952400.fetchSingleRecord(nmgr, null);

					if(fResult != null && fResult.getRows() >= 1)
					{
		  				//Write F982400 Record
						F982400 f982400 = new F982400();
						
						String status = LCMConstants.STATUS_DEVELOPMENT;
						char activity = LCMConstants.LINETYPE_AUTHOR;
						if(!devMode)
						{
							status = mApprvStatusRule;
							activity = LCMConstants.LINETYPE_PUBLISH;
						}
						
						f982400.updateDataColumnWithF952400(fResult, activity, mRelease, status, nmgr.getUserSession().getUserName());
	  					
	  					//******Write information into F982400 table
	  					f982400.insertF982400Record(nmgr, null, tbl_id, xmlFile, jobName);
	  					
	  					//****Special treatment for development mode
	  					if(devMode)
	  					{
	  						if(existed == 2)
	  						{
								f952400.setUniqueKeyID(rowID);
								ArrayList lst = new ArrayList();
								lst.add("CHOT|"+"1");
								lst.add("RSVUSER|"+uName);
								lst.add("RSVUTIME|"+"DDTYPE_UTIME");
								f952400.insertOrUpdateRecord(nmgr, null, batchNo, lst, false);
	  						}
	  					}
	  					else
	  					{
	  				  		//**--Write into UGC Packaging Table in production mode--**Add into Packing Table
	  						if(existed == 0)
	  						{
				            	F952411_UGC tUGC = new F952411_UGC();
				            	tUGC.updateDataColumns(fResult, jobName, "10");
				            	tUGC.insertF95411Record(nmgr, null, batchNo, null);
	  						}
	  					}
					}
					else
					{
						bFlag = false;
						msgdi = "OV029";
						if(LCMUtilities.getDDInfo(nmgr, msgdi) == null)
							msgdi = "130C";
					}
				}
				
				//log
				//Failed
				String msgID = "03";
				// Status-only rows take their F982403 values from the nine installDDCols columns
				// and always get UGCSTATUS 06; msgID is then 06 when the checks passed and 98 when
				// they did not.
				if (bStatusOnly)
				{
					ArrayList keysForUpdate = setF982403Data(cols, vals);
					//Updated the status to 06
					keysForUpdate.add("UGCSTATUS|06");
					f982403.updateDataColumns(keysForUpdate);
					keysForUpdate = null;
				
					//If failed to find the object in the repository, we failed it.
					if(!bFlag)
						msgID = "98";
					else
						msgID = "06";

				}
				else
				{
					if(!bFlag)
						msgID = "98";
				}
				
				//update F982403
				f982403.setRowNumber(i+1);
	 			f982403.setXMLFileName(xmlFile);
				// The object keys are built the same way as for the completion lookup above, so a
				// later run finds this row's entry and can skip it once it is complete.
				f982403.writeDataColumns(nmgr, batchNo, buildF982403ObjectKeys(cols,vals, rec_id), fResult, rs, devMode,msgID);
				
				// Log entries for this row are attached to its own F982403 record rather than to
				// the parent OID.
				String key = f982403.getF982403UKID();
				
				//if status only
				if(bStatusOnly)
				{
					cols.clear();
					vals.clear();
					keys.clear();
					continue;
				}
				
				// Status-only rows stop here, so they write F982403 but no F98211 log entries.
				boolean bHasRec = (fResult != null && fResult.getRows() > 0);
				String pk_objName = bHasRec ? LCMUtilities.buildLogObjName((String)fResult.getValue(0, "OBNM"), (String)fResult.getValue(0, "SY"), (String)fResult.getValue(0, "LNGP"))
						: LCMUtilities.buildLogObjName((String)vals.get(cols.indexOf("OBNM")), (String)vals.get(cols.indexOf("SY")), (String)vals.get(cols.indexOf("LNGP")));

				if(!bFlag)
				{
					//Error message
					sbKey.append((bHasRec ? (String)fResult.getValue(0, "OMWOT") : (String)vals.get(cols.indexOf("OMWOT"))).trim());
					sbKey.append("|");
					sbKey.append(pk_objName);
					f98211.insertF98211Reocord(nmgr,
												   key,
												   batchNo, 
												   msgdi,
												   sbKey.toString());

					f98211.insertF98211Reocord(nmgr,
													key,
													batchNo, 
													"130C",
													sbKey.toString());
					cols.clear();
					vals.clear();
					keys.clear();
					continue;
				}
				
				sbKey.append(((String)fResult.getValue(0, "OMWOT")).trim());
				sbKey.append("-");
				sbKey.append(pk_objName);
				sbKey.append("|");
				sbKey.append(jobName);
				sbKey.append("-");
				sbKey.append(xmlFile.trim().toUpperCase());
				sbKey.append(".XML|");
				sbKey.append("F952400");
				sbKey.append("|");
				// OMWFPE is taken from this row's existing F982403 entry, when there is one, not
				// from the parent result set.
				if(status4FlatFile != null && status4FlatFile.getRows() > 0)
					sbKey.append(((String)status4FlatFile.getValue(0, "OMWFPE")).trim());
				
				msgdi = "OV027";
				if(LCMUtilities.getDDInfo(nmgr, msgdi) == null)
					msgdi = "123Z";
				
				f98211.insertF98211Reocord(nmgr, tbl_id, batchNo, msgdi, sbKey.toString());
	      		f98211.insertF98211Reocord(nmgr, key, batchNo, msgdi, sbKey.toString());

	      		//Additional 129X/OV028 log entry
	      		sbKey.delete(0, sbKey.length());
	      		sbKey.append(((String)fResult.getValue(0, "OMWOT")).trim());
	      		sbKey.append("|");
	      		sbKey.append(pk_objName);
	      		sbKey.append("|");
	      		sbKey.append(jobName);
	      		sbKey.append("-");
	      		sbKey.append(xmlFile.trim().toUpperCase());
	      		sbKey.append(".XML");
	      		sbKey.append("| |");                                   

	      		msgdi = "OV028";
	      		if(LCMUtilities.getDDInfo(nmgr, msgdi) == null)
	      			msgdi = "129X";
				
				f98211.insertF98211Reocord(nmgr, tbl_id, batchNo, msgdi, sbKey.toString());
	      		f98211.insertF98211Reocord(nmgr, key, batchNo, msgdi, sbKey.toString());
	      		
				cols.clear();
				vals.clear();
				keys.clear();
	        }
		}
		catch(Exception e)
		{
			StringBuffer buf = new StringBuffer(286);
			buf.append("installFromXML(): ");
			buf.append("An exception occurred when trying to intall E1PAGE objects from XML file: ");
			buf.append(mXmlFile);
			sE1Logger.debug(JdeLogComponent.RUNTIME, buf.toString(), null, null, e);
		}
		finally
		{
			closeXMLFile();
		}
		
		// Callers cannot learn row failures from this value; they must read the F982403 statuses.
		return true;
	}

	/**
	 * Builds the F982403 object key: parent ID as IR09, the install process type, then OBNM, OMWOT
	 * stored as UGCOBTYP, LNGP and SY, each added only when present in the row. Example: parent
	 * "42", OBNM=P1, OMWOT=E1PAGE gives "IR09|42", "UGCPRCTP|…", "OBNM|P1", "UGCOBTYP|E1PAGE".
	 */
	private ArrayList buildF982403ObjectKeys(ArrayList cols, ArrayList vals, String parentId)
	{
		ArrayList keys = new ArrayList(installDDCols.length + 1);
		
		//Parent Id in column IR09
		keys.add("IR09|"+parentId);
		keys.add("UGCPRCTP|"+LCMConstants.PROC_TYPE_INSTALL);
		
		int idx = cols.indexOf("OBNM");
		if(idx != -1)
			keys.add("OBNM|"+vals.get(idx));
		idx = cols.indexOf("OMWOT");
		if(idx != -1)
			keys.add("UGCOBTYP|"+vals.get(idx));
		idx = cols.indexOf("LNGP");
		if(idx != -1)
			keys.add("LNGP|"+vals.get(idx));
		idx = cols.indexOf("SY");
		if(idx != -1)
			keys.add("SY|"+vals.get(idx));

		return keys;
	}
	
	/**
	 * Builds "COLUMN|value" pairs for the nine installDDCols columns, using lastIndexOf so the
	 * last occurrence wins when a name repeats; every one of them must be present, since a missing
	 * one gives index -1 and cols.get throws.
	 */
	private ArrayList setF982403Data(ArrayList cols, ArrayList vals)
	{
		ArrayList keys = new ArrayList(installDDCols.length + 1);
		int iLen = installDDCols.length;
		String colVal = null;
		for(int i = 0; i < iLen; i++)
		{
			int idx = cols.lastIndexOf(installDDCols[i]);
			colVal = (String)cols.get(idx);
			keys.add(colVal.trim()+"|"+(String)vals.get(idx));
			colVal = null;
		}
		return keys;
	}
	
	/**
	 * Writes one F952400 record and returns its ID: a freshly generated key when inserting, or the
	 * existing record's OID from rs when updating. Here recKey carries the batch number and
	 * pathTmp the job name, as passed by both install methods.
	 */
	private String installF952400Rec(NetManager nmgr, JASResultSet rs, String recKey,String pathTmp, ArrayList cols, ArrayList vals, boolean insert,boolean devMode)
	{
		String recID = "0";
		String userName = nmgr.getUserSession().getUserName();
		
		F952400 f952400 = new F952400();
		String colVal = null;
		int idx = 0;
		
		//Set data for insert or update
		ArrayList insLst = new ArrayList();

		byte[] data = null;
        // OMRBLOB holds Base64 content and must be present in the row; its decoded bytes are
        // either the page archive or, for links, the URL text.
        idx = cols.indexOf("OMRBLOB");
        data = Base64.decode((String)vals.get(idx));
        
		String tmp = (String)vals.get(cols.indexOf("MOCPYLINK"));
		boolean bLink = false;
		// Only a MOCPYLINK value whose first character is '1' marks an external link; null, blank
		// or any other value stores the content as blob data.
		if(tmp != null && tmp.trim().length() > 0)
		{
			bLink = (tmp.charAt(0) == '1');
		}
        
		//Generate a new record ID
		try
		{
			// If key generation throws, the exception is dropped and recID stays "0", which is
			// then used as the insert's OID.
			String key = UniqueKeyGenerator.getNextUniqueKey();
        	recID = key; //So it is the key of F952400 Table
		}
		catch(Exception e){}
		
		// An insert writes the full row: OID, mode-specific status and checkout fields, creator,
		// the literal DDTYPE_UTIME as the timestamp value, OMWACTFLG 0, and then every
		// insertDDCols column the XML row contains.
		if(insert)
		{
			//OID
			colVal = "OID|" + recID;
			insLst.add(colVal);

			// Development inserts start checked out (CHOT 1) and reserved by the installing user
			// with development status; production inserts take the approved status rule and are
			// not checked out.
			if(devMode)
			{
				//UGCACTST
				colVal = "UGCACTST|" + LCMConstants.STATUS_DEVELOPMENT;
				insLst.add(colVal);
				//CHOT
				colVal =  "CHOT|" + "1";
				insLst.add(colVal);
				//RSVUSER
				colVal = "RSVUSER|" + userName;
				insLst.add(colVal);
				//RSVUTIME
				colVal = "RSVUTIME|" + "DDTYPE_UTIME";
				insLst.add(colVal);
				colVal=null;  
			}
			else
			{
				//Set to the final or approved status rule
				colVal =  "UGCACTST|" + mApprvStatusRule;
				insLst.add(colVal);
				
				colVal = "CHOT|" + "0";
				insLst.add(colVal);
			}

			//CRT USER
			colVal = "CRTU|" + userName;
			insLst.add(colVal);

			//CRT UTIME
			colVal = "CRTUTIME|" + "DDTYPE_UTIME";
			insLst.add(colVal);

			colVal = "OMWACTFLG|" + 0;
			insLst.add(colVal);
			colVal=null;

			int iLen = insertDDCols.length;
			for (int i = 0; i < iLen; i++)
			{
				idx = cols.indexOf(insertDDCols[i]);
				if (idx > -1)
				{
					colVal = (String)cols.get(idx);
					colVal = colVal.trim()+"|"+ (String)vals.get(idx);
					insLst.add(colVal);
					colVal = null;
				}
			}
		}
		else
		{
			//Only set several fields for update
			idx = cols.indexOf("TABNAME");
			colVal = "TABNAME|"+vals.get(idx);
        	insLst.add(colVal);	
        	colVal = null;

			idx = cols.indexOf("OMRDESC");
			colVal = "OMRDESC|"+vals.get(idx);
			insLst.add(colVal);	
			colVal = null;

			idx = cols.indexOf("MOCPYLINK");
			colVal = "MOCPYLINK|"+vals.get(idx);
			insLst.add(colVal);	
			colVal = null;

			idx = cols.indexOf("MMFEXT");
			colVal = "MMFEXT|"+vals.get(idx);
			insLst.add(colVal);	
			colVal = null;
			
			recID = (String)rs.getValue(0, "OID");
		}
		
		//Add a record into F952411_UGC
		if(!insert && !devMode)
		{
        	// Updated production objects get a packaging entry with code 09 built from the record
        	// that existed before the update.
        	F952411_UGC tUGC = new F952411_UGC();
        	tUGC.updateDataColumns(rs, pathTmp, "09");
        	tUGC.insertF95411Record(nmgr, null, recKey, null);
		}
		
		// The content is staged on the table object under recID before insertOrUpdateRecord, so it
		// is saved together with the column list.
		f952400.setUniqueKeyID(recID);
		if(!bLink)
		{
			//save blob data 
			if(data != null && data.length > 0)
				f952400.setBlobDataValue(data);
			else //empty blob data
			{
				//Create Messages for Blank Blob Data
				f952400.setBlobDataValue('0'," ");
		        StringBuffer buf = new StringBuffer(286);
		        buf.append("InstallE1Page::installF952400Rec(): ");
		        buf.append("The Blob Content is empty.");
		        buf.append("  JobName (");
		        buf.append(pathTmp);
		        buf.append(")");
		        buf.append("  Object Type (");
		        if ((idx = cols.indexOf("OMWOT")) > -1)
		        {
		           buf.append((String) vals.get(idx));
		        }
		        else
		        {
		           buf.append("Unknown");
		        }
		        buf.append(")");
		        buf.append("  Object Name (");
		        if ((idx = cols.indexOf("OBNM")) > -1)
		        {
		           buf.append((String) vals.get(idx));
		        }
		        else
		        {
		           buf.append("Unknown");
		        }
		        buf.append(")");
		        sE1Logger.app(JdeLogComponent.RUNTIME, buf.toString(), null, null, null);
			}
		}
		else
		{
			//save external URL data
			if(data != null && data.length > 0)
				f952400.setBlobDataValue('1',new String(data));
			else //empty link data
			{
				//Create Messages for Blank Blob Data
				f952400.setBlobDataValue('1'," ");
		        StringBuffer buf = new StringBuffer(286);
		        buf.append("InstallE1Page::installF952400Rec(): ");
		        buf.append("The External Link URL is empty.");
		        buf.append("  JobName (");
		        buf.append(pathTmp);
		        buf.append(")");
		        buf.append("  Object Type (");
		        if ((idx = cols.indexOf("OMWOT")) > -1)
		        {
		           buf.append((String) vals.get(idx));
		        }
		        else
		        {
		           buf.append("Unknown");
		        }
		        buf.append(")");
		        buf.append("  Object Name (");
		        if ((idx = cols.indexOf("OBNM")) > -1)
		        {
		           buf.append((String) vals.get(idx));
		        }
		        else
		        {
		           buf.append("Unknown");
		        }
		        buf.append(")");
		        sE1Logger.app(JdeLogComponent.RUNTIME, buf.toString(), null, null, null);
			}
		}
		// The insert flag selects insert or update of the same column list, and recKey (the batch
		// number) is passed along with it.
		f952400.insertOrUpdateRecord(nmgr, null, recKey, insLst, insert);
		insLst.clear();
		
		insLst = null;
		colVal = null;
		f952400 = null;
		return recID;
	}
	
	 /**
	  *
	  * getURLString
	  *
	  * @param nmgr - NetManger
	  * @param rs - JASResultSet containing E1Page info
	  * @param batchNo - current batch
	  * @return String - URL string for page viewer
	  */
	 @Override
	 public String getURLString(NetManager nmgr, JASResultSet rs, String batchNo)
	 {
         // Reads the 1-based row IDROW from the file named in OMWPRJID, inside the install
         // directory derived from the lower-cased job name.
         int xmlRow = 1;
		 String pathTmp = ((String)rs.getValue(0, "JOBNAME")).trim();
		 String xmlFile =((String)rs.getValue(0, "OMWPRJID")).trim();
		 xmlRow = ((tagMathNumeric)rs.getValue(0, "IDROW")).getIntValue();
		 String xmlPath = LCMUtilities.getInstallDirectory(pathTmp.toLowerCase(), false);
        
		 // A requested row above the file's row count, including any row when counting failed and
		 // returned 0, is logged at app level and yields null.
		 long xmlRows = getTotalRowsInXML(xmlPath, xmlFile);
        //Is xmlRow in the range?
		 if(xmlRow > xmlRows)
		 {
			 StringBuffer sb = new StringBuffer(286);
			 sb.append("getURLString(): failed to get URL from XML file -->");
			 sb.append("request xml row=");
			 sb.append(xmlRow);
			 sb.append(" -- total rows from XMLFile =");
			 sb.append(xmlRows);
			 sb.append(" --  Reading from XMLFile: ");
			 sb.append(mXmlFile);
			 sE1Logger.app(JdeLogComponent.RUNTIME, sb.toString(), null, null, null);
        	
			 return null;
		 }
		 
		 HomePageUtilities hpUtils = HomePageUtilities.getInstance();
		 String uName = nmgr.getUserSession().getUserName();
		 String objName = null;
		 String colVal = null;
		 byte[] data = null;
		 
		 // E1PAGE data will be set in the ArrayLists
		 ArrayList cols = new ArrayList();		
		 ArrayList vals = new ArrayList();
		 ArrayList keys = new ArrayList();
		 
		 try
		 {
			 initalizeXMLFile(xmlPath, xmlFile);
			 String[] xmlrow = null;
			 // Go through XML file to get data
			 for (int i=0; i<xmlRows; i++)
			 {
				 // Read row from XML file
				 xmlrow = BaseCopyTableXML.extractXMLRowToStringArray(mXmlReader, i);
				 
				 //Is this the row requested? (1-based)
				 if(i+1 == xmlRow)
					 break;
			 }
			 
			 int iLen = 0;
			 //Parse data
			 for (int j=0; j<xmlrow.length; j++,j++)
			 {
				 cols.add(xmlrow[j].trim());
				 vals.add(xmlrow[j+1]);
			 }
			 
			 // The row must contain OMRBLOB, MOCPYLINK, TABNAME, OMRDESC and MMFEXT; lastIndexOf
			 // takes the last occurrence of each name.
			 data = Base64.decode((String)vals.get(cols.lastIndexOf("OMRBLOB")));
			 String bLink = (String)vals.get(cols.lastIndexOf("MOCPYLINK"));

			 String path = (String)vals.get(cols.lastIndexOf("TABNAME"));
			 String rDesc = (String)vals.get(cols.lastIndexOf("OMRDESC"));
			 
			 //get object name and language code from current rs
			 objName = (String)rs.getValue(0, "OBNM");
			 String lang = (String)rs.getValue(0, "LNGP");
			 String recKey = (String)rs.getValue(0, "OID");
			 
			 // For an external link the decoded bytes are the URL: it is registered as the user's
			 // test page with the link flag set and returned unchanged.
			 if(bLink != null && bLink.trim().length() > 0 && bLink.charAt(0) == '1')
			 {
				 //External link: register the test page with the link URL
				 String extPath = new String(data);
				 hpUtils.setUserTestE1Page(uName, recKey, mObjType, lang, objName, path, true, extPath, rDesc);
				 return extPath;
			 }
			 else
			 {
				 //Generate blob data to ugc package folder
				 String objExt = (String)vals.get(cols.lastIndexOf("MMFEXT"));
				 
				 String path2Write = LCMUtilities.getE1PagePath(mObjType,recKey,LCMConstants.DOWNLOAD_VIEW,batchNo);
				 
				 //Add objectName_lang.ext to path
				 colVal = null;
				 // The archive is named object name plus optional language plus MMFEXT; for
				 // example OBNM "P1", LNGP "F" and extension "zip" give P1_F.zip, and a blank
				 // language gives P1.zip.
				 if(lang == null || lang.trim().length() < 1)
					 colVal = objName.trim()+"."+objExt.trim();
				 else
					 colVal = objName.trim()+"_"+lang.trim()+"."+objExt.trim();
				 
				 String fName = null;
				 fName = path2Write + colVal;
				 
				 //zip file
				 colVal = fName;
				 //Builds the zip file and copies it to the ugc package folder
				 if (!LCMZipFileUtilities.buildZipFileFromBlob(data, colVal))
				 {
					 StringBuffer sb = new StringBuffer(286);
					 sb.append("getURLString(): failed to get blob data for URL from XML file -->");
					 sb.append("request xml row=");
					 sb.append(xmlRow);
					 sb.append(" -- total rows from XMLFile =");
					 sb.append(xmlRows);
					 sb.append(" --  Reading from XMLFile: ");
					 sb.append(mXmlFile);
					 sE1Logger.app(JdeLogComponent.RUNTIME, sb.toString(), null, null, null);
					 return null;
				 }
				 data = null;
				 
				 //Delete the e1pageDirectory if already exists as we will install in the same directory each time
				 String zipEntry = null;
				 String e1Page = null;
				 // The unpack folder uses the same name without the extension (P1_F in the
				 // example), so each view of the same object and language reuses one folder, which
				 // is emptied first so files from an earlier view do not remain.
				 if(lang == null || lang.trim().length() < 1)
					 zipEntry = objName.trim();
				 else
					 zipEntry = objName.trim()+"_"+lang.trim();
				 
				 //Unpack fName
				 path2Write = LCMUtilities.getE1PagePath(mObjType,zipEntry,LCMConstants.DOWNLOAD_VIEW,batchNo);
				 
				 //Delete the e1pagesDirectory if already exists as we will install in the same directory the index.html's
				 LCMUtilities.deleteDirectoryContents(new File(path2Write));
				 
				 // After unpacking, the page is looked for as the folder path plus the HTML
				 // extension constant, then plus the HTM constant; if neither file exists, or
				 // unpacking fails, e1Page stays null and no page is registered.
				 if(LCMZipFileUtilities.unpackContents(path2Write, colVal))
				 {
					 //Retrieve the Name of the Page for the HTML Document Object
					 e1Page = path2Write+LCMConstants.CONTENT_EXT_HTML;
					 File html = new File(e1Page);
					 if (!html.exists())
					 {
						 html = null;
						 e1Page = path2Write+LCMConstants.CONTENT_EXT_HTM;
						 File htm = new File(e1Page);
						 if (!htm.exists())
						 {
							 e1Page = null;
						 }
						 htm = null;
					 }
				 }
				 
				 //delete fName for given object type
				 File pageFile = new File(fName);
				 if(pageFile.exists())
					 pageFile.delete();
				 
				 pageFile = null;
				 
				 if(e1Page != null && e1Page.trim().length() > 0)
				 {
					 //View the path for the jsp
					 e1Page = e1Page.replace('\\','/');
					 // Backslashes are turned into forward slashes and the registered path starts
					 // at PATH_WEBTEMP, so it can be used as a web path; the method itself returns
					 // the whole slash-converted path.
					 hpUtils.setUserTestE1Page(uName, recKey, mObjType, lang, objName, path, false, e1Page.substring(e1Page.indexOf(LCMConstants.PATH_WEBTEMP), e1Page.length()), rDesc);
				 }
				 return e1Page;
			 }
		 }
		 catch (Exception e)
		 {
			 // Any exception, for example a missing column or an odd-length row, is logged at
			 // debug level and leads to the null return below.
			 StringBuffer buf = new StringBuffer(286);
			 buf.append("getURLString(): ");
			 buf.append("An exception occurred when trying to intall E1PAGE objects from XML file: ");
			 buf.append(mXmlFile);
			 sE1Logger.debug(JdeLogComponent.RUNTIME, buf.toString(), null, null, e);
			 xmlRow = 0;
		 }
		 finally
		 {
			 vals.clear();
			 cols.clear();
			 keys.clear();
			 closeXMLFile();
		 }
		 
		 return null;
	 }
 }
