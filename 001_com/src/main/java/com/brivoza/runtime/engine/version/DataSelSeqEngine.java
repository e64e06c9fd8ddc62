package com.brivoza.runtime.engine.version;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.owsecurity.OWWebSecurity;
import com.brivoza.base.spec.CDataSelectionInfo;
import com.brivoza.base.spec.COrderByCols;
import com.brivoza.base.spec.CSelectionSpec;
import com.brivoza.base.spec.CSequenceSpec;
import com.brivoza.base.spec.PObject;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.base.util.ObjectID;
import com.brivoza.database.base.JDBException;
import com.brivoza.jas.net.BadResponseDataException;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.STemplate;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.UserRTSecurity;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.engine.SecurityEngine;
import com.brivoza.runtime.engine.UBEEngine;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.MissingResourceException;
import java.util.Vector;

/**
 * Static helpers that load and save a version's data selection and data sequencing specs. They use
 * the serialized spec store and, for web-only versions, the F98305V table.
 */
public class DataSelSeqEngine
{
    private static E1Logger sE1Logger = JdeLog.getE1Logger(DataSelSeqEngine.class.getName());
    
  public static final int DSSOPERATION_INSERT = 0;
  public static final int DSSOPERATION_UPDATE = 1;

    // return codes
    public static final int SUCCESS = 0;
    /**
     * Returned by the save methods when the serialized object was stored but the regular version
     * itself was not updated.
     */
    public static final int SUCCESS_BUT_NO_CO_UPDATE = 1;
    /**
     * saveDataSelInfo starts from this value. saveDataSeqInfo starts from SUCCESS and never
     * returns it.
     */
    public static final int FAILUE = -1;

  /**
   *    This method loads the Data Selection XML from the Data Base (f98305V) and populates
   *    Object of  JDE Specification
   *
   *    @param  appObjKey, which uniquely identifies the version
   *    @param  nm, NetManager instance
   *    @return CDataSelectionInfo object
   *    @exception JASServiceException, System Exception
   *    @exception BadResponseDataException, System Exception
   */
  public static CDataSelectionInfo getDataSelectionInfoFromF98305V(AppObjKey appObjKey, NetManager nm)
         throws JASServiceException, BadResponseDataException 
  {
    CDataSelectionInfo dsinfo  = null;
    CDataSelectionInfo dsinfo1 = null;

    // Read data Selection XML
    ByteArrayInputStream binaryData = readDSLorDSSXMLfromDatabaseTable(appObjKey, 0, nm);
    // Null means no row or a null BINDTA value, and the result then stays null.
    if (binaryData != null)
      dsinfo = new CDataSelectionInfo(binaryData);      
    
        // Read available columns XML
        binaryData = DataSelSeqEngine.readDSLorDSSXMLfromDatabaseTable(appObjKey, 2, nm);
        if (binaryData != null)
        {
            dsinfo1 = new CDataSelectionInfo(binaryData);
        }

        // Available columns are merged only when both records exist. A record of type 2 without a
        // type 0 record is discarded and null is returned.
        if ((dsinfo1 != null) && (dsinfo != null))
        {
            dsinfo.setAvailableObjs(dsinfo1.getAvailableObjs());
        }
        
        return dsinfo;    
    }
  
    /**
     *    This method loads the Data Sequence XML from the Data Base (f98305V) and populates
     *    Object of  JDE Specification
     *    
     *    @param appObjKey, which uniquely identifies the version
     *    @param nm, NetManager instance
     *    @return CSequenceSpec object
     *    @exception, JASServiceException, System Exception
     *    @exception BadResponseDataException, System Exception 
     */
  public static CSequenceSpec getDataSequecingSpecFromF98305V(AppObjKey appObjKey, NetManager nm)
         throws JASServiceException, BadResponseDataException 
  {
    CSequenceSpec dsSeqspec = null;

    // Read data Sequecing XML
    ByteArrayInputStream binaryData = readDSLorDSSXMLfromDatabaseTable(appObjKey, 1, nm);
    if (binaryData != null)
      dsSeqspec = new CSequenceSpec(binaryData);

    return dsSeqspec;
  }

  /**
   *  Reads the XML blob of the given record type from F98305V
   *
   *  @param appObjKey, which uniquely identifies the version
   *  @param recordType, spec record type (OMWRCTYP) to read
   *  @param nm, NetManager instance
   *  @return ByteArrayInputStream serialized XML stream object
   *  @exception JASServiceException, System Exception
   *  @exception BadResponseDataException, System Exception 
   */
  private static ByteArrayInputStream readDSLorDSSXMLfromDatabaseTable(AppObjKey appObjKey, int recordType, NetManager nm)
         throws JASServiceException, BadResponseDataException 
  {
    ByteArrayInputStream binaryData = null;
    byte[] blob = null;

    // Record types used by the callers: 0 is data selection, 1 is data sequencing and 2 is
    // available columns.
    STemplate sTmplF98305VKey =
      new STemplate("F98305V",  3);
    sTmplF98305VKey.addWhereColumn("OBNM",  appObjKey.getAppID(),   "=");
    sTmplF98305VKey.addWhereColumn("VERS",  appObjKey.getVersion(), "=");
    // OMWRCTYP is compared as a string, so record type 2 is passed as "2".
    sTmplF98305VKey.addWhereColumn("OMWRCTYP", (""+recordType),     "=");

    sTmplF98305VKey.addSelectColumn("BINDTA");
    Object dbTableOffset =
      nm.callTableIO("F98305V",
                   3,
                   -1L,
                   100,
                   sTmplF98305VKey,
                   NetManager.SYNC, null);
    // Any response other than a DBResponse is treated like a missing row, and null is returned.
    if (dbTableOffset instanceof DBResponse) {
      JASResultSet jrs = ((DBResponse)dbTableOffset).getJASResultSet();
      if (jrs.getRows() > 0) {
        // Only the first row's BINDTA is used.
        blob = (byte[])jrs.getValue(0,"BINDTA");
        if (blob != null) {
         binaryData = new ByteArrayInputStream(blob);            
        }
      }
    }
    return binaryData;
  }
  
    /**
     *  Load data selection information from OMW database, f98305v, or the serialized database, depending on 
     *  whether the version is a web only version or not 
     *  
     *  @param nm, Netmanager instance
     *  @param appObjKey, application id and version id whose data selection is to be retrieved 
     *  @param 'weboonlyVer', an array of boolean parameter to return true if the web version is a webOnly version
     *  @return CDataSelectionInfo object, null if there is no data selection 
     */
    public static CDataSelectionInfo loadDataSelInfo(NetManager nm, AppObjKey appObjKey, boolean[] weboonlyVer)
    {
        CDataSelectionInfo dsInfo = null;
        String dsID = null;
        boolean batch = false;
        
        // When the process type is "5", the personal-spec lookup takes the batch path.
        if( "5".equals(UBEEngine.getUBEEngine().getProcessType(nm, appObjKey.getAppID())) )
        	batch = true;
            
        // weboonlyVer is an out-parameter, so the caller must pass an array of at least one
        // element. It is set before any lookup, so it holds a value even when loading fails.
        weboonlyVer[0] = VersionEngine.isVersionWebOnly(nm, appObjKey);

        // The spec ID joins application and version with an underscore: app "R1" and version "V1"
        // give "R1_V1".
        dsID = appObjKey.getAppID() + "_" + appObjKey.getVersion();
        String lang = nm.getNetConnection().getUserPreference().getLanguagePreference();
        PObject pio = null;
        
        SpecReference ref = new SpecReference(dsID, SpecType.REPORT_SELECTION);
        
        try
        {
        	// The first lookup passes a null language to get the base spec. The second,
        	// language-specific lookup contributes only its available columns, through
        	// setAvailableObjsLang.
        	pio = nm.getPersonalSpec(ref, nm.getNetConnection().getUsername(), null, batch);
            if( pio != null )
            {
                dsInfo = (CDataSelectionInfo) pio.getObject();
                
                if( lang != null )
                {
                    // Take the available columns from the language-specific spec
                    pio = nm.getPersonalSpec(ref, nm.getNetConnection().getUsername(), lang, batch);
                    if( pio != null )
                    {
                        CDataSelectionInfo languageDSI = (CDataSelectionInfo) pio.getObject();
                        
                        dsInfo.setAvailableObjsLang(languageDSI.getAvailableObjs());
                    }
                }
            }
        }
        catch (JASServiceException e)
        {
            StringBuffer sb = new StringBuffer(286);
            sb.append("DataSelSeqEngine.loadDataSelInfo(): ");
            sb.append("Error Loading Data Selection Info");
            sb.append(" | Report: ");
            sb.append(appObjKey.getOID());
            // The failure is only logged. dsInfo stays null, so a web-only version still gets the
            // F98305V fallback.
            sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, e);
        }

        // The F98305V fallback runs only for web-only versions, and only when nothing was cached
        // or the cached spec's selection has section ID 0. For any other version a missing spec
        // simply returns null.
        if( (weboonlyVer[0] == true) && ((dsInfo == null) || (dsInfo != null && dsInfo.getSelectionSpec() != null &&
            dsInfo.getSelectionSpec().getSectionID() == 0)) )
        {
            try
            {
                // The database result replaces any cached spec, including one with section ID 0,
                // even when it is null.
                dsInfo = DataSelSeqEngine.getDataSelectionInfoFromF98305V(appObjKey, nm);
            }
            catch (BadResponseDataException e)
            {
                StringBuffer sb = new StringBuffer(286);
                sb.append("DataSelSeqEngine.loadDataSelInfo(): ");
                sb.append(" Error loading data selection info from f98305V"); 
                sb.append(" | Report: ");
                sb.append(appObjKey.getOID());
                sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, e);
                // On a read failure null is returned, not the cached spec with section ID 0.
                return null;
            }
            catch (JASServiceException e)
            {
                StringBuffer sb = new StringBuffer(286);
                sb.append("DataSelSeqEngine.loadDataSelInfo(): ");
                sb.append("Error loading data selection info from f98305V");
                sb.append(" | Report: ");
                sb.append(appObjKey.getOID());
                sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, e);
                return null;
            }
            
            if( dsInfo != null )
            {
                String user = nm.getNetConnection().getUsername();

                // The spec loaded from the database is cached under the current user and language,
                // so later lookups find it without the database read.
                pio = new PObject(user, dsID, lang, 13, dsInfo);
                
                try
                {
                    // A failed cache write is only logged, and the loaded spec is still returned.
                    nm.putSpec(ref, user, lang, pio);
                }
                catch (JASServiceException e)
                {
                     StringBuffer sb = new StringBuffer(286);
                     sb.append("DataSelSeqEngine.loadDataSelInfo(): ");
                     sb.append("Error Saving Data Selection Info into serialized database");
                     sb.append(" | Report : ");
                     sb.append(appObjKey.getOID());
                     sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, e);
                }
            }
            
        }
        return dsInfo;
    }
    
    /**
     *  Load data selection spec of a version
     *  
     *  @param nm, NetManager instance 
     *  @param appObjKey
     *  @return CSelectionspec, null if there is no data selection
     */
    public static CSelectionSpec getDataSelectionSpecs(NetManager nm, AppObjKey appObjKey)
    {
        CSelectionSpec dsSpec = null; 
        // The web-only flag is not needed here, so a throwaway array is passed.
        CDataSelectionInfo dsInfo = DataSelSeqEngine.loadDataSelInfo(nm, appObjKey, new boolean[1]);
        if( dsInfo != null )
        	dsSpec = dsInfo.getSelectionSpec();

        
        return dsSpec; 
    }
    
  /**
   * 
   * This method is used to persistently store the Data Selection info 
   * either in the serialized database or OW database or both
   * 
   * @param appObjKey, which uniquely identifies the version
   * @param pNM, NetManager instance
   * @param client, this is the client 
   * @param writeToOWDB, true to also write the XML record to the OW database table
   */
    public static int saveDataSelInfo(AppObjKey appObjKey, CDataSelectionInfo dsInfo, NetManager pNM, OWClient client,
        boolean writeToOWDB, boolean permanent)
    {
        int result = FAILUE;
        String dsID = appObjKey.getAppID() + "_" + appObjKey.getVersion();
        String lang = pNM.getNetConnection().getUserPreference().getLanguagePreference();
        String user = pNM.getNetConnection().getUsername();
        PObject pio = null;         
        boolean batch = false; 
        
        // When the process type is "5", the report is treated as batch, which changes both the
        // early exit and where the spec is stored.
        if( "5".equals(UBEEngine.getUBEEngine().getProcessType(pNM, appObjKey.getAppID())) )
        	batch = true;

        boolean presentVersionSupportedOnWeb = true;
        try
        {
            presentVersionSupportedOnWeb = Util.supportsRegularVersionsOnWeb(client);
        }
        catch( JDBException e )
        {
            sE1Logger.severe(JdeLogComponent.RUNTIME, "Failed to deterimine users' release level.  Error: " + e.getMessage(), null, null, e);
            // The release level could not be read, so nothing is saved and FAILUE is returned.
            return result;
        }
        
        // Nothing is written, and SUCCESS is returned, only when all three hold: regular versions
        // are not supported on web, no OW database write was asked for, and the report is not
        // batch.
        if( presentVersionSupportedOnWeb != true &&
        	writeToOWDB != true && 
        	batch != true )
        {
          return SUCCESS;
        }
            
        // Create Persistent Java Object with the data selection spec
        if( batch && permanent )
        {
        	pio = new PObject(user, dsID, lang, 13, dsInfo);
        }
        else
        {
        	pio = new PObject("DEFAULT", dsID, lang, 13, dsInfo);  
        }
        SpecReference ref = new SpecReference(dsID, SpecType.REPORT_SELECTION);        

        try
        {
            if( batch  && permanent)
            {
                pNM.putPersonalSpec(ref, user, lang, pio, true, true, true, NetManager.SYNC, null);
            }
            else
            {
                pNM.putSpec(ref, user, null, pio);
            }
        }
        catch (JASServiceException e)
        {
          // A failed serialized save is only logged. The OW database or regular-version update
          // below still runs and may still set SUCCESS.
          StringBuffer sb = new StringBuffer(286);
          sb.append("DataSelSeqEngine.saveDataSelInfo(): ");
          sb.append("Error saving Data Selection Object to Serialized Database");
          sb.append(" | Report : ");
          sb.append(appObjKey.getOID());
          sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, e);
        }

        if( writeToOWDB )
        {
            ByteArrayOutputStream bos = null;
            ByteArrayInputStream bis = null;
            // create a ByteArrayOutputStream object
            bos = dsInfo.toXML(0);
            if( bos != null )
            {
              if (VersionEngine.writeXMLRecordtoDatabaseTable(appObjKey, appObjKey.getVersion(), bos, 
                            0, 1, pNM))
              {
                // The result stays FAILUE unless the XML record (record type 0) is actually
                // written.
                result = SUCCESS;                    
              }
            }
        }
        else if( presentVersionSupportedOnWeb == true && (!permanent || !batch))
        {
            try
            {
                if( VersionEngine.getOMWVersion().saveDataSelInfoForRegularVersion(appObjKey, dsInfo, pNM, batch) )
                {
                    result = SUCCESS;  // success if changes saved to the serialized database 
                }
                else
                {
                    result = SUCCESS_BUT_NO_CO_UPDATE;  // version itself was not updated
                }
            }
            catch( JASServiceException e )
            { 
                StringBuffer sb = new StringBuffer(286);
                sb.append("DataSelSeqEngine.saveDataSelInfoForRegularVersion(): caught JASServiceException: ");
                sb.append(" Failed to insert serialized object for Report : ");
                sb.append(appObjKey.getAppID());
                sb.append("_");
                sb.append(appObjKey.getVersion());
                sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, e);
            }
            catch( JDESpecException e )
            { 
                StringBuffer sb = new StringBuffer(286);
                sb.append("DataSelSeqEngine.saveDataSelInfoForRegularVersion(): caught JDESpecException: ");
                sb.append(" Failed to update package metadata (specs) for Report : ");
                sb.append(appObjKey.getAppID());
                sb.append("_");
                sb.append(appObjKey.getVersion());
                sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, e);
            }
        }
        else
        {
            result = SUCCESS;
        }
        
        return result;
    }
    
    /**
     * 
     * Load data sequencing spec from database
     * 
     */
    public static CSequenceSpec loadDataSeqSpec(NetManager nm, AppObjKey appObjKey, boolean[] weboonlyVer)
    {
        CSequenceSpec seqSpec = null;
        weboonlyVer[0] = VersionEngine.isVersionWebOnly(nm, appObjKey);
        String seqID = appObjKey.getAppID() + "_" + appObjKey.getVersion();
        String lang = nm.getNetConnection().getUserPreference().getLanguagePreference();
        PObject pio = null;
        
        try
        {
            // Unlike data selection, sequencing is read with getSpec, with no personal or batch
            // lookup and no user.
            pio = nm.getSpec(new SpecReference(seqID, SpecType.REPORT_SEQUENCE), null, lang);
        }
        catch (JASServiceException e)
        {
             // The failure is only logged. pio stays null, so a web-only version falls back to
             // F98305V.
             StringBuffer sb = new StringBuffer(286);
             sb.append("DataSelSeqEngine.loadDataSeqSpec(): ");
             sb.append("Error Loading Data Sequence Spec");
             sb.append(" | Report : ");
             sb.append(appObjKey.getOID());
             sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, e);
        }

        if( pio != null )
        {
            seqSpec = (CSequenceSpec) pio.getObject();
        }

        // This uses the same fallback rule as data selection: web-only versions with no cached
        // spec, or with a cached spec of section ID 0, reread F98305V.
        if( (weboonlyVer[0] == true) && ((seqSpec == null) || (seqSpec != null && seqSpec.getSectionID() == 0)) )
        {
            try
            {
                seqSpec = DataSelSeqEngine.getDataSequecingSpecFromF98305V(appObjKey, nm);
            }
            catch (BadResponseDataException e)
            {
                 StringBuffer sb = new StringBuffer(286);
                 sb.append("DataSelSeqEngine.loadDataSeqSpec(): ");
                 sb.append("Error loading data sequencing spec from f98305V");
                 sb.append(" | Report : ");
                 sb.append(appObjKey.getOID());
                 sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, e);
                return null;
            }
            catch (JASServiceException e)
            {
				StringBuffer sb = new StringBuffer(286);
				sb.append("DataSelSeqEngine.loadDataSeqSpec(): ");
				sb.append("Error loading data sequencing spec from f98305V");
				sb.append(" | Report : ");
				sb.append(appObjKey.getOID());
				sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, e);
				// On a read failure null is returned, even if a cached spec with section ID 0 was
				// found.
				return null;
			}
            
            if( seqSpec != null )
            {
                String user = nm.getNetConnection().getUsername();

                pio = new PObject(user, seqID, lang, 14, seqSpec);
                
                try
                {
                    // A failed cache write below is only logged, and the loaded spec is still
                    // returned.
                    nm.putSpec(new SpecReference(seqID, SpecType.REPORT_SEQUENCE), user, lang, pio);
                }
                catch (JASServiceException e)
                {
                     StringBuffer sb = new StringBuffer(286);
                     sb.append("DataSelSeqEngine.loadDataSeqSpec(): ");
                     sb.append("Error Saving Data Sequencing Spec into serialized database");
                     sb.append(" | Report : ");
                     sb.append(appObjKey.getOID());
                     sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, e);
                }
                
            }
        }
        return seqSpec;
    }

	/**
	*	 Load data sequencing spec and keep only the sequenced columns, ordered by sequence number. 
	*  
	*  @param nm, Netmanager instance
	*  @param appObjKey, application id and version id whose data sequencing is to be retrieved 
	*  @return CSequenceSpec; will be null if there is no spec or it has no columns
    *
	*/
	public static CSequenceSpec getDataSequencingSpecs(NetManager nm, AppObjKey appObjKey)
	{
	    CSequenceSpec dsqSpec = null; 
        
        // The web-only flag is not needed here, so a throwaway array is passed.
        CSequenceSpec orderSpec = DataSelSeqEngine.loadDataSeqSpec(nm, appObjKey, new boolean[1]);
        if( orderSpec != null && orderSpec.getOrderByCols().size() > 0 )
        {
            //Remove those columns that aren't being sequenced 
			dsqSpec = new CSequenceSpec(appObjKey.getAppID(), appObjKey.getVersion(), orderSpec.getSectionID(), new Vector());
            for( int i = 0; i < orderSpec.getOrderByCols().size(); i++ )
            {
                COrderByCols col = (COrderByCols)orderSpec.getOrderByCols().elementAt(i);
                // Columns with a sequence of zero or less are dropped. If every column is dropped,
                // the result is a spec with an empty order-by vector rather than null.
                if( col.getSeq() <= 0 )
                    continue;

				// This is an insertion sort on the sequence number. The strict "<" places a column
				// after any already present with the same number, so ties keep their original
				// order. Example: sequences 3, 0, 1, 3 give 1, 3, 3, with the first 3 ahead of the
				// second.
				boolean inserted = false;                
				for( int j = 0; j < dsqSpec.getOrderByCols().size(); j++ )
			    {
			        COrderByCols dsqSrtCol = (COrderByCols)dsqSpec.getOrderByCols().elementAt(j);
					if( col.getSeq() < dsqSrtCol.getSeq() )
					{
					    dsqSpec.getOrderByCols().insertElementAt(col, j); 
					    inserted = true;
					    break;
					}
			    }
                
                if( !inserted )
                {
                    dsqSpec.getOrderByCols().addElement(col);
                }
            }
        }
        
        return dsqSpec; 
	}
	        
  /**
   * This method is used to persistently save the data sequencing information in serialized database 
   * or OW Data base
   * 
   * @param appObjKey, which uniquely identifies the version
   * @param sequecingSpec, data sequencing spec to save
   * @param pNM, NetManager instance
   * @param client, this is the client
   * @param writeToOWDB, true if the OW target environment is to be updated. 
   */
    public static int saveDataSeqInfo(AppObjKey appObjKey, CSequenceSpec sequecingSpec, NetManager pNM, OWClient client, boolean writeToOWDB)
    {
        // Because the result starts as SUCCESS, a failed serialized save or a failed OW database
        // write still returns SUCCESS. Only the regular-version path can return
        // SUCCESS_BUT_NO_CO_UPDATE.
        int result = SUCCESS;  // success if nothing to save
        String seqID = appObjKey.getAppID() + "_" + appObjKey.getVersion();
        String lang = pNM.getNetConnection().getUserPreference().getLanguagePreference();
        boolean presentVersionSupportedOnWeb = true;
        try
        {
            presentVersionSupportedOnWeb = Util.supportsRegularVersionsOnWeb(client);
        }
        catch( JDBException e )
        {
            // Unlike saveDataSelInfo, this path returns SUCCESS, because result starts as SUCCESS.
            sE1Logger.severe(JdeLogComponent.RUNTIME, "Failed to deterimine users' release level.  Error: " + e.getMessage(), null, null, e);
            return result;
        }
        
        if( presentVersionSupportedOnWeb != true &&
        	writeToOWDB != true )
        {
            return result;
        }

        // Create Persistent Java Object with the data sequencing spec
        PObject pio = new PObject("DEFAULT", seqID, lang, 14, sequecingSpec);
        try
        {
            pNM.putSpec(new SpecReference(seqID, SpecType.REPORT_SEQUENCE), "DEFAULT", lang, pio);
        }
        catch (JASServiceException e)
        {
             StringBuffer sb = new StringBuffer(286);
             sb.append("DataSelSeqEngine.saveDataSeqInfo(): ");
             sb.append("Error saving Data Selection Object to Serialized Database");
             sb.append(" | Report : ");
             sb.append(appObjKey.getOID());
             sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, e);
        }

        if( writeToOWDB )
        {
            ByteArrayInputStream bis = null;
            // create a ByteArrayOutputStream object 
            ByteArrayOutputStream bos = null;

            bos = sequecingSpec.toXML(); 
            if( bos != null )
            {
                // Record type 1 is the data sequencing XML, matching what
                // getDataSequecingSpecFromF98305V reads back.
                if (VersionEngine.writeXMLRecordtoDatabaseTable(appObjKey, appObjKey.getVersion(), bos, 
                        1, 1, pNM))
                {
                    result = SUCCESS;     
                }
            }
        }
        else if( presentVersionSupportedOnWeb == true)
        {
            try
            {
                if( VersionEngine.getOMWVersion().saveDataSeqInfoForRegularVersion(appObjKey, sequecingSpec, pNM) )
                {
                    result = SUCCESS;  // success if changes saved to the serialized database 
                }
                else
                {
                    result = SUCCESS_BUT_NO_CO_UPDATE;  // version itself was not updated
                }
            }
            catch( JASServiceException e )
            { 
                StringBuffer sb = new StringBuffer(286);
                sb.append("DataSelSeqEngine.saveDataSeqInfoForRegularVersion(): caught JASServiceException: ");
                sb.append(" Failed to insert serialized object for Report : ");
                sb.append(appObjKey.getAppID());
                sb.append("_");
                sb.append(appObjKey.getVersion());
                sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, e);
            }
            catch( JDESpecException e )
            { 
                StringBuffer sb = new StringBuffer(286);
                sb.append("DataSelSeqEngine.saveDataSeqInfoForRegularVersion(): caught JDESpecException: ");
                sb.append(" Failed to update package metadata (specs) for Report : ");
                sb.append(appObjKey.getAppID());
                sb.append("_");
                sb.append(appObjKey.getVersion());
                sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, e);
            }
        }
      
        return result;
    }

    /**
     *  Validates if the user is authorized to work with data selection
     *
     *  @param appObjKey, id which uniquely identifies the OW version
     *  @param client, OWClient instance
     *  @return true if the user is authorized to work with data selection false otherwise
     */
    public static  boolean isAuthorizedDSLUser( AppObjKey appObjKey, OWClient client) throws JASServiceException 
    {
        boolean result = true;
        
        ObjectID id = new ObjectID();
        id.setAppID(appObjKey.getAppID());
        id.setFormID(appObjKey.getFormID());
        id.setVersionID(appObjKey.getVersion());
        
        OWWebSecurity security = null;
         try
         {
             security = (OWWebSecurity) client.getNetManager().getOWWebSecurity(id, 5);
         }                
         catch (JASServiceException e)
         {
            // The failure is only logged. security stays null and the permission checks below
            // still run on it.
            StringBuffer sb = new StringBuffer(286);
            sb.append("DataSelSeqEngine.isAuthorizedDSLUser(): ");
            sb.append("get OWWebSecurity.");
            sb.append(" An error occurred trying to get data selection security");
            sb.append(" | Report : ");
            sb.append(appObjKey.getOID());
            sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, e);
            
         }
         
         UserRTSecurity uRTSecurity = new UserRTSecurity(security);
         // The data selection right is checked first. If it fails, only that message is shown and
         // the processing option check is skipped.
         if (!SecurityEngine.canRunDataSelection(uRTSecurity)) 
         {
             // The key names are initial values that are replaced by the bundle text when it is
             // found.
             String JH_INFO = "JH_INFO";
             String JH_NODSAUTHO = "JH_NODSAUTHO";
             
            try
             {
                JH_INFO = client.getBundle().getString(JH_INFO);
                
                JH_NODSAUTHO = client.getBundle().getString(JH_NODSAUTHO);
             }
             catch (MissingResourceException re)
             {
                JH_INFO = "Information";
                JH_NODSAUTHO = "You are not authorized to update/view the Data Selection for this report.";
             }
         
          client.showError(JH_INFO, JH_NODSAUTHO);
          result = false;
        }
        else if (!SecurityEngine.canRunPO(uRTSecurity)) 
        {
          String JH_INFO = "JH_INFO";
          String JH_POAUTHOERROR = "JH_POAUTHOERROR";
          
          try
          {
            JH_INFO = client.getBundle().getString(JH_INFO);      
            JH_POAUTHOERROR = client.getBundle().getString(JH_POAUTHOERROR);
          }
          catch(MissingResourceException re)
          {
            JH_INFO = "Information";
            JH_POAUTHOERROR = "You are not authorized to display processing option values.";
          }
          
          client.showError(JH_INFO, JH_POAUTHOERROR);
          result = false;
        }
     
     return result;
  }   
}
