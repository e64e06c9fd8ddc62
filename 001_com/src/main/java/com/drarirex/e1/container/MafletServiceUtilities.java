package com.drarirex.e1.container;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Reads and writes the e1.* request parameters in a map whose values are one-element String
 * arrays. Each remove method takes its entry out, so later code no longer sees it, and supplies a
 * default when the entry is absent.
 */
class MafletServiceUtilities
{
   static String PARAM_STATE      = "e1.state";
   static String PARAM_MODE       = "e1.mode";
   static String PARAM_EXTERNAL   = "e1.external";
   static String PARAM_NAMESPACE  = "e1.namespace";
   static String PARAM_SERVICE    = "e1.service";
   static String PARAM_NEWWIN_TIMESTAMP = "e1.newWinTS";

   /**
    * Keyed by Thread and shared by every caller. An entry stays until the same thread calls
    * unregisterServletInfo.
    */
   private static Hashtable requestInfo = new Hashtable();
   private static MafletServiceUtilities utilities = new MafletServiceUtilities();

   private MafletServiceUtilities()
   {
   }

   static MafletServiceUtilities getMafletServiceUtilities()
   {
      return utilities;
   }

   // Defines the mode parameters.
   static void addMafletModeParameters( MafletMode mode, Map parameters )
   {
      // Stored as a String array to match the casts in the remove methods; a plain String value
      // under these keys would make those casts throw ClassCastException.
      parameters.put( PARAM_MODE, new String[]{ mode.toString() } );
   }

   // Defines the window state parameters.
   static void addMafletWindowStateParameters( MafletWindowState windowState, Map parameters )
   {
      parameters.put( PARAM_STATE, new String[]{ windowState.toString() } );
   }

   // Defines the namespace parameters.
   static void addNamespaceParameters( String namespace, Map parameters )
   {
      parameters.put( PARAM_NAMESPACE, new String[]{ namespace } );
   }

   // Defines the maflet to render parameters.
   static void addRenderMafletParameters( String name, Map parameters )
   {
      // A null name leaves the map unchanged, so removeRenderMafletParameter later returns
      // "E1Menu".
      if ( null != name )
         parameters.put( MafletUrl.PARAM_RENDERMAFLET, new String[]{ name } );
   }

   // Defines the service parameters.
   static void addServiceNameParameters( String name, Map parameters )
   {
      parameters.put( PARAM_SERVICE, new String[]{ name } );
   }

   // Sets the outside of the application parameters.
   static void addExternalParameters( boolean isExternal, Map parameters )
   {
      // Ignored if not "true".
      if ( isExternal )
         parameters.put( PARAM_EXTERNAL, new String[]{ "true" } );
   }

   // Gets the outside of the application parameters.
   static boolean removeExternalParameter( Map parameters )
   {
      String[] param = (String[])parameters.remove( PARAM_EXTERNAL );
      // Any value other than exactly "true" counts as false.
      if ( null == param )
         return false;
      else
         return "true".equals( param[0] );
   }

   // Gets the mode parameters.
   static MafletMode removeMafletModeParameter( Map parameters )
   {
      String[] param = (String[])parameters.remove( PARAM_MODE );
      // An absent parameter means VIEW. A zero-length array would throw
      // ArrayIndexOutOfBoundsException here and in the other remove methods.
      if ( null == param )
         return MafletMode.VIEW;
      else
         return new MafletMode( param[0] );
   }

   // Gets the maflet to render parameters.
   static String removeRenderMafletParameter( Map parameters )
   {
      String[] param = (String[])parameters.remove( MafletUrl.PARAM_RENDERMAFLET );
      if ( null == param )
         return "E1Menu";
      else
         return param[0];
   }

   // Removes any JPDK internal parameters that start with underscore.
   static void removeJpdkParameters( Map parameters )
   {
      // Removing through the iterator avoids ConcurrentModificationException. Every key must be a
      // String or the cast fails.
      for ( Iterator iter = parameters.keySet().iterator(); iter.hasNext(); )
      {
         String name = (String)iter.next();
         if ( name.startsWith( "_" ) )
            iter.remove();
      }
   }

   // Gets the window mode parameters.
   static MafletWindowState removeMafletWindowStateParameter( Map parameters )
   {
      String[] param = (String[])parameters.remove( PARAM_STATE );
      if ( null == param )
         return MafletWindowState.NORMAL;
      else
         return new MafletWindowState( param[0] );
   }

   // Gets the namespace parameters.
   static String removeMafletNamespaceParameter( Map parameters )
   {
      String[] param = (String[])parameters.remove( PARAM_NAMESPACE );
      // Absent gives an empty string, while removeServiceNameParameter gives null, so callers of
      // that one must check for null.
      if ( null == param )
         return "";
      else
         return param[0];
   }

   // Gets the service parameters.
   static String removeServiceNameParameter( Map parameters )
   {
      String[] param = (String[])parameters.remove( PARAM_SERVICE );
      if ( null == param )
         return null;
      else
         return param[0];
   }

   /**
    * For logging reporting.
    * 
    * @return a copy of the Hashtable with the current request information per Thread
    */
   public static final synchronized Hashtable getRequestInfo()
   {
      // Hashtable.clone is shallow: the caller gets its own table but shares the Thread keys and
      // MafletRequestInfo values.
      return (Hashtable)requestInfo.clone();
   }

   /**
    * For logging reporting. Registers the Thread being serviced together with its request
    * information.
    * 
    * @param request MafletRenderRequest, cannot be null
    */
   protected synchronized void registerServletInfo( MafletRenderRequest request )
   {
      Thread th = Thread.currentThread();
      // A second registration on the same thread keeps the first request's info until it is
      // unregistered.
      if ( requestInfo.get( th ) != null )
      {
         // Thread is already registered, no need to do it again.
         return;
      }
      requestInfo.put( th, new MafletRequestInfo( this, request ) );
   }

   /**
    * For logging reporting. Removes the request of the current Thread from the Hashtable so
    * there is no leaking of requests.
    */
   protected synchronized void unregisterServletInfo()
   {
      Thread th = Thread.currentThread();
      if ( requestInfo.get( th ) == null )
         // Nothing registered for this Thread.
         return;

      requestInfo.remove( th );
   }

   /**
    * This method removes the back url parameter from the url supplied. This method handles the
    * possiblity of nested double encoded back urls by looking for _backurl and then removing
    * everything between that and the next presence of "&" in the url. If no & is present then the
    * remainder of the url will be removed. This is necessary because the back url that we are
    * trying to remove often times will be double encoded, therefore we need to handle the nested
    * back urls that are the result of adding a back url on a back url.
    * 
    * @param url The url from which we are to remove the back url parameter contents.
    * @return The url with back url parameter contents, including nested contents, removed.
    */
   static String removeBackUrl( String url )
   {
      // Stays true unless a nested back url is cut out, in which case the rebuilt string is
      // returned instead.
      boolean returnUrl = true;
      String returnString = null;
      int backPlen = "?_backurl=".length();
      int urlLen = url.length();

      // The "?" form is looked for first. Both markers have the same length, so backPlen fits
      // either.
      int indexStart = url.indexOf( "?_backurl=" );
      if ( indexStart < 0 )
      {
         indexStart = url.indexOf( "&_backurl=" );
      }
      //
      // Is there a backurl parameter?
      //
      if ( indexStart >= 0 )
      {
         //
         //  Determine if back url has back urls
         //
         int indexInner = indexStart+backPlen;
         returnString = url.substring( 0, indexInner );  // keep up to value
         // True only when the back url value has at least one character.
         if ( indexStart < urlLen - backPlen )   // if not at end
         {
            // Example: "a?_backurl=X%26_backurl%3DY&p=1" becomes "a?_backurl=X&p=1". The outer
            // value is kept up to the encoded nested marker, and everything from there to the next
            // "&" is dropped.
            int ind2U = url.indexOf( "%26_backurl", indexInner );
            if ( ind2U >= 0 )  // if there is a nested back url
            {
               // If an "&" comes before the nested marker, the marker belongs to a later parameter
               // and the url is returned unchanged.
               int ind1U = url.indexOf( "&", indexInner );
               if ( ind1U < 0 )  // if there is no & after the value
               {
                  returnString += url.substring( indexInner, ind2U );
                  returnUrl = false;
               }
               else if ( ind1U > ind2U )
               {
                  returnString += url.substring( indexInner, ind2U );
                  returnString += url.substring( ind1U );
                  returnUrl = false;
               }
            }
         }
      }
      if ( returnUrl )
         return url;

      return returnString;
   }

   static String getBaseUrl( HttpServletRequest req )
   {
   	
      StringBuffer baseUrl = new StringBuffer();
      String scheme = req.getScheme();
      baseUrl.append( scheme ); // http or https
      baseUrl.append( "://" );
      // Host comes from the proxy_wsrp_host system property, then the wsrp_producer_host session
      // attribute, then the server name. getSession() creates a session if none exists.
      String host = System.getProperty( "proxy_wsrp_host" );
      if (host == null) {
          // Use the WSRP producer host from the session if one was set, else the server name.
          host = (String) req.getSession().getAttribute("wsrp_producer_host");
          if (host == null) {
              host = req.getServerName();
          }
      }
      baseUrl.append(host);
      int port;
      // Port follows the same order: the proxy_wsrp_port system property, which must parse as an
      // int, then the wsrp_producer_port session attribute, which must be an Integer, then the
      // server port.
      String proxy_port = System.getProperty("proxy_wsrp_port");
      if (proxy_port == null) {
    	  // session attribute for the WSRP producer port
    	  Integer producerPort =  (Integer) req.getSession().getAttribute("wsrp_producer_port");
    	  if (producerPort == null) {
              port = req.getServerPort();
    	  }
    	  else {
    		  port = producerPort.intValue();  
    	  }
      }
      else {
    	  port = Integer.parseInt(proxy_port);
    	  
      }
      if ( port != 80 )
      {
         baseUrl.append( ':' );
         baseUrl.append( port );
      }
      return baseUrl.toString();
   }
}
