/*
 * Fills the TER data map once from the native layer through JNI4Gen: the count first, then
 * parallel arrays of IDs, type codes and names. Each entry is stored under a trigger name built
 * from its ID and trigger option, with its trimmed name as the value.
 */
package com.brivoza.runtime.generator.engine.JNI;

import com.brivoza.base.util.Statics;
import com.brivoza.database.impl.trigger.JDBTriggerOption;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.JavaGenException;
import com.brivoza.runtime.generator.engine.TERGenEngine;
import com.brivoza.runtime.generator.jniinclude.JNI4Gen;
import com.brivoza.runtime.generator.jniinclude.JNIException;

public class TERGenEngineJNI extends TERGenEngine {

  /**
   * Fetches complete list of TERs and their 
   * names and populates the TER data map
   * with it.
   *
   * @param gen caller's reference
   */	
  protected void getTerList(Generator gen) throws JavaGenException
  {

      // Runs only while the map is empty, so later calls reuse the entries already loaded.
      if(getTerData().isEmpty()) {
        
        int numTers = getNumberOfTers();
        
        // The three arrays share one index and are sized by the count so GetTerIds can fill them.
        String[] ids = new String[numTers];
        short[] types = new short[numTers];
        String[] names = new String[numTers];
              
      try
      {
        
        JNI4Gen.GetTerIds(ids, types, names);
        
      }
      catch (JNIException e)
      {
        throw new JavaGenException(e);
      }
      
      String ter_ID = null, szType = null, ter_Name = null;
      
      for (int ii=0; ii<numTers; ii++)
      {
        ter_ID = ids[ii];
        szType = String.valueOf(types[ii]);
        // The short type code becomes a string key into the trigger-type map, e.g. 3 becomes "3".
        JDBTriggerOption triggerType  = (JDBTriggerOption)getTriggerTypes().get(szType);
        
        // Entries with a blank ID or a type with no trigger option are skipped.
        if (Statics.isNullOrBlank(ter_ID) ||
            Statics.isNullOrBlank(szType) ||
            Statics.isNullOrBlank(triggerType)) {
            continue; 
            }
        ter_Name = names[ii];
        if (Statics.isNullOrBlank(ter_Name)) {
            continue; 
            }
        String triggerID = getTriggerName(ter_ID.trim(), triggerType);
        getTerData().put(triggerID, ter_Name.trim());
      }
    }
  }
  
  protected void getTerList(String ID, Generator gen)
  {
      //NA 
  }
  
  private int getNumberOfTers() throws JavaGenException
  {
      int[] numTers = {0};
      
      try
      {
        JNI4Gen.GetNumberOfTers(numTers);
      }
      catch (JNIException e)
      {
        throw new JavaGenException(e);
      }
      
      return numTers[0];
  }
  
}
