/*
 * Reads and writes rows of table F982403 through NetManager.callTableIO, with STemplate objects
 * carrying the where and update columns. An instance keeps one template, mTemplate. setRowNumber,
 * setXMLFileName and updateDataColumns fill it column by column before insertF98403Record sends
 * it, while updates, single fetches and deletes build their own fresh templates. writeDataColumns
 * ties these together: it looks a row up by its unique values and either updates the found row by
 * its OID or fills mTemplate and inserts. mUKID holds the OID of the last row inserted, found or
 * requested by key. Failures are logged and come back as a null result set, as -1, or with no
 * signal at all.
 */
package com.brivoza.runtime.lcmugc.tables;

import com.brivoza.base.ErrorItem;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.UniqueKeyGenerator;
import com.brivoza.jas.net.BadResponseDataException;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.STemplate;
import com.brivoza.runtime.lcmugc.util.LCMConstants;
import com.brivoza.runtime.lcmugc.util.LCMUtilities;

import java.util.ArrayList;

public class F982403_LCM {
	private static E1Logger sE1Logger = JdeLog.getE1Logger( F982403_LCM.class );
	/**
	 * Table id passed both to every STemplate and to every callTableIO call, so each template and
	 * the call that sends it name the same table.
	 */
	private static final String NID_F982403 = "F982403";
	/**
	 * Instance template that gathers update columns across several setter calls until
	 * insertF98403Record sends it. It is built with code 5, the same code the insert passes to
	 * callTableIO. selectF982403Records also reuses and changes it.
	 */
	STemplate mTemplate = new STemplate( NID_F982403, 5 );
	/**
	 * Set by insertF98403Record to the generated key, by writeDataColumns to the OID of a found
	 * row, and by the key-based fetchF982403SingleRecord to the key asked for; getUniqueKeyID and
	 * getF982403UKID both return it.
	 */
	private String mUKID;
	/**
	 * Used only as the UGCPRCTP filter in fetchF982403SingleUniqueKey, and it stays null until
	 * setProcessType is called.
	 */
	private String mProcType;
	
	public void setProcessType( String aProcType )
	{
		mProcType = aProcType;
	}
	
	public String getUniqueKeyID(  )
	{
		return mUKID;
	}
	
	/**
	 * Looks up a row by five equalities: project key in IR09, object type, the stored process
	 * type, object name in JOBNAME and version in OMWTPE. It builds its own template, so mTemplate
	 * is untouched. It returns whatever fetchF982403Single returns, which is null on any failure.
	 */
	public JASResultSet fetchF982403SingleUniqueKey( NetManager aNetManager, 
			                                       String aDataSource,
			                                       String aOMWProjectKey,
			                                       String aObjectType,
			                                       String aObjectName,
			                                       String aObjectVersion
			                                       )
	{
		 STemplate localTemplate = new STemplate( NID_F982403, 8 );		 
		 localTemplate.addWhereColumn( "IR09", aOMWProjectKey, "=" );
		 localTemplate.addWhereColumn( "UGCOBTYP", aObjectType, "=" );
		 localTemplate.addWhereColumn( "UGCPRCTP", mProcType, "="  );
		 localTemplate.addWhereColumn( "JOBNAME", aObjectName, "=" );
		 localTemplate.addWhereColumn( "OMWTPE", aObjectVersion, "=" );		 
		 return fetchF982403Single( aNetManager, aDataSource, localTemplate );
	}  	
	
	/**
	 * Sends aTemplate with code 8 and returns the response's result set. It returns null when the
	 * call throws, when no response comes back, or when the response reports errors. A
	 * BadResponseDataException is logged and also yields null, because lResultSet has not been
	 * assigned when it is thrown.
	 */
	private JASResultSet fetchF982403Single( NetManager aNetManager,
			                                 String     aDataSource,
			                                 STemplate  aTemplate )
	{
		DBResponse mF982403Response = null;
		JASResultSet lResultSet = null;
		// Get the record:
		try
		{
			// The cast assumes callTableIO returns a DBResponse for this call.
			mF982403Response =  ( DBResponse )aNetManager.callTableIO(NID_F982403,
					                                        8,
			0, aTemplate, null, NetManager.SYNC, null, aDataSource );

		}
		catch ( JASServiceException e )
		{
			StringBuffer lBuf = new StringBuffer ( 286 );
			lBuf.append( NID_F982403 );
			lBuf.append( ".fetchF982403Single(): Table IO failed. " );
			sE1Logger.severe( JdeLogComponent.JAS, lBuf.toString( ), null, null, e );
			return null;
		}
		
		// A null response is treated as a failure, but nothing is logged for it.
		if ( mF982403Response == null )
		{
			return null;
		}
		
		try 
		{
			//Check for an error:
			if ( mF982403Response.hasError() )
			{
				StringBuffer localBuf = new StringBuffer(286);
				localBuf.append(NID_F982403);
				localBuf.append("fetchF982403Single(): ");
				localBuf.append("An error occurred trying to select.");
				ErrorItem[] localErrors = null;

				localErrors = mF982403Response.getErrors();
				// Each error's description is appended with no separator, so errors "A" and "B"
				// produce a message ending in "select.AB".
				for ( int localCnt = 0; localCnt < localErrors.length; localCnt++ )
				{
					localBuf.append(localErrors[localCnt].getAlphaDescription() );
				}
				// The message is written only when app-level logging is on; null is returned
				// either way.
				if ( sE1Logger.isApp() )
				    sE1Logger.app( JdeLogComponent.RUNTIME, localBuf.toString(), null, null, null );
				return null;
			 }
			lResultSet =  mF982403Response.getJASResultSet();				
		}
		catch( BadResponseDataException bre )
		{
			StringBuffer localBuf = new StringBuffer(286);
			localBuf.append(NID_F982403);
			localBuf.append("fetchF982403Single(): ");
			localBuf.append("An error occurred trying to select.");
			sE1Logger.severe( JdeLogComponent.RUNTIME, localBuf.toString(), null, null, bre );
		}
		return lResultSet;
	}
 	
	/**
	 * Inserts a new row from mTemplate. It gets a fresh unique key, records it in mUKID, adds
	 * audit info plus PID and OID, then sends the template with code 5. Columns set earlier on
	 * mTemplate by setRowNumber, setXMLFileName or updateDataColumns go out with this insert, so
	 * those calls must come first. It returns -1 when the call throws or the DBResponse reports an
	 * error, and 0 otherwise.
	 */
	public int   insertF98403Record( NetManager aNetManager, 
			                        String     aDataSource,
                                    String     aParentId,
                                    ArrayList  aDataValues ) 
	{ 
		Object responseObject = null;
		int    returnCode     = 0;
		//Guarantees unique columns values are set.
		String unique = null;
		try
		{
		 	unique = UniqueKeyGenerator.getNextUniqueKey();
		}
		catch(Exception Ex)
		{				
		}
		
	    // mUKID is set before the insert is sent, so it holds the new key even if the insert then
	    // fails.
	    mUKID = unique;
		//Get audit info
		LCMUtilities.setAuditInfo( aNetManager, mTemplate );
		//Manually insert parent project id/parent
		mTemplate.addUpdateColumn( "PID", aParentId );
		// OID carries the generated key; updateF982403Record later matches rows on this column.
		mTemplate.addUpdateColumn( "OID",  unique );
		try
		{
			responseObject = aNetManager.callTableIO(NID_F982403, 
					                                  5, 
					                                  0, 
					                                  mTemplate, 
					                                  null, 
					                                  NetManager.SYNC, 
					                                  null, 
					                                  aDataSource );
		}
		catch ( JASServiceException e )
		{
			StringBuffer lBuf = new StringBuffer ( 286 );			 
			lBuf.append( "insertF98403Record():  Table IO failed. " ); 
			lBuf.append( "An error occurred trying to Insert a record to database." );
			if(aDataSource != null)
			{
				lBuf.append(" Data Source = (");
				lBuf.append(aDataSource);
				lBuf.append(")");			
			}
			sE1Logger.severe( JdeLogComponent.JAS, lBuf.toString( ), null, null, e );
			return -1; // Caller should know something has gone terribly wrong with table IO
		}
		
		// A null response, or one that is not a DBResponse, leaves returnCode at 0.
		if ( responseObject instanceof DBResponse )
		{
			DBResponse mF982403Response = ( DBResponse ) responseObject;
			
			if ( mF982403Response != null && mF982403Response.hasError() )
			{
				// The error is logged only at debug level, but -1 is returned whether or not it is
				// logged.
				if ( sE1Logger.isDebug() ) 
				{
					StringBuffer localBuf = new StringBuffer(286);
					localBuf.append("insertF98403Record(): ");
					localBuf.append("An error occurred trying to Insert a record to database ");
					localBuf.append("or update a existing record in database.");
					if(aDataSource != null)
					{
						localBuf.append(" Data Source = (");
						localBuf.append(aDataSource);
						localBuf.append(")");
						
					}
					sE1Logger.debug( JdeLogComponent.JAS, localBuf.toString(), null, null, null );
				}
				returnCode = -1;
				
			}
			mF982403Response = null;
		}
		responseObject = null;
		return returnCode;
	}	
	
	/**
	 * Stores the row number as a decimal string in IDROW, so 7 becomes "7". If mTemplate is null
	 * it is first rebuilt with code 5.
	 */
	public void setRowNumber( int aRowNum )
	{
		if (mTemplate == null)
		  mTemplate =  new STemplate( NID_F982403, 5 );
		Integer intRow = new Integer(aRowNum);
		mTemplate.addUpdateColumn( "IDROW", intRow.toString() );
	}
	
	/**
	 * The file name goes into the OMWPRJID column of the pending insert.
	 */
	public void setXMLFileName( String aFileName )
	{
		if ( mTemplate == null )
			  mTemplate =  new STemplate( NID_F982403, 5 );
		mTemplate.addUpdateColumn( "OMWPRJID", aFileName );
	}
	
	/**
	 * Inserts or updates the row identified by aUniqueValues, always against the default data
	 * source (null). If the row is found, its OID is adopted into mUKID, and the row is updated
	 * unless its UGCSTATUS equals PK_STATUS_COMPLETE or PK_STATUS_REMOVE. Otherwise mTemplate is
	 * filled from the two result sets, without package info, and inserted.
	 */
	public void writeDataColumns ( NetManager  aNetManager,
								   String      aParentId,
	                               ArrayList   aUniqueValues, 
	                               JASResultSet aObjectResultSet, 
	                               JASResultSet aObjPathResultSet,
	                               boolean     aTrimCodes,
	                               String      aLanguagePref )
	{
		String status;
		JASResultSet lResultSet = null;
		//See if record exists in database.  If yes, update status column.
	    lResultSet = fetchF982403SingleRecord( aNetManager, null, aUniqueValues );
	    if ( lResultSet != null && lResultSet.getRows( ) > 0 )
	    {
	    	mUKID = ( String )lResultSet.getValue( 0, "OID" );
	    	status = ( String )lResultSet.getValue( 0, "UGCSTATUS" );
	    	//If the object already was marked as complete/removed, don't re-udpate the record
	    	if ( !( status.equals( LCMConstants.PK_STATUS_COMPLETE ) || 
	    			status.equals( LCMConstants.PK_STATUS_REMOVE )))
	    	{
	    		// aLanguagePref is passed in the status position, so it becomes the new UGCSTATUS,
	    		// matching what updateDataColumns writes for an insert.
	    		updateF982403Record( aNetManager, null, aParentId, mUKID, aLanguagePref );
	    	}
	    }
	    //If record does not exist, then an insert is called
	    else
	    {
	    	// A lookup that failed also lands here, because it returns null, so a failed lookup
	    	// leads to an insert attempt.
	    	updateDataColumns( aObjectResultSet, aObjPathResultSet, null, null, aTrimCodes, aLanguagePref );
	     	insertF98403Record( aNetManager, null, aParentId, null );
	    }	
	}
	//overload
	public void writeDataColumns ( NetManager  aNetManager,
			                       ArrayList   aUniqueValues,			                        
	                               String      aParentId, 
	                               JASResultSet aObjectResultSet, 
	                               JASResultSet aObjPathResultSet,
	                               String      aPackageVersion,
	                               String      aPackageType,
	                               boolean     aTrimCodes,
	                               String      aLanguagePref )
	{
		JASResultSet lResultSet = null;
		
		//See if record exists in database.  If yes, update it.
	    lResultSet = fetchF982403SingleRecord( aNetManager, null, aUniqueValues );
	    if ( lResultSet != null && lResultSet.getRows( ) > 0 )
	    {
	    	mUKID = ( String )lResultSet.getValue( 0, "OID" );
	    	updateF982403Record( aNetManager, null, aParentId, mUKID, aLanguagePref );
	    }
	    //If record does not exist, then an insert is called
	    else
	    {
	    	updateDataColumns( aObjectResultSet, aObjPathResultSet, aPackageVersion, aPackageType, aTrimCodes, aLanguagePref );
	    	insertF98403Record( aNetManager, null, aParentId, null );
	    }
	}
	
	public String getF982403UKID()
	{
		return mUKID;
	}
	
	
	/**
	 * Passes no dynamic form, so OBNM is left unchanged.
	 */
	public void updateF982403Record( NetManager aNetManager, 
			                        String     aDataSource,
                                    String     aParentId,
                                    String     aUnique,
                                    String     aStatus ) 
	{ 
		updateF982403Record( aNetManager, aDataSource, aParentId, aUnique, aStatus,  null);
	} 
	
	/**
	 * Updates the row whose OID equals aUnique, setting UGCSTATUS, PID and audit columns, plus
	 * OBNM when aDynamicForm is non-null. It uses its own template with code 6, so mTemplate is
	 * not changed. A thrown call is logged and the method returns normally; the response is not
	 * examined, and the caller gets no result either way.
	 */
	public void updateF982403Record( NetManager aNetManager, 
			                        String     aDataSource,
			                        String     aParentId,
			                        String     aUnique,
			                        String     aStatus,
			                        String     aDynamicForm) 
	{
		STemplate localTemplate = new STemplate( NID_F982403, 6 );
		//Get audit info
		LCMUtilities.setAuditInfo( aNetManager, localTemplate);
		localTemplate.addWhereColumn( "OID", aUnique, "=" );
		localTemplate.addUpdateColumn( "UGCSTATUS", aStatus);	
		localTemplate.addUpdateColumn( "PID", aParentId);
		if ( aDynamicForm != null )
			localTemplate.addUpdateColumn( "OBNM", aDynamicForm );
		try
		{
			aNetManager.callTableIO(NID_F982403, 
					                                 6, 
					                                 0, 
					                                 localTemplate, 
					                                 null, 
					                                 NetManager.SYNC, 
					                                 null, aDataSource );
		}
		catch ( JASServiceException e )
		{
			StringBuffer localBuf = new StringBuffer(286);
			localBuf.append("updateF982403Record():  Table IO failed. ");
			localBuf.append("An error occurred trying to Insert a record to database ");
			localBuf.append("or update a existing record in database.");
			if(aDataSource != null){
				localBuf.append(" Data Source = (");
				localBuf.append(aDataSource);
				localBuf.append(")");				
			}
			sE1Logger.severe( JdeLogComponent.JAS, localBuf.toString(), null, null, e );
			return;
		}
		return;
	} 
	
	/**
	 * Copies a caller-supplied list of column values into mTemplate through LCMUtilities, ready
	 * for the next insert.
	 */
	public void updateDataColumns( ArrayList aDataValues  )
	{
		//Write Data value array list coming in as JASResult Set
		LCMUtilities.setColValueForUpdate( mTemplate, aDataValues );
	}
	
	
	/**
	 * Fills mTemplate for an insert from row 0 of each result set. The path row supplies object
	 * type, process type and job name, its PATHCODE goes into OMWFPE, its DATS into OMWFDS and its
	 * OID into IR09. When the object set has rows, its columns are written; otherwise OBNM alone
	 * is taken from the path row.
	 */
	public void updateDataColumns ( JASResultSet aObjectResultSet, 
									JASResultSet aObjPathResultSet,
									String       aPackageVersion,
									String       aPackageType,                             
									boolean      aTrimCodes,
									String       aLanguagePref )
	{
		//Write object type, key, path code and data source from the path result set
		if ( aObjPathResultSet != null && aObjPathResultSet.getRows( ) > 0 )
		{
			mTemplate.addUpdateColumn( "UGCOBTYP", aObjPathResultSet.getValue( 0, "UGCOBTYP" ) );		
			mTemplate.addUpdateColumn( "IR09", aObjPathResultSet.getValue( 0, "OID" ) );	
			mTemplate.addUpdateColumn( "UGCPRCTP", aObjPathResultSet.getValue( 0, "UGCPRCTP" ) );					
			mTemplate.addUpdateColumn( "JOBNAME", aObjPathResultSet.getValue( 0, "JOBNAME" ) );			
			mTemplate.addUpdateColumn( "OMWFPE", aObjPathResultSet.getValue( 0, "PATHCODE" ) );
			mTemplate.addUpdateColumn( "OMWFDS", aObjPathResultSet.getValue( 0, "DATS" ) );			
		}
		// The flag is stored as the character '1' for true and '0' for false.
		if ( aTrimCodes )
			mTemplate.addUpdateColumn( "UGCTRCD", new Character('1') );
		else
		 	mTemplate.addUpdateColumn( "UGCTRCD", new Character('0') );
		//Write Package information
		if ( aPackageType != null && aPackageType.trim().length() > 0  )			
		    mTemplate.addUpdateColumn( "OMWTPE", aPackageType );
		if ( aPackageVersion != null && aPackageVersion.trim().length() > 0  )						
		    mTemplate.addUpdateColumn( "OMWTDS", aPackageVersion );		
		
		// UGCSTATUS receives the language preference argument, the same value writeDataColumns
		// passes as status on update.
		mTemplate.addUpdateColumn( "UGCSTATUS", aLanguagePref);
		if ( aObjectResultSet != null && aObjectResultSet.getRows( ) > 0 )
		{			//write data columns from result set
			mTemplate.addUpdateColumn( "EAP", aObjectResultSet.getValue( 0, "EAP" ) );
			mTemplate.addUpdateColumn( "OBNM", aObjectResultSet.getValue( 0, "OBNM" ) );
			mTemplate.addUpdateColumn( "UGCRPTNM", aObjectResultSet.getValue( 0, "UGCRPTNM" ) );
			mTemplate.addUpdateColumn( "VER", aObjectResultSet.getValue( 0, "VER" ) );	
			mTemplate.addUpdateColumn( "UGCOWNER", aObjectResultSet.getValue( 0, "UGCOWNER" ) );
			mTemplate.addUpdateColumn( "IDLST", aObjectResultSet.getValue( 0, "IDLST" ) );
			mTemplate.addUpdateColumn( "LNGP", aObjectResultSet.getValue( 0, "LNGP" ) );
			mTemplate.addUpdateColumn( "FMNM", aObjectResultSet.getValue( 0, "FMNM" ) );			
			mTemplate.addUpdateColumn( "SY", aObjectResultSet.getValue( 0, "SY" ) );
			
		}
		else if ( aObjPathResultSet != null && aObjPathResultSet.getRows( ) > 0 )
		{
			//write obj name from the path result set
			mTemplate.addUpdateColumn( "OBNM", aObjPathResultSet.getValue( 0, "OBNM" ) );					
		}
	}
	
	/**
	 * Selects with code 8, using a where clause that LCMUtilities.buildWhereClause builds from
	 * aUniqueKeyList. It returns the result set, or null when the call throws, the response is
	 * null or reports an error, or the response data is bad. A returned set may hold zero rows,
	 * which callers check with getRows.
	 */
	public JASResultSet fetchF982403SingleRecord( NetManager aNetManager, String aDataSource, ArrayList aUniqueKeyList )
	{
		STemplate localTemplate = null;
		DBResponse mF982403Response = null;
		JASResultSet lResultSet = null;
		localTemplate = new STemplate( NID_F982403, 8 );
		//Add where clause - Unique Key
		LCMUtilities.buildWhereClause( localTemplate, aUniqueKeyList );
		try
		{
			mF982403Response = ( DBResponse ) aNetManager.callTableIO( NID_F982403, 
					                                            8, 
																0, localTemplate, null, 
																NetManager.SYNC, null,
																aDataSource );		
			// The cast above already requires a DBResponse; this test also filters out a null
			// response, leaving the result null.
			if ( mF982403Response instanceof DBResponse )		
			{
				if ( mF982403Response.hasError( ) )
			    {
						if(sE1Logger.isDebug())
						{
							StringBuffer localBuf = new StringBuffer( 286 );
							localBuf.append( "fetchSingleF98403Record(): " );
							localBuf.append( "An error occurred trying to Insert a record to database " );
							localBuf.append( "or update a existing record in database." );						
							if(aDataSource != null)
							{
								localBuf.append(" Data Source = (");
								localBuf.append(aDataSource);
								localBuf.append(")");
							}
							sE1Logger.debug( JdeLogComponent.JAS, localBuf.toString( ), null, null, null );
						}
			    }
				else
					lResultSet	= mF982403Response.getJASResultSet( );
			}
		}
		catch ( JASServiceException e )
		{
			StringBuffer localBuf = new StringBuffer(286);
			localBuf.append( "fetchSingleF98403Record():  Table IO failed. ");
			localBuf.append( "An error occurred trying to Insert a record to database." );
			if ( aDataSource != null )
			{
				localBuf.append( " Data Source = (" );
				localBuf.append( aDataSource );
				localBuf.append( ")" );			
			}
			sE1Logger.severe( JdeLogComponent.JAS, localBuf.toString( ), null, null, e  );
			return null; // Caller should know something has gone terribly wrong with table IO
		}
		catch( BadResponseDataException bre )
		{
			StringBuffer localBuf = new StringBuffer( 286 );
			localBuf.append( "fetchSingleF98403Record(): BadResponseDataException was caught.  " );
			sE1Logger.severe( JdeLogComponent.RUNTIME, localBuf.toString( ), null, null, bre  );
			// lResultSet is still null at this point, so this returns null.
			return lResultSet;
		}
			
		mF982403Response = null;
		return lResultSet;
	}
	
	//overload
	public JASResultSet fetchF982403SingleRecord( NetManager  aNetManager, 
												           String      aDataSource, 
												           String      aKey )

	{
		JASResultSet lResultSet = null;
		mUKID  = aKey;
		ArrayList localArrayList = new ArrayList( 1 );
		StringBuffer localBuf = new StringBuffer( 20 );
		localBuf.append("OID");
		localBuf.append("|");	
		localBuf.append(aKey);
		localArrayList.add(localBuf.toString());
		lResultSet = fetchF982403SingleRecord( aNetManager, aDataSource, localArrayList );
		return lResultSet;
	}

	/**
	 * Starts a multi-row select on the shared mTemplate: it clears the where columns, sets
	 * operation 3 and rebuilds the where clause from aUKEYList. Update columns already on
	 * mTemplate are kept. It returns the first batch, or null when there are no rows, the response
	 * has an error, or the call throws. Later batches come from fetchNextF982403Records.
	 */
	public JASResultSet selectF982403Records( NetManager  aNetManager,
			                                 String      aDataSource,
			                                 ArrayList   aUKEYList
								           )

	{
		Object response = null;
		DBResponse dbResponse = null;
		JASResultSet resultSet = null;		
		//Update the template type to select
		mTemplate.clearWhereColunns();
		mTemplate.setOperation( 3 );
		//Add where clause - parent project id
		LCMUtilities.buildWhereClause( mTemplate, aUKEYList);
		
		try
		{
			response = aNetManager.callTableIO( NID_F982403,
                                               3,
                                                1,
                                                1,
                                               mTemplate, NetManager.SYNC,
                                               null, aDataSource );
        	dbResponse = ( DBResponse )response;
        	// When the response has an error, resultSet stays null and nothing is logged.
        	if ( !dbResponse.hasError() )
        	{
                resultSet = dbResponse.getJASResultSet();
                if ( resultSet.getRows() < 1 )
                {
                	if ( sE1Logger.isDebug() )
                	{
                	    StringBuffer lBuf = new StringBuffer ( 286 );
        		    	lBuf.append( "SelectF982403Records(): No records available to build package" );
                	    sE1Logger.debug( JdeLogComponent.RUNTIME, lBuf.toString( ), null, null, null );                	    	
                	}
                	resultSet = null;
                }
            }
    	}
	    catch ( JASServiceException e )
    	{
	      StringBuffer lBuf = new StringBuffer ( 286 );
	   	  lBuf.append( "selectF982403Records(): Exception has occurred for Object Type ");
		  sE1Logger.warn( JdeLogComponent.RUNTIME,  lBuf.toString( ), null, null, e );
		  resultSet = null;	
    	}
    	catch ( BadResponseDataException nre )
    	{
	   	  StringBuffer lBuf = new StringBuffer ( 286 );
          lBuf.append( "selectF982403Records(): Exception has occurred for Object Type ");
		  sE1Logger.warn( JdeLogComponent.RUNTIME,  lBuf.toString( ), null, null, nre  );
		  resultSet = null;
    	}
    	return resultSet;
    }


	/**
	 * Continues an earlier select identified by aCallContext; -1 means no context and returns null
	 * without a call. An empty batch is turned into null, so a caller can loop until null. The
	 * response is not checked for errors before its result set is read.
	 */
	public JASResultSet fetchNextF982403Records( NetManager  aNetManager,
			                                    String      aDataSource,
			                                    long        aCallContext )
	{
	    JASResultSet resultSet = null;
	    Object response = null;
        
        if ( aCallContext == -1 )
            return null;

       	try
       	{
           	response = aNetManager.callTableIO( NID_F982403,
                    								4,
                    								aCallContext,
                    								null,
                    								-1,
                    								null );
        	DBResponse dbResponse = ( DBResponse )response;
    		resultSet = dbResponse.getJASResultSet();
           	if ( resultSet.getRows() < 1 )
           	{
               if ( sE1Logger.isDebug() )
               {
        	       StringBuffer lBuf = new StringBuffer ( 286 );
        		   lBuf.append( "fetchNextF982403Records(): No more records available to build package" );
        	       sE1Logger.debug( JdeLogComponent.RUNTIME, lBuf.toString( ), null, null, null );
           	   }
           	   resultSet = null;
           	}
		}
		catch( JASServiceException e )
		{
   	   		StringBuffer lBuf = new StringBuffer ( 286 );
          	lBuf.append( "FetchNextF982403Records(): Exception has occurred for Object Type ");
          	sE1Logger.warn( JdeLogComponent.RUNTIME,  lBuf.toString( ), null, null, e );
           	resultSet = null;
      	}
      	catch ( BadResponseDataException nre )
      	{
	   	   StringBuffer lBuf = new StringBuffer ( 286 );
           lBuf.append( "FetchNextF982403Records(): Exception has occurred for Object Type ");
           sE1Logger.warn( JdeLogComponent.RUNTIME,  lBuf.toString( ), null, null, nre  );
           resultSet = null;
		}

      	return resultSet;
	}  
	
	/**
	 * Deletes the rows that match the where clause built from aUKEYList, using template code
	 * 67108864, call code 7 and no data source. A failure is only logged; nothing is returned.
	 */
	public void deleteF982403Record( NetManager aNetManager, ArrayList aUKEYList )
	{
		STemplate localTemplate = new STemplate( NID_F982403, 67108864 );
		//Add where clause - Unique Key
		LCMUtilities.buildWhereClause( localTemplate, aUKEYList );
		
		try
		{

		    	aNetManager.callTableIO( NID_F982403,
			                                              7,
			                                              0,
			                                              localTemplate,
			                                              null,
			                                              -1,
			                                              null,
			                                              null ,
			                                              null);
		  	 }
			 catch ( JASServiceException e )
			 {
			    StringBuffer lBuf = new StringBuffer ( 286 );
			    lBuf.append( "F982403.deleteF982403Record(): caught JASServiceException 1." );	
			    lBuf.append( "An error occurred trying to delete a F982403 record." );
			    sE1Logger.severe( JdeLogComponent.JAS, lBuf.toString( ), null, null, e );
		     }
	}
} // F982403
