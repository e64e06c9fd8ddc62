package com.drarirex.pt.e1.metadata.cstructAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOSystemValue;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * System value DSOBJ holding a value ID and its data type ID, two DWORDs read in layout order.
 */
public class DSOSystemValueBbImpl extends MDObjBbImpl implements DSOSystemValue {

    /**
     * <code>
     * <pre>
     * Spec data layout:
     *   DWORD                 idValue;                // ID of the value
     *   DWORD                 idEVDT;                 // data type for value
     * </pre>
     * </code>
     */

    private SpecFieldUInt idValue; // ID of related value.

    private SpecFieldUInt idEVDT; // ID of related value's datatype.

    /**
     * The spec fields are bound during construction, so getters and setters work on the buffer
     * straight away.
     */
    public DSOSystemValueBbImpl(ByteBuffer _buff) {
        super(_buff);
        setupStructureAttributes();
    }

    public static final IByteBufferDSOFactory myFactory = new IByteBufferDSOFactory() {
        @Override
        public DataStructObject wrapDataStructObjectBbImpl(ByteBuffer _buff) {
            return new DSOSystemValueBbImpl(_buff);
        }
    };

    /*
     * (non-Javadoc)
     * 
     * @see com.drarirex.pt.e1.base.metadata.dsobj.DSOSystemValue#getEverestDataTypeID()
     */
    @Override
    public JdeEVDT getEverestDataTypeID() {
        // Only the low 16 bits of the DWORD reach the enum lookup, so larger IDs wrap.
        return JdeEVDT.getEnumFromNum((short)idEVDT.getValue());
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.base.metadata.dsobj.DSOSystemValue#setEverestDataTypeID(com.drarirex.pt.e1.base
     * .metadata.types.JdeEVDT)
     */
    @Override
    public void setEverestDataTypeID(JdeEVDT _idEVDT) {
        idEVDT.setValue(_idEVDT.toInt());
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.drarirex.pt.e1.base.metadata.dsobj.DSOSystemValue#getValueID()
     */
    @Override
    public UnsignedInt getValueID() {
        return new UnsignedInt(idValue.getValue());
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.drarirex.pt.e1.base.metadata.dsobj.DSOSystemValue#setValueID(com.drarirex.pt.e1.base
     * .metadata.types.UnsignedInt)
     */
    @Override
    public void setValueID(UnsignedInt _idValue) {
        idValue.setValue(_idValue.toLong());
    }

    /**
     * Helper function that makes it less verbose to do Reflection.
     * 
     * @param field
     *            the field to reflect upon.
     * @return an object that represents the field.
     * @throws IllegalAccessException
     */
    @Override
    protected Object getFieldValue(Field field) throws IllegalAccessException {
        return field.get(this);
    }

    @Override
    protected void setupStructureAttributes() {
        ByteBuffer specData = getSpecData();

        // idValue must be read before idEVDT to match the layout.
        idValue = new SpecFieldUInt(specData);
        idEVDT = new SpecFieldUInt(specData);
    }

    @Override
    public DataStructObjectRecordType getDSOType() {
        return DataStructObjectRecordType.SYSTEMVALUE;
    }

    /**
     * Size of the two DWORDs plus any padding needed to align at _currentPosition.
     */
    public static int calcNeededBufferSize(int _currentPosition) {
        return MDObjBbImpl.getNeededBufferSize(DSOSystemValueBbImpl.class, _currentPosition);
    }
}
