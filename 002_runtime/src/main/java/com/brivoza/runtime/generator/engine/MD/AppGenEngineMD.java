/*
 * Reads application design metadata through the FDASPEC and FDATEXT spec accesses and supplies it
 * to the generic AppGenEngine: form and subform specs, control counts, the form data structure,
 * subform mapping links, application and form lists, the entry form and the processing option
 * template. The constructor creates two reusable primary keys. initialize must run before any
 * read, because it obtains the spec accesses and gives the GenEngineUtil to the
 * ControlGenHelperMD. Every lookup goes through fetchRecords or fetchText. Each fills a shared key
 * object while holding that key's lock, and control generation passes the same accesses and keys
 * to the helper. Many read failures are logged and turned into null, "" or 0, while the list and
 * structure builders pass JavaGenException on.
 */
package com.brivoza.runtime.generator.engine.MD;

import com.brivoza.base.util.Statics;
import com.brivoza.runtime.base.FormInfo;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.er.erobjects.ERObject;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.GeneratorSpecAccess;
import com.brivoza.runtime.generator.JavaGenErrorCode;
import com.brivoza.runtime.generator.JavaGenException;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.generator.engine.AppGenEngine;
import com.brivoza.runtime.generator.engine.DataCache;
import com.brivoza.runtime.generator.engine.GenEngineUtil;
import com.brivoza.runtime.generator.engine.ObjectMangler;
import com.brivoza.runtime.generator.jniinclude.FormSpec;
import com.brivoza.runtime.generator.model.GeneratorModel;
import com.brivoza.runtime.interfac.IExpression;
import com.brivoza.runtime.model.FormDS;
import com.brivoza.runtime.model.MappingLink;
import com.brivoza.runtime.model.form.FormModel;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecAccess;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKeyFactory;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecResultSet;
import com.drarirex.pt.e1.base.metadata.dataAccess.form.FDASPECPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.dataAccess.form.FDATEXTPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.fda.IFDA;
import com.drarirex.pt.e1.base.metadata.fda.IFDAApplication;
import com.drarirex.pt.e1.base.metadata.fda.IFDADSTemplateExtension;
import com.drarirex.pt.e1.base.metadata.fda.IFDAForm;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDASubForm;
import com.drarirex.pt.e1.base.metadata.gbrspec.IDSItem;
import com.drarirex.pt.e1.base.metadata.types.COPYWORD;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.Language;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Application generation from the form design metadata (FDASPEC and FDATEXT), without the native
 * library: forms, subforms and portlets, their control lists, form data structures and subform
 * mapping links are read through the spec access of the Generator's environment.
 */
public class AppGenEngineMD extends AppGenEngine
{
    /**
     * Number of key fields given to select when matching on application name and record type only.
     * KEY_APP_TYPE_FORM adds the form name as a third field.
     */
    private static final int KEY_APP_TYPE = 2;
    private static final int KEY_APP_TYPE_FORM = 3;
    /**
     * Passed unchanged as the search argument of GenEngineUtil.fetchFdaTextOrNull.
     */
    private static final int DEFAULT_TEXT_SEARCH = 2;

    /**
     * Set by initialize and null until it has run; buildFormSpecLists checks the FDASPEC access
     * for exactly that.
     */
    private JDESpecAccess mFdaSpecAccess;
    private JDESpecAccess mFdaTextAccess;
    /**
     * One key instance per spec type is reused for every query and also handed to the control
     * helper. fetchRecords and fetchText lock on it while they set its fields and read.
     */
    private final FDASPECPrimarySpecKey mKeyFdaSpec;
    private final FDATEXTPrimarySpecKey mKeyFdaText;

    public AppGenEngineMD() throws JavaGenException
    {
        // The base engine gets a ControlGenHelperMD; initialize later casts getCGH() back to that
        // type to give it the utility.
        super(new ControlGenHelperMD());
        try
        {
            // If either key can't be created, construction fails with SPEC_ACCESS_ERROR, so no
            // engine exists without both keys.
            mKeyFdaSpec = (FDASPECPrimarySpecKey) JDESpecKeyFactory.create(JdeSpecType.FDASPEC, 1);
            mKeyFdaText = (FDATEXTPrimarySpecKey) JDESpecKeyFactory.create(JdeSpecType.FDATEXT, 1);
        }
        catch (JDESpecException e)
        {
            Logger.writeErrorLog("Failed to create the keys for metadata access for applications!");
            throw new JavaGenException(JavaGenErrorCode.SPEC_ACCESS_ERROR, e, e.getMessage());
        }
    }

    @Override
    public void initialize(GeneratorSpecAccess gsa) throws JavaGenException
    {
        // Base initialization runs first. A failure on either spec access is logged and rethrown
        // before the utility is wired.
        super.initialize(gsa);
        try
        {
            mFdaSpecAccess = gsa.getJavaSpecAccess(JdeSpecType.FDASPEC);
            mFdaTextAccess = gsa.getJavaSpecAccess(JdeSpecType.FDATEXT);
        }
        catch (JDESpecException jse)
        {
            Logger.writeErrorLog("Failed to access metadata for applications!");
            throw new JavaGenException(JavaGenErrorCode.SPEC_ACCESS_ERROR, jse, jse.getMessage());
        }
        // A utility already set on the engine is kept; otherwise a new one is made, and the helper
        // is given this same instance.
        if (null == getUtils())
        {
            setUtils(new GenEngineUtil());
        }
        ((ControlGenHelperMD) getCGH()).setGenEngineUtil(getUtils());
    }

    // ------------ spec reading ------------------------------------------------/

    /**
     * The FDA records of one type for the application, and for the form when one is given.
     */
    private List fetchRecords(String appID, String formName, IFDARecord.FDARecordTypes type)
        throws JavaGenException
    {
        List records = new ArrayList();
        JDESpecResultSet rs = null;
        // The lock spans setting the key fields and the whole select-and-fetch loop, so another
        // thread can't change the application, type or form on the shared key while a query is
        // using it.
        synchronized (mKeyFdaSpec)
        {
            mKeyFdaSpec.setApplicationName(new NID(appID.trim()));
            mKeyFdaSpec.setRecordType(type);
            int keys = KEY_APP_TYPE;
            // With a null form name, select gets two key fields instead of three, so all records
            // of the type in the application are returned.
            if (null != formName)
            {
                mKeyFdaSpec.setFormName(new NID(formName.trim()));
                keys = KEY_APP_TYPE_FORM;
            }
            try
            {
                rs = mFdaSpecAccess.select(mKeyFdaSpec, keys);
                while (rs.hasNext())
                {
                    // Each row's metadata object is unwrapped to its FDA record. Callers cast the
                    // list items to the interface that matches the record type they asked for.
                    records.add(((IFDA) rs.fetchNext().getMetaDataObject()).getFDARecord());
                }
            }
            catch (JDESpecException e)
            {
                throw new JavaGenException(JavaGenErrorCode.SPEC_ACCESS_ERROR, e, e.getMessage());
            }
            finally
            {
                // The result set is closed even when a fetch fails; the spec exception is rethrown
                // as SPEC_ACCESS_ERROR.
                if (null != rs)
                    rs.close();
            }
        }
        return records;
    }

    /**
     * Never returns null. A null text id gives "" without a lookup, a lookup error is logged and
     * gives "", and found text is trimmed.
     */
    private String fetchText(String appID, UnsignedInt textId)
    {
        if (null == textId)
            return "";
        synchronized (mKeyFdaText)
        {
            mKeyFdaText.setApplicationName(new NID(appID.trim()));
            mKeyFdaText.setTextID(textId);
            mKeyFdaText.setLanguage(new Language("  "));
            try
            {
                String text = getUtils().fetchFdaTextOrNull(mFdaTextAccess, mKeyFdaText, DEFAULT_TEXT_SEARCH);
                return (null == text) ? "" : text.trim();
            }
            catch (JavaGenException jge)
            {
                Logger.writeErrorLog("Text " + textId + " of " + appID + " could not be read", jge);
                return "";
            }
        }
    }

    /**
     * Builds the form spec from the form's DR_FORM record, or from its DR_SUBFORM record for a
     * subform or portlet.
     */
    protected FormSpec fetchFormSpec(String application, String formName, String version, boolean absoluteCheck)
    {
        try
        {
            // Names are trimmed into the spec. A DR_FORM record takes precedence, and DR_SUBFORM
            // is only queried when the form has none. The first record of either list is the one
            // used. The method returns null when neither exists or a read fails.
            FormSpec spec = new FormSpec();
            spec.szApplication = application.trim();
            spec.szForm = formName.trim();
            List forms = fetchRecords(application, formName, IFDARecord.FDARecordTypes.DR_FORM);
            if (!forms.isEmpty())
            {
                IFDAForm form = (IFDAForm) forms.get(0);
                spec.szView = nidText(form.getBusinessViewName());
                spec.nProcessType = form.getFormType().toInt();
                spec.szText = fetchText(application, form.getFormTitleId());
                // Unsigned metadata values are narrowed to int with a plain cast.
                spec.dwStyle = (int) form.getGUIStyleFlag().toLong();
                spec.dwCGStyle = (int) form.getCgStyle().toLong();
                spec.width = (int) form.getWidth().toLong();
                spec.height = (int) form.getHeight().toLong();
            }
            else
            {
                // The subform branch fills bStateFlags and mSubformDSName instead of nProcessType,
                // dwStyle and dwCGStyle, which keep their FormSpec defaults here.
                List subforms = fetchRecords(application, formName, IFDARecord.FDARecordTypes.DR_SUBFORM);
                if (subforms.isEmpty())
                {
                    Logger.writeErrorLog("No form spec for " + application + "_" + formName);
                    return null;
                }
                IFDASubForm sub = (IFDASubForm) subforms.get(0);
                spec.szView = nidText(sub.getBusinessViewName());
                spec.szText = fetchText(application, sub.getCaptionTextID());
                spec.bStateFlags = sub.getStateFlags().toInt();
                spec.width = (int) sub.getWidth().toLong();
                spec.height = (int) sub.getHeight().toLong();
                spec.mSubformDSName = nidText(sub.getDSTemplateName());
            }
            // Counted by a separate DR_CONTROL query. If that query fails, the count is 0 but the
            // spec is still returned.
            spec.nCount = getControlCount(application, formName);
            return spec;
        }
        catch (JavaGenException jge)
        {
            Logger.writeErrorLog("Form spec of " + application + "_" + formName + " could not be read", jge);
            return null;
        }
    }

    /**
     * Null gives ""; otherwise the trimmed text of the NID.
     */
    private static String nidText(NID nid)
    {
        return (null == nid) ? "" : nid.toString().trim();
    }

    /**
     * The number of DR_CONTROL records of the form. A read error is logged and counts as 0.
     */
    protected int getControlCount(String application, String sourceForm)
    {
        try
        {
            return fetchRecords(application, sourceForm, IFDARecord.FDARecordTypes.DR_CONTROL).size();
        }
        catch (JavaGenException jge)
        {
            Logger.writeErrorLog("Controls of " + application + "_" + sourceForm + " could not be counted", jge);
            return 0;
        }
    }

    /**
     * Nothing to preload: every form is read from the spec repository when it is built.
     */
    protected void buildFormSpecLists() throws JavaGenException
    {
        // Only verifies that initialize has set the FDASPEC access; no forms are loaded here.
        if (null == mFdaSpecAccess)
        {
            throw new JavaGenException(JavaGenErrorCode.SPEC_ACCESS_ERROR, "FDASPEC access is not initialized");
        }
    }

    /**
     * Nothing is held between forms; the control helper frees its grid columns itself.
     */
    protected void releaseFormLists()
    {
    }

    /**
     * Delegates to the helper, passing this engine together with both spec accesses and the shared
     * keys, so the helper's control reads use the same locked key objects.
     */
    protected void generateControls(Generator gen, GeneratorModel model, FormModel formModel, FormSpec formSpecStruct,
        VTForm form, int formStyle, String language, DataCache cache, FormInfo info, String currentPath,
        Vector reusableSubforms, String parentPath) throws JavaGenException
    {
        getCGH().generateControls(gen, model, formModel, formSpecStruct, form, formStyle, language, cache, info,
            currentPath, this, reusableSubforms, parentPath, mFdaSpecAccess, mKeyFdaSpec, mFdaTextAccess, mKeyFdaText);
    }

    /**
     * Same delegation as generateControls, for one language and without the reusable subform list.
     */
    protected void generateControlsForSpecificLanguage(Generator gen, GeneratorModel model, FormModel formModel,
        FormSpec formSpecStruct, VTForm form, int formStyle, String language, DataCache cache, FormInfo info,
        String currentPath, String parentPath) throws JavaGenException
    {
        getCGH().generateControlsForSpecificLanguage(gen, model, formModel, formSpecStruct, form, formStyle,
            language, cache, info, currentPath, this, parentPath, mFdaSpecAccess, mKeyFdaSpec, mFdaTextAccess,
            mKeyFdaText);
    }

    /**
     * The form interconnect data structure: the DR_DS record of the form itself (no control,
     * event or subform proxy), its items in display order.
     */
    protected void generateFormDS(Generator gen, GeneratorModel model, FormModel formModel, FormSpec formSpecStruct,
        String formDSName, DataCache cache) throws JavaGenException
    {
        // Uses only the first DR_DS record whose control, event and child subform proxy ids are
        // all zero, and returns after it. If that record has no items, the form data structure is
        // left unset and later records are not examined. If no record qualifies, nothing is set
        // either.
        Iterator it = fetchRecords(formSpecStruct.szApplication, formSpecStruct.szForm,
            IFDARecord.FDARecordTypes.DR_DS).iterator();
        while (it.hasNext())
        {
            IFDADSTemplateExtension ds = (IFDADSTemplateExtension) it.next();
            if (ds.getControlId().toLong() != 0 || ds.getEventId().toInt() != 0
                || ds.getChildSubformProxyId().toLong() != 0)
            {
                continue;
            }
            List items = sortedItems(ds);
            if (items.isEmpty())
            {
                return;
            }
            FormDS fds = new FormDS();
            // ordered and dispIds are parallel arrays over every item, even items whose expression
            // comes back null and are left out of the FormDS. For example, three items whose
            // second expression is null give three ids and display numbers but only two elements.
            Long[] ordered = new Long[items.size()];
            int[] dispIds = new int[items.size()];
            for (int i = 0; i < items.size(); i++)
            {
                IDSItem item = (IDSItem) items.get(i);
                Long id = new Long(item.getItemId().toLong());
                ordered[i] = id;
                dispIds[i] = item.getDisplaySequence();
                IExpression expr = ObjectMangler.createExpr(gen, formModel, cache, formObject(item));
                if (null != expr)
                {
                    fds.addElement(id, expr, nidText(item.getDictionaryId()), "");
                }
            }
            fds.setOrderedIds(ordered);
            fds.setDispIdItems(dispIds);
            formModel.setFormDataStructure(fds);
            return;
        }
    }

    /**
     * Sorts a new list, so the record's own item collection keeps its order. Items are sorted
     * ascending by display sequence through subtraction: sequences 3, 1, 2 become 1, 2, 3.
     * Collections.sort is stable, so equal sequences keep their original order.
     */
    private static List sortedItems(IFDADSTemplateExtension ds)
    {
        List items = new ArrayList(ds.getDSItems());
        Collections.sort(items, new Comparator()
        {
            public int compare(Object a, Object b)
            {
                return ((IDSItem) a).getDisplaySequence() - ((IDSItem) b).getDisplaySequence();
            }
        });
        return items;
    }

    /** The form side of a data structure item: its target, else its source. */
    private static com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject formObject(IDSItem item)
    {
        // For a form data structure item, the to side is preferred and the from side is the
        // fallback.
        return (null != item.getDsObjTo()) ? item.getDsObjTo() : item.getDsObjFrom();
    }

    /**
     * The mapping links of the form's subforms: each DR_DS record naming a child subform proxy
     * maps form objects to the subform's data structure items.
     */
    protected void buildMappingLink(Generator gen, FormModel formModel, VTForm form, DataCache cache)
        throws JavaGenException
    {
        // DR_DS records with a zero child subform proxy are skipped, which includes the form's own
        // structure used by generateFormDS. Each remaining record yields one MappingLink with a
        // mapping per item in display order, from object as source and to object as target. Each
        // link is then placed through locateSubFormControls using the proxy and control ids
        // narrowed to int.
        String app = formModel.getAppObjKey().getAppID();
        String formName = formModel.getAppObjKey().getFormID();
        Iterator it = fetchRecords(app, formName, IFDARecord.FDARecordTypes.DR_DS).iterator();
        while (it.hasNext())
        {
            IFDADSTemplateExtension ds = (IFDADSTemplateExtension) it.next();
            long proxy = ds.getChildSubformProxyId().toLong();
            if (0 == proxy)
            {
                continue;
            }
            MappingLink mappings = new MappingLink();
            Iterator items = sortedItems(ds).iterator();
            while (items.hasNext())
            {
                IDSItem item = (IDSItem) items.next();
                // The casts require ObjectMangler to return an ERObject, or null, for both sides
                // of each item.
                ERObject source = (ERObject) ObjectMangler.createExpr(gen, formModel, cache, item.getDsObjFrom());
                ERObject target = (ERObject) ObjectMangler.createExpr(gen, formModel, cache, item.getDsObjTo());
                mappings.addMapping(source, target, direction(item.getCopyWord()));
            }
            locateSubFormControls(formModel, form, (int) proxy, (int) ds.getControlId().toLong(), mappings);
        }
    }

    /**
     * IN maps to parent-to-child only and OUT to child-to-parent only. Any other copy word,
     * including null, maps to both directions.
     */
    private static int direction(COPYWORD cw)
    {
        if (COPYWORD.IN == cw)
            return MappingLink.PARENT_TO_CHILD_ONLY;
        if (COPYWORD.OUT == cw)
            return MappingLink.CHILD_TO_PARENT_ONLY;
        return MappingLink.BOTH_DIRECTION;
    }

    // ------------ application lists -------------------------------------------/

    protected int getAppIDs(Generator gen, Vector appVec, Vector appFullDescVector) throws JavaGenException
    {
        // The same trimmed name goes into both vectors, so the description vector also holds
        // names. The return value is the number of names added.
        NID[] apps = GenEngineUtil.fetchAllAppNames(mFdaSpecAccess, gen);
        for (int i = 0; i < apps.length; i++)
        {
            appVec.addElement(apps[i].toString().trim());
            appFullDescVector.addElement(apps[i].toString().trim());
        }
        return apps.length;
    }

    /**
     * Forms are the DR_FORM records of the application, portlets its DR_SUBFORM records flagged
     * as portlets.
     */
    protected boolean fetchFormIDs(String appID, Vector formIDVector, Vector portletVector) throws JavaGenException
    {
        // Form names come in record order. Only subforms whose state flags have the portlet bit
        // become portlets. A read failure propagates; otherwise the method returns true.
        Iterator forms = fetchRecords(appID, null, IFDARecord.FDARecordTypes.DR_FORM).iterator();
        while (forms.hasNext())
        {
            formIDVector.addElement(nidText(((IFDAForm) forms.next()).getFormName()));
        }
        Iterator subforms = fetchRecords(appID, null, IFDARecord.FDARecordTypes.DR_SUBFORM).iterator();
        while (subforms.hasNext())
        {
            IFDASubForm sub = (IFDASubForm) subforms.next();
            if (Util.BitTest(sub.getStateFlags().toInt(), IFDASubForm.SUBFORMSTATE_PORTLET))
            {
                portletVector.addElement(nidText(sub.getFormName()));
            }
        }
        return true;
    }

    /**
     * Returns 1 for a form, 2 for a portlet, and 0 for a blank name, a failed read or no match.
     * Forms are checked first, so a name in both lists gives 1. Matching uses Vector.contains,
     * which is exact and case-sensitive on the untrimmed argument.
     */
    protected int formOrPortletNameExistsEx(String appID, String formName)
    {
        if (Statics.isNullOrBlank(formName))
            return 0;
        Vector forms = new Vector();
        Vector portlets = new Vector();
        try
        {
            fetchFormIDs(appID, forms, portlets);
        }
        catch (JavaGenException jge)
        {
            Logger.writeErrorLog("In formNameExists() - Retrieving the forms of application " + appID + " failed");
            return 0;
        }
        if (forms.contains(formName))
            return 1;
        if (portlets.contains(formName))
            return 2;
        return 0;
    }

    /**
     * The design metadata marks no entry form; the application's first form is where it starts.
     */
    protected String getEntryForm(String appID)
    {
        // A read failure is logged and the vector is used as it stands. The first form found is
        // returned, and null only when no form name was added.
        Vector forms = new Vector();
        try
        {
            fetchFormIDs(appID, forms, new Vector());
        }
        catch (JavaGenException jge)
        {
            Logger.writeErrorLog("Error occured when trying to generate entry form information for " + appID, jge);
        }
        return forms.isEmpty() ? null : (String) forms.firstElement();
    }

    protected String getPOName(String appID)
    {
        try
        {
            // Reads the template of the first DR_APPLICATION record. A blank template, no record,
            // or a logged read error all give null.
            List apps = fetchRecords(appID, null, IFDARecord.FDARecordTypes.DR_APPLICATION);
            if (!apps.isEmpty())
            {
                String po = nidText(((IFDAApplication) apps.get(0)).getProcessingOptionTemplate());
                return (po.length() > 0) ? po : null;
            }
        }
        catch (JavaGenException jge)
        {
            Logger.writeErrorLog("Error occured when trying to generate PO template ID information for " + appID, jge);
        }
        return null;
    }

    /**
     * Without the native client the generator's working directory stands for its install folder.
     */
    protected String getRootFolder()
    {
        // The JVM's user.dir system property, the process working directory.
        return System.getProperty("user.dir");
    }
}
