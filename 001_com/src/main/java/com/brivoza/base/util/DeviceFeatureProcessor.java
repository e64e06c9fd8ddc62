package com.brivoza.base.util;

import com.brivoza.services.login.FormFactor;

/**
 * The DeviceFeatureProcessor provides an easy mechanism for a server to determine whether
 * a given device feature should be processed.
 *
 */
public final class DeviceFeatureProcessor {
			
	/**
	 * Determines, based on the FormFactor and the incoming URL, whether the URL uses a 
	 * Maps activation and therefore should be processed. 
	 * 
	 * @param ff The form factor.
	 * @param url The URL of the intent.
	 * 
	 * @return True if an activation intent should be processed, false if not.
	 */
	public static boolean activateDeviceFeature(FormFactor ff, String url) {
		boolean result = false;
		
		// platform code 5 is the one whose iOS level selects the maps host
		if(ff != null && url != null && (ff.getPlatform() == 5)) {
			if(url.toLowerCase().indexOf(getMapsFeatureURL(ff)) != -1) {
				result = true;
			}
		}
		
		return result;
	}
	
	/**
	 * Returns the Maps feature host for a given FormFactor based on its iOS level.
	 * @param ff The form factor
	 * @return The maps host name
	 */
	private static String getMapsFeatureURL(FormFactor ff) {
		if(ff == null) {
			return "maps.google.com";
		}
		
		// Levels 6 and above use the Apple host. Lower levels and a null form factor use the
		// Google host.
		if(ff.getIOSLevel() >= 6) {
			return "maps.apple.com";
		}
		
		return "maps.google.com";
	}

}
