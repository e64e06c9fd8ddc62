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

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Vector;

/**
 * Caches auto suggest features loaded once, at construction, for the user, the user's roles and
 * *PUBLIC. Each feature sits in one of four tiers: form, application, system code or *ALL. Within
 * the cache a lower sequence means a stronger preference.
 */
public class AutoSuggestConfCache {

	// start DDs
	private static DBRef TAENV_DD = new DBRef("TAENV", "F958974");
	private static DBRef TAURP_DD = new DBRef("TAURP", "F958974");
	private static DBRef TAFORMS_DD = new DBRef("TAFORMS", "F958974");
	private static DBRef TAOBNM_DD = new DBRef("TAOBNM", "F958974");
	private static DBRef TASY_DD = new DBRef("TASY", "F958974");
	private static DBRef TADTAI_DD = new DBRef("TADTAI", "F958973");
	private static DBRef TAREC_DD = new DBRef("TAREC", "F958973");
	private static DBRef TAFEATNM_DD = new DBRef("TAFEATNM", "F958973");
	private static DBRef TABSVW_DD = new DBRef("TABSVW", "F958973");
	private static DBRef TALBSVW_DD = new DBRef("TALBSVW", "F958973");
	private static DBRef TANUMREQ_DD = new DBRef("TANUMREQ", "F958973");
	private static DBRef TAHOTKEY_DD = new DBRef("TAHOTKEY", "F958973");
	private static DBRef TAFUF1_DD = new DBRef("TAFUF1", "F958973");

	private OWVirtual owVirtual;

	// a map of maps for formLevelFeatures can be: "form0<ddname, Feature0>,
	// <ddname1, Feature1>,..."
	private HashMap formLevelFeatures = new HashMap();
	// a map of maps for appLevelFeature can be: "app0<ddname0, Feature0>,
	// <ddname0, Feature1>,...app1<ddname2, Feature2>, <ddname0,
	// Feature3>..."
	private HashMap appLevelFeatures = new HashMap();
	// a map of maps for sysCodeLevelFeature can be: "sy0<ddname0, Feature0>,
	// <ddname0, Feature1>,...sy1<ddname2, Feature2>, <ddname0, Feature3>..."
	private HashMap sysCodeLevelFeatures = new HashMap();
	// single map of features with *ALL enterprise will be stored here.
	private HashMap starAllFeatures = new HashMap();

	/**
	 * Preference levels, where lower wins. The user gets 0, a single role gets 1, and *PUBLIC gets
	 * 2. With role *ALL, each role gets a value in [1, 2), so every role stays between user and
	 * public.
	 */
	private final float userLevel = 0; // user level
	private final float roleLevel = 1.0f; // role level
	private final float publicLevel = 2.0f; // public level

	private static E1Logger sE1Logger = JdeLog.getE1Logger(AutoSuggestConfCache.class.getName());

	public AutoSuggestConfCache(OWVirtual owVirtual) {
		this.owVirtual = owVirtual;

		// Loading happens only here. Failures are logged, not thrown, so the cache may be empty or
		// partly filled, and lookups then return null.
		loadAutoSuggestConfFromDB();
	}

	/**
	 * Load configuration information from DB for the user, the user's roles
	 * and *PUBLIC.
	 * 
	 */
	private void loadAutoSuggestConfFromDB() {
		if (sE1Logger.isApp()) {
			sE1Logger.app(JdeLogComponent.JDBC,
					"AutoSuggestConfCache.loadAutoSuggestConfFromDB(): Load AutoSuggest configuration for user=" +
							owVirtual.getNetManager().getNetConnection().getUsername(), null, null, null);
		}

		try {
			// Only load the configuration if the view V958973B exists.
			BusViewInfo busViewInfo = (BusViewInfo) owVirtual.getNetManager()
					.getSpec(new SpecReference("V958973B", SpecType.VIEW), null, null).getRecycledObject();
			// Without the view spec nothing is fetched, and every lookup returns null.
			if (busViewInfo != null) {
				// build template and fetch autosuggest information from DB
				STemplate sTemplate = buildSTemplate(owVirtual.getNetManager().getNetConnection().getUsername());
				Object resObj = owVirtual.getNetManager().fetch(sTemplate, 10000, -1, null, false);
				// process the data. user level
				if (resObj instanceof DBResponse) {
					// User rows are processed first. needToAdd only blocks a row when an existing
					// entry has a strictly lower sequence, so the ascending load order (user,
					// roles, public) lets earlier levels win.
					processData((DBResponse)resObj, userLevel);
				}

				// role level configuration. With *ALL, every role of the user
				// is read, each with its own preference level between role
				// level and public level.
				String role = owVirtual.getNetManager().getNetConnection().getRole();
				if ("*ALL".equals(role) == true) {
					Vector roleEntryList = owVirtual.getNetManager().getNetConnection()
							.getRolesForUser(owVirtual.getNetManager().getNetConnection().getUsername(),
									owVirtual.getNetManager().getNetConnection().getEnvironment(),
									owVirtual.getLanguage(), false, false, false, false)
							.getRoleList();
					int listSize = roleEntryList.size();
					for (int i = 0; i < listSize; i++) {
						// With 4 roles the levels are 1.0, 1.25, 1.5 and 1.75, so a role earlier
						// in the list beats a later one. userLevel adds 0.
						float preferenceLevel = userLevel + (roleLevel + (((float) i) / (listSize + 0.0f)));
						RoleEntry roleEntry = (RoleEntry) roleEntryList.elementAt(i);
						String nrole = roleEntry.getRoleName();
						// skip processing *ALL role.
						if ("*ALL".equals(nrole) == true) {
							// A skipped *ALL entry still counts in listSize and keeps its index,
							// so the other roles' levels do not shift.
							continue;
						}
						// Build STemplate object for nrole only
						STemplate sTemplate1 = buildSTemplate(nrole);

						resObj = owVirtual.getNetManager().fetch(sTemplate1, 10000, -1, null, false);
						if (resObj instanceof DBResponse) {
							processData((DBResponse) resObj, preferenceLevel);
						}
					}
				} else {
					// If a single role is specified, then we use that role.
					STemplate sTemplate1 = buildSTemplate(role);
					resObj = owVirtual.getNetManager().fetch(sTemplate1, 10000, -1, null, false);
					if (resObj instanceof DBResponse) {
						processData((DBResponse) resObj, roleLevel);
					}
				}

				// public level configuration. *PUBLIC is always checked for
				// auto suggest.
				STemplate sTemplate1 = buildSTemplate("*PUBLIC"); //$NON-NLS-1$
				resObj = owVirtual.getNetManager().fetch(sTemplate1, 10000, -1, null, false);
				// process data..
				if (resObj instanceof DBResponse) {
					processData((DBResponse)resObj, publicLevel);
				}
			} // if (busViewInfo != null)
		} catch (Exception e) {
			// Any exception stops the remaining fetches. Features already processed stay in the
			// maps.
			sE1Logger.severe(JdeLogComponent.JDBC, "AutoSuggestConfCache.loadAutoSuggestConfFromDB(): Load AutoSuggest configuration data for user="
							+ owVirtual.getNetManager().getNetConnection().getUsername() + " failed.", null, null, null);
		}
	}

	/**
	 * Helper method to build STemplate object for auto suggest data
	 * 
	 * @param role
	 *            - user id or role name
	 * 
	 */
	private STemplate buildSTemplate(final String role) {
		STemplate sTemplate = new STemplate("V958973B", 8388608);

		sTemplate.addSelectColumn(TAFORMS_DD);
		sTemplate.addSelectColumn(TAOBNM_DD);
		sTemplate.addSelectColumn(TADTAI_DD);
		sTemplate.addSelectColumn(TASY_DD);
		sTemplate.addSelectColumn(TAFEATNM_DD);
		sTemplate.addSelectColumn(TABSVW_DD);
		sTemplate.addSelectColumn(TALBSVW_DD);
		sTemplate.addSelectColumn(TANUMREQ_DD);
		sTemplate.addSelectColumn(TAHOTKEY_DD);
		sTemplate.addSelectColumn(TAFUF1_DD);

		// where record type is 1 or 4
		sTemplate.addWhereColumn(TAREC_DD, "1", "=", "OR");
		sTemplate.addWhereColumn(TAREC_DD, "4", "=", "AND");

		// and the active environment, and the given user or role
		sTemplate.addWhereColumn(TAENV_DD, this.owVirtual.getNetManager().getNetConnection().getEnvironment(),
				"=", "AND");
		// role holds either a role name or the user id, as both are stored in the same column.
		sTemplate.addWhereColumn(TAURP_DD, role, "=", "AND");

		return sTemplate;
	}

	/**
	 * Helper method to process data from DBResponse
	 * 
	 * @param resObj
	 *            - response holding records of the auto suggest view
	 * @param preferenceLevel
	 *            - preference level given to the features read
	 * 
	 */
	private void processData(DBResponse resObj, float preferenceLevel) {
		try {
			JASResultSet rs = resObj.getJASResultSet();
			int rsLength = rs.getRows();
        	if ((rs != null) && (rsLength > 0)) {
				for (int i = 0; i < rsLength; i++) {
					// retrieve data from the query results
					String form = (String) rs.getValue(i, TAFORMS_DD);
					if (form != null)
						form = form.trim();
					String app = (String) rs.getValue(i, TAOBNM_DD);
					if (app != null)
						app = app.trim();
					String sysCode = (String) rs.getValue(i, TASY_DD);
					if (sysCode != null)
						sysCode = sysCode.trim();
					AutoSuggestFeature f = new AutoSuggestFeature();
					String featureName = (String) rs.getValue(i, TAFEATNM_DD);
					if (featureName != null)
						featureName = featureName.trim();
					f.setName(featureName);
					String ddName = (String) rs.getValue(i, TADTAI_DD);
					if (ddName != null)
						ddName = ddName.trim();
					f.setDdName(ddName);
					// Only the exact value "N" turns the hot key off. Null, or any other value,
					// means it is required.
					if ("N".equals((String) rs.getValue(i, TAHOTKEY_DD)))
						f.setHotKeyRequired(false);
					else
						f.setHotKeyRequired(true);
					String bsView = (String) rs.getValue(i, TABSVW_DD);
					if (bsView != null)
						bsView = bsView.trim();
					f.setViewName(bsView);
					// Only the exact value "1" marks a dropdown. Null, or anything else, means no
					// dropdown.
					if ("1".equals((String) rs.getValue(i, TAFUF1_DD)))
						f.setIsDropdown(true);
					else
						f.setIsDropdown(false);
					String lbsView = (String) rs.getValue(i, TALBSVW_DD);
					if (lbsView != null)
						lbsView = lbsView.trim();
					f.setLanguageViewName(lbsView);
					// The column is read as a BigDecimal, and intValue drops any fraction, so 3.7
					// becomes 3. A null here throws outside the BadResponseDataException handler,
					// which ends the whole load in loadAutoSuggestConfFromDB.
					f.setMinCharacterRequired(((BigDecimal) rs.getValue(i, TANUMREQ_DD)).intValue());
					// The sequence records which fetch the row came from, so later rows can be
					// compared against it in needToAdd.
					f.setSequence(preferenceLevel);

					// Create map based on preference level. Form level form has
					// more preference than Application level, which has more
					// preference than Syscode level than Def/*All level. skip
					// creating the map if needToAdd() return false
					if (needToAdd(ddName, form, app, sysCode, preferenceLevel)) {
						if (!form.equals("*ALL")) {
							HashMap formLevelFormMap = (HashMap) formLevelFeatures.get(form);
							if (formLevelFormMap == null) {
								formLevelFormMap = new HashMap();
								formLevelFeatures.put(form, formLevelFormMap);
							}

							// This replaces any feature already stored for ddName. needToAdd has
							// already ensured the old one had no lower sequence. Within one fetch
							// the sequences are equal, so the last row wins.
							formLevelFormMap.put(ddName, f);
						} else if (!app.equals("*ALL")) {
							HashMap appLevelFeatureMap = (HashMap) appLevelFeatures.get(app);
							if (appLevelFeatureMap == null) {
								appLevelFeatureMap = new HashMap();
								appLevelFeatures.put(app, appLevelFeatureMap);
							}

							appLevelFeatureMap.put(ddName, f);
						} else if (!sysCode.equals("*ALL")) {
							HashMap sysCodeLevelFeatureMap = (HashMap) sysCodeLevelFeatures.get(sysCode);
							if (sysCodeLevelFeatureMap == null) {
								sysCodeLevelFeatureMap = new HashMap();
								sysCodeLevelFeatures.put(sysCode, sysCodeLevelFeatureMap);
							}

							sysCodeLevelFeatureMap.put(ddName, f);
						} else {
							// starAllFeatures is a single flat map keyed by ddName, not a map of
							// maps.
							starAllFeatures.put(ddName, f);
						}

					}
				}
			}
		} catch (BadResponseDataException e) {
			sE1Logger.severe(JdeLogComponent.JDBC, "AutoSuggestConfCache.processData(): Process AutoSuggest configuration data for user="
							+ owVirtual.getNetManager().getNetConnection().getUsername() + " failed.", null, null, null);
		}
	}

	/**
	 * - Helper method to determine if this record should be added for ddName to
	 * current map. When this method returns true, record for ddName is added to
	 * current map. Otherwise record for ddName is ignored.
	 * 
	 * @param ddName-
	 *            data ditionary name
	 * @param form-
	 *            current group of form
	 * @param app-
	 *            current application
	 * @param sysCode-
	 *            current syscode
	 * @param preferenceLevel-
	 *            current preferenceLevel
	 * @return returns false if an existing feature for ddName in a map that
	 *         applies to the current application/form/sysCode has a lower
	 *         sequence than preferenceLevel. Otherwise, return true.
	 * 
	 */
	private boolean needToAdd(String ddName, String form, String app, String sysCode, float preferenceLevel) {
		// return variable
		boolean needToAdd = true;

		// The app and system code maps are keyed by the record's own app and sysCode values. A
		// stronger app-level entry therefore blocks a form row only when that row names the same
		// app.
		if (!form.equals("*ALL")) { // current one is form specific one. check if
									// there are any other "higher level" exists
									// . If so, return false, other wise return
									// true.
			// check from star-all features
			HashMap formLevelFormMap = starAllFeatures;
			if ((formLevelFormMap.containsKey(ddName))
					&& (((AutoSuggestFeature) formLevelFormMap.get(ddName)).getSequence() < preferenceLevel)) {
				// check preference level
				needToAdd = false;
			}

			// check from syscode level features
			formLevelFormMap = (HashMap) sysCodeLevelFeatures.get(sysCode);
			if ((formLevelFormMap != null) && (formLevelFormMap.containsKey(ddName))
					&& (((AutoSuggestFeature) formLevelFormMap.get(ddName)).getSequence() < preferenceLevel)) {
				// check preference level
				needToAdd = false;
			}

			// check from appLevel features
			formLevelFormMap = (HashMap) appLevelFeatures.get(app);
			if ((formLevelFormMap != null) && (formLevelFormMap.containsKey(ddName))
					&& (((AutoSuggestFeature) formLevelFormMap.get(ddName)).getSequence() < preferenceLevel)) {
				// check preference level
				needToAdd = false;
			}

			// check from feature from where this is called from
			formLevelFormMap = (HashMap) formLevelFeatures.get(form);
			if ((formLevelFormMap != null) && (formLevelFormMap.containsKey(ddName))
					&& (((AutoSuggestFeature) formLevelFormMap.get(ddName)).getSequence() < preferenceLevel)) {
				// check preference level
				needToAdd = false;
			}

		}

		else if (!app.equals("*ALL")) { // current one is app specific one. check
										// if there are any other "higher level"
										// exists . If so, return false, other
										// wise return true.
			// check from star-all features
			HashMap formLevelFormMap = starAllFeatures;
			if ((formLevelFormMap.containsKey(ddName))
					&& (((AutoSuggestFeature) formLevelFormMap.get(ddName)).getSequence() < preferenceLevel)) {
				// check preference level
				needToAdd = false;
			}

			// check from syscode level features
			formLevelFormMap = (HashMap) sysCodeLevelFeatures.get(sysCode);
			if ((formLevelFormMap != null) && (formLevelFormMap.containsKey(ddName))
					&& (((AutoSuggestFeature) formLevelFormMap.get(ddName)).getSequence() < preferenceLevel)) {
				// check preference level
				needToAdd = false;
			}

			// check from feature from where this is called from
			formLevelFormMap = (HashMap) appLevelFeatures.get(app);
			if ((formLevelFormMap != null) && (formLevelFormMap.containsKey(ddName))
					&& (((AutoSuggestFeature) formLevelFormMap.get(ddName)).getSequence() < preferenceLevel)) {
				// check preference level
				needToAdd = false;
			}

		}

		else if (!sysCode.equals("*ALL")) { // current one is sysCode specific
											// one. check if there are any other
											// "higher level" exists . If so,
											// return false, other wise return
											// true.
			// check from star-all features
			HashMap formLevelFormMap = starAllFeatures;
			if ((formLevelFormMap.containsKey(ddName))
					&& (((AutoSuggestFeature) formLevelFormMap.get(ddName)).getSequence() < preferenceLevel)) {
				// check preference level
				needToAdd = false;
			}

			// check from feature from where this is called from
			formLevelFormMap = (HashMap) sysCodeLevelFeatures.get(sysCode);
			if ((formLevelFormMap != null) && (formLevelFormMap.containsKey(ddName))
					&& (((AutoSuggestFeature) formLevelFormMap.get(ddName)).getSequence() < preferenceLevel)) {
				// check preference level
				needToAdd = false;
			}

		}

		else {
			// check from star-all features
			HashMap formLevelFormMap = starAllFeatures;
			if ((formLevelFormMap.containsKey(ddName))
					&& (((AutoSuggestFeature) formLevelFormMap.get(ddName)).getSequence() < preferenceLevel)) {
				// check preference level
				needToAdd = false;
			}
		}

		// An equal sequence does not block, so a row is never rejected by entries from its own
		// fetch.
		return needToAdd;
	}

	/**
	 * Get Autosuggest feature for a specific data dictionary, for a form.
	 * 
	 * @param form
	 *            - Form object
	 * @param ddName
	 *            - Data Dictionary name
	 * @return AutoSuggestFeature matching the ddName
	 * 
	 */
	public AutoSuggestFeature getFeatureForDD(IForm form, String ddName) {
		AutoSuggestFeature retFeature = null;

		// A subform uses its owner's form ID, app ID and product code, so it shares the owning
		// form's configuration.
		if (form instanceof VTSubForm) {
			retFeature = getFeatureForDD(((VTSubForm) form).getFormOwner().getAppObjKey(),
					((VTSubForm) form).getFormOwner().getProductCode(), ddName);
		} else {
			retFeature = getFeatureForDD(form.getAppObjKey(), form.getProductCode(), ddName);
		}

		if (sE1Logger.isApp()) {
			StringBuffer logString = new StringBuffer(100);
			logString.append("AutoSuggestConfCache.getFeatureForDD(): Load AutoSuggest feature for ddName=");
			logString.append(ddName);
			logString.append(", form=");
			// The log shows the key of the form passed in, even when the lookup used the owner's
			// key.
			logString.append(form.getAppObjKey());
			logString.append(", retrieved feature=");
			logString.append(retFeature);
			sE1Logger.app(JdeLogComponent.JDBC, logString.toString(), null, null, null);
		}

		return retFeature;
	}

	/**
	 * Helper method to get AutoSuggestFeature of a form
	 * 
	 * @param appObjKey
	 * @param productCode
	 * @param ddName
	 * 
	 */
	private AutoSuggestFeature getFeatureForDD(com.brivoza.base.AppObjKey appObjKey, String productCode, String ddName) {
		// Lookup order is form ID, then app ID, then product code, then *ALL. The first hit wins
		// regardless of its sequence. Returns null when no tier holds ddName.
		AutoSuggestFeature retFeature = null;

		// first look from form level feature map
		HashMap formFeatureMap = (HashMap) formLevelFeatures.get(appObjKey.getFormID());

		if (formFeatureMap != null)
			retFeature = (AutoSuggestFeature) formFeatureMap.get(ddName);
		if (retFeature != null)
			return retFeature;
		else {
			// second look from app level feature map
			formFeatureMap = (HashMap) appLevelFeatures.get(appObjKey.getAppID());

			if (formFeatureMap != null)
				retFeature = (AutoSuggestFeature) formFeatureMap.get(ddName);
		}

		if (retFeature != null)
			return retFeature;
		else {
			// then look from syscode level feature map. get syscode of the form
			formFeatureMap = (HashMap) sysCodeLevelFeatures.get(productCode);
			
			if (formFeatureMap != null)
				retFeature = (AutoSuggestFeature) formFeatureMap.get(ddName);
			}
		
		if (retFeature != null)
			return retFeature;
		else {
			// check the star-all features
			formFeatureMap = starAllFeatures;
			if (formFeatureMap != null)
				retFeature = (AutoSuggestFeature) formFeatureMap.get(ddName);
		}
		
		return retFeature;
	}

	/**
	 * Get Autosuggest feature for UDC, for a form.
	 * 
	 * @param form
	 *            - UDC form object
	 * @return AutoSuggestFeature matching the UDC
	 * 
	 */
	public AutoSuggestFeature getFeatureForUDC(IForm form) {
		AutoSuggestFeature retFeature = null;

		if (form instanceof VTSubForm) {
			retFeature = getFeatureForUDC(((VTSubForm) form).getFormOwner().getAppObjKey(),
					((VTSubForm) form).getFormOwner().getProductCode());
		} else {
			retFeature = getFeatureForUDC(form.getAppObjKey(), form.getProductCode());
		}

		if (sE1Logger.isApp()) {
			StringBuffer logString = new StringBuffer(100);
			logString.append("AutoSuggestConfCache.getFeatureForDD(): Load AutoSuggest feature for");
			logString.append("form=");
			logString.append(form.getAppObjKey());
			logString.append(", retrieved feature=");
			logString.append(retFeature);
			sE1Logger.app(JdeLogComponent.JDBC, logString.toString(), null, null, null);
		}

		return retFeature;
	}

	/**
	 * Helper method to get AutoSuggestFeature of UDC of the given form
	 * 
	 * @param appObjKey
	 * @param productCode
	 * 
	 */
	private AutoSuggestFeature getFeatureForUDC(com.brivoza.base.AppObjKey appObjKey, String productCode) {
		// UDC configuration is stored under the fixed ddName "ALLUDC" and searched with the same
		// tier order as getFeatureForDD.
		String ddName = "ALLUDC";
		AutoSuggestFeature retFeature = null;

		// first look from form level feature map
		HashMap formFeatureMap = (HashMap) formLevelFeatures.get(appObjKey.getFormID());

		if (formFeatureMap != null)
			retFeature = (AutoSuggestFeature) formFeatureMap.get(ddName);
		
		if (retFeature != null)
			return retFeature;
		else {
			// second look from app level feature map
			formFeatureMap = (HashMap) appLevelFeatures.get(appObjKey.getAppID());

			if (formFeatureMap != null)
				retFeature = (AutoSuggestFeature) formFeatureMap.get(ddName);
		}

		if (retFeature != null)
			return retFeature;
		else {
			// then look from syscode level feature map. get syscode of the form
			formFeatureMap = (HashMap) sysCodeLevelFeatures.get(productCode);
			if (formFeatureMap != null) {
				retFeature = (AutoSuggestFeature) formFeatureMap.get(ddName);
			}

		}
		
		if (retFeature != null)
			return retFeature;
		else {
			// check the star-all features
			formFeatureMap = starAllFeatures;
			if (formFeatureMap != null)
				retFeature = (AutoSuggestFeature) formFeatureMap.get(ddName);
		}
		
		return retFeature;
	}
}
