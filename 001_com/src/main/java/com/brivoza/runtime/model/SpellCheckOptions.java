package com.brivoza.runtime.model;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.UserPreferencesStore;
import com.drarirex.e1.container.UserPreferencesStoreFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import oracle.proofreader.service.ProofReaderSession;
import oracle.proofreader.service.UnsupportedException;

/**
 * Holds one user's spell check options as bits of a single int. The value is loaded from the user
 * preference store under SPELLING_OPTIONS and saved back there.
 */
public class SpellCheckOptions {
	
	public static final String SPELLING_OPTIONS = "E1SpellingOptions";
	/**
	 * Not put in the map below, so applyOptions never passes this bit to the session. It is only
	 * read through isHidden.
	 */
	public final static Integer HIDE_OPTIONS = new Integer(4);
	
	public final static Integer CASE_SENSITIVE_OPT = new Integer(1);	
	public final static Integer IGNORE_ALL_CAPS_WORD_OPT = new Integer(2);
	public final static Integer IGNORE_MIXED_CASE_OPT = new Integer(8);
	public final static Integer IGNORE_MIXED_DIGITS_OPT = new Integer(16);	
	public final static Integer REPORT_DOUBLED_WORD_OPT = new Integer(64);
	public final static Integer SUGGEST_SPLIT_WORDS_OPT = new Integer(32768);
	public final static Integer IGNORE_DOMAIN_NAMES_OPT = new Integer(65536);		

	private static E1Logger sE1Logger = JdeLog.getE1Logger (SpellCheckOptions.class.getName());	
	private static Map sPDKOptionsMap = new HashMap();
	/**
	 * 1 + 4 + 64 + 32768 + 65536 = 98373. This includes HIDE_OPTIONS, so isHidden is true by
	 * default. Used when no stored preference exists or it cannot be read or parsed.
	 */
	private final static int DEFAULT_OPTIONS = CASE_SENSITIVE_OPT.intValue() | REPORT_DOUBLED_WORD_OPT.intValue() 
	| IGNORE_DOMAIN_NAMES_OPT.intValue() | SUGGEST_SPLIT_WORDS_OPT.intValue() | HIDE_OPTIONS.intValue();

	static {
		sPDKOptionsMap.put(ProofReaderSession.CASE_SENSTIVE_OPT, CASE_SENSITIVE_OPT);
		sPDKOptionsMap.put(ProofReaderSession.IGNORE_ALL_CAPS_WORD_OPT, IGNORE_ALL_CAPS_WORD_OPT);
		sPDKOptionsMap.put(ProofReaderSession.IGNORE_MIXED_CASE_OPT, IGNORE_MIXED_CASE_OPT);
		sPDKOptionsMap.put(ProofReaderSession.IGNORE_MIXED_DIGITS_OPT, IGNORE_MIXED_DIGITS_OPT);
		sPDKOptionsMap.put(ProofReaderSession.IGNORE_DOMAIN_NAMES_OPT, IGNORE_DOMAIN_NAMES_OPT);
		sPDKOptionsMap.put(ProofReaderSession.REPORT_DOUBLED_WORD_OPT, REPORT_DOUBLED_WORD_OPT);
		sPDKOptionsMap.put(ProofReaderSession.SUGGEST_SPLIT_WORDS_OPT, SUGGEST_SPLIT_WORDS_OPT);
	}
			
	private int mOptionsValue = DEFAULT_OPTIONS;

	private LoginEnvironment mLoginEnv = null; 
	private UserPreferencesStore mUserPreferenceStore = null;
	
	/**
	 * If the preference is found in the user preference store, 
	 * then use that value for options set, otherwise use the default 
	 * options value.
	 * If there is a problem retrieving the spell check options, use 
	 * default options values.  
	 *  
	 * @param loginEnv the user's login environment object 
	 */
	public SpellCheckOptions(LoginEnvironment loginEnv) {
		try {
			mLoginEnv = loginEnv;						
			// If this throws, the store stays null and later saves change the value in memory
			// only.
			mUserPreferenceStore = UserPreferencesStoreFactory.getUserPreferencesStore(mLoginEnv, "E1_WEB_APP");		
			String optionsPrefString = mUserPreferenceStore.getPreference(mLoginEnv, SpellCheckOptions.SPELLING_OPTIONS);	
			
			if (optionsPrefString != null) {					
				// Assigned only after a successful parse, so a non-numeric stored value leaves the
				// defaults in place.
				mOptionsValue = Integer.parseInt(optionsPrefString);					
			}						
		} catch (Exception e) {
			sE1Logger.warn(JdeLogComponent.RUNTIME, 
					"Unable to retrieve the runtime spell check options: Default options will be used.", null, null, null);
			if (sE1Logger.isDebug()) {
				sE1Logger.debug(JdeLogComponent.RUNTIME, 
						"Unable to retrieve the runtime spell check options: Default options will be used.", null, e);
			}
		}
	}		

	/**
	 * set the current options into the PD api session object
	 * @param proofReaderSession the ProofReaderSession currently open
	 */
	public void applyOptions(ProofReaderSession proofReaderSession) {
		// Every mapped option is set true or false, so a cleared bit turns that option off in the
		// session. HashMap iteration order is unspecified.
		Iterator itr = sPDKOptionsMap.keySet().iterator();

		if (itr != null) {
			while (itr.hasNext()) {
				Object option = itr.next();

				try {							
					proofReaderSession.setOption(option, isOptionSet(option));
				} catch (UnsupportedException ue) {
					// unsupported options are skipped
				}
			}
		}
	}

	/**
	 * check if the spell checker options is hidden
	 * @return true if it's hidden, false otherwise
	 */
	public boolean isHidden() {
		return ((HIDE_OPTIONS.intValue() & mOptionsValue) != 0);
	}	

	/**
	 * check if the given option is in set
	 * @param option the given option
	 * @return true if the option is set, false otherwise
	 */
	public boolean isOptionSet(Object option) {
		boolean isSet = false;

		// The key is the session's option constant, not the local Integer. An unmapped option
		// reads as false.
		Integer optionsBit = (Integer) sPDKOptionsMap.get(option);

		if (optionsBit != null) {
			isSet = ((optionsBit.intValue() & mOptionsValue) != 0);
		}
		return isSet;
	}

	public int getOptionsValue() {
		return mOptionsValue;
	}
	
	public void saveOptions(String value) {
		try {	
			// A non-numeric value throws before any field changes, so the current options are
			// kept.
			int newValue = Integer.parseInt(value);
			
			// An unchanged value skips the preference write.
			if (mOptionsValue == newValue) {
				return;
			}
			
			mOptionsValue = newValue;
			
			if(mLoginEnv != null && mUserPreferenceStore != null) {
				mUserPreferenceStore.addPreference(mLoginEnv, SPELLING_OPTIONS, String.valueOf(mOptionsValue));
			}
		} catch (Exception e) {
			sE1Logger.warn(JdeLogComponent.RUNTIME, 
					"Unable to save the runtime spell check options: Default options will be used.", null, null, null);
			if (sE1Logger.isDebug()) {
				sE1Logger.debug(JdeLogComponent.RUNTIME, 
						"Unable to save the runtime spell check options: Default options will be used.", null, e);
			}
		}
	}
}
