package com.brivoza.runtime.generator.engine.MD;

import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.BusViewInfo;
import com.brivoza.base.spec.CBCObject;
import com.brivoza.base.spec.CDSMemberObject;
import com.brivoza.base.spec.CICObject;
import com.brivoza.base.spec.CSystemValueObject;
import com.brivoza.base.spec.DBRef;
import com.brivoza.base.spec.DSItem;
import com.brivoza.base.spec.DSTemplate2;
import com.brivoza.base.spec.TableInfo;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.JavaGenErrorCode;
import com.brivoza.runtime.generator.JavaGenException;
import com.brivoza.runtime.generator.engine.DDGenEngine;
import com.brivoza.runtime.generator.model.GeneratorModel;
import com.drarirex.pt.e1.base.metadata.dictionary.IDDDict;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCColumn;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCInputTable;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCTable;
import com.drarirex.pt.e1.base.metadata.types.NID;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * Utility class for handling logic around creating lists of available objects.
 */
public final class AvailObjs
{
    //Since this is a utility class, disabling constructor.
    private AvailObjs()
    {
        
    }
   
    /**
     * Fetch the available objects -- data structures and specific columns from 
     * business view objects for the application or report to which it is 
     * related.
     * @param generator      the model we are generating
     * @param appNID         the processing option data structure
     * @param rintconnNID    the report interconnection data structure
     * @param bsvwNID        the business view containing the columns
     * @param lbfList        available objects associated with LBFs
     * @param language       the language of the column descriptions
     * @return               the list of available objects -- data structures 
     *                       and specific columns
     * @throws JavaGenException  in case of failure to complete the operation.
     */
    public static Vector fetchAOList4Report(Generator generator, 
                                            NID       appNID,
                                            NID       rintconnNID,
                                            NID       bsvwNID,
                                            Vector    lbfList,
                                            String    language)
        throws JavaGenException
    {
        // Order in the result is fixed: processing options, report interconnection, business view
        // columns, then the LBF objects.
        Vector availObjs = new Vector();

        // APP data structure processing
        if (null != appNID)
        {
            addDSItems(availObjs, 
                       appNID, 
                       null, 
                       DataStructObject.DataStructObjectRecordType
                                             .PROCESSOPTION.getPrefix(),
                       generator);
        }

        // Report Interconnection data structure processing
        if (null != rintconnNID)
        {
            addDSItems(availObjs, 
                       rintconnNID, 
                       null, 
                       DataStructObject.DataStructObjectRecordType
                                             .REPORTINTCONN.getPrefix(),
                       generator);
        }

        // Handle business view processing if we have a business view.
        if (null != bsvwNID)
        {
            addBSVWColumnObjects(availObjs, generator, bsvwNID, language);
        }

        // Add available objects associated with LBFs to the list of 
        // available objects
        availObjs.addAll(lbfList);
        
        return availObjs;
    }
    
    /**
     * Takes the given data structure's items and appends them to the given list
     * of available objects.
     * @param availObjs     the list of available objects
     * @param dsID          the data structure ID of the DS items to add
     * @param dsName        can be specified to use this string as the prefix
     *                      instead of the data structure member prefix
     * @param recordPrefix  if given, the string [recordPrefix] is appended
     *                      to the display string instead of a leading prefix
     * @param generator     the mechanism for accessing metadata
     * @throws JavaGenException
     */
    private static void addDSItems(Vector  availObjs,
                                   NID     dsID,
                                   String  dsName,
                                   String  recordPrefix,
                                   Generator generator) 
        throws JavaGenException
    {
        DSTemplate2 dsTemplate =
        generator.getDSGenEngine().createDataStructure(generator,dsID.toString());
        // A null template adds nothing and raises no error.
        if (null != dsTemplate)
        {
            String prefix = DataStructObject.DataStructObjectRecordType
                                .DATASTRUCTMEMBER.getPrefix();
            // A non-blank dsName replaces the default data structure member prefix.
            if (!Statics.isNullOrBlank(dsName))
            {
                prefix = dsName;
            }
            String suffix = "";
            String pref = "";
            // With a record prefix the label ends in " [prefix]" and has no leading prefix;
            // without one it starts with the prefix and a space, e.g. "PO Amount [PO]" is not
            // produced, only "Amount [PO]".
            if (!Statics.isNullOrBlank(recordPrefix))
            {
                suffix = " ["+recordPrefix+"]";
            }
            else
            {
                pref = prefix + " ";
            }

            DDGenEngineMD ddEngine = 
                    (DDGenEngineMD)generator.getDDGenEngine();
            
            DSItem [] items = dsTemplate.dsItem;
            for (int i = 0; i < items.length; i++)
            {
                CDSMemberObject dsItem = new CDSMemberObject(items[i].idItem,
                                                             dsID.toString());

                dsItem.setDisplayString(pref+items[i].getDataItemName()+suffix);
                // Each item's dictionary entry is looked up to copy its EVDT onto the available
                // object.
                dsItem.setIdEVDT(ddEngine.getDDDict(generator, items[i].szDict).getEVDT());

                availObjs.add(dsItem);
            }
        }        
    }
    
    /**
     * Takes the given BSVW's column items and appends them to the given list of 
     * available objects.
     * @param availObjs     the list of available objects
     * @param generator     the model we are generating
     * @param bsvwNID       the business view containing the columns
     * @param lang          the locale in which the column description should be 
     *                      fetched
     * @throws JavaGenException
     */
    private static void addBSVWColumnObjects(Vector    availObjs,
                                             Generator generator,
                                             NID       bsvwNID,
                                             String    lang)
        throws JavaGenException
    {
        BusViewInfo bvi = 
                generator.getBSVWGenEngine().createBSVW(generator, 
                                                        generator.getModel(), 
                                                        bsvwNID.toString());
        Iterator columns = bvi.getColumns().iterator();
        
        DDGenEngine ddEngine = generator.getDDGenEngine();
        String prefix =
                DataStructObject.DataStructObjectRecordType.BUSVIEWTABLECOLUMN
                                                           .getPrefix();
        
        while (columns.hasNext())
        {
            DBRef dbref = (DBRef)columns.next();
            Object columnName = dbref.getDict();
            Object tableID = dbref.getTable();
            CBCObject obj = 
                        new CBCObject(bsvwNID.toString(), 
                                      columnName.toString(), 
                                      tableID.toString());
            // The instance number tells apart the same column from repeated uses of one table in
            // the view.
            obj.setInstance( (int) dbref.getIdInstance());
            IDDDict dict = ddEngine.getDDDict(generator, columnName.toString());
            obj.setIdEVDT(dict.getEVDT());
            // The label is built as description (table) (column) [prefix], e.g. "Address Number
            // (F0101) (AN8) [BC]".
            obj.setDisplayString(dict.getDescription(lang) +
                                 " (" + tableID + ") ("+ columnName + ") [" +
                                 prefix + "]");
            obj.setType(5);
            availObjs.add(obj);
        }
    }

    /**
     * Adds to the given vector the table columns implied by the mapped
     * metadata of the input table.
     *
     * @param generator (IN) the generator
     * @param model (IN) the object model
     * @param vObj (OUT) the list of object Available Objects
     * @param inputTable (IN) the current input table
     * @param mapObjectTable (IN) the mapped objects
     * @param language (IN) the language preference
     * @exception JavaGenException
     *
     */
    public static void getTCAvailableObjects(Generator   generator,
                                             GeneratorModel    model,
                                             Vector      vObj,
                                             ITCInputTable inputTable,
                                             Collection  mapObjectTable,
                                             String      language)
        throws JavaGenException
    {
        // Only the four known table types are handled; text files log a warning and add nothing,
        // any other type throws.
        ITCTable.TCTableType inputTableType = inputTable.getTableRef().getTableType();
        
        if (ITCTable.TCTableType.eTCOneWorldTable == inputTableType)
        {
            getTableObjectsForTC(generator, model, vObj, inputTable, mapObjectTable, language);
        }
        else if (ITCTable.TCTableType.eTCOneWorldView == inputTableType)
        {
            getViewObjectsForTC(generator, model, vObj, inputTable, mapObjectTable, language);
        }
        else if (ITCTable.TCTableType.eTCForeignTable == inputTableType)
        {
            getForeignTableObjectsForTC(generator, model, vObj, inputTable, mapObjectTable, language);
        }
        else if (ITCTable.TCTableType.eTCTextFile == inputTableType)
        {
            // Does nothing.
            JdeLog.getE1Logger(AvailObjs.class.getName()).warn(
                37,
                "AvailObjs::getTCAvailableObjects does not support TCTableType.eTCTextFile",
                null,
                null,
                null);
            return;
        }
        else
        {
            throw new JavaGenException(
                JavaGenErrorCode.INTERNAL_ERROR,
                "Unknown type in AvailObjs::getTCAvailableObjects");
        }
        return;
    }

    private static void addSLsToTCs(Vector objList)
    {
        // Add the standard system values
        CSystemValueObject sysVal = new CSystemValueObject(18);
        objList.add(sysVal);
        CSystemValueObject sysVal2 = new CSystemValueObject(71);
        objList.add(sysVal2);
    }

    private static void getTableObjectsForTC(Generator    generator,
                                             GeneratorModel     model,
                                             Vector       vObj,
                                             ITCInputTable  inputTable,
                                             Collection   mapObjectTable,
                                             String       language)
        throws JavaGenException
    {
        TableInfo tblInfo = null;
        String    tblName = null;
        DDGenEngine ddGenEngine = null;
        CICObject sObj = null;
        
        ITCTable tcTable =
            inputTable.getTableRef();
        int tblID = tcTable.getSequence();
        tblName = tcTable.getTableName().toString().trim();
        tblInfo = (generator.getTableGenEngine()).createTable
                                    (generator, model, tblName);
        ddGenEngine = generator.getDDGenEngine();
        //Read the map table objects once into a HashMap for performance
        java.util.HashMap dbModuleHashMap = new java.util.HashMap(mapObjectTable.size());
        for (Iterator itr = mapObjectTable.iterator(); itr.hasNext(); ) {
            Object mapObject = itr.next();
            if ( mapObject instanceof ITCColumn) {
                ITCColumn mapColumn = (ITCColumn) mapObject;
                String objName = mapColumn.getName().toString();
                // When a name appears twice the first mapped sequence is kept.
                if (! dbModuleHashMap.containsKey(objName)) {
                    dbModuleHashMap.put(objName,
                            mapColumn.getSequence());
                }
            }
        }
        for (Iterator iitr = (tblInfo.getColumns()).iterator(); iitr.hasNext(); ) {
            // Names are trimmed before lookup, so padded table columns still match the map keys.
            String colName = ((String) iitr.next()).trim();
            // Only table columns that appear in the map are added; unmapped ones are skipped.
            if (dbModuleHashMap.containsKey(colName)) {
                int modID = ((Integer) dbModuleHashMap.get(colName)).intValue();
                sObj = new CICObject(tblID,
                        modID,
                        colName,
                        tblName);
                IDDDict dd = ddGenEngine.getDDDict( generator, colName );
                        
                sObj.setIdEVDT( dd.getEVDT() );
                sObj.setType( 34 );
                
                String colLang = dd.getDescription( language );
                sObj.setDisplayString(colName +
                        " (" + colLang + ")" +
                        " (" + tblName + ")" +
                        " [IC]");
                vObj.add(sObj);
            }
        }
        dbModuleHashMap.clear();
    }

    private static void getViewObjectsForTC(Generator    generator,
                                            GeneratorModel     model,
                                            Vector       vObj,
                                            ITCInputTable  inputTable,
                                            Collection   mapObjectTable,
                                            String       language)
        throws JavaGenException
    {
        BusViewInfo bViewInfo = null;
        Iterator  iterColumns = null;
        String    bViewName = null;
        int       tblID = -1;
        DDGenEngine ddGenEngine = null;
        CICObject sObj = null;
        
        
        ITCTable tcTable =
            inputTable.getTableRef();
        tblID = tcTable.getSequence();
        bViewName = tcTable.getTableName().toString().trim();
        bViewInfo = generator.getBSVWGenEngine().createBSVW(generator, model,
                bViewName);
        ddGenEngine = generator.getDDGenEngine();
        iterColumns = bViewInfo.getColumns().iterator();
        //Read the map table objects once into a HashMap for performance
        java.util.HashMap colModuleHashMap = new java.util.HashMap(mapObjectTable.size());
        for (Iterator itr = mapObjectTable.iterator(); itr.hasNext(); ) {
            Object mapObject = itr.next();
            if ( mapObject instanceof ITCColumn) {
                ITCColumn mapColumn = (ITCColumn) mapObject;
                // The key joins column and table names, so the same column from two tables in the
                // view stays separate; the first sequence wins on duplicates.
                String objName = mapColumn.getName().toString() +
                mapColumn.getDBRef().getSzTable().toString();
                if (! colModuleHashMap.containsKey(objName)) {
                    colModuleHashMap.put(objName,
                            mapColumn.getSequence());
                }
            }
        }
        while (iterColumns.hasNext())
        {
            DBRef dbref = (DBRef)iterColumns.next();
            //Look for a match in the map input columns
            //Has to match both the table and column name
            String columnName = dbref.getDict().toString();
            String tableName = dbref.getTable().toString();
            String objName = columnName+tableName;
            if (colModuleHashMap.containsKey(objName)) {
                int modID = ((Integer) colModuleHashMap.get(objName)).intValue();
                sObj = new CICObject(tblID,
                        modID,
                        columnName,
                        tableName);
                IDDDict dd = ddGenEngine.getDDDict( generator, columnName );
                        
                sObj.setIdEVDT( dd.getEVDT() );
                sObj.setType( 34 );
                
                String colLang = dd.getDescription( language );
                sObj.setDisplayString(columnName +
                        " (" + colLang + ")" +
                        " (" + bViewName + "-" + tableName + ")" +
                        " [IC]");
                vObj.add(sObj);
            }
        }
        colModuleHashMap.clear();
    }

    public static void getStandardTCAOs(Generator   generator,
                                        Vector      tcAvailObjs,
                                        NID         rintconnNID,
                                        NID         appNID)
            throws JavaGenException
    {
        // Report Interconnection data structure processing
        if (null != rintconnNID)
        {
            addDSItems(tcAvailObjs, 
                       rintconnNID, 
                       null, 
                       DataStructObject.DataStructObjectRecordType
                               .REPORTINTCONN.getPrefix(),
                       generator);
        }

        // APP data structure processing
        if (null != appNID)
        {
            addDSItems(tcAvailObjs, 
                       appNID, 
                       null, 
                       DataStructObject.DataStructObjectRecordType
                               .PROCESSOPTION.getPrefix(),
                       generator);
        }

        // Add the TC standard available objects
        addSLsToTCs(tcAvailObjs);
    }

    /**
     * Adds an input column object for every mapped column of a foreign table.
     */
    private static void getForeignTableObjectsForTC(Generator    generator,
                                                    GeneratorModel     model,
                                                    Vector       vObj,
                                                    ITCInputTable  inputTable,
                                                    Collection   mapObjectTable,
                                                    String       language)
        throws JavaGenException
    {
        
        String    tblName = null;
        String    colName = null;
        int       colSequence = -1;
        int       tblID = -1;
        CICObject sObj = null;
        
        ITCTable tcTable =
            inputTable.getTableRef();
        tblID = tcTable.getSequence();
        tblName = tcTable.getTableName().toString().trim();
        for (Iterator iter=mapObjectTable.iterator();iter.hasNext();){
            // Every entry is cast to ITCColumn; a map holding any other type throws
            // ClassCastException.
            ITCColumn column =(ITCColumn) iter.next();
            colName = column.getName().toString();
            colSequence = column.getSequence();             
        // Foreign columns carry no dictionary or table name, so the EVDT is taken from the
        // column's own data type.
        sObj = new CICObject(tblID,
                      colSequence,
                      "",
                      "");
        sObj.setIdEVDT( column.getDataType().toInt());
        sObj.setType( 34 );
        sObj.setDisplayString(colName +
                      " (" + colName  + ")" +
                      " (" + tblName + ")" +
                      " [IC]");
        vObj.add(sObj);
        
       
        }
    }
}
