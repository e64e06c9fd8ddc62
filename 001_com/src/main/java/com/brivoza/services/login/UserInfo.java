package com.brivoza.services.login;

import com.brivoza.system.security.SecurityToken;

import java.util.Locale;

/**
 * This class represents literal data of a user.
 *
 * <h1>Description</h1>
 * <p>
 * Represents literal data of a user.
 */

public class UserInfo implements Cloneable {

    /*
     * User's security token.
     */
    private SecurityToken mToken = null;

    /**
     * User's Environment.
     */
    private String mEnvironment = "";

    /**
     * User's Password.
     */
    private String mPassword = "";

   /**
    * User's Role.
    */
   private String mRole = "";

   /**
    * User's UserId.
    */
   private String mUserId ="";

   /**
    * Decoration Layout Direction
    *
    * mRtlLayout false = default direction
    * mRtlLayout true = Right to Left direction
    */
    private boolean mRtlLayout = false;

    /**
     * User's Locale.
     */
    private Locale mLocale = null;

   /**
    * No-op Constructor.
    */
   public UserInfo() {};
   /**
    * If you have a user name and password.
    */
   public UserInfo(String aUserName, String aPassword, String aEnv, String aRole) {
        // The token stays null with this constructor, so isTokenSecurityUsed returns false.
        mUserId = aUserName;
        mPassword = aPassword;
        mEnvironment = aEnv;
        mRole = aRole;
   }
   /**
    * If you have a security token.
    */
   public UserInfo(SecurityToken token, String aEnv, String aRole) {
        // Password and user id stay "", so isTokenSecurityUsed depends only on whether the token
        // holds a value.
        mToken = token;
        mEnvironment = aEnv;
        mRole = aRole;
   }
   /**
    * If you have a user name, password and security token.
    */
   public UserInfo(String aUserName, String aPassword, SecurityToken token, String aEnv, String aRole) {
        mUserId = aUserName;
        mPassword = aPassword;
        mToken = token;
        mEnvironment = aEnv;
        mRole = aRole;
   }

   /**
    * If you have a token.
    */
   public UserInfo(String aUserName, String aPassword, String token, String aEnv, String aRole) {
       // The token string is wrapped in a new SecurityToken. A non-empty password still makes
       // isTokenSecurityUsed false.
       this(aUserName, aPassword, new SecurityToken(token), aEnv, aRole);
   }

  /**
  * Sets the environment that the user wants to use.
  *
  * @param newEnv User's Environment
  */
  public void setEnvironment(String newEnv) { mEnvironment = newEnv; }

  /**
  * Gets the user's Environment.
  *
  * @return Environment User's Environment
  */
  public String getEnvironment() { return mEnvironment; }

 /**
  * This is the main Set Method needed for Locale processing.
  *
  * @param newLocale User's Locale.
  */
  public void setLocale(Locale newLocale) { mLocale = newLocale;}

 /**
  * This is the easy set Method for Locale processing.
  *
  * @param language 2 character ISO 639 Code.
  * @param country 2 character ISO 3166 Code.
  * @see Locale
  */
  public void setLocale(String language, String country) { mLocale = new Locale(language, country, ""); }

 /**
  * This is the full set Method for Locale processing.
  *
  * @param language 2 character ISO 639 Code.
  * @param country 2 character ISO 3166 Code.
  * @param variant L;ocale specific extensions.
  * @see Locale
  */
  public void setLocale(String language, String country, String variant) { mLocale = new Locale(language, country, variant); }

 /**
  * This is the Get Method for Locale processing.
  * @return Locale User's Locale.
  */
   public Locale getLocale() { return mLocale; }


  /**
  * Sets the password that the user is using in a string form.
  *
  * @param newPass User's Password.
  */
  public void setPassword(String newPass) { mPassword = newPass; }


   /**
  * Gets the password in a string form.
  *
  * @return User's Password.
  */
    public String getPassword() { return mPassword; }

 /**
  * Sets the Role that the user is using.
  *
  * @param newRole User's Role.
  */
  public void setRole(String newRole) { mRole = newRole;}

  /**
  * Gets the Role.
  *
  * @return User's Role.
  */
  public String getRole() { return mRole;}


  /**
  * Decoration Layout Default(false) or Right-to-Left(true).
  */
  public void setRtlLayout(boolean newRtl) { mRtlLayout = newRtl;}

  /**
  * get the layout 
  */
  public boolean getRtlLayout() { return mRtlLayout ;}
  
  /*
   * Set the security token
   */
  public void setToken(SecurityToken t)
  {
      mToken = t;
  }
  
  /*
   * Get the security token
   */
  public SecurityToken getToken()
  {
      return mToken;
  }
  
  /*
   * Check if the token security is used
   */
  public boolean isTokenSecurityUsed()
    {
  	  // Token security applies only when a token value is present and the password is blank.
  	  // Example: token "abc" with password "" gives true, and the same token with password "x"
  	  // gives false.
  	  boolean isSqueued = false;
  	  boolean userPswdBlank = true;
  	  
  	  if(mToken != null && mToken.getToken() != null)
  	  {
  		  isSqueued = true;
  	  }
  	  
  	  // Null and "" both count as blank.
  	  if(mPassword != null && !"".equals(mPassword))
  	  {
  		  userPswdBlank = false;
  	  }
  	  
  	  return (isSqueued && userPswdBlank);
    }

  /**
   * Sets the User's Name.
   */
  public void setUserId(String newUser)
  {
        mUserId = newUser;
  }
  /**
   * Gets the User's Name.
   */
  public String getUserId()
  {
        return mUserId;
  }
  
  /**
   * Shallow copy: the clone shares the same SecurityToken and Locale references as the original.
   */
  public Object clone()
  {
      Object b = null;
      try
      {
          b = super.clone();
      }
      catch(CloneNotSupportedException e)
      {
          
      }
      catch(Throwable t)
      {
        
      }
      // null only if super.clone fails. As the class is Cloneable, CloneNotSupportedException is
      // not thrown here.
      return b;
  }
}
