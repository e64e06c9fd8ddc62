/*
 * Routes each wrap, create or size request for an FDA record to the byte-buffer factory registered
 * for that record's type. A static table indexed by getArrayIndex() is filled once when the class
 * loads. Every public method looks up that table through getFactory and passes its arguments on
 * unchanged. A type with no registered factory fails when it is looked up, not when the class
 * loads.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.fda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.exception.RecordTypeNotSupportedException;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord.FDARecordTypes;

import java.nio.ByteBuffer;

/**
 * FDARecordBbFactory is a factory class for FDA records.
 * 
 */
public class FDARecordBbFactory {

  /** Class Logger. */
  private static final E1Logger sE1Logger = JdeLog
      .getE1Logger( FDARecordBbFactory.class.getName( ) );

  /**
   * One slot per FDARecordTypes enumeration; a slot stays null for any type that the static block
   * below does not register.
   */
  private static IFDABbImplFactory[] factories = null;

  static {
    factories = new IFDABbImplFactory[ IFDARecord.FDARecordTypes
        .getEnumerations( ).size( ) ];
    // Each line reads a record class's MY_TYPE and myFactory, which also makes that class
    // initialize. If two classes shared a type, the later line would overwrite the earlier one.
    factories[ FDAApplicationBbImpl.MY_TYPE.getArrayIndex( ) ] = FDAApplicationBbImpl.myFactory;
    factories[ FDATextSegmentBbImpl.MY_TYPE.getArrayIndex( ) ] = FDATextSegmentBbImpl.myFactory;
    factories[ FDATabPageChildBbImpl.MY_TYPE.getArrayIndex( ) ] = FDATabPageChildBbImpl.myFactory;
    factories[ FDATabPageBbImpl.MY_TYPE.getArrayIndex( ) ] = FDATabPageBbImpl.myFactory;
    factories[ FDASubFormBbImpl.MY_TYPE.getArrayIndex( ) ] = FDASubFormBbImpl.myFactory;
    factories[ FDAPCKeyBbImpl.MY_TYPE.getArrayIndex( ) ] = FDAPCKeyBbImpl.myFactory;
    factories[ FDAHyperitemBbImpl.MY_TYPE.getArrayIndex( ) ] = FDAHyperitemBbImpl.myFactory;
    factories[ FDADSTemplateExtensionBbImpl.MY_TYPE.getArrayIndex( ) ] = FDADSTemplateExtensionBbImpl.myFactory;
    factories[ FDAComObjectBbImpl.MY_TYPE.getArrayIndex( ) ] = FDAComObjectBbImpl.myFactory;
    factories[ FDAColumnBbImpl.MY_TYPE.getArrayIndex( ) ] = FDAColumnBbImpl.myFactory;
    factories[ FDABitmapStripBbImpl.MY_TYPE.getArrayIndex( ) ] = FDABitmapStripBbImpl.myFactory;
    factories[ FDAFormBbImpl.MY_TYPE.getArrayIndex( ) ] = FDAFormBbImpl.myFactory;
    factories[ FDAControlBbImpl.MY_TYPE.getArrayIndex( ) ] = FDAControlBbImpl.myFactory;
  }

  public static IFDARecord wrapFDARecordBbImpl(ByteBuffer data,
      FDARecordTypes type) throws SerializationException {

    // The guard stops the message being built when debug logging is off; position() is only read,
    // so the buffer does not move here.
    if ( sE1Logger.isDebug( ) ) {
      StringBuffer msgBuff = new StringBuffer( 286 );
      msgBuff.append( "Wrapping FDARecord (" ).append( type ).append(
          ") start byte position = " ).append( data.position( ) );
      sE1Logger.debug( JdeLogComponent.METADATA, msgBuff.toString( ),
          null, null, null );
    }

    // Lookup happens first, so an unsupported type throws before the buffer is touched.
    return getFactory( type ).wrapFDARecordBbImpl( data );
  }

  private static IFDABbImplFactory getFactory(FDARecordTypes type)
      throws RecordTypeNotSupportedException {
    // E.g. a type whose getArrayIndex() is 4 reads factories[4]; null there means nothing
    // registered that type.
    IFDABbImplFactory rel = factories[ type.getArrayIndex( ) ];
    if ( rel == null ) {
      throw new RecordTypeNotSupportedException( "FDARecord type " + type
          + " is not supported" );
    }

    return rel;
  }

  public static IFDARecord createFDARecordBbImpl(ByteBuffer data,
      IFDARecord source) throws SerializationException {

    if ( sE1Logger.isDebug( ) ) {
      StringBuffer msgBuff = new StringBuffer( 286 );
      msgBuff.append( "Creating FDARecord (" ).append( source.getRecordType( ) )
          .append( ") start byte position = " ).append( data.position( ) );
      sE1Logger.debug( JdeLogComponent.METADATA, msgBuff.toString( ),
          null, null, null );
    }

    // The factory is picked by the source record's own type, so the new record has the same type
    // as the source.
    return getFactory( source.getRecordType( ) ).createFDARecordBbImpl( data,
        source );
  }

  public static int calcNeededBufferSizeForFDARecord(IFDARecord source,
      int alignmentOffset) {

    // There is no throws clause here, so an unsupported type must surface as an unchecked
    // exception from getFactory.
    return getFactory( source.getRecordType( ) )
        .calcNeededBufferSizeForFDARecord( source, alignmentOffset );
  }
}
