/*
 * Reads, updates, inserts and deletes rows of the F982402 table. Each method builds an STemplate
 * of where and update columns and sends it synchronously through NetManager.callTableIO.
 * getTransferObjectsHeader selects the rows for the transfer process type and a job name.
 * getNextTransferObjHeader then fetches a further batch for a request id and returns null when
 * none remain. Failures are logged and turned into null results, -1 or a normal return instead of
 * thrown exceptions, so callers must check what comes back. The class holds no instance state; the
 * logger and the table name are its only shared values.
 */
package com.brivoza.runtime.lcmugc.tables;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.jas.net.BadResponseDataException;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.STemplate;
import com.brivoza.runtime.lcmugc.util.LCMConstants;
import com.brivoza.runtime.lcmugc.util.LCMUtilities;

import java.util.ArrayList;

/**
 * Has no instance fields, so one instance can serve any number of calls; each method builds its
 * own template from scratch.
 */
public class F982402_LCM
{
   /**
    * Shared by every instance; debug messages are built only when isDebug() is true, while warn
    * and severe messages are always built.
    */
   private static E1Logger sE1Logger = JdeLog.getE1Logger(F982402_LCM.class);
   /**
    * Table name used both to create every STemplate and as the first argument of every callTableIO
    * call, so template and request always name the same table.
    */
   private static final String NID_F982402 = "F982402";

   /**
    * Fetch all the TRAN objects that has to be processed in a single Element Transfer Job using the passed Job Name
    * 
    * @param aNetManager NetManager
    * @return JASResultSet
    */
   public JASResultSet getTransferObjectsHeader(NetManager aNetManager, String aJobName)
   {
      DBResponse     resultResponse = null;
      JASResultSet   results        = null;
      STemplate      where          = null;

      where = new STemplate( NID_F982402, 8388608 );
      where.addWhereColumn( "UGCPRCTP", LCMConstants.PROC_TYPE_TRANSFER, "=" );
      where.addWhereColumn( "JOBNAME", aJobName, "=" );
      
      // The template filters on two columns with "=": UGCPRCTP equal to
      // LCMConstants.PROC_TYPE_TRANSFER and JOBNAME equal to aJobName.
      try 
      {
         // The cast assumes callTableIO returns a DBResponse for this request; any other type
         // raises ClassCastException, which neither catch block handles.
         resultResponse = (DBResponse) aNetManager.callTableIO( NID_F982402, 3, -1L, 1, where, NetManager.SYNC, null );
         results = resultResponse.getJASResultSet();
         
         // Zero rows is treated as a miss and falls through to the final return null, so callers
         // see null both for no matching rows and for a failure.
         if ( results.getRows() >= 1 ) 
         {
            return results;
         }
         else 
         {
            if ( sE1Logger.isDebug() ) 
            {
               StringBuffer debugMessage = new StringBuffer(286);
               debugMessage.append("transferObjectsHeader(): No transfer record found for ");
               debugMessage.append("processType (");
               debugMessage.append(LCMConstants.PROC_TYPE_TRANSFER);
               debugMessage.append(")  Job Name (");
               debugMessage.append(aJobName);
               debugMessage.append(")");
               sE1Logger.debug( JdeLogComponent.RUNTIME, debugMessage.toString(), null, null, null );
            }
         }
      }
      catch (JASServiceException e) 
      {
         StringBuffer debugMessage = new StringBuffer(286);
         debugMessage.append("transferObjectsHeader(): Exception has occurred for ");
         debugMessage.append("transfer with processType (");
         debugMessage.append(LCMConstants.PROC_TYPE_TRANSFER);
         debugMessage.append(")  Job Name (");
         debugMessage.append(aJobName);
         debugMessage.append(")");
         // Service failures are logged at warn level with the exception attached and then
         // swallowed; control reaches the null return below.
         sE1Logger.warn( JdeLogComponent.RUNTIME, debugMessage.toString(), null,  null, e );
      }
      catch (BadResponseDataException e) 
      {
         StringBuffer debugMessage = new StringBuffer(286);
         debugMessage.append("transferObjectsHeader(): BadResponseDataException has ");
         debugMessage.append("occurred for transfer with processType (");
         debugMessage.append(LCMConstants.PROC_TYPE_TRANSFER);
         debugMessage.append(")  Job Name (");
         debugMessage.append(aJobName);
         debugMessage.append(")");
         // A malformed response is handled the same way: logged with the exception, then null is
         // returned.
         sE1Logger.warn( JdeLogComponent.RUNTIME, debugMessage.toString(), null,  null, e );
      }
      return null;
   }

   /**
    * Retrieves the next transfer records for the given request id.
    * 
    * @param aNetManager NetManager
    * @return JASResultSet
    */
   public JASResultSet getNextTransferObjHeader(NetManager aNetManager, String aJobName, long aCurrReqId) 
   {
      JASResultSet   aJASResult          = null;
      STemplate      where               = null;
      DBResponse     resultResponse      = null;

      where = new STemplate( NID_F982402, 4194304 );
      where.addWhereColumn( "UGCPRCTP", LCMConstants.PROC_TYPE_TRANSFER, "=" );
      where.addWhereColumn( "JOBNAME", aJobName, "=" );
      
      // Checked after the template is built but before any I/O: a request id of -1 returns null at
      // once without contacting the server.
      if (aCurrReqId == -1) 
      {
         return null;
      }
      
      try 
      {
         where.setOperation(4);
         // Passes aCurrReqId as the request id and null where the select calls pass a template;
         // the result set is read only after hasError() has been checked.
         resultResponse = (DBResponse) aNetManager.callTableIO(NID_F982402, 4, aCurrReqId, null, NetManager.SYNC, null);
         
         // An error response ends the iteration: it is logged at debug level only and gives null,
         // the same value returned for an empty batch or an exception.
         if (resultResponse.hasError()) 
         {
            if ( sE1Logger.isDebug() ) 
            {
               StringBuffer debugMessage = new StringBuffer(286);
               debugMessage.append("getNextTransferObjHeader(): No More transfer record found for ");
               debugMessage.append("processType (");
               debugMessage.append(LCMConstants.PROC_TYPE_TRANSFER);
               debugMessage.append(")  Job Name (");
               debugMessage.append(aJobName);
               debugMessage.append(")");
               sE1Logger.debug( JdeLogComponent.RUNTIME, debugMessage.toString(), null,  null, null );
            }
            return null;
         }
         
         aJASResult = resultResponse.getJASResultSet();
         // For example, a batch with 3 rows is returned as is, while a batch with 0 rows falls
         // through, logs at debug level and ends in null.
         if (aJASResult.getRows() >= 1) 
         {
            return aJASResult;
         }
         else 
         {
            if ( sE1Logger.isDebug() ) 
            {
               StringBuffer debugMessage = new StringBuffer(286);
               debugMessage.append("getNextTransferObjHeader(): No More transfer record found for ");
               debugMessage.append("processType (");
               debugMessage.append(LCMConstants.PROC_TYPE_TRANSFER);
               debugMessage.append(")  Job Name (");
               debugMessage.append(aJobName);
               debugMessage.append(")");
               sE1Logger.debug( JdeLogComponent.RUNTIME, debugMessage.toString(), null,  null, null );
            }
         }
      }
      catch (JASServiceException e) 
      {
         StringBuffer debugMessage = new StringBuffer(286);
         debugMessage.append("getNextTransferObjHeader(): Exception has occurred for ");
         debugMessage.append("transfer with processType (");
         debugMessage.append(LCMConstants.PROC_TYPE_TRANSFER);
         debugMessage.append(")  Job Name (");
         debugMessage.append(aJobName);
         debugMessage.append(")");
         sE1Logger.warn( JdeLogComponent.RUNTIME, debugMessage.toString(), null,  null, e );
      }
      catch (BadResponseDataException e) 
      {
         StringBuffer debugMessage = new StringBuffer(286);
         debugMessage.append("getNextTransferObjHeader(): BadResponseDataException has ");
         debugMessage.append("occurred for transfer with processType (");
         debugMessage.append(LCMConstants.PROC_TYPE_TRANSFER);
         debugMessage.append(")  Job Name (");
         debugMessage.append(aJobName);
         debugMessage.append(")");
         sE1Logger.warn( JdeLogComponent.RUNTIME, debugMessage.toString(), null,  null, e );
      }
      return null;
   }

   /**
    * Sets the error status on the F982402 record whose OID is in the first row of the given result set.
    * 
    * 
    * @param       aNetManager         NetManager
    * @return      0 on success, -1 on error
    * 
    */   
   public int updateF98402WithError(NetManager aNetManager, String aDataSource, JASResultSet aJASResult)
   {
      STemplate     updateTemplate  = null;
      String        aRecId          = null;
      Object        aResultResponse = null;
      int           returnCode      = 0;

      // Precondition: aJASResult is non-null, has at least one row and an OID column holding a
      // String; otherwise getValue or the cast fails before any update is attempted. Only row 0 is
      // used, so extra rows are ignored.
      aRecId = (String) aJASResult.getValue(0, "OID");

      updateTemplate = new STemplate( NID_F982402, 6 );
      // Audit info from aNetManager is added to the template before the OID filter and the
      // UGCSTATUS value "98" are set.
      LCMUtilities.setAuditInfo( aNetManager, updateTemplate );
      updateTemplate.addWhereColumn( "OID", aRecId, "=" );
      updateTemplate.addUpdateColumn( "UGCSTATUS", "98" );

      try 
      {
         // Unlike the job-name queries, this call is routed to aDataSource. A response that is not
         // a DBResponse skips the error check and leaves returnCode at 0.
         aResultResponse = aNetManager.callTableIO( NID_F982402, 6, 0L, updateTemplate, null, NetManager.SYNC, null, aDataSource );

         if ( aResultResponse instanceof DBResponse && ((DBResponse) aResultResponse).hasError() ) 
         {
            if ( sE1Logger.isDebug() ) 
            {
               StringBuffer debugMessage = new StringBuffer(286);
               debugMessage.append("updateF98402WithError(): ");
               debugMessage.append("An error occurred trying to update a record to database ");
               debugMessage.append("or update a existing record in database.");
               if ( aDataSource != null ) 
               {
                  debugMessage.append(" Data Source = (");
                  debugMessage.append(aDataSource);
                  debugMessage.append(")");
               }
               sE1Logger.debug( JdeLogComponent.JAS, debugMessage.toString(), null, null, null );
            }
            // For example, a DBResponse whose hasError() is true yields -1, while one without an
            // error yields 0.
            returnCode = -1;
         }
      }
      catch ( JASServiceException e ) 
      {
         StringBuffer errorMessage = new StringBuffer(286);
         errorMessage.append("updateF98402WithError():  Table IO failed. ");
         errorMessage.append("An error occurred trying to update a record to database.");
         if ( aDataSource != null ) 
         {
            errorMessage.append(" Data Source = (");
            errorMessage.append(aDataSource);
            errorMessage.append(")");
         }
         sE1Logger.severe( JdeLogComponent.JAS, errorMessage.toString(), null, null, e );
         // A service failure is logged at severe level rather than debug, and it also yields -1.
         returnCode = -1;
      }
      return returnCode;
   }
   
   /**
    * Fetches a F982402 record by its record id.
    * 
    * 
    * @param       aNetManager         NetManager
    * @return      JASResultSet
    * 
    */   
   public JASResultSet fetchSingleF98402Record(NetManager aNetManager, String aDataSource, String aRecId)
   {
      // Delegates with a null column list, so a null or blank aRecId leads to a select with no
      // where column added.
      return fetchSingleF98402Record(aNetManager, aDataSource, aRecId, null);
   }
   
   /**
    * Fetches a F982402 record by its record id, or by the given unique columns when no record id is given.
    * 
    * 
    * @param       aNetManager         NetManager
    * @return      JASResultSet
    * 
    */   
   public JASResultSet fetchSingleF98402Record(NetManager aNetManager, String aDataSource, String aRecId, ArrayList aUniqueColArrList)
   {
      STemplate     selectTemplate  = null;
      DBResponse    aResultResponse = null;
      JASResultSet  aResults        = null;

      selectTemplate = new STemplate(NID_F982402, 8);

      // A non-blank record id takes precedence over the unique columns. For aRecId = "  ", trim()
      // gives length 0, so the column list is used instead; when both are missing, no filter is
      // added.
      if ( aRecId != null && aRecId.trim().length() > 0 ) 
      {
         selectTemplate.addWhereColumn( "OID", aRecId, "=" );
      }
      else
      {
         if ( aUniqueColArrList != null && aUniqueColArrList.size() > 0 ) 
         {
            LCMUtilities.buildWhereClause( selectTemplate, aUniqueColArrList );
         }
      }

      try 
      {
         // If callTableIO returns null, the instanceof test below is false and the null check on
         // the else branch leaves aResults null.
         aResultResponse = (DBResponse) aNetManager.callTableIO(NID_F982402, 8, 0L, selectTemplate, null, NetManager.SYNC, null, aDataSource);

         if ( aResultResponse instanceof DBResponse && aResultResponse.hasError() ) 
         {
            if ( sE1Logger.isDebug() ) 
            {
               StringBuffer debugMessage = new StringBuffer(286);
               debugMessage.append("fetchSingleF98402Record(): ");
               debugMessage.append("An error occurred trying to fetch a record from database ");
               debugMessage.append("or update a existing record in database.");
               if ( aDataSource != null ) 
               {
                  debugMessage.append(" Data Source = (");
                  debugMessage.append(aDataSource);
                  debugMessage.append(")");
               }
               sE1Logger.debug( JdeLogComponent.JAS, debugMessage.toString(), null, null, null );
            }
         }
         else if ( aResultResponse != null )
         {
            // Only this path sets aResults; an error response, a null response or a failed read of
            // the result set all end with null.
            aResults = aResultResponse.getJASResultSet();
         }
      }
      catch ( JASServiceException e ) 
      {
         StringBuffer errorMessage = new StringBuffer(286);
         errorMessage.append("fetchSingleF98402Record():  Table IO failed. ");
         errorMessage.append("An error occurred trying to fetch a record from database.");
         if ( aDataSource != null ) 
         {
            errorMessage.append(" Data Source = (");
            errorMessage.append(aDataSource);
            errorMessage.append(")");
         }
         sE1Logger.severe( JdeLogComponent.JAS, errorMessage.toString(), null, null, e );
         // Returns null here directly, and the BadResponseDataException path also yields null,
         // because aResults is never assigned when getJASResultSet throws.
         return null;
      }
      catch ( BadResponseDataException b ) 
      {
         StringBuffer errorMesasge = new StringBuffer(286);
         errorMesasge.append("fetchSingleF98402Record(): BadResponseDataException was caught.  ");
         sE1Logger.severe( JdeLogComponent.RUNTIME, errorMesasge.toString(), null, null, b );
      }
      return aResults;
   }

   /**
    * Inserts into F982402 the Transfer Object information. 
    * 
    * 
    * @param       aNetManager         NetManager
    * 
    */   
   public void insertF92402Record(NetManager aNetManager, String aParentId, String aRecId, ArrayList aColValueList)
   {
      STemplate     insertTemplate  = null;
      Object        aResultResponse = null;

      insertTemplate = new STemplate( NID_F982402, 5 );
      LCMUtilities.setAuditInfo( aNetManager, insertTemplate );
      // PID and OID are added before the columns taken from aColValueList, so the list decides any
      // further values written into the new row.
      insertTemplate.addUpdateColumn( "PID", aParentId );
      insertTemplate.addUpdateColumn( "OID", aRecId );
      LCMUtilities.setColValueForUpdate( insertTemplate, aColValueList );

      try 
      {
         // No data source argument is passed here, unlike the update and the fetch by record id.
         aResultResponse = aNetManager.callTableIO( NID_F982402, 5, 0L, insertTemplate, null, NetManager.SYNC, null );

         // Failures are not reported to the caller: an error response is only logged at debug
         // level, a service exception at severe level, and the method returns normally in both
         // cases.
         if ( aResultResponse instanceof DBResponse && ((DBResponse) aResultResponse).hasError() ) 
         {
            if ( sE1Logger.isDebug() ) 
            {
               StringBuffer debugMessage = new StringBuffer(286);
               debugMessage.append("insertF92402Record(): ");
               debugMessage.append("An error occurred trying to Insert a record to database ");
               debugMessage.append("or update a existing record in database.");
               sE1Logger.debug( JdeLogComponent.JAS, debugMessage.toString(), null, null, null );
            }
         }
      }
      catch ( JASServiceException e ) 
      {
         StringBuffer errorMessage = new StringBuffer(286);
         errorMessage.append("insertF92402Record():  Table IO failed. ");
         errorMessage.append("An error occurred trying to Insert a record to database.");
         sE1Logger.severe( JdeLogComponent.JAS, errorMessage.toString(), null, null, e );
      }
   }
   
   /**
    * Deletes the information by Where Column 
    * 
    * 
    * @param       aNetManager
    * 
    */   
   public void deleteF982402Record(NetManager aNetManager, ArrayList aWhereColArrList)
   {
      STemplate template = new STemplate(NID_F982402, 67108864);
      // The where clause comes only from aWhereColArrList through LCMUtilities.buildWhereClause,
      // so the list alone decides which rows the delete matches.
      LCMUtilities.buildWhereClause(template, aWhereColArrList);
      try 
      {
         // The response is discarded, so only a JASServiceException signals failure, and it is
         // logged rather than rethrown; callers cannot tell whether any row was removed.
         aNetManager.callTableIO(NID_F982402, 7, 0L, template, null, -1, null, null, null);
      }
      catch (JASServiceException e) 
      {
         StringBuffer errorMessage = new StringBuffer(286);
         errorMessage.append("F982402.deleteF982402Record(): caught JASServiceException 1.");
         errorMessage.append("An error occurred trying to delete a F982402 record.");
         sE1Logger.severe( JdeLogComponent.JAS, errorMessage.toString(), null, null, e );
      }
   }
   
}
