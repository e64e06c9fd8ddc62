package com.drarirex.pt.e1.base.metadata.factory;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOUndefined;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSODirector;
import com.drarirex.pt.e1.base.metadata.gbrspec.IDSItem;

public class DSItemDirector 
{
	private static final E1Logger sE1Logger = JdeLog.getE1Logger( DSItemDirector.class.getName() );


	private DSItemDirector() {/** Construction Not Allowed */}
	
	/**
	 * Scalar fields are copied before either DSOBJ. A non-BAD_DBREF failure therefore leaves a
	 * target with scalars set and one or both DSOBJs unset.
	 */
	public static void construct( DSItemBuilder dsItemBuilder , IDSItem _dsItemSrc_ ) throws SerializationException
	{
		
		//Build the DSItem and copy all of the scalar values from the src...
		IDSItem dsItemTrg = dsItemBuilder.buildDSItem();
		dsItemTrg.setCopyWord( _dsItemSrc_.getCopyWord() );
		dsItemTrg.setDataItem( _dsItemSrc_.getDataItem() );
		dsItemTrg.setDictionaryId( _dsItemSrc_.getDictionaryId() );
		dsItemTrg.setDisplaySequence( _dsItemSrc_.getDisplaySequence() );
		dsItemTrg.setDsPromptId( _dsItemSrc_.getDsPromptId() );
		dsItemTrg.setItemId( _dsItemSrc_.getItemId() );
		dsItemTrg.setPage( _dsItemSrc_.getPage() );
		
		
		//Build the from DSOBJ...
		//  A source DSOBJ with an invalid DBREF is replaced with UNDEFINED; other errors are rethrown.
		DSOBuilder dsoBuilder = dsItemBuilder.createNewBuilderForFromDSOBJ();
		try
		{
			// Only the BAD_DBREF error code is recovered from. Every other SerializationException
			// propagates, and setFromDSOBJ is never called.
			DSODirector.constructDSOBJ( _dsItemSrc_.getDsObjFrom() , dsoBuilder );
		}
		catch( SerializationException ex )
		{
			if( SerializationException.ErrorCode.BAD_DBREF == ex.getError() )
			{
				if( sE1Logger.isDebug() )
				{
					// 286 is only the starting capacity. StringBuffer grows past it for long
					// messages. The message is built only when debug logging is on.
					StringBuffer sb = new StringBuffer( 286 );
					sb.append( "The source DSItem 'FROM' DSOBJ that has an invalid DBREF.  " );
					sb.append( "Replacing it with an UNDEFINED.  Error message: " );
					sb.append( ex.getMessage() );
					sE1Logger.debug( JdeLogComponent.METADATA ,
									  sb.toString() ,
									  null ,
									  null ,
									  ex );
				}//END if

				//Construct the DSOBJ with the UNDEFINED default...
				DSODirector.constructDSOBJ( DSOUndefined.SIMPLE_CLASS , dsoBuilder );
			}//END if
			else
			{
				throw ex;
			}//END else
		}//END catch

		// Reached either with the source DSOBJ or with the UNDEFINED fallback built into the same
		// dsoBuilder.
		dsItemBuilder.setFromDSOBJ( dsoBuilder.fetchResult() );
		
		
		//Build the to DSOBJ...
		//  A source DSOBJ with an invalid DBREF is replaced with UNDEFINED; other errors are rethrown.
		dsoBuilder = dsItemBuilder.createNewBuilderForToDSOBJ();
		try
		{
			// Same recovery rule as the FROM side. The TO side is built only after FROM succeeded
			// or fell back.
			DSODirector.constructDSOBJ( _dsItemSrc_.getDsObjTo() , dsoBuilder );
		}
		catch( SerializationException ex )
		{
			if( SerializationException.ErrorCode.BAD_DBREF == ex.getError() )
			{
				if( sE1Logger.isDebug() )
				{
					StringBuffer sb = new StringBuffer( 286 );
					sb.append( "The source DSItem 'TO' DSOBJ that has an invalid DBREF.  " );
					sb.append( "Replacing it with an UNDEFINED.  Error message: " );
					sb.append( ex.getMessage() );
					sE1Logger.debug( JdeLogComponent.METADATA ,
									  sb.toString() ,
									  null ,
									  null ,
									  ex );
				}//END if

				//Construct the DSOBJ with the UNDEFINED default...
				DSODirector.constructDSOBJ( DSOUndefined.SIMPLE_CLASS , dsoBuilder );
			}//END if
			else
			{
				throw ex;
			}//END else
		}//END catch

		dsItemBuilder.setToDSOBJ( dsoBuilder.fetchResult() );
	}//END construct()
	
}//END DSItemDirector
