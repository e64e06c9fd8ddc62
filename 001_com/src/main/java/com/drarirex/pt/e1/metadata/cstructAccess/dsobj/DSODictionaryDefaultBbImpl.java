/*
 * Wraps a header byte buffer as a dictionary-default data structure object whose single field is
 * an NID, and exposes that NID for reading and writing. The factory builds one instance per
 * buffer. The constructor binds the field before any accessor can run. calcNeededBufferSize sizes
 * the record by passing this class to MDObjBbImpl.getNeededBufferSize.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSODictionaryDefault;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

public class DSODictionaryDefaultBbImpl extends MDObjBbImpl implements DSODictionaryDefault
{
    private SpecFieldNID szDict;

    public final static IByteBufferDSOFactory myFactory = new IByteBufferDSOFactory()
    {
        public DataStructObject wrapDataStructObjectBbImpl(ByteBuffer buffHeader) 
        {
            return new DSODictionaryDefaultBbImpl(buffHeader);
        }
    };

    public DSODictionaryDefaultBbImpl(ByteBuffer headerBuffer)
    {
        super(headerBuffer); 
        // Binding here means szDict is set before getDictionaryItemID or setDictionaryItemID can
        // be called on the new object.
        setupStructureAttributes();
    }

    public NID getDictionaryItemID()
    {
        return szDict.getNID();
    }

    public void setDictionaryItemID(NID id)
    {
        szDict.setNID(id);
    }

    public DataStructObjectRecordType getDSOType()
    {
        return DataStructObjectRecordType.DDEFAULT;
    }

    protected void setupStructureAttributes()
    {
        ByteBuffer headerBuffer = getSpecData();
        szDict = new SpecFieldNID(headerBuffer);
    }

    protected Object getFieldValue(Field f) throws IllegalAccessException
    {
        // The reflective read is made from inside this class, so Java's access check allows
        // reading its private fields here.
        return f.get(this);
    }

    public static int calcNeededBufferSize(int startIndexInBuffer) 
    {
        // startIndexInBuffer is handed through unchanged, so the base computes the size for a
        // record beginning at that index.
        return MDObjBbImpl.getNeededBufferSize(DSODictionaryDefaultBbImpl.class, 
                startIndexInBuffer);
    }
}
