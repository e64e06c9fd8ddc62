/*
 * Wraps a header byte buffer as a form control data structure object holding one unsigned int
 * object ID. The factory builds one instance per buffer and the constructor binds the field. The
 * accessors convert between the stored value and UnsignedInt.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOFormControl;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

public class DSOFormControlBbImpl extends MDObjBbImpl implements DSOFormControl {
    
    
    private SpecFieldUInt idObject;
    
    final static public IByteBufferDSOFactory myFactory = new IByteBufferDSOFactory()
    {
        public DataStructObject wrapDataStructObjectBbImpl(ByteBuffer headerBuffer) 
        {
            return new DSOFormControlBbImpl(headerBuffer);
        }
    };
    
    public DSOFormControlBbImpl(ByteBuffer headerBuffer) 
    {
        super(headerBuffer);
        setupStructureAttributes();
    }
    
    public UnsignedInt getObjectID()
    {
        // Each call builds a new UnsignedInt from the stored value, so changing the returned
        // object does not alter the buffer; use setObjectID to do that.
        return new UnsignedInt(idObject.getValue());
    }
    
    public void setObjectID(UnsignedInt newId)
    {
        // The unsigned value is stored through its long form.
        idObject.setValue(newId.toLong());
    }
    
    protected void setupStructureAttributes() 
    {
        ByteBuffer headerBuffer = getSpecData();
        idObject = new SpecFieldUInt(headerBuffer);
    }

    protected Object getFieldValue(Field f) throws IllegalAccessException 
    {
        // The reflective read is made from inside this class, so Java's access check allows its
        // private fields.
        return f.get(this);
    }
    
    public DataStructObjectRecordType getDSOType() 
    {
        return DataStructObjectRecordType.FORMCONTROL;
    }
    
    public static int calcNeededBufferSize(int startIndexInBuffer)
    {
        return MDObjBbImpl.getNeededBufferSize(DSOFormControlBbImpl.class, startIndexInBuffer);
    }
}
