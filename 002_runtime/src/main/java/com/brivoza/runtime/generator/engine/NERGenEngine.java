package com.brivoza.runtime.generator.engine;

import com.brivoza.base.util.Statics;
import com.brivoza.runtime.er.ERModule;
import com.brivoza.runtime.generator.GenConstants;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.GeneratorSpecAccess;
import com.brivoza.runtime.generator.JavaGenException;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.generator.model.GeneratorModel;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * The NERGenEngine is responsible for generating its data object (ERModule).
 * This class implements the following abstract methods of BaseGenEngine:
 *  public abstract void buildGenSet(Generator pCurrentTask, GeneratorModel pModel);
 *  public abstract void generate(Generator pCurrentTask, GeneratorModel pModel);
 */
public class NERGenEngine extends BaseGenEngine
{
	/**
	 * The ERGenEngine to use.
	 */
	private ERGenEngine mERGenEngine;


	/**
	 * Constructor.
	 */
	public NERGenEngine()
	{
		super();

		mERGenEngine = (ERGenEngine)GenEngineFactory.getEngine(GenEngineFactoryType.EVENT_RULE);
	} // NERGenEngine

	/**
	 * If the Action Type is "All Objects" then build the full set
	 * of NER names for the selected EnterpriseOne environment.
	 * If the Action Type is "NERs" then build the set
	 * based on what the user entered in the Action field.
	 * @param pCurrentTask Generator that spawned the generate() method.
	 * @param pModel The Java Generator model.
	 */
	public void buildGenSet(Generator pCurrentTask, GeneratorModel pModel)
	{
		// Check for termination
		if (isThreadTerminated())
		{
			return;
		} // if

		// Get an array of the NER names based on the Action Type and Action fields
		String actionType = pModel.getCurrentAction();
		// A full rebuild happens only when bit 0x10 of the gen-all option is set; with any other
		// option this engine leaves the NER set as it was.
		if (actionType.equals("All Objects") && ((pModel.getGenAllOption() & GenConstants.GEN_ALL_NERS) > 0))
		{
			// The set is cleared before filling so names from an earlier run are never generated
			// again.
			pModel.getNERSet().clear();

			// Get all of the NER names from the DB and add to the list of NER names to generate
			Vector<String> listOfNers = new Vector<String>(getUtils().getListOfNERs(pCurrentTask.getEnv().getDBConnection()));
			Object[] nerNames_do = listOfNers.toArray();
			String nerName_in = null;
			for (int i = 0; i < nerNames_do.length; i++)
			{
				nerName_in = (String)nerNames_do[i];
				pModel.addItemIntoNERSet(nerName_in);
			} // for i
			Generator.clearStatusBar();
		}
		else if (actionType.equals("NERs"))
		{
			pModel.getNERSet().clear();

			String nerName_in = pModel.getNerName();
			// Only search when a NER name was entered
			if (!Statics.isNullOrBlank(nerName_in))
			{
				// Get the list of NER names from the DB based on the search string
				Vector<String> listOfNers = getUtils().getListOfNERsByNerName(pCurrentTask.getEnv().getDBConnection(), nerName_in);
				Iterator<String> iterator = listOfNers.iterator();
				// Add the NERs to the list of NERs that will be generated
				while (iterator.hasNext())
				{
					nerName_in = iterator.next();
					pModel.addItemIntoNERSet(nerName_in);
				} // while
			}
			else
			{
				// With a blank name the set stays empty after the clear, so a following generate()
				// only writes the end marker.
				pCurrentTask.showMessage("Please enter a valid NER name", "No NER Name Entered", JOptionPane.ERROR_MESSAGE);
			} // if
		} // if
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
		boolean generate_done = true;

		// Sorting fixes the order, so a resume index from getStartNer() points at the same NER on
		// every run.
		Object[] nerNames_do = pModel.getNERSet().keySet().toArray();
		Arrays.sort(nerNames_do);
		String stat_msg = "Generating " + nerNames_do.length + " NERs";
		int starting = pModel.getStartNer();

		// Info for Gen All
		boolean genAll = false;
		boolean genNER = false;
		boolean isResume = pModel.getIsResume();
		if (pModel.getCurrentAction().equals("All Objects"))
		{
			genAll = true;
			if (((pModel.getGenAllOption() & GenConstants.GEN_ALL_NERS) > 0) || pModel.getIsBulkCoreGen())
			{
				genNER = true;
				Logger.writeStatusLog(stat_msg);
				// Slot 16 is this engine's progress channel in GenerateAllHelper; the same value
				// is used for progress and clearing below.
				GenerateAllHelper.setMessage(nerNames_do.length + " NERs", 16, INFO);
				GenerateAllHelper.setMinMaxProgress(starting, nerNames_do.length, 16);
				setNerGen(genNER);
				setMaxNerCount(nerNames_do.length);
				getGSB().setisNerPending(true); // mark NER generation as pending
				// generate_done is already true and this branch sets it to true again, so every
				// save below passes true.
				if (!isResume && !pModel.getIsBulkCoreGen())
				{
					generate_done = true;
				} // if
			} // if
		}
		else
		{
			if (pModel.getCurrentAction().equals("NERs") && nerNames_do.length > 0)
			{
				// Only the "NERs" action reads element 0 here, and only when the set is not
				// empty.
				stat_msg = "Generating NER " + nerNames_do[0];
			} // if
			Logger.writeStatusLog(stat_msg);
			Generator.setMessage(stat_msg);
			Generator.setMaxProgress(nerNames_do.length);
		} // if

		ERModule builtNER = null;
		String nerName = null;
		// Generate the NERs
		for (int i = starting; (i < nerNames_do.length) && !isThreadTerminated(); i++)
		{
			try
			{
				nerName = (String)nerNames_do[i];
				Logger.writeStatusLog("Attempting to generate: "+ nerName);

				// Create the NER
				builtNER = createNER(pCurrentTask, pModel, nerName);

				// Make sure the NER got a chance to build correctly before sending it to be saved
				if (builtNER != null)
				{
					Logger.writeStatusLog("Generated: " + nerName);
				}
				else
				{
					Logger.writeErrorLog("Could not generate NER: " + nerName);
				} // if builtNER

				// Send the NER to be saved
				if (genAll)
				{
					GenerateAllHelper.setProgressGen(i, 16);
				}
				else
				{
					Generator.setProgress(i);
				} // if genAll
				// A null builtNER is still passed to saveObject, so a failed build is saved under
				// its name along with the successful ones.
				saveObject(pModel, nerName, builtNER, 15, generate_done);
			}
			catch (JavaGenException ex)
			{
				// A failed NER lowers the expected total, so completion counting matches the NERs
				// that reached a save.
				setMaxNerCount(getMaxNerCount()-1);
				Logger.writeErrorLog("Could not generate : " + nerName + ". Error: ", ex);
			}
			catch (Exception ex)
			{
				setMaxNerCount(getMaxNerCount()-1);
				Logger.writeErrorLog(nerName + " has following unhandled exception:", ex);
			} // try
		} // for

		// Check if the generation was terminated
		if (!isThreadTerminated())
		{
			stat_msg = "NER generation finished";
			// Create a dummy object to indicate that this is the end of the set of NERs
			String endOfNERs = "AAA END OF NERS";
			String dummy = "dummy";
			saveObject(pModel, endOfNERs, dummy, 15, true);
			Logger.writeStatusLog(stat_msg);
		}
		else
		{
			stat_msg = "NER generation stopped";
			Logger.writeStatusLog(stat_msg);
		}

		// Update UI for completion of Java NER generation
		if (genAll)
		{
			GenerateAllHelper.clearProgressBarGEN(16);
			// Only let the set message if we are not in the process of terminating the connection
			// This allows the first message back to the UI to be "we are trying to kill generation"
			if (!isThreadTerminated())
			{
				GenerateAllHelper.setMessage("Finished Gen", 16, FINISH);
			} // if
		}
		else
		{
			Generator.clearStatusBar();
			// Only let the set message if we are not in the process of terminating the connection
			// This allows the first message back to the UI to be "we are trying to kill generation"
			if (!isThreadTerminated())
			{
				Generator.setMessage(stat_msg);
			} // if
		} // if genAll

		// Clearing after the run means a second generate() call has nothing to do until
		// buildGenSet() refills the set.
		pModel.getNERSet().clear();

		long stopTime = System.currentTimeMillis();
		long diffTime = (stopTime - startTime);
		seconds = diffTime / 1000;
		Logger.writeStatusLog("Time for NERGenEngine::generate is " + seconds + " seconds.");
	} // generate

	/**
	 * Create an ERModule based on the NER name provided.
	 * @param pMainJavaGen Create the NER for this Generator.
	 * @param pModel The GeneratorModel.
	 * @param pNerName_in The NER name.
	 * @return a ERModule.
	 * @throws JavaGenException Generation failure exception.
	 */
	public ERModule createNER(Generator pMainJavaGen, GeneratorModel pModel, String pNerName_in) throws JavaGenException
	{
		// Create the NER
		ERModule newNer = null;

		// Make sure the NER was tokenized
		String aRTNum = pNerName_in.trim();

        // Get the ID for the NER
        String dataKey = getUtils().getEVSKforNER(aRTNum, pMainJavaGen.getEnv().getDBConnection());
		// Without a key no build is attempted and null is returned; the caller treats this as a
		// failed NER, not an exception.
		if (!Statics.isNullOrBlank(dataKey))
		{
			newNer = mERGenEngine.buildNER(pMainJavaGen, pModel, aRTNum, dataKey);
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
		mERGenEngine.initialize(pSpecAccess);
	} // initialize

	/**
	 * @see com.brivoza.runtime.generator.engine.BaseGenEngine#setUtils(com.brivoza.runtime.generator.engine.GenEngineUtil)
	 */
	public void setUtils(GenEngineUtil pUtils)
	{
		super.setUtils(pUtils);
		// The delegate engine must share this engine's utilities, so every setUtils call is
		// forwarded after the base class stores it.
		mERGenEngine.setUtils(getUtils());
	} // setUtils
} // NERGenEngine
