/*
 * Wraps a header byte buffer as a format data structure object with a single int sequence number,
 * read and written directly through a SpecFieldInt. The factory builds one instance per buffer.
 * calcNeededBufferSize sizes the record by passing this class to MDObjBbImpl.getNeededBufferSize.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOFormat;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldInt;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

public class DSOFormatBbImpl extends MDObjBbImpl implements DSOFormat {


    private SpecFieldInt nFormatSeqNo;

    final static public IByteBufferDSOFactory myFactory = new IByteBufferDSOFactory() {
        public DataStructObject wrapDataStructObjectBbImpl(ByteBuffer headerBuffer) {
            return new DSOFormatBbImpl(headerBuffer);
        }
    };

    public DSOFormatBbImpl(ByteBuffer headerBuffer) {
        super(headerBuffer);
        // Binding here ensures nFormatSeqNo is set before either accessor runs.
        setupStructureAttributes();
    }

    public int getFormatSequence() {
        return nFormatSeqNo.getValue();
    }

    public void setFormatSequence(int formatSequence) {
        nFormatSeqNo.setValue(formatSequence);
    }

    public DataStructObjectRecordType getDSOType() {
        return DataStructObjectRecordType.FORMAT;
    }

    protected void setupStructureAttributes() {
        ByteBuffer headerBuffer = getSpecData();
        nFormatSeqNo = new SpecFieldInt(headerBuffer);
    }

    protected Object getFieldValue(Field f) throws IllegalAccessException {
        // The reflective read is made from inside this class, so Java's access check allows its
        // private fields.
        return f.get(this);
    }

    public static int calcNeededBufferSize(int startIndexInBuffer) {
        // startIndexInBuffer is passed through unchanged to the base sizing method.
        return MDObjBbImpl.getNeededBufferSize(DSOFormatBbImpl.class, startIndexInBuffer);
    }
}
