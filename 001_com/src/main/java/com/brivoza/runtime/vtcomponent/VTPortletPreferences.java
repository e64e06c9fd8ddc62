/*
 * Shows a preferences window with one formatted text field for each id item of a
 * PortletPreferencesModel, checks user edits against data-dictionary rules, and on OK writes the
 * fields' values back to the model. The constructor calls loadData, which fills three hashtables
 * keyed by id item (DDInfo, escaped glossary text, text field). Rendering, event handling and
 * validation all read from those tables. processVirtualEvent dispatches on the event type code,
 * then updates fields and runs validation into the shared ErrorQueue and mHasError flag. It also
 * sets mGuiChange, which renderHTML4GUIChange reads to choose between a full refresh and no
 * update.
 */
package com.brivoza.runtime.vtcomponent;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.ErrorItem;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.util.Statics;
import com.brivoza.jas.net.JASResponse;
import com.brivoza.jas.net.NetManager;
import com.brivoza.runtime.base.ErrorEventKey;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.RTErrorItem;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.base.VTPortletPreferencesEvent;
import com.brivoza.runtime.base.VirtualEventException;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IVTEventListener;
import com.brivoza.runtime.model.ErrorQueue;
import com.brivoza.runtime.model.ErrorSummary;
import com.brivoza.runtime.model.JDETextFieldModel;
import com.brivoza.runtime.model.PortletPreferencesModel;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.system.lib.dataformat.OWFormatValidator;
import com.drarirex.e1.container.MafletRequest;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class VTPortletPreferences extends ApplicationStackObject implements IVTEventListener {

    private static E1Logger sE1Logger = JdeLog.getE1Logger(VTPortletPreferences.class.getName());
    private PortletPreferencesModel mModel;
    private IForm mForm;

    /**
     * Holds the errors of the latest validation pass only, because both validateAllFields and
     * validateField clear it before they validate; getErrorSummary wraps it.
     */
    private ErrorQueue mErrorQueue = new ErrorQueue();

    /**
     * The three tables share the same id-item keys; an item whose DDInfo could not be found is
     * missing from all three, so lookups for it return null.
     */
    private Hashtable mGlossaries;
    private Hashtable mDDInfos;
    private Hashtable mTextFields;

    /**
     * Id items in the order the model returned them; processOK and validateAllFields walk this
     * list and skip items that have no text field.
     */
    private List mIdItems;
    
    /**
     * Created on the first renderHTML4 or renderHTML4GUIChange call and reused afterwards.
     */
    VTPortletPreferencesRenderAdaptee mRenderer;

    private static final int REFRESH = 0;
    private static final int NOTHING = 1;
    /**
     * Starts at REFRESH, so a GUI-change render before any field edit does a full refresh.
     */
    private int mGuiChange = REFRESH;

    /**
     * True when the latest validation pass, whether of all fields or of a single field, found an
     * invalid value.
     */
    private boolean mHasError = false;

    /**
     * Rebuilds all per-item state: for each id item it resolves the dictionary name and skips the
     * item if no DDInfo exists. Otherwise it stores the glossary text and builds a text field
     * whose display text comes from the model's current internal value.
     */
    private void loadData() {
        mGlossaries = new Hashtable();
        mDDInfos = new Hashtable();
        mTextFields = new Hashtable();
        NetManager netManager = mForm.getNetManager(); 

        mIdItems = mModel.getIdItems(mForm);

        Iterator iter = mIdItems.iterator();
        while (iter.hasNext()) {
            Object idItem = iter.next();
            String ddName = mModel.getDictName(mForm, idItem);
            
            DDInfo ddInfo = Util.getDDInfo(netManager, ddName);
            if (ddInfo == null) {
                continue;
            }
            mDDInfos.put(idItem, ddInfo);
            String glossary = retrieveGlossary(ddName);
            mGlossaries.put(idItem, glossary);
            
            JDETextFieldModel textModel = new JDETextFieldModel(
                    ddName,
                    ddInfo,
                    0,
                    idItem,
                    null,
                    null,
                    null);

            VTSimpleTextField textField = new VTSimpleTextField();
            textField.setModel(textModel);
            
            Object value = mModel.getValue(idItem);
            String displayValue = "";
            if (value != null) {
                OWFormatValidator formatter = new OWFormatValidator();
                // The formatter is started with an empty display string and the stored internal
                // value, so the call below formats in the internal-to-display direction; a null
                // model value skips this and shows an empty field.
                formatter.init("", value, ddInfo, mForm.getUserPreference(),
                    mForm.getNetManager(), mForm.getOwClient().getCenturyCutOff(), false, 0,
                    mForm.getOwClient().getPerfMonAgent().getIPSPerf());
                formatter.formatAndValidateInternalValue(false, false, false, false, null);
                displayValue = formatter.getDisplayValue();
            }
            textField.setDisplayValue(displayValue);
            mTextFields.put(idItem, textField);
            
            // The field's text length comes from the dictionary definition, not from the current
            // value.
            int displayLength = OWFormatValidator.CalculateDisplayLength(ddInfo, false);
            textModel.setTextLength(displayLength);
        }
    }

    VTSimpleTextField getTextField(Object idObject) {
        return (VTSimpleTextField) mTextFields.get(idObject);
    }

    List getIdItems() {
        return mIdItems;
    }

    DDInfo getDDInfo(Object idObject) {
        return (DDInfo) mDDInfos.get(idObject);
    }

    String getGlossary (Object idObject) {
        return (String) mGlossaries.get(idObject);
    }
    
    /**
     * Returns "No Description" when no ErrorItem comes back; if an item comes back but its
     * glossary template is null, the result is null.
     */
    private String retrieveGlossary(String ddName) {
        String formID = mForm.getAppObjKey().getFormID();
        String language = mForm.getUserPreference().getLanguagePreference();
        String appSystemCode = mForm.getAppSystemCode();
        String menuSystemCode = mForm.getOwClient().getMenuSystemCode();

        String documentation = "No Description";
        ErrorItem itemInfo = getItemInfo(mForm.getNetManager(), formID, language, ddName, appSystemCode, menuSystemCode);
        if (itemInfo != null) {
            documentation = itemInfo.getGlossaryTextTemplate();
            if (documentation != null) {
                // escape markup and turn line breaks into HTML breaks
                documentation = Statics.replace(documentation, "<", "&lt;");
                documentation = Statics.replace(documentation, ">", "&gt;");
                // Angle brackets are escaped before the breaks are inserted, so the added br tags
                // are not themselves escaped.
                documentation = Statics.replace(documentation, "\n", "<br>");
                documentation = Statics.trimPooledSpaces(documentation);
            }
        }
        
        return documentation;
    }
    
    /**
     * getItemInfo
     *
     * <p> Get the glossary text for this data item
     *
     * @param netManager - handle to the current form's netManager
     * @param formId - the source form
     * @param language - user language preference
     * @param ddName - data dictionary item name
     * @param appSystemCode - application system code
     * @param menuSystemCode - menu system code
     */
    private ErrorItem getItemInfo(NetManager netManager, String formId, String language,
            String ddName, String appSystemCode, String menuSystemCode) {
        // Returns null when the call throws or returns something other than a JASResponse; the
        // exception is logged as a warning and not rethrown, so retrieveGlossary falls back to its
        // default text.
        ErrorItem ddInfo = null;
        try {
            Object returnedValue = netManager.getGlosssaryTextNoHelpDivider(formId, language, ddName.toString(), null, NetManager.SYNC ,null, appSystemCode, menuSystemCode);
            if (returnedValue instanceof JASResponse) {
                JASResponse resp = (JASResponse) returnedValue;
                ddInfo = (ErrorItem) resp.getData();
            }
        } catch (Exception e) {
            StringBuffer logString = new StringBuffer(286);
            logString.append("Failed to fetch Glossary text for DD : ");
            logString.append(ddName);
            logString.append(" Form : ");
            logString.append(formId);
            sE1Logger.warn(JdeLogComponent.RUNTIME,
                logString.toString(), null, null, e);
        }
        return ddInfo;
    }
    
    public VTPortletPreferences(IForm form, PortletPreferencesModel model) {
        this.mForm = form;
        this.mModel = model;
        loadData();
    }
    
    @Override
    public String getName() {
        return "PP_"+mForm.getAppObjKey().getAppFormOID();
    }

    @Override
    public String getRuntimeApplicationInfo() {
        // Produces PP_ followed by app ID, form ID, form title and app system code, each joined by
        // the separator ":_:".
        StringBuffer runtimeAppInfo = new StringBuffer(150);
        AppObjKey appObjKey = mForm.getAppObjKey();
        runtimeAppInfo.append("PP_");
        runtimeAppInfo.append(appObjKey.getAppID());
        runtimeAppInfo.append(":_:");
        runtimeAppInfo.append(appObjKey.getFormID());
        runtimeAppInfo.append(":_:");
        runtimeAppInfo.append(mForm.getTitle());
        runtimeAppInfo.append(":_:");
        runtimeAppInfo.append(mForm.getAppSystemCode());
        return runtimeAppInfo.toString();
    }

    @Override
    public String getDescription(Locale locale) {
        // The description is the form title, a dash, then the localized portlet-preferences label
        // from the OWResource bundle for the given locale.
        String basePortletTitle =  Util.getBundleString(ResourceBundle.getBundle("com.brivoza.jas.res.OWResource", locale), "JH_PORTLETPREF", "Portlet Preferences"); 
        return mForm.getTitle() + " - " + basePortletTitle;
    }

    @Override
    public int getInputProcessorType() {
        return 14;
    }

    @Override
    public void renderHTML4(MafletRequest request, PrintWriter out) {
        // The renderer is created lazily because it needs the form's client cast to OWVirtual.
        if (mRenderer == null)
            mRenderer = new VTPortletPreferencesRenderAdaptee(this, (OWVirtual)mForm.getOwClient(), mModel);
        mRenderer.render(request, out);
    }

    @Override
    public void renderHTML32(MafletRequest request, PrintWriter out) {
    }

    @Override
    public void renderXML(MafletRequest request, PrintWriter out) {
    }
    
    @Override
    public void windowDidShow() {
    }

    @Override
    public void windowDidClose() {
    }

    @Override
    public void cancelWindow() {
        mForm.getOwClient().closeWindow(this);
    }


    @Override
    public void handleVirtualEventException(VirtualEventException exception) {
    }

    @Override
    public void renderHTML4GUIChange(MafletRequest request, PrintWriter out) {
        if (mRenderer == null)
            mRenderer = new VTPortletPreferencesRenderAdaptee(this, (OWVirtual)mForm.getOwClient(), mModel);
        // Uses the mode left by the last processed event: REFRESH redraws through the client,
        // NOTHING asks the renderer for a no-update response.
        switch (mGuiChange) {
            case REFRESH:
                ((OWVirtual)mForm.getOwClient()).renderRefreshEvent(out, request, false);
                break;
            case NOTHING:
            default:
                mRenderer.renderNoUpdate(out);
                break;
        }
    }

    @Override
    public boolean processVirtualEvent(VTEvent event) {
        // The cast assumes every event routed here is a VTPortletPreferencesEvent.
        VTPortletPreferencesEvent ppEvent = (VTPortletPreferencesEvent) event;

        switch (ppEvent.getType()) {
            // Type 1 saves the current field values without validating them, then closes the
            // window.
            case 1:
                processOK();
      			mForm.getOwClient().closeWindow(this);	 
                break;

            // Type 2 closes without writing anything to the model.
            case 2:
                mForm.getOwClient().closeWindow(this);
                break;

            // Type 3 forwards a click to the field for the event's id item, when one exists, and
            // forces a refresh.
            case 3:
                VTSimpleTextField textUI = getTextField(ppEvent.getIdObject());
                if (textUI != null) {
                    textUI.onClick(mForm.getOwClient());
                }
                mGuiChange = REFRESH;
                break;

            // Type 4 validates every field; on any error the window stays open and refreshes so
            // the marked fields show, otherwise values are saved and the window closes.
            case 4:
                validateAllFields();
                if (hasError()) {
                    mGuiChange = REFRESH;
                } else {
				    processOK();
					mForm.getOwClient().closeWindow(this);
                }
                break;
                
            // Type 5 handles a single field edit. For example, if a field was in error and the new
            // value is valid, priorError is true, so the view refreshes to clear the mark. If it
            // was valid before and after, nothing is redrawn.
            case 5:
                VTSimpleTextField textField = getTextField(ppEvent.getIdObject());
                textField.setDisplayValue(ppEvent.getValue());
                // Read before validateField resets the field's error flag, otherwise a
                // just-corrected field would not trigger a refresh.
                boolean priorError = textField.hasError();
                validateField( ppEvent.getIdObject() );
                if (priorError || hasError()) {
                    mGuiChange = REFRESH;
                } else {
                    mGuiChange = NOTHING;
                }
                break;

            default:
                break;
        }
        // Returns true for every event type, including unknown ones.
        return true;
    }

    /**
     * Builds a map from each id item that has a text field to that field's current value and hands
     * it to the model in one setValues call.
     */
    private void processOK() {
        HashMap map = new HashMap();
        Iterator iter = mIdItems.iterator();
        while (iter.hasNext()) {
            Object idObject = iter.next();
            VTSimpleTextField textField = (VTSimpleTextField) mTextFields.get(idObject);
            if (textField == null) {
                continue;
            }
            Object value = textField.getValue();
            map.put(idObject, value);
        }
        mModel.setValues(map);
    }
    
    public boolean hasError() {
        return mHasError;
    }

    public ErrorSummary getErrorSummary() {
        return new ErrorSummary(mErrorQueue);
    }

    private void validateAllFields() {
        // Reset first so errors from a previous pass do not survive when all fields are now valid.
        mErrorQueue.clearErrorQueue();
        mHasError = false;
        Iterator iter = mIdItems.iterator();
        while (iter.hasNext()) {
            Object idObject = iter.next();
            VTSimpleTextField textField = (VTSimpleTextField) mTextFields.get(idObject);
            if (textField == null) {
                continue;
            }
            DDInfo ddInfo = (DDInfo) mDDInfos.get(idObject);
            // Each field's error mark is cleared before its check, so fields fixed since the last
            // pass lose their mark.
            textField.setError( false );
            if (!validate(textField, ddInfo)) {
                textField.setError( true );
                mHasError = true;
            }
        }
    }

    private void validateField( Object idObject ) {
        // Clearing the shared queue and flag here means hasError afterwards reflects only this
        // field, even if other fields still carry an error mark.
        mErrorQueue.clearErrorQueue();
        mHasError = false;
        VTSimpleTextField textField = (VTSimpleTextField) mTextFields.get(idObject);
        DDInfo ddInfo = (DDInfo) mDDInfos.get(idObject);
        textField.setError( false );
        if (!validate(textField, ddInfo)) {
            textField.setError( true );
            mHasError = true;
        }
    }
    
    /**
     * Parses the display text into an internal value with validatePOTextFields. On success the
     * normalized display text and internal value are written back to the field. On failure one
     * RTErrorItem per formatter error is queued against the field, and the field's stored value is
     * left unchanged.
     */
    private boolean validate( VTSimpleTextField textField, DDInfo ddInfo ) {
        OWClient owClient = mForm.getOwClient();
        String displayValue = (String)textField.getDisplayValue();
        OWFormatValidator formatter = new OWFormatValidator();
        formatter.init(
                displayValue,
                null,
                ddInfo,
                mForm.getUserPreference(),
                owClient.getNetManager(),
                owClient.getCenturyCutOff(),
                false,
                0,
                mForm.getOwClient().getPerfMonAgent().getIPSPerf());

        if(!formatter.validatePOTextFields()) {
            // handle error
            ErrorItem[] errorItems = formatter.getErrors();
            // A failed check that yields no error items still returns false, but nothing is queued
            // for it.
            if (errorItems != null && errorItems.length > 0) {
                ErrorEventKey key = new ErrorEventKey(1585, textField);
                if (sE1Logger.isDebug()) {
                    sE1Logger.debug(JdeLogComponent.RUNTIME,"formatter.validatePOTextFields:  returns following errors : ", null, null, null );
                }
                for (int inx=0; inx<errorItems.length; inx++) {
                    RTErrorItem error = new RTErrorItem(errorItems[inx], key, textField);               
                    mErrorQueue.setErrorOnControl(error);
                    if (sE1Logger.isDebug()) {
                        sE1Logger.debug(JdeLogComponent.RUNTIME,"Error #"+inx+" ", null, error, null);
                    }
                }
            }
            return false;
        }
        textField.setDisplayValue(formatter.getDisplayValue());
        textField.setValue(formatter.getInternalValue());
        return true;
    }
    
    @Override
    public void processJSR168Edit(OWClient client) {
    }
}
