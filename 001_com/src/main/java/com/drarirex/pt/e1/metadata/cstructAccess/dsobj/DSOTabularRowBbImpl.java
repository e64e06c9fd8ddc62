/*
 * Presents a tabular-row record held in a byte buffer as a DSOTabularRow, with a section number
 * and a row number stored as two unsigned-int fields. The constructor passes the buffer to the
 * superclass and then builds both fields from getSpecData(), so the getters and setters work
 * through those fields rather than through Java-side copies. The shared factory wraps existing
 * header data, and calcNeededBufferSize sizes a header for a given start index.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOTabularRow;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

public class DSOTabularRowBbImpl extends MDObjBbImpl implements DSOTabularRow {

    /**
     * Shared factory that wraps an existing header buffer in this class.
     */
    public static final IByteBufferDSOFactory myFactory = new IByteBufferDSOFactory() {
        public DataStructObject wrapDataStructObjectBbImpl(ByteBuffer headerData) {
            return new DSOTabularRowBbImpl(headerData);

        }
    };

    private SpecFieldUInt idSection;
    private SpecFieldUInt idRow;

    public DSOTabularRowBbImpl(ByteBuffer headerData) {
        super(headerData);
        // Has to come after super(headerData), because the fields are built from getSpecData(),
        // which the superclass provides; until this runs both fields are null.
        setupStructureAttributes();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.base.metadata.dsobj.DSOTabularRow#getSectionID()
     */
    public UnsignedInt getSectionID() {
        // Builds a new UnsignedInt from the current stored value on each call, so changing the
        // returned object leaves the buffer unchanged.
        return new UnsignedInt(idSection.getValue());
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.base.metadata.dsobj.DSOTabularRow#setSectionID(com
     * .drarirex .pt.e1.base.metadata.types.UnsignedInt)
     */
    public void setSectionID(UnsignedInt newSecID) {
        // Only the long value of newSecID is used, and a null argument throws before anything is
        // written.
        idSection.setValue(newSecID.toLong());
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.base.metadata.dsobj.DSOTabularRow#getRowID()
     */
    public UnsignedInt getRowID() {
        return new UnsignedInt(idRow.getValue());
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.base.metadata.dsobj.DSOTabularRow#setRowID(com.drarirex
     * .pt.e1.base.metadata.types.UnsignedInt)
     */
    public void setRowID(UnsignedInt newRowID) {
        idRow.setValue(newRowID.toLong());
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject#getDSOType
     * ()
     */
    public DataStructObjectRecordType getDSOType() {
        return DataStructObjectRecordType.TABULARROW;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl#setupStructureAttributes
     * ()
     */
    protected void setupStructureAttributes() {
        ByteBuffer dataStructureBuffer = getSpecData();
        // Section is built before row from the same buffer, in the declaration order of the
        // fields, so keep this order in step with the record layout.
        idSection = new SpecFieldUInt(dataStructureBuffer);
        idRow = new SpecFieldUInt(dataStructureBuffer);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl#getFieldValue
     * (java.lang.reflect.Field)
     */
    protected Object getFieldValue(Field field) throws IllegalAccessException {
        // Lets the superclass read this class's private fields. Field.get is access-checked
        // against the calling class, and here the caller is the class that declares them.
        return field.get(this);
    }

    public static int calcNeededBufferSize(int startIndex) {
        // The size comes from the superclass's sizing of this class, measured from startIndex.
        return MDObjBbImpl.getNeededBufferSize(DSOTabularRowBbImpl.class, startIndex);
    }

}
