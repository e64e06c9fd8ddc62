/*
 * Wraps a report variable record held in a spec ByteBuffer: a section ID, a variable ID and a
 * resolution value, bound in that order. Unlike the fixed-type wrappers, one class serves several
 * record types: the factory is built with a record type and hands it to each instance, and
 * getDSOType returns it. The ID getters build new UnsignedInt objects and the setters write long
 * values back. Sizing goes through the base-class helper, and getComplexTypeFieldAndAlignmentSize
 * returns null because the record has no composite fields.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOReportVariable;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

public class DSOReportVariableBbImpl extends MDObjBbImpl implements DSOReportVariable
{
    /**
     * Record type chosen by the factory at construction; getDSOType returns it unchanged.
     */
    private DataStructObjectRecordType type;

    /**
     * One factory is created per record type; every wrapper it creates reports the type given to
     * its constructor.
     */
    public static class DSOReportVariableBbFactory extends IBbRecordTypeDSOFactory
    {
        public DSOReportVariableBbFactory(DataStructObjectRecordType type) {
            super(type);
        }

        public DataStructObject wrapDataStructObjectBbImpl(ByteBuffer data) {
            return new DSOReportVariableBbImpl( data, super.getDSOType() );
        }  
    }

    public DSOReportVariableBbImpl(ByteBuffer data, DataStructObjectRecordType type)
    {
        super(data);
        // The type is stored before the fields are bound.
        this.type=type;
        setupStructureAttributes();
    }

	public UnsignedInt getSectionID() 
	{
        return new UnsignedInt(idSection.getValue());
	}

	public void setSectionID(UnsignedInt ui) 
	{
        idSection.setValue(ui.toLong());
	}

	public UnsignedInt getVariableID() 
	{
        return new UnsignedInt(idVariable.getValue());
	}

	public void setVariableID(UnsignedInt ui) 
	{
        idVariable.setValue(ui.toLong());
	}

    protected void setupStructureAttributes()
    {
        ByteBuffer extData=getSpecData();
        idSection = new SpecFieldUInt(extData);
        idVariable = new SpecFieldUInt(extData);
        // The resolution is bound after the two IDs so that the wrapped layout matches the stored
        // record.
        nResolution = new SpecFieldUShort(extData);
    }

 
    public DataStructObjectRecordType getDSOType()
    {
        return this.type;
    }

    protected Object getFieldValue(Field field) throws IllegalAccessException 
    {
        return field.get(this);
    }
   
    public static int calcNeededBufferSize(int curOffset) 
    {
        return getNeededBufferSize(DSOReportVariableBbImpl.class, curOffset);
    }

    /**
     * Null for every field, since none of this record's fields is a composite structure.
     */
    public static int[] getComplexTypeFieldAndAlignmentSize(Field field)
    {
        return null;
    }
    
    private SpecFieldUInt idSection;
    private SpecFieldUInt idVariable;
    private SpecFieldUShort nResolution;

}
