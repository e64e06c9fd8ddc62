package com.brivoza.runtime.generator.engine.MD;

import com.brivoza.base.spec.BusViewInfo;
import com.brivoza.base.spec.DBRef;
import com.brivoza.base.spec.JoinInfo;
import com.brivoza.base.spec.JoinItem;
import com.brivoza.base.spec.TableInfo;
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
 * This is the metadata-backed business view engine. It keeps two caches: raw IBSVW records in
 * mViewRecords and built BusViewInfo objects in mViews.
 */
public class BSVWGenEngineMD extends BSVWGenEngine
{
	/**
	 * Constructor.
	 */
	public BSVWGenEngineMD()
	{
		try
		{
			// On failure the error is only logged and mKeyBV stays null. fetchBSVW(String) depends
			// on this key.
			mKeyBV =
				(BSVWPrimarySpecKey)JDESpecKeyFactory.create(
					JdeSpecType.BUSVIEW,
					1);
		}
		catch (JDESpecException e)
		{
			Logger.writeErrorLog(e.getMessage());
			Logger.writeErrorLog(
				"Failed to create DSTMPLPrimarySpecKey!");
		}
	}
	
	/** 
	 * @see com.brivoza.runtime.generator.engine.BSVWGenEngine#buildGenList()
	 */
	@Override
	protected void buildGenList(GeneratorModel model)
	{
		// The set is cleared first so that a rebuild does not keep view names from an earlier run.
		model.getBSVWSet().clear();

		JDESpecResultSet bv = null;
		try
		{
			long total = mBsvwSpecAccess.count();

			Logger.writeStatusLog(
				total + " views have been found in metadata.");

			// The count is narrowed to int for the progress bar.
			Generator.setMaxProgress((int) total);

			// run query -- get access to the Business Views in a cursor.
			bv = mBsvwSpecAccess.select();

			int progress = 0;
			boolean bTerminated = false;
			IBSVW metaDataObject = null;
			String szViewName = null;
			
			// loop through and add into the list.
			while ((!bTerminated) && (bv.hasNext()))
			{
				// fetch the next metadata object into an IBSVW
				metaDataObject = (IBSVW)bv.fetchNext().getMetaDataObject();
				// Each record is cached before the termination check, so the last record fetched
				// is cached even though it is never added to the BSVW set.
				szViewName = metaDataObject.getSzView().toString();
				
                //cache the IBSVWs as we go along.  Use the IBSVWs instead of 
                //going back through database.
				mViewRecords.put( szViewName, metaDataObject );
                
                /*
                 * Stop fetching records once the consuming thread has been
                 * flagged as terminated.
                 */
                bTerminated = isThreadTerminated();
                
                // On termination the loop breaks before adding the name or advancing progress. The
                // table set is cleared, while the BSVW set keeps the names added so far.
                if ( bTerminated )
                {
                    /*
                     * Clear the table set as the transaction being processed
                     * will be terminating.
                     */
                    model.getTableSet().clear();
                    break; 
                } 
                 
				model.addItemIntoBSVWSet( szViewName );

				progress++;
				Generator.setProgress(progress);
			}
		}
		catch (JDESpecException e)
		{
            // Spec errors are logged but not rethrown. The BSVW set keeps whatever names were
            // added before the failure.
            Logger.writeErrorLog( e.getMessage() );
            Logger.writeErrorLog( "Failed to fetch metadata for tables!" );
		}
		finally
		{
			// The cursor is closed on every path, including termination and errors.
			if ( null != bv )
				bv.close();
		}
	}

	/** 
	 * @see com.brivoza.runtime.generator.engine.BSVWGenEngine#buildBSVW()
	 */
	@Override
	protected synchronized BusViewInfo buildBSVW( Generator gen,
                                                  GeneratorModel model, 
												  String szViewName )
		throws JavaGenException
	{
		// Because the method is synchronized, the cache check and put run as one step per engine
		// instance, so each view is built once.
		BusViewInfo busViewInfo = (BusViewInfo) mViews.get(szViewName);
		
		if (null == busViewInfo)
		{
			busViewInfo	= fetchBSVW( gen, model, szViewName);
            
            // A null result is not cached, so a later call tries again.
            if (null != busViewInfo)
		        mViews.put(szViewName, busViewInfo);
		}
		
		return (busViewInfo);
	}

	private BusViewInfo fetchBSVW( Generator gen, 
								   GeneratorModel model,
								   String szViewName )
		throws JavaGenException
	{
        // Fetch the IBSVW for this view.
        IBSVW busViewRecord = fetchBSVW( szViewName );
		
		// try to create and cache the BusView object
        if (null == busViewRecord.getSzTable()) 
            throw( new JavaGenException( JavaGenErrorCode.BAD_BSVW_OBJECT,
                    new Object[] { mKeyBV, 
                                   "Null primary table object." } ) );

        // This name is compared with each view table below to find the primary index.
        String szPrimaryTable = busViewRecord.getSzTable().toString();

        // column references
        Vector vColumnRefs = new Vector();

        // arrays to detail column attributes
        Collection columnColl = busViewRecord.getColumns();
        int nColSz = columnColl.size();
        // These flag arrays are parallel to vColumnRefs and are indexed by column iteration order.
        boolean[] barRequired = new boolean[nColSz];
        boolean[] barDisplay = new boolean[nColSz];
        boolean[] barSearch = new boolean[nColSz];
        boolean[] barLanguage = new boolean[nColSz];
                  
        int k = 0;
        for (Iterator it = columnColl.iterator(); it.hasNext(); k++)
        {
            IBSVWColumn bsvwColumn = (IBSVWColumn) it.next();
            vColumnRefs.addElement(new DBRef(
                                            bsvwColumn.getIdInstance(),
                                            bsvwColumn.getSzDict().toString(),
                                            bsvwColumn.getSzTable().toString()));

			int nflags = bsvwColumn.getIFlags(); 
			// The bits are 0x01 required, 0x02 search, 0x04 display and 0x08 language. For
			// example, flags 5 set only required and display.
			barRequired[k]	= (1 == (nflags & 0x01));
			barSearch[k]	= (2 == (nflags & 0x02));
			barDisplay[k]	= (4 == (nflags & 0x04));
			barLanguage[k]	= (8 == (nflags & 0x08));
        }

        // key references
        Vector vKeyRefs = new Vector();
        Collection c = busViewRecord.getKeys();
        Iterator i = c.iterator();
        for (; i.hasNext();)
        {
        	IDBREF dbrf = (IDBREF) i.next();
            vKeyRefs.addElement(new DBRef(
                                         dbrf.getIdInstance(),
                                         dbrf.getSzDict().toString(),
                                         dbrf.getSzTable().toString()));
        }
        
        // join info
        Vector vJoinItems = new Vector();
        for (Iterator it = busViewRecord.getJoins().iterator();
            it.hasNext();
            )
        {
        	IBSVWJoin j = (IBSVWJoin) it.next();
            // The from side uses the F fields and the to side uses the P fields.
            DBRef fromDbRef =
                new DBRef(
                          j.getIdFInstance(),
                          j.getSzFDict().toString(),
                          j.getSzFTable().toString());

            DBRef toDbRef =
                new DBRef(
                          j.getIdPInstance(),
                          j.getSzPDict().toString(),
                          j.getSzPTable().toString());

            // The operator and join type are narrowed to byte.
            JoinItem joinItem =
                new JoinItem(fromDbRef,
                             toDbRef,
                             (byte) j.getChOperator().toInt(),
                             (byte) j.getChType().toInt());

            vJoinItems.addElement(joinItem);
        }
        JoinInfo jInfo =
            new JoinInfo(
                         busViewRecord.getNType().toShort(),
                         szPrimaryTable,
                         vJoinItems);
        // table names
        int primaryTableIndex = -1;
        Vector vTableNames = new Vector();
        for (Iterator it = busViewRecord.getTables().iterator(); it.hasNext();)
        {
        	IBSVWTable bsvwTbl = (IBSVWTable) it.next();

            // Every table of the view is added to the model's table set, not only the primary
            // table.
            String currTable = bsvwTbl.getSzTable().toString();
            
            vTableNames.addElement(currTable);
			                    
            //find the primary index of primary table
			if (currTable.equals(szPrimaryTable))
			{
				// Only the row for the primary table supplies the index; if that table is listed
				// more than once, the last row wins.
				primaryTableIndex = (int)bsvwTbl.getIdPrimaryIndex();
			}
            
            //we need to fully populate the table set
            addTableItems( model, currTable );
		}
		
		// if we didn't determine the primary index from the bsvw record, then
		// we will fetch it from the database
		if (primaryTableIndex < 1)
		{
	        // Any value below 1, including -1 when the primary table is not listed, falls back to
	        // the table spec.
	        TableInfo tabInfo = 
	            gen.getTableGenEngine().createTable( gen, model, szPrimaryTable );
			primaryTableIndex = tabInfo.getPrimaryIndex(); 
		}

        // build the busViewInfo
        BusViewInfo busViewInfo =
            buildBVI(
                     szViewName,
                     vColumnRefs,
                     vKeyRefs,
                     jInfo,
                     vTableNames,
                     primaryTableIndex);

		// Populate the column flags of the BusViewInfo.
		try
		{
			busViewInfo.setRequiredColFlags( barRequired );
			busViewInfo.setSearchColFlags( barSearch );
			busViewInfo.setDisplayColFlags( barDisplay );
			busViewInfo.setLanguageColFlags( barLanguage );
		}
		catch ( RuntimeException ex )
		{
			// Runtime exceptions pass through unchanged, so only checked exceptions are wrapped as
			// BAD_BSVW_OBJECT.
			throw( ex );
		}
		catch ( Exception ex )
		{
			throw( new JavaGenException( JavaGenErrorCode.BAD_BSVW_OBJECT, ex,
					new Object[] {szViewName, ex.getMessage()}));
		}

        return busViewInfo;
	}
    
    /**
     * A cache of records that we use to look up view info.
     */
    private HashMap mViewRecords = new HashMap( 6007 );
    
    /**
     * Check our HashMap to see if we have already fetched the view in
     * question, if not fetch, cache, and return the record else just return
     * the cached entry.
     * 
     * @param viewName The name of the view we want to fetch from the
     *                      metadata repository via a JDESpecAccess object.
     * @return The IBSVW corresponding to the view name.
     * @throws JavaGenException If we are unable to fetch the metadata for
     *                  whatever reason.
     */
    private IBSVW fetchBSVW( String viewName ) throws JavaGenException
    {
        // Check the HashMap of views first.
        IBSVW busViewRecord = (IBSVW)mViewRecords.get( viewName );
        
        // nope gotta go fetch it.
        if (null == busViewRecord)
        {
            // mKeyBV is a shared, mutable key. This method is reached only through the
            // synchronized buildBSVW, which keeps setting the key and running the query together.
            mKeyBV.setBSVWName( new NID( viewName ) );

            JDESpecData searchResult = null;
            //this will throw a JavaGenException if the fetch fails
            try
            {
                searchResult = mBsvwSpecAccess.selectSingle( mKeyBV );
            }
            catch ( JDESpecException ex )
            {
                throw( new JavaGenException( JavaGenErrorCode.SPEC_ACCESS_ERROR, ex, ex.getMessage() ) );
            }
            
            // A missing view is an error here, whereas DSGenEngineMD.getDSTmpl returns null for a
            // missing template.
            if (null == searchResult )
                throw (
                       new JavaGenException(
                                            JavaGenErrorCode.METADATA_NOT_FOUND,
                                            new Object[] {
                                                            JdeSpecType.BUSVIEW,
                                                            mKeyBV}));

            // This cache is shared with buildGenList, so views fetched there need no further
            // query.
            busViewRecord = (IBSVW)searchResult.getMetaDataObject();
            
            // Cache it for later.
            mViewRecords.put( viewName, busViewRecord );
        }
        
        return( busViewRecord );
    }
	
	/**
	 * @see com.brivoza.runtime.generator.engine.BSVWGenEngine#initialize()
	 */
	@Override
	public void initialize( GeneratorSpecAccess genSpecAccess )
	{
		// load up the business view spec access object when initialized
		try
		{
			// On failure the error is only logged and mBsvwSpecAccess stays null.
			mBsvwSpecAccess = genSpecAccess.getJavaSpecAccess(JdeSpecType.BUSVIEW);
		}		
		catch ( JDESpecException e )
		{
            Logger.writeErrorLog( e );
			Logger.writeErrorLog("Failed to access metadata for business views!");
		}
	}

	
	/** Access to metadata for the business views */
	private JDESpecAccess mBsvwSpecAccess = null;
	
	/** Primary Key to be used for accessing business views. */
	private BSVWPrimarySpecKey mKeyBV = null;

	/** Our cache for business view info objects */
	private HashMap mViews = new HashMap( 6007 );
    
}
