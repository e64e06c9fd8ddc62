package com.brivoza.runtime.engine;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.runtime.base.ERException;
import com.brivoza.runtime.base.ExpressionException;
import com.brivoza.runtime.base.StopProcessingException;
import com.brivoza.runtime.er.FormInterconnectStatement;
import com.brivoza.runtime.er.erobjects.LIERObject;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.IExpression;

import java.util.HashMap;

/**
 * Dynamic form interconnect: opens a form named only at run time (application, version and form
 * in strings) from the event rules, as a modal child outside the caller's transaction.
 */
public class DFIEngine {

    static private E1Logger sE1Logger = JdeLog.getE1Logger(DFIEngine.class.getName());

    /**
     * Opens form formID of application appName in version versionName. controlID names the control
     * of the calling form the interconnect comes from; it is only reported. A failure is logged.
     */
    public static void sysDFI(IERState state, int erLineNumber, String appName, String versionName, String formID,
            String controlID) {
        // Without an application or a form name nothing opens. A null version is sent as blank.
        if (appName == null || appName.trim().length() == 0 || formID == null || formID.trim().length() == 0) {
            sE1Logger.warn(JdeLogComponent.RUNTIME, "DFIEngine.sysDFI(): no application or form to open at ER line " + erLineNumber, null, null, null);
            return;
        }
        // The statement takes the version as an expression, so the string goes into a literal
        // object first.
        IExpression version = new LIERObject(null);
        try {
            version.setValue(state, 0, versionName == null ? "" : versionName.trim());
            FormInterconnectStatement statement = new FormInterconnectStatement(erLineNumber, appName.trim(), formID.trim(),
                    version, formID.trim(), new HashMap(), new HashMap(), new HashMap());
            statement.setIncludeInTransaction(false);
            statement.setModeless(false);
            statement.execute(state, null, 0, 0);
        } catch (ExpressionException e) {
            // A failure to set the version ends here, before any form opens.
            sE1Logger.severe(JdeLogComponent.RUNTIME, "DFIEngine.sysDFI(): bad version " + versionName, null, null, e);
        } catch (ERException e) {
            sE1Logger.severe(JdeLogComponent.RUNTIME, "DFIEngine.sysDFI(): unable to open " + appName + "_" + formID + " from control " + controlID,
                    null, null, e);
        } catch (StopProcessingException e) {
            // the opened form stopped the event processing
        }
    }
}
