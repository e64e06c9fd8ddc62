package com.brivoza.runtime.generator.engine;

import com.brivoza.base.spec.BusViewInfo;
import com.brivoza.base.spec.JoinInfo;
import com.brivoza.base.spec.SpecType;
import com.brivoza.base.util.Statics;
import com.brivoza.jas.net.NetManager;
import com.brivoza.runtime.generator.GenConstants;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.JavaGenException;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.generator.model.GeneratorModel;

import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * This is the base class for generating Business Views.  Subclasses
 * will implement the details of building the generation list
 * and loading the data definition to generate.
 */
public abstract class BSVWGenEngine extends BaseGenEngine 
{    
   // Subclass will build the set of objects to generate.
   protected abstract void buildGenList(GeneratorModel model);
    
   // Subclass will load the related data definition.
   protected abstract BusViewInfo buildBSVW(Generator generator,GeneratorModel model, String name)
   throws JavaGenException;
    
   /**
    * Creates a new instance of BSVWGenEngine
    */
   public BSVWGenEngine() 
   {
   }
   
   /**
    * Writes the end marker only when the run was not stopped, so a stopped run leaves no marker.
    */
   private void cleanupViewGen( GeneratorModel model )
   {
       String message = null;
       if (!isThreadTerminated())
       {
           // Save the end marker item
           saveObject(model, "AAA END OF BSVWS", "dummy", 2, true);
           message = "Business View generation finished";
       }
       else
       {
           message = "Business View generation stopped";
       }
       
       Logger.writeStatusLog( message );

       // "All Objects" runs report through the shared helper on slot 4; single-action runs use the
       // Generator status bar.
       if (model.getCurrentAction().equals("All Objects"))
       {
           // set the Progress Status bar to zero
           GenerateAllHelper.clearProgressBarGEN(4);
          
           // set done message
           if (!isThreadTerminated())
           { 
                GenerateAllHelper.setMessage("Finished Gen", 
                                            4, 
                                            FINISH);
           }
       }
       else
       {
           // set the Progress Status bar to zero
           Generator.clearStatusBar();

           if (!isThreadTerminated())
           { 
               Generator.setMessage(message);
           }
       }
       Generator.clearStatusBar(); 
   }

   /**
    * Builds the set of objects to be generated.
    * @param generator  Generator UI
    * @param model Generator model
    */
   public void buildGenSet(Generator generator,GeneratorModel model) 
   {    
       // A terminated thread leaves the BSVW set as it is.
       if (isThreadTerminated())
       {
          return;
       }
    
       String action = model.getCurrentAction();
       // Bit 4 of the generate-all option selects business views; without it nothing is added in
       // an "All Objects" run.
       if (action.equals("All Objects") && 
          ((model.getGenAllOption() & GenConstants.GEN_ALL_VIEWS) > 0)) 
       {
          // Build the list
          buildGenList(model);
          
          Generator.clearStatusBar();
       }
       else if (action.equals("Business Views")) 
       {
           // Cleared first so that only the one named view is generated.
           model.getBSVWSet().clear();
           // Add the one business view to the set     
           String bsvw = model.getBusinessView();
           if (bsvw != null && bsvw.trim().length() > 0)
           {
               model.addItemIntoBSVWSet(bsvw);
           }
           else
           {
               String message = "Please enter a valid Business View name"; 
               generator.showMessage(message, "No Business View Name Entered", 
                                                                JOptionPane.ERROR_MESSAGE);                   
           }          
       }
       
   }
    
   /**
    * Generates business views.
    * @param generator  Generator UI
    * @param model Generator model
    */
   public void generate(Generator generator, GeneratorModel model) 
   {
      BusViewInfo viewInfo = null;
      
      long startTime = System.currentTimeMillis( );
      
      // Get the list of items
      Object[] items = ( model.getBSVWSet( ) ).keySet(  ).toArray(  );
      
      // Generate the views in alphabetical order
      java.util.Arrays.sort(items);
      String message = "Generating " + items.length + " Business Views";
      
      /* log and display appropriate msges in the appropriate places*/
      
      boolean doSync = true;
      // Index into the sorted list where generation starts; nonzero when a run is being resumed.
      int startCount = model.getStartBsvw();
      
      if( model.getCurrentAction().equals("All Objects") )
      {
        if( (model.getGenAllOption() & GenConstants.GEN_ALL_VIEWS) > 0 
                                                || model.getIsBulkCoreGen() )
        {
            Logger.writeStatusLog(message);
            GenerateAllHelper.setMessage(items.length +" Business Views",     
                     4, 
                     INFO);
            GenerateAllHelper.setMinMaxProgress(startCount,items.length, 4);
            
            // notify that VIEW generation is going on
            setViewGen( true );
            setMaxViewCount( items.length );
            // set flag to notify the GSB FMD object that there are pending BSVWS to be
            // generated at the end of the loop...
            getGSB().setisBsvwPending(true);
        
            // Call delete all once per session
            if (!model.getIsResume() && !model.getIsBulkCoreGen() && 
                    (model.getGenAllOption() & GenConstants.GEN_ALL_VIEWS) > 0)
            {
                try
                {
                    // Before we generate, delete all the existing Business View Specs
                    NetManager netMgr = model.getNetManager();
                    netMgr.deleteSpecAll(SpecType.VIEW, 
                                         "DEFAULT", 
                                         "   ", 
                                         NetManager.SYNC, 
                                         null);
                    // After a successful delete-all, each saved view skips the per-item sync; if
                    // the delete fails, sync stays on.
                    doSync = false;
                }
                catch( Exception e)
                {
                   Logger.writeErrorLog("Deleting all Views failed !\n " + 
                                                                e.getMessage());
                   doSync = true;
                }
            }
        }
      }
      else
      {
        if( model.getCurrentAction().equals("Business Views") )
        {
          // items[0] assumes the set has exactly one entry; an empty set throws
          // ArrayIndexOutOfBoundsException here, outside the try block.
          message = "Generating Business View: " + items[0];
        }
        Logger.writeStatusLog(message);
        Generator.setMessage(message);
        // Set the progressbar to min/max
        Generator.setMaxProgress(items.length);
      }

      try 
      {
        
          // Loop thru objects
          name:
          for (int i = startCount; (i < items.length) && !isThreadTerminated(); i++) 
          {
            // Object name
            String name = (String)items[i];
            // Blank names are skipped without changing the progress count.
            if( Statics.isNullOrBlank(name) )
            {
                continue name;
            }
            
            // Clear
            viewInfo = null;
            
            try 
            {
               // Locate data definition - subclass specific
               Logger.writeStatusLog("Attempting to generate: " + name);
               viewInfo = createBSVW(generator,model, name);
               
               // A null viewInfo is only logged and then saved anyway by saveObject below.
               if(viewInfo != null)
               {
                   Logger.writeStatusLog("Generated: " + name);
               }
               else
               {
                   Logger.writeErrorLog("Could not generate: " + name);
               }
            }
            catch (JavaGenException je ) 
            {
               // decrement the view counter so the progress bar works
               setMaxViewCount( getMaxViewCount() - 1 );
               Logger.writeErrorLog(name + " has following error:", je);
               continue name;
            }
            catch( Exception ex)
            {
               // decrement the view counter so the progress bar works
               setMaxViewCount( getMaxViewCount() - 1 );
               Logger.writeErrorLog(name + " has following unhandled exception:", ex);
               continue name;
            }

            
            // Update the progress
            if( model.getCurrentAction().equals("All Objects") )
            {
                GenerateAllHelper.setProgressGen(i, 
                          4);
            }
            else
            {
               // Set the progressbar
               Generator.setProgress(i);
            }
            
            // save spec and Java source
            saveObject(model, name, viewInfo, 2, doSync);
            
            // For gc
            viewInfo = null;
            
          }
          
          // Skipped when an exception escapes the loop, so no end marker is written in that case.
          cleanupViewGen( model );
      }
      catch (Exception ex) 
      {
          Generator.setError("Exception in business view generation");
          Logger.writeErrorLog(ex);
      }
      finally
      {
        // Clear list for next time
        model.getBSVWSet( ).clear(  );
      }
      
      long stopTime = System.currentTimeMillis(  );
      long time = ( stopTime - startTime ) / 1000;
      Logger.writeStatusLog("BSVW generation time was " + time + " seconds.");
    
      // Shown even after an error or stop, replacing earlier messages.
      Generator.setMessage("Business view generation finished successfully");

   }


   /**
    * Creates a custom Business View. Valid only at generation time
    * @param generator  Generator UI
    * @param model Generator model
    * @param name name of the specification
    * @return Custom Business View
    */
   public BusViewInfo createBSVW(Generator generator, GeneratorModel model, String name ) throws JavaGenException
   {
       // Hook that subclasses may override; by default it just delegates to the abstract
       // buildBSVW.
       return buildBSVW(generator,model,name);
   }
    
    /**
     * Builds a minimal Business View Info object with the constructor
     * version that just sets the Business View name, field array,
     * field key array and join info, then sets the tables and
     * primary index.
     * @param name business view name
     * @param fieldArray Array of fields
     * @param keyArray Array of keys
     * @param joinInfo JoinInfo object
     * @param tables Array of tables
     * @param primaryIndex The number of the primary index
     * @return bvi BusViewInfo
     */
    protected BusViewInfo buildBVI(String name,                                     
                                   Vector fieldArray,                          
                                   Vector keyArray,
                                   JoinInfo joinInfo,
                                   Vector tables,
                                   int primaryIndex) 
    {
        BusViewInfo bvi = new BusViewInfo(name,fieldArray,keyArray,joinInfo);
        bvi.setTables(tables);
        bvi.setPrimaryIndex(primaryIndex);

        return bvi;
    }
    
    /**
     * This operation will add tables into the global GEN SET if
     * the call originated from the application     
     */
    protected void addTableItems(GeneratorModel model, String tableName )
    {
        // Tables are added only when shouldAddItemtoSet approves the current action and WebJITI
        // dependency flag.
        if( shouldAddItemtoSet(model.getCurrentAction(),
                               model.getIsWebJITIObjectDependency()) )
        {
            // Add the table name to the TABLE LIST set
            model.addItemIntoTableSet( tableName );
        }

    }
}
