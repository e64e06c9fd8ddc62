/*
 * Maps a small native dynamic-array header onto a byte buffer: allocated, used and get counters,
 * an element size, and an item pointer. Table conversion columns embed one of these to record how
 * many properties follow, and they read and write the used count through the two package-level
 * accessors.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.tableConversion;

import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldLPVOID;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

public class TCArrayBbImpl extends MDObjBbImpl {
    private SpecFieldInt nAlloc;
    private SpecFieldInt nUsed;
    private SpecFieldInt nGet;
    private SpecFieldInt nElemSize;
    private SpecFieldLPVOID aItems;

    /**
     * Create a new <code>TCArrayBbImpl</code> instance
     * @param byteBuffer
     */
    public TCArrayBbImpl(ByteBuffer byteBuffer) {
        super(byteBuffer);
        setupStructureAttributes();
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl#getFieldValue(java.lang.reflect.Field)
     */
    protected Object getFieldValue(Field field) throws IllegalAccessException {
        return field.get(this);
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl#setupStructureAttributes()
     */
    protected void setupStructureAttributes() {
        // Fields are bound in the native member order; the count accessors depend on nUsed being
        // the second int.
        ByteBuffer buff = getSpecData();
        
        nAlloc = new SpecFieldInt(buff);
        nUsed = new SpecFieldInt(buff);
        nGet = new SpecFieldInt(buff);
        nElemSize = new SpecFieldInt(buff);
        aItems = new SpecFieldLPVOID(buff);
    }

    int getNumOfItems() {
        // Returns the used count, not the allocated one; column wrappers use it to decide how many
        // property records to read.
        return nUsed.getValue();
    }
    void setNumOfItems(int pNum) {
        // Only the used count is written; the allocated count, element size and item pointer are
        // left as they are in the buffer.
        nUsed.setValue(pNum);
    }

}
