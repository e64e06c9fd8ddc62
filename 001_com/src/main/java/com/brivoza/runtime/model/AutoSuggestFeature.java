package com.brivoza.runtime.model;

/**
 * Contains the information about any AutoSuggest feature on a data member in an
 * application. An object of this class is stored in AutoSuggestConfCache for
 * the records in F958973 under the same TAENV (Environment)
 */
public class AutoSuggestFeature {
	private String name; // the name of feature
	private String languageViewName; // the view name that is used to read data
										// for drop down and autosuggest in
										// requested language
	private String viewName; // the view name that is used to read data for
								// drop-down and autosuggest
	private int minCharacterRequired; // minimum characters required to activate
										// AutoSuggest
	private String ddName; // DD item name for the AutoSuggest data
	/**
	 * True unless the row held exactly "N".
	 */
	private boolean hotKeyRequired; // is hotkey required to start AutoSuggest?
	private boolean isDropdown; // does this control have dropdown?
	/**
	 * Lower is preferred. The cache sets 0 for user, [1, 2) for roles and 2 for *PUBLIC. The
	 * default 0.0 equals the user level until setSequence is called.
	 */
	private float sequence=0.0f; // preference level

	/**
	 * Set DD item name
	 * @param name
	 */
	public void setDdName(String name) {
		ddName = name;
	}
	
	/**
	 * Get DD item name
	 * @return DD item name
	 */
	public String getDdName() {
		return ddName;
	}

	/**
	 * Set view name
	 * @param name
	 */
	public void setViewName(String name) {
		viewName = name;
	}
	
	/**
	 * Get view name
	 * @return view name
	 */
	public String getViewName() {
		return viewName;
	}

	/**
	 * Set language based view name
	 * @param name
	 */
	public void setLanguageViewName(String name) {
		languageViewName = name;
	}
	
	/**
	 * Get language based view name
	 * @return language based view name
	 */
	public String getLanguageViewName() {
		return languageViewName;
	}

	/**
	 * set hot key requirement
	 * @param required
	 */
	public void setHotKeyRequired(boolean required) {
		hotKeyRequired = required;
	}
	/**
	 * get hot key requirement
	 * @return the hot key requirement
	 */
	public boolean isHotKeyRequired() {
		return hotKeyRequired;
	}
	
	/**
	 * Set the minimum number of characters required to initiate AutoSuggest functionality
	 * @param num
	 */
	public void setMinCharacterRequired(int num) {
		minCharacterRequired = num;
	}
	
	/**
	 * Get the minimum number of characters required to initiate the AutoSuggest functionality
	 * @return minCharacterRequired
	 */
	public int getMinCharacterRequired() {
		return minCharacterRequired;
	}
	
	/**
	 * Set the name of the autosuggest feature
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Get the name of the autosuggest feature
	 * @return the name of the feature
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * is dropdown also defined on this feature?
	 * @param isDropdown
	 */
	public void setIsDropdown(boolean isDropdown) {
		this.isDropdown = isDropdown;
	}
	
	/**
	 * does the DD item have dropdown?
	 * @return true for dropdown, false for no dropdown
	 */
	public boolean isDropdown() {
		return isDropdown;
	}
	
	/**
	 * Set preference level
	 * @param sequence
	 */
	public void setSequence(float sequence) {
		this.sequence = sequence;
	}
	
	/**
	 * Get preference level
	 * @return sequence
	 */
	public float getSequence() {
		return sequence;
	}
	
	@Override
	public String toString() {
		// The sequence is not included in this text.
		return "AutoSuggest Feature: name=" + name + ", dd=" + ddName + ", view=" + viewName + 
					", lang view=" + languageViewName + ", hot key req=" + hotKeyRequired + ", minChar=" + minCharacterRequired +
					", dropdown=" + isDropdown;
	}
}
