package com.brivoza.runtime.model;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.ErrorItem;
import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.Statics;
import com.brivoza.jas.net.BadResponseDataException;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetConnection;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.STemplate;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.interfac.IForm;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * This cache holds the data for the Portal personalization records.  This class also loads, persists and
 * removes the Portal personalization records in the database (table F98950).
 * <p>
 */
public class PortletPreferencesCache
{
    private static E1Logger sE1Logger = JdeLog.getE1Logger(PortletPreferencesCache.class);

    private static String sPortaletPersonalization = "PP";

    private static String sLanguage = "  ";

    /**
     * Control id used for the personalization records
     */
    private static Long sControlID = new Long(0);

    /**
     * Dummy sequence value of 0 used for the personalization records
     */
    private static tagMathNumeric sSEQUENCE = new tagMathNumeric("0", 0);

    private OWClient mOwClient;

    /**
     * Stores all the data associated with Portlet Personalization
     */
    private Hashtable mPreferenceHash = new Hashtable();

    /**
     * Constructor
     * <p>
     * 
     * @param lOwClient
     */
    public PortletPreferencesCache(OWClient lOwClient)
    {
        this.mOwClient = lOwClient;
    }

    /**
     * Returns the preferences with the given GUID for the form lForm.  If the preferences for the form have been
     * loaded, then they are simply taken from the cache.  If they have not been loaded, then the preference records
     * are loaded from the DB, processed, and added to the cache.
     * <p>
     * 
     * @param lForm - The form about which the preferences are obtained.
     * @param lGUID - The GUID of the wanted preferences.
     * @return the PortletPreferencesModel object with the GUID lGUID; a new one is created if none exists.
     */
    public PortletPreferencesModel getCacheEntry(IForm lForm, String lGUID)
    {
        // The cache key covers application, form and version but not the user. The load below
        // filters rows by the connection's user name.
        List lInternalCacheEntry = (List) mPreferenceHash.get(getKey(lForm.getAppObjKey()));

        if (lInternalCacheEntry == null)
        {
            // The load runs only while no list is cached for the key. A failed or empty load
            // caches an empty list, so later calls for the same form do not query the table again.
            lInternalCacheEntry = loadPersonalization(lForm);

            //When load fails, return a empty list so when we persist it will override anything associated that may of failed on the load
            if (lInternalCacheEntry == null)
            {
                lInternalCacheEntry = new ArrayList();
            }

            //Add the cache entry for the form's AppObjKey
            mPreferenceHash.put(getKey(lForm.getAppObjKey()), lInternalCacheEntry);
        }

        // A GUID not found is added to this cached list. Persisting writes it only if it has
        // values.
        return getMatchingGUID(lInternalCacheEntry, lGUID);
    }

    /**
     * Loads the personalization records associated with the form, lForm.
     * <p>
     * 
     * @param lForm - The form from which the associated personalization records are loaded
     * @return Returns a List of PortletPreferencesModel objects associated with the form, lForm, or null when the
     * load failed.
     */
    private List loadPersonalization(IForm lForm)
    {
        // The user name from this connection limits the rows read to the current user.
        NetConnection netConnection = mOwClient.getNetManager().getNetConnection();
        AppObjKey appObjKey = lForm.getAppObjKey();

        DBResponse response;

        // These where values must match those used by persist and delete. Otherwise stored rows
        // are not found again.
        STemplate stemplate = new STemplate("F98950", 8388608);
        stemplate.addWhereColumn("OBNM", appObjKey.getAppID(), "=");
        stemplate.addWhereColumn("FMNM", appObjKey.getFormID(), "=");
        stemplate.addWhereColumn("VERS", appObjKey.getVersion(), "=");
        stemplate.addWhereColumn("CTRLID", this.sControlID, "=");
        stemplate.addWhereColumn("LNGP", this.sLanguage, "=");
        stemplate.addWhereColumn("USER", netConnection.getUsername(), "=");
        stemplate.addWhereColumn("UOTY", this.sPortaletPersonalization, "=");
        // Only the binary column is read. All records for one form are held together in that one
        // blob.
        stemplate.addSelectColumn("BINDTA");
        stemplate.setIPSPerf(mOwClient.getPerfMonAgent().getIPSPerf());

        if (sE1Logger.isDebug())
            sE1Logger.debug(JdeLogComponent.RUNTIME, stemplate.toString(), null, null, null);

        try
        {
            // The call is synchronous and blocks until the table I/O returns.
            response = (DBResponse) mOwClient.getNetManager().callTableIO(
                "F98950",
                3,
                -1L,
                100,
                stemplate,
                NetManager.SYNC,
                null);
        }
        catch (JASServiceException tableIOException)
        {
            StringBuffer errorMessage = new StringBuffer(286);
            errorMessage.append("PortletPreferencesCache.loadPersonalization() : ");
            errorMessage.append("Load of portal preference records (PP) failed");
            errorMessage.append(" | Form Name : " + lForm.getAppObjKey().getAppFormOID());

            sE1Logger.warn(
                JdeLogComponent.RUNTIME,
                errorMessage.toString(),
                null,
                null,
                tableIOException);

            // A null return means failure. getCacheEntry turns it into an empty list.
            return null;
        }

        return processPPResult(response, lForm);
    }

    /**
     * Creates the PortletPreferencesModel objects from the records returned in response.
     * <p>
     * 
     * @param response The response holding the records that store Portlet preferences
     * @param lForm
     * @return A List of PortletPreferencesModel objects that were saved with the form lForm, or null when there
     * was none or the response had errors.
     */
    private List processPPResult(DBResponse response, IForm lForm)
    {
        List pPPRecordList = null;
        // A null response yields null, the same result as a row with no data.
        if (response != null)
        {
            if (response.hasError())
            {
                StringBuffer errorString = new StringBuffer(100);
                errorString.append("processPPResult failed - ");
                ErrorItem[] aErrors = response.getErrors();
                for (int i = 0; i < aErrors.length; i++)
                {
                    errorString.append(aErrors[i].getAlphaDescription());
                }
                // Errors in the response are logged only when debug is on. The caller gets the
                // same null as for an empty result.
                if (sE1Logger.isDebug())
                    sE1Logger.debug(JdeLogComponent.RUNTIME, errorString.toString(), null, null, null);

                return null;
            }

            try
            {
                JASResultSet pJASResultSet = response.getJASResultSet();

                // Only the first row is read. Persist deletes before it inserts, with a fixed SEQ
                // of 0, so one row per user and form is expected.
                if (pJASResultSet.getRows() > 0)
                {
                    byte abindata[] = (byte[]) pJASResultSet.getValue(0, "BINDTA");

                    // A row with a null blob gives a null list.
                    if (abindata != null)
                    {
                        ByteArrayInputStream pOXML = new ByteArrayInputStream(abindata);
                        pPPRecordList = PortletPreferencesModel.createPersonalization(pOXML, lForm);
                    }
                }
            }
            catch (BadResponseDataException e)
            {
                StringBuffer errorMessage = new StringBuffer(286);
                errorMessage.append("PortletPreferencesCache.processPPResult() :");
                errorMessage.append(" Load of portlet preference records (PP) failed");
                errorMessage.append(" | Form Name : " + lForm.getAppObjKey().getAppFormOID());

                // The read error is logged and null is returned. The caller then caches an empty
                // list.
                sE1Logger.severe(JdeLogComponent.RUNTIME, errorMessage.toString(), null, null, e);
            }
        }

        return pPPRecordList;
    }

    /**
     * Iterates over pRecords until a record with a GUID equal to pGUID is found.  If found, it returns that record,
     * otherwise it creates a new record with pGUID, adds it to pRecords, and returns it.
     * <p>
     * 
     * @param pRecords a List of PortletPreferencesModel objects that will be iterated over searching for a 
     * PortletPreferencesModel object that has GUID equal to pGUID
     * @param pGUID GUID search parameter contained by one of the PortletPreferencesModel objects in the list pRecords
     * @return PortletPreferencesModel object that has GUID equal to pGUID
     */
    private PortletPreferencesModel getMatchingGUID(List pRecords, String pGUID)
    {
        boolean lFound = false;
        PortletPreferencesModel pRecord = null;

        // A record with a null GUID never matches. A null pGUID matches nothing, so each call with
        // it adds another new record. The comparison is case-sensitive.
        for (Iterator iterator = pRecords.iterator(); !lFound && iterator.hasNext();)
        {
            pRecord = (PortletPreferencesModel) iterator.next();
            String lGUID = pRecord.getGUID();

            if (lGUID != null && lGUID.equals(pGUID))
            {
                lFound = true;
                //return matching Record
                return pRecord;
            }
        }

        //no PortletPreferences found for pGUID - return new
        pRecord = new PortletPreferencesModel(pGUID);
        // The new record goes into the list held in mPreferenceHash, so later lookups and persist
        // see it.
        pRecords.add(pRecord);
        return pRecord;
    }

    /**
     * Creates a key from the parameter lAppObjKey.  This key is formed by concatenating the values returned for the 
     * following: lAppObjKey.getAppID(), lAppObjKey.getFormID, lAppObjKey.getVersion()
     * <p>
     * 
     * @param lAppObjKey - The application object key
     * @return A unique key to locate a set of PortletPreferencesModel objects in mPreferenceHash
     */
    private String getKey(AppObjKey lAppObjKey)
    {
        // Example: application "A1", form "F1", version "V1" give "A1|F1|V1". The separator keeps
        // "AB"+"C" and "A"+"BC" apart.
        StringBuffer keyBuffer = new StringBuffer(50);
        keyBuffer.append(lAppObjKey.getAppID());
        keyBuffer.append('|');
        keyBuffer.append(lAppObjKey.getFormID());
        keyBuffer.append('|');
        keyBuffer.append(lAppObjKey.getVersion());
        return keyBuffer.toString();
    }

    /**
     * Persists the current state of the personalization to the E1 database
     * <p>
     * 
     * @param lAppObjKey
     * @param lForm
     */
    public void persistCacheEntry(AppObjKey lAppObjKey, IForm lForm)
    {
        //get the cached records for the AppObjKey lAppObjKey
        List pRecords = (List) mPreferenceHash.get(getKey(lAppObjKey));
        //-----------------------------------------------------------
        //before we continue with the insert we need to make sure that we actually HAVE some personalization records, if not just return
        //-----------------------------------------------------------
        if (pRecords == null || pRecords.size() == 0)
            return;

        //delete previous DB entry
        deleteCacheEntry(lAppObjKey);

        //second create a new database entry for the personalzation for this application
        DBResponse response = null;

        // The insert is built only after the delete call has returned. If the insert then fails,
        // the table keeps no row for this form.
        STemplate stemplate = new STemplate("F98950", 16777216);
        stemplate.addUpdateColumn("OBNM", lAppObjKey.getAppID());
        stemplate.addUpdateColumn("FMNM", lAppObjKey.getFormID());
        stemplate.addUpdateColumn("CTRLID", this.sControlID);
        stemplate.addUpdateColumn("VERS", lAppObjKey.getVersion());
        stemplate.addUpdateColumn("LNGP", this.sLanguage);
        stemplate.addUpdateColumn(
            "USER",
            mOwClient.getNetManager().getNetConnection().getUsername());
        stemplate.addUpdateColumn("UOTY", this.sPortaletPersonalization);
        // SEQ is always 0 on insert and in the delete's where clause, so a save replaces the one
        // existing row.
        stemplate.addUpdateColumn("SEQ", this.sSEQUENCE);
        stemplate.addUpdateColumn(
            "MUSE",
            mOwClient.getNetManager().getNetConnection().getUsername());
        stemplate.addUpdateColumn("PID", lAppObjKey.getAppID());
        stemplate.addUpdateColumn("JOBN", com.brivoza.base.util.Statics.getJOBN());
        // One timestamp feeds both UPMJ and UPMT, so the stored date and time describe the same
        // moment.
        long lTimeStamp = System.currentTimeMillis();
        stemplate.addUpdateColumn("UPMJ", new SqlDate(lTimeStamp));
        // Time is written as six digits, e.g. 14:05:09 becomes "140509".
        stemplate.addUpdateColumn(
            "UPMT",
            new SimpleDateFormat("HHmmss").format(new Date(lTimeStamp)));
        // All cached records for the form go into one XML blob. Records without values are left
        // out by buildDocument.
        stemplate.addUpdateColumn(
            "BINDTA",
            Util.fixByteStream(
                PortletPreferencesModel.buildOutputStream(pRecords, lForm).toByteArray()));

        stemplate.setIPSPerf(mOwClient.getPerfMonAgent().getIPSPerf());

        if (sE1Logger.isDebug())
            sE1Logger.debug(JdeLogComponent.RUNTIME, stemplate.toString(), null, null, null);

        try
        {
            Object anObject =
                mOwClient.getNetManager().callTableIO(
                    "F98950",
                    5,
                    -1L,
                    1,
                    stemplate,
                    NetManager.SYNC,
                    null);

            // callTableIO returns Object, so the result is used only when it is a DBResponse.
            if (anObject instanceof DBResponse)
            {
                response = (DBResponse) anObject;

                // Insert errors are not thrown. They are logged only when debug is on.
                if (response.hasError())
                {
                    if (sE1Logger.isDebug())
                    {
                        StringBuffer errorMessage = new StringBuffer(286);
                        errorMessage.append("PortletPreferencesCache.persistCacheEntry():  ");
                        errorMessage.append(
                            " | Form Name : " + lForm.getAppObjKey().getAppFormOID());
                        sE1Logger.debug(JdeLogComponent.RUNTIME, errorMessage.toString(), null, null, null);
                    }
                }
            }

        }
        catch (JASServiceException tableIOException)
        {
            // A failed insert is logged as severe and the method returns without retrying.
            StringBuffer errorMessage = new StringBuffer(286);
            errorMessage.append("PortletPreferencesCache.persistCacheEntry(): Table IO failed");
            errorMessage.append(
                "An error occurred when trying to save the portlet preferences for");
            errorMessage.append(" | Form Name : " + lForm.getAppObjKey().getAppFormOID());

            sE1Logger.severe(
                JdeLogComponent.RUNTIME,
                errorMessage.toString(),
                null,
                null,
                tableIOException);
            return;
        }
    }

    /**
     * Deletes all records in the DB whose key attributes equals the parameter lAppObjKey.  This will delete the DB
     * cache entry, but will not remove the current in memory representation of the preferences. 
     * <p>
     * 
     * @param lAppObjKey - Format parameter key to delete Portlet Preference records
     */
    private void deleteCacheEntry(AppObjKey lAppObjKey)
    {
        DBResponse response;

        // The where clause repeats the load keys and adds SEQ 0, matching the single row that
        // persist writes.
        STemplate stemplate = new STemplate("F98950", 67108864);
        stemplate.addWhereColumn("OBNM", lAppObjKey.getAppID(), "=");
        stemplate.addWhereColumn("FMNM", lAppObjKey.getFormID(), "=");
        stemplate.addWhereColumn("CTRLID", this.sControlID, "=");
        stemplate.addWhereColumn("VERS", lAppObjKey.getVersion(), "=");
        stemplate.addWhereColumn("LNGP", sLanguage, "=");
        stemplate.addWhereColumn(
            "USER",
            mOwClient.getNetManager().getNetConnection().getUsername(),
            "=");
        stemplate.addWhereColumn("UOTY", sPortaletPersonalization, "=");
        stemplate.addWhereColumn("SEQ", this.sSEQUENCE, "=");
        stemplate.setIPSPerf(mOwClient.getPerfMonAgent().getIPSPerf());

        if (sE1Logger.isDebug())
            sE1Logger.debug(JdeLogComponent.RUNTIME, stemplate.toString(), null, null, null);

        try
        {
            Object anObject =
                mOwClient.getNetManager().callTableIO(
                    "F98950",
                    7,
                    -1L,
                    1,
                    stemplate,
                    NetManager.SYNC,
                    null);

            if (anObject instanceof DBResponse)
            {
                response = (DBResponse) anObject;

                if (response.hasError())
                {
                    if (sE1Logger.isDebug())
                    {
                        StringBuffer errorMessage = new StringBuffer(286);
                        errorMessage.append("PortletPreferencesCache.deleteCacheEntry(): failed");
                        errorMessage.append(
                            " | Form Name : " + lAppObjKey.getAppFormOID());
                        sE1Logger.debug(
                            JdeLogComponent.RUNTIME,
                            errorMessage.toString(),
                            null,
                            null,
                            null);
                    }
                }
            }
        }
        catch (JASServiceException tableIOException)
        {
            StringBuffer errorMessage = new StringBuffer(286);
            errorMessage.append(
                "PortletPreferencesCache.deleteCacheEntry() : call tableIO failed ");
            errorMessage.append(
                "An error occurred when trying to deletes the portlet preferences for");
            errorMessage.append(" | Form Name : " + lAppObjKey.getAppFormOID());

            // A failed delete is only a warning. persistCacheEntry goes on to insert anyway.
            sE1Logger.warn(
                JdeLogComponent.RUNTIME,
                errorMessage.toString(),
                null,
                null,
                tableIOException);
        }

        mPreferenceHash.remove(lAppObjKey);
    }
}
