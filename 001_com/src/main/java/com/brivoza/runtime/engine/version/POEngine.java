/*
 * Reads and writes processing-option values kept as a UTF-16LE blob in the PODATA column of the
 * F983051 row for an application id and version. Serialized specs fetched through the client's
 * NetManager supply the ordered option ids (POStruct) and the tab pages and controls (POPrompt).
 * Both are combined in a JDEPOModel, which carries state from one step to the next. loadPOData
 * runs fetchF983051Record, processMetaData and addPOValues in that order, and on a metadata
 * mismatch it calls savePOData, which rebuilds the blob through buildByteArray. Other methods turn
 * the model into a value string, a format string or typed values, and addVersion inserts a new
 * row.
 */
package com.brivoza.runtime.engine.version;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.resource.UserPreference;
import com.brivoza.base.spec.AppReportInfo;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.spec.POControl;
import com.brivoza.base.spec.POPrompt;
import com.brivoza.base.spec.POStruct;
import com.brivoza.base.spec.POTabPage;
import com.brivoza.base.spec.PObject;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.base.util.JDECalendarUtil;
import com.brivoza.base.util.Statics;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.services.bootstrap.JDBBootstrapCaches;
import com.brivoza.database.services.pathcode.PathcodeLookupService;
import com.brivoza.jas.UserSession;
import com.brivoza.jas.net.BadResponseDataException;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.STemplate;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.model.JDEPOModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 *
 * Provide all functionalities to manipulate F983051 record. The internal API works on POModel.
 * The external API is an encapsulation of the internal API.
 *
 * #A note about external API : in some scenario, a caller may not have a POModel. In this case, a valid empty model can
 *                              be instantiated with all the required initialization
 * #A note about serialized object : some code assumes F983051 will have matching information with the latest serialized
 *                                   object. If discrepancy is detected, this code always use serialized object in favor
 *                                   of F983051 record.
 *
 */


public class POEngine
{

    /**
     * Shared by every static method; most debug messages are built only after isDebug returns
     * true, so the StringBuffer work is skipped when debug logging is off.
     */
    private static E1Logger sE1Logger = JdeLog.getE1Logger(POEngine.class.getName());


    /**
     * Loads a POStruct object from serialized data object
     *
     * @param aok
     * @param owClient
     * @return POStruct POStruct object
     */
    public static POStruct loadPOSPecFromSerializedObjects(
            AppObjKey aok,
            OWClient owClient)
    {
        if (sE1Logger.isDebug())
        {
            StringBuffer msg = new StringBuffer(286);
            msg.append("Attempting to fetch POStruct serialized object");
            msg.append(" | App Name : ");
            msg.append(aok.getAppFormOID());

            sE1Logger.debug(JdeLogComponent.RUNTIME, msg.toString(), null, null, null);
        }


        POStruct result=null;

        PObject obj = null;

        // The template name carried by the key is used when present; only when it is null is it
        // looked up through the application's report info.
        String poTemplateID = aok.getPOTemplateName();
        if(poTemplateID==null)
             poTemplateID = getPOTemplateIDFromSerializedObj(aok, owClient);

        // Without a template id no spec is requested and null is returned, which the callers in
        // this class treat as the application having no processing options.
        if(poTemplateID!=null){

            SpecReference specReference =
                new SpecReference(poTemplateID, SpecType.PO_DSTR);
        
            // A service failure is logged as a warning and leaves obj null, so the method returns
            // null instead of throwing.
            try
            {
                //fetch a POStruct object from the server
                obj = owClient.getNetManager().getSpec(specReference, null, null);
            }
            catch (JASServiceException e)
            {
                StringBuffer msg = new StringBuffer(286);
                msg.append("POEngine.loadPOSPecFromSerializedObjects() failed: ");
                msg.append("caught JASServiceException.");
                msg.append(" An error occurred trying to fetch POStruct, key = ");
                msg.append(poTemplateID);
                msg.append(" | App Name : ");
                msg.append(aok.getAppFormOID());
                sE1Logger.warn(JdeLogComponent.RUNTIME, msg.toString(), null, null, e);
            }

            // if obj is null, assume no PO 
            if(obj!=null)
                 result = (POStruct)obj.getRecycledObject();
        }

        if (sE1Logger.isDebug())
        {
            StringBuffer msg =new StringBuffer(286);
            msg.append("Successfully fetched POStruct serialized object");
            msg.append(" | App Name : ");
            msg.append(aok.getAppFormOID() );
            sE1Logger.debug(JdeLogComponent.RUNTIME, msg.toString(), null, null, null);
        }

        // return POStruct object
        return result;
    }


    /**
     *
     * Loads a POPrompt object from a serialized database object
     *
     * @param aok
     * @param owClient
     * @param language
     */
    public static POPrompt loadPOPromptFromSerializedObjects(
            AppObjKey aok,
            OWClient owClient,
            String language)
    {
        if (sE1Logger.isDebug())
        {
            StringBuffer msg = new StringBuffer(286);
            msg.append("Attempting to fetch POPrompt serialized object");
            msg.append(" | App Name : ");
            msg.append(aok.toString());
            sE1Logger.debug(JdeLogComponent.RUNTIME, msg.toString(), null, null, null);
        }

        // Neccesary to retrieve POPrompt objects based on language
        if (language == null)
        {
            // The prompt spec is requested with a language argument, so a null language falls back
            // to the client's own language rather than being sent as null.
            language = owClient.getLanguage();
        }

        String poTemplateID = aok.getPOTemplateName();
        Object result=null;

        PObject obj = null;
        if(poTemplateID==null)
             poTemplateID = getPOTemplateIDFromSerializedObj(aok, owClient);

        // Get Serialized Object
        if(poTemplateID!=null)
        {
            // Create a new SpecReference type object.
            // Contains PO template ID and PO_PROMPT type
            SpecReference specReference =
                    new SpecReference(poTemplateID, SpecType.PO_PROMPT);

            // As with the POStruct load, a service failure is only logged and leaves obj null, so
            // the cast at the end returns null.
            try
            {
                obj = owClient.getNetManager().getSpec(specReference, null, language);
            }
            catch (JASServiceException e)
            {
                StringBuffer msg = new StringBuffer(286);
                msg.append("POEngine.loadPOPromptFromSerializedObjects(): ");
                msg.append("caught JASServiceException.");
                msg.append(" An error occurred while loading the processing option prompt ");
                msg.append("object from serialized database object");
                msg.append(" | POTemplateID = ");
                msg.append(poTemplateID);
                msg.append(" App Name : ");
                msg.append(aok.toString());
                sE1Logger.warn(JdeLogComponent.RUNTIME, msg.toString(), null, null, e);
            }

            if(obj!=null)
                result = obj.getRecycledObject();

        }

        if (sE1Logger.isDebug())
        {
            StringBuffer msg = new StringBuffer(286);
            msg.append("Successfully fetched POPrompt serialized object");
            msg.append(" | App Name : ");
            msg.append(aok.toString());
            sE1Logger.debug(JdeLogComponent.RUNTIME, msg.toString(), null, null, null);
        }

        // The cast assumes the recycled object of a PO_PROMPT spec is a POPrompt; a null result
        // passes through the cast unchanged.
        return (POPrompt)result;
    }


    /*
     * Given an app id and version id, return a POTemplate name associated with this
     */
    public static String getPOTemplateIDFromSerializedObj(
            AppObjKey aok,
            OWClient owClient)
    {
        String poName =null;
        // A missing AppReportInfo leaves poName null, and both spec loaders then return null
        // without calling the spec service.
        AppReportInfo ari=owClient.loadAppReportInfo(aok, true);

        if(ari!=null)
            poName= ari.getPOTemplateID();

        return poName;
    }


    /**
     *
     * Return a HashMap of current internalid, ddinfo<br>
     * This api is more a "one-stop" API for the caller rather than an internal API to share among
     * other internal API.
     *
     * @param aok
     * @param owClient
     * @return HashMap of current internalid, ddinfo
     */
    public static HashMap getCurrentPODDInfos(
            AppObjKey aok,
            OWClient owClient)
    {
        // An empty map, not null, is returned when no prompt spec exists, so callers can iterate
        // the result without a null check.
        HashMap dd = new HashMap();
        POPrompt poPrompt =
                POEngine.loadPOPromptFromSerializedObjects(aok, owClient, null);

        if (poPrompt == null)
        {
            return dd;
        }

        // get an Iterator to POControls
        Iterator pageIterator = poPrompt.getTabPages().iterator();
        // iterate through each tab page of the prompt object
        POTabPage poTabPage = null;

        while (pageIterator.hasNext())
        {
            poTabPage = (POTabPage)pageIterator.next();
            // get the controls for this tab page
            Iterator cIterator = poTabPage.getControls().iterator();
            while (cIterator.hasNext()){
                POControl ctrl = (POControl) cIterator.next();
                // Only controls of type 4 or 10 are collected, the same filter buildFormatString
                // and buildInternalValuesHashMap use, so all three agree on the set of controls; a
                // later control with the same id object replaces an earlier one.
                if (ctrl.getType() == 4
                  ||ctrl.getType() == 10)
                    dd.put(ctrl.getIdObject(), ctrl.getDDInfo());
            }

        }

        return dd;
    }


    /**
     *
     * Return a HashMap of current option id, value string
     *
     * @param aok
     * @param owClient
     * @return current option id, value string
     */
    public static HashMap getCurrentPOValues(
            AppObjKey aok,
            OWClient owClient)
    {

        // Both specs are required: the struct gives the option order and the prompt gives the data
        // dictionary info used to type each value. If either is missing, the method returns null
        // rather than an empty map.
        POStruct poStruct = POEngine.loadPOSPecFromSerializedObjects(aok, owClient);

        // If POStruct is null, that means no POStruct object could be fetched
        // and loaded. This means there are no POs for the application.
        if (poStruct == null)
        {
            return null;
        }

        // Attempt to fetch POPromptDataStructure
        POPrompt poPromptData = POEngine.loadPOPromptFromSerializedObjects(aok, owClient, null);

        // If there is no prompt data. Could not display anything so return null
        if (poPromptData == null)
        {
            return null;
        }

        // loadPOData's return value is ignored; the values are read back from the model by
        // buildInternalValuesHashMap, which returns an empty map when the model holds no PO data.
        JDEPOModel poModel = new JDEPOModel(aok, poPromptData, poStruct);

        // Load data into model
        loadPOData(poModel, owClient.getNetManager(), owClient.getUserPreference());


        // Return hashmap of values
        return buildInternalValuesHashMap(poModel);
    }


    /**
     *
     * Build a sequential string of value<br>
     *
     * @param aok
     * @param owClient
     * @return sequential string of values
     */
    public static String getCurrentPOValuesInString(
            AppObjKey aok,
            OWClient owClient)
    {

        POStruct poStruct = POEngine.loadPOSPecFromSerializedObjects(aok, owClient);

        // If POStruct is null, that means no POStruct object could be fetched
        // and loaded. This means there are no POs for the application.
        if (poStruct == null)
        {
            return null;
        }



        // The model is built with a null prompt because the load steps and buildValueString only
        // read the POStruct ids, the template name and the stored values.
        return getCurrentPOValuesInString(
                new JDEPOModel(aok,null,poStruct),
                owClient
                );
    }


    /**
     *
     * Build a sequential string of value<br>
     *
     * @param poModel model which has the aok AND the POStruct.<br>
     * @param owClient
     * @return sequential string of values
     */
    public static String getCurrentPOValuesInString(
            JDEPOModel poModel,
            OWClient owClient){


        // Load data into model
        loadPOData(poModel, owClient.getNetManager(), owClient.getUserPreference());


        // Return string of values
        return buildValueString(poModel);
    }


    /*
     * Generate the byte array representing the PO Template information.
     */

    private static byte[] buildPOTemplate(OWClient owClient, AppObjKey key){
        // Builds the initial blob for a new version in the layout processMetaData parses: value
        // slots, a '\0', metadata of a space, the digit 0, '|', the template name and each id
        // after a '|', then a closing '\0'. For ids 10 and 20 and name DS the text is "| | \0
        // 0|DS|10|20\0"; buildByteArray later trims the leading space from the version " 0" before
        // parsing it.
        byte[] b = null;

        POStruct ps = loadPOSPecFromSerializedObjects(key, owClient);

        StringBuffer buf = new StringBuffer();
        if(ps !=null)
        {
            Long[] ids = ps.getIdItems();
            // A POStruct without an id array gives null here, and addVersion passes that null on
            // as PODATA.
            if (ids == null)
            {
                return null;
            }
            // With n ids this writes n separators, so the value part splits into n slots; for two
            // ids, "| | " reads back as an empty first value and a single-space second value.
            for (int i = 0; i < ids.length; i++)
            {
                buf.append("| ");
            }

            buf.append("\0");
            buf.append(' ');
            buf.append(0);
            buf.append('|');
            buf.append(ps.getDataStructureName());
            for (int i = 0; i < ids.length; i++)
            {
                String idString = ids[i].toString();
                buf.append('|').append(idString);
            }
            buf.append('\0');

            try
            {
                // UTF-16LE matches the decoding in fetchF983051Record, so this blob reads back
                // with the same characters.
                b = buf.toString().getBytes("UTF-16LE");
            }
            catch (Exception e)
            {

            }
        }

        return b;
    }

    /**
     * Inserts a new F983051 row for the key's application and version and returns false if the
     * release check, the pathcode lookup or the insert fails. The dataStructureName argument goes
     * to the JD column, while DSTNM is taken from the loaded POStruct and PODATA gets
     * buildPOTemplate's initial blob.
     */
    public static boolean addVersion(
            OWClient owClient,
            AppObjKey aok,
            String dataStructureName,
            char optionConflict,
            char excl,
            int initFromCurrent)
    {


        boolean status = true;
        NetManager nm = null;
        byte[] buf=null;

        POStruct ps = loadPOSPecFromSerializedObjects(aok, owClient);

        // An empty string rather than null is written to DSTNM when no POStruct can be loaded.
        String poTemplateName = "";
        if(ps !=null)
               poTemplateName = ps.getDataStructureName();


        nm = owClient.getNetManager();
        
        buf = buildPOTemplate(owClient,aok);

        boolean isCreateable = false;
        try
        {
            // The release check decides whether VCC2 is set below; if it cannot be made, the
            // method returns false before any row is written.
            isCreateable = Util.supportsRegularVersionsOnWeb(owClient);
        }
        catch (JDBException e){
            sE1Logger.severe(
                    JdeLogComponent.RUNTIME,
                    "Failed to deterimine users' release level.  " +
                    "Error: " + e.getMessage(),
                    null,
                    null,
                    e);
            return false;
        }
        STemplate template = new STemplate("F983051", 16777216);

        //set values for update columns
        template.addUpdateColumn("PID", aok.getAppID());
        template.addUpdateColumn("VERS", aok.getVersion());
        template.addUpdateColumn("DSTNM", poTemplateName);
        // optionConflict is concatenated with an empty string so the column gets a one-character
        // String, while excl is boxed as a Character.
        template.addUpdateColumn("OPCR", optionConflict + "");
        template.addUpdateColumn("JD", dataStructureName);
        template.addUpdateColumn("EXCL", new Character(excl));
        template.addUpdateColumn("PODATA",buf);
        template.addUpdateColumn("VLISTMODE", new Integer(2));
        template.addUpdateColumn("VERTXTID", new Integer(0));
        template.addUpdateColumn("CHKOUTSTS", new Character('N'));
        template.addUpdateColumn("VRSAVAIL",  new Character('Y'));

        template.addUpdateColumn("MKEY",  nm.getNetConnection().getUserPreference().getMachinekey());

        UserSession us = nm.getUserSession();
        try{
            // ENHV holds the pathcode resolved for the session's user environment; a lookup
            // failure is logged as severe and the insert is never attempted.
            template.addUpdateColumn("ENHV",  new PathcodeLookupService(
                    us.getLogicalConnection(),
                    JDBBootstrapCaches.getBootstrapSecurityCache()).
                    getPathcodeInformation(us.getUserEnvironment()).getPathcode());
        }
        catch (JDBException jde)
        {
            StringBuffer msg = new StringBuffer(286);
            msg.append("POEngine.addVersion(): caught JDBException");
            msg.append("An error occured initializing data to add a version.  Error : ");
            msg.append(jde.getMessage());
            msg.append(" | App: ");
            msg.append(aok.getOID());
            sE1Logger.severe(JdeLogComponent.RUNTIME, msg.toString(), null, null, jde);
            return false;

        }
        template.addUpdateColumn("USER", nm.getNetConnection().getUsername());

        // VCC2 is set to 1 only when the release check reported no support for regular versions on
        // the web; otherwise the column is left out of the insert.
        if (!isCreateable)
        {
            template.addUpdateColumn("VCC2", "1");
        }

        template.addUpdateColumn("USR0", 
                                     nm.getNetConnection().getUsername());
        template.addUpdateColumn("VCD",
                                     new Date());
        template.addUpdateColumn("VED", new Date());
        template.addUpdateColumn("CHKOUTDAT",  new Date());

        // VCC3 is set only when initFromCurrent is exactly 1; any other value leaves the column
        // out.
        if(initFromCurrent==1)
                template.addUpdateColumn("VCC3",  "1");

        template.setIPSPerf(owClient.getPerfMonAgent().getIPSPerf());

        try
        {
            // Only a JASServiceException from the insert turns status to false; the value returned
            // by callTableIO is not inspected.
            nm.callTableIO(
                "F983051",
                5,
                -1L,
                1,
                template,
                null,
                -1,
                null
               );
        }
        catch (JASServiceException e)
        {
            StringBuffer msg = new StringBuffer(286);
            msg.append("POEngine.addVersion(): calls netManager.callTableIO ");
            msg.append("caught JASServiceException 1: ");
            msg.append("An error occurred  while creating a new batch version");
            msg.append(" | App Name : ");
            msg.append(aok.toString());
            msg.append(", Version: ");
            msg.append(aok.getVersion());
            sE1Logger.warn(JdeLogComponent.RUNTIME,msg.toString(),null,null,e);
            status = false;

        }
        return status;
    }


    /**
	 * Load all data into the model. If the PO template does not match the
	 * stored meta data, the data is saved again.
	 * 
	 * @param model
	 * @param nm
	 * @param up
	 * @return the loaded PO data, or null if it could not be loaded
	 */
    public static HashMap loadPOData(JDEPOModel model,NetManager nm, UserPreference up)
	{

		if (sE1Logger.isDebug())
		{
			sE1Logger.debug(
					JdeLogComponent.RUNTIME,
					"Attempting to load PO Data | App Name: "
							+ model.getAok().toString(),
					null,
					null,
					null
			);
		}

		// The three steps must run in this order: the fetch puts the decoded blob in the model,
		// processMetaData derives the metadata ids and meta index from it, and addPOValues uses
		// both to fill the PO data.
		if(fetchF983051Record(model,nm,up))
		{
			if(processMetaData(model))
			{
				addPOValues(model);
				// A mismatch means the stored metadata differs from the current template in name,
				// id count or id order. The record is rewritten with rebuilt metadata, and the
				// save's result is not checked, so the values just read are still returned.
				if (model.isMismatchMetaData())
				{
					if (sE1Logger.isApp())
					{
						StringBuffer msg = new StringBuffer(286);
						msg.append("PO Template does not match meta data. will resave meta data and values");
						msg.append(" | App Name : ");
						msg.append(model.getAok().toString() );
						sE1Logger.app(JdeLogComponent.RUNTIME,msg.toString(),null,null,null);
					}
					
					savePOData(model, nm, up);				

				}
				// The returned map is the model's own PO data, keyed by template option id with
				// string values.
				return model.getPoData();

			}
			else
			{


				// Reached when the blob has no '\0' separator or an id in the stored metadata did
				// not parse as a number.
				StringBuffer msg = new StringBuffer(286);
				msg.append("POEngine.loadPOData():");
				msg.append(" No PO items to process");
				msg.append(" | App Name : ");
				msg.append(model.getAok().toString() );
				sE1Logger.warn(JdeLogComponent.RUNTIME,
						msg.toString(),
						"A PO Template should have some items to process.",null,null);
			}
		}
		else
		{
			StringBuffer msg = new StringBuffer(286);
			msg.append("POEngine.loadPOData():Unable to fetch F983051 record");
			msg.append(" | App Name : ");
			msg.append(model.getAok().toString() );
			sE1Logger.warn(JdeLogComponent.RUNTIME,
					msg.toString(),
					null,null);

		}

		// Every failure path falls through here, so a summary warning follows the specific one and
		// null is returned.
		StringBuffer msg = new StringBuffer(286);
		msg.append("POEngine.loadPOData(): Unable to load PO Data");
		msg.append(" | App Name : ");
		msg.append(model.getAok().toString() );
		sE1Logger.warn(JdeLogComponent.RUNTIME,
				msg.toString(),
				null,null);

		return null;

	}

    
    
    

    /**
     * Returns true only when the POStruct and POPrompt specs both load and an F983051 row for the
     * key has non-null PODATA; the values themselves are not parsed. The throwaway model still
     * receives the decoded blob and the update-user flag.
     */
    public static boolean isValidVersion(
            AppObjKey aok,
            OWClient owClient)
    {

        POStruct poStruct = POEngine.loadPOSPecFromSerializedObjects(aok, owClient);

        // If POStruct is null, that means no POStruct object could be fetched and loaded
        // This means there are no POs for the application. And so this application
        // May not have a version.
        if (poStruct == null)
        {
            return false;
        }

        // Attempt to fetch POPromptDataStructure
        POPrompt poPromptData = POEngine.loadPOPromptFromSerializedObjects(aok, owClient, null);
        // If there is no prompt data. Could not display anything so return false
        if (poPromptData == null)
        {
            return false;

        }

        JDEPOModel poModel = new JDEPOModel(aok, poPromptData, poStruct);

        return fetchF983051Record(poModel,owClient.getNetManager(),owClient.getUserPreference());
    }
    
    

	/**
	 * Commit model into the database.
	 * 
	 */
	public static boolean savePOData(JDEPOModel model,NetManager nm, UserPreference up)
	{

		if (sE1Logger.isDebug())
		{
			sE1Logger.debug(
					JdeLogComponent.RUNTIME,
					"Attempting to save PO Data | App Name : "
							+ model.getAok().toString(),
					null,
					null,
					null
			);
		}

		// buildByteArray returns null when the model has no POStruct, no PO data or a template
		// with no ids, and nothing is written in that case.
		byte[] dataToSave = buildByteArray(model);

		if (dataToSave != null)
		{

			// The update is filtered on PID and VERS, the same key fetchF983051Record reads, so it
			// rewrites that row.
			STemplate template = new STemplate("F983051", 6);
			template.addWhereColumn("PID", model.getAok().getAppID(), "=");
			template.addWhereColumn("VERS", model.getAok().getVersion(), "=");
			template.addUpdateColumn("PODATA", dataToSave);
			// USR0 is rewritten with the current user only when the model allows this user to
			// update; otherwise the stored owner stays.
			if (model.canUpdateUser())
			{
				template.addUpdateColumn("USR0", nm.getNetConnection()
						.getUsername());
			}
			// VCD is refreshed on every successful save, whether or not the user column changes.
			template.addUpdateColumn("VCD", new java.util.Date());

			try
			{
				nm.callTableIO(
						"F983051",
						6,
						-1L,
						1,
						template,
						null,
						-1,
						null);

			}
			catch (JASServiceException e)
			{

				StringBuffer msg = new StringBuffer(286);
				msg.append("POEngine.savePOData(): caught JASServiceException 1.");
				msg.append(" POEngine.savePOData Unable to save PO data");
				msg.append(" | App Name : ");
				msg.append(model.getAok().toString());

				sE1Logger.warn(	JdeLogComponent.RUNTIME,
						msg.toString(),
						null,
						null,
						e);

				// A failed update returns false after logging; success falls through to the debug
				// message and true.
				return false;
			}
		}
		else
		{


			StringBuffer msg = new StringBuffer(286);
			msg.append("POEngine.savePOData(): Unable to generate PO data to save.");
			msg.append(" Unable to save PO data.");
			msg.append(" | App Name : ");
			msg.append(model.getAok().toString());
			sE1Logger.severe(JdeLogComponent.RUNTIME,
					msg.toString(),
					null,
					null,
					null);

			return false;
		}

		if (sE1Logger.isDebug())
		{
			sE1Logger.debug(
					JdeLogComponent.RUNTIME,
					"Successfuly saved PO Data | App Name : "
							+ model.getAok().toString(),
					null,
					null,
					null
			);
		}

		return true;
	}


	/**
	 * Fetch F983051 record into the model
	 * 
	 * @param model
	 * @param nm
	 * @param up
	 * @return true only if data is loaded into the model successfully
	 */

	private static boolean fetchF983051Record( JDEPOModel model, NetManager nm, UserPreference up)
	{

		if (sE1Logger.isDebug())
		{
			StringBuffer msg = new StringBuffer(286);
			msg.append("Attempting to fetch from F983051");
			msg.append(" | App Name : ");
			msg.append(model.getAok().toString() );
			sE1Logger.debug(JdeLogComponent.RUNTIME,
					msg.toString(), null, null, null);
		}

		STemplate template = new STemplate("F983051", 8388608);

		// The row is selected by application id and version, and only PODATA, USR0 and EXCL are
		// read.
		template.addWhereColumn("PID", model.getAok().getAppID(), "=");
		template.addWhereColumn("VERS", model.getAok().getVersion(), "=");

		template.addSelectColumn("PODATA");
		// Add user0 column so if exclusive property is set to I - the first
		// user that updates
		// the record will be the one that owns it
		template.addSelectColumn("USR0");
		template.addSelectColumn("EXCL");

		JASResultSet   rs = null;

		Object result = null;

		try
		{
			result = nm.callTableIO("F983051",8,0L, template, null, -1, null);
		}
		catch (JASServiceException e)
		{


			StringBuffer msg = new StringBuffer(286);
			msg.append("POEngine.fetchF983051Record() caught JASServiceException 1 : ");
			msg.append(" An error occurred while fetching the PO values from  table F983051");
			msg.append(" | App Name : ");
			msg.append(model.getAok().toString());

			sE1Logger.warn (JdeLogComponent.RUNTIME,
					msg.toString(),
					null,
					null,
					e);
			return false;
		}

		// Any result other than a DBResponse, including null, is treated as no record and gives
		// false.
		if (!(result instanceof DBResponse))
		{


			StringBuffer msg =new StringBuffer(286);
			msg.append("POEngine.fetchF983051Record(): Return from netmanager.callTableIO() ");
			msg.append("is not an instance of DBResponse. No record fetched");
			msg.append(" | App Name : ");
			msg.append(model.getAok().toString());
			sE1Logger.warn(JdeLogComponent.RUNTIME,
					msg.toString(),
					null,
					null,
					null);
			return false;
		}

		try {
			rs = ((DBResponse)result).getJASResultSet();
		}
		catch (BadResponseDataException e)
		{

			StringBuffer msg = new StringBuffer(286);
			msg.append("POEngine.fetchF983051Record() caught BadResponseDataException 1 : ");
			msg.append(" An error occurred while fetching the PO values from  table F983051");
			msg.append(" | App Name : ");
			msg.append(model.getAok().toString());
			sE1Logger.severe(JdeLogComponent.RUNTIME,
					msg.toString(),
					null,
					null,
					e);
			return false;
		}

		// Only row 0 is read; any further rows for the same key are ignored.
		if (rs.getRows() > 0) {

			byte[] poTableData = (byte[])rs.getValue(0, "PODATA");

			if (poTableData != null)
			{

				try
				{
					// The blob is decoded as UTF-16LE, the encoding buildByteArray and
					// buildPOTemplate use when writing it.
					model.setPOTableData(new String(poTableData, "UTF-16LE"));
				}
				catch (Exception e) {


					StringBuffer msg = new StringBuffer(286);
					msg.append("POEngine.fetchF983051Record(): PO Data in F983051 record is ");
					msg.append("Corrupt and not in UTF-16LE format!");
					msg.append(" | App Name : ");
					msg.append(model.getAok().toString());

					sE1Logger.severe(JdeLogComponent.RUNTIME,
							msg.toString(),
							null,
							null,
							e);
				}

				if (sE1Logger.isDebug())
				{


					StringBuffer msg = new StringBuffer(286);	
					msg.append("POEngine.fetchF983051Record(): Setting the user editable flag in model.");
					msg.append(" | App Name : ");
					msg.append(model.getAok().toString() );
					sE1Logger.debug(JdeLogComponent.RUNTIME,
							msg.toString(),
							null,
							null,
							null);
				}
				// USR0 is trimmed so surrounding blanks do not affect the case-insensitive name
				// check below; the resulting flag is what savePOData reads through canUpdateUser.
				String xlAction = ((String)rs.getValue(0, "USR0")).trim();

				//
				// If exclusive option is set to something but 0 and the record
				// belongs to another user, the PO is locked for this user.

				model.setUpdateUser(
					(
						( 
						  !("0".equals(rs.getValue(0, "EXCL").toString()))
						  && 
						  (!nm.getNetConnection().getUsername().equalsIgnoreCase(xlAction))))   //But Not the UserName
						   ?  false
						   : true);

				if (sE1Logger.isDebug())
				{
					StringBuffer msg = new StringBuffer(286);
					msg.append("POEngine.fetchF983051Record(): Successfully fetched PO data ");
					msg.append("from the F983051 table.");
					msg.append(" | App Name : ");
					msg.append(model.getAok().toString());
					sE1Logger.debug(JdeLogComponent.RUNTIME,
							msg.toString(),
							null,
							null,
							null);
				}
				return true;
			}
			else
			{

				// A row whose PODATA is null counts as failure, the same as a missing row below.
				StringBuffer msg = new StringBuffer(286);
				msg.append("POEngine.fetchF983051Record(): PO Data in F983051 record is null!");
				msg.append(" | App Name : ");
				msg.append(model.getAok().toString());
				sE1Logger.severe(JdeLogComponent.RUNTIME,
						msg.toString(),
						null,
						null,
						null);
			}
		}
		else
		{
			sE1Logger.warn(JdeLogComponent.RUNTIME,
					"POEngine.fetchF983051Record(): No F983051 record fetched for version | App Name : "+ model.getAok().toString(),
					null,
					null,
					null);
		}
		return false;
	}



	/**
	 * Process meta data
	 * 
	 * @param model
	 * @return true only if the meta data successfully retrieved
	 */
	private static boolean processMetaData(JDEPOModel model)
	{

		if (sE1Logger.isDebug())
		{
			StringBuffer msg = new StringBuffer(286);
			msg.append("POEngine.processMetaData(): Attempting to process the meta data");
			msg.append(" from the byte array.");
			msg.append(" | App Name : ");
			msg.append(model.getAok().toString() );
			sE1Logger.debug(JdeLogComponent.RUNTIME,
					msg.toString(),
					null,
					null,
					null);
		}

		// dataEnd becomes the index just after the first '\0', where the metadata starts, and is
		// stored as the meta index; 0 means no separator was found.
		int dataEnd = 0;
		int lastMetaDataFound = 0;  // 0 means no, 1 means yes.
		int start = 0;

		String tableData = model.getPOTableData();

		int end = tableData.length();

		if (sE1Logger.isDebug())
		{
			StringBuffer msg = new StringBuffer(286);
			msg.append("POEngine.processMetaData(): Validating byte array.");
			msg.append(" | App Name : ");
			msg.append(model.getAok().toString() );
			sE1Logger.debug(JdeLogComponent.RUNTIME, msg.toString(), null, null, null);
		}

		//below loop is to find out the first '\0' from the start.
		while (start < end  &&  lastMetaDataFound == 0)
		{
			if (tableData.charAt(start) == '\0')
			{
				dataEnd = start+1;
				lastMetaDataFound = 1;
			}
			start++;
		}

		// skip any '\0' from end of text
		while (end >= 1  &&  tableData.charAt(end - 1) == '\0')
		{
			// Trailing '\0' characters are stripped so the closing terminator written by
			// buildByteArray is not taken into the metadata.
			end--;
		}

		// means no meta data after the end of data '\0', so maybe an error
		if (dataEnd >= end)
		{
			if (sE1Logger.isDebug())
			{
				StringBuffer msg = new StringBuffer(286);
				msg.append("Byte array does not contain meta data");
				msg.append(" | App Name : ");
				msg.append(model.getAok().toString() );
				sE1Logger.debug(JdeLogComponent.RUNTIME,
						msg.toString(),
						null,
						null,
						null);
			}

			// With no metadata the first '\0' is the trailing terminator, so dataEnd is set to end
			// + 1 and addPOValues, which cuts values at metaIndex - 1, still takes every character
			// up to end. For "a|b\0" the '\0' is at 3, end becomes 3, metaIndex is 4 and the value
			// text is "a|b".
			dataEnd = end + 1;
			model.setMetaVersion(new String("0"));
			model.setMetaDataIds(new ArrayList(0));
		}
		else if (dataEnd > 0)
		{
			if (sE1Logger.isDebug())
			{
				sE1Logger.debug(JdeLogComponent.RUNTIME,
						"Retreiving meta data | App Name : "+ model.getAok().toString(),
						null,
						null,
						null);
			}

			int i = 0;
			int j = 0;
			// Metadata has the form version|name|id|id..., for example "3|DS|10|20": the text
			// before the first '|' is version "3", the next field is name "DS", and the loop below
			// collects 10 and 20.
			model.setMetaData(tableData.substring(dataEnd, end));
			i = model.getMetaData().indexOf('|');
			model.setMetaVersion(model.getMetaData().substring(j, i));

			start = i + 1;

			i = model.getMetaData().indexOf('|', start);

			// When no '|' follows the name, i is -1 and the rest of the text is taken as the name;
			// the id loop then does not run, leaving the id list empty.
			if (i > 0 && i > start)
			{
				model.setMetaDsName(model.getMetaData().substring(start, i).trim());
			}
			else
			{
				model.setMetaDsName(model.getMetaData().substring(start).trim());
			}

			start = i + 1;

			int size = 0;
			if (model.getPoStructData() != null){
				// The list is only pre-sized to the template's id count; its actual size comes
				// from the number of id fields in the metadata.
				size = model.getPoStructData().getIdItems().length;
			}
			model.setMetaDataIds(new ArrayList(size));
			// Each pass reads the field after the '|' at i; the last field has no trailing '|', so
			// indexOf returns -1, the remainder is taken and the loop ends.
			while ( i > 0)
			{
				start = i + 1;
				i = model.getMetaData().indexOf('|', start);

				try
				{
					if (i > 0)
					{ // not the last one
						String intString = model.getMetaData().substring(start, i);
						model.getMetaDataIds().add(new Long(intString));
						if (sE1Logger.isDebug())
						{
							StringBuffer msg = new StringBuffer(286);
							msg.append("Added Meta Data Id , ");
							msg.append(intString);
							msg.append(", to model");
							msg.append(" | App Name : ");
							msg.append(model.getAok().toString() );
							sE1Logger.debug(JdeLogComponent.RUNTIME,
									msg.toString(),
									null,
									null,
									null);
						}
					}
					else
					{
						//should be the last one which will have no |
						String intString = model.getMetaData().substring(start,model.getMetaData().length());
						model.getMetaDataIds().add(new Long(intString));
						if (sE1Logger.isDebug())
						{
							StringBuffer msg = new StringBuffer(286);
							msg.append("Added Meta Data Id, ");
							msg.append(intString);
							msg.append(", to model");
							msg.append(" | App Name : ");
							msg.append(model.getAok().toString());
							sE1Logger.debug(JdeLogComponent.RUNTIME,
									msg.toString(),
									null,
									null,
									null);
						}
					}
				}
				catch (NumberFormatException nfe)
				{
					// Just log a severe error for this in server log.

					StringBuffer msg = new StringBuffer(286);
					msg.append("POEngine.processMetaData(): Error parsing processing option ID");
					msg.append(" | App Name : ");
					msg.append(model.getAok().toString());
					msg.append("One possible reason is that the blob field in table F983051 ");
					msg.append("is corrupted. \nResaving processing options for this application ");
					msg.append("in windows client may fix this problem.");
					sE1Logger.severe(JdeLogComponent.RUNTIME,
							msg.toString(),
							null,
							null,
							nfe);

					// An id that does not parse is stored as 0 so the list still has one entry per
					// field, and dataEnd 0 makes the method return false, though the loop goes on
					// to parse the remaining ids.
					model.getMetaDataIds().add(new Long(0));
					dataEnd = 0;

				}
			}
		}

		if (sE1Logger.isDebug() && dataEnd > 0)
		{
			sE1Logger.debug(JdeLogComponent.RUNTIME,
					"Successfully retrieved meta data from byte array | App Name : "+ model.getAok().toString(),
					null,
					null,
					null);

		}

		// metaIndex is 0 whenever false is returned; on success it is the index after the first
		// '\0', or end + 1 when there is no metadata.
		model.setMetaIndex(dataEnd);
		return (dataEnd > 0);
	}

	/**
	 * Reads the stored values into the model's PO data, keyed by PO template id.
	 * @param model
	 */
	private static void addPOValues(JDEPOModel model)
	{
		// The map is created only when absent, so an existing map is kept and entries for the same
		// ids are overwritten.
		if (model.getPoData() == null)
		{
			model.setPoData(new HashMap());
		}

		// A template name that differs from the stored one marks a mismatch and the current name
		// is adopted as the metadata name.
		if (!(model.getDsName().equals(model.getMetaDsName())))
		{
			if (sE1Logger.isApp())
			{
				StringBuffer msg = new StringBuffer(286);
				msg.append("PO Template Mismatch.");
				msg.append(" | Old PO Template : ");
				msg.append(model.getDsName() );
				msg.append(", New PO Template : ");
				msg.append(model.getAok().getPOTemplateName() );
				msg.append(", App Name : ");
				msg.append(model.getAok().toString());
				sE1Logger.app(JdeLogComponent.RUNTIME,
						msg.toString(),
						null,
						null,
						null);
			}
			model.setMismatchMetaData(true);
			model.setMetaDsName(model.getDsName());
		}

		// A different id count also marks a mismatch, even when every id that is present matches.
		if (model.getMetaDataIds().size() !=
				model.getPoStructData().getIdItems().length)
		{
			if (sE1Logger.isApp())
			{

				StringBuffer msg = new StringBuffer(286);
				msg.append("Number of meta IDs do not match number of " +
						" PO Template IDs");
				msg.append(" | Number of MetaIDs : ");
				msg.append(model.getMetaDataIds().size() );
				msg.append(", Number of PO Template IDs  : ");
				msg.append(String.valueOf(model.getPoStructData().getIdItems().length));
				msg.append(", App Name : ");
				msg.append(model.getAok().toString() );
				sE1Logger.app(JdeLogComponent.RUNTIME,
						msg.toString(),
						null,
						null,
						null);
			}

			model.setMismatchMetaData(true);
		}

		// The value text is everything before the first '\0' (metaIndex - 1), split into exactly
		// one piece per stored id.
		String valueString = model.getPOTableData().substring(0,
				model.getMetaIndex() - 1);
		Object[] ids = model.getMetaDataIds().toArray();
		int idsLen = model.getPoStructData().getIdItems().length;

		String[] metaIdValues = getMetaIdValues(valueString, ids.length);
		int metaCounter = 0;
		int idsCounter = 0;

		// Stored ids are matched to template ids with both lists walked forward. When they differ,
		// the stored id is skipped and idsLen grows by one, so the extra pass does not use up a
		// template id. Example: template 10,20,30 and stored 10,15,20 with values a,b,c give 10=a,
		// 15 skipped, 20=c, and 30 gets a single space because the stored ids ran out.
		for (int i = 0; i < idsLen; i++)
		{
			if (metaCounter < ids.length)
			{
				if (model.getPoStructData().getIdItems()[idsCounter].equals(ids[metaCounter]))
				{
					model.getPoData().put(
							model.getPoStructData().getIdItems()[idsCounter],
							metaIdValues[metaCounter]);
					idsCounter++;
					metaCounter++;
				}
				else
				{
					metaCounter++;
					idsLen++;
					model.setMismatchMetaData(true);
				}
			}
			else
			{
				// Template ids with no stored counterpart get a single space and set the mismatch
				// flag, so loadPOData rewrites the record with them included; since matching never
				// goes back, an id whose stored entry was already skipped also lands here.
				model.getPoData().put(
						model.getPoStructData().getIdItems()[idsCounter],
						new String(" "));
				idsCounter++;
				model.setMismatchMetaData(true);
			}

		}


	}

	/**
	 * getMetaIdValues. Called by addPOValues() to parse values separated by | 
	 * in a given string.
	 * @param valueString
	 * @param num requested number of values to parse
	 * @return parsed values put into a string array
	 */
	private static String[] getMetaIdValues(String valueString, int num)
	{
		int i = 0;
		int j = 0;
		String[] s = new String[num];

		// Exactly num pieces are produced, each running from just after the previous '|' to the
		// next one, or to the end of the text. For "a|b|c" with num 3 the result is a, b, c; with
		// num 2 it is a and b, and c is dropped; num 0 gives an empty array.
		for (int x = 0 ; x < s.length ; x++)
		{
			String item = "";
			if (x == 0)
			{
				i = valueString.indexOf('|', j);
			}
			else
			{
				j = i + 1;
				i = valueString.indexOf('|', j);
			}
			if (i >= 0)
			{
				item = valueString.substring(j, i);
			}
			else
			{
				item = valueString.substring(j, valueString.length());
			}
			s[x] = item;
		}

		return s;
	}


    /**
	 * Builds the | separated value string for database storage
	 */
	public static String buildValueString(JDEPOModel model)
	{

		if (sE1Logger.isDebug())
		{
			sE1Logger.debug(JdeLogComponent.RUNTIME,
					"Attempting to build value string | App Name : "+ model.getAok().toString(),
					null,
					null,
					null);
		}

		
		StringBuffer value = null;

		POStruct poStruct = model.getPoStructData();
		HashMap poData = model.getPoData();

		if (poStruct == null || poData == null)
		{
			return null;
		}

		int size = 0;
		if (poStruct != null)
		{
			size = poStruct.getIdItems().length;
		}

		Long[] sortedIds = null;
		if (poStruct != null)
		{
			sortedIds = poStruct.getIdItems();
		}
		// Values are joined with '|' in the POStruct's id order, the order addPOValues expects
		// when reading; for ids 10 and 20 holding "a" and " " the result is "a| ".
		for (int i = 0; i < size; i++)
		{
			String data = (String)model.getPoData().get(sortedIds[i]);

			if ( i > 0)
			{
				value.append("|" + data);
			}
			else
			{
				value = new StringBuffer(data);
			}

		}
		// value is still null here only when the template has no ids, since the loop then never
		// runs.
		if (value == null)
		{


			StringBuffer msg = new StringBuffer(286);
			msg.append("POEngine.buildSerializedValueData():");
			msg.append(" No Values to store. Unable to build serialized PO data string!");
			msg.append(" | App Name : ");
			msg.append(model.getAok().toString());
			sE1Logger.severe(JdeLogComponent.RUNTIME, msg.toString(), null, null, null);
			return null;
		}

		if (sE1Logger.isDebug())
		{
			sE1Logger.debug(JdeLogComponent.RUNTIME,
					"Successfully built PO serialized PO data string | App Name : "+ model.getAok().toString(),
					null,
					null,
					null);
		}
		return value.toString();
	}

  
    /**
     * Build format string.
     * 
     * @return POFormatString
     */
    public static String buildFormatString(
        JDEPOModel model,
        AppObjKey aok,
        OWClient ows)
    {

        if (sE1Logger.isDebug())
        {
            sE1Logger.debug(JdeLogComponent.RUNTIME, "Attempting to build format string.", null, null, null);

        }

        String poFormatString = new String();
		POPrompt ppo = null;
		POStruct pst = null;
		boolean result = true;
		// The model's prompt and struct are used when it has a prompt; otherwise both are loaded
		// for aok, replacing any struct the model held.
		if (model != null)
		{
			ppo = model.getPoPromptData(); 
			pst = model.getPoStructData(); 
		}
		
		if (ppo == null)
		{
			ppo = loadPOPromptFromSerializedObjects(aok, ows, null);
		
			pst = loadPOSPecFromSerializedObjects(aok, ows);
		}

		if ((ppo != null) && (pst != null))
		{
		  	Iterator iter = ppo.getTabPages().iterator();
		  	POTabPage pop = null;
		  	POControl poc = null;
			Vector srcList = null;
			// Option controls (types 4 and 10) are indexed by id so the loop below can visit them
			// in POStruct order.
			Hashtable poControlList = new Hashtable();
			while (iter.hasNext())
			{
				pop = (POTabPage) iter.next();
				srcList = pop.getControls();
				Iterator tIter = srcList.iterator();
				while (tIter.hasNext())
				{

				  poc = (POControl)tIter.next();
					if (poc.getType() == 4
						||poc.getType() == 10)
					{

						poControlList.put(poc.getIdObject(),poc);
					}
				}	
			}

			Long[] sortedIds = null;
			// switch on each option's data type to build the format string

			int length = pst.getIdItems().length;
			poc = null;

			sortedIds = pst.getIdItems();
			// Each option adds a code chosen by its data dictionary type; string types add "c"
			// followed by length plus one. A char, a string of length 10 and a math numeric give
			// "cc11m".
			for (int i = 0; i < length; i++)
			{	
				poc = (POControl)poControlList.get(sortedIds[i]);
		  	switch (poc.getDDInfo().getType())
		  	{
					case DataTypes.EVDT_CHAR:
					case DataTypes.EVDT_BYTE:
					{
						poFormatString = poFormatString + "c";
					}
					break;
					case DataTypes.EVDT_STRING:
					case DataTypes.EVDT_LONGVARCHAR:
					case DataTypes.EVDT_VARSTRING:
					case DataTypes.EVDT_TEXT:
		      case DataTypes.EVDT_VARCHAR:
					{
						int dcLen = poc.getDDInfo().getLength() + 1;
						poFormatString = poFormatString + "c" + dcLen;
					}
					break;
					case DataTypes.EVDT_SHORT:
					case DataTypes.EVDT_USHORT:
					{	
						poFormatString = poFormatString + "s";
					}
					break;
					case DataTypes.EVDT_LONG:
					case DataTypes.EVDT_ULONG:
					case DataTypes.EVDT_ID:
					case DataTypes.EVDT_ID2:
					{
						poFormatString = poFormatString + "l";
					}
					break;
					case DataTypes.EVDT_MATH_NUMERIC:
					{
						poFormatString = poFormatString + "m";
					}
					break;
					case DataTypes.EVDT_JDEDATE:
					{
						poFormatString = poFormatString + "d";
					}
					break;
					case DataTypes.EVDT_BOOL:
					case DataTypes.EVDT_INT:
					{
						poFormatString = poFormatString + "i";
					}
					break;
						
					case DataTypes.EVDT_JDEUTIME:
					{
						poFormatString = poFormatString + "u";
					}
					break;
		  		default:
		  		{
		  		  // An unhandled type clears result, which turns the whole string into null below,
		  		  // even though later options are still appended.
		  		  result = false;
		  		}
		  	}
		  }
		}
	  
      // Both operands are always evaluated; an empty string, which comes from missing specs or a
      // template without ids, also yields null.
      if((result == false)|Statics.isNullOrBlank(poFormatString))
      {
        poFormatString = null;
      }

        // Both the success message and the failure warning are written only when debug logging is
        // on.
        if (sE1Logger.isDebug())
        {
            if (poFormatString != null)
            {
                sE1Logger.debug(JdeLogComponent.RUNTIME, 
                                "Successfully built PO format string | App " +
                                "Name : ", null, null, null);

            } else {

                StringBuffer msg = new StringBuffer(286);
                msg.append("POEngine.buildFormatString():");
                msg.append(" No format string. Unable to build PO format " +
                           "string!");
                sE1Logger.warn(JdeLogComponent.RUNTIME, msg.toString(), null, null, null);
            }
        }

        return poFormatString;
    }


	/**
	 * Build the byte array to save to F983051
     */
	public static byte[] buildByteArray(JDEPOModel model)
	{

		if (sE1Logger.isDebug())
		{
			sE1Logger.debug(JdeLogComponent.RUNTIME,
					"Attempting to build PO byte array | App Name : ",
					null,
					null,
					null);

		}

		// The values are built first; a null value string goes straight to the severe log and a
		// null return.
		String valueString = buildValueString(model);


		if (valueString != null)
		{
			if (model.isMismatchMetaData())
			{
				if(sE1Logger.isDebug())
				{
					StringBuffer msg=new StringBuffer(286);
					msg.append("meta data mismatch detected. Rebuilding meta data.");
					msg.append(" | App Name : ");
					sE1Logger.debug(JdeLogComponent.RUNTIME,msg.toString(),null,null,null);
				}
				// On a mismatch the metadata is rebuilt with the version plus one, the current
				// template name and all current ids, so stored version " 0", name DS and ids
				// 10,20,30 become "1|DS|10|20|30". The trim removes the leading space that
				// buildPOTemplate writes before the version.
				Integer currentVersion =  new Integer(model.getMetaVersion().trim());
				Integer nextVersionValue = new Integer(currentVersion.intValue() + 1);

				StringBuffer newMetaData = new StringBuffer(
						nextVersionValue.toString()).append("|").append(
								model.getDsName());

				if(model.getPoStructData() != null &&
						model.getPoStructData().getIdItems() != null)
				{
					int idCount = model.getPoStructData().getIdItems().length;
					for (int i = 0; i < idCount; i++)
					{
						newMetaData.append("|").append(
								String.valueOf(model.getPoStructData().getIdItems()[i]));
					}
				}
				model.setMetaData(newMetaData.toString());
			}

			if (sE1Logger.isDebug())
			{
				sE1Logger.debug(JdeLogComponent.RUNTIME,
						"Attempting to construct byte array | App Name : ",
						null,
						null,
						null);
			}

			// The layout is values, '\0', metadata, '\0', the form processMetaData splits at the
			// first '\0' after stripping trailing ones; without a mismatch, the metadata read at
			// load time is written back unchanged.
			StringBuffer completeData
				= new StringBuffer(valueString);
			completeData.append('\0');
			completeData.append(model.getMetaData());
			completeData.append('\0');
			byte[] bytes = null;
			try
			{
				bytes =completeData.toString().getBytes("UTF-16LE");
				return bytes;
			}
			catch (Exception e){}
		}

		// Also reached if encoding throws, because the empty catch falls through to this log.
		StringBuffer msg = new StringBuffer(286);
		msg.append("POEngine.buildByteArray(): No Values to store. Unable to build byte array!");
		msg.append(" | App Name : ");

		sE1Logger.severe(JdeLogComponent.RUNTIME,
				msg.toString(),
				null,
				null,
				null);

		return null;
	}

	/**
	 * Build PO value HashMap for one-stop api.<br>
	 * See POEngine.getCurrentPOValues();
	 * 
	 * @param model
	 * @return map of option id to internal value
	 */
	public static HashMap buildInternalValuesHashMap(JDEPOModel model)
	{
		// An empty map is returned when the model holds no PO data.
		HashMap result=new HashMap();

		HashMap strMap=model.getPoData();
		if(strMap==null)
			return result;

		// The model must carry a prompt; getCurrentPOValues builds it with one, while a model
		// built with a null prompt, as in getCurrentPOValuesInString, must not be passed here.
		POPrompt ppo = model.getPoPromptData();
		Iterator pageIterator = ppo.getTabPages().iterator();
		POTabPage poTabPage = null;
		POControl poControl = null;
		Iterator cIterator = null;
		Vector v = null;

		// iterate through each tab page
		while (pageIterator.hasNext())
		{
			poTabPage = (POTabPage)pageIterator.next();
			v = poTabPage.getControls();
			cIterator = v.iterator();
			while (cIterator.hasNext())
			{

				poControl = (POControl) cIterator.next();
				if (poControl.getType() == 4
						||poControl.getType() == 10)
				{
					// Each option control's stored string is converted using that control's data
					// dictionary info; a control id with no stored value is converted from null.
					Object internal = constructInternalValueFromString((String) strMap.get(poControl.getIdObject()), poControl.getDDInfo());
					result.put(poControl.getIdObject(), internal);
				}
			}

		}//end while()

		return result;
	}




	/**
	 * A util method to construct value from string representation
	 */
	public static Object constructInternalValueFromString(String strValue,DDInfo ddInfo){

		if(ddInfo==null)
			return strValue;

		Object result=null;

		switch(ddInfo.getType()){
		case DataTypes.EVDT_CHAR:
		case DataTypes.EVDT_STRING:
		case DataTypes.EVDT_BYTE:
		case DataTypes.EVDT_VARSTRING:
			result=strValue;
			break;
		case DataTypes.EVDT_SHORT:
		case DataTypes.EVDT_USHORT:
		case DataTypes.EVDT_INT:
			// A blank value gives 0, while text that does not parse gives null rather than 0.
			if(Statics.isNullOrBlank(strValue))
		   		result=new Integer(0);
			else{
		   		try{
		   			result = new Integer(strValue);
		   		}
		   		catch(Exception e){
		   			result=null;
		   		}
			}
			
			break;
		case DataTypes.EVDT_LONG:
		case DataTypes.EVDT_ULONG:
		case DataTypes.EVDT_ID:
			if(Statics.isNullOrBlank(strValue))
		   		result=new Long(0);
			else{
		   		try{
		   			result=new Long(strValue);
		   		}
		   		catch(Exception e){
		   			result=null;
		   		}
			}
			break;
		case DataTypes.EVDT_MATH_NUMERIC:
			// A blank value gives a zero built with the same second argument 4, while a parse
			// failure gives the shared MATH_NUM_ZERO constant.
			if(Statics.isNullOrBlank(strValue))
				result=new tagMathNumeric("0",4);
			else{
				try{
					result=new tagMathNumeric(strValue,4);
				}
				catch(Exception e){
					result=tagMathNumeric.MATH_NUM_ZERO;
				}
			}
			break;
		case DataTypes.EVDT_JDEDATE:
			// YYYYMMDD string to SqlDate
			if(Statics.isNullOrBlank(strValue) ||  strValue.length()!=8)
				result=strValue;
			else{
				// Only 8-character values are split into year, month and day at positions 0-4, 4-6
				// and 6-8; any other length is returned as the raw string, so the result type
				// varies.
				String strYYYY=strValue.substring(0,4);
				String strMM=strValue.substring(4,6);
				String strDD=strValue.substring(6);
				
				result=new SqlDate(Integer.valueOf(strYYYY).intValue(),
						Integer.valueOf(strMM).intValue(),
						Integer.valueOf(strDD).intValue()
					);
			}
			break;
		case DataTypes.EVDT_BOOL: // we don't have boolean so only "1" is true
			// Any value other than exactly "1", including null, gives false.
			if("1".equals(strValue))
				result=Boolean.TRUE;
			else
				result=Boolean.FALSE;
		break;
		case DataTypes.EVDT_JDEUTIME:
			// Only 17-character values are parsed. Other lengths, and values the parser rejects,
			// are returned as the raw string; a rejected value is also logged as severe.
			if(Statics.isNullOrBlank(strValue) || strValue.length()!=17)
				result=strValue;
			else{
				try{
					result= JDECalendarUtil.parseJDECalendar(strValue,null,null,0,null,null);
				}
				catch(Exception e){
					sE1Logger.severe(JdeLogComponent.RUNTIME,
							"POEngine.constructInternalValueFromString(): catches UTIME exception",
							null,
							null,
							e);
					
					result=strValue;
					
				}
			}
			break;
		default:
			// Unlisted types, for example EVDT_TEXT, EVDT_VARCHAR and EVDT_ID2, keep the string
			// unchanged.
			result=strValue;
		}

		return result;
	}




}
