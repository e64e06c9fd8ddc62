package com.brivoza.runtime.generator.engine;

import com.brivoza.base.spec.DSTemplate2;
import com.brivoza.base.spec.SpecType;
import com.brivoza.base.spec.TableInfo;
import com.brivoza.runtime.generator.GenConstants;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.JavaGenException;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.generator.model.GeneratorModel;

import java.util.Arrays;
import java.util.Vector;

/**
 * Common code for the table generation process.
 *
 */
public abstract class TableGenEngine extends BaseGenEngine
{
    /**
     * A list of columns that will automatically be added into all tables.
     */
    protected static final String[] AUTO_REQ_COLS =
        { "CO", "CRCD", "CRDC", "CRCX", "CRCA", "LT", "AID","MCU",
          "KCOO", "EMCU", "MMCU", "BCRC", "CRRM", "ALT1", "TCRC"
        };
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void buildGenSet(Generator aGen, GeneratorModel aGM)
    {
        // If generation has been cancelled, nothing is built and the table set is left as it is.
        if (isThreadTerminated())
            return;

        String action = aGM.getCurrentAction();
        // In "All Objects" mode, tables are listed from the server only when bit 2 of the gen-all
        // option is set. In "Tables" mode, the set is reset to exactly one table.
        if (action.equals("All Objects")
            && (aGM.getGenAllOption() & GenConstants.GEN_ALL_TABLES) > 0)
        {
            // take all tables from development server and add it into tableSet
            // for generation
            fillTableList(aGM);
            Generator.clearStatusBar();
        }
        else if (action.equals("Tables"))
        {
            aGM.getTableSet().clear();
            String table = aGM.getTable();
            if (table != null && table.trim().length() > 0)
            {
                aGM.addItemIntoTableSet(table);
            }
            else
            {
                aGen.showMessage("Please enter a valid Table name",
                    "No Table Name Entered", 0);
                return;
            }
        }
        
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void generate(Generator aGen, GeneratorModel aGM)
    {
        long startTime = System.currentTimeMillis();

        // The table names are sorted so the order is stable. That lets getStartTable() resume at
        // an index that refers to the same table as in an earlier run.
        Object[] tableSet = aGM.getTableSet().keySet().toArray();
        Arrays.sort(tableSet);

        String message = "";
        int maxCount = tableSet.length;
        boolean replace = true;
        int cnt = aGM.getStartTable();

        //only for build All Objects
        message = "Generating " + maxCount + " Tables";
        if (!aGM.getCurrentAction().equals("All Objects"))
        {
            if (aGM.getCurrentAction().equals("Tables"))
            {
                // In "Tables" mode this reads element 0: GeneratorEngine leaves generate out when
                // buildGenSet left the set empty.
                message = "Generating Table: " + tableSet[0];
            }
            Logger.writeStatusLog(message);
            Generator.setMessage(message);
            Generator.setMaxProgress(maxCount);
        }
        else if(((aGM.getGenAllOption() & GenConstants.GEN_ALL_TABLES) > 0) || aGM.getIsBulkCoreGen())
        {
            Logger.writeStatusLog(message);
            //give total number of tables and count
            GenerateAllHelper.setMessage(maxCount + " Tables", 2, INFO);
            GenerateAllHelper.setMinMaxProgress(cnt, maxCount, 2);
            setTableGen(true);
            setMaxTableCount(maxCount);
            getGSB().setisTablePending(true);
            // A fresh, non-bulk full run first deletes all table specs and then saves without
            // replacing them. If the delete fails, replace falls back to true so that existing
            // specs are overwritten.
            if (!(aGM.getIsResume()) && !(aGM.getIsBulkCoreGen()))
            {
                try
                {
                    deleteSpecsOfType( SpecType.TABLE, aGM, false);
                    deleteSpecsOfType( SpecType.TABLE_DSTR, aGM, false);
                    replace = false;
                }
                catch (Exception e)
                {
                    Logger.writeErrorLog( "Deleting all Tables failed !\n "
                            + e.getMessage());
                    replace = true;
                }
            }
        }
        
        try
        {
            Object genTableInfo = null;
            for (int i = cnt; i < tableSet.length; i++)
            {
                if (isThreadTerminated())
                    break;

                String tableName = (String) tableSet[i];
                
                genTableInfo = null;
                try
                {
                    Logger.writeStatusLog("Attempting to generate: " + tableName);
                    genTableInfo = createTable(aGen, aGM, tableName);
                    if (genTableInfo != null)
                    {
                        Logger.writeStatusLog("Generated: " + tableName);
                    }
                    else
                    {
                        Logger.writeErrorLog("Could not generate: " + tableName);
                    }
                }
                catch (JavaGenException jge)
                {
                    // A failed table reduces the expected table count and skips both the save and
                    // the trigger steps.
                    setMaxTableCount(getMaxTableCount() - 1);
                    Logger.writeErrorLog( tableName
                            + " has following error:", jge);
                    continue;
                }
                catch (Exception e)
                {
                    setMaxTableCount(getMaxTableCount() - 1);
                    Logger.writeErrorLog( tableName
                            + " has following unhandled exception:", e);
                    continue;
                }
                if (aGM.getCurrentAction().equals("All Objects"))
                {
                    GenerateAllHelper.setProgressGen(i, 2);
                }
                else
                {
                    Generator.setProgress(i);
                }
                // A null result from createTable is still passed on to be saved. Only a thrown
                // exception skips the save.
                saveObject(aGM, tableName, (TableInfo) genTableInfo,
                        3, replace);
                
                DSTemplate2 tblTrigger = null;
                if (genTableInfo != null)
                {
                    TableInfo tableInfo = (TableInfo) genTableInfo;
                    // A trigger option of 0 means the table has no triggers, so no trigger data
                    // structure and no TERs are made for it.
                    if (tableInfo.getTriggerOption() != 0)
                    {
                        tblTrigger = createTableTriggerStructure(aGen, tableName, tableInfo.getColumns());
                        if (tblTrigger != null)
                        {
                            Logger.writeStatusLog("Generated: TBLEDSTR_" + tableName);
                        }
                        else
                        {
                            Logger.writeErrorLog("Could not generate: TBLEDSTR_" + tableName);
                        }
                        saveObject(aGM, tableName,
                                tblTrigger,
                                11, true);
                        
                        //Create, build and save the TER event rules. Uses
                        //the accompanying Table DataStructure and the trigger
                        //settings of the TableInfo.
                        aGen.getTERGenEngine().createTers(
                        		aGen, aGM, tableName, tableInfo.getTriggerOption(), tblTrigger);
                    }
                }
            }

            // Cleanup is reached only if the loop completes. An exception skips it, although the
            // finally block still clears the table set.
            genCleanup(aGM);
        }
        catch (Exception e)
        {
            Generator.setError("Exception in table generation");
            Logger.writeErrorLog(e);
        }
        finally
        {
            // The set is cleared even after a failure, so the next run starts from what
            // buildGenSet supplies.
            aGM.getTableSet().clear();
        }
        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        totalTime = totalTime / 1000;
        // This success message is shown even after an exception or a cancellation.
        Generator.setMessage("Table generation finished successfully");
        Logger.writeStatusLog("Total time taken to generate tables is: "
                + totalTime + " seconds.");
    }
    
    /**
     * Clean up after generation of Table.
     * @param aGM The GeneratorModel.
     */
    private void genCleanup(GeneratorModel aGM)
    {
        Object genTableInfo = null;
        //put in dummy table marking the end of tables, only if we are
        //not terminating threads
        String message = "";
    
        if (!isThreadTerminated())
        {
            Object clobject = "dummy";
            // This is a marker entry that ends the table specs. It is written only when generation
            // was not cancelled.
            saveObject(aGM, "AAA END OF TABLES", (String) clobject,
                    3, true);
            message = "Table generation finished";
            Logger.writeStatusLog(message);
        }
        else
        {
            message = "Table generation stopped.";
            Logger.writeStatusLog(message);
        }
        if (aGM.getCurrentAction().equals("All Objects"))
        {
            GenerateAllHelper.clearProgressBarGEN(2);
            if (!isThreadTerminated())
                GenerateAllHelper.setMessage("Finished Gen",
                        2, FINISH);
        }
        else
        {
            Generator.clearStatusBar();
            if (!isThreadTerminated())
                Generator.setMessage(message);
        }

        Generator.clearStatusBar();
    }
    
    /**
     * Clients should call this method to create a table.
     * @param aGen The Generator.
     * @param aGM The GeneratorModel.
     * @param aTableName Name of table.
     * @return TableInfo object.
     * @throws JavaGenException
     */
    public TableInfo createTable(Generator aGen, GeneratorModel aGM,
                                        String aTableName)
        throws JavaGenException
    {    
        return buildTable(aGen, aGM, aTableName);
    }
    /**
     * The subclass should override this method
     * @param aGen The Generator.
     * @param aGM The GeneratorModel.
     * @param aTableName Name of table.
     * @return TableInfo object.
     * @throws JavaGenException
     */
    protected abstract TableInfo buildTable(Generator aGen,
                                   GeneratorModel aGM,
                                   String aTableName)
        throws JavaGenException;

    /**
     * Clients should call this utility event to create table Triggers.
     * @param aGen The Generator object.
     * @param aTableName Name of Table.
     * @param aColumns A vector of columns.
     * @return DSTemplate2 object.
     * @throws JavaGenException
     */
    public DSTemplate2 createTableTriggerStructure(Generator aGen,
                                   String aTableName,
                                   Vector aColumns)
        throws JavaGenException
    {
        return buildTableTriggerStructure(aGen, aTableName, aColumns);
    }
    
    /**
     * The subclass should override this method
     * @param aGen The Generator object.
     * @param aTableName Name of Table.
     * @param aColumns A vector of columns.
     * @return DSTemplate2 object.
     * @throws JavaGenException
     */
    protected abstract DSTemplate2 buildTableTriggerStructure(
        Generator aGen,
        String aTableName,
        Vector aColumns)
    throws JavaGenException;
    
    /**
     * Fetches all tables from server and adds it to table set.
     * @param aGM The GeneratorModel.
     */
    protected abstract void fillTableList(GeneratorModel aGM);
    
    /**
     * Add items into DDFiles set.
     * @param aGM The GeneratorModel.
     * @param aFileName File to add to set.
     */
    protected void addToDDList(GeneratorModel aGM, String aFileName)
    {
        // Data dictionary items are collected in every mode except "All Objects". In "All Objects"
        // they are collected only when the web JITI object dependency flag is set.
        if (!aGM.getCurrentAction().equals("All Objects") || 
                aGM.getIsWebJITIObjectDependency())
        {
            aGM.addItemIntoDDSet(aFileName);
        }
    }
    
    /**
     * Clients should call this method to get a table info object.
     * @param aTableName Name of table requested.
     * @param aGen The Generator object.
     * @param aGM The GeneratorModel.
     * @return TableInfo object.
     */
    public TableInfo getTableObject(String aTableName, Generator aGen, GeneratorModel aGM)
    {
        TableInfo tblInfo = null;
        // Attempt to fetch the table from serialized data and use as necessary.
        Object purefetchInfo =
            getSerializedObject(aTableName, SpecType.TABLE);
        // A serialized spec is reused when one exists. Otherwise the table is built, and the
        // result is saved and replaced so the next call can reuse it.
        if (null != purefetchInfo && purefetchInfo instanceof TableInfo)
        {
            tblInfo = (TableInfo)purefetchInfo;
        }
        if (null == tblInfo)
        {
            try
            {
                tblInfo = createTable(aGen, aGM, aTableName);
            }
            catch (JavaGenException e1)
            {
                Logger.writeErrorLog( aTableName
                    + " has following error:", e1);
            }
            catch (Exception e)
            {
                Logger.writeErrorLog( aTableName
                        + " has following unhandled exception:", e);
            }
            if (null != tblInfo)
            {
                saveObject(aGM, aTableName, tblInfo,
                        3, true);
            }
        }
        return tblInfo;
    }
    
    /**
     * Clients should call this method to get a DSTemplate object of a table.
     * @param aTableName Name of table requested.
     * @param aTblInfo TableInfo object.
     * @param aGen The Generator object.
     * @param aGM The GeneratorModel.
     * @return DSTemplate2 object.
     */
    public DSTemplate2 getTriggerStructure(String aTableName, TableInfo aTblInfo, 
        Generator aGen, GeneratorModel aGM)
    {
        DSTemplate2 purefetchTrigStruct = null;
        
        Object serObj = getSerializedObject(aTableName, SpecType.TABLE_DSTR);
        
        if (null != serObj && serObj instanceof DSTemplate2)
        {
            purefetchTrigStruct = (DSTemplate2)serObj;
        }
        if (null == purefetchTrigStruct)
        {
            try
            {
                // aTblInfo must not be null here, because any exception other than
                // JavaGenException propagates to the caller.
                purefetchTrigStruct = createTableTriggerStructure(aGen, aTableName, aTblInfo.getColumns());
            }
            catch (JavaGenException e1)
            {
                Logger.writeErrorLog( aTableName + " has following error:", e1);
            }
            if (null != purefetchTrigStruct)
            {
                saveObject(aGM, aTableName, purefetchTrigStruct,
                    11, true);
            }
        }
        return purefetchTrigStruct;
    }
}
