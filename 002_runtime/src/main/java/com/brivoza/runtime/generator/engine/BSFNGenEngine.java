package com.brivoza.runtime.generator.engine;

import com.brivoza.base.spec.BSFNBLCSpec;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.JavaGenException;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.generator.model.GeneratorModel;

import java.util.Hashtable;

/**
 * This is the base class for generating BSFN Modules.
 */
public abstract class BSFNGenEngine extends BaseGenEngine 
{   
   /**
    * Caches loaded specs by BSFN name for the life of the engine; 1009 is the initial table
    * capacity.
    */
   private Hashtable mList;

   /**
    * May return null; getBFinfo passes that on without caching it.
    */
   protected abstract BSFNBLCSpec getOneBF(String name) throws JavaGenException;
    
   /**
    * Creates a new instance of BSFNGenEngine
    */
   public BSFNGenEngine() 
   {
      mList = new Hashtable(1009);
   }
   
   /**
    * Dummy.
    * @param generator  Generator UI
    * @param model Generator model
    */
   public void buildGenSet(Generator generator,GeneratorModel model) 
   {
   }
    
   /**
    * Generates Business Functions
    * @param generator  Generator UI
    * @param model Generator model
    */
   public void generate(Generator generator,GeneratorModel model) 
   {
      long startTime = System.currentTimeMillis();
      BSFNBLCSpec bsfnInfo = null;
      
      // Get BSFN list
      Object[] items = (model.getBSFNSet( )).keySet(  ).toArray(  );
      
      String message = "Generating "+items.length+" business functions";
      Logger.writeStatusLog(message);
      Generator.setMessage(message);
      Generator.setMaxProgress(items.length);
      
      // Loop through each item
      for (int x = 0; x < items.length; x++) 
      {
          String name = (String)items[x];
          try 
          {
              // Load spec
              bsfnInfo = getBFinfo(name);
              
              // Save spec
              model.addItemIntoDataStructureSet( bsfnInfo.dsName );
              saveObject(model,name,bsfnInfo,17,true);
                            
              // Update the progress for the loop
              Generator.setProgress(x);
              Logger.writeStatusLog("Generated BSFN: "+name);
          }
          catch (JavaGenException je)
          {
              Logger.writeErrorLog("Error generating BSFN: "+name,je);
          }
          catch (Exception e)
          {
              Logger.writeErrorLog(name+" has following unhandled exception:",e);
          }
      }
      // Cleared after the loop so the next run starts with an empty set, even when some items
      // failed.
      model.getBSFNSet( ).clear(  );
      
      long stopTime = System.currentTimeMillis();
      // Integer division truncates, so a run of 1999 ms is logged as 1 second.
      long time = ( stopTime - startTime ) / 1000;
      Logger.writeStatusLog("BSFN generation time is "+time+" seconds.");
   }
   
   /**
    * Loads a single Business Function.
    *
    * @param name Name of the BF
    * @return bsfnInfo BSFNBLCSpec
    * @exception JavaGenException Error loading BSFN data definition
    */
   public BSFNBLCSpec getBFinfo(String name)
   throws JavaGenException 
   {
      BSFNBLCSpec bsfnInfo = null;
      
      // See if in cache
      bsfnInfo = (BSFNBLCSpec)mList.get(name);
      
      if (bsfnInfo == null) 
      {
         // Load BF - subclass specific
         bsfnInfo = getOneBF(name);
         
         // Only successful loads are cached, so a missing BSFN is looked up again on every
         // request.
         if (bsfnInfo != null) 
         {
            // Cache the loaded spec
            mList.put(name,bsfnInfo);
         }
      }
      return bsfnInfo;
   }
}
