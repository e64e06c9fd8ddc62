/*
 * Decides whether generation may go through JNI and caches the answer for the life of the loaded
 * class. getFlag evaluates on its first successful call using the given session, then returns the
 * stored value to every later caller, logging either the new value or, at app level, the cached
 * one. evaluateFlag resolves the session's environment to a pathcode and its master entry over a
 * short-lived logical connection. It allows JNI only when that pathcode is not XML.
 */
package com.brivoza.runtime.generator.engine;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.jdb.JDBSystem;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.bootstrap.JDBBootstrapCaches;
import com.brivoza.database.services.pathcode.PathcodeLookupService;
import com.brivoza.database.services.pathcode.PathcodeMasterEntry;
import com.brivoza.database.services.pathcode.PathcodeMasterLookupService;
import com.brivoza.system.security.Session;

public final class GenFromJNIFlag
{

   //==================================
   //       CLASS INITIALIZATION
   //==================================

   /*
    * Tells whether generation from JNI is possible.
    */
   private static boolean sGenFromJNI = false;

   /*
    * Indicates whether state for yes/no question if generation
    * from JNI is possible has been deducted.
    */
  private static boolean sFlagEvaluated = false;

   /*
    * Own E1Logger to dump our deductions.
    */
  private static E1Logger sE1Logger = JdeLog.getE1Logger( GenFromJNIFlag.class.getName() );

   //======================================
   //          PRIVATE CONSTRUCTOR
   //======================================

  /**
   * A private constructor for the class to prevent creating instances.
   */
  private GenFromJNIFlag()
   {
  }

   //==========================
   //          FLAG
   //==========================
   public static synchronized boolean getFlag( Session session ) throws JDBException
   {
      // The method is synchronized, so concurrent first calls evaluate only once; the session
      // matters only for that first evaluation, and later calls ignore it.
      StringBuffer log;

      // The evaluated flag is set only after evaluateFlag returns, so a JDBException leaves it
      // unset and the next call tries again.
      if ( ! sFlagEvaluated ) {
         sGenFromJNI = evaluateFlag( session );
         sFlagEvaluated = true;

         // The first value is logged at mandatory level; the cached-value message below is built
         // only when app logging is enabled.
         log = new StringBuffer( 286 );
         log.append( "GenFromJNIFlag: Setting value [" );
        log.append( sGenFromJNI );
         log.append( "] in cache." );
         sE1Logger.mandatory( JdeLogComponent.GENERATOR, log.toString(), null, null, null );
      }
      else
      if ( sE1Logger.isApp() ) {
         log = new StringBuffer( 286 );
        log.append( "GenFromJNIFlag: returning cached value [" );
         log.append( sGenFromJNI );
         log.append( "].");
        sE1Logger.app( JdeLogComponent.GENERATOR, log.toString(), null, null, null );
      }

      return( sGenFromJNI );
   }

   //=====================================
   //                EVALUATE
   //=====================================
   private static boolean evaluateFlag( Session session ) throws JDBException
   {
      JDBDatabaseAccess      con            = null;
      JDBServiceCache        cache          = null;
      PathcodeLookupService  plups          = null;
      PathcodeMasterLookupService mplups    = null;
      PathcodeMasterEntry    masterEntry    = null;
      StringBuffer           log;
      boolean                xmlPack;
      String                 environment;
      String                 pathcode;

      try {
         // A new logical connection is opened for the two lookups and is owned and closed by this
         // method.
         con         = JDBSystem.getLogicalConnection( session, null ); // retrieve a new logical connection
         cache       = JDBBootstrapCaches.getBootstrapServiceCache();
         plups       = new PathcodeLookupService( con, cache );
         mplups      = new PathcodeMasterLookupService( con, cache );
         environment = session.getEnvironment();
         // The environment maps to a pathcode, which then maps to its master entry; both lookup
         // services share the bootstrap service cache.
         pathcode    = plups.getPathcodeInformation( environment ).getPathcode();
         masterEntry = mplups.getPathcodeInformation( pathcode );
         
         // Closed right after the lookups and then nulled, so the finally block does not close it
         // a second time.
         con.close();
         con = null;
         
         // The XML setting is read from the entry already fetched, so the connection is no longer
         // needed.
         xmlPack     = masterEntry.isXML();

         if ( sE1Logger.isApp() ) {
            log = new StringBuffer( 286 );
            log.append( "GenFromJNIFlag: environment [" );
            log.append( environment );
            log.append( "] in pathcode [" );
            log.append( pathcode );
            log.append( "] is XML ? [" );
           log.append( xmlPack );
            log.append( "]." );
            sE1Logger.app( JdeLogComponent.GENERATOR, log.toString(), null, null, null );
         }

         // JNI generation is only possible if the pathcode is not XML
         return( ! xmlPack );
      } // try
      finally {
         try {
            // The connection is still set only when an exception interrupted the try block before
            // it was nulled. A close failure here is logged and swallowed, so the original
            // exception still propagates.
            if ( con != null ) {
               con.close();
            }
         }
         catch ( JDBException dbe ) {
           sE1Logger.severe( JdeLogComponent.GENERATOR, "Failed to close a database connection, ignoring", null, null, dbe );
         }
      }
   } // evaluateFlag
   
} // GenFromJNIFlag
