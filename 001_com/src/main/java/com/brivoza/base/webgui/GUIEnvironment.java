package com.brivoza.base.webgui;

import com.drarirex.e1.container.MafletResourceUrlBuilder;

/**
 * The GUI environment of the legacy widgets, kept in the login environment under
 * "COM_BRIVOZA_GUI_ENV". It is a com.brivoza.webgui.GUIEnvironment itself; subclasses (portal,
 * web client) override the device, color and language answers. The legacy widgets render their
 * com.brivoza.webgui counterparts with getNewGuiEnvironment(). Resources are served below "/share".
 */
public class GUIEnvironment extends com.brivoza.webgui.GUIEnvironment
{
	private com.brivoza.webgui.GUIEnvironment mNewGuiEnvironment = null;


	/**
	 * Creates an environment that builds its resource URLs with the given builder; a null
	 * builder is replaced by the default one.
	 */
	public GUIEnvironment(MafletResourceUrlBuilder aResourceUrlBuilder)
	{
		super(aResourceUrlBuilder);
	}


	/**
	 * Sets the environment of the request that the com.brivoza.webgui widgets render with.
	 */
	public void setNewGuiEnvironment(com.brivoza.webgui.GUIEnvironment aGuiEnvironment)
	{
		mNewGuiEnvironment = aGuiEnvironment;
	}


	/**
	 * Returns the environment the com.brivoza.webgui widgets render with: the one set with
	 * setNewGuiEnvironment, else this environment itself.
	 */
	public com.brivoza.webgui.GUIEnvironment getNewGuiEnvironment()
	{
		return null != mNewGuiEnvironment ? mNewGuiEnvironment : this;
	}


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




	public String createWebGUIImageUrl(String aImageFile)
	{
		return getResourceUrlBuilder().createUrl(aImageFile.startsWith("/") ? "/share" + aImageFile : "/share/" + aImageFile).toString();
	}


	public String createWebGUIJavaScriptUrl(String aJavaScriptFile)
	{
		return getResourceUrlBuilder().createUrl(aJavaScriptFile.startsWith("/") ? "/share/js" + aJavaScriptFile : "/share/js/" + aJavaScriptFile).toString();
	}
}
