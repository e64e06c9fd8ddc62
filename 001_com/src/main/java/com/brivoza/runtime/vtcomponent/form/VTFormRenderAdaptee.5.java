package com.brivoza.runtime.vtcomponent.form;
import com.brivoza.databrowser.util.DataBrowserSecurity;
import com.brivoza.jas.JASProperty;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.interfac.IFormGrid;
import com.brivoza.runtime.virtual.AutoPilot;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.virtual.OWVirtualGroup;
import com.brivoza.runtime.vtcomponent.ApplicationStackObject;
import com.brivoza.runtime.vtcomponent.VTComponent;
import com.brivoza.runtime.vtcomponent.VTTextField;
import com.brivoza.runtime.vtcomponent.grid.VTGridRenderAdaptee;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.system.lib.JdeProperty;
import com.brivoza.webgui.WebMenu;
import com.brivoza.webgui.WebMenuItem;
import java.util.Collection;
import java.util.Iterator;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Builds the form's Tools menu. Both mLoginEnv and mOwVirtual must be set before getToolsMenu
 * runs, because it dereferences them without null checks.
 */
public class VTFormRenderAdaptee
{
    protected LoginEnvironment mLoginEnv = null;
    protected OWVirtual mOwVirtual = null;
    
    /**
     * Builds the Tools menu for the form.
     * 
     * @return WebMenu
     */
    protected WebMenu getToolsMenu(LoginEnvironment loginEnv, String aName, VTForm form, boolean aCanSave)
    {
        // The namespace is the second argument of every toolsExitSelected call and is also passed
        // to JDEDTAFactory.getInstance, tying each action to this form instance.
        String sNamespace = mOwVirtual.getNamespace();
        
        // The Work Center choice is read from OWWEB only on the first call and then cached in the
        // statics for the life of the class, so later property changes are ignored.
        if (!sWorkCenterInitialized)
        {
            sWorkCenterInitialized = true;
            // Work Center replaces Item Manager only when the property is set to 'WorkCenter'.
            if (JdeProperty.getProperty("OWWEB", "WorkCenter", "ItemManager").trim().equalsIgnoreCase("WorkCenter"))
            {
                sUseWorkCenter = true;
            }
        }
        
        String sUserOptions;
        String sSubmitJob;
        String sViewJobStatus;

        String sItemManager;
        String sImportExcel;
        String sImportData;
        String sExportExcel;
        String sExportData;
        String sAutoSuggest;
        String sGridTabOptions;
        String sSendShortcut;

        String sRefresh;

        String sAutoPopulate;
        String sDataBrowser;
        String sSelectSearch;

        String sParamUrl;
        String sAddFaves;
        
        String sSaveForm;
        String sSaveFormAs;

        //I18N the menu strings; all defaults are used if a resource is missing.
        //
        try
        {
            ResourceBundle I18NBndl = form.getOwClient().getBundle();
            sUserOptions = I18NBndl.getString("JH_USEROPTIONS");
            sSubmitJob = I18NBndl.getString("JH_UBESUBMIT");
            sViewJobStatus = I18NBndl.getString("JH_UBESTATUS");
            
            if (sUseWorkCenter)
            {
                sItemManager = I18NBndl.getString("JH_WORKCENTER");
            }
            else
            {
                sItemManager = I18NBndl.getString("JH_ITEMMANAGER");
            }
            
            sImportExcel = I18NBndl.getString("JH_IMPORTEXCEL");
            sImportData = I18NBndl.getString("JH_IMPORTDATA");
            sExportExcel = I18NBndl.getString("JH_EXPORTEXCEL");
            sExportData = I18NBndl.getString("JH_EXPORTDATA");
            sGridTabOptions = I18NBndl.getString("JH_GRIDTABS");
            sAutoSuggest = I18NBndl.getString("JH_AUTOSUGGEST");
            sSendShortcut = I18NBndl.getString("JH_SENDSHORTCUT");
            
            sSaveForm = I18NBndl.getString("JH_SAVEFORM");
            sSaveFormAs = I18NBndl.getString("JH_SAVEFORMAS");
            
            sRefresh = I18NBndl.getString("HTML_REFRESH");
            sAutoPopulate = I18NBndl.getString("JH_AUTOPOPULATE");
            sDataBrowser = I18NBndl.getString("DATABROWSER_NAME");            
            sSelectSearch = I18NBndl.getString("JH_SELECTSEARCH");
            I18NBndl.getString("JH_FAVORITES");
            sParamUrl = I18NBndl.getString("JH_PARAMETERIZEDURL");
            sAddFaves = I18NBndl.getString("JH_ADDFAVORITE");
        }
        catch (java.util.MissingResourceException misre)
        {
            sUserOptions = "User Options";
            sSubmitJob = "Submit Job";
            sViewJobStatus = "View Job Status";
            // This must test the same flag as the try block, so the fallback label matches the
            // exit that is chosen later.
            if (sUseWorkCenter)
            {
                sItemManager = "Work Center";
            }
            else
            {
                sItemManager = "Item Manager";
            }
            sImportExcel = "Import from Excel";
            sImportData = "Import Data";
            sExportExcel = "Export to Excel";
            sExportData = "Export Data";
            sGridTabOptions = "Grid Tabs";
            sSendShortcut = "Send Shortcut";
            sSaveForm = "Save (Ctrl+Shift+S)";
            sSaveFormAs = "Save As...";
            sRefresh = "Refresh";
            sAutoPopulate = "AutoPopulate";
            sAutoSuggest = "AutoSuggest";
            sDataBrowser = "Data Browser";
            sSelectSearch = "Configure Fields";
            sParamUrl = "Parameterized URL";
            sAddFaves = "Add to Favorites";
        }

        boolean activeX = ApplicationStackObject.isActiveXSupported(loginEnv);
        
        WebMenu menu = new WebMenu(aName);

        menu.setID("ToolsMenu");
        
        // Under AutoPilot, or when AUTOTESTING is "true" in any case, the fixed "ToolsMenu" id is
        // replaced by the caller's menu name.
        if (AutoPilot.isEnabled(loginEnv) || "true".equalsIgnoreCase(JASProperty.getProperty("OWWEB", "AUTOTESTING", "FALSE")))
        {
            menu.setID(aName);
        }       

        // Task menu items.
        //
        WebMenuItem menuUserOptions = null;
        WebMenuItem menuSubmitJob= null;
        WebMenuItem menuViewJobStatus = null;
        WebMenuItem menuItemManager = null;
        WebMenuItem divider1 = null;

        // The four task items and their divider exist only for the old task explorer; otherwise
        // these locals stay null.
        if (isOldTaskExplorer())
        {
            menuUserOptions = new WebMenuItem(sUserOptions, "javascript:toolsExitSelected('P0085_W0085N', '" + sNamespace + "')");
            menuUserOptions.setID(sUserOptions);
            menu.addMenuChild(menuUserOptions);

            menuSubmitJob = new WebMenuItem(sSubmitJob, "javascript:toolsExitSelected('P98305W_W98305WA', '" + sNamespace + "')");
            menuSubmitJob.setID(sSubmitJob);
            menu.addMenuChild(menuSubmitJob);

            menuViewJobStatus = new WebMenuItem(sViewJobStatus, "javascript:toolsExitSelected('P986116_HTML_W986116A', '" + sNamespace + "')");
            menuViewJobStatus.setID(sViewJobStatus);
            menu.addMenuChild(menuViewJobStatus);
            
            if (sUseWorkCenter) 
            {
                menuItemManager = new WebMenuItem(sItemManager, "javascript:toolsExitSelected('P012503_W012503F_ZJDE0002', '" + sNamespace + "')");

            }       
            else
            {
                menuItemManager = new WebMenuItem(sItemManager, "javascript:toolsExitSelected('P012502_W012502A', '" + sNamespace + "')");     
            }
            menuItemManager.setID(sItemManager);
            menu.addMenuChild(menuItemManager);

            divider1 = new WebMenuItem("-");
            menu.addMenuChild(divider1);
        }

        
        //The grid's fully qualified id is appended to the grid related actions.
        //
        String sFuncKey = null;
            
        IFormGrid grid = form.getFormGrid();
        
        if (grid != null)
        {
            // This cast requires every IFormGrid reaching here to also be a VTComponent, or it
            // throws ClassCastException.
            sFuncKey = ((VTComponent)grid).getFullyQualifiedId();
        }
        
        // | Add Data Browser
        WebMenuItem bundleDataBrowser = null;
        // Data Browser needs a form that was not created dynamically and a security check that
        // passes. Its divider is added only together with the item.
        if (!form.isDynamicCreated())
        {
            DataBrowserSecurity dbutil = new DataBrowserSecurity(loginEnv.getNetManager());
            if (dbutil.allowedToExecute())
            {
                bundleDataBrowser = new WebMenuItem(sDataBrowser,
                    "javascript:toolsExitSelected('DataBrowser" + sFuncKey + "', '" + sNamespace + "')", null, 0, true, false);
                bundleDataBrowser.setID(sDataBrowser);
                menu.addMenuChild(bundleDataBrowser);

                WebMenuItem divider2 = new WebMenuItem("-");
                menu.addMenuChild(divider2);
            }
        }

        // | Select Search
        WebMenuItem selectSearchMenu = null;
        String formId = form.getAppObjKey().getFormID();
        String searchFormId = "W98950C";
        // Select Search is offered only on W98950C when the model is not on its default search
        // option, the form mode is 6, and no VTTextField with alias OBNM shows DATABROWSE.
        if (formId.equals(searchFormId) && (!form.mModel.isDefaultSearchOption()))
        {
            boolean doFormContainData = false;
            boolean dbExists = false;
            
            Collection ctrls = form.getControls();
            IControl ctrl = null;
            
            Iterator iterator = ctrls.iterator();

            // The scan stops at the first matching control; dbExists only suppresses the item.
            while (iterator.hasNext())
            {
                ctrl = (IControl) iterator.next();

                if ((ctrl instanceof VTTextField) && ("OBNM".equals(ctrl.getDDInfo().getAlias())) && ("DATABROWSE".equals(ctrl.getDisplayValue())))
                {
                    dbExists = true;
                    break;
                }
            }
            if (form.mModel.getFormMode() == 6)
            {
                doFormContainData = true;
            }
            if (doFormContainData && !dbExists)
            {
                selectSearchMenu = new WebMenuItem(sSelectSearch, "javascript:toolsExitSelected('SelectSearch" + sFuncKey + "', '" + sNamespace + "')",
                    null, 0, true, false);
                selectSearchMenu.setID(sSelectSearch);
                menu.addMenuChild(selectSearchMenu);
                WebMenuItem divider2 = new WebMenuItem("-");
                menu.addMenuChild(divider2);
            }
        }

        // | Add Favorites
        boolean addToFavorites = false;
        // Favorites needs permission, the launcher check, and a window that is not one-time use.
        // It then also needs either a launching menu node id or, failing that, non-task favorites
        // allowed and no FI values on entry.
        if (mLoginEnv.isAddFavoritesAllowed())
        {
            OWVirtual vt = (OWVirtual) form.getOwClient();
            if (vt != null && vt.getLauncher() == "PSFT_TE_V3_SW")
            {
                if (vt.isOneTimeUseWindow())
                {
                    addToFavorites = false;
                }
                else
                {
                    // A null id and an empty id are both treated as having no menu node.
                    if (form.getLaunchingMenuNodeId() != null && form.getLaunchingMenuNodeId().length() != 0)
                    {
                        addToFavorites = true;
                    }
                    else if (mLoginEnv.isNonTaskFavoritesAllowed())
                    {
                        addToFavorites = !form.hadFIValuesOnEntry(); // only when the form was not launched with FI values
                    }
                }
            }
        }

        WebMenuItem addToFavoritesMenu = null;
        if (addToFavorites)
        {
            addToFavoritesMenu = new WebMenuItem(sAddFaves, "javascript:toolsExitSelected('AddFavorite', '" + sNamespace + "')");
            addToFavoritesMenu.setID(sAddFaves);
            menu.addMenuChild(addToFavoritesMenu);
            WebMenuItem divider2 = new WebMenuItem("-");
            menu.addMenuChild(divider2);
        }


        // | Add/ Import data
        WebMenuItem importDataMenu = null;
        boolean addDivider = false;
        
        // Export and import items are left out when the browser type is 200 and the platform is 5.
        boolean m_iPhone = mLoginEnv.getFormFactor().getBrowserType() == 200
                            && mLoginEnv.getFormFactor().getPlatform() == 5;
        
        boolean eligibleExportDisplayForm = (form instanceof VTFindBrowse) || (form instanceof VTHeaderDetail) || (form instanceof VTHeaderlessDetail);
        String actVal6;

        //If a code is returned, export is added.
        //
        if (eligibleExportDisplayForm && (grid != null))
        {
            boolean bIsWebstart = false;
            // A null code means export is not added. The code is embedded after "ExportData", and
            // "000" still adds the item but passes false instead of true as the fifth constructor
            // argument.
            actVal6 = VTGridRenderAdaptee.getGridExportCode(activeX, grid.allowExportToExcel() ,grid.allowExportToWord());
            if (actVal6 != null)
            {
                bIsWebstart = true;
            }
            if (bIsWebstart && !m_iPhone)
            {
                WebMenuItem exportDataMenu = new WebMenuItem(sExportData,
                    "javascript:toolsExitSelected('ExportData" + actVal6 + sFuncKey + "', '" + sNamespace + "')", null, 0,
                    !"000".equals(actVal6), false);
                exportDataMenu.setID(sExportExcel);
                menu.addMenuChild(exportDataMenu);
                addDivider = true;
            }
            // Import is offered only for header-detail forms, not find/browse. actVal6 is reused
            // for the import code.
            if ((form instanceof VTHeaderDetail) || (form instanceof VTHeaderlessDetail))
            {
                actVal6 = VTGridRenderAdaptee.getGridImportCode(activeX, grid.allowImportFromExcel());
                bIsWebstart = actVal6 != null;
                if (bIsWebstart && !m_iPhone)
                {
                    importDataMenu = new WebMenuItem(sImportData, 
                        "javascript:toolsExitSelected('ImportData" + actVal6 + sFuncKey + "', '" + sNamespace + "')", null, 0,
                        !"000".equals(actVal6), false);
                    importDataMenu.setID(sImportExcel);
                    menu.addMenuChild(importDataMenu);
                    addDivider = true;
                }
             }            
            // Export and import share one trailing divider, added only if at least one of them was
            // added.
            if (addDivider)
            {
                WebMenuItem divider2 = new WebMenuItem("-");
                menu.addMenuChild(divider2);
            }
        }
        // | Grid Tabs
        WebMenuItem gridTabsMenu = null;
        // Grid Tabs needs a grid that is both visible and allows customization.
        if (grid != null && grid.isVisible() && grid.allowCustomizeGrid())
        {
            gridTabsMenu = new WebMenuItem(sGridTabOptions, 
                "javascript:toolsExitSelected('gridTabOptions" + sFuncKey + "', '" + sNamespace + "')");
            gridTabsMenu.setID(sGridTabOptions);
            menu.addMenuChild(gridTabsMenu);
            WebMenuItem divider2 = new WebMenuItem("-");
            menu.addMenuChild(divider2);
        }

        // | AutoSuggest
        boolean bLogEnvDataFlag = form.isAutoSuggestDisabledByUser();        
        
        
        WebMenuItem autoSuggestMenu = new WebMenuItem(sAutoSuggest, 
            "javascript:JDEDTAFactory.getInstance('" + sNamespace + "').toggleAutoSuggest()");
        autoSuggestMenu.setID("AutoSuggest");
        // AutoSuggest is always added. Selection type 0 means the user disabled it, and 1 means it
        // is on.
        if (bLogEnvDataFlag)
        {
            autoSuggestMenu.setSelectionType(0);
        }
        else
        {
            autoSuggestMenu.setSelectionType(1);
        }
        menu.addMenuChild(autoSuggestMenu);

        int formFactor = loginEnv.getFormFactor().getBrowserType();
        boolean m_tablet = formFactor == 2 || formFactor == 100 || formFactor == 1;
        
        //AutoPopulate is not offered for these language preferences
        boolean notNullFlag = false;
        // The language preference must be non-null, or the equals calls below throw.
        String languagePreference = mOwVirtual.getUserPreference().getLanguagePreference();
        if (languagePreference.equals("CS") ||
            languagePreference.equals("CT") ||
            languagePreference.equals("J") ||
            languagePreference.equals("KO"))
        {
            notNullFlag = true;
        }
        // AutoPopulate appears only when the system-wide switch is on and the language is not
        // excluded.
        boolean doPop = (OWVirtual.isSystemAutoPopulateOn()) && !notNullFlag;
        if (doPop)
        {
            // The check state comes from the group setting for this login environment: 1 when on,
            // 0 otherwise.
            int populateFlag = 0;
            if (OWVirtualGroup.getOWVirtualGroup(loginEnv).isAutoPopulateOn())
            {
                populateFlag = 1;
            }    
            WebMenuItem autoPopulateMenu = new WebMenuItem(sAutoPopulate, 
                "javascript:JDEDTAFactory.getInstance('" + sNamespace + "').toggleAutoPopulate()");
            autoPopulateMenu.setSelectionType(populateFlag);
            autoPopulateMenu.setID("ToggleAutoPopulate");
            menu.addMenuChild(autoPopulateMenu);
        }
        
        // | Send Shortcut
        WebMenuItem sendShortcutMenu = null;
        // Send Shortcut follows the same dynamic-form rule as Data Browser, but without a security
        // check.
        boolean showSendShortcut = !form.isDynamicCreated();
        
        if (showSendShortcut)
        {
            sendShortcutMenu = new WebMenuItem(sSendShortcut, "javascript:toolsExitSelected('sendShortcut', '" + sNamespace + "')");
            sendShortcutMenu.setID(sSendShortcut);
            menu.addMenuChild(sendShortcutMenu);
        }
        
        // This divider is always added, so it separates the toggle and shortcut items from the
        // save, URL and refresh items.
        WebMenuItem divider4 = new WebMenuItem("-");
        menu.addMenuChild(divider4);

        // | Save form
        WebMenuItem saveFormMenu = null;
        
        // Save and Save As appear only when app recovery is non-zero, and they share one trailing
        // divider.
        if (mOwVirtual.getAppRecoverySetting() != 0)
        {
            saveFormMenu = new WebMenuItem(sSaveForm, "javascript:toolsExitSelected('saveForm', '" + sNamespace + "')");
            saveFormMenu.setID(sSaveForm);
            menu.addMenuChild(saveFormMenu);

            // | Save form as
            WebMenuItem saveFormAsMenu = new WebMenuItem(sSaveFormAs, "javascript:toolsExitSelected('saveFormAs', '" + sNamespace + "')");
            saveFormAsMenu.setID(sSaveFormAs);
            menu.addMenuChild(saveFormAsMenu);
            
            WebMenuItem divider2 = new WebMenuItem("-");
            menu.addMenuChild(divider2);
        }
        
        // | Parameterized URL        
        WebMenuItem menuParamUrl = new WebMenuItem(sParamUrl, "javascript:toolsExitSelected('Parameterized URL', '" + sNamespace + "')");
        menuParamUrl.setID(sParamUrl);
        menu.addMenuChild(menuParamUrl);

        // | Divider
        WebMenuItem divider5 = new WebMenuItem("-");
        menu.addMenuChild(divider5);

        // | Refresh
        WebMenuItem refresh = new WebMenuItem(sRefresh, "javascript:toolsExitSelected('refresh','" + sNamespace + "')");
        refresh.setID(sRefresh);
        menu.addMenuChild(refresh);

        return menu;
    }
    
    private static boolean sUseWorkCenter = false;
    private static boolean sWorkCenterInitialized = false;
    
}
