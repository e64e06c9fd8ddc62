package com.brivoza.base.owsecurity;

/**
* Object for residing in the run-now security cache, including the control ID.<br>
* This entry pertains to the global (all environments) security cache.<br> 
*/
public class ButtonLinkImageSecurityEntry implements ISecurityEntry {

	private String mViewValue = null;
	private String mEnableValue = null;
	private String mSubFormID = null;
    private Long mControlId = null;
	/**
	 * Defaults to -1, the value getLevel documents for no known level, though the constructor
	 * always overwrites it.
	 */
	private int mLevel = -1;
	/**
	 * Only ever null or "Y": setEncode sets "Y" and nothing shown clears it.
	 */
	private String mEncode = null;
	
	/**
	 * 
	 * @param aView 			String Y, N or null; indicates whether a control should be visible
	 * @param anEnable 			String Y, N or null; indicates whether a control should be enabled
	 * @param aSubFormId		String connects additional hierarchy to this object for determining whether 2 objects can share context.
	 * @param aControlID		Long control ID of this object.
	 * @param aLevel			int security level of this object
	 */
	public ButtonLinkImageSecurityEntry( final String aView, final String anEnable, final String aSubFormId, final Long aControlID, final int aLevel ) {
		mViewValue = aView;
		mEnableValue = anEnable;
		mSubFormID = aSubFormId;
		mControlId = aControlID;
		mLevel = aLevel;
	}
	
	/**
	 * Retrieve view flag value for this entry.
	 *
	 * @return String may be "Y" or "N", or null if no record found.
	 */
	public String getViewValue() {
		return mViewValue;
	}
	
	
	/**
	 * Retrieve enable flag value for this entry.
	 *
	 * @return String may be "Y" or "N", or null if no record found.
	 */
	public String getEnableValue() {
		return mEnableValue;
	}
	
	
	/**
	 * Subform ID of this object.
	 *
	 * @return String with owsecurity sub form name.
	 */
	public String getSubFormId() {
		return mSubFormID;
	}
	
	
	/**
	 * Control ID of this object.
	 *
	 * @return Long with owsecurity control id.
	 */
	public Long getControlId() {
		return mControlId;
	}
	
	
	/**
	 * Persistent security level of this security object.
	 *
	 * @return int which represents the security context, or -1 when none is known.
	 */
	public int getLevel() {
		return mLevel;
	}
	
    /**
     * Get the encoding used
     *
     * @return returns Y if there was some encoding used else null
     */
    public String getEncodeValue() {
        return mEncode;
    }
    
    /**
     * Set the encoding for the object used.
     *
     */
    public void setEncode() {
        mEncode = "Y";
    }
	
	/**
	 * Provide a formatted string of this object, for tracing/debugging.
	 * format: level=name; ID=id; SubFormID=sid; View=view; Enable=enable
	 *
	 * @return String formatted string representing the status of the object instance.
	 */
	public String toString() {
		// 286 is only the initial capacity; the buffer grows for longer values. Null fields print
		// as "null".
		StringBuffer buff = new StringBuffer( 286 );
		
		buff.append( "level=" );
		// Levels 1 to 4 and 6 to 8 have names. Any other value prints as a number, e.g. 5 gives
		// "UNKNOWN_LEVEL -5" and -1 gives "UNKNOWN_LEVEL --1".
		switch ( mLevel) {
		case  1:
			buff.append( "FORM_VERSION" );
			break;
		case  2:
			buff.append( "FORM" );
			break;
		case  3:
			buff.append( "APP_VERSION" );
			break;
		case  4:
			buff.append( "APP" );
			break;
		case  6:
			buff.append( "ALL" );
			break;
		case  7:
			buff.append( "SUBFORM_VERSION" );
			break;
		case  8:
			buff.append( "SUBFORM" );
			break;
		default:
			buff.append( "UNKNOWN_LEVEL -" ).append( mLevel );
		} // End switch
		
		buff.append( "; " );
		buff.append( "ID=" ).append( mControlId ).append( "; " );
		buff.append( "SubFormID=" ).append( mSubFormID ).append( "; " );
		buff.append( "View=" ).append( mViewValue ).append( "; " );
		buff.append( "Enable=" ).append( mEnableValue );
		
		return buff.toString();
	} // End method toString
	

} // End class ButtonLinkImageSecurityEntry
