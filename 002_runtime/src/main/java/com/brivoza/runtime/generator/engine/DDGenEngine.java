/*
 * Abstract engine that collects data dictionary item names into the model and then builds, caches
 * and saves one DDInfo spec per item and per language. buildGenSet fills the model's DD set,
 * either from an F9200 query for a bulk run or from the single alias typed by the user. generate
 * then walks the sorted names from the model's start position and calls genDD for each language;
 * genDD gets a DDInfo from the serialized store, the in-memory cache or the subclass's
 * buildDDInfo. mDictListFailed carries a failed name query from buildGenSet into generate, so
 * buildGenSet must run first.
 */
package com.brivoza.runtime.generator.engine;

import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.spec.BSFNBLCSpec;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.spec.SpecType;
import com.brivoza.base.util.Statics;
import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBCompositeSelection;
import com.brivoza.database.base.JDBConjunctionOp;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBResultSet;
import com.brivoza.database.base.JDBSortDirection;
import com.brivoza.database.base.JDBSortField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.serviceobj.F9200;
import com.brivoza.runtime.generator.GenConstants;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.JavaGenException;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.generator.jniinclude.DDInfoSpec;
import com.brivoza.runtime.generator.model.GeneratorModel;
import com.drarirex.pt.e1.base.metadata.dictionary.IDDDict;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Subclasses supply the spec-source specific reading through the three abstract methods; the rule
 * helpers here may also generate business function specs and register data structures in the model
 * as a side effect.
 */
public abstract class DDGenEngine extends BaseGenEngine implements Runnable
{
   ////////////////////////////////
   // Membership variables 
   ///////////////////////////////
   private Hashtable 	mBsfnDSNames	     = new Hashtable(3001);
   /**
    * DDInfo cache keyed by "dd_lang" as built by getDDInfoCacheKey; it is private and this class
    * only adds entries, so it grows for the life of the engine.
    */
   private Hashtable 	mInfos			     = new Hashtable(100003);
   /**
    * Once true, setNextNumberSystemInfo does nothing for the rest of this engine's life.
    */
   private boolean 	    mHaveDoneNextNumberBF = false;
   /**
    * Set by fillDictList when the name query fails, reset at the start of buildGenSet, and read
    * and reset by generate so the failure blocks exactly one generation run.
    */
   private boolean      mDictListFailed       = false;

   // Spec-source specific work of the subclasses
   protected abstract DDInfo buildDDInfo(Generator generator, GeneratorModel genModel, String ddDict, String langId)
      throws JavaGenException;
   /**
    * Called by both getDDDict overloads with whichever connection the caller has.
    */
   protected abstract IDDDict fetchDDDict(JDBDatabaseAccess dbAccess, String ddict) throws JavaGenException;
   /**
    * Called by both getDDDictWithControlText overloads.
    */
   protected abstract IDDDict fetchDDDictWithControlText(JDBDatabaseAccess dbAccess, String ddict)
      throws JavaGenException;

   ///////////////////////////////////
   // public interface
   ////////////////////////////////////


   /**
    * Builds the set of data dictionary items to generate as selected by the user.
    * 
    * @param generator The Generator object.
    * @param model   The model object that has the GUI parameterized to initiate the
    * data retrieval. 
    */
   @Override
   public void buildGenSet( Generator generator, GeneratorModel model )
   {
      // Cleared first so a failure left over from an earlier run cannot stop this one.
      mDictListFailed = false;

      // A terminated thread leaves the DD set exactly as it was.
      if( isThreadTerminated() )
         return;


      String action = model.getCurrentAction();
      // Bulk collection needs both the "All Objects" action and the GEN_ALL_DDS bit; "All Objects"
      // without that bit adds nothing here, and generate then works on whatever the set already
      // holds.
      if( action.equals(
            "All Objects" ) 
            && (model.getGenAllOption() & GenConstants.GEN_ALL_DDS ) > 0 )
      {		
         // bulk generation
         Generator.setMessage("Fetching all data dictionary names ..." );
         // Adds every selected name to the model's DD set, or sets mDictListFailed if the query
         // throws.
         fillDictList( generator, model );

         // don't forget to clear progress bar
         Generator.clearStatusBar();
      } 
      else if( action.equals(
            "Data Dictionary" ) )
      {		
         // single object generation
         model.getDDSet().clear();
         // Cleared so the set holds only the one alias entered by the user.
         String ddName = model.getDdAlias();
         // Null, empty or whitespace-only aliases are rejected with a message and nothing is
         // added.
         if( ddName != null && ddName.trim().length() > 0 )
         {
            model.addItemIntoDDSet( ddName );
         }
         else
         {
            generator.showMessage( "Please enter a valid Data Dictionary name",
                  "No Data Dictionary Name Entered", 
                  0 ); 
            return;
         }
      }
   }

   /**
    * This is the main generation method.  Every data dictionary item in the model
    * is generated for each selected language and saved.
    * 
    * @param generator The Generator object.
    * @param model The model object that has the GUI parameterized to initiate the
    * data retrieval. 
    */
   @Override
   public void generate( Generator generator, GeneratorModel model )
   {

      // The name list could not be read completely, so nothing is deleted or generated.
      if( mDictListFailed )
      {
         // Resets the flag and drops the set so the next run starts fresh, then logs and returns
         // before any delete or save happens.
         mDictListFailed = false;
         model.getDDSet().clear();
         Generator.setError( "Data dictionary item names could not be retrieved" );
         Logger.writeErrorLog( "Data Dictionary generation not started: item names could not be retrieved" );
         return;
      }

      long start = System.currentTimeMillis();

      Vector languagesVector = model.getLanguages();
      Object[] itemNames =  model.getDDSet().keySet().toArray();
      // Sorting gives a fixed order, so the start index read from the model points at the same
      // names on every run over the same set.
      Arrays.sort( itemNames );

      String status = "Generating " + itemNames.length + " Data Dictionary Items";
      // Index into the sorted names where the item loop begins; it is also the initial bulk
      // progress position.
      int progress = model.getStartDD();
      int itemNo = 0;
      boolean isDDexists = true;

      // Single-object path: the generator's own progress bar is sized to the number of names.
      if ( !model.getCurrentAction().equals( "All Objects" ) )
      {
         if( model.getCurrentAction().equals( "Data Dictionary" ) )
            status = "Generating Data Dictionary: " + itemNames[0];

         Logger.writeStatusLog( status );

         Generator.setMessage( status );
         Generator.setMaxProgress( itemNames.length ); 

      }
      else
      {
         // Bulk path, taken either for a full DD generation or for a bulk core generation.
         if( (model.getGenAllOption() & GenConstants.GEN_ALL_DDS ) > 0
               || model.getIsBulkCoreGen()
         )
         {
            Logger.writeStatusLog( status );
            GenerateAllHelper.setMessage( 
                  itemNames.length + " DDs",
                  64,
                  INFO );

            setDDGen( true );
            setMaxDDCount( itemNames.length );
            itemNo = progress;
            // Account for each selected language
            if ( languagesVector.size() > 0 )
            {
               // The bulk maximum counts item and language pairs, for example 500 items and 3
               // languages give 1500; genDD lowers it by one for each pair that fails.
               setMaxDDCount( getMaxDDCount() * languagesVector.size() );
               Logger.writeStatusLog( "Generating " + 
                     getMaxDDCount() + 
                     " Data Dictionary Items for all chosen languages" );
            }

            GenerateAllHelper.setMinMaxProgress( 
                  itemNo, 
                  getMaxDDCount(), 
                  64 );
            getGSB().setisDDPending( true );

            // Only a fresh full run deletes every existing DICT spec first; isDDexists then
            // becomes false for saveObject. If the delete throws, the error is logged, isDDexists
            // stays true and generation continues.
            if ( !model.getIsResume() && !model.getIsBulkCoreGen() )
            {
               try
               {
                  deleteSpecsOfType( SpecType.DICT,model, true );

                  isDDexists = false;
               }
               catch (Exception e)
               {
                  String msg = "Deleting all DDs failed !\n "+e.getMessage();
                  Logger.writeErrorLog( msg );
               } 		   
            }
         }
      } 	   


      try
      {
         Object jniobj = null;

         // Termination is checked only between items, so all languages of the current item are
         // finished before the loop stops.
         for( int i = progress; i < itemNames.length && !isThreadTerminated(); i++ )
         {
            String key = (String)itemNames[i];

            for( int j = 0; j < languagesVector.size(); j++ )
            {
               String language = (String)languagesVector.elementAt( j );

               // genDD returns the updated progress position, which is passed on to the next call.
               itemNo = genDD( key, language, generator, model, itemNo, i, isDDexists );
            } // for each language loop...
         }  // for the item loop 


         jniobj = null;	   

         if( !isThreadTerminated() )
         {
            // The end marker is saved only when the loop ran to completion, not when it was
            // stopped.
            saveObject( model, "AAA END OF DDS", "dummy", 4, true );
            status = "Data Dictionary generation finished";
            Logger.writeStatusLog(status); 
         }
         else
         {
            status = "Data Dictionary generation stopped";
            Logger.writeStatusLog(status);
         }

         // Each mode clears its own progress display, and a finish message is shown only if the
         // run was not stopped.
         if( model.getCurrentAction().equals( "All Objects" ) )
         {
            GenerateAllHelper.clearProgressBarGEN(
                  64 );                
            if( !isThreadTerminated() )
               GenerateAllHelper.setMessage(
                     "Finished Gen", 
                     64,
                     FINISH);
         }
         else
         {
            Generator.clearStatusBar();		   
            if( !isThreadTerminated() )
               Generator.setMessage( status );		   
         }

         // The generator status bar is cleared in both modes, including after the bulk display.
         Generator.clearStatusBar();	

      } 
      catch( Exception e )
      {
         Generator.setError( "Exception in data dictionary item generation" ); 
         Logger.writeErrorLog( e );       
      }
      finally
      {
         // Always empties the DD set, even after an exception, so the next buildGenSet does not
         // add names to stale ones.
         model.getDDSet().clear();
      }

      long stop = System.currentTimeMillis();
      // Whole seconds, truncated; 2999 ms is reported as 2.
      long gensecs = (stop - start)/1000;

      Logger.writeStatusLog( "Dictionary generation time = " + gensecs + " seconds.");

   } // end generate

   /**
    * Generates and saves one data dictionary item for one language.
    * 
    * @return the next progress position.
    */
   private int genDD( String key, String language, Generator generator, GeneratorModel model,
         int itemNo, int index, boolean isDDexists )
   {
      // Advanced only in "All Objects" mode; the single-object path reports progress by item index
      // instead.
      int nextItemNo = itemNo;

      StringBuffer keySB = new StringBuffer();
      // Builds the log label as the key, an underscore and the logged language string.
      keySB.append( key ).append( "_" ).append( GenEngineUtil.getLogLangStr(language) );
      String log = keySB.toString();

      Logger.writeStatusLog( "Attempting to generate: "  + log );              
      try
      {			        	 

         // If this throws, the progress and save steps below are skipped for this pair and the
         // matching catch adjusts the count.
         DDInfo info = createDDInfo( generator, model, key, language );		           	           	

         if( model.getCurrentAction().equals( "All Objects" ) )
            GenerateAllHelper.setProgressGen( 
                  nextItemNo++, 
                  64 ); 
         else
            Generator.setProgress( index );
         saveObject( model, key, info, 4, language, isDDexists );

         Logger.writeStatusLog( "Generated: "  + log );                  
      }

      catch ( JavaGenException e )
      {
         // Lowers the bulk maximum for each failed pair so that the total matches the pairs
         // actually saved; the error is logged and the loop goes on with the next pair.
         setMaxDDCount( getMaxDDCount() - 1);
         Logger.writeErrorLog( key + " has following error:", e );		     				  		                              
      }
      catch( Exception e )
      {
         setMaxDDCount( getMaxDDCount() - 1);
         Logger.writeErrorLog(  key + " has following unhandled exception:", e );	            	
      }

      return nextItemNo;
   }

   /**
    * Returns null for a null or blank name; otherwise returns the data structure name of the
    * business function, generating that function once per engine and caching its data structure
    * name.
    */
   public String createBSFNDSName( Generator generator, GeneratorModel model, String bf )
   throws JavaGenException
   {
      String dsName = null;

      // empty BF name is a valid case where the passed in bf name is blank
      if( !Statics.isNullOrBlank( bf ) )
      {
         // Trimmed before lookup, so " X0" and "X0" share one cache entry.
         bf = bf.trim(); 
         dsName = (String)mBsfnDSNames.get( bf );

         if( null == dsName )
         {
            BSFNGenEngine bfGenEngine = generator.getBSFNGenEngine();

            BSFNBLCSpec spec = bfGenEngine.getOneBF( bf );

            // Registers the function's data structure in the model so it is generated too, then
            // saves the function spec itself.
            model.addItemIntoDataStructureSet(spec.dsName);
            bfGenEngine.saveObject( model, bf, spec, 17, true);

            dsName = spec.dsName;
            mBsfnDSNames.put( bf, dsName );
         }

      }

      return dsName;
   }


   /**
    * Drops a trailing character that is not valid in a numeric default value.
    */
   protected String cleanDefaultValue(String inOriginalDfltValue, int dataType, String dict)
   {
      // Only non-empty MATH_NUMERIC values are checked, and only their last character. "12.5x"
      // becomes "12.5", "12xy" becomes only "12x", and "12.5 " is kept because space is allowed.
      String outCleanedDfltValue = inOriginalDfltValue;
      if ( ( DataTypes.EVDT_MATH_NUMERIC == dataType ) &&
            (null != outCleanedDfltValue) &&
            (0 < outCleanedDfltValue.length()) )
      {
         if ("0123456789+-DdEe. \t".indexOf(
               outCleanedDfltValue.charAt(outCleanedDfltValue.length()-1)) == -1)
         {
            String msgpref = "ddItem- "+dict+": ";
            Logger.writeErrorLog("!!!!!!!!!!!! DDItem Format Error !!!!!!!!!!!!!!!!");
            Logger.writeErrorLog(msgpref+"Wrong default value string -  ->"+ outCleanedDfltValue +"<-");
            Logger.writeErrorLog("Please goto Windows Client and fix ddItem: "  + dict );
            outCleanedDfltValue = outCleanedDfltValue.substring(0, outCleanedDfltValue.length()-1);
         }
      }
      return outCleanedDfltValue;
   }

   /**
    * A null or blank name leaves info unchanged; otherwise it records the name, its data structure
    * name from createBSFNDSName and that structure's item ids.
    */
   public void setEditRuleInfo( DDInfo info, Generator generator, GeneratorModel model, String editRuleBFName)
   throws JavaGenException
   {
      if( !Statics.isNullOrBlank( editRuleBFName ) )
      {

         info.setEditRuleBFName( editRuleBFName );
         String editRuleDSTR = createBSFNDSName( generator, model, editRuleBFName );
         info.setEditRuleBFDSTR( editRuleDSTR );
         int[] items = generator.getDSGenEngine().getItemsInDS( generator, editRuleDSTR );
         info.setEditRuleBFItems( items );
      }
   }

   /**
    * Same steps as setEditRuleInfo, filling the display rule fields.
    */
   public void setDisplayRuleInfo( DDInfo info, Generator generator, GeneratorModel model, String dispRuleBFName)
   throws JavaGenException
   {
      if( !Statics.isNullOrBlank( dispRuleBFName ) )
      {
         info.setDispRuleBFName( dispRuleBFName );
         String dispRuleDSTR = createBSFNDSName( generator, model, dispRuleBFName );
         info.setDispRuleBFDSTR( dispRuleDSTR );
         int[] items = generator.getDSGenEngine().getItemsInDS( generator, dispRuleDSTR );
         info.setDispRuleBFItems( items );
      }
   }


   /**
    * Only the first non-blank next number system triggers generation of the fixed next-number
    * function and registration of its data structure; every later call is skipped, whatever system
    * it passes.
    */
   protected void setNextNumberSystemInfo( Generator generator, GeneratorModel model, String nextNumberSystem)
   throws JavaGenException
   {
      if( !mHaveDoneNextNumberBF )
         if( !Statics.isNullOrBlank( nextNumberSystem ) )
         {
            String BFName = "X0010GetNextNumber";

            createBSFNDSName( generator, model, BFName );

            String dataStructTR = "D0000065";;

            model.addItemIntoDataStructureSet(dataStructTR);

            mHaveDoneNextNumberBF = true;
         }


   }

   /**
    * Cache first; on a miss the subclass builds the info and it is stored under the "dd_lang" key
    * for later calls.
    */
   public DDInfo createDDInfo( Generator generator, GeneratorModel model, String dd, String lang)
   throws JavaGenException
   {  
      DDInfo info = null;

      // lookup DDInfo by hierarchy

      info = getCachedDD( dd, lang );

      if ( null == info )
      {
         info = buildDDInfo(generator, model, dd, lang );
         String key = getDDInfoCacheKey( dd, lang );

         // Only newly built infos are stored here; infos found in the serialized store are not
         // copied into mInfos.
         mInfos.put( key, info );
      }

      return info;
   }

   /**
    * Get the key used in the DDInfo cache.
    * 
    * @param dd the dd alias
    * @param lang the language option
    * @return the key.
    */
   private String getDDInfoCacheKey( String dd, String lang )
   {
      // Both parts are trimmed, so "ABC " with "E " gives "ABC_E".
      String key = dd.trim() + "_" + lang.trim();

      return key;
   }

   private DDInfo getCachedDD( String dd, String lang )
   {
      DDInfo info = null;

      // try the serialized object first, then the in-memory cache
      Object cachedInfo = getSerializedObject( dd, SpecType.DICT );

      if( null != cachedInfo )
         if(cachedInfo instanceof DDInfo )
            info = (DDInfo)cachedInfo;   


      if ( null == info )
      {
         String key = getDDInfoCacheKey( dd, lang );
         info = (DDInfo)mInfos.get( key );
      }

      return info;
   }



   /**
    * Builds the info straight from a spec structure without using either cache; it returns null
    * when the spec or its szDict is null.
    */
   public DDInfo createDDInfo( Generator generator, GeneratorModel model, DDInfoSpec spec )
   throws JavaGenException
   {
      DDInfo info = null;

      if( (null != spec) && (null != spec.szDict) )
      {
         info = new DDInfo();

         info.setDDict(spec.szDict);
         // The alias is set to the dictionary item name itself.
         info.setAlias(spec.szDict); // alias = DD
         info.setLongName(spec.szLongName);
         info.setSystemCode(spec.szSystemCode);	      	
         info.setType(spec.idEVDT);
         info.setLength(spec.nLength);
         info.setDecimals(spec.nDecimals);
         info.setDispDecimals(spec.nDispDecimals);

         String searchFormName = spec.szSearchFormName;

         // The search form name is uppercased before it is stored; a null name stays null.
         if( null != searchFormName )
            searchFormName = searchFormName.toUpperCase();

         info.setSearchFormName( searchFormName );
         info.setSearchAppName( spec.szSearchAppName );
         info.setNextNumberIndex( spec.nNextNumberIndex );
         info.setNextNumberSystem(spec.szNextNumberSystem);
         info.setStyle(spec.idStyle );

         String dfltValue = spec.szDfltValue;

         // fix the default value issue.
         String dfltValueFormatted = cleanDefaultValue(dfltValue, spec.idEVDT, spec.szDict);
         info.setDfltValue(dfltValueFormatted);		 

         String editRuleBFName = spec.szEditRuleBFName;
         // setEditRuleInfo below stores the same name again and, when it is not blank, adds its
         // data structure details.
         info.setEditRuleBFName( editRuleBFName );

         info.setAS400EditRule( spec.szAS400EditRule );
         info.setAS400EditParm1( spec.szAS400EditParm1 );
         info.setAS400EditParm2( spec.szAS400EditParm2 );
         info.setDispRuleBFName( spec.szDispRuleBFName );

         info.setAS400DisplayRule( spec.szAS400DispRule );
         info.setAS400DisplayParm( spec.szAS400DispParm );
         info.setCurrency(spec.nCurrency);
         info.setDesc( spec.szDesc );


         // These calls may generate business function specs and add data structures to the model
         // while the info is built.
         setEditRuleInfo( info, generator, model, spec.szEditRuleBFName );
         setDisplayRuleInfo( info, generator, model, spec.szDispRuleBFName );
         setNextNumberSystemInfo( generator, model, spec.szNextNumberSystem);
      }
      return info;
   }





   //////////////////////////////////////////////////////
   //  Public environment interface 
   //////////////////////////////////////////////////////

   public IDDDict getDDDict(Generator generator, String dd) throws JavaGenException
   {
      // Uses the environment's database connection; the overload below takes a caller-supplied
      // connection.
      return fetchDDDict( generator.getEnv().getDBConnection(), dd );
   }

   public IDDDict getDDDict(JDBDatabaseAccess dba,String dd) throws JavaGenException
   {
      return fetchDDDict( dba, dd );
   }

   public IDDDict getDDDictWithControlText(Generator generator, String dd) throws JavaGenException
   {
      return fetchDDDictWithControlText( generator.getEnv().getDBConnection(), dd );
   }
   
   public IDDDict getDDDictWithControlText(JDBDatabaseAccess dba,String dd) throws JavaGenException
   {
      return fetchDDDictWithControlText( dba, dd );
   }

   ///////////////////////////
   // Private Utility Methods
   ///////////////////////////
   //
   private void fillDictList(Generator generator, GeneratorModel model)
   {
      // Selects only the data item column of rows whose glossary field equals one of seven listed
      // codes, sorted ascending by data item.
      String fileName = "F9200";

      JDBTable table = new JDBTable( fileName );

      JDBField[] fields = new JDBField[1];
      fields[0] = F9200.DATA_ITEM_FIELD;

      JDBSortField sortField = new JDBSortField( F9200.DATA_ITEM_FIELD, JDBSortDirection.ASCENDING );
      JDBFieldComparison fcDictType1 = new JDBFieldComparison( F9200.GLOSSARY_FIELD, JDBComparisonOp.EQ, "C" );
      JDBFieldComparison fcDictType2 = new JDBFieldComparison( F9200.GLOSSARY_FIELD, JDBComparisonOp.EQ, "D" );
      JDBFieldComparison fcDictType3 = new JDBFieldComparison( F9200.GLOSSARY_FIELD, JDBComparisonOp.EQ, "E" );
      JDBFieldComparison fcDictType4 = new JDBFieldComparison( F9200.GLOSSARY_FIELD, JDBComparisonOp.EQ, "H" );
      JDBFieldComparison fcDictType5 = new JDBFieldComparison( F9200.GLOSSARY_FIELD, JDBComparisonOp.EQ, "K" );
      JDBFieldComparison fcDictType6 = new JDBFieldComparison( F9200.GLOSSARY_FIELD, JDBComparisonOp.EQ, "S" );
      JDBFieldComparison fcDictType7 = new JDBFieldComparison( F9200.GLOSSARY_FIELD, JDBComparisonOp.EQ, "Y" );

      // The seven comparisons are chained into one nested OR condition.
      JDBCompositeSelection filter1 = new JDBCompositeSelection( fcDictType1, JDBConjunctionOp.OR, fcDictType2 );
      JDBCompositeSelection filter2 = new JDBCompositeSelection( filter1,     JDBConjunctionOp.OR, fcDictType3 );
      JDBCompositeSelection filter3 = new JDBCompositeSelection( filter2,     JDBConjunctionOp.OR, fcDictType4 );
      JDBCompositeSelection filter4 = new JDBCompositeSelection( filter3,     JDBConjunctionOp.OR, fcDictType5 );
      JDBCompositeSelection filter5 = new JDBCompositeSelection( filter4,     JDBConjunctionOp.OR, fcDictType6 );
      JDBCompositeSelection filter6 = new JDBCompositeSelection( filter5,     JDBConjunctionOp.OR, fcDictType7 );

      JDBDatabaseAccess dba = generator.getEnv().getDBConnection();


      JDBResultSet rs = null;

      try
      {
         //      fetch all the rows of interest in one fell swoop. 
         rs = dba.select( 
               table, 
               fields, 
               filter6,
               sortField);

         // The whole result is held in memory before any name is added to the model.
         JDBFieldMap[] fieldMaps = rs.fetchNext( -1 );

         Logger.writeStatusLog( fieldMaps.length + 
               " data dictionary items have been selected from " + fileName );

         // The progress bar here counts selected rows.
         Generator.setMaxProgress( fieldMaps.length );  

         // Use progress monitor to set total items in the list,
         // stopping when the user cancels.
         boolean bCanceled = false;

         String key = "";
         for (int i = 0; !bCanceled && i < fieldMaps.length; i++)
         {
            // On termination the set is cleared, so a partial list is never left for generate.
            if( isThreadTerminated() )
            {
               model.getDDSet().clear();
               bCanceled = true;
            }       
            else
            {
               key = fieldMaps[i].getString( F9200.DATA_ITEM_FIELD );
               // Names are trimmed before they are added to the set.
               model.addItemIntoDDSet( key.trim() );
               Generator.setProgress( i );
            }

         }
      }
      catch( JDBException e )
      {
         // Only a JDBException sets the failure flag; the rows already added before the exception
         // stay in the set, and generate clears them.
         mDictListFailed = true;
         Logger.writeErrorLog( 
               "Retrieving all data dictionary item names failed" );
      }
      finally
      {
         try
         {
            // The result set is closed whether or not the query and loop succeeded; a close
            // failure is only logged.
            if ( null != rs )
               rs.close();
         }
         catch ( JDBException e1 )
         {
            Logger.writeErrorLog( 
                  "DDGenEngine.fillDictList() - Error closing JDBj result set.  Error : " + e1.getMessage() );
         }
      }

   }



   /**
    * Empty body; the Runnable contract is met but this engine does no work when run as a thread.
    */
   @Override
   public void run()
   {
   }

}
