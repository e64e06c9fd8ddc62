package com.brivoza.jas;

/*
 * This class specifies information about an icon file.
 */
public class IconInfo
{
	/**
	 * Base name and extension are held apart; the defaults use "png".
	 */
	private String mBasename;
	private String mExtension;

	public IconInfo (String basename, String extension)
	{
		mBasename = basename;
		mExtension = extension;
	}

	public String getBasename()
	{
		return mBasename;
	}

	public String getExtension()
	{
		return mExtension;
	}
}
