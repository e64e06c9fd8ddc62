/*
 * Builds a per-session, in-memory lookup of hover viewer features from the database. The
 * constructor runs loadHoverViewerFromDB at once, which fetches rows of view V958973B in a fixed
 * order: first for the user name, then for the session role (or for each of the user's roles when
 * the role is *ALL), and last for *PUBLIC. processData places each row into one of four maps: form
 * level, application level, system-code level, or the catch-all map. getFeatureForDD then searches
 * those maps in that same order and returns the first match. Because map puts replace, a later
 * fetch wins over an earlier one for the same key at the same level.
 */
package com.brivoza.runtime.model;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.BusViewInfo;
import com.brivoza.base.spec.DBRef;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.jas.net.BadResponseDataException;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.STemplate;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.vtcomponent.form.VTSubForm;
import com.brivoza.services.login.RoleEntry;

import java.util.HashMap;
import java.util.Vector;

/**
 * Contains hover viewer features retrieved from the database for a specific user/environment
 */
public class HoverViewerCache
{          
	/** 
	 * E1 Logger
	 */
    private static E1Logger sE1Logger = JdeLog.getE1Logger(HoverViewerCache.class.getName());

    //F958974 columns
    private static DBRef TAENV_DD  = new DBRef("TAENV", "F958974");
    /**
     * Each DBRef pairs a column name with the table it belongs to, so the same constants serve as
     * select columns, where columns and result-set keys.
     */
    private static DBRef TAURP_DD  = new DBRef("TAURP", "F958974");
    private static DBRef TAFORMS_DD = new DBRef("TAFORMS", "F958974");
    private static DBRef TAOBNM_DD  = new DBRef("TAOBNM", "F958974");
    private static DBRef TASY_DD   = new DBRef("TASY", "F958974");

    //F958973 columns
    private static DBRef TADTAI_DD  = new DBRef("TADTAI", "F958973");
    /**
     * These two columns are read by processData, where a non-blank value is copied onto the
     * feature as its app or form name.
     */
    private static DBRef TAHVAPPL_DD = new DBRef("HVAPPL", "F958973");
    private static DBRef TAHVFMNM_DD = new DBRef("HVFMNM", "F958973");
    private static DBRef TAREC_DD  = new DBRef("TAREC", "F958973");
    private static DBRef TAFEATNM_DD = new DBRef("TAFEATNM", "F958973");
    /** 
     * the virtual session. 
     */
    private OWVirtual owVirtual;
    
    /**
     * Features at the form level. The first key is the form name, the second key is the DD name,
     * and the value is the HoverViewerFeature retrieved.
     */
    private HashMap formLevelFeatures = new HashMap();
    /**
     * Features at the application level, keyed by application name and then DD name.
     */
    private HashMap appLevelFeatures = new HashMap();
    /**
     * Features at the system code level, keyed by system code and then DD name.
     */
    private HashMap sysCodeLevelFeatures = new HashMap();
    /**
     * Features that apply to all, keyed by DD name.
     */
    private HashMap starAllFeatures = new HashMap();

    /**
     * Constructor
     */
    public HoverViewerCache( OWVirtual pOWVirtual )
    {
          // The field must be assigned before loading starts, because loading and buildSTemplate
          // reach the network manager and connection through it.
          owVirtual   =   pOWVirtual;
                    
        //Load config data to the cache
        loadHoverViewerFromDB();
    }

    /**
     * Fetches the hover viewer data for the user, its roles and *PUBLIC and loads it into memory.
     */
    private void loadHoverViewerFromDB()
    {
        if (sE1Logger.isApp())
            sE1Logger.app(JdeLogComponent.JDBC, "AutoSuggestConfCache.loadAutoSuggestConfFromDB(): Load AutoSuggest configuration for user=" + owVirtual.getNetManager().getNetConnection().getUsername(), null, null, null);

        // Any exception from here on ends the whole load, so the maps keep only the rows processed
        // before the failure.
        try
        {
              //the view spec must be available before the view can be fetched
              SpecReference ref = new SpecReference("V958973B", SpecType.VIEW);
              // If the view spec cannot be obtained, no fetch is made and all four maps stay
              // empty, so every lookup returns null.
              BusViewInfo bvInfo = (BusViewInfo)owVirtual.getNetManager().getSpec(ref, null, null).getRecycledObject();

            if (bvInfo != null)
            {
                STemplate st = buildSTemplate(owVirtual.getNetManager().getNetConnection().getUsername());
                // A response that is not a DBResponse is ignored silently and the next fetch still
                // runs.
                Object obj = owVirtual.getNetManager().fetch(st, 10000, -1, null, false);
                if (obj instanceof DBResponse)
                    processData((DBResponse)obj);

                String role = owVirtual.getNetManager().getNetConnection().getRole();
                // The role *ALL stands for all of the user's roles, so each real role is fetched
                // separately instead.
                if ("*ALL".equals(role))
                {
                    Vector vRoles = owVirtual.getNetManager().getNetConnection().getRolesForUser(owVirtual.getNetManager().getNetConnection().getUsername(), 
                                                                              owVirtual.getNetManager().getNetConnection().getEnvironment(), 
                                                                              owVirtual.getLanguage(), false, false, false, false).getRoleList();
                    for (int i = 0; i < vRoles.size(); i++)
                    {
                        String r = ((RoleEntry) vRoles.elementAt(i)).getRoleName();
                        // The *ALL entry is skipped so that only named roles are queried.
                        if (!"*ALL".equals(r))
                        {
                            st = buildSTemplate(r);
                            obj = owVirtual.getNetManager().fetch(st, 10000, -1, null, false);
                            if (obj instanceof DBResponse)
                                processData((DBResponse)obj);
                        }
                    }
                }
                else
                {
                    // With a single named role, exactly one role query runs between the user query
                    // and the *PUBLIC query.
                    st = buildSTemplate(role);
                    obj = owVirtual.getNetManager().fetch(st, 10000, -1, null, false);
                    if (obj instanceof DBResponse)
                        processData((DBResponse)obj);
                }

                // *PUBLIC is fetched last, so its rows replace any user or role row that has the
                // same form, app or system code key and the same DD name.
                st = buildSTemplate("*PUBLIC");
                obj = owVirtual.getNetManager().fetch(st, 10000, -1, null, false);
                if (obj instanceof DBResponse)
                    processData((DBResponse)obj);
            }
        }
        catch (Exception ex)
        {
            // Only a fixed message is logged; the exception itself is not passed to the logger.
            sE1Logger.severe(JdeLogComponent.JDBC, "HoverViewerCache.loadAutoSuggestConfFromDB(): Load AutoSuggest configuration data for user=" + owVirtual.getNetManager().getNetConnection().getUsername() + " failed.", null, null, null);
        }
        
    }

    /**
     * The parameter is used as the TAURP filter value, so it carries a user name, a role name or
     * *PUBLIC.
     */
    private STemplate buildSTemplate(String pSzUsername)
    {
        STemplate st = new STemplate("V958973B", 8388608);
        st.addSelectColumn(TAFORMS_DD);
        st.addSelectColumn(TAOBNM_DD);
        st.addSelectColumn(TADTAI_DD);
        st.addSelectColumn(TASY_DD);
        st.addSelectColumn(TAFEATNM_DD);
        st.addSelectColumn(TAHVAPPL_DD);
        st.addSelectColumn(TAHVFMNM_DD);

        // Rows are limited to the current environment, the given user or role, and TAREC equal to
        // "2".
        st.addWhereColumn(TAENV_DD, owVirtual.getNetManager().getNetConnection().getEnvironment(), "=");
        st.addWhereColumn(TAURP_DD, pSzUsername, "=");
        
        st.addWhereColumn(TAREC_DD, "2", "=");

        return st;
    }
    
    private void processData(DBResponse pResp)
    {
        try
        {
            JASResultSet jrs = pResp.getJASResultSet();

            // A null result set counts as zero rows, so nothing is added.
            int rows = jrs != null ? jrs.getRows() : 0;
            if (jrs != null && rows > 0)
            {
                for (int i = 0; i < rows; i++)
                {      
                	// A new feature is built for each row; the view name and hover flag are never
                	// set here.
                	HoverViewerFeature feature = new HoverViewerFeature();
                    String formName = (String)jrs.getValue(i, TAFORMS_DD);
                
                    if (formName != null)
                        formName = formName.trim();
                   
                    //hover viewer form name
                    String rowHoverViewerFormName = (String) jrs.getValue(i, TAHVFMNM_DD);
                    // A blank or missing hover viewer form name leaves the feature's form name
                    // null rather than empty.
                    if (rowHoverViewerFormName != null && rowHoverViewerFormName.trim().length() > 0)
                    	feature.setFormName(rowHoverViewerFormName.trim());
                    
                    String name = (String)jrs.getValue(i, TAFEATNM_DD);
                    if (name != null)
                    	name = name.trim();
                    // DD names are trimmed because they are the keys that getFeatureForDD matches
                    // against exactly.
                    feature.setName(name);
                    
                    String dd = (String)jrs.getValue(i, TADTAI_DD);
                    if (dd != null)
                        dd = dd.trim();
                    feature.setDdName(dd);
           
                    String appl = (String)jrs.getValue(i, TAOBNM_DD);
                    if (appl != null)
                        appl = appl.trim();
                    
                    String hoverViewerAppName = (String) jrs.getValue(i, TAHVAPPL_DD);
                    if(hoverViewerAppName != null && hoverViewerAppName.trim().length() > 0)
                    	feature.setAppName(hoverViewerAppName.trim());
                    String syscode = (String)jrs.getValue(i, TASY_DD);
                    if (syscode != null)
                        syscode = syscode.trim();

                    // Rows are classified by the most specific value present. Example: form
                    // "*ALL", app "APP1" and any system code go to appLevelFeatures under "APP1";
                    // form "*ALL", app "*ALL" and system code "01" go to sysCodeLevelFeatures
                    // under "01".
                    if (!formName.equals("*ALL"))
                    {
	                    // Inner maps are created on first use per form; they map a DD name to its
	                    // feature.
	                    HashMap ddHash = (HashMap)formLevelFeatures.get(formName);
	                    if (ddHash == null)
	                    {
	                        ddHash = new HashMap();
	                        formLevelFeatures.put(formName, ddHash);
	                    }
	                    // A second row for the same form and DD replaces the first.
	                    ddHash.put(dd, feature);
                    }
                    else if (!appl.equals("*ALL"))
                    {
                        HashMap ddHash = (HashMap)appLevelFeatures.get(appl);
                        if (ddHash == null)
                        {
                            ddHash = new HashMap();
                            appLevelFeatures.put(appl, ddHash);
                        }
                        ddHash.put(dd, feature);
                    }
                    else if (syscode.trim().length() > 0)
                    {
                        HashMap ddHash = (HashMap)sysCodeLevelFeatures.get(syscode);
                        if (ddHash == null)
                        {
                            ddHash = new HashMap();
                            sysCodeLevelFeatures.put(syscode, ddHash);
                        }
                        ddHash.put(dd, feature);
                    }
                    else
                    {
                        // Catch-all features are keyed by DD name only, with no outer map.
                        starAllFeatures.put(dd, feature);
                    }
                }
            }
        }
        catch (BadResponseDataException ex)
        {
            // A malformed response drops the rest of that response's rows. Rows added before the
            // error stay in the maps.
            sE1Logger.severe(JdeLogComponent.JDBC, "HoverViewerCache.processData(): Process AutoSuggest configuration data for user=" + owVirtual.getNetManager().getNetConnection().getUsername() + " failed.", null, null, null);
        }
    }

    /**
     * Main entry into the cache to retrieve the hover viewer feature for a specific form and DD.
     * 
     * @param pForm
     * @param pSzDDName
     * @return HoverViewerFeature if a feature matches form-app-syscode-* or null
     * NOTE* The lookup is in the order form-app-syscode-*
     */
    public HoverViewerFeature getFeatureForDD(IForm pForm, String pSzDDName)
    {
        HoverViewerFeature ddai = null;

        // For a subform, the top-level form's key and product code are used, so its fields resolve
        // with the host application's settings.
        if (pForm instanceof VTSubForm)
        	ddai = getFeatureForDD(((VTSubForm)pForm).getTopLevelForm().getAppObjKey(), ((VTSubForm)pForm).getTopLevelForm().getProductCode(), pSzDDName);
        else
        	ddai = getFeatureForDD(pForm.getAppObjKey(), pForm.getProductCode(), pSzDDName);
        
        // The message is built only when app-level logging is on, which avoids the string work
        // otherwise.
        if (sE1Logger.isApp())
        {
            StringBuffer sb = new StringBuffer(100);
            sb.append("HoverViewerFeature.getFeatureForDD(): Load AutoSuggest feature for ddName="); sb.append(pSzDDName);
            sb.append(", form="); sb.append(pForm.getAppObjKey());
            sb.append(", retrieved feature="); sb.append(ddai);

            sE1Logger.app(JdeLogComponent.JDBC, sb.toString(), null, null, null);
        }
        
        return ddai;
    }

    /**
     * Returns null when none of the four levels has an entry for the DD name.
     */
    private HoverViewerFeature getFeatureForDD(AppObjKey pAppObjKey, String pSzSyscode, String pSzDDName)
    {
        HoverViewerFeature ddai = null;
        
        
        //check if there is a specific match to the form name
        HashMap ddHash = (HashMap)formLevelFeatures.get(pAppObjKey.getFormID());
        // The form map is keyed by the trimmed form name from the rows and is looked up by the
        // form id. A missing form entry just moves the search on.
        if (ddHash != null)
            ddai = (HoverViewerFeature)ddHash.get(pSzDDName);
        if (ddai != null)
            return ddai;
        
        //check if there is a match to the application name
        ddHash = (HashMap)appLevelFeatures.get(pAppObjKey.getAppID());
        // The application level is reached only when the form level has no entry for this DD.
        if (ddHash != null)
            ddai = (HoverViewerFeature)ddHash.get(pSzDDName);
        if (ddai != null)
            return ddai;
        
        //check if there is a match to the system code
        ddHash = (HashMap)sysCodeLevelFeatures.get(pSzSyscode);
        // The product code of the form serves as the system-code key here.
        if (ddHash != null)
            ddai = (HoverViewerFeature)ddHash.get(pSzDDName);
        if (ddai != null)
            return ddai;

        //fall back to the features that apply to all
        ddai = (HoverViewerFeature)starAllFeatures.get(pSzDDName);
        if (ddai != null)
            return ddai;

        return null;
    }
}
