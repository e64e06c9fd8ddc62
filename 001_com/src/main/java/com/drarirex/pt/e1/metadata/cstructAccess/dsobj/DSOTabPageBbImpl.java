package com.drarirex.pt.e1.metadata.cstructAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOTabPage;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * Tab page DSOBJ whose spec holds a single DWORD object ID.
 */
public class DSOTabPageBbImpl extends MDObjBbImpl implements DSOTabPage {

    /**
     * <code>
     * <pre>
     * Spec data layout:
     *   DWORD                 idObject;               // object ID
     * </pre>
     * </code>
     */

    private SpecFieldUInt idObject; // ID of object for this group.

    /**
     * The spec field is bound during construction, so getObjectID and setObjectID work on the
     * buffer straight away.
     */
    public DSOTabPageBbImpl(ByteBuffer _buff) {
        super(_buff);
        setupStructureAttributes();
    }

    public static final IByteBufferDSOFactory myFactory = new IByteBufferDSOFactory() {
        @Override
        public DataStructObject wrapDataStructObjectBbImpl(ByteBuffer _buff) {
            return new DSOTabPageBbImpl(_buff);
        }
    };

    /*
     * (non-Javadoc)
     * 
     * @see com.drarirex.pt.e1.base.metadata.dsobj.DSOTabPage#getObjectID()
     */
    @Override
    public UnsignedInt getObjectID() {
        // Builds a new UnsignedInt from the stored DWORD on each call.
        return new UnsignedInt(idObject.getValue());
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.base.metadata.dsobj.DSOTabPage#setObjectID(com.drarirex.pt.e1.base.metadata
     * .types.UnsignedInt)
     */
    @Override
    public void setObjectID(UnsignedInt _idObject) {
        idObject.setValue(_idObject.toLong());
    }

    @Override
    public DataStructObjectRecordType getDSOType() {
        return DataStructObjectRecordType.TABPAGE;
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

    @Override
    protected void setupStructureAttributes() {
        ByteBuffer specData = getSpecData();

        idObject = new SpecFieldUInt(specData);
    }

    /**
     * Size of the one DWORD plus any padding needed to align at _currentPosition.
     */
    public static int calcNeededBufferSize(int _currentPosition) {
        return MDObjBbImpl.getNeededBufferSize(DSOTabPageBbImpl.class, _currentPosition);
    }
}
