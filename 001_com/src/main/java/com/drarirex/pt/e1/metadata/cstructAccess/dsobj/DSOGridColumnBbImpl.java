/*
 * Wraps a header byte buffer as a grid column data structure object holding a view NID and two
 * unsigned int IDs, one for the grid and one for the column. The record type is not fixed by the
 * class. It comes from whoever builds the object, so one class serves several record types. The
 * nested factory carries that type and hands it to every instance it wraps.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOGridColumn;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * Grid column data structure object; the record type is supplied by the factory.
 */
public class DSOGridColumnBbImpl extends MDObjBbImpl implements DSOGridColumn
{
    
    private SpecFieldNID szView;

    private SpecFieldUInt idGrid;

    private SpecFieldUInt idObject;

    /**
     * Returned unchanged by getDSOType; it is never read from or written to the buffer.
     */
    private DataStructObjectRecordType type;

    public DSOGridColumnBbImpl(ByteBuffer headerBuffer, DataStructObjectRecordType type)
    {
        super(headerBuffer);
        this.type = type;
        setupStructureAttributes();
    }

    public NID getView()
    {
        return szView.getNID();
    }

    public void setView(NID newView)
    {
        szView.setNID(newView);
    }

    public UnsignedInt getGridID()
    {
        return new UnsignedInt(idGrid.getValue());
    }

    public void setGridID(UnsignedInt newGridID)
    {
        idGrid.setValue(newGridID.toLong());
    }

    public UnsignedInt getGridColumnID()
    {
        // The column ID is kept in the field named idObject; each call wraps its value in a new
        // UnsignedInt.
        return new UnsignedInt(idObject.getValue());
    }

    public void setGridColumnID(UnsignedInt newGridColumnID)
    {
        idObject.setValue(newGridColumnID.toLong());
    }

    protected void setupStructureAttributes()
    {
        ByteBuffer headerBuffer = getSpecData();
        // All three fields are bound from the same spec buffer, in the order szView, idGrid,
        // idObject.
        szView = new SpecFieldNID(headerBuffer);
        idGrid = new SpecFieldUInt(headerBuffer);
        idObject = new SpecFieldUInt(headerBuffer);
    }

    public DataStructObjectRecordType getDSOType()
    {
        return type;
    }

    protected Object getFieldValue(Field f) throws IllegalAccessException
    {
        // The reflective read is made from inside this class, so Java's access check allows its
        // private fields.
        return f.get(this);
    }

    public static int calcNeededBufferSize(int startIndexInBuffer)
    {
        return MDObjBbImpl.getNeededBufferSize(DSOGridColumnBbImpl.class, startIndexInBuffer);
    }

    /**
     * Returns null since MDObjBbImpl can calculate the offset, total size, and alignment for the following field
     * type: NID
     *
     * @param f The gbrspec field
     * @return null   
     */
    public static int[] getComplexTypeFieldAndAlignmentSize(Field f)
    {
        return null;
    }
    
    /**
     * The record type given to the constructor is held by the base factory, so a separate factory
     * is needed for each record type.
     */
    public static class DSOBGridBbFactory extends IBbRecordTypeDSOFactory
    {
        public DSOBGridBbFactory(DataStructObjectRecordType type)
        {
            super(type);
        }
        
        public DataStructObject wrapDataStructObjectBbImpl(ByteBuffer headerBuffer) 
        {
            // The type is read back from the base factory, so every object this factory wraps
            // reports the type the factory was built with.
            return new DSOGridColumnBbImpl(headerBuffer, super.getDSOType());
        }
    }
    
    
}
