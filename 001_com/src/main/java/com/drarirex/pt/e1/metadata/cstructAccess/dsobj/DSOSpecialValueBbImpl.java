/*
 * Wraps a special value data structure object held in a spec ByteBuffer. setupStructureAttributes
 * binds six fields in stored order: a pointer, an offset, a type, a length, a location byte and a
 * five-character unaligned string. Only the type and the string are exposed. The string is read
 * and written as SpecialValueData text, and the type is mapped to and from
 * DSOSpecialValue.SpecialValueType through its short code. calcNeededBufferSizeForHeader sizes the
 * record through the base-class helper; getUnknownFieldSize gives the size of the string field,
 * which the helper is not given through getComplexTypeFieldAndAlignmentSize.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.dsobj;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOSpecialValue;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.gbrspec.types.SpecialValueData;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldLPVOID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldShort;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUByte;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUnalignedString;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * <code>DSOSpecialValueBbImpl</code> controls access to a
 * special value data structure object held in a ByteBuffer.
 * 
 */
public class DSOSpecialValueBbImpl extends MDObjBbImpl implements DSOSpecialValue
{
    public static final IByteBufferDSOFactory myFactory = new IByteBufferDSOFactory()
    {
        public DataStructObject wrapDataStructObjectBbImpl(ByteBuffer data)
        {
            return new DSOSpecialValueBbImpl(data);
        }
    };

    /**
     * Logger used only to report the failed field lookup in getUnknownFieldSize.
     */
    private static final E1Logger sE1Logger = JdeLog
            .getE1Logger( DSOSpecialValueBbImpl.class.getName() );

    public DSOSpecialValueBbImpl(ByteBuffer data)
    {
        super(data);
        setupStructureAttributes();
    }

    public SpecialValueData getData()
    {
        // Wraps the stored text in a new SpecialValueData on each call.
        return new SpecialValueData(cData.toString());
    }

    public void setData(SpecialValueData data)
    {
        // Null is rejected with IllegalArgumentException rather than clearing the stored value.
        if (data != null)
        {
            cData.setString(data.toString());
        }
        else
        {
            throw new IllegalArgumentException("specialValue cannot be null");
        }
    }

    public DSOSpecialValue.SpecialValueType getType()
    {
        // The stored short is converted to the enum through getEnumFromNum.
        return DSOSpecialValue.SpecialValueType.getEnumFromNum(nType.getValue());
    }

    public void setType(DSOSpecialValue.SpecialValueType type)
    {
        nType.setValue(type.toShort());
    }

    protected void setupStructureAttributes()
    {
        ByteBuffer extData=getSpecData();
        // All six fields must be bound in this order, even though only nType and cData have
        // accessors, because each one is placed at the position the one before it leaves.
        pData = new SpecFieldLPVOID(extData);
        ulOffset = new SpecFieldUInt(extData);
        nType = new SpecFieldShort(extData);
        ulLen = new SpecFieldUInt(extData);
        cLocation = new SpecFieldUByte(extData);
        // The string field is sized for five characters.
        cData = new SpecFieldUnalignedString(5, extData);
    }
    
    public static int calcNeededBufferSizeForHeader(int curOffset)
    {
        return getNeededBufferSize(DSOSpecialValueBbImpl.class, curOffset);
    }
    
    protected Object getFieldValue(Field field) throws IllegalAccessException {
        return field.get(this);
    }

    public DataStructObjectRecordType getDSOType()
    {
        return DataStructObjectRecordType.SPCLVAL;
    }
    
    /**
     * Reports a size of 12 for cData; any other field throws an AssertionError, so each new field
     * of a kind the base sizing cannot handle needs its own case here.
     */
    public static int getUnknownFieldSize(Field field)
    {
        try
        {
            // The field is looked up by name, so renaming cData takes the catch branch.
            Field cDataField = DSOSpecialValueBbImpl.class.getDeclaredField("cData");
        
            if(cDataField.equals(field))
                return 12;
            else
                throw new AssertionError(field.getName() + " attribute needs to be supported by getUnknownFieldSize().");
        }
        catch(NoSuchFieldException e)
        {
            AssertionError assertionError = new AssertionError("Could not find known attribute name!  Name of attribute could have changed.");
            // The error is logged under the METADATA component before it is thrown, so it is
            // recorded even if a caller swallows it.
            sE1Logger.severe( JdeLogComponent.METADATA, null, null, null, assertionError );
            throw assertionError;
        }
    }
    
    private SpecFieldLPVOID pData;
    private SpecFieldUInt ulOffset;
    private SpecFieldShort nType;
    private SpecFieldUInt ulLen;
    private SpecFieldUByte cLocation;
    private SpecFieldUnalignedString cData;
}
