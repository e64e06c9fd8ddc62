/*
 * Reads and writes F952411 rows through a NetManager. Each instance keeps one insert template
 * (built with code 5). Callers fill it, for example with updateDataColumns, which copies row 0 of
 * an F952401 result set plus the current time. insertF95411Record then adds PID and a newly
 * generated OID and sends the template synchronously to the given data source.
 * fetchSingleF952411Record builds its own template (code 8), filtered by OID or by the caller's
 * where columns, and returns the rows it gets back. Failures in both methods are logged and never
 * thrown, so callers see only a null result set or a normal return.
 */
package com.brivoza.runtime.lcmugc.tables;

import com.brivoza.base.datatypes.JDECalendar;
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
import com.brivoza.runtime.lcmugc.util.LCMUtilities;

import java.util.ArrayList;

/**
 * Table class for interaction with F952411 LCM UGC table.
 * 
 */
public class F952411_UGC {

	/**
	 * Shared by all instances; the debug messages below are built only when debug logging is on.
	 */
	private static E1Logger sE1Logger = JdeLog.getE1Logger( F952411_UGC.class );
	private static final String NID_F952411 = "F952411";
	
	/**
	 * Columns added by updateDataColumns and by the insert accumulate here, so callers must fill
	 * the template before calling insertF95411Record; nothing in this class clears it.
	 */
	STemplate mTemplate;

	public F952411_UGC() {
		mTemplate = new STemplate(NID_F952411, 5);
	}
	
	/**
	 * Inserts a F952411 record with a newly generated OID.
	 */
	public void insertF95411Record( NetManager nmCon, String ds, String  pid, ArrayList alWCols ) {
		
		// Method variables		 		
		String oid						= null;    
				
		// If key generation throws, the exception is swallowed and oid stays null, so the insert
		// still goes ahead with a null OID column.
		try {
			oid = UniqueKeyGenerator.getNextUniqueKey();
		}
		catch ( Exception ekey ) { }
			      
		LCMUtilities.setAuditInfo(nmCon, mTemplate);
		    
		mTemplate.addUpdateColumn( "PID", pid);
		mTemplate.addUpdateColumn( "OID", oid);
				
		try {
			Object dbResp = null;
		        	        
			// The call is synchronous and goes to data source ds; the response is checked only for
			// logging.
			dbResp = nmCon.callTableIO( NID_F952411, 5,
		    	  		0L, mTemplate, null, NetManager.SYNC, null,ds );
			// A DBResponse with an error produces only a debug message, and any other response
			// type is ignored; either way the method returns normally.
			if ( dbResp instanceof DBResponse ) {
				if ( ((DBResponse) dbResp).hasError() ) {
					if ( sE1Logger.isDebug() ) {
						StringBuffer sb = new StringBuffer(286);
						sb.append( "insertF952411Record(): " );
						sb.append( "An error occurred trying to Insert a record to database " );
						sb.append( "or update a existing record in database." );        
		        				 
			            if (ds != null) {
			            	sb.append( " Data Source = (" );
			            	sb.append( ds );
			            	sb.append( ")" );
			            }
			             
			            sE1Logger.debug( JdeLogComponent.JAS, sb.toString(), null, (Throwable)null, null );
			         }
				}
			}
		}
		catch ( JASServiceException exj ){
			// Service failures are logged as severe along with the exception and then swallowed,
			// so the caller cannot tell that the insert failed.
			StringBuffer sb = new StringBuffer(286);
			sb.append( "insertF952411Record():  Table IO failed. " );
			sb.append( "An error occurred trying to Insert a record to database " );
			sb.append( "or update a existing record in database." );
			
            if (ds != null) {
            	sb.append( " Data Source = (" );
            	sb.append( ds );
            	sb.append( ")" );
            }
			 
			sE1Logger.severe( JdeLogComponent.JAS, sb.toString(), null, (Throwable)null, exj );
			return;
		} 	
	}
	
	/**
	 * update data column
	 */
	public void updateDataColumns( JASResultSet rsF952401, String prjID, String arrangement ){
		
		// Every value is read from row 0 of rsF952401, so the result set must hold at least one
		// row with each of these columns.
		mTemplate.addUpdateColumn( "OMWOT", rsF952401.getValue(0,"OMWOT"));
		
		// Generation time is the current time.
		JDECalendar jdeCal = new JDECalendar();
		// The generation time is taken when this method runs, not when the insert is later sent.
		jdeCal.setCurrentTime();
		
		mTemplate.addUpdateColumn( "GENUTIME", jdeCal);		
		mTemplate.addUpdateColumn( "UGCARRSN", arrangement);
		mTemplate.addUpdateColumn( "OMWPRJID", prjID );
		mTemplate.addUpdateColumn( "EAP", rsF952401.getValue(0,"EAP"));		
		
		mTemplate.addUpdateColumn( "OBNM", rsF952401.getValue(0,"OBNM"));
		mTemplate.addUpdateColumn( "UGCRPTNM", rsF952401.getValue(0,"UGCRPTNM"));
		mTemplate.addUpdateColumn( "VER", rsF952401.getValue(0,"VER"));
		mTemplate.addUpdateColumn( "UGCOWNER", rsF952401.getValue(0,"UGCOWNER"));
		mTemplate.addUpdateColumn( "IDLST", rsF952401.getValue(0,"IDLST"));
		mTemplate.addUpdateColumn( "LNGP", rsF952401.getValue(0,"LNGP"));
		mTemplate.addUpdateColumn( "FMNM", rsF952401.getValue(0,"FMNM"));
		mTemplate.addUpdateColumn( "SY", rsF952401.getValue(0,"SY"));
		mTemplate.addUpdateColumn( "TABNAME", rsF952401.getValue(0,"TABNAME"));
		mTemplate.addUpdateColumn( "OMRDESC", rsF952401.getValue(0,"OMRDESC"));
		mTemplate.addUpdateColumn( "CRTU", rsF952401.getValue(0,"CRTU"));
		mTemplate.addUpdateColumn( "CRTUTIME", rsF952401.getValue(0,"CRTUTIME"));
					
		mTemplate.addUpdateColumn( "MOCPYLINK", rsF952401.getValue(0,"MOCPYLINK"));
		// The blob value must be a byte[] or the cast throws ClassCastException; it passes through
		// LCMUtilities.fixByteStream before being stored.
		byte[] ByteStream = (byte[])rsF952401.getValue(0,"OMRBLOB");
		mTemplate.addUpdateColumn( "OMRBLOB", LCMUtilities.fixByteStream(ByteStream));		
	}
	
	/**
	 * fetchSingleF952411Record
	 * 
	 * Fetches a single F952411 record by OID, or by the given where columns
	 * when no OID is given.
	 */
	
	public JASResultSet fetchSingleF952411Record(NetManager nmCon, String ds,
			   String oid, ArrayList alWCols )  {

		JASResultSet rsReturn = null;
		
		// A fresh template per fetch keeps this query's where columns out of the shared insert
		// template.
		STemplate tTemplateTmp = new STemplate(NID_F952411, 8);
		
		// A non-blank OID takes precedence; for example "  " trims to length 0 and falls through
		// to alWCols. If both are empty, no where column is added at all.
		if ( oid != null && oid.trim().length()>0){
			tTemplateTmp.addWhereColumn("OID", oid, "=");
		}
		else if ( alWCols != null && alWCols.size()>0 ) {
			LCMUtilities.buildWhereClause( tTemplateTmp, alWCols );
		}

		try {
			Object currentTableResponse = null;
			currentTableResponse = (DBResponse)nmCon.callTableIO( NID_F952411,
					8,
					0L, tTemplateTmp, null,
					NetManager.SYNC, null, ds);

			if (currentTableResponse instanceof DBResponse )  {
				if( !(((DBResponse) currentTableResponse).hasError() ) ) {
					// A result set is returned only when the response has no error; otherwise
					// rsReturn stays null.
					rsReturn = ((DBResponse) currentTableResponse).getJASResultSet();
				}
				else {
					if (sE1Logger.isDebug()) {
						StringBuffer eTxtMsg = new StringBuffer(286);
						eTxtMsg.append("fetchSingleF952411Record(): ");
						eTxtMsg.append("An error occurred trying to fetch a record from database ");
						eTxtMsg.append("or update a existing record in database.");

						if (ds != null) {
							eTxtMsg.append(" Data Source = (");
							eTxtMsg.append(ds);
							eTxtMsg.append(")");
						}
						sE1Logger.debug(JdeLogComponent.JAS, eTxtMsg.toString(),	null, (Throwable) null, null);
					}
				}
			}
		} catch (JASServiceException exJas) {
			StringBuffer eTxtMsg = new StringBuffer(286);
			eTxtMsg.append("fetchSingleF952411Record():  Table IO failed. ");
			eTxtMsg.append("An error occurred trying to fetch a record from database.");

			if (ds != null) {
				eTxtMsg.append(" Data Source = (");
				eTxtMsg.append(ds);
				eTxtMsg.append(")");
			}
			sE1Logger.severe(JdeLogComponent.JAS, eTxtMsg.toString(), null, (Throwable) null, exJas);

		} catch (BadResponseDataException exBad) {
			StringBuffer eTxtMsg = new StringBuffer(286);
			eTxtMsg.append("fetchSingleF952411Record(): ");
			eTxtMsg.append("BadResponseDataException was caught.  ");
			sE1Logger.severe(JdeLogComponent.RUNTIME, eTxtMsg.toString(), null, (Throwable) null, exBad);

		}

		return rsReturn;
	}
}
