package com.brivoza.runtime.generator.engine;

import com.brivoza.base.spec.SpecType;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.GeneratorSpecAccess;
import com.brivoza.runtime.generator.JavaGenException;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.generator.model.GeneratorModel;
import com.brivoza.system.er.ERModule;

import java.util.Arrays;
import java.util.Hashtable;

/**
 * Generates the NERs needed by TERs, using the TER event rule engine and the model's NER-for-TER
 * set.
 */
public class NERforTERGenEngine extends BaseGenEngine
{
	/**
	 * The TER generation engine to use.
	 */
	private TERGeneration mERGenEngine;


	/**
	 * Constructor.
	 */
	public NERforTERGenEngine()
	{
		super();

		mERGenEngine = (TERGeneration)GenEngineFactory.getEngine(GenEngineFactoryType.TER_EVENT_RULE);
	} // NERforTERGenEngine

	/**
	 * @param pCurrentTask Generator that spawned the generate() method.
	 * @param pModel The Java Generator model.
	 */
	public void buildGenSet(Generator pCurrentTask, GeneratorModel pModel)
	{
		// already getting the nerForTER in getNERforTER method
	} // buildGenSet

	/**
	 * Generate the NERs based on pCurrentTask, pModel, and the NER set.
	 * @param pCurrentTask Generator that spawned the generate() method.
	 * @param pModel The Java Generator model.
	 */
	public void generate(Generator pCurrentTask, GeneratorModel pModel)
	{
		long startTime = System.currentTimeMillis();
		long seconds = 0;

		// The set is filled elsewhere, and getNERforTER() has already removed the NERs that are
		// serialized.
		Hashtable nerList = pModel.getNerForTerSet();
		Object nerNames[] = nerList.keySet().toArray();
		Arrays.sort(nerNames);
		String stat_msg = "Generating " + nerNames.length + " NERs for TERs";
		int starting = 0;
		Logger.writeStatusLog(stat_msg);
		Generator.setMessage(stat_msg);
		Generator.setMaxProgress(nerNames.length);
		String nerName = null;
		ERModule builtNER = null;
		// Generate the NERs
		for (int i = starting; (i < nerNames.length) && !isThreadTerminated(); i++)
		{
			nerName = (String)nerNames[i];
			Logger.writeStatusLog("Attempting to generate NER: "+ nerName);
			try
			{
				// Create the NER
				builtNER = createNER(pCurrentTask, pModel, nerName);
			}
			catch (JavaGenException ex)
			{
				Logger.writeErrorLog("Could not generate NER : " + nerName + ". Error: ", ex);
				builtNER = null;
			}
			catch (Exception ex)
			{
				Logger.writeErrorLog(nerName + " has following unhandled exception:", ex);
				builtNER = null;
			} // try
			// Make sure the NER got a chance to build correctly before sending it to be saved
			if (builtNER != null)
			{
				Logger.writeStatusLog("Generated: "+ nerName);
				// Send the NER to be saved
				saveObject(pModel, nerName, builtNER, 15, true);
			}
			else
			{
				Logger.writeErrorLog("Could not generate NER: "+ nerName);
			} // if
			Generator.setProgress(i);
			// The reset keeps a value from this pass from being seen by the next pass.
			builtNER = null;
		} // for
		// Check if the generation was terminated
		if (!isThreadTerminated())
		{
			stat_msg = "NER for TER generation finished";
			// Create a dummy object to indicate that this is the end of the set of NERs
			String endOfNerTer = "AAA END OF NERS";
			String dummy = "dummy";
			saveObject(pModel, endOfNerTer, dummy, 15, true);
			Logger.writeStatusLog(stat_msg);
		}
		else
		{
			stat_msg = "NER for TER generation stopped";
			Logger.writeStatusLog(stat_msg);
		}
		// Update UI for completion of Java NER generation 
		Generator.clearStatusBar();
		// Only let the set message if we are not in the process of terminating the connection
		// This allows the first message back to the UI to be "we are trying to kill generation"
		if (!isThreadTerminated())
		{
			Generator.setMessage(stat_msg);
		} // if
		// Clearing the shared set means a later call to getNERforTER() starts only from newly
		// added names.
		pModel.getNerForTerSet().clear();
		long stopTime = System.currentTimeMillis();
		long diffTime = (stopTime - startTime);
		seconds = diffTime / 1000;
		Logger.writeStatusLog("Time for NERforTERGenEngine::generate is " + seconds + " seconds.");
	} // generate

	/**
	 * Drops the NERs that are already serialized and generates the rest.
	 * @param pCurrentTask Generator that invoked this method.
	 * @param pModel The Java Generator model.
	 */
	public void getNERforTER(Generator pCurrentTask, GeneratorModel pModel)
	{
		Object object = null;
		Hashtable nerList = pModel.getNerForTerSet();
		Object nerNames[] = nerList.keySet().toArray();
		String nerName_in = null;
		for (int i = 0; i < nerNames.length; i++)
		{
			nerName_in = (String)nerNames[i];
			object = getSerializedObject(nerName_in, SpecType.NER);
			// Only entries already serialized as ERModule are dropped; names serialized as any
			// other type are generated again.
			if (null != object && object instanceof ERModule)
			{
				// Removing from the live table while looping is allowed because the loop walks a
				// copied key array.
				nerList.remove(nerName_in);
			} // if
		} // for
		// When all NERs are already serialized, generate() is skipped, so no end marker is written
		// and the set is not cleared.
		if (!nerList.isEmpty())
		{
			generate(pCurrentTask, pModel);
		} // if
	} // getNERforTER

	/**
	 * Create an ERModule based on the NER name provided.
	 * @param pMainJavaGen Create the NER for this Generator.
	 * @param pModel The GeneratorModel
	 * @param pNerName_in The NER name.
	 * @return a ERModule.
	 * @throws JavaGenException Generation failure exception.
	 */
	public ERModule createNER(Generator pMainJavaGen, GeneratorModel pModel, String pNerName_in)
	throws JavaGenException
	{
		// Create the NER
		ERModule newNer = null;
		// Make sure the NER was tokenized
		String aRTNum = pNerName_in.trim();
		// Get the ID for the NER
		String dataKey = getUtils().getEVSKforNERType2(aRTNum, pMainJavaGen.getEnv().getDBConnection());
		if (!Statics.isNullOrBlank(dataKey))
		{
			newNer = mERGenEngine.buildNerForTer(pMainJavaGen, pModel, aRTNum, dataKey);
		}
		else
		{
			Logger.writeErrorLog("NER " + aRTNum + ": Fetching NER header failed");
		} // if dataKey
		return newNer;
	} // createNER

	/**
	 * @see com.brivoza.runtime.generator.engine.BaseGenEngine#initialize(com.brivoza.runtime.generator.GeneratorSpecAccess)
	 */
	public void initialize(GeneratorSpecAccess pSpecAccess) throws JavaGenException
	{
		((BaseGenEngine)mERGenEngine).initialize(pSpecAccess);
	} // initialize

	/**
	 * @see com.brivoza.runtime.generator.engine.BaseGenEngine#setUtils(com.brivoza.runtime.generator.engine.GenEngineUtil)
	 */
	public void setUtils(GenEngineUtil pUtils)
	{
		super.setUtils(pUtils);
		((BaseGenEngine)mERGenEngine).setUtils(getUtils());
	} // setUtils
} // NERforTERGenEngine
