/*
 * Presents a text-variable record as a DSOTextVariable whose only data is an unsigned object ID
 * held in the wrapped header buffer. The constructor hands the buffer to the superclass and builds
 * the single field from getSpecData(), after which getObjectID and setObjectID read and write that
 * field. A shared factory wraps existing buffers, and calcNeededBufferSize sizes new ones.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOTextVariable;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

public class DSOTextVariableBbImpl extends MDObjBbImpl implements
        DSOTextVariable {

    /**
     * Shared factory that wraps an existing header buffer in this class.
     */
    public static final IByteBufferDSOFactory myFactory = new IByteBufferDSOFactory() {
        public DataStructObject wrapDataStructObjectBbImpl(ByteBuffer headerData) {
            return new DSOTextVariableBbImpl(headerData);

        }
    };

    // fields
    private SpecFieldUInt idObject;

    public DSOTextVariableBbImpl(ByteBuffer headerData) {
        super(headerData);
        // Has to come after super, which makes getSpecData() usable; idObject stays null until
        // this runs.
        setupStructureAttributes();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.base.metadata.dsobj.DSOTextVariable#getObjectID()
     */
    public UnsignedInt getObjectID() {
        // Each call builds a new UnsignedInt from the value currently stored.
        return new UnsignedInt(idObject.getValue());
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.base.metadata.dsobj.DSOTextVariable#setObjectID(com
     * .drarirex .pt.e1.base.metadata.types.UnsignedInt)
     */
    public void setObjectID(UnsignedInt newID) {
        // A null newID throws before the buffer is touched.
        idObject.setValue(newID.toLong());

    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl#getFieldValue
     * (java.lang.reflect.Field)
     */
    protected Object getFieldValue(Field field) throws IllegalAccessException {
        // Lets the superclass read idObject reflectively, since the access check is made against
        // this declaring class.
        return field.get(this);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl#setupStructureAttributes
     * ()
     */
    protected void setupStructureAttributes() {
        // Build the SpecFields from the data structure Buffer
        ByteBuffer dataStructureBuffer = getSpecData();

        idObject = new SpecFieldUInt(dataStructureBuffer);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject#getDSOType
     * ()
     */
    public DataStructObjectRecordType getDSOType() {
        return DataStructObjectRecordType.TEXTVARIABLE;
    }

    public static int calcNeededBufferSize(int startIndex) {
        // Header size for this class, measured from startIndex.
        return MDObjBbImpl.getNeededBufferSize(DSOTextVariableBbImpl.class,
                startIndex);
    }
}
