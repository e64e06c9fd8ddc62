/*
 * Supplies GBRRecordBuilders for ByteBuffer-backed GBR records. A static table, indexed by each
 * record type's array index, holds one factory per supported type and is filled once when the
 * class loads. createGBRRecordBuilder looks the type up in the table and asks its factory for a
 * builder aimed at the current target record. Types left without an entry stay null and are
 * rejected with IllegalArgumentException. setTargetGBRRecord should be called before
 * createGBRRecordBuilder, because target starts null and is passed on as it is.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.gbrspec;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilderDirectorFactory;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;

/**
 * Concrete Factory of the Abstract Factory, <code>GBRRecordBuilderDirectorFactory</code>, that is implemented
 * using <code>IByteBufferGBRRecord</code>'s.
 * @see com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilderDirectorFactory
 * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord
 */
public class ToByteBufferGBRRecordBuilderDirectorFactory extends GBRRecordBuilderDirectorFactory {

    private static final E1Logger sE1Logger = JdeLog.getE1Logger(ToByteBufferGBRRecordBuilderDirectorFactory.class.getName());

    /**
     * Each builder this instance creates gets this target until setTargetGBRRecord replaces it.
     */
    private IGBRRecord target;
        
    /**
     * Shared by every instance and by getFactories; entries are looked up by
     * GBRRecordType.getArrayIndex().
     */
    private static final IByteBufferGBRRecordFactory[] factories;
    
    static
    {
        // Sized by the number of record types, so every type's index has a slot; slots not
        // assigned below stay null.
        factories = new IByteBufferGBRRecordFactory[IGBRRecord.GBRRecordType.getNumOfTypes()];
        
        if ( sE1Logger.isDebug() ) sE1Logger.debug(JdeLogComponent.METADATA, "Starting to create the factory map.", null, null, null);
        
        factories[IGBRRecord.GBRRecordType.GBRBF.getArrayIndex()] = GBRBFBbImpl.myFactory;
        factories[IGBRRecord.GBRRecordType.GRT_IF.getArrayIndex()] = GBRIfBbImpl.myFactory;
        factories[IGBRRecord.GBRRecordType.GRT_WHILE.getArrayIndex()] = GBRWhileBbImpl.myFactory;
        factories[IGBRRecord.GBRRecordType.GBRVARIABLE.getArrayIndex()] = GBRVariableBbImpl.myFactory;
        factories[IGBRRecord.GBRRecordType.GBRFI.getArrayIndex()] = GBRFormInterConnectBbImpl.myFactory;
        factories[IGBRRecord.GBRRecordType.GBRASSIGN.getArrayIndex()] = GBRAssignmentBbImpl.myFactory;
        factories[IGBRRecord.GBRRecordType.COMEVENT.getArrayIndex()] = GBRCOMEventBbImpl.myFactory;
        factories[IGBRRecord.GBRRecordType.SystemLevelBSFN.getArrayIndex()] = GBRSystemLevelBSFNBbImpl.MY_FACTORY;
        factories[IGBRRecord.GBRRecordType.OPTIONS.getArrayIndex()] = GBROptionsBbImpl.myFactory;
        factories[IGBRRecord.GBRRecordType.GBRRI.getArrayIndex()] = GBRReportInterConnectBbImpl.myFactory;
        factories[IGBRRecord.GBRRecordType.FILEIO_OP.getArrayIndex()] = GBRFileIOOperationBbImpl.myFactory;
        factories[IGBRRecord.GBRRecordType.GBRCOMMENT.getArrayIndex()] = GBRCommentBbImpl.myFactory;
        factories[IGBRRecord.GBRRecordType.INTERFACEVAR.getArrayIndex()] = GBRInterfaceVarBbImpl.myFactory;
        factories[IGBRRecord.GBRRecordType.DISPINVOKE.getArrayIndex()] = GBRInvokeBbImpl.myFactory;
        
        // EndWhile, EndIf, Else and GBREvent each get a new SimpleRecTypeFactory bound to their
        // own type, instead of a shared static factory from a record class as the types above use.
        factories[IGBRRecord.GBRRecordType.EndWhile.getArrayIndex()] = new GBRNoRecordBbImpl.
                                                                            SimpleRecTypeFactory(IGBRRecord.
                                                                                                    GBRRecordType.
                                                                                                        EndWhile);
        factories[IGBRRecord.GBRRecordType.EndIf.getArrayIndex()] = new GBRNoRecordBbImpl.
                                                                        SimpleRecTypeFactory(IGBRRecord.
                                                                                                GBRRecordType.
                                                                                                    EndIf);
        factories[IGBRRecord.GBRRecordType.Else.getArrayIndex()] = new GBRNoRecordBbImpl.
                                                                        SimpleRecTypeFactory(IGBRRecord.
                                                                                                GBRRecordType.
                                                                                                    Else);
        factories[IGBRRecord.GBRRecordType.GBREvent.getArrayIndex()] = new GBRNoRecordBbImpl.
                                                                            SimpleRecTypeFactory(IGBRRecord.
                                                                                                    GBRRecordType.
                                                                                                        GBREvent);
        // Assignment order does not matter here, since each line writes the slot at its own type's
        // index.
        factories[IGBRRecord.GBRRecordType.GRT_ELSEIF.getArrayIndex()] = GBRElseIfBbImpl.myFactory;
        
        // Logging runs only after every slot is assigned, so it sees the final table.
        logSupportedGBRRecordTypes(factories, sE1Logger);
        
        if ( sE1Logger.isDebug() ) sE1Logger.debug(JdeLogComponent.METADATA, "Finished creating the factory map.", null, null, null);
    }

    static IByteBufferGBRRecordFactory[] getFactories()
    {
        // Returns the table itself, the same array that createGBRRecordBuilder reads, not a copy.
        return factories;
    }

	/**
	 * Factory method to create a GBRRecordBuilder for the given record type.
	 * 
	 * @param type the GBR record type to build
	 * @return GBRRecordBuilder
	 * @throws IllegalArgumentException if no factory is registered for the type
     * @see com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder
	 */
    public GBRRecordBuilder createGBRRecordBuilder(IGBRRecord.GBRRecordType type)
    {
        IByteBufferGBRRecordFactory factory = factories[type.getArrayIndex()];
        // A null slot means the type was never registered in the static block, for example a type
        // added to GBRRecordType without a matching line there.
        if (factory==null){
            throw new IllegalArgumentException("The GBR record type, " +  
                    type + ", has no supported factory.");
        }
        // The target is passed as it is, so a builder created before setTargetGBRRecord receives
        // null.
        return factory.createMetadataBuilder(target);
    }
    /**
     * @param target The target to set.
     */
    public void setTargetGBRRecord(IGBRRecord target)
    {
        // Only builders created after this call see the new target; builders created earlier keep
        // the one they were given.
        this.target = target;
    }
}
