/*
 * Presents workflow spec data held in a ByteBuffer as a GBR spec that always contains exactly one
 * GBR record. The myFactory object is the entry point: it creates a reader instance over an
 * existing buffer, or a builder over a ByteBufferAccess. The reading constructor wraps the record
 * found after the superclass header. If that record cannot be parsed, it substitutes a placeholder
 * holder instead of failing. The building constructor does three things: it sizes a new buffer
 * with calcNeededBufferSize, copies the source's first record into it, and then records the
 * written length and sequence number 1. The IGBR collection methods expose the single stored
 * record, and setEventSpecKey only logs.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.workflow;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.factory.TypeUtils;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBR;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.base.metadata.types.EventSpecKey;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.metadata.cstructAccess.IByteBufferSpecTypeFactory;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.gbrspec.BadGBRRecordHolder;
import com.drarirex.pt.e1.metadata.cstructAccess.gbrspec.GBRRecordBbFactory;
import com.drarirex.pt.e1.metadata.cstructAccess.gbrspec.GBRRecordBbImpl;
import com.drarirex.pt.e1.metadata.serializer.ByteBufferAccess;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collection;

/**
 * Extends GBRRecordBbImpl to parse the GBR header information as well as the lone
 * GBRRecord contained in the SPEC data.
 */
public class WorkflowGBRBbImpl extends GBRRecordBbImpl implements IGBR
{
  /**
   * Static reference to the factory that can create WorkflowGBRBbImpl objects. 
   */
  public static final IByteBufferSpecTypeFactory myFactory = new IByteBufferSpecTypeFactory()
    {
      // Reading path: the buffer already holds serialized workflow spec data, and the new instance
      // parses it in place.
      public IMetaDataObject createMetadataObject(ByteBuffer byteBuf) 
      { return new WorkflowGBRBbImpl(byteBuf);}
      
      // Writing path: the accessor is handed to WorkflowGBRBuilderBbImpl, whose own code decides
      // how the buffer is filled.
      public Builder createMetadataBuilder(
         ByteBufferAccess byteBuf) 
      { return new WorkflowGBRBuilderBbImpl(byteBuf);}
    };

  private static final E1Logger sE1Logger = JdeLog.getE1Logger(WorkflowGBRBbImpl.class.getName());
  /**
   * The one record of this spec; both constructors assign it, and getGBRRecordsAsArray returns it
   * inside a new one-element array on each call.
   */
  private IGBRRecord gbrRecord;
  
  /**
   * Creates an instance of this class by means of its wrapped
   * ByteBuffer that contains the Workflow EventSpec data.  Use of factory is preferred.
   * @param byteBuf ByteBuffer containing data in packaged form.
   */
  public WorkflowGBRBbImpl(ByteBuffer byteBuf) 
  { 
    super(byteBuf);
    
    try
    {
      // The record is wrapped using the record type read by the superclass from the header.
      gbrRecord = GBRRecordBbFactory.wrapGBRRecordBbImpl(byteBuf, getRecordType());
    } catch (SerializationException se) {
      // The reading constructor does not throw here; the message gains "disabled " when the header
      // marks the record disabled.
      String sMsg = "Bad ";
      if (isDisabled())
        sMsg += "disabled ";
      sMsg += "Workflow GBRSPEC record found (" + getEventSpecKey() + ")." + 
        "  Changing record to a comment record indicating that it cannot be converted to XML.";
      sE1Logger.severe(JdeLogComponent.METADATA, sMsg, null, null, se);
      // The placeholder keeps the same record type and disabled flag, so callers still get exactly
      // one record.
      gbrRecord = new BadGBRRecordHolder(getRecordType(), isDisabled());
    }
    
    // Move past the Workflow sequential length.
    byteBuf.position(getByteBufferStartPos() + getLVarLen());
          
    if (sE1Logger.isDebug())
      sE1Logger.debug(JdeLogComponent.METADATA, "Constructed WorkflowGBRBbImpl specialization of GBRRecordBbImpl.",
        null, null, null);
  }

  /**
   * Uses only element [0] of the source's records, so a source with an empty record array fails
   * with ArrayIndexOutOfBoundsException before anything is written.
   */
  public WorkflowGBRBbImpl(ByteBufferAccess accessor, IGBR source) 
  { 
    super(accessor.getByteBuffer(calcNeededBufferSize(source)), source.getGBRRecordsAsArray()[0].getRecordType(), true);
    
    try
    {
      // The record is written into the spec data buffer, advancing its position to the end of the
      // record.
      gbrRecord = GBRRecordBbFactory.createGBRRecordBbImpl(getSpecData(), source.getGBRRecordsAsArray()[0]);
    } catch (SerializationException se) {
      String sMsg = "Need to implement handler for bad Workflow GBR record.";
      // Unlike the reading constructor, a bad record here is rethrown as an Error carrying the
      // SerializationException as its cause.
      throw (Error) new Error(sMsg).initCause(se);
    }
    
    // The length is the number of bytes written since the start position; for example, start 100
    // and position 260 give 160.
    setLVarLen(getSpecData().position() - getByteBufferStartPos());
  	
    // Must set Sequence Number to one because this SPEC has one and only one GBR record
    setSequenceNumber(1);

    if (sE1Logger.isDebug())
      sE1Logger.debug(JdeLogComponent.METADATA, "Constructed WorkflowGBRBbImpl specialization of GBRRecordBbImpl.",
        null, null, null);
  }

  /**
   * Takes the aligned header size from offset 0 and adds the record's size, passing the header
   * size as the record's starting offset. Only the first source record is counted.
   */
  public static int calcNeededBufferSize(IGBR source) 
  {
    int[] sizes = MDObjBbImpl.getStructureSizes(GBRRecordBbImpl.class);
    int neededSize = MDObjBbImpl.calcAlignedSize(0, sizes[0], sizes[1]);
    IGBRRecord gbrRecord = source.getGBRRecordsAsArray()[0];
    
    neededSize += GBRRecordBbFactory.calcNeededBufferSizeForGBRRecord(gbrRecord, neededSize);
    
    if (sE1Logger.isDebug())
    {
      StringBuffer infoMsg = new StringBuffer(286);
      infoMsg.append("Size of a Workflow GBRSPEC record (key = ");
      infoMsg.append(source.getEventSpecKey().toString());
      infoMsg.append(") of type, ");
      infoMsg.append(gbrRecord.getRecordType().toString());
      infoMsg.append(" is ");
      infoMsg.append(neededSize);
      infoMsg.append(" bytes.");
      sE1Logger.debug(JdeLogComponent.METADATA, infoMsg.toString(), null, null, null);
    }
    
    return neededSize;
  }

  /**
   * Reports the superclass rather than this subclass as the main wrapper class.
   */
  public Class getMainWrapperClass() 
  { return GBRRecordBbImpl.class; }

  public EventSpecKey getEventSpecKey()
  { return getBinaryEventSpecKey(); }
  
  /**
   * Arrays.asList over a fresh one-element array yields a fixed-size list, so add or remove calls
   * on it fail.
   */
  public Collection getGBRRecords() 
  { return Arrays.asList(getGBRRecordsAsArray()); }

  public IGBRRecord[] getGBRRecordsAsArray() 
  {  return new IGBRRecord[]{ gbrRecord }; }

  public JdeSpecType getSpecType() 
  { return JdeSpecType.WORKFLOW; }
  
  public String getID()
  { return TypeUtils.getObjectID(this); }
  
  /**
   * Intentionally a no-op apart from the debug message; the key stays whatever the binary header
   * holds.
   */
  public void setEventSpecKey(EventSpecKey eventSpecKey)
  { 
    if (sE1Logger.isDebug())
    	sE1Logger.debug(JdeLogComponent.METADATA, "setEventSpecKey() - Workflow does not support setting"
    		+ " of EventSpecKey.  Ignoring call.", null, null, null);
  }
}
