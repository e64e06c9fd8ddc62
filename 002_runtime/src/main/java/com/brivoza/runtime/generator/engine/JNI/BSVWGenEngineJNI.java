/*
 * Builds the business view list and each view's BusViewInfo from JNI4Gen metadata. buildGenList
 * loads every view ID into the model's BSVW set with progress updates and clears the set if the
 * thread is terminated midway. buildBSVW first reads a header, whose counts size the table, key,
 * join and column arrays. It then fetches tables, primary keys, joins and columns in that order,
 * frees the header, builds the result and applies the required-column flags. Each thread reuses
 * its own BobHeader, so concurrent builds never share one header object.
 */
package com.brivoza.runtime.generator.engine.JNI;

import com.brivoza.base.spec.BusViewInfo;
import com.brivoza.base.spec.DBRef;
import com.brivoza.base.spec.JoinInfo;
import com.brivoza.base.spec.JoinItem;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.JavaGenErrorCode;
import com.brivoza.runtime.generator.JavaGenException;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.generator.engine.BSVWGenEngine;
import com.brivoza.runtime.generator.jniinclude.BobColumn;
import com.brivoza.runtime.generator.jniinclude.BobHeader;
import com.brivoza.runtime.generator.jniinclude.JNI4Gen;
import com.brivoza.runtime.generator.jniinclude.JNIException;
import com.brivoza.runtime.generator.model.GeneratorModel;

import java.util.Vector;

public class BSVWGenEngineJNI extends BSVWGenEngine 
{
    /**
     * Gives each calling thread its own BobHeader, created on first use, which later buildBSVW
     * calls on that thread reuse.
     */
    private ThreadSafeBobHeaderInfo mTsBobItem = new ThreadSafeBobHeaderInfo();
    
    
    //--------------------------------------------------------------------------
    protected void buildGenList( GeneratorModel model )
    {
        int[] nBobs = new int[1];
        nBobs[0] = 0;

        Generator.setMessage( "Fetching business view count ..." ); 
        
        try
        {
        	JNI4Gen.GetNumberOfBobs( nBobs );
        } 
        catch (JNIException jnie) 
        {
        	Logger.writeErrorLog("Retrieving business view count failed");
            Generator.clearStatusBar();
            return;
        }

		// A count of zero is logged as a count failure too, and the status bar is cleared.
		if( nBobs[0] > 0 )
		{
			// The array is sized from the count just fetched; the loop below walks all of it.
			String[] out_bobs = new String[nBobs[0]];
			JNI4Gen.GetAllIDBobs( nBobs, out_bobs );
			
			Generator.setMessage( "Fetching all business view names ..." ); 
			Generator.setMaxProgress( nBobs[0] );
			Logger.writeStatusLog( nBobs[0] + " business views have been found in TAM" );
			
			for( int i = 0; i < out_bobs.length; i ++ )
			{
				// get thread's "interrupted" status and quit this if being interrupted.
				if ( isThreadTerminated() )
				{					
					// clear out the incomplete list
					model.getBSVWSet().clear();
					break;
				}
								
				model.addItemIntoBSVWSet( out_bobs[i] );
				// Progress runs from 0 to count-1 against a maximum of the full count.
				Generator.setProgress( i );
			}
		}
		else
		{
			Logger.writeErrorLog("Retrieving business view count failed");
			Generator.clearStatusBar();
		}
    }
    
    
    //--------------------------------------------------------------------------
    protected BusViewInfo buildBSVW( Generator                 gen     , 
                                     GeneratorModel            model   ,
                                     String                    szBobName   )     
        throws JavaGenException
    {   
        // variables needed to call the function
        BusViewInfo bvi = null;

        // -----------------------------------------------------------------------------
        // fetch BusView spec
        // -----------------------------------------------------------------------------
        
        if ( !Statics.isNullOrBlank( szBobName ) )
        {
		        // The per-thread header is refilled in place by FetchBobHeader; its counts size
		        // every array below.
		        BobHeader bobHeader = (BobHeader) mTsBobItem.get();
		        
		    	try
		    	{
		    		JNI4Gen.FetchBobHeader( szBobName, bobHeader );
		    	    
		    		String[] oTables = new String[bobHeader.nTableCount];
		    		
		    		int[] nRetArray = {0};
		    		// Starts at -1 and is passed to buildBVI with whatever value FetchBobTables
		    		// leaves.
		    		int[] nStartRow = {-1};
		    		JNI4Gen.FetchBobTables( szBobName, nRetArray, oTables, nStartRow );
		    		
		    	    Vector vTables = new Vector();
		    	    for ( int i = 0; i < bobHeader.nTableCount; i++ )
		    	    {
		    	        vTables.addElement( oTables[i] );         
		    	        
		    	        // generate metadata for each table refered in business view
		    	        addTableItems( model, oTables[i] );
		    	    }
		    
		    
		    //            generate explicit primary keys of the business view			
			        String[] oPkTable = new String[bobHeader.nPrimaryKeyColumnCount],
			        		 oPkDict = new String[bobHeader.nPrimaryKeyColumnCount];
				    long[]   nPkItem = new long[bobHeader.nPrimaryKeyColumnCount];
				    // Only the returned key count, not the header's count, limits how many keys
				    // become DBRefs.
				    int[]    nPkNbr = {0};
			
			        Vector vPrimalKeys = new Vector();
			
						    
				    JNI4Gen.FetchBobPrimaryKeys( szBobName, nPkNbr, oPkTable, oPkDict, nPkItem );                  
					for( int j = 0; j < nPkNbr[0]; j++ )
					{
						vPrimalKeys.addElement( new DBRef( nPkItem[j], oPkTable[j], oPkDict[j] ) );
					}
					
		
		    //          generate joins of the business view    					
				    String[] oJtable1 = new String[bobHeader.nJoinCount], 
				    		 oJtable2 = new String[bobHeader.nJoinCount],
				    		 oJdict1 = new String[bobHeader.nJoinCount],
							 oJdict2 = new String[bobHeader.nJoinCount];
				    long[]   nJitem1 = new long[bobHeader.nJoinCount],
				    		 nJitem2 = new long[bobHeader.nJoinCount];
				    byte[]   n1 = new byte[bobHeader.nJoinCount],
				    		 n2 = new byte[bobHeader.nJoinCount];
				    int[]    nJcount = {0};
	
				    // Joins are fetched only when the header reports some; otherwise nJcount stays
				    // 0 and no JoinItem is built.
				    if ( bobHeader.nJoinCount > 0 )
				    {
				        // Each side's items come in the order of its tables and dictionaries, so the
				        // DBRefs below pair each item with its own table and dictionary.
				        JNI4Gen.FetchBOBJoins( szBobName, nJcount, oJdict1, oJtable1, oJdict2, oJtable2, n1, n2, nJitem1, nJitem2 );
				    }
				    
				    Vector vJoins = new Vector();
				    for( int i = 0; i < nJcount[0]; i++ )
				    {
							DBRef ref1 = new DBRef( nJitem1[i], oJtable1[i], oJdict1[i] );
							DBRef ref2 = new DBRef( nJitem2[i], oJtable2[i], oJdict2[i] );
							
							vJoins.addElement( new JoinItem( ref1, ref2, n1[i], n2[i] ) );
				    }
				    
				    // Combines the header's type and table with the collected joins.
				    JoinInfo joinInfo = new JoinInfo( bobHeader.nType, bobHeader.szTable, vJoins );
				    
				 
		            //            generate order columns of the business view    
		            Vector vColumns = new Vector();        
	
				    // Columns are pulled one at a time, header column count times, each into a new
				    // BobColumn.
				    for( int i = 0; i < bobHeader.nColumnCount; i++ )
				    {
				        BobColumn pBobColumn = new BobColumn();                                                                                        
				        JNI4Gen.FetchNextBobColumn( szBobName, pBobColumn );                    
		            
		                vColumns.addElement( new DBRef( pBobColumn.idInstance, 
		                                                pBobColumn.szDict,
		                                                pBobColumn.szTable ) );
				    }  
				    
				    // Releases the header after the columns are read and before the
				    // required-column spec is fetched.
				    JNI4Gen.FreeBobHeader();
				    		    
		    		bvi = buildBVI( szBobName, vColumns, vPrimalKeys, joinInfo, vTables, nStartRow[0] );
	
		            // Get required column flags and set them to BVI's required columns.
		    		int[] nCount = {0};
					// Fixed capacities of 1000 and 100. Of these outputs, only nRequiredCols and
					// the count are used afterwards.
					byte[] nRequiredCols = new byte[1000];
		            String[] oTable = new String[1000],
		            		 oDict = new String[1000]; 
		            String[] oAdditionalTableName = new String[100];
					String[] oAdditionalTableAlias = new String[100];
					int[] oAdditionalTableCount = {0};
					int[] nAdditionalTableJoinType = new int[1000];
					int[] nAdditionalTableJoinedToInSecondaryTableSeq = new int[1000];
					
		            JNI4Gen.FetchBobSpec( szBobName, nCount, oDict, oTable, nRequiredCols, 
								                oAdditionalTableName, 
								                oAdditionalTableAlias, 
								                oAdditionalTableCount, 
								                nAdditionalTableJoinType, 
								                nAdditionalTableJoinedToInSecondaryTableSeq );
					try
					{
			            // runtime exceptions pass through, other failures are reported
			            // as a bad business view object
			            bvi.setRequiredColFlags( nRequiredCols, nCount[0] );
					}
					catch (RuntimeException re)
					{
						// Runtime exceptions from setRequiredColFlags are rethrown unchanged; only
						// checked ones become BAD_BSVW_OBJECT with the view name and message.
						throw re;
					}
		            catch (Exception ex)
		            {
		                throw new JavaGenException(JavaGenErrorCode.BAD_BSVW_OBJECT, ex, new Object[]{szBobName, ex.getMessage()});
		            }		
	    	
			    }
		    	catch ( JNIException jnie )
		    	{
		            Logger.writeErrorLog( jnie.getMessage() );
		            // A JNI failure at any step, even after buildBVI, logs the message and returns
		            // null.
		            bvi = null;
		    	}
        }

		// Also null when the view name is null or blank.
		return bvi;	
    }
	
	
    //==========================================================================
	private class ThreadSafeBobHeaderInfo extends ThreadLocal 
	{
	    public ThreadSafeBobHeaderInfo() 
	    {
	        super();
	    }

	    
	    //----------------------------------------------------------------------
	    public Object initialValue()
	    {
	        // Called once per thread on that thread's first get, so each thread holds a separate
	        // BobHeader.
	        return new BobHeader();
	    }
	}
}
