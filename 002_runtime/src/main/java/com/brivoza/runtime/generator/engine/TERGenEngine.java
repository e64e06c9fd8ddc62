package com.brivoza.runtime.generator.engine;

import com.brivoza.base.spec.DSTemplate2;
import com.brivoza.base.util.Statics;
import com.brivoza.database.impl.trigger.JDBTriggerOption;
import com.brivoza.database.impl.trigger.JDBTriggerSetting;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.GeneratorSpecAccess;
import com.brivoza.runtime.generator.JavaGenException;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.generator.model.GeneratorModel;
import com.brivoza.system.er.ERModule;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Common code for trigger (TER) generation.
 * 
 */
public abstract class TERGenEngine extends BaseGenEngine
{
    /**
     * Contains the trigger to EVSK mappings. The key is the trigger name.
     */
    private Hashtable mTerData = new Hashtable(997);
    
    /**
     * Contains the trigger types and their corresponding options. The key is the
     * trigger ID and the data is the JDBTriggerOption.
     */
    private static final HashMap TRIGGER_TYPES = new HashMap(8);
    
    /**
     * Contains the trigger options and their corresponding IDs. The key is the
     * suffix of the JDBTriggerOption, while the data is the trigger ID.
     */
    private static final HashMap REVERSE_TRIGGER_TYPES = new HashMap(8);
    
    //-------------------------------------------------------------------------
    // Static intializer.
    // Note: Both maps are mapping the same data in reverse.
    //-------------------------------------------------------------------------
    static
    {
        // These keys are the trigger IDs that buildTrigger parses as ints. The reverse map below
        // has to stay in step with this one, or the suffix lookup in buildTrigger returns null and
        // fails.
        TRIGGER_TYPES.put("6", JDBTriggerOption.POST_FETCH);
        TRIGGER_TYPES.put("4", JDBTriggerOption.PRE_UPDATE);
        TRIGGER_TYPES.put("8", JDBTriggerOption.POST_UPDATE);
        TRIGGER_TYPES.put("1", JDBTriggerOption.PRE_DELETE);
        TRIGGER_TYPES.put("5", JDBTriggerOption.POST_DELETE);
        TRIGGER_TYPES.put("3", JDBTriggerOption.PRE_INSERT);
        TRIGGER_TYPES.put("7", JDBTriggerOption.POST_INSERT);
        TRIGGER_TYPES.put("9", JDBTriggerOption.CURRENCY);
        
        // Create the reverse map 
        REVERSE_TRIGGER_TYPES.put(JDBTriggerOption.POST_FETCH.getSuffix(), "6");
        // These keys are option suffixes, which are also used in trigger names. Every suffix must
        // be unique, or one entry would overwrite another.
        REVERSE_TRIGGER_TYPES.put(JDBTriggerOption.PRE_UPDATE.getSuffix(), "4");
        REVERSE_TRIGGER_TYPES.put(JDBTriggerOption.POST_UPDATE.getSuffix(), "8");
        REVERSE_TRIGGER_TYPES.put(JDBTriggerOption.PRE_DELETE.getSuffix(), "1");
        REVERSE_TRIGGER_TYPES.put(JDBTriggerOption.POST_DELETE.getSuffix(), "5");
        REVERSE_TRIGGER_TYPES.put(JDBTriggerOption.PRE_INSERT.getSuffix(), "3");
        REVERSE_TRIGGER_TYPES.put(JDBTriggerOption.POST_INSERT.getSuffix(), "7");
        REVERSE_TRIGGER_TYPES.put(JDBTriggerOption.CURRENCY.getSuffix(), "9");        
    }

    /**
     * The Event Rule generation engine.
     */
    private TERGeneration mERGenEngine = 
        (TERGeneration)GenEngineFactory.getEngine(GenEngineFactoryType.TER_EVENT_RULE);
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final void buildGenSet(Generator aGen, GeneratorModel aGM)
    {
        // nothing generic to do until we know the triggers used by each table.
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void generate(Generator aGen, GeneratorModel aGM)
    {
        // there is no generic generation routine.
    }
    
    /**
     * Common code to create triggers
     * @param aGen - generation engine
     * @param aGM - Generator model object
     * @param aTblName - table name
     * @param aTgrOption - Trigger option
     * @param aTempl - Data structure
     */
    public void createTers(Generator aGen, GeneratorModel aGM, String aTblName, int aTgrOption, DSTemplate2 aTempl)
    {
    	// The name is trimmed first so that the trigger names built from it match the keys in the
    	// mTerData table.
    	aTblName = aTblName.trim();
    	JDBTriggerSetting setting = new JDBTriggerSetting(aTgrOption);
    	String triggerName;
    	
    	Iterator it = null;
    	JDBTriggerOption currentOption = null;
    	
    	// Get an iterator over all of the valid Trigger Options.
    	it = TRIGGER_TYPES.values().iterator();
    	
    	// Build a trigger for every option contained in the trigger setting.
    	while (it.hasNext())
    	{
    		currentOption = (JDBTriggerOption)it.next();
    		if (setting.contains(currentOption))
    		{
    			triggerName = getTriggerName(aTblName, currentOption);
    			Logger.writeStatusLog("Attempting to generate: " + triggerName);
    			buildTrigger(aTblName, currentOption.getSuffix(), aTempl, aGen, aGM);
    		}
    	}
    }
    
    /**
     * Will create a trigger of type passed in for table
     * @param aTblName - Name of the table
     * @param aIdx Trigger Index needed to pick up the Trigger Proxy class with..
     * @param aTempl - Data structure
     * @param aGen - Generation engine object
     * @param aGM - Generator Model object  
     */
    public void buildTrigger(String aTblName, String aIdx,
    					DSTemplate2 aTempl,
    					Generator aGen, GeneratorModel aGM)
    {
        ERModule erModule;
        String trName = getTriggerName(aTblName, aIdx);
        try 
        {
            erModule = null;
            String evsKforTER = getEVSKforTER(trName,aTblName,aGen);

            if(Statics.isNullOrBlank(evsKforTER))
            {
                Logger.writeErrorLog("TER " + trName + ": Fetching TER header failed");
            }
            else
            {
                // This maps the suffix back to the numeric trigger ID. An unknown suffix gives
                // null, and parseInt would then throw NumberFormatException, which is not caught
                // here.
                int trigIndex = Integer.parseInt((String)REVERSE_TRIGGER_TYPES.get(aIdx));
                // Build TER and NER.
         	    erModule = mERGenEngine.buildTER(aGen, aGM, aTblName, trigIndex, aTempl, evsKforTER);
            }
		    if(erModule != null)
		    {
		        // The ER module is saved under the trigger name. This happens only when buildTER
		        // returned a module.
		        saveObject(aGM, trName, erModule, 27, true);
		        Logger.writeStatusLog("Generated: " + trName);
		    }
		    else
		    {
		      	Logger.writeErrorLog( "Could not generate : " + trName);
		    }
        }
        catch (JavaGenException jge) 
        {
            Logger.writeErrorLog( "Could not generate : " + trName);
            Logger.writeErrorLog(jge);
        }
    }    
    
    /**
     * Return the EVSK that is used for generating TERs
     * 
     * @param aTerName - Name of TER
     * @param aTblName - Name of table
     * @param aGen - generation engine
     * @return EVSK 
     * @throws JavaGenException if TER not found
     */
    private String getEVSKforTER(String aTerName, String aTblName, Generator aGen) throws JavaGenException
    {
        String evsKey = null;
        // The full table-to-trigger mapping is loaded first. The per-table load is used only as a
        // fallback when the trigger is not found in it or maps to a blank key.
        getTerList(aGen);   // Get table to trigger mapping if we don't have it already

        // Keys are looked up by the trimmed trigger name, in the form "<table>_<suffix>".
        evsKey = (String) mTerData.get(aTerName.trim());
        
        if(Statics.isNullOrBlank(evsKey))
        {
            getTerList(aTblName,aGen);  // Get the list for one table name
            evsKey = (String) mTerData.get(aTerName.trim());
        }
        return evsKey;
    }
    
    
    /**
     * Return the name of the trigger for the specified table. This is built
     * by taking the name of the table and appending a "_" and the option suffix.
     * 
     * @param aTableName
     *            the name of the table.
     * @param aOption
     * 			  the trigger option.
     * @return the trigger name for the specified table and option.
     */
    protected static String getTriggerName(String aTableName, JDBTriggerOption aOption)
    {
        return getTriggerName(aTableName, aOption.getSuffix());
    }
    
    /**
     * Return the name of the trigger for the specified table. This is built
     * by taking the name of the table and appending a "_{index}".
     * 
     * @param aTableName
     *            the name of the table.
     * @param aIndex
     * 			  the trigger ID to append to the table name
     * @return the trigger name for the specified table and index.
     */
    private static String getTriggerName(String aTableName, String aIndex)
    {
        // For example, table "F0101" with suffix "X" gives "F0101_X".
        StringBuffer sTrigger = new StringBuffer(aTableName);
        sTrigger.append('_');
        sTrigger.append(aIndex);
        
        return sTrigger.toString();
    } 
    
    /**
     * Loads the table-trigger mapping into a HashTable.
     *
     * @param aGen - generation engine
     */
    protected abstract void getTerList(Generator aGen)
        throws JavaGenException;
    
    /**
     * Get the Table-TER mapping.
     *
     * @param aTblName - Name of data source
     * @param aGen - Generation engine
     */  
    protected abstract void getTerList(String aTblName, Generator aGen)
        throws JavaGenException;
    
    /**
     * Returns the mappings of TriggerTypes.
     * 
     * @return the trigger type mappings.
     */
    public static HashMap getTriggerTypes()
    {
        // This returns the live static map, not a copy, so any change a caller makes affects
        // trigger generation everywhere.
        return TRIGGER_TYPES;
    }
    
    /**
     * We have to call for each object that gets initialized
     * in the model class. 
     * @param specAccess The spec access.
     * @throws JavaGenException
     */
    @Override
    public void initialize(GeneratorSpecAccess specAccess) throws JavaGenException
    {
        ((BaseGenEngine)mERGenEngine).initialize(specAccess);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void setUtils(GenEngineUtil aUtils)
    {
        super.setUtils(aUtils);
        ((BaseGenEngine)mERGenEngine).setUtils(getUtils());
    }
    
    /**
     * Returns the trigger data hashtable.
     * @return Data hashtable.
     */
    protected Hashtable getTerData()
    {
    	return mTerData;
    }
 
}
