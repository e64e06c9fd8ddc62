/*
 * Typesafe enumeration of the fifteen kinds of object for which GenEngineFactory.getEngine builds
 * an engine. The factory compares kinds by identity, which works because each kind exists as
 * exactly one instance.
 */
package com.brivoza.runtime.generator.engine;

import com.brivoza.base.util.EnumBase;

public final class GenEngineFactoryType extends EnumBase
{
   // Typesafe enum values
   public static final GenEngineFactoryType APPLICATION = new GenEngineFactoryType( "APPLICATION" );
   public static final GenEngineFactoryType BUSFUNC = new GenEngineFactoryType( "BUSFUNC" );
   public static final GenEngineFactoryType BUSVIEW = new GenEngineFactoryType( "BUSVIEW" );
   public static final GenEngineFactoryType DATASTRUCT = new GenEngineFactoryType( "DATASTRUCT" );
   public static final GenEngineFactoryType DICTIONARY = new GenEngineFactoryType( "DICTIONARY" );
   public static final GenEngineFactoryType EVENT_RULE = new GenEngineFactoryType( "EVENT_RULE" );
   public static final GenEngineFactoryType TER_EVENT_RULE = new GenEngineFactoryType( "TER_EVENT_RULE" );
   public static final GenEngineFactoryType NER_EVENT_RULE = new GenEngineFactoryType( "NER_EVENT_RULE" );
   public static final GenEngineFactoryType NER_FOR_TER = new GenEngineFactoryType( "NER_FOR_TER" );
   public static final GenEngineFactoryType PORTLETS = new GenEngineFactoryType( "PORTLETS" );
   public static final GenEngineFactoryType PROCOPTS = new GenEngineFactoryType( "PROCOPTS" );
   public static final GenEngineFactoryType REPORT = new GenEngineFactoryType( "REPORT" );
   public static final GenEngineFactoryType TABLE = new GenEngineFactoryType( "TABLE" );
   public static final GenEngineFactoryType TERS = new GenEngineFactoryType( "TERS" );
   public static final GenEngineFactoryType MANIFEST = new GenEngineFactoryType( "MANIFEST" );

   /**
    * Private, so the constants above are the only instances; each passes its own name and this
    * class to EnumBase.
    */
   private GenEngineFactoryType(final String name)
   {
      super(name, GenEngineFactoryType.class);
   }

}
