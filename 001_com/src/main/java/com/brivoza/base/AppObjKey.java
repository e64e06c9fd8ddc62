package com.brivoza.base;

import java.io.Serializable;
import java.util.StringTokenizer;

/**
The AppObjKey class encapsulates application and object
 identifiers required to access server resources.
 */
public class AppObjKey implements Serializable
{
	/**
	 * Server-side modes are 0 for the default (intact), 1 for JAVA and 2 for HTML. getModeDesc and
	 * convertModeFromClientToServerFormat map these to and from the client's "1" to "3".
	 */
	static final short defaultMode = 0;
	/** A short value representing the suppress mode. **/
	public final short SUPRESS_MODE = -5000;

	/** A byte value defining the type of this object to be an
		APPLICATION  */
	public static final byte TYPE_APPLICATION = 2;
	/** A byte value defining the type of this object to be a
		REPORT */
	public static final byte TYPE_REPORT = 7;

	private String		mFormId;
	private String		mAppId;
	private String		mVersion;
	private String		mName;
	private short		mMode = defaultMode;
	private byte		mType = TYPE_APPLICATION;

	/** Prompt type: no prompting.
	*/
	public static final byte PROMPT_NONE = 1;

	/** Prompt type: version.
	*/
	public static final byte PROMPT_VERSION = 2;

	/** Prompt type: values.
	*/
	public static final byte PROMPT_VALUES = 3;

    public static final byte PROMPT_DATA_SELECTION = 4;

    public static final byte PROMPT_PO_DATA_SELECTION = 5;

	private byte		mPromptType = PROMPT_NONE;


	private String m_poTemplateName;



	public AppObjKey()
	{
	}

	public AppObjKey(String appID, String formID)
	{
		setAppID(appID);
		setFormID(formID);
	}

	/**
	 * Only the exact, case-sensitive strings "JAVA" and "HTML" change the mode. Null or any other
	 * value keeps defaultMode.
	 */
	public AppObjKey(String appID, String formID, String version, String mode)
	{
		this(appID, formID);
		setVersion(version);
                if (mode != null) {
                    if (mode.equals("JAVA")) {
                      this.mMode = 1;
                    } else if (mode.equals("HTML")) {
                      this.mMode = 2;
                    }
                }
	}

	public AppObjKey(String appID, String formID, String version)
	{
		this(appID, formID, version, defaultMode);
	}

	public AppObjKey(String appID, String formID, String version, short mode)
	{
		this(appID, formID);
		setVersion(version);
		setMode(mode);
	}

	/**
	 * The copy goes through the setters again, so IDs are trimmed again and an empty version stays
	 * null.
	 */
	public AppObjKey(AppObjKey copyFromThis)
	{
		this(copyFromThis.mAppId, copyFromThis.mFormId,
			 copyFromThis.mVersion, copyFromThis.mMode);

		setType(copyFromThis.getType());
		mPromptType = copyFromThis.getPromptType();
		m_poTemplateName = copyFromThis.getPOTemplateName();
	}

	/**
		Sets the id of the form that is launched when this app is invoked
	  	@param formID the form id; it is trimmed, null is kept
	 */
	public void setFormID(String formID)
	{
		if(formID == null)
			mFormId = null;
		else
			mFormId = formID.trim();
	}
	/**
		gets the form Id associated with this app
	*/
	public String getFormID()
	{
		return mFormId;
	}
	/**
		set the unique id of the app.
	  @param appID - unique id of the app; it is trimmed, null becomes ""
	 */
	public void setAppID(String appID)
	{
		if(appID == null)
			appID = "";

		mAppId = appID.trim();
	}
	/**
		return appID
	*/
	public String getAppID()
	{
		return mAppId;
	}
	/**
		set the version of the object
	  @param version string representing the version
	*/
	public void setVersion(String version)
	{
		// Only the empty string becomes null. A blank string such as "  " trims to "" and is kept.
		if(version == null)
			mVersion = null;
		else
		if(version.length() == 0)
			mVersion = null;
		else
			mVersion = version.trim();
	}

	public String getName()
	{
		return mName;
	}


	public void setName(String pName)
	{
		mName = pName;	// no error checking
	}



	/**
		gets the version associated with this object
	*/
	public String getVersion()
	{
		return mVersion;
	}
	/**
		sets the mode
	*/

	public void setMode(short mode)
	{
		mMode = mode;
	}

	/**
		get the mode associated with this type
	*/
	public short getMode()
	{
		return mMode;
	}

	public void setType(byte type)
	{
		mType = type;
	}

	public byte getType()
	{
		return mType;
	}

	/**
	Returns the OID in the format APPID[_MODE]_FORMID[_VERSION].
	Mode and form ID are only included for applications, not for reports.
	@param setMode if false, the mode is not included.
	@param setVersion if false, the version is not appended.
	 */
	public String getOID(boolean setMode, boolean setVersion)
	{
		return getOID(setMode ? mMode : SUPRESS_MODE,
					  setVersion ? mVersion : null);
	}

	public String getOIDwithMode(short mode)
	{
		return getOID(mode, mVersion);
	}

	public String getOIDwithVersion(String version)
	{
		return getOID(mMode, version);
	}


	public String getOID()
	{
		return getOID(mMode, mVersion);
	}


	/**
	 * Builds APPID[_JAVA|_HTML]_FORMID[_VERSION] for applications and APPID[_VERSION] for reports.
	 * A mode other than 1 or 2 adds no segment, so SUPRESS_MODE and defaultMode give the same
	 * text. Example: app P1, form W1, mode 2 and version V1 give "P1_HTML_W1_V1".
	 */
	public String getOID(short mode, String version)
	{
		String oid = mAppId;

		if (getType() == AppObjKey.TYPE_APPLICATION) // not for reports
		{
			if (mode != SUPRESS_MODE)
			{
				if (mode == 2)
					oid += "_HTML";
				else if (mode == 1)
					oid += "_JAVA";
			}
			// A null form ID is appended as the text "null".
			oid += "_" + mFormId;
		}

		if (version != null)
			oid += "_" + version;

		return oid;
	}


	/** use this when you have no mode/version */
	public String getAppFormOID()
	{
		return mAppId + "_" + mFormId;
	}


	/** getSecurityKey returns the unique key that is used for e1's security service.
    	@return security key consisting of "APPID_FORMID". */
	public String getSecurityKey()
	{
		// Mode and version are left out, so every mode and version of one form shares a security
		// key.
		return mAppId + "_" + mFormId; // DO NOT use getOID() !!!
	}

	/** getPOKey returns the unique key that is used for e1's package tables for appVersions.
    	@return package key consisting of "APPID_VERSION" */
	public String getPOKey()
	{
		// A null version is appended as the text "null".
		return mAppId + "_" + mVersion; // DO NOT use getOID() !!!
	}

	/** getHTMLSpecOID returns the "WT"_<<OID> of this object, without version. */
	public String getHTMLSpecOID()
	{
		return "WT" + getOID(mMode, null);
	}

	/** getModeDesc returns the client mode description ("1","2","3"),
	or null for an unknown mode. */
	public String getModeDesc()
	{
		// This is the inverse of convertModeFromClientToServerFormat for server modes 0, 1 and 2.
		// For example, 2 gives "3".
		switch (mMode) {
			case AppObjKey.defaultMode:
				return "1";

			case 1:
				return "2";

			case 2:
				return "3";
		}
		return null;
	}

	/** Returns the mode as client uses it (e.g. "1","2","3"). */
	public String getClientMode()
	{
		return getModeDesc();
	}

	// This returns the mode as the Server stores it (e.g. 0,1,2)
	public String getServerMode()
	{
		return String.valueOf(getMode());
	}

	/** Sets the mode based on the client notion of mode (e.g. "1","2","3").
	  * via <code>getClientMode</code>. */
	public void setModeFromClient(String clientMode)
	{
		// we want the server types here, not what the client knew them as,
		// so we convert them here.
		mMode = convertModeFromClientToServerFormat(clientMode);
	}

	/** Given a string representation of a Mode (like "HTML" or "1"),  this
	  * method returns the appropriate short value to represent it on the Server.
	  * Client modes are "1","2","3" or "JAVA","HTML". */
	public static short convertModeFromClientToServerFormat(String clientMode)
	{
		// the "server" refers to the mode as:
		//		0 for intact
		//		1 for java
		//		2 for html

		if ("JAVA".equals(clientMode))
			return 1;

		if ("HTML".equals(clientMode))
			return 2;

		// The digit form is the client's numbering, one above the server's.
		if ("1".equals(clientMode))
			return 0; // intact

		if ("2".equals(clientMode))
			return 1; // java

		if ("3".equals(clientMode))
			return 2; // html


		// Null and unrecognised values fall back to defaultMode. All matching is case-sensitive.
		return defaultMode;
	}


	public String toString()
	{
		return getOID();
	}


	/** Factory method to create an object from an OID. */
	public static AppObjKey parseOID(String OID) throws Exception
	{
		if (OID == null)
			throw new Exception("OID is null.");

		AppObjKey oid = new AppObjKey();
		// The whole OID is upper-cased, so parsed IDs never keep lower case. Empty tokens are
		// dropped, so "P1__W1" parses like "P1_W1". An ID containing '_' cannot round-trip.
		StringTokenizer tokens = new StringTokenizer(OID.toUpperCase(), "_", false);
		int i = 0;
		String token;
		while (tokens.hasMoreTokens())
		{
			token = tokens.nextToken();
			switch (i)
			{
				case 0: // first is appID
					// Tokens are never empty, so charAt(0) is in range. Only a leading 'R' marks a
					// report.
					if (token.charAt(0) == 'R')
						oid.setType(AppObjKey.TYPE_REPORT);
					// else default
					oid.setAppID(token);
					i++;
					break;

				case 1: // second is FORM ID, VERSION, or Mode
					if (oid.getType() == AppObjKey.TYPE_REPORT) // are we a report?
					{
						// For a report the second token is the version, and i moves to 2. If that
						// token is not HTML or JAVA, it is also stored as the form ID and i
						// reaches 3, so later tokens are ignored. "R1_V1" yields version V1 and
						// form ID V1.
						oid.setVersion(token);
						i++;
						// no break: the token is still checked below
					}

					// A mode token leaves i at 1, so the next token is still read as the form ID.
					// "P1_HTML_W1_V1" gives mode 2, form W1 and version V1.
					if (token.equals("HTML"))
					{
						oid.setMode((short) 2);
					}
					else
					if (token.equals("JAVA"))
					{
						oid.setMode((short) 1);
					}
					else // assume we're a formID
					{
						oid.setFormID(token);
						i++;
					}
					break;

				case 2: // third is VERSION
					oid.setVersion(token);
					i++;
					break;
			}
		}
		// An application needs at least a form ID, so an empty OID or a bare "P1" is rejected. A
		// lone report ID is accepted.
		if (oid.getType() == AppObjKey.TYPE_APPLICATION)
		{
			if (i < 2)
				throw new Exception("OID invalid: insufficient tokens");
		}

		return oid;
	}


    public boolean equals(Object other)
    {
    	if (other instanceof AppObjKey)
		{
			AppObjKey cmp = (AppObjKey)other;
			// Type, name, prompt type and template name play no part in equality.
			if (mMode != cmp.mMode
			 || !mAppId.equals(cmp.mAppId)
			 || (mFormId != null ? !mFormId.equals(cmp.mFormId) : cmp.mFormId != null))
			{
				return false;
			}

			if (mVersion != null)
				return mVersion.equals(cmp.mVersion);
			else
				return (cmp.mVersion == null);
		}

		return false;
    }


	public int hashCode()
	{
		// Mixes the same four fields that equals compares, skipping nulls.
		int hash = 17;

		hash = 37*hash + mMode;
		if (mAppId != null)
			hash = 37*hash + mAppId.hashCode();
		if (mFormId != null)
			hash = 37*hash + mFormId.hashCode();
		if (mVersion != null)
			hash = 37*hash + mVersion.hashCode();

		return hash;
	}


	public void debug()
	{
		System.out.println("APPOBJKEY DEBUG:");
	    System.out.println("appID:"+mAppId);
		System.out.println("formID:"+mFormId);
		System.out.println("version:"+mVersion);
		System.out.println("mode:"+mMode);
		System.out.println("OID:"+getOID());
	}


	/** Sets the Prompt Type. */
	public void setPromptType(char promptType)
	{
		// Accepts the characters '1' to '5', which match the PROMPT_ byte values. Any other
		// character becomes PROMPT_NONE.
		switch (promptType) {

			case '2':
				mPromptType = PROMPT_VERSION;
				break;

			case '3':
				mPromptType = PROMPT_VALUES;
				break;

			case '4':
				mPromptType = PROMPT_DATA_SELECTION;
				break;

			case '5':
				mPromptType = PROMPT_PO_DATA_SELECTION;
				break;

			default: // '1'
				mPromptType = PROMPT_NONE;
				break;
		}
	}

	public byte getPromptType()
	{
		return mPromptType;
	}


	    public void setPOTemplateName(String promptOnTemplate)
    {
    	m_poTemplateName = promptOnTemplate;
    }


    public String getPOTemplateName()
    {
    	return m_poTemplateName;
    }

}
