/*
 * Collects applications and their forms into the model's application set, then builds and saves
 * each form; subclasses supply the reading of specs, controls, data structures and mapping links.
 * buildGenSet must run first. It fills the set by application name, by system code or, for an "All
 * Objects" run, with every application, and records the form and portlet totals that generate uses
 * for progress and the expected save count. generate walks the sorted applications, builds each
 * form and one variant per selected language, and reports progress to the generate-all view or the
 * main status bar. buildFormSpecLists runs before this and releaseFormLists after.
 */
package com.brivoza.runtime.generator.engine;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.spec.AppReportInfo;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.base.FormInfo;
import com.brivoza.runtime.er.ERModule;
import com.brivoza.runtime.generator.AppObject;
import com.brivoza.runtime.generator.GenConstants;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.GeneratorSpecAccess;
import com.brivoza.runtime.generator.JavaGenException;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;
import com.brivoza.runtime.generator.jniinclude.FormSpec;
import com.brivoza.runtime.generator.model.GeneratorModel;
import com.brivoza.runtime.model.MappingLink;
import com.brivoza.runtime.model.form.FindBrowseModel;
import com.brivoza.runtime.model.form.FixInspectModel;
import com.brivoza.runtime.model.form.FormModel;
import com.brivoza.runtime.model.form.HeaderDetailModel;
import com.brivoza.runtime.model.form.HeaderlessDetailModel;
import com.brivoza.runtime.model.form.PowerBrowseModel;
import com.brivoza.runtime.model.form.PowerEditModel;
import com.brivoza.runtime.model.form.SubFormModel;
import com.brivoza.runtime.model.form.WizardFormModel;
import com.brivoza.runtime.vtcomponent.form.VTFindBrowse;
import com.brivoza.runtime.vtcomponent.form.VTFixInspect;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.brivoza.runtime.vtcomponent.form.VTHeaderDetail;
import com.brivoza.runtime.vtcomponent.form.VTHeaderlessDetail;
import com.brivoza.runtime.vtcomponent.form.VTMessage;
import com.brivoza.runtime.vtcomponent.form.VTParentChild;
import com.brivoza.runtime.vtcomponent.form.VTPowerBrowse;
import com.brivoza.runtime.vtcomponent.form.VTPowerEdit;
import com.brivoza.runtime.vtcomponent.form.VTSearchSelect;
import com.brivoza.runtime.vtcomponent.form.VTSubForm;
import com.brivoza.runtime.vtcomponent.form.VTWizardForm;

import java.util.Arrays;
import java.util.Date;
import java.util.Vector;

/**
 * Common code for application generation. The spec-source specific work (reading form specs,
 * control lists, form data structures and mapping links) is left to the JNI and metadata
 * subclasses; this class gathers the applications to generate, builds each form (model, virtual
 * form, controls, event rules) and saves it.
 */
public abstract class AppGenEngine extends BaseGenEngine
{
    /** Form process types, as the form specs store them. */
    private static final int FIND_BROWSE = 50;
    private static final int FIX_INSPECT = 51;
    private static final int HEADER_DETAIL = 52;
    private static final int MESSAGE_FORM = 53;
    private static final int HEADERLESS_DETAIL = 1001;
    private static final int SEARCH_SELECT = 1003;
    private static final int PARENT_CHILD = 1200;
    private static final int POWER_EDIT = 1202;
    private static final int POWER_BROWSE = 1203;
    /**
     * createFormModel and createVTForm both switch on these values, and the casts in createVTForm
     * depend on the two switches agreeing; any other nProcessType yields a plain FormModel and
     * VTForm.
     */
    private static final int WIZARD = 1206;

    /** Spec coordinates are scaled to screen units as the controls are. */
    private static final float X_SCALE = 1.28F;
    /**
     * Example: a spec at x 100, y 40, width 200, height 80 becomes bounds 128, 75, 256, 150 after
     * the int truncation in createVTForm.
     */
    private static final float Y_SCALE = 1.875F;

    private final ControlGenHelper mCGH;

    /** Saves made for each generated form: base language plus selected languages. */
    private int mSavesPerForm = 1;

    /** Builds the form event rules; null when the environment cannot generate them. */
    private ERGenEngine mERGenEngine;

    protected AppGenEngine(ControlGenHelper cgh)
    {
        super();
        mCGH = cgh;
        // The cast assumes the factory returns an ERGenEngine for EVENT_RULE.
        mERGenEngine = (ERGenEngine) GenEngineFactory.getEngine(GenEngineFactoryType.EVENT_RULE);
    }

    protected ControlGenHelper getCGH()
    {
        return mCGH;
    }

    // ------------ spec-source specific work ---------------------------------/

    protected abstract void generateControls(Generator gen, GeneratorModel model, FormModel formModel,
        FormSpec formSpecStruct, VTForm form, int formStyle, String language, DataCache cache,
        FormInfo info, String currentPath, Vector reusableSubforms, String parentPath)
        throws JavaGenException;

    protected abstract void generateControlsForSpecificLanguage(Generator gen, GeneratorModel model,
        FormModel formModel, FormSpec formSpecStruct, VTForm form, int formStyle, String language,
        DataCache cache, FormInfo info, String currentPath, String parentPath)
        throws JavaGenException;

    /** @return the form's spec, or null when it cannot be read. */
    protected abstract FormSpec fetchFormSpec(String application, String formName, String version,
        boolean absoluteCheck);

    protected abstract int getControlCount(String application, String sourceForm);

    /** Prepares whatever lists the subclass reads forms from; released by releaseFormLists. */
    protected abstract void buildFormSpecLists() throws JavaGenException;

    protected abstract void releaseFormLists();

    /**
     * Called by createForm after generateControls, so the form's controls are already in place
     * when the links are built.
     */
    protected abstract void buildMappingLink(Generator gen, FormModel formModel, VTForm form, DataCache cache)
        throws JavaGenException;

    /**
     * createForm calls this with the spec's subform data-structure name, before any controls are
     * generated.
     */
    protected abstract void generateFormDS(Generator gen, GeneratorModel model, FormModel formModel,
        FormSpec formSpecStruct, String formDSName, DataCache cache) throws JavaGenException;

    /** Fills the application ids and descriptions; returns their count. */
    protected abstract int getAppIDs(Generator gen, Vector appVec, Vector appFullDescVector)
        throws JavaGenException;

    protected abstract boolean fetchFormIDs(String appID, Vector formIDVector, Vector portletVector)
        throws JavaGenException;

    /** @return 1 for a form, 2 for a portlet, 0 when the application has neither by that name. */
    protected abstract int formOrPortletNameExistsEx(String appID, String formName);

    protected abstract String getEntryForm(String appID);

    protected abstract String getPOName(String appID);

    protected abstract String getRootFolder();

    // ------------ hooks ------------------------------------------------------/

    @Override
    public void initialize(GeneratorSpecAccess specAccess) throws JavaGenException
    {
        // Passes the same spec access to the event-rule engine, so both engines read specs through
        // one source.
        if (null != mERGenEngine)
        {
            mERGenEngine.initialize(specAccess);
        }
    }

    @Override
    public void setUtils(GenEngineUtil utils)
    {
        // super runs first, so this engine has its utilities before the event-rule engine receives
        // the same instance.
        super.setUtils(utils);
        if (null != mERGenEngine)
        {
            mERGenEngine.setUtils(utils);
        }
    }

    // ------------ application lookups ---------------------------------------/

    public int formOrPortletNameExists(String appID, String formName)
    {
        // A null or blank application id gives 0, the same as not found; the form name is trimmed
        // only when it is non-null, so a null name reaches the subclass unchanged.
        if (Statics.isNullOrBlank(appID))
        {
            return 0;
        }
        return formOrPortletNameExistsEx(appID.trim(), null == formName ? null : formName.trim());
    }

    public void getFormIDs(String appID, Vector formVector, Vector portletVector) throws JavaGenException
    {
        // The id is trimmed before the subclass fills formVector with form ids and portletVector
        // with portlet ids; the boolean result of fetchFormIDs is not passed on.
        fetchFormIDs(appID.trim(), formVector, portletVector);
    }

    /**
     * Adds the application to the model's application set: only the named form or portlet when
     * formName is given, else every form and portlet of the application.
     *
     * @return true when something was added.
     */
    public boolean addAppsByName(String appName, String formName, GeneratorModel model, Generator gen)
        throws JavaGenException
    {
        if (Statics.isNullOrBlank(appName))
        {
            return false;
        }
        // Names are trimmed and upper-cased, so " abc " and "ABC" name the same application; the
        // form name gets the same treatment below.
        String app = appName.trim().toUpperCase();
        AppObject appObj = new AppObject();
        appObj.setAppName(app);
        // generateForm later uses this mode both as the form style and as the key's mode.
        appObj.setMode(model.getAppMode());
        appObj.setFooter(model.getFooterMenu());

        if (!Statics.isNullOrBlank(formName))
        {
            String form = formName.trim().toUpperCase();
            // A code of 1 adds a form and 2 a portlet; 0 or any other value logs the problem and
            // returns false without touching the model.
            int kind = formOrPortletNameExists(app, form);
            if (1 == kind)
                appObj.addFormName(form);
            else if (2 == kind)
                appObj.addPortletName(form);
            else
            {
                Logger.writeErrorLog("Form " + form + " does not exist in application " + app);
                return false;
            }
        }
        else
        {
            Vector forms = new Vector();
            Vector portlets = new Vector();
            // Every form and portlet is added; an application with neither is rejected with false,
            // and the AppObject is dropped.
            fetchFormIDs(app, forms, portlets);
            for (int i = 0; i < forms.size(); i++)
                appObj.addFormName(((String) forms.elementAt(i)).trim());
            for (int i = 0; i < portlets.size(); i++)
                appObj.addPortletName(((String) portlets.elementAt(i)).trim());
            if (forms.isEmpty() && portlets.isEmpty())
            {
                Logger.writeErrorLog("Application " + app + " has no forms");
                return false;
            }
        }
        // Reached only on success, so a rejected application leaves the set unchanged.
        model.addItemIntoAppSet(appObj);
        return true;
    }

    /**
     * Entry form and processing option template of the application.
     */
    public AppReportInfo createAppInfo(String appID)
    {
        AppReportInfo info = new AppReportInfo();
        info.setEntryFormID(getEntryForm(appID));
        info.setPOTemplateID(getPOName(appID));
        return info;
    }

    // ------------ BaseGenEngine ----------------------------------------------/

    @Override
    public void buildGenSet(Generator gen, GeneratorModel model) throws JavaGenException
    {
        // A terminated run leaves the set and the totals as they were.
        if (isThreadTerminated())
            return;
        String action = model.getCurrentAction();
        if ("Applications".equals(action))
        {
            // An application run starts from an empty set; an "All Objects" run adds to whatever
            // the set already holds.
            model.getAppSet().clear();
            if (GenConstants.GENERATE_APP_BY_NAME == model.getGenerateAppBy())
            {
                if (Statics.isNullOrBlank(model.getAppName()))
                {
                    // With no application name the method returns here, before setTotalForms, so
                    // the totals from the previous build remain.
                    gen.showMessage("Please enter a valid Application name", "No Application Name Entered", 0);
                    return;
                }
                addAppsByName(model.getAppName(), model.getFormName(), model, gen);
            }
            else
            {
                Vector apps = new Vector();
                Vector codes = new Vector();
                // Only apps is read after this call; the codes vector is not used here.
                GenEngineUtil.fetchAppsForSystemCode(gen, model.getSystemCode().trim(), apps, codes);
                addApps(apps, model, gen);
            }
        }
        else if ("All Objects".equals(action) && (model.getGenAllOption() & GenConstants.GEN_ALL_APPS) > 0)
        {
            Generator.setMessage("Fetching all application names ...");
            Vector apps = new Vector();
            // The descriptions vector is created just for this call; only the ids are added.
            getAppIDs(gen, apps, new Vector());
            addApps(apps, model, gen);
            Generator.clearStatusBar();
        }
        // Runs after either branch, and also when the action matched neither, recomputing the
        // totals from whatever the set holds.
        setTotalForms(model);
    }

    private void addApps(Vector apps, GeneratorModel model, Generator gen)
    {
        // If one application's forms cannot be listed, the error is logged and the rest are still
        // added; termination stops the loop between applications.
        for (int i = 0; i < apps.size() && !isThreadTerminated(); i++)
        {
            String app = (String) apps.elementAt(i);
            try
            {
                addAppsByName(app, null, model, gen);
            }
            catch (JavaGenException jge)
            {
                Logger.writeErrorLog("Could not read the forms of " + app, jge);
            }
        }
    }

    private static void setTotalForms(GeneratorModel model)
    {
        int forms = 0;
        int portlets = 0;
        // Example: two applications, one with 3 forms and 1 portlet and one with 2 forms, give
        // totals of 5 forms and 1 portlet.
        Object[] apps = model.getAppSet().values().toArray();
        for (int i = 0; i < apps.length; i++)
        {
            forms += ((AppObject) apps[i]).getNumberOfForms();
            portlets += ((AppObject) apps[i]).getNumberOfPortlets();
        }
        model.setTotalForms(forms);
        model.setTotalPortlets(portlets);
    }

    @Override
    public void generate(Generator gen, GeneratorModel model)
    {
        long start = System.currentTimeMillis();
        Object[] apps = model.getAppSet().values().toArray();
        // Arrays.sort uses AppObject's natural ordering, so the generation order, and therefore
        // which forms the start position skips, is the same on every run over the same set.
        Arrays.sort(apps);
        boolean genAll = "All Objects".equals(model.getCurrentAction());
        int total = model.getTotalForms() + model.getTotalPortlets();
        String message = "Generating " + apps.length + " applications (" + total + " forms)";
        Logger.writeStatusLog(message);
        // In an "All Objects" run the start position is a count of forms and portlets to skip
        // across all applications, compared with done below; other runs skip nothing.
        int count = genAll ? model.getStartApp() : 0;
        // Each form is saved once in the base language and once per selected language.
        mSavesPerForm = 1 + countLanguages(model);
        if (genAll)
        {
            // Progress runs from the start position up to the total, and the same index 8 goes to
            // every GenerateAllHelper call in this method.
            GenerateAllHelper.setMessage(total + " Forms", 8, INFO);
            GenerateAllHelper.setMinMaxProgress(count, total, 8);
            setAppGen(true);
            // Example: 10 forms with two languages selected give 3 saves each, so 31 saves are
            // expected including the end marker; generateForm lowers this when saves do not
            // happen.
            setMaxAppCount(total * mSavesPerForm + 1); // and the end marker's save
            getGSB().setisAppPending(true);
        }
        else
        {
            Generator.setMessage(message);
            // Outside "All Objects" runs the main status bar shows progress, with a maximum of
            // forms plus portlets.
            Generator.setMaxProgress(total);
        }

        try
        {
            // If the lists cannot be prepared, nothing is generated and releaseFormLists is not
            // called, because the try/finally below has not started; the status bar keeps its
            // message and range.
            buildFormSpecLists();
        }
        catch (JavaGenException jge)
        {
            Logger.writeErrorLog("Could not read the form lists", jge);
            return;
        }
        // One FormInfo holding the author, the environment and the run's start date is shared by
        // every form of the run.
        FormInfo info = new FormInfo();
        info.setAuthor(model.getUserName());
        info.setEnv(model.getEnvironment());
        info.setDate(new Date());
        try
        {
            int done = 0;
            for (int i = 0; i < apps.length && !isThreadTerminated(); i++)
            {
                AppObject appObj = (AppObject) apps[i];
                String app = appObj.getAppName();
                String appSystemCode;
                try
                {
                    // An application whose system code cannot be read is skipped, and its forms
                    // are not counted in done.
                    appSystemCode = GenEngineUtil.fetchSystemCodeForApp(gen, app);
                }
                catch (JavaGenException jge)
                {
                    Logger.writeErrorLog("No system code for application " + app, jge);
                    continue;
                }
                // Forms come first, then portlets, and both go through generateForm; the copy
                // leaves the AppObject's own name list unchanged.
                Vector names = new Vector(appObj.getFormNames());
                names.addAll(appObj.getPortletNames());
                for (int f = 0; f < names.size() && !isThreadTerminated(); f++)
                {
                    // done counts every name reached, skipped or not. Example: with a start
                    // position of 3, the first three names across the sorted applications are
                    // passed over, and the fourth is the first generated, reported as progress 4.
                    if (done++ < count)
                        continue;
                    generateForm(gen, model, appObj, (String) names.elementAt(f), info, appSystemCode);
                    if (genAll)
                        GenerateAllHelper.setProgressGen(done, 8);
                    else
                        Generator.setProgress(done);
                }
                // The entry form info is saved once per application, after its forms, even when
                // all of its forms were skipped.
                if (model.isEntryFormGen())
                {
                    saveObject(model, app, createAppInfo(app), 20, true);
                }
            }
        }
        finally
        {
            // Runs however the loop ends, including on a runtime exception, so the subclass lists
            // are released once they have been prepared.
            releaseFormLists();
        }
        if (genAll)
        {
            GenerateAllHelper.clearProgressBarGEN(8);
            // The bar is cleared in every case; the finish message appears only when the run was
            // not terminated.
            if (!isThreadTerminated())
                GenerateAllHelper.setMessage(GenConstants.FINISHGEN, 8, FINISH);
        }
        else
        {
            Generator.clearStatusBar();
        }
        if (!isThreadTerminated())
        {
            // marks the end of the application specs: its acknowledgement, the last of the
            // count, shows "Finished DB" after "Finished Gen"
            saveObject(model, GenConstants.ENDAPP, GenConstants.DUMMY, 1, true);
        }
        // The elapsed time is in whole seconds, truncated by integer division.
        Logger.writeStatusLog("Generated " + apps.length + " applications in "
            + (System.currentTimeMillis() - start) / 1000 + " seconds");
    }

    private static int countLanguages(GeneratorModel model)
    {
        int count = 0;
        Vector languages = model.getLanguages();
        // Safe when the list is null; blank entries are not counted, so a list with two named
        // languages and one blank entry gives 2, the same entries generateForm builds variants
        // for.
        for (int l = 0; null != languages && l < languages.size(); l++)
        {
            if (!Statics.isNullOrBlank((String) languages.elementAt(l)))
                count++;
        }
        return count;
    }

    /**
     * Generates one form in the base language and in each selected language, saving each.
     */
    private void generateForm(Generator gen, GeneratorModel model, AppObject appObj, String formName,
        FormInfo info, String appSystemCode)
    {
        String app = appObj.getAppName();
        // Application and form name joined by an underscore; used only in log lines.
        String name = app + "_" + formName;
        try
        {
            Logger.writeStatusLog("Attempting to generate: " + name);
            Vector reusableSubforms = new Vector();
            // An empty language and parent path, the application as the current path and a null
            // control spec make this a top-level form rather than a subform.
            VTForm form = createForm(gen, model, app, formName, appObj.getMode(), "", info, app,
                null, reusableSubforms, appSystemCode, "");
            if (null == form)
            {
                Logger.writeErrorLog("Could not generate: " + name);
                // A form whose spec cannot be read gives up all of its saves, base and languages,
                // from the expected count.
                setMaxAppCount(getMaxAppCount() - mSavesPerForm);
                return;
            }
            AppObjKey key = new AppObjKey(app, formName);
            // The key's mode is the application mode recorded when the application was added to
            // the set.
            key.setMode((short) appObj.getMode());
            String oid = key.getOID();
            saveObject(model, oid, form, 1, true);
            Vector languages = model.getLanguages();
            for (int l = 0; null != languages && l < languages.size(); l++)
            {
                String lang = (String) languages.elementAt(l);
                if (Statics.isNullOrBlank(lang))
                    continue;
                VTForm langForm = createFormForSpecificLanguage(gen, model, app, formName, appObj.getMode(),
                    lang, info, app, null, appSystemCode, "");
                if (null != langForm)
                {
                    // Language variants are saved under the same OID as the base form and are told
                    // apart by the language argument.
                    saveObject(model, oid, langForm, 1, lang, true);
                }
                else
                {
                    // A missing language variant lowers the expected count by one save only.
                    setMaxAppCount(getMaxAppCount() - 1);
                }
            }
            Logger.writeStatusLog("Generated: " + name);
        }
        catch (JavaGenException jge)
        {
            // An exception removes the whole per-form share from the expected count and is logged
            // with the form name; the caller's loop then goes on to the next form.
            setMaxAppCount(getMaxAppCount() - mSavesPerForm);
            Logger.writeErrorLog(name + " has following error:", jge);
        }
        catch (RuntimeException re)
        {
            setMaxAppCount(getMaxAppCount() - mSavesPerForm);
            Logger.writeErrorLog(name + " has following unhandled exception:", re);
        }
    }

    // ------------ form building ----------------------------------------------/

    /**
     * Builds a form, or the subform the control spec places on its parent: the form model, the
     * virtual form, the form data structure, the controls, the mapping links and the form's event
     * rules, which are saved under the form's id.
     *
     * @return the form, or null when its spec cannot be read.
     */
    public VTForm createForm(Generator gen, GeneratorModel model, String application, String formName,
        int formStyle, String language, FormInfo info, String currentPath, ControlSpec controlSpec,
        Vector reusableSubforms, String appSystemCode, String parentPath) throws JavaGenException
    {
        // A null spec gives the null return that generateForm treats as a failed form.
        FormSpec spec = fetchFormSpec(application, formName, null, false);
        if (null == spec)
        {
            return null;
        }
        // The spec's own mode is replaced by the requested style before the model and the controls
        // read it.
        spec.nMode = formStyle;
        DataCache cache = new DataCache();
        // The model is built before the virtual form because the form constructors take it, and
        // both pick their class from the same nProcessType.
        FormModel formModel = createFormModel(spec, info, controlSpec);
        formModel.setAppSystemCode(appSystemCode);
        VTForm form = createVTForm(spec, formModel, controlSpec);
        form.setFullyQualifiedId(parentPath); // the path its controls' ids are qualified with
        if (!Statics.isNullOrBlank(spec.szView))
        {
            // the columns of the form's business view, which its controls and grid columns bind to
            cache.setBVTables(ControlGenHelper.createBCHashtable(spec.szView.trim(), cache.getBVKeys(), gen, model));
        }
        // Order matters: the cache, holding any business-view tables, goes in turn to the form
        // data structure, the controls and the mapping links, and the event-rule engine reads it
        // last.
        generateFormDS(gen, model, formModel, spec, spec.mSubformDSName, cache);
        generateControls(gen, model, formModel, spec, form, formStyle, language, cache, info, currentPath,
            reusableSubforms, parentPath);
        buildMappingLink(gen, formModel, form, cache);
        if (null != mERGenEngine)
        {
            ERModule module = mERGenEngine.buildFormEventRules(gen, model, form, formModel, cache);
            if (null != module)
            {
                // The event rules are saved under the form's own OID, separately from the form;
                // nothing is saved when the engine returns null.
                saveObject(model, formModel.getAppObjKey().getOID(), module, 18, true);
            }
        }
        return form;
    }

    /**
     * Builds the form's text for one language: the same form with its controls' texts read in
     * that language. Event rules do not depend on the language and are not built again.
     */
    public VTForm createFormForSpecificLanguage(Generator gen, GeneratorModel model, String application,
        String formName, int formStyle, String language, FormInfo info, String currentPath,
        ControlSpec controlSpec, String appSystemCode, String parentPath) throws JavaGenException
    {
        // The spec is read again rather than reused, so each language variant starts from a fresh
        // spec, model and cache.
        FormSpec spec = fetchFormSpec(application, formName, null, false);
        if (null == spec)
        {
            return null;
        }
        spec.nMode = formStyle;
        DataCache cache = new DataCache();
        FormModel formModel = createFormModel(spec, info, controlSpec);
        formModel.setAppSystemCode(appSystemCode);
        VTForm form = createVTForm(spec, formModel, controlSpec);
        form.setFullyQualifiedId(parentPath); // the path its controls' ids are qualified with
        if (!Statics.isNullOrBlank(spec.szView))
        {
            // the columns of the form's business view, which its controls and grid columns bind to
            cache.setBVTables(ControlGenHelper.createBCHashtable(spec.szView.trim(), cache.getBVKeys(), gen, model));
        }
        generateFormDS(gen, model, formModel, spec, spec.mSubformDSName, cache);
        // Unlike createForm, no reusable subform list is passed and no mapping links are built for
        // the language variant.
        generateControlsForSpecificLanguage(gen, model, formModel, spec, form, formStyle, language, cache,
            info, currentPath, parentPath);
        return form;
    }

    private static FormModel createFormModel(FormSpec spec, FormInfo info, ControlSpec controlSpec)
    {
        if (null != controlSpec)
        {
            // Any form placed by a control spec becomes a SubFormModel, whatever its process type.
            return new SubFormModel(spec, info);
        }
        switch (spec.nProcessType)
        {
        case FIND_BROWSE:
        case SEARCH_SELECT:
            // Find/browse and search/select share FindBrowseModel; message, parent/child and
            // unlisted types fall to the plain FormModel.
            return new FindBrowseModel(spec, info);
        case FIX_INSPECT:
            return new FixInspectModel(spec, info);
        case HEADER_DETAIL:
            return new HeaderDetailModel(spec, info);
        case HEADERLESS_DETAIL:
            return new HeaderlessDetailModel(spec, info);
        case POWER_EDIT:
            return new PowerEditModel(spec, info);
        case POWER_BROWSE:
            return new PowerBrowseModel(spec, info);
        case WIZARD:
            return new WizardFormModel(spec, info);
        default:
            return new FormModel(spec, info);
        }
    }

    private static VTForm createVTForm(FormSpec spec, FormModel formModel, ControlSpec controlSpec)
    {
        VTForm form;
        if (null != controlSpec)
        {
            // A subform returns here, so the bounds and title set below are not applied to it.
            VTSubForm subForm = new VTSubForm(controlSpec);
            subForm.setFormModel((SubFormModel) formModel);
            return subForm;
        }
        switch (spec.nProcessType)
        {
        case FIND_BROWSE:
            // Each cast matches the model class createFormModel chose for the same process type;
            // VTSearchSelect, VTMessage and VTParentChild take the model as a plain FormModel. If
            // the two switches disagree, these casts throw ClassCastException.
            form = new VTFindBrowse((FindBrowseModel) formModel);
            break;
        case SEARCH_SELECT:
            form = new VTSearchSelect(formModel);
            break;
        case FIX_INSPECT:
            form = new VTFixInspect((FixInspectModel) formModel);
            break;
        case HEADER_DETAIL:
            form = new VTHeaderDetail((HeaderDetailModel) formModel);
            break;
        case MESSAGE_FORM:
            form = new VTMessage(formModel);
            break;
        case HEADERLESS_DETAIL:
            form = new VTHeaderlessDetail((HeaderlessDetailModel) formModel);
            break;
        case PARENT_CHILD:
            form = new VTParentChild(formModel);
            break;
        case POWER_EDIT:
            form = new VTPowerEdit((PowerEditModel) formModel);
            break;
        case POWER_BROWSE:
            form = new VTPowerBrowse((PowerBrowseModel) formModel);
            break;
        case WIZARD:
            form = new VTWizardForm((WizardFormModel) formModel);
            break;
        default:
            form = new VTForm();
            form.setFormModel(formModel);
            break;
        }
        // Each coordinate is scaled first, then cast to int, which drops the fraction.
        form.setBounds((int) (spec.x * X_SCALE), (int) (spec.y * Y_SCALE), (int) (spec.width * X_SCALE),
            (int) (spec.height * Y_SCALE));
        form.setFormTitle(spec.szText);
        return form;
    }

    /**
     * Hands a mapping link to the subform control it belongs to: the control whose id is the
     * link's first detail id, else the one whose id is its detail count id.
     */
    protected void locateSubFormControls(FormModel formModel, VTForm form, int firstDetail, int numDetails,
        MappingLink mappings)
    {
        // Controls are looked up by Long keys, so the int detail ids are boxed before the lookup.
        Object control = form.getControl(new Long(firstDetail));
        if (!(control instanceof VTSubForm))
        {
            // Fallback for when the first detail id names no control or a control that is not a
            // subform.
            control = form.getControl(new Long(numDetails));
        }
        if (control instanceof VTSubForm)
        {
            ((VTSubForm) control).setMappingLink(mappings);
        }
        else
        {
            // A link for which neither id names a subform is dropped, leaving only this log entry.
            Logger.writeErrorLog("Form " + formModel.getAppObjKey().getOID()
                + ": no subform control found for a mapping link (" + firstDetail + ", " + numDetails + ")");
        }
    }
}
