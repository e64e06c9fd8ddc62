package com.brivoza.base.webgui;

import java.util.List;

/**
 * Renders an HTML drop-down list (SELECT) from parallel lists of option keys and display texts.
 */
public class WebSelect
{
	/**
	 * Renders an enabled drop-down list.
	 *
	 * @param aEnvironment - the page GUI environment
	 * @param aTabIndex - the TABINDEX, or a negative value for none
	 * @param aName - the NAME of the SELECT
	 * @param aAccessibility - true writes a LABEL for screen readers before the list
	 * @param aTitle - the TITLE and label text, or null
	 * @param aID - the ID of the SELECT
	 * @param aWidth - the width in pixels, or a value below 1 for the natural width
	 * @param aSelectedIndex - the index of the selected option, or -1
	 * @param aKeys - the option values
	 * @param aDisplays - the option texts, in the order of aKeys
	 * @param aOtherAttributes - further attributes (event handlers), or null
	 * @param aSize - the number of visible rows
	 * @param aBackgroundColor - the background color, or null
	 */
	public static StringBuffer toStringBufferStaticEnabled(GUIEnvironment aEnvironment, short aTabIndex, String aName,
		boolean aAccessibility, String aTitle, String aID, int aWidth, int aSelectedIndex, List aKeys, List aDisplays,
		String aOtherAttributes, int aSize, String aBackgroundColor)
	{
		return toStringBufferStaticEnabled(aEnvironment, aTabIndex, aName, aAccessibility, aTitle, aID, aWidth,
			aSelectedIndex, aKeys, aDisplays, aOtherAttributes, aSize, aBackgroundColor, null);
	}


	/**
	 * Renders an enabled drop-down list with further CLASS names (aClassAttr, or null).
	 */
	public static StringBuffer toStringBufferStaticEnabled(GUIEnvironment aEnvironment, short aTabIndex, String aName,
		boolean aAccessibility, String aTitle, String aID, int aWidth, int aSelectedIndex, List aKeys, List aDisplays,
		String aOtherAttributes, int aSize, String aBackgroundColor, String aClassAttr)
	{
		return render(aEnvironment, aTabIndex, aName, aAccessibility, aTitle, aID, aWidth, aSelectedIndex, aKeys,
			aDisplays, aOtherAttributes, aSize, aBackgroundColor, aClassAttr, true);
	}


	/**
	 * Renders a disabled drop-down list.
	 */
	public static StringBuffer toStringBufferStaticDisabled(GUIEnvironment aEnvironment, String aName, String aID,
		boolean aAccessibility, String aTitle, int aWidth, int aSelectedIndex, List aKeys, List aDisplays, int aSize)
	{
		return toStringBufferStaticDisabled(aEnvironment, aName, aID, aAccessibility, aTitle, aWidth, aSelectedIndex,
			aKeys, aDisplays, aSize, null);
	}


	/**
	 * Renders a disabled drop-down list with further CLASS names (aClassAttr, or null).
	 */
	public static StringBuffer toStringBufferStaticDisabled(GUIEnvironment aEnvironment, String aName, String aID,
		boolean aAccessibility, String aTitle, int aWidth, int aSelectedIndex, List aKeys, List aDisplays, int aSize,
		String aClassAttr)
	{
		// A disabled list gets no tab index, no further attributes and no background color.
		return render(aEnvironment, (short) -1, aName, aAccessibility, aTitle, aID, aWidth, aSelectedIndex, aKeys,
			aDisplays, null, aSize, null, aClassAttr, false);
	}


	private static StringBuffer render(GUIEnvironment aEnvironment, short aTabIndex, String aName,
		boolean aAccessibility, String aTitle, String aID, int aWidth, int aSelectedIndex, List aKeys, List aDisplays,
		String aOtherAttributes, int aSize, String aBackgroundColor, String aClassAttr, boolean aEnabled)
	{
		if (null == aEnvironment)
		{
			throw new IllegalArgumentException("GUI Enviroment Cannot be NULL");
		}
		StringBuffer sb = new StringBuffer(com.brivoza.webgui.GUIEnvironment.STRINGBUFFER_MEDIUM);
		// An empty title counts as none, so no LABEL and no TITLE attribute are written.
		boolean hasTitle = null != aTitle && aTitle.length() > 0;
		// The LABEL points at the ID, so it is written only when an ID exists.
		if (aAccessibility && hasTitle && null != aID)
		{
			sb.append("<LABEL for=\"").append(aID).append("\" CLASS=\"accessibility\">").append(escape(aTitle)).append("</LABEL>");
		}
		sb.append("<SELECT");
		if (null != aName)
		{
			sb.append(" NAME=\"").append(aName).append('"');
		}
		if (null != aID)
		{
			sb.append(" ID=\"").append(aID).append('"');
		}
		if (aTabIndex >= 0)
		{
			sb.append(" TABINDEX=").append(aTabIndex);
		}
		if (hasTitle)
		{
			sb.append(" TITLE=\"").append(escape(aTitle)).append('"');
		}
		// SIZE is at least 1: 0 or a negative size renders SIZE=1.
		sb.append(" SIZE=").append(aSize < 1 ? 1 : aSize);
		// The textfield class always comes first; further names follow after a blank.
		sb.append(" CLASS=\"textfield");
		if (null != aClassAttr && aClassAttr.length() > 0)
		{
			sb.append(' ').append(aClassAttr);
		}
		sb.append('"');
		// STYLE is written only when it has content; width 120 and no color give
		// STYLE="width:120px;".
		if (aWidth > 0 || null != aBackgroundColor)
		{
			sb.append(" STYLE=\"");
			if (aWidth > 0)
			{
				sb.append("width:").append(aWidth).append("px;");
			}
			if (null != aBackgroundColor)
			{
				sb.append("background-color:").append(aBackgroundColor).append(';');
			}
			sb.append('"');
		}
		if (aEnvironment.isRtlActive())
		{
			sb.append(" DIR=rtl");
		}
		if (!aEnabled)
		{
			sb.append(" DISABLED");
		}
		if (null != aOtherAttributes && aOtherAttributes.length() > 0)
		{
			sb.append(' ').append(aOtherAttributes);
		}
		sb.append(">\n");
		// Null keys render an empty list; the number of options follows the keys, not the
		// displays.
		int count = null == aKeys ? 0 : aKeys.size();
		for (int i = 0; i < count; i++)
		{
			// When the display list is null or too short, the key is shown as the text; extra
			// displays are ignored.
			Object display = null != aDisplays && i < aDisplays.size() ? aDisplays.get(i) : aKeys.get(i);
			// A null key renders as the text "null".
			sb.append("<OPTION VALUE=\"").append(escape(String.valueOf(aKeys.get(i)))).append('"');
			// An index of -1, or any index outside the list, selects no option.
			if (i == aSelectedIndex)
			{
				sb.append(" SELECTED");
			}
			sb.append('>').append(escape(String.valueOf(display))).append("</OPTION>\n");
		}
		sb.append("</SELECT>");
		return sb;
	}


	private static String escape(String aText)
	{
		// Escapes the four characters that matter in text and double-quoted attribute values; a
		// single quote is kept as it is.
		StringBuffer sb = new StringBuffer(aText.length());
		for (int i = 0; i < aText.length(); i++)
		{
			char c = aText.charAt(i);
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
