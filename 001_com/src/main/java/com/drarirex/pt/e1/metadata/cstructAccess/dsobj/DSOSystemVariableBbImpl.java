package com.drarirex.pt.e1.metadata.cstructAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOSystemVariable;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * System variable DSOBJ holding a variable ID and its data type ID, two DWORDs read in layout
 * order.
 */
public class DSOSystemVariableBbImpl extends MDObjBbImpl implements DSOSystemVariable {

    /**
     * <code>
     * <pre>
     * Spec data layout:
     *   DWORD                 idVariable;             // system variable ID
     *   DWORD                 idEVDT;                 // data type of variable
     * </pre>
     * </code>
     */

    private SpecFieldUInt idVariable; // ID of related system variable.

    private SpecFieldUInt idEVDT; // ID data type of related system variable.

    /**
     * The spec fields are bound during construction, so getters and setters work on the buffer
     * straight away.
     */
    public DSOSystemVariableBbImpl(ByteBuffer _buff) {
        super(_buff);
        setupStructureAttributes();
    }

    public static final IByteBufferDSOFactory myFactory = new IByteBufferDSOFactory() {
        @Override
        public DataStructObject wrapDataStructObjectBbImpl(ByteBuffer _buff) {
            return new DSOSystemVariableBbImpl(_buff);
        }
    };

    /*
     * (non-Javadoc)
     * 
     * @see com.drarirex.pt.e1.base.metadata.dsobj.DSOSystemVariable#getVariableID()
     */
    @Override
    public SystemVariableID getVariableID() {
        // Only the low 16 bits of idVariable reach the enum lookup, so larger IDs wrap.
        return SystemVariableID.getEnumFromNum((short)idVariable.getValue());
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.base.metadata.dsobj.DSOSystemVariable#setVariableID(com.drarirex.pt.e1.base
     * .metadata.dsobj.DSOSystemVariable.SystemVariableID)
     */
    @Override
    public void setVariableID(SystemVariableID _idVariable) {
        idVariable.setValue(_idVariable.toInt());
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.drarirex.pt.e1.base.metadata.dsobj.DSOSystemVariable#getEverestDataTypeID()
     */
    @Override
    public JdeEVDT getEverestDataTypeID() {
        // Narrowed to 16 bits in the same way as idVariable.
        return JdeEVDT.getEnumFromNum((short)idEVDT.getValue());
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.base.metadata.dsobj.DSOSystemVariable#setEverestDataTypeID(com.drarirex.pt
     * .e1.base.metadata.types.JdeEVDT)
     */
    @Override
    public void setEverestDataTypeID(JdeEVDT _idEVDT) {
        idEVDT.setValue(_idEVDT.toInt());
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

        // The order must match the layout: idVariable first, then idEVDT.
        idVariable = new SpecFieldUInt(specData);
        idEVDT = new SpecFieldUInt(specData);
    }

    @Override
    public DataStructObjectRecordType getDSOType() {
        return DataStructObjectRecordType.SYSTEMVARIABLE;
    }

    /**
     * Size of the two DWORDs plus any padding needed to align at _currentPosition.
     */
    public static int calcNeededBufferSize(int _currentPosition) {
        return MDObjBbImpl.getNeededBufferSize(DSOSystemVariableBbImpl.class, _currentPosition);
    }
}
