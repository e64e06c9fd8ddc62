package com.drarirex.pt.e1.base.metadata.factory.rda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.MetadataFactory;
import com.drarirex.pt.e1.base.metadata.factory.tableConversion.TCDirector;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;

/**
 * The abstract factory design implementation utlizes the creator to differentiate 
 * between the type of RDARecord builder/director that is generated. Generation of the 
 * RDARecord builder/director is separated from the direction usage/construction of 
 * the builder (which is handled by the RDADirector objects), thus keeping the design
 * as loosely coupled as possible.
 * 
 * Concrete products are designed as objects that need to be created. In the case of the 
 * RDASpec building, the builders and directors are considered the concrete products.
 * 
 * The static counterparts will be initialized in order to provide the factory behavior.
 * 
 * Protected static counterparts allow all subclasses (and to an extent, classes in the 
 * same package) to utilize the function offered.
 */
public abstract class RDARecordBuilderDirectorFactory
{
  /** Logging support. */
  private static final E1Logger sE1Logger = 
    JdeLog.getE1Logger(RDARecordBuilderDirectorFactory.class.getName());

  /** 
   * The class for the default instance of the factory used for using ByteBuffer calls. 
   * It is located in a separate library. 
   */
  private static Class sToByteBuffFactory;

  /** 
   * The class for the default instance of the factory used for using Castor calls. 
   * It is located in a separate library. 
   */
  private static Class sToCastorFactory = MetadataFactory.getClassForString(
    "com.drarirex.pt.e1.metadata.castorAccess.rda.ToCastorRDARecordBuilderDirectorFactory");
  
  /** 
   * This maps each RDARecord {@link IRDARecord.RDARecordType} to its corresponding 
   * RDARecordDirector, which has the job of managing the RDARecordBuilders.
   * The array is indexed off of the RDARecord's array index.
   */
  public static final RDARecordDirector [] directorMap =
    new RDARecordDirector [IRDARecord.RDARecordType.getNumOfTypes()];
  

  /**
   * This static block runs once, when the class is loaded. directorMap is static, so every factory
   * instance and subclass shares the directors placed in it.
   */
  static
  {
    /** 
     * Load the ByteBuffer factory only when C struct binding is supported.
     */
    if ( MetadataFactory.IS_C_STRUCT_BINDING_SUPPORTED )
    {
      // The ByteBuffer factory class is looked up only in this branch. If the flag is false,
      // sToByteBuffFactory stays null and createToByteBufferFactory throws.
      if (sE1Logger.isDebug())
        sE1Logger.debug(JdeLogComponent.METADATA, 
                        "Running under a 1.4 or later JVM.  Loading " +
                        "cstructAccess RDARecord Builder.", null, null, null);
      
      /** 
       * Load the factory since calls will delegated to the NIO implementation.
       */
      sToByteBuffFactory = MetadataFactory.getClassForString("com.drarirex.pt.e1.metadata."  +
        "cstructAccess.rda.ToByteBufferRDARecordBuilderDirectorFactory");
    }
    
    /** 
     * The index of the array is determined by the RDARecord's array index, 
     * which is a unique integer that is kept a constant value. 
     */
    directorMap[IRDARecord.RDARecordType.RDACALC.getArrayIndex()] = new RDACalculationDirector ();
    // Each slot is indexed by getArrayIndex, which must be below getNumOfTypes or the array store
    // throws. A type given no line in this block keeps a null slot, and getDirectorForType rejects
    // it.
    directorMap[IRDARecord.RDARecordType.RDACELLCRIT.getArrayIndex()] = new RDACellCriterionDirector (); 
    directorMap[IRDARecord.RDARecordType.RDACELL.getArrayIndex()] = new RDACellDirector ();
    // RDACALC, RDACELLCALC and RDAROWCALC all use RDACalculationDirector, each with its own
    // instance.
    directorMap[IRDARecord.RDARecordType.RDACELLCALC.getArrayIndex()] = new RDACalculationDirector ();
    directorMap[IRDARecord.RDARecordType.RDACOLUMNCRIT.getArrayIndex()] = new RDAColumnCriterionDirector (); 
    directorMap[IRDARecord.RDARecordType.RDADEST.getArrayIndex()] = new RDADestinationDirector ();
    directorMap[IRDARecord.RDARecordType.RDAEROVERRIDE.getArrayIndex()] = new RDAEROverrideDirector (); 
    directorMap[IRDARecord.RDARecordType.RDAJOIN.getArrayIndex()] = new RDAJoinDirector ();
    directorMap[IRDARecord.RDARecordType.RDAMAP.getArrayIndex()] = new RDAMapDirector ();
    directorMap[IRDARecord.RDARecordType.RDAMAPOVERRIDE.getArrayIndex()] = new RDAMapOverrideDirector ();
    directorMap[IRDARecord.RDARecordType.RDAOBJECT.getArrayIndex()] = new RDAObjectDirector (); 
    directorMap[IRDARecord.RDARecordType.RDAROWCRIT.getArrayIndex()] = new RDARowCriterionDirector (); 
    directorMap[IRDARecord.RDARecordType.RDASELECT.getArrayIndex()] = new RDASelectDirector ();
    directorMap[IRDARecord.RDARecordType.RDAREPORT.getArrayIndex()] = new RDAReportDirector ();
    directorMap[IRDARecord.RDARecordType.RDAROW.getArrayIndex()] = new RDARowDirector ();
    directorMap[IRDARecord.RDARecordType.RDAROWCALC.getArrayIndex()] = new RDACalculationDirector (); 
    directorMap[IRDARecord.RDARecordType.RDASECTION.getArrayIndex()] = new RDASectionDirector (); 
    directorMap[IRDARecord.RDARecordType.RDASECTIONOVERRIDE.getArrayIndex()] = new RDASectionOverrideDirector (); 
    directorMap[IRDARecord.RDARecordType.RDASORT.getArrayIndex()] = new RDASortDirector ();
    // TCSPEC records are handled by TCDirector from the tableConversion package, not by a director
    // in this package.
    directorMap[IRDARecord.RDARecordType.TCSPEC.getArrayIndex()] = new TCDirector ();
  }

  /**
   * This method is designed to return the correct RDARecordBuilder that matches the
   * given RDARecordType. Subclasses should determine which builder is required, and 
   * then instantiate and return an instance of that specific subclass. 
   * 
   * @param type the RDARecordType for which the corresponding RDARecordBuilder shall be created. 
   * 
   * @return the RDARecordBuilder that matches the given type.
   */
  public abstract RDARecordBuilder createRDARecordBuilder (IRDARecord.RDARecordType type);

  /**
   * This method applies each directors transformations within {@link #directorMap}. 
   * It uses a delegator design pattern to communicate with the correct director.
   * 
   * @param specBuilder {@link RDASpecBuilder} that holds the returned RDARecords.
   * @param inputRDARecord {@link IRDARecord} that holds the data to construct the returned RDARecord.
   *
   * @throws SerializationException if any expceptions occur.
   */
  public void transform ( RDASpecBuilder specBuilder, 
                          IRDARecord inputRDARecord ) throws SerializationException
  {
    /** First load and build the RDARecord with the correct RDARecordType. */
    RDARecordBuilder rdaRecordBuilder = createRDARecordBuilder (inputRDARecord.getRecordType());
    
    /** Get the corresponding director and build the RDARecord. */
    getDirectorForType (inputRDARecord.getRecordType()).construct (rdaRecordBuilder,  inputRDARecord);
    
    /** Now fetch the result of what was built with the director and set it in the specBuilder. */
    specBuilder.setRDARecord (rdaRecordBuilder.fetchResult());
  }
  
  /**
   * Gets the correct RDARecordDirector for the supplied RDARecordType.
   * 
   * @param type the RDARecordType for which the corresponding RDARecordDirector shall be obtained.
   * 
   * @return RDARecordDirector
   */
  public RDARecordDirector getDirectorForType ( IRDARecord.RDARecordType type ) 
  {
    // A type whose index is outside the array throws ArrayIndexOutOfBoundsException here, before
    // the null check.
    RDARecordDirector newRDARecordDirector  = directorMap[type.getArrayIndex()];

    /** Throw illegal argument exception when no director is found. */
    if ( newRDARecordDirector == null )
    {
      // A null slot means the static block registered no director for this type.
      throw new IllegalArgumentException ("The RDA record type, " + 
                                          type + ", has no supported director.");
    }
    
    // The same director instance is returned on every call, so directors must not keep per-call
    // state.
    return newRDARecordDirector;
  }

  /**
   * Returns the default RDARecordBuilderDirectorFactory for using ByteBuffer. 
   * The ByteBuffer factory is in a separate library.
   * 
   * @return the RDARecordBuilderDirectorFactory class.
   */  
  public static RDARecordBuilderDirectorFactory createToByteBufferFactory()
  {
    // This is null whenever IS_C_STRUCT_BINDING_SUPPORTED was false at class load.
    if ( sToByteBuffFactory == null )
      throw new IllegalStateException("ByteBuffer factory is null.  " + 
                                      "Implementation could not be found.");

    /** Return a new instance of the builder factory. */
    return createInstanceForClass ( sToByteBuffFactory );
  }

  /**
   * Returns the default RDARecordBuilderDirectorFactory for using Castor. 
   * The Castor factory is in a separate library.
   *
   * @return the RDARecordBuilderDirectorFactory class.
   */
  public static RDARecordBuilderDirectorFactory createToCastorFactory ()
  {
    // sToCastorFactory is resolved once, in its field initializer. This check runs on every call
    // but cannot change that result.
    if ( sToCastorFactory == null )
      throw new IllegalStateException("Castor factory is null.  " +
                                      "Implementation could not be found.");
    
    /** Return a new instance of the builder factory. */
    return createInstanceForClass ( sToCastorFactory );
  }
  
  /**
   * This creates an instance of the factory class.  
   * The instance is of the default factory.
   * 
   * @param factoryClass the factory instance to create.
   * 
   * @return the RDARecordBuilderDirectorFactory class.
   */
  private static RDARecordBuilderDirectorFactory createInstanceForClass ( Class factoryClass )
  {
    if (sE1Logger.isDebug())
      sE1Logger.debug(JdeLogComponent.METADATA, 
                      "About to create an instance of the class, " +
                      factoryClass.getName(), null, null, null);
    
    try
    {
      // newInstance needs an accessible no-argument constructor. Each call returns a new factory,
      // not a shared one. A class that is not a subclass of this factory fails the cast with
      // ClassCastException, which the catches below do not handle.
      return (RDARecordBuilderDirectorFactory) factoryClass.newInstance();
    }
    catch (InstantiationException e)
    {
      // The checked reflection exceptions are logged and then rethrown as Error, so callers of the
      // create methods declare nothing.
      StringBuffer buff = new StringBuffer (286);
      buff.append ("The class, ");
      buff.append(factoryClass.getName());
      buff.append(", is either an interface or abstract and connot be instantiated.");
      sE1Logger.severe(JdeLogComponent.METADATA, buff.toString(), null, null, e);
      
      // Because this is an Error, a catch (Exception) block will not intercept it.
      throw (new Error(buff.toString()));
    }
    catch (IllegalAccessException e)
    {
      StringBuffer buff = new StringBuffer(286);
      buff.append("This factory class is not allowed to create the class, ");
      buff.append(factoryClass.getName());
      buff.append(".");
      sE1Logger.severe(JdeLogComponent.METADATA, buff.toString(), null, null, e);

      throw (new Error(buff.toString()));
    }
  }
  
  /**
   * This summarizes the supported RDARecordTypes from the directorMap at the 
   * app logging level.
   * 
   * @param inputdirectorMap an array of the created RDARecordDirectors.
   * @param logger the E1Logger to use for logging the RDARecordTypes.
   */
  protected static void logSupportedRDARecordTypes ( Object [] inputdirectorMap, 
                                                     E1Logger logger )
  {
    // The whole summary is built only when app-level logging is on.
    if (logger.isApp())
    {
      StringBuffer buff = new StringBuffer ("Supported RDASPEC record types : ");
      // This relies on the order of getTypes() matching getArrayIndex, so that position i names
      // the type whose director sits in slot i.
      Object [] objArray = IRDARecord.RDARecordType.getTypes().toArray();
      
      /** For each non-null member print the corresponding array member. */
      for ( int i = 0; i < inputdirectorMap.length; i++ )
      {
        // Null slots are types with no director, and they are left out of the list.
        if (inputdirectorMap[i] != null )
        {
          buff.append((IRDARecord.RDARecordType)objArray[i] + " ");
        }
      }
      logger.app(JdeLogComponent.METADATA, buff.toString(), null, null, null);
    }    
  }
}
