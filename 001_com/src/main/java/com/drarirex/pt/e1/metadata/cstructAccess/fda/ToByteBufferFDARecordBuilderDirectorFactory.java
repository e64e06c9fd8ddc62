/*
 * Maps each FDA record type to the ByteBuffer factory that wraps, creates, sizes and builds
 * records of that type, and hands out builders from that table. The static initializer fills the
 * table once, indexed by each type's array index, and a type that is given no factory keeps a null
 * slot. A caller first sets the target record with setTargetFDARecord and then asks
 * createFDARecordBuilder for a builder. That method picks the factory from the type of the record
 * passed in and seeds the builder with the target.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.fda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilderDirectorFactory;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;

public class ToByteBufferFDARecordBuilderDirectorFactory extends FDARecordBuilderDirectorFactory
{
    private static final E1Logger  sE1Logger                = JdeLog.getE1Logger(ToByteBufferFDARecordBuilderDirectorFactory.class.getName());
    
    /**
     * Sized by the number of record types; thirteen slots are filled below and any others stay
     * null.
     */
    private static final IFDABbImplFactory[] factories = new IFDABbImplFactory[IFDARecord.FDARecordTypes.getNumOfTypes()];
    static
    {
        if (sE1Logger.isDebug())
        {
            sE1Logger.debug(JdeLogComponent.METADATA, "Starting to create the factory map.", null, null, null);
        }

        factories[IFDARecord.FDARecordTypes.DR_APPLICATION.getArrayIndex()] = FDAApplicationBbImpl.myFactory;
        factories[IFDARecord.FDARecordTypes.DR_FORM.getArrayIndex()] = FDAFormBbImpl.myFactory;
        factories[IFDARecord.FDARecordTypes.DR_CONTROL.getArrayIndex()] = FDAControlBbImpl.myFactory;
        factories[IFDARecord.FDARecordTypes.DR_COLUMN.getArrayIndex()] = FDAColumnBbImpl.myFactory;
        factories[IFDARecord.FDARecordTypes.DR_DS.getArrayIndex()] = FDADSTemplateExtensionBbImpl.myFactory;
        factories[IFDARecord.FDARecordTypes.DR_HYPERITEM.getArrayIndex()] = FDAHyperitemBbImpl.myFactory;
        factories[IFDARecord.FDARecordTypes.DR_COMMANDCATEGORY.getArrayIndex()] = FDABitmapStripBbImpl.myFactory;
        factories[IFDARecord.FDARecordTypes.DR_PCKEY.getArrayIndex()] = FDAPCKeyBbImpl.myFactory;
        factories[IFDARecord.FDARecordTypes.DR_TABPAGE.getArrayIndex()] = FDATabPageBbImpl.myFactory;
        factories[IFDARecord.FDARecordTypes.DR_TABPAGECHILD.getArrayIndex()] = FDATabPageChildBbImpl.myFactory;
        factories[IFDARecord.FDARecordTypes.DR_COMOBJECT.getArrayIndex()] = FDAComObjectBbImpl.myFactory;
        factories[IFDARecord.FDARecordTypes.DR_TEXTSEGMENT.getArrayIndex()] = FDATextSegmentBbImpl.myFactory;
        factories[IFDARecord.FDARecordTypes.DR_SUBFORM.getArrayIndex()] = FDASubFormBbImpl.myFactory;

        // Called only after every assignment above, so it sees the complete table.
        logSupportedFDARecordTypes(factories, sE1Logger);

        if (sE1Logger.isDebug())
        {
            sE1Logger.debug(JdeLogComponent.METADATA, "Finished creating the factory map.", null, null, null);
        }
    }
    /**
     * Set by setTargetFDARecord and passed to each builder created afterwards; it is null until
     * then.
     */
    private IFDARecord target;

    /**
     * ctor
     */
    public ToByteBufferFDARecordBuilderDirectorFactory()
    {
        super();
    }


    static IFDABbImplFactory[] getFactories()
    {
        // Returns the shared table itself, not a copy, so writing into it changes the lookup for
        // every instance.
        return factories;
    }


    /*
     * (non-Javadoc)
     * 
     * @see com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilderDirectorFactory#createFDARecordBuilder()
     */
    public FDARecordBuilder createFDARecordBuilder(IFDARecord record)
    {
        IFDARecord.FDARecordTypes type = record.getRecordType();
        IFDABbImplFactory factory = factories[type.getArrayIndex()];
        // A type whose slot was never filled is rejected here instead of causing a null factory
        // call.
        if (null == factory)
        {
            throw new IllegalArgumentException("The FDA record type, " + type + ", has no supported factory.");
        }
        // The record argument only chooses the factory, while the builder starts from target, so
        // setTargetFDARecord has to be called before this method.
        return factory.createMetadataBuilder(target);
    }


    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilderDirectorFactory#setTargetFDARecord(com.drarirex.pt.e1.base.metadata.fda.IFDARecord)
     */
    public void setTargetFDARecord(IFDARecord targetIn)
    {
        this.target = targetIn;
    }
}
