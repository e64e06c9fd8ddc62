/*
 * Presents a variable record as a DSOVariable: a variable ID, a dictionary item NID, a data type
 * number, a style and a serialized size, all held in the wrapped header buffer. The constructor
 * gives the buffer to the superclass and then builds the five fields from getSpecData() in
 * declaration order. Each getter and setter converts between those fields and the interface's
 * UnsignedInt, UnsignedShort, NID or JdeEVDT types. A shared factory wraps existing buffers, and
 * calcNeededBufferSize sizes new ones.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.dsobj;

import com.brivoza.base.util.UserLoginInfo;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOVariable;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOVariableDDInfo;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

public class DSOVariableBbImpl extends MDObjBbImpl implements DSOVariable {

    /**
     * Shared factory that wraps an existing header buffer in this class.
     */
    public static final IByteBufferDSOFactory myFactory = new IByteBufferDSOFactory() {
        public DataStructObject wrapDataStructObjectBbImpl(ByteBuffer headerData) {
            return new DSOVariableBbImpl(headerData);

        }
    };

    // fields
    private SpecFieldUInt idVariable;
    private SpecFieldNID szDict;
    /**
     * Stores the data type as a plain unsigned number; getSerializedEverestDataTypeID and its
     * setter convert it to and from JdeEVDT.
     */
    private SpecFieldUInt idEVDT;
    private SpecFieldUShort wStyle;
    /**
     * Backs getSerializedSize and setSerializedSize; it is a stored value of the record, not a
     * size worked out from the buffer.
     */
    private SpecFieldUShort nSize; // short
    /**
     * Constructor
     */
    public DSOVariableBbImpl(ByteBuffer headerData) {
        super(headerData);
        // Has to come after super, which makes getSpecData() usable; all five fields are null
        // until this runs.
        setupStructureAttributes();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.base.metadata.dsobj.DSOVariable#getVariableID()
     */
    public UnsignedInt getVariableID() {
        // Each call builds a new UnsignedInt from the value currently stored.
        return new UnsignedInt(idVariable.getValue());
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.base.metadata.dsobj.DSOVariable#setVariableID(com
     * .drarirex.pt.e1.base.metadata.types.UnsignedInt)
     */
    public void setVariableID(UnsignedInt newVarID) {
        // Only the long value is stored, and a null argument throws before the buffer is touched.
        idVariable.setValue(newVarID.toLong());
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.base.metadata.dsobj.DSOVariable#getDictionaryItemID
     * ()
     */
    public NID getDictionaryItemID() {
        return szDict.getNID();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.base.metadata.dsobj.DSOVariable#setDictionaryItemID
     * (com.drarirex.pt.e1.base.metadata.types.NID)
     */
    public void setDictionaryItemID(NID newDictID) {
        szDict.setNID(newDictID);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.drarirex.pt.e1.base.metadata.dsobj.DSOVariable#getStyle()
     */
    public UnsignedShort getStyle() {
        // The stored value is wrapped in a new UnsignedShort on each call.
        return new UnsignedShort(wStyle.getValue());
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.base.metadata.dsobj.DSOVariable#setStyle(com.drarirex
     * .pt.e1.base.metadata.types.UnsignedShort)
     */
    public void setStyle(UnsignedShort style) {
        // The style arrives as an UnsignedShort and is stored through its int value.
        wStyle.setValue(style.toInt());
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.base.metadata.dsobj.DSOVariable#getSerializedSize()
     */
    public UnsignedShort getSerializedSize() {
        // Builds a new UnsignedShort from the stored size on each call.
        return new UnsignedShort(nSize.getValue());
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.base.metadata.dsobj.DSOVariable#setSerializedSize(
     * com.drarirex.pt.e1.base.metadata.types.UnsignedShort)
     */
    public void setSerializedSize(UnsignedShort serializedSize) {
        // A null serializedSize throws before anything is written.
        nSize.setValue(serializedSize.toInt());
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.base.metadata.dsobj.DSOVariable#getSerializedEverestDataTypeID
     * ()
     */
    public JdeEVDT getSerializedEverestDataTypeID() {
        // The stored unsigned value is narrowed to int before the enum lookup, so values above
        // Integer.MAX_VALUE wrap to negative numbers first.
        return JdeEVDT.getEnumFromNum((int) idEVDT.getValue());
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.base.metadata.dsobj.DSOVariable#setSerializedEverestDataTypeID
     * (com.drarirex.pt.e1.base.metadata.types.JdeEVDT)
     */
    public void setSerializedEverestDataTypeID(JdeEVDT newID) {
        // Writes the enum's number back as the raw value, the reverse of the getter's lookup.
        idEVDT.setValue(newID.toInt());
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl#setupStructureAttributes
     * ()
     */
    protected void setupStructureAttributes() {
        // Build the SpecFields from the data structure Buffer
        ByteBuffer dataStructureBuffer = getSpecData();

        // Built from one buffer in declaration order: ID, dictionary NID, data type, style, size.
        // calcNeededBufferSize is computed from this same class, so adding or moving a field here
        // affects both the layout and the size.
        idVariable = new SpecFieldUInt(dataStructureBuffer);
        szDict = new SpecFieldNID(dataStructureBuffer);
        idEVDT = new SpecFieldUInt(dataStructureBuffer);
        wStyle = new SpecFieldUShort(dataStructureBuffer);
        nSize = new SpecFieldUShort(dataStructureBuffer);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl#getFieldValue
     * (java.lang.reflect.Field)
     */
    protected Object getFieldValue(Field field) throws IllegalAccessException {
        // Lets the superclass read these private fields reflectively, since the access check is
        // made against this declaring class.
        return field.get(this);
    }

    /* -------------------------------------------------------------------- */
    /* ----------------------- Extra Functionality ------------------------ */
    /* -------------------------------------------------------------------- */

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.base.metadata.dsobj.DSOVariable#getDDInfo(com.brivoza
     * .base.util.UserLoginInfo)
     */
    public DSOVariableDDInfo getDDInfo(UserLoginInfo userInfo) {
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject#getDSOType
     * ()
     */
    public DataStructObjectRecordType getDSOType() {
        // Reported whatever values the fields hold.
        return DataStructObjectRecordType.VARIABLE;
    }

    public static int calcNeededBufferSize(int startIndex) {
        // Header size for this class, measured from startIndex.
        return MDObjBbImpl.getNeededBufferSize(DSOVariableBbImpl.class,
                startIndex);
    }
}
