package com.brivoza.base.util;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.e1.container.MafletRequest;

import java.io.UnsupportedEncodingException;

/**
 * Provides application-level utility methods that re-encode request parameters
 * from the request encoding to the response encoding, so that non-English
 * characters pass through intact.
 */
public class MafletRequestUtils
{
  /** Logging interface */
  private static E1Logger sE1Logger =JdeLog.getE1Logger(MafletRequestUtils.class.getName());

  /** The character set used for any data flowing back via a servlet reponse */
  public static final String resEncoding = System.getProperty("com.brivoza.response.encoding","UTF-8");
  /** The character set assumed to be coming from the HTTP request.
  * Be sure to encode on both sides (response and request).
  */
  public static final String reqEncoding = System.getProperty("com.brivoza.request.encoding","UTF-8");

  /**
  * Returns the value of the named parameter as a String, or null if the parameter was not found.
  * @param request the maflet request
  * @param name the name of the parameter.
  */
  public static String getParameter( MafletRequest request, String name )
  {
      String str =  request.getParameter( name );

      if (str == null)
      {
          return null;
      }

      // With equal encodings the container's value is returned untouched.
      if(resEncoding.equals(reqEncoding))
      {
          return str;
      }

      String toReturn = null;

      try
      {
          // The string is turned back into bytes using the request charset and decoded with the
          // response charset. For example, with ISO-8859-1 requests and UTF-8 responses, the two
          // characters "Ã©" become the bytes C3 A9 and then "é".
          toReturn = new String( str.getBytes(reqEncoding), resEncoding );
      }
      catch(UnsupportedEncodingException ex)
      {
          // An unsupported charset gives an empty string rather than null, so callers cannot tell
          // it from an empty parameter. The failure is only logged.
          toReturn = "";
          sE1Logger.severe( JdeLogComponent.RUNTIME,"ServletRequestUtils.getParameter : " + ex.getMessage(), null, null, ex );
      }

      return toReturn;
  }

 /**
  * Returns the values of the named paramter as a String array, or null
  * if the parameter was not found.
  * @param request The maflet request
  * @param name The name of the parameter.
  */
  public static String[] getParameterValues( MafletRequest request, String name )
  {

      String[] str = request.getParameterValues(name);
      if (str == null)
      {
          return null;
      }

      if(resEncoding.equals(reqEncoding))
      {
          return str;
      }

      // A new array is filled, leaving the request's array unchanged. Each element is converted
      // separately, so one failure blanks only that element.
      String[] toReturn = new String[str.length];
      for(int i = 0; i < str.length; i++)
      {
          try
          {
              toReturn[i] = new String( str[i].getBytes(reqEncoding), resEncoding );
          }
          catch(UnsupportedEncodingException ex)
          {
              toReturn[i] = "";
              sE1Logger.severe( JdeLogComponent.RUNTIME,"ServletRequestUtils.getParameterValues : " + ex.getMessage(), null, null, ex );
          }

      }
      return toReturn;
  }
}
