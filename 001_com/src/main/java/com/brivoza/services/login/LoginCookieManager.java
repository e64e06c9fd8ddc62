package com.brivoza.services.login;

import com.brivoza.base.beans.EncryptedCookie;
import com.brivoza.jas.JASProperty;
import com.brivoza.services.login.util.CookieUtility;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletResponse;

import java.util.NoSuchElementException;

import javax.servlet.http.Cookie;

/**
 * Reads and writes the encrypted "remember me" cookie. The three legacy cookie names are only ever
 * removed, never written or read.
 */
public class LoginCookieManager{
  
  // Main cookie -- contains and encrypted user id, password, EnvRole, Locale
  private static final String LOGIN_BASE_COOKIE_NAME  = "jdeLoginCookie";
  
  // Deprecated --  cookie containing an EnvRole
  // Maintained for backwards compatibility; now stored directly in main cookie above
  private static final String LOGIN_ROLENV_COOKIE_NAME  = "jdeLoginRoleEnv";
  
  // Deprecated --  cookie containing a language
  // Maintained for backwards compatibility; now stored directly in main cookie above
  private static final String LOGIN_LANG_COOKIE_NAME  = "jdeLoginLanguage";
  
  // Deprecated --  cookie containing an RTL setting
  // Maintained for backwards compatibility; now stored directly in main cookie above
  private static final String LOGIN_RTL_COOKIE_NAME  = "jdeLoginRtl";
  
  /** The cookie saved in browser's cookie will timeout after specified number of days. */
  private static final int MAX_AGE = JASProperty.getProperty("SECURITY", "CookieLifeTime", 7) * 24 * 60 * 60;
  
  /** a passkey used to encrypt cookie
    *  passkey is optional and only applied if given in the property file
    */
  private static final String PASSKEY = JASProperty.getProperty("LOGIN", "PassKey", null);

  /**
   * Determines if the login cookie is available or not. It is available once
   * the user select checkbox "Remember my user id" and 
   * successfully logs into the EnterpriseOne system.
   * @param request pointer to the portal incoming request
   * @return indicate if the cookie exists or not
   */
  public boolean isCookieAvailable(MafletRequest request)
    {
    // Checks presence only. The content is not decrypted or validated here.
    if(CookieUtility.getCookie(request, LOGIN_BASE_COOKIE_NAME)==null) 
      return false;
    else 
      return true; 
  }

  /**
   * Deletes the contents of the login cookie.
   * @param response pointer to the portal response
   */
  public void clearCookieInformation (MafletResponse response) {
    // The legacy cookies are removed together with the main one, so no stale values remain from
    // the older layout.
    CookieUtility.removeCookie(response, LOGIN_BASE_COOKIE_NAME);
    //The following lines of code will take care of clearing out legacy cookies
    CookieUtility.removeCookie(response, LOGIN_ROLENV_COOKIE_NAME);
    CookieUtility.removeCookie(response, LOGIN_LANG_COOKIE_NAME);
    CookieUtility.removeCookie(response, LOGIN_RTL_COOKIE_NAME);
  }

  private EncryptedCookie getCookie(String name, String value)
    {
      EncryptedCookie cookie = new EncryptedCookie(name, value);
      // The cookie saved in browser's cookie will timeout after specified time period
      cookie.setMaxAge(MAX_AGE);
      // The pass key is applied only when LOGIN/PassKey is configured; otherwise EncryptedCookie
      // keeps its own default.
      if (PASSKEY != null) {
          cookie.setPassKey(PASSKEY);
      }
      return cookie;
        
    } 

  /**
   * Save user credential information entered into the login cookie
   * @param response pointer to the portal response object
   * @param userInfo data class of user information entered at login page
   * @param request pointer to the portal incoming request
   */
  public void saveCookieInformation(MafletResponse response, UserInfo userInfo, MafletRequest request)
     {      
      // Value layout is userId|password|environment|role|language|country|rtl, six delimiters and
      // seven fields. Example: "U1|pw|E|R|en| |false" for a locale without a country.
      StringBuffer cookieValue = new StringBuffer(50);
      cookieValue.append(userInfo.getUserId());
      cookieValue.append("|");
      cookieValue.append(userInfo.getPassword());
      cookieValue.append("|");
      cookieValue.append(userInfo.getEnvironment());
      cookieValue.append("|");
      cookieValue.append(userInfo.getRole());
      cookieValue.append("|");
      cookieValue.append(userInfo.getLocale().getLanguage());
      cookieValue.append("|");
      // If our user wants a country-less locale, 
      if (userInfo.getLocale().getCountry().length() > 0) {
        cookieValue.append(userInfo.getLocale().getCountry());
      } else {
        // We won't append country; instead, we'll throw a space instead (for delimiter).
        // (We need to do this because of the way how the cookie string token is processed.)
        cookieValue.append(" ");
      }
      cookieValue.append("|");
      cookieValue.append((new Boolean(userInfo.getRtlLayout())).toString());
      
      EncryptedCookie loginCookie = getCookie(LOGIN_BASE_COOKIE_NAME, cookieValue.toString());
      // The Secure flag is set only for HTTPS requests, so a cookie issued over HTTPS is not sent
      // back over plain HTTP.
      if (request.isSecure()) {
        loginCookie.setSecure(true);
      }
      CookieUtility.addCookieAndEncrypt(response, loginCookie);
      
    }

  /**
   * Retrieve the cookie information.
   * @param request pointer to the portal incoming request
   * @return Userinfo data class filled with user credential stored in the cookie
   */
  public UserInfo retrieveCookieInformation(MafletRequest request)
  {
    UserInfo userInfo = new UserInfo();
    Cookie loginCookie  = CookieUtility.getCookieAndDecrypt(request, LOGIN_BASE_COOKIE_NAME, PASSKEY);
    if (loginCookie == null) return null;
    try {
      String value = loginCookie.getValue();
      // The user ID ends at the first '|'. The loop walks back five delimiters from the end, so
      // everything between them is the password, which may contain '|'. Example:
      // "U|a|b|E|R|en|US|true" gives start=1, end=5, password "a|b". A '|' in the user ID would
      // shift every field.
      int start = value.indexOf('|');
      int end = value.length();
      for (int i = 0; i < 5 && end > start; i++)
        end = value.lastIndexOf('|', end - 1);
      // Fewer than six delimiters leave end at or before start. That is reported through the catch
      // below.
      if (start < 0 || end <= start)
        throw new NoSuchElementException();
      userInfo.setUserId(value.substring(0, start));
      userInfo.setPassword(value.substring(start + 1, end));
      // Exactly five fields follow end. The -1 limit keeps empty fields, such as a blank role, so
      // rest[4] always exists.
      String[] rest = value.substring(end + 1).split("\\|", -1);
      userInfo.setEnvironment(rest[0]);
      userInfo.setRole(rest[1]);
      String language = rest[2];
      String country = rest[3];
      
      // If our string token was thrown a space, make this a country no-op
      if (" ".equals(country))
        country = "";
      userInfo.setLocale(language, country);
      // Any text other than "true" (case-insensitive) gives false.
      userInfo.setRtlLayout(Boolean.valueOf(rest[4]).booleanValue());
    } catch (NoSuchElementException ex) {
      // A malformed cookie yields an empty UserInfo, not null. Null means only that no cookie was
      // found.
      return userInfo;
    }
    return userInfo;    
  }
}
