/*
 * Chooses an icon file name and extension for an application or report. A lazily created singleton
 * reads the classpath resource /icon_mapping.xml once into four maps: app id, app system code,
 * report id and report system code. A lookup first tries the item's own id, then its system code,
 * then falls back to a shared default icon. If the resource cannot be read or parsed, the error is
 * logged and the maps stay partly or wholly empty, so lookups fall through to the defaults.
 */
package com.brivoza.jas;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.XmlDocument;

import java.io.InputStream;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/*
 * This class takes care of mapping applications and reports to icons. Conversions are
 * primarily based on item names. In those cases where no name mapping is found,
 * system code mapping is used. The mapping is read from "icon_mapping.xml".
 */
public class IconDeterminer
{

	/**
	 * The leading slash makes getResourceAsStream search from the classpath root instead of this
	 * class's package.
	 */
	private final static String ICON_MAPPING_FILENAME = "/icon_mapping.xml";
	private final static String APP_MAPPING_TAGNAME = "app";
	private final static String APP_SYSCODE_MAPPING_TAGNAME = "appSysCode";
	private final static String REPORT_MAPPING_TAGNAME = "report";
	private final static String REPORT_SYSCODE_MAPPING_TAGNAME = "reportSysCode";
	private final static String APP_ID_ATTR_NAME = "appId";
	private final static String REPORT_ID_ATTR_NAME = "reportId";
	private final static String APP_SYSCODE_ATTR_NAME = "sysCode";
	/**
	 * Application and report system-code elements use the same attribute name.
	 */
	private final static String REPORT_SYSCODE_ATTR_NAME = "sysCode";
	/**
	 * The extension attribute is optional; addMappings uses png when it is missing or empty.
	 */
	private final static String ICON_ATTR_NAME = "iconFile";
	private final static String EXTENSION_ATTR_NAME = "extension";

	private final static String DEFAULT_APP_FILENAME = "default_app";
	private final static String DEFAULT_REPORT_FILENAME = "default_report";
	private final static String DEFAULT_USER_FOLDER_FILENAME = "default_user_folder";
	private final static String DEFAULT_TASK_FOLDER_FILENAME = "default_task_folder";
	private final static String DEFAULT_BROKEN_TASK_FILENAME = "default_broken_task";

	private final static String DEFAULT_ICON_EXTENSION = "png";

	/**
	 * Shared default instances are returned by reference to every caller; IconInfo has no setters,
	 * so callers cannot change them.
	 */
	public final static IconInfo DEFAULT_APP_ICON = new IconInfo(DEFAULT_APP_FILENAME, DEFAULT_ICON_EXTENSION);
	public final static IconInfo DEFAULT_REPORT_ICON = new IconInfo(DEFAULT_REPORT_FILENAME, DEFAULT_ICON_EXTENSION);
	public final static IconInfo DEFAULT_USER_FOLDER_ICON = new IconInfo(DEFAULT_USER_FOLDER_FILENAME, DEFAULT_ICON_EXTENSION);
	public final static IconInfo DEFAULT_BROKEN_TASK_ICON = new IconInfo(DEFAULT_BROKEN_TASK_FILENAME, DEFAULT_ICON_EXTENSION);
	public final static IconInfo DEFAULT_TASK_FOLDER_ICON = new IconInfo(DEFAULT_TASK_FOLDER_FILENAME, DEFAULT_ICON_EXTENSION);

	private static E1Logger sE1Logger = JdeLog.getE1Logger( IconDeterminer.class );
	/**
	 * Stays null until the first getIconForApp or getIconForReport call builds the instance.
	 */
	private static IconDeterminer sInstance = null;
	private HashMap<String, IconInfo> mAppIdMappings = null;
	private HashMap<String, IconInfo> mAppSysCodeMappings = null;
	private HashMap<String, IconInfo> mReportIdMappings = null;
	private HashMap<String, IconInfo> mReportSysCodeMappings = null;

	/**
	 * After the first build, callers return here without taking a lock; only callers that still
	 * see null go through the synchronized createInstance.
	 */
	private static IconDeterminer getInstance()
	{
		if(sInstance != null)
			return sInstance;

		return sInstance = createInstance();
	}

	private static synchronized IconDeterminer createInstance()
	{
		// The second check under the class lock stops two concurrent first callers from each
		// building and parsing a separate instance.
		if(sInstance != null)
			return sInstance;

		return sInstance = new IconDeterminer();
	}

	public static IconInfo getIconForApp(String appId, String sysCode)
	{
		return getInstance().privateGetIconForApp(appId, sysCode);
	}

	public static IconInfo getIconForReport(String reportId, String sysCode)
	{
		return getInstance().privateGetIconForReport(reportId, sysCode);
	}

	private IconDeterminer()
	{
		// The maps are created before parsing, so lookups still work with empty maps if reading
		// the file fails.
		mAppIdMappings = new HashMap<String, IconInfo>();
		mAppSysCodeMappings = new HashMap<String, IconInfo>();
		mReportIdMappings = new HashMap<String, IconInfo>();
		mReportSysCodeMappings = new HashMap<String, IconInfo>();
		mReportSysCodeMappings = new HashMap<String, IconInfo>();

		sE1Logger.debug(JdeLogComponent.JAS,
                         "Beginning processing of icon mapping.",
                         null, null, null);
		try
		{
			// Any exception while opening or parsing the resource is caught below, so construction
			// completes even without a usable file.
			InputStream stream = IconDeterminer.class.getResourceAsStream(ICON_MAPPING_FILENAME);
			Document doc = XmlDocument.createXmlDocument(stream, false);

			Object foo;

			// Each call fills one map in turn, so an exception part way through leaves the maps
			// already filled in place and the rest empty.
			addMappings(mAppIdMappings, doc, APP_MAPPING_TAGNAME, APP_ID_ATTR_NAME);
			addMappings(mAppSysCodeMappings, doc, APP_SYSCODE_MAPPING_TAGNAME, APP_SYSCODE_ATTR_NAME);
			addMappings(mReportIdMappings, doc, REPORT_MAPPING_TAGNAME, REPORT_ID_ATTR_NAME);
			addMappings(mReportSysCodeMappings, doc, REPORT_SYSCODE_MAPPING_TAGNAME, REPORT_SYSCODE_ATTR_NAME);
		}
		catch(Exception e)
		{
			sE1Logger.severe (JdeLogComponent.JAS,
										 "Exception when trying to read icon mapping from \""
										 + ICON_MAPPING_FILENAME +"\" in the Java classpath.",
										 null, null, e);
		}
		sE1Logger.debug(JdeLogComponent.JAS,
											 "Finished processing of icon mapping.",
											 null, null, null);
	}

	/**
	 * For every element with the given tag, splits the key attribute on commas and maps each part
	 * to a new IconInfo. For example, appId "P01012,P0092" with iconFile "addr" gives two entries,
	 * each mapping to addr and png. Parts are not trimmed, so "A, B" stores the key " B", and a
	 * later element with the same key overwrites an earlier one.
	 */
	private void addMappings (HashMap<String, IconInfo> mappings, Document doc, String tagName, String key)
	{
		NodeList nodes = doc.getElementsByTagName(tagName);
		for(int i = 0; i < nodes.getLength(); i++)
		{
			Element node = (Element) nodes.item(i);

			String keyAttr = node.getAttribute(key);
			String iconNameAttr = node.getAttribute (ICON_ATTR_NAME);
			String extensionAttr = node.getAttribute (EXTENSION_ATTR_NAME);

			// DOM getAttribute returns an empty string for a missing attribute, so the
			// empty-string test is the one that supplies the default here.
			if(extensionAttr == null || extensionAttr.equals ("") == true)
			{
				extensionAttr = DEFAULT_ICON_EXTENSION;
			}

			String [] keys = keyAttr.split (",");

			for(String k : keys)
			{
				mappings.put (k, new IconInfo (iconNameAttr, extensionAttr));
			}			
		}
	}

	/**
	 * A null argument skips its map. A mapped appId wins even when sysCode also has a mapping; an
	 * unmapped appId falls back to the system-code map, and then to DEFAULT_APP_ICON, so the
	 * result is never null.
	 */
	private IconInfo privateGetIconForApp (String appId, String sysCode)
	{
		if(appId != null)
		{
			IconInfo iconInfo = mAppIdMappings.get(appId);
			if (iconInfo != null) return iconInfo;
		}

		if(sysCode != null)
		{
			IconInfo iconInfo = mAppSysCodeMappings.get(sysCode);
			if (iconInfo != null) return iconInfo;
		}

		return DEFAULT_APP_ICON;
	}

	/**
	 * Follows the same order as the application lookup: report id, then system code, then
	 * DEFAULT_REPORT_ICON, and it never returns null.
	 */
	private IconInfo privateGetIconForReport (String reportId, String sysCode)
	{
		if(reportId != null)
		{
			IconInfo iconInfo = mReportIdMappings.get(reportId);
			if (iconInfo != null) return iconInfo;
		}

		if(sysCode != null)
		{
			IconInfo iconInfo = mReportSysCodeMappings.get(sysCode);
			if (iconInfo != null) return iconInfo;
		}

		return DEFAULT_REPORT_ICON;
	}
}
