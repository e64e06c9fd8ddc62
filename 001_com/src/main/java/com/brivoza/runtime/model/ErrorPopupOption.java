/*
 * Reads and writes one true/false user preference, kept under the key ErrorPopupOption in the
 * ERR_POPUP preferences store for the logged-in user. isOptionSet yields true when the preference
 * is absent or cannot be read, and saveOption logs and swallows MafletException, so a failed save
 * leaves the earlier stored value or the default in effect.
 */
package com.brivoza.runtime.model;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletException;
import com.drarirex.e1.container.UserPreferencesStoreFactory;

public class ErrorPopupOption
{

    public final static String ERROR_POPUP_OPTION = "ErrorPopupOption";
    public final static String ERROR_POPUP_STORE = "ERR_POPUP";
    private static E1Logger sE1Logger = JdeLog.getE1Logger(ErrorPopupOption.class.getName());

    public static boolean isOptionSet(LoginEnvironment loginEnv)
    {
        try
        {
            String option = UserPreferencesStoreFactory.getUserPreferencesStore(loginEnv,
                    ErrorPopupOption.ERROR_POPUP_STORE).getPreference(loginEnv, ERROR_POPUP_OPTION);
            // A preference that was never saved means the popup option is on.
            if (option == null)
            {
                return true;
            }
            // Any stored text other than "true" in any case reads as false, e.g. "yes" gives
            // false.
            return Boolean.valueOf(option).booleanValue();
        } catch (Exception e)
        {
        	// The warning is always logged, and the stack trace is added only when debug logging
        	// is enabled.
        	sE1Logger.warn(JdeLogComponent.RUNTIME,"Unable to retrieve the error popup option: Default option will be used." ,null, null,null);
            
            if(sE1Logger.isDebug())
            {
                sE1Logger.debug(JdeLogComponent.RUNTIME,"Unable to retrieve the error popup option: Default option will be used." ,null,null,e);
            }
            return true;
        }
    }

    public static void saveOption(String option, LoginEnvironment loginEnv)
    {
        try
        {
            // String.valueOf on a null option yields the text "null", which isOptionSet later
            // reads as false.
            UserPreferencesStoreFactory.getUserPreferencesStore(loginEnv,
                    ErrorPopupOption.ERROR_POPUP_STORE).addPreference(loginEnv, ERROR_POPUP_OPTION, String.valueOf(option));
        } catch (MafletException e)
        {
            sE1Logger.warn(JdeLogComponent.RUNTIME,"Unable to save the error popup option: Default option will be used." ,null, null,null);
            if(sE1Logger.isDebug())
            {
                sE1Logger.debug(JdeLogComponent.RUNTIME,"Unable to save the error popup option: Default option will be used." ,null,null,e);
            }
        }
    }
}
