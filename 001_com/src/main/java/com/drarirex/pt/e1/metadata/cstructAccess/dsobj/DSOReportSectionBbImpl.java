/*
 * Wraps a report section record held in a spec ByteBuffer, made of a single unsigned section ID.
 * The constructor binds that field to the spec data. The getter returns a new UnsignedInt on every
 * call, and the setter writes the long value back to the buffer. calcNeededBufferSize sizes the
 * record through the base-class helper, which reads the private field through getFieldValue.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOReportSection;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

public class DSOReportSectionBbImpl extends MDObjBbImpl implements DSOReportSection
{
    public static final IByteBufferDSOFactory myFactory = new IByteBufferDSOFactory()
    {
        public DataStructObject wrapDataStructObjectBbImpl(ByteBuffer data)
        {
            return new DSOReportSectionBbImpl(data);
        }
    };

    public DSOReportSectionBbImpl(ByteBuffer data)
    {
        super(data);
        // Must run after super so that getSpecData returns the wrapped buffer.
        setupStructureAttributes();
    }

	public UnsignedInt getSectionID() 
	{
        // A new object is built on every call; changing it does not change the buffer.
        return new UnsignedInt(idSection.getValue());
	}

	public void setSectionID(UnsignedInt ui) 
	{
        idSection.setValue(ui.toLong());
	}

    public DataStructObjectRecordType getDSOType()
    {
        return DataStructObjectRecordType.REPORTSECTION;
    }

    protected void setupStructureAttributes()
    {
        ByteBuffer extData=getSpecData();
        idSection = new SpecFieldUInt(extData);
    }
    
    protected Object getFieldValue(Field field) throws IllegalAccessException {
        return field.get(this);
    }

    public static int calcNeededBufferSize(int curOffset) 
    {
        return getNeededBufferSize(DSOReportSectionBbImpl.class, curOffset);
    }

    private SpecFieldUInt idSection;

}
