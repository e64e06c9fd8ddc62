package com.brivoza.runtime.generator.engine;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.util.Statics;
import com.brivoza.jas.net.BadResponseDataException;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.STemplate;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.JavaGenException;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.generator.ReportObject;
import com.brivoza.runtime.generator.model.GeneratorModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

/**
 * Helper routines for Report Generator.
 *
 */
public final class ReportGenHelper
{
    /**
     * Private so the class, which holds only static helpers, is never instantiated.
     */
    private ReportGenHelper()
    {
        // hiding public constructor
    }
    
    private final static String NO_VERSIONS = "Failed to select versions from F983051 table";
    
    private final static String EQ_STR = "=";
   
    /**
     * Creates a Hashtable which contains the list of web version that
     * are associated with a UBE.
     * 
     * @param aGM The GeneratorModel.
     * @param aHt The Hashtable to be populated with UBE names and web versions.
     */
    public static void populateWebVersionTable(GeneratorModel aGM, Hashtable aHt)
    {
        // A table that already holds entries is left as it is, so the F983051 query runs only once
        // per table; an empty table is filled from scratch.
        if (aHt.isEmpty())
        {
            try
            {
                //Have to get the list of versions for every report in the F983051
                //table where the version is a web version.
                STemplate template = new STemplate("F983051", 8388608);
                // Only the program ID and version columns are selected, and rows are limited to
                // those whose VCC2 value equals "1".
                template.addSelectColumn("PID");
                template.addSelectColumn("VERS");
                template.addWhereColumn("VCC2", "1", EQ_STR);
                
                //Order by the program ID and hten the version so we can traverse
                //the list and populate the table
                template.addOrderbyColumn("PID", 128);
                // Rows must come back sorted by PID and then by version, because the loop below
                // groups consecutive rows that share a PID. Unsorted rows would split one report
                // across several puts, and each later put would replace the earlier list.
                template.addOrderbyColumn("VERS", 128);
                
                NetManager netManager = aGM.getNetManager();
                
                // If there is no NetManager, nothing is queried and the table stays empty, with
                // nothing logged.
                if (null != netManager)
                {
                    Object response = netManager.callTableIO("F983051", 9, 
                        -1, 99999, template, NetManager.SYNC, null);
    
                    JASResultSet jasrset = null;
                    if (response instanceof DBResponse)
                    {
                        jasrset = ((DBResponse)response).getJASResultSet();
                    }
                    // An empty or non-DB response leaves the table empty. Row 0 is read only after
                    // the check that at least one row exists.
                    if (jasrset != null && jasrset.getRows() > 0)
                    {
                        int count = jasrset.getRows();
                        String currentPID;
                        String newPID;
                        String vers;
                        ArrayList arrlst = new ArrayList();
                                
                        // The first row's PID starts the current group, so the first loop pass
                        // always adds to the list rather than flushing it.
                        currentPID = jasrset.getValue(0, "PID").toString().trim();
                        for(int jj = 0 ; jj < count ; ++jj)
                        {
                            newPID = jasrset.getValue(jj, "PID").toString().trim();
                            vers = jasrset.getValue(jj, "VERS").toString().trim();
                            
                            //Populate the hash table
                            if(currentPID.equalsIgnoreCase(newPID))
                            {
                                arrlst.add(vers);
                            }
                            else
                            {
                                // When the PID changes, the list built so far is stored under the
                                // previous PID and a new list is started with the current version.
                                // For example, rows (R1,A),(R1,B),(R2,C) store R1->[A,B] here, and
                                // R2->[C] is stored after the loop.
                                aHt.put(currentPID, arrlst);
                                arrlst = new ArrayList();
                                arrlst.add(vers);
                                currentPID = newPID;
                            }
                        }
                                
                        // The last group is never stored inside the loop, so it has to be flushed
                        // here. The list is non-empty whenever at least one row was read.
                        if(!arrlst.isEmpty())
                        {
                            aHt.put(currentPID, arrlst);
                        }
                    }
                }
            }
            catch (JASServiceException jase)
            {
                // All failures are logged and swallowed, so callers cannot tell a failed load from
                // a load that found no web versions.
                Logger.writeErrorLog("JASServiceException in populateWebVersionTable ");
                Logger.writeErrorLog(NO_VERSIONS);
                Logger.writeErrorLog(jase);
            }
            catch (BadResponseDataException bade)
            {
                Logger.writeErrorLog("BadResponseDataException in populateWebVersionTable ");
                Logger.writeErrorLog(NO_VERSIONS);
                Logger.writeErrorLog(bade);
            }
            catch (Exception e)
            {
                Logger.writeErrorLog("Unhandled exception in populateWebVersionTable ");
                Logger.writeErrorLog(NO_VERSIONS);
                Logger.writeErrorLog(e);
            }
        }
    }
    
    /**
     * Is a report version generated as a WEB only version?
     * @param aReportName
     * @param aReportVersion
     * @param aHt Hashtable which maps reports with list of web versions.
     * @return true if version is web only.
     */
    public static boolean isVersionWebOnly(String aReportName, String aReportVersion, Hashtable aHt)
    {
        // Matching is exact and case-sensitive on both the report name and the version. The PIDs
        // were trimmed when the table was filled, so the caller's strings must be trimmed as well.
        if(!aHt.isEmpty())
        {
            ArrayList arrlst = (ArrayList) aHt.get(aReportName);
            if(arrlst != null && arrlst.contains(aReportVersion))
            {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Is the report version checked out? 1 means report version 
     * checked out and 0 means not checked out.
     * 
     * @param aGM The GeneratorModel.
     * @param aReportName Name of report.
     * @param aReportVersion Name of report version.
     * @return is version checked out.
     */
    public static boolean isVersionDirty(GeneratorModel aGM, String aReportName, String aReportVersion)
    {
        // This is true only when F98305V holds at least one row with DRTFLG equal to "1" for this
        // report and version. Any exception is logged and the result is false.
        boolean Diritem = false;
        STemplate template = new STemplate("F98305V", 8388608);
        template.addWhereColumn("OBNM", aReportName, EQ_STR);
        template.addWhereColumn("VERS", aReportVersion, EQ_STR);
        //1 means report version checked out and 0 means not checked out.
        template.addWhereColumn("DRTFLG", "1", EQ_STR);
        NetManager netManager = aGM.getNetManager();
                                
        try
        {
            Object response = netManager.callTableIO("F98305V", 8, 
                -1, 99999, template, NetManager.SYNC, null);

            JASResultSet jasrset = null;
            if (response instanceof DBResponse)
            {
                jasrset = ((DBResponse)response).getJASResultSet();
            }
            if (jasrset != null && jasrset.getRows() > 0)
            {
                Diritem = true;
            }
        }
        catch(Exception e)
        {
            Logger.writeErrorLog(NO_VERSIONS);
            Logger.writeErrorLog(e.getMessage());
        }
        
        return Diritem;
    }
    
    /**
     * We are generating this version as a regular report so 
     * we will have to clear the web version flag in F983051 and
     * remove the F98305V table entry. 
     * 
     * @param aGen
     * @param aGM The GeneratorModel.
     * @param aReportName Name of report.
     * @param aReportVersion Name of report version.
     * @param aHt Hashtable which maps reports with list of web versions
     * @return true if the version was converted.
     * @throws JavaGenException 
     */
    public static boolean convertToRegularVersion(Generator aGen, GeneratorModel aGM, String aReportName, String aReportVersion, Hashtable aHt)
        throws JavaGenException
    {
    	// check if the version un this report is web version
    	if(!isVersionWebOnly(aReportName, aReportVersion, aHt))
    	{
    		// Each check below is only reached if the one before it passes. All three must hold
    		// before anything is changed: the version is web only, it is checked out, and it
    		// exists in TAM.
    		return false;
    	}
    	
    	// check if the version is checked out
    	if(!isVersionDirty(aGM, aReportName, aReportVersion))
    	{
    		return false;
    	}
    	
    	// check if the version avaliable in TAM
    	if(!aGen.getGenEngine().getReportGenEngine().versionExists(aGen, aReportName, aReportVersion))
    	{
    		Logger.writeErrorLog("Cannot find in Tam for Version " + aReportVersion + " report name " + aReportName + " in TAM.");
    		return false;
    	}
    	
        NetManager netManager = aGM.getNetManager();
        STemplate template = new STemplate( "F983051", 6 );
        template.addWhereColumn( "PID", aReportName, EQ_STR );
        template.addWhereColumn( "VERS", aReportVersion, EQ_STR );
        // clear the web version flag
        template.addUpdateColumn( "VCC2", "" );
        try
        {
            // Clearing VCC2 updates at most one F983051 row. A service failure is logged and the
            // method returns false without deleting from F98305V.
            netManager.callTableIO( "F983051", 6,
                -1, 1, template, null, -1, null );
        }
        catch(JASServiceException jse1)
        {
            Logger.writeErrorLog("Error updating table F983051 during convertion of webonly version-"+aReportVersion
            		+" for report-"+aReportName);
            Logger.writeErrorLog(jse1.getMessage());
            return false;
        }
        
        try
        {
        	template = new STemplate( "F98305V", 67108864 );
        	template.addWhereColumn( "OBNM", aReportName, EQ_STR );
        	template.addWhereColumn( "VERS", aReportVersion, EQ_STR );
        	// The F98305V delete runs only if the update above succeeded. Failures are logged,
        	// not thrown.
        	netManager.callTableIO("F98305V", 7, 0, template, null, -1, null);
        }
        catch(JASServiceException jase)
        {
            Logger.writeErrorLog("Failed to delete version-"+aReportVersion
            		+" for report-"+aReportName+" from F98305V table");
            Logger.writeErrorLog(jase.getMessage());
        }
        
        // remove this web version from the HashTable
        removeWebVersionfromHashTable(aReportName, aReportVersion, aHt);
        
        return true;
    }
    
    /**
     * Remove version of this web version from HashTable
     * 
     * @param aReportName
     * @param aReportVersion
     * @param aHt 
     */
    private static void removeWebVersionfromHashTable(String aReportName, String aReportVersion, Hashtable aHt)
    {
    	// This assumes the report still has a list in the table. Callers reach this only after
    	// isVersionWebOnly found one.
    	ArrayList arrlst = (ArrayList) aHt.get(aReportName);
    	for(int i = 0; i < arrlst.size(); i++)
    	{
    		if(aReportVersion.equals((String) arrlst.get(i)))
    		{
    			// After a removal, i still advances, so the element that shifted into index i is
    			// skipped. Two adjacent equal versions would leave one behind.
    			arrlst.remove(i);
    		}
    	}
    }
    
    /**
     * Add a web version to ReportObject versionList based on aWebVersions[]
     * 
     * @param aGen
     * @param aGM
     * @param aReportName
     * @param aWebVersions
     * @param aRO
     * @param aHt
     * @throws JavaGenException 
     */
    public static void addWebOnlyVersion(Generator aGen, GeneratorModel aGM,
                                            String aReportName, String[] aWebVersions, 
                                            ReportObject aRO, Hashtable aHt)
        throws JavaGenException
    {
        ArrayList arrlst = (ArrayList)aHt.get(aReportName);
        Object[] objVersions = null;
        if (arrlst != null)
        {
        	// This copies the list into an array so the loop can iterate safely while
        	// convertToRegularVersion removes entries from the live list.
        	objVersions = arrlst.toArray(); 
        }
        // Arrays.asList never returns null. A null aWebVersions array throws here instead.
        List lstVersions = Arrays.asList(aWebVersions);
        Object objVersion = null;
        if (lstVersions != null && objVersions != null && !aHt.isEmpty())
        {
        	for(int ii = 0; ii < objVersions.length; ii++)
        	{
        		objVersion = objVersions[ii];
        		// A stored web version that also appears in aWebVersions is a candidate for
        		// conversion to a regular version. Any other stored version is added to the report
        		// object, but only if it is not checked out.
        		if(lstVersions.contains(objVersion))
        		{
        			// This version is contained in the original web version list,
        			// so convert it to a regular version if needed
        			if(convertToRegularVersion(aGen, aGM, aReportName, (String)objVersion, aHt))
        			{
        				Logger.writeStatusLog("Converted "+aReportName+" "+(String)objVersion);
        			}
        		}
        		else
        		{
        			// This version is not contained in the web version list;
        			// add it only if it is not checked out
        			if(!isVersionDirty(aGM, aReportName, (String)objVersion))
            		{
        				aRO.addVersionName((String)objVersion);
            		}
        			
        		}
        	}
        }
    }
    
    //***************************************************************************
    // Gets the Job Queuw for the input Application ID.
    // An empty string will be returned if no Job Queue can be found on F98305V.
    //***************************************************************************
	public static String getJobQueuefromF98305V(AppObjKey ak,NetManager netManager)
	{
		String jobQueue = "";   //Return value
		STemplate template = new STemplate("F98305V", 8388608);
		template.addWhereColumn("OBNM", ak.getAppID(), "=");
		template.addWhereColumn("VERS", ak.getVersion(), "=");
		// The lookup is restricted to rows whose OMWRCTYP value equals "3".
		template.addWhereColumn("OMWRCTYP", "3", "=");
		try
		{
			Object response = netManager.callTableIO( "F98305V", 8,
				0, template, null, -1, null );
			if (response instanceof DBResponse)
			{
				JASResultSet jasrs = ((DBResponse)response).getJASResultSet();
				// Only the first matching row is used, and its value is returned untrimmed. If no
				// row matches, the result is "".
				if (jasrs.getRows() > 0)
				{
					jobQueue = jasrs.getValue(0, "WVFUS1").toString();
				}
			}
		}
		catch (JASServiceException jse)
		{
			Logger.writeStatusLog("Error in ReportGenHelper.getJobQueuefromF98305V() for " + ak.getOID());
			Logger.writeErrorLog( jse.getMessage(), jse );
		}
		catch (BadResponseDataException bre)
		{
			Logger.writeStatusLog("Error in ReportGenHelper.getJobQueuefromF98305V() for " + ak.getOID());
			Logger.writeErrorLog( bre.getMessage(), bre );
		}
		return jobQueue;
	}
	
	public static String getPOTemplateName(NetManager nm, AppObjKey ak)
	{
		Object result;
		String dstnm = null;
		STemplate sTemplate;
		sTemplate = new STemplate("F983051",8388608);
		sTemplate.addWhereColumn("PID",ak.getAppID(),"=");
		sTemplate.addSelectColumn("DSTNM");
		JASResultSet jasResultSet = null;
		try
		{
			// The lookup is by program ID only, with no version. Only the first row's DSTNM is
			// taken, with trailing blanks stripped.
			result = nm.callTableIO("F983051",8,
									0,sTemplate,null,NetManager.SYNC,null);
		}
		catch(JASServiceException jse)
		{
			Logger.writeStatusLog("Error in ReportGenHelper.getPOTemplateName() for " + ak.getAppID());
			Logger.writeErrorLog(jse);
			// On failure the method returns null, which callers must tell apart from a found name.
			return dstnm;
		}
		if(result instanceof DBResponse)
		{
			try
			{
				DBResponse dbResponse = (DBResponse)result;
				jasResultSet = dbResponse.getJASResultSet();
				if(jasResultSet.getRows() >= 1)
				{
					dstnm = Statics.stripTrailingBlanks(jasResultSet.getValue(0,"DSTNM").toString());
				}
			}
			catch(BadResponseDataException bre)
			{
				Logger.writeErrorLog(bre);
				dstnm = null;
			}
		}
		else
		{
			Logger.writeErrorLog("Did Not Get A Valid DBResponse Fetching F983051. Result="+result);
		}
		return dstnm;
	}
}
