/*
 * Collects data structure names into the model's data structure set, builds a DSTemplate2 for each
 * name through the subclass hook doOneDS, and hands each template to saveObject. buildGenSet fills
 * the set for a "Data Structures" action, either from the name typed in the UI or from a table
 * query. generate adds RTE and container names for an "All Objects" run, then walks the names in
 * sorted order. createDataStructure caches templates in mList by trimmed name, so the lookup
 * helpers used by other engines and buildAndSaveDS all share one template per structure. mSavedDSs
 * keeps buildAndSaveDS from saving the same structure twice.
 */
package com.brivoza.runtime.generator.engine;

import com.brivoza.base.spec.DSItem;
import com.brivoza.base.spec.DSTemplate2;
import com.brivoza.base.util.Statics;
import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBJoin;
import com.brivoza.database.base.JDBJoinSelection;
import com.brivoza.database.base.JDBJoinType;
import com.brivoza.database.base.JDBResultSet;
import com.brivoza.database.base.JDBTable;
import com.brivoza.jas.net.BadResponseDataException;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.STemplate;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.JavaGenException;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.generator.model.GeneratorModel;
import com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplate;
import com.drarirex.pt.e1.base.metadata.types.NID;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

public abstract class DSGenEngine extends BaseGenEngine {

	/**
	 * Cache of trimmed data structure name to DSTemplate2, filled only by createDataStructure and
	 * never emptied here. Only templates with at least one item are stored, so a name that yields
	 * no items runs doOneDS again on every request.
	 */
	private Hashtable mList = new Hashtable(5003);

    /**
     * Static table and field descriptors shared by all instances; sFieldsDSTR is the one-column
     * select list for the container join in fetchAllContainerDsts.
     */
    private static JDBTable sTableF90701 = new JDBTable("F90701");
    private static JDBTable sTableF907011 = new JDBTable("F907011");
    private static JDBField sFieldEVNTSNAME = new JDBField(sTableF907011, "EVNTSNAME", 0);
    private static JDBField[] sFieldsDSTR = {sFieldEVNTSNAME};

    /**
     * Names that buildAndSaveDS has already saved; contains() is a linear scan over this Vector.
     */
    private Vector mSavedDSs = new Vector();

    /**
     * <code>RTEDSTRTBLE</code> specifies the table from which RTE data structures
     * are fetched.
     */
    private static final String RTEDSTRTBLE = "F90701";

    // Fills dsItems with the items of the named data structure.
	protected abstract void doOneDS(Generator caller, String theDS, Vector dsItems) throws JavaGenException;
	/**
	 * Returns the template for a NID; fetchDSTmpl simply forwards to this hook.
	 */
	protected abstract IDSTemplate getDSTmpl(NID nid) throws JavaGenException;

	/**
	 * Acts only for the "Data Structures" action and clears the set first, so names from an
	 * earlier run do not carry over.
	 */
	public void buildGenSet(Generator caller, GeneratorModel model) {

		if (isThreadTerminated()) {
			return;
		}

		String currentAction = model.getCurrentAction();

		if (currentAction.equals("Data Structures")) {

			model.getDataStructureSet().clear();
			String dsNameFromUI = model.getDsName();

			// A non-blank UI name wins, and it is the only name added. It is not trimmed here;
			// createDataStructure trims it later. With no name, a non-BSSV run warns the user and
			// adds nothing, while a BSSV run adds every DSTR object name found.
			if(dsNameFromUI != null  && dsNameFromUI.trim().length() > 0){
				String s = "Generating DSTR " + dsNameFromUI;
				Logger.writeStatusLog(s);
				Generator.setMessage(s);
				model.addItemIntoDataStructureSet(dsNameFromUI);
			}
			else {
				if (!model.isBssvGen()){
					caller.showMessage("Please enter a valid Data Structure name",
							"No Data Structure Name Entered",
							0);
					return;
				}

				fetchAllBssvDsts(model);
			}
		}
	}

	public void generate(Generator caller, GeneratorModel model) {

		long curTime = System.currentTimeMillis();

		String currentAction = model.getCurrentAction();
		Object[] dataStructures;

		// fetch all RTE and container data structures for an "All Objects" regen
		if (currentAction.equals("All Objects")) {
			fetchAllRTEDsts(model);
			fetchAllContainerDsts(caller, model);
		}

		// The set's keys are the names; sorting fixes the generation order, so progress follows
		// alphabetical order.
		dataStructures = (model.getDataStructureSet().keySet()).toArray();
		Arrays.sort( dataStructures );

		String msg = null;

		// The single-structure message uses the first sorted name.
		if (currentAction.equals("Data Structures"))
			msg = "Generating Data Structure: " + dataStructures[0];
		else
			msg = "Generating " + dataStructures.length + " Data Structure Items";

		Logger.writeStatusLog(msg);

		Generator.setMessage(msg);
		// The progress maximum is the name count, but setProgress is called only for names whose
		// template was built, so the bar can skip values.
		Generator.setMaxProgress(dataStructures.length);

		if (currentAction.equals("All Objects"))
			getGSB().setisDstrPending(true);

		DSTemplate2 dstTemplate = null;

		try
		{
			// Each name is handled on its own: failures are logged and the loop moves on.
			// Termination is checked before each name.
			for (int i = 0; i < dataStructures.length; i++) {
				boolean generateXML = false;

				if (isThreadTerminated()) {
					break;
				}

				String temp = (String) dataStructures[i];
				dstTemplate = null;

				try {

					Logger.writeStatusLog("Attempting to generate: BSFNUBEDSTR_" + temp);
					dstTemplate = createDataStructure(caller, temp);

					if (dstTemplate != null){
						generateXML = true;
						Logger.writeStatusLog("Generated: BSFNUBEDSTR_" + temp);
					}
					else
						Logger.writeErrorLog("Could not generate: BSFNUBEDSTR_" + temp);

				} catch (JavaGenException jge) {
					Logger.writeErrorLog(temp + " has following error:", jge);
				}
				catch (Exception e)
				{
					Logger.writeErrorLog(temp + " has following unhandled exception:", e);
				}

				// Only a non-null template is saved; failed or empty structures are skipped.
				if (generateXML) {
					Generator.setProgress(i);
					saveObject(model, temp, dstTemplate, 10, true);
				}
			}

			if (!isThreadTerminated()){
				// The end marker is saved only when the loop was not stopped.
				saveObject(model, "AAA END OF DSTR", "dummy", 10, true);
				Logger.writeStatusLog("Data Structure generation finished");
			}
			else
				Logger.writeStatusLog("Data Structure generation stopped");

			Generator.clearStatusBar();
		}
		catch (Exception e)
		{
			Generator.setError("Unhandled exception in data structure generation");
			Logger.writeErrorLog(e);
		}
		finally
		{
			// Clears the set even after an exception, so the next run starts empty.
			model.getDataStructureSet().clear();
		}

        /* BEGIN TIMING - displays time taken to generate dstrs. */

        long newTime = System.currentTimeMillis();

        // Integer division truncates, e.g. 2999 ms elapsed is logged as 2 seconds.
        newTime = (newTime - curTime) / 1000;

        Logger.writeStatusLog("Total time taken to generate dstrs: " + newTime + " seconds.");

        /* END TIMING */

	}

	/////////////////////////////////////////////////////////////////////////////////////////
	//// Utility methods for other Engines to use
	/////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Returns the template for the named data structure, building and caching it
	 * on first use. Returns null if the name is blank or the structure has no items.
	 * This method generally doubles for both dstrs and containers.
	 */
	public DSTemplate2 createDataStructure(Generator caller, String name) throws JavaGenException {

		DSTemplate2 dsTMPL = null;
		// A null or blank name returns null without calling doOneDS or touching the cache.
		if (!Statics.isNullOrBlank(name)) {
			
			name = name.trim();
			
			// see if it was done already
	        dsTMPL = (DSTemplate2)mList.get(name);
			
	        if (null == dsTMPL) {
	        	// Create an empty vector that will be filled-in immediately below here.
				Vector dsItems = new Vector();
				
				// doOneDS appends the structure's items to dsItems; nothing else is read from it.
				doOneDS(caller, name, dsItems);	// filled-in items vector
				
				// An empty item list leaves dsTMPL null, and nothing is cached.
				if (dsItems.size() > 0) {
					// The template stores the name, a format string derived from the items, the
					// item count and the items themselves.
					String frmt = GenEngineUtil.buildFormatStringFromDSItems(dsItems);
					dsTMPL = new DSTemplate2(name, frmt, dsItems.size(), dsItems);
					// Save the new template in the Hashtable so it's not regenerated.
					mList.put(name, dsTMPL);
				}
			}
		}
		return dsTMPL;
	}

	/**
	 * A method useful for getting the array of items in a dstr.
	 */
	public int[] getItemsInDS(Generator caller, String theDS) {
		// Returns the idItem values in template order, e.g. items with ids 5 and 9 give [5, 9]. It
		// returns null when there are no items. JavaGenException is swallowed silently; other
		// exceptions are logged, and null is returned.
		int[] itemIDList = null;
		try
		{
			DSTemplate2 dstTemplate = createDataStructure(caller, theDS);
			DSItem[] dsItems = dstTemplate.dsItem;
			if (dsItems.length > 0) {
				itemIDList = new int[dsItems.length];
				for (int i = 0; i < dsItems.length; i++)
					itemIDList[i] = dsItems[i].idItem;
			}
		}
		catch (JavaGenException e)	//thrown by createDataStructure
		{
		}
		catch (Exception e)
		{
			Logger.writeErrorLog("Unhandled exception in DSGenEngine.getItemsInDS()", e);
		}
		return itemIDList;
	}

	public IDSTemplate fetchDSTmpl(NID dstrNID) throws JavaGenException
	{
		return getDSTmpl(dstrNID);
	}

	/**
	 * Linear scan that returns the data type of the first item whose idItem matches. It returns -1
	 * when no item matches or no template exists.
	 */
	public int getEvdtForItem(Generator caller, String dsName, int itemDd) throws JavaGenException
	{
		int evdt = -1;
		DSTemplate2 dstTemplate = createDataStructure(caller, dsName);
		// A missing template is treated as an empty item list, so the loop does not run.
		DSItem[] items = (null == dstTemplate) ? new DSItem[0] : dstTemplate.dsItem;
		boolean bDone = false;
		for (int i = 0; !bDone && i < items.length; i++)
		{
			if (itemDd == items[i].idItem)
			{
				evdt = items[i].getDataType();
				bDone = true;
			}
		}
		return evdt;
	}

	/**
	 * Same scan as getEvdtForItem, but returns a new NID built from the first matching item's
	 * szDict, or null.
	 */
	public NID getDictForItem(Generator caller, String dsName, int itemDd) throws JavaGenException
	{
		NID dict = null;
		DSTemplate2 dstTemplate = createDataStructure(caller, dsName);
		DSItem[] items = (null == dstTemplate) ? new DSItem[0] : dstTemplate.dsItem;
		boolean bDone = false;
		for (int i = 0; !bDone && i < items.length; i++)
		{
			if (itemDd == items[i].idItem)
			{
				dict = new NID(items[i].szDict);
				bDone = true;
			}
		}
		return dict;
	}

	/**
	 * Builds a map of item id (Long) to data type (Integer). If the template is missing, it logs
	 * and returns an empty map. If two items share an id, the later one wins, e.g. ids 7→2 then
	 * 7→4 leave 7→4.
	 */
	public Map getTypeMapForFI(Generator caller, String theDS) throws JavaGenException
	{

		DSItem[] items = null;
		Long keyLong = null;
		Integer valInt = null;
		Map hmap = new HashMap();
		DSTemplate2 dstTemplate = createDataStructure(caller, theDS);
		if (null == dstTemplate)
			Logger.writeStatusLog("Possible ERROR in DSGenEngine::getTypeMapForFI() - " + theDS + " not found.");
		else
		{
			items = dstTemplate.dsItem;
			for (int i = 0; i < items.length; i++)
			{
				keyLong = new Long(items[i].idItem);
				valInt = new Integer(items[i].getDataType());
				hmap.put(keyLong, valInt);
			}
		}
		return hmap;

	}

	/**
	 * Quick return of all the RTE DS names that can be regen'd.
	 */
	private void fetchAllRTEDsts(GeneratorModel model) {

		// Selects the rows of RTEDSTRTBLE whose EVNTAGG equals "SINGLE" and adds each row's EVNTDS
		// value to the set.
		STemplate template = new STemplate(RTEDSTRTBLE, 0x00800000);
		String strTestLogic = "=";
		template.addWhereColumn("EVNTAGG", "SINGLE", strTestLogic);

		String strTmpEvntDS = null;
		try {
			Object response = model.getNetManager().callTableIO(RTEDSTRTBLE, 9,
					-1L, 99999,
					template, -1, null);

			// Any other response type adds nothing and logs nothing.
			if (response instanceof DBResponse) {
				DBResponse dbresponse = (DBResponse) response;
				JASResultSet resultSet = dbresponse.getJASResultSet();
				for (int iRow = 0; iRow < resultSet.getRows(); iRow++) {
					strTmpEvntDS = resultSet.getValue(iRow, "EVNTDS").toString();
					model.addItemIntoDataStructureSet(strTmpEvntDS);
				}
			} // end if
		} catch (JASServiceException jse) {
			Logger.writeStatusLog("JASServiceException in DSGenEngine.fetchAllRTEDsts()");
			Logger.writeErrorLog(jse.getMessage(), jse);
		} catch (BadResponseDataException ex) {
			Logger.writeStatusLog("BadResponseDataException in DSGenEngine.fetchAllRTEDsts()");
			Logger.writeErrorLog(ex.getMessage(), ex);
		} catch (Exception e) {
			Logger.writeErrorLog("Unhandled exception in DSGenEngine.fetchAllRTEDsts()", e);
		}
	}

	/**
	 * Same query pattern on F9860, filtered on FUNO equal to "DSTR", and adds each row's OBNM.
	 * Names are added row by row, so those added before an error stay in the set.
	 */
	private void fetchAllBssvDsts(GeneratorModel model) {

		STemplate template = new STemplate("F9860", 0x00800000);
		String strTestLogic = "=";
		template.addWhereColumn("FUNO", "DSTR", strTestLogic);

		Object response = null;
		String strTmpDST = null;
		try {
			response = model.getNetManager().callTableIO("F9860", 9,
					-1L, 99999,
					template, -1, null);

			if (response instanceof DBResponse) {
				DBResponse dbresponse = (DBResponse) response;
				JASResultSet resultSet = dbresponse.getJASResultSet();
				for (int iRow = 0; iRow < resultSet.getRows(); iRow++) {
					strTmpDST = resultSet.getValue(iRow, "OBNM").toString();
					model.addItemIntoDataStructureSet(strTmpDST);
				}
			} // end if
		} catch (JASServiceException jse) {
			Logger.writeStatusLog("JASServiceException in DSGenEngine.fetchAllRTEDsts()");
			Logger.writeErrorLog(jse.getMessage(), jse);
		} catch (BadResponseDataException ex) {
			Logger.writeStatusLog("BadResponseDataException in DSGenEngine.fetchAllRTEDsts()");
			Logger.writeErrorLog(ex.getMessage(), ex);
		} catch (Exception e) {
			Logger.writeErrorLog("Unhandled exception in DSGenEngine.fetchAllRTEDsts()", e);
		}
	}

	// Fetch all container data structures
	private void fetchAllContainerDsts(Generator caller, GeneratorModel model) {
		
		// Joins F90701 to F907011 on EVNTNAME, keeps rows whose F907011.FUTUSE01 is "D", and adds
		// each row's EVNTSNAME to the set. Only JDBException is caught here.
		JDBJoin tableJoin;
		JDBJoinSelection joinSel;
		JDBDatabaseAccess dbConn = caller.getEnv().getDBConnection();
	    JDBResultSet rset = null;
	    
		// Join fields on event name, filtered on FUTUSE01
	    JDBField eventTrigger 	= new JDBField(sTableF90701, "EVNTNAME", 0);
	    JDBField dstrTrigger 	= new JDBField(sTableF907011, "EVNTNAME", 0);
	    JDBField dstrTrigger2   = new JDBField(sTableF907011, "FUTUSE01", 0);
	    

	    // Build the key join
        joinSel = new JDBJoinSelection(eventTrigger, JDBComparisonOp.EQ, dstrTrigger);
        
        tableJoin = new JDBJoin(sTableF90701, sTableF907011, JDBJoinType.SIMPLE_JOIN, joinSel);

        JDBFieldComparison criterion = new JDBFieldComparison(dstrTrigger2, JDBComparisonOp.EQ, "D");

        try {
	         rset = dbConn.selectJoin(tableJoin, sFieldsDSTR, criterion, null);
	         JDBFieldMap[] rows;
	         String dstrName = null;
	         rows = rset.fetchNext(-1);
	         for (int i = 0; i < rows.length; i++) {
	         	dstrName = rows[i].getString(sFieldEVNTSNAME);
	         	model.addItemIntoDataStructureSet(dstrName);
	         }
	        }
	        catch (JDBException e) {
	        	Logger.writeErrorLog(e.getMessage());
	        }
	        finally {
	            // The result set is closed whether or not the fetch failed; a failed close is only
	            // logged.
	            if (null != rset) try {
	                rset.close();
	            } catch (JDBException e) {
	                Logger.writeErrorLog("DSGenEngine.fetchAllContainerDsts() - Error closing JDBj result set.  Error : " + e.getMessage());
	            }
	        }
	    }

	/**
	 * <code>buildAndSaveDS</code> generates a DS for the specified <code>dsName</code>
	 * by calling {@link #createDataStructure(Generator, String)}, which returns the
	 * cached copy from mList if there is one. The first time a DS name is seen here
	 * the template is saved.
	 * 
	 * @param dsName
	 * @param caller
	 * @param currentModel
	 * @throws JavaGenException
	 */
    public DSTemplate2 buildAndSaveDS (String dsName, Generator caller, GeneratorModel currentModel) throws JavaGenException {

        // Null or blank names return null without caching or saving.
        DSTemplate2 dsTMPL = null;
        if (!Statics.isNullOrBlank(dsName))
        {
            // Call createDataStructure to check the memory cache, generate if not 
            // found, or return memory copy
            dsTMPL = createDataStructure(caller, dsName);
            
            // The first call for a name saves its template; later calls return the cached template
            // without saving again.
            if(null != dsTMPL) {
                // check and see if it has been saved before - there can be multiple items in a form for the 
                // same model - this avoids saving one structure many times
                if(!mSavedDSs.contains(dsName)) {
                    mSavedDSs.add(dsName);
                    saveObject(currentModel, dsName, dsTMPL, 10, true);
                }
                    
            }
        }
        return dsTMPL;
    }

	
}
