/*
 * Holds one user's display preferences: language, company, date and decimal formats, version
 * prefix, currency, country, time zone and format, right-to-left layout, a DST rule and
 * accessibility mode. Some getters fill in defaults. The date separator, locale-based decimal
 * format and country getters write the result back into the field. The two time getters parse the
 * stored string and fall back to fixed constants without changing it. Accessibility mode is the
 * only field with a setter.
 */
package com.brivoza.jas.services.userpref;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class UserDisplayPrefInfo
{
    /**
     * Returned by getTimeFormat when the stored string is null, empty or not an integer.
     */
    public static final int DEFAULT_SYSTEM_TIME_FORMAT = 24;
    /**
     * Returned by getUserTimeZone when the stored string is null, empty or not an integer.
     */
    public static final int DEFAULT_SYSTEM_TIME_ZONE = 26;
    /**
     * A single space rather than an empty string, so getCountry never returns an empty value.
     */
    public static final String DEFAULT_COUNTRY = " ";
    
    private String user;
    private String language;
    private String company;
    private String dateFormat;
    private String dateSeparator;
    private String decimalFormat;
    private String versionPrefix;
    private String currencySymbol;
    private String country;
    private String timeZone;
    private String timeFormat;
    private boolean rtlLayout;
    private String  dstRule;
    private boolean accessibilityMode;

    public UserDisplayPrefInfo( String user, String language, String company, 
                                String dateFormat, String dateSeparator, String decimalFormat, 
                                String versionPrefix, String currencySymbol, String country,
                                String timeZone, String timeFormat, boolean rtlLayoutPref,
                                String dstRule, boolean accessibilityMode )
    {
        this.user = user;
        this.language = language;
        this.company = company;
        this.dateFormat = dateFormat;
        this.dateSeparator = dateSeparator;
        this.decimalFormat = decimalFormat;
        this.versionPrefix = versionPrefix;
        this.currencySymbol = currencySymbol;
        this.country = country;
        this.timeZone = timeZone;
        this.timeFormat = timeFormat;
        this.rtlLayout = rtlLayoutPref;
        this.dstRule = dstRule;
        this.accessibilityMode = accessibilityMode;
    }

    public String getUser()
    {
        return user;
    }

    public String getLanguage()
    {
        return language;
    }
    
    public boolean getRtlLayout() {
    	return rtlLayout;
    }
    
    public String getDstRule() {
    	return dstRule;
    }

    public String getCompany()
    {
        return company;
    }

    public String getDateFormat()
    {
        return dateFormat;
    }

    public String getDateSeparator()
    {
        // Replaces "*" with a single space in the field itself, so later calls, equals and
        // hashCode see the space. Example: stored "*" returns " "; stored "/" is returned
        // unchanged.
        if ( dateSeparator.equalsIgnoreCase("*") )
        {
            dateSeparator = " ";
        }

        return dateSeparator;
    }

    public String getDecimalFormat( Locale locale )
    {
        // When nothing is stored, the decimal separator of the given locale is taken from
        // DecimalFormatSymbols and saved in the field, so the locale of the first such call
        // sticks. A zero char falls back to '.'. Example: an empty value with Locale.GERMANY gives
        // ",", and later calls with any locale also return ",".
        if ( decimalFormat == null || decimalFormat.length() == 0 )
        {
            char c = new DecimalFormatSymbols( locale ).getDecimalSeparator();
            decimalFormat = String.valueOf( c != 0 ? c : '.' );
        }
        return decimalFormat;
    }

    /**
     * Returns the raw stored value without the locale fallback, so it can still be empty if the
     * locale overload has not run.
     */
    public String getDecimalFormat()
    {
        return decimalFormat;
    }

    public String getVersionPrefix()
    {
        return versionPrefix;
    }

    public String getCurrencySymbol()
    {
        return currencySymbol;
    }

    public String getCountry()
    {
        // Null or empty becomes DEFAULT_COUNTRY and is saved back; a value that was all spaces
        // before the factory's trim ends up as " " here.
        if ( country == null || country.length() == 0 )
        {
            country = DEFAULT_COUNTRY;
        }
        return country;
    }
    
    /**
     * Parses the stored string as a decimal int and leaves the field as is. Example: "5" gives 5,
     * while "", null or "x" give DEFAULT_SYSTEM_TIME_ZONE.
     */
    public int getUserTimeZone()
    {
        if ( timeZone == null || timeZone.length() == 0 ) 
            return DEFAULT_SYSTEM_TIME_ZONE; 
        try
        {
            return Integer.parseInt( timeZone );
        }
        catch( NumberFormatException e )
        {
            return DEFAULT_SYSTEM_TIME_ZONE;
        }
    }
    
    /**
     * Same rules as getUserTimeZone with DEFAULT_SYSTEM_TIME_FORMAT as the fallback: "8" gives 8,
     * while "abc" gives 24.
     */
    public int getTimeFormat()
    {
        if ( timeFormat == null || timeFormat.length() == 0 ) return DEFAULT_SYSTEM_TIME_FORMAT; 
        try
        {
            return Integer.parseInt( timeFormat );
        }
        catch( NumberFormatException e )
        {
            return DEFAULT_SYSTEM_TIME_FORMAT;
        }
    }

    public boolean equals( Object obj )
    {
        if( obj == this )
            return true;
        if( !(obj instanceof UserDisplayPrefInfo) )
            return false;

        UserDisplayPrefInfo that = (UserDisplayPrefInfo)obj;

        // Every string field is compared with equals on this object's value, so each must be
        // non-null; the two booleans are compared directly.
        return user.equals( that.user ) &&
               company.equals( that.company ) &&
               language.equals( that.language ) &&
               dateFormat.equals( that.dateFormat ) &&
               dateSeparator.equals( that.dateSeparator ) &&
               decimalFormat.equals( that.decimalFormat ) && 
               country.equals( that.country ) &&
               currencySymbol.equals( that.currencySymbol ) && 
               versionPrefix.equals( that.versionPrefix ) && 
               timeFormat.equals( that.timeFormat ) && 
               timeZone.equals( that.timeZone ) && 
               rtlLayout == that.rtlLayout &&
               dstRule.equals( that.dstRule ) &&
               accessibilityMode == that.accessibilityMode;
    }

    public int hashCode()
    {
        // Uses the same 17/37 fold, with each boolean folded in as the hash of "1" or "0". The
        // strings come in a different order than in equals, but both cover the same 14 fields, so
        // equal objects still hash alike.
        int calcHashCode = 17;
        calcHashCode = 37 * calcHashCode + user.hashCode();
        calcHashCode = 37 * calcHashCode + company.hashCode();
        calcHashCode = 37 * calcHashCode + language.hashCode();
        calcHashCode = 37 * calcHashCode + dateFormat.hashCode();
        calcHashCode = 37 * calcHashCode + dateSeparator.hashCode();
        calcHashCode = 37 * calcHashCode + decimalFormat.hashCode();
        calcHashCode = 37 * calcHashCode + versionPrefix.hashCode();
        calcHashCode = 37 * calcHashCode + timeFormat.hashCode();
        calcHashCode = 37 * calcHashCode + timeZone.hashCode();
        calcHashCode = 37 * calcHashCode + currencySymbol.hashCode();
        calcHashCode = 37 * calcHashCode + country.hashCode();
        if(rtlLayout)
            calcHashCode = 37 * calcHashCode + "1".hashCode();
        else
            calcHashCode = 37 * calcHashCode + "0".hashCode();
        calcHashCode = 37 * calcHashCode + dstRule.hashCode();
        if(accessibilityMode)
        	calcHashCode = 37 * calcHashCode + "1".hashCode();
        else
        	calcHashCode = 37 * calcHashCode + "0".hashCode();
        return calcHashCode;
    }

    /**
     * @return Returns the accessibilityMode.
     */
    public boolean isAccessibilityMode() {
        return accessibilityMode;
    }

    /**
     * @param accessibilityMode The accessibilityMode to set.
     */
    public void setAccessibilityMode(boolean accessibilityMode) {
        // The value takes part in equals and hashCode, so changing it changes both results.
        this.accessibilityMode = accessibilityMode;
    }
}
