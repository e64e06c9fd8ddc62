/*
 * Wraps a header byte buffer as a file I/O data structure object with two fields, a short type
 * code and an NID name. It converts these to and from FileIOType and NID. The factory builds one
 * instance per buffer. calcNeededBufferSize sizes the record by passing this class to
 * MDObjBbImpl.getNeededBufferSize.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOFileIO;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

public class DSOFileIOBbImpl extends MDObjBbImpl implements DSOFileIO
{
    private SpecFieldShort nType;
    private SpecFieldNID name;

    final static public IByteBufferDSOFactory myFactory = new IByteBufferDSOFactory()
    {
        public DataStructObject wrapDataStructObjectBbImpl(ByteBuffer buffHeader)
        {
            return new DSOFileIOBbImpl(buffHeader);
        }
    };

    public DSOFileIOBbImpl(ByteBuffer headerBuffer)
    {
        super(headerBuffer);
        setupStructureAttributes();
    }

    public FileIOType getType()
    {
        // The stored short goes through FileIOType.getEnumFromNum; setType writes the matching
        // toShort value back.
        return FileIOType.getEnumFromNum(nType.getValue());
    }

    public void setType(FileIOType type)
    {
        nType.setValue(type.toShort());
    }

    public NID getName()
    {
        return name.getNID();
    }

    public void setName(NID newName)
    {
        name.setNID(newName);
    }

    public DataStructObjectRecordType getDSOType()
    {
        return DataStructObjectRecordType.FILEIO;
    }

    protected void setupStructureAttributes()
    {
        ByteBuffer headerBuffer = getSpecData();
        // Both fields are bound here from the one spec buffer, nType before name, so every
        // accessor above finds its field set.
        nType = new SpecFieldShort(headerBuffer);
        name = new SpecFieldNID(headerBuffer);
    }

    protected Object getFieldValue(Field f) throws IllegalAccessException
    {
        // The reflective read is made from inside this class, so Java's access check allows its
        // private fields.
        return f.get(this);
    }

    public static int calcNeededBufferSize(int startIndexInBuffer)
    {
        return MDObjBbImpl.getNeededBufferSize(DSOFileIOBbImpl.class, startIndexInBuffer);
    }
}
