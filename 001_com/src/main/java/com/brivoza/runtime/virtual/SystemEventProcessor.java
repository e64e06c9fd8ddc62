/*
 * Dispatches a system event arriving for an OWVirtual session to the matching action. The actions
 * are opening a form; prompting for values, versions or data selection; launching a shortcut;
 * previewing a form or processing options; submitting a report; or acting on the top object of the
 * application stack. Most actions build an AppObjKey from the event's AppID, FormID, Version,
 * Mode, Type and POTemplateID parameters through getAok. The form-open path can instead parse a
 * full form OID, and it can pre-fill fields from a pipe-delimited data string keyed by data item
 * IDs. All methods are static and keep no state between calls; what they change lives on the
 * OWVirtual passed in.
 */
package com.brivoza.runtime.virtual;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.Base64Decoder;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.base.SystemException;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.base.VTSystemEvent;
import com.brivoza.runtime.er.OWShortcut;
import com.brivoza.runtime.interfac.IApplicationStackObject;
import com.brivoza.runtime.vtcomponent.form.VTPreviewForm;
import com.brivoza.runtime.vtcomponent.version.VTPreviewPO;

import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * Processes incoming system events.
 */

public class SystemEventProcessor {
    private static E1Logger sE1Logger = JdeLog.getE1Logger(SystemEventProcessor.class.getName());

    /**
     * Process an incoming VTSystemEvent.
     */
    public static void processVTSystemEvent(VTSystemEvent event, OWVirtual ow) {
        if (event == null || ow == null)
            return;

        // Grab the menu system code (if any) and set it in the OWVirtual
        // object.
        ow.setMenuSystemCode(event.getParam("MenuSystemCode"));

        // The menu system code is set before the switch, so it is stored even for operation codes
        // that fall to the default branch and do nothing.
        switch (event.getOperation()) {

             case 506: {
                 processOpenFormEvent(event, ow);
                 break;
             }
            case 507: {
                ow.promptForValues(getAok(event), true, true, null, event.getParam("TaskName"));
                break;
            }
            case 508: {
                ow.promptForVersions(getAok(event), event.getParam("TaskName"));
                break;
            }
            case 509: {
                // Only the exact string "1" prompts for processing options; a missing or other
                // value passes false.
                ow.promptForDataSelectionFromMenu(getAok(event), "1".equals(event.getParam("PromptForPO")));
                break;
            }

             case 516: {
                 processPreviewFormEvent(event, ow);
                 break;
             }
             case 517: {
                 processPreviewPOEvent(event, ow);
                 break;
             }
            case 512: {
                OWShortcut.launchShortcut(ow, event.getParam("shortcutVal"));
                break;
            }
            case 513 : {
                ow.showError( "", Util.getBundleString(ow.getBundle(), 
                        "HTML_DONOTUSEBACKBUTTON","Back button functionality is not available"+
                        " because it can cause data corruption. Please use other navigational"+ 
                        " controls like Close"+
                        "or Cancel on the page."));
                break;
            }

            case 514: {
                ow.reportSubmission(getAok(event),null, null);
                break;
            }

            case 609 : {
                // Both stack cases act only when an object is on top of the application stack;
                // with an empty stack the event is dropped.
                IApplicationStackObject ios = ow.getTopObject();
                if (ios != null)
                    ios.processJSR168Edit(ow);

                break;
            }
            case 603 : {
                IApplicationStackObject ios = ow.getTopObject();
                if (ios != null)
                    ios.cancelWindow();

                break;
            }
            default:
                break;
        }
        return;
    }

    /**
     * Process an incoming preview processing option event.
     */
    public static void processPreviewPOEvent(VTSystemEvent event, OWVirtual ow) {
        // Unlike processVTSystemEvent, this method does no null check, so callers must pass a
        // non-null event and session.
        VTPreviewPO po = VTPreviewPO.loadPreviewPO(ow, getAok(event), event.getParam("PreviewLanguage"));
        ow.showWindow(po, false);
    }

    /**
     * Process an incoming open form event.
     */
    public static void processOpenFormEvent(VTSystemEvent event, OWVirtual ow) {

        if (event == null || ow == null)
            return;

        String formOid = event.getParam("FormOID");
        String formDSData = event.getParam("FormDSData");
        // Did we get Base64Encoded FormDSData. If so decode it.
        if (formDSData != null && formDSData.length() >1 && !formDSData.contains("|")) {
            try {
                formDSData = Base64Decoder.decode(formDSData);
            } catch (Exception e) {
                // Ignoring exception.
            }
        }

        String formDSTmpl = event.getParam("FormDSTmpl");
        String taskName = event.getParam("TaskName");
        String wlKey = event.getParam("Instance");
        String queryId = null;

        HashMap dataItemMap = null;
        AppObjKey aok = null;

        // The form oid is in the input.
        if (formOid != null) {
            try {
                aok = AppObjKey.parseOID(formOid);
                String mode = event.getParam("Mode");
                if (mode != null) {
                    // A non-numeric Mode throws here; the catch below logs it as a badly formatted
                    // OID and returns without opening anything.
                    int jmode = Integer.parseInt(mode);
                    // An out-of-range number is only logged. The key still gets getMode's result,
                    // which is 0 for anything but "2" or "3".
                    if ((jmode < 1) || (jmode > 3) )
                    {
                       String msg1 = "Invalid Mode value entered. Mode :" + jmode;  
                         String msg2 = "Mode must be either 1, 2 or 3 .Please Check the Mode value and try again";
                       sE1Logger.warn(JdeLogComponent.RUNTIME,msg1,msg2,null,null);
                    }

                    aok.setMode(getMode(mode));
                }
            } catch (Exception e) {
                StringBuffer fonfNotFoundMsg = new StringBuffer(286);
                fonfNotFoundMsg.append("Unable to open form:").append(formOid).append(" The format"+
                        " of the form oid is not correct.");
                sE1Logger.severe(JdeLogComponent.RUNTIME,fonfNotFoundMsg.toString(), null, null, e);
                
                return;
            }
        } else {
            // It's not there. Try old fashion way.
            aok = getAok(event);
        }
        // A key without an application ID is dropped with no log entry and no error shown.
        if (Statics.isNullOrBlank(aok.getAppID()))
            return;

        /*
         * Is this data source based?
         */
        if (formDSData != null && formDSData.length() > 0 && formDSTmpl != null && formDSTmpl.length() > 0) {
            // Template IDs are read with StringTokenizer, which skips empty tokens, so "100||200"
            // gives two IDs.
            StringTokenizer fieldIdTk = new StringTokenizer(formDSTmpl, "|");
            // The data has a pipe at both ends, as "|A||"; empty values keep their place.
            String[] fieldData = formDSData.substring(formDSData.startsWith("|") ? 1 : 0).split("\\|", -1);
            int fieldIndex = 0;
            dataItemMap = new HashMap();
            // Pairs are taken in order until either side runs out. Template "100|200|300" with
            // data "|A||" gives fieldData ["A", "", ""] and the map 100→"A", 200→"", 300→"". A
            // non-numeric ID makes new Long throw, and that exception is not caught in this
            // method.
            while (fieldIdTk.hasMoreTokens() && fieldIndex < fieldData.length) {
                Long dataItem = new Long(fieldIdTk.nextToken());
                dataItemMap.put(dataItem, fieldData[fieldIndex++]);
            }
        }
        /*
         * Open the form.
         */
        queryId = event.getParam("FormQueryId");

        try {
            // dataItemMap stays null when the event carries no data or no template, so the form
            // opens without pre-filled values.
            ow.startForm(aok, null, dataItemMap, false, taskName, wlKey, queryId);
        } catch (SystemException e) {
            sE1Logger.severe(JdeLogComponent.RUNTIME, "Unable to open form:" + aok, null, null, null);
            sE1Logger.severe(JdeLogComponent.RUNTIME, "Exception caught:", null, null, e);
            e.printStackTrace();

            // This will display client exceptions to the user.
            ow.showError(Util.getBundleString(ow.getBundle(), "JH_CLIENT_EXCEPTION_TITLE", "Web Client Exception"),
                    e.getMessage());
            return;
        } catch (Exception e) {
            sE1Logger.severe(JdeLogComponent.RUNTIME, "Unable to open form:" + aok, null, null, null);
            sE1Logger.severe(JdeLogComponent.RUNTIME, "Exception caught:", null, null, e);
            e.printStackTrace();
            return;
        }
    }

    public static void processPreviewFormEvent(VTSystemEvent event, OWVirtual ow) {
        AppObjKey aok = getAok(event);
        String previewLang = event.getParam("PreviewLanguage");
        // A missing or blank language becomes two spaces, and that value is also set as the
        // session's language override before the preview form loads.
        if (previewLang == null || previewLang.trim().length() == 0)
            previewLang = "  "; // That's 2 spaces.
        ow.setLanguageOverride(previewLang);
        VTPreviewForm previewForm = VTPreviewForm.loadPreviewForm(ow, aok, previewLang);
        if (previewForm != null)
            ow.showWindow(previewForm, false);
    }

    // This method creates a new app oid using the information that came in the vtevent object.
    private static AppObjKey getAok(VTSystemEvent event) {
        String appId = event.getParam("AppID");
        String formId = event.getParam("FormID");
        String version = event.getParam("Version");
        String mode = event.getParam("Mode");
        String type = event.getParam("Type");
        String poTemplateId = event.getParam("POTemplateID");
        AppObjKey aok = null;

        // For a "UBE" type the form ID is dropped and the key's type is set to 7; any other type,
        // including none, keeps the FormID parameter.
        if ("UBE".equals(type)) {
            aok = new AppObjKey(appId, null, version, getMode(mode));
            aok.setType((byte) 7);
        } else {
            aok = new AppObjKey(appId, formId, version, getMode(mode));
        }
        // Set in both branches; null when the event has no POTemplateID.
        aok.setPOTemplateName(poTemplateId);
        return aok;
    }

    private static short getMode(String mode) {
        // Maps the event's 1-based mode text to a 0-based short by exact string match: "2" gives
        // 1, "3" gives 2, and "1", null or anything else gives 0.
        short s = 0;
        if ("2".equals(mode))
            s = 1;
        else if ("3".equals(mode))
            s = 2;
        return s;

    }
}
