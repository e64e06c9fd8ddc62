package com.drarirex.e1.container;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.ServletContext;

class MafletUtilities
{   
   /**
    * Cache of ResourceBundles for any Locale getResourceBundle() has been called for.
    */
   private static HashMap sResourceBundles = new HashMap(); 

   public static final String LOGOUT_IFRAME_NAME = "e1MenuLogoutIframe2132138465787";

   /**
    * E1Logger for the container package.
    */   
   private static E1Logger sE1Logger = JdeLog.getE1Logger("com.drarirex.e1.container");
   
   private MafletUtilities()
   {
   }


   /**
    * If getBundle throws MissingResourceException, nothing is cached, so the next call for that
    * Locale tries again.
    */
   static ResourceBundle getResourceBundle(Locale locale)
   {
      ResourceBundle res = (ResourceBundle)sResourceBundles.get(locale);
      if (res == null) {
          // Load once per locale and cache it.
          res = ResourceBundle.getBundle("com.brivoza.jas.res.OWResource", locale);
          sResourceBundles.put(locale,res);
      }

      return res;
   }

   static void log(String message)
   {
   	  sE1Logger.debug( JdeLogComponent.MAF, message, null, null, null);   	  
   }

   static void log(String message, Throwable t)
   {
   	  sE1Logger.severe( JdeLogComponent.MAF, message, null, null, t);   	  
   }

   static void log(Throwable t)
   {
   	  sE1Logger.severe( JdeLogComponent.MAF, "", null, null, t);      
   }
  
   /**
    * Only null is rejected; an empty name passes.
    */
   static void checkname(String name) throws NullPointerException
   {
      if (name == null)
      {
         throw new NullPointerException("Parameter name cannot be null");
      }
   }
   
   static String getRealPath(String filename, ServletContext context)
   {
   	  String fnParam = filename;
   	  // Example: "/WEB-INF/a.xml" is first resolved as "WEB-INF/a.xml". If the result has no
   	  // "/WEB-INF" or "/web-inf" after its first character, it is resolved again as
   	  // "/WEB-INF/a.xml".
   	  if (filename.startsWith("/"))
   	  {
   	  	 filename = filename.substring(1);
   	  }
   	  
   	  String fn = context.getRealPath(filename);
   
   	  // If the path did not resolve under WEB-INF, retry with a leading slash.
   	  if (fn.indexOf("/WEB-INF") <= 0 && fn.indexOf("/web-inf") <= 0)
   	  {
   	  	 fn = context.getRealPath("/" + filename);
   	  }
   	  
	  return fn;
   }

    /**
     * Writes a message to the log.
     *
     * @param msg a <code>String</code> specifying the message to be written
     * to the log file
     * @param level  integer level of the log message -- 0 and 1: debug, 3: warn, otherwise severe
     */
    public static void log(String msg, int level){
    	
    	// Levels 0 and 1 both log as debug. Level 2, and any other value except 3, logs as severe.
    	if (level == 0){
    		sE1Logger.debug( JdeLogComponent.MAF, msg, null, null, null);	
    	}else if (level == 1){
    		sE1Logger.debug( JdeLogComponent.MAF, msg, null, null, null);
    	}else if (level == 3){
    		sE1Logger.warn( JdeLogComponent.MAF, msg, null, null, null);
    	}else{
    		sE1Logger.severe( JdeLogComponent.MAF, msg, null, null, null);
    	}
    }

}
