/*
 * Manages the user's customized layouts and the currently selected one, keeping cached copies in
 * step with the store in RIConfigurationManager. In design mode, edits go to a temporary layout
 * that is copied from and to the customized list. Outside design mode, saves write customized
 * layouts directly. Operations that change stored data call reset, which drops the cached list and
 * current layout so the next getter reloads them. getJSONObject and render describe the layouts,
 * permissions and registered key controls to the client.
 */
package com.brivoza.runtime.relinfo;

import com.brivoza.base.util.Statics;
import com.brivoza.runtime.base.JSON.JSONArray;
import com.brivoza.runtime.base.JSON.JSONBoolean;
import com.brivoza.runtime.base.JSON.JSONObject;
import com.brivoza.runtime.base.JSON.JSONProperty;
import com.brivoza.runtime.base.JSON.JSONSet;
import com.brivoza.runtime.base.JSON.JSONString;
import com.brivoza.runtime.base.JSON.JSONable;
import com.brivoza.runtime.relinfo.E1.E1Context;

import java.util.ArrayList;
import java.util.HashSet;

public class RILayoutManager implements JSONable {
	private static RILogger logger = new RILogger(RILayoutManager.class
			.getName());
	private RIContext mRIContext;
	/**
	 * Lazily loaded by getCustomizedLayouts and set back to null by reset; read it through the
	 * getter.
	 */
	private ArrayList mCustomizedLayouts;
	private RILayout mCurrentLayout;
	protected boolean mDesignMode;
	private boolean mIsDirty;
	/**
	 * Holds client ids of registered key fields plus "G" + grid id entries; being a set, it drops
	 * duplicates.
	 */
	private HashSet mRegisteredKeys;
	public String mNewLayoutName;
	public String mNoLayoutName;
	public static final String SIMPLE_LAYOUT_ID = "(simple)";

	public RILayoutManager(RIContext context) {
		mRIContext = null;
		mDesignMode = false;
		mIsDirty = false;
		mRegisteredKeys = new HashSet();
		mRIContext = context;
		mNewLayoutName = mRIContext.getE1Context().getBundleString(
				"RI_NEW_LAYOUT", "(Add New Layout)", null);
		mNoLayoutName = mRIContext.getE1Context().getBundleString(
				"RI_NO_LAYOUT", "(No Layout)", null);
		// When the store reports an active object, layouts are generated from those records, and
		// then the records are cleaned up so the conversion runs only once.
		String activeObject = RIConfigurationManager
				.loadRIAFUserPrefActiveObject(mRIContext.getE1Context());
		if (!Statics.isNullOrBlank(activeObject)) {
			mRIContext.generateCafeOneLayoutsFromRIAF(activeObject);
			RIConfigurationManager.cleanupRIAFRecords(mRIContext.getE1Context());
		}
	}

	/**
	 * Loads the list on first use and runs mergeOverride at once, so shared layouts already carry
	 * any personal override XML.
	 */
	public ArrayList getCustomizedLayouts() {
		if (mCustomizedLayouts == null) {
			mCustomizedLayouts = RIConfigurationManager
					.getAllCustomizedLayouts(mRIContext.getE1Context());
			mergeOverride();
		}
		return mCustomizedLayouts;
	}

	/**
	 * In design mode the temp layout is used; if none exists yet, the default layout is copied
	 * into temp, so later edits do not touch the stored layout.
	 */
	public RILayout getCurrentLayout() {
		if (mCurrentLayout == null)
			if (isDesignMode()) {
				mCurrentLayout = RIConfigurationManager
						.getTempLayout(mRIContext.getE1Context());
				if (mCurrentLayout == null) {
					mCurrentLayout = getDefaultLayout();
					RIConfigurationManager.saveTempLayout(mRIContext
							.getE1Context(), mCurrentLayout);
				}
			} else {
				mCurrentLayout = getDefaultLayout();
			}
		return mCurrentLayout;
	}

	private RILayout getDefaultLayout() {
		String id = RIConfigurationManager.getDefaultLayoutId(mRIContext
				.getE1Context());
		// When the list is empty the id is forced to "(simple)", which getLayoutById always
		// builds. The get(0) fallback is therefore reached only when the list has at least one
		// layout.
		if (id == null || getCustomizedLayouts().size() == 0)
			id = "(simple)";
		RILayout layout = getLayoutById(id);
		if (layout != null)
			return layout;
		else
			return (RILayout) getCustomizedLayouts().get(0);
	}

	/**
	 * Does nothing until a current layout exists. In design mode the XML goes only to temp and the
	 * caches are kept. Otherwise the layout is written as a personal layout, and reset forces a
	 * reload.
	 */
	public void saveCurrentLayout(RIContainer layout) {
		if (mCurrentLayout == null)
			return;
		if (isDesignMode()) {
			mCurrentLayout = new RILayout(mCurrentLayout.getId(),
					mCurrentLayout.getName(), mCurrentLayout.isPersonal(),
					layout.toXML("").toString());
			RIConfigurationManager.saveTempLayout(mRIContext.getE1Context(),
					mCurrentLayout);
		} else {
			if (mCurrentLayout.isPersonal()) {
				mCurrentLayout = new RILayout(mCurrentLayout.getId(),
						mCurrentLayout.getName(), true, layout.toXML("")
								.toString());
				RIConfigurationManager.saveCustomizedLayout(mRIContext
						.getE1Context(), mCurrentLayout);
			} else {
				// A shared layout is never overwritten; the edit is saved as a personal copy under
				// "_" plus its id, so shared id "abc" is stored as "_abc", and mergeOverride folds
				// it in on the next load.
				mCurrentLayout = new RILayout("_" + mCurrentLayout.getId(),
						mCurrentLayout.getName(), true, layout.toXML("")
								.toString());
				RIConfigurationManager.saveCustomizedLayout(mRIContext
						.getE1Context(), mCurrentLayout);
			}
			reset();
		}
	}

	private void setDefaultLayout(RILayout l) {
		mCurrentLayout = l;
		RIConfigurationManager.saveDefaultLayout(mRIContext.getE1Context(),
				mCurrentLayout.getId(), mCurrentLayout.getName());
	}

	private void forgetDefaultLayoutSetting() {
		mCurrentLayout = null;
		RIConfigurationManager.deleteDefaultLayout(mRIContext.getE1Context());
		setDirty(false);
	}

	/**
	 * The current layout is checked first, so it wins over a stored one with the same id.
	 * "(simple)" is built fresh on each call with null XML and a name that depends on design mode.
	 * An unknown id returns null.
	 */
	private RILayout getLayoutById(String layoutId) {
		RILayout layout = null;
		if (mCurrentLayout != null && mCurrentLayout.getId().equals(layoutId))
			layout = mCurrentLayout;
		else if (layoutId.equals("(simple)")) {
			if (isDesignMode())
				layout = new RILayout("(simple)", mNewLayoutName, true, null);
			else
				layout = new RILayout("(simple)", mNoLayoutName, true, null);
		} else {
			ArrayList customizedLayouts = getCustomizedLayouts();
			for (int i = 0; i < customizedLayouts.size(); i++) {
				RILayout l = (RILayout) customizedLayouts.get(i);
				if (l.getId().equals(layoutId)) {
					layout = l;
					break;
				}
			}

		}
		return layout;
	}

	public boolean copyCustomizedLayoutToTemp(String layoutId) {
		boolean success = false;
		E1Context context = mRIContext.getE1Context();
		RILayout layout = getLayoutById(layoutId);
		if (layout != null) {
			RIConfigurationManager.saveTempLayout(context, layout);
			setDirty(false);
			success = true;
		}
		return success;
	}

	/**
	 * Reads the temp layout and dereferences it, so a temp layout must exist before this is
	 * called. The method returns true.
	 */
	public boolean copyTempLayoutToCustomized(String saveAsName) {
		boolean success = true;
		E1Context context = mRIContext.getE1Context();
		RILayout layout = RIConfigurationManager.getTempLayout(context);
		ArrayList customizedLayouts = getCustomizedLayouts();
		// A non-null name saves the layout as a new one with a fresh UUID. A null name replaces
		// the list entry with the same id, and nothing in the list changes if no entry matches.
		if (saveAsName != null) {
			layout.createNewId();
			layout.setName(saveAsName);
			customizedLayouts.add(layout);
		} else {
			replaceLayout(layout);
		}
		RIConfigurationManager.saveCustomizedLayout(context, layout);
		setDirty(false);
		// Persisted as the default before reset clears the caches, so the reload selects this
		// layout.
		setDefaultLayout(layout);
		reset();
		return success;
	}

	private void replaceLayout(RILayout layout) {
		ArrayList customizedLayouts = getCustomizedLayouts();
		for (int i = 0; i < customizedLayouts.size(); i++) {
			RILayout l = (RILayout) customizedLayouts.get(i);
			if (l.getId().equals(layout.getId())) {
				customizedLayouts.set(i, layout);
				break;
			}
		}

	}

	public void deleteCurrentLayout() {
		// The id must be read first, because forgetDefaultLayoutSetting sets mCurrentLayout to
		// null.
		String id = getCurrentLayout().getId();
		forgetDefaultLayoutSetting();
		E1Context context = mRIContext.getE1Context();
		RIConfigurationManager.deleteCustomizedLayout(context, id);
		removeLayoutById(id);
		RIConfigurationManager.deleteTempLayout(context);
		setDirty(false);
	}

	private void removeLayoutById(String id) {
		ArrayList customizedLayouts = getCustomizedLayouts();
		for (int i = 0; i < customizedLayouts.size(); i++) {
			RILayout l = (RILayout) customizedLayouts.get(i);
			if (l.getId().equals(id)) {
				customizedLayouts.remove(i);
				break;
			}
		}

	}

	/**
	 * The dirty flag is cleared even when the id is unknown and nothing else changes.
	 */
	public void selectLayoutById(String id) {
		setDirty(false);
		RILayout newLayout = getLayoutById(id);
		if (newLayout == null)
			return;
		setDefaultLayout(newLayout);
		// The selected layout is persisted as default first; in design mode it is also copied to
		// temp so editing starts from it.
		if (isDesignMode()) {
			RIConfigurationManager.saveTempLayout(mRIContext.getE1Context(),
					getCurrentLayout());
		}

	}

	public boolean isDesignMode() {
		return mDesignMode;
	}

	public void setDesignMode(boolean designOn) {
		mDesignMode = designOn;
		reset();
	}

	/**
	 * Clears the temp layout and both caches; the next getCustomizedLayouts or getCurrentLayout
	 * call reloads from the store.
	 */
	private void reset() {
		RIConfigurationManager.deleteTempLayout(mRIContext.getE1Context());
		setDirty(false);
		mCustomizedLayouts = null;
		mCurrentLayout = null;
	}

	public void setDirty(boolean dirty) {
		mIsDirty = dirty;
	}

	public boolean isDirty() {
		return mIsDirty;
	}

	public JSONObject getJSONObject() {
		// getCurrentLayout runs first, so mCurrentLayout is non-null when read on the next lines.
		String currentLayoutId = getCurrentLayout().getId();
		boolean allowCreateContent = mRIContext.isAllowCreateContent();
		boolean allowCreateLayout = mRIContext.isAllowCreateLayout();
		boolean allowChangeLayout = mCurrentLayout.isPersonal();
		// The synthetic "(simple)" layout can never be deleted, even though it is personal.
		boolean allowDeleteLayout = !currentLayoutId.equals("(simple)")
				&& allowChangeLayout;
		JSONObject o = new JSONObject();
		o.add(new JSONProperty("allowCreateLayout", new JSONBoolean(
				allowCreateLayout)));
		o.add(new JSONProperty("allowDeleteLayout", new JSONBoolean(allowDeleteLayout)));
		o.add(new JSONProperty("allowChangeLayout", new JSONBoolean(allowChangeLayout)));
		o.add(new JSONProperty("allowCreateContent", new JSONBoolean(
				allowCreateContent)));
		o.add(new JSONProperty("designMode", new JSONBoolean(mDesignMode)));
		o.add(new JSONProperty("isDirty", new JSONBoolean(mIsDirty)));
		o.add(new JSONProperty("currentLayoutId", new JSONString(
				currentLayoutId)));
		// Registered key controls are sent only outside design mode.
		if (!mDesignMode)
			o.add(new JSONProperty("registeredKeyControls", new JSONSet(
					mRegisteredKeys)));
		JSONArray customizedLayouts = new JSONArray();
		o.add(new JSONProperty("customizedLayouts", customizedLayouts));
		// The list always starts with the synthetic simple entry, whose name shows whether design
		// mode is on.
		if (mDesignMode) {
			RILayout simpleLayout = new RILayout("(simple)", mNewLayoutName, true, null);
			customizedLayouts.add(simpleLayout.getJSONObject());
		} else {
			RILayout simpleLayout = new RILayout("(simple)", mNoLayoutName, true, null);
			customizedLayouts.add(simpleLayout.getJSONObject());
		}
		for (int i = 0; i < getCustomizedLayouts().size(); i++) {
			RILayout layout = (RILayout) getCustomizedLayouts().get(i);
			// Personal overrides already folded into a shared layout are hidden, so only the
			// shared entry appears.
			if (!layout.isMergedToShared())
				customizedLayouts.add(layout.getJSONObject());
		}

		return o;
	}

	public RIScript render() {
		RIScript script = new RIScript();
		JSONObject layoutManager = getJSONObject();
		RIMethod m = (new RIMethod("renderLayoutManager"))
				.add(layoutManager);
		script.add(m);
		logger.dump("Layout Manager", layoutManager);
		return script;
	}

	/**
	 * Every server id in the "}|{"-separated list must resolve to a field, because the field is
	 * used without a null check. For a control that is not a form control, the set also gets "G"
	 * followed by the owning grid's fully qualified id.
	 */
	public void addRegisteredKey(E1Context context, String registeredKeys) {
		String keys[] = registeredKeys.split("(\\}\\|\\{)");
		for (int i = 0; i < keys.length; i++) {
			RIField field = context.getFieldByServerId(keys[i]);
			String clientId = field.getClientId();
			mRegisteredKeys.add(clientId);
			if (!field.isFormControl())
				mRegisteredKeys.add((new StringBuilder("G")).append(
						field.getGrid().getFullyQualifiedId()).toString());
		}

	}

	// A personal override of a shared layout is stored under "_" + shared id
	private void mergeOverride() {
		// Compares every pair of layouts. The matching override's XML replaces the shared layout's
		// XML, and the override is flagged so getJSONObject leaves it out of the list.
		for (int i = 0; i < mCustomizedLayouts.size(); i++) {
			RILayout sharedLayout = (RILayout) mCustomizedLayouts.get(i);
			if (!sharedLayout.isPersonal()) {
				String personalOverrideId = (new StringBuilder("_"))
						.append(sharedLayout.getId()).toString();
				for (int j = 0; j < mCustomizedLayouts.size(); j++) {
					RILayout personalOverride = (RILayout) mCustomizedLayouts
							.get(j);
					if (personalOverride.isPersonal()
							&& personalOverride.getId().equals(
									personalOverrideId)) {
						personalOverride.setMergedToShared();
						sharedLayout.setXml(personalOverride.getXml());
					}
				}

			}
		}

	}

	/**
	 * Replaces the set with a new empty one instead of clearing the old one.
	 */
	public void resetRegisteredKeys() {
		mRegisteredKeys = new HashSet();
	}

}
