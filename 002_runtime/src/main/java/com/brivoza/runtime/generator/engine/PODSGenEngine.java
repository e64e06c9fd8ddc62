/*
 * Drives the generation of PO data structures and their per-language prompts for every name in the
 * model's PO data structure set, leaving the actual building to subclasses through buildPODS and
 * buildPOPrompt. generate walks the names in sorted order, saving each structure and then one
 * prompt per model language through saveObject. It logs failures per item and carries on, and
 * checks isThreadTerminated between steps so that a stop request ends the run early. A closing
 * marker is saved only when the run was not stopped, and the model's set is emptied afterwards in
 * every case.
 */
package com.brivoza.runtime.generator.engine;

import com.brivoza.base.spec.POPrompt;
import com.brivoza.base.spec.POStruct;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.JavaGenException;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.generator.model.GeneratorModel;

import java.util.Arrays;
import java.util.Vector;

/**
 * PODataStructure & PO Prompt Generation Engine.
 */
public abstract class PODSGenEngine extends BaseGenEngine
{
    protected abstract POStruct buildPODS( Generator gen, String poName )
        throws JavaGenException;

    protected abstract POPrompt buildPOPrompt( Generator gen, GeneratorModel model, String poName, String languageCode )
        throws JavaGenException;

	/**
	 * Stub. Nothing needed.
	 */
	public void buildGenSet( Generator gen, GeneratorModel model )
	{
		// stub
	}

	public void generate(Generator gen, GeneratorModel model) 
	{
		long start = System.currentTimeMillis();
		POStruct podata = null;
		POPrompt poprompt = null;
        
		Object impInfo = null;
        
		// Names are sorted so that items are generated and saved in a stable alphabetical order.
		Object[] dsnames = model.getPODataStructureSet().keySet().toArray();
		Arrays.sort(dsnames);
		String message = "Generating " + dsnames.length + " PO Data Structure Items";
		Logger.writeStatusLog(message); 
		Generator.setMessage(message);
		Generator.setMaxProgress(dsnames.length);

		Vector languages = model.getLanguages();

		// The pending flag is set on the GSB only when the current action is "All Objects".
		if(model.getCurrentAction().equals("All Objects"))
		{
			getGSB().setisPODstrPending(true);
		}

		try
		{
			// Exceptions for one item are caught inside the loop, so a failing item is logged and
			// generation continues with the next.
			for( int i=0; i < dsnames.length && !isThreadTerminated(); i++ ) 
			{
				String dsItem = (String)dsnames[i];
				try
				{
					Logger.writeStatusLog("Attempting to generate: PODATA" + dsItem);
					podata = createPODataStructure(gen, dsItem);
					if(podata != null)
					{
						Logger.writeStatusLog("Generated: PODATA" + dsItem);
					} 
					else
					{
						Logger.writeErrorLog("Could not generate: PODATA" + dsItem);
					}

					// The structure is passed to saveObject even when building it returned null.
					saveObject(
						model,
						dsItem,
						podata,
						7,
						true); 
									
					for (int j = 0; j < languages.size() && !isThreadTerminated(); j++)
					{
						Logger.writeStatusLog("Attempting to generate: POP" + dsItem);
						poprompt = createPOPrompt(gen, model, dsItem, (String)languages.elementAt(j));
						if (poprompt != null)
						{
							Logger.writeStatusLog("Generated: POP" + dsItem);
						}
						else
						{
							Logger.writeErrorLog("Could not generate: POP" + dsItem);
						}
						
						Generator.setProgress(i);							
						saveObject(
							model,
							dsItem,
							poprompt,
							6,
							(String) languages.elementAt(j),
							true);						
					}
				}
				catch(JavaGenException jge)
				{
					Logger.writeErrorLog(dsItem + " has following error:", jge );				
				}
				catch(Exception ex)
				{
					Logger.writeErrorLog(dsItem + " has following unhandled exception:", ex );				
				}
			}
            
			impInfo = null;
			if( !isThreadTerminated() ) 
			{
				// After a complete, unstopped run, a marker object is saved under a fixed name as
				// the last item.
				saveObject(model, "AAA END OF PODSTR", "dummy", 6, true);
				Logger.writeStatusLog("PO Data Structure generation finished");
			}
			else
			{
				Logger.writeStatusLog("PO Data Structure generation stopped");
			}

			Generator.clearStatusBar();
		}
		catch( Exception ex) 
		{
			Generator.setError("Exception in PO generation");
			Logger.writeErrorLog(ex);
		} 
		finally 
		{
			//-- clear entire data structure cache
			model.getPODataStructureSet().clear();
		}
		
		long stop = System.currentTimeMillis();
		// Integer division truncates the elapsed time; for example, 1999 ms is reported as 1
		// second.
		long time = (stop - start) / 1000;
		Logger.writeStatusLog("Total time to generate all PODstrs is: " + time + " seconds.");		
	}

	public POStruct createPODataStructure(Generator gen, String dsName) 
		throws JavaGenException
	{
		return buildPODS( gen, dsName );
	}

	public POPrompt createPOPrompt(Generator gen, GeneratorModel model, String dsName, String lang) 
		throws JavaGenException
	{
		return buildPOPrompt( gen, model, dsName, lang );
	}

}
