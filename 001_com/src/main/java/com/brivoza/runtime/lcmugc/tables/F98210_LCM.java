/*
 * Builds a single F98210 row in a template kept per instance (code 5). Callers add columns through
 * setActionCode and one of the updateColWith methods, each of which reads row 0 of a result set
 * from a different source table or takes a column list. insertF98210Reocord then adds audit info,
 * PID and the trimmed log key, and sends the template synchronously with no data source argument.
 * Errors are logged, not thrown.
 */
package com.brivoza.runtime.lcmugc.tables;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.STemplate;
import com.brivoza.runtime.lcmugc.util.LCMUtilities;

import java.util.ArrayList;

public class F98210_LCM {

	private static E1Logger sE1Logger = JdeLog.getE1Logger( F98210_LCM.class );
	private static final String NID_F98210 = "F98210";
	
	/**
	 * Columns added by any setter stay here until the insert is sent, so the setters must be
	 * called first.
	 */
	STemplate mTemplate;

	public F98210_LCM() {
		mTemplate = new STemplate(NID_F98210, 5);
	}
	
	/**
	 * Inserts a F98210 record for the given log key.
	 */
	public void insertF98210Reocord( NetManager nmCon, String key, String pid) 
	{	 		
		LCMUtilities.setAuditInfo2 (nmCon, mTemplate);
		    
		mTemplate.addUpdateColumn( "PID", pid);
		// A null key throws NullPointerException here, before any table I/O happens.
		mTemplate.addUpdateColumn( "LOGKEY", key.trim());
				
		try {
			Object dbResp = null;
		        	        
			// Unlike the F952411 insert, no data source is passed to this call.
			dbResp = nmCon.callTableIO( NID_F98210, 5,
		    	  		0L, mTemplate, null, NetManager.SYNC, null );
			if ( dbResp instanceof DBResponse ) {
				// An error response is reported only when debug logging is on; the caller gets no
				// signal.
				if ( ((DBResponse) dbResp).hasError() ) {
					if ( sE1Logger.isDebug() ) {
						StringBuffer sb = new StringBuffer(286);
						sb.append( "insertF98210Reocord(): " );
						sb.append( "An error occurred trying to Insert a record to database " );
						sb.append( "or update a existing record in database." );        
		           	             
			            sE1Logger.debug( JdeLogComponent.JAS, sb.toString(), null, (Throwable)null, null );
			         }
				}
			}
		}
		catch ( JASServiceException exj ){
			StringBuffer sb = new StringBuffer(286);
			sb.append( "insertF98210Reocord():  Table IO failed. " );
			sb.append( "An error occurred trying to Insert a record to database." );
			 
			sE1Logger.severe( JdeLogComponent.JAS, sb.toString(), null, (Throwable)null, exj );
			return;
		} 	
	}
	/**
	 * Method to add action code
	 * 
	 * @param actCode
	 */
	public void setActionCode( String actCode ){
		
		// Adds the column to the shared template; it takes effect only on the next insert.
		mTemplate.addUpdateColumn( "OMWAC", actCode);		
	}
	
	/**
	 * updateColWithF982400
	 */
		
	public void updateColWithF982400(JASResultSet rs)
	{
	    // Values come from row 0; the source row's OID becomes the object ID.
	    mTemplate.addUpdateColumn("OMWPRJID", rs.getValue(0, "OMWPRJID"));
        mTemplate.addUpdateColumn("OMWOT", rs.getValue(0, "OMWOT"));
	    mTemplate.addUpdateColumn("OMWOBJID", rs.getValue(0, "OID"));
			 
	}
		
	/**
	 * updateColWithF952400
	 */
		
	public void updateColWithF952400(JASResultSet rs)
	{
		 	// The source row's own OID fills both the project ID and the object ID columns.
		 	mTemplate.addUpdateColumn("OMWPRJID", rs.getValue(0, "OID"));
	        mTemplate.addUpdateColumn("OMWOT", rs.getValue(0, "OMWOT"));
		    mTemplate.addUpdateColumn("OMWOBJID", rs.getValue(0, "OID"));
			
	}
	
	
    /**
	 * updateColWithF982402
	 */
		
	public void updateColWithF982402(JASResultSet rs)
	{
			 // Only the object ID (from OMRUID) and the object type (from UGCOBTYP) are set;
			 // project columns are left to other setters.
			 mTemplate.addUpdateColumn("OMWOBJID", rs.getValue(0, "OMRUID"));
		     mTemplate.addUpdateColumn("OMWOT", rs.getValue(0, "UGCOBTYP"));
		       
	}
    
    /**
	 * updateColWithF982403
	 */
		
	public void updateColWithF982403(JASResultSet rs)
	{
			 // Copies the four OMWFPE, OMWTPE, OMWFDS and OMWTDS values unchanged, plus the object
			 // type.
			 mTemplate.addUpdateColumn("OMWOT", rs.getValue(0, "UGCOBTYP"));
			 mTemplate.addUpdateColumn("OMWFPE", rs.getValue(0, "OMWFPE"));
	         mTemplate.addUpdateColumn("OMWTPE", rs.getValue(0, "OMWTPE"));
	         mTemplate.addUpdateColumn("OMWFDS", rs.getValue(0, "OMWFDS"));
	         mTemplate.addUpdateColumn("OMWTDS", rs.getValue(0, "OMWTDS"));
	         
		    	       
	}
		
	/**
	 * updateColWithColumnArray
	 */
			
		public void updateColWithColumnArray(ArrayList alColumns)
		{
			// The column names and values come from the list, as interpreted by
			// LCMUtilities.setColValueForUpdate.
			LCMUtilities.setColValueForUpdate(mTemplate, alColumns);
			 	       
		}
}
