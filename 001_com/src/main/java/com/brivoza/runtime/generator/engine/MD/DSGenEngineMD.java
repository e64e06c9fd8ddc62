/*
 * Builds the list of items for a data structure template from metadata. The constructor creates
 * one primary spec key, and initialize must then supply the spec access object before any template
 * is fetched. getDSTmpl reuses that shared key and reads a single template record under a lock.
 * doOneDS walks the template's detail rows, looks up each row's data dictionary entry and appends
 * one item per row to the caller's vector through GenEngineUtil.
 */
package com.brivoza.runtime.generator.engine.MD;

import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.GeneratorSpecAccess;
import com.brivoza.runtime.generator.JavaGenErrorCode;
import com.brivoza.runtime.generator.JavaGenException;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.generator.engine.DDGenEngine;
import com.brivoza.runtime.generator.engine.DSGenEngine;
import com.brivoza.runtime.generator.engine.GenEngineUtil;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecAccess;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecData;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKeyFactory;
import com.drarirex.pt.e1.base.metadata.dataAccess.dataStructures.DSTMPLPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.dictionary.IDDDict;
import com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplate;
import com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplateDetail;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

public class DSGenEngineMD extends DSGenEngine
{
	/**
	 * Constructor.
	 */
	public DSGenEngineMD()
	{
		try
		{
			// A single key is created per engine and reused for every template lookup, so it is
			// mutable state shared by all callers of getDSTmpl.
			mKeyDS =
					(DSTMPLPrimarySpecKey)JDESpecKeyFactory.create(
						JdeSpecType.DSTMPL,
						1);
		}
		catch (JDESpecException e)
		{
			Logger.writeErrorLog(
				"Failed to create DSTMPLPrimarySpecKey!",
				e);
			
			// Rethrowing as an Error stops the engine from being built without a key, so getDSTmpl
			// can rely on mKeyDS being non-null.
			throw (new Error( e.getMessage() ));
		}
	}

	/* (non-Javadoc)
	 * @see com.brivoza.runtime.generator.engine.DSGenEngine#doOneDS(Generator, String, Vector)
	 */
	@Override
	protected void doOneDS( Generator    gen,
						    String       templateName, 
					        Vector       vItemList )
		throws JavaGenException
	{
		DDGenEngine ddEngine = gen.getDDGenEngine();

		// When no template is found, nothing is appended and vItemList is returned to the caller
		// unchanged.
		IDSTemplate dsDef = fetchDSTmpl( new NID( templateName ) );
		
		if ( null != dsDef )
		{
            IDSTemplateDetail item = null;
            int    lItemID = 0;
            short nVerSequence = 0;
            String szDict = null;
            int    lDatabaseLength   = 0;
            String szFieldName = null;
            int    lIOType = 0;
            IDDDict dataDict = null;

	        Collection items = dsDef.getDSTemplateDetails();
            
	        for (Iterator it = items.iterator(); it.hasNext();)
	        {
	            item = (IDSTemplateDetail) it.next();
	            // The metadata item ID is a long and is narrowed to int by this cast.
	            lItemID = (int) item.getItemID().toLong();
	            nVerSequence = item.getDisplaySequence();
	            szDict = item.getDDAlias().toString();
	            lDatabaseLength = (int) item.getLengthInVersData().toLong();
	            szFieldName = item.getFieldName().toString();
	            // Converts the metadata IO type to the generator's numeric code, for example OUT
	            // gives 2.
	            lIOType = getIOType(item.getIOType());
                dataDict = 
                	ddEngine.getDDDict(gen, szDict);

                
				// The stored database length is passed through correctStringLength together with
				// the dictionary's EVDT before the item is added, and the required flag is taken
				// straight from the detail row.
				GenEngineUtil.addToItemList( 
								vItemList,
                                lItemID,
                                nVerSequence,
                                szDict,
                                GenEngineUtil.correctStringLength(lDatabaseLength, dataDict.getJdeEVDT()),
                                dataDict.getEVDT(),
                                dataDict.getLongname(),
                                szFieldName,
                                lIOType,
                                item.getRequired());
	        }
		}
	}
	 
	/**
	 * Maps the metadata IO type to the generator's IO type value.
	 */
	private int getIOType( IDSTemplateDetail.IOType ioType )
	{
        int nIOType = 0;
        // Any value other than IN, OUT or BOTH, including null, leaves the result at 0.
        if (IDSTemplateDetail.IOType.IN == ioType)
            nIOType = 1;
        else if (IDSTemplateDetail.IOType.OUT == ioType)
            nIOType = 2;
        else if (IDSTemplateDetail.IOType.BOTH == ioType)
            nIOType = 3;

        return( nIOType );
	}
    
    /**
     * Fetches the data structure template from metadata.
     */
    @Override
    protected IDSTemplate getDSTmpl( NID templateName ) 
        throws JavaGenException
    {
    	IDSTemplate templateRecord = null;
    	JDESpecData searchResult = null;
        
    	try
    	{
             // The lock keeps setting the name on the shared key and running the select together,
             // so another thread cannot change the name between the two calls. Locking on a null
             // reference throws NullPointerException, so initialize must have run first.
             synchronized ( mDstmplSpecAccess )
            {
                mKeyDS.setTemplateName( templateName );
                searchResult = mDstmplSpecAccess.selectSingle( mKeyDS );
            }
            
            // A null search result means no record matched, and the method returns null instead of
            // throwing.
            if (null != searchResult)
                templateRecord = (IDSTemplate)searchResult.getMetaDataObject();
    	}
		catch ( JDESpecException e )
		{
			
			Logger.writeErrorLog("Failed to access metadata for " 
        								+ templateName + " !");
			// The spec exception is kept as the cause, with its message repeated in the wrapping
			// exception.
			throw( new JavaGenException( JavaGenErrorCode.SPEC_ACCESS_ERROR, e , e.getMessage() ) );
		}
        
		return( templateRecord );
    }

	
	/** 
	 * @see com.brivoza.runtime.generator.engine.DSGenEngine#initialize()
	 */
	@Override
	public void initialize( GeneratorSpecAccess genSpecAccess ) 
		throws JavaGenException
	{
		// load up the dstmpl spec access object when initialized
		try
		{
			// Any failure here is rethrown, so a successful initialize always leaves a spec access
			// object for getDSTmpl.
			mDstmplSpecAccess = genSpecAccess.getJavaSpecAccess( JdeSpecType.DSTMPL );
		}		
		catch ( JDESpecException e )
		{
			throw( new JavaGenException( JavaGenErrorCode.SPEC_ACCESS_ERROR, e , e.getMessage() ) );
		}
	}

	
	/** Access to metadata for the dstmpl */
	private JDESpecAccess mDstmplSpecAccess = null;
	/** Primary Key to be used for accessing dstmpl. */
	private DSTMPLPrimarySpecKey mKeyDS = null;
}
