package com.drarirex.pt.e1.base.metadata.factory.fda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.factory.Director;
import com.drarirex.pt.e1.base.metadata.fda.IFDA;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;

/**
 * The FDADirector class uses an FDABuilder to construct an FDA spec. 
 * The build process is simple compared to other builders.  The full FDA
 * heirarchy is captured in an IFDARecord heirarchy.  To build the
 * corresponding records, this director makes use of the 
 * FDARecordBuilderDirectorFactory obtained from the FDABuilder
 * and calls the <code>FDARecordBuilderDirectorFactory.transform(FDABuilder,
 * IFDARecord)</code> method. Since this operation may throw a
 * <code>SerializationException</code> this class also provides a wrapper for
 * accessing that class via the construct method.
 */
public class FDADirector
    implements Director {

  private static final E1Logger sE1Logger = JdeLog
                                     .getE1Logger(FDADirector.class.getName());

  public FDADirector() {
    super();
  }

  /**
   * @see Director#construct(Builder, IMetaDataObject)
   */
  public void construct(Builder builder, IMetaDataObject fdaSpec) {
    // The builder must be an FDABuilder and the spec an IFDA, or a ClassCastException is thrown.
    FDABuilder fdaBuilder = (FDABuilder)builder;
    IFDA fdaModel = (IFDA)fdaSpec;
    
    // build FDASPEC
    fdaBuilder.buildFDASpec(fdaModel).setApplicationName(fdaModel.getApplicationName());
    
    // call the fdaRecordConstructorDirector to construct all the records.
    FDARecordBuilderDirectorFactory fdaRecordBuilderDirectorFactory =
                             fdaBuilder.getFDARecordBuilderDirectorFactory();
    IFDARecord root = fdaModel.getFDARecord();
    try {
      // Only the root record is passed here, and the record factory from the builder does the
      // transform.
      fdaRecordBuilderDirectorFactory.transform(fdaBuilder, root);
    } catch (SerializationException e) {
      // The checked SerializationException is logged with its cause and rethrown as an Error. The
      // Error carries only the message, so the stack of the cause survives only in the log.
      sE1Logger.severe(JdeLogComponent.METADATA, e.getMessage(), null, null, e);
      throw new Error(e.getMessage());
    }
  }
}
