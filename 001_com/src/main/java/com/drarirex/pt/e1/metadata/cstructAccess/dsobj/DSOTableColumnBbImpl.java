/*
 * Wraps a table column data-structure object held in a byte buffer: a signed sequence number
 * followed by a nested DBREF structure. The constructor builds views over both spec fields in
 * layout order, and the accessors read and write through those views. The static helpers give the
 * base class's size code the record size at a position. getComplexTypeFieldAndAlignmentSize
 * supplies the nested DBREF's sizes.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.IDBREF;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOTableColumn;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.factory.DirectorUtilities;
import com.drarirex.pt.e1.metadata.cstructAccess.DBREFBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldInt;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

public class DSOTableColumnBbImpl extends MDObjBbImpl implements DSOTableColumn {

    /**
     * <code>
     * <pre>
     * Spec data layout:
     *   long                  iSeq;                   // sequence number
     *   struct DBREF          zDbRef;                 // DBREF for data item
     * </pre>
     * </code>
     */

    private SpecFieldInt iSeq; // Sequence of column.

    private DBREFBbImpl zDbRef; // Ref to column.

    public DSOTableColumnBbImpl(ByteBuffer _buff) {
        super(_buff);
        setupStructureAttributes();
    }

    public static final IByteBufferDSOFactory myFactory = new IByteBufferDSOFactory() {
        @Override
        public DataStructObject wrapDataStructObjectBbImpl(ByteBuffer _buff) {
            return new DSOTableColumnBbImpl(_buff);
        }
    };

    /*
     * (non-Javadoc)
     * 
     * @see com.drarirex.pt.e1.base.metadata.dsobj.DSOTableColumn#getSequenceNum()
     */
    @Override
    public int getSequenceNum() {
        return iSeq.getValue();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.drarirex.pt.e1.base.metadata.dsobj.DSOTableColumn#setSequenceNum(int)
     */
    @Override
    public void setSequenceNum(int iSequenceNum) {
        iSeq.setValue(iSequenceNum);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.drarirex.pt.e1.base.metadata.dsobj.DSOTableColumn#getDBREF()
     */
    @Override
    public IDBREF getDBREF() {
        return zDbRef;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.drarirex.pt.e1.base.metadata.dsobj.DSOTableColumn#setDBREF(com.drarirex.pt.e1.base
     * .metadata.IDBREF)
     */
    @Override
    public void setDBREF(IDBREF dbref) {
        // The zDbRef field is never reassigned. Instead, DirectorUtilities.copyDBREFs works
        // between the existing buffer-backed DBREF and dbref.
        DirectorUtilities.copyDBREFs(getDBREF(), dbref);
    }

    @Override
    public DataStructObjectRecordType getDSOType() {
        return DataStructObjectRecordType.TABLECOLUMN;
    }

    @Override
    protected void setupStructureAttributes() {
        ByteBuffer specData = getSpecData();

        iSeq = new SpecFieldInt(specData);
        // DBREFBbImpl is built over specData right after iSeq, following the spec layout order.
        zDbRef = new DBREFBbImpl(specData);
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
        // Field.get checks access against the calling class, so reflective reads of iSeq and
        // zDbRef go through this override.
        return field.get(this);
    }

    /**
     * Record size for a column starting at _currentPosition, measured from this class's fields.
     * The start position matters for alignment padding.
     */
    public static int calcNeededBufferSize(int _currentPosition) {
        return MDObjBbImpl.getNeededBufferSize(DSOTableColumnBbImpl.class, _currentPosition);
    }

    public static int[] getComplexTypeFieldAndAlignmentSize(Field field) {
        int retVal[] = null;

        try {
            // For zDbRef this returns the DBREFBbImpl structure sizes, and for any other field,
            // such as iSeq, it returns null. The field is matched by name through
            // getDeclaredField, so renaming zDbRef makes the lookup fail, which surfaces as an
            // AssertionError.
            if(field.equals(DSOTableColumnBbImpl.class.getDeclaredField("zDbRef"))) {
                retVal = MDObjBbImpl.getStructureSizes(DBREFBbImpl.class);
            }
        } catch(NoSuchFieldException e) {
            throw new AssertionError("Could not find known attribute name!  "
                + "Name of attribute could have changed.");
        }

        return retVal;
    }
}
