package com.brivoza.runtime.generator.engine.MD;

import com.brivoza.base.spec.DSTemplate2;
import com.brivoza.base.spec.TableInfo;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.GeneratorSpecAccess;
import com.brivoza.runtime.generator.JavaGenErrorCode;
import com.brivoza.runtime.generator.JavaGenException;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.generator.engine.DDGenEngine;
import com.brivoza.runtime.generator.engine.GenEngineUtil;
import com.brivoza.runtime.generator.engine.TableGenEngine;
import com.brivoza.runtime.generator.model.GeneratorModel;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecAccess;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecData;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKeyFactory;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecResultSet;
import com.drarirex.pt.e1.base.metadata.dataAccess.er.GBRLINKPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.dataAccess.tble.DDCLMNSpecKey2;
import com.drarirex.pt.e1.base.metadata.dataAccess.tble.DDKEYDPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.dataAccess.tble.DDKEYHPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.dataAccess.tble.DDTABLPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.dictionary.IDDDict;
import com.drarirex.pt.e1.base.metadata.gbrlink.IGBRLink;
import com.drarirex.pt.e1.base.metadata.tble.IDDCLMN;
import com.drarirex.pt.e1.base.metadata.tble.IDDKEYD;
import com.drarirex.pt.e1.base.metadata.tble.IDDKEYH;
import com.drarirex.pt.e1.base.metadata.tble.IDDTABL;
import com.drarirex.pt.e1.base.metadata.tble.IDDTableOLInfo;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

/**
 * This is the metadata implementation of the TableGen Engine.
 *
 */
public class TableGenEngineMD extends TableGenEngine {
    
    /** Metadata - tables previously retrieved by table name.  This table
     * survives only for the lifetime of the engine.  */
    private Hashtable mTables = new Hashtable(5003);
    
    /** Trigger option types */
    private static final int TER_DELETERECORD = 1;
    /**
     * Event IDs match the eventID values read from GBRLINK; ID 2 has no case, so it contributes no
     * bit.
     */
    private static final int TER_INSERTRECORD = 3;
    private static final int TER_UPDATERECORD = 4;
    private static final int TER_DELETERECORDAFTER = 5;
    private static final int TER_FETCHRECORDAFTER = 6;
    private static final int TER_INSERTRECORDAFTER = 7;
    private static final int TER_UPDATERECORDAFTER = 8;
    private static final int TER_CURRENCYRECORD = 9;

    /** Metadata access/object construction */
    private JDESpecAccess mTableAccess = null;
    private JDESpecAccess mKeyHdrAccess = null;
    private JDESpecAccess mKeyDtlAccess = null;
    private JDESpecAccess mColAccess = null;
    private JDESpecAccess mErAccess = null;
    
    private DDTABLPrimarySpecKey mKeyTable = null;
    private DDKEYHPrimarySpecKey mKeyKeyHdr = null;
    private DDKEYDPrimarySpecKey mKeyKeyDtl = null;
    private DDCLMNSpecKey2 mKeyCol = null;
    private GBRLINKPrimarySpecKey mKeyER = null;

    /** Error tracking. */
    private String[] mTableNotFound = { "table", "" };
        
    /**
     * Maps sequence number to column alias.  Used as data structure for
     * temporary result set in sorting of columns for output. 
     */
    private HashMap mColumnMap = new HashMap(503);
    
    /**
     * Tracks header key ids in ascending order.  Used for sort.
     */
    private TreeSet mKeyHeader = new TreeSet();
    
    /**
     * Tracks key details sorted by sequence order within index.  This
     * structure is a map of Integer keys from mKeyHeader, where each value
     * is in turn a map with the sequence number as key, and KeyData class
     * as value.  TreeMap is used to keep keys in sequence order inside each
     * index.  KeyData class includes index order information - asc/desc.
     */
    private HashMap mKeyDetail = new HashMap();
    
    /**
     * Default Constructor
     */
    public TableGenEngineMD() {
    	
        try {
        	
            mKeyTable = (DDTABLPrimarySpecKey)JDESpecKeyFactory.create(
    			    JdeSpecType.DDTABL, 1);
            
            mKeyKeyHdr = (DDKEYHPrimarySpecKey)JDESpecKeyFactory.create(
                    JdeSpecType.DDKEYH,
                    1);
            
            mKeyKeyDtl = (DDKEYDPrimarySpecKey)JDESpecKeyFactory.create(
                    JdeSpecType.DDKEYD,
                    1);
            
            mKeyCol = (DDCLMNSpecKey2)JDESpecKeyFactory.create(
                    JdeSpecType.DDCLMN,
                    2);
            
            mKeyER = (GBRLINKPrimarySpecKey)JDESpecKeyFactory.create(
                    JdeSpecType.GBRLINK, 1);
            mKeyER.setProductType(IGBRLink.ProductType.TER);

        } catch (JDESpecException ex) {
        	
            Logger.writeErrorLog(ex.getMessage());
            Logger.writeErrorLog(
                "Failed to create the keys for metadata access for tables!");
            throw new Error("Constructor failure - TableGenEngineMD");
        }
    }
    
    /**
     * This method retrieves a table definition from the metadata.  We first
     * check the private table cache.  If the table is found, it is returned
     * immediately.  If not, we fetch from metadata and then cache for later
     * retrievals.
     *
     * @param  tableName    Name of table to retrieve.
     * @return IDDTABL metadata object for the table.
     * @exception JavaGenException if table spec cannot be retrieved.
     */
    private IDDTABL getTableData(String tableName) throws JavaGenException {
        
        // See if we already have a copy of this table cached.
        tableName = tableName.trim();
        // Cache keys are trimmed names, so " F0101" and "F0101" share one entry.
        IDDTABL table = (IDDTABL)mTables.get(tableName);
        
        // If so, return, otherwise fetch and store internally.
        if (null == table) {

            mKeyTable.setTableName(new NID(tableName));
            
            // Retrieve table from metadata.
            try {
                
                // mTableAccess is assigned only in initialize(), which must run before any lookup.
                JDESpecData tableData = mTableAccess.selectSingle(mKeyTable);
                if (null == tableData) {
                
                    // If table does not exist, do no work and throw exception.
                    mTableNotFound[1] = tableName;
                    throw new JavaGenException(
                        JavaGenErrorCode.METADATA_NOT_FOUND, mTableNotFound);
                    
                } else {
                
                    // If table exists, retrieve from result, then cache. 
                    table = (IDDTABL)tableData.getMetaDataObject();
                    mTables.put(tableName, table);
                }
            } catch (JDESpecException ex) {
                throw new JavaGenException(JavaGenErrorCode.SPEC_ACCESS_ERROR,
                    ex, ex.getMessage());
            }
        }
        
        return table;
    }
    
    /**
     * Probably a misnomer for the metadata implementation.  This method just
     * gets the name of all tables in metadata and places in the model's
     * list.  No other fetching is performed at this point.  All other
     * processing occurs later and only for previously computed metadata
     * ids.
     *
     * @param model GeneratorModel to fetch new table ids for.
     */
    @Override
    protected void fillTableList(GeneratorModel model) {
        
        // Remove existing list of table ids in model.
        model.getTableSet().clear();
        
        JDESpecResultSet tableResult = null;
        JDESpecData tObj = null;
        long count = 0;
        boolean terminated = false;
        int progressLimit = 0;
        
        try {
            
            // The count only sizes the progress bar; the loop stops on hasNext and does not depend
            // on it.
            count = mTableAccess.count();
            Logger.writeStatusLog(count + " tables have been found in metadata.");
            Generator.setMaxProgress((int)count);
            tableResult = mTableAccess.select();
            IDDTABL table = null;
        
            while (!terminated && tableResult.hasNext()) {
                tObj = tableResult.fetchNext();
                table = (IDDTABL)tObj.getMetaDataObject();
                
                // Cancellation is checked after a row is fetched but before it is recorded, so a
                // cancelled run leaves the model's table set empty. The table cache keeps the rows
                // already added.
                if (isThreadTerminated()) {
                    // User has cancelled the model update.  Clear results
                    // and indicate we're finished.
                    model.getTableSet().clear();
                    terminated = true;
                    break;
                }
                
                String name = table.getTableName();
                // Every listed table is cached here, so later getTableData calls for these names
                // need no metadata read.
                mTables.put(name, table);
                model.addItemIntoTableSet(name);
                progressLimit++;
                Generator.setProgress(progressLimit);
            }
            
        } catch (JDESpecException ex) {
            
            // A spec failure is only logged, so the model keeps the tables added before the
            // failure.
            Logger.writeErrorLog(ex.getMessage());
            Logger.writeErrorLog("Failed to fetch metadata for tables!");
            
        } finally {
            if (null != tableResult) tableResult.close();
        }
    }
   
    /**
     * Builds a set of table definition information from metadata.  This
     * involves retrieving information from the metadata spec table object,
     * walking the column name definition and index information, and checking
     * for the presence of autorequest columns.
     *
     * @param generator Generator top-level class instance.
     * @param model GeneratorModel to pass to ddEngine to fill in table DD
     * information.
     * @param tableName Name of table to build.
     *
     * @return TableInfo class filled in with table definition information.
     * @exception JavaGenException if metadata access fails.
     */
    @Override
    protected synchronized TableInfo buildTable(Generator generator,
            GeneratorModel model, String tableName) throws JavaGenException {
        
        TableInfo table = null;
        tableName = tableName.trim();
        IDDTABL tableData = getTableData(tableName);
        
        if (null != tableData) {
            
            NID tableNID = new NID(tableName);
            // All three keys must point at this table before buildIndexInfo and the column select,
            // because those reuse the keys without setting a table name.
            mKeyKeyHdr.setTableName(tableNID);
            mKeyKeyDtl.setTableName(tableNID);
            mKeyCol.setTableName(tableNID);
            
            Vector primaryIndex = new Vector();
            Hashtable indexInfos = new Hashtable();
            int primaryNumber = buildIndexInfo(primaryIndex, indexInfos);
            
            Vector securityColumnList = new Vector();
            boolean[] requestColumnsFound = 
                new boolean[AUTO_REQ_COLS.length];
            Vector autoRequestColumnNames = new Vector();
            Vector tableColumnNames = new Vector();
            
            DDGenEngine ddEngine = generator.getDDGenEngine();
            
            for (int i = 0; i < requestColumnsFound.length; i++)
                requestColumnsFound[i] = false;
            
            JDESpecResultSet columnResult = null;
            JDESpecData cObj = null;
            
            try {
                
                // Retrieve columns for table.
                columnResult = null;
                cObj = null;
                
                // Clear column map.
                mColumnMap.clear();
                
                // Use class variables so we only create spec keys once per
                // run.  Select all columns for this table.
                columnResult = mColAccess.select(mKeyCol, 1);
                IDDCLMN column = null;
                
                while (columnResult.hasNext()) {
                    cObj = columnResult.fetchNext();
                    column = (IDDCLMN)cObj.getMetaDataObject();
                    String columnName = column.getColumnAlias().trim();
                    Integer seq = new Integer(
                            column.getSequenceNumber());
                    
                    // Duplicate sequence numbers would collapse in the sequence-to-alias map and
                    // drop a column, so they abort the build.
                    if (mColumnMap.containsKey(seq)) {
                        
                        // If found, then we have duplicate seqnos in spec.
                        String[] errMsgArgs = { tableName, seq.toString() };
                        throw new JavaGenException(
                            JavaGenErrorCode.DUP_SEQ_IN_TABLE,
                            errMsgArgs);
                        
                    } else {
                        
                        // If not found, then we can put this column in vector.
                        mColumnMap.put(seq, columnName);
                    }
                    
                    // Determine if this field requires a security callback.
                    // Done here so that spec can be retrieved.
                    IDDDict dict = ddEngine.getDDDict(generator,
                            columnName);
                    if (dict.canHaveSecurity())
                        securityColumnList.addElement(columnName);
                    
                    // As we compute the column list, we also look for a set
                    // of special columns.  If found, these are tagged as the
                    // autorequest columns.
                    for (int i = 0; i < requestColumnsFound.length; i++) {
                        
                        // Each auto-request name is matched at most once; the names are collected
                        // in column-fetch order, not in AUTO_REQ_COLS order.
                        if (!requestColumnsFound[i]) {
                            
                            if (columnName.equals(AUTO_REQ_COLS[i])) {
                                autoRequestColumnNames.addElement(columnName);
                                requestColumnsFound[i] = true;
                            }
                        }
                    }
                    
                    // Add current column to the DD list.
                    addToDDList(model, columnName);
                }
                
                // Build master column list, and build column name list from
                // this map.  This is the output for table (list of disp db
                // name names).
                Object[] seqs = mColumnMap.keySet().toArray();
                // Integer keys sort numerically, so sequences 10, 2 and 5 give columns in the
                // order 2, 5, 10.
                Arrays.sort(seqs);
                for (int i = 0; i < seqs.length; i++) {
                    String tColumn = (String)mColumnMap.get(seqs[i]);
                    tableColumnNames.addElement(tColumn);
                }
                
            } catch (JDESpecException ex) {
                throw new JavaGenException(JavaGenErrorCode.SPEC_ACCESS_ERROR,
                    ex, ex.getMessage());
            } finally {
                if (null != columnResult) columnResult.close();
            }
            
            // Trigger bits are computed even when the table has no columns.
            int triggerOption = buildTriggerOptions(tableNID);
            
            IDDTableOLInfo olInfo = tableData.getOLInfo();
            table = new TableInfo(tableName,
                                  tableName,
                                  olInfo.getColumnPrefix(),
                                  tableColumnNames,
                                  primaryIndex,
                                  securityColumnList,
                                  triggerOption,
                                  autoRequestColumnNames);
            table.setIndexInfos(indexInfos);
            table.setPrimaryIndex(primaryNumber);
        }
        
        return table;
    }
    
    /**
     * Supports buildTable() method by creating index and primary index
     * information on demand.
     *
     * @param primaryIndex Vector where we store the primary index column
     * list.  This is in sequence order and will serve as the primary index.
     * @param indexInfos Hashtable to map index ids to column lists.  This
     * is a map of the form:
     *
     * indexId (Integer) :
     *    string alias,
     *    string order,
     *    [<alias>,<order>]*
     *
     * Alias/order pairs are a list of keys for an index.  Duplicate column
     * aliases are not tracked.
     *
     * @return primary index number for this table.
     */
    private int buildIndexInfo(Vector primaryIndex,
            Hashtable indexInfos) {
        
        // First, retrieve list of index ids for this table.
        int primaryId = fetchKeyHeaderInfo();
        // A table with no key headers gets empty index structures and primary index 0.
        if (!mKeyHeader.isEmpty()) {
            
            fetchKeyDetailInfo();
            
            boolean isPrimary = false;
            
            Iterator indexIds  = mKeyHeader.iterator();
            
            // We know the primary index number, so for any index id matching
            // this number, the "isPrimary" is set and primaryIndex vector is
            // populated.
            while (indexIds.hasNext()) {
                
                // Iterate over index ids in sequence order.
                Integer indexId = (Integer)indexIds.next();
                // An index header with no detail rows is left out of indexInfos.
                TreeMap indexDetails = (TreeMap)mKeyDetail.get(indexId);
                
                // mKeyDetail is filled in fetchKeyDetailInfo() and holds
                // all index-key details.  This cuts down on number of
                // metadata reads vs. doing one pull per index.
                if (null != indexDetails) {
                    
                    // Create the index structure and fill information from
                    // retrieved index details.
                    isPrimary = (primaryId == indexId.intValue());
                    
                    // For each index, create a new column/order list.  This
                    // is in column sequence order (TreeMap sorts the keys
                    // properly).
                    Vector indexAliasOrder = new Vector();
                    
                    // Set of keys identified for this index.
                    Iterator details = indexDetails.keySet().iterator();
                   
                    while (details.hasNext()) {
                        
                        Integer seqKey = (Integer)details.next();
                        KeyData key = (KeyData)indexDetails.get(seqKey);
                        String alias = key.getAlias();
                        // Package alias, order in vector.
                        indexAliasOrder.addElement(alias);
                        // The vector alternates alias and order: for example ["AN8","A","CO","D"]
                        // describes two key columns.
                        indexAliasOrder.addElement(key.getOrder());
                        
                        if (isPrimary) {
                            // If this is the primary index, then place in
                            // vector, name only.
                            primaryIndex.addElement(alias);
                        }
                    }
                    
                    // Add index-columns/order data to hash table.
                    indexInfos.put(indexId, indexAliasOrder);
                }
            }
        }
        
        return primaryId;
    }
    
    /**
     * Fetches index-details for all table indices.  This method pulls all
     * the index details for all keys on a table at the same time and
     * stores in a local structure.  This method is only called when the
     * header info indicates the table has keys defined.  The order of the
     * metadata items is not relevant so the fetch is done once for all
     * keys.
     */
    private void fetchKeyDetailInfo() {
        
        mKeyDetail.clear();
        
        JDESpecResultSet keyResult = null;
        JDESpecData kObj = null;
            
        try {
            
            kObj = null;
            keyResult = null;

            // Reuse keydetail key, don't set index id.  This selects all
            // key-details for the table.
            keyResult = mKeyDtlAccess.select(mKeyKeyDtl, 1);
            IDDKEYD keyDetail = null;
            
            while (keyResult.hasNext()) {
                
                kObj = keyResult.fetchNext();
                keyDetail = (IDDKEYD)kObj.getMetaDataObject();
                
                // The index identifier is used as the map key.
                Integer indexId = new Integer(
                        (int)keyDetail.getIndexIdentifier());
                
                // See if we already have details for this index.
                TreeMap indexDetails = (TreeMap)mKeyDetail.get(indexId);
                if (null == indexDetails) {
                    
                    // Not found, so create new entry.
                    indexDetails = new TreeMap();
                    mKeyDetail.put(indexId, indexDetails);
                }
                
                KeyData keyData = new KeyData(keyDetail);
                
                // Add the current detail to the index map.  The mapping
                // puts the column sequence as the key, and the key data
                // as the value.  This allows us to create column lists
                // in the correct order per index.
                indexDetails.put(new Integer(keyDetail.getColumnSequence()),
                                 keyData);
            }
        } catch (JDESpecException ex) {
            // Failures are logged and sent to the generator error, not thrown, so the table builds
            // with partial or no index data.
            Logger.writeErrorLog(ex.getMessage());
            Generator.setError(ex.getMessage());
        } finally {
            if (null != keyResult) keyResult.close();
        }
    }
    
    /**
     * Fetches header information for keys.  The method builds a TreeSet
     * of retrieved index ids and returns the id of the last found primary
     * index.
     *
     * @return index number of primary index.  0 if no primary exists.  Zero
     * is an invalid index identifier anyway.
     */
    private int fetchKeyHeaderInfo() {
    
        int primaryIndex = 0;
        mKeyHeader.clear();
        
        JDESpecResultSet keyResult = null;
        JDESpecData kObj = null;
            
        try {
            
            kObj = null;
            keyResult = null;
            
            // Reuse key header, don't set index id.
            keyResult = mKeyHdrAccess.select(mKeyKeyHdr, 1);
            IDDKEYH keyHeader = null;
            int indexId = -1;
            
            while (keyResult.hasNext()) {
                
                kObj = keyResult.fetchNext();
                keyHeader = (IDDKEYH)kObj.getMetaDataObject();
                indexId = (int)keyHeader.getIndexIdentifier();
                
                // An index found to be primary is saved as primary; a later
                // primary replaces an earlier one.  Note this is used in
                // construction of the table object as well.
                if ( keyHeader.isPrimary()) primaryIndex = indexId;
                mKeyHeader.add(new Integer(indexId));
            }

        } catch (JDESpecException ex) {
            Logger.writeErrorLog(ex.getMessage());
            Generator.setError(ex.getMessage());
        } finally {
            if (null != keyResult) keyResult.close();
        }
        
        return primaryIndex;
    }
    
    /**
     * Building the trigger options bit array requires retrieval of the
     * defined event rules for the table being processed.  This method takes
     * the table id and searches the event rules for matches.  For each
     * trigger type match, the corresponding trigger option bit is set.
     *
     * @param name Application ID for search.
     * @return int semantic bit mask with all valid trigger options for the
     * given table.
     */
    private int buildTriggerOptions(NID name) {
        
        int optionBits = 0;
        mKeyER.setApplicationName(name);
        JDESpecResultSet erResult = null;
        JDESpecData jdObj = null;
        
        try {
            
            // Note - we could fetch all eventruleid values and loop through
            // them to extract only the distinct values, but that would
            // require additional work.  Just fetch em all and let the fetch
            // be the unique query and grab the information.
            erResult = mErAccess.select(mKeyER, 2);
            IGBRLink jdSpec = null;
            
            while (erResult.hasNext()) {
                jdObj = erResult.fetchNext();
                
                jdSpec = (IGBRLink)jdObj.getMetaDataObject();
                
                // In the following switch statement, set the bits as needed
                // (the case values of eventrule id).
                switch ((int)jdSpec.getEventID().toLong()) {
                case TER_DELETERECORD:
                    // Example: delete-before (8) plus update-after (4) gives 12 (0x0C).
                    optionBits |= 8;
                    break;
                case TER_INSERTRECORD:
                    optionBits |= 0x20;
                    break;
                case TER_UPDATERECORD:
                    optionBits |= 2;
                    break;
                case TER_DELETERECORDAFTER:
                    optionBits |= 0x10;
                    break;
                case TER_FETCHRECORDAFTER:
                    optionBits |= 1;
                    break;
                case TER_INSERTRECORDAFTER:
                    optionBits |= 0x40;
                    break;
                case TER_UPDATERECORDAFTER:
                    optionBits |= 4;
                    break;
                case TER_CURRENCYRECORD:
                    optionBits |= 0x80;
                    break;
                default:
                    break;
                }
            }
        } catch (JDESpecException ex) {
            Logger.writeErrorLog(ex.getMessage());
            Generator.setError(ex.getMessage());
        } finally {
            if (null != erResult) erResult.close();
        }
        
        return optionBits;
    }
    
    /**
     * Build DSTemplate structure for triggers from the given column names.
     * Each column's DD definition is retrieved to size the structure items.
     *
     * @param generator top-level generator class instane
     * @param tableName Name of table, used for struct generation.
     * @param columns Vector of column names to be written to struct.
     * @return the trigger structure template.
     */
    @Override
    protected DSTemplate2 buildTableTriggerStructure(Generator generator,
            String tableName, Vector columns) throws JavaGenException {

        Vector items = new Vector();
        Vector internalItems = new Vector();
        int index = 0;
        
        DDGenEngine ddEngine = generator.getDDGenEngine();
        
        IDDDict dictEntry = null;
        for (Iterator i = columns.iterator(); i.hasNext() ; ) {
            String columnName = (String)i.next();
            dictEntry = ddEngine.getDDDict(generator, columnName);
            GenEngineUtil.addToItemList(items,
                                        index,
                                        (short)index,
                                        columnName,
                                        dictEntry.getLength(),
                                        dictEntry.getEVDT());
            // The internal layout adds one to each length for a terminator, while the public items
            // keep the DD length; index is incremented only here, so both lists share the same
            // item number.
            GenEngineUtil.addToItemList(internalItems, index, (short)index++,
                                        columnName,
                                        dictEntry.getLength() + 1,
                                        dictEntry.getEVDT());
        }

        String format = GenEngineUtil.buildFormatStringFromDSItems(
                            internalItems);
        // After the loop index equals the number of columns.
        DSTemplate2 s = new DSTemplate2(
                            tableName, format, index, items);

        return s;
    }
    
    /**
     * Initialize interface to generation spec layer.
     *
     * @param specAccess spec access used to open the metadata tables.
     */
    @Override
    public void initialize(GeneratorSpecAccess specAccess) {
        // Failures are only logged, leaving the accessors null, so later table calls fail with
        // NullPointerException.
        try {
            mTableAccess = specAccess.getJavaSpecAccess(JdeSpecType.DDTABL);
            mKeyHdrAccess = specAccess.getJavaSpecAccess(JdeSpecType.DDKEYH);
            mKeyDtlAccess = specAccess.getJavaSpecAccess(JdeSpecType.DDKEYD);
            mColAccess = specAccess.getJavaSpecAccess(JdeSpecType.DDCLMN);
            mErAccess = specAccess.getJavaSpecAccess(JdeSpecType.GBRLINK);
        } catch (JDESpecException ex) {
            Logger.writeErrorLog(ex);
            Logger.writeErrorLog("Failed to access metadata for tables!");
        }
    }
    
    /**
     * This inner class tracks keyd information for ultimate aggregation to
     * index info.  This data is stored then retrieved to generate methods
     * for each table for set per key methods.
     *
     */
    private class KeyData {

        private String mAlias;
        private String mOrder;

        public KeyData(IDDKEYD keyDetail) {
            mAlias = keyDetail.getColumnAlias().trim();
            
            // Any order other than ASCENDING, including null, is stored as "D".
            if(IDDKEYD.OrderBy.ASCENDING== keyDetail.getOrderBy()) {
                mOrder = "A";
            } else {
                mOrder = "D";
            }
        }
    
        public String getAlias() {
            return mAlias;
        }
        
        public String getOrder() {
            return mOrder;
        }
    
    }
}
