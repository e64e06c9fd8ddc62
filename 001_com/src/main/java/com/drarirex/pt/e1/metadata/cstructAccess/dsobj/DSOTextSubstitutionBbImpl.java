/*
 * Presents a text-substitution record as a DSOTextSubstitution: a dictionary item NID followed by
 * an unsigned length, both read from and written to the wrapped header buffer. Construction passes
 * the buffer to the superclass and then builds the two fields from getSpecData(); after that,
 * every accessor goes straight through those fields. A shared factory wraps existing header
 * buffers, and calcNeededBufferSize reports the header size for a given start index.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOTextSubstitution;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

public class DSOTextSubstitutionBbImpl extends MDObjBbImpl implements
        DSOTextSubstitution {

    /**
     * Wraps an existing header buffer; this record type has no body data.
     */
    public static final IByteBufferDSOFactory myFactory = new IByteBufferDSOFactory() {
        public DataStructObject wrapDataStructObjectBbImpl(ByteBuffer headerData) {
            return new DSOTextSubstitutionBbImpl(headerData);
        }
    };

    // Fields
    private SpecFieldNID szDict;
    private SpecFieldUInt ulLength;

    /**
     * Constructor
     */
    public DSOTextSubstitutionBbImpl(ByteBuffer headerData) {
        super(headerData);
        // Runs after super so that getSpecData() is available; until then szDict and ulLength are
        // null.
        setupStructureAttributes();
    }

    /* 
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.dsobj.DSOTextSubstitution#getDictionaryItemID()
     */
    public NID getDictionaryItemID() {
        return szDict.getNID();
    }

    /* 
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.dsobj.DSOTextSubstitution#setDictionaryItemID(com.drarirex.pt.e1.base.metadata.types.NID)
     */
    public void setDictionaryItemID(NID newDict) {
        szDict.setNID(newDict);
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.dsobj.DSOTextSubstitution#getLength()
     */
    public UnsignedInt getLength() {
        // The raw value is wrapped in a new UnsignedInt on each call.
        return new UnsignedInt(ulLength.getValue());
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.dsobj.DSOTextSubstitution#setLength(com.drarirex.pt.e1.base.metadata.types.UnsignedInt)
     */
    public void setLength(UnsignedInt newLength) {
        // Only the long value of newLength is stored, and a null argument throws before the buffer
        // is touched.
        ulLength.setValue(newLength.toLong());
    }

    // ----------------------------------------------------------------------
    // ---------------------- Required Overrides ----------------------------
    // ----------------------------------------------------------------------

    /* 
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject#getDSOType()
     */
    public DataStructObjectRecordType getDSOType() {
        return DataStructObjectRecordType.TEXTSUB;
    }

    /* 
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl#setupStructureAttributes()
     */
    protected void setupStructureAttributes() {
        ByteBuffer dataStructureBuffer = getSpecData();
        // Dictionary ID first, then length, from the same buffer, matching the declaration order
        // of the fields.
        szDict = new SpecFieldNID(dataStructureBuffer);
        ulLength = new SpecFieldUInt(dataStructureBuffer);
    }

    /* 
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl#getFieldValue(java.lang.reflect.Field)
     */
    protected Object getFieldValue(Field field) throws IllegalAccessException {
        // Gives the superclass access to this class's private fields, because the access check is
        // made against the declaring class.
        return field.get(this);
    }

    public static int calcNeededBufferSize(int startIndex) {
        // Header size for this class, measured from startIndex.
        return MDObjBbImpl.getNeededBufferSize(
                DSOTextSubstitutionBbImpl.class, startIndex);
    }
}
