/*
 * Wraps a header buffer as a DSOUndefined that always reports the UNDEFINED record type and
 * exposes no data of its own. A shared factory creates it from an existing header buffer, and the
 * constructor follows the same super-then-setup sequence as the other record types.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOUndefined;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUByte;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

public class DSOUndefinedBbImpl extends MDObjBbImpl implements DSOUndefined {

    /**
     * Shared factory that wraps an existing header buffer in this class.
     */
    public static final IByteBufferDSOFactory myFactory = new IByteBufferDSOFactory() {
        public DataStructObject wrapDataStructObjectBbImpl(ByteBuffer headerData) {
            return new DSOUndefinedBbImpl(headerData);
        }
    };

    private SpecFieldUByte aDummyField; // need something here, but not used/needed.

    public DSOUndefinedBbImpl(ByteBuffer headerData) {
        super(headerData);
        // Calls the empty setup, so construction follows the same sequence as the other record
        // types.
        setupStructureAttributes();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject#getDSOType
     * ()
     */
    public DataStructObjectRecordType getDSOType() {
        // Reported whatever the buffer holds.
        return DataStructObjectRecordType.UNDEFINED;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl#setupStructureAttributes
     * ()
     */
    protected void setupStructureAttributes() {
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl#getFieldValue
     * (java.lang.reflect.Field)
     */
    protected Object getFieldValue(Field field) throws IllegalAccessException {
        // Reflective read for the superclass; for aDummyField it returns null, since setup never
        // assigns it.
        return field.get(this);
    }
}
