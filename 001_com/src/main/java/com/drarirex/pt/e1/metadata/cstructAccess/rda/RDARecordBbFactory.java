/*
 * Maps each RDA record type to the factory that wraps or creates its ByteBuffer-backed
 * implementation. A static block fills a table indexed by the type's getArrayIndex(), with one
 * slot per enumerated type; slots that are never set stay null. Every public entry point looks up
 * its factory through getFactory, which rejects null types and unset slots with
 * RecordTypeNotSupportedException. It then hands the wrap, create or size call on to that factory.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.rda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.exception.RecordTypeNotSupportedException;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.metadata.cstructAccess.tableConversion.TCHeaderBbImpl;

import java.nio.ByteBuffer;

/**
 * All of the ByteBuffer based implementations of IRDARecords pass
 * through this class to get wrapped or created.
 * 
 */
public final class RDARecordBbFactory
{
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(RDARecordBbFactory.class.getName());
    
    //initialize the array with the correct array size
    private static final IRDABbImplFactory[] FACTORIES = new IRDABbImplFactory[IRDARecord.RDARecordType.getEnumerations().size()];
    
    static
    {
        if (sE1Logger.isDebug())
        {
            sE1Logger.debug(JdeLogComponent.METADATA, "Starting to create the factory map.", null, null, null);
        }
        
        // Each line fills one slot; if two types shared an index, the later line would silently
        // replace the earlier factory.
        FACTORIES[RDACalculationBbImpl.MY_TYPE.getArrayIndex()] = RDACalculationBbImpl.myFactory;
        FACTORIES[RDACellBbImpl.MY_TYPE.getArrayIndex()] = RDACellBbImpl.myFactory;
        // RDACalculationBbImpl registers three factories: one for its own type, this one for the
        // cell calculation type, and one further down for the row calculation type.
        FACTORIES[RDACalculationBbImpl.MY_CELL_TYPE.getArrayIndex()] = RDACalculationBbImpl.myCellFactory;
        FACTORIES[RDACellCriterionBbImpl.MY_TYPE.getArrayIndex()] = RDACellCriterionBbImpl.myFactory;
        FACTORIES[RDAColumnCriterionBbImpl.MY_TYPE.getArrayIndex()] = RDAColumnCriterionBbImpl.myFactory;
        FACTORIES[RDADestinationBbImpl.MY_TYPE.getArrayIndex()] = RDADestinationBbImpl.myFactory;
        FACTORIES[RDAEROverrideBbImpl.MY_TYPE.getArrayIndex()] = RDAEROverrideBbImpl.myFactory;
        FACTORIES[RDAJoinBbImpl.MY_TYPE.getArrayIndex()] = RDAJoinBbImpl.MY_FACTORY;
        FACTORIES[RDAObjectBbImpl.MY_TYPE.getArrayIndex()] = RDAObjectBbImpl.myFactory;
        FACTORIES[RDAReportBbImpl.MY_TYPE.getArrayIndex()] = RDAReportBbImpl.myFactory;
        FACTORIES[RDARowBbImpl.MY_TYPE.getArrayIndex()] = RDARowBbImpl.myFactory;
        FACTORIES[RDACalculationBbImpl.MY_ROW_TYPE.getArrayIndex()] = RDACalculationBbImpl.myRowFactory;
        FACTORIES[RDARowCriterionBbImpl.MY_TYPE.getArrayIndex()] = RDARowCriterionBbImpl.myFactory;
        FACTORIES[RDASectionBbImpl.MY_TYPE.getArrayIndex()] = RDASectionBbImpl.myFactory;
        FACTORIES[RDASectionOverrideBbImpl.MY_TYPE.getArrayIndex()] = RDASectionOverrideBbImpl.myFactory;
        FACTORIES[RDASelectBbImpl.MY_TYPE.getArrayIndex()] = RDASelectBbImpl.myFactory;
        FACTORIES[RDASortBbImpl.MY_TYPE.getArrayIndex()] = RDASortBbImpl.myFactory;
        FACTORIES[RDAMapBbImpl.MY_TYPE.getArrayIndex()] = RDAMapBbImpl.myFactory;
        FACTORIES[RDAMapOverrideBbImpl.MY_TYPE.getArrayIndex()] = RDAMapOverrideBbImpl.myFactory;
        // The table-conversion header type is registered here too, so its records go through the
        // same lookup.
        FACTORIES[TCHeaderBbImpl.MY_TYPE.getArrayIndex()] = TCHeaderBbImpl.myFactory;
        
        if (sE1Logger.isDebug())
        {
            sE1Logger.debug(JdeLogComponent.METADATA, "Finished creating the factory map.", null, null, null);
        }
    }
    
    private RDARecordBbFactory()
    {
    }
    
    /**
     * Determines if the passed in record type is supported and throws an exception if it isn't
     */
    public static IRDARecord wrapRDARecordBbImpl(ByteBuffer byteBuffer, IRDARecord.RDARecordType recordType) throws SerializationException
    {
        if (sE1Logger.isDebug())
        {
            // The message is built only when debug logging is on, so no string work is done
            // otherwise.
            StringBuffer buffer = new StringBuffer(286);
            
            buffer.append("Wrapping RDARecord (");
            buffer.append(recordType);
            buffer.append(") start byte position = ");
            buffer.append(byteBuffer.position());
            
            sE1Logger.debug(JdeLogComponent.METADATA, buffer.toString(), null, null, null);
        }
        
        // If the type is null or has no factory, getFactory throws before any bytes are read. That
        // exception is unchecked, since calcNeededBufferSizeForRDARecord calls getFactory without
        // a throws clause.
        return getFactory(recordType).wrapRDARecordBbImpl(byteBuffer);
    }
    
    static IRDABbImplFactory getFactory(IRDARecord.RDARecordType recordType) throws RecordTypeNotSupportedException
    {
        if (recordType == null)
        {
            throw new RecordTypeNotSupportedException("null record type passed in.  Possibe unsupported record type.");
        }
        
        // A null slot means the static block registered no factory for this type.
        IRDABbImplFactory factory = FACTORIES[recordType.getArrayIndex()];
        
        if (factory == null)
        {
            throw new RecordTypeNotSupportedException("RDARecord type " + recordType + " is not supported");
        }
        
        return factory;
    }
    
    /**
     * Determines if the passed in record type is supported and throws an exception if it isn't
     */
    public static IRDARecord createRDARecordBbImpl(ByteBuffer byteBuffer, IRDARecord sourceRecord) throws SerializationException
    {
        if (sE1Logger.isDebug())
        {
            StringBuffer buffer = new StringBuffer(286);
            
            buffer.append("Creating RDARecord (");
            // sourceRecord is dereferenced here and again in the lookup below, so it must not be
            // null; the factory is chosen by the source record's type.
            buffer.append(sourceRecord.getRecordType());
            buffer.append(") start byte position = ");
            buffer.append(byteBuffer.position());
            
            sE1Logger.debug(JdeLogComponent.METADATA, buffer.toString(), null, null, null);
        }
        
        return getFactory(sourceRecord.getRecordType()).createRDARecordBbImpl(byteBuffer, sourceRecord);
    }
    
    /**
     * @param section
     * @return the needed buffer size for the requested part of the record.
     */
    public static int calcNeededBufferSizeForRDARecord(IRDARecord record, int section)
    {
        // Dispatches on the record's own type, so a null record fails before the lookup.
        return getFactory(record.getRecordType()).calcNeededBufferSizeForRDARecord(record, section);
    }
    
    /**
     * Not for public use.
     */
    static IRDABbImplFactory[] getFactories()
    {
        // Returns the live table rather than a copy, so any write by a caller changes what
        // getFactory returns.
        return FACTORIES;
    }
}
