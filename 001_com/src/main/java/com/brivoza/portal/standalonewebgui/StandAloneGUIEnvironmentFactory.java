/*
 * Builds and caches the GUI environment for a web GUI running standalone, outside a portlet
 * container. The servlet-facing getInstance wraps the HttpSession in a StandaloneGUIMafletSession,
 * builds a resource URL builder from host, path prefix, port and scheme, and hands both to the
 * MafletSession overload. That overload keeps one environment per session under
 * COM_BRIVOZA_WEBGUI_ENV. On every call it reapplies the configured bandwidth and, when a login is
 * found, the user's locale and right-to-left preference.
 */
package com.brivoza.portal.standalonewebgui;

import com.brivoza.jas.JASProperty;
import com.brivoza.services.login.Login;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.services.login.LoginException;
import com.brivoza.webgui.GUIEnvironment;
import com.brivoza.webgui.GUIEnvironmentFactory;
import com.drarirex.e1.container.MafletException;
import com.drarirex.e1.container.MafletResourceUrlBuilder;
import com.drarirex.e1.container.MafletResourceUrlBuilderFactoryHome;
import com.drarirex.e1.container.MafletSession;

import java.util.Locale;

import javax.servlet.http.HttpSession;

public class StandAloneGUIEnvironmentFactory implements GUIEnvironmentFactory {
	/**
	 * -1 means the property has not been read yet. The first call replaces it with one of the
	 * GUIEnvironment bandwidth constants, and this factory keeps that value from then on.
	 */
	private int mBandwidthSetting = -1;// Indicates the use setting for
										// bandwidth
	public GUIEnvironment getInstance(
		HttpSession session, 
		Locale clientLocale, 
		String applicationResourceBundle, 
		String resourceHost,
		String pathPrefix,
		int resourcePort,
		String resourceScheme
	) {
		MafletResourceUrlBuilder resourceUrlBuilder = null;
		try {
			resourceUrlBuilder =
				MafletResourceUrlBuilderFactoryHome.create().newInstance(
					resourceHost,
					pathPrefix,
					resourcePort,
					resourceScheme);
		} catch (MafletException e) {
			// A failed build is only printed, so a null builder is passed on and stored in any
			// environment created for this session.
			e.printStackTrace();
		}
		
		return getInstance(
			new StandaloneGUIMafletSession(session),
			resourceUrlBuilder,
			clientLocale,
			applicationResourceBundle);
	}

	public GUIEnvironment getInstance(
		MafletSession session,
		MafletResourceUrlBuilder resourceUrlBuilder,
		Locale clientLocale,
		String applicationResourceBundle)
	{
		GUIEnvironment guiEnv = null;
		try {
			if (-1 == mBandwidthSetting) {
				// The bandwidth property is read once, on first use
				String bandWidth = JASProperty.getProperty("WEB GUI", "bandwidth", "wide");
				// A missing property defaults to wide. Any value other than narrow or wide,
				// ignoring case, selects medium; "Medium" or a misspelling both do.
				if (bandWidth.equalsIgnoreCase("narrow")) {
					mBandwidthSetting = GUIEnvironment.BANDWIDTH_NARROW;
				} else if (bandWidth.equalsIgnoreCase("wide")) {
					mBandwidthSetting = GUIEnvironment.BANDWIDTH_WIDE;
				} else {
					mBandwidthSetting = GUIEnvironment.BANDWIDTH_MEDIUM;
				}
			}

			// If the attribute doesn't exist, create a new one
			guiEnv = (GUIEnvironment) session.getAttribute("COM_BRIVOZA_WEBGUI_ENV");
			// The client locale is applied only when the environment is created. A reused
			// environment keeps its earlier locale unless the login step below overrides it.
			if (null == guiEnv) {
				guiEnv = new StandAloneGUIEnvironment(applicationResourceBundle, resourceUrlBuilder);
				guiEnv.setResourceBundleLocale(clientLocale);
				
				session.setAttribute("COM_BRIVOZA_WEBGUI_ENV", guiEnv);
			}

			guiEnv.setBandwidthSize(mBandwidthSetting);
			
			// A LoginException is swallowed, so the environment keeps the locale it already had.
			try {
				Login login = Login.quickProcessLogin(session);
				
				if (login != null) {
					LoginEnvironment loginEnvironment = login.getLoginEnvironment();
					
					guiEnv.setResourceBundleLocale(
						loginEnvironment.getLocale());
					guiEnv.setRtlActive(
						loginEnvironment.getNetManager()
							.getUserPreference().getRtlLayout());
				}
			} catch (LoginException e) {
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The fallback environment has no URL builder and is not stored in the session, so the
			// next call tries the session lookup again.
			guiEnv = new StandAloneGUIEnvironment(applicationResourceBundle, null);
		}
		return guiEnv;
	}
}
