package com.brivoza.runtime.base;

import com.brivoza.base.Color;
import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.datatypes.LogFont;
import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.resource.UserPreference;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.base.util.HTMLEncoder;
import com.brivoza.base.util.Statics;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.services.pathcode.AppsReleaseInfo;
import com.brivoza.jas.UserSession;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetManager;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.system.lib.JdeProperty;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKeyFactory;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecManager;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecRepository;
import com.drarirex.pt.e1.base.metadata.dataAccess.SpecAccessBase;
import com.drarirex.pt.e1.base.metadata.dataAccess.report.RDASPECPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.rda.IRDA;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;

import java.io.File;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

public class Util 
{
	private static E1Logger sE1Logger = JdeLog.getE1Logger(Util.class.getName());

	/**
	 * Point sizes whose index + 1 is the HTML font size 1 to 7 returned by resolveFontSize. The
	 * values must stay in ascending order for that search.
	 */
	private static final int[] FONTSIZEMAP =
	{
	8, //index 0
	10, 12, 14, 18, 24,
	36 //index 6
	};
	
	/**
	 * Event id to display text, filled once in the static initializer and only read afterwards.
	 * The -1 entry is the fallback used by getEventText.
	 */
	private static HashMap sEventText = new HashMap();
	
	static
	{
		sEventText.put(new Integer(-1), "Undefined event name");
		sEventText.put(new Integer(0), "Button clicked");
		sEventText.put(new Integer(0x624), "Post Button Clicked - Inline");
		sEventText.put(new Integer(0x61b), "Post Button Clicked");
		sEventText.put(new Integer(0x100),"Control is Entered");
		sEventText.put(new Integer(0x622),"Control is Exited");
		sEventText.put(new Integer(0x200),"Control Exited/Changed-Asynch");
		sEventText.put(new Integer(0x623),"Control Exited/Changed-Inline");
		sEventText.put(new Integer(0x62a),"Visual Assist Button Clicked");
		sEventText.put(new Integer(0x62b),"Post Visual Assist Clicked");
		sEventText.put(new Integer(0x110),"Dialog is Initialized");
		sEventText.put(new Integer(0x600),"Post Dialog is Initialized");
		sEventText.put(new Integer(0x61a),"End Dialog");
		sEventText.put(new Integer(0x434),"Clear Screen Before Add");
		sEventText.put(new Integer(0x620),"Clear Screen After Add");
		sEventText.put(new Integer(0x601),"Grid Record is Fetched");
		sEventText.put(new Integer(0x605),"Last Grid Record Has Been Read");
		sEventText.put(new Integer(0x60f),"Add Record to DB - Before");
		sEventText.put(new Integer(0x610),"Add Record to DB - After");
		sEventText.put(new Integer(0x611),"Update Record to DB - Before");
		sEventText.put(new Integer(0x612),"Update Record to DB - After");
		sEventText.put(new Integer(0x604),"Write Grid Line-Before");
		sEventText.put(new Integer(0x61f),"Write Grid Line-After");
		sEventText.put(new Integer(0x606),"Add Grid Rec to DB - Before");
		sEventText.put(new Integer(0x607),"Add Grid Rec to DB - After");
		sEventText.put(new Integer(0x608),"All Grid Recs Added to DB");
		sEventText.put(new Integer(0x609),"Update Grid Rec to DB-Before");
		sEventText.put(new Integer(0x60a),"Update Grid Rec to DB-After");
		sEventText.put(new Integer(0x60b),"All Grid Recs Updated to DB");
		sEventText.put(new Integer(0x60c),"Delete Grid Rec Verify-Before");
		sEventText.put(new Integer(0x60d),"Delete Grid Rec Verify-After");
		sEventText.put(new Integer(0x60e),"Delete Grid Rec from DB-Before");
		sEventText.put(new Integer(0x617),"Delete Grid Rec from DB-After");
		sEventText.put(new Integer(0x618),"All Grid Recs Deleted from DB");
		sEventText.put(new Integer(0x619),"Add Last Entry Row to Grid");
		sEventText.put(new Integer(0x61c),"Double Click on Row Header");
		sEventText.put(new Integer(0x61d),"Set Focus on Grid");
		sEventText.put(new Integer(0x61e),"Kill Focus on Grid");
		sEventText.put(new Integer(0x62e),"Row is Entered");
		sEventText.put(new Integer(0x2698),"Row is Exited");
		sEventText.put(new Integer(0x268e),"Row is Exit & Changed - Inline");
		sEventText.put(new Integer(0x26a7),"Row is Exit & Changed - Asynch");
		sEventText.put(new Integer(0x2679),"Tab Page is Selected");
		sEventText.put(new Integer(0x267a),"Tab Page is Initialized");
		sEventText.put(new Integer(0x2678),"Tab Page is Unselected");
		sEventText.put(new Integer(0x268d),"Col is Exited");
		sEventText.put(new Integer(0x268f),"Col Exited & Changed - Inline");
		sEventText.put(new Integer(0x26a8),"Col Exited & Changed - Asynch");
		sEventText.put(new Integer(0x2687),"Visual Assist Button Clicked");
		sEventText.put(new Integer(0x2686),"Post Visual Assist Clicked");
		sEventText.put(new Integer(0x2684),"Grid Column Clicked");
		sEventText.put(new Integer(0x2680),"Grid Cell Display Changed");
		sEventText.put(new Integer(0x263b),"Tree-Node Level Changed");
		sEventText.put(new Integer(0x263d),"Tree - Drag Over Node");
		sEventText.put(new Integer(0x263e),"Tree - Cancel Drag Drop");
		sEventText.put(new Integer(0x263f),"Tree - End Drag Drop Operation");
		sEventText.put(new Integer(0x2640),"Tree - Begin Drag Operation");
		sEventText.put(new Integer(0x2642),"Kill Focus on Control");
		sEventText.put(new Integer(0x2643),"Set Focus on Control");
		sEventText.put(new Integer(0x2644),"Tree Node Is Collapsing");
		sEventText.put(new Integer(0x2645),"Tree Node Is Expanding");
		sEventText.put(new Integer(0x2646),"Tree Node Selection Change");
		sEventText.put(new Integer(0x2647),"Tree Node Is Deleted");
		sEventText.put(new Integer(0x2634),"Tree Node Indent Verify Before");
		sEventText.put(new Integer(0x2633),"Tree Node Outdent Verify Before");
		sEventText.put(new Integer(0x2632),"Tree Node Indented");
		sEventText.put(new Integer(0x2631),"Tree Node Outdented");
		sEventText.put(new Integer(0x2638),"Tree Node Move Up Verify Before");
		sEventText.put(new Integer(0x2637),"Tree Node Move Down Verify Before");
		sEventText.put(new Integer(0x2636),"Tree Node Moved Up");
		sEventText.put(new Integer(0x2635),"Tree Node Move Down");
		sEventText.put(new Integer(0x2630),"Tree Node Bitmap Clicked");
		sEventText.put(new Integer(0x630),"Get Custom Tree Node");
		sEventText.put(new Integer(0x25e3),"Tree Node Selected");
		sEventText.put(new Integer(0x25e2),"Tree Node Is Expanding");
		sEventText.put(new Integer(0x25e1),"Tree Node Is Collapsing");
		sEventText.put(new Integer(0x25e0),"Doubl Click on Leaf Node");
		sEventText.put(new Integer(0x25df),"Tree Node Is Deleted");
		sEventText.put(new Integer(0x626),"Media Objects - Form def");
		sEventText.put(new Integer(0x627),"Media Objects - Row def");
		sEventText.put(new Integer(0x636),"Post Commit");
		sEventText.put(new Integer(0x637),"Post Button Click - Asynch");
		sEventText.put(new Integer(0x639),"Notified By Child");
		sEventText.put(new Integer(0x63a),"Enter SubForm");
		sEventText.put(new Integer(0x63b),"Leave SubForm");
		sEventText.put(new Integer(0x63c),"Row Selected");
		sEventText.put(new Integer(0x63d),"Notified By Parent");
		sEventText.put(new Integer(0x648),"Column Selection Changed");
		sEventText.put(new Integer(0x64c),"Wizard: Subform is Initialzied");
		sEventText.put(new Integer(0x64d),"Wizard: Subform is Entered");
		sEventText.put(new Integer(0x64e),"Wizard:Post Subform is Entered");
		sEventText.put(new Integer(0x64f),"Wizard:Validate Subform");
		sEventText.put(new Integer(0x650),"Wizard: Subform is Exited");
		sEventText.put(new Integer(0x653),"Wizard: Save For Reentry");
		sEventText.put(new Integer(0x654),"Wizard is Initialized");
		sEventText.put(new Integer(0x655),"Post Wizard is Initialized");
		sEventText.put(new Integer(0x656),"Wizard Page Exited-Before");
		sEventText.put(new Integer(0x657),"Wizard Page Exited-After");
		sEventText.put(new Integer(0x658),"Wizard is Exited");
		sEventText.put(new Integer(0x659),"Wizard is Finished-Before");
		sEventText.put(new Integer(0x65a),"Wizard is Finished-After");
		sEventText.put(new Integer(0x64a),"Row is Unselected");
		sEventText.put(new Integer(0x649),"Post Button Clicked - Async");		
		sEventText.put(new Integer(0x647),"Function Body");
		sEventText.put(new Integer(0x647),"Portlet is Initialized");
		sEventText.put(new Integer(0x645),"Portlet is Exited");
		sEventText.put(new Integer(0x644),"Preferences Applied");
		sEventText.put(new Integer(0x643),"Post Add Activity Button Clicked");		
		sEventText.put(new Integer(0x642),"Add Activity Button Clicked");	
		sEventText.put(new Integer(0x640),"Drill Into Timespan");
		sEventText.put(new Integer(0x63f),"Drill Into Calendar Activity");
		sEventText.put(new Integer(0x63e),"Load Calendar Activity");
		sEventText.put(new Integer(0x638),"XAPI Subscribe Event");
		sEventText.put(new Integer(0x25dd),"Kill Focus on Tree");
		sEventText.put(new Integer(0x25de),"Set Focus on Tree");
		sEventText.put(new Integer(0x64b),"On Action (PSYNCH Mode)");
		sEventText.put(new Integer(0x65c),"Mouse is Hovered");
		sEventText.put(new Integer(0x65d),"Mouse is Hovered");
	}
	
	/**
	 * Retrieve a string from a resource bundle. If the string does not exist in the
	 * bundle, then the default value is returned.
	 * @param rb The resource bundle to use to look up the localized string.
	 * @param resource The name of the resource to retrieve.
	 * @param defaultString The default string to return if the resource does not exist in the bundle.
	 * @return The localized string specified by resource or the defaultString if does not exist in the bundle.
	 */
	public static String getBundleString(ResourceBundle rb, String resource, String defaultString) 
	{
		String str = defaultString;				
		try
		{
			// A missing key (MissingResourceException) and a null bundle or key are all caught, so
			// the default is returned and the failure is printed to stderr.
			str = rb.getString(resource);
		}
		catch (Exception e)
		{	
			System.err.println("Failed to get resource - " + e );
		}
		return str;
	}
	
	/**
	 * Retrieve a string from a resource bundle. If the string does not exist in the
	 * bundle, then the default value is returned. 
	 * <br>NOTE:  Substitution variables in the format {index} may also
	 * be appended to the String and have their values provided in the
	 * Object parameter that follows.  The {index} parameter will be replaced
	 * with arguments[index] from the Object array.  This parameter substitution
	 * occurs before the string is returned (either as the resource bundle value
	 * or the defaultString).  For a complete description see <code>MessageFormat</code>.
	 * @see java.text.MessageFormat
	 * @param rb The resource bundle to use to look up the localized string.
	 * @param resource The name of the resource to retrieve.
	 * @param defaultString The default string to return if the resource does not exist in the bundle.
	 * @param arguments
	 * @return The localized string specified by resource or the defaultString if does not exist in the bundle.
	 */
	public static String getBundleString(ResourceBundle rb, String resource, String defaultString, String[] arguments) 
	{
		String str = defaultString;				
		try
		{
			str = rb.getString(resource);
		}
		catch (Exception e)
		{	
			System.err.println("Failed to get resource - " + e );
		}
		// The format is applied to both the bundle value and the default string. MessageFormat
		// treats a single quote as a quoting character, so literal apostrophes in either text must
		// be doubled.
		return MessageFormat.format(str,arguments);
	}
	
	/**
	 * Returns the operation of the bitwise AND such that
	 * returned = b1 AND b2.
	 * @param b1
	 * @param b2
	 * @return boolean - true if bits are set.
	 */
	public static boolean BitTest(int b1, int b2) 
	{
		// True when b1 and b2 share any bit, not necessarily all of them. BitTest(0x6, 0x3) is
		// true.
		return ((b1&b2) != 0);
	}
	public static boolean BitTest(int b1, long b2) 
	{
		// The long is cast to int, so only the low 32 bits of b2 are tested. For example, b2 =
		// 0x100000000L tests as 0 and returns false.
		return ((b1&(int)b2) != 0);
	}
	public static int BitSet(int b1, int b2) 
	{
		return (b1|b2);
	}
	public static int BitRemove(int b1, int b2) 
	{
		// Clears the bits of b2 in b1, so BitRemove(0x7, 0x2) = 0x5.
		return (b1&~b2);
	}
	
	public static String getEventText(int eventKey) 
	{
		// Unknown event ids fall back to the text stored under -1.
		Integer key = new Integer(eventKey);
		if (sEventText.get(key)!= null)
		{
			return (String)sEventText.get(key);
		}
		return (String)sEventText.get(new Integer(-1));		
	}
	
	
	/**
	 * Return a String of the specified 'char' of length = 'length'
	 * @param pad
	 * @param length
	 * @return
	 */
	public static String createPad(char pad, int length)
	{
		String padString = null;
		// A negative length throws NegativeArraySizeException; zero gives an empty string.
		char padCharArray[] = new char[length];
		for (int i=0; i<length; i++)
		{
			padCharArray[i] = pad;
		}	
		padString = new String(padCharArray);
		return padString;
	}
	
	/**
	 * Create the date format string from the user preference
	 * @param userPref the user preference
	 * @return string such as "MM/dd/yy"
	 */
	public static String dateFormat(UserPreference userPref)
	{
		// A null or empty separator becomes "/", and "*" means a space. An empty format code
		// becomes MDY. E yields a four-digit year and Y a two-digit one, so DME with "-" gives
		// "dd-MM-yyyy". An unrecognized code returns an empty pattern.
		String dateSep = userPref.getDateSeparator();
		String yearMonthDay = userPref.getDateFormat();
		if (dateSep == null || dateSep.length() == 0)
		{
			dateSep = "/";		// use default
		}
		if (dateSep.equals("*"))
		{
			dateSep = " ";
		}
		if  (yearMonthDay == null || yearMonthDay.length() == 0)
		{
			yearMonthDay = "MDY";
		}
		StringBuffer sb = new StringBuffer(14);
		if (yearMonthDay.equals("DME"))
		{
			sb.append("dd").append(dateSep).append("MM").append(dateSep).append("yyyy");
		}
		else if (yearMonthDay.equals("DMY"))
		{
			sb.append("dd").append(dateSep).append("MM").append(dateSep).append("yy");
		}
		else if (yearMonthDay.equals("EMD"))
		{
			sb.append("yyyy").append(dateSep).append("MM").append(dateSep).append("dd");
		}
		else if (yearMonthDay.equals("MDE"))
		{
			sb.append("MM").append(dateSep).append("dd").append(dateSep).append("yyyy");
		}
		else if (yearMonthDay.equals("MDY"))
		{
			sb.append("MM").append(dateSep).append("dd").append(dateSep).append("yy");
		}
		else if (yearMonthDay.equals("YMD"))
		{
			sb.append("yy").append(dateSep).append("MM").append(dateSep).append("dd");
		}
		return sb.toString();
	}
	
	/**
	 * Builds the date string given the date and the user's date format preference
	 * @param date the date to format
	 * @param userPref the user preference
	 * @return string such as "08/10/02"
	 */
	public static String sqlDate2String(SqlDate date, UserPreference userPref)
	{
		// A new SimpleDateFormat is created per call because instances are not thread-safe. An
		// unrecognized date format code yields an empty pattern and therefore an empty result.
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat(userPref));
		return sdf.format(date);
	}
	
	/**
	 * Returns the given int interpreted as an unsigned 32 bit value.
	 * @param i
	 * @return
	 */
	public static long int2long(int i )
	{
		long l = 0;
		// The mask widens the value without sign extension: -1 becomes 4294967295.
		l = (i & 0xFFFFFFFFL);
		return l;	
	}
	
    /**
     * Convert a VA form name to the static type value used by the DD System.
     * <p>
     * @param vaFormName String
     * @return byte The VA type associated with the given form name.
     */
    public static byte convertVAFormName2VAType(String vaFormName)
	{				
		int vaType = 0;
		
		// Comparisons are case-sensitive, so "calendar" counts as a call form (3). Null or blank
		// names give 0.
		if ("CALCULATOR".equals(vaFormName))
		{
			vaType = 1;
		}
		else if ("CALENDAR".equals(vaFormName))
		{
			vaType = 2;
		}
		else if ("UTIME".equals(vaFormName))
		{
			vaType = 4;
		}
		else
		{
			// any other named form is a call form
			if (!Statics.isNullOrBlank(vaFormName))
			{
				vaType = 3;
			} 
		}		
		return (byte) vaType;
	}
	/**
	 * Returns the hex string representation of the given color.
	 * <p>
	 * @param jcolor Color 
	 * @return String
	 */
	public static String getHexColor(Color jcolor)
	{
		return Statics.convertColorToHexString(jcolor);
	}
	
	public static int resolveFontSize(int logFontSize)
	{		
		// Negative heights are treated by their magnitude. Math.abs(Integer.MIN_VALUE) stays
		// negative, so that input yields 1.
		int fontSize = Math.abs(logFontSize);
		int actualSize = 1;
		if (FONTSIZEMAP != null)
		{
			// The loop stops before index 0, so any size below 10 gives 1. For example, 12 maps to
			// index 2 and returns 3, 40 returns 7, and 9 returns 1.
			for (int i=FONTSIZEMAP.length-1; i>0; i--)
			{
				if (fontSize >= FONTSIZEMAP[i])
				{
					actualSize = i + 1;
					break;
				}	
			}
		}
		return actualSize;
	}
	/**
	 * Creates the Color object representation of the font color.
	 * @param logFont		the font whose color is used
	 * @return Color		the color, or null if the font has no valid color
	 */
	public static Color createColor(LogFont logFont)
	{
		if (logFont == null)
		{
			return null;
		}	
		// A face name containing "default" in any case is replaced by the client default font when
		// one exists, so the color then comes from that font. getFontStyleString and the font
		// start methods instead match only the exact "Default".
		if (logFont.lfFaceName != null && logFont.lfFaceName.toLowerCase().indexOf("default") >= 0)
		{
			LogFont defaultLogFont = OWClient.getDefaultFont();
			if (defaultLogFont != null)
			{
				logFont = defaultLogFont;
			}
		}
		// A -1 in any channel means no color, so null is returned and callers skip color output.
		if (logFont.rColor == -1 || logFont.gColor == -1 || logFont.bColor == -1)
		{
			return null;
		}
		else
		return new Color(logFont.rColor, logFont.gColor, logFont.bColor);
			
	}	
	/**
	 * Get String describing font - no font descriptor blocks.
	 * @param font
	 * @return String	font info
	 */
	public static String getFontStyleString(LogFont font)
	{
		// lfFaceName must be non-null past this check, because its length is read next.
		if (font == null || "Default".equals(font.lfFaceName))		// do not apply default fonts
		{
			return "";
		}	
		StringBuffer sb = new StringBuffer(50);
		// Arial or Helvetica alone do not trigger output. Once color or size does trigger it, any
		// non-empty name, including those two, is still written as font-family.
		boolean isProperName = font.lfFaceName.length() != 0 && !"Arial".equals(font.lfFaceName) && !"Helvetica".equals(font.lfFaceName);
		boolean isValidColor = font.rColor != -1 && font.gColor != -1 && font.bColor != -1;		
		boolean isProperSize = font.lfHeight >= 8 && font.lfHeight != LogFont.DEFAULT_FONT.lfHeight;
		
		if (isProperName || isValidColor || isProperSize)
		{
			if (font.lfFaceName.length() > 0)
			{
				sb.append("font-family:");
				sb.append(font.lfFaceName).append(";");
			}	
			if (isProperSize)
			{
				sb.append("font-size:");
				sb.append(font.lfHeight).append("pt;");
			}	
			if (isValidColor)
			{
				// The output looks like "font-family:Tahoma;font-size:12pt; color:<hex>;". Sizes
				// below 8 or equal to the default height are left out.
				sb.append(" color:");
				sb.append(Statics.convertColorToHexString(font.rColor, font.gColor, font.bColor)).append(";");
			}	
			return sb.toString();
		}
		return "";
	}	
	/**
	 * Get the font string to be placed before the field value in an HTML table cell.  This is an alternative
	 * to getFontStyleString.
	 * @param font
	 * @return String	font info
	 */
	public static String getFontStartString(LogFont font)
	{				
		if (font == null || "Default".equals(font.lfFaceName))		// do not apply default fonts
		{
			return "";
		}	
		StringBuffer sb = new StringBuffer(50);
		boolean isProperName = font.lfFaceName.length() != 0 && !"Arial".equals(font.lfFaceName) && !"Helvetica".equals(font.lfFaceName);
		boolean isValidColor = font.rColor != -1 && font.gColor != -1 && font.bColor != -1;		
		// Here a size is emitted only when it is larger than the default height, unlike the >= 8
		// rule in the other two font methods. SIZE carries the raw lfHeight, not the 1 to 7 value
		// from resolveFontSize.
		boolean isProperSize = font.lfHeight > LogFont.DEFAULT_FONT.lfHeight;
		if (isProperName || isValidColor || isProperSize)
		{
			sb.append("<FONT");			
			if (isProperName)
			{
				sb.append(" NAME=").append(font.lfFaceName);
			}	
			if (isProperSize)
			{
				sb.append(" SIZE=").append(font.lfHeight);
			}	
			if (isValidColor)
			{
				sb.append(" COLOR=").append(getHexColor(new Color(font.rColor,font.gColor,font.bColor)));
			}
			else
			{
				// Whenever a FONT tag is written without a valid color, it forces black.
				sb.append(" COLOR=#000000");
			}	
			sb.append(">");
		}	
		// Style tags are added even when no FONT tag was opened. Only opening tags are produced;
		// the caller's closing string should close them in reverse order to keep the nesting.
		if (font.isItalic())
		{
			sb.append("<i>");
		}
		if (font.isBold())
		{
			sb.append("<b>");
		}
		if (font.isStrikeOut())
		{
			sb.append("<s>");
		}
		if (font.isUnderline())
		{
			sb.append("<u>");
		}
		return sb.toString();
	}
	/**
	 * Get the font string to be placed before the field value in an HTML table cell.
	 * 
	 * Uses quoted attributes and HTML 3.2 font sizes.
	 * 
	 * @param font
	 * @return String	contains font info.
	 */
	public static String getFontStartString32(LogFont font)
	{
		// Null or "Default" fonts give an empty string, including the style tags, unlike
		// getFontStartString.
		StringBuffer sb = new StringBuffer(50);
		if (font != null && !"Default".equals(font.lfFaceName))		// do not apply default fonts
		{
			boolean isProperName = font.lfFaceName.length() != 0 && !"Arial".equals(font.lfFaceName) && !"Helvetica".equals(font.lfFaceName);
			boolean isValidColor = font.rColor != -1 && font.gColor != -1 && font.bColor != -1;		
			boolean isProperSize = font.lfHeight >= 8 && font.lfHeight != LogFont.DEFAULT_FONT.lfHeight;
			if (isProperName || isValidColor || isProperSize)
			{
				sb.append("<FONT");			
				if (isProperName)
				{
					sb.append(" NAME=\"").append(font.lfFaceName).append("\"");
				}	
				if (isProperSize)
				{
					// Maps point heights onto HTML sizes 1 to 7, and size 1 is omitted. lfHeight 9
					// gives 1 and no SIZE attribute; 14 gives 4.
					int size = Util.resolveFontSize(font.lfHeight);	
					if (size > 1)
					{
					    sb.append(" SIZE=\"").append(Integer.toString(size)).append("\"");	
					}
				}	
				if (isValidColor)
				{
					sb.append(" COLOR=\"").append(getHexColor(new Color(font.rColor,font.gColor,font.bColor))).append("\"");
				}
				else
				{
					sb.append(" COLOR=\"#000000\"");
				}	
				sb.append(">");
			} 
			if (font.isItalic())
			{
				sb.append("<i>");
			}
			if (font.isBold())
			{
				sb.append("<b>");
			}
			if (font.isStrikeOut())
			{
				sb.append("<s>");
			}
			if (font.isUnderline())
			{
				sb.append("<u>");
			}
		}	
		return sb.toString();
	}
	/**
	 * If the length of the incoming byte array is 256, pack this array into a 257 array and set the last
	 * byte to a term byte (0) so it can be read into a UTF8 String.
	 * @param b byte array to be read into a UTF8 String
	 * @return byte array fixed to be read into a UTF8 String
	 */
	public static byte[] fixByteStream(byte[] b)
	{
		byte t[] = b;
		// Only a length of exactly 256 is extended. Any other length is returned as the same array
		// object. A null array throws.
		if (b.length == 256)
		{
			t =new byte[257];
			System.arraycopy(b, 0, t, 0, 256);
			// New arrays are zero-filled already; this assignment only makes the terminator
			// explicit.
			t[256] = 0;			
		}
		return t;
	}
	/**
	 * Returns a List of KeyDescription objects that represent the different comparisons
	 * types used for JH criteria. The List will differ based on the data type of the field
	 * described in the DDInfo object. The keys are the DB representation of the comparison
	 * and the descriptions are the UI version.
	 * @param dd DDInfo
	 */
	public static List getComparisonTypes(DDInfo dd, ResourceBundle rb, boolean multipleFixedValues)
	{
		ArrayList al = new ArrayList();
		String key = null;
		String desc = null;
		
		// dd must be non-null, and for type 2 its display rule must be non-null. Keys are the DB
		// values and descriptions are the display values, so "<>" shows as "!=". The list keeps
		// insertion order. Types 1, 9, 11 and 55 get ordered comparisons, type 2 gets string
		// comparisons, and any other type gets "=" only.
		switch (dd.getType())
		{
		case DataTypes.EVDT_CHAR:
		case DataTypes.EVDT_MATH_NUMERIC:
		case DataTypes.EVDT_JDEDATE:
		case DataTypes.EVDT_JDEUTIME:
			al.add(new KeyDescription("=", "="));
			al.add(new KeyDescription(">", ">"));
			al.add(new KeyDescription("<", "<"));
			al.add(new KeyDescription(">=", ">="));
			al.add(new KeyDescription("<=", "<="));
			al.add(new KeyDescription("<>", "!="));
			break;
		case DataTypes.EVDT_STRING:
			// Display rules starting with *RAB or UDC get only "=", contains and "<>".
			if (dd.getAS400DisplayRule().startsWith("*RAB") || dd.getAS400DisplayRule().startsWith("UDC"))
			{		
				al.add(new KeyDescription("=", "="));
				key = "contains";
				desc = getBundleString(rb, "JH_CONTAINS", "contains");
				al.add(new KeyDescription(key, desc));
				al.add(new KeyDescription("<>", "!="));
			}
			else
			{
				// With multiple fixed values, matches all and matches any come first, and starts
				// with and ends with are left out.
				if (multipleFixedValues)
				{
					key = "matches all";
					desc = getBundleString(rb, "JH_MATCHES_ALL", "matches all");
					al.add(new KeyDescription(key, desc));
					
					key = "matches any";
					desc = getBundleString(rb, "JH_MATCHES_ANY", "matches any");
					al.add(new KeyDescription(key, desc));				
					
				}
				al.add(new KeyDescription("=", "="));
				if (!multipleFixedValues)
				{
					key = "starts with";
					desc = getBundleString(rb, "JH_STARTS", "starts with");
					al.add(new KeyDescription(key, desc));			
					key = "ends with";
					desc = getBundleString(rb, "JH_ENDS", "ends with");
					al.add(new KeyDescription(key, desc));
				}
				key = "contains";
				desc = getBundleString(rb, "JH_CONTAINS", "contains");
				al.add(new KeyDescription(key, desc));				
				al.add(new KeyDescription("<>", "!="));
			}
			break;
		default:
			al.add(new KeyDescription("=", "="));
		}	
		return al;
	}
	/**
	 * Returns the localized string of the DB comparison type (dbStr).
	 * @param dbStr
	 * @return String
	 */
	public static String getComparisonTypeText(String dbStr, ResourceBundle rb)
	{
		// A null or unknown dbStr returns an empty string, because equals is called on the
		// literal.
		String txt = "";
		if ("=".equals(dbStr))
		{
			txt = getBundleString(rb, "JH_EQUALS", "equals");
		}
		else if ("starts with".equals(dbStr))
		{
			txt = getBundleString(rb, "JH_STARTS", "starts with");
		}
		else if ("ends with".equals(dbStr))
		{
			txt = getBundleString(rb, "JH_ENDS", "ends with");
		}
		else if ("contains".equals(dbStr))
		{
			txt = getBundleString(rb, "JH_CONTAINS", "contains");
		}
		else if ("<>".equals(dbStr))
		{
			txt = getBundleString(rb, "JH_NOTEQUAL", "does not equal");
		}
		else if ("<".equals(dbStr))
		{
			txt = getBundleString(rb, "JH_LESSTHAN", "less than");
		}
		else if (">".equals(dbStr))
		{
			txt = getBundleString(rb, "JH_GREATERTHAN", "greater than");
		}
		else if ("<=".equals(dbStr))
		{
			txt = getBundleString(rb, "JH_LTOREQUAL", "less than or equal to");
		}
		else if (">=".equals(dbStr))
		{
			txt = getBundleString(rb, "JH_GTOREQUAL", "greater than or equal to");
		}
		else if ("matches any".equals(dbStr))
		{
			txt = getBundleString(rb, "JH_MATCHES_ANY", "matches any");
		}
		else if ("matches all".equals(dbStr))
		{
			txt = getBundleString(rb, "JH_MATCHES_ALL", "matches all");
		}
		return txt;
	}
	/**
	 * Moves 'quantity' elements starting at fromIndex so that they start at toIndex.
	 * Does nothing if the indices are out of range.
	 * @param l
	 * @param fromIndex
	 * @param quantity
	 * @param toIndex
	 */
	public static void moveElementsInList(List l, int fromIndex, int quantity, int toIndex)
	{
		ArrayList tl = new ArrayList();
		// Both the source range and the destination range are checked against the original size,
		// so toIndex + quantity - 1 < size implies toIndex <= size - quantity, which is the size
		// after removal; every later insert is therefore in range. A quantity of zero or less
		// moves nothing. For example, [a,b,c,d,e] with fromIndex 1, quantity 2, toIndex 2 becomes
		// [a,d,b,c,e].
		if (l== null || fromIndex < 0 || toIndex < 0 || fromIndex+quantity-1 >= l.size() || toIndex+quantity-1 >= l.size())
		{
			return;
		}	
		for (int i=0; i<quantity; i++)
		{
			tl.add(l.get(fromIndex));
			// Removing at the same index each time works because later elements shift down after
			// each removal.
			l.remove(fromIndex);
		}
		// Inserting in reverse at one fixed index keeps the moved elements in their original
		// order.
		for (int i=quantity-1; i>=0; i--)
		{
			l.add(toIndex, tl.get(i));
		}	
	}
	/**
	 * Creates the identifier by joining the panel group id and the id with an underscore.
	 * @param pg String
	 * @param id String
	 * @return The id.
	 */
	public static String constructFullyQualifiedID(String pg, String id) 
	{
		StringBuffer sb = new StringBuffer(16);
		// A null pg or id is appended as the text "null".
		sb.append(pg).append('_').append(id);
		return sb.toString();
	}
	/**
	 * Fetches the data dictionary spec with the given name.
	 * @param nm
	 * @param dictName
	 * @return the DDInfo, or null if it could not be fetched
	 */
	public static DDInfo getDDInfo(NetManager nm, String dictName)
	{
		try
		{
			SpecReference specRef = new SpecReference(dictName, SpecType.DICT);
			// Only JASServiceException is caught; it is logged and null is returned.
			return (DDInfo)nm.getSpec(specRef, null, null ).getRecycledObject();
		}
		catch (JASServiceException jse)
		{
			sE1Logger.severe(JdeLogComponent.RUNTIME, "Unable to fetch Dict = " + dictName, null, null, jse);
		}
		return null;
	}
	
	/**
	 * Built once from the directory passed on the first call; appDir values on later calls are
	 * ignored. Keys are upper-cased file names, so lookups ignore case and return the name as
	 * stored on disk.
	 */
	private static HashMap sTreeImages = null;
	
	private static void buildTreeImageList(String appDirectory)
	{
		if (sTreeImages == null)
		{
			sTreeImages = new HashMap();
			File appImagesDirectory  = new File(appDirectory+"/img/res/treebmps");
			// list() returns null when the directory is missing or unreadable. The map then stays
			// empty but non-null, so it is never rebuilt.
			String[] fileNames = appImagesDirectory.list();
			if (fileNames != null)
			{
				for (int i=0; i<fileNames.length; i++)
				{
					sTreeImages.put(fileNames[i].toUpperCase(), fileNames[i]);
				}	
			}	
		}
	}
	
	private static String fixTreeImageName(String s)
	{		
		// Replaces the last four characters with ".gif". "Folder.BMP" becomes "FOLDER.GIF" if a
		// file with that upper-cased name exists; otherwise it becomes "Folder.gif".
		String gifName = s.substring(0,s.length() - 4) + ".gif";
		String existsName = (String)sTreeImages.get(gifName.toUpperCase());
		if (existsName != null)
		{
			gifName = existsName;
		}
		return gifName;
	}
	/**
	 * Converts a tree bitmap name to the gif name, using the case of the matching file
	 * in the tree image directory when one exists.
	 * @param s
	 * @param appDir
	 * @return
	 */
	public static String convertTreeBmpNameToGifName(String s, String appDir)
	{
		// The map is built before the length check so that fixTreeImageName can rely on it. At
		// least one character must precede ".bmp"; shorter names are returned unchanged.
		buildTreeImageList(appDir);
		int len = s.length();
		if (len < 5)
		{
			return s;
		}	
		String ext = s.substring(len - 4);
		if (ext.equalsIgnoreCase(".BMP"))
		{
			s = fixTreeImageName(s);
		}
		return s;
	}
	/**
	 * Returns an HTML text string in which the underscore is put under the specified hotkey 
	 * contained in the text string.
	 * 
	 * @param titleStr String - The raw text string.  
	 * @param hotkey Character - The hotkey to underline.
	 * @return String - In HTML format - UNDERLINE <u></u> : "<u>M</u>aintenance" 
	 */
	public static String convertToTitleWithHotkeyUnderscore(String titleStr, Character hotkey)
	{		
		return convertToTitleWithHotkeyUnderscore(titleStr, hotkey, false);
	}
	/**
	 * Returns an HTML text string in which the underscore is put under the specified hotkey 
	 * contained in the text string.
	 * 
	 * @param titleStr String - The raw text string.  
	 * @param hotkey Character - The hotkey to underline.
	 * @param doOutputEncoding boolean - Whether the text is HTML encoded.
	 * @return String - In HTML format - UNDERLINE <u></u> : "<u>M</u>aintenance" 
	 */
	public static String convertToTitleWithHotkeyUnderscore(String titleStr, Character hotkey, boolean doOutputEncoding)
	{		
		//if the title is null or blank then return the unaltered title
		if (Statics.isNullOrBlank(titleStr))
		{
			return titleStr;
		}
		
		StringBuffer sb = new StringBuffer(16);
		int hotkeyInt = -1;
		
		//if the hotkey is not null 
		if (hotkey!=null)
		{
			//convert the hotkey to lowercase to search if it is in the string
			char hotkeyChar = hotkey.charValue();
			hotkeyChar = Character.toLowerCase(hotkeyChar);
			// The first case-insensitive match is used, and the character keeps its original case
			// when underlined. For example, "Maintenance" with 'm' gives "<u>M</u>aintenance".
			hotkeyInt = titleStr.toLowerCase().indexOf(hotkeyChar);
		}
		
		//if the hotkey is found in the string; underline it
		if (hotkeyInt!=-1)
		{		 
			String temp = titleStr.substring(0,hotkeyInt);

			// Encode the text as HTML when requested.
			if (doOutputEncoding == true)
			{
				temp = HTMLEncoder.encode(temp);
			}
			sb.append(temp);
			sb.append("<u>");
			sb.append(titleStr.charAt(hotkeyInt));
			sb.append("</u>");
			
			if (hotkeyInt+1 < titleStr.length())
			{
				temp = titleStr.substring(hotkeyInt+1,titleStr.length());
				
				// Encode the text as HTML when requested.
				if (doOutputEncoding == true)
				{
					temp = HTMLEncoder.encode(temp);				
				}
				sb.append(temp);
			}
			titleStr = sb.toString();
		}

		// Encode the text as HTML when requested.
		else if (doOutputEncoding == true)
		{
			// With no hotkey match, the whole title is encoded when requested.
			titleStr = HTMLEncoder.encode(titleStr);
		}
		
		return titleStr;
	}
	
	/**
	 * Returns true if the current release is prior to E91.
	 * 
	 * 	uses the connection and user environment contained in the session.  
	 * 
	 * 
	 * @param oc OWClient
	 * @return boolean
	 * @throws JDBException
	 */
	public static boolean isPreE91Release(OWClient oc) throws JDBException
	{
		UserSession userSession = oc.getNetManager().getUserSession();
		return isPreE91Release( userSession.getLogicalConnection(), 
				userSession.getUserEnvironment() );
	}
	
	
	/**
	 * Returns true if the current release is prior to E91
	 * 
	 * uses the specified JDB and user enviroment
	 * 
	 * @param jdb JDBDatabaseAccess
	 * @param userEnvironment String
	 * @return boolean
	 * @throws JDBException
	 */
	public static boolean isPreE91Release( JDBDatabaseAccess jdb, String userEnvironment )
	throws JDBException
	{
		// A result below zero means the environment's release sorts before the given one.
		return AppsReleaseInfo.getSingleton().compareAppsRelease(jdb, userEnvironment, "E910") < 0;
	}
	
	/**
	 * Returns true if the current release is prior to E90.
	 * 
	 * 	uses the connection and user environment contained in the session.  
	 * 
	 * 
	 * @param oc OWClient
	 * @return boolean
	 * @throws JDBException
	 */
	public static boolean isPreE90Release(OWClient oc) throws JDBException
	{
		UserSession userSession = oc.getNetManager().getUserSession();
		return isPreE90Release( userSession.getLogicalConnection(), 
				userSession.getUserEnvironment() );
	}
	
	
	/**
	 * Returns true if the current release is prior to E90
	 * 
	 * uses the specified JDB and user enviroment
	 * 
	 * @param jdb JDBDatabaseAccess
	 * @param userEnvironment String
	 * @return boolean
	 * @throws JDBException
	 */
	public static boolean isPreE90Release( JDBDatabaseAccess jdb, String userEnvironment )
		throws JDBException
	{
		return AppsReleaseInfo.getSingleton().compareAppsRelease(jdb, userEnvironment, "E90") < 0;
	}
	
	/**
	 * Returns true if the current release is prior to E812.
	 * 
	 * uses the specified JDB and user enviroment
	 * 
	 * @param jdb JDBDatabaseAccess
	 * @param libl String
	 * @return boolean
	 * @throws JDBException
	 */
	public static boolean isPreE812Release(JDBDatabaseAccess jdb, String libl) throws JDBException
	{
		return AppsReleaseInfo.getSingleton().compareAppsRelease(jdb, libl, "E812" ) < 0;
	}
	/**
	 * Returns true if the current release is prior to E811.
	 * 
	 * this method uses the connection and user environment contained in the session.  
	 * 
	 * 
	 * @param le LoginEnvironment
	 * @return boolean
	 * @throws JDBException
	 */
	public static boolean isPreE811Release(LoginEnvironment le) throws JDBException
	{ 
		UserSession userSession = le.getNetManager().getUserSession();
		String envID = userSession.getUserEnvironment();
		return AppsReleaseInfo.getSingleton().compareAppsRelease(	userSession.getLogicalConnection(), envID, "E811") < 0;
	}
	
	public static boolean isAppRecoverySupported(LoginEnvironment le)
	{
		try
		{
			// App recovery needs E811 or later and an OWWEB AppRecovery property of "ALL" in any
			// case; the property defaults to "NONE". Any exception, including a failed release
			// lookup, is logged and yields false.
			if (Util.isPreE811Release(le))
			{
				return false;
			}
			return "ALL".equalsIgnoreCase(JdeProperty.getProperty("OWWEB" ,"AppRecovery", "NONE"));
		}
		catch (Exception e)
		{
			sE1Logger.severe(JdeLogComponent.RUNTIME, "Fail to check app release.", null, null, e);
			return false;
		}
	}
	
	public static boolean supportsXMLSpecs(JDBDatabaseAccess jdb, String userEnvironment)
	throws JDBException
	{
		if (isPreE812Release( jdb, userEnvironment ))
		{
			return false;
		}
		return true;
	}
	
	/**
	 * Caches, per environment, whether the R98305V template version exists. Access is guarded by
	 * synchronizing on the map itself. Entries are never removed, and failed lookups are not
	 * stored, so they are retried on the next call.
	 */
	private static Map sEnvSupportBVMap = new HashMap();
	
	public static boolean supportsRegularVersionsOnWeb(OWClient oc)
		throws JDBException
	{
		boolean supports = false;
		UserSession userSession = oc.getNetManager().getUserSession();
		String userEnvironment = userSession.getUserEnvironment();
		// Pre-E812 environments return false without reading or filling the cache.
		if (Util.supportsXMLSpecs(userSession.getLogicalConnection(), userEnvironment))
		{
			// The release of the current environment is E812 or later.
			synchronized(sEnvSupportBVMap)
			{
				if (sEnvSupportBVMap.containsKey(userEnvironment))
				{
					supports = ((Boolean)sEnvSupportBVMap.get(userEnvironment)).booleanValue();					
				}
				else
				{				
					JDESpecRepository repository = null;
					
					try
					{
						repository = JDESpecManager.getSingleton().connectToLocal(userSession.getJDBSession());
						SpecAccessBase repositoryAccessA = repository.getSpecAccess(JdeSpecType.RDASPEC);
						RDASPECPrimarySpecKey key = (RDASPECPrimarySpecKey) JDESpecKeyFactory.create(JdeSpecType.RDASPEC, 1);
						key.setReportName(new NID("R98305V"));
						key.setVersionName(IRDA.TEMPLATE_VERSION);
						// The environment counts as supporting regular versions when at least one
						// RDASPEC record matches R98305V at the template version.
						supports = (repositoryAccessA.count(key, 2) > 0);
						sEnvSupportBVMap.put(userEnvironment, (supports) ? Boolean.TRUE : Boolean.FALSE );
					
						if (sE1Logger.isDebug())
						{
							StringBuffer sb = new StringBuffer(286);
							sb.append("The package in the environment, ").append(userEnvironment);
							if (supports)
							{
								sb.append(", contains the R98305V object.  This environment");
								sb.append("supports regular batch versions on the web.");
							}
							else
							{
								sb.append(", does NOT contain the R98305V object.  This environment");
								sb.append("does NOT supports regular batch versions on the web.");
							}
							sE1Logger.debug(JdeLogComponent.RUNTIME, sb.toString(), null, null, null);
						}
					}
					catch (JDESpecException e)
					{
						sE1Logger.severe(JdeLogComponent.RUNTIME, 
								"Failed to determin if regular versions can run on the web.  Error : " + e.getMessage(),
								null,
								null,
								e);
						// Rethrown as JDBException to match the method signature. Nothing is
						// cached on this path.
						throw new JDBException(e);
					}
					finally
					{
						// A repository is opened only on a cache miss and is closed on every path,
						// including the exception path.
						if (repository != null)
						{
							repository.close();
							repository = null;
						}
					}
				}
			}
		}
		return supports;
	}
	
} // Util.java
