package com.brivoza.runtime.base;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.jas.JASProperty;
import com.brivoza.jas.net.BadResponseDataException;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.STemplate;
import com.brivoza.runtime.interfac.IForm;

/**
 * Loads data dictionary jargon text and application system codes.
 */
public class DDTextLoader
{
        private static E1Logger sE1Logger = JdeLog.getE1Logger(DDTextLoader.class.getName());
        /**
         * Created eagerly when the class loads, so enableJargon is read only once. Later property
         * changes have no effect.
         */
        private static DDTextLoader sInstance = new DDTextLoader();
        public static final String JARGON_NULL = "JARGON_NULL";
        private boolean mJargonTextOn = false; // off by default

        private DDTextLoader()
        {
                // The value is trimmed and compared case-insensitively, so " true " enables
                // jargon. Any other value, or no property, leaves it off.
                if (JASProperty.getProperty("SERVER",
                                            "enableJargon", "FALSE").trim().toUpperCase().equals("TRUE"))
                {
                        mJargonTextOn = true; // enable Jargon switch from JASProperty
                }
        }

        public static DDTextLoader getInstance()
        {
                return sInstance;
        }

   public boolean isJargonTextOn()
   {
        return mJargonTextOn;
   }

        /**
         * Returns a string representing the static jargon text.
         *
         * @param ownerId      The data dictionary owner type id - SDTIdentifier's UDC_TYPE or
         *                     DD_TYPE.
         * @param ownerItemId  The data dictionary owner item id - SDTIdentifier's UDC_NUM and
         *                     DD_TABLE_NUM.
         * @param longDes      Descrtiption of UDC or table whose field's jargon text is returned.
         * @param isColumnText To indicate whether the data item is column or row.
         *
         * @return Jargon text or, if not available, notation indicator JARGON_NULL.
         */
        public String getJargonText(String ownerId,
                                    String ownerItemId,
                                    String longDes,
                                    boolean isColumnText,
                                    OWClient owClient)
        {
                // Both start as the JARGON_NULL indicator, so every failure path returns it.
                String colTitle = "JARGON_NULL";
                String rowDesc = "JARGON_NULL";

                NetManager netManager = owClient.getNetManager();
                Object obj = null;
                try
                {
                        if (isColumnText)
                        {
              // A result that is not a String is ignored, and the indicator is kept.
              obj = netManager.getColTitle(ownerId, ownerItemId, longDes);
                                 if (obj instanceof String)
                                    colTitle = (String) obj;
                        }
                        else
                        {
              obj = netManager.getRowDescription(ownerId, ownerItemId, longDes);
                            if (obj instanceof String)
                                rowDesc = (String) obj;
                        }
                }
                catch (JASServiceException ex)
                {
                        // ignored; the JARGON_NULL indicator is returned
                }
                // Only the requested kind of text was fetched. The other variable still holds
                // JARGON_NULL.
                if (isColumnText)
                {
                   return  colTitle;
                }
                else
                {
                   return rowDesc;
                }
        }


        /**
         * Returns the system code associated with the form id of the form passed.
         *
         * @param formElem The form whose system code is looked up.
         *
         * @return The System Code associated with the form id.
         */
        public String getAppSystemCode(IForm formElem)
        {
                // formElem must supply an OW client with a net manager and a perf monitor agent.
                AppObjKey aok = formElem.getAppObjKey();
                String appSystemCode = null;

                NetManager netManager = formElem.getOwClient().getNetManager();
                // Reads column SY from table F9865 for rows where FMNM equals the form id.
                STemplate template = new STemplate("F9865", 8);
                template.addWhereColumn("FMNM", aok.getFormID(), "=");
                template.addSelectColumn("SY");
                template.setIPSPerf(formElem.getOwClient().getPerfMonAgent().getIPSPerf());

                JASResultSet rs = null;
                DBResponse resp = null;
                try
                {
                        resp = (DBResponse) netManager.callTableIO(
                            "F9865",
                            8,
                            -1L,
                            99999,
                            template,
                            NetManager.SYNC,
                            null);

                        try {
                            // On BadResponseDataException rs stays null, so the "Record not found"
                            // message below is logged as well.
                            rs = resp.getJASResultSet();
                        } catch (BadResponseDataException e) {
                            StringBuffer tmpMsg = new StringBuffer(286);
                            tmpMsg.append("DDTextLoader.getAppSystemCode receives ");
                            tmpMsg.append("an exception when try to load ");
                            tmpMsg.append("the app system code for form -");
                            tmpMsg.append(aok.getFormID());
                            sE1Logger.severe(JdeLogComponent.RUNTIME, tmpMsg.toString(), (String)null, (String)null, e);
                        }

                        if (null != rs && rs.getRows() > 0)
                        {
                                // Only the first row is used, and its SY value is trimmed.
                                appSystemCode = ((String)rs.getValue(0, "SY")).trim();
                        } else {
                            sE1Logger.severe(JdeLogComponent.RUNTIME,
                                             "Record not found: "+aok.getFormID(), (String)null, (String)null,
                                             (Throwable) null);
                        }
                }
                catch (JASServiceException ex)
                {
                    StringBuffer tmpMsg = new StringBuffer(286);
                    tmpMsg.append("DDTextLoader.getAppSystemCode receives an exception when try to ");
                    tmpMsg.append("load the app system code for form -");
                    tmpMsg.append(aok.getFormID());
                    sE1Logger.warn(JdeLogComponent.RUNTIME,
                                   tmpMsg.toString(),
                                   (String) null, (String) null, ex);
                }

                // Null when no row matched, the response was bad or the service call failed.
                // Callers must handle null.
                return appSystemCode;
        }
}
