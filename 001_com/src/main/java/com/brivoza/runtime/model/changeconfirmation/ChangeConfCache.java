/*
 * Loads change-confirmation settings for the signed-in user from a database view and answers
 * per-form lookups from memory. The constructor calls loadChangeConfFromDB, which runs one select
 * for the user, one or more for the role, and one for *PUBLIC, and passes each DBResponse to
 * processData. processData turns every row into a ChangeConfFeature and files it in one of four
 * maps, chosen by whether the row names a form ID, an application ID or a product code.
 * getFeatureForForm then searches those maps from the most to the least specific. Entries with
 * equal keys are replaced, so the order of the fetches decides which row is kept.
 */
package com.brivoza.runtime.model.changeconfirmation;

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
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.brivoza.services.login.RoleEntry;

import java.util.HashMap;
import java.util.Vector;

public class ChangeConfCache
{
	private static E1Logger sE1Logger = JdeLog.getE1Logger(ChangeConfCache.class.getName());

	/**
	 * View queried by every template from buildSTemplate; loadChangeConfFromDB names the same view
	 * literal when it checks the spec.
	 */
	private static String VIEW_ACCES_CONTROL = "V958973B";

	/**
	 * COL_ENV and COL_USER_ROLE are used only as where-clause filters; the other columns are
	 * selected and read back by processData, which uses the form, application and product columns
	 * to choose a map.
	 */
	private static DBRef COL_ENV = new DBRef("TAENV", "F958974");
	private static DBRef COL_USER_ROLE = new DBRef("TAURP", "F958974"); /* User or Role or *PUBLIC */
	private static DBRef COL_FORM_ID = new DBRef("TAFORMS", "F958974");
	private static DBRef COL_APP_ID = new DBRef("TAOBNM", "F958974");
	private static DBRef COL_PROD_CODE = new DBRef("TASY", "F958974");
	private static DBRef COL_DATA_ITEM = new DBRef("TADTAI", "F958973");
	private static DBRef COL_APP_NAME = new DBRef("HVAPPL", "F958973");
	private static DBRef COL_FORM_NAME = new DBRef("HVFMNM", "F958973");
	private static DBRef COL_FEATURE_TYPE = new DBRef("TAREC", "F958973");
	private static DBRef COL_FEATURE_NAME = new DBRef("TAFEATNM", "F958973");
	/**
	 * A flag column counts as set only when its trimmed value equals "1".
	 */
	private static DBRef COL_CONF_NONE = new DBRef("TAFUF1", "F958973");
	private static DBRef COL_CONF_FIND = new DBRef("TAFUF2", "F958973");
	private static DBRef COL_CONF_OK = new DBRef("TAFUF3", "F958973");
	private static DBRef COL_CONF_CALCEL = new DBRef("TAFUF4", "F958973");

	/**
	 * Supplies the net manager, from which come the user name, role, environment and the fetch
	 * calls.
	 */
	private OWVirtual owVirtual;
	/**
	 * Each of the four maps holds inner HashMaps keyed by the form-name column value. The outer key
	 * is form ID, application ID or product code; starAllFeatures has no outer level.
	 */
	private HashMap formLevelFeatures = new HashMap();
	private HashMap appLevelFeatures = new HashMap();
	private HashMap sysCodeLevelFeatures = new HashMap();
	private HashMap starAllFeatures = new HashMap();

	public ChangeConfCache(OWVirtual vo)
	{
		this.owVirtual = vo;
		// The cache is filled at construction. A failure partway through keeps the rows already
		// processed and drops the rest.
		loadChangeConfFromDB();
	}

	/**
	 * Get ChangeConf configuration from database
	 *
	 */
	public void loadChangeConfFromDB()
	{

		if (sE1Logger.isApp())
			sE1Logger.app(JdeLogComponent.JDBC,
					"ChangeConfConfCache.loadChangeConfFromDB(): Load ChangeConf configuration for user="
							+ owVirtual.getNetManager().getNetConnection().getUsername(), null, null, null);

		try
		{
			BusViewInfo info = (BusViewInfo) owVirtual.getNetManager()
					.getSpec(new SpecReference("V958973B", SpecType.VIEW), null, null).getRecycledObject();

			// nothing to load without the view spec
			if (info == null)
			{
				return;
			}

			// Build SELECT Template
			STemplate template = buildSTemplate(owVirtual.getNetManager().getNetConnection().getUsername());

			// fetch the data
			Object responseObject = owVirtual.getNetManager().fetch(template, 10000, -1, null, false);
			// A result that is not a DBResponse is skipped without logging.
			if (responseObject instanceof DBResponse)
			{
				processData((DBResponse) responseObject);
			}
			String roleName = owVirtual.getNetManager().getNetConnection().getRole();
			// For the role "*ALL", each role returned for the user is fetched on its own; entries
			// that are themselves "*ALL" are skipped.
			if ("*ALL".equals(roleName))
			{
				// fetch the records of every role of the user
				Vector roleNameList =
						owVirtual.getNetManager().getNetConnection().getRolesForUser(owVirtual.getNetManager().getNetConnection().getUsername(),
								owVirtual.getNetManager().getNetConnection().getEnvironment(), owVirtual.getLanguage(), false, false, false,
								false).getRoleList();
				for (int i = 0; i < roleNameList.size(); i++)
				{
					String roleNameItem = ((RoleEntry) roleNameList.elementAt(i)).getRoleName();

					if (!"*ALL".equals(roleNameItem))
					{
						// Build SELECT Template
						STemplate specialRoletemplate = buildSTemplate(roleNameItem);

						// fetch the data
						responseObject = owVirtual.getNetManager().fetch(specialRoletemplate, 10000, -1, null, false);
						if (responseObject instanceof DBResponse)
						{
							processData((DBResponse) responseObject);
						}
					}
				}
			} else
			{
				// Build SELECT Template
				STemplate specialRoletemplate = buildSTemplate(roleName);

				// fetch the data
				responseObject = owVirtual.getNetManager().fetch(specialRoletemplate, 10000, -1, null, false);
				if (responseObject instanceof DBResponse)
				{
					processData((DBResponse) responseObject);
				}
			}
			// Build SELECT Template
			STemplate publicRoletemplate = buildSTemplate("*PUBLIC");

			// fetch the data
			responseObject = owVirtual.getNetManager().fetch(publicRoletemplate, 10000, -1, null, false);
			if (responseObject instanceof DBResponse)
			{
				processData((DBResponse) responseObject);
			}
		} catch (Exception e)
		{
			sE1Logger.severe(JdeLogComponent.JDBC,
					"ChangeConfCache.loadChangeConfConfFromDB(): Load ChangeConf configuration data for user="
							+ owVirtual.getNetManager().getNetConnection().getUsername() + " failed.", null, null, null);
		}
	}

	/**
	 * Selects the eleven columns read by processData and filters on the connection's environment,
	 * the given user or role value, and feature type "5".
	 */
	private STemplate buildSTemplate(String role)
	{
		STemplate template = new STemplate(VIEW_ACCES_CONTROL, 8388608);
		template.addSelectColumn(COL_FORM_ID);
		template.addSelectColumn(COL_APP_ID);
		template.addSelectColumn(COL_DATA_ITEM);
		template.addSelectColumn(COL_PROD_CODE);
		template.addSelectColumn(COL_FEATURE_NAME);
		template.addSelectColumn(COL_APP_NAME);
		template.addSelectColumn(COL_FORM_NAME);
		template.addSelectColumn(COL_CONF_NONE);
		template.addSelectColumn(COL_CONF_FIND);
		template.addSelectColumn(COL_CONF_OK);
		template.addSelectColumn(COL_CONF_CALCEL);
		// Build WHERE Template
		template.addWhereColumn(COL_ENV, owVirtual.getNetManager().getNetConnection().getEnvironment(), "=");
		template.addWhereColumn(COL_USER_ROLE, role, "=");
		template.addWhereColumn(COL_FEATURE_TYPE, "5", "=");

		return template;
	}

	/**
	 * Every row becomes a new ChangeConfFeature; rows are never merged with earlier entries, only
	 * put over them.
	 */
	private void processData(DBResponse dbResponse)
	{
		try
		{
			JASResultSet jasJResultSet = dbResponse.getJASResultSet();
			int rows = jasJResultSet.getRows();
			// process the result set
			if ((jasJResultSet != null) && (rows > 0))
			{
				for (int i = 0; i < rows; i++)
				{
					ChangeConfFeature newFeature = new ChangeConfFeature();

					String formId = null;
					String formName = null;
					String featureName = null;
					String policy = null;
					String appId = null;
					String appName = null;
					String prodCode = null;
					formId = (String) jasJResultSet.getValue(i, COL_FORM_ID);
					if (formId != null)
						formId = formId.trim();
					// get Form Name
					formName = (String) jasJResultSet.getValue(i, COL_FORM_NAME);
					if (formName != null)
						formName = formName.trim();

					// The feature gets a form name only when it is non-blank. The trimmed raw
					// value is still used as the inner map key below, even when it is empty.
					if (formName != null && formName.trim().length() > 0)
					{
						newFeature.setFormName(formName.trim());
					}
					// get the feature name
					featureName = (String) jasJResultSet.getValue(i, COL_FEATURE_NAME);
					if (featureName != null)
						featureName = featureName.trim();
					// The feature name is stored even when it is null.
					newFeature.setName(featureName);

					// get application ID

					appId = (String) jasJResultSet.getValue(i, COL_APP_ID);
					if (appId != null)
						appId = appId.trim();

					// Get Ok confirmation flag
					policy = (String) jasJResultSet.getValue(i, COL_CONF_OK);

					// For example, " 1 " trims to "1" and sets the flag, while "0", blank or null
					// leave it false; the same rule applies to the three flags below.
					if (policy != null && "1".equals(policy.trim()))
					{
						newFeature.setOkConf(true);
					}
					// Get Find confirmation flag
					policy = (String) jasJResultSet.getValue(i, COL_CONF_FIND);

					if (policy != null && "1".equals(policy.trim()))
					{
						newFeature.setFindConf(true);
					}
					// Get Cancel confirmation flag
					policy = (String) jasJResultSet.getValue(i, COL_CONF_CALCEL);

					if (policy != null && "1".equals(policy.trim()))
					{
						newFeature.setCancelConf(true);
					}
					// Get None confirmation flag
					policy = (String) jasJResultSet.getValue(i, COL_CONF_NONE);

					if (policy != null && "1".equals(policy.trim()))
					{
						newFeature.setNoCOnf(true);
					}

					// get application name

					appName = (String) jasJResultSet.getValue(i, COL_APP_NAME);
					if (appName != null)
						appName = appName.trim();

					if (appName != null && formName.trim().length() > 0)
					{
						newFeature.setAppName(appName.trim());
					}
					// get Product Code Name
					prodCode = (String) jasJResultSet.getValue(i, COL_PROD_CODE);
					if (prodCode != null)
						prodCode = prodCode.trim();

					// The precedence is: a specific form ID, then a specific application ID, then
					// a non-blank product code, then the catch-all. For example, formId "*ALL",
					// appId "*ALL" and prodCode "01" go to sysCodeLevelFeatures under "01". If
					// prodCode is also blank, the row goes to starAllFeatures.
					if (!formId.equals("*ALL"))
					{
						// Inner maps are created on first use for each outer key.
						HashMap formFeatures = (HashMap) formLevelFeatures.get(formId);
						if (formFeatures == null)
						{
							formFeatures = new HashMap();
							formLevelFeatures.put(formId, formFeatures);
						}
						formFeatures.put(formName, newFeature);
					} else if (!appId.equals("*ALL"))
					{
						HashMap applFeatures = (HashMap) appLevelFeatures.get(appId);
						if (applFeatures == null)
						{
							applFeatures = new HashMap();
							appLevelFeatures.put(appId, applFeatures);
						}
						applFeatures.put(formName, newFeature);
					} else if (prodCode.trim().length() > 0)
					{
						HashMap syslanFeatures = (HashMap) sysCodeLevelFeatures.get(prodCode);
						if (syslanFeatures == null)
						{
							syslanFeatures = new HashMap();
							sysCodeLevelFeatures.put(prodCode, syslanFeatures);
						}
						syslanFeatures.put(formName, newFeature);
					} else
					{
						starAllFeatures.put(formName, newFeature);
					}
				}
			}
		} catch (BadResponseDataException be)
		{
			sE1Logger.severe(JdeLogComponent.JDBC, "ChangeConfCache.processData(): Process ChangeConf configuration data for user="
					+ owVirtual.getNetManager().getNetConnection().getUsername() + " failed.", null, null, null);
		}
	}

	/**
	 * Only VTForm instances are looked up. Any other IForm gives null, which is logged and
	 * returned.
	 */
	public ChangeConfFeature getFeatureForForm(IForm form){
		ChangeConfFeature feature =null ;
		if(form instanceof VTForm){
			feature =getFeatureForForm(form.getAppObjKey(), form.getProductCode());
		}
		if (sE1Logger.isApp())
		{
			StringBuffer strBuff = new StringBuffer(100);
			strBuff.append("ChangeConfFeature.getAppObjKey(): Load ChangeConf feature for formName=");
			strBuff.append(form.getAppObjKey());
			strBuff.append(", retrieved feature=");
			strBuff.append(feature);
			sE1Logger.app(JdeLogComponent.JDBC, strBuff.toString(), null, null, null);
		}
		return feature;
	}
	
	/**
	 * Probes each inner map with the form ID from appObjKey and returns the first hit, searching
	 * by form ID, then application ID, then productCode, then the catch-all map. It returns null
	 * when no level matches.
	 */
	private ChangeConfFeature getFeatureForForm(AppObjKey appObjKey, String productCode)
	{
		ChangeConfFeature accFeature = null;

		String formName = appObjKey.getFormID();

		HashMap formFeatures = (HashMap) formLevelFeatures.get(appObjKey.getFormID());
		if (formFeatures != null)
			accFeature = (ChangeConfFeature) formFeatures.get(formName);

		if (accFeature != null)
			return accFeature;

		HashMap applFeatures = (HashMap) appLevelFeatures.get(appObjKey.getAppID());
		if (applFeatures != null)
			accFeature = (ChangeConfFeature) applFeatures.get(formName);

		if (accFeature != null)
			return accFeature;

		HashMap prodCodeFeatures = (HashMap) sysCodeLevelFeatures.get(productCode);
		if (prodCodeFeatures != null)
			accFeature = (ChangeConfFeature) prodCodeFeatures.get(formName);

		if (accFeature != null)
			return accFeature;

		// The catch-all map has no outer key, so it matches any application or product code that
		// reached this point.
		accFeature = (ChangeConfFeature) starAllFeatures.get(formName);

		return accFeature;
	}

}
