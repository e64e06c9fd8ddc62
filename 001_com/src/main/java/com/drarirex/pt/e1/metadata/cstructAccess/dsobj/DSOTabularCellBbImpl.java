package com.drarirex.pt.e1.metadata.cstructAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOTabularCell;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * Tabular cell DSOBJ that locates a value by section, row and column ID, three DWORDs read in
 * layout order.
 */
public class DSOTabularCellBbImpl extends MDObjBbImpl implements DSOTabularCell {

    /**
     * <code>
     * <pre>
     * Spec data layout:
     *   DWORD                 idSection;              // section ID for value
     *   DWORD                 idRow;                  // Row ID for value
     *   DWORD                 idColumn;               // Column ID for value
     * </pre>
     * </code>
     */

    private SpecFieldUInt idSection; // ID of related section.

    private SpecFieldUInt idRow; // ID of related row.

    private SpecFieldUInt idColumn; // ID of related column.

    /**
     * The spec fields are bound during construction, so the getters and setters work on the buffer
     * straight away.
     */
    public DSOTabularCellBbImpl(ByteBuffer _buff) {
        super(_buff);
        setupStructureAttributes();
    }

    public static final IByteBufferDSOFactory myFactory = new IByteBufferDSOFactory() {
        @Override
        public DataStructObject wrapDataStructObjectBbImpl(ByteBuffer _buff) {
            return new DSOTabularCellBbImpl(_buff);
        }
    };

    /*
     * (non-Javadoc)
     * 
     * @see com.drarirex.pt.e1.base.metadata.dsobj.DSOTabularCell#getSectionID()
     */
    @Override
    public UnsignedInt getSectionID() {
        // Builds a new UnsignedInt from the stored DWORD on each call; the row and column getters
        // do the same.
        return new UnsignedInt(idSection.getValue());
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.base.metadata.dsobj.DSOTabularCell#setSectionID(com.drarirex.pt.e1.base.metadata
     * .types.UnsignedInt)
     */
    @Override
    public void setSectionID(UnsignedInt _idSection) {
        idSection.setValue(_idSection.toLong());
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.drarirex.pt.e1.base.metadata.dsobj.DSOTabularCell#getRowID()
     */
    @Override
    public UnsignedInt getRowID() {
        return new UnsignedInt(idRow.getValue());
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.base.metadata.dsobj.DSOTabularCell#setRowID(com.drarirex.pt.e1.base.metadata
     * .types.UnsignedInt)
     */
    @Override
    public void setRowID(UnsignedInt _idRow) {
        idRow.setValue(_idRow.toLong());
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.drarirex.pt.e1.base.metadata.dsobj.DSOTabularCell#getColumnID()
     */
    @Override
    public UnsignedInt getColumnID() {
        return new UnsignedInt(idColumn.getValue());
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.base.metadata.dsobj.DSOTabularCell#setColumnID(com.drarirex.pt.e1.base.metadata
     * .types.UnsignedInt)
     */
    @Override
    public void setColumnID(UnsignedInt _idColumn) {
        idColumn.setValue(_idColumn.toLong());
    }

    @Override
    public DataStructObjectRecordType getDSOType() {
        return DataStructObjectRecordType.TABULARCELL;
    }

    @Override
    protected void setupStructureAttributes() {
        ByteBuffer specData = getSpecData();

        // The order must stay section, row, column to match the layout.
        idSection = new SpecFieldUInt(specData);
        idRow = new SpecFieldUInt(specData);
        idColumn = new SpecFieldUInt(specData);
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

    /**
     * Size of the three DWORDs plus any padding needed to align at _currentPosition.
     */
    public static int calcNeededBufferSize(int _currentPosition) {
        return MDObjBbImpl.getNeededBufferSize(DSOTabularCellBbImpl.class, _currentPosition);
    }
}
