package com.brivoza.runtime.generator.engine.JNI;

import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.spec.POControl;
import com.brivoza.base.spec.POPrompt;
import com.brivoza.base.spec.POStruct;
import com.brivoza.base.spec.POTabPage;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.JavaGenException;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.generator.engine.DDGenEngine;
import com.brivoza.runtime.generator.engine.PODSGenEngine;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;
import com.brivoza.runtime.generator.jniinclude.DDInfoSpec;
import com.brivoza.runtime.generator.jniinclude.JNI4Gen;
import com.brivoza.runtime.generator.jniinclude.JNIException;
import com.brivoza.runtime.generator.model.GeneratorModel;

import java.util.Vector;

/**
 * Builds PO data structures and PO prompts from specs read through the JNI4Gen native calls.
 */
public class PODSGenEngineJNI extends PODSGenEngine
{
	protected POStruct buildPODS(Generator gen, String dataStructureName) throws JavaGenException
	{
      int poItemCount = 0;
      POStruct spec=new POStruct(); //returning struct
		// Fixed buffer of 1000 slots filled by the native call; the count it reports is used as
		// is, so it is never checked against this size.
		int [] myArray = new int[1000]; //array of id items
		int [] tempArray = new int[1]; //number of items returned from FetchIDItemsFromTemplate
		Long [] idArray; //array of long number of id items
		
		// A null or blank name yields null rather than an empty struct, so callers must handle
		// null.
		if(dataStructureName == null || dataStructureName.trim().length() == 0)
         return null;
      
		try
		{
         JNI4Gen.FetchIDItemsFromTemplate(dataStructureName, tempArray, myArray);
			// The native call reports its item count through this one-slot array, which is how an
			// int is returned by reference.
			poItemCount = tempArray[0];
      }
      catch (JNIException e)
      {
       	Logger.writeErrorLog(e.getMessage());
       	// A native failure is logged and turned into null, unlike buildPOPrompt, which rethrows.
       	return null;
      }
				
		spec.setDataStructureName(dataStructureName);
		// Copies only the first poItemCount entries; a count of 0 gives an empty id array, not
		// null.
		idArray=new Long [poItemCount];
		for(int i=0;i<poItemCount;i++)
			idArray[i]=new Long((long) myArray [i]);
		spec.setIdItems(idArray);	
    	
		return spec;
	}
	
	/**
	 * Builds the prompt in two passes: first collect controls and tab pages, then file each
	 * control under its tab page.
	 */
	protected POPrompt buildPOPrompt(Generator gen, GeneratorModel model, String poName, String appName) throws JavaGenException
	{
      if(poName == null || poName.trim().length() == 0)
         return null;
    
      short [] tempArray = new short[1]; //number of items returned from FetchPOItemNumber
      int poItemCount = 0;
      boolean bNormJITI = true;
      
      // Web JITI models fetch with bNormJITI false; every other model uses the normal fetch.
      if (model.isWebJITI())
          bNormJITI = false;

      try
      {
          JNI4Gen.FetchPOItemNumber(poName,tempArray, bNormJITI); //number of PO items to fetch
      }
      catch(JNIException e)
      {
          throw new JavaGenException(e);
      }
      
      poItemCount = tempArray[0];
		POPrompt pPOPrompt=new POPrompt();

		Vector controls=new Vector();
		POTabPage tabPage=null;
		DDInfo ddInfo = null;
		
      DDGenEngine ddGenEngine = gen.getDDGenEngine();
		// Each FetchNextPOItem call returns the next item of the set opened by FetchPOItemNumber,
		// so the loop count must match that count.
		for(int i=0;i<poItemCount;i++)
		{
			ControlSpec controlSpec=new ControlSpec();
	       	DDInfoSpec  ddInfoSpec  = new DDInfoSpec();
			
			JNI4Gen.FetchNextPOItem(controlSpec, ddInfoSpec, appName);
            
			// Types 4 and 10 carry a data item and get DDInfo, type 5 has none, type 17 is a tab
			// page; any other type is skipped.
			switch(controlSpec.nControlType)
			{
				case 4:
				case 10:
					ddInfo = ddGenEngine.createDDInfo(gen,model,ddInfoSpec);   

						//outside a generate-all run, or when tracking web JITI dependencies, record the data item
					if ((!model.getCurrentAction().equals("All Objects")) 
							|| model.getIsWebJITIObjectDependency())
					{
						// Skipped during an "All Objects" run unless web JITI dependency tracking
						// is on.
						model.addItemIntoDDSet(ddInfoSpec.szDict);
					}												
					
					POControl tempControl = new POControl(controlSpec.nControlType, //type
										  controlSpec.idControl, //control id
								  		  controlSpec.idAssocText, //associated text control id
								  		  Statics.TrimEscapeChar(controlSpec.szText, '&'),
								  		  new Long((long)controlSpec.idObject), //dd glossary id 
									      ddInfo,//ddinfo 
										  controlSpec.szPOGlossaryOverride, null);
					controls.add(tempControl);
					break;
				case 5:
					controls.add(new POControl(controlSpec.nControlType, //type
										  controlSpec.idControl, //control id
								  		  controlSpec.idAssocText, //associated text control id
								  		  controlSpec.szText,
								  		  new Long((long)controlSpec.idObject), //dd glossary id 
									      null,//ddinfo 
									      null, null));
					break;
				case 17:
					tabPage = new POTabPage(controlSpec.nControlType,
							controlSpec.idControl, 
							controlSpec.idAssocText, 
							Statics.TrimEscapeChar(controlSpec.szText, '&'),
							new Long((long)controlSpec.idObject), null);
					// Tab pages must all be added before the second pass, which looks them up by
					// page number.
					pPOPrompt.addTabPageInOrder(tabPage);
					break;
			}
		}
		// Frees the native item set only after the loop; an exception inside the loop skips this
		// call.
		JNI4Gen.FreePOItems();
		//now we have all the controls in controls Vector and all the TabPage in pPOPrompt pOTabPage Vector
		//Go over control vector and assign control into the pOControls Vector of its appropriate tab page.
		for (int i=0; i<controls.size(); i++)
		{
			POControl control2=(POControl)controls.elementAt(i);
			// A control whose page number has no matching tab page depends on what getTabPage
			// returns for it.
			POTabPage tPage=pPOPrompt.getTabPage(control2.getPageNumber());
			tPage.addControlInOrder(control2);
		}

		//we are done building POPrompt data structure returning
		return pPOPrompt;
	}	
}
