package com.brivoza.services.login;

import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.RandomNumber;
import com.brivoza.base.webgui.ColorSchemeEnvironment;
import com.brivoza.jas.JASProperty;
import com.brivoza.jas.net.NetManager;
import com.brivoza.system.lib.JdeProperty;
import com.brivoza.system.security.SecurityToken;

import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Per-session user state returned through Login: credentials, selected environment and role,
 * locale, container type, display flags and the request identifier (RID).
 */
public class LoginEnvironment
      implements ColorSchemeEnvironment
{

   private static E1Logger sE1Logger =  JdeLog.getE1Logger(LoginEnvironment.class.getName());

   private boolean sessionExpired;

   /** The E1 OneWorld User ID.*/
   private String userId;

   /**
    * The E1 OneWorld User's full name.
    */
   private UserName userName;

   /** THe E1 OneWorld Password.*/
   private String password;

   /** Jas User information FormFactor information*/
   private FormFactor formFactor;

   /** The environment the user selected for this session.*/
   private String environment;

   /** All of the possible Roles for the selected environment.*/
   private Vector roles;

   /** Main access point for JAS NetManager services.*/
   private NetManager netManager;

   /** Contains objects that the user thought would be cool to associate with the
       LoginEnvironment.*/
   private Hashtable objectList = new Hashtable();

   /** Indicates whether or not this user is an anonymous user.*/
   private boolean anonymousUser;

   /** Users Address number*/
   private tagMathNumeric addressNumber;

   /** The selected role.*/
   private RoleEntry role;

   /** Used for Language Preference - OBSOLETE ? **/
    private String languagePreference;
   
   /**
    * Localized language text bundle associated with the selected Locale object.
    */
   private ResourceBundle bundle;


   /** Determines if the role chooser is on the login page. This is to help
    *  secure the only role on the system bug, where the user can change an html
    *  page to not submit the role on the login page, but the engine in the taskclient
    *  will submit '*ALL' when trying to start UBE's.  In this case we want to log them
    *  out of the webgui just like the cwk does
    */
   private boolean roleChooserOn;

   /** Determines if the role chooser is on the menu page. This is to help
    *  secure the only role on the system bug, where the user can change an html
    *  page to not submit the role on the menu page. In this case we don't log
    *  them out, we just leave them alone.
    */
   private boolean menuRoleChooserOn;

   /**
    * Kept apart from getToken(), which reads the current token from the live NetManager
    * connection.
    */
   private SecurityToken initialToken;

   
   private Locale mLocale;
   

   
   /* Container Types */
    public static final byte HTTP_CONTAINER  = 0;
    /**
     * Only these three values make isEnvInPortal() true. HTTP_CONTAINER and any unknown byte count
     * as non-portal.
     */
    public static final byte JPDK_CONTAINER  = 1;
    public static final byte WPS_CONTAINER   = 2;
    public static final byte WSRP_CONTAINER  = 3;
    
   /**
    * Until setContainerType is called, every isEnvIn* method returns false.
    */
   private byte mContainerType = HTTP_CONTAINER;   
   private boolean mIsActiveXSupported;
   
   private boolean mIsActiveX;
   
   private boolean mIsOLESupported;
   
   /* Some context specific for each portlet */
   private Hashtable mContextMap = new Hashtable();
   
   /**
    * mPortal is set only through package-private setPortal. A portal session disables RI
    * regardless of mRIEnabled.
    */
   private boolean mPortal = false;
   
   private boolean mRIEnabled = true;
   
   private String mSSOUserId;
   
   // request identifier (RID)
   private String mRID = null;
   // switch for RID checking
   private boolean mCheckXSRF = true;

   private boolean mSysPopupEnabled = true;
   
   private boolean mUserPopupDisabled = false;
   
   /**
    * The initial false is also the default passed to AllowNonTaskFavorites in the constructor.
    */
   private boolean mNonTaskFavoritesAllowed = false;

   private boolean mAddFavoritesAllowed = false;
   
   private boolean mShouldShowWLDropdown = false;
   
   /** Used by the login handler to create a LoginEnvironment. */
   public LoginEnvironment()
   {
	   //RI is enabled by default; it is disabled only if RIEnabled is set to false.
	   mRIEnabled = JASProperty.getProperty("OWWEB", "RIEnabled", true);
       // Properties are read once per construction, so property changes reach only
       // LoginEnvironments created afterwards.
       mSysPopupEnabled = JASProperty.getProperty("OWWEB", "ShowPopup", true);
       mNonTaskFavoritesAllowed = JdeProperty.getProperty("OWWEB", "AllowNonTaskFavorites", mNonTaskFavoritesAllowed);
       // The RID is generated once and kept for the life of this object. isRIDValid compares every
       // incoming RID to it.
       mRID = RandomNumber.CreateRandomNumber();
   }

   /**
    * OneWorld User ID for this LoginEnvironment. The user ID is always in uppercase.
    *
    * @return OneWorld User ID
    */
   public String getUserId()
   {
      return userId;
   }

   /**
    * Set the OneWorld User ID for this LoginEnvironment. The user ID is
    * converted to all uppercase before the value is set.
    *
    * @param aUserId   the new user ID value or null for none
    */
   public void setUserId(String aUserId)
   {
      if(aUserId != null)
      {
         // toUpperCase() uses the JVM default locale for the conversion.
         userId = aUserId.toUpperCase();
      }
      else
      {
         userId = null;
      }
   }

   /**
    * OneWorld User Name for this LoginEnvironment.
    *
    * @return OneWorld User name
    */
   public UserName getUserName()
   {
      return userName;
   }

   /**
    * Set the OneWorld User Name for this LoginEnvironment.
    *
    * @param aUserName   the new user name value or null for none
    */
   public void setUserName(UserName aUserName)
   {
      userName = aUserName;
   }

   /**
    * OneWorld Password for this LoginEnvironment.
    *
    * @return OneWorld Password
    */
   public String getPassword()
   {
      return password;
   }

   /**
    * Set the OneWorld Password for this LoginEnvironment.
    *
    * @param aPassword   the new password value or null for none
    */
   public void setPassword(String aPassword)
   {
      password = aPassword;
   }

   /**
    * OneWorld User Jas Form Factor for this LoginEnvironment.
    *
    * @return OneWorld User Jas Form Factor name
    */
   public FormFactor getFormFactor()
   {
      return formFactor;
   }

   /**
    * Set the OneWorld User Jas Form Factor for this LoginEnvironment.
    *
    * @param aFormFactor  the new form factor value 
    */
   public void setFormFactor(FormFactor aFormFactor)
   {
      formFactor = aFormFactor;
   }

   /**
    * OneWorld Environment for this LoginEnvironment.
    *
    * @return OneWorld User Environment
    */
   public String getEnvironment()
   {
      return environment;
   }

   /**
    * Set the OneWorld Environment for this LoginEnvironment.
    *
    * @param aEnvironment   the new environmentvalue or null for none
    */
   public void setEnvironment(String aEnvironment)
   {
      environment = aEnvironment;
   }

   /**
    * All possible OneWorld roles for this LoginEnvironment.
    *
    * @return OneWorld roles
    */
   public Vector getRoles()
   {
      return roles;
   }

   /**
    * Set the OneWorld Roles for this LoginEnvironment.
    *
    * @param aRoles   the new role value or null for none
    */
   public void setRoles(Vector aRoles)
   {
      roles = aRoles;
   }

   /**
    * Contains currently connected NetConnections for this login environment.
    *
    * @return NetManager
    */
   public NetManager getNetManager()
   {
      return netManager;
   }

   /**
    * Set the NetManager of connected NetConnections for this LoginEnvironment.
    *
    * @param aNetManager   the new NetManager value or null for none
    */
   public void setNetManager(NetManager aNetManager)
   {
      netManager = aNetManager;
   }

   /**
    * Remove a User object from the LoginEnvironment
    *
    * @param value   String name of the object to remove.
    * @return Returns the Object removed from the LoginEnvironment
    */
   public Object removeAttribute(String value)
   {
      // objectList is a Hashtable: a null name throws NullPointerException.
      return objectList.remove(value);
   }

   /**
    * Get an object from the LoginEnvironment by name
    *
    * @param value   String name of the object to retrieve.
    * @return        Object found or null otherwise
    */
   public Object getAttribute(String value)
   {
      return objectList.get(value);
   }

   /**
    * Set an object in the LoginEnvironment using the attribute name as the key.
    *
    * @param aAttributeName  the name of the object to set
    * @param aAttributeValue the object reference to set
    */
   public void setAttribute(String aAttributeName, Object aAttributeValue)
   {
      // The listener is notified before the put. During bound() getAttribute still returns the
      // previous value, and a replaced value gets no notice.
      if(aAttributeValue instanceof LoginEnvironmentBindingListener)
      {
         ((LoginEnvironmentBindingListener)aAttributeValue).bound(this, aAttributeName);
      }
      // A null value throws NullPointerException here; the listener check has already been skipped
      // for it.
      objectList.put(aAttributeName, aAttributeValue );
   }
   
   /**
    * Gets all of the objects that have been put into this login environment.
    *
    * @return The objects
    */
   public Hashtable getAttributes() 
   {
	   // Returns the live table, not a copy. Entries put through it bypass the binding
	   // notification.
	   return objectList;
   }

   /**
    * Set the OneWorld Environment Role for this LoginEnvironment.
    *
    * @param aRole   the new environment role value or null for none
    */
   public void setRole(RoleEntry aRole)
   {
      role = aRole;
   }

   /**
    * The selected OneWorld role for this LoginEnvironment.
    *
    * @return OneWorld role
    */
   public RoleEntry getRole()
   {
      return role;
   }

   /**
    * Indicates if this user is an anonymous user.
    *
    * @param aAnonymousUser if this object represents anonymous user 
    */
   public void setAnonymousUser(boolean aAnonymousUser)
   {
      anonymousUser = aAnonymousUser;
   }

   /**
    * Indicates if this user is an anonymous user.
    *
    * @return if this object represents anonymous user 
    */
   public boolean isAnonymousUser()
   {
      return anonymousUser;
   }

   /**
    * The E1 AddressNumber for this login environment.
    *
    * @return the E1 addressNumber
    */
   public tagMathNumeric getAddressNumber()
   {
      return addressNumber;
   }

   /**
    * Set the E1 addressNumber for this login environment.
    *
    * @param anAddressNumber the E1 addressNumber
    */
   public void setAddressNumber(tagMathNumeric anAddressNumber)
   {
      addressNumber = anAddressNumber;
   }
   
   /**
    * The user's preferred language as a language/region
    * (and optional variant) pair, e.g. DE_DE, IT, JA, etc. 
    * 
    * @see #setLocale(Locale)
    * @see #setLocale(String, String)
    * @see #setLocale(String, String, String)
    * 
    * @return users language setting.
    */
    public String getLanguagePreference()
    {
      return languagePreference;
    }

   /**
    * Sets a new Language language preference.
    * These values represent a specific language and locale setting and are in the
    * form language_COUNTRYCODE_VARIANT e.g. en_US.
    *
    * @param aLanguagePreference String
    */   
    public void setLanguagePreference(String aLanguagePreference)
    {
      this.languagePreference = aLanguagePreference;
    } 
   
   
   /** 
    * Sets the users language and locale settings.
    * These values will determine the
    * how the dates and times, number sepators etc.. will be formated.
    * 
    * @see java.util.Locale
    * 
    * @param aLocale A Locale object that identifies a language and
    *               and locale setting. 
    */
   public void setLocale(Locale aLocale)
   {
      this.mLocale = aLocale;
   }

   /** 
    * Sets the users language and locale settings using 2 letter ISO codes (lowercase)
    * defined for Language or Locale codes.
    * 
    * The language argument is a valid ISO Language Code.
    * These codes are the lower-case, two-letter ISO-639 codes.
    * The country argument is a valid ISO Country Code.
    * These codes are the upper-case, two-letter ISO-3166 codes.
    * 
    * Example En_US.  Language code value entered as "en", country code value entered as "US".
    * 
    * @param aLanguage String value of a ISO Language Code
    * @param aCountry String value of a ISO Country Code 
    * 
    * @see java.util.Locale
    * @see Locale#getAvailableLocales()
    */
   public void setLocale(String aLanguage, String aCountry)
   {
      // An empty country gives a language-only locale. LoginCookieManager passes "" when it read
      // the space placeholder.
      this.mLocale = new Locale(aLanguage, aCountry, "");
   }


  /** 
    * Sets the users language and locale settings using 2 letter ISO codes (lowercase)
    * defined for Language or Locale codes.
    * A third argument defined the variant details relating to the Country i.e. Traditional, Euro, Phonetic etc.
    * Valid entry for no variant will be an empty ("") value.
    * 
    * The language argument is a valid ISO Language Code.
    * These codes are the lower-case, two-letter ISO-639 codes.
    * The country argument is a valid ISO Country Code.
    * These codes are the upper-case, two-letter ISO-3166 codes.
    * 
    * Example En_US.  Language code value entered as "en", country code value entered as "US".
    * 
    * @param aLanguage String value of a ISO Language Code
    * @param aCountry String value of a ISO Country Code
    * @param aVariant String value of the Countries variant. 
    * 
    * @see java.util.Locale
    * @see Locale#getAvailableLocales()
    */
   public void setLocale(String aLanguage, String aCountry, String aVariant)
   {
      this.mLocale = new Locale(aLanguage, aCountry, aVariant);
   }

   /** 
    * Retrieves the current locale object for the user.
    * 
    * @see java.util.Locale
    * @see java.util.Locale#getAvailableLocales()
    * 
    * @see #getLanguagePreference()
    */   
   public Locale getLocale()
   {
      return this.mLocale;
   }   
   
   
   
   /** 
    * Stores a reference to a corresponding localised language bundle to that of the type of Locale.
    * For example and en_GB locale would contain an English to British locale file.
    * 
    * @param aBundle Sets a localized bundle object to contain the translated language  
    */
   public void setBundle( ResourceBundle aBundle)
   {
      this.bundle = aBundle;
   }
   
   /** 
    * Retrieves the corresponding language bundle for the current locale.
    * Returns null if the bundle hasn't been set yet.
    * 
    */
   public ResourceBundle getBundle()
   {
      return this.bundle;
   }   
   
   
   public void setRoleChooserOn(boolean aRoleChooserOn)
   {
      roleChooserOn=aRoleChooserOn;
   }
   public void setMenuRoleChooserOn(boolean aMenuRoleChooserOn)
   {
      menuRoleChooserOn=aMenuRoleChooserOn;
   }
   public boolean isRoleChooserOn()
   {
      return roleChooserOn;
   }
   public boolean isMenuRoleChooserOn()
   {
      return menuRoleChooserOn;
   }
   /** 
    * Retrieves the current securityToken from the NetManager object
    * 
    * 
    */
   public SecurityToken getToken()
   {
      try
      {
        // A null NetManager or connection is caught as NullPointerException, logged as
        // FATAL_SECURITY_SERVER and turned into a null return. Callers must handle null.
        SecurityToken st = getNetManager().getNetConnection().getToken();
        return(st);
      }
      catch(NullPointerException npe)
      {
        // Should never ever get here.
        sE1Logger.severe(LoginException.FATAL_SECURITY_SERVER,null, null, (Object)this, npe);
        return(null);
      }
   }
   
   /*
    * Package private; returns the token set with setInitialToken.
    */
   SecurityToken getInitialToken()
   {
      // Package private. Holds the token given at login, independent of later connection changes.
      return(initialToken);
   }

   /*
    * Package private; stores the initial security token.
    */
   void setInitialToken(SecurityToken initialToken)
   {
      this.initialToken = initialToken;
   }     
   
   /**
     *  Method used to determine if the user is logged out due to the HTTP
     *  session expiring when the user did not request to log out.
     */
   public boolean isSessionExpired()
   {
      return(sessionExpired);
   }   
   
   
   /**
    * Only this class, subclasses and the package can mark the session as expired.
    */
   protected void setSessionExpired(boolean aBoolean)
   {
      sessionExpired = aBoolean;
   }      
   
   public void setContainerType(byte containerType)
   {
    mContainerType = containerType; 
   }
   
   public boolean isEnvInPortal()
   {
    switch(mContainerType)
    {
        case JPDK_CONTAINER :
        case WPS_CONTAINER :
        case WSRP_CONTAINER :
            return true;
        default:
            return false;
    }
   }
   
   public boolean isEnvInJPDK()
   {
    switch(mContainerType)
    {
        case JPDK_CONTAINER :
            return true;
        default:
            return false;
    }
   }
   
   public boolean isEnvInWPS()
   {
    switch(mContainerType)
    {
        case WPS_CONTAINER :
            return true;
        default:
            return false;
    }
   }
   
   public boolean isEnvInWSRP()
   {
    switch(mContainerType)
    {
        case WSRP_CONTAINER :
            return true;
        default:
            return false;
    }
   }
   
   public boolean isActiveXSupported()
   {
       return mIsActiveXSupported;
   }
   
   public void setActiveXSupported(boolean val)
   {
       mIsActiveXSupported = val;
   }
   
   public Object getProductContext(int product)
   {
       // Keys are boxed Integers, matched by value, so the same int finds the entry set by
       // setProductContext.
       return mContextMap.get(new Integer(product));
   }
   
   public void setProductContext(int product, Object value)
   {
       mContextMap.put(new Integer(product), value);
   }
   
   public boolean isRIEnabledSystem()
   {
       // Both conditions must hold: not in a portal, and RIEnabled not turned off.
       return !mPortal && mRIEnabled;
   }
   
   void setPortal(boolean portal)
   {
       mPortal = portal;
   }

   public Hashtable getContextMap()
   {
       // Live map shared with getProductContext and setProductContext; changes through it are
       // visible to both.
       return mContextMap;
   }
   
   public void setSSOUserId(String userId)
   {
	   mSSOUserId = userId;
   }
   
   public String getSSOUserId()
   {
	   return mSSOUserId;
   }
   
   /**
    * Returns if this request is posted by ActiveX (IE)
    */
   public boolean isActiveX()
   {
	   return mIsActiveX;
   }
   
   /**
    * Set if this is posted by ActiveX (IE)
    * 
    * @param isActiveX
    */
   public void setActiveX(boolean isActiveX)
   {
	   mIsActiveX = isActiveX;
   }
   
   /**
    * Returns the request identifier (RID)
    */
   public String getRID()
   {
	   return mRID;
   }
   
   /**
    * Determines if the RID check will be done or not.
    */
   public boolean checkXSRF()
   {
       // mCheckXSRF is assigned only at its declaration, so the RID check is always performed.
       return mCheckXSRF;
   }
   
   /**
    * Verifies an incoming RID against the RID of this login environment. Errors are logged and if bLogErr isn't set,
    * the caller is responsible for doing it their own way.  bLogErr should be set any time this API is not 
    * called via AJAX from the backend.
    * @param sRID
    * @param bLogErr
    * @return true if the RID check is disabled or the RID matches
    */
   public boolean isRIDValid(String sRID, boolean bLogErr)
   {
       // verify XSRF check should be done or not
       if (checkXSRF())
       {
           // A missing RID fails. When bLogErr is false, nothing is logged and the caller must
           // report it.
           if (null == sRID)
           {
               // deal with not having an incoming RID
               String msgTxt = "RID not found in request for user: " + getUserId();
               if (bLogErr) sE1Logger.severe(JdeLogComponent.RUNTIME, msgTxt, null, null, null);
               return false;
           }
           // Exact, case-sensitive match against the RID generated in the constructor.
           if (!sRID.equals(getRID()))
           {
               // deal with not having a valid RID
               String msgTxt = "RID invalid for login environment for user: " + getUserId();
               if (bLogErr) sE1Logger.severe(JdeLogComponent.RUNTIME, msgTxt, null, null, null);
               return false;
           }
       }
       return true;
   }
   
   /**
    * Check if system popup is enabled or not.
    */
   public boolean isSysPopupEnabled() {
       // From OWWEB/ShowPopup, default true. It is independent of the per-user mUserPopupDisabled
       // flag.
       return mSysPopupEnabled;
   }
   
   public void setUserPopupDisabled( boolean val) {
       mUserPopupDisabled = val;
   }
   
   public boolean isUserPopupDisabled() {
       return mUserPopupDisabled;
   }

public boolean isNonTaskFavoritesAllowed()
{
	return mNonTaskFavoritesAllowed;
}

public void setAddFavoritesAllowed(boolean allowed)
{
	mAddFavoritesAllowed = allowed;
}

public boolean isAddFavoritesAllowed()
{
    return mAddFavoritesAllowed;
}


public void setIsOLESupported(boolean status) {
	this.mIsOLESupported = status;
}


public boolean isOLESupported() {
	return mIsOLESupported;
}

public void setShouldShowWLDropdown(boolean mShouldShowWLDropdown) {
	this.mShouldShowWLDropdown = mShouldShowWLDropdown;
}

public boolean isShouldShowWLDropdown() {
	return mShouldShowWLDropdown;
}
}
