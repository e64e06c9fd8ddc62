/*
 * Loads business view metadata through a spec access handle and turns each view into a BusViewInfo
 * for the generator. initialize must run before buildGenList or buildBSVW, since both read the
 * handle it sets. buildGenList walks the view records, caching each raw record by name and adding
 * names to the model's view set while reporting progress. buildBSVW serves converted views from a
 * cache; on a miss the raw record comes from the record cache or a keyed single select, and is
 * converted into columns, flags, keys, joins, tables and a primary index. The reusable lookup key
 * is changed for each lookup, and buildBSVW's lock serializes those changes.
 */
package com.brivoza.runtime.generator.engine.MD;

import com.brivoza.base.spec.BusViewInfo;
import com.brivoza.base.spec.DBRef;
import com.brivoza.base.spec.JoinInfo;
import com.brivoza.base.spec.JoinItem;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.GeneratorSpecAccess;
import com.brivoza.runtime.generator.JavaGenErrorCode;
import com.brivoza.runtime.generator.JavaGenException;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.generator.engine.BSVWGenEngine;
import com.brivoza.runtime.generator.model.GeneratorModel;
import com.drarirex.pt.e1.base.metadata.IDBREF;
import com.drarirex.pt.e1.base.metadata.bsvw.IBSVW;
import com.drarirex.pt.e1.base.metadata.bsvw.IBSVWColumn;
import com.drarirex.pt.e1.base.metadata.bsvw.IBSVWJoin;
import com.drarirex.pt.e1.base.metadata.bsvw.IBSVWTable;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecAccess;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecData;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKeyFactory;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecResultSet;
import com.drarirex.pt.e1.base.metadata.dataAccess.bsvw.BSVWPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * This class fetches bsvw metadata and generates the bsvw information.
 */
public class BSVWGenEngineMD extends BSVWGenEngine
{
    /**
     * Constructor.
     */
    public BSVWGenEngineMD()
    {
        // The key is created once and reused for every single-view lookup; if creation fails only
        // log lines are written and mKeyBV stays null.
        try
        {
            mKeyBV = (BSVWPrimarySpecKey)JDESpecKeyFactory.create(JdeSpecType.BUSVIEW,
                1);
        }
        catch (JDESpecException ex)
        {
            Logger.writeErrorLog(ex.getMessage());
            Logger.writeErrorLog("Failed to create DSTMPLPrimarySpecKey!");
        }
    }

    /**
     * Creates a list of bsvws which need to get generated.
     * 
     * @param genModel the referrence of GeneratorModel object.
     */
    protected void buildGenList(final GeneratorModel genModel)
    {
        // The view set is rebuilt from scratch on each call, so names from an earlier run never
        // linger.
        genModel.getBSVWSet().clear();

        JDESpecResultSet acsResultSet = null;
        try
        {
            // The count sizes the progress bar before the select starts, so progress values run
            // from 1 up to this count.
            long specCount = mBsvwSpecAccess.count();
            Logger.writeStatusLog(specCount + " views have been found in metadata.");

            Generator.setMaxProgress((int)specCount);

            acsResultSet = mBsvwSpecAccess.select();

            String realCase;
            boolean threadTerminated = false;
            int loopCount = 0;

            // The loop ends at the end of the result set or after the first pass that sees a
            // termination request; that pass still caches its record but adds no name.
            while ((false == threadTerminated) && acsResultSet.hasNext())
            {
                IBSVW bsvw = (IBSVW)(acsResultSet.fetchNext().getMetaDataObject());

                realCase = bsvw.getSzView().toString();
                // Every fetched record is cached here, so a later single-view lookup for a listed
                // view needs no further select.
                mViewRecords.put(realCase, bsvw);

                if (isThreadTerminated())
                {
                    genModel.getTableSet().clear();
                    threadTerminated = true;
                }
                else
                {
                    genModel.addItemIntoBSVWSet(realCase);

                    loopCount++;
                    Generator.setProgress(loopCount);
                }
            }
        }
        catch (JDESpecException ex)
        {
            Logger.writeErrorLog(ex.getMessage());
            Logger.writeErrorLog("Failed to fetch metadata for tables!");
        }
        finally
        {
            // Closing in finally releases the result set whether the loop finishes, stops early or
            // a spec exception is logged.
            if (null != acsResultSet)
            {
                acsResultSet.close();
            }
        }
    }

    /**
     * Builds the BusViewInfo of a bsvw from its name, using the cache.
     * 
     * @param generator the reference of Generator object for generating bsvw.
     * @param genModel the reference of GeneratorModel object.
     * @param bsvwName bsvw name for bsvw generation.
     * @return BusViewInfo object.
     * @exception JavaGenException Thrown on error.
     */
    protected synchronized BusViewInfo buildBSVW(final Generator generator,
        final GeneratorModel genModel, final String bsvwName)
            throws JavaGenException
    {
        // The method is synchronized, so two threads asking for the same uncached view cannot both
        // convert it, and the shared key mKeyBV is only changed under this lock.
        BusViewInfo bvi = (BusViewInfo)mViews.get(bsvwName);

        if (null == bvi)
        {
            bvi = fetchBSVW(generator, genModel, bsvwName);
            // Conversion either returns a value or throws, so a failing view is never cached and
            // is tried again on the next request.
            if (null != bvi)
            {
                mViews.put(bsvwName, bvi);
            }
        }

        return bvi;
    }

    /**
     * Fetch BSVW.
     * 
     * @param underScoreBsvwName bsvw name with underscore.
     * @return IBSVW object.
     * @exception JavaGenException Thrown on error.
     */
    private IBSVW fetchBSVW(final String underScoreBsvwName)
        throws JavaGenException
    {
        // The record cache is checked first; a miss falls back to a single-row select by name.
        IBSVW bsvw = (IBSVW)mViewRecords.get(underScoreBsvwName);

        if (null == bsvw)
        {
            // The shared key is reused, so its name must be set right before the select; this
            // method is reached only through the synchronized buildBSVW.
            mKeyBV.setBSVWName(new NID(underScoreBsvwName));

            JDESpecData specData = null;
            try
            {
                specData = mBsvwSpecAccess.selectSingle(mKeyBV);
            }
            catch (JDESpecException ex)
            {
                throw new JavaGenException(JavaGenErrorCode.SPEC_ACCESS_ERROR,
                    ex, ex.getMessage());
            }

            // A missing record is an error rather than a null return, so the converter never
            // receives a null view record.
            if (null == specData)
            {
                throw new JavaGenException(JavaGenErrorCode.METADATA_NOT_FOUND,
                    new Object[] {JdeSpecType.BUSVIEW, mKeyBV});
            }

            bsvw = (IBSVW)specData.getMetaDataObject();
            // Records found by lookup are cached too, so a view requested repeatedly costs at most
            // one select.
            mViewRecords.put(underScoreBsvwName, bsvw);
        }

        return bsvw;
    }

    /**
     * Creates a BusViewInfo from the bsvw metadata.
     * 
     * @param generator the reference of Generator object for generating bsvw.
     * @param genModel model the reference of GeneratorModel object.
     * @param underScoreBsvwName bsvw name with underscore.
     * @return BusViewInfo object.
     * @exception JavaGenException Thrown on error.
     */
    private BusViewInfo fetchBSVW(final Generator generator,
        final GeneratorModel genModel, final String underScoreBsvwName)
            throws JavaGenException
    {
        IBSVW bsvw = fetchBSVW(underScoreBsvwName);
        NID nid = bsvw.getSzTable();

        // A view with no primary table cannot be converted and falls through to the
        // BAD_BSVW_OBJECT exception at the end.
        if (null != nid)
        {
            // column
            String primaryTable = nid.toString();

            Vector columns = new Vector();
            Collection bsvwCols = bsvw.getColumns();
            // The four flag arrays are indexed in the same order as the columns vector, one slot
            // per column.
            boolean[] requiredColumns = new boolean[bsvwCols.size()];
            boolean[] searchColumns = new boolean[bsvwCols.size()];
            boolean[] displayColumns = new boolean[bsvwCols.size()];
            boolean[] languegeColumns = new boolean[bsvwCols.size()];
            int i = 0;
            int flags = 0;

            for (Iterator it = bsvwCols.iterator(); it.hasNext();)
            {
                IBSVWColumn col = (IBSVWColumn)it.next();

                DBRef dbRef = new DBRef(col.getIdInstance(), col.getSzDict()
                    .toString(), col.getSzTable().toString());
                columns.addElement(dbRef);

                // bit flags: required, search, display, multi-language
                flags = col.getIFlags();
                // Each column's flags word packs four bits; for flags 5 (binary 0101) the column
                // is required and displayed but neither searchable nor multi-language.
                requiredColumns[i] = (0 != (flags & 1));
                searchColumns[i] = (0 != (flags & 2));
                displayColumns[i] = (0 != (flags & 4));
                languegeColumns[i] = (0 != (flags & 8));
                i++;
            }

            // keys
            Vector keys = new Vector();
            Collection<IDBREF> bsvwKeys = bsvw.getKeys();
            for (IDBREF key : bsvwKeys)
            {
                DBRef dbRef = new DBRef(key.getIdInstance(), key.getSzDict()
                    .toString(), key.getSzTable().toString());
                keys.addElement(dbRef);
            }

            // joins
            Vector joins = new Vector();
            Collection<IBSVWJoin> bsvwJoins = bsvw.getJoins();
            for (IBSVWJoin join : bsvwJoins)
            {
                DBRef fDBRef = new DBRef(join.getIdFInstance(), join
                    .getSzFDict().toString(), join.getSzFTable().toString());

                DBRef pDBRef = new DBRef(join.getIdPInstance(), join
                    .getSzPDict().toString(), join.getSzPTable().toString());

                // Each join pairs the foreign-side column reference with the primary-side one,
                // plus operator and type codes narrowed to bytes.
                JoinItem jItem = new JoinItem(fDBRef, pDBRef,
                    (byte)join.getChOperator().toInt(),
                    (byte)join.getChType().toInt());
                joins.addElement(jItem);
            }

            // The join info carries the view's type and the primary table name alongside the join
            // list.
            JoinInfo jInfo = new JoinInfo(bsvw.getNType().toShort(),
                primaryTable, joins);

            // tables
            Vector tables = new Vector();
            String tableName;
            // -1 marks that the primary table has not been seen; only the table entry whose name
            // equals the primary table sets a real value.
            int tableIndex = -1;
            Collection<IBSVWTable> bsvwTables = bsvw.getTables();
            for (IBSVWTable table : bsvwTables)
            {
                tableName = table.getSzTable().toString();
                tables.addElement(tableName);

                if (tableName.equals(primaryTable))
                {
                    tableIndex = (int)table.getIdPrimaryIndex();
                }

                // Each table the view uses is registered in the model so it is generated as well.
                addTableItems(genModel, tableName);
            }

            // primary index
            if (tableIndex < 1)
            {
                // An index below 1, whether the -1 default or a stored 0, is replaced by the
                // primary index of the table the table engine builds; a view whose primary table
                // entry stores 0 thus takes that table's own primary index.
                tableIndex = generator.getTableGenEngine().createTable(generator,
                    genModel, primaryTable).getPrimaryIndex();
            }

            BusViewInfo bvi = buildBVI(underScoreBsvwName, columns, keys, jInfo,
                tables, tableIndex);

            try
            {
                // The flag arrays are attached after construction; a runtime exception passes
                // through unchanged, while a checked one becomes BAD_BSVW_OBJECT naming the view.
                bvi.setRequiredColFlags(requiredColumns);
                bvi.setSearchColFlags(searchColumns);
                bvi.setDisplayColFlags(displayColumns);
                bvi.setLanguageColFlags(languegeColumns);
            }
            catch (RuntimeException rex)
            {
                throw rex;
            }
            catch (Exception ex)
            {
                throw new JavaGenException(JavaGenErrorCode.BAD_BSVW_OBJECT, ex,
                    new Object[] {underScoreBsvwName, ex.getMessage()});
            }

            return bvi;
        }

        throw new JavaGenException(JavaGenErrorCode.BAD_BSVW_OBJECT,
            new Object[] {mKeyBV, "Null primary table object."});
    }

    /**
     * Initialize all data access specs: bsvw.
     * 
     * @param genSpecAccess the specification database access.
     */
    public void initialize(final GeneratorSpecAccess genSpecAccess)
    {
        try
        {
            // On failure the error is only logged and the handle stays null.
            mBsvwSpecAccess = genSpecAccess.getJavaSpecAccess(JdeSpecType.BUSVIEW);
        }
        catch (JDESpecException ex)
        {
            Logger.writeErrorLog(ex);
            Logger.writeErrorLog("Failed to access metadata for business views!");
        }
    }

    private JDESpecAccess mBsvwSpecAccess = null;
    private BSVWPrimarySpecKey mKeyBV = null;

    /**
     * Both caches live as long as the engine: mViews holds converted views and mViewRecords holds
     * raw records, each keyed by view name.
     */
    private HashMap mViews = new HashMap(6007);
    private HashMap mViewRecords = new HashMap(6007);

}
