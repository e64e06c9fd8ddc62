package com.drarirex.pt.e1.base.metadata.factory.fda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.exception.RecordTypeNotSupportedException;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.MetadataFactory;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord.FDARecordTypes;

/**
 * The factory for the FDARecordDirectors.  This class is meant to be used with
 * a FDABuilder.  It will call createFDARecordBuilder() to get
 * the ByteBuffer or Castor implementation.  Then it will determine which
 * FDARecordDirector to use to fill the builder.
 *
 * Any implementation of this class must provide an implementation of the
 * method, <code>createFDARecordBuilder(IFDARecord fdaRecord)</code>.
 */
public abstract class FDARecordBuilderDirectorFactory {

  private static final E1Logger sE1Logger = JdeLog
                .getE1Logger(FDARecordBuilderDirectorFactory.class.getName());

  // inititialize the factory classes statically; the cstructAccess class is
  // only loaded when C struct binding is supported
  private static Class sToByteBuffFactory=null;
  /**
   * Resolved once, when the class loads. If it stays null, createToCastorFactory throws
   * IllegalStateException.
   */
  private static Class sToCastorFactory =
    MetadataFactory.getClassForString(
     "com.drarirex.pt.e1.metadata.castorAccess.fda.ToCastorFDARecordBuilderDirectorFactory");

  //Statically loaded but initialization is synchronized, so no needed synch
  public static final FDARecordDirector[] directorMap =
    new FDARecordDirector[FDARecordTypes.getNumOfTypes()];

  static {
    //Detect for a 1.4 or later JVM
    if (MetadataFactory.IS_C_STRUCT_BINDING_SUPPORTED) {
	      if (sE1Logger.isDebug()) {
	        sE1Logger.debug(JdeLogComponent.METADATA,
	            "Running under a 1.4 or later JVM.  Loading cstructAccess FDARecord Builder.",
	            null, null, null);
	      }
        // Resolved only when C struct binding is supported. Otherwise it stays null and
        // createToByteBufferFactory throws IllegalStateException.
        sToByteBuffFactory =
    	    MetadataFactory.getClassForString(
	        "com.drarirex.pt.e1.metadata.cstructAccess.fda.ToByteBufferFDARecordBuilderDirectorFactory");
    }
    
    // fill map with concrete directors.
    directorMap[FDAApplicationDirector.MY_TYPE.getArrayIndex()] =
      new FDAApplicationDirector();
    // Slots are keyed by each director's MY_TYPE index. Two directors sharing a type would
    // silently overwrite each other, with the last one winning. A type with no entry stays null
    // and makes getDirectorForType throw.
    directorMap[FDAFormDirector.MY_TYPE.getArrayIndex()] =
      new FDAFormDirector();
    directorMap[FDAColumnDirector.MY_TYPE.getArrayIndex()] =
      new FDAColumnDirector();
    // This one entry covers every control record and dispatches again by control type.
    directorMap[FDAControlDirector.MY_TYPE.getArrayIndex()] =
      new FDAControlDirector();
    directorMap[FDADSTemplateExtensionDirector.MY_TYPE.getArrayIndex()] =
      new FDADSTemplateExtensionDirector();
    directorMap[FDAHyperitemDirector.MY_TYPE.getArrayIndex()] =
      new FDAHyperitemDirector();
    directorMap[FDABitmapStripDirector.MY_TYPE.getArrayIndex()] =
      new FDABitmapStripDirector();
    directorMap[FDAPCKeyDirector.MY_TYPE.getArrayIndex()] =
      new FDAPCKeyDirector();
    directorMap[FDATabPageDirector.MY_TYPE.getArrayIndex()] =
      new FDATabPageDirector();
    directorMap[FDATabPageChildDirector.MY_TYPE.getArrayIndex()] =
      new FDATabPageChildDirector();
    directorMap[FDAComObjectDirector.MY_TYPE.getArrayIndex()] =
      new FDAComObjectDirector();
    directorMap[FDATextSegmentDirector.MY_TYPE.getArrayIndex()] =
      new FDATextSegmentDirector();
    directorMap[FDASubFormDirector.MY_TYPE.getArrayIndex()] =
      new FDASubFormDirector();
  }

  /**
   * Method to create the builder implementation.
   */
  protected abstract FDARecordBuilder createFDARecordBuilder(
  IFDARecord fdaRecord);

  /**
   * Transform the fdaRecord into the associated builder.  When called, this
   * instance of the builder factory will create the particular builder
   * (e.g. ByteBuffer or Castor) and determine the proper director class to use
   * in the construction process (e.g. FDAApplicationDirector or
   * FDAColumnDirector).  These are called in sequence to transform the
   * fdaRecord to a new sibling of a particular record builder.
   */
  public void transform(FDABuilder fdaBuilder, IFDARecord fdaRecord)
  throws SerializationException {
    // The builder is created before the director is looked up. An unsupported type therefore
    // throws after that, and before anything is handed to fdaBuilder.
    FDARecordBuilder recordBuilder = createFDARecordBuilder(fdaRecord);
    FDARecordDirector recordDirector = getDirectorForType(
                                                fdaRecord.getRecordType());
    recordDirector.construct(recordBuilder, fdaRecord);
    fdaBuilder.setFDARecord(recordBuilder.fetchResult());
  }

  /**
   * Return the appropriate FDARecordDirector for the type specified.
   */
  public FDARecordDirector getDirectorForType(FDARecordTypes recType) {
    // A null recType throws NullPointerException here, before the support check.
    FDARecordDirector fdaRecDirector =
      directorMap[recType.getArrayIndex()];

    if (fdaRecDirector == null)
      throw new RecordTypeNotSupportedException("FDARecord type " +
        recType + " is not supported");

    return fdaRecDirector;
  }

  /**
   * Callback method for retrieving the full implementation of the FDABuilderFactory
   * for writing to a <code>ByteBuffer</code>.
   * @return <code>ToByteBufferFDARecordBuilderDirectorFactory</code>
   * @throws IllegalStateException if the factory cannot be retrieved
   */
  public static FDARecordBuilderDirectorFactory createToByteBufferFactory() {
    if (sToByteBuffFactory == null)
      throw new IllegalStateException(
        "ByteBuffer factory is null.  Implementation could not be found.");

    return createInstanceForClass(sToByteBuffFactory);
  }

  /**
   * Callback method for retrieving the full implementation of the FDABuilderFactory
   * for writing to a <code>Castor</code>.
   * @return <code>ToCastorFDARecordBuilderDirectorFactory</code>
   * @throws IllegalStateException if the factory cannot be retrieved
   */
  public static FDARecordBuilderDirectorFactory createToCastorFactory() {
    if (sToCastorFactory == null)
      throw new IllegalStateException(
        "Castor factory is null.  Implementation could not be found.");
        
    return createInstanceForClass(sToCastorFactory);
  }

  /**
   * Factory method for constructing instances of concrete
   * <code>FDARecordBuilderDirectorFactory</code> classes.
   */
  private static FDARecordBuilderDirectorFactory createInstanceForClass(Class clazz) {
    if (sE1Logger.isDebug()) {
      sE1Logger.debug(JdeLogComponent.METADATA,
        "About to create an instance of the class, " + clazz.getName(),
        null, null, null);
    }
    try {
      // The class needs an accessible no-argument constructor. Both failure cases are logged and
      // turned into an unchecked Error.
      return (FDARecordBuilderDirectorFactory) clazz.newInstance();
    } catch (InstantiationException e) {
      // The public static methods create{ToByteBuffer|ToCastor}Factory()
      // check the class for null before requesting an instance, so the
      // implementation was found at this point.
      StringBuffer boBuffer = new StringBuffer(286);
      boBuffer.append("The class, ");
      boBuffer.append(clazz.getName());
      boBuffer.append(", is either an interface or abstract and connot be instantiated.");
      // The Error gets only the message. The original exception is passed only to the logger.
      Error e2 = new Error(boBuffer.toString());
      sE1Logger.severe(JdeLogComponent.METADATA,
        boBuffer.toString(), null, null, e);
      throw e2;
    } catch (IllegalAccessException e) {
      StringBuffer boBuffer = new StringBuffer(286);
      boBuffer.append("This factory class is not allowed to create the class, ");
      boBuffer.append(clazz.getName());
      boBuffer.append(".");
      sE1Logger.severe(JdeLogComponent.METADATA,
        boBuffer.toString(), null, null, e);
      throw new Error(boBuffer.toString());
    }
  }

  /**
   * Assumes slot i of map matches position i of FDARecordTypes.getTypes(). Nothing is built unless
   * app-level logging is enabled.
   */
  protected static void logSupportedFDARecordTypes(Object[] map, E1Logger log) {
    //"bulk log" which supported FDASPEC supported record types
    if(log.isApp()) {
      StringBuffer sb = new StringBuffer("Supported FDASPEC record types : ");
      Object[] recordTypes = FDARecordTypes.getTypes().toArray();
      for(int i=0; i<map.length;i++) {
    	  if(map[i]!=null) {
    		  sb.append( ((FDARecordTypes)recordTypes[i])   +  " ");
    	  }
      }
      log.app(JdeLogComponent.METADATA,sb.toString(),null,null,null);
    }

  }
}
