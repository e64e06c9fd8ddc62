/*
 * Hands out the generator engine for a given kind of object. getEngine rejects a null kind and
 * always gives the metadata form of the dictionary engine. For other kinds it asks
 * GeneratorFactory.usingJNI() whether to build the JNI or the metadata variant. Engines that
 * depend on the HTML runtime classes are built only when the class probe in the static initializer
 * found them; otherwise the result is null. A JavaGenException during construction is logged and
 * turns into null, while an unknown kind throws IllegalArgumentException.
 */
package com.brivoza.runtime.generator.engine;

import com.brivoza.runtime.generator.GeneratorFactory;
import com.brivoza.runtime.generator.JavaGenException;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.generator.engine.JNI.AppGenEngineJNI;
import com.brivoza.runtime.generator.engine.JNI.BSFNGenEngineJNI;
import com.brivoza.runtime.generator.engine.JNI.BSVWGenEngineJNI;
import com.brivoza.runtime.generator.engine.JNI.DSGenEngineJNI;
import com.brivoza.runtime.generator.engine.JNI.ERGenEngineJNI;
import com.brivoza.runtime.generator.engine.JNI.ManifestGenEngineJNI;
import com.brivoza.runtime.generator.engine.JNI.PODSGenEngineJNI;
import com.brivoza.runtime.generator.engine.JNI.PortletDeploymentGenEngineJNI;
import com.brivoza.runtime.generator.engine.JNI.ReportGenEngineJNI;
import com.brivoza.runtime.generator.engine.JNI.TERGenEngineJNI;
import com.brivoza.runtime.generator.engine.JNI.TableGenEngineJNI;
import com.brivoza.runtime.generator.engine.MD.AppGenEngineMD;
import com.brivoza.runtime.generator.engine.MD.BSFNGenEngineMD;
import com.brivoza.runtime.generator.engine.MD.BSVWGenEngineMD;
import com.brivoza.runtime.generator.engine.MD.DDGenEngineMD;
import com.brivoza.runtime.generator.engine.MD.DSGenEngineMD;
import com.brivoza.runtime.generator.engine.MD.ERGenEngineMD;
import com.brivoza.runtime.generator.engine.MD.ManifestGenEngineMD;
import com.brivoza.runtime.generator.engine.MD.PODSGenEngineMD;
import com.brivoza.runtime.generator.engine.MD.PortletDeploymentGenEngineMD;
import com.brivoza.runtime.generator.engine.MD.ReportGenEngineMD;
import com.brivoza.runtime.generator.engine.MD.TERGenEngineMD;
import com.brivoza.runtime.generator.engine.MD.TER_ERGenEngineMD;
import com.brivoza.runtime.generator.engine.MD.TableGenEngineMD;

public final class GenEngineFactory
{
   /**
    * Set once at class load and read by both builders to gate the engines that produce web client
    * output.
    */
   private static final boolean SUPPORTS_WEB_CLIENT;
   static
   {
      Class test = null;
      try
      {
         // Loading the class by name lets this class work without the HTML runtime on the class
         // path; its absence is logged once and only disables the gated engines.
         test = Class.forName( "com.brivoza.runtime.base.FormInfo" ); //$NON-NLS-1$
      }
      catch ( final ClassNotFoundException cnfe )
      {
         Logger
            .writeStatusLog( "Environment does not support HTML runtime classes.  Will not be able to generate webclient serialized objects." ); //$NON-NLS-1$
      }

      SUPPORTS_WEB_CLIENT = ( test != null );
   }

   private GenEngineFactory()
   {
      // not constructable
   }

   /**
    * Callers must check for null: it is returned for a gated engine when web client support is
    * missing and when an engine constructor throws JavaGenException.
    */
   public static BaseGenEngine getEngine( final GenEngineFactoryType type )
   {
      BaseGenEngine genEngine = null;

      if ( type == null )
      {
         Logger
            .writeErrorLog( "eType passed in as null in GenEngineFactory.getEngine()." ); //$NON-NLS-1$
         // Thrown before any engine is chosen; the handler below does not catch it, because it
         // handles only JavaGenException.
         throw new IllegalArgumentException( "eType is null." ); //$NON-NLS-1$
      }

      try
      {
         // special case: the dictionary engine is always the metadata one.
         if ( GenEngineFactoryType.DICTIONARY == type )
         {
            genEngine = new DDGenEngineMD();
         }
         else if ( GeneratorFactory.usingJNI() )
         {
            // The JNI or metadata mode is asked for on every call rather than cached here.
            genEngine = createJNIEngine( type );
         }
         else
         {
            genEngine = createMDEngine( type );
         }
      }
      catch ( final JavaGenException jge )
      {
         Logger.writeErrorLog( jge );
         genEngine = null;
      }

      return genEngine;
   }

   /**
    * In the metadata variants, EVENT_RULE, NER_EVENT_RULE, PORTLETS and APPLICATION need web
    * client support, while TER_EVENT_RULE gets its own TER_ERGenEngineMD and TERS and NER_FOR_TER
    * are built without the check. There is no DICTIONARY branch, so that kind would reach the
    * error branch here.
    */
   private static BaseGenEngine createMDEngine( final GenEngineFactoryType type )
      throws JavaGenException
   {
      BaseGenEngine engine = null;

      if ( GenEngineFactoryType.BUSFUNC == type )
      {
         engine = new BSFNGenEngineMD();
      }
      else if ( GenEngineFactoryType.BUSVIEW == type )
      {
         engine = new BSVWGenEngineMD();
      }
      else if ( GenEngineFactoryType.DATASTRUCT == type )
      {
         engine = new DSGenEngineMD();
      }
      else if ( GenEngineFactoryType.EVENT_RULE == type )
      {
         // Without web client support the engine stays null and is returned silently; nothing is
         // logged for this case.
         if ( SUPPORTS_WEB_CLIENT )
         {
            engine = new ERGenEngineMD();
         }
      }
      else if ( GenEngineFactoryType.TER_EVENT_RULE == type )
      {
         engine = new TER_ERGenEngineMD();
      }
      else if ( GenEngineFactoryType.NER_EVENT_RULE == type )
      {
         if ( SUPPORTS_WEB_CLIENT )
         {
            engine = new NERGenEngine();
         }
      }
      else if ( GenEngineFactoryType.PORTLETS == type )
      {
         if ( SUPPORTS_WEB_CLIENT )
         {
            engine = new PortletDeploymentGenEngineMD();
         }
      }
      else if ( GenEngineFactoryType.PROCOPTS == type )
      {
         engine = new PODSGenEngineMD();
      }
      else if ( GenEngineFactoryType.REPORT == type )
      {
         engine = new ReportGenEngineMD();
      }
      else if ( GenEngineFactoryType.TABLE == type )
      {
         engine = new TableGenEngineMD();
      }
      else if ( GenEngineFactoryType.APPLICATION == type )
      {
         if ( SUPPORTS_WEB_CLIENT )
         {
            engine = new AppGenEngineMD();
         }
      }
      else if ( GenEngineFactoryType.TERS == type )
      {
         engine = new TERGenEngineMD();
      }
      else if ( GenEngineFactoryType.NER_FOR_TER == type )
      {
         engine = new NERforTERGenEngine();
      }
      else if ( GenEngineFactoryType.MANIFEST == type )
      {
         engine = new ManifestGenEngineMD();
      }
      else
      {
         // Reached for any kind that has no branch above; the message includes the kind's text
         // form.
         final String errorMessage = "Invalid eType (" //$NON-NLS-1$
            + type + ").  No engine supported."; //$NON-NLS-1$
         Logger.writeErrorLog( errorMessage );
         throw new IllegalArgumentException( errorMessage );
      }
      return engine;

   }

   /**
    * The JNI variants differ from the metadata ones. EVENT_RULE needs no web check here and shares
    * ERGenEngineJNI with TER_EVENT_RULE, while TERS and NER_FOR_TER are gated here but not in the
    * metadata builder. NERGenEngine and NERforTERGenEngine are the same classes on both paths.
    */
   private static BaseGenEngine createJNIEngine( final GenEngineFactoryType type )
   {
      BaseGenEngine engine = null;

      if ( GenEngineFactoryType.BUSFUNC == type )
      {
         engine = new BSFNGenEngineJNI();
      }
      else if ( GenEngineFactoryType.BUSVIEW == type )
      {
         engine = new BSVWGenEngineJNI();
      }
      else if ( GenEngineFactoryType.DATASTRUCT == type )
      {
         engine = new DSGenEngineJNI();
      }
      else if ( ( GenEngineFactoryType.EVENT_RULE == type )
         || ( GenEngineFactoryType.TER_EVENT_RULE == type ) )
      {
         engine = new ERGenEngineJNI();
      }
      else if ( GenEngineFactoryType.NER_EVENT_RULE == type )
      {
         if ( SUPPORTS_WEB_CLIENT )
         {
            engine = new NERGenEngine();
         }
      }
      else if ( GenEngineFactoryType.PORTLETS == type )
      {
         if ( SUPPORTS_WEB_CLIENT )
         {
            engine = new PortletDeploymentGenEngineJNI();
         }
      }
      else if ( GenEngineFactoryType.PROCOPTS == type )
      {
         engine = new PODSGenEngineJNI();
      }
      else if ( GenEngineFactoryType.REPORT == type )
      {
         engine = new ReportGenEngineJNI();
      }
      else if ( GenEngineFactoryType.TABLE == type )
      {
         engine = new TableGenEngineJNI();
      }
      else if ( GenEngineFactoryType.APPLICATION == type )
      {
         if ( SUPPORTS_WEB_CLIENT )
         {
            engine = new AppGenEngineJNI();
         }
      }
      else if ( GenEngineFactoryType.TERS == type )
      {
         if ( SUPPORTS_WEB_CLIENT )
         {
            engine = new TERGenEngineJNI();
         }
      }
      else if ( GenEngineFactoryType.NER_FOR_TER == type )
      {
         if ( SUPPORTS_WEB_CLIENT )
         {
            engine = new NERforTERGenEngine();
         }
      }
      else if ( GenEngineFactoryType.MANIFEST == type )
      {
         engine = new ManifestGenEngineJNI();
      }
      else
      {
         final String errorMessage = "Invalid eType (" //$NON-NLS-1$
            + type + ").  No engine supported."; //$NON-NLS-1$
         Logger.writeErrorLog( errorMessage );
         throw new IllegalArgumentException( errorMessage );
      }
      return engine;

   }
}
