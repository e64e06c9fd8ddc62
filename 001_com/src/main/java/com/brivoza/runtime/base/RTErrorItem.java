package com.brivoza.runtime.base;

import com.brivoza.base.ErrorItem;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.jas.net.JASResponse;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetManager;

import java.io.Serializable;

/**
 * An error the runtime sets on a control of a form: the error item, the event and control that
 * set it (its key in the error queue) and where it shows (a control, a grid location or the
 * form), with the event rule line that raised it, if any.
 */
public class RTErrorItem implements Serializable
{
        private static E1Logger sE1Logger = JdeLog.getE1Logger(RTErrorItem.class.getName());

        private ErrorItem mErrorItem;
        private ErrorEventKey mErrorEventKey;
        /**
         * Transient: the control is not serialized and is null after deserialization, unlike the
         * error item and event key.
         */
        private transient Object mErrorControl;
        /**
         * 0 unless an event rule line was set.
         */
        private int mErLineNumber = 0;

        public RTErrorItem(ErrorItem errorItem, ErrorEventKey errorEventKey, Object errorControl)
        {
                mErrorItem = errorItem;
                mErrorEventKey = errorEventKey;
                mErrorControl = errorControl;
        }

        /**
         * Fetches the error item of the data dictionary error errorID through the net manager.
         * When the fetch fails an item holding only the error ID is returned.
         */
        public static ErrorItem createErrorItem(String errorID, NetManager netManager)
        {
                return createErrorItem(errorID, netManager, null);
        }

        /**
         * As above, with the values substituted into the error's text (null for none).
         */
        public static ErrorItem createErrorItem(String errorID, NetManager netManager, Object subText)
        {
                ErrorItem errorItem = null;
                try
                {
                        Object response = netManager.getErrorItem(errorID, subText, NetManager.SYNC, null);
                        // A response that is not a JASResponse counts as no answer and leads to
                        // the fallback below.
                        if (response instanceof JASResponse)
                        {
                                errorItem = (ErrorItem) ((JASResponse) response).getData();
                        }
                }
                catch (JASServiceException e)
                {
                        sE1Logger.severe(JdeLogComponent.RUNTIME, "RTErrorItem.createErrorItem(): unable to fetch error " + errorID, null, null, e);
                }
                // Also reached when the server answered with no data; the error ID stands in for
                // the texts so the user still sees which error it was, always at error level.
                if (errorItem == null)
                {
                        errorItem = new ErrorItem(ErrorItem.ERROR_LEVEL_ERROR, 0, errorID, "", errorID, errorID);
                }
                return errorItem;
        }

        public ErrorItem getErrorItem()
        {
                return mErrorItem;
        }

        public ErrorEventKey getErrorEventKey()
        {
                return mErrorEventKey;
        }

        public Object getErrorControl()
        {
                return mErrorControl;
        }

        public void setErLineNumber(int erLineNumber)
        {
                mErLineNumber = erLineNumber;
        }

        public int getErLineNumber()
        {
                return mErLineNumber;
        }

        public String toString()
        {
                // A null item prints as "null" and a missing event key as event 0.
                return String.valueOf(mErrorItem) + " (event " + (mErrorEventKey == null ? 0 : mErrorEventKey.getEvent())
                        + ", ER line " + mErLineNumber + ")";
        }
}
