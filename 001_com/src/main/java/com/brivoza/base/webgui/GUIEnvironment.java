package com.brivoza.base.webgui;

import com.drarirex.e1.container.MafletResourceUrlBuilder;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The GUI environment of the legacy widgets, kept in the login environment under
 * "COM_BRIVOZA_GUI_ENV". It is a com.brivoza.webgui.GUIEnvironment itself; subclasses (portal,
 * web client) override the device, color and language answers. The legacy widgets render their
 * com.brivoza.webgui counterparts with getNewGuiEnvironment(), itself a legacy environment.
 * Resources are served below "/share".
 */
public class GUIEnvironment extends com.brivoza.webgui.GUIEnvironment
{
	/**
	 * Null until set; getNewGuiEnvironment then answers with this environment itself.
	 */
	private GUIEnvironment mNewGuiEnvironment = null;


	/**
	 * Creates an environment that builds its resource URLs with the given builder; a null
	 * builder is replaced by the default one.
	 */
	public GUIEnvironment(MafletResourceUrlBuilder aResourceUrlBuilder)
	{
		super(aResourceUrlBuilder);
	}


	/**
	 * Sets the environment of the request that the com.brivoza.webgui widgets render with. An
	 * environment that is not a legacy one is wrapped, so the legacy callers can hold it.
	 */
	public void setNewGuiEnvironment(com.brivoza.webgui.GUIEnvironment aGuiEnvironment)
	{
		// A legacy instance is kept as it is and any other is wrapped, so the field always holds a
		// legacy type; null clears it.
		mNewGuiEnvironment = null == aGuiEnvironment || aGuiEnvironment instanceof GUIEnvironment
			? (GUIEnvironment) aGuiEnvironment : new NewGuiEnvironment(aGuiEnvironment);
	}


	/**
	 * Returns the environment the com.brivoza.webgui widgets render with: the one set with
	 * setNewGuiEnvironment, else this environment itself.
	 */
	public GUIEnvironment getNewGuiEnvironment()
	{
		return null != mNewGuiEnvironment ? mNewGuiEnvironment : this;
	}


	/**
	 * Same as setMafletResourceUrlBuilder, under the name the legacy callers use.
	 */
	public void setMafletResourceBuilder(MafletResourceUrlBuilder aResourceUrlBuilder)
	{
		setMafletResourceUrlBuilder(aResourceUrlBuilder);
	}


	/**
	 * Returns the folder of the shared images, for the resource URL builder: "/share/images/".
	 */
	public String getSharedImagesSubFolder()
	{
		return "/share/images/";
	}


	/**
	 * Same as getMafletResourceUrlBuilder, under the name the legacy callers use.
	 */
	public MafletResourceUrlBuilder getResourceUrlBuilder()
	{
		return getMafletResourceUrlBuilder();
	}


	/**
	 * Sets the right-to-left layout of the rendered pages.
	 */
	public void setRtlLayout(boolean aRtlLayout)
	{
		setRtlActive(aRtlLayout);
	}




	/**
	 * Adds a slash after "/share" only when the name has none, so "a.gif" and "/a.gif" both give
	 * "/share/a.gif".
	 */
	public String createWebGUIImageUrl(String aImageFile)
	{
		return getResourceUrlBuilder().createUrl(aImageFile.startsWith("/") ? "/share" + aImageFile : "/share/" + aImageFile).toString();
	}


	public String createWebGUIJavaScriptUrl(String aJavaScriptFile)
	{
		// Same rule below "/share/js": "x.js" and "/x.js" both give "/share/js/x.js".
		return getResourceUrlBuilder().createUrl(aJavaScriptFile.startsWith("/") ? "/share/js" + aJavaScriptFile : "/share/js/" + aJavaScriptFile).toString();
	}


	/**
	 * A legacy environment that answers everything from the com.brivoza.webgui environment it
	 * wraps, as getNewGuiEnvironment hands it on.
	 */
	private static class NewGuiEnvironment extends GUIEnvironment
	{
		private final com.brivoza.webgui.GUIEnvironment mEnv;

		NewGuiEnvironment(com.brivoza.webgui.GUIEnvironment aEnv)
		{
			// Starts with the wrapped environment's builder; afterwards every builder read and
			// write goes to the wrapped environment.
			super(aEnv.getMafletResourceUrlBuilder());
			mEnv = aEnv;
		}

		/**
		 * Every answer and setting goes to the wrapped environment, so changes made through this
		 * wrapper are seen by all holders of that environment.
		 */
		public String toString() { return mEnv.toString(); }
		public String getUserAgent() { return mEnv.getUserAgent(); }
		public boolean isDeviceFeatureSupported(int aFeature) { return mEnv.isDeviceFeatureSupported(aFeature); }
		public String getHexColorValue(int aColor) { return mEnv.getHexColorValue(aColor); }
		public void setResourceBundleName(String aName) { mEnv.setResourceBundleName(aName); }
		public String getResourceBundleName() { return mEnv.getResourceBundleName(); }
		public void setResourceBundleLocale(Locale aLocale) { mEnv.setResourceBundleLocale(aLocale); }
		public Locale getResourceBundleLocale() { return mEnv.getResourceBundleLocale(); }
		public ResourceBundle getResourceBundle() { return mEnv.getResourceBundle(); }
		public String getLanguageResouceBundleKey(int aId) { return mEnv.getLanguageResouceBundleKey(aId); }
		public String getLanguageResourceString(int aId) { return mEnv.getLanguageResourceString(aId); }
		public int getMaxTreeDepth() { return mEnv.getMaxTreeDepth(); }
		public int getMaxTabs() { return mEnv.getMaxTabs(); }
		/**
		 * URLs come from the wrapped environment, not from the "/share" rule of the outer class.
		 */
		public String createWebGUIImageUrl(String aImageFile) { return mEnv.createWebGUIImageUrl(aImageFile); }
		public String createWebGUIJavaScriptUrl(String aJavaScriptFile) { return mEnv.createWebGUIJavaScriptUrl(aJavaScriptFile); }
		public String getWebGUIJavaScriptUrl(String aJavaScriptFile) { return mEnv.getWebGUIJavaScriptUrl(aJavaScriptFile); }
		public StringBuffer getJavaScriptLink() { return mEnv.getJavaScriptLink(); }
		public StringBuffer getStyleSheetLink() { return mEnv.getStyleSheetLink(); }
		public void setStyleSheetLink(StringBuffer aLink) { mEnv.setStyleSheetLink(aLink); }
		public int getBandwidthSize() { return mEnv.getBandwidthSize(); }
		public void setBandwidthSize(int aSize) { mEnv.setBandwidthSize(aSize); }
		public boolean isRtlActive() { return mEnv.isRtlActive(); }
		public void setRtlActive(boolean aRtlActive) { mEnv.setRtlActive(aRtlActive); }
		public MafletResourceUrlBuilder getMafletResourceUrlBuilder() { return mEnv.getMafletResourceUrlBuilder(); }
		public void setMafletResourceUrlBuilder(MafletResourceUrlBuilder aBuilder) { mEnv.setMafletResourceUrlBuilder(aBuilder); }
		public boolean isAccessibilityMode() { return mEnv.isAccessibilityMode(); }
		public void setAccessibilityMode(boolean aMode) { mEnv.setAccessibilityMode(aMode); }
	}
}
