/*
 * Wraps a ByteBuffer as a GBRSPEC structure. The structure is a header (a length field, a
 * 36-character event spec key and a record count) followed by that many variable-length records.
 * The single-argument constructor parses an existing buffer into record wrappers, and a record
 * that cannot be wrapped is replaced by a placeholder. The other constructor sizes a new buffer
 * with calcNeededBufferSize, writes a copy of another IGBR into it, and then fills in the total
 * length and count. Setting the key also pushes it into every record's delegate, and myFactory
 * hands out readers of this class and GBRSpecBuilderBbImpl builders.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.gbrspec;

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
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldLVARLEN;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString;
import com.drarirex.pt.e1.metadata.serializer.ByteBufferAccess;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

/**
 * @see IGBR
 * @see MDObjBbImpl
 */
public class GBRSpecBbImpl
    extends MDObjBbImpl
    implements IGBR
{

    // ---------------------------------- Fields ----------------------------------------------------------------------------------

    /** Type factory. */
    public static final IByteBufferSpecTypeFactory myFactory = new IByteBufferSpecTypeFactory()
    {
        // Read path: wraps a buffer that already holds a serialized GBRSPEC, so the header and
        // records are parsed immediately.
        public IMetaDataObject createMetadataObject(ByteBuffer dataBuffer)
        {
            return new GBRSpecBbImpl(dataBuffer);
        }

        // Write path: the builder later calls the copying constructor with the ByteBufferAccess it
        // receives here.
        public Builder createMetadataBuilder(ByteBufferAccess dataAccess)
        {
            return new GBRSpecBuilderBbImpl(dataAccess);
        }
    };

    private static final E1Logger sE1Logger = JdeLog.getE1Logger(GBRSpecBbImpl.class.getName());

    /**
     * On the write path this is set to the buffer's limit after all records are written, so it
     * holds the total structure length.
     */
    private SpecFieldLVARLEN lVarLen;

    private SpecFieldString szEventSpecKey;

    /**
     * On the read path this count alone decides how many records are parsed.
     */
    private SpecFieldInt nNumberOfRecords;

    /**
     * Holds one entry per record in buffer order; on the read path an entry may be a
     * BadGBRRecordHolder instead of a real record wrapper.
     */
    private IGBRRecord[] gbrRecords;

    // ---------------------------------- Constructors ----------------------------------------------------------------------------

    public GBRSpecBbImpl(ByteBuffer dataBuffer)
    {
        super(dataBuffer);
        // Calls the no-argument setup, which passes null and so takes the parsing branch.
        setupStructureAttributes();
    }

    public GBRSpecBbImpl(ByteBufferAccess dataAccess, IGBR gbrSpec)
    {
        // The buffer must be allocated at its full computed size before any field is laid out,
        // because the records are written directly into it.
        super(dataAccess.getByteBuffer(calcNeededBufferSize(gbrSpec)));
        clearBuffer();
        setupStructureAttributes(gbrSpec);
        if (sE1Logger.isDebug())
        {
            sE1Logger.debug(JdeLogComponent.METADATA, "new GBRSpecBbImpl(ByteBufferAccess dataAccess) is called", null, null, null);
        }
    }

    // ---------------------------------- Public Methods/Functions ----------------------------------------------------------------

    /**
     * Return the GBR Spec key.
     * 
     * @return EventSpecKey
     * @see EventSpecKey
     * @see IGBR#getEventSpecKey()
     */
    public EventSpecKey getEventSpecKey()
    {
        return new EventSpecKey(szEventSpecKey.toString());
    }

    /**
     * Set the GBR Spec key.
     * 
     * @param specKey
     * @see EventSpecKey
     * @see IGBR#setEventSpecKey(com.drarirex.pt.e1.base.metadata.types.EventSpecKey)
     */
    public void setEventSpecKey(EventSpecKey specKey)
    {
        // The key is stored in the header and also in each record's binary copy so they stay
        // consistent; the cast requires every entry to carry a GBRRecordBbImpl delegate via
        // IGBRRecordBbInfo.
        szEventSpecKey.setString(specKey.toString());
        IGBRRecord record = null;
        for (int i = 0; i < gbrRecords.length; i++)
        {
            record = gbrRecords[i];
            ((GBRRecordBbImpl)((IGBRRecordBbInfo) record).getIGBRRecordDelegate()).setBinaryEventSpecKey(specKey);
        }
    }

    /**
     * Accessor method for collection of GBR records.
     * 
     * @return The GBR records in this GBRSPEC.
     * @see IGBR#getGBRRecords()
     */
    public Collection getGBRRecords()
    {
        // Arrays.asList gives a fixed-size list backed by the array, so replacing an element
        // through the list changes this object's records.
        return Arrays.asList(gbrRecords);
    }

    /**
     * Accessor method for array of GBR records.
     * 
     * @return The GBR records in this GBRSPEC.
     * @see IGBR#getGBRRecordsAsArray()
     */
    public IGBRRecord[] getGBRRecordsAsArray()
    {
        // Returns the internal array itself; GBRSpecBuilderBbImpl relies on this to target records
        // by index.
        return gbrRecords;
    }

    /**
     * return Spectype
     * 
     * @see JdeSpecType#GBRSPEC
     */
    public JdeSpecType getSpecType()
    {
        return JdeSpecType.GBRSPEC;
    }

    public String getID()
    {
        return TypeUtils.getObjectID(this);
    }

    // ---------------------------------- Protected Methods/Functions -------------------------------------------------------------

    protected Object getFieldValue(Field attr)
        throws IllegalAccessException
    {
        // Lets the reflective base-class machinery read this class's private fields.
        return attr.get(this);
    }

    /*
     * Gets/creates attribute of this class and its contained records from the internal ByteBuffer.
     */
    protected void setupStructureAttributes()
    {
        setupStructureAttributes(null);
    }

    private void setupStructureAttributes(IGBR gbrSpec)
    {
        GBRRecordBbImpl gbrRecordDelegate = null;

        // The header fields are created on bb before any record, and the read loop then starts at
        // bb's position after them.
        ByteBuffer bb = this.getSpecData();
        lVarLen = new SpecFieldLVARLEN(bb);
        szEventSpecKey = new SpecFieldString(36, bb);
        nNumberOfRecords = new SpecFieldInt(bb);

        boolean isReadOnlyAccess = false;

        // A null spec means parse the existing buffer; a non-null spec means write a copy of that
        // spec into the empty buffer.
        if (null == gbrSpec)
        {
            // create the GBR record holder from the internal ByteBuffer of the GBR
            gbrRecords = new IGBRRecord[nNumberOfRecords.getValue()];

            // Keeps the full limit so it can be restored after each record is parsed inside a
            // narrowed window.
            int currGBRRecordByteBufferLimit = 0;
            int gbrByteBufferLimit = bb.limit();

            for (int i = 0; i < gbrRecords.length; i++)
            {
                gbrRecordDelegate = new GBRRecordBbImpl(bb);

                currGBRRecordByteBufferLimit = gbrRecordDelegate.getByteBufferStartPos() + gbrRecordDelegate.getLVarLen();
                // Narrows the limit to this record's end so its wrapper cannot read into the next
                // record; for example, a start of 120 and a length of 80 give a limit of 200.
                bb.limit(currGBRRecordByteBufferLimit);

                try
                {
                    // The concrete wrapper class is chosen by the record type read from the
                    // record's own header.
                    gbrRecords[i] = GBRRecordBbFactory.wrapGBRRecordBbImpl(bb, gbrRecordDelegate.getRecordType());
                    ((IGBRRecordBbInfo) gbrRecords[i]).setIGBRRecordDelegate(gbrRecordDelegate);
                }
                catch (SerializationException e)
                {
                    // A record that fails to wrap does not abort the whole spec: the failure is
                    // logged as a warning with the key and the 1-based record number, and a
                    // placeholder keeps the type and disabled flag.
                    String msg = "Bad ";
                    if (gbrRecordDelegate.isDisabled())
                    {
                        msg += "disabled ";
                    }
                    msg +=
                        "GBRSPEC record found ("
                            + this.getEventSpecKey() // this should not cause infinate loop
                            + " / "
                            + (i + 1)
                            + ").  Changing record to a comment record indicating that it cannot be converted to XML.  Error: "
                            + e.getMessage();
                    if (sE1Logger.isDebug())
                        sE1Logger.warn(JdeLogComponent.METADATA, msg, null, null, e);
                    else
                        sE1Logger.warn(JdeLogComponent.METADATA, msg, null, null, e);
                    gbrRecords[i] = new BadGBRRecordHolder(gbrRecordDelegate.getRecordType(),
                                                           gbrRecordDelegate.isDisabled());
                }
                // Restores the full limit, then jumps to the next record using the stored length
                // rather than wherever the wrapper stopped reading (120 + 80 = 200 in the example
                // above).
                bb.limit(gbrByteBufferLimit);
                bb.position(gbrRecordDelegate.getByteBufferStartPos() + gbrRecordDelegate.getLVarLen());
            }
        }
        else
        {
            IGBRRecord recordsInSpec = null;
            Iterator iter = gbrSpec.getGBRRecords().iterator();

            // create the GBR record holders from the records of the given spec
            gbrRecords = new IGBRRecord[gbrSpec.getGBRRecords().size()];

            for (int i = 0; i < gbrRecords.length; i++)
            {
                recordsInSpec = (IGBRRecord) iter.next();

                // The delegate writes the record header at bb's current position, with read-only
                // access off so it can be written.
                gbrRecordDelegate = new GBRRecordBbImpl(bb, recordsInSpec.getRecordType(), isReadOnlyAccess);

                try
                {
                    gbrRecords[i] = GBRRecordBbFactory.createGBRRecordBbImpl(bb, recordsInSpec);
                    ((IGBRRecordBbInfo) gbrRecords[i]).setIGBRRecordDelegate(gbrRecordDelegate);
                }
                catch (SerializationException e)
                {
                    // Unlike the read path, a record that cannot be copied stops construction with
                    // an Error and no placeholder.
                    throw new Error("Need to implement handler for bad GBR record.", e);
                }
                // The record length is measured after writing: if it started at 120 and bb is now
                // at 200, the length is 80.
                gbrRecordDelegate.setLVarLen(bb.position() - gbrRecordDelegate.getByteBufferStartPos());
                // Sequence numbers are 1-based and follow the array order.
                gbrRecordDelegate.setSequenceNumber(i + 1);
            }
            // set all the lengths
            lVarLen.setValue(bb.limit());
            nNumberOfRecords.setValue(gbrRecords.length);
        }
    }

    /**
     * Supplies the size of fields whose size cannot be found otherwise; only szEventSpecKey is
     * supported and yields 74, any other field raises an AssertionError, and a renamed key field
     * is logged as severe before its AssertionError is thrown.
     */
    public static int getUnknownFieldSize(Field gbrSpecObjField)
    {
        try
        {
            if (gbrSpecObjField.equals(GBRSpecBbImpl.class.getDeclaredField("szEventSpecKey")))
            {
                return 74;
            }
            else
            {
                throw new AssertionError(gbrSpecObjField.getName()
                    + " attribute needs to be supported by getUnknownFieldSize().");
            }
        }
        catch (NoSuchFieldException e)
        {
            AssertionError ae =
                new AssertionError("Could not find known attribute name!  "
                    + "Name of attribute could have changed.");
            sE1Logger.severe(JdeLogComponent.METADATA, null, null, null, ae);
            throw ae;
        }
    }

    /**
     * Calculates the size needed for an internal ByteBuffer for a GBRSpec for the given spec.
     * 
     * @param gbrSpec
     * @return int
     */
    public static int calcNeededBufferSize(IGBR gbrSpec)
    {

        // initialize to GBRSpecBbImpl start position
        int bufferSize = MDObjBbImpl.getNeededBufferSize(GBRSpecBbImpl.class);

        // get the sizes of the GBRRecord structure
        int[] sizeInfo = MDObjBbImpl.getStructureSizes(GBRRecordBbImpl.class);
        // array sizeInfo contains info. in the following sequence:
        // index = 0, total size of all of the fields
        // index = 1, size needed for aligning next element

        // Calculate the size of all of the records
        int recordSize = 0;
        int alignAdjustment = 0;
        int sequence = 1;
        IGBRRecord record = null;

        // Starts from the header size and, for each record, adds alignment padding plus that
        // record's size measured at the aligned offset; for example, bufferSize 100, padding 4 and
        // a record of 60 give 164, and a spec with no records returns just the header size.
        for (Iterator iter = gbrSpec.getGBRRecords().iterator(); iter.hasNext();)
        {
            record = (IGBRRecord) iter.next();
            // need to handle alignment of record in buffer here
            alignAdjustment = MDObjBbImpl.calcAlignedSize(bufferSize, sizeInfo[0], sizeInfo[1]);

            // calculate record size and account for alignment of next record.
            recordSize = alignAdjustment + GBRRecordBbFactory.calcNeededBufferSizeForGBRRecord (record, bufferSize+alignAdjustment);

            if (sE1Logger.isDebug())
            {
                StringBuffer sb = new StringBuffer(286);
                sb.append("Size of a GBRSPEC record (key = ");
                sb.append(gbrSpec.getEventSpecKey().toString());
                sb.append(" / ");
                sb.append(sequence);
                sb.append(") of type, ");
                sb.append(record.getRecordType().toString());
                sb.append(" is ");
                sb.append(recordSize);
                sb.append(" bytes.");
                sE1Logger.debug(JdeLogComponent.METADATA, sb.toString(), null, null, null);
            }

            // Each record's alignment depends on the running total, so records must be summed in
            // the same order the constructor writes them.
            bufferSize += recordSize;
            sequence++;
        }

        if (sE1Logger.isDebug())
        {
            StringBuffer sb = new StringBuffer(286);
            sb.append("Size of a GBRSPEC event (key = ");
            sb.append(gbrSpec.getEventSpecKey().toString());
            sb.append(") is ");
            sb.append(bufferSize);
            sb.append(" bytes.");
            sE1Logger.debug(JdeLogComponent.METADATA, sb.toString(), null, null, null);
        }

        return bufferSize;
    }

    /**
     * Returns null for every field, since this class declares no complex-typed fields.
     */
    public static int[] getComplexTypeFieldAndAlignmentSize(Field gbrSpecObjField)
    {
        return null;
    }
}
