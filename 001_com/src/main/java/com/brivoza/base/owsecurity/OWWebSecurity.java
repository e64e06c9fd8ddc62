package com.brivoza.base.owsecurity;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Title:        Security class for WebObject system
 * Description:  This class holds all of the security information about
 * a given WebObject
 *
 */
public class OWWebSecurity implements Serializable {

	/**
	 * The keys below are plain strings shared by securityTable and securityFlags, so a type's
	 * entry and its flag use the same key.
	 */
	public static String SECURITY_TYPE_MEDIAOBJ = "MEDIAOBJ";
	public static String SECURITY_TYPE_APPLICATION = "APPLICATION";
	public static String SECURITY_TYPE_ACTION = "ACTION";
	public static String SECURITY_TYPE_COLUMNS = "COLUMNS";
	public static String SECURITY_TYPE_PROCESSINGOPT = "PROCESSINGOPT";
	public static String SECURITY_TYPE_HYPEREXIT = "HYPEREXIT";
	public static String SECURITY_TYPE_TABPAGE = "TABPAGE";
	public static String SECURITY_TYPE_EXCLUSIVEAPP = "EXCLUSIVEAPP";
	public static String SECURITY_TYPE_ACTIVE_ERA = "ACTIVE_ERA";
	public static String SECURITY_TYPE_PORTAL = "PORTAL";

	public static String SECURITY_TYPE_BUTTON = "BUTTON";
	public static String SECURITY_TYPE_LINK = "LINK";
	public static String SECURITY_TYPE_IMAGE = "IMAGE";
	public static String SECURITY_TYPE_TEXTBLOCK = "TEXTBLOCK";
	public static String SECURITY_TYPE_CHARTCONTROL = "CHARTCONTROL";
	public static String SECURITY_TYPE_E1PAGE = "E1PAGE";
	
	// Web Object Builder
	public static String SECURITY_TYPE_WOACTION = "ACTION";
	/**
	 * SECURITY_TYPE_WOACTION has the same value as SECURITY_TYPE_ACTION, so both names read and
	 * write the same entry and flag.
	 */
	public static String SECURITY_TYPE_WOVIEW = "VIEW";

	/**
	 * Maps a type key to its OWGenSecurity entry. An absent type has no key, and its getter
	 * returns null.
	 */
	private Hashtable securityTable = new Hashtable();
	/**
	 * Maps a type key to "0" or "1". It is kept apart from securityTable: storing an entry never
	 * sets a flag, and setting a flag never stores an entry.
	 */
	private Hashtable securityFlags = new Hashtable();
	/**
	 * Stays null until setBSVWTables is called.
	 */
	private Vector mBsvwTables = null;

	public OWWebSecurity() {
	}

	/**
	 * Leaves button, link, image, text block and chart control without entries.
	 */
	public OWWebSecurity( OWGenSecurity action , OWGenSecurity column , OWGenSecurity tab , OWGenSecurity exit , OWGenSecurity PO , OWGenSecurity exclusive , OWGenSecurity application ) {
		setOWWebSecurity(action,column,tab,exit,PO,exclusive,application,null,null,null,null,null);
	}

	public OWWebSecurity( OWGenSecurity action , OWGenSecurity column , OWGenSecurity tab , OWGenSecurity exit , OWGenSecurity PO , OWGenSecurity exclusive , OWGenSecurity application , OWGenSecurity button , OWGenSecurity link , OWGenSecurity image ) {
		setOWWebSecurity(action,column,tab,exit,PO,exclusive,application,button,link,image,null,null);
	}

	public OWWebSecurity( OWGenSecurity action , OWGenSecurity column , OWGenSecurity tab , OWGenSecurity exit , OWGenSecurity PO , OWGenSecurity exclusive , OWGenSecurity application , OWGenSecurity button , OWGenSecurity link , OWGenSecurity image , OWGenSecurity textblock , OWGenSecurity chartcontrol ) {
		setOWWebSecurity(action,column,tab,exit,PO,exclusive,application,button,link,image,textblock,chartcontrol);
	}

	/**
	 * Hashtable rejects null values, so each argument is checked first. A null argument leaves its
	 * type with no key instead of throwing. Only securityTable is filled here; no flags are set.
	 */
	private void setOWWebSecurity( OWGenSecurity action , OWGenSecurity column , OWGenSecurity tab , OWGenSecurity exit , OWGenSecurity PO , OWGenSecurity exclusive , OWGenSecurity application , OWGenSecurity button , OWGenSecurity link , OWGenSecurity image , OWGenSecurity textblock , OWGenSecurity chartcontrol ) {

		if( application != null ) {
			securityTable.put(SECURITY_TYPE_APPLICATION,application);
		}
		if( action != null ) {
			securityTable.put(SECURITY_TYPE_ACTION,action);
		}
		if( column != null ) {
			securityTable.put(SECURITY_TYPE_COLUMNS,column);
		}
		if( PO != null ) {
			securityTable.put(SECURITY_TYPE_PROCESSINGOPT,PO);
		}
		if( exit != null ) {
			securityTable.put(SECURITY_TYPE_HYPEREXIT,exit);
		}
		if( tab != null ) {
			securityTable.put(SECURITY_TYPE_TABPAGE,tab);
		}
		if( exclusive != null ) {
			securityTable.put(SECURITY_TYPE_EXCLUSIVEAPP,exclusive);
		}
		if( button != null ) {
			securityTable.put(SECURITY_TYPE_BUTTON, button);
		}
		if( link != null ) {
			securityTable.put(SECURITY_TYPE_LINK, link);
		}
		if( image != null ) {
			securityTable.put(SECURITY_TYPE_IMAGE, image);
		}
		if( textblock != null ) {
			securityTable.put(SECURITY_TYPE_TEXTBLOCK, textblock);
		}
		if( chartcontrol != null ) {
			securityTable.put(SECURITY_TYPE_CHARTCONTROL, chartcontrol);
		}
	}

	/**
	* Sets a security entry in the security table for the type specified
	 * @param type String type of security entry( MediaObject , Action , Column, TabPage, Hyperlink, PO or Exclusive )
	 * @param value OWGenSecurity containing the pertinent security information
	*/
	public void setSecurityControl( String type , OWGenSecurity value ) {
		// Replaces any earlier entry for the type. Hashtable throws NullPointerException if type
		// or value is null. This applies to every set...Security method below.
		securityTable.put( type , value );
	}

	/**
	* Returns a OWGenSecurity from the security table for the type specified
	 * @param type String key to security object to be retrieved
	 * @return OWGenSecurity object matching the type passed or null
	 */
	public OWGenSecurity getSecurityControl( String type ) {
		return( (OWGenSecurity) securityTable.get(type) );
	}

	/**
	 * Checks the security flags for a set flag of the type specified
	 * @param type String type of security to check
	 * @return boolean true if the flag for the type is set or false
	 */
	public boolean hasSecurityControlFlag( String type ) {
		// With no flags set, this returns false for any type, including a null type that
		// Hashtable.get would reject.
		if( securityFlags.isEmpty() ) {
			return(false);
		}
		String flag = (String) securityFlags.get(type);
		// Only setSecurityFlag writes this table, always as "0" or "1", so the first character
		// decides. A missing flag reads the same as "0".
		if( flag == null ) {
			return(false);
		}
		else if( flag.trim().charAt(0) == '1' ) {
			return(true);
		}
		else {
			return(false);
		}
	}

	/**
	 * Sets the security flag for a given type of security entry
	 * @param type String type of security entry( MediaObject , Action , Column, TabPage, Hyperlink, PO or Exclusive )
	 * @param value boolean indicating whether or not the security is present
	 */
	public void setSecurityFlag( String type , boolean value) {
		// Stored as "1" for true and "0" for false. hasSecurityControlFlag reads only the first
		// character.
		String flag = "0";
		if( value ) {
			flag = "1";
		}
		securityFlags.put(type,flag);
	}

	/**
	 * Convenience method for checking media object security
	 * @return boolean indicating the presence of media object security
	 */
	public boolean hasMediaObjectSecurity() {
		// Reads the flag only. It can return false even when getMediaObjectSecurity returns an
		// entry, and the reverse.
		return(hasSecurityControlFlag(SECURITY_TYPE_MEDIAOBJ));
	}
	/**
	 * Despite the has prefix, this boolean overload sets the flag. The same pattern holds for each
	 * has...(boolean) below.
	 */
	public void hasMediaObjectSecurity( boolean value ) {
		setSecurityFlag(SECURITY_TYPE_MEDIAOBJ,value);
	}

	public boolean hasActionSecurity() {
		return(hasSecurityControlFlag(SECURITY_TYPE_ACTION));
	}
	public void hasActionSecurity( boolean value ) {
		setSecurityFlag(SECURITY_TYPE_ACTION,value);
	}

	public boolean hasColumnSecurity() {
		return(hasSecurityControlFlag(SECURITY_TYPE_COLUMNS));
	}
	public void hasColumnSecurity( boolean value ) {
		setSecurityFlag(SECURITY_TYPE_COLUMNS,value);
	}

	public boolean hasTabSecurity() {
		return(hasSecurityControlFlag(SECURITY_TYPE_TABPAGE));
	}
	public void hasTabSecurity( boolean value ) {
		setSecurityFlag(SECURITY_TYPE_TABPAGE,value);
	}

	public boolean hasExitSecurity() {
		return(hasSecurityControlFlag(SECURITY_TYPE_HYPEREXIT));
	}
	public void hasExitSecurity( boolean value ) {
		setSecurityFlag(SECURITY_TYPE_HYPEREXIT,value);
	}

	public boolean hasPOSecurity() {
		return(hasSecurityControlFlag(SECURITY_TYPE_PROCESSINGOPT));
	}
	public void hasPOSecurity( boolean value ) {
		setSecurityFlag(SECURITY_TYPE_PROCESSINGOPT,value);
	}

	public boolean hasExclusiveSecurity() {
		return(hasSecurityControlFlag(SECURITY_TYPE_EXCLUSIVEAPP));
	}
	public void hasExclusiveSecurity( boolean value ) {
		setSecurityFlag(SECURITY_TYPE_EXCLUSIVEAPP,value);
	}

	public boolean hasApplicationSecurity() {
		return(hasSecurityControlFlag(SECURITY_TYPE_APPLICATION));
	}
	public void hasApplicationSecurity( boolean value ) {
		setSecurityFlag(SECURITY_TYPE_APPLICATION,value);
	}

	public void hasButtonSecurity( boolean value ) {
		setSecurityFlag(SECURITY_TYPE_BUTTON, value);
	}
	public boolean hasButtonSecurity(){
		return( hasSecurityControlFlag( SECURITY_TYPE_BUTTON ) );
	}

	public void hasLinkSecurity( boolean value ) {
		setSecurityFlag(SECURITY_TYPE_LINK,value);
	}
	public boolean hasLinkSecurity(){
		return( hasSecurityControlFlag( SECURITY_TYPE_LINK ) );
	}

	public void hasImageSecurity( boolean value ) {
		setSecurityFlag(SECURITY_TYPE_IMAGE,value);
	}
	public boolean hasImageSecurity(){
		return( hasSecurityControlFlag(SECURITY_TYPE_IMAGE) );
	}

	/**
	 * Text block and chart control flags are set through setHas... names; there is no
	 * has...(boolean) overload for them.
	 */
	public void setHasTextBlockSecurity( boolean value ) {
		setSecurityFlag(SECURITY_TYPE_TEXTBLOCK,value);
	}
	public boolean hasTextBlockSecurity(){
		return( hasSecurityControlFlag(SECURITY_TYPE_TEXTBLOCK) );
	}

	public void setHasChartControlSecurity( boolean value ) {
		setSecurityFlag(SECURITY_TYPE_CHARTCONTROL,value);
	}
	public boolean hasChartControlSecurity(){
		return( hasSecurityControlFlag(SECURITY_TYPE_CHARTCONTROL) );
	}


	public void setActionSecurity( OWGenSecurity value ) {
		securityTable.put( SECURITY_TYPE_ACTION , value );
	}

	/**
	 * Convenience method to get the media object security entry
	 */
	public OWGenSecurity getMediaObjectSecurity() {
		return( (OWGenSecurity) securityTable.get(SECURITY_TYPE_MEDIAOBJ) );
	}
	public void setMediaObjectSecurity( OWGenSecurity value ) {
		securityTable.put( SECURITY_TYPE_MEDIAOBJ , value );
	}

	/**
	 * Convenience method to get the action security entry
	 */
	public OWGenSecurity getActionSecurity() {
		return( (OWGenSecurity) securityTable.get(SECURITY_TYPE_ACTION) );
	}
	public void setApplicationSecurity( OWGenSecurity value ) {
		securityTable.put( SECURITY_TYPE_APPLICATION , value );
	}

	/**
	 * Convenience method to get the application security entry
	 */
	public OWGenSecurity getApplicationSecurity() {
		return( (OWGenSecurity) securityTable.get(SECURITY_TYPE_APPLICATION) );
	}

	/**
	 * Convenience methods to set and get the column security entry
	 */
	public void setColumnSecurity( OWGenSecurity value ) {
		securityTable.put( SECURITY_TYPE_COLUMNS , value );
	}
	public OWGenSecurity getColumnSecurity() {
		return( (OWGenSecurity) securityTable.get(SECURITY_TYPE_COLUMNS) );
	}

	/**
	 * Convenience methods to set and get the exclusive security entry
	 */
	public void setExclusiveSecurity( OWGenSecurity value ) {
		securityTable.put( SECURITY_TYPE_EXCLUSIVEAPP , value );
	}
	public OWGenSecurity getExclusiveSecurity() {
		return( (OWGenSecurity) securityTable.get(SECURITY_TYPE_EXCLUSIVEAPP) );
	}


	/**
	 * Convenience methods to set and get the exit security entry
	 */
	public void setExitSecurity( OWGenSecurity value ) {
		securityTable.put( SECURITY_TYPE_HYPEREXIT , value );
	}
	public OWGenSecurity getExitSecurity() {
		return( (OWGenSecurity) securityTable.get(SECURITY_TYPE_HYPEREXIT) );
	}


	/**
	 * Convenience methods to set and get the PO security entry
	 */
	public void setPOSecurity( OWGenSecurity value ) {
		securityTable.put( SECURITY_TYPE_PROCESSINGOPT , value );
	}
	public OWGenSecurity getPOSecurity() {
		return( (OWGenSecurity) securityTable.get(SECURITY_TYPE_PROCESSINGOPT) );
	}


	/**
	 * Convenience methods to set and get the Tab security entry
	 */
	public void setTabSecurity( OWGenSecurity value ) {
		securityTable.put( SECURITY_TYPE_TABPAGE , value );
	}
	public OWGenSecurity getTabSecurity() {
		return( (OWGenSecurity) securityTable.get(SECURITY_TYPE_TABPAGE) );
	}

	/**
	 * Convenience methods to set and get the active ERA security entry
	 */
	public void setActiveEra( OWGenSecurity activeEra ) {
		// Active ERA and portal have entries but no flag methods, so their flags can only be read
		// or set through the generic type-key methods.
		securityTable.put( SECURITY_TYPE_ACTIVE_ERA , activeEra );
	}
	public OWGenSecurity getActiveEraSecurity() {
		return( (OWGenSecurity) securityTable.get(SECURITY_TYPE_ACTIVE_ERA) );
	}


	/**
	 * Convenience methods to set and get the portal security entry
	 */
	public void setPortal( OWGenSecurity value ) {
		securityTable.put( SECURITY_TYPE_PORTAL , value );
	}
	public OWGenSecurity getPortalSecurity() {
		return( (OWGenSecurity) securityTable.get(SECURITY_TYPE_PORTAL) );
	}


	/**
	 * Holds the BSVW tables
	 */
	public void setBSVWTables( Vector value ) {
		// Keeps the caller's Vector itself, so later changes on either side are shared.
		mBsvwTables = value;
	}
	public Vector getBSVWTables() {
		return( mBsvwTables );
	}


	public void setButtonSecurity( OWGenSecurity button ) {
		securityTable.put( SECURITY_TYPE_BUTTON, button );
	}

	public OWGenSecurity getButtonSecurity() {
		return( (OWGenSecurity)securityTable.get( SECURITY_TYPE_BUTTON ) );
	}

	public void setLinkSecurity( OWGenSecurity link ) {
		securityTable.put( SECURITY_TYPE_LINK, link );
	}

	public OWGenSecurity getLinkSecurity() {
		return( (OWGenSecurity)securityTable.get( SECURITY_TYPE_LINK ) );
	}

	public void setImageSecurity( OWGenSecurity image ) {
		securityTable.put( SECURITY_TYPE_IMAGE, image );
	}

	public OWGenSecurity getImageSecurity() {
		return( (OWGenSecurity)securityTable.get( SECURITY_TYPE_IMAGE ) );
	}

	public void setTextBlockSecurity( OWGenSecurity textBlock ) {
		securityTable.put( SECURITY_TYPE_TEXTBLOCK, textBlock );
	}

	public OWGenSecurity getTextBlockSecurity() {
		return( (OWGenSecurity)securityTable.get( SECURITY_TYPE_TEXTBLOCK ) );
	}

	public void setChartControlSecurity( OWGenSecurity chartControl ) {
		securityTable.put( SECURITY_TYPE_CHARTCONTROL, chartControl );
	}

	public OWGenSecurity getChartControlSecurity() {
		return( (OWGenSecurity)securityTable.get( SECURITY_TYPE_CHARTCONTROL ) );
	}



	/**
	 * Convenience methods for the home page security entry
	 */
	public void setHomePageSecurity( OWGenSecurity value ) {
		// Home page security is stored under SECURITY_TYPE_E1PAGE, for both the entry and the
		// flag.
		securityTable.put( SECURITY_TYPE_E1PAGE , value );
	}
	public OWGenSecurity getHomePageSecurity() {
		return( (OWGenSecurity) securityTable.get(SECURITY_TYPE_E1PAGE) );
	}
	public void hasHomePageSecurity( boolean value ) {
		setSecurityFlag(SECURITY_TYPE_E1PAGE,value);
	}

	public boolean hasHomePageSecurity() {
		return(hasSecurityControlFlag(SECURITY_TYPE_E1PAGE));
	}

}
